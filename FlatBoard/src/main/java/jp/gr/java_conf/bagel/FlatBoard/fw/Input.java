/*
 * Turns touches on the view into TouchEvents in frame-buffer coordinates, keeping only presses and
 * releases. The UI thread adds events through onTouch while the game's thread drains them with
 * getTouchEvents; both are synchronized on this object, so an add never meets the list swap
 * halfway.
 */
package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches in frame-buffer coordinates; getTouchEvents() hands over those
 * since the last call.
 */
public class Input implements View.OnTouchListener {

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;

		public int type, x, y;
	}

	final int bufferWidth, bufferHeight;
	List<TouchEvent> touchEvents = new ArrayList<>();

	Input(View view, int bufferWidth, int bufferHeight) {
		this.bufferWidth = bufferWidth;
		this.bufferHeight = bufferHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_UP:
			touchEvent.type = TouchEvent.TOUCH_UP;
			break;
		// Moves and the presses of further fingers are consumed but not recorded.
		default:
			return true;
		}
		// Scales from view to buffer size: with a 540x960 view and a 1080x1920 buffer, a touch at
		// 270, 480 becomes 540, 960.
		touchEvent.x = (int) (event.getX() * bufferWidth / v.getWidth());
		touchEvent.y = (int) (event.getY() * bufferHeight / v.getHeight());
		touchEvents.add(touchEvent);
		return true;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		// The caller gets the filled list itself and later touches go into a fresh one, so the
		// returned list is never changed afterwards.
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<>();
		return events;
	}
}
