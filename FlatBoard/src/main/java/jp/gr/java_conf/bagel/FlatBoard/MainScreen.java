/*
 * Runs the whole game screen as a frame-driven state machine. present() is called every frame,
 * clears to black and dispatches on the static game_mode to the launch, main menu, single play,
 * multiplay, about or tutorial code, and each of these switches further on local_mode and
 * play_mode. Most state is static and shared with Animator, ConvenientFunction and Assets, so many
 * mode changes are made by storing a next_* value with a transition_type; anim() applies it when
 * the transition animation finishes. One-time setup runs under first_time or play_mode_first_time,
 * and timed steps compare System.currentTimeMillis() with past_time or turn_begin_time. pause()
 * copies this static state into a TemporaryData snapshot and saves it, and resume() reads it back
 * and reloads the current mode's assets.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import android.graphics.Color;
import android.util.Log;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import jp.gr.java_conf.bagel.FlatBoard.fw.Game;
import jp.gr.java_conf.bagel.FlatBoard.fw.Graphics;
import jp.gr.java_conf.bagel.FlatBoard.fw.Input;
import jp.gr.java_conf.bagel.FlatBoard.fw.Screen;

/**
 * The per-frame graphics and touch list are instance fields, while the game, board, mode and
 * timing state are static, so they are shared with the helper classes and outlive any single
 * screen instance in the same process.
 */
public class MainScreen extends Screen {

	/**
	 * Blocks all touch handling while true; anim() and secondAnim() set it while fade-in or
	 * transition animations are still running and clear it when they end, so taps made during a
	 * transition are dropped.
	 */
	public static boolean stop_input;
	/**
	 * Touch event being examined by whichever input loop runs this frame.
	 */
	Input.TouchEvent event;
	/**
	 * Graphics used for drawing; assigned in load() and again at the top of every present() call.
	 */
	public Graphics g;
	/**
	 * Thirty animation slots drawn by anim() in index order each frame; null marks a free slot,
	 * and anim() itself nulls transition and effect slots once they report completion.
	 */
	public static Animation[] anim_list = new Animation[30];
	/**
	 * Ten further slots drawn by secondAnim(), which the play modes call after the board, so
	 * anything here appears above the battlers; turn and game-over banners live here, and the play
	 * code clears their slot through anim_no.
	 */
	public static Animation[] anim_list_2 = new Animation[10];

	int point_x;
	int point_y;
	int[] test_x = new int[20];
	int[] test_y = new int[20];
	int test_no;
	/**
	 * Touches fetched at the start of each present(); the mode code acts only on TOUCH_UP events
	 * from it.
	 */
	List<Input.TouchEvent> touchEvents;
	public static int[] temp_array = new int[30];
	public static int[][] temp_array2 = new int[30][2];
	/**
	 * Outgoing multiplayer message buffer reused by send(); each message type rewrites only its
	 * own leading bytes, and all ten bytes are handed to sendRealTimeMessage.
	 */
	public static byte[] b = new byte[10];

	/**
	 * Guards each mode's one-time setup; the setup block sets it false, so it has to be true again
	 * whenever a new mode or screen starts.
	 */
	public static boolean first_time = true;
	public static boolean game_mode_transition;
	public static boolean local_transition;
	/**
	 * When true, the next present() drops the previous mode's assets and loads the current mode's;
	 * present() clears it before doing so.
	 */
	public static boolean game_mode_first_time = true;
	/**
	 * Lets the current play_mode run its setup block once; each block clears it after starting its
	 * banner, timer or effect.
	 */
	public static boolean play_mode_first_time;

	public static final int
		color_yellow = Color.parseColor("#f0f3bd"),
		color_blue = Color.parseColor("#05668D");

	/**
	 * Single random source for every choice the computer opponent makes.
	 */
	public static Random r = new Random();
	/**
	 * Shared scratch values: i is the touch-event index and j, k the board indexes inside input
	 * loops, so board loops nested in the touch loop must not reuse i. order is 0 when the local
	 * side moves first and 1 otherwise, and page is the about page from 0 to 4.
	 */
	public static int
		i,
		j,
		k,
		temp,
		temp2,
		order,
		page;
	public static float
		temp_f;
	/**
	 * Millisecond readings: past_time marks when the current timed step began, now_time is the
	 * latest reading, and turn_begin_time starts the 30-second move limit of a turn.
	 */
	public static long
		now_time,
		past_time,
		turn_begin_time;
	/**
	 * Copied from the snapshot in resume(); it is true for the snapshot written by load(), in
	 * which case resume() returns without restoring anything.
	 */
	public static boolean
		after_launch;

// ゲーム状態系

	public static int
		game_mode = 0, // ゲームモード
		pre_game_mode, // 前のゲームモード
		result_type, // 結果表示
		local_mode, // 局所的なゲームモード
		play_mode, // プレイ中のモード
		next_game_mode, // 次のゲームモード
		next_local_mode, // 次の局所的なゲームモード
		next_play_mode, // 次のプレイ中のモード
		transition_type, // （遷移の際に影響する）遷移種類
		effect_kind, // （プレイで使う）エフェクト種類
		battler_kind, // （プレイで使う）バトラー種類
		turn_no,
		my_gold,
		opponent_gold,
		anim_no;
	/**
	 * already_set_battler allows one placement per side per turn and is reset when a turn starts;
	 * my_turn tells whose turn it is on this device; use_hozyo makes the computer try support
	 * actions or placement before attacking.
	 */
	public static boolean
		already_set_battler,
		my_turn,
		use_hozyo;

// 画像・アニメ

	public static final int[]
		battler_pix =  	{75, 86, 70, 81, 66},
		battler_attack = {1,2,3,4,5},
		battler_life = 	{15,14,13,12,11};

// ゲーム

	static class BoardElement implements Serializable {
		int type; // 0自分、１相手
		/**
		 * Battler kind from 0 to 4, the index into battler_pix, battler_attack and battler_life.
		 */
		int kind;
		/**
		 * Current life; damage() removes the element when it falls to 0 or below, and cure resets
		 * it to battler_life[kind].
		 */
		int life;
		/**
		 * Current attack, starting at battler_attack[kind]; power adds 2 and reverse swaps it with
		 * life.
		 */
		int attack;
		/**
		 * Set once this battler has attacked, which hides it from attacker selection and draws an
		 * x on its cell; a bribe clears it.
		 */
		boolean finish;
	}

 	/**
 	 * Indexed board[x][y], x the column (270 px wide) and y the row (329 px high, starting 210 px
 	 * from the top); null is an empty cell. Cells passed around as one int use x + 4 * y, decoded
 	 * as temp % 4 and temp / 4, so 6 is column 2, row 1.
 	 */
 	public static BoardElement[][] board = new BoardElement[4][4];
	/**
	 * Column and row of the attacking battler, set when the attacker is chosen and read by
	 * damage().
	 */
	public static int[] battler_coord = new int[2];
	/**
	 * Column and row the pending effect is applied to.
	 */
	public static int[] target_coord = new int[2];

// コンストラクタ

	public MainScreen(Game game) {
		super(game);

		// load() assigns g, which the font and asset calls below use; game_mode is 0 at first
		// construction and has no asset set, so loadAssets() loads nothing at that point.
		load();

// フォント

		g.setFont(game);

// 画像読み込み

		loadAssets(game, g);

	}

// 毎フレーム表示

	@Override
	public void present(float deltaTime) {

		g = game.getGraphics();
		// The events returned here are the only touches this frame's mode code sees.
		touchEvents = game.getInput().getTouchEvents();

// ゲームモードの最初

		if (game_mode_first_time) {
			// Cleared first so the swap below runs once per game-mode change.
			game_mode_first_time = false;

// ゲームモードが切り替わったときの処理　削除→読み込み

			deleteAssets();
			// Drops the assets held for pre_game_mode, then creates the missing ones for
			// game_mode; for example leaving the menu (1) for single play (2) nulls the title
			// images and loads the gameplay, effect and sound assets.
			loadAssets(game, g);
		}

		// Every frame is redrawn from black, so anything not drawn again this frame disappears.
		g.clear(Color.BLACK); // 背景黒で塗りつぶし

// ゲームモードごとの処理

		switch (game_mode) {
			// game_mode 0 is launch, 1 main menu, 2 single play, 3 multiplay, 4 about and 5
			// tutorial; any other value draws only the black background.
			case 0: launch(); break;
			case 1: mainMenu(game); break;
			case 2: singleplay(); break;
			case 3: multiplay(game); break;
			case 4: about(); break;
			case 5: tutorial(); break;
		}
	}

// ▼▼▼▼▼▼▼ 起動モード ▼▼▼▼▼▼▼

	public void launch() {

		// Starts the launch timer on the first launch frame only.
		if (first_time) {
			first_time = false;
			past_time = System.currentTimeMillis();
		}

		anim(g);

		now_time = System.currentTimeMillis();
		// About 100 ms after the first launch frame the main menu is requested; the request
		// repeats each frame until game_mode changes.
		if (now_time - past_time > 100) {
			ConvenientFunction.changeGameMode(1);
		}
	}

// ▼▼▼▼▼▼▼ メインメニューモード ▼▼▼▼▼▼▼

	public void mainMenu(Game game) {

		// local_mode 0 is the menu itself, 1 opens the leaderboard, 2 waits for a match and 3
		// signs in or out; modes 1 and 3 return to 0 within the same frame.
		switch (local_mode) {

////////////////////////////// メインメニュー ///////////////////////

			case 0:

// 初回

				if (first_time) {
					// The menu's images and labels are queued as animations once; anim() keeps
					// drawing them every frame afterwards.
					first_time = false;

					game.showBannerNotLoat();

// タイトル

					Animator.addPix(5,0,0,1,255);
					Animator.addPixFadeInAnim(6,ConvenientFunction.calcPixCenter(g, Assets.title_illust),320,ConvenientFunction.calcPixCenter(g, Assets.title_illust),330,1,255,500);

// ユーザアイコン

					Animator.addPixFadeInAnim(1, 20, 10, 20, 20, 1, 255, 500);
					Animator.addPixFadeInAnim(7, 420, 20, 420, 30, 1, 255, 500);

// ボタン

					Animator.addPixFadeInAnim(4, 60, 1550, 60, 1560, 1, 255, 500);
					// The four menu buttons sit about 270 px apart along the bottom, matching the
					// 270 px touch regions below.
					Animator.addPixFadeInAnim(2, 335, 1560, 335, 1570, 1, 255, 500);
					Animator.addPixFadeInAnim(3, 600, 1570, 600, 1580, 1, 255, 500);
					Animator.addPixFadeInAnim(0, 870, 1556, 870, 1566, 1, 255, 500);

// ボタンテキスト

					Animator.addTextFadeInAnim("SINGLE", 55, 1510, 55, 1520, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("MULTI", 335, 1510, 335, 1520, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("RANKING", 573, 1510, 573, 1520, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("ABOUT", 866, 1510, 866, 1520, color_yellow, 48, 255, 500);

					past_time = System.currentTimeMillis();
				}

				// Drawn before input is read, so fade-ins still running set stop_input and block
				// this frame's taps.
				anim(g);

// 決定ボタン

				if (!stop_input) {
					// Only TOUCH_UP counts, so a button fires once when the finger lifts; several
					// matching releases in one frame each start their own transition.
					for (i = 0; i < touchEvents.size(); i++) {
						event = touchEvents.get(i);
						if (event.type == Input.TouchEvent.TOUCH_UP) {

// シングル

							if (inBounds(event, 0, 1530, 270, 220)) {
								Assets.click.play(1);
								Animator.addTransitionAnim(0, 1530, 270, 220, Color.WHITE, 500);
								transition_type = 0;
								// The next game mode is only recorded here with transition_type 0;
								// anim() switches to it when the white transition over the pressed
								// button finishes.
								next_game_mode = 2;
							}

// マルチ

							if (inBounds(event, 270, 1530, 270, 220)) {
								Assets.click.play(1);
								// A quick match is started only for a signed-in player; otherwise
								// the transition just returns to menu mode 0.
								if (game.gd.sign_in) {
									game.startQuickGame();
								}
								Animator.addTransitionAnim(270, 1530, 270, 220, Color.WHITE, 500);
								transition_type = 1;

								if (game.gd.sign_in) {
									// Mode 2 keeps the menu drawn with a Now Connecting overlay.
									next_local_mode = 2;
								}
								else {
									next_local_mode = 0;
								}
							}

// ランキング

							if (inBounds(event, 540, 1530, 270, 220)) {
								Assets.click.play(1);

								Animator.addTransitionAnim(540, 1530, 270, 220, Color.WHITE, 500);
								transition_type = 1;
								if (game.gd.sign_in) {
									// Mode 1 shows the leaderboard, again only for a signed-in
									// player.
									next_local_mode = 1;
								}
								else {
									next_local_mode = 0;
								}
							}

// アバウト

							if (inBounds(event, 810, 1530, 270, 220)) {
								Assets.click.play(1);
								Animator.addTransitionAnim(810, 1530, 270, 220, Color.WHITE, 500);
								transition_type = 0;
								next_game_mode = 4;
							}

//  ログイン（ログアウト）ボタン

							if (inBounds(event, 0, 0, 300, 100)) {
								Assets.click.play(1);
								Animator.addTransitionAnim(20, 20, 277, 62, Color.WHITE, 500);
								transition_type = 1;
								// Mode 3 signs in when signed out and signs out when signed in.
								next_local_mode = 3;
							}
						}
					}
				}
				break;

////////////////////////////////////////////////////////////////////

/////////////////////// ランキング /////////////////////

			case 1:

				anim(g);
				// The leaderboard is requested and local_mode goes back to 0 in the same frame, so
				// this mode never lasts past one frame.
				game.showLeaderBoard();
				ConvenientFunction.changeMainmenuMode(0);
				break;
			case 2:

// マッチング中

				anim(g);

// マッチング中に背景暗くしとく

				g.drawClearRect(0, 650, 1080, 250, Color.BLACK, 150);
				// Darkens a 250 px band across the middle before centering the text on it.
				g.drawClearText("Now Connecting", ConvenientFunction.calcTextCenter(g, "Now Connecting", 100), 810, Color.WHITE, 100, 255);

				break;

// ログイン（ログアウト）

			case 3:
				anim(g);

				// Decided from the current sign-in flag, so the same button toggles between
				// logging in and logging out.
				if (!game.gd.sign_in) {
					Log.d("Log in", "Log in");
					game.signInClicked();
				}
				else {
					Log.d("Log out", "Log out");
					game.signOutClicked();
				}
				ConvenientFunction.changeMainmenuMode(0);
				break;
		}
		// Drawn after the local-mode switch, so the sign-in status shows in every menu sub-mode.
		if (game.gd.sign_in) {
			g.drawClearText("ログインしています", 491, 69, color_yellow, 48, 255);

		}
		else {
			g.drawClearText("ログインしていません", 491, 69, color_yellow, 48, 255);
		}
	}

// ▼▼▼▼▼▼▼ シングルモード ▼▼▼▼▼▼▼

	public void singleplay() {

		// Single play uses only local_mode 0; play_mode then drives the match: 0 READY, 10
		// first-turn banner, 1 the player's choice, 2 to 6 dialogs and target picking, 7 effect,
		// 90 turn change, 99 computer turn, 8 game over and 9 result.
		switch(local_mode) {

// 初回

			case 0:
				if (first_time) {
					first_time = false;
					game.hideBanner();

// 背景

					Animator.addPix(77,0,0,1,255);

// 周辺テキスト ボタンテキスト

					Animator.addPixFadeInAnim(60,930,1540,930,1550,1,255,500);
					Animator.addPixFadeInAnim(84,790,1540,790,1550,1,255,500);
					Animator.addPixFadeInAnim(72,190,114,190,124,1,255,500);
					Animator.addPixFadeInAnim(69,50,114,50,124,1,255,500);
					Animator.addPixFadeInAnim(85,350,124,350,134,1,255,500);
					Animator.addPixFadeInAnim(85,50,1554,50,1564,1,255,500);
					Animator.addPixFadeInAnim(74,800,126,800,136,1,255,500);
					Animator.addPixFadeInAnim(74,530,1552,530,1562,1,255,500);
					Animator.addPixFadeInAnim(63, 40, 18, 40, 28, 1, 255, 500);
					Animator.addPixFadeInAnim(65, 80, 1730, 80, 1740, 1, 255, 500);
					Animator.addPixFadeInAnim(78, 352, 1731, 352, 1741, 1, 255, 500);
					Animator.addPixFadeInAnim(80, 630, 1746, 630, 1756, 1, 255, 500);
					Animator.addPixFadeInAnim(62,891,1728,891,1738,1,255,500);
					Animator.addTextFadeInAnim("ENEMY", 430, 162, 430, 172, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("YOU", 130, 1593, 130, 1603, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("CURE", 76, 1685, 76, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("POWER",326,1685,326,1695,color_yellow,48, 255, 500);
					Animator.addTextFadeInAnim("REVERSE", 574, 1685, 574, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("BRIBE", 874, 1685, 874, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 89, 1880, 89, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 359, 1880, 359, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 629, 1880, 629, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("30G", 899, 1880, 899, 1890, color_yellow, 48, 255, 500);

// 盤面の初期化

					for (i = 0; i < board.length;i++) {
						for (j = 0; j < board.length; j++) {
							board[i][j] = null;
						}
					}
					// Both sides start with 50 gold on turn 1, and order 0 means the player always
					// moves first in single play.
					my_gold = 50;
					opponent_gold = 50;
					my_turn = true;
					turn_no = 1;
					order = 0;
					// Reference time for the READY and first-turn steps that follow.
					past_time = System.currentTimeMillis();
				}

				// Draws the queued background, labels and any transition before the board, and may
				// itself change modes when a transition ends.
				anim(g);
				// OK on the result has gone back to the menu: nothing more of this game.
				if (game_mode != 2) {
					return;
				}

// 行動中なら、時間切れか盤面が埋まったときに次へ進む

				if (play_mode != 0 && play_mode != 7 && play_mode != 8 && play_mode != 9 && play_mode != 10 && play_mode != 90) {

// 時間切れ

					now_time = System.currentTimeMillis();
					// After 30 000 ms without ending the turn, the turn change is forced; in
					// single play this check also runs during the computer's turn (99).
					if(now_time - turn_begin_time > 30000) {
						ConvenientFunction.changePlayMode(90);
					}

// 埋まっている

					if (ConvenientFunction.checkBoardFull()) {
						// A full board ends the game with result_type 0, the count-based result.
						result_type = 0;
						ConvenientFunction.changePlayMode(8);
					}
				}

// 時間バー

				temp_f = (float)(now_time - turn_begin_time) / 30000;
				if (temp_f > 1.0f) {
					temp_f = 1.0f;
				}
				// While READY, the first banner or a turn change is showing, the bar stays full.
				if (play_mode != 0 && play_mode != 10 && play_mode != 90) {
					g.drawClearRect(120,39, (int)(590.0f - 590.0f * temp_f), 30, color_yellow, 255);
				} else {
					g.drawClearRect(120, 39, 590, 30, color_yellow, 255);
				}

// 盤面

				for (j = 0; j < board.length; j++) {
					for (k = 0; k < board.length; k++) {
						if (board[j][k] != null) {

// 相手のバトラーなら背景

							if (board[j][k].type == 1) {
								// Opponent battlers (type 1) get a gray backing so the two sides
								// can be told apart.
								g.drawClearRect(j * 268 + 8, k * 329 + 210 + 2, 262, 325, Color.GRAY, 255);
							}

// 行動済みならバツ

							if (board[j][k].finish) {
								// A battler that has already attacked this turn is marked with an
								// x near its top-left corner.
								g.drawClearText("x", j * 270 + 170 - 150, k * 329 + 210 + 308 - 259, color_yellow, 48, 255);
							}
							// Centers the kind's image in its cell, raised 10 px; for a 200 px
							// wide image the left edge is j * 270 + 35.
							g.drawScaledClearPixmap(Assets.returnPhoto(battler_pix[board[j][k].kind]), j * 270 + (270 - Assets.returnPhoto(battler_pix[board[j][k].kind]).getWidth()) / 2, k * 329 + 210 + (329 - Assets.returnPhoto(battler_pix[board[j][k].kind]).getHeight()) / 2 - 10, 1, 255);
							// Right-aligns attack/life so the text ends at j * 270 + 245; a wider
							// string such as 13/3 starts further left than 3/13 of equal width
							// would not, keeping the right edge fixed.
							g.drawClearText(board[j][k].attack + "/" + board[j][k].life, j * 270 + 170 + (75 - ConvenientFunction.getTextWidth(g, board[j][k].attack + "/" + board[j][k].life, 48)), k * 329 + 210 + 308, color_yellow, 48, 255);
						}
					}
				}

// ゴールド

				g.drawClearText(my_gold + "G", 600, 1605, color_yellow, 48, 255);
				g.drawClearText(opponent_gold + "G", 870, 176, color_yellow, 48, 255);

// ターン数

				g.drawClearText("TURN " + turn_no + "/20", (330 - ConvenientFunction.getTextWidth(g, "TURN " + turn_no + "/20", 48)) / 2 + 744, 71, color_yellow, 48, 255);

// 相手のターンだけターンインジケータとか

				if (!my_turn) {
					// During the opponent's turn the action-button area is dimmed and labelled.
					g.drawClearRect(0, 1650, 1081, 271, Color.BLACK, 150);
					g.drawClearText("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 64), 1800, Color.WHITE, 64, 255);
				}


				// Drawn last so turn and game-over banners cover the board.
				secondAnim(g);

				switch (play_mode) {

// ターン交代

					case 90:

						// Runs once on entering the turn change; the banner wait below runs every
						// frame.
						if (play_mode_first_time) {

// 20ターン経過

							if (turn_no == 20) {
								// The 20-turn end is checked only when a turn change starts, so
								// the game ends at the change after turn 20 rather than partway
								// through it.
								ConvenientFunction.changePlayMode(8);
								return;
							}

							// Flips whose turn it is and shows a banner for the side about to
							// move; anim_no keeps its slot in anim_list_2 for clearing later.
							if (my_turn) {
								anim_no = Animator.addTurnAnim("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, Color.BLACK, 100, 255, 500);
								my_turn = false;
							}
							else {
								anim_no = Animator.addTurnAnim("YOUR TURN", ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, Color.BLACK, 100, 255, 500);
								my_turn = true;
							}

// ターン数をかさ上げ

							if (my_turn && order == 0) {
								// turn_no rises when play returns to the side that moved first;
								// with order 0 that is each return to the player, so player,
								// computer, player gives turn 2.
								turn_no++;
							}
							else if(!my_turn && order == 1) {
								turn_no++;
							}
							// Starts the three-second banner wait.
							past_time = System.currentTimeMillis();
							play_mode_first_time = false;
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							// After three seconds the banner slot is freed and the next turn
							// starts.
							anim_list_2[anim_no] = null;

// 行動を許可する

							already_set_battler = false;

// 時間初期化

							turn_begin_time = System.currentTimeMillis();

// 自分なら

							if (my_turn) {
								// The player's turn starts in mode 1; initBattler(0) runs for the
								// player's side and that side gains the 10 gold turn income.
								ConvenientFunction.changePlayMode(1);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(0);
								my_gold += 10;
							}
							else {
								// The computer's turn runs in mode 99 and it receives the same 10
								// gold.
								ConvenientFunction.changePlayMode(99);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(1);
								opponent_gold += 10;
							}
						}
						break;

// 開始の合図

					case 0:

						// Starts the looping music and the READY text once.
						if (play_mode_first_time) {

							Assets.bgm.play();

							anim_no = Animator.addTextFadeInAnim("READY?", ConvenientFunction.calcTextCenter(g, "READY?", 100), 890, ConvenientFunction.calcTextCenter(g, "READY?", 100), 900, Color.BLACK, 100, 255, 500);
							play_mode_first_time = false;
							past_time = System.currentTimeMillis();
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							// The READY fade-in slot is cleared from anim_list, unlike the turn
							// banners, which sit in anim_list_2.
							anim_list[anim_no] = null;
							// Mode 10 then announces which side moves first.
							ConvenientFunction.changePlayMode(10);
						}
						break;

// 配置

					case 2:

						// Battler choice dialog; the card positions here have to match the touch
						// regions in input case 2.
						g.drawScaledClearPixmap(Assets.battler_dialog, ConvenientFunction.calcPixCenter(g, Assets.battler_dialog), 300, 1, 255);

						g.drawScaledClearPixmap(Assets.mummy_card, 140, 420, 1, 255);
						g.drawScaledClearPixmap(Assets.warrior_card, ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, 1, 255);
						g.drawScaledClearPixmap(Assets.knight_card, 700, 420, 1, 255);
						g.drawScaledClearPixmap(Assets.samurai_card, 260, 850, 1, 255);
						g.drawScaledClearPixmap(Assets.death_card, 600, 850, 1, 255);

						break;

// 自主的に終了の確認

					case 3:
						// Turn-end confirmation shares its dialog and Yes position with the
						// give-up confirmation in case 5.
						g.drawScaledClearPixmap(Assets.confirm_dialog, ConvenientFunction.calcPixCenter(g, Assets.confirm_dialog), 550, 1, 255);
						g.drawScaledClearPixmap(Assets.yes_dialog, 705, 900, 1, 255);
						g.drawClearText("ターンを終了しますか？", 160, 720, Color.WHITE, 48, 255);
						break;

// 行動履歴

					case 4:
						// Action log dialog; only its BACK region is handled in the input code.
						g.drawScaledClearPixmap(Assets.log_dialog, ConvenientFunction.calcPixCenter(g, Assets.log_dialog), 310, 1, 255);
						break;

// ギブアップの確認

					case 5:
						g.drawScaledClearPixmap(Assets.confirm_dialog, ConvenientFunction.calcPixCenter(g, Assets.confirm_dialog), 550, 1, 255);
						g.drawScaledClearPixmap(Assets.yes_dialog, 705, 900, 1, 255);
						g.drawClearText("ギブアップしますか？", 160, 720, Color.WHITE, 48, 255);
						break;

// 対象選択

					case 6:

// 薄く

						g.drawClearRect(0, 0, 1080, 1920, Color.BLACK, 100);

// カーソル

						for (i = 0; i < board.length; i++) {
							for (j = 0; j < board.length; j++) {
								switch (effect_kind) {

// 置くところ

									case -1:
										// A placement may go on any empty cell.
										if (board[i][j] == null) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

// 攻撃

									case 0:
										// An attack may only hit an opponent battler one step up,
										// down, left or right: the squared distance must be 1, so
										// from (1,1) the cell (2,1) gives 1 and the diagonal (2,2)
										// gives 2.
										if (board[i][j] != null && board[i][j].type == 1 && (i - battler_coord[0]) * (i - battler_coord[0]) + (j - battler_coord[1]) * (j - battler_coord[1]) == 1) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

// 回復・強化・反転

									case 1:
									case 2:
									case 3:
										// Cure, power and reverse are limited to the player's own
										// battlers.
										if (board[i][j] != null && board[i][j].type == 0) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;
									case 4:
										// Bribe targets only opponent battlers.
										if (board[i][j] != null && board[i][j].type == 1) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

								}
							}
						}

// NO

						g.drawScaledClearPixmap(Assets.deny_dialog, 800, 1700, 1, 255);
						break;

// エフェクト

					case 7:
						// Applies the effect once on entering mode 7; the effect animation then
						// moves play on when it finishes.
						if (play_mode_first_time) {
							switch (effect_kind) {

// 攻撃

								case 0:
									Assets.attack_se.play(1);
									// damage() subtracts the attacker's attack from the target and
									// removes it at 0 life or below.
									damage();
									// The effect image is drawn 15 px left of the target cell and
									// 9 px below its top edge.
									Animator.addEffectAnim(100, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 回復

								case 1:
									Assets.cure_se.play(1);
									// Cure restores the kind's starting life whatever the current
									// value, e.g. a knight back to 13.
									board[target_coord[0]][target_coord[1]].life = battler_life[board[target_coord[0]][target_coord[1]].kind];
									Animator.addEffectAnim(101, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 強化

								case 2:
									Assets.power_se.play(1);
									// Power adds 2 attack with no upper limit.
									board[target_coord[0]][target_coord[1]].attack += 2;
									Animator.addEffectAnim(102, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 反転

								case 3:
									Assets.reverse_se.play(1);
									// Reverse swaps the two values through temp, e.g. 3/13 becomes
									// 13/3.
									temp = board[target_coord[0]][target_coord[1]].life;
									board[target_coord[0]][target_coord[1]].life = board[target_coord[0]][target_coord[1]].attack;
									board[target_coord[0]][target_coord[1]].attack = temp;
									Animator.addEffectAnim(103, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 買収

								case 4:
									Assets.bribe_se.play(1);
									// Bribe flips the owner and clears finish, so the battler can
									// attack for its new side.
									if (board[target_coord[0]][target_coord[1]].type == 0) {
										board[target_coord[0]][target_coord[1]].type = 1;
									}
									else {
										board[target_coord[0]][target_coord[1]].type = 0;
									}
									board[target_coord[0]][target_coord[1]].finish = false;
									Animator.addEffectAnim(104, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;
							}
							// Stored rather than applied: the effect slot handled in anim() calls
							// changePlayMode with it when the effect animation ends, returning to
							// the player's menu or to the computer.
							if (my_turn) {
								next_play_mode = 1;
							}
							else {
								next_play_mode = 99;
							}
							play_mode_first_time = false;
						}
						break;

// ゲーム終了

					case 8:

						// Game-over banner, reached by a full board, the 20-turn limit or a
						// give-up.
						if (play_mode_first_time) {
							anim_no = Animator.addTurnAnim("THE GAME IS OVER", ConvenientFunction.calcTextCenter(g, "THE GAME IS OVER", 100), 900, ConvenientFunction.calcTextCenter(g, "THE GAME IS OVER", 100), 900, Color.BLACK, 100, 255, 500);
							play_mode_first_time = false;
							past_time = System.currentTimeMillis();
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							anim_list_2[anim_no] = null;
							// After three seconds the result screen (mode 9) follows.
							ConvenientFunction.changePlayMode(9);
						}
						break;

// 結果

					case 9:

// ダイアログ

						g.drawScaledClearPixmap(Assets.result_dialog, ConvenientFunction.calcPixCenter(g, Assets.result_dialog), 500, 1, 255);

						// result_type 0 is decided by checkWinner, 1 is the player's give-up and 2
						// a lost connection.
						switch (result_type) {
							case 0:

							// checkWinner gives 0 for a player win, 1 for a draw and 2 for a loss.
							switch(ConvenientFunction.checkWinner()) {
								case 0:
									g.drawClearText("YOU WIN", ConvenientFunction.calcTextCenter(g, "YOU WIN", 100), 730, Color.WHITE, 100, 255);
									break;
								case 1:
									g.drawClearText("DRAW", ConvenientFunction.calcTextCenter(g, "DRAW", 100), 730, Color.WHITE, 100, 255);
									break;
								case 2:
									g.drawClearText("YOU LOSE", ConvenientFunction.calcTextCenter(g, "YOU LOSE", 100), 730, Color.WHITE, 100, 255);
									break;
							}
							g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
							g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
							g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								break;

							case 1:
								g.drawClearText("YOU LOSE", ConvenientFunction.calcTextCenter(g, "YOU LOSE", 100), 730, Color.WHITE, 100, 255);
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								break;

							case 2:
								g.drawClearText("NO CONTEST", ConvenientFunction.calcTextCenter(g, "DRAW", 100), 730, Color.WHITE, 100, 255);
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
							 	g.drawClearText("※対戦相手との接続が切れました", 170, 1100, Color.WHITE, 48, 255);
								break;
						}

						break;

// 最初のターン表示

					case 10:
						// Shows the first-turn banner for whichever side order says moves first.
						if (play_mode_first_time) {
							if (order == 0) {
								anim_no = Animator.addTurnAnim("YOUR TURN", ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 890, ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, Color.BLACK, 100, 255, 500);
							}
							else {
								anim_no = Animator.addTurnAnim("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 890, ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, Color.BLACK, 100, 255, 500);
							}
							past_time = System.currentTimeMillis();
							play_mode_first_time = false;
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						// After three seconds the first turn starts the same way as a normal turn
						// change, but without the 10 gold income.
						if (now_time - past_time > 3000) {
							anim_list_2[anim_no] = null;

// 行動を許可する

							already_set_battler = false;

// 時間初期化

							turn_begin_time = System.currentTimeMillis();

							if (order == 0) {
								ConvenientFunction.changePlayMode(1);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(0);
							}
							else {
								ConvenientFunction.changePlayMode(99);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(1);

							}
						}
						break;

// コンピュータのターン

					case 99:
						// Each computer turn decides once, at random, whether it will try support
						// actions or placement first.
						if (play_mode_first_time) {
							use_hozyo = r.nextBoolean();
							play_mode_first_time = false;
							past_time = System.currentTimeMillis();
						}

// 二秒ごとに一つ行動する

						now_time = System.currentTimeMillis();
						// One computer action per 2 000 ms; past_time is reset after each action.
						if (now_time - past_time > 2000) {
							past_time = System.currentTimeMillis();

// 盤上にバトラーがいないなら配置だけ

							if (ConvenientFunction.calcBattlerNum(1) == 0) {
								if (opponent_gold >= 10 && !already_set_battler) {
									// The Lv2 search gives -1 when it finds nothing; a result of 0
									// or more places kind 4 there, otherwise a random kind goes on
									// a random empty cell.
									temp = ConvenientFunction.getRandomEmptyPlaceLv2();
									if (temp >= 0) {
										setBattler(1, 4, temp % 4, temp / 4);
									}
									else {
										temp = ConvenientFunction.getRandomEmptyPlace();
										setBattler(1, r.nextInt(5), temp % 4, temp / 4);
									}
									// Placement costs 10 gold, the same as for the player.
									opponent_gold -= 10;
									already_set_battler = true;
								}
								else {
									ConvenientFunction.changePlayMode(90);
								}
							}

// 補助行動か配置

							else if (opponent_gold >= 10 && use_hozyo) {
								// When an empty cell exists and nothing was placed yet, temp is 0,
								// 1 or 2, so placement (1 or 2) is picked two times in three;
								// otherwise only the support branch 0 remains.
								if (ConvenientFunction.getRandomEmptyPlace() != -1 && !already_set_battler) {
									temp = r.nextInt(3);
								}
								else {
									temp = 0;
								}
								switch (temp) {

// 強化か買収

									case 0:
										// Bribe is a 50% choice only with 30 gold and at least one
										// player battler on the board; otherwise power is chosen.
										if (opponent_gold >= 30 && ConvenientFunction.calcBattlerNum(0) != 0) {
											if (r.nextBoolean()) {
												effect_kind = 4;
											}
											else {
												effect_kind = 2;
											}
										}
										else {
											effect_kind = 2;
										}
										if (effect_kind == 4) {
											opponent_gold -= 30;
											// A bribe targets a random player battler and costs
											// 30; power targets one of the computer's own and
											// costs 10.
											temp = ConvenientFunction.getRandomBattler(0);
										}
										else {
											opponent_gold -= 10;
											temp = ConvenientFunction.getRandomBattler(1);
										}
										// Decodes the cell index, e.g. 13 gives column 1, row 3.
										target_coord[0] = temp % 4;
										target_coord[1] = temp / 4;
										ConvenientFunction.changePlayMode(7);
										break;

// 配置

									case 1:
									case 2:
										temp = ConvenientFunction.getRandomEmptyPlaceLv2();
										if (temp >= 0) {
											setBattler(1, 4, temp % 4, temp / 4);
										}
										else {
											temp = ConvenientFunction.getRandomEmptyPlace();
											setBattler(1, r.nextInt(5), temp % 4, temp / 4);
										}
										opponent_gold -= 10;
										already_set_battler = true;
										break;
								}
								// Half the time the support phase ends after this action, so later
								// actions fall through to placement or attack.
								if (r.nextBoolean()) {
									use_hozyo = false;
								}
							}

// 配置

							else if (opponent_gold >= 10 && !already_set_battler && ConvenientFunction.getRandomEmptyPlace() != -1) {
								temp = ConvenientFunction.getRandomEmptyPlaceLv2();
								if (temp >= 0) {
									setBattler(1, 4, temp % 4, temp / 4);
								}
								else {
									temp = ConvenientFunction.getRandomEmptyPlace();
									setBattler(1, r.nextInt(5), temp % 4, temp / 4);
								}
								opponent_gold -= 10;
								already_set_battler = true;
							}

// 攻撃、できなければターン終了

							else {
								// Picks a computer battler able to attack; -1 means none, which
								// ends the turn.
								temp = ConvenientFunction.getRandomBattlerCanAttack();
								if (temp >= 0) {
									battler_coord[0] = temp % 4;
									battler_coord[1] = temp / 4;
									// Marked finished before the effect so it cannot be picked
									// again this turn.
									board[battler_coord[0]][battler_coord[1]].finish = true;
									// Target cell chosen by getRandomTarget for this attacker.
									temp = ConvenientFunction.getRandomTarget(battler_coord[0], battler_coord[1]);
									target_coord[0] = temp % 4;
									target_coord[1] = temp / 4;
									effect_kind = 0;
									ConvenientFunction.changePlayMode(7);
								}
								else {
									ConvenientFunction.changePlayMode(90);
								}
							}
						}
						break;
				}

// 入力受付

				if (!stop_input) {
					// Touch handling runs after drawing and only while no animation holds
					// stop_input; the board loops below use j and k because i is this loop's
					// counter.
					for (i = 0; i < touchEvents.size(); i++) {
						event = touchEvents.get(i);
						if (event.type == Input.TouchEvent.TOUCH_UP) {
							// Touches are acted on only in modes 1 to 6 and 9; during the
							// computer's turn and the banners they are ignored.
							switch (play_mode) {

/////////////////////// バトルメイン /////////////////////

								case 1:

// バトラー配置

									if (inBounds(event, 920, 1543, 110, 80)) {
										// Buttons here only record next_play_mode with
										// transition_type 2; the mode changes when the transition
										// ends in anim().
										Assets.click.play(1);
										next_play_mode = 2;
										transition_type = 2;
										Animator.addTransitionAnim(930, 1550, Assets.battler_button.getWidth(), Assets.battler_button.getHeight(), Color.WHITE, 500);
									}

// 終了

									if (inBounds(event, 780, 1543, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 3;
										transition_type = 2;
										Animator.addTransitionAnim(790, 1550, Assets.turnend_button.getWidth(), Assets.turnend_button.getHeight(), Color.WHITE, 500);
									}

// 行動履歴

									if (inBounds(event, 180, 113, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 4;
										transition_type = 2;
										Animator.addTransitionAnim(190, 124, Assets.log_button.getWidth(), Assets.log_button.getHeight(), Color.WHITE, 500);
									}

// ギブアップ

									if (inBounds(event, 40, 113, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 5;
										transition_type = 2;
										Animator.addTransitionAnim(50, 124, Assets.giveup_button.getWidth(), Assets.giveup_button.getHeight(), Color.WHITE, 500);
									}

// ゴールドを使う行動

// 回復

									if (my_gold >= 10 && inBounds(event, 0, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 1; // 回復
										transition_type = 2;
										Animator.addTransitionAnim(0, 1703, 270, 219, Color.WHITE, 500);
									}

// 強化

									if (my_gold >= 10 && inBounds(event, 270, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 2; // 強化
										transition_type = 2;
										Animator.addTransitionAnim(270, 1703, 270, 219, Color.WHITE, 500);
									}

// 反転

									if (my_gold >= 10 && inBounds(event, 540, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 3; // 反転
										transition_type = 2;
										Animator.addTransitionAnim(540, 1703, 270, 219, Color.WHITE, 500);
									}

// 買収

									if (my_gold >= 30 && inBounds(event, 810, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 4; // 買収
										transition_type = 2;
										Animator.addTransitionAnim(810, 1703, 270, 219, Color.WHITE, 500);
									}

// 攻撃

									for (j = 0; j < board.length; j++) {
										for (k = 0; k < board.length; k++) {
											// Tapping one of the player's own battlers that has
											// not yet attacked selects it as the attacker.
											if (inBounds(event, j * 270, k * 329 + 210, 270, 329) && board[j][k] != null && board[j][k].type == 0 && !board[j][k].finish) {
												Assets.click.play(1);
												battler_coord[0] = j;
												battler_coord[1] = k;
												effect_kind = 0; // 攻撃
												next_play_mode = 6;
												transition_type = 2;
												// Zero-length transition in the corner, used only to
												// switch mode through anim() while input is held.
												Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
											}
										}
									}
									break;

// バトラー選択へ

								case 2:

// ＢＡＣＫ

									if (inBounds(event, 907, 299, 98, 97)) {
										// BACK switches straight to mode 1 without a transition.
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// 配置

									if (my_gold >= 10 && !already_set_battler) {
										// Card touch regions use the drawn card sizes at the
										// positions drawn in case 2.
										if (inBounds(event, 140, 420, Assets.mummy_card.getWidth(),Assets.mummy_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 0;
											transition_type = 2;
											Animator.addTransitionAnim(140, 420, Assets.mummy_card.getWidth(), Assets.mummy_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, Assets.warrior_card.getWidth(), Assets.warrior_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 1;
											transition_type = 2;
											Animator.addTransitionAnim(ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, Assets.warrior_card.getWidth(), Assets.warrior_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 700, 420, Assets.knight_card.getWidth(), Assets.knight_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 2;
											transition_type = 2;
											Animator.addTransitionAnim(700, 420, Assets.knight_card.getWidth(), Assets.knight_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 260, 850, Assets.samurai_card.getWidth(), Assets.samurai_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 3;
											transition_type = 2;
											Animator.addTransitionAnim(260, 850, Assets.samurai_card.getWidth(), Assets.samurai_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 600, 850, Assets.death_card.getWidth(), Assets.death_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 4;
											transition_type = 2;
											Animator.addTransitionAnim(600, 850, Assets.death_card.getWidth(), Assets.death_card.getHeight(), Color.WHITE, 0);
										}
									}
									break;

// 自主的なターン終了

								case 3:

// ＢＡＣＫ

									if (inBounds(event, 920, 550, 98, 93)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// Yes

									if (inBounds(event, 705, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight())) {
										Assets.click.play(1);
										// Yes ends the turn through the turn-change mode.
										next_play_mode = 90;
										transition_type = 2;
										Animator.addTransitionAnim(720, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight(), Color.WHITE, 0);
									}
									break;

// 行動履歴

								case 4:

// ＢＡＣＫ

									if (inBounds(event, 880, 290, 120, 110)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}
									break;

// ギブアップ

								case 5:

// ＢＡＣＫ

									if (inBounds(event, 920, 550, 98, 93)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// Yes

									if (inBounds(event, 705, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight())) {
										Assets.click.play(1);
										// Giving up sets result 1 (a loss) and goes to the
										// game-over banner.
										result_type = 1;
										next_play_mode = 8;
										transition_type = 2;
										Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
									}
									break;

// エフェクト指定

								case 6:

// ＢＡＣＫ

									if (inBounds(event, 71, 1379, 310, 226)) {
										// Large BACK region returns to mode 1 directly.
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

									for (j = 0; j < board.length; j++) {
										for (k = 0; k < board.length; k++) {
											switch (effect_kind) {

// 置くところ

												case -1:
													// Places the chosen kind on the tapped empty cell
													// for 10 gold and uses up this turn's placement.
													if (board[j][k] == null && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														setBattler(0, battler_kind, j, k);
														my_gold -= 10;
														already_set_battler = true;
														next_play_mode = 1;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
													}
													break;

// 攻撃

												case 0:
													// The same adjacency rule as the highlight decides
													// which tap counts as an attack target.
													if (board[j][k] != null && board[j][k].type == 1 && (j - battler_coord[0]) * (j - battler_coord[0]) + (k - battler_coord[1]) * (k - battler_coord[1]) == 1 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														// The attacker is marked finished when the target is
														// chosen, before the effect runs.
														board[battler_coord[0]][battler_coord[1]].finish = true;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
													}
													break;

// 回復・強化・反転

												case 1:
												case 2:
												case 3:
													// Cure, power and reverse cost 10 gold when their
													// target is tapped.
													if (board[j][k] != null && board[j][k].type == 0 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														my_gold -= 10;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
													}
													break;

// 買収

												case 4:
													if (board[j][k] != null && board[j][k].type == 1 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														// Bribe costs 30 gold when its target is tapped.
														my_gold -= 30;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
													}
											}
										}
									}

// もどる

									if (inBounds(event, 800, 1700, Assets.deny_dialog.getWidth(), Assets.deny_dialog.getHeight())){
										// NO returns to mode 1 through a transition.
										Assets.click.play(1);
										next_play_mode = 1;
										transition_type = 2;
										Animator.addTransitionAnim(800, 1700, Assets.deny_dialog.getWidth(), Assets.deny_dialog.getHeight(), Color.WHITE, 0);
									}
									break;

// 結果

								case 9:

// OK

									if(inBounds(event, 880, 480, 110, 100)) {
										// OK returns to the main menu through a game-mode
										// transition.
										Assets.click.play(1);
										next_game_mode = 1;
										transition_type = 0;
										Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
									}
									break;
							}
						}
					}
				}
				break;
		}
	}

// マルチ

	public void multiplay(Game game) {

		// Multiplay mirrors single play on local_mode 0 but has no computer: local moves go out
		// through send(), and the opponent's arrive through recieve(), which changes play_mode and
		// the board directly.
		switch(local_mode) {

// 初回

			case 0:
				if (first_time) {
					first_time = false;
					game.hideBanner();

// 背景

					Animator.addPix(77,0,0,1,255);

// 周辺テキスト ボタンテキスト

					Animator.addPixFadeInAnim(60,930,1540,930,1550,1,255,500);
					Animator.addPixFadeInAnim(84,790,1540,790,1550,1,255,500);
					Animator.addPixFadeInAnim(72,190,114,190,124,1,255,500);
					Animator.addPixFadeInAnim(69,50,114,50,124,1,255,500);
					Animator.addPixFadeInAnim(85,350,124,350,134,1,255,500);
					Animator.addPixFadeInAnim(85,50,1554,50,1564,1,255,500);
					Animator.addPixFadeInAnim(74,800,126,800,136,1,255,500);
					Animator.addPixFadeInAnim(74,530,1552,530,1562,1,255,500);
					Animator.addPixFadeInAnim(63, 40, 18, 40, 28, 1, 255, 500);
					Animator.addPixFadeInAnim(65, 80, 1730, 80, 1740, 1, 255, 500);
					Animator.addPixFadeInAnim(78, 352, 1731, 352, 1741, 1, 255, 500);
					Animator.addPixFadeInAnim(80, 630, 1746, 630, 1756, 1, 255, 500);
					Animator.addPixFadeInAnim(62,891,1728,891,1738,1,255,500);
					Animator.addTextFadeInAnim("ENEMY", 430, 162, 430, 172, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("YOU", 130, 1593, 130, 1603, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("CURE", 76, 1685, 76, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("POWER",326,1685,326,1695,color_yellow,48, 255, 500);
					Animator.addTextFadeInAnim("REVERSE", 574, 1685, 574, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("BRIBE", 874, 1685, 874, 1695, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 89, 1880, 89, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 359, 1880, 359, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("10G", 629, 1880, 629, 1890, color_yellow, 48, 255, 500);
					Animator.addTextFadeInAnim("30G", 899, 1880, 899, 1890, color_yellow, 48, 255, 500);

// 盤面の初期化

					for (i = 0; i < board.length;i++) {
						for (j = 0; j < board.length; j++) {
							board[i][j] = null;
						}
					}
					// Same starting values as single play, except order is not set here; mode 10
					// uses whatever order already holds to pick who starts.
					my_gold = 50;
					opponent_gold = 50;
					turn_no = 1;
					my_turn = true;
					past_time = System.currentTimeMillis();
				}

				anim(g);

// 行動中なら、時間切れか盤面が埋まったときに次へ進む
// 行動する必要がないときをのぞく

				if (play_mode != 0 && play_mode != 7 && play_mode != 8 && play_mode != 9 && play_mode != 10 && play_mode != 90 && play_mode != 99) {

// 時間切れ

					now_time = System.currentTimeMillis();
					// Mode 99 is excluded above, so only the device whose turn it is times out and
					// starts the change.
					if(now_time - turn_begin_time > 30000) {
						ConvenientFunction.changePlayMode(90);
					}

// 埋まっている

					if (ConvenientFunction.checkBoardFull()) {
						result_type = 0;
						ConvenientFunction.changePlayMode(8);
						// Only the device on turn checks, so the other one ends by message.
						send(game, 3, 0, 0, 0, 0, 0);
					}
				}

// 時間バー

				now_time = System.currentTimeMillis();
				temp_f = (float)(now_time - turn_begin_time) / 30000;
				if (temp_f > 1.0f) {
					temp_f = 1.0f;
				}
				if (play_mode != 0 && play_mode != 10 && play_mode != 90) {
					g.drawClearRect(120,39, (int)(590.0f - 590.0f * temp_f), 30, color_yellow, 255);
				} else {
					g.drawClearRect(120, 39, 590, 30, color_yellow, 255);
				}

// 盤面

				for (j = 0; j < board.length; j++) {
					for (k = 0; k < board.length; k++) {
						if (board[j][k] != null) {

// 相手のバトラーなら背景

							if (board[j][k].type == 1) {
								g.drawClearRect(j * 268 + 8, k * 329 + 210 + 2, 262, 325, Color.GRAY, 255);
							}

// 行動済みならバツ

							if (board[j][k].finish) {
								g.drawClearText("x", j * 270 + 170 - 150, k * 329 + 210 + 308 - 259, color_yellow, 48, 255);
							}
							g.drawScaledClearPixmap(Assets.returnPhoto(battler_pix[board[j][k].kind]), j * 270 + (270 - Assets.returnPhoto(battler_pix[board[j][k].kind]).getWidth()) / 2, k * 329 + 210 + (329 - Assets.returnPhoto(battler_pix[board[j][k].kind]).getHeight()) / 2 - 10, 1, 255);
							g.drawClearText(board[j][k].attack + "/" + board[j][k].life, j * 270 + 170 + (75 - ConvenientFunction.getTextWidth(g, board[j][k].attack + "/" + board[j][k].life, 48)), k * 329 + 210 + 308, color_yellow, 48, 255);
						}
					}
				}

// ゴールド

				g.drawClearText(my_gold + "G", 600, 1605, color_yellow, 48, 255);
				g.drawClearText(opponent_gold + "G", 870, 176, color_yellow, 48, 255);

// ターン数

				g.drawClearText("TURN " + turn_no + "/20", (330 - ConvenientFunction.getTextWidth(g, "TURN " + turn_no + "/20", 48)) / 2 + 744, 71, color_yellow, 48, 255);

// 相手のターンだけターンインジケータとか

				if (!my_turn) {
					g.drawClearRect(0, 1650, 1081, 271, Color.BLACK, 150);
					g.drawClearText("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 64), 1800, Color.WHITE, 64, 255);
				}


				secondAnim(g);

				switch (play_mode) {

// 開始の合図

					case 0:

						// Music play is requested on every frame that mode 0 lasts.
						Assets.bgm.play();
						if (play_mode_first_time) {
							anim_no = Animator.addTextFadeInAnim("READY?", ConvenientFunction.calcTextCenter(g, "READY?", 100), 890, ConvenientFunction.calcTextCenter(g, "READY?", 100), 900, Color.BLACK, 100, 255, 500);
							play_mode_first_time = false;
							past_time = System.currentTimeMillis();
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							anim_list[anim_no] = null;
							ConvenientFunction.changePlayMode(10);
						}
						break;

// 配置

					case 2:

						g.drawScaledClearPixmap(Assets.battler_dialog, ConvenientFunction.calcPixCenter(g, Assets.battler_dialog), 300, 1, 255);

						g.drawScaledClearPixmap(Assets.mummy_card, 140, 420, 1, 255);
						g.drawScaledClearPixmap(Assets.warrior_card, ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, 1, 255);
						g.drawScaledClearPixmap(Assets.knight_card, 700, 420, 1, 255);
						g.drawScaledClearPixmap(Assets.samurai_card, 260, 850, 1, 255);
						g.drawScaledClearPixmap(Assets.death_card, 600, 850, 1, 255);

						break;

// 自主的に終了の確認

					case 3:
						g.drawScaledClearPixmap(Assets.confirm_dialog, ConvenientFunction.calcPixCenter(g, Assets.confirm_dialog), 550, 1, 255);
						g.drawScaledClearPixmap(Assets.yes_dialog, 705, 900, 1, 255);
						g.drawClearText("ターンを終了しますか？", 160, 720, Color.WHITE, 48, 255);
						break;

// 行動履歴

					case 4:
						g.drawScaledClearPixmap(Assets.log_dialog, ConvenientFunction.calcPixCenter(g, Assets.log_dialog), 310, 1, 255);
						break;

// ギブアップの確認

					case 5:
						g.drawScaledClearPixmap(Assets.confirm_dialog, ConvenientFunction.calcPixCenter(g, Assets.confirm_dialog), 550, 1, 255);
						g.drawScaledClearPixmap(Assets.yes_dialog, 705, 900, 1, 255);
						g.drawClearText("ギブアップしますか？", 160, 720, Color.WHITE, 48, 255);
						break;

// 対象選択

					case 6:

// 薄く

						g.drawClearRect(0, 0, 1080, 1920, Color.BLACK, 100);

// カーソル

						for (i = 0; i < board.length; i++) {
							for (j = 0; j < board.length; j++) {
								switch (effect_kind) {

// 置くところ

									case -1:
										if (board[i][j] == null) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

// 攻撃

									case 0:
										if (board[i][j] != null && board[i][j].type == 1 && (i - battler_coord[0]) * (i - battler_coord[0]) + (j - battler_coord[1]) * (j - battler_coord[1]) == 1) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

// 回復・強化・反転

									case 1:
									case 2:
									case 3:
										if (board[i][j] != null && board[i][j].type == 0) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;
									case 4:
										if (board[i][j] != null && board[i][j].type == 1) {
											g.drawScaledClearPixmap(Assets.selection_frame, i * 270 + 12, j * 329 + 210 + 17, 1, 255);
										}
										break;

								}
							}
						}

// NO

						g.drawScaledClearPixmap(Assets.deny_dialog, 800, 1700, 1, 255);
						break;

// エフェクト

					case 7:
						// Effects run the same way on both devices; on the receiving side
						// effect_kind and the coordinates come from recieve().
						if (play_mode_first_time) {
							switch (effect_kind) {

// 攻撃

								case 0:
									Assets.attack_se.play(1);
									damage();
									Animator.addEffectAnim(100, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 回復

								case 1:
									Assets.cure_se.play(1);
									board[target_coord[0]][target_coord[1]].life = battler_life[board[target_coord[0]][target_coord[1]].kind];
									Animator.addEffectAnim(101, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 強化

								case 2:
									Assets.power_se.play(1);
									board[target_coord[0]][target_coord[1]].attack += 2;
									Animator.addEffectAnim(102, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 反転

								case 3:
									Assets.reverse_se.play(1);
									temp = board[target_coord[0]][target_coord[1]].life;
									board[target_coord[0]][target_coord[1]].life = board[target_coord[0]][target_coord[1]].attack;
									board[target_coord[0]][target_coord[1]].attack = temp;
									Animator.addEffectAnim(103, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;

// 買収

								case 4:
									Assets.bribe_se.play(1);
									if (board[target_coord[0]][target_coord[1]].type == 0) {
										board[target_coord[0]][target_coord[1]].type = 1;
									}
									else {
										board[target_coord[0]][target_coord[1]].type = 0;
									}
									board[target_coord[0]][target_coord[1]].finish = false;
									Animator.addEffectAnim(104, target_coord[0] * 270 - 15, target_coord[1] * 329 + 210 + 9, 500, 1);
									break;
							}
							// On the waiting device mode 99 follows the effect and the next
							// message drives play.
							if (my_turn) {
								next_play_mode = 1;
							}
							else {
								next_play_mode = 99;
							}
							play_mode_first_time = false;
						}
						break;

// ゲーム終了

					case 8:

						if (play_mode_first_time) {
							// Game-over banner, reached locally or when a type 3 message sets mode
							// 8.
							anim_no = Animator.addTurnAnim("THE GAME IS OVER", ConvenientFunction.calcTextCenter(g, "THE GAME IS OVER", 100), 900, ConvenientFunction.calcTextCenter(g, "THE GAME IS OVER", 100), 900, Color.BLACK, 100, 255, 500);
							play_mode_first_time = false;
							past_time = System.currentTimeMillis();
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							anim_list_2[anim_no] = null;
							ConvenientFunction.changePlayMode(9);
						}
						break;

// 結果

					case 9:

// ダイアログ

						g.drawScaledClearPixmap(Assets.result_dialog, ConvenientFunction.calcPixCenter(g, Assets.result_dialog), 500, 1, 255);

						// result_type 3, the opponent giving up, arrives only by message; it and a
						// normal win are the cases shown as 1 point.
						switch (result_type) {

// 正常終了
							case 0:

								switch(ConvenientFunction.checkWinner()) {
									case 0:
										g.drawClearText("YOU WIN", ConvenientFunction.calcTextCenter(g, "YOU WIN", 100), 730, Color.WHITE, 100, 255);
										g.drawClearText("獲得ポイント   1pt", 170, 1010, Color.WHITE, 48, 255);
										break;
									case 1:
										g.drawClearText("DRAW", ConvenientFunction.calcTextCenter(g, "DRAW", 100), 730, Color.WHITE, 100, 255);
										g.drawClearText("獲得ポイント   0pt", 170, 1010, Color.WHITE, 48, 255);
										break;
									case 2:
										g.drawClearText("YOU LOSE", ConvenientFunction.calcTextCenter(g, "YOU LOSE", 100), 730, Color.WHITE, 100, 255);
										g.drawClearText("獲得ポイント   0pt", 170, 1010, Color.WHITE, 48, 255);
										break;
								}
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								break;

// ギブアップ

							case 1:
								g.drawClearText("YOU LOSE", ConvenientFunction.calcTextCenter(g, "YOU LOSE", 100), 730, Color.WHITE, 100, 255);
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								g.drawClearText("獲得ポイント   0pt", 170, 1010, Color.WHITE, 48, 255);
								g.drawClearText("※ギブアップしました", 170, 1100, Color.WHITE, 48, 255);
								break;

// 接続切れ

							case 2:
								g.drawClearText("NO CONTEST", ConvenientFunction.calcTextCenter(g, "NO CONTEST", 100), 730, Color.WHITE, 100, 255);
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								g.drawClearText("獲得ポイント   0pt", 170, 1010, Color.WHITE, 48, 255);
								g.drawClearText("※対戦相手との接続が切れました", 170, 1100, Color.WHITE, 48, 255);
								break;

// 相手がギブアップ

							case 3:
								g.drawClearText("YOU WIN", ConvenientFunction.calcTextCenter(g, "YOU WIN", 100), 730, Color.WHITE, 100, 255);
								g.drawClearText("RESULT", ConvenientFunction.calcTextCenter(g, "RESULT", 48), 580, Color.WHITE, 48, 255);
								g.drawClearText("あなたのバトラー数   " + ConvenientFunction.calcBattlerNum(0) + "体", 170, 830, Color.WHITE, 48, 255);
								g.drawClearText("相手のバトラー数   " + ConvenientFunction.calcBattlerNum(1) + "体", 170, 920, Color.WHITE, 48, 255);
								g.drawClearText("獲得ポイント   1pt", 170, 1010, Color.WHITE, 48, 255);
								g.drawClearText("※対戦相手がギブアップしました", 170, 1100, Color.WHITE, 48, 255);
								break;
						}

						break;

// 最初のターン表示

					case 10:
						if (play_mode_first_time) {
							if (order == 0) {
								// my_turn is set from order here, so the two devices need opposite
								// order values for exactly one of them to start.
								my_turn = true;
								anim_no = Animator.addTurnAnim("YOUR TURN", ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 890, ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, Color.BLACK, 100, 255, 500);
							}
							else {
								my_turn = false;
								anim_no = Animator.addTurnAnim("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 890, ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, Color.BLACK, 100, 255, 500);
							}
							past_time = System.currentTimeMillis();
							play_mode_first_time = false;
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							anim_list_2[anim_no] = null;

// 行動を許可する

							already_set_battler = false;

// 時間初期化

							turn_begin_time = System.currentTimeMillis();


// 自分なら

							if (my_turn) {
								ConvenientFunction.changePlayMode(1);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(0);
							}
							else {
								ConvenientFunction.changePlayMode(99);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(1);
							}
						}
						break;

// ターン交代

					case 90:
						if (play_mode_first_time) {

// 20ターン経過

							if (turn_no == 20) {
								// At the 20-turn limit this device ends the game and sends message
								// 3 with result 0, so the other device shows the count-based
								// result too.
								ConvenientFunction.changePlayMode(8);
								send(game, 3, 0, 0, 0, 0, 0);
								return;
							}

							if (my_turn) {
								// Tells the other device to enter mode 90 so both run the turn
								// change together.
								send(game, 1, 0, 0, 0, 0, 0);
								anim_no = Animator.addTurnAnim("ENEMY TURN", ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, ConvenientFunction.calcTextCenter(g, "ENEMY TURN", 100), 900, Color.BLACK, 100, 255, 500);
								my_turn = false;

// ターン数をかさ上げ

								if (order == 1) {
									turn_no++;
								}

							}
							else {
								anim_no = Animator.addTurnAnim("YOUR TURN", ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, ConvenientFunction.calcTextCenter(g, "YOUR TURN", 100), 900, Color.BLACK, 100, 255, 500);
								my_turn = true;

// ターン数をかさ上げ

								if (order == 0) {
									turn_no++;
								}
							}
							past_time = System.currentTimeMillis();
							play_mode_first_time = false;
						}

// 三秒後、元へもどる

						now_time = System.currentTimeMillis();
						if (now_time - past_time > 3000) {
							anim_list_2[anim_no] = null;

// 行動を許可する

							already_set_battler = false;

// 時間初期化

							turn_begin_time = System.currentTimeMillis();

// 自分なら

							if (my_turn) {
								ConvenientFunction.changePlayMode(1);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(0);
								// Both devices add the 10 gold income to the side now moving,
								// keeping the two gold totals in step.
								my_gold += 10;
							}
							else {
								ConvenientFunction.changePlayMode(99);

// すでにおいてあるバトラーの行動選択肢を消す

								ConvenientFunction.initBattler(1);
								opponent_gold += 10;
							}
						}
						break;

// 相手のターンなので何もしない

					case 99:
						// The opponent's turn needs no local work; play_mode changes when
						// recieve() gets a message.
						if (play_mode_first_time) {
							play_mode_first_time = false;
						}
						break;
				}

// 入力受付

				if (!stop_input) {
					for (i = 0; i < touchEvents.size(); i++) {
						event = touchEvents.get(i);
						if (event.type == Input.TouchEvent.TOUCH_UP) {
							switch (play_mode) {

/////////////////////// バトルメイン /////////////////////

								case 1:

// バトラー配置

									if (inBounds(event, 920, 1543, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 2;
										transition_type = 2;
										Animator.addTransitionAnim(930, 1550, Assets.battler_button.getWidth(), Assets.battler_button.getHeight(), Color.WHITE, 500);
									}

// 終了

									if (inBounds(event, 780, 1543, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 3;
										transition_type = 2;
										Animator.addTransitionAnim(790, 1550, Assets.turnend_button.getWidth(), Assets.turnend_button.getHeight(), Color.WHITE, 500);
									}

// 行動履歴

									if (inBounds(event, 180, 113, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 4;
										transition_type = 2;
										Animator.addTransitionAnim(190, 124, Assets.log_button.getWidth(), Assets.log_button.getHeight(), Color.WHITE, 500);
									}

// ギブアップ

									if (inBounds(event, 40, 113, 110, 80)) {
										Assets.click.play(1);
										next_play_mode = 5;
										transition_type = 2;
										Animator.addTransitionAnim(50, 124, Assets.giveup_button.getWidth(), Assets.giveup_button.getHeight(), Color.WHITE, 500);
									}

// ゴールドを使う行動

// 回復

									if (my_gold >= 10 && inBounds(event, 0, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 1; // 回復
										transition_type = 2;
										Animator.addTransitionAnim(0, 1703, 270, 219, Color.WHITE, 500);
									}

// 強化

									if (my_gold >= 10 && inBounds(event, 270, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 2; // 強化
										transition_type = 2;
										Animator.addTransitionAnim(270, 1703, 270, 219, Color.WHITE, 500);
									}

// 反転

									if (my_gold >= 10 && inBounds(event, 540, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 3; // 反転
										transition_type = 2;
										Animator.addTransitionAnim(540, 1703, 270, 219, Color.WHITE, 500);
									}

// 買収

									if (my_gold >= 30 && inBounds(event, 810, 1703, 270, 219)){
										Assets.click.play(1);
										next_play_mode = 6;
										effect_kind = 4; // 買収
										transition_type = 2;
										Animator.addTransitionAnim(810, 1703, 270, 219, Color.WHITE, 500);
									}

// 攻撃

									for (j = 0; j < board.length; j++) {
										for (k = 0; k < board.length; k++) {
											if (inBounds(event, j * 270, k * 329 + 210, 270, 329) && board[j][k] != null && board[j][k].type == 0 && !board[j][k].finish) {
												Assets.click.play(1);
												battler_coord[0] = j;
												battler_coord[1] = k;
												effect_kind = 0; // 攻撃
												next_play_mode = 6;
												transition_type = 2;
												Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
											}
										}
									}
									break;

// バトラー選択へ

								case 2:

// ＢＡＣＫ

									if (inBounds(event, 907, 299, 98, 97)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// 配置

									if (my_gold >= 10 && !already_set_battler) {
										if (inBounds(event, 140, 420, Assets.mummy_card.getWidth(),Assets.mummy_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 0;
											transition_type = 2;
											Animator.addTransitionAnim(140, 420, Assets.mummy_card.getWidth(), Assets.mummy_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, Assets.warrior_card.getWidth(), Assets.warrior_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 1;
											transition_type = 2;
											Animator.addTransitionAnim(ConvenientFunction.calcPixCenter(g, Assets.warrior_card), 420, Assets.warrior_card.getWidth(), Assets.warrior_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 700, 420, Assets.knight_card.getWidth(), Assets.knight_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 2;
											transition_type = 2;
											Animator.addTransitionAnim(700, 420, Assets.knight_card.getWidth(), Assets.knight_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 260, 850, Assets.samurai_card.getWidth(), Assets.samurai_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 3;
											transition_type = 2;
											Animator.addTransitionAnim(260, 850, Assets.samurai_card.getWidth(), Assets.samurai_card.getHeight(), Color.WHITE, 0);
										}
										if (inBounds(event, 600, 850, Assets.death_card.getWidth(), Assets.death_card.getHeight())) {
											Assets.click.play(1);
											next_play_mode = 6;
											effect_kind = -1; // 配置
											battler_kind = 4;
											transition_type = 2;
											Animator.addTransitionAnim(600, 850, Assets.death_card.getWidth(), Assets.death_card.getHeight(), Color.WHITE, 0);
										}
									}
									break;

// 自主的なターン終了

								case 3:

// ＢＡＣＫ

									if (inBounds(event, 920, 550, 98, 93)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// Yes

									if (inBounds(event, 705, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight())) {
										Assets.click.play(1);
										next_play_mode = 90;
										transition_type = 2;
										Animator.addTransitionAnim(720, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight(), Color.WHITE, 0);
									}
									break;

// 行動履歴

								case 4:

// ＢＡＣＫ

									if (inBounds(event, 880, 290, 120, 110)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}
									break;

// ギブアップ

								case 5:

// ＢＡＣＫ

									if (inBounds(event, 920, 550, 98, 93)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

// Yes

									if (inBounds(event, 705, 900, Assets.yes_dialog.getWidth(), Assets.yes_dialog.getHeight())) {
										Assets.click.play(1);
										// Sends game over with value 3, which the opponent stores
										// as result_type 3, then shows this device's own loss (1).
										send(game, 3, 3, 0, 0, 0, 0);
										result_type = 1;
										next_play_mode = 8;
										transition_type = 2;
										Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
									}
									break;

// エフェクト指定

								case 6:

// ＢＡＣＫ

									if (inBounds(event, 71, 1379, 310, 226)) {
										Assets.click.play(1);
										ConvenientFunction.changePlayMode(1);
									}

									for (j = 0; j < board.length; j++) {
										for (k = 0; k < board.length; k++) {
											switch (effect_kind) {

// 置くところ

												case -1:
													if (board[j][k] == null && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														// After placing locally, message 2 carries column,
														// row and kind so the other device places a type 1
														// battler in the same cell.
														setBattler(0, battler_kind, j, k);
														my_gold -= 10;
														already_set_battler = true;
														next_play_mode = 1;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
														send(game, 2, j, k, battler_kind, 0, 0);
													}
													break;

// 攻撃

												case 0:
													if (board[j][k] != null && board[j][k].type == 1 && (j - battler_coord[0]) * (j - battler_coord[0]) + (k - battler_coord[1]) * (k - battler_coord[1]) == 1 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														board[battler_coord[0]][battler_coord[1]].finish = true;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
														// Message 0 carries the effect, target and attacker;
														// the receiver enters mode 7 and applies the same
														// attack.
														send(game, 0, effect_kind, target_coord[0], target_coord[1], battler_coord[0], battler_coord[1]);
													}
													break;

// 回復・強化・反転

												case 1:
												case 2:
												case 3:
													if (board[j][k] != null && board[j][k].type == 0 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														my_gold -= 10;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
														// Non-attack effects send 0, 0 as the attacker,
														// which passes the receiver's board check and is not
														// read for these effects.
														send(game, 0, effect_kind, target_coord[0], target_coord[1], 0, 0);
													}
													break;

// 買収

												case 4:
													if (board[j][k] != null && board[j][k].type == 1 && inBounds(event, j * 270 + 12, k * 329 + 210 + 17, 270, 329)) {
														Assets.click.play(1);
														target_coord[0] = j;
														target_coord[1] = k;
														my_gold -= 30;
														next_play_mode = 7;
														transition_type = 2;
														Animator.addTransitionAnim(0, 0, 50, 50, Color.WHITE, 0);
														send(game, 0, effect_kind, target_coord[0], target_coord[1], 0, 0);
													}
											}
										}
									}

// もどる

									if (inBounds(event, 800, 1700, Assets.deny_dialog.getWidth(), Assets.deny_dialog.getHeight())){
										Assets.click.play(1);
										next_play_mode = 1;
										transition_type = 2;
										Animator.addTransitionAnim(800, 1700, Assets.deny_dialog.getWidth(), Assets.deny_dialog.getHeight(), Color.WHITE, 0);
									}
									break;

// 結果

								case 9:

// OK

									if(inBounds(event, 880, 480, 110, 100)) {
										Assets.click.play(1);
										// Only a normal win (result 0 with checkWinner 0) or an
										// opponent's give-up (3) adds 1 to the leaderboard.
										switch (result_type) {

// 正常終了

											case 0:
												switch(ConvenientFunction.checkWinner()) {
													case 0:
														game.incrementScoreToLeaderBoard(1);
														break;
												}
												break;

// 相手ギブアップ

											case 3:
												game.incrementScoreToLeaderBoard(1);
												break;
										}
										// The room is left after any OK, whatever the result.
										game.leaveRoom();
									}
									break;
							}
						}
					}
				}
				break;
		}
	}

// ▼▼▼▼▼▼▼ アバウトモード ▼▼▼▼▼▼▼

	public void about() {

// 初回

		if (first_time) {
			// Four images are queued once for the about mode, with the first drawn as a static
			// image and the rest fading in.
			first_time = false;
			Animator.addPix(91, 0, 0, 1, 255);
			Animator.addPixFadeInAnim(92, 20, 10, 20, 20, 1, 255, 500);
			Animator.addPixFadeInAnim(93, 580, 10, 580, 20, 1, 255, 500);
			Animator.addPixFadeInAnim(94, 936, 10, 936, 20, 1, 255, 500);
			past_time = System.currentTimeMillis();
		}

		anim(g);

// ページ数

		g.drawClearText("page " + (page + 1) + "/5", 700, 69, color_yellow, 48, 255);

// テキスト

		now_time = System.currentTimeMillis();
		// Text appears 500 ms after the about mode starts; past_time is not reset on page turns,
		// so later pages show at once.
		if (now_time - past_time > 500) {
			// page 0 to 4 selects one of five text pages; the indicator above shows page + 1 of 5.
			switch (page) {

// 0

				case 0:
					g.drawClearText("[ゲームの流れ]", 50, 200, color_yellow, 48, 255);
					g.drawClearText("①ゲームはターン方式で進みます。", 100, 300, color_yellow, 48, 255);
					g.drawClearIncrementText("②各プレイヤーは4x4の盤上に駒(バトラー)を置き、強化・回復・攻撃などを行いつつ盤上で勢力を拡大していきます。", 100, 400, color_yellow, 48, 255,19);
					g.drawClearIncrementText("③勝敗は盤上が一方のバトラーで埋められるか、30ターン経過時点におけるバトラーの数で決まります(多いほうが勝ち)。", 100, 650, color_yellow, 48, 255,19);
					g.drawClearText("[ゲーム方式]", 50, 900, color_yellow, 48, 255);
					g.drawClearText("(シングル)", 100, 1000, color_yellow, 48, 255);
					g.drawClearText("コンピュータと対戦することができます。", 150, 1100, color_yellow, 48, 255);
					g.drawClearText("(マルチ)", 100, 1200, color_yellow, 48, 255);
					g.drawClearIncrementText("ログインすることでオンライン上にいるプレーヤと対戦することができます。対戦相手はランダムで決まります。", 150, 1300, color_yellow, 48, 255,18);
					break;

// 1

				case 1:
					g.drawClearText("[バトラー]", 50, 200, color_yellow, 48, 255);
					g.drawClearIncrementText("ユーザの駒となるバトラーは5種類存在し、それぞれが固有のパラメータを持っています。", 100, 300, color_yellow, 48, 255,18);
					g.drawClearText("①マミー　アッタク1/ライフ15", 100, 550, color_yellow, 48, 255);
					g.drawClearText("②ウォーリア　アッタク2/ライフ14", 100, 650, color_yellow, 48, 255);
					g.drawClearText("③ナイト　アッタク3/ライフ13", 100, 750, color_yellow, 48, 255);
					g.drawClearText("④サムライ　アッタク4/ライフ12", 100, 850, color_yellow, 48, 255);
					g.drawClearText("⑤デス　アッタク5/ライフ11", 100, 950, color_yellow, 48, 255);
					g.drawClearText("(ライフ)", 100, 1100, color_yellow, 48, 255);
					g.drawClearIncrementText("生命力を表し、ライフが0になったバトラーは盤面から消失します。", 150, 1200, color_yellow, 48, 255,18);
					g.drawClearText("(アタック)", 100, 1400, color_yellow, 48, 255);
					g.drawClearIncrementText("攻撃力を表し、攻撃の際にはこの値だけ相手のライフを削ります。", 150, 1500, color_yellow, 48, 255,18);
					break;

// 2

				case 2:
					g.drawClearText("[ターン中の行動]", 50, 200, color_yellow, 48, 255);
					g.drawClearText("(配置)", 100, 300, color_yellow, 48, 255);
					g.drawClearIncrementText("各ターンに1回、資金を消費してバトラーを配置することができます。", 150, 370, color_yellow, 48, 255,18);
					g.drawClearText("(攻撃)", 100, 520, color_yellow, 48, 255);
					g.drawClearIncrementText("各ターンに1回、味方バトラーで隣接する敵を攻撃することができます。", 150, 590, color_yellow, 48, 255,18);
					g.drawClearText("(回復)", 100, 740, color_yellow, 48, 255);
					g.drawClearIncrementText("資金を消費してバトラーのライフを全回復することができます。", 150, 820, color_yellow, 48, 255,18);
					g.drawClearText("(強化)", 100, 970, color_yellow, 48, 255);
					g.drawClearIncrementText("資金を消費してバトラーのアタックを2上昇することができます。", 150, 1040, color_yellow, 48, 255,18);
					g.drawClearText("(反転)", 100, 1190, color_yellow, 48, 255);
					g.drawClearIncrementText("資金を消費してバトラーのアタックとライフを入れ替えることができます。", 150, 1260, color_yellow, 48, 255,18);
					g.drawClearText("(賄賂)", 100, 1400, color_yellow, 48, 255);
					g.drawClearIncrementText("資金を消費して敵バトラーを味方にすることができます。", 150, 1470, color_yellow, 48, 255,18);
					break;

// 3

				case 3:
					g.drawClearText("[行動決定の制限時間]", 50, 200, color_yellow, 48, 255);
					g.drawClearIncrementText("自分のターンにおける思考時間は30秒用意されており、実行したい行動はこの間にすべて済ませる必要があります。", 100, 300, color_yellow, 48, 255,19);
					g.drawClearText("[資金]", 50, 550, color_yellow, 48, 255);
					g.drawClearIncrementText("資金は、バトラーの設置や各種の行動をする際に必要となるものです。資金の獲得は以下の方法で行われます。", 100, 650, color_yellow, 48, 255,19);
					g.drawClearText("①ターンのはじめに10Gが支給される", 100, 900, color_yellow, 48, 255);
					g.drawClearText("②敵を倒すと10Gが支給される", 100, 1000, color_yellow, 48, 255);
					break;

// 4

				case 4:
					g.drawClearText("[使用素材]", 50, 200, color_yellow, 48, 255);
					g.drawClearIncrementText("このアプリは以下のサイトより公開されている素材を利用しています。", 100, 300, color_yellow, 48, 255,19);
					g.drawClearText("(Icon)", 100, 450, color_yellow, 48, 255);
					g.drawClearText("Icons8", 150, 530, color_yellow, 48, 255);
					g.drawClearText("https://icons8.com", 330, 530, color_yellow, 36, 255);
					g.drawClearText("(BGM,SE)", 100, 610, color_yellow, 48, 255);
					g.drawClearText("魔王魂", 150, 700, color_yellow, 48, 255);
					g.drawClearText("http://maoudamashii.jokersounds.com", 340, 700, color_yellow, 36, 255);
					g.drawClearText("(Illust)", 100, 780, color_yellow, 48, 255);
					g.drawClearText("ノーマル軍の素材置き場", 150, 860, color_yellow, 48, 255);
					g.drawClearText("http://illust-material.example/game/material", 150, 940, color_yellow, 36, 255);
					break;
			}
		}

// ボタン（ページめくりボタン、ＢＡＣＫボタン）

		if (!stop_input) {
			for (i = 0; i < touchEvents.size(); i++) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {

// ▲

					if (inBounds(event, 550, 0, 150, 100) && page > 0) {
						Assets.click.play(1);
						// Up goes back only while page > 0 and down forward only while page < 4,
						// keeping page within 0 to 4.
						page--;
						Animator.addTransitionAnim(580, 20, 94, 64, Color.WHITE, 500);
						// transition_type 3 makes the finished transition change no mode, since
						// the page has already changed.
						transition_type = 3;
					}

// ▼

					if (inBounds(event, 910, 0, 150, 100) && page < 4) {
						Assets.click.play(1);
						page++;
						Animator.addTransitionAnim(936, 20, 93, 64, Color.WHITE, 500);
						transition_type = 3;
					}

// ＢＡＣＫ

					if (inBounds(event, 0, 0, 304, 100)) {
						Assets.click.play(1);
						Animator.addTransitionAnim(20, 20, 278, 62, Color.WHITE, 500);
						transition_type = 0;
						// BACK returns to the main menu when its transition ends.
						next_game_mode = 1;
					}
				}
			}
		}
	}

// ▼▼▼▼▼▼▼　チュートリアルモード　▼▼▼▼▼▼▼
	
	public void tutorial() {
		
	}
	
// ▼▼▼▼▼▼▼ アニメーション１ ▼▼▼▼▼▼▼

	public static void anim(Graphics graphics) {

		// The loop counter is the shared static temp, so any value a caller keeps in temp is
		// overwritten by each anim() or secondAnim() call.
		for (temp = 0; temp < anim_list.length; ++temp) {
			if (anim_list[temp] != null) {
				// Dispatches on the slot's type; a type with no case stays in its slot but is not
				// drawn.
				switch (anim_list[temp].type) {
					case 0:
						Animator.drawText(graphics, anim_list[temp]);
						break;
					case 1:
						Animator.drawPix(graphics, anim_list[temp]);
						break;
					case 2:
						Animator.drawTextAnim(graphics, anim_list[temp]);
						break;
					case 3:
						Animator.drawPixAnim(graphics, anim_list[temp]);
						break;
					case 4:
						// Fade-ins hold stop_input until they are done; each such slot overwrites
						// the flag, so the last one in index order decides for this frame.
						if (Animator.drawTextFadeInAnim(graphics, anim_list[temp])) {
							stop_input = false;
						} else {
							stop_input = true;
						}
						break;
					case 5:
						if (Animator.drawPixFadeInAnim(graphics, anim_list[temp])) {
							stop_input = false;
						} else {
							stop_input = true;
						}
						break;
					case 20:
						Animator.drawTextPushedAnim(graphics, anim_list[temp]);
						break;
					case 21:
						Animator.drawPixPushedAnim(graphics, anim_list[temp]);
						break;
					case 31:
						Animator.drawPixContinueFadeInOutAnim(graphics, anim_list[temp]);
						break;
					case 41:
						Animator.drawPixPushedVanishAnim(graphics, anim_list[temp]);
						break;
					case 100:
						Animator.drawMassage(graphics, anim_list[temp]);
						break;
					case 200:
						Animator.drawMassageFadeInAnim(graphics, anim_list[temp]);
						break;
					case 300:
						// A transition slot blocks input while running; when it ends it applies
						// the stored next mode for transition_type 0 (game), 1 (menu) or 2 (play),
						// then frees the slot.
						if (Animator.drawTransitionAnim(graphics, anim_list[temp])) {

// ターン交代中は遷移しない

							if (play_mode != 90) {
								// No mode change is applied while play_mode is 90, so a transition
								// that finishes during a turn change is dropped.
								if (transition_type == 0) {
									ConvenientFunction.changeGameMode(next_game_mode);
								} else if (transition_type == 1) {
									ConvenientFunction.changeMainmenuMode(next_local_mode);
								}  else if (transition_type == 2) {
										ConvenientFunction.changePlayMode(next_play_mode);
								} else if (transition_type == 3) {
									// とくに何もしない
								}
							}
							// Freed after completion so the finished transition is not drawn or
							// applied again next frame.
							anim_list[temp] = null;
							stop_input = false;
						} else {
							stop_input = true;
						}
						break;
					case 400:
						// An effect slot, once finished, moves play on to next_play_mode, which
						// mode 7 set when the effect was applied.
						if (Animator.drawEffectAnim(graphics, anim_list[temp])) {
							ConvenientFunction.changePlayMode(next_play_mode);
							anim_list[temp] = null;
						}
						break;
				}
			}
		}
	}

// ▼▼▼▼▼▼▼ アニメーション2 ▼▼▼▼▼▼▼

	// リストを分けてアニメーション同時実行
	public static void secondAnim(Graphics graphics) {
		// Same dispatch over the ten slots of anim_list_2.
		for (temp = 0; temp < anim_list_2.length; ++temp) {
			if (anim_list_2[temp] != null) {
				switch (anim_list_2[temp].type) {
					case 0:
						Animator.drawText(graphics, anim_list_2[temp]);
						break;
					case 1:
						Animator.drawPix(graphics, anim_list_2[temp]);
						break;
					case 2:
						Animator.drawTextAnim(graphics, anim_list_2[temp]);
						break;
					case 3:
						Animator.drawPixAnim(graphics, anim_list_2[temp]);
						break;
					case 4:
						if (Animator.drawTextFadeInAnim(graphics, anim_list_2[temp])) {
							stop_input = false;
						} else {
							stop_input = true;
						}
						break;
					case 5:
						if (Animator.drawPixFadeInAnim(graphics, anim_list_2[temp])) {
							stop_input = false;
						} else {
							stop_input = true;
						}
						break;
					case 20:
						Animator.drawTextPushedAnim(graphics, anim_list_2[temp]);
						break;
					case 21:
						Animator.drawPixPushedAnim(graphics, anim_list_2[temp]);
						break;
					case 31:
						Animator.drawPixContinueFadeInOutAnim(graphics, anim_list_2[temp]);
						break;
					case 41:
						Animator.drawPixPushedVanishAnim(graphics, anim_list_2[temp]);
						break;
					case 100:
						Animator.drawMassage(graphics, anim_list_2[temp]);
						break;
					case 200:
						Animator.drawMassageFadeInAnim(graphics, anim_list_2[temp]);
						break;
					case 300:
						if (Animator.drawTransitionAnim(graphics, anim_list_2[temp])) {
							// Unlike anim(), finished transitions here apply even during mode 90,
							// any transition_type other than 0 or 1 changes play mode, and
							// stop_input is not touched.
							if (transition_type == 0) {
								ConvenientFunction.changeGameMode(next_game_mode);
							}
							else if (transition_type == 1) {
								ConvenientFunction.changeMainmenuMode(next_local_mode);
							}
							else {
								ConvenientFunction.changePlayMode(next_play_mode);
							}
							anim_list_2[temp] = null;
						}
						break;
					case 400:
						if (Animator.drawEffectAnim(graphics, anim_list_2[temp])) {
							ConvenientFunction.changePlayMode(next_play_mode);
							anim_list_2[temp] = null;
						}
						break;
				}
			}
		}
	}

// ▲▲▲▲▲▲▲ アニメーション2 ▲▲▲▲▲▲▲

// ▼▼▼▼▼▼▼ 配置 ▼▼▼▼▼▼▼

	public static void setBattler(int type, int kind, int x, int y) {
		// Every placement, by the player, the computer or a received message, plays the click
		// sound.
		Assets.click.play(1);
		// Replaces whatever the cell held with a fresh element.
		board[x][y] = new BoardElement();
		board[x][y].type = type; // ０自分
		board[x][y].kind = kind;
		board[x][y].finish = false;
		// Stats come from the kind tables, e.g. kind 2 starts with 3 attack and 13 life; for every
		// kind attack and life add up to 16.
		board[x][y].attack = battler_attack[kind];
		board[x][y].life = battler_life[kind];

	}

// ▼▼▼▼▼▼▼ ダメージ ▼▼▼▼▼▼▼

	public static void damage() {
		// Subtracts the attacker's attack from the target's life, e.g. 3 attack on a 15-life mummy
		// leaves 12.
		board[target_coord[0]][target_coord[1]].life -= board[battler_coord[0]][battler_coord[1]].attack;

// 倒された

		if (board[target_coord[0]][target_coord[1]].life <= 0) {
			// At 0 or below the defeated battler is removed and the side whose turn it is gains 10
			// gold.
			Assets.vanish_se.play(1);
			if (my_turn) {
				my_gold += 10;
			}
			else {
				opponent_gold += 10;
			}
			board[target_coord[0]][target_coord[1]] = null;
		}
	}

	// ▼▼▼▼▼▼▼ マルチプレイ受信 ▼▼▼▼▼▼▼

	public static void recieve(byte[] buf) {
		// An absent or empty message is ignored.
		if (buf == null || buf.length == 0) {
			return;
		}
		// buf[0] is the message type written by send() on the other device.
		switch (buf[0]) {
			case 0: // 使う
				// Effect message: needs seven bytes with both coordinate pairs on the board before
				// any state is changed.
				if (buf.length < 7 || !inBoard(buf[3], buf[4]) || !inBoard(buf[5], buf[6])) {
					return;
				}
				// buf[1] is the play mode to enter, 7 as written by send().
				ConvenientFunction.changePlayMode(buf[1]);
				effect_kind = buf[2];
				target_coord[0] = buf[3];
				target_coord[1] = buf[4];
				battler_coord[0] = buf[5];
				battler_coord[1] = buf[6];
				// Charges the opponent the same gold the sender paid: nothing for an attack, 30
				// for a bribe and 10 for the others.
				if (effect_kind != 0) {
					if (effect_kind != 4) {
						opponent_gold -= 10;
					} else {
						opponent_gold -= 30;
					}
				}
				break;
			case 1: // 相手のターン
				if (buf.length < 2) {
					return;
				}
				// Turn-end message: buf[1] is the mode to enter, 90 from send().
				ConvenientFunction.changePlayMode(buf[1]);
				break;
			case 2: //駒がおかれた
				// Placement message: the coordinates must be on the board and the kind a valid
				// index into both stat tables.
				if (buf.length < 4 || !inBoard(buf[1], buf[2]) || buf[3] < 0 || buf[3] >= battler_attack.length || buf[3] >= battler_life.length) {
					return;
				}
				// Placed as type 1 because on this device the battler belongs to the opponent.
				setBattler(1, buf[3], buf[1], buf[2]);
				opponent_gold -= 10;
				break;
			case 3:
				if (buf.length < 3) {
					return;
				}
				// Game-over message: buf[1] is the mode (8) and buf[2] the result type to show.
				ConvenientFunction.changePlayMode(buf[1]);
				result_type = buf[2];
		}
	}

	/**
	 * Checks a column and row against the board size, e.g. (3, 3) passes while (4, 0) and (-1, 2)
	 * fail.
	 */
	private static boolean inBoard(int x, int y) {
		return x >= 0 && x < board.length && y >= 0 && y < board[x].length;
	}

	// ▼▼▼▼▼▼▼ マルチプレイ送信 ▼▼▼▼▼▼▼
	public static void send(Game game, int mode, int value1, int value2, int value3, int value4, int value5) {
		// Builds message bytes in b for recieve() on the other device.
		switch (mode) {
			case 0: // 使う
				// Effect: type 0, play mode 7, then effect kind, target x, y and attacker x, y.
				b[0] = 0;
				b[1] = 7;
				b[2] = (byte) value1;
				b[3] = (byte) value2;
				b[4] = (byte) value3;
				b[5] = (byte) value4;
				b[6] = (byte) value5;
				break;
			case 1: // 自分のターン終了
				// Turn end: type 1 and mode 90.
				b[0] = 1;
				b[1] = 90;
				break;
			case 2: // 駒をおく
				// Placement: type 2, column, row and kind.
				b[0] = 2;
				b[1] = (byte) value1;
				b[2] = (byte) value2;
				b[3] = (byte) value3;
				break;
			case 3: // 終了
				// Game over: type 3, mode 8 and the result type.
				b[0] = 3;
				b[1] = 8;
				b[2] = (byte) value1;
				break;
		}
		// The whole ten-byte buffer is sent, so bytes past the current message keep values from
		// earlier messages, and recieve() reads only the bytes its type needs; a mode other than 0
		// to 3 resends the buffer unchanged.
		game.sendRealTimeMessage(b);
	}

// ▼▼▼▼▼▼▼ タッチを受け付ける範囲 ▼▼▼▼▼▼▼

	public static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		// Strict comparisons on both sides with width - 1, so a 270 px region at x 0 accepts x
		// from 1 to 268 only, and neighbouring regions never both match the same point.
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}

// ▼▼▼▼▼▼▼ アセットを読み込む ▼▼▼▼▼▼▼

	public static void loadAssets(Game game, Graphics graphics) {

		// Only assets still null are created, so a repeat call for the same mode reuses what is
		// already loaded.
		Log.d("load Assets", "game mode : " + game_mode);

		// Only modes 1 to 4 have asset sets; modes 2 and 3 share the gameplay set.
		switch (game_mode) {

// メインメニューモード

			case 1:

// たいとる

				if (Assets.about == null) Assets.about = graphics.newPixmap("ui/title/about.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.login_button == null) Assets.login_button = graphics.newPixmap("ui/title/login_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.multi == null) Assets.multi = graphics.newPixmap("ui/title/multi.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.ranking == null) Assets.ranking = graphics.newPixmap("ui/title/ranking.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.single == null) Assets.single = graphics.newPixmap("ui/title/single.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.title_background == null) Assets.title_background = graphics.newPixmap("ui/title/title_background.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.title_illust == null) Assets.title_illust = graphics.newPixmap("ui/title/title_illust2.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.user_icon_title == null) Assets.user_icon_title = graphics.newPixmap("ui/title/user_icon_title.png", Graphics.PixmapFormat.ARGB4444);
				// Each set also loads the click sound, because deleteAssets() clears it along with
				// every set.
				if (Assets.click == null) {
					Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
				}
				break;

// プレイモード

			case 2:
			case 3:

// わざ系

				if (Assets.battler_button == null) Assets.battler_button = graphics.newPixmap("ui/gameplay/battler_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.battler_dialog == null) Assets.battler_dialog = graphics.newPixmap("ui/gameplay/battler_dialog.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.bribe == null) Assets.bribe = graphics.newPixmap("ui/gameplay/bribe.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.clock == null) Assets.clock = graphics.newPixmap("ui/gameplay/clock.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.confirm_dialog == null) Assets.confirm_dialog = graphics.newPixmap("ui/gameplay/confirm_dialog.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.cure == null) Assets.cure = graphics.newPixmap("ui/gameplay/cure.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.death == null) Assets.death = graphics.newPixmap("ui/gameplay/death.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.death_card == null) Assets.death_card = graphics.newPixmap("ui/gameplay/death_card.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.deny_dialog == null) Assets.deny_dialog = graphics.newPixmap("ui/gameplay/deny_dialog.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.giveup_button == null) Assets.giveup_button = graphics.newPixmap("ui/gameplay/giveup_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.knight == null) Assets.knight = graphics.newPixmap("ui/gameplay/knight.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.knight_card == null) Assets.knight_card = graphics.newPixmap("ui/gameplay/knight_card.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.log_button == null) Assets.log_button = graphics.newPixmap("ui/gameplay/log_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.log_dialog == null) Assets.log_dialog = graphics.newPixmap("ui/gameplay/log_dialog.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.money_icon == null) Assets.money_icon = graphics.newPixmap("ui/gameplay/money_icon.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.mummy == null) Assets.mummy = graphics.newPixmap("ui/gameplay/mummy.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.mummy_card == null) Assets.mummy_card = graphics.newPixmap("ui/gameplay/mummy_card.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.play_background == null) Assets.play_background = graphics.newPixmap("ui/gameplay/play_background.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.power_up == null) Assets.power_up = graphics.newPixmap("ui/gameplay/power_up.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.result_dialog == null) Assets.result_dialog = graphics.newPixmap("ui/gameplay/result_dialog.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.reverse == null) Assets.reverse = graphics.newPixmap("ui/gameplay/reverse.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.samurai == null) Assets.samurai = graphics.newPixmap("ui/gameplay/samurai.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.samurai_card == null) Assets.samurai_card = graphics.newPixmap("ui/gameplay/samurai_card.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.selection_frame == null) Assets.selection_frame = graphics.newPixmap("ui/gameplay/selection_frame.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.turnend_button == null) Assets.turnend_button = graphics.newPixmap("ui/gameplay/turnend_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.user_icon == null) Assets.user_icon = graphics.newPixmap("ui/gameplay/user_icon.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.warrior == null) Assets.warrior = graphics.newPixmap("ui/gameplay/warrior.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.warrior_card == null) Assets.warrior_card = graphics.newPixmap("ui/gameplay/warrior_card.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.yes_dialog == null) Assets.yes_dialog = graphics.newPixmap("ui/gameplay/yes_dialog.png", Graphics.PixmapFormat.ARGB4444);

// エフェクトけい

				if (Assets.attack_effect == null) Assets.attack_effect = graphics.newPixmap("ui/effect/attack.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.bribe_effect == null) Assets.bribe_effect = graphics.newPixmap("ui/effect/bribe.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.cure_effect == null) Assets.cure_effect = graphics.newPixmap("ui/effect/cure.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.power_up_effect == null) Assets.power_up_effect = graphics.newPixmap("ui/effect/power_up.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.reverse_effect == null) Assets.reverse_effect = graphics.newPixmap("ui/effect/reverse.png", Graphics.PixmapFormat.ARGB4444);

// サウンド

				if (Assets.bgm == null) {
					// Music is created once and set to loop at half volume.
					Assets.bgm = game.getAudio().newMusic("bgm.ogg");
					Assets.bgm.setLooping(true);
					Assets.bgm.setVolume(0.5f);
				}
				if (Assets.vanish_se == null) {
					Assets.vanish_se = game.getAudio().newSound("se_maoudamashii_element_water08.ogg");
				}
				if (Assets.attack_se == null) {
					Assets.attack_se = game.getAudio().newSound("attack.ogg");
				}
				if (Assets.cure_se == null) {
					Assets.cure_se = game.getAudio().newSound("cure.ogg");
				}
				if (Assets.power_se == null) {
					Assets.power_se = game.getAudio().newSound("power.ogg");
				}
				if (Assets.reverse_se == null) {
					Assets.reverse_se = game.getAudio().newSound("reverse.ogg");
				}
				if (Assets.bribe_se == null) {
					Assets.bribe_se = game.getAudio().newSound("bribe.ogg");
				}
				if (Assets.click == null) {
					Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
				}
				break;
			// About mode loads its background, page buttons and BACK button.
			case 4:
				if (Assets.about_background == null) Assets.about_background = graphics.newPixmap("ui/about/about_background.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.back_button == null) Assets.back_button = graphics.newPixmap("ui/about/back_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.page_down_button == null) Assets.page_down_button = graphics.newPixmap("ui/about/page_down_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.page_up_button == null) Assets.page_up_button = graphics.newPixmap("ui/about/page_up_button.png", Graphics.PixmapFormat.ARGB4444);
				if (Assets.click == null) {
					Assets.click = game.getAudio().newSound("se_maoudamashii_system44.ogg");
				}
				break;
		}
	}

// ▼▼▼▼▼▼▼ アセットを削除 ▼▼▼▼▼▼▼

	public static void deleteAssets() {

		Log.d("delete Assets", "pre game mode : " + pre_game_mode);

		// Only references are dropped, and only those of pre_game_mode; the music is the one asset
		// disposed explicitly.
		switch (pre_game_mode) {

// メインメニューモード

			case 1:

// たいとる

				Assets.about = null;
				Assets.login_button = null;
				Assets.multi = null;
				Assets.ranking = null;
				Assets.single = null;
				Assets.title_background = null;
				Assets.title_illust = null;
				Assets.user_icon_title = null;
				Assets.click = null;
				break;

// プレイモード

			case 2:
			case 3:

// わざ系

				Assets.battler_button = null;
				Assets.battler_dialog = null;
				Assets.bribe = null;
				Assets.clock = null;
				Assets.confirm_dialog = null;
				Assets.cure = null;
				Assets.death = null;
				Assets.death_card = null;
				Assets.deny_dialog = null;
				Assets.giveup_button = null;
				Assets.knight = null;
				Assets.knight_card = null;
				Assets.log_button = null;
				Assets.log_dialog = null;
				Assets.money_icon = null;
				Assets.mummy = null;
				Assets.mummy_card = null;
				Assets.play_background = null;
				Assets.power_up = null;
				Assets.result_dialog = null;
				Assets.reverse = null;
				Assets.samurai = null;
				Assets.samurai_card = null;
				Assets.selection_frame = null;
				Assets.turnend_button = null;
				Assets.user_icon = null;
				Assets.warrior = null;
				Assets.warrior_card = null;
				Assets.yes_dialog = null;

// エフェクトけい

				Assets.attack_effect = null;
				Assets.bribe_effect = null;
				Assets.cure_effect = null;
				Assets.power_up_effect = null;
				Assets.reverse_effect = null;

// サウンド

				if (Assets.bgm != null) {
					// Null when pause has already left the multiplayer match.
					Assets.bgm.dispose();
				}
				// Cleared after disposal so the next play mode creates new music.
				Assets.bgm = null;
				Assets.vanish_se = null;
				Assets.attack_se = null;
				Assets.cure_se = null;
				Assets.power_se = null;
				Assets.reverse_se = null;
				Assets.bribe_se = null;
				Assets.click = null;
				break;
			case 4:
				Assets.about_background = null;
				Assets.back_button = null;
				Assets.page_down_button = null;
				Assets.page_up_button = null;
				Assets.click = null;
				break;
		}
	}

// ▼▼▼▼▼▼▼ ロード ▼▼▼▼▼▼▼

	private void load() {

		// g is needed straight away by the constructor's font call.
		g = game.getGraphics();

// ゲームデータをロード

		if (GameDataManager.load(game, game.getFileIO()) == -1){
			// A load result of -1 leaves a fresh GameData in place.
			game.gd = new GameData();
		}

// テンポラリを初期化

		game.tm = new TemporaryData();
		// The snapshot saved here carries main_after_launch = true, which makes the first resume()
		// after construction return without restoring.
		game.tm.main_after_launch = true;
		GameDataManager.tempSave(game, game.getFileIO());
	}

// ▼▼▼▼▼▼▼　ポーズ　▼▼▼▼▼▼▼

	@Override
	public void pause() {
		Log.d("pause", "pause");

// マルチプレイ強制終了

		if (game_mode == 3) {
			// A multiplay match is abandoned on pause: the menu mode is requested and the play
			// assets dropped.
			ConvenientFunction.changeGameMode(1);
			deleteAssets();
		}

// 状態を一時データへ退避

		game.tm = new TemporaryData();
		// Copies every static value the screen and its helpers use into a fresh TemporaryData so
		// resume() can restore the frame state.
		game.tm.main_after_launch = after_launch;
		game.tm.main_i = i;
		game.tm.main_j = j;
		game.tm.main_k = k;
		game.tm.main_temp = temp;
		game.tm.main_temp2 = temp2;
		game.tm.main_page = page;
		game.tm.main_temp_f = temp_f;
		// Array clones are shallow: board.clone() copies only the outer array, so its rows and
		// BoardElement objects are shared with the snapshot, and the anim_list clones share the
		// Animation objects.
		game.tm.main_temp_array = temp_array.clone();
		game.tm.main_temp_array2 = temp_array2.clone();
		game.tm.main_first_time = first_time;
		game.tm.main_game_mode_first_time = game_mode_first_time;
		game.tm.main_play_mode_first_time = play_mode_first_time;
		game.tm.main_now_time = now_time;
		game.tm.main_past_time = past_time;
		game.tm.main_turn_begin_time = turn_begin_time;
		game.tm.main_game_mode = game_mode;
		game.tm.main_pre_game_mode = pre_game_mode;
		game.tm.main_local_mode = local_mode;
		game.tm.main_next_game_mode = next_game_mode;
		game.tm.main_next_local_mode = next_local_mode;
		game.tm.main_transition_type = transition_type;
		game.tm.main_play_mode = play_mode;
		game.tm.main_next_play_mode = next_play_mode;
		game.tm.main_board = board.clone();
		game.tm.main_battler_coord = battler_coord.clone();
		game.tm.main_target_coord = target_coord.clone();
		game.tm.main_my_turn = my_turn;
		game.tm.main_already_set_battler = already_set_battler;
		game.tm.main_use_hozyo = use_hozyo;
		game.tm.main_stop_input = stop_input;
		game.tm.main_game_mode_transition = game_mode_transition;
		game.tm.main_local_transition = local_transition;
		game.tm.main_turn_no = turn_no;
		game.tm.main_my_gold = my_gold;
		game.tm.main_opponent_gold = opponent_gold;
		game.tm.main_result_type = result_type;
		game.tm.main_order = order;
		game.tm.main_effect_kind = effect_kind;
		game.tm.main_battler_kind = battler_kind;
		game.tm.main_anim_no = anim_no;
		game.tm.main_b = b.clone();
		game.tm.main_anim_list = anim_list.clone();
		game.tm.main_anim_list_2 = anim_list_2.clone();
		// Scratch state of GameDataManager, Animator and ConvenientFunction is captured too, so
		// their static counters and timers come back with the rest.
		game.tm.gdmanager_str = GameDataManager.str;
		game.tm.gdmanager_count = GameDataManager.count;
		game.tm.gdmanager_i = GameDataManager.i;
		game.tm.gdmanager_j = GameDataManager.j;
		game.tm.gdmanager_k = GameDataManager.k;
		game.tm.gdmanager_l = GameDataManager.l;
		game.tm.gdmanager_temp = GameDataManager.temp;
		game.tm.animator_temp = Animator.temp;
		game.tm.animator_temp2 = Animator.temp2;
		game.tm.animator_temp_float = Animator.temp_float;
		game.tm.animator_past_time = Animator.past_time;
		game.tm.animator_now_time = Animator.now_time;
		game.tm.animator_passed_time = Animator.passed_time;
		game.tm.animator_animation = Animator.animation;
		game.tm.conv_temp = ConvenientFunction.temp;
		game.tm.conv_temp2 = ConvenientFunction.temp2;
		game.tm.conv_temp3 = ConvenientFunction.temp3;
		game.tm.conv_temp4 = ConvenientFunction.temp4;
		game.tm.conv_temp5 = ConvenientFunction.temp5;
		game.tm.conv_temp6 = ConvenientFunction.temp6;
		game.tm.conv_temp_array = ConvenientFunction.temp_array.clone();

// 一時ファイルを保存

		GameDataManager.tempSave(game, game.getFileIO());

// ゲームを保存

		GameDataManager.save(game, game.getFileIO());

// 音楽止める

		if ((game_mode == 2 || game_mode == 3)  && Assets.bgm.isPlaying()) {
			// Music is paused only in the play modes and only while it is playing.
			Assets.bgm.pause();
		}
	}

// ▼▼▼▼▼▼▼　再開　▼▼▼▼▼▼▼

	@Override
	public void resume() {
		Log.d("resume","resume");
		// Set when a multiplay match was running, so it can be restarted after the snapshot is
		// applied.
		boolean start_multiplay = false;
		int start_order = 0;

// ゲームデータをロード

		GameDataManager.load(game, game.getFileIO());
		// The snapshot is read into game.tm before any field is restored.
		GameDataManager.tempLoad(game, game.getFileIO());

// マルチは復帰しない

		if (game_mode == 3) {
			// Decided from the in-memory game_mode before the snapshot overwrites it; order is
			// kept so the restarted match keeps the same starting side.
			start_multiplay = true;
			start_order = order;
		}
		if (game.tm != null) {
			after_launch = game.tm.main_after_launch;
		
// それを最初に読み込むならもう何もしない

			if (after_launch) {
				// First resume after load(): nothing is restored, and returning here also skips
				// the music and asset reload below.
				after_launch = false;
				return;
			}

			after_launch = game.tm.main_after_launch;
			i = game.tm.main_i;
			j = game.tm.main_j;
			k = game.tm.main_k;
			temp = game.tm.main_temp;
			temp2 = game.tm.main_temp2;
			page = game.tm.main_page;
			temp_f = game.tm.main_temp_f;
			temp_array = game.tm.main_temp_array.clone();
			temp_array2 = game.tm.main_temp_array2.clone();
			first_time = game.tm.main_first_time;
			game_mode_first_time = game.tm.main_game_mode_first_time;
			play_mode_first_time = game.tm.main_play_mode_first_time;
			now_time = game.tm.main_now_time;
			past_time = game.tm.main_past_time;
			turn_begin_time = game.tm.main_turn_begin_time;
			game_mode = game.tm.main_game_mode;
			pre_game_mode = game.tm.main_pre_game_mode;
			local_mode = game.tm.main_local_mode;
			next_game_mode = game.tm.main_next_game_mode;
			next_local_mode = game.tm.main_next_local_mode;
			transition_type = game.tm.main_transition_type;
			play_mode = game.tm.main_play_mode;
			next_play_mode = game.tm.main_next_play_mode;
			// Arrays are cloned again on restore, so later changes do not alter the outer arrays
			// held by this snapshot.
			board = game.tm.main_board.clone();
			battler_coord = game.tm.main_battler_coord.clone();
			target_coord = game.tm.main_target_coord.clone();
			my_turn  = game.tm.main_my_turn;
			already_set_battler = game.tm.main_already_set_battler;
			use_hozyo = game.tm.main_use_hozyo;
			stop_input = game.tm.main_stop_input;
			game_mode_transition = game.tm.main_game_mode_transition;
			local_transition = game.tm.main_local_transition;
			turn_no = game.tm.main_turn_no;
			my_gold = game.tm.main_my_gold;
			opponent_gold = game.tm.main_opponent_gold;
			result_type = game.tm.main_result_type;
			order = game.tm.main_order;
			effect_kind = game.tm.main_effect_kind;
			battler_kind = game.tm.main_battler_kind;
			anim_no = game.tm.main_anim_no;
			b = game.tm.main_b.clone();
			anim_list = game.tm.main_anim_list.clone();
			anim_list_2 = game.tm.main_anim_list_2.clone();
			GameDataManager.str = game.tm.gdmanager_str;
			GameDataManager.count = game.tm.gdmanager_count;
			GameDataManager.i = game.tm.gdmanager_i;
			GameDataManager.j = game.tm.gdmanager_j;
			GameDataManager.k = game.tm.gdmanager_k;
			GameDataManager.l = game.tm.gdmanager_l;
			GameDataManager.temp = game.tm.gdmanager_temp;
			Animator.temp = game.tm.animator_temp;
			Animator.temp2 = game.tm.animator_temp2;
			Animator.temp_float = game.tm.animator_temp_float;
			Animator.past_time = game.tm.animator_past_time;
			Animator.now_time = game.tm.animator_now_time;
			Animator.passed_time = game.tm.animator_passed_time;
			Animator.animation = game.tm.animator_animation;
			ConvenientFunction.temp = game.tm.conv_temp;
			ConvenientFunction.temp2 = game.tm.conv_temp2;
			ConvenientFunction.temp3 = game.tm.conv_temp3;
			ConvenientFunction.temp4 = game.tm.conv_temp4;
			ConvenientFunction.temp5 = game.tm.conv_temp5;
			ConvenientFunction.temp6 = game.tm.conv_temp6;
			ConvenientFunction.temp_array = game.tm.conv_temp_array.clone();
		}

// BGM再生

		if (game_mode == 2 || game_mode == 3) {
			// Music resumes in either play mode.
			Assets.bgm.play();
		}

// メインメニューは最初の画面に戻る

		if (game_mode == 1 && local_mode != 0) {
			// The menu always reopens on its main screen rather than a leaderboard, match wait or
			// sign-in step.
			local_mode = 0;
		}

// マルチをもういちど最初からする

		if (start_multiplay) {
			// The multiplay match restarts from its beginning with the saved order.
			ConvenientFunction.changeGameMode(3);
			order = start_order;
		}
		// Assets for the restored game_mode are reloaded; any still held are kept.
		loadAssets(game, g);
	}

// ▼▼▼▼▼▼▼　アプリが閉じた　▼▼▼▼▼▼▼

	@Override
	public void dispose() {
		// Only logs; nothing is released here.
		Log.d("dispose", "pop");
	}
}
