/*
 * Runs the whole app as one screen: a short launch pause, the title menu with its about overlay,
 * the timed symbol-clearing game, the skill settings and the tutorial, chosen each frame by
 * game_mode and then by that mode's own sub-state. Most sub-states build their scene once inside a
 * first_time block by queuing pictures and texts through Animator; after that, anim() redraws the
 * queue every frame while the sub-state watches a timer or touch events to move on. State sits in
 * public static fields shared with Animator, ConvenientFunction and GameDataManager; pause()
 * copies it into a TemporaryData and resume() copies it back. On the first frame of a new mode,
 * the old mode's assets are released before the new mode's are loaded.
 */
package jp.gr.java_conf.bagel.FlatChain;

import android.graphics.Color;
import android.util.Log;

import java.util.List;
import java.util.Random;

import jp.gr.java_conf.bagel.FlatChain.fw.Game;
import jp.gr.java_conf.bagel.FlatChain.fw.Graphics;
import jp.gr.java_conf.bagel.FlatChain.fw.Input;
import jp.gr.java_conf.bagel.FlatChain.fw.Screen;

/**
 * Overrides the Screen hooks present, pause, resume and dispose; all per-frame work starts in
 * present, which picks one of the mode methods below.
 */
public class MainScreen extends Screen {

	public static Random r = new Random();

	/**
	 * Shared loop counters. The mode methods loop with i, j and k, while anim(), deleteSymbol(),
	 * addSymbol(), loadAssets() and deleteAssets() loop with temp and temp2, so a helper that uses
	 * temp must not be called from inside a loop over temp. pause() saves all five and resume()
	 * puts them back.
	 */
	public static int i, j, k, temp, temp2;

	int test_x, test_y;

	/**
	 * 保存変数
	 * */
	public static boolean after_launch;

	/**
	 * Top-level mode read by present(): 0 launch, 1 title menu, 2 game play, 4 settings, 5
	 * tutorial; any other value only clears the screen to black. loadAssets switches on this value
	 * too.
	 */
	public static int game_mode = 0;
	/**
	 * Mode being left; deleteAssets switches on it to release that mode's images and sounds before
	 * loadAssets loads the ones for game_mode.
	 */
	public static int pre_game_mode;
	/**
	 * Values written here: 2 play, 3 ranking, 4 settings or 5 tutorial from the menu; 2 retry or 1
	 * title from the result screen; 1 from the settings back button. 3 never reaches game_mode,
	 * because the menu shows the leaderboard and stays in its idle state instead.
	 */
	public static int next_mode; // 次の状態を前もって格納しておく変数

	// 各種モードの変数
	public static int mainmenu_mode = 0;
	public static int opening_mode = 0;
	public static int sub_opening_mode = 0;
	/**
	 * Sub-state of play(): 0 intro fade-in, 1 Ready pause, 2 live game, 3 time over, 4 result
	 * slide-in, 5 waiting for Retry or Title, 6 button press and then leaving the mode.
	 */
	public static int game_play_mode = 0;
	/**
	 * Sub-state of settings(): 0 fade-in, 1 idle with touch handling, 2 press feedback for 500 ms
	 * before going back to 1 or leaving the mode.
	 */
	public static int settings_mode = 0;
	/**
	 * Tells settings state 2 which action led to it: 0 back button, 1 next page, 2 previous page,
	 * 3 skill equipped, 4 skill removed. It picks the button that gets the pushed animation and
	 * whether state 2 ends by leaving the mode.
	 */
	public static int sub_settings_mode = 0;
	/**
	 * Sub-state of tutorial(), 0 to 14. The first three rules each take three states (fade in,
	 * wait for a tap on the blinking symbol, vanish); after those come the chain demonstration and
	 * the skill demonstration.
	 */
	public static int tutorial_mode = 0;
	public static int material_mode = 0;
	// ここまで

	// 各種アニメーションを管理する変数
	public static Animation time_anim, score_anim, chain_anim;
	/**
	 * Floating "+N" labels over the scoreboard. anim() draws them only in play state 2 and sets
	 * each one to null once its fade-out reports that it has finished.
	 */
	public static Animation time_plus_anim, score_plus_anim, chain_plus_anim;
	/**
	 * Draw queue walked by anim() from index 0 up, so items in later slots are painted over those
	 * in earlier slots; null slots are skipped.
	 */
	public static Animation[] anim_list = new Animation[50];
	/**
	 * The 5x5 board, indexed [column][row]; for touch, cell (c, r) starts at x 46 + c*195 and y
	 * 464 + r*186. A null cell is a hole left by a clear until addSymbol refills it. Loops use
	 * symbol_list.length for both sizes, so the board must stay square.
	 */
	public static Animation[][] symbol_list = new Animation[5][5];
	/**
	 * One clear animation per board cell, at the same indexes as symbol_list. anim() sets an entry
	 * to null when it reports that it is done, and keeps delete_anim_finished false while any
	 * entry is still running.
	 */
	public static Animation[][] delete_anim_list = new Animation[5][5];
	/**
	 * Overlay drawn over each active-skill slot while its skill is running; it is set to null when
	 * the skill's time runs out or a new game starts.
	 */
	public static Animation[] using_skill_anim_list = new Animation[4];
	public static int[] temp_array = new int[30];

	/**
	 * score_add is score still waiting to be counted into score; play state 2 moves it over in
	 * steps of 100, 10 or 1 per tick. score_reduce_amount is the step size used only by tutorial
	 * state 11.
	 */
	public static int score = 0, score_add = 0, score_reduce_amount = 0;
	/**
	 * chain_add is chain still waiting to be counted in; play state 2 moves it over one point per
	 * tick.
	 */
	public static int chain = 0, chain_add = 0;
	/**
	 * time_add and time_reduce_amount drive the time count-up in tutorial state 14; in the game,
	 * time is set directly.
	 */
	public static int time = 0, time_add = 0, time_reduce_amount = 0;
	/**
	 * FIFO queue of {column, row} cells waiting to be cleared, front at index 0. A cell is only
	 * added while it still holds a symbol and is not already queued, and cleared cells become
	 * null, so at most 25 entries (one per board cell) are ever needed.
	 */
	public static int[][] delete_point = new int[25][2];
	/**
	 * Number of valid entries at the front of delete_point; 0 means no clear is in progress and
	 * board taps are accepted.
	 */
	public static int delete_point_num = 0;
	/**
	 * Picture id of the tapped symbol. It stays fixed for the whole cascade and decides which
	 * neighbour id spreads the clear (via returnWeakSymbol), which vanish effect plays and which
	 * boost skill applies.
	 */
	public static int first_deleted_symbol_pix;
	/**
	 * Column and row of the tapped cell. addSymbol refills this cell last, with a copy of its left
	 * neighbour (or right neighbour in column 0).
	 */
	public static int first_deleted_symbol_x, first_deleted_symbol_y;
	/**
	 * Cells cleared in the current cascade, tapped cell included; it becomes the chain gain and is
	 * squared for the score gain.
	 */
	public static int continue_chain;
	/**
	 * False while any per-cell clear animation is still running; play state 2 neither accepts taps
	 * nor scores a cascade until it is true again.
	 */
	public static boolean delete_anim_finished = true;
	/**
	 * Set when the last queued cell of a cascade has been cleared; the score and refill step runs
	 * once this is set and the animations have finished.
	 */
	public static boolean generate_symbol = false;
	/**
	 * Set when time runs out, comparing the score with the stored high score before that high
	 * score is updated, so a tie does not count as a record.
	 */
	public static boolean new_record;
	/**
	 * Per active-skill slot: whether its skill is running and when it started, in
	 * System.currentTimeMillis() units. A slot's flag is compared with the skill's preset time
	 * each frame of play state 2.
	 */
	public static boolean[] using_skill = new boolean[4];
	public static long[] using_skill_time = new long[4];
	/**
	 * Equipped skill id (1-based) and its row on the current settings page, so state 2 can play
	 * the pushed animation on that row.
	 */
	public static int seted_active_skill, seted_active_skill_index;
	/**
	 * Skill id just removed from a slot and that slot's index, so settings state 2 can draw the
	 * removed icon vanishing where it used to be.
	 */
	public static int deleted_active_skill, deleted_active_skill_index;

	/**
	 * Current skill-list page, kept within 0 to 2 by the arrow buttons; each page shows
	 * skill_preset entries page*5 up to page*5 + 4.
	 */
	public static int page;
	public static final int color_yellow = Color.parseColor("#f0f3bd");

	/**
	 * Skill table indexed by skill id minus 1. Equipped ids in game.gd.active_skill are 1-based,
	 * with 0 meaning an empty slot, which is why every lookup reads skill_preset[id - 1].
	 */
	public static Skill[] skill_preset = new Skill[30];

	/**
	 * Refreshed from the game at the start of every present() call and passed to Animator and the
	 * draw helpers.
	 */
	public Graphics g;
	Input.TouchEvent event;
	/**
	 * Touch events fetched once per frame in present(); every handler here reacts only to
	 * TOUCH_UP, so buttons fire when the finger is lifted.
	 */
	List<Input.TouchEvent> touchEvents;

	/**
	 * Called once from the constructor. It gets the graphics object, loads saved game data or
	 * creates defaults, marks the temporary data as just launched, and refills the skill table.
	 */
	private void load() {
		g = game.getGraphics();
		// A result of -1 means no saved data could be loaded; the new GameData has skill id 1
		// equipped in slot 0, so a first game has one skill ready.
		if (GameDataManager.load(game, game.getFileIO()) == -1) {
			game.gd = new GameData();
			game.gd.active_skill[0] = 1;
		}
		// main_after_launch is set and saved at once, so the first resume() after launch finds it
		// true and returns without restoring a stale snapshot over the fresh state.
		game.tm = new TemporaryData();

		game.tm.main_after_launch = true;
		GameDataManager.tempSave(game, game.getFileIO());
		// Clears every preset slot before loadSkillData runs; the screens read skill_preset[id -
		// 1] for each equipped id, so those entries have to be filled by that call.
		for (j = 0; j < skill_preset.length; j++) {
			skill_preset[j] = null;
		}
		GameDataManager.loadSkillData(game);
	}

	public MainScreen(Game game) {
		super(game);

		// load() assigns g, so it has to run before g.setFont is called on the next line.
		load();
		g.setFont(game);
	}

	/**
	 * Per-frame entry point. It refreshes graphics and input, swaps assets on the first frame of a
	 * new mode, clears to black and runs the current mode method, which draws and may change
	 * modes.
	 */
	@Override
	public void present(float deltaTime) {
		g = game.getGraphics();
		touchEvents = game.getInput().getTouchEvents();

		// Releases the old mode's assets before loading the new mode's. Modes share fields such as
		// Assets.background and Assets.click, so loading first would let the release step set the
		// freshly loaded entries to null.
		if (game_mode_first_time) {
			game_mode_first_time = false;
			deleteAssets(game, g);
			loadAssets(game, g);
		}

		g.clear(Color.BLACK);
		// No case 3: ranking never becomes a game mode, so any value other than 0, 1, 2, 4 and 5
		// leaves a black screen.
		switch (game_mode) {
		case 0:
			launch();
			break;
		case 1:
			mainMenu(game);
			break;
		case 2:
			play();
			break;
		case 4:
			settings();
			break;
		case 5:
			tutorial();
			break;
		default:
			break;
		}
	}

	/**
	 * first_time guards each sub-state's one-time setup block; game_mode_first_time guards the
	 * asset swap in present(). Both start true so the first frame of the app builds and loads.
	 */
	public static boolean first_time = true;
	public static boolean game_mode_first_time = true;

	/**
	 * Millisecond timestamps. past_time times sub-state changes and the 16 ms game tick;
	 * score_past_time times the one-second game clock and the tutorial count-ups; skill_now_time
	 * is compared with using_skill_time.
	 */
	public static long past_time;
	public static long now_time;
	public static long skill_now_time;
	public static long score_past_time;
	public static long score_now_time;

	/**
	 * Draws the queue and leaves for the title menu once more than 100 ms have passed since the
	 * first frame.
	 */
	public void launch() {
		if (first_time) {
			first_time = false;

			past_time = System.currentTimeMillis();
		}
		anim(g);
		now_time = System.currentTimeMillis();
		if (now_time - past_time > 100) {
			ConvenientFunction.changeGameMode(1);
		}
	}

	/**
	 * Title menu: state 0 fades the layout in, state 1 waits for a button, state 2 shows a pushed
	 * button for 500 ms and then acts, state 3 shows the about overlay.
	 */
	public void mainMenu(Game game) {
		switch (mainmenu_mode) {
		// State 0: every title item slides down 10 px while fading in over 1000 ms; the menu moves
		// to state 1 after more than 1000 ms.
		case 0:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255); // ID0 バックグラウンド
				// calcPixCenter gives the x that centres the picture on the screen; the y goes
				// from 286 to 296, ending where state 1 draws the logo without animation.
				Animator.addPixFadeInAnim(8, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(8)), 286, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(8)), 296, 1, 255,
						1000); // ID8 タイトルロゴ
				Animator.addPixFadeInAnim(7, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(7)), 554, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(7)), 564, 1, 255,
						1000);// ID7 タイトルシンボル
				Animator.addPixFadeInAnim(6, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(6)), 1360, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(6)), 1370, 1, 255,
						1000);// ID6 タイトルフレーム
				Animator.addPixFadeInAnim(4, 184, 1412, 184, 1422, 1, 255, 1000);
				Animator.addTextFadeInAnim("Play", 170, 1546, 170, 1556,
						color_yellow, 48, 255, 1000); // ID4 三つボタン
				Animator.addPixFadeInAnim(3, 487, 1413, 487, 1423, 1, 255, 1000);
				Animator.addTextFadeInAnim("Ranking", 450, 1547, 450, 1557,
						color_yellow, 48, 255, 1000); // ID3 三つボタン
				Animator.addPixFadeInAnim(5, 813, 1410, 813, 1420, 1, 255, 1000);
				Animator.addTextFadeInAnim("Setting", 773, 1544, 773, 1554,
						color_yellow, 48, 255, 1000); // ID5 三つボタン
				Animator.addPix(9, 0, 0, 1, 255);// ID9 モード切り替えボタン(すぐ終わるから大丈夫なはず)
				Animator.addPix(1, 36, 24, 1, 255); // ID1 ゲームコントローラーアイコン
				// The top-left label offers the opposite of the stored sign-in state, "Log Out"
				// when signed in and "Log In" when not; the status text beside it says which one
				// applies.
				if (game.gd.sign_in) {
					Animator.addText("Log Out", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしています", 491, 69, color_yellow,
							48, 255);
				} else {
					Animator.addText("Log In", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしていません", 491, 69, color_yellow,
							48, 255);
				}
				Animator.addPix(2, 388, 24, 1, 255); // ID2 人
				past_time = System.currentTimeMillis();
			}
			anim(g);
			// About is drawn straight to the screen every frame rather than queued, so it shows in
			// every menu state without being part of anim_list.
			g.drawClearText("About", 937, 1731, color_yellow, 36, 255);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeMainmenuMode(1);
			}
			break;
		// State 1: the same layout at its final positions with no animation, so the switch from
		// state 0 is seamless; taps are handled here.
		case 1:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255); // ID0 バックグラウンド
				Animator.addPix(8, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(8)), 296, 1, 255); // ID8 タイトルロゴ
				Animator.addPix(7, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(7)), 564, 1, 255);// ID7
				// タイトルシンボル
				Animator.addPix(6, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(6)), 1370, 1, 255);// ID6
				// タイトルフレーム
				Animator.addPix(4, 184, 1422, 1, 255);
				Animator.addText("Play", 170, 1556, color_yellow, 48, 255); // ID4
				// 三つボタン
				Animator.addPix(3, 487, 1423, 1, 255);
				Animator.addText("Ranking", 450, 1557, color_yellow, 48, 255); // ID3
				// 三つボタン
				Animator.addPix(5, 813, 1420, 1, 255);
				Animator.addText("Setting", 773, 1554, color_yellow, 48, 255); // ID5
				// 三つボタン
				Animator.addPix(9, 0, 0, 1, 255);// ID9
				// モード切り替えボタン(すぐ終わるから大丈夫なはず)
				Animator.addPix(1, 36, 24, 1, 255); // ID1 ゲームコントローラーアイコン
				if (game.gd.sign_in) {
					Animator.addText("Log Out", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしています", 491, 69, color_yellow,
							48, 255);
				} else {
					Animator.addText("Log In", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしていません", 491, 69, color_yellow,
							48, 255);
				}
				Animator.addPix(2, 388, 24, 1, 255); // ID2 人
			}
			anim(g);
			g.drawClearText("About", 937, 1731, color_yellow, 36, 255);
			ConvenientFunction.changeGameplayMode(1);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// Play button, accepting x 72 to 379 and y 1380 to 1603 under inBounds' strict
					// edges. The first press ever sets gd.tuto and goes to the tutorial (mode 5);
					// later presses go straight to play (mode 2).
					if (inBounds(event, 71, 1379, 310, 226)) {
						Assets.click.play(1);
						if (!game.gd.tuto) {
							game.gd.tuto = true;
							next_mode = 5;
							ConvenientFunction.changeMainmenuMode(2);
						} else {
							next_mode = 2;
							ConvenientFunction.changeMainmenuMode(2);
						}
					}
					// Ranking button; next_mode 3 makes state 2 open the leaderboard instead of
					// changing mode.
					if (inBounds(event, 393, 1379, 307, 226)) {
						Assets.click.play(1);
						next_mode = 3;
						ConvenientFunction.changeMainmenuMode(2);
					}
					// Settings button, leading to mode 4 after the press animation.
					if (inBounds(event, 707, 1379, 310, 226)) {
						Assets.click.play(1);
						next_mode = 4;
						ConvenientFunction.changeMainmenuMode(2);
					}
					// About text area: opens the overlay in state 3 directly, without the click
					// sound or press animation.
					if (inBounds(event, 887, 1691, 193, 53)) {
						ConvenientFunction.changeMainmenuMode(3);
					}
					// Sign-in area across the top-left icon and label; the stored gd.sign_in flag
					// decides whether the tap signs in or signs out.
					if (inBounds(event, 0, 0, 305, 103)) {
						Assets.click.play(1);
						if (!game.gd.sign_in) {
							Log.d("Log in", "Log in");
							game.signInClicked();
						} else {
							Log.d("Log out", "Log out");
							game.signOutClicked();
						}
					}
				}
			}
			break;
		// State 2: rebuilds the menu with only the button matching next_mode pushed, then acts on
		// it after 500 ms.
		case 2:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255); // ID0 バックグラウンド
				Animator.addPix(8, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(8)), 296, 1, 255); // ID8 タイトルロゴ
				Animator.addPix(7, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(7)), 564, 1, 255);// ID7
				// タイトルシンボル
				Animator.addPix(6, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(6)), 1370, 1, 255);// ID6
				// タイトルフレーム
				switch (next_mode) {
				// Play and tutorial share the Play button, so next_mode 2 and 5 both animate it.
				case 2:
				case 5:
					Animator.addPixPushedAnim(4, 184, 1422, 1, 255, 300);
					Animator.addText("Play", 170, 1556, color_yellow, 48, 255); // ID4
					// 三つボタン
					Animator.addPix(3, 487, 1423, 1, 255);
					Animator.addText("Ranking", 450, 1557, color_yellow, 48, 255); // ID3
					// 三つボタン
					Animator.addPix(5, 813, 1420, 1, 255);
					Animator.addText("Setting", 773, 1554, color_yellow, 48, 255); // ID5
					// 三つボタン
					break;
				case 3:
					Animator.addPix(4, 184, 1422, 1, 255);
					Animator.addText("Play", 170, 1556, color_yellow, 48, 255); // ID4
					// 三つボタン
					Animator.addPixPushedAnim(3, 487, 1423, 1, 255, 300);
					Animator.addText("Ranking", 450, 1557, color_yellow, 48, 255); // ID3
					// 三つボタン
					Animator.addPix(5, 813, 1420, 1, 255);
					Animator.addText("Setting", 773, 1554, color_yellow, 48, 255); // ID5
					// 三つボタン
					break;
				case 4:
					Animator.addPix(4, 184, 1422, 1, 255);
					Animator.addText("Play", 170, 1556, color_yellow, 48, 255); // ID4
					// 三つボタン
					Animator.addPix(3, 487, 1423, 1, 255);
					Animator.addText("Ranking", 450, 1557, color_yellow, 48, 255); // ID3
					// 三つボタン
					Animator.addPixPushedAnim(5, 813, 1420, 1, 255, 300);
					Animator.addText("Setting", 773, 1554, color_yellow, 48, 255); // ID5
					// 三つボタン
					break;
				default:
					break;
				}

				Animator.addPix(9, 0, 0, 1, 255);// ID9
				// モード切り替えボタン(すぐ終わるから大丈夫なはず)
				Animator.addPix(1, 36, 24, 1, 255); // ID1 ゲームコントローラーアイコン

				if (game.gd.sign_in) {
					Animator.addText("Log Out", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしています", 491, 69, color_yellow,
							48, 255);
				} else {
					Animator.addText("Log In", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしていません", 491, 69, color_yellow,
							48, 255);
				}
				Animator.addPix(2, 388, 24, 1, 255); // ID2 人
				past_time = System.currentTimeMillis();
			}
			anim(g);
			g.drawClearText("About", 937, 1731, color_yellow, 36, 255);
			now_time = System.currentTimeMillis();
			// Ranking opens the leaderboard and sets mainmenu_mode to 1 directly rather than
			// through changeMainmenuMode, so first_time stays false and state 1's setup block does
			// not run again; every other choice changes the game mode to next_mode.
			if (now_time - past_time > 500) {
				if (next_mode == 3) {
					game.showLeaderBoard();
					mainmenu_mode = 1;
				} else {
					ConvenientFunction.changeGameMode(next_mode);
				}
			}
			break;
		// State 3: the normal menu stays in the queue underneath; the overlay and credits are
		// drawn over it each frame.
		case 3:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255); // ID0 バックグラウンド
				Animator.addPix(8, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(8)), 296, 1, 255); // ID8 タイトルロゴ
				Animator.addPix(7, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(7)), 564, 1, 255);// ID7
				// タイトルシンボル
				Animator.addPix(6, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(6)), 1370, 1, 255);// ID6
				// タイトルフレーム
				Animator.addPix(4, 184, 1422, 1, 255);
				Animator.addText("Play", 170, 1556, color_yellow, 48, 255); // ID4
				// 三つボタン
				Animator.addPix(3, 487, 1423, 1, 255);
				Animator.addText("Ranking", 450, 1557, color_yellow, 48, 255); // ID3
				// 三つボタン
				Animator.addPix(5, 813, 1420, 1, 255);
				Animator.addText("Setting", 773, 1554, color_yellow, 48, 255); // ID5
				// 三つボタン
				Animator.addPix(9, 0, 0, 1, 255);// ID9 モード切り替えボタン(すぐ終わるから大丈夫なはず)
				Animator.addPix(1, 36, 24, 1, 255); // ID1 ゲームコントローラーアイコン

				if (game.gd.sign_in) {
					Animator.addText("Log Out", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしています", 491, 69, color_yellow,
							48, 255);
				} else {
					Animator.addText("Log In", 128, 63, color_yellow, 36, 255);
					Animator.addText("ログインしていません", 491, 69, color_yellow,
							48, 255);
				}
				Animator.addPix(2, 388, 24, 1, 255); // ID2 人
			}
			anim(g);
			// Black at alpha 180 over the whole screen dims the menu while leaving it visible
			// under the credits.
			g.drawClearRect(0, 0, 1081, 1921, Color.BLACK, 180);
			g.drawClearText("This app uses their great works.", 170, 450, Color.WHITE,
					36, 255);
			g.drawClearText("Thank you very much.", 170, 500, Color.WHITE, 36, 255);
			g.drawClearText("[Icon]", 170, 600, Color.WHITE, 36, 255);
			g.drawClearText("Icons8", 200, 650, Color.WHITE, 36, 255);
			g.drawClearText("(https://icons8.com)", 230, 700, Color.WHITE, 36, 255);
			g.drawClearText("[BGM,SE]", 170, 800, Color.WHITE, 36, 255);
			g.drawClearText("Music Atelier Amacha", 200, 850, Color.WHITE, 36, 255);
			g.drawClearText("(http://amachamusic.chagasi.com)", 230, 900, Color.WHITE,
					36, 255);
			g.drawClearText("Maou Damashii", 200, 950, Color.WHITE, 36, 255);
			g.drawClearText("(http://maoudamashii.jokersounds.com)", 230, 1000,
					Color.WHITE, 36, 255);
			g.drawClearText("Close", 937, 1236, Color.WHITE, 36, 255);
			// Only the Close text area (x 888 to 1078, y 1201 to 1251) leaves the overlay, going
			// back to the idle state.
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, 887, 1200, 193, 53)) {
						ConvenientFunction.changeMainmenuMode(1);
					}
				}
			}
			break;
		}
		// Drawn after every menu state so the bottom 170 px are painted black over anything the
		// queue placed there.
		g.drawClearRect(0, 1750, 1080, 170, Color.BLACK, 255); // 残像とり用 下の黒枠
	}

	/**
	 * Game screen. Its sub-states run in order from intro, Ready and the live game to time over,
	 * result and the button press; only state 5 waits for input.
	 */
	public void play() {
		switch (game_play_mode) {
		// State 0: resets time, chain and score, fades in the scoreboard, headers and active-skill
		// row over 500 ms, and builds a new board.
		case 0:
			if (first_time) {
				first_time = false;
				// The counters are set before the labels are built, so the intro shows 100, 0 and
				// 0.
				time = 100;
				chain = 0;
				score = 0;
				Animator.addPix(0, 0, 0, 1, 255); // ID0
				Animator.addPix(63, 0, 0, 1, 255);
				Animator.addPixFadeInAnim(62, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(62)), 164, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(62)), 174, 1, 255,
						500);
				Animator.addTextFadeInAnim("Time", 162, 246, 162, 256,
						color_yellow, 48, 255, 500);
				// Centres the value under its header: x = (header width - value width) / 2 +
				// header x. With "Time" 100 px wide and "100" 120 px wide, x = (100 - 120) / 2 +
				// 162 = 152; the value rises from y 348 to 336 while fading in.
				Animator.addTextFadeInAnim(
						Integer.toString(time),
						((ConvenientFunction.getTextWidth(g, "Time", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 72)) / 2)
								+ 162, 348,
						((ConvenientFunction.getTextWidth(g, "Time", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 72)) / 2)
								+ 162, 336, Color.WHITE, 72, 255, 500);
				Animator.addTextFadeInAnim("Score", 480, 246, 480, 256,
						color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim(
						Integer.toString(score),
						((ConvenientFunction.getTextWidth(g, "Score", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(score), 72)) / 2)
								+ 480, 348,
						((ConvenientFunction.getTextWidth(g, "Score", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(score), 72)) / 2)
								+ 480, 336, Color.WHITE, 72, 255, 500);
				Animator.addTextFadeInAnim("Chain", 796, 246, 796, 256,
						color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim(
						Integer.toString(chain),
						((ConvenientFunction.getTextWidth(g, "Chain", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 72)) / 2)
								+ 796, 348,
						((ConvenientFunction.getTextWidth(g, "Chain", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 72)) / 2)
								+ 796, 336, Color.WHITE, 72, 255, 500);
				Animator.addPix(30, 0, 1480, 1, 255); // ID30 アクティブスキル背景
				Animator.addTextFadeInAnim("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1524,
						ConvenientFunction.calcTextCenter(g, "Active Skill",
								48), 1534, color_yellow, 48, 255, 500);
				Animator.addPixFadeInAnim(64, ConvenientFunction.calcPixCenter(
						g, Assets.returnPhoto(64)), 486, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(64)), 496, 1, 255,
						500);
				Animator.addPixFadeInAnim(67, 26, 16, 26, 26, 1, 255, 500);
				Animator.addTextFadeInAnim("Game Play", 77, 54, 77, 64,
						color_yellow, 48, 255, 500);
				Animator.addPixFadeInAnim(65, 384, 16, 384, 26, 1, 255, 500);
				Animator.addTextFadeInAnim("High Score", 439, 54, 439, 64,
						color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim(
						Integer.toString(game.gd.high_score), 703, 54, 703, 64,
						Color.WHITE, 48, 255, 500);
				// Each equipped slot i is 272 px wide starting at i*272. An icon 200 by 120 in
				// slot 1 goes to x = (272 - 200) / 2 + 272 = 308 and ends at y = (160 - 120) / 2 +
				// 1549 = 1569, after starting 10 px higher.
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPixFadeInAnim(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549 - 10,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255, 500);
						// Label "name cost" centred in the same 272 px slot at 36 px, sliding from
						// y 1712 to 1722.
						Animator.addTextFadeInAnim(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1712,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255, 500);
					}
				}
				// Fills all 25 cells with new symbols; this is the board the live game starts
				// from.
				for (i = 0; i < symbol_list.length; i++) {
					for (j = 0; j < symbol_list.length; j++) {
						symbol_list[i][j] = Animator.addSymbol(game, i, j);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			// More than 500 ms after the intro started, moves on to the Ready state.
			if (now_time - past_time > 500) {
				ConvenientFunction.changeGameplayMode(1);
			}
			break;
		// State 1: counters reset again and any running skill is cleared (see below), the static
		// layout is rebuilt and "Ready" rises over a 2000 ms wait.
		case 1:
			if (first_time) {
				first_time = false;
				time = 100;
				chain = 0;
				score = 0;
				chain_add = 0;
				score_add = 0;
				// Clears any skill left active from the previous game, or its old timer would be
				// checked again in state 2 and its overlay drawn over the slot.
				for (i = 0; i < using_skill.length; i++) {
					using_skill[i] = false;
					using_skill_anim_list[i] = null;
				}
				Animator.addPix(0, 0, 0, 1, 255); // ID0
				Animator.addPix(63, 0, 0, 1, 255);
				Animator.addPix(62, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(62)), 174, 1, 255); // ID62
				// スコアボード板
				Animator.addText("Time", 162, 256, color_yellow, 48, 255);
				Animator.addText(Integer.toString(time),
						((ConvenientFunction.getTextWidth(g, "Time", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 72)) / 2) + 162, 336,
						Color.WHITE, 72, 255);
				Animator.addText("Score", 480, 256, color_yellow, 48, 255);
				Animator.addText(
						Integer.toString(score),
						((ConvenientFunction.getTextWidth(g, "Score", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(score), 72)) / 2) + 480,
						336, Color.WHITE, 72, 255);
				Animator.addText("Chain", 796, 256, color_yellow, 48, 255);
				Animator.addText(
						Integer.toString(chain),
						((ConvenientFunction.getTextWidth(g, "Chain", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 72)) / 2) + 796,
						336, Color.WHITE, 72, 255);
				Animator.addPix(30, 0, 1480, 1, 255); // ID30 アクティブスキル背景
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255); // アクティブスキル背景上の名前のやつ
				Animator.addPix(64, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(64)), 496, 1, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				// "Ready" is centred horizontally and moves from y 1000 up to 865 while fading in
				// over 500 ms.
				Animator.addTextFadeInAnim("Ready", ConvenientFunction
						.calcTextCenter(g, "Ready", 100), 1000,
						ConvenientFunction.calcTextCenter(g, "Ready", 100),
						865, color_yellow, 100, 255, 500);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			// After more than 2000 ms the live game begins.
			if (now_time - past_time > 2000) {
				ConvenientFunction.changeGameplayMode(2);
			}
			break;
		// State 2, the live game. Setup builds the static layout and the three counter labels,
		// arms both timers, empties the clear queue and starts the music; then every frame runs
		// the tick, the clock, skill expiry and input.
		case 2:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255); // ID0
				Animator.addPix(63, 0, 0, 1, 255);
				Animator.addPix(62, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(62)), 174, 1, 255); // ID62
				// スコアボード板
				Animator.addText("Time", 162, 256, color_yellow, 48, 255);
				// The counter labels are kept in their own fields, not just in the queue, so each
				// change can replace them; anim() draws them after the queue in this state.
				time_anim = Animator.addTime(g); // タイム
				Animator.addText("Score", 480, 256, color_yellow, 48, 255);
				score_anim = Animator.addScore(g);
				Animator.addText("Chain", 796, 256, color_yellow, 48, 255);
				chain_anim = Animator.addChain(g);
				Animator.addPix(30, 0, 1480, 1, 255); // ID30 アクティブスキル背景
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255); // アクティブスキル背景上の名前のやつ
				Animator.addPix(64, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(64)), 496, 1, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				// Two clocks: past_time drives the roughly per-frame tick below, and
				// score_past_time drives the one-second countdown.
				past_time = System.currentTimeMillis();
				score_past_time = System.currentTimeMillis();

				// Starts with no cascade in progress, so board taps are accepted from the first
				// frame.
				delete_anim_finished = true;
				generate_symbol = false;
				delete_point_num = 0;
				continue_chain = 0;
				for (i = 0; i < delete_point.length; i++) {
					for (j = 0; j < delete_point[0].length; j++) {
						delete_point[i][j] = 0;
					}
				}
				Assets.bgm.play();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			// The tick runs at most once per frame, and only when more than 16 ms have passed
			// since the last one. It counts pending chain and score in, clears one queued cell,
			// and scores and refills the board after a cascade has finished.
			if (now_time - past_time > 16) {
				past_time = System.currentTimeMillis();

				// Moves one chain point per tick, so a gain of 6 shows over 6 ticks.
				if (chain_add > 0) {
					chain++;
					chain_add--;
					chain_anim = Animator.addChain(g);
				}
				// Big pending amounts count in faster. score_add 125 takes 8 ticks: +100, +10,
				// +10, then five +1. Exactly 100 is not over 100, so it goes down in tens to 10
				// and then in ones, taking 19 ticks.
				if (score_add > 100) {
					score += 100;
					score_add -= 100;
					score_anim = Animator.addScore(g);
				} else if (score_add > 10) {
					score += 10;
					score_add -= 10;
					score_anim = Animator.addScore(g);
				} else if (score_add > 0) {
					score++;
					score_add--;
					score_anim = Animator.addScore(g);
				}

				// Clears the cell at the front of the queue; deleteSymbol may add its matching
				// neighbours behind it, so a cascade spreads one cell per tick.
				if (delete_point_num > 0) {
					deleteSymbol(g, delete_point[0][0], delete_point[0][1]);
					// If that step emptied the queue, the cascade is complete and the score step
					// is armed; it still waits for the clear animations to finish.
					if (delete_point_num == 0) {
						generate_symbol = true;
					}
				}
				// Runs once per cascade, after the queue is empty and anim() has seen every clear
				// animation finish. The gain is continue_chain squared, doubled by a matching
				// boost skill.
				if (generate_symbol && delete_anim_finished) {
					generate_symbol = false;
					// Only the first matching branch applies. Skills 5, 6 and 7 double the score
					// only when the tapped symbol has picture id 61, 66 or 71; skill 8 doubles it
					// for any symbol. Three cells give +9 normally and +18 boosted.
					if (ConvenientFunction.isTargetSkillActive(game, 5)
							&& first_deleted_symbol_pix == 61) {
						score_add += continue_chain * 2 * continue_chain;
						// The label shows the whole pending score_add, which may still include
						// gains from earlier cascades that have not been counted in yet.
						score_plus_anim = Animator.addPlusAnim(
								Integer.toString(score_add), 581, 405, 581,
								395, color_yellow, 64, 255, 1000);
					} else if (ConvenientFunction.isTargetSkillActive(game, 6)
							&& first_deleted_symbol_pix == 66) {
						score_add += continue_chain * 2 * continue_chain;
						score_plus_anim = Animator.addPlusAnim(
								Integer.toString(score_add), 581, 405, 581,
								395, color_yellow, 64, 255, 1000);
					} else if (ConvenientFunction.isTargetSkillActive(game, 7)
							&& first_deleted_symbol_pix == 71) {
						score_add += continue_chain * 2 * continue_chain;
						score_plus_anim = Animator.addPlusAnim(
								Integer.toString(score_add), 581, 405, 581,
								395, color_yellow, 64, 255, 1000);
					} else if (ConvenientFunction.isTargetSkillActive(game, 8)) {
						score_add += continue_chain * 2 * continue_chain;
						score_plus_anim = Animator.addPlusAnim(
								Integer.toString(score_add), 581, 405, 581,
								395, color_yellow, 64, 255, 1000);
					} else {
						// No boost: a cascade of n cells adds n*n, for example 4 cells add 16.
						score_add += continue_chain * continue_chain;
						score_plus_anim = Animator.addPlusAnim(
								Integer.toString(score_add), 581, 405, 581,
								395, color_yellow, 48, 255, 1000);
					}
					// Chain skills scale continue_chain after the score has been computed, so they
					// change the chain gain but not the score. Three cells add 6 with skill 3, 15
					// with skill 4, and 3 otherwise.
					if (ConvenientFunction.isTargetSkillActive(game, 3)) {
						continue_chain = continue_chain * 2;
						chain_add = chain_add + continue_chain;
						chain_plus_anim = Animator.addPlusAnim(
								Integer.toString(chain_add), 899, 405, 899,
								395, color_yellow, 64, 255, 1000);
					} else if (ConvenientFunction.isTargetSkillActive(game, 4)) {

						continue_chain = continue_chain * 5;
						chain_add = chain_add + continue_chain;
						chain_plus_anim = Animator.addPlusAnim(
								Integer.toString(chain_add), 899, 405, 899,
								395, color_yellow, 64, 255, 1000);
					} else {
						chain_add = chain_add + continue_chain;
						chain_plus_anim = Animator.addPlusAnim(
								Integer.toString(chain_add), 899, 405, 899,
								395, color_yellow, 48, 255, 1000);
					}
					// The cascade count is reset before the refill, ready for the next tap.
					continue_chain = 0;
					addSymbol(game);
				}
			}
			score_now_time = System.currentTimeMillis();
			// Counts time down by one each time more than a second has passed. When time is
			// already 0 at the next second, the game switches to state 3, so a game starting at
			// 100 lasts about 101 seconds.
			if (score_now_time - score_past_time > 1000) {
				score_past_time = System.currentTimeMillis();
				if (time > 0) {
					time--;
					time_anim = Animator.addTime(g);
				} else {
					ConvenientFunction.changeGameplayMode(3);
				}
			}
			skill_now_time = System.currentTimeMillis();
			// A running skill stops once more than its preset time, in milliseconds, has passed
			// since activation; its slot overlay is removed at the same time.
			for (i = 0; i < using_skill.length; i++) {
				if (using_skill[i]
						&& (skill_now_time - using_skill_time[i] > skill_preset[game.gd.active_skill[i] - 1].time)) {
					using_skill[i] = false;
					using_skill_anim_list[i] = null;
				}
			}

			// Input is ignored while a cascade is queued or any clear animation is running, so a
			// new tap cannot start before the current cascade has finished.
			if (delete_point_num == 0 && delete_anim_finished) {
				for (i = 0; i < touchEvents.size(); i++) {
					event = touchEvents.get(i);
					if (event.type == Input.TouchEvent.TOUCH_UP) {
						// Hit test on the board. A tap at (300, 700) is inside column 1 (x 242 to
						// 434) and row 1 (y 651 to 834), so cell (1, 1) is queued. Empty cells
						// cannot be tapped.
						for (j = 0; j < symbol_list.length; j++) {
							for (k = 0; k < symbol_list.length; k++) {
								if (symbol_list[j][k] != null
										&& inBounds(event, 46 + j * 195,
												464 + k * 186, 195, 186)) {
									// The tapped cell goes into the front of the queue, and its id
									// and position are recorded for the weak-neighbour rule, the
									// boost check and the refill.
									delete_point_num++;
									delete_point[0][0] = j;
									delete_point[0][1] = k;
									first_deleted_symbol_pix = symbol_list[j][k].pix;
									first_deleted_symbol_x = j;
									first_deleted_symbol_y = k;
								}
							}
						}
						// Skill slots span x j*272 to j*272 + 271 and y 1552 to the bottom. A tap
						// works only on an equipped slot whose skill is not already running.
						for (j = 0; j < game.gd.active_skill.length; j++) {
							if (inBounds(event, j * 272, 1552, 272, 368)
									&& game.gd.active_skill[j] > 0
									&& !using_skill[j]) {
								// Activation costs the preset's chain amount: with chain 30 and a
								// cost of 20, chain drops to 10. If chain is below the cost, the
								// tap does nothing.
								if (chain >= skill_preset[game.gd.active_skill[j] - 1].chain) {
									using_skill[j] = true;
									using_skill_time[j] = System
											.currentTimeMillis();
									using_skill_anim_list[j] = Animator
											.addUsingSkillAnim(78, j * 270,
													1550, j * 270, 1550, 1,
													255, 500);
									chain = chain
											- skill_preset[game.gd.active_skill[j] - 1].chain;
									// Ids 1 and 2 add 10 and 25 seconds at once. The other ids act
									// only through the using_skill flag, which isTargetSkillActive
									// checks during scoring.
									if (game.gd.active_skill[j] == 1) {
										time = time + 10;
										time_plus_anim = Animator
												.addPlusAnim(
														Integer.toString(10),
														263, 405, 263, 395,
														color_yellow, 48, 255,
														1000);
									} else if (game.gd.active_skill[j] == 2) {
										time = time + 25;
										time_plus_anim = Animator
												.addPlusAnim(
														Integer.toString(25),
														263, 405, 263, 395,
														color_yellow, 64, 255,
														1000);
									}
									// Both labels are rebuilt because chain and possibly time have
									// just changed.
									chain_anim = Animator.addChain(g);
									time_anim = Animator.addTime(g);
								}
							}
						}
					}
				}
			}
			break;
		// State 3: pending score and chain are added to the totals (see below), the frozen layout
		// and "Time Is Over" are shown, the music pauses and after 2000 ms the record check runs.
		case 3:
			if (first_time) {
				first_time = false;
				// Gains still rolling in when time runs out count in the final score and chain.
				score += score_add;
				score_add = 0;
				chain += chain_add;
				chain_add = 0;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addPix(63, 0, 0, 1, 255);
				Animator.addPix(62, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(62)), 174, 1, 255);
				Animator.addText("Time", 162, 256, color_yellow, 48, 255);
				Animator.addText(Integer.toString(time),
						((ConvenientFunction.getTextWidth(g, "Time", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 72)) / 2) + 162, 336,
						Color.WHITE, 72, 255);
				Animator.addText("Score", 480, 256, color_yellow, 48, 255);
				Animator.addText(
						Integer.toString(score),
						((ConvenientFunction.getTextWidth(g, "Score", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(score), 72)) / 2) + 480,
						336, Color.WHITE, 72, 255);
				Animator.addText("Chain", 796, 256, color_yellow, 48, 255);
				Animator.addText(
						Integer.toString(chain),
						((ConvenientFunction.getTextWidth(g, "Chain", 48) - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 72)) / 2) + 796,
						336, Color.WHITE, 72, 255);
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255);
				Animator.addPix(64, ConvenientFunction.calcPixCenter(g,
						Assets.returnPhoto(64)), 496, 1, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				Animator.addTextFadeInAnim("Time Is Over", ConvenientFunction
						.calcTextCenter(g, "Time Is Over", 100), 1000,
						ConvenientFunction.calcTextCenter(g, "Time Is Over",
								100), 865, color_yellow, 100, 255, 500);
				// Pauses rather than disposes the music; the later mode change handles the release
				// through deleteAssets.
				Assets.bgm.pause();
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 2000) {
				// Compared before state 6 stores the new high score, so the result screen can say
				// whether a record was set; it needs a strictly higher score.
				if (game.gd.high_score < score) {
					new_record = true;
				} else {
					new_record = false;
				}
				ConvenientFunction.changeGameplayMode(4);
			}
			break;
		// State 4: the result boxes and their texts slide 500 px to the left into place while
		// fading in, for example "Score" from x 783 to 283; Retry and Title fade in below.
		case 4:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addPix(63, 0, 0, 1, 255);
				// The heading depends on new_record, which state 3 set from the final score.
				if (new_record) {
					Animator.addTextFadeInAnim("New Record!", ConvenientFunction
							.calcTextCenter(g, "New Record!", 100), 290,
							ConvenientFunction.calcTextCenter(g, "New Record!",
									100), 300, color_yellow, 100, 255, 500);
				} else {
					Animator.addTextFadeInAnim("Result", ConvenientFunction
							.calcTextCenter(g, "Result", 100), 290,
							ConvenientFunction.calcTextCenter(g, "Result", 100),
							300, color_yellow, 100, 255, 500);
				}

				Animator.addPixFadeInAnim(74, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(74)) + 500, 450,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(74)), 450, 1, 255, 500);
				Animator.addTextFadeInAnim("Score", 783, 506, 283, 506,
						color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim(Integer.toString(score), 1115, 506,
						615, 506, Color.WHITE, 48, 255, 500);
				Animator.addPixFadeInAnim(74, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(74)) + 500, 660,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(74)), 660, 1, 255, 500);
				Animator.addTextFadeInAnim("Chain", 788, 720, 288, 720, color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim(Integer.toString(chain), 1115, 720,
						615, 720, Color.WHITE, 48, 255, 500);

				Animator.addPixFadeInAnim(76, 156, 1198, 156, 1208, 1, 255, 500);
				Animator.addPixFadeInAnim(4, 209, 1229, 209, 1239, 0.8f, 255, 500);
				Animator.addTextFadeInAnim("Retry", 295, 1277, 295, 1287, color_yellow, 48, 255, 500);
				// The Title button is placed so that it ends at x 924 - the width of picture 73;
				// its icon sits 44 px in from that edge and its label 139 px in.
				Animator.addPixFadeInAnim(76, 924 - Assets.returnPhoto(73).getWidth(), 1198, 924 - Assets.returnPhoto(73).getWidth(), 1208, 1, 255, 500);
				Animator.addPixFadeInAnim(36, 924 - Assets.returnPhoto(73).getWidth() + 44, 1234, 924 - Assets.returnPhoto(73).getWidth() + 44, 1244, 1, 255, 500);
				Animator.addTextFadeInAnim("Title", 924 - Assets.returnPhoto(73).getWidth() + 139, 1277, 924 - Assets.returnPhoto(73).getWidth() + 139, 1287, color_yellow, 48, 255, 500);
				
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeGameplayMode(5);
			}
			break;
		// State 5: the same result layout with no animation, waiting for Retry or Title.
		case 5:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addPix(63, 0, 0, 1, 255);
				if (new_record) {
					Animator.addText("New Record!", ConvenientFunction
							.calcTextCenter(g, "New Record!", 100), 300,
							color_yellow, 100, 255);
				} else {
					Animator.addText("Result", ConvenientFunction
							.calcTextCenter(g, "Result", 100), 300,
							color_yellow, 100, 255);
				}
				Animator.addPix(74, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(74)), 450, 1, 255);
				Animator.addText("Score", 283, 506, color_yellow, 48, 255);
				Animator.addText(Integer.toString(score), 615, 506, Color.WHITE,
						48, 255);
				Animator.addPix(74, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(74)), 660, 1, 255);
				Animator.addText("Chain", 288, 720, color_yellow, 48, 255);
				Animator.addText(Integer.toString(chain), 615, 720, Color.WHITE,
						48, 255);
				
				Animator.addPix(76, 156, 1208, 1, 255);
				Animator.addPix(4, 209, 1239, 0.8f, 255);
				Animator.addText("Retry", 295, 1287, color_yellow, 48, 255);
				Animator.addPix(76, 924 - Assets.returnPhoto(73).getWidth(), 1208, 1, 255);
				Animator.addPix(36, 924 - Assets.returnPhoto(73).getWidth() + 44, 1244, 1, 255);
				Animator.addText("Title", 924 - Assets.returnPhoto(73).getWidth() + 139, 1287, color_yellow, 48, 255);
				
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
				for(i=0;i<touchEvents.size();i++){
					event = touchEvents.get(i);
					if (event.type == Input.TouchEvent.TOUCH_UP) {
						// Retry area (x 160 to 454, y 1212 to 1340): sets next_mode 2 to start
						// another game after the press animation.
						if(inBounds(event,159,1211,297,131)){
							Assets.click.play(1);
							next_mode=2;
							ConvenientFunction.changeGameplayMode(6);
						}
						// Title area (x 630 to 923, y 1212 to 1333): sets next_mode 1 to return to
						// the title menu.
						if(inBounds(event,629,1211,296,124)){
							Assets.click.play(1);
							next_mode=1;
							ConvenientFunction.changeGameplayMode(6);
						}
					}
				}
			break;
		// State 6: shows the chosen button pushed for 500 ms, then records the result and changes
		// mode.
		case 6:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addPix(63, 0, 0, 1, 255);
				if (new_record) {
					Animator.addText("New Record!", ConvenientFunction
							.calcTextCenter(g, "New Record!", 100), 300,
							color_yellow, 100, 255);
				} else {
					Animator.addText("Result", ConvenientFunction
							.calcTextCenter(g, "Result", 100), 300,
							color_yellow, 100, 255);
				}
				Animator.addPix(74, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(74)), 450, 1, 255);
				Animator.addText("Score", 283, 506, color_yellow, 48, 255);
				Animator.addText(Integer.toString(score), 615, 506, Color.WHITE,
						48, 255);
				Animator.addPix(74, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(74)), 660, 1, 255);
				Animator.addText("Chain", 288, 720, color_yellow, 48, 255);
				Animator.addText(Integer.toString(chain), 615, 720, Color.WHITE,
						48, 255);
				
				// Only the button matching next_mode gets the pushed animation; the other is drawn
				// still.
				if(next_mode==2){
					Animator.addPix(76, 156, 1208, 1, 255);
					Animator.addPixPushedAnim(4, 209, 1239, 0.8f, 255, 500);
					Animator.addText("Retry", 295, 1287, color_yellow, 48, 255);
					Animator.addPix(76, 924 - Assets.returnPhoto(73).getWidth(), 1208, 1, 255);
					Animator.addPix(36, 924 - Assets.returnPhoto(73).getWidth() + 44, 1244, 1, 255);
					Animator.addText("Title", 924 - Assets.returnPhoto(73).getWidth() + 139, 1287, color_yellow, 48, 255);
				}else if(next_mode==1){
					Animator.addPix(76, 156, 1208, 1, 255);
					Animator.addPix(4, 209, 1239, 0.8f, 255);
					Animator.addText("Retry", 295, 1287, color_yellow, 48, 255);
					Animator.addPix(76, 924 - Assets.returnPhoto(73).getWidth(), 1208, 1, 255);
					Animator.addPixPushedAnim(36, 924 - Assets.returnPhoto(73).getWidth() + 44, 1244, 1, 255, 500);
					Animator.addText("Title", 924 - Assets.returnPhoto(73).getWidth() + 139, 1287, color_yellow, 48, 255);
				}
				
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1534,
						color_yellow, 48, 255);
				Animator.addPix(67, 26, 26, 1, 255);
				Animator.addText("Game Play", 77, 64, color_yellow, 48, 255);
				Animator.addPix(65, 384, 26, 1, 255);
				Animator.addText("High Score", 439, 64, color_yellow, 48, 255);
				Animator.addText(Integer.toString(game.gd.high_score), 703, 64,
						Color.WHITE, 48, 255);
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				// Submits the score to the leaderboard, then raises the stored high score and high
				// chain only when this game beat them.
				game.addScoreToLeaderBoard(score);
				if(game.gd.high_score<score){
					game.gd.high_score=score;
				}
				if(game.gd.high_chain<chain){
					game.gd.high_chain=chain;
				}
				if (next_mode == 2) {
					ConvenientFunction.changeGameMode(2);
				} else if (next_mode == 1) {
					ConvenientFunction.changeGameMode(1);
				}
			}
			break;
		default:
			break;
		}
		g.drawClearRect(0, 1750, 1080, 170, Color.BLACK, 255); // 残像とり用 下の黒枠
	}

	/**
	 * Skill settings screen: a paged list of skills on top and the equipped-slot row at the
	 * bottom; taps equip, remove or change pages.
	 */
	public void settings() {
		switch (settings_mode) {
		// State 0: the header, list page and slot row fade in over 500 ms, then the screen moves
		// to the idle state.
		case 0:
			if (first_time) {
				first_time = false;
				Animator.addPix(34, 0, 0, 1, 255);
				Animator.addPix(35, 0, 0, 1, 255);
				Animator.addPixFadeInAnim(31, 55, 16, 55, 26, 1, 255, 500);
				Animator.addTextFadeInAnim("setting", 117, 56, 117, 66,
						color_yellow, 48, 255, 500);
				Animator.addPixFadeInAnim(60, 392, 16, 392, 26, 1, 255, 500);
				Animator.addTextFadeInAnim("skill", 445, 56, 445, 66,
						color_yellow, 48, 255, 500);
				Animator.addPixFadeInAnim(36, 36, 118, 36, 128, 1, 255, 500);
				Animator.addTextFadeInAnim("Skill List", ConvenientFunction
						.calcTextCenter(g, "Skill List", 72), 212,
						ConvenientFunction.calcTextCenter(g, "Skill List", 72),
						222, color_yellow, 72, 255, 500);
				Animator.addPixFadeInAnim(32, 702, 1362, 702, 1372, 1, 255, 500);
				// Page label from page + 1: page 0 shows "1/3".
				Animator.addTextFadeInAnim(page + 1 + "/3", 819, 1415, 819,
						1425, color_yellow, 48, 255, 500);
				Animator.addPixFadeInAnim(33, 929, 1362, 929, 1372, 1, 255, 500);
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addTextFadeInAnim("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1524,
						ConvenientFunction.calcTextCenter(g, "Active Skill",
								48), 1534, color_yellow, 48, 255, 500);
				// Only the five entries of the current page are shown, and i % 5 gives the row.
				// Skill index 7 on page 1 sits in row 2, with its icon at y 336 + 2*206 = 748;
				// empty preset slots are skipped.
				for (i = page * 5; i < skill_preset.length
						&& i < (page + 1) * 5; i++) {
					if (skill_preset[i] != null) {
						Animator.addPixFadeInAnim(skill_preset[i].pix, 97, 336
								+ (i % 5) * 206 - 10, 97, 336 + (i % 5) * 206,
								1, 255, 500);
						// Centres the skill name under its icon, which starts at x 97, using the
						// icon's width.
						Animator.addTextFadeInAnim(skill_preset[i].name,
								((Assets.returnPhoto(skill_preset[i].pix)
										.getWidth() - ConvenientFunction
										.getTextWidth(g,
												skill_preset[i].name, 48)) / 2)
										+ 97, 484 + (i % 5) * 206 - 10,
								((Assets.returnPhoto(skill_preset[i].pix)
										.getWidth() - ConvenientFunction
										.getTextWidth(g,
												skill_preset[i].name, 48)) / 2)
										+ 97, 484 + (i % 5) * 206, color_yellow,
								48, 255, 500);
						// The explanation goes to the right of the icon, and the chain cost to its
						// right, at x 779.
						Animator.addMassageFadeInAnim(
								skill_preset[i].explanation, 270,
								381 + (i % 5) * 206 - 10, 270, 381 + (i % 5)
										* 206, color_yellow, 48, 255, 500);
						Animator.addTextFadeInAnim(skill_preset[i].chain
								+ " chains", 779, 483 + (i % 5) * 206 - 10,
								779, 483 + (i % 5) * 206, color_yellow, 48,
								255, 500);
					}
				}
				// Same slot layout as the game screen, so the equipped row looks identical in both
				// modes.
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPixFadeInAnim(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549 - 10,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255, 500);
						Animator.addTextFadeInAnim(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1712,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255, 500);
					}
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeSettingsMode(1);
			}
			break;
		// State 1: static layout plus all touch handling; every tap that does something leads into
		// state 2 for its press feedback.
		case 1:
			if (first_time) {
				first_time = false;
				Animator.addPix(34, 0, 0, 1, 255);
				Animator.addPix(35, 0, 0, 1, 255);
				Animator.addPix(31, 55, 26, 1, 255);
				Animator.addText("setting", 117, 66, color_yellow, 48, 255);
				Animator.addPix(60, 392, 26, 1, 255);
				Animator.addText("skill", 445, 66, color_yellow, 48, 255);
				Animator.addPix(36, 36, 128, 1, 255);
				Animator.addText("Skill List", ConvenientFunction.calcTextCenter(g, 
						"Skill List", 72), 218, color_yellow, 72, 255);
				Animator.addPix(32, 702, 1372, 1, 255);
				Animator.addText(page + 1 + "/3", 819, 1425, color_yellow, 48,255);
				Animator.addPix(33, 929, 1372, 1, 255);
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1530,
						color_yellow, 48, 255);
				for (i = page * 5; i < skill_preset.length
						&& i < (page + 1) * 5; i++) {
					if (skill_preset[i] != null) {
						Animator.addPix(skill_preset[i].pix, 97, 336
								+ (i % 5) * 206, 1, 255);
						Animator.addText(skill_preset[i].name, ((Assets
								.returnPhoto(skill_preset[i].pix).getWidth() - ConvenientFunction
								.getTextWidth(g, skill_preset[i].name, 48)) / 2)
								+ 97, 484 + (i % 5) * 206, color_yellow, 48, 255);
						Animator.addMassage(skill_preset[i].explanation, 270,
								381 + (i % 5) * 206, color_yellow, 48, 255);
						Animator.addText(skill_preset[i].chain + " chains", 779,
								483 + (i % 5) * 206, color_yellow, 48, 255);
					}
				}
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
			}
			anim(g);
			ConvenientFunction.changeSettingsMode(1);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// Back button: sub-state 0 makes state 2 leave for the title menu via
					// next_mode 1.
					if (inBounds(event, 26, 113, 92, 99)) {
						Assets.click.play(1);
						next_mode = 1;
						sub_settings_mode = 0;
						ConvenientFunction.changeSettingsMode(2);
					}
					// Next-page arrow; page stops at 2, but the press animation plays even on the
					// last page.
					if (inBounds(event, 922, 1376, 95, 74)) {
						Assets.click.play(1);
						if (page < 2) {
							page++;
						}
						sub_settings_mode = 1;
						ConvenientFunction.changeSettingsMode(2);
					}
					// Previous-page arrow; page stops at 0.
					if (inBounds(event, 697, 1362, 98, 92)) {
						Assets.click.play(1);
						if (page > 0) {
							page--;
						}
						sub_settings_mode = 2;
						ConvenientFunction.changeSettingsMode(2);
					}
					// Tapping a skill row equips it into the first empty slot, stores id j + 1 and
					// stops searching slots. If every slot is full, nothing happens. Nothing
					// checks whether the id is already equipped, so the same id can fill several
					// slots. Row hit boxes start at y 305 + row*206.
					for (j = page * 5; j < skill_preset.length
							&& j < (page + 1) * 5; j++) {
						if (skill_preset[j] != null) {
							if (inBounds(event, 46, 305 + (j % 5) * 206, 984,
									211)) {
								for (k = 0; k < game.gd.active_skill.length; k++) {
									if (game.gd.active_skill[k] == 0) {
										Assets.click.play(1);
										seted_active_skill = j + 1;
										seted_active_skill_index = j % 5;
										game.gd.active_skill[k] = j + 1;
										sub_settings_mode = 3;
										ConvenientFunction.changeSettingsMode(2);
										break;
									}
								}
							}
						}
					}
					// Tapping an equipped slot empties it, remembering the id and slot so state 2
					// can show the icon vanishing.
					for (j = 0; j < game.gd.active_skill.length; j++) {
						if (inBounds(event, j * 272, 1552, 272, 368)) {
							if (game.gd.active_skill[j] > 0) {
								Assets.click.play(1);
								deleted_active_skill = game.gd.active_skill[j];
								deleted_active_skill_index = j;
								game.gd.active_skill[j] = 0;
								sub_settings_mode = 4;
								ConvenientFunction.changeSettingsMode(2);
								break;
							}
						}
					}
				}
			}
			break;
		// State 2: rebuilds the layout with the acted-on element animated, then after 500 ms
		// returns to state 1, or leaves the mode for sub-state 0.
		case 2:
			if (first_time) {
				first_time = false;
				Animator.addPix(34, 0, 0, 1, 255);
				Animator.addPix(35, 0, 0, 1, 255);
				Animator.addPix(31, 55, 26, 1, 255);
				Animator.addText("setting", 117, 66, color_yellow, 48, 255);
				Animator.addPix(60, 392, 26, 1, 255);
				Animator.addText("skill", 445, 66, color_yellow, 48, 255);
				if (sub_settings_mode == 0) {
					Animator.addPixPushedAnim(36, 36, 128, 1, 255, 100);
				} else {
					Animator.addPix(36, 36, 128, 1, 255);
				}
				Animator.addText("Skill List", ConvenientFunction.calcTextCenter(g, 
						"Skill List", 72), 218, color_yellow, 72, 255);
				if (sub_settings_mode == 2) {
					Animator.addPixPushedAnim(32, 702, 1372, 1, 255, 100);
				} else {
					Animator.addPix(32, 702, 1372, 1, 255);
				}
				Animator.addText(page + 1 + "/3", 819, 1425, color_yellow, 48,
						255);
				if (sub_settings_mode == 1) {
					Animator.addPixPushedAnim(33, 929, 1372, 1, 255, 100);
				} else {
					Animator.addPix(33, 929, 1372, 1, 255);
				}
				Animator.addPix(30, 0, 1480, 1, 255);
				Animator.addText("Active Skill", ConvenientFunction
						.calcTextCenter(g, "Active Skill", 48), 1530,
						color_yellow, 48, 255);
				for (i = page * 5; i < skill_preset.length
						&& i < (page + 1) * 5; i++) {
					if (skill_preset[i] != null) {
						// Plays the pushed animation on the row of the skill just equipped, found
						// by its id minus 1.
						if (sub_settings_mode == 3
								&& i == seted_active_skill - 1) {
							Animator.addPixPushedAnim(skill_preset[i].pix, 97,
									336 + (i % 5) * 206, 1, 255, 300);
						} else {
							Animator.addPix(skill_preset[i].pix, 97, 336
									+ (i % 5) * 206, 1, 255);
						}
						Animator.addText(skill_preset[i].name, ((Assets
								.returnPhoto(skill_preset[i].pix).getWidth() - ConvenientFunction
								.getTextWidth(g, skill_preset[i].name, 48)) / 2)
								+ 97, 484 + (i % 5) * 206, color_yellow, 48, 255);
						Animator.addMassage(skill_preset[i].explanation, 270,
								381 + (i % 5) * 206, color_yellow, 48, 255);
						Animator.addText(skill_preset[i].chain + " chains", 779,
								483 + (i % 5) * 206, color_yellow, 48, 255);
					}
				}
				for (i = 0; i < game.gd.active_skill.length; i++) {
					if (game.gd.active_skill[i] > 0) {
						Animator.addPix(
								skill_preset[game.gd.active_skill[i] - 1].pix,
								((272 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getWidth()) / 2)
										+ i
										* 272,
								((160 - Assets.returnPhoto(skill_preset[game.gd.active_skill[i] - 1].pix)
										.getHeight()) / 2) + 1549, 1, 255);
						Animator.addText(
								skill_preset[game.gd.active_skill[i] - 1].name
										+ " "
										+ skill_preset[game.gd.active_skill[i] - 1].chain,
								((272 - ConvenientFunction
										.getTextWidth(
												g,
												skill_preset[game.gd.active_skill[i] - 1].name
														+ " "
														+ skill_preset[game.gd.active_skill[i] - 1].chain,
												36)) / 2)
										+ i
										* 272,
								1722, color_yellow, 36, 255);
					}
				}
				// The removed slot is already 0, so the slot loop above skips it; its icon is
				// drawn here with a push-and-vanish animation at its old position.
				if (sub_settings_mode == 4) {
					Animator.addPixPushedVanishAnim(
							skill_preset[deleted_active_skill - 1].pix,
							((272 - Assets
									.returnPhoto(skill_preset[deleted_active_skill - 1].pix)
									.getWidth()) / 2)
									+ deleted_active_skill_index * 272,
							((160 - Assets
									.returnPhoto(skill_preset[deleted_active_skill - 1].pix)
									.getHeight()) / 2) + 1549, 1, 255, 300);
					Animator.addText(
							skill_preset[deleted_active_skill - 1].name
									+ " "
									+ skill_preset[deleted_active_skill - 1].chain,
							((272 - ConvenientFunction
									.getTextWidth(
											g,
											skill_preset[deleted_active_skill - 1].name
													+ " "
													+ skill_preset[deleted_active_skill - 1].chain,
											36)) / 2)
									+ deleted_active_skill_index * 272, 1722,
							color_yellow, 36, 255);
				}
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				// Every sub-state except 0 returns to the idle state; 0 changes the game mode to
				// next_mode.
				switch (sub_settings_mode) {
				case 0:
					ConvenientFunction.changeGameMode(next_mode);
					break;
				case 1:
					ConvenientFunction.changeSettingsMode(1);
					break;
				case 2:
					ConvenientFunction.changeSettingsMode(1);
					break;
				case 3:
					ConvenientFunction.changeSettingsMode(1);
					break;
				case 4:
					ConvenientFunction.changeSettingsMode(1);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		g.drawClearRect(0, 1750, 1080, 170, Color.BLACK, 255); // 残像とり用 下の黒枠
	}

	/**
	 * Guided tutorial, reached from the first Play press. It shows the relation between the three
	 * symbol kinds, then deletion and chains, then spending chains on a skill, and ends by
	 * starting a game.
	 */
	public void tutorial() {
		switch (tutorial_mode) {
		// State 0: heading and first rule fade in; the bottom row shows id 61 next to two id 66
		// symbols. After 500 ms the tutorial moves to state 1.
		case 0:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addTextFadeInAnim("Tutorial", ConvenientFunction
						.calcTextCenter(g, "Tutorial", 120), 227,
						ConvenientFunction.calcTextCenter(g, "Tutorial", 120),
						237, color_yellow, 120, 255, 500);
				Animator.addTextFadeInAnim("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 326,
						ConvenientFunction.calcTextCenter(g, "各シンボル間の関係", 64),
						336, color_yellow, 64, 255, 500);
				Animator.addPixFadeInAnim(61, ConvenientFunction.calcPixCenter(
						g, Assets.returnPhoto(61)), 583, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 593, 1,
						255, 500);
				Animator.addPixFadeInAnim(68, 435, 739, 435, 749, 1, 255, 500);
				Animator.addPixFadeInAnim(66, 361, 871, 361, 881, 1, 255, 500);
				Animator.addTextFadeInAnim("火は草を燃やす", ConvenientFunction
						.calcTextCenter(g, "火は草を燃やす", 64), 1198,
						ConvenientFunction.calcTextCenter(g, "火は草を燃やす", 64),
						1208, color_yellow, 64, 255, 500);
				Animator.addPixFadeInAnim(61, 337, 1312, 337, 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(66, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(66)), 1312,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(66)), 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(66, 684, 1312, 684, 1322, 1, 255, 500);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeTutorialMode(1);
			}
			break;
		// State 1: the same scene, with the first bottom symbol blinking over a 2000 ms cycle; the
		// tutorial waits for a tap on it.
		case 1:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 881, 1, 255);
				Animator.addText("火は草を燃やす", ConvenientFunction.calcTextCenter(g,
						"火は草を燃やす", 64), 1208, color_yellow, 64, 255);
				Animator.addPixContinueFadeInOutAnim(61, 337, 1322, 1, 255,
						2000);
				Animator.addPix(66, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(66)), 1322, 1, 255);
				Animator.addPix(66, 684, 1322, 1, 255);
			}
			anim(g);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// Hit box around the blinking symbol (x 315 to 414, y 1281 to 1397); the tap
					// plays the vanish sound and moves to the clear step.
					if (inBounds(event, 314, 1280, 102, 119)) {
						Assets.vanish_se.play(1);
						ConvenientFunction.changeTutorialMode(2);
					}
				}
			}
			break;
		// State 2: all three bottom symbols play the push-and-vanish animation, shown with id 61,
		// then after 1000 ms the next rule fades in.
		case 2:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addText("火は草を燃やす", ConvenientFunction.calcTextCenter(g,
						"火は草を燃やす", 64), 1208, color_yellow, 64, 255);

				Animator.addPixPushedVanishAnim(61, 337, 1322, 1, 255, 300);
				Animator.addPixPushedVanishAnim(61, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 1322, 1,
						255, 300);
				Animator.addPixPushedVanishAnim(61, 684, 1322, 1, 255, 300);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeTutorialMode(3);
			}
			break;
		// State 3: the second rule's diagram and caption fade in; the bottom row is now one id 66
		// next to two id 71 symbols.
		case 3:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPixFadeInAnim(69, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(69)), 893,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(69)), 903, 1, 255, 500);
				Animator.addPixFadeInAnim(71, 719
						- Assets.returnPhoto(71).getWidth(), 871, 719
						- Assets.returnPhoto(71).getWidth(), 881, 1, 255, 500);
				Animator.addTextFadeInAnim("草は水を吸収する",
						ConvenientFunction.calcTextCenter(g, "草は水を吸収する", 64),
						1198, ConvenientFunction.calcTextCenter(g, "草は水を吸収する",
								64), 1208, color_yellow, 64, 255, 500);
				Animator.addPixFadeInAnim(66, 337, 1312, 337, 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(71, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(71)), 1312,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(71)), 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(71, 684, 1312, 684, 1322, 1, 255, 500);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeTutorialMode(4);
			}
			break;
		// State 4: waits for a tap on the blinking left symbol, in the same way as state 1, with a
		// slightly narrower hit box.
		case 4:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPix(69, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(69)), 903, 1, 255);
				Animator.addPix(71,
						719 - Assets.returnPhoto(71).getWidth(), 871 + 10, 1,
						255);
				Animator.addText("草は水を吸収する", ConvenientFunction.calcTextCenter(
						g, "草は水を吸収する", 64), 1208, color_yellow, 64, 255);
				Animator.addPixContinueFadeInOutAnim(66, 337, 1322, 1, 255,
						2000);
				Animator.addPix(71,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(71)), 1322, 1, 255);
				Animator.addPix(71, 684, 1322, 1, 255);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, 314, 1310, 72, 119)) {
						Assets.vanish_se.play(1);
						ConvenientFunction.changeTutorialMode(5);
					}
				}
			}
			break;
		// State 5: the three bottom symbols vanish, then after 1000 ms the third rule follows.
		case 5:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPix(69, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(69)), 903, 1, 255);
				Animator.addPix(71, 719 - Assets.returnPhoto(71).getWidth(),
						871 + 10, 1, 255);
				Animator.addText("草は水を吸収する", ConvenientFunction.calcTextCenter(
						g, "草は水を吸収する", 64), 1208, color_yellow, 64, 255);

				Animator.addPixPushedVanishAnim(66, 337, 1322, 1, 255, 300);
				Animator.addPixPushedVanishAnim(66, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(71)), 1322, 1,
						255, 300);
				Animator.addPixPushedVanishAnim(66, 684, 1322, 1, 255, 300);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeTutorialMode(6);
			}
			break;
		// State 6: the third rule's arrow and caption fade in; the bottom row is one id 71 next to
		// two id 61 symbols.
		case 6:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPix(69, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(69)), 903, 1, 255);
				Animator.addPix(71, 719 - Assets.returnPhoto(71).getWidth(),
						871 + 10, 1, 255);
				Animator.addPixFadeInAnim(70, 645
						- Assets.returnPhoto(70).getWidth(), 739, 645
						- Assets.returnPhoto(70).getWidth(), 749, 1, 255, 500);
				Animator.addTextFadeInAnim("水は火を消す", ConvenientFunction
						.calcTextCenter(g, "水は火を消す", 64), 1198,
						ConvenientFunction.calcTextCenter(g, "水は火を消す", 64),
						1208, color_yellow, 64, 255, 500);
				Animator.addPixFadeInAnim(71, 337, 1312, 337, 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(61, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 1312,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(61)), 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(61, 684, 1312, 684, 1322, 1, 255, 500);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeTutorialMode(7);
			}
			break;
		// State 7: waits for a tap on the blinking left symbol to show the third clear.
		case 7:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPix(69, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(69)), 903, 1, 255);
				Animator.addPix(71, 719 - Assets.returnPhoto(71).getWidth(),
						871 + 10, 1, 255);
				Animator.addPix(70, 645
						- Assets.returnPhoto(70).getWidth(), 749, 1, 255);
				Animator.addText("水は火を消す", ConvenientFunction.calcTextCenter(
						g, "水は火を消す", 64), 1208, color_yellow, 64, 255);
				Animator.addPixContinueFadeInOutAnim(71, 337, 1322, 1, 255,
						2000);
				Animator.addPix(61, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 1322, 1,
						255);
				Animator.addPix(61, 684, 1322, 1, 255);
			}
			anim(g);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, 314, 1310, 72, 119)) {
						Assets.vanish_se.play(1);
						ConvenientFunction.changeTutorialMode(8);
					}
				}
			}
			break;
		// State 8: the three bottom symbols vanish, then after 1000 ms the chain section starts.
		case 8:
			if (first_time) {
				first_time = false;

				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("各シンボル間の関係", ConvenientFunction
						.calcTextCenter(g, "各シンボル間の関係", 64), 336,
						color_yellow, 64, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(61)), 593, 1, 255);
				Animator.addPix(68, 435, 749, 1, 255);
				Animator.addPix(66, 361, 871 + 10, 1, 255);
				Animator.addPix(69, ConvenientFunction.calcPixCenter(g, Assets
						.returnPhoto(69)), 903, 1, 255);
				Animator.addPix(71, 719 - Assets.returnPhoto(71).getWidth(),
						871 + 10, 1, 255);
				Animator.addPix(70, 645
						- Assets.returnPhoto(70).getWidth(), 749, 1, 255);
				Animator.addText("水は火を消す", ConvenientFunction.calcTextCenter(
						g, "水は火を消す", 64), 1208, color_yellow, 64, 255);

				Animator.addPixPushedVanishAnim(71, 337, 1322, 1, 255, 300);
				Animator.addPixPushedVanishAnim(71, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 1322, 1,
						255, 300);
				Animator.addPixPushedVanishAnim(71, 684, 1322, 1, 255, 300);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeTutorialMode(9);
			}
			break;
		// State 9: the deletion and chain section fades in, with the rule that one deletion earns
		// one chain, a chain counter and a 3x3 sample board.
		case 9:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addTextFadeInAnim("消去とチェイン", ConvenientFunction
						.calcTextCenter(g, "消去とチェイン", 64), 326,
						ConvenientFunction.calcTextCenter(g, "消去とチェイン", 64),
						336, color_yellow, 64, 255, 500);
				Animator.addPixFadeInAnim(75, 397, 483, 397, 493, 1, 255, 500);
				Animator.addTextFadeInAnim("Chain", ConvenientFunction
						.calcTextCenter(g, "Chain", 48), 573, ConvenientFunction
						.calcTextCenter(g, "Chain", 48), 583, color_yellow, 48,
						255, 500);
				Animator.addTextFadeInAnim("1消去 = 1チェイン", ConvenientFunction
						.calcTextCenter(g, "1消去 = 1チェイン", 64), 988,
						ConvenientFunction.calcTextCenter(g, "1消去 = 1チェイン", 64),
						998, color_yellow, 64, 255, 500);
				// Shows the current score value as the counter; the count-up in state 11 changes
				// it.
				Animator.addTextFadeInAnim(Integer.toString(score),
						ConvenientFunction.calcTextCenter(g,
								Integer.toString(score), 100), 687,
						ConvenientFunction.calcTextCenter(g,
								Integer.toString(score), 100), 697,
						color_yellow, 100, 255, 500);
				
				Animator.addPixFadeInAnim(61, 357, 1136, 357, 1146, 1, 255, 500);
				Animator.addPixFadeInAnim(66, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(66)), 1312,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(66)), 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(61, 723
						- Assets.returnPhoto(61).getWidth(), 1312, 723
						- Assets.returnPhoto(61).getWidth(), 1322, 1, 255, 500);
				Animator.addPixFadeInAnim(71, 357, 1312, 357, 1322, 1, 255, 500);
				
				Animator.addPixFadeInAnim(71, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(71)), 1136,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(71)), 1146, 1, 255, 500);
				Animator.addPixFadeInAnim(61, 723
						- Assets.returnPhoto(61).getWidth(), 1136, 723
						- Assets.returnPhoto(61).getWidth(), 1146, 1, 255, 500);
				Animator.addPixFadeInAnim(61, 357, 1474, 357, 1484, 1, 255, 500);
				Animator.addPixFadeInAnim(61, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(61)), 1474,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(61)), 1484, 1, 255, 500);
				Animator.addPixFadeInAnim(71, 723
						- Assets.returnPhoto(71).getWidth(), 1474, 723
						- Assets.returnPhoto(71).getWidth(), 1484, 1, 255, 500);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeTutorialMode(10);
			}
			break;
		// State 10: the same sample board at rest, with its centre symbol blinking; the tutorial
		// waits for a tap on it.
		case 10:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("消去とチェイン", ConvenientFunction.calcTextCenter(
						g, "消去とチェイン", 64), 336, color_yellow, 64, 255);
				Animator.addPix(75, 397, 493, 1, 255);
				Animator.addText("Chain", ConvenientFunction
						.calcTextCenter(g, "Chain", 48), 583,
						color_yellow, 48, 255);
				Animator.addText("1消去 = 1チェイン", ConvenientFunction
						.calcTextCenter(g, "1消去 = 1チェイン", 64), 998,
						color_yellow, 64, 255);
				Animator.addText(Integer.toString(score),
						ConvenientFunction.calcTextCenter(g,
								Integer.toString(score), 100), 697,
						color_yellow, 100, 255);
				
				Animator.addPix(61, 357, 1146, 1, 255);
				Animator.addPix(66, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(66)), 1322, 1,
						255);
				Animator.addPix(61, 723
						- Assets.returnPhoto(61).getWidth(), 1322, 1, 255);
				Animator.addPix(71, 357, 1322, 1, 255);
				
				Animator.addPixContinueFadeInOutAnim(71, ConvenientFunction.calcPixCenter(g,Assets.returnPhoto(71)), 1146, 1, 255, 2000);
				Animator.addPix(61, 723 - Assets.returnPhoto(61).getWidth(), 1146, 1, 255);
				
				Animator.addPix(61, 357, 1484, 1, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets.returnPhoto(61)), 1484, 1, 255);
				Animator.addPix(71, 723 - Assets.returnPhoto(71).getWidth(), 1484, 1, 255);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeTutorialMode(10);
			}
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// Hit box around the blinking centre symbol (x 496 to 584, y 1151 to 1236).
					if (inBounds(event, 495, 1150, 91, 88)) {
						Assets.vanish_se.play(1);
						ConvenientFunction.changeTutorialMode(11);
					}
				}
			}
			break;
		// State 11: the tapped symbol and the matching symbols next to it on the sample board
		// vanish, and the counter counts up by the number cleared.
		case 11:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("消去とチェイン", ConvenientFunction.calcTextCenter(
						g, "消去とチェイン", 64), 336, color_yellow, 64, 255);
				Animator.addPix(75, 397, 493, 1, 255);
				Animator.addText("Chain", ConvenientFunction
						.calcTextCenter(g, "Chain", 48), 583,
						color_yellow, 48, 255);
				Animator.addText("1消去 = 1チェイン", ConvenientFunction
						.calcTextCenter(g, "1消去 = 1チェイン", 64), 998,
						color_yellow, 64, 255);
				
				Animator.addPixPushedVanishAnim(71, 357, 1146, 1, 255, 300);
				Animator.addPix(66, ConvenientFunction.calcPixCenter(g, Assets.returnPhoto(66)), 1322, 1, 255);
				Animator.addPixPushedVanishAnim(71, 723 - Assets.returnPhoto(71).getWidth(), 1322, 1, 255, 300);
				
				Animator.addPix(71, 357, 1322, 1, 255);
				Animator.addPixPushedVanishAnim(71, ConvenientFunction.calcPixCenter(g,Assets.returnPhoto(71)), 1146, 1, 255, 300);
				Animator.addPixPushedVanishAnim(71, 723 - Assets.returnPhoto(71).getWidth(), 1146, 1, 255, 300);
				
				Animator.addPix(61, 357, 1484, 1, 255);
				Animator.addPix(61, ConvenientFunction.calcPixCenter(g, Assets.returnPhoto(61)), 1484, 1, 255);
				Animator.addPix(71, 723 - Assets.returnPhoto(71).getWidth(), 1484, 1, 255);
				
				// Four cells were cleared, so 4 is counted in, one point each time more than 100
				// ms has passed, taking about half a second.
				score_add = 4;
				score_reduce_amount = 1;
				
				score_past_time = System.currentTimeMillis();
				past_time = System.currentTimeMillis();
			}
			anim(g);
			// The counter is drawn straight to the screen each frame, because its value changes
			// while the rest of the scene is fixed.
			g.drawClearText(Integer.toString(score),
					ConvenientFunction.calcTextCenter(g,
							Integer.toString(score), 100), 697,
					color_yellow, 100, 255);
			score_now_time = System.currentTimeMillis();
			if (score_now_time - score_past_time > 100) {
				score_past_time = System.currentTimeMillis();
				if (score_add > 0) {
					score += score_reduce_amount;
					score_add -= score_reduce_amount;
				}
			}
			now_time = System.currentTimeMillis();
			// More than 1000 ms after the clear, the skill section begins.
			if (now_time - past_time > 1000) {
				ConvenientFunction.changeTutorialMode(12);
			}
			break;
		// State 12: the skill section fades in with Time 10 and Chain 200 boxes and a skill icon
		// labelled with cost 200.
		case 12:
			if (first_time) {
				first_time = false;
				// Sample values, so that the cost of 200 can be paid exactly.
				time = 10;
				chain = 200;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction.calcTextCenter(
						g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addTextFadeInAnim("スキル", ConvenientFunction
						.calcTextCenter(g, "スキル", 64), 336, ConvenientFunction
						.calcTextCenter(g, "スキル", 64), 346, color_yellow, 64,
						255, 500);
				Animator.addPixFadeInAnim(75, 182, 519, 182, 529, 1, 255, 500);
				Animator.addPixFadeInAnim(75, 898
						- Assets.returnPhoto(75).getWidth(), 519, 898
						- Assets.returnPhoto(75).getWidth(), 529, 1, 255, 500);
				Animator.addTextFadeInAnim("Time",
						273, 607, 273, 617, color_yellow, 48,
						255, 500);
				Animator.addTextFadeInAnim("Chain", 684, 607, 684, 617,
						color_yellow, 48, 255, 500);
				Animator.addTextFadeInAnim("チェインを消費してスキルを発動",
						ConvenientFunction.calcTextCenter(g, "チェインを消費してスキルを発動",
								64), 996, ConvenientFunction.calcTextCenter(g,
								"チェインを消費してスキルを発動", 64), 1006, color_yellow, 64,
						255, 500);
				// Centres the value inside the box picture 75, whose left edge is x 182; the chain
				// box's right edge is x 898.
				Animator.addTextFadeInAnim(Integer.toString(time),
						(Assets.returnPhoto(75).getWidth() - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 100)) / 2 + 182,
						734,
						(Assets.returnPhoto(75).getWidth() - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 100)) / 2 + 182,
						744, color_yellow, 100, 255, 500);
				Animator.addTextFadeInAnim(Integer.toString(chain), 898
						- Assets.returnPhoto(75).getWidth()
						+ (Assets.returnPhoto(75).getWidth() - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 100)) / 2,
						734, 898 - Assets.returnPhoto(75).getWidth()
								+ (Assets.returnPhoto(75).getWidth() - ConvenientFunction
										.getTextWidth(g, Integer.toString(chain), 100)) / 2, 744, color_yellow, 100, 255, 500);
				Animator.addPixFadeInAnim(91, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(91)), 1147,
						ConvenientFunction.calcPixCenter(g, Assets
								.returnPhoto(91)), 1157, 1, 255, 500);
				Animator.addTextFadeInAnim("extend 200",
						ConvenientFunction.calcTextCenter(g, "extend 200", 48), 1317,
						ConvenientFunction.calcTextCenter(g, "extend 200", 48), 1327,
						color_yellow, 48, 255, 500);
				past_time = System.currentTimeMillis();
			}
			anim(g);
			now_time = System.currentTimeMillis();
			if (now_time - past_time > 500) {
				ConvenientFunction.changeTutorialMode(13);
			}
			break;
		// State 13: the same scene with the skill icon blinking; the tutorial waits for a tap on
		// it.
		case 13:
			if (first_time) {
				first_time = false;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction
						.calcTextCenter(g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("スキル", ConvenientFunction
						.calcTextCenter(g, "スキル", 64), 346, color_yellow,
						64, 255);
				Animator.addPix(75, 182, 529, 1, 255);
				Animator.addPix(75, 898 - Assets.returnPhoto(75).getWidth(), 529, 1, 255);
				Animator.addText("Time", 273, 617, color_yellow, 48, 255);
				Animator.addText("Chain", 684, 617, color_yellow, 48, 255);
				Animator.addText("チェインを消費してスキルを発動",
						ConvenientFunction.calcTextCenter(g, "チェインを消費してスキルを発動",
								64), 1006, color_yellow, 64, 255);
				Animator.addText(Integer.toString(time),
						(Assets.returnPhoto(75).getWidth() - ConvenientFunction
								.getTextWidth(g, Integer.toString(time), 100)) / 2 + 182,
						744, color_yellow, 100, 255);
				Animator.addText(Integer.toString(chain), 898
						- Assets.returnPhoto(75).getWidth()
						+ (Assets.returnPhoto(75).getWidth() - ConvenientFunction
								.getTextWidth(g, Integer.toString(chain), 100)) / 2,
						744, color_yellow, 100, 255);
				Animator.addPixContinueFadeInOutAnim(91, ConvenientFunction
						.calcPixCenter(g, Assets.returnPhoto(91)), 1157, 1, 255, 2000);
				Animator.addText("extend 200",
						ConvenientFunction.calcTextCenter(g, "extend 200", 48), 1327,
						color_yellow, 48, 255);
			}
			anim(g);
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					Log.d(""+event.x,""+event.y);
					Log.d("testx"+test_x,"testy"+test_y);
					if(inBounds(event,0,0,20,20)){
						test_x--;
					}
					if(inBounds(event,20,0,20,20)){
						test_x++;
					}
					if(inBounds(event,0,20,20,20)){
						test_y--;
					}
					if(inBounds(event,0,36,20,20)){
						test_y++;
					}
					 // Hit box around the blinking skill icon (x 411 to 668, y 1125 to 1382).
					 if (inBounds(event, 410, 1124, 260, 260)) {
						Assets.click.play(1);
						ConvenientFunction.changeTutorialMode(14);
					}
				}
			}
			break;
		// State 14: the icon is shown pushed, chain drops to 0 as the cost is paid, and time
		// counts up by 10. After 1500 ms the real game starts.
		case 14:
			if (first_time) {
				first_time = false;
				chain=0;
				Animator.addPix(0, 0, 0, 1, 255);
				Animator.addText("Tutorial", ConvenientFunction
						.calcTextCenter(g, "Tutorial", 120), 237, color_yellow, 120, 255);
				Animator.addText("スキル", ConvenientFunction
						.calcTextCenter(g, "スキル", 64), 346, color_yellow,
						64, 255);
				Animator.addPix(75, 182, 529, 1, 255);
				Animator.addPix(75, 898 - Assets.returnPhoto(75).getWidth(), 529, 1, 255);
				Animator.addText("Time", 273, 617, color_yellow, 48, 255);
				Animator.addText("Chain", 684, 617, color_yellow, 48, 255);
				Animator.addText("チェインを消費してスキルを発動",
						ConvenientFunction.calcTextCenter(g, "チェインを消費してスキルを発動",
								64), 1006, color_yellow, 64, 255);
				
				
				Animator.addPixPushedAnim(91, ConvenientFunction.calcPixCenter(g, Assets.returnPhoto(91)), 1157, 1, 255, 500);
				Animator.addText("extend 200", ConvenientFunction.calcTextCenter(g, "extend 200", 48), 1327, color_yellow, 48, 255);
				
				// Adds 10 seconds one at a time, each step needing more than 100 ms since the last
				// one.
				time_add = 10;
				time_reduce_amount = 1;
				
				past_time = System.currentTimeMillis();
			}
			anim(g);
			// Both values are drawn straight to the screen each frame so the count-up shows.
			g.drawClearText(Integer.toString(time),
					(Assets.returnPhoto(75).getWidth() - ConvenientFunction
							.getTextWidth(g, Integer.toString(time), 100)) / 2 + 182,
					744, color_yellow, 100, 255);
			g.drawClearText(Integer.toString(chain), 898
					- Assets.returnPhoto(75).getWidth()
					+ (Assets.returnPhoto(75).getWidth() - ConvenientFunction
							.getTextWidth(g, Integer.toString(chain), 100)) / 2,
					744, color_yellow, 100, 255);
			// score_past_time is not reset on entering this state, so the first step can happen on
			// the first frame.
			score_now_time = System.currentTimeMillis();
			if (score_now_time - score_past_time > 100) {
				score_past_time = System.currentTimeMillis();
				if (time_add > 0) {
					time += time_reduce_amount;
					time_add -= time_reduce_amount;
				}
			}
			now_time = System.currentTimeMillis();
			// The tutorial ends by switching to the game mode.
			if (now_time - past_time > 1500) {
				ConvenientFunction.changeGameMode(2);
			}
			break;
		default:
			break;
		}
		g.drawClearRect(0, 1750, 1080, 170, Color.BLACK, 255); // 残像とり用 下の黒枠
	}

	/**
	 * Draws one frame of everything queued, in layers: the anim_list queue, then the board
	 * symbols, then the per-cell clear animations, then (in the live game) the floating labels,
	 * counters and skill overlays. Later layers paint over earlier ones. It also recomputes
	 * delete_anim_finished.
	 */
	public static void anim(Graphics g) {
		for (temp = 0; temp < anim_list.length; temp++) {
			if (anim_list[temp] != null) {
				// The type code picks the Animator draw routine for each entry; codes with no case
				// are skipped without drawing.
				switch (anim_list[temp].type) {
				case 0:
					Animator.drawText(g, anim_list[temp]);
					break;
				case 1:
					Animator.drawPix(g, anim_list[temp]);
					break;
				case 2:
					Animator.drawTextAnim(g, anim_list[temp]);
					break;
				case 3:
					Animator.drawPixAnim(g, anim_list[temp]);
					break;
				case 4:
					Animator.drawTextFadeInAnim(g, anim_list[temp]);
					break;
				case 5:
					Animator.drawPixFadeInAnim(g, anim_list[temp]);
					break;
				// Vanish effects are the only queue entries this loop removes, setting the slot to
				// null once the draw call returns 1.
				case 300:
					if (Animator.drawVanishAnim(g, anim_list[temp]) == 1) {
						anim_list[temp] = null;
					}
					break;
				case 100:
					Animator.drawMassage(g, anim_list[temp]);
					break;
				case 200:
					Animator.drawMassageFadeInAnim(g, anim_list[temp]);
					break;
				case 31:
					Animator.drawPixContinueFadeInOutAnim(g, anim_list[temp]);
					break;
				case 21:
					Animator.drawPixPushedAnim(g, anim_list[temp]);
					break;
				case 20:
					Animator.drawTextPushedAnim(g, anim_list[temp]);
					break;
				case 41:
					Animator.drawPixPushedVanishAnim(g, anim_list[temp]);
					break;
				default:
					break;
				}
			}
		}
		// The board is drawn only in play states 0 to 3, so it disappears on the result screens.
		// Only symbols of type 1 are drawn.
		if (game_mode == 2
				&& (game_play_mode == 0 || game_play_mode == 1
						|| game_play_mode == 2 || game_play_mode == 3)) {
			for (temp = 0; temp < symbol_list.length; temp++) {
				for (temp2 = 0; temp2 < symbol_list.length; temp2++) {
					if (symbol_list[temp][temp2] != null) {
						switch (symbol_list[temp][temp2].type) {
						case 1:
							Animator.drawPix(g, symbol_list[temp][temp2]);
							break;
						default:
							break;
						}
					}
				}
			}
		}
		// The flag is assumed true, then cleared by any clear animation still running; entries
		// that report done are set to null at the same point.
		delete_anim_finished = true;
		for (temp = 0; temp < delete_anim_list.length; temp++) {
			for (temp2 = 0; temp2 < delete_anim_list.length; temp2++) {
				if (delete_anim_list[temp][temp2] != null) {
					switch (delete_anim_list[temp][temp2].type) {
					case 61:
						if (Animator.drawDeleteSymbolAnim(g,
								delete_anim_list[temp][temp2]) == 1) {
							delete_anim_list[temp][temp2] = null;
						} else {
							delete_anim_finished = false;
						}
						break;
					default:
						break;
					}
				}
			}
		}

		// These items exist only in the live game. A "+N" label is set to null when its fade-out
		// returns false; the counters and any running skill overlays are drawn last, above the
		// board.
		if (game_mode == 2 && game_play_mode == 2) {
			if (time_plus_anim != null) {
				if (!Animator.drawTextFadeOutAnim(g, time_plus_anim)) {
					time_plus_anim = null;
				}
			}
			if (score_plus_anim != null) {
				if (!Animator.drawTextFadeOutAnim(g, score_plus_anim)) {
					score_plus_anim = null;
				}
			}
			if (chain_plus_anim != null) {
				if (!Animator.drawTextFadeOutAnim(g, chain_plus_anim)) {
					chain_plus_anim = null;
				}
			}

			if (time_anim != null) {
				Animator.drawText(g, time_anim);
			}
			if (score_anim != null) {
				Animator.drawText(g, score_anim);
			}
			if (chain_anim != null) {
				Animator.drawText(g, chain_anim);
			}
			for (temp = 0; temp < using_skill.length; temp++) {
				if (using_skill_anim_list[temp] != null) {
					Animator.drawPixFadeInAnim(g, using_skill_anim_list[temp]);
				}
			}
		}
	}

	/**
	 * One step of a cascade for cell (x, y), the front of the queue. Neighbours whose id equals
	 * the weak id of the tapped symbol are queued, the cell's clear and vanish effects start, the
	 * cell is emptied, and the queue shifts left by one. For a tap on (2, 2) with matching
	 * neighbours (1, 2) and (2, 3), the queue becomes [(1, 2), (2, 3)] and continue_chain becomes
	 * 1.
	 */
	public static void deleteSymbol(Graphics g, int x, int y) {
		// Left neighbour. The match is against the tapped symbol's weak id, not this cell's own
		// id, so a cascade spreads only through cells of that one id.
		if (x - 1 >= 0 && symbol_list[x - 1][y] != null
				&& symbol_list[x - 1][y].pix == ConvenientFunction
						.returnWeakSymbol(first_deleted_symbol_pix)) {
			// Scans the queued entries; if the loop reaches delete_point_num without a match, the
			// cell is new and is added at the back.
			for (temp = 0; temp < delete_point_num; temp++) {
				if (delete_point[temp][0] == x - 1 && delete_point[temp][1] == y) {
					break;
				}
			}
			if (temp == delete_point_num) {
				delete_point_num++;
				delete_point[delete_point_num - 1][0] = x - 1;
				delete_point[delete_point_num - 1][1] = y;
			}
		}
		// Right, upper and lower neighbours use the same rule; bounds checks keep edge cells from
		// reading outside the board.
		if (x + 1 < symbol_list.length && symbol_list[x + 1][y] != null
				&& symbol_list[x + 1][y].pix == ConvenientFunction
						.returnWeakSymbol(first_deleted_symbol_pix)) {
			for (temp = 0; temp < delete_point_num; temp++) {
				if (delete_point[temp][0] == x + 1 && delete_point[temp][1] == y) {
					break;
				}
			}
			if (temp == delete_point_num) {
				delete_point_num++;
				delete_point[delete_point_num - 1][0] = x + 1;
				delete_point[delete_point_num - 1][1] = y;
			}
		}
		if (y - 1 >= 0 && symbol_list[x][y - 1] != null
				&& symbol_list[x][y - 1].pix == ConvenientFunction
						.returnWeakSymbol(first_deleted_symbol_pix)) {
			for (temp = 0; temp < delete_point_num; temp++) {
				if (delete_point[temp][0] == x && delete_point[temp][1] == y - 1) {
					break;
				}
			}
			if (temp == delete_point_num) {
				delete_point_num++;
				delete_point[delete_point_num - 1][0] = x;
				delete_point[delete_point_num - 1][1] = y - 1;
			}
		}
		if (y + 1 < symbol_list.length && symbol_list[x][y + 1] != null
				&& symbol_list[x][y + 1].pix == ConvenientFunction
						.returnWeakSymbol(first_deleted_symbol_pix)) {
			for (temp = 0; temp < delete_point_num; temp++) {
				if (delete_point[temp][0] == x && delete_point[temp][1] == y + 1) {
					break;
				}
			}
			if (temp == delete_point_num) {
				delete_point_num++;
				delete_point[delete_point_num - 1][0] = x;
				delete_point[delete_point_num - 1][1] = y + 1;
			}
		}
		// The delete animation is stored per cell. anim() ran before this tick, so the flag drops
		// here; anim() then keeps delete_anim_finished false until the entry reports done and is
		// nulled, which stops play() from scoring and refilling mid-animation.
		delete_anim_list[x][y] = Animator.addDeleteAnim(
				first_deleted_symbol_pix, x, y);
		delete_anim_finished = false;
		// The vanish effect is chosen by the tapped symbol's id, so every cell in one cascade
		// shows the same effect; other ids get no vanish effect.
		switch (first_deleted_symbol_pix) {
		case 61:
			Animator.addVanishAnim(79, x, y);
			break;
		case 66:
			Animator.addVanishAnim(80, x, y);
			break;
		case 71:
			Animator.addVanishAnim(81, x, y);
			break;
		default:
			break;
		}
		// The cell is emptied before the shift, so later steps cannot queue it again. The shift
		// copies every row down by one over the whole array, which drops the front entry.
		symbol_list[x][y] = null;
		for (temp = 0; temp < delete_point.length - 1; temp++) {
			delete_point[temp][0] = delete_point[temp + 1][0];
			delete_point[temp][1] = delete_point[temp + 1][1];
		}
		delete_point_num--;
		// Each cleared cell adds one to the cascade size used for scoring.
		continue_chain++;
		Assets.vanish_se.play(1);
	}

	/**
	 * Refills the board after a cascade. Every empty cell except the tapped one gets a new symbol,
	 * then the tapped cell gets a copy of its left neighbour, or its right neighbour in column 0.
	 */
	public static void addSymbol(Game game) {
		for (temp = 0; temp < symbol_list.length; temp++) {
			for (temp2 = 0; temp2 < symbol_list.length; temp2++) {
				// The tapped cell is skipped here on purpose; it is filled afterwards from a
				// neighbour.
				if (symbol_list[temp][temp2] == null
						&& (temp != first_deleted_symbol_x || temp2 != first_deleted_symbol_y)) {
					symbol_list[temp][temp2] = Animator.addSymbol(game, temp,
							temp2);
				}
			}
		}
		// The neighbour is read after the refill, so even a neighbour cleared in the cascade holds
		// a symbol by now. A tap on (3, 4) copies (2, 4); a tap on (0, 2) copies (1, 2).
		if (first_deleted_symbol_x > 0) {
			symbol_list[first_deleted_symbol_x][first_deleted_symbol_y] = Animator
					.addSameSymbol(
							symbol_list[first_deleted_symbol_x - 1][first_deleted_symbol_y].pix,
							first_deleted_symbol_x, first_deleted_symbol_y);
		} else {
			symbol_list[first_deleted_symbol_x][first_deleted_symbol_y] = Animator
					.addSameSymbol(
							symbol_list[first_deleted_symbol_x + 1][first_deleted_symbol_y].pix,
							first_deleted_symbol_x, first_deleted_symbol_y);
		}
	}

	/**
	 * Strict test on all four edges: inBounds(e, 71, 1379, 310, 226) accepts x 72 to 379 and y
	 * 1380 to 1603. The outermost pixel rows and columns of each box do not count.
	 */
	public static boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Loads the images and sounds the given game_mode draws or plays. The launch state has no case
	 * here and loads nothing.
	 */
	public static void loadAssets(Game game, Graphics g) {
		switch (game_mode) {
		case 1:
			Assets.background = g.newPixmap("ui/title/background.png", Graphics.PixmapFormat.ARGB4444);
			Assets.game_controller = g.newPixmap("ui/title/games_controller.png", Graphics.PixmapFormat.ARGB4444);
			Assets.human = g.newPixmap("ui/title/human.png", Graphics.PixmapFormat.ARGB4444);
			Assets.leaderboard = g.newPixmap("ui/title/leaderboard.png", Graphics.PixmapFormat.ARGB4444);
			Assets.play = g.newPixmap("ui/title/play.png", Graphics.PixmapFormat.ARGB4444);
			Assets.settings = g.newPixmap("ui/title/settings.png", Graphics.PixmapFormat.ARGB4444);
			Assets.three_button = g.newPixmap("ui/title/three_button.png", Graphics.PixmapFormat.ARGB4444);
			Assets.title_logo = g.newPixmap("ui/title/title_logo.png", Graphics.PixmapFormat.ARGB4444);
			Assets.title_symbols = g.newPixmap("ui/title/title_symbols.png", Graphics.PixmapFormat.ARGB4444);
			Assets.title_upframe = g.newPixmap("ui/title/title_upframe.png", Graphics.PixmapFormat.ARGB4444);
			Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
			break;
		case 2:
			Assets.background = g.newPixmap("ui/title/background.png", Graphics.PixmapFormat.ARGB4444);
			Assets.active_skill = g.newPixmap("ui/settings/active_skill.png", Graphics.PixmapFormat.ARGB4444);
			Assets.docu = g.newPixmap("ui/gameplay/docu.png", Graphics.PixmapFormat.ARGB4444);
			Assets.fire = g.newPixmap("ui/gameplay/fire.png", Graphics.PixmapFormat.ARGB4444);
			Assets.game_score = g.newPixmap("ui/gameplay/game_scoreboard.png", Graphics.PixmapFormat.ARGB4444);
			Assets.game_upframe = g.newPixmap("ui/gameplay/game_upframe.png", Graphics.PixmapFormat.ARGB4444);
			Assets.grid = g.newPixmap("ui/gameplay/grid.png", Graphics.PixmapFormat.ARGB4444);
			Assets.highscore = g.newPixmap("ui/gameplay/highscore.png", Graphics.PixmapFormat.ARGB4444);
			Assets.leaf = g.newPixmap("ui/gameplay/leaf.png", Graphics.PixmapFormat.ARGB4444);
			Assets.playmode = g.newPixmap("ui/gameplay/playmode.png", Graphics.PixmapFormat.ARGB4444);
			Assets.water = g.newPixmap("ui/gameplay/water.png", Graphics.PixmapFormat.ARGB4444);
			Assets.replay_btn = g.newPixmap("ui/gameplay/replay_btn.png", Graphics.PixmapFormat.ARGB4444);
			Assets.title_btn = g.newPixmap("ui/gameplay/title_btn.png", Graphics.PixmapFormat.ARGB4444);
			Assets.score_box = g.newPixmap("ui/gameplay/score_box.png", Graphics.PixmapFormat.ARGB4444);
			Assets.button = g.newPixmap("ui/skill_icon/button.png", Graphics.PixmapFormat.ARGB4444);
			Assets.play = g.newPixmap("ui/title/play.png", Graphics.PixmapFormat.ARGB4444);
			Assets.undo = g.newPixmap("ui/settings/undo.png", Graphics.PixmapFormat.ARGB4444);
			Assets.vanish = g.newPixmap("ui/gameplay/vanish.png", Graphics.PixmapFormat.ARGB4444);
			Assets.selected_skill = g.newPixmap("ui/gameplay/selected_skill.png", Graphics.PixmapFormat.ARGB4444);
			Assets.vanish_fire = g.newPixmap("ui/gameplay/vanish_fire.png", Graphics.PixmapFormat.ARGB4444);
			Assets.vanish_leaf = g.newPixmap("ui/gameplay/vanish_leaf.png", Graphics.PixmapFormat.ARGB4444);
			Assets.vanish_water = g.newPixmap("ui/gameplay/vanish_water.png", Graphics.PixmapFormat.ARGB4444);
			Assets.fire_up = g.newPixmap("ui/gameplay/fire_up.png", Graphics.PixmapFormat.ARGB4444);
			Assets.leaf_up = g.newPixmap("ui/gameplay/leaf_up.png", Graphics.PixmapFormat.ARGB4444);
			Assets.water_up = g.newPixmap("ui/gameplay/water_up.png", Graphics.PixmapFormat.ARGB4444);

			// In play mode, only the icons of equipped skills are loaded. Ids 1 and 2 share the
			// extend icon and ids 3 and 4 the chain icon; ids with no case load nothing.
			for (temp = 0; temp < game.gd.active_skill.length; temp++) {
				if (game.gd.active_skill[temp] > 0) {
					switch (game.gd.active_skill[temp]) {
					case 1:
						Assets.extend = g.newPixmap("ui/skill_icon/extend.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 2:
						Assets.extend = g.newPixmap("ui/skill_icon/extend.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 3:
						Assets.chain = g.newPixmap("ui/skill_icon/chain.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 4:
						Assets.chain = g.newPixmap("ui/skill_icon/chain.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 5:
						Assets.boost_f = g.newPixmap("ui/skill_icon/boost_f.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 6:
						Assets.boost_l = g.newPixmap("ui/skill_icon/boost_l.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 7:
						Assets.boost_w = g.newPixmap("ui/skill_icon/boost_w.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 8:
						Assets.boost = g.newPixmap("ui/skill_icon/boost.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 12:
						Assets.block_f = g.newPixmap("ui/skill_icon/block_f.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 13:
						Assets.block_l = g.newPixmap("ui/skill_icon/block_l.png", Graphics.PixmapFormat.ARGB4444);
						break;
					case 14:
						Assets.block_w = g.newPixmap("ui/skill_icon/block_w.png", Graphics.PixmapFormat.ARGB4444);
						break;
					default:
						break;
					}
				}
			}
			// The looping music is created and started here at half volume; live-game state 2
			// calls play() on it again when it begins.
			Assets.bgm = game.getAudio().newMusic("chess.mp3");
			Assets.bgm.setLooping(true);
			Assets.bgm.setVolume(0.5f);
			Assets.bgm.play();
			Assets.vanish_se = game.getAudio().newSound("se_maoudamashii_element_water08.ogg");
			Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
			break;
		case 4:
			Assets.docu = g.newPixmap("ui/gameplay/docu.png", Graphics.PixmapFormat.ARGB4444);
			Assets.active_skill = g.newPixmap("ui/settings/active_skill.png", Graphics.PixmapFormat.ARGB4444);
			Assets.suitscase = g.newPixmap("ui/settings/case.png", Graphics.PixmapFormat.ARGB4444);
			Assets.left = g.newPixmap("ui/settings/left.png", Graphics.PixmapFormat.ARGB4444);
			Assets.right = g.newPixmap("ui/settings/right.png", Graphics.PixmapFormat.ARGB4444);
			Assets.settings_background = g.newPixmap("ui/settings/settings_background.png", Graphics.PixmapFormat.ARGB4444);
			Assets.settings_upframe = g.newPixmap("ui/settings/settings_upframe.png", Graphics.PixmapFormat.ARGB4444);
			Assets.undo = g.newPixmap("ui/settings/undo.png", Graphics.PixmapFormat.ARGB4444);

			Assets.extend = g.newPixmap("ui/skill_icon/extend.png", Graphics.PixmapFormat.ARGB4444);
			Assets.extend_plus = g.newPixmap("ui/skill_icon/extend_plus.png", Graphics.PixmapFormat.ARGB4444);
			Assets.chain = g.newPixmap("ui/skill_icon/chain.png", Graphics.PixmapFormat.ARGB4444);
			Assets.chain_plus = g.newPixmap("ui/skill_icon/chain_plus.png", Graphics.PixmapFormat.ARGB4444);
			Assets.boost_f = g.newPixmap("ui/skill_icon/boost_f.png", Graphics.PixmapFormat.ARGB4444);
			Assets.boost_l = g.newPixmap("ui/skill_icon/boost_l.png", Graphics.PixmapFormat.ARGB4444);
			Assets.boost_w = g.newPixmap("ui/skill_icon/boost_w.png", Graphics.PixmapFormat.ARGB4444);
			Assets.boost = g.newPixmap("ui/skill_icon/boost.png", Graphics.PixmapFormat.ARGB4444);
			Assets.fire = g.newPixmap("ui/gameplay/fire.png", Graphics.PixmapFormat.ARGB4444);
			Assets.leaf = g.newPixmap("ui/gameplay/leaf.png", Graphics.PixmapFormat.ARGB4444);
			Assets.water = g.newPixmap("ui/gameplay/water.png", Graphics.PixmapFormat.ARGB4444);
			Assets.block_f = g.newPixmap("ui/skill_icon/block_f.png", Graphics.PixmapFormat.ARGB4444);
			Assets.block_l = g.newPixmap("ui/skill_icon/block_l.png", Graphics.PixmapFormat.ARGB4444);
			Assets.block_w = g.newPixmap("ui/skill_icon/block_w.png", Graphics.PixmapFormat.ARGB4444);
			Assets.fire_up = g.newPixmap("ui/gameplay/fire_up.png", Graphics.PixmapFormat.ARGB4444);
			Assets.leaf_up = g.newPixmap("ui/gameplay/leaf_up.png", Graphics.PixmapFormat.ARGB4444);
			Assets.water_up = g.newPixmap("ui/gameplay/water_up.png", Graphics.PixmapFormat.ARGB4444);
			Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
			break;
		case 5:
			Assets.background = g.newPixmap("ui/title/background.png", Graphics.PixmapFormat.ARGB4444);
			Assets.tuto_down_arrow = g.newPixmap("ui/gameplay/tuto_down_arrow.png", Graphics.PixmapFormat.ARGB4444);
			Assets.tuto_right_arrow = g.newPixmap("ui/gameplay/tuto_right_arrow.png", Graphics.PixmapFormat.ARGB4444);
			Assets.tuto_up_arrow = g.newPixmap("ui/gameplay/tuto_up_arrow.png", Graphics.PixmapFormat.ARGB4444);
			Assets.fire = g.newPixmap("ui/gameplay/fire.png",Graphics.PixmapFormat.ARGB4444);
			Assets.water = g.newPixmap("ui/gameplay/water.png",Graphics.PixmapFormat.ARGB4444);
			Assets.leaf = g.newPixmap("ui/gameplay/leaf.png",Graphics.PixmapFormat.ARGB4444);
			Assets.board = g.newPixmap("ui/gameplay/board.png",Graphics.PixmapFormat.ARGB4444);
			Assets.extend = g.newPixmap("ui/skill_icon/extend.png", Graphics.PixmapFormat.ARGB4444);
			Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
			Assets.vanish_se = game.getAudio().newSound("se_maoudamashii_element_water08.ogg");
			break;
		default:
			break;
		}
	}

	/**
	 * Releases the assets of pre_game_mode, mirroring loadAssets. Only the play mode calls
	 * dispose() on its sounds and music before setting them to null.
	 */
	public static void deleteAssets(Game game, Graphics g) {
		switch (pre_game_mode) {
		case 1:
			Assets.background = null;
			Assets.game_controller = null;
			Assets.human = null;
			Assets.leaderboard = null;
			Assets.play = null;
			Assets.settings = null;
			Assets.three_button = null;
			Assets.title_logo = null;
			Assets.title_symbols = null;
			Assets.title_upframe = null;
			Assets.click = null;
			break;
		case 2:
			Assets.background = null;
			Assets.active_skill = null;
			Assets.docu = null;
			Assets.fire = null;
			Assets.game_score = null;
			Assets.game_upframe = null;
			Assets.grid = null;
			Assets.highscore = null;
			Assets.leaf = null;
			Assets.playmode = null;
			Assets.water = null;
			Assets.replay_btn = null;
			Assets.title_btn = null;
			Assets.score_box = null;
			Assets.button = null;
			Assets.vanish = null;
			Assets.selected_skill = null;
			Assets.vanish_fire = null;
			Assets.vanish_leaf = null;
			Assets.vanish_water = null;
			Assets.fire_up = null;
			Assets.leaf_up = null;
			Assets.water_up = null;

			// Sets to null the icons of the skills equipped now, matching what loadAssets loaded
			// for the same ids.
			for (temp = 0; temp < game.gd.active_skill.length; temp++) {
				if (game.gd.active_skill[temp] > 0) {
					switch (game.gd.active_skill[temp]) {
					case 1:
						Assets.extend = null;
						break;
					case 2:
						Assets.extend = null;
						break;
					case 3:
						Assets.chain = null;
						break;
					case 4:
						Assets.chain = null;
						break;
					case 5:
						Assets.boost_f = null;
						break;
					case 6:
						Assets.boost_l = null;
						break;
					case 7:
						Assets.boost_w = null;
						break;
					case 8:
						Assets.boost = null;
						break;
					case 12:
						Assets.block_f = null;
						break;
					case 13:
						Assets.block_l = null;
						break;
					case 14:
						Assets.block_w = null;
						break;
					default:
						break;
					}
				}
			}
			Assets.bgm.dispose();
			Assets.click.dispose();
			Assets.vanish_se.dispose();
			Assets.bgm = null;
			Assets.click = null;
			Assets.vanish_se = null;
			break;
		case 4:
			Assets.docu = null;
			Assets.active_skill = null;
			Assets.suitscase = null;
			Assets.left = null;
			Assets.right = null;
			Assets.settings_background = null;
			Assets.settings_upframe = null;
			Assets.undo = null;
			
			Assets.extend = null;
			Assets.extend_plus = null;
			Assets.chain = null;
			Assets.chain_plus = null;
			Assets.boost_f = null;
			Assets.boost_l = null;
			Assets.boost_w = null;
			Assets.boost = null;
			Assets.fire = null;
			Assets.leaf = null;
			Assets.water = null;
			Assets.block_f = null;
			Assets.block_l = null;
			Assets.block_w = null;
			Assets.fire_up = null;
			Assets.leaf_up = null;
			Assets.water_up = null;
			Assets.click = null;
			break;
		case 5:
			Assets.background = null;
			Assets.tuto_down_arrow=null;
			Assets.tuto_right_arrow=null;
			Assets.tuto_up_arrow=null;
			Assets.fire = null;
			Assets.water = null;
			Assets.leaf = null;
			Assets.board = null;
			Assets.extend=null;
			Assets.click = null;
			Assets.vanish_se = null;
			break;
		default:
			break;
		}
	}

	/**
	 * Snapshots every static field of this screen, plus the shared statics of GameDataManager,
	 * Animator and ConvenientFunction, into a new TemporaryData. It then saves the temporary data
	 * and the game data, and pauses the music during play.
	 */
	@Override
	public void pause() {
		Log.d("pause", "");
		game.tm = new TemporaryData();
		game.tm.main_after_launch = after_launch;
		game.tm.main_i=i;
		game.tm.main_j=j;
		game.tm.main_k=k;
		game.tm.main_temp=temp;
		game.tm.main_temp2=temp2;
		game.tm.main_page=page;
		
		// clone() copies one array level only. The saved delete_point, symbol_list and
		// delete_anim_list still share their row arrays with the live fields, and the Animation
		// objects themselves are shared as well.
		game.tm.main_temp_array=temp_array.clone();
		
		game.tm.main_first_time=first_time;
		game.tm.main_game_mode_first_time=game_mode_first_time;
		
		game.tm.main_now_time=now_time;
		game.tm.main_past_time=past_time;
		game.tm.main_skill_now_time=skill_now_time;
		game.tm.main_score_past_time=score_past_time;
		game.tm.main_score_now_time=score_now_time;
		
		game.tm.main_game_mode=game_mode;
		game.tm.main_pre_game_mode=pre_game_mode;
		game.tm.main_next_mode=next_mode;
		
		game.tm.main_mainmenu_mode=mainmenu_mode;
		game.tm.main_opening_mode=opening_mode;
		game.tm.main_sub_opening_mode=sub_opening_mode;
		game.tm.main_game_play_mode=game_play_mode;
		game.tm.main_settings_mode=settings_mode;
		game.tm.main_sub_settings_mode=sub_settings_mode;
		game.tm.main_tutorial_mode=tutorial_mode;
		game.tm.main_material_mode=material_mode;
		
		game.tm.main_score=score;
		game.tm.score_add=score_add;
		game.tm.main_score_reduce_amount=score_reduce_amount;
		game.tm.main_chain=chain;
		game.tm.main_chain_add=chain_add;
		game.tm.main_time=time;
		game.tm.main_time_add=time_add;
		game.tm.main_time_reduce_amount=time_reduce_amount;
		game.tm.main_delete_point=delete_point.clone();
		game.tm.main_first_deleted_symbol_pix=first_deleted_symbol_pix;
		game.tm.main_first_deleted_symbol_x=first_deleted_symbol_x;
		game.tm.main_first_deleted_symbol_y=first_deleted_symbol_y;
		game.tm.main_delete_point_num=delete_point_num;
		game.tm.main_delete_anim_finished=delete_anim_finished;
		game.tm.main_generate_symbol=generate_symbol;
		game.tm.main_new_record=new_record;
		game.tm.main_continue_chain=continue_chain;
		game.tm.main_using_skill=using_skill.clone();
		game.tm.main_using_skill_time=using_skill_time.clone();
		game.tm.main_seted_active_skill=seted_active_skill;
		game.tm.main_seted_active_skill_index=seted_active_skill_index;
		game.tm.main_deleted_active_skill=deleted_active_skill;
		game.tm.main_deleted_active_skill_index=deleted_active_skill_index;
		
		game.tm.main_anim_list=anim_list.clone();
		game.tm.main_symbol_list=symbol_list.clone();
		game.tm.main_delete_anim_list=delete_anim_list.clone();
		game.tm.main_using_skill_anim_list=using_skill_anim_list.clone();
		game.tm.main_time_anim=time_anim;
		game.tm.main_score_anim=score_anim;
		game.tm.main_chain_anim=chain_anim;
		game.tm.main_time_plus_anim=time_plus_anim;
		game.tm.main_score_plus_anim=score_plus_anim;
		game.tm.main_chain_plus_anim=chain_plus_anim;
		
		// Other classes' working fields are saved too, so any half-finished work they hold resumes
		// with the same values.
		game.tm.gdmanager_str=GameDataManager.str;
		game.tm.gdmanager_str2=GameDataManager.str2.clone();
		game.tm.gdmanager_count=GameDataManager.count;
		game.tm.gdmanager_i=GameDataManager.i;
		game.tm.gdmanager_j=GameDataManager.j;
		game.tm.gdmanager_k=GameDataManager.k;
		game.tm.gdmanager_l=GameDataManager.l;
		game.tm.gdmanager_temp=GameDataManager.temp;
		
		game.tm.animator_temp=Animator.temp;
		game.tm.animator_temp2=Animator.temp2;
		game.tm.animator_temp_float=Animator.temp_float;
		game.tm.animator_past_time=Animator.past_time;
		game.tm.animator_now_time=Animator.now_time;
		game.tm.animator_passed_time=Animator.passed_time;
		game.tm.animator_animation=Animator.animation;
		
		game.tm.conv_temp=ConvenientFunction.temp;
		game.tm.conv_temp2=ConvenientFunction.temp2;
		
		// The snapshot is written through tempSave, then the persistent game data is written with
		// save.
		GameDataManager.tempSave(game, game.getFileIO());
		GameDataManager.save(game, game.getFileIO());
		
		if(game_mode==2 && Assets.bgm.isPlaying()){
			Assets.bgm.pause();
		}
		
	}

	/**
	 * Reloads saved and temporary data, then copies the snapshot back into the static fields,
	 * unless it is the first resume after launch. The music restarts only in the live game.
	 */
	@Override
	public void resume() {
		GameDataManager.load(game, game.getFileIO());
		GameDataManager.tempLoad(game, game.getFileIO());

		Log.d("resume", "");
		if (game.tm != null) {
			after_launch = game.tm.main_after_launch;
			// load() stored main_after_launch as true, so the first resume only clears the flag
			// and returns, restoring nothing and skipping the music restart. The next pause stores
			// false, so later resumes restore.
			if(after_launch){
				after_launch=false;
				return;
			}else{
				after_launch = game.tm.main_after_launch;
			}
			i=game.tm.main_i;
			j=game.tm.main_j;
			k=game.tm.main_k;
			temp=game.tm.main_temp;
			temp2=game.tm.main_temp2;
			page=game.tm.main_page;
			
			temp_array=game.tm.main_temp_array.clone();
					
			first_time=game.tm.main_first_time;
			game_mode_first_time=game.tm.main_game_mode_first_time;
			
			now_time=game.tm.main_now_time;
			past_time=game.tm.main_past_time;
			skill_now_time=game.tm.main_skill_now_time;
			score_past_time=game.tm.main_score_past_time;
			score_now_time=game.tm.main_score_now_time;
					
			game_mode=game.tm.main_game_mode;
			pre_game_mode=game.tm.main_pre_game_mode;
			next_mode=game.tm.main_next_mode;
			
			mainmenu_mode=game.tm.main_mainmenu_mode;
			opening_mode=game.tm.main_opening_mode;
			sub_opening_mode=game.tm.main_sub_opening_mode;
			game_play_mode=game.tm.main_game_play_mode;
			settings_mode=game.tm.main_settings_mode;
			sub_settings_mode=game.tm.main_sub_settings_mode;
			tutorial_mode=game.tm.main_tutorial_mode;
			material_mode=game.tm.main_material_mode;
					
			score=game.tm.main_score;
			score_add=game.tm.score_add;
			score_reduce_amount=game.tm.main_score_reduce_amount;
			
			chain=game.tm.main_chain;
			chain_add=game.tm.main_chain_add;
			time=game.tm.main_time;
			time_add=game.tm.main_time_add;
			time_reduce_amount=game.tm.main_time_reduce_amount;
					
			// The restored arrays are again one-level copies, so their rows and Animation objects
			// are shared with the snapshot.
			delete_point=game.tm.main_delete_point.clone();
			
			first_deleted_symbol_pix=game.tm.main_first_deleted_symbol_pix;
			first_deleted_symbol_x=game.tm.main_first_deleted_symbol_x;
			first_deleted_symbol_y=game.tm.main_first_deleted_symbol_y;
			
			delete_point_num=game.tm.main_delete_point_num;
			delete_anim_finished=game.tm.main_delete_anim_finished;
			generate_symbol=game.tm.main_generate_symbol;
			
			new_record=game.tm.main_new_record;
			
			continue_chain=game.tm.main_continue_chain;
			
			using_skill=game.tm.main_using_skill.clone();
			using_skill_time=game.tm.main_using_skill_time.clone();
			
			seted_active_skill=game.tm.main_seted_active_skill;
			seted_active_skill_index=game.tm.main_seted_active_skill_index;
			deleted_active_skill=game.tm.main_deleted_active_skill;
			deleted_active_skill_index=game.tm.main_deleted_active_skill_index;
					
			anim_list=game.tm.main_anim_list.clone();
			symbol_list=game.tm.main_symbol_list.clone();
			delete_anim_list=game.tm.main_delete_anim_list.clone();
			using_skill_anim_list=game.tm.main_using_skill_anim_list.clone();
			
			time_anim=game.tm.main_time_anim;
			score_anim=game.tm.main_score_anim;
			chain_anim=game.tm.main_chain_anim;
			time_plus_anim=game.tm.main_time_plus_anim;
			score_plus_anim=game.tm.main_score_plus_anim;
			chain_plus_anim=game.tm.main_chain_plus_anim;
			
			GameDataManager.str=game.tm.gdmanager_str;
			GameDataManager.str2=game.tm.gdmanager_str2.clone();
			GameDataManager.count=game.tm.gdmanager_count;
			GameDataManager.i=game.tm.gdmanager_i;
			GameDataManager.j=game.tm.gdmanager_j;
			GameDataManager.k=game.tm.gdmanager_k;
			GameDataManager.l=game.tm.gdmanager_l;
			GameDataManager.temp=game.tm.gdmanager_temp;
			
			Animator.temp=game.tm.animator_temp;
			Animator.temp2=game.tm.animator_temp2;
			Animator.temp_float=game.tm.animator_temp_float;
			Animator.past_time=game.tm.animator_past_time;
			Animator.now_time=game.tm.animator_now_time;
			Animator.passed_time=game.tm.animator_passed_time;
			Animator.animation=game.tm.animator_animation;
			
			ConvenientFunction.temp=game.tm.conv_temp;
			ConvenientFunction.temp2=game.tm.conv_temp2;
		}
		if(game_mode==2 && game_play_mode==2){
			Assets.bgm.play();
		}
		
	}

	/**
	 * Only writes a log line; assets are released through deleteAssets when the mode changes, not
	 * here.
	 */
	@Override
	public void dispose() {
		Log.d("dispose", "pop");
	}
}
