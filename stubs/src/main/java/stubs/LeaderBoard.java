package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the online leaderboard: one score kept in the app's own preferences, shown as a
 * Toast and in the log instead of the service's ranking screen.
 */
public class LeaderBoard {
	final Activity activity;
	final String name;
	final SharedPreferences preferences;

	public LeaderBoard(Activity activity, String name) {
		this.activity = activity;
		this.name = name;
		this.preferences = activity.getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
	}

	public int score() {
		return preferences.getInt(name, 0);
	}

	// Keeps the better of the kept score and this one.
	public void submitBest(int score) {
		if (score > score()) {
			preferences.edit().putInt(name, score).commit();
		}
	}

	// Adds to the kept score.
	public void increment(int amount) {
		preferences.edit().putInt(name, score() + amount).commit();
	}

	public void show() {
		final String text = name + " leaderboard: " + score();
		Log.i("LeaderBoard", text);
		activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
	}
}
