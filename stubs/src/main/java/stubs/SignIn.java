package stubs;

import android.util.Log;

/**
 * Stand-in for the online sign-in service: every sign-in succeeds at once, and sign-out always
 * works. Nothing leaves the machine.
 */
public class SignIn {

	public static boolean signIn() {
		Log.d("SignIn", "signed in (stand-in)");
		return true;
	}

	public static void signOut() {
		Log.d("SignIn", "signed out (stand-in)");
	}
}
