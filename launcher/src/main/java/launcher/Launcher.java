package launcher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the module's launcher Activity under Robolectric, on a screen the size of the game's
 * frame buffer (robolectric.properties), so that view and frame-buffer coordinates agree. Replays
 * the steps of -Dsteps: "x,y" taps (down, then up) and "wN" waits of N ms of real time while
 * frames run, and after the start and each step writes a PNG of the screen to the build folder's
 * screens (target/screens).
 * Run from the root: mvn -B -q -pl stubs,FlatChain test -Dtest=Launcher -Dsteps="w500 540,1500" (a second launcher at
 * the same time adds -Dbuild.folder=target-2).
 * The game's tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		ActivityController<Activity> controller = start();
		Activity activity = controller.get();
		File folder = new File(System.getProperty("screens"));
		folder.mkdirs();
		for (File old : folder.listFiles()) {
			old.delete();
		}
		System.out.println("Screenshots in " + folder.getAbsolutePath());
		shoot(activity, new File(folder, "00-start.png"));
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		int n = 0;
		for (String step : steps) {
			if (step.isEmpty()) {
				continue;
			}
			if (step.startsWith("w")) {
				waitFor(Long.parseLong(step.substring(1)));
			} else {
				String[] xy = step.split(",");
				tap(activity, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			n++;
			File file = new File(folder, String.format("%02d-%s.png", n, step.replace(',', '_')));
			shoot(activity, file);
			System.out.println(file.getName());
		}
		controller.pause().stop().destroy();
	}

	/** Starts the launcher Activity of the module's manifest, music given a length. */
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> start() throws ClassNotFoundException {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** A touch at x, y of the frame buffer, down then up, then a frame or two to take it. */
	public static void tap(Activity activity, int x, int y) {
		View view = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		waitFor(150);
	}

	/** Lets frames run for ms of real time, running what the game posts to the main thread. */
	public static void waitFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Lets frames run until the condition holds; fails after ms of real time. */
	public static void waitUntil(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			waitFor(20);
		}
	}

	/** The whole screen as a user sees it. */
	public static Bitmap screen(Activity activity) {
		ShadowLooper.idleMainLooper();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void shoot(Activity activity, File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
