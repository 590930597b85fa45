package stubs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for a full-screen interstitial ad: show() displays nothing, counts the showing in the
 * log, and reports the ad closed at once. Nothing leaves the machine.
 */
public class Interstitial {
	final Activity activity;
	int shown;

	public Interstitial(Activity activity) {
		this.activity = activity;
	}

	// Call on the UI thread, as with a real ad; onClosed runs before show() returns.
	public void show(Runnable onClosed) {
		shown++;
		Log.i("Interstitial", activity.getLocalClassName() + ": ad " + shown + " shown and closed (stand-in)");
		onClosed.run();
	}
}
