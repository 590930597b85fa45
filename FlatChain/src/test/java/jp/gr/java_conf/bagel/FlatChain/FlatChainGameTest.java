package jp.gr.java_conf.bagel.FlatChain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import launcher.Launcher;

@RunWith(RobolectricTestRunner.class)
public class FlatChainGameTest {

	@Test
	public void launchShowsMenu() throws Exception {
		ActivityController<Activity> controller = Launcher.start();
		Launcher.waitFor(1000);
		assertEquals(1, MainScreen.game_mode);
		controller.pause().stop().destroy();
	}
}
