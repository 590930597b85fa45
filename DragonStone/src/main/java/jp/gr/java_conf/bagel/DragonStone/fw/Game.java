package jp.gr.java_conf.bagel.DragonStone.fw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jp.gr.java_conf.bagel.DragonStone.GameData;
import jp.gr.java_conf.bagel.DragonStone.MainScreen;
import jp.gr.java_conf.bagel.DragonStone.TemporaryData;
import stubs.Interstitial;

/**
 * The activity behind the game: a full-screen portrait view whose render thread runs the
 * screen's present() into a 320x480 frame buffer, which the view draws scaled to its size.
 */
public abstract class Game extends Activity {
	public GameData gd;
	public TemporaryData tm;

	Bitmap frameBuffer;
	RenderView renderView;
	Graphics graphics;
	Input input;
	FileIO fileIO;
	Screen screen;
	Interstitial interstitial;

	public abstract Screen getStartScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		frameBuffer = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		renderView = new RenderView(this);
		graphics = new Graphics(getAssets(), frameBuffer);
		fileIO = new FileIO(this);
		input = new Input(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		interstitial = new Interstitial(this);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			screen.dispose();
		}
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	// Called from present() right after a save. The ad is shown on the UI thread; when it closes,
	// the menu moves from "セーブ中です。" to the save's result. The frame buffer lock
	// keeps that change out of the frame that asked for the ad.
	public void displayInterstitial() {
		runOnUiThread(() -> interstitial.show(() -> {
			synchronized (frameBuffer) {
				MainScreen.sub_inventory_mode = 2;
			}
		}));
	}

	/**
	 * Runs present() about 60 times a second on its own thread while the game is resumed.
	 */
	class RenderView extends View implements Runnable {
		Thread renderThread;
		volatile boolean running;
		final Rect dstRect = new Rect();

		RenderView(Context context) {
			super(context);
		}

		void resume() {
			running = true;
			renderThread = new Thread(this);
			renderThread.start();
		}

		void pause() {
			running = false;
			try {
				renderThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		@Override
		public void run() {
			long startTime = System.nanoTime();
			while (running) {
				float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
				startTime = System.nanoTime();
				synchronized (frameBuffer) {
					screen.present(deltaTime);
				}
				postInvalidate();
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			dstRect.set(0, 0, getWidth(), getHeight());
			synchronized (frameBuffer) {
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
			}
		}
	}
}
