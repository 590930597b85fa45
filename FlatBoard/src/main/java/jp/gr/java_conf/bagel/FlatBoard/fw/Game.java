package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.gr.java_conf.bagel.FlatBoard.ConvenientFunction;
import jp.gr.java_conf.bagel.FlatBoard.GameData;
import jp.gr.java_conf.bagel.FlatBoard.MainScreen;
import jp.gr.java_conf.bagel.FlatBoard.TemporaryData;
import stubs.LeaderBoard;
import stubs.QuickGameRoom;
import stubs.SignIn;

/**
 * The activity behind the game: a full-screen portrait view whose render thread runs the
 * screen's present() into a 1080x1920 frame buffer, which the view draws scaled to its size.
 * The online services are the stand-ins of the stubs module.
 */
public abstract class Game extends Activity {
	public GameData gd;
	public TemporaryData tm;

	Bitmap frameBuffer;
	RenderView renderView;
	Graphics graphics;
	Input input;
	FileIO fileIO;
	Audio audio;
	Screen screen;
	LeaderBoard leaderBoard;
	QuickGameRoom room;
	/**
	 * What the room reports, handed to the screen by the render thread one at a time between
	 * frames: an Integer (a peer was found; MainScreen.order to start with), a byte[] (a message
	 * from the peer) or PEER_LEFT.
	 */
	final Queue<Object> roomEvents = new ConcurrentLinkedQueue<>();
	static final Object PEER_LEFT = new Object();

	public abstract Screen getStartScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		frameBuffer = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		renderView = new RenderView(this);
		graphics = new Graphics(getAssets(), frameBuffer);
		fileIO = new FileIO(this);
		audio = new Audio(this);
		input = new Input(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		leaderBoard = new LeaderBoard(this, "FlatBoard");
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
		// A match is not kept over a pause (MainScreen.pause goes back to the menu), so the room is left.
		if (room != null) {
			room.leave();
			room = null;
		}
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

	public Audio getAudio() {
		return audio;
	}

	// The sign-in stand-in answers at once, so the saved flags change before the next frame.
	public void signInClicked() {
		if (SignIn.signIn()) {
			gd.sign_in = true;
			gd.mExplicitSignOut = false;
		}
	}

	public void signOutClicked() {
		SignIn.signOut();
		gd.sign_in = false;
		gd.mExplicitSignOut = true;
	}

	public void showLeaderBoard() {
		leaderBoard.show();
	}

	public void incrementScoreToLeaderBoard(int score) {
		leaderBoard.increment(score);
	}

	// The banner stand-in shows nothing.
	public void showBannerNotLoat() {
	}

	public void hideBanner() {
	}

	// Joins the room stand-in; the start of the match waits for the menu's "Now Connecting".
	public void startQuickGame() {
		if (room != null) {
			room.leave();
		}
		roomEvents.clear();
		room = QuickGameRoom.join(new QuickGameRoom.Listener() {
			@Override
			public void onJoined(boolean waited) {
				// The player who waited in the room moves first.
				roomEvents.add(waited ? 0 : 1);
			}

			@Override
			public void onMessage(byte[] message) {
				roomEvents.add(message);
			}

			@Override
			public void onPeerLeft() {
				roomEvents.add(PEER_LEFT);
			}
		});
	}

	public void sendRealTimeMessage(byte[] message) {
		if (room != null) {
			room.send(message);
		}
	}

	// Leaves the room and goes back to the menu; once the room is left, nothing.
	public void leaveRoom() {
		if (room == null) {
			return;
		}
		room.leave();
		room = null;
		roomEvents.clear();
		ConvenientFunction.changeGameMode(1);
	}

	// On the render thread before a frame: the room's oldest event, if the screen can take it.
	void takeRoomEvent() {
		Object event = roomEvents.peek();
		if (event == null) {
			return;
		}
		if (event instanceof Integer) {
			if (MainScreen.game_mode != 1 || MainScreen.local_mode != 2) {
				return;
			}
			MainScreen.order = (Integer) event;
			ConvenientFunction.changeGameMode(3);
		} else if (event instanceof byte[]) {
			MainScreen.recieve((byte[]) event);
		} else if (MainScreen.game_mode == 3 && MainScreen.play_mode != 8 && MainScreen.play_mode != 9) {
			// The peer left before the result showed: no contest.
			MainScreen.recieve(new byte[] { 3, 8, 2 });
		}
		roomEvents.poll();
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
					takeRoomEvent();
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
