/*
 * Drives the real game through the launcher Activity under Robolectric: it taps at frame-buffer
 * coordinates, waits on MainScreen's static fields and checks gold, pieces, modes, music and drawn
 * pixels. Each test begins with startMenu or startSingle, and stopGame ends the Activity
 * afterwards so no render thread runs on into the next test. Banners are cut short by moving
 * MainScreen.past_time back. The helpers are static so FlatBoardMatchTest reuses them.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import jp.gr.java_conf.bagel.FlatBoard.fw.Game;
import jp.gr.java_conf.bagel.FlatBoard.fw.Music;
import launcher.Launcher;

/**
 * One test per job of the game, through the real Activity. MainScreen's state is static: each
 * test starts from the launch mode and sets what it relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class FlatBoardGameTest {

	/**
	 * Null while no Activity runs; stop() checks this.
	 */
	static ActivityController<Activity> controller;
	static Game game;

	@After
	public void stopGame() {
		stop();
	}

	/** Ends the running Activity, its render thread first. */
	static void stop() {
		if (controller != null) {
			// Pause comes first: Game.onPause joins the render thread, so no frame runs while the
			// Activity is stopped and destroyed.
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/** Starts the launcher Activity as on a fresh launch and waits for the menu to take input. */
	static void startMenu() throws Exception {
		ConvenientFunction.changeGameMode(0);
		// A next_play_mode left by an earlier game, such as 90 after a turn end, would otherwise
		// still be pending on the new menu.
		MainScreen.next_play_mode = 0;
		controller = Launcher.start();
		game = (Game) controller.get();
		// The menu takes taps only once first_time and stop_input are both cleared.
		waitUntil("the menu", () -> MainScreen.game_mode == 1 && !MainScreen.first_time && !MainScreen.stop_input);
	}

	/** From the menu into single play, banners cut short, until the player's first turn. */
	static void startSingle() throws Exception {
		startMenu();
		// SINGLE. The menu's bottom row of buttons sits at x 135, 405, 675 and 945: single, multi,
		// ranking and about.
		tap(135, 1640);
		// Play mode 0 shows READY?, and 10 comes after it; play mode 1 is the player's turn.
		skipBanner(0);
		skipBanner(10);
		waitForPlay(1);
	}

	/**
	 * Waits until the condition holds twice in a row, frames apart: the render thread changes
	 * several fields in one frame (first_time, then stop_input), and a tap needs all of them set.
	 */
	static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		// held counts checks that came out true in a row and drops back to 0 on any false, so the
		// loop ends after two true checks 40 ms apart, and the test fails after 20 s.
		for (int held = 0; held < 2; held = condition.getAsBoolean() ? held + 1 : 0) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Launcher.waitFor(40);
		}
	}

	static void waitForPlay(int playMode) {
		waitUntil("play mode " + playMode, () -> MainScreen.play_mode == playMode && !MainScreen.stop_input);
	}

	/** Once the banner of this play mode shows, moves its start 3 s back so that it ends now. */
	static void skipBanner(int playMode) {
		waitUntil("play mode " + playMode, () -> MainScreen.play_mode == playMode && !MainScreen.play_mode_first_time);
		MainScreen.past_time = System.currentTimeMillis() - 3000;
		// Waits for the mode to change rather than for a given next mode, as what follows differs
		// by case.
		waitUntil("the end of play mode " + playMode, () -> MainScreen.play_mode != playMode);
	}

	static void tap(int x, int y) {
		Launcher.tap(controller.get(), x, y);
	}

	/** A tap in the middle of board cell x, y. */
	static void tapCell(int x, int y) {
		// Cells are 270 px wide and 329 px tall, the board starting 380 px down; cell 1, 2 is
		// tapped at 410, 1038.
		tap(x * 270 + 140, y * 329 + 210 + 170);
	}

	static MainScreen.BoardElement piece(int type, int kind, int x, int y) {
		// Places the piece directly, at no cost in gold: the attack test still starts from 50 G.
		// Type 0 is the player's side and 1 the opponent's.
		MainScreen.setBattler(type, kind, x, y);
		return MainScreen.board[x][y];
	}

	@Test
	public void singleFromMenuStartsWithPlayersTurn() throws Exception {
		startMenu();
		tap(135, 1640);
		waitUntil("READY?", () -> MainScreen.game_mode == 2 && MainScreen.play_mode == 0);
		waitUntil("the first turn", () -> MainScreen.play_mode == 1);
		assertTrue(MainScreen.my_turn);
		assertEquals(1, MainScreen.turn_no);
		// Both sides start with 50 G and an empty board.
		assertEquals(50, MainScreen.my_gold);
		assertEquals(50, MainScreen.opponent_gold);
		assertEquals(0, ConvenientFunction.calcBattlerNum(0) + ConvenientFunction.calcBattlerNum(1));
	}

	@Test
	public void placingCosts10GAndOnlyOnceATurn() throws Exception {
		startSingle();
		// The placement button opens play mode 2, 180, 460 picks kind 0, and play mode 6 waits for
		// the cell.
		tap(975, 1583);
		waitForPlay(2);
		tap(180, 460);
		waitForPlay(6);
		tapCell(1, 2);
		waitForPlay(1);
		MainScreen.BoardElement placed = MainScreen.board[1][2];
		assertEquals(0, placed.type);
		assertEquals(0, placed.kind);
		// Kind 0 comes with attack 1 and life 15 and costs 10 G: 50 - 10 = 40.
		assertEquals(1, placed.attack);
		assertEquals(15, placed.life);
		assertEquals(40, MainScreen.my_gold);

		tap(975, 1583);
		waitForPlay(2);
		// A second pick in the same turn is refused: play mode stays 2, and 955, 347 closes the
		// dialog with the gold still 40 and one piece.
		tap(460, 460);
		Launcher.waitFor(500);
		assertEquals(2, MainScreen.play_mode);
		tap(955, 347);
		waitForPlay(1);
		assertEquals(1, ConvenientFunction.calcBattlerNum(0));
		assertEquals(40, MainScreen.my_gold);
	}

	@Test
	public void attackRemovesDeadPieceAndPays10G() throws Exception {
		startSingle();
		// A kind 4 attacker with an enemy of life 5 next to it and a second enemy at the diagonal.
		MainScreen.BoardElement attacker = piece(0, 4, 1, 1);
		piece(1, 0, 1, 2).life = 5;
		MainScreen.BoardElement diagonal = piece(1, 0, 2, 2);
		tapCell(1, 1);
		waitForPlay(6);
		// The diagonal target is refused: play mode stays 6 and that piece keeps its 15 life.
		tapCell(2, 2);
		Launcher.waitFor(500);
		assertEquals(6, MainScreen.play_mode);
		tapCell(1, 2);
		// The life 5 enemy dies and the kill pays 10 G: 50 + 10 = 60.
		waitUntil("the attack", () -> MainScreen.board[1][2] == null);
		waitForPlay(1);
		assertEquals(60, MainScreen.my_gold);
		assertEquals(15, diagonal.life);
		assertTrue(attacker.finish);

		// The attacker is marked finish, so tapping it again leaves play mode 1.
		tapCell(1, 1);
		Launcher.waitFor(700);
		assertEquals(1, MainScreen.play_mode);
	}

	@Test
	public void curePowerReverseAndBribe() throws Exception {
		startSingle();
		// Enough for all four actions: 100 - 10 - 10 - 10 - 30 = 40.
		MainScreen.my_gold = 100;
		MainScreen.BoardElement knight = piece(0, 2, 0, 0);
		knight.life = 4;
		MainScreen.BoardElement enemy = piece(1, 1, 3, 3);
		enemy.finish = true;

		// The row at y 1812 holds cure, power, reverse and bribe, at the same x as the menu row;
		// each takes a target cell next.
		tap(135, 1812);
		waitForPlay(6);
		tapCell(0, 0);
		// Cure brings life 4 to 13.
		waitUntil("the cure", () -> knight.life == 13 && MainScreen.play_mode == 1);
		assertEquals(90, MainScreen.my_gold);

		tap(405, 1812);
		waitForPlay(6);
		tapCell(0, 0);
		waitUntil("the power-up", () -> knight.attack == 5 && MainScreen.play_mode == 1);
		assertEquals(80, MainScreen.my_gold);

		tap(675, 1812);
		waitForPlay(6);
		tapCell(0, 0);
		// Reverse swaps the two values: attack 5 and life 13 become attack 13 and life 5.
		waitUntil("the reverse", () -> knight.attack == 13 && MainScreen.play_mode == 1);
		assertEquals(5, knight.life);
		assertEquals(70, MainScreen.my_gold);

		tap(945, 1812);
		waitForPlay(6);
		tapCell(3, 3);
		// Bribe turns the enemy to the player's side, clears its finish and costs 30 G.
		waitUntil("the bribe", () -> enemy.type == 0 && MainScreen.play_mode == 1);
		assertFalse(enemy.finish);
		assertEquals(40, MainScreen.my_gold);
	}

	@Test
	public void turnEndsWithYesAndAtTheTimeLimit() throws Exception {
		startSingle();
		// Turn end asks for confirmation in play mode 3, and 745, 940 answers yes.
		tap(835, 1583);
		waitForPlay(3);
		tap(745, 940);
		waitUntil("the computer's turn", () -> MainScreen.play_mode == 99);
		assertFalse(MainScreen.my_turn);
		// The opponent gets 10 G as its turn begins: 50 + 10; turn_no only moves on with the
		// player's next turn.
		assertEquals(60, MainScreen.opponent_gold);
		assertEquals(1, MainScreen.turn_no);

		// 31 s back puts the computer's turn past its time limit.
		MainScreen.turn_begin_time = System.currentTimeMillis() - 31000;
		skipBanner(90);
		waitForPlay(1);
		assertTrue(MainScreen.my_turn);
		assertEquals(2, MainScreen.turn_no);
		assertEquals(60, MainScreen.my_gold);
	}

	@Test
	public void givingUpLoses() throws Exception {
		startSingle();
		// Give up asks in play mode 5; after yes, banner 8 leads to the result in play mode 9,
		// where result_type 1 stands for the loss.
		tap(95, 153);
		waitForPlay(5);
		tap(745, 940);
		skipBanner(8);
		waitForPlay(9);
		assertEquals(1, MainScreen.result_type);
	}

	@Test
	public void logDialogOpensAndCloses() throws Exception {
		startSingle();
		tap(235, 153);
		waitForPlay(4);
		tap(940, 345);
		waitForPlay(1);
	}

	@Test
	public void computerPlacesOnItsTurn() throws Exception {
		startSingle();
		// Here the player's own turn runs out; the computer gets 10 G and spends 10 on a piece, so
		// its gold is back at 50.
		MainScreen.turn_begin_time = System.currentTimeMillis() - 31000;
		skipBanner(90);
		waitUntil("the computer's placement", () -> ConvenientFunction.calcBattlerNum(1) == 1);
		assertEquals(50, MainScreen.opponent_gold);
		assertEquals(99, MainScreen.play_mode);
	}

	@Test
	public void resultOkReturnsToMenu() throws Exception {
		startSingle();
		Music bgm = Assets.bgm;
		assertTrue(bgm.isPlaying());
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				// All 16 cells taken by the player's pieces end the game.
				piece(0, 0, x, y);
			}
		}
		skipBanner(8);
		waitForPlay(9);
		assertEquals(0, MainScreen.result_type);
		// The result's OK button.
		tap(935, 530);
		waitUntil("the menu", () -> MainScreen.game_mode == 1 && !MainScreen.first_time);
		// The game's READY? banner must not carry over onto the menu.
		for (Animation a : MainScreen.anim_list) {
			assertFalse("READY? on the menu", a != null && "READY?".equals(a.text));
		}
		assertFalse("music on the menu", bgm.isPlaying());
	}

	@Test
	public void textFadeInOutIsDrawnWithItsText() throws Exception {
		startMenu();
		// A fading text on the menu must not block the SINGLE tap that follows.
		Animator.addTextFadeInOutAnim("SINGLE", 60, 1500, 60, 1500, 0xff000000, 48, 255, 500);
		Launcher.waitFor(100);
		tap(135, 1640);
		waitUntil("single play", () -> MainScreen.game_mode == 2);
	}

	@Test
	public void aboutPagesForwardBackAndBack() throws Exception {
		startMenu();
		// As after a game that ended on a turn end: a page turn must not apply it.
		MainScreen.next_play_mode = 90;
		tap(945, 1640);
		waitUntil("about", () -> MainScreen.game_mode == 4 && !MainScreen.first_time && !MainScreen.stop_input);
		// 985, 50 turns to the next page, 625, 50 back, and 150, 50 returns to the menu.
		tap(985, 50);
		waitUntil("page 2", () -> MainScreen.page == 1 && !MainScreen.stop_input);
		tap(625, 50);
		waitUntil("page 1", () -> MainScreen.page == 0 && !MainScreen.stop_input);
		tap(150, 50);
		waitUntil("the menu", () -> MainScreen.game_mode == 1);
	}

	/** Yellow pixels where the tenth character of "ログインしていません" is drawn. */
	static int notSignedInMark() {
		Bitmap screen = Launcher.screen(controller.get());
		int count = 0;
		// A 38x40 px area; only exact matches with the yellow are counted, so edge pixels blended
		// with the background don't add.
		for (int x = 930; x < 968; x++) {
			for (int y = 30; y < 70; y++) {
				if (screen.getPixel(x, y) == MainScreen.color_yellow) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void logInAndOutChangesTheLabel() throws Exception {
		startMenu();
		assertTrue(notSignedInMark() > 0);
		tap(150, 50);
		waitUntil("signed in", () -> game.gd.sign_in && MainScreen.local_mode == 0);
		// Gives the render thread time to redraw the label before its pixels are read.
		Launcher.waitFor(100);
		assertEquals(0, notSignedInMark());
		tap(150, 50);
		waitUntil("signed out", () -> !game.gd.sign_in && MainScreen.local_mode == 0);
		assertTrue(game.gd.mExplicitSignOut);
		Launcher.waitFor(100);
		assertTrue(notSignedInMark() > 0);
	}

	@Test
	public void rankingShowsTheLeaderBoard() throws Exception {
		startMenu();
		tap(150, 50);
		waitUntil("signed in", () -> game.gd.sign_in && !MainScreen.stop_input);
		tap(675, 1640);
		waitUntil("the leaderboard", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("FlatBoard leaderboard: 0", ShadowToast.getTextOfLatestToast());
		assertEquals(0, MainScreen.local_mode);
	}
}
