/*
 * Drives the game as a user would, polling MainScreen's static fields until the render thread
 * reaches each expected mode. Many tests write those fields directly, for example the board's pix
 * values, time, chain or the skill flags, to force a situation and then check the score and chain
 * that follow, or what was saved in gd. Because that state is static, launch resets it before
 * every start.
 */
package jp.gr.java_conf.bagel.FlatChain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import launcher.Launcher;

/**
 * Each job through the real Activity: taps at frame-buffer coordinates, frames in real time.
 */
@RunWith(RobolectricTestRunner.class)
public class FlatChainGameTest {

	/**
	 * pix values on the board; weakSymbols pins fire to leaf, leaf to water and water to fire.
	 */
	static final int FIRE = 61, LEAF = 66, WATER = 71;

	ActivityController<Activity> controller;
	FlatChainGame game;

	@Before
	public void start() throws Exception {
		launch();
	}

	/** Starts the Activity as in a new process: MainScreen's state is static and outlives the last one. */
	void launch() throws Exception {
		// Without these resets the new Activity would resume where the previous test left the
		// static state.
		MainScreen.game_mode = 0;
		MainScreen.pre_game_mode = 0;
		MainScreen.first_time = true;
		MainScreen.game_mode_first_time = true;
		MainScreen.mainmenu_mode = 0;
		MainScreen.game_play_mode = 0;
		MainScreen.settings_mode = 0;
		MainScreen.tutorial_mode = 0;
		MainScreen.page = 0;
		// Cleared so labelShown sees only animations the new menu builds.
		Arrays.fill(MainScreen.anim_list, null);
		controller = Launcher.start();
		game = (FlatChainGame) controller.get();
		// Every test starts from here, game_mode 1 with mainmenu_mode 1.
		await(() -> MainScreen.game_mode == 1 && MainScreen.mainmenu_mode == 1);
	}

	@After
	public void stop() {
		// pause joins the render thread, so no frame runs while the next test resets static state.
		controller.pause().stop().destroy();
	}

	static void await(BooleanSupplier condition) {
		Launcher.waitUntil(condition, 15000);
	}

	void tap(int x, int y) {
		Launcher.tap(game, x, y);
	}

	/** From the menu into running play, past the tutorial. */
	void play() {
		// With tuto already true, the same tap goes straight to play instead of game_mode 5.
		game.gd.tuto = true;
		tap(220, 1490);
		await(() -> MainScreen.game_mode == 2 && MainScreen.game_play_mode == 2);
		Launcher.waitFor(200);
	}

	/**
	 * Fills the board with water, puts the tapped symbol at (0,0) and three leaves beside it
	 * ((1,0), (2,0), (0,1)), taps (0,0) and returns the score and chain the cascade adds.
	 */
	int[] cascade(int tapped) {
		// No removal pending and no gains still rolling in, so the baseline read next is final.
		await(() -> MainScreen.delete_point_num == 0 && MainScreen.delete_anim_finished
				&& MainScreen.score_add == 0 && MainScreen.chain_add == 0);
		int score = MainScreen.score, chain = MainScreen.chain;
		for (Animation[] column : MainScreen.symbol_list) {
			for (Animation symbol : column) {
				symbol.pix = WATER;
			}
		}
		MainScreen.symbol_list[0][0].pix = tapped;
		MainScreen.symbol_list[1][0].pix = LEAF;
		MainScreen.symbol_list[2][0].pix = LEAF;
		MainScreen.symbol_list[0][1].pix = LEAF;
		tap(46 + 97, 464 + 93);
		// A symbol back at (0,0) and no pending gains mean the cascade has fully settled.
		await(() -> MainScreen.symbol_list[0][0] != null && MainScreen.delete_point_num == 0
				&& MainScreen.score_add == 0 && MainScreen.chain_add == 0);
		// Differences, so the score and chain before the tap don't matter.
		return new int[] { MainScreen.score - score, MainScreen.chain - chain };
	}

	@Test
	public void launchShowsTheMenu() {
		assertEquals(1, MainScreen.game_mode);
		assertEquals(1, game.gd.active_skill[0]);
	}

	@Test
	public void firstPlayRunsTheTutorialThenPlay() {
		game.gd.tuto = false;
		tap(220, 1490);
		await(() -> MainScreen.game_mode == 5);
		assertTrue(game.gd.tuto);
		// The stages that wait for a tap, each with its box.
		int[][] taps = { { 1, 365, 1340 }, { 4, 350, 1370 }, { 7, 350, 1370 }, { 10, 540, 1194 }, { 13, 540, 1254 } };
		for (int[] step : taps) {
			await(() -> MainScreen.tutorial_mode == step[0]);
			// Keeps tapping until the stage moves on, so a tap that lands too early is retried.
			while (MainScreen.tutorial_mode == step[0]) {
				tap(step[1], step[2]);
			}
		}
		await(() -> MainScreen.game_mode == 2 && MainScreen.game_play_mode == 2);
		// Within 2 of 100, allowing for frames that have already run.
		assertEquals(100, MainScreen.time, 2);
	}

	@Test
	public void aTapRemovesTheCellAndTheConnectedCellsItBeats() {
		play();
		// Fire with three leaves beside it adds 16 points and 4 chains.
		assertArrayEquals(new int[] { 16, 4 }, cascade(FIRE));
		// Water beats fire, not leaf: only the tapped cell goes.
		assertArrayEquals(new int[] { 1, 1 }, cascade(WATER));
	}

	@Test
	public void aSkillSpendsItsChainsAndTakesEffect() {
		play();
		MainScreen.time = 50;
		MainScreen.chain = 150;
		// 150 chains is too few; with 250 the skill runs and leaves 50, so it costs 200, and time
		// rises from 50 to at least 58.
		tap(136, 1700);
		assertFalse("too few chains", MainScreen.using_skill[0]);
		MainScreen.chain = 250;
		tap(136, 1700);
		assertTrue(MainScreen.using_skill[0]);
		assertEquals(50, MainScreen.chain);
		assertTrue(MainScreen.time >= 58);
	}

	@Test
	public void boostsAndChainMultipliers() {
		play();
		game.gd.active_skill = new int[] { 5, 3, 4, 8 };
		// Fire boost: doubles only a cascade that starts on fire.
		MainScreen.using_skill[0] = true;
		// A time this far ahead keeps the skill from running out during the cascade.
		MainScreen.using_skill_time[0] = Long.MAX_VALUE / 2;
		assertArrayEquals(new int[] { 32, 4 }, cascade(FIRE));
		assertArrayEquals(new int[] { 1, 1 }, cascade(LEAF));
		MainScreen.using_skill[0] = false;
		// Chain x2, and with x5 active too only the doubling counts.
		MainScreen.using_skill[1] = true;
		MainScreen.using_skill_time[1] = Long.MAX_VALUE / 2;
		// The same cascade as without skills, with its 4 chains doubled to 8 and the score still
		// 16.
		assertArrayEquals(new int[] { 16, 8 }, cascade(FIRE));
		MainScreen.using_skill[2] = true;
		MainScreen.using_skill_time[2] = Long.MAX_VALUE / 2;
		assertArrayEquals(new int[] { 16, 8 }, cascade(FIRE));
		MainScreen.using_skill[1] = false;
		// With only x5 left on, 4 chains become 20.
		assertArrayEquals(new int[] { 16, 20 }, cascade(FIRE));
		MainScreen.using_skill[2] = false;
		// Boost for any symbol.
		MainScreen.using_skill[3] = true;
		MainScreen.using_skill_time[3] = Long.MAX_VALUE / 2;
		// Water's single point doubles to 2; the chain stays 1.
		assertArrayEquals(new int[] { 2, 1 }, cascade(WATER));
		MainScreen.using_skill[3] = false;
	}

	@Test
	public void timeOverShowsTheResultThenRetryStartsAFreshGame() {
		play();
		MainScreen.score = 0;
		MainScreen.time = 0;
		// game_play_mode 3 comes after time runs out and before the result, mode 5.
		await(() -> MainScreen.game_play_mode == 3);
		// Points still rolling in when time is over must not reach the next game.
		MainScreen.score_add = 900;
		MainScreen.chain_add = 90;
		await(() -> MainScreen.game_play_mode == 5);
		tap(300, 1270);
		await(() -> MainScreen.game_mode == 2 && MainScreen.game_play_mode == 2);
		Launcher.waitFor(300);
		// Both zero, so the 900 and 90 set during mode 3 did not reach this game.
		assertEquals(0, MainScreen.score);
		assertEquals(0, MainScreen.chain);
		MainScreen.time = 0;
		await(() -> MainScreen.game_play_mode == 5);
		// This point on the result goes back to the menu instead of retrying.
		tap(770, 1270);
		await(() -> MainScreen.game_mode == 1);
	}

	@Test
	public void theHighScoreSurvivesPauseResumeAndANewLaunch() throws Exception {
		play();
		MainScreen.score = 1234;
		// Gains still rolling in when time is over count too.
		MainScreen.score_add = 100000;
		MainScreen.chain_add = 1000;
		MainScreen.time = 0;
		await(() -> MainScreen.game_play_mode == 5);
		tap(770, 1270);
		await(() -> MainScreen.game_mode == 1);
		// 1234 + 100000 = 101234, so the rolling gain counted before the high score was kept.
		assertEquals(101234, game.gd.high_score);
		assertEquals(1000, game.gd.high_chain);
		controller.pause().resume();
		assertEquals(101234, game.gd.high_score);
		stop();
		// A new Activity still reports the same high score.
		launch();
		assertEquals(101234, game.gd.high_score);
	}

	@Test
	public void settingsAddAndRemoveSkillsAndTurnPages() {
		tap(860, 1490);
		await(() -> MainScreen.game_mode == 4 && MainScreen.settings_mode == 1);
		// 305 + 2 * 206 + 100 = 817, 100 pixels into the third row of a list spaced 206 apart.
		tap(540, 305 + 206 * 2 + 100);
		await(() -> MainScreen.settings_mode == 1 && game.gd.active_skill[1] == 3);
		tap(136, 1700);
		await(() -> MainScreen.settings_mode == 1 && game.gd.active_skill[0] == 0);
		tap(970, 1413);
		await(() -> MainScreen.settings_mode == 1 && MainScreen.page == 1);
		tap(540, 305 + 100);
		await(() -> MainScreen.settings_mode == 1 && game.gd.active_skill[0] == 6);
		tap(970, 1413);
		// Two taps from page 1 reach page 2; the tap below goes back one page.
		tap(970, 1413);
		await(() -> MainScreen.settings_mode == 1 && MainScreen.page == 2);
		tap(745, 1408);
		await(() -> MainScreen.settings_mode == 1 && MainScreen.page == 1);
		tap(72, 162);
		await(() -> MainScreen.game_mode == 1);
	}

	@Test
	public void logInAndOutChangeTheLabel() {
		game.gd.sign_in = false;
		// Checked right after the tap, with no await.
		tap(150, 50);
		assertTrue(game.gd.sign_in);
		assertFalse(game.gd.mExplicitSignOut);
		// The label is built with the menu: About and Close build it again.
		tap(980, 1717);
		await(() -> MainScreen.mainmenu_mode == 3);
		tap(980, 1226);
		await(() -> MainScreen.mainmenu_mode == 1 && labelShown("Log Out"));
		tap(150, 50);
		assertFalse(game.gd.sign_in);
		assertTrue(game.gd.mExplicitSignOut);
	}

	boolean labelShown(String text) {
		for (Animation animation : MainScreen.anim_list) {
			if (animation != null && text.equals(animation.text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void rankingShowsTheKeptScore() {
		// 300 is shown, not the later 200.
		game.addScoreToLeaderBoard(300);
		game.addScoreToLeaderBoard(200);
		tap(540, 1490);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("FlatChain leaderboard: 300", ShadowToast.getTextOfLatestToast());
		// Showing the ranking leaves the game on the menu.
		assertEquals(1, MainScreen.game_mode);
	}

	@Test
	public void weakSymbols() {
		assertEquals(LEAF, ConvenientFunction.returnWeakSymbol(FIRE));
		assertEquals(WATER, ConvenientFunction.returnWeakSymbol(LEAF));
		assertEquals(FIRE, ConvenientFunction.returnWeakSymbol(WATER));
		// 0 is not one of the three symbols and gives -1.
		assertEquals(-1, ConvenientFunction.returnWeakSymbol(0));
	}
}
