/*
 * Runs the whole game inside one Screen. Every frame, present() refreshes the Graphics and the
 * touch list, then dispatches on the static game_mode to a mode method. That method draws the
 * frame, reads touches, and keeps its own sub-mode plus the shared first_time flag. Every mode
 * switch goes through changeGameMode(), which resets the sub-modes so the next present() releases
 * the old mode's bitmaps (deleteAssets) and then loads the new mode's (loadAssets). Counters,
 * scratch values and battle arrays are static and shared by all methods. pause() and resume() copy
 * them, together with the other game classes' static state, to and from game.tm.
 */
package jp.gr.java_conf.bagel.DragonStone;

import android.graphics.Color;
import android.util.Log;

import java.util.List;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Pixmap;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Menu overlay screen. All of its state is held in static fields, so it survives between frames
 * and across instances.
 */
//--------------------------------------------
//
// ＊＊＊　　メイン画面　クラス　　＊＊＊
//
//--------------------------------------------
//→メイン画面や戦闘画面に使う変数や配列など
public class MainScreen extends Screen {

	int test_x, test_y;

	/**
	 * Holds the mode that was left on the last changeGameMode() call. deleteAssets() switches on
	 * it to pick which bitmaps to release. The menu's back icon also returns to it, which is why
	 * opening the menu from town, dungeon or a facility comes back to the same screen.
	 */
	public static int pre_game_mode = 0;

	/**
	 * i and j are shared statics. Every draw and touch loop uses i as the outer index and j for
	 * the inner walk, so a nested loop on i would cut the outer loop short.
	 */
   //communication field
   //ループ用
   //イベントで一次的に用いるための値
	/**
	 * Loop counters are shared static fields. A call made inside a loop must not reuse the same
	 * counter.
	 */
    //→メイン処理でもよく使う変数
	public static int i = 0, j = 0, k = 0, temp = 0, temp2 = 0, temp3 = 0, temp4 = 0;
	/**
	 * Scratch string. The battle skill panel builds its effect sentence here before drawMessage(),
	 * and the save-result page picks its message into it. pause() saves it and resume() restores
	 * it.
	 */
	public static String temp_str;

	//各インベントリモード
	//前のサブインベントリモード
	/**
	 * A skill_preset index, not an active-slot number.
	 */
   //選ばれたオブジェクト
   //イベントで選ばれたイベント
	public static int city_mode = 0, dungeon_mode = 0, skill_num = 0, num = 0,
			kind = 0, inventory_mode = 0, sub_inventory_mode = 0,
			pre_sub_inventory_mode = 0, kind_item_num = 0, active_skill_num = 0,
			use_item = 0, page = 0, page2 = 0, selected_object = 0,
			selected_item_kind = 0, selected_skill = 0, selected_event = 0,
			clear_gold = 0;

	/**
	 * Millisecond timestamps used to pace animations. Each timed animation compares now_time -
	 * past_time with its own step length, then restamps past_time and advances anim_count. The
	 * step lengths are 100 ms for warp frames, 500 ms for sleep dots, 5 ms for the floor fade, 30
	 * ms for the win or lose fade and 1000 ms for travel arrival. changeGameMode() and
	 * turnProceed() also restamp past_time.
	 */
	public static long past_time, now_time;

	/**
	 * One shared generator. It picks town and dungeon events, the enemy's skill slot and target,
	 * and the item dropped after a normal win.
	 */
	public static Random r = new Random();

    //→メイン画面のモード用変数
	public static int game_mode = 0;
	/**
	 * Sub-mode of opening(). 0 is the story pages, 1 the party roll with dice, 2 the warp
	 * animation into town, and 3 the parameter help drawn over the party screen.
	 */
	public static int opening_mode = 0;
	/**
	 * Which parameter the opening help shows. 0 lists the six names, and 1 to 6 show one
	 * explanation each in list order (体力, 攻撃, 守備, 根性, 覚醒, 成長型).
	 */
	public static int sub_opening_mode = 0;
	/**
	 * Shared by the town help, the status help and the parameter help in the menu.
	 * changeGameMode() does not reset it, so it keeps its value until a help page's back button
	 * sets it to 0.
	 */
	public static int help_mode = 0;
	/**
	 * Set to true when a new game starts. pause() saves it and resume() restores it.
	 */
	public static boolean new_turn = true;
	/* ----- 戦闘画面 ----- */
	// -- 変数 -- //
	public static boolean first_time = true;
	/**
	 * Filled from game.tm.main_after_launch in resume(). load() stores true there so the resume
	 * right after launch skips restoring, and pause() stores false so later resumes restore the
	 * snapshot.
	 */
	public static boolean after_launch = false;
	/**
	 * Cleared when a new game starts; pause() and resume() carry it.
	 */
	public static boolean moved = false;
	/**
	 * Raised by clear() when the player chooses to replay with skills and gold carried over. The
	 * 完了 button of the opening's party screen then copies clear_gold and clear_skill into
	 * charas[0] and lowers it again.
	 */
	public static boolean clear = false;
	/**
	 * Holds the negated result of the last GameDataManager.save(). The save-result page picks 失敗
	 * or 完了 from it.
	 */
	public static boolean save_failed = false;

	/**
	 * Indexed by Item.kind and by selected_item_kind. The item page's arrows cycle
	 * selected_item_kind through 0..4 with wrap-around, which matches the five entries here.
	 */
	public static final String item_kind_name[] = { "植物", "薬", "鉱石", "書籍", "その他" };
	/**
	 * Indexed by Chara.evolutionType on every party display.
	 */
	public static final String evol_kind_name[] = { "なし", "体力型", "攻撃型", "守備型" };

	/**
	 * While true, turnProceed() does not take AP when an hour passes. city() lowers it once the
	 * waiting turns have run out.
	 */
	public static boolean in_bed = false;
   //event()で用い、表示するイベントを既に決めたかを判断する
	public static boolean is_event_decided = false;

	/**
	 * Makes present() swap bitmap sets on the first frame after a mode change. changeGameMode()
	 * raises it, and pause() stores true for it, so after resume the current mode's bitmaps are
	 * loaded again.
	 */
	public static boolean game_mode_first_time = true;

	/**
	 * Graphics used by every draw and text-measure helper. load() takes it first so the
	 * constructor can call setFont, and present() fetches it again each frame.
	 */
	public Graphics g;

    //→戦闘画面のモード用変数
	public static int battle_mode = 0;
	/**
	 * Which status explanation battle mode 7 shows. 0 is the list of seven names, and 1 to 7 show
	 * one of them.
	 */
	public static int sub_battle_mode = 0;
	/**
	 * Per battle slot, para values 1..4 of the party member: attack, defence, guts and awakening,
	 * in the order the item effects use. Index 0 is not filled, because party HP lives in
	 * game.gd.party_HP and so persists after the battle. Curse (status 6) shrinks values 1..4 at
	 * the end of each enemy turn.
	 */
	public static int[][] party_para = new int[3][5];
    //→戦闘画面用の配列
    //[][0]HP
	public static int[][] enemy_para = new int[3][5];
	/**
	 * Current status of each party battle slot, as an index into condition_kind_name with 0
	 * meaning none. Battle code reacts to 3 (loses para[0] HP after each action), 6 (para 1..4
	 * scaled by 0.9 when a turn ends) and 8 (a skill use costs two charges).
	 */
	public static int[] party_effect = new int[3];
	/**
	 * Status of each enemy slot, with the same codes and effects as party_effect.
	 */
	public static int[] enemy_effect = new int[3];
	/**
	 * Awakened flag per party slot. It is raised at battle start or after a hit once HP falls
	 * below para[0]*10*para[4]/100, and drawBattleFrame() marks the name with the kakusei icon
	 * while it is set.
	 */
	public static boolean[] party_awake = new boolean[]{false,false,false};
	/**
	 * Awakened flag per enemy slot. It is raised after a player hit once HP falls below the same
	 * threshold computed from the enemy's own para.
	 */
	public static boolean[] enemy_awake = new boolean[]{false,false,false};
	/**
	 * Width of the current effect sheet in cells: sheet width divided by the cell size, which is
	 * 60 px, or 90 px for photo 15.
	 */
	static int effect_photo_width;
	/**
	 * Height of the current effect sheet in cells, computed the same way as the width.
	 */
	static int effect_photo_height;
	/**
	 * Cell drawn this frame, running from 0 to width*height over the 20 frames of a skill
	 * animation.
	 */
	static int effect_photo_count;
	/**
	 * Frame counter shared by every animation. Each user zeroes it in its first_time block, so two
	 * animations never run at once.
	 */
	static int anim_count;
	/**
	 * Slot index 0..5 into the acting side's active_skills. It is used for both party and enemy
	 * actions, while selected_skill holds a skill_preset id.
	 */
	static int selected_skill_array_no;
	/**
	 * Counts actions in the current battle: one per player action in mode 2 and one per enemy
	 * action in mode 3. The result screen adds it to wait_turn, so each action costs ten game
	 * minutes.
	 */
	static int turn_num;
	/**
	 * Remaining uses per party slot and per active-skill slot, seeded from Skill.times at battle
	 * start. A member whose six counters are all 0 is set to 0 HP after acting.
	 */
	static int[][] party_skill_limit = new int[3][6];
	/**
	 * Remaining uses per enemy slot and skill slot. An enemy with all six counters at 0 is knocked
	 * out after acting and counted as out of action.
	 */
	static int[][] enemy_skill_limit = new int[3][6];
	/**
	 * Scratch list of candidate indices for random picks: town events, dungeon events, enemy skill
	 * slots and party targets. Its 30 entries match town_event_preset's size.
	 */
	public static int temp_array[] = new int[30];
	/**
	 * Means two different things. In battle it is the acting slot 0..2, and in the menu it is a
	 * charas index taken from party[].
	 */
	static int selected_chara;
	/**
	 * item_preset index for the drop after a normal win. It is chosen from 31..35 with equal
	 * chance when result mode 6 starts.
	 */
	static int drop_item;
	/**
	 * HP the current skill removes, already capped at the target's remaining HP. Battle modes 2
	 * and 3 take it away over 20 animation frames.
	 */
	static int damage;
	/**
	 * game.gd.enemies index of each enemy slot. Battle setup, frame drawing and the battle asset
	 * load/release all read the enemy at enemy_no[i].
	 */
	public static int[] enemy_no = new int[3];
	/**
	 * Marks slots that have already acted in the current turn. The player turn and the enemy turn
	 * reuse the same array, and every turn change clears it.
	 */
	static boolean[] waiting_chara = new boolean[3];
	/**
	 * Slot 0..2 on the opposing side that the current skill hits.
	 */
	static int target;
	/**
	 * Status code most recently applied by a kind 2 skill.
	 */
	static int effect;

    //→メイン画面や戦闘画面用の配列
    //condition_kind_name
	public static final String condition_kind_name[] = { "なし", "脱力", "軟化", "毒", "麻痺",
			"無効", "呪い", "暴走", "足枷", "呪縛", "狂気", "巨大化" };

    // data
	public static Item item_preset[] = new Item[100];
	/**
	 * The preset tables are filled by the GameDataManager load calls. mainMenu() and resume() null
	 * every entry before reloading, because these arrays are static and survive from an earlier
	 * game.
	 */
	public static Object object_preset[] = new Object[100];
	/**
	 * Indexed by skill id. Chara.skills, clear_skill and every active_skills entry that is 0 or
	 * more hold ids into this table.
	 */
	public static Skill skill_preset[] = new Skill[100];

    //→object_placement_preset
	public static ObjectPlacement[] object_placement_preset = new ObjectPlacement[4];

   //イベントの種類
	public static Event town_event_preset[] = new Event[30];
   //ダンジョンのイベント
	public static Event dungeon_event_preset[][] = new Event[8][20];
   //ボス部屋の時のイベント
	public static Event boss_event_preset[] = new Event[8];
   //何も出て来ない時（メッセージなど）のイベント
	public static Event no_event_preset[] = new Event[8];

	/**
	 * Snapshot of charas[0].skills taken by clear() for carry-over. It is sized from skill_preset
	 * and copied with loops over skill_preset.length, so charas[0].skills needs at least that many
	 * entries.
	 */
	public static boolean[] clear_skill = new boolean[skill_preset.length];

	/**
	 * The touch being examined by whichever loop is running. Only TOUCH_UP events trigger buttons
	 * anywhere in this class.
	 */
	Input.TouchEvent event;
	// 行動
	List<Input.TouchEvent> touchEvents;

	/**
	 * The Game is handed to the superclass before load(). load() is what fills g, and g must be
	 * set before the setFont call below.
	 */
	public MainScreen(Game game) {
		super(game);
		load();
		g.setFont(game);
	}

	/**
	 * Per-frame entry point. It refreshes g and touchEvents before any mode runs, because every
	 * mode method reads both fields. On the first frame after changeGameMode() it releases the old
	 * mode's bitmaps and then loads the new mode's. The order matters because several Assets
	 * fields (background, clock, menu_icon, ...) belong to both sets, and reversing it would null
	 * what was just loaded. At launch both modes are 0, so the title set is released and loaded
	 * again.
	 */
	@Override
	public void present(float deltaTime) {

		g = game.getGraphics();

		touchEvents = game.getInput().getTouchEvents();


		if (game_mode_first_time) {
			game_mode_first_time = false;
			deleteAssets(game, g);
			loadAssets(game, g);
		}

		// game_mode values: 0 title, 1 opening, 2 clear ending, 3 town, 4 menu, 5 facility object,
		// 6 dungeon floor, 7 event, 8 battle, 9 defeat return, 10 travel, 11 time-up ending. Any
		// other value draws nothing.
		switch (game_mode) {
		case 0:
			mainMenu(game);
			break;
		case 1:
			opening();
			break;
		case 2:
			clear();
			break;
		case 3:
			city();
			break;
		case 4:
			inventory();
			break;
		case 5:
			objectLaunch();
			break;
		case 6:
			dungeon();
			break;
		case 7:
			event();
			break;
		case 8:
			battle();
			break;

		case 9:
			dead();
			break;
		case 10:
			travel();
			break;
		case 11:
			gameover();
			break;

		default:
			break;
		}
	}

	/**
	 * Title screen with two buttons that differ in where game.gd comes from. The first builds a
	 * fresh GameData, world and party. The second reads the save file. Both reload the static
	 * preset tables first, clearing them so no entries from a previous game remain.
	 */
	public void mainMenu(Game game) {
		g.drawPixmap(Assets.title, 0, 0);
		for (i = 0; i < touchEvents.size(); i++) {
			event = touchEvents.get(i);
			
			// touch released
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// New-game button box at (128,237), 64x26 px. Like every button in this class, it
				// reacts to a finger lifted inside the box.
				if (inBounds(event, 128, 237, 64, 26)) {
					// A new GameData gets its enemies, places, dungeons and charas arrays sized
					// here (50, 10, 10 and 3) right before the generate or load call that fills
					// each one.
					game.gd = new GameData();
					for(j = 0 ; j < object_preset.length;j++)
						object_preset[j] = null ;
					for(j = 0 ; j < item_preset.length;j++)
						item_preset[j] = null ;
					for(j = 0 ; j < skill_preset.length;j++)
						skill_preset[j] = null ;
					GameDataManager.loadObjectData(game);
					GameDataManager.loadObjectPlacementData(game);
					GameDataManager.loadItemData(game);
					GameDataManager.loadSkillData(game);
					GameDataManager.loadEventData(game);
					game.gd.enemies = new Enemy[50];
					GameDataManager.loadEnemyData(game);
					game.gd.places = new Place[10];
					game.gd.dungeons = new Dungeon[10];
					GameDataManager.generateWorld(game);
					game.gd.charas = new Chara[3];
					GameDataManager.generateCharacter(game);
					// The chained assignment starts the clock at season 0, day 0, 0:00. City
					// treats season 1 as the time limit.
					game.gd.season = game.gd.date = game.gd.hour = game.gd.minute = 0;

					game.gd.dungeon_level_high_score = 0;
					// Clearing every tutorial flag makes each tutorial show again in the new game.
					for (j = 0; j < game.gd.tuto.length; j++) {
						game.gd.tuto[j] = false;
					}
					for (j = 0; j < game.gd.clear_dungeon.length; j++) {
						game.gd.clear_dungeon[j] = false;
					}
					new_turn = true;
					moved = false;
					clear = false;
					// Opens the story pages. changeGameMode() also resets page, so the opening
					// starts at page 0.
					changeGameMode(1);
				}
				// Continue button. game.gd is set to null before GameDataManager.load(), so a null
				// afterwards is how a failed load is detected. In that case only a log line is
				// written and the title stays.
				if (inBounds(event, 125, 293, 73, 29)) {
					game.gd = null;
					for(j = 0 ; j < object_preset.length;j++)
						object_preset[j] = null ;
					for(j = 0 ; j < item_preset.length;j++)
						item_preset[j] = null ;
					for(j = 0 ; j < skill_preset.length;j++)
						skill_preset[j] = null ;
					GameDataManager.loadObjectData(game);
					GameDataManager.loadObjectPlacementData(game);
					GameDataManager.loadItemData(game);
					GameDataManager.loadSkillData(game);
					GameDataManager.loadEventData(game);
					GameDataManager.loadEnemyData(game);
					GameDataManager.load(game,game.getFileIO());
					if(game.gd == null)
						Log.d("gd_is_null","error");
					else{
						Log.d("load_success","success");
						// is_place picks where play resumes: true goes to the town screen (3),
						// false to the dungeon floor (6).
						if (game.gd.charas[0].is_place) {
							changeGameMode(3);
						} else
							changeGameMode(6);
					}
				}
			}
		}
	}

    /**
     * Draws the opening sequence (intro pages, party selection, the warp
     * animation and the parameter explanations) and handles its touch input.
     */
    public void opening() {
        g.drawPixmap(Assets.background, 0, 0);
        // Every page of the opening draws over the plain background laid down just above.
        switch (opening_mode) {
            case 0 :
                // Entering sub-mode 0 raises first_time, so the story always restarts from page 0.
                if (first_time) {
                    first_time = false;
                    page = 0;
                }
                // Page 6 is the last page, so its button reads 了解 instead of 次へ. The tap box below
                // is always built from 了解's width.
                if (page == 6) {
                    g.drawText("了解", calcTextCenter(g, "了解", 12), 350, Color.WHITE, 12);
                } else {
                    g.drawText("次へ", calcTextCenter(g, "次へ", 12), 350, Color.WHITE, 12);
                }
                g.drawText("あらすじ", calcTextCenter(g, "あらすじ", 18), 59,  Color.WHITE, 18);
                switch (page) {
                    case 0 :
                        g.drawClearPixmap(Assets.opening_1, 0, 0, 0x33);
                        drawMessage(1, "ドラゴンストーンの世界にようこそ", 228);
                        break;
                    case 1 :
                        g.drawClearPixmap(Assets.opening_1, 0, 0, 0x33);
                        drawMessage(1, "あなたが降り立つこの世界は、モンスターの出現によって滅びに向かっています。", 228);
                        break;
                    case 2 :
                        g.drawClearPixmap(Assets.opening_2, 0, 0, 0x33);
                        drawMessage(1, "あなたの使命は、百個揃えば願いが叶う「ドラゴンストーン」を集め、モンスターの絶滅を" +
                                "願うことです。", 228);
                        break;
                    case 3 :
                        g.drawClearPixmap(Assets.opening_2, 0, 0, 0x33);
                        drawMessage(1, "世界を救う方法は他にありません。", 228);
                        break;
                    case 4 :
                        g.drawClearPixmap(Assets.opening_3, 0, 0, 0x33);
                        drawMessage(1, "「ドラゴンストーン」は各ダンジョンに生息している強力なモンスターを倒すことなどで得" +
                                "られます。", 228);
                        break;
                    case 5 :
                        g.drawClearPixmap(Assets.opening_3, 0, 0, 0x33);
                        drawMessage(1, "強力なモンスターを倒すことは容易ではなく、日々の訓練や労働が必要となります。", 228);
                        break;
                    case 6 :
                        g.drawClearPixmap(Assets.opening_4, 0, 0, 0x33);
                        drawMessage(1, "時間は限られています。三十日以内に達成しなければ、旅は失敗に終わるでしょう。", 228);
                        break;

                }
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    // The button box runs from y 335, 18 px tall, under the label drawn at y 350.
                    // Each tap advances one page, and at page 6 it moves to party setup and raises
                    // first_time for the next sub-mode.
                    if ((event.type == Input.TouchEvent.TOUCH_UP) && inBounds(event,
                                    calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                        if (page == 6) {
                            opening_mode = 1;
                            first_time = true;
                        } else {
                            page++;
                        }
                    }
                }
                break;
            case 1 :
                g.drawClearPixmap(Assets.decide_party, 0, 0, 0x33);
                g.drawText("パーティー決定", calcTextCenter(g, "パーティー決定", 18), 39, Color.WHITE, 18);
                g.drawText("パーティーのパラメーターを決定してください。", calcTextCenter(g, "パーティーのパラメーターを決定してください。", 12), 84, Color.WHITE, 12);
                g.drawText("完了", calcTextCenter(g, "完了", 12), 420, Color.WHITE, 12);
                // One dice per party row, at y 180, 270 and 360, 90 px apart like the rows.
                for (i = 0; i < 3; i++)
                    g.drawPixmap(Assets.dice, 280, i * 90 + 180);
                // temp counts only the rows actually drawn, so empty party slots (negative
                // entries) leave no gap. Row n sits at y 120 + 90n.
                temp = 0;
                for (i = 0; i < game.gd.charas[0].party.length; i++) {
                    if (game.gd.charas[0].party[i] >= 0) {
                        temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
                        g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name + " Lv" + temp2, 107, temp * 90 + 135, Color.WHITE, 12);
                        g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[i]].photo), 30, temp * 90 + 120);
                        // The parameters are laid out 39 px apart from x 107. With five values the
                        // last one starts at x 263.
                        for (j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++) {
                            g.drawText(Chara.para_name[j] + " " + Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 107 + j * 39, temp * 90 + 150, Color.WHITE, 12);
                        }
                        g.drawText("成長型 : " + evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 107, temp * 90 + 166, Color.WHITE, 12);
                        temp++;
                    }
                }
                g.drawText("?", 10, 470, Color.WHITE, 20);
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    if (event.type == Input.TouchEvent.TOUCH_UP) {
                        // 完了 finishes setup. If a cleared game was carried over, it first copies
                        // the saved gold and skill flags into charas[0]. It then starts the warp
                        // animation.
                        if (inBounds(event, calcTextCenter(g, "完了", 12), 411, getTextWidth(g, "完了", 12), 18)) {
                            if (clear) {
                                clear = false;
                                game.gd.charas[0].gold = clear_gold;
                                for (j = 0; j < skill_preset.length; j++) {
                                    game.gd.charas[0].skills[j] = clear_skill[j];
                                }
                            }
                            opening_mode = 2;
                            first_time = true;
                        }
                        // Dice j rerolls character j via generateCharacter(game, j). The tap box
                        // pads the 280-px dice by 5 px on each side in both directions.
                        for (j = 0; j < 3; j++)
                            if (inBounds(event, 275, j * 90 + 180 - 5, Assets.dice.getWidth() + 10, Assets.dice.getHeight() + 10)) {
                                GameDataManager.generateCharacter(game, j);
                            }
                        // The ? drawn at (10,470) opens the parameter help (sub-mode 3) over this
                        // screen.
                        if (inBounds(event, 10, 445, 20, 30)) {
                            opening_mode = 3;
                            first_time = true;
                        }
                    }
                }
                break;
            case 2 :
                // The animation start time and frame counter are set once on entering the warp.
                if (first_time) {
                    first_time = false;
                    past_time = System.currentTimeMillis();
                    anim_count = 0;
                }
                g.drawPixmap(Assets.background, 0, 0);
                // The source offset anim_count % 6 * 480 steps through six 320x480 bands of the
                // warp sheet and wraps after the sixth, so step 7 shows the second band again.
                g.drawClearPixmap(Assets.warp_anim, 0, 0, 0, anim_count % 6 * 480, 320, 480, 0x33);
                g.drawPixmap(Assets.underframe, 0, 430);
                g.drawPixmap(Assets.clock, 0, 0);
                g.drawPixmap(Assets.menu_icon, 8, 454);
                g.drawPixmap(Assets.search_icon, 271, 440);
                g.drawPixmap(Assets.escape_icon, 216, 438);
                g.drawText("目覚め", calcTextCenter(g, "目覚め", 18), 39, Color.WHITE, 18);
                // 12-hour display: hour 13 shows 1 with PM, and hours 0 and 12 both show 0.
                g.drawText(Integer.toString(game.gd.hour % 12), 15, 36, Color.WHITE, 30);
                g.drawClearText("Day " + Integer.toString(game.gd.date), calcTextCenter(g, "Day " + Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12, 128);
                if (game.gd.hour < 12) {
                    g.drawText("AM", 27, 48, Color.WHITE, 12);
                } else {
                    g.drawText("PM", 27, 48, Color.WHITE, 12);
                }
                g.drawText("冒険者の街へ移動中", calcTextCenter(g, "冒険者の街へ移動中", 12), 246, Color.WHITE, 12);
                now_time = System.currentTimeMillis();
                // Advances one warp frame every 100 ms. At step 30, about three seconds in, play
                // moves to the town.
                if (now_time - past_time > 100) {
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    // the warp animation ends after 30 frames
                    if (anim_count == 30) {
                        changeGameMode(3);
                    }
                }
                break;
            case 3 :
                g.drawClearPixmap(Assets.decide_party, 0, 0, 0x33);
                g.drawText("パーティー決定", calcTextCenter(g, "パーティー決定", 18), 39, Color.WHITE, 18);
                g.drawText("パーティーのパラメーターを決定してください。", calcTextCenter(g, "パーティーのパラメーターを決定してください。", 12), 84, Color.WHITE, 12);
                // temp places the dice so that the dice, an 8 px gap and the label form one block
                // to the right of the dice's own width.
                temp = Assets.dice.getWidth() + 8 + getTextWidth(g, "再試行        完了", 12);
                g.drawPixmap(Assets.dice, temp, 406);
                g.drawText("再試行        完了", temp + Assets.dice.getWidth() + 8, 420, Color.WHITE, 12);
                temp = 0;
                for (i = 0; i < game.gd.charas[0].party.length; i++) {
                    if (game.gd.charas[0].party[i] >= 0) {
                        temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
                        g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name + " Lv" + temp2, 107, temp * 90 + 135, Color.WHITE, 10);
                        g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[i]].photo), 30, temp * 90 + 120);
                        for (j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++) {
                            g.drawText(Chara.para_name[j] + " " + Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 107 + j * 39, temp * 90 + 150, Color.WHITE, 10);
                        }
                        g.drawText(" 成長型 : " + evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 107, temp * 90 + 166, Color.WHITE, 10);
                        temp++;
                    }
                }
                g.drawText("?", 310, 15, Color.WHITE, 15);
                // The translucent black rectangle dims the redrawn party screen so the help text
                // reads on top. It covers 321x481, just past the 320x480 layout.
                g.drawClearRect(0, 0, 321, 481, Color.BLACK, 180);
                g.drawText("各パラメータの概要",  calcTextCenter(g, "各パラメータの概要", 12), 100, Color.WHITE, 12);
                switch (sub_opening_mode) {
                    case 0 :
                        g.drawText("体力", calcTextCenter(g, "体力", 12), 150, Color.WHITE, 12);
                        g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 180, Color.WHITE, 12);
                        g.drawText("守備", calcTextCenter(g, "守備", 12), 210, Color.WHITE, 12);
                        g.drawText("根性", calcTextCenter(g, "根性", 12), 240, Color.WHITE, 12);
                        g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 270, Color.WHITE, 12);
                        g.drawText("成長型", calcTextCenter(g, "成長型", 12), 300, Color.WHITE, 12);
                        break;
                    case 1 :
                        g.drawText("体力", calcTextCenter(g, "体力", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "キャラの生命力を表すパラメータ。戦闘の際には10倍の値がHPとして扱われる。", 240);
                        break;
                    case 2 :
                        g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "相手に与えるダメージを決定するパラメータ。", 240);
                        break;
                    case 3 :
                        g.drawText("守備", calcTextCenter(g, "守備", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "相手から受けるダメージを決定するパラメータ。", 240);
                        break;
                    case 4 :
                        g.drawText("根性", calcTextCenter(g, "根性", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "戦闘終了時に回復するHPの量を決定するパラメータ。", 240);
                        break;
                    case 5 :
                        g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "戦闘時に覚醒状態になる基準を決定するパラメータ。覚醒はHPが一定以上減少した時に発生し、攻撃・守備が2倍になる効果を持つ。", 240);
                        break;
                    case 6 :
                        g.drawText("成長型", calcTextCenter(g, "成長型", 12), 190, Color.WHITE, 12);
                        drawMessage(1, "キャラ成長時に優遇されるパラメータを決定する。", 240);
                        break;
                }
                if (sub_opening_mode == 0)
                    g.drawText("終了",  calcTextCenter(g, "終了", 12), 350, Color.WHITE, 12);
                else
                    g.drawText("戻る",  calcTextCenter(g, "戻る", 12), 350, Color.WHITE, 12);
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    if (event.type == Input.TouchEvent.TOUCH_UP) {
                        // On the list page the 終了 label (drawn at 350) is hit-tested at 335 with
                        // 了解's width and returns to party setup. Rows at 150 + 30j are tested from
                        // 15 px above, so a tap at y 140 selects row 0 (体力) and sets
                        // sub_opening_mode 1.
                        if (sub_opening_mode == 0) {
                            if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                                opening_mode = 1;
                                first_time = true;
                            }
                            for (j = 0; j < 6; j++) {
                                if (inBounds(event, calcTextCenter(g, "了解", 12), j * 30 + 150 - 12 - 3, getTextWidth(g, "了解", 12), 18))
                                    sub_opening_mode = j + 1;
                            }
                        } else {
                            // On an explanation page the same box under 戻る returns to the list.
                            if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                                sub_opening_mode = 0;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Town screen. Until tutorial 0 is finished it shows only that tutorial. city_mode 0 is the
     * normal view, 1 the three-dot sleep animation that leads into an event, and 2 the help
     * overlay.
     */
    public void city(){
        if(game.gd.tuto[0] == false){
            tutorial(0);
        }else {
            drawCityFrame();
            switch (city_mode) {
                case 0:
                    // Season 1 is reached when the day counter wraps past 30 in turnProceed(),
                    // which ends the game. The crystal check then runs in the same frame, and if
                    // both hold the later changeGameMode() call decides.
                    if (game.gd.season == 1) {
                        changeGameMode(11);
                    }
                    if (game.gd.charas[0].crystal >= 100) {
                        changeGameMode(2);
                    }
                    drawObject();
                    g.drawClearText("?", 305, 20, Color.WHITE, 17, 128);
                    // Chara.wait_turn is static, so charas[0].wait_turn is the same counter the
                    // event and battle code add to. While it is positive, each frame spends one
                    // turn (ten game minutes) and skips input. For example, 6 waiting turns pass
                    // one game hour in six frames.
                    if (game.gd.charas[0].wait_turn > 0) {
                        game.gd.charas[0].wait_turn--;
                        turnProceed();
                        //実質「寝て」いる
                        break;
                    }
                    if (in_bed == true) {
                        in_bed = false;
                    }
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係処理
                        event = touchEvents.get(i);
                        if (event.type == Input.TouchEvent.TOUCH_UP) {
                            // Objects are hit-tested on the same 75x75 tiles drawObject() draws,
                            // using the place's placement table. A tap records the slot in
                            // selected_object, resets the facility's static page counter and opens
                            // mode 5.
                            for (j = 0; j < Place.OBJECT_NUM; j++) {
                                if (game.gd.places[game.gd.charas[0].place].objects[j] != null && game.gd.places[game.gd.charas[0].place].objects[j].active) {
                                    temp = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].
                                            object_placement_elements[j].x;
                                    temp2 = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].
                                            object_placement_elements[j].y;
                                    if (inBounds(event, temp, temp2, 75, 75)) {
                                        selected_object = j;
                                        Object.page = 0;
                                        changeGameMode(5);
                                    }
                                }
                            }
                            // Menu icon box, the same (0,455) 25x25 area used by the back icon in
                            // the menu.
                            if (inBounds(event, 0, 455, 25, 25)) {
                                changeGameMode(4);
                            }
                            // The icon box at (267,433) starts city_mode 1, a short animation that
                            // ends in an event.
                            if (inBounds(event, 267, 433, 44, 46)) { //寝る
                                city_mode = 1;
                                first_time = true;
                            }
                            // The ? at (305,20) opens the help overlay. first_time is raised, as
                            // every sub-mode switch here does.
                            if (inBounds(event, 305, -5, 20, 30)) { //ヘルプ
                                city_mode = 2;
                                first_time = true;
                            }
                        }
                    }
                    break;
                case 1:
                    if (first_time == true) {
                        first_time = false;
                        anim_count = 0;
                        past_time = System.currentTimeMillis();
                    }
                    // anim_count 0, 1 and 2 draw one, two and three dots, 18 px apart from x 140.
                    switch (anim_count) {
                        case 0:
                            g.drawCircle(140, 238, 2, Color.WHITE);
                            break;
                        case 1:
                            g.drawCircle(140, 238, 2, Color.WHITE);
                            g.drawCircle(158, 238, 2, Color.WHITE);
                            break;
                        case 2:
                            g.drawCircle(140, 238, 2, Color.WHITE);
                            g.drawCircle(158, 238, 2, Color.WHITE);
                            g.drawCircle(176, 238, 2, Color.WHITE);
                            break;
                    }
                    now_time = System.currentTimeMillis();
                    // One dot is added every 500 ms. On the third step, after 1.5 s, play switches
                    // to the event mode and ten minutes pass. turnProceed() runs after
                    // changeGameMode(), so its past_time stamp is the one that stands.
                    if (now_time - past_time > 500) {
                        past_time = System.currentTimeMillis();
                        anim_count++;
                        if (anim_count == 3) {
                            changeGameMode(7);
                            turnProceed();
                        }
                    }
                    break;
                case 2:
                    drawObject();
                    g.drawText("?", 305, 20, Color.WHITE, 17);
                    // The help is drawn over the town objects and dimmed with the same translucent
                    // rectangle the opening help uses.
                    g.drawClearRect(0, 0, 321, 481, Color.BLACK, 180);
                    g.drawText("ヘルプ", calcTextCenter(g, "ヘルプ", 12), 100, Color.WHITE, 12);
                    switch (help_mode) {
                        case 0:
                            g.drawText("旅の目的", calcTextCenter(g, "旅の目的", 12), 150, Color.WHITE, 12);
                            g.drawText("制限日数", calcTextCenter(g, "制限日数", 12), 180, Color.WHITE, 12);
                            break;
                        case 1:
                            g.drawText("旅の目的", calcTextCenter(g, "旅の目的", 12), 150, Color.WHITE, 12);
                            drawMessage(1, "旅の目的はドラゴンストーンを100個集め、モンスターの絶滅を願うことです。" +
                                    "ドラゴンストーンは、ダンジョンの奥に存在する強力なモンスターから得られます。", 200);
                            break;
                        case 2:
                            g.drawText("制限日数", calcTextCenter(g, "制限日数", 12), 190, Color.WHITE, 12);
                            drawMessage(1, "ゲーム内時間で30日が経過すると、自動的にゲームオーバーとなります。", 240);
                            break;
                    }
                    if (help_mode == 0) {
                        g.drawText("終了", calcTextCenter(g, "終了", 12), 400, Color.WHITE, 12);
                    } else {
                        g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, Color.WHITE, 12);
                    }
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係処理
                        event = touchEvents.get(i);
                        if (event.type == Input.TouchEvent.TOUCH_UP) {
                            if (help_mode == 0) {
                                // 終了 is drawn at 400 and hit-tested from 385. Its two rows at 150
                                // and 180 open explanations 1 and 2.
                                if (inBounds(event, calcTextCenter(g, "了解", 12), 385, getTextWidth(g, "了解", 12), 18)) { //終了
                                    city_mode = 0;
                                    first_time = true;
                                }
                                for (j = 0; j < 2; j++) {
                                    if (inBounds(event, calcTextCenter(g, "了解", 12), 150 + j * 30 - 12 - 3, getTextWidth(g, "了解", 12), 18)) { //項目選択
                                        help_mode = j + 1;
                                    }
                                }
                            } else {
                                if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) { //戻る
                                    help_mode = 0;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Dungeon floor screen. dungeon_mode 0 is the normal view, 1 the camp animation into an event,
     * 2 the retreat confirmation, and 3 the fade that moves to the next floor.
     */
    public void dungeon(){
        drawDungeonFrame();
        switch(dungeon_mode){
            case 0:
                // Spends one waiting turn per frame, as the town does. The HUD clock drawn above
                // advances each frame while this runs.
                if(game.gd.charas[0].wait_turn > 0){
                    game.gd.charas[0].wait_turn--;
                    turnProceed();
                    break;
                }
                // is_proceedable decides whether the floor offers 進行する. Arriving on a floor and
                // finishing an advance both clear it.
                if(game.gd.charas[0].is_proceedable) {
                    g.drawText("次の階層への道が見える。", calcTextCenter(g, "次の階層への道が見える。", 12), 240, Color.WHITE, 12);
                    g.drawText("進行する", calcTextCenter(g, "進行する", 12), 367, Color.WHITE, 12);
                }else{
                    g.drawText("辺りは静寂に包まれている。", calcTextCenter(g, "辺りは静寂に包まれている。", 12), 240, Color.WHITE, 12);
                }
                // The floor text is drawn first and the tutorial over it, and touches are read
                // only once tutorial 3 is done.
                if(game.gd.tuto[3] == false){
                    tutorial(3);
                }else {
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係
                        event = touchEvents.get(i);
                        if (event.type == Input.TouchEvent.TOUCH_UP) {
                            if (inBounds(event, 0, 455, 25, 25)) {
                                changeGameMode(4);
                            }
                            // Camp box (267,433): runs the dot animation and then an event, the
                            // same way sleeping does in town.
                            if (inBounds(event, 267, 433, 44, 46)) { //キャンプ
                                changeDungeonMode(1);
                            }
                            if (inBounds(event, 208, 433, 44, 46)) { //撤退
                                changeDungeonMode(2);
                            }
                            // The advance button only reacts while is_proceedable is set, matching
                            // when its label is drawn.
                            if (game.gd.charas[0].is_proceedable) { //進行
                                if (inBounds(event, calcTextCenter(g, "進行する", 12), 359, getTextWidth(g, "進行する", 12), 18)) {
                                    changeDungeonMode(3);
                                }
                            }
                        }
                    }
                }
                break;
            case 1: //キャンプ
                if(first_time == true){
                    first_time = false;
                    anim_count = 0;
                    past_time = System.currentTimeMillis();
                }
                switch(anim_count){
                    case 0:
                        g.drawCircle(140, 238, 2, Color.WHITE);
                        break;
                    case 1:
                        g.drawCircle(140, 238, 2, Color.WHITE);
                        g.drawCircle(158, 238, 2, Color.WHITE);
                        break;
                    case 2:
                        g.drawCircle(140, 238, 2, Color.WHITE);
                        g.drawCircle(158, 238, 2, Color.WHITE);
                        g.drawCircle(176, 238, 2, Color.WHITE);
                        break;
                }
                now_time = System.currentTimeMillis();
                if(now_time - past_time > 500) {
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    if(anim_count == 3){
                        changeGameMode(7);
                        turnProceed();
                    }
                }
                break;
            case 2: //撤退
                g.drawText("ダンジョンから撤退し、街に戻りますか？", calcTextCenter(g, "ダンジョンから撤退し、街に戻りますか？", 12), 240, Color.WHITE, 12);
                // Both choices are one centred string with eight spaces in between. Their tap
                // boxes are derived from that string below.
                g.drawText("撤退する        やめる", calcTextCenter(g, "撤退する        やめる", 12), 367, Color.WHITE, 12);
                for(i = 0; i < touchEvents.size(); i++){
                    event = touchEvents.get(i);
                    if(event.type == Input.TouchEvent.TOUCH_UP){
                        // The left box starts at the centred string's x and is as wide as 撤退する.
                        // The right box is its mirror: 320 minus that x minus the width of やめる, so
                        // it ends where the string ends.
                        if (inBounds(event, calcTextCenter(g, "撤退する        やめる", 12), 358, getTextWidth(g, "撤退する", 12), 18)) {
                            // Retreat queues 24 × 6 = 144 turns, 144 ten-minute steps or one game
                            // day. travel() spends them one per frame. The destination is the
                            // place whose name matches 自宅.
                            game.gd.charas[0].wait_turn += 24 * 6;
                            game.gd.charas[0].place = GameDataManager.searchTargetNamePlace(game, "自宅");
                            game.gd.charas[0].is_place = true;
                            changeGameMode(10);
                        }
                        if (inBounds(event, 320 - calcTextCenter(g, "撤退する        やめる", 12) - getTextWidth(g, "やめる", 12), 358, getTextWidth(g, "やめる", 12), 18)) {
                            dungeon_mode = 0;
                        }
                    }
                }
                break;
            case 3: //進行
                // Only anim_count is reset here. past_time keeps its last stamp, so the first step
                // can come on the first frame.
                if(first_time == true){
                    first_time = false;
                    anim_count = 0;
                }
                // floor is still the current floor, so reaching floor_num means the next label
                // reads Last Floor. Otherwise it shows the number of the floor being entered.
                if(game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num) {
                    // The alpha 256 * anim_count / 50 ramps over the first 50 steps (step 25 gives
                    // 128), then the text is drawn opaque.
                    if(anim_count < 50) {
                        g.drawClearText(game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor",
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor", 12), 246, Color.WHITE, 12, 256 * anim_count / 50);
                    }else{
                        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor",
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor", 12), 246, Color.WHITE, 12);
                    }
                }else {
                    if(anim_count < 50) {
                        g.drawClearText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1),
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1), 12), 246,
                                Color.WHITE, 12, 256 * anim_count / 50);
                    }else{
                        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1),
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1), 12), 246,
                                Color.WHITE, 12);
                    }
                }
                now_time = System.currentTimeMillis();
                // At most one step per frame, and only once 5 ms have passed, so the 256 steps
                // take at least 256 frames. At step 256 the floor number rises, the way forward
                // closes, ten minutes pass and the floor view returns.
                if(now_time - past_time > 5){
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    if(anim_count == 256) {
                        game.gd.charas[0].floor++;
                        game.gd.charas[0].is_proceedable = false;
                        turnProceed();
                        changeDungeonMode(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Travel screen shown during a move. It first spends wait_turn one turn per frame, restamping
     * past_time each time. Once nothing is left it waits one real second, then arrives: the town
     * if is_place is set, otherwise floor 1 of the dungeon with the way forward closed.
     */
    public void travel(){
        if(first_time) {
            first_time = false;
            anim_count = 0;
        }
        drawTravelFrame();
        // is_place and place or dungeon are set by whoever started the trip, so the label already
        // names the destination.
        if(game.gd.charas[0].is_place) {
            g.drawText(game.gd.places[game.gd.charas[0].place].name + "へ移動中", calcTextCenter(g, game.gd.places[game.gd.charas[0].place].name + "へ移動中", 12), 246, Color.WHITE, 12);
        }else{
            g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "へ移動中", calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "へ移動中", 12), 246, Color.WHITE, 12);
        }
        if(game.gd.charas[0].wait_turn > 0){
            game.gd.charas[0].wait_turn--;
            turnProceed();
            past_time = System.currentTimeMillis();
        }else {
            now_time = System.currentTimeMillis();
            if (now_time - past_time > 1000) {
                if (game.gd.charas[0].is_place) {
                    changeGameMode(3);
                } else {
                    // Arrival always starts a dungeon at floor 1, whatever floor was reached
                    // before.
                    game.gd.charas[0].floor = 1;
                    game.gd.charas[0].is_proceedable = false;
                    changeGameMode(6);
                }
                past_time = System.currentTimeMillis();
            }
        }
    }

	/**
	 * Menu overlay. inventory_mode 0 is the top list, 1 items, 2 party and skills, and 3 saving or
	 * returning to the title. sub_inventory_mode selects the page inside each.
	 */
	public void inventory(){
		if(pre_game_mode == 3){
	    }
		g.drawClearRect(0, 0, 321, 481, Color.BLACK, 200);
		switch(inventory_mode){
		case 0:
			g.drawText("メニュー", calcTextCenter(g, "メニュー", 18), 39, Color.WHITE, 18);
			// The three menu icons are centred at y 109, 203 and 297, each with its label 11 px
			// below the icon's bottom edge.
			g.drawPixmap(Assets.item_icon, calcPixCenter(g, Assets.item_icon), 109);
			g.drawText("アイテム", calcTextCenter(g, "アイテム", 12), 109+Assets.item_icon.getHeight()+11, Color.WHITE, 12);
			g.drawPixmap(Assets.party_icon, calcPixCenter(g, Assets.party_icon), 203);
			g.drawText("パーティー", calcTextCenter(g, "パーティー", 12), 203+Assets.party_icon.getHeight()+11, Color.WHITE, 12);
			g.drawPixmap(Assets.save_icon, calcPixCenter(g, Assets.save_icon), 297);
			g.drawText("セーブ", calcTextCenter(g, "セーブ", 12), 297+Assets.save_icon.getHeight()+11, Color.WHITE, 12);
			g.drawPixmap(Assets.back_icon, 8, 454);
			for(i = 0; i < touchEvents.size(); i++){
				event = touchEvents.get(i);
				if(event.type == Input.TouchEvent.TOUCH_UP){
					if(inBounds(event, calcPixCenter(g, Assets.item_icon), 109, Assets.item_icon.getWidth(), Assets.item_icon.getHeight())){
						changeInventoryMode(1);
					}
					if(inBounds(event, calcPixCenter(g, Assets.party_icon), 203, Assets.party_icon.getWidth(), Assets.party_icon.getHeight())){
						changeInventoryMode(2);
					}
					if(inBounds(event, calcPixCenter(g, Assets.save_icon), 297, Assets.save_icon.getWidth(), Assets.save_icon.getHeight())){
						changeInventoryMode(3);
					}
					if(inBounds(event, 0, 455, 25, 25)){
						// Returns to the mode the menu was opened from. That call stores 4 as
						// pre_game_mode, so the next present() releases the menu's bitmaps and
						// reloads the previous mode's.
						changeGameMode(pre_game_mode);			
					}
				}
			}
			break;
		case 1:
			g.drawText("アイテム", calcTextCenter(g, "アイテム", 18), 39, Color.WHITE, 18);
			g.drawClearText(item_kind_name[selected_item_kind], calcTextCenter(g, item_kind_name[selected_item_kind], 12), 56, Color.WHITE, 12, 128);
			g.drawPixmap(Assets.backward_icon, 90, 37);
			g.drawPixmap(Assets.forward_icon, 230-Assets.forward_icon.getWidth(), 37);
			switch(sub_inventory_mode){
			case 0:
				if(first_time){
					first_time = false;
					page = 0;
				}
				g.drawPixmap(Assets.back_icon, 8, 454);
				temp = 0;
				// Index 0 is skipped, and items with no count or of another kind are left out.
				// temp numbers the listed items, and only those with temp in page*9 .. page*9+8
				// are drawn, at row temp % 9. For example, listed item temp 11 appears on page 1,
				// row 2, at y 113 + 62 = 175.
				for(i = 1; i < game.gd.charas[0].items.length; i++){
					if(item_preset[i] != null && game.gd.charas[0].items[i] > 0 && item_preset[i].kind == selected_item_kind){
						if(temp >= page*9 && temp < (page+1)*9){
							// temp2 is the width of icon + 8 px gap + label, so starting at 160 -
							// temp2/2 centres the pair on the screen.
							temp2 = 8+getTextWidth(g, item_preset[i].name+" ("+game.gd.charas[0].items[i]+")", 12)+Assets.returnIconPhoto(item_preset[i].kind).getWidth();
							g.drawPixmap(Assets.returnIconPhoto(item_preset[i].kind), 160-temp2/2, 113+(temp % 9)*31-10);
							g.drawText(item_preset[i].name+" ("+game.gd.charas[0].items[i]+")", 160-temp2/2+8+Assets.returnIconPhoto(item_preset[i].kind).getWidth(), 113+(temp % 9)*31, Color.WHITE, 12);
						}
						temp++;
					}
				}
				// The count found while drawing is what the paging labels and the touch code below
				// use in this same frame.
				kind_item_num = temp;
				if(kind_item_num == 0){
					g.drawText("アイテムを持っていない", calcTextCenter(g, "アイテムを持っていない", 12), 113, Color.WHITE, 12);
				}
				// A next page exists when the last index, count - 1, reaches (page+1)*9. With 9
				// items the last index 8 is below 9, so there is no page 1. With 10 items it is 9,
				// so there is.
				if(kind_item_num-1 >= (page+1)*9){
					if(page > 0){
						g.drawText("前のページへ        次のページへ", calcTextCenter(g, "前のページへ        次のページへ", 12), 417, Color.WHITE, 12);
					}else{
						g.drawText("次のページへ", calcTextCenter(g, "次のページへ", 12), 417, Color.WHITE, 12);
					}
				}else{
					if(page > 0){
						g.drawText("前のページへ", calcTextCenter(g, "前のページへ", 12), 417, Color.WHITE, 12);
					}
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						// The arrows cycle selected_item_kind through 0..4 with wrap-around and
						// jump back to page 0.
						if(inBounds(event, 230-Assets.forward_icon.getWidth()-5, 32, Assets.forward_icon.getWidth()+10, Assets.forward_icon.getHeight()+10)){
							if(selected_item_kind == 4){
								selected_item_kind = 0;
							}else{
								selected_item_kind++;
							}
							page = 0;
						}
						if(inBounds(event, 85, 32, Assets.backward_icon.getWidth()+10, Assets.backward_icon.getHeight()+10)){
							if(selected_item_kind == 0){
								selected_item_kind = 4;
							}else{
								selected_item_kind--;
							}
							page = 0;
						}
						// The list is walked again in the drawing order so each tap box lines up
						// with its drawn row. A hit stores the item_preset index in use_item and
						// opens its detail page.
						temp = 0;
						for(j = 1; j < game.gd.charas[0].items.length; j++){
							if(item_preset[j] != null && game.gd.charas[0].items[j] > 0 && item_preset[j].kind == selected_item_kind){
								if(temp >= page*9 && temp < (page+1)*9){
									temp2 = 8+getTextWidth(g, item_preset[j].name+" ("+game.gd.charas[0].items[j]+")", 12)+Assets.returnIconPhoto(item_preset[j].kind).getWidth();
									if(inBounds(event, 160-temp2/2, 113+(temp % 9)*31-12-3, temp2, 18)){
										use_item = j;
										sub_inventory_mode = 1;
									}
								}
								temp++;
							}
						}
						// The page buttons mirror the labels drawn above: two choices split around
						// eight spaces, or a single centred label.
						if(kind_item_num-1 >= (page+1)*9){
							if(page > 0){
								if(inBounds(event, calcTextCenter(g, "前のページへ        次のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
									page--;
								}
								if(inBounds(event, 320-calcTextCenter(g, "前のページへ        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page++;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page++;
								}
							}
						}else if(page > 0){
							if(inBounds(event, calcTextCenter(g, "前のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
								page--;
							}
						}
						if(inBounds(event, 0, 455, 25, 25)){
							inventory_mode = 0;
						}
					}
				}
				break;
			case 1:
				temp2 = 8+getTextWidth(g, item_preset[use_item].name+" ("+game.gd.charas[0].items[use_item]+")", 12)+Assets.returnIconPhoto(item_preset[use_item].kind).getWidth();
				g.drawPixmap(Assets.returnIconPhoto(item_preset[use_item].kind), 160-temp2/2, 169);
				g.drawText(item_preset[use_item].name+" ("+game.gd.charas[0].items[use_item]+")", 160-temp2/2+8+Assets.returnIconPhoto(item_preset[use_item].kind).getWidth(), 169+10, Color.WHITE, 12);
				// Item effect codes: 0 sell only, 1 heal HP, 2/3/4/10/11 raise para 0/1/2/3/4, 5-7
				// double a training gain, 8 teach the skill whose id is value[0], 9 alchemy
				// material.
				switch(item_preset[use_item].effect){
				case 0:
					g.drawText("売却することで金銭を得られる。", calcTextCenter(g, "売却することで金銭を得られる。", 12),205, Color.WHITE, 12);
					break;
				case 1:
					g.drawText("使用することでHPを"+item_preset[use_item].value[0]+"回復する。", calcTextCenter(g, "使用することでHPを"+item_preset[use_item].value[0]+"回復する。", 12),205, Color.WHITE, 12);
					break;
				case 2:
					g.drawText("使用することで体力が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで体力が"+item_preset[use_item].value[0]+"上昇する。", 12),205, Color.WHITE, 12);
					break;
				case 3:
					g.drawText("使用することで攻撃が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで攻撃が"+item_preset[use_item].value[0]+"上昇する。", 12),205, Color.WHITE, 12);
					break;
				case 4:
					g.drawText("使用することで守備が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで守備が"+item_preset[use_item].value[0]+"上昇する。", 12),205, Color.WHITE, 12);
					break;
				case 5:
					g.drawText("体力訓練において、体力の上昇値が２倍になる", calcTextCenter(g, "体力訓練において、体力の上昇値が２倍になる", 12),205, Color.WHITE, 12);
					break;
				case 6:
					g.drawText("攻撃訓練において、攻撃の上昇値が２倍になる", calcTextCenter(g, "攻撃訓練において、攻撃の上昇値が２倍になる", 12),205, Color.WHITE, 12);
					break;
				case 7:
					g.drawText("守備訓練において、守備の上昇値が２倍になる", calcTextCenter(g, "守備訓練において、守備の上昇値が２倍になる", 12),205, Color.WHITE, 12);
					break;
				case 8:
					g.drawText("使用することで"+skill_preset[item_preset[use_item].value[0]].name+"を習得する。", calcTextCenter(g, "使用することで"+skill_preset[item_preset[use_item].value[0]].name+"を習得する。", 12),205, Color.WHITE, 12);
					break;
				case 9:
					g.drawText("錬金の素材として使用できる。", calcTextCenter(g, "錬金の素材として使用できる。", 12),205, Color.WHITE, 12);
					break;
				case 10:
					g.drawText("使用することで根性が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで根性が"+item_preset[use_item].value[0]+"上昇する。", 12),205, Color.WHITE, 12);
					break;
				case 11:
					g.drawText("使用することで覚醒が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで覚醒が"+item_preset[use_item].value[0]+"上昇する。", 12),205, Color.WHITE, 12);
					break;
				}
				//使用できるアイテムだけ「使う」を表示する
				if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 8 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
					g.drawText("使う        戻る", calcTextCenter(g, "使う        戻る", 12), 252, Color.WHITE, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 252, Color.WHITE, 12);
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 8 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
							if(inBounds(event, calcTextCenter(g, "使う        戻る", 12), 237, getTextWidth(g, "使う", 12), 18)){
								// Stat and healing items go to member choice (4), then count
								// choice (5). A skill book goes straight to the result page with
								// num 1, because effect 8 writes into charas[0].skills, the pool
								// every member registers from.
								if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
									sub_inventory_mode = 4;
								}else if(item_preset[use_item].effect == 8){
									//スキル習得は1個だけ消費する
									num = 1;
									sub_inventory_mode = 2;
								}
							}
							if(inBounds(event, 320-calcTextCenter(g, "使う        戻る", 12)-getTextWidth(g, "戻る", 12), 237, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 0;
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "戻る", 12), 237, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 0;
							}
						}
					}
				}
				break;
			case 2:
				switch(item_preset[use_item].effect){
				case 1:
					// The result page only describes the change. It is applied when 了解 is tapped
					// below.
					g.drawText("HPが"+num*item_preset[use_item].value[0]+"回復した。", calcTextCenter(g, "HPが"+num*item_preset[use_item].value[0]+"回復した。", 12), 200, Color.WHITE, 12);
					break;
				case 2:
					g.drawText(game.gd.charas[selected_chara].name+"の体力が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の体力が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, Color.WHITE, 12);
					break;
				case 3:
					g.drawText(game.gd.charas[selected_chara].name+"の攻撃が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の攻撃が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, Color.WHITE, 12);
					break;
				case 4:
					g.drawText(game.gd.charas[selected_chara].name+"の守備が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の守備が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, Color.WHITE, 12);
					break;
				case 8:
					g.drawText(skill_preset[item_preset[use_item].value[0]].name+"を習得した。", calcTextCenter(g, skill_preset[item_preset[use_item].value[0]].name+"を習得した。", 12), 200, Color.WHITE, 12);
					break;
				case 10:
					g.drawText(game.gd.charas[selected_chara].name+"の根性が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の根性が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, Color.WHITE, 12);
					break;
				case 11:
					g.drawText(game.gd.charas[selected_chara].name+"の覚醒が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の覚醒が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, Color.WHITE, 12);
					break;
				}
				g.drawText("了解", calcTextCenter(g, "了解", 12), 271, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						// Effects are applied on 了解, not when the page is drawn, then the item
						// count drops by num. HP is capped at para[0]*10 and stats at 99. For
						// example, para[1] 95 with two items of value 3 gives 101, which is cut to
						// 99.
						if(inBounds(event, calcTextCenter(g, "了解", 12), 256, getTextWidth(g, "了解", 12), 18)){
							switch(item_preset[use_item].effect){
							case 1:
								// party_HP and charas are both indexed by selected_chara here, a
								// charas index taken from party[] in member choice.
								game.gd.party_HP[selected_chara] += num*item_preset[use_item].value[0];
								if(game.gd.party_HP[selected_chara] > game.gd.charas[selected_chara].para[0]*10){
									game.gd.party_HP[selected_chara] = game.gd.charas[selected_chara].para[0]*10;
								}
								break;
							case 2:
								game.gd.charas[selected_chara].para[0] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[0] > 99){
									game.gd.charas[selected_chara].para[0] = 99;
								}
								break;
							case 3:
								game.gd.charas[selected_chara].para[1] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[1] > 99){
									game.gd.charas[selected_chara].para[1] = 99;
								}
								break;
							case 4:
								game.gd.charas[selected_chara].para[2] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[2] > 99){
									game.gd.charas[selected_chara].para[2] = 99;
								}
								break;
							case 10:
								game.gd.charas[selected_chara].para[3] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[3] > 99){
									game.gd.charas[selected_chara].para[3] = 99;
								}
								break;
							case 11:
								game.gd.charas[selected_chara].para[4] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[4] > 99){
									game.gd.charas[selected_chara].para[4] = 99;
								}
								break;
							case 8:
								game.gd.charas[0].skills[item_preset[use_item].value[0]] = true;
								break;
							}
							game.gd.charas[0].items[use_item] -= num;
							sub_inventory_mode = 0;
							// Going back to the list with first_time raised returns it to page 0.
							first_time = true;
						}
					}
				}						
				break;
			case 4:
				g.drawText("誰に使用しますか？", calcTextCenter(g, "誰に使用しますか？", 12), 170, Color.WHITE, 12);
				// Rows are placed by party slot at y 207 + 30i, so an empty slot leaves its row
				// blank.
				for(i = 0; i < game.gd.charas[0].party.length; i++){
					// Negative party entries are empty slots: their row stays blank.
					if(game.gd.charas[0].party[i] >= 0){
						g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name, calcTextCenter(g, game.gd.charas[game.gd.charas[0].party[i]].name, 12), 207+i*30, Color.WHITE, 12);
					}
				}
				g.drawText("やめる", calcTextCenter(g, "やめる", 12), 337, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						for(j = 0; j < game.gd.charas[0].party.length; j++){
							// Each name's tap box is centred on the name and starts 9 px above its
							// text line. A tap stores the charas index, not the slot number.
							if(game.gd.charas[0].party[j] >= 0 && inBounds(event, calcTextCenter(g, game.gd.charas[game.gd.charas[0].party[j]].name, 12), 207+j*30-6-3, getTextWidth(g, game.gd.charas[game.gd.charas[0].party[j]].name, 12), 18)){
								sub_inventory_mode = 5;
								selected_chara = game.gd.charas[0].party[j];
								first_time = true;
							}
						}
						if(inBounds(event, calcTextCenter(g, "やめる", 12), 337-9, getTextWidth(g, "やめる", 12), 18)){
							sub_inventory_mode = 1;
							first_time = true;
						}
					}
				}
				break;
			case 5:
				if(first_time){
					first_time = false;
					num = 1;
				}
				g.drawText("いくつ使用しますか？", calcTextCenter(g, "いくつ使用しますか？", 12), 170, Color.WHITE, 12);
				g.drawPixmap(Assets.backward_icon, 90, 245);
				g.drawText(Integer.toString(num), calcTextCenter(g, Integer.toString(num), 12), 252, Color.WHITE, 12);
				g.drawPixmap(Assets.forward_icon, 230-Assets.forward_icon.getWidth(), 245);
				g.drawText("戻る        決定", calcTextCenter(g, "戻る        決定", 12), 317, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, 85, 240, Assets.backward_icon.getWidth()+10, Assets.backward_icon.getHeight()+10)){
							// num stays within 1 and the number held. The back arrow stops at 1
							// and the forward arrow at items[use_item], so the later subtraction
							// never goes below zero.
							if(num > 1){
								num--;
							}
						}
						if(inBounds(event, 230-Assets.forward_icon.getWidth()-5, 240, Assets.forward_icon.getWidth()+10, Assets.forward_icon.getHeight()+10)){
							if(num < game.gd.charas[0].items[use_item]){
								num++;
							}
						}
						// 戻る goes back to member choice. 決定 goes to the result page, where the
						// effect is applied on 了解.
						if(inBounds(event, calcTextCenter(g, "戻る        決定", 12), 309, getTextWidth(g, "戻る", 12), 18)){
							sub_inventory_mode = 4;
						}
						if(inBounds(event, 320-calcTextCenter(g, "戻る        決定", 12)-getTextWidth(g, "決定", 12), 309, getTextWidth(g, "決定", 12), 18)){
							sub_inventory_mode = 2;
							first_time = true;
						}
					}
				}
				break;
			}
			break;
		case 2:
			g.drawText("パーティ", calcTextCenter(g, "パーティ", 18), 39, Color.WHITE, 18);
			switch(sub_inventory_mode){
			case 0:
				// Entering the party page selects nothing. selected_chara and selected_skill are
				// reset before any row is tapped.
				if(first_time){
					selected_chara = 0;
					selected_skill = 0;
					page = 0;
					first_time = false;
				}
				g.drawPixmap(Assets.back_icon, 8, 454);
				g.drawClearText("パーティ",calcTextCenter(g, "パーティ", 12), 56, Color.WHITE, 12, 128);
				temp = 0;
				for(i = 0; i < game.gd.charas[0].party.length; i++){
					if(game.gd.charas[0].party[i] >= 0){
						temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
						// HP is shown against its maximum, para[0]*10. That is the same cap the
						// healing item applies.
						g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name+"  Lv"+temp2+"  HP"+game.gd.party_HP[game.gd.charas[0].party[i]]+"/"+game.gd.charas[game.gd.charas[0].party[i]].para[0]*10, 90, temp*90+135, Color.WHITE, 12);
						g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[i]].photo), 20, temp*90+120);
						for(j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++){
							g.drawText(Chara.para_name[j]+" "+Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 90+j*43, temp*90+150, Color.WHITE, 12);
						}
						g.drawText("成長型 : "+evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 90, temp*90+166, Color.WHITE, 12);
						temp++;
					}
				}
				g.drawText("所持金 : "+game.gd.charas[0].gold+"G   ドラゴンストーン : "+game.gd.charas[0].crystal+"個", 105, 400, Color.WHITE, 12);
				g.drawText("?",295,30,Color.WHITE,17);
				
				// Tutorial 1 draws over the party list, and touches are handled only after it is
				// finished.
				if(!game.gd.tuto[1]){
					tutorial(1);
				}else{
					for(i = 0; i < touchEvents.size(); i++){
						event = touchEvents.get(i);
						if(event.type == Input.TouchEvent.TOUCH_UP){
							temp = 0;
							for(j = 0; j < game.gd.charas[0].party.length; j++){
								if(game.gd.charas[0].party[j] >= 0){
									// Each drawn row has a 320x60 tap area from its photo's y (120
									// + 90·row). A tap opens that member's info and records 0 as
									// the page skill info returns to.
									if(inBounds(event, 0, 90*temp+120, 320, 60)){
										selected_chara = game.gd.charas[0].party[j];
										sub_inventory_mode = 1;
										pre_sub_inventory_mode = 0;
									}
									temp++;
								}
							}
							if(inBounds(event, 0, 455, 25, 25)){
								inventory_mode = 0;
							}
							// The ? box at (290,5) opens the parameter help, page 6.
							if(inBounds(event, 290, 5, 30, 30)){
								sub_inventory_mode = 6;
								first_time = true;
							}
						}
					}
				}
				break;
			case 1:
				g.drawClearText("キャラインフォ",calcTextCenter(g, "キャラインフォ", 12), 56, Color.WHITE, 12, 128);
				temp = game.gd.charas[selected_chara].getLevel();
				g.drawText(game.gd.charas[selected_chara].name+"  Lv"+temp+"  HP"+game.gd.party_HP[selected_chara]+"/"+game.gd.charas[selected_chara].para[0]*10, 90, 115, Color.WHITE, 12);
				g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[selected_chara].photo), 20, 100);

				for(j = 0; j < game.gd.charas[selected_chara].para.length; j++){
					g.drawText(Chara.para_name[j]+" "+Integer.toString(game.gd.charas[selected_chara].para[j]), 90+j*43, 130, Color.WHITE, 12);
				}
				g.drawText("成長型 : "+evol_kind_name[game.gd.charas[selected_chara].evolutionType], 90, 146, Color.WHITE, 12);

				temp = 0;
				// Skill rows sit at their slot index (y 184 + 32i), so an empty slot (-1) leaves a
				// gap. Kind 1 gets the attack icon and any other kind the conditional icon.
				for(i = 0; i < game.gd.charas[selected_chara].active_skills.length; i++){
					if(game.gd.charas[selected_chara].active_skills[i] >= 0){
						if(skill_preset[game.gd.charas[selected_chara].active_skills[i]].kind == 1){
							temp2 = 8+getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 12)+Assets.attack_skill_icon.getWidth();
							g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 184+i*32-10);
							g.drawText(skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 184+i*32, Color.WHITE, 12);
						}else{
							temp2 = 8+getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 12)+Assets.conditional_skill_icon.getWidth();
							g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 184+i*32-10);
							g.drawText(skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 184+i*32, Color.WHITE, 12);
						}
					}
					temp++;
				}
				active_skill_num = temp;
				// スキル追加 is offered only while isSkillFull() is false. The touch code below checks
				// the same condition so the boxes match the labels.
				if(!game.gd.charas[selected_chara].isSkillFull()){
					g.drawText("スキル追加        戻る", calcTextCenter(g, "スキル追加        戻る", 12), 380, Color.WHITE, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 380, Color.WHITE, 12);
				}
				
				if(!game.gd.tuto[2]){
					tutorial(2);
				}else{
					for(i = 0; i < touchEvents.size(); i++){
						event = touchEvents.get(i);
						if(event.type == Input.TouchEvent.TOUCH_UP){
							temp = 0;
							for(j = 0; j < game.gd.charas[selected_chara].active_skills.length; j++){
								if(game.gd.charas[selected_chara].active_skills[j] >= 0){
									if(inBounds(event, calcTextCenter(g, skill_preset[game.gd.charas[selected_chara].active_skills[j]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[j]].times+")", 12), 184+j*32-10-3, getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[j]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[j]].times+")", 12), 18)){
										// Tapping a registered skill opens its info page, with 1
										// as the page to return to.
										selected_skill = game.gd.charas[selected_chara].active_skills[j];
										sub_inventory_mode = 4;
										pre_sub_inventory_mode = 1;
									}
								}
								temp++;
							}
							if(!game.gd.charas[selected_chara].isSkillFull()){
								if(inBounds(event, calcTextCenter(g, "スキル追加        戻る", 12), 365, getTextWidth(g, "スキル追加", 12), 18)){
									first_time = true;
									// Opening the skill list with first_time raised resets it to
									// page 0.
									sub_inventory_mode = 3;
								}
								if(inBounds(event, 320-calcTextCenter(g, "スキル追加        戻る", 12)-getTextWidth(g, "戻る", 12), 365, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 0;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "戻る", 12), 365, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 0;
								}
							}
						}
					}
				}
				break;
			case 3:
				if(first_time){
					first_time = false;
					page2 = 0;
				}
				g.drawClearText("スキル一覧",calcTextCenter(g, "スキル一覧", 12), 56, Color.WHITE, 12, 128);
				temp = 0;
				// Lists every skill flagged in charas[0].skills, the shared pool, eight per page
				// on page2. It uses the same last-index paging rule as the item list, but with 8
				// rows.
				for(i = 0; i < game.gd.charas[0].skills.length; i++){				
					if(game.gd.charas[0].skills[i] == true){
						if(page2*8 <= temp && temp < (page2+1)*8){
							if(skill_preset[i].kind == 1){
								temp2 = Assets.attack_skill_icon.getWidth()+8+getTextWidth(g, skill_preset[i].name+" ("+skill_preset[i].times+")", 12);
								g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 130+(temp % 8)*32-10);
								g.drawText(skill_preset[i].name+" ("+skill_preset[i].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 130+(temp % 8)*32, Color.WHITE, 12);
							}else{
								temp2 = Assets.conditional_skill_icon.getWidth()+8+getTextWidth(g, skill_preset[i].name+" ("+skill_preset[i].times+")", 12);
								g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 130+(temp % 8)*32-10);
								g.drawText(skill_preset[i].name+" ("+skill_preset[i].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 130+(temp % 8)*32, Color.WHITE, 12);
							}
						}
						temp++;
					}
				}
				skill_num = temp;
				if(skill_num-1 >= (page2+1)*8){
					if(page2 > 0){
						g.drawText("前のページへ        戻る        次のページへ", calcTextCenter(g, "前のページへ        戻る        次のページへ", 12), 417, Color.WHITE, 12);
					}else{
						g.drawText("戻る        次のページへ", calcTextCenter(g, "戻る        次のページへ", 12), 417, Color.WHITE, 12);
					}
				}else{
					if(page2 > 0){
						g.drawText("戻る        前のページへ", calcTextCenter(g, "戻る        前のページへ", 12), 417, Color.WHITE, 12);
					}else{
						g.drawText("戻る", calcTextCenter(g, "戻る", 12), 417, Color.WHITE, 12);
					}
				}
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						temp = 0;
						for(j = 0; j < game.gd.charas[0].skills.length; j++){
							if(game.gd.charas[0].skills[j] == true){
								if(page2*8 <= temp && temp < (page2+1)*8){
									if(inBounds(event, calcTextCenter(g, skill_preset[j].name+" ("+skill_preset[j].times+")", 12), 130+(temp % 8)*32-10-3, getTextWidth(g, skill_preset[j].name+" ("+skill_preset[j].times+")", 12), 18)){
										// A tapped pool skill opens its info page, with 3 as the
										// page to return to.
										selected_skill = j;
										sub_inventory_mode = 4;
										pre_sub_inventory_mode = 3;
									}
								}
								temp++;
							}
						}
						// With both page buttons the label has three words. The middle 戻る is
						// tested as a box centred on x 160, and the outer two are mirrored like
						// the two-word buttons.
						if(skill_num-1 >= (page2+1)*8){
							if(page2 > 0){
								if(inBounds(event, calcTextCenter(g, "前のページへ        戻る        次のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
									page2--;
								}
								if(inBounds(event, 320-calcTextCenter(g, "前のページへ        戻る        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page2++;
								}
								if(inBounds(event, 160-getTextWidth(g, "戻る", 12)/2, 402, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 1;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "戻る        次のページへ", 12), 402, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 1;
								}
								if(inBounds(event, 320-calcTextCenter(g, "戻る        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page2++;
								}
							}
						}else if(page2 > 0){
							if(inBounds(event, calcTextCenter(g, "戻る        前のページへ", 12), 402, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 1;
							}
							if(inBounds(event, 320-calcTextCenter(g, "戻る        前のページへ", 12)-getTextWidth(g, "前のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
								page2--;
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "戻る", 12), 402, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 1;
							}
						}
					}
				}
				break;
			case 4:
				g.drawClearText("スキルインフォ",calcTextCenter(g, "スキルインフォ", 12), 56, Color.WHITE, 12, 128);
				// Kind 1 text shows value[0] / 100 as the attack multiplier, so value 150 reads
				// 1.5倍. Other kinds name the condition_kind_name entry at value[0].
				if(skill_preset[selected_skill].kind == 1){
					temp2 = 8+getTextWidth(g, skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 12)+Assets.attack_skill_icon.getWidth();
					g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 172);
					g.drawText(skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 172+10, Color.WHITE, 12);
					g.drawText("対象に"+Float.toString((float)skill_preset[selected_skill].value[0]/100)+"倍の攻撃力でダメージを与える。", calcTextCenter(g, "対象に"+Float.toString((float)skill_preset[selected_skill].value[0]/100)+"倍の攻撃力でダメージを与える。", 12), 210, Color.WHITE, 12);
				}else{
					temp2 = 8+getTextWidth(g, skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 12)+Assets.conditional_skill_icon.getWidth();
					g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 172);
					g.drawText(skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 172+10, Color.WHITE, 12);
					g.drawText("対象を"+condition_kind_name[skill_preset[selected_skill].value[0]]+"の状態にする。", calcTextCenter(g, "対象を"+condition_kind_name[skill_preset[selected_skill].value[0]]+"の状態にする。", 12), 210, Color.WHITE, 12);
				}
				// A registered skill can be removed unless isSkillOnlyOne() reports it as the last
				// one. An unregistered skill can be stored into the first slot holding -1. If no
				// slot is -1, the loop stores nothing.
				if(game.gd.charas[selected_chara].isSkillActive(selected_skill)){
					if(game.gd.charas[selected_chara].isSkillOnlyOne()){
						g.drawText("戻る", calcTextCenter(g, "戻る", 12), 260, Color.WHITE, 12);
					}else{
						g.drawText("戻る        解除", calcTextCenter(g, "戻る        解除", 12), 260, Color.WHITE, 12);
					}
				}else{
					g.drawText("戻る        登録", calcTextCenter(g, "戻る        登録", 12), 260, Color.WHITE, 12);
				}	
				g.drawText("?",295,30,Color.WHITE,17);
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(game.gd.charas[selected_chara].isSkillActive(selected_skill)){
							if(game.gd.charas[selected_chara].isSkillOnlyOne()){
								if(inBounds(event, calcTextCenter(g, "戻る", 12), 245, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = pre_sub_inventory_mode;
								}
							}else{
								if(inBounds(event, 320-calcTextCenter(g, "戻る        解除", 12)-getTextWidth(g, "解除", 12), 245, getTextWidth(g, "解除", 12), 18)){
									// Removing a skill returns to the member's info page rather
									// than to pre_sub_inventory_mode.
									game.gd.charas[selected_chara].deleteSkill(selected_skill);
									sub_inventory_mode = 1;
								}
								if(inBounds(event, calcTextCenter(g, "戻る        解除", 12), 245, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = pre_sub_inventory_mode;
								}
							}
						}else{
							if(inBounds(event, 320-calcTextCenter(g, "戻る        登録", 12)-getTextWidth(g, "登録", 12), 245, getTextWidth(g, "登録", 12), 18)){
								//空いている枠に登録する
								for(j = 0; j < game.gd.charas[selected_chara].active_skills.length; j++){
									if(game.gd.charas[selected_chara].active_skills[j] == -1){
										game.gd.charas[selected_chara].active_skills[j] = selected_skill;
										break;
									}
								}
								sub_inventory_mode = 1;
							}
							if(inBounds(event, calcTextCenter(g, "戻る        登録", 12), 245, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = pre_sub_inventory_mode;
							}
						}
						// The ? box at (290,5) opens the status help, page 5. Closing that help
						// returns here.
						if(inBounds(event, 290, 5, 30, 30)){
							sub_inventory_mode = 5;
							first_time = true;
						}
					}
				}
				
				break;
			case 5:
				g.drawText("各状態の概要", calcTextCenter(g, "各状態の概要", 12), 100, Color.WHITE, 12);
				// help_mode numbers count positions in this list, not condition_kind_name indices.
				// Help 5 is 呪い, which is condition 6, because 無効 (condition 5) is not listed.
				switch(help_mode){
				case 0:
					g.drawText("脱力", calcTextCenter(g, "体力", 12), 150, Color.WHITE, 12);
					g.drawText("軟化", calcTextCenter(g, "攻撃", 12), 180, Color.WHITE, 12);
					g.drawText("毒", calcTextCenter(g, "毒", 12), 210, Color.WHITE, 12);
					g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 240, Color.WHITE, 12);
					g.drawText("呪い", calcTextCenter(g, "呪い", 12), 270, Color.WHITE, 12);
					g.drawText("暴走", calcTextCenter(g, "暴走", 12), 300, Color.WHITE, 12);
					g.drawText("足枷", calcTextCenter(g, "足枷", 12), 330, Color.WHITE, 12);
					break;
				case 1:
					g.drawText("脱力", calcTextCenter(g, "脱力", 12), 190, Color.WHITE, 12);
					drawMessage(1, "攻撃パラメータが0.7倍になる。", 240);
					break;
				case 2:
					g.drawText("軟化", calcTextCenter(g, "軟化", 12), 190, Color.WHITE, 12);
					drawMessage(1, "守備パラメータが0.7倍になる。", 240);
					break;
				case 3:
					g.drawText("毒", calcTextCenter(g, "毒", 12), 190, Color.WHITE, 12);
					drawMessage(1, "スキルを使用時、体力パラメータの値だけダメージを受ける。", 240);
					break;
				case 4:
					g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 190, Color.WHITE, 12);
					drawMessage(1, "覚醒状態が無効になる。", 240);
					break;
				case 5:
					g.drawText("呪い", calcTextCenter(g, "呪い", 12), 190, Color.WHITE, 12);
					drawMessage(1, "ターンの開始時に攻撃・守備パラメータが0.9倍になる。", 240);
					break;
				case 6:
					g.drawText("暴走", calcTextCenter(g, "暴走", 12), 190, Color.WHITE, 12);
					drawMessage(1, "攻撃パラメータが1.5倍に、守備パラメータが0.5倍になる。", 240);
					break;
				case 7:
					g.drawText("足枷", calcTextCenter(g, "足枷", 12), 190, Color.WHITE, 12);
					drawMessage(1, "スキル使用時の残り使用回数の消費量が2倍になる。", 240);
					break;
				}
				if(help_mode == 0){
					g.drawText("終了", calcTextCenter(g, "終了", 12), 400, Color.WHITE, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, Color.WHITE, 12);
				}
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(help_mode == 0){
							if(inBounds(event, calcTextCenter(g, "了解", 12), 385, getTextWidth(g, "了解", 12), 18)){
								sub_inventory_mode = 4;
								first_time = true;
							}
							// Seven rows 30 px apart from y 150, each selecting help_mode j + 1.
							for(j = 0; j < 7; j++){
								if(inBounds(event, calcTextCenter(g, "了解", 12), 150+j*30-12-3, getTextWidth(g, "了解", 12), 18)){
									help_mode = j+1;
								}
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								help_mode = 0;
							}
						}
					}
				}				
				break;
			case 6:
				g.drawText("各パラメータの概要", calcTextCenter(g, "各パラメータの概要", 12), 100, Color.WHITE, 12);
				// The same six parameter explanations as the opening help, shown here over the
				// party page.
				switch(help_mode){
				case 0:
					g.drawText("体力", calcTextCenter(g, "体力", 12), 150, Color.WHITE, 12);
					g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 180, Color.WHITE, 12);
					g.drawText("守備", calcTextCenter(g, "守備", 12), 210, Color.WHITE, 12);
					g.drawText("根性", calcTextCenter(g, "根性", 12), 240, Color.WHITE, 12);
					g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 270, Color.WHITE, 12);
					g.drawText("成長型", calcTextCenter(g, "成長型", 12), 300, Color.WHITE, 12);
					break;
				case 1:
					g.drawText("体力", calcTextCenter(g, "体力", 12), 190, Color.WHITE, 12);
					drawMessage(1, "キャラの生命力を表すパラメータ。戦闘の際には10倍の値がHPとして扱われる。", 240);
					break;
				case 2:
					g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 190, Color.WHITE, 12);
					drawMessage(1, "相手に与えるダメージを決定するパラメータ。", 240);
					break;
				case 3:
					g.drawText("守備", calcTextCenter(g, "守備", 12), 190, Color.WHITE, 12);
					drawMessage(1, "相手から受けるダメージを決定するパラメータ。", 240);
					break;
				case 4:
					g.drawText("根性", calcTextCenter(g, "根性", 12), 190, Color.WHITE, 12);
					drawMessage(1, "戦闘終了時に回復するHPの量を決定するパラメータ。", 240);
					break;
				case 5:
					g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 190, Color.WHITE, 12);
					drawMessage(1, "戦闘時に覚醒状態になる基準を決定するパラメータ。覚醒はHPが一定以上減少した時に発生し、攻撃・守備が2倍になる効果を持つ。", 240);
					break;
				case 6:
					g.drawText("成長型", calcTextCenter(g, "成長型", 12), 190, Color.WHITE, 12);
					drawMessage(1, "キャラ成長時に優遇されるパラメータを決定する。", 240);
					break;
				}
				if(help_mode == 0){
					g.drawText("終了", calcTextCenter(g, "終了", 12), 350, Color.WHITE, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, Color.WHITE, 12);
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(help_mode == 0){
							// 終了 here is drawn at 350, so its box starts at 335. It goes back to
							// the party list.
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								sub_inventory_mode = 0;
								first_time = true;
							}
							for(j = 0; j < 6; j++){
								if(inBounds(event, calcTextCenter(g, "了解", 12), 150+j*30-12-3, getTextWidth(g, "了解", 12), 18)){
									help_mode = j+1;
								}
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								help_mode = 0;
							}
						}
					}
				}				
				break;
			}
			break;
		case 3:
			switch(sub_inventory_mode){
			case 0:
				g.drawText("セーブする", calcTextCenter(g, "セーブする", 12), 203, Color.WHITE, 12);
				g.drawText("タイトルに戻る", calcTextCenter(g, "タイトルに戻る", 12), 247, Color.WHITE, 12);
				g.drawPixmap(Assets.back_icon, 8, 454);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						// セーブする opens the overwrite confirmation (1). タイトルに戻る opens the title
						// confirmation (3).
						if(inBounds(event, calcTextCenter(g, "セーブする", 12), 188, getTextWidth(g, "セーブする", 12), 18)){
							sub_inventory_mode = 1;
						}
						if(inBounds(event, calcTextCenter(g, "タイトルに戻る", 12), 232, getTextWidth(g, "タイトルに戻る", 12), 18)){
							sub_inventory_mode = 3;
						}
						if(inBounds(event, 0, 455, 25, 25)){
							changeInventoryMode(0);
						}
					}
				}
				break;
			case 1:
				g.drawText("保存されているデータに上書きします。よろしいですか？", calcTextCenter(g, "保存されているデータに上書きします。よろしいですか？", 12), 203, Color.WHITE, 12);
				g.drawText("はい        いいえ", calcTextCenter(g, "はい        いいえ", 12), 247, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						// The はい and いいえ boxes are split from one centred string in the same way
						// as the dungeon's retreat buttons.
						if(inBounds(event, calcTextCenter(g, "はい        いいえ", 12), 232, getTextWidth(g, "はい", 12), 18)){
							Log.d("save", "save");
							// Mode 4 draws only a message and reads no touches; when the ad
							// closes, the Game moves on to mode 2.
							save_failed = !GameDataManager.save(game, game.getFileIO());
							game.displayInterstitial();
							sub_inventory_mode = 4;
						}
						if(inBounds(event, 320-calcTextCenter(g, "はい        いいえ", 12)-getTextWidth(g, "いいえ", 12), 232, getTextWidth(g, "いいえ", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;
			case 2:
				// The result page chooses its message from save_failed, which was set when はい was
				// tapped.
				temp_str = save_failed ? "セーブに失敗しました。" : "セーブを完了しました。";
				g.drawText(temp_str, calcTextCenter(g, temp_str, 12), 203, Color.WHITE, 12);
				g.drawText("了解", calcTextCenter(g, "了解", 12), 247, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "了解", 12), 232, getTextWidth(g, "了解", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;				
			case 3:
				g.drawText("タイトルに戻りますか？", calcTextCenter(g, "タイトルに戻りますか？", 12), 203, Color.WHITE, 12);
				g.drawText("はい        いいえ", calcTextCenter(g, "はい        いいえ", 12), 247, Color.WHITE, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "はい        いいえ", 12), 232, getTextWidth(g, "はい", 12), 18)){
							// Goes back to the title with game.gd still in memory. Either title
							// button then replaces it, with a new game or with the save file.
							changeGameMode(0);
						}
						if(inBounds(event, 320-calcTextCenter(g, "はい        いいえ", 12)-getTextWidth(g, "いいえ", 12), 232, getTextWidth(g, "いいえ", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;
			case 4:
				// The waiting page draws one line and reads no touches.
				g.drawText("セーブ中です。", calcTextCenter(g, "セーブ中です。", 12), 203, Color.WHITE, 12);
				break;
			}break;
	    }
	}

   //gaming method
   
   public void event() {
      // Event mode. The first frame chooses selected_event and adds 3 waiting turns. Every later
      // frame hands drawing and input to the chosen Event's start(). changeGameMode() clears
      // is_event_decided, so each entry into mode 7 makes a new choice.
      if (is_event_decided) {//表示するイベントを既に決めていた時
         if (game.gd.charas[0].is_place) {//街（施設以外）にいる時
            drawCityFrame();
            // Town events run only in the two districts named here. Any other place always uses
            // no_event_preset[0]. Place ids are looked up by name on every frame.
            if (game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(中央)") ||
            game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(南)")) {
               town_event_preset[selected_event].start(game, g, touchEvents);
            } else {//それ以外の場所
               no_event_preset[0].start(game, g, touchEvents);
            }
         }else {
            drawDungeonFrame();
            // The boss case requires the last floor and a dungeon level that is not yet cleared.
            // Once the boss is beaten, the last floor falls to the normal events.
            if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num && game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false){//ダンジョンの最下層（にいる時）ボスに出会う
               boss_event_preset[selected_event].start(game, g, touchEvents);
            } else {//それ以外の時
               dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][selected_event].start(game, g, touchEvents);
            }
         }
      }else {//今から表示するイベントを決める
         if (game.gd.charas[0].is_place) {//街（施設以外）にいる時
            drawCityFrame();
            if (game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(中央)") ||
            game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(南)")) {
               //実装可能なイベントの中から一つ選ぶ
               temp = 0;
               // Collects the loaded (non-null) preset indices into temp_array and picks one with
               // equal chance. At least one town event must be loaded, because nextInt(0) throws.
               for (i = 0; i < town_event_preset.length; i++) {//実装可能なイベントを探す
                  if (town_event_preset[i] != null) {//実装済みのイベントだけ
                     temp_array[temp] = i;
                     temp++;
                     
                  }
               }
               selected_event = temp_array[r.nextInt(temp)];
            }
            // Chara.wait_turn is static, the same counter city() and dungeon() read as
            // charas[0].wait_turn, so these three turns (thirty minutes) are spent one per frame
            // once play returns there.
            Chara.wait_turn += 3;
            is_event_decided = true;
         }else {
            drawDungeonFrame();
            if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num && game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false){//ダンジョンの最下層（にいる時）ボスに出会う
               // The boss event index is the dungeon level. boss_event_preset has 8 entries, so
               // levels must lie in 0..7.
               selected_event = game.gd.dungeons[game.gd.charas[0].dungeon].level;
            } else if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num){//ボスを倒した後の最下層にいる時
               //実装可能なイベントのうち一つ選ぶ
               temp = 0;
               // After the boss, the last floor only offers the stairs event, kind 11. temp2 keeps
               // the last stairs index found.
               for (i = 0; i < dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind].length; i++) {//実装可能なイベントを探す
                  if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i] != null) {//実装済みのイベントだけ
                     if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 11){//階段なら
                        temp2 = i;
                     } else {//階段以外
                        temp_array[temp] = i;
                        temp++;
                     }
                     
                  }
               }
               selected_event = temp2;
            } else {
               //実装可能なイベントのうちから確率で一つ選ぶ
               temp = 0;
               // Ordinary floors sort the loaded events into stairs (kind 11), treasure (kind 10)
               // and the rest.
               for (i = 0; i < dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind].length; i++) {//実装可能なイベントを探す
                  if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i] != null) {//実装済みのイベントだけ
                     if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 11){//階段なら
                        temp2 = i;
                     } else if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 10){//宝箱
                        temp3 = i;
                     } else {//階段・宝箱以外
                        temp_array[temp] = i;
                        temp++;
                     }
                     
                  }
               }
               // temp4 is 0..99. Values 51..99 (49%) pick the stairs, 31..50 (20%) the treasure,
               // and 0..30 (31%) one of the other events with equal chance.
               temp4 = r.nextInt(100);
               if ((50 < temp4)) {
                   //階段が選ばれる
                   selected_event = temp2;
               } else if (30 < temp4 && temp4 <= 50) {//宝箱が選ばれる
                  selected_event = temp3;
               } else {//それ以外が選ばれる
                  selected_event = temp_array[r.nextInt(temp)];
               }
            }

            Chara.wait_turn += 3;
            is_event_decided = true;
         }

      }
   }

   /**
    * Facility mode. Each frame it draws the town frame and passes control to the selected object's
    * start(). selected_object is the slot city() recorded when the tile was tapped.
    */
   public void objectLaunch() {
      drawCityFrame();
      game.gd.places[game.gd.charas[0].place].objects[selected_object].start(game, g, touchEvents);
   }

	/* ----- 戦闘画面 ----- */
	public void battle() {
		// -- 背景 -- //
		drawBattleFrame();

		// battle_mode: 0 setup, 1 player choice, 2 player skill animation, 3 enemy action
		// animation, 4 win fade, 5 lose fade, 6 result and reward, 7 status help over the choice
		// screen.
		switch (MainScreen.battle_mode) {
		case 0:
			// Setup runs once per battle, since mode 0 is entered with first_time raised by
			// changeGameMode(8).
			if (first_time) {
				first_time = false;
				past_time = System.currentTimeMillis();

				i = 0;
				// For party slot i it seeds the member's skill uses, and for enemy slot i the
				// enemy's. The inner bound is charas[0]'s slot count. Battle code indexes charas
				// by party[i] without the negative check the menus use, so a battle needs all
				// three party slots filled.
				while (i < game.gd.charas[0].party.length) {
					j = 0;
					while (j < game.gd.charas[0].active_skills.length) {
						if (game.gd.charas[game.gd.charas[0].party[i]].active_skills[j] >= 0) {
							party_skill_limit[i][j] = skill_preset[game.gd.charas[game.gd.charas[0].party[i]].active_skills[j]].times;
						} else {
							party_skill_limit[i][j] = 0;
						}

						if (game.gd.enemies[enemy_no[i]].active_skills[j] >= 0) {
							enemy_skill_limit[i][j] = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].times;
						} else {
							enemy_skill_limit[i][j] = 0;
						}

						j++;
					}
					i++;
				}

				i = 0;
				while (i < party_awake.length) {
					party_awake[i] = false;
					enemy_awake[i] = false;

					i++;
				}
				// A member who enters already below the threshold starts awakened. For example,
				// para[0] 20 and para[4] 30 give (int)(200 * 30 / 100) = 60, so 59 HP awakens
				// them.
				i = 0;
				while (i < party_awake.length) {
					if (game.gd.party_HP[i] < (int) (game.gd.charas[game.gd.charas[0].party[i]].para[0] * 10
							* game.gd.charas[game.gd.charas[0].party[i]].para[4] / 100.0F)) {
						party_awake[i] = true;
					}

					i++;
				}

				i = 0;
				while (i < party_effect.length) {
					party_effect[i] = 0;
					enemy_effect[i] = 0;

					i++;
				}

				i = 0;
				// Enemy HP goes into enemy_para[i][0] as para[0]*10, and the other four values are
				// copied for both sides. Party HP is read from game.gd.party_HP, so the party
				// carries its damage out of the battle.
				while (i < party_para.length) {
					j = 0;
					while (j < party_para[0].length) {
					    if (j == 0){
                            enemy_para[i][j] = game.gd.enemies[enemy_no[i]].para[j] * 10;
                        }else {
                            party_para[i][j] = game.gd.charas[game.gd.charas[0].party[i]].para[j];
                            enemy_para[i][j] = game.gd.enemies[enemy_no[i]].para[j];
                        }

						j++;
					}
					i++;
				}
			}

			// Mode 0 lasts one frame. It resets the action count and the acted flags and always
			// continues into the player's choice.
			turn_num = 0;

			i = 0;
			while (i < waiting_chara.length) {
				waiting_chara[i] = false;

				i++;
			}

			changeBattleMode(1);
			break;

		case 1:
			if (first_time) {
				first_time = false;

				// Defaults are the first living member that has not acted, the first living enemy,
				// and the member's first slot with a skill and uses left. If nothing qualifies,
				// the previous value stays.
				i = 0;
				while (i < game.gd.charas[0].party.length) {
					if (game.gd.party_HP[i] > 0 && waiting_chara[i] == false) {
						selected_chara = i;
						break;
					}
					i++;
				}

				i = 0;
				while (i < enemy_para.length) {
					if (enemy_para[i][0] > 0) {
						target = i;
						break;
					}
					i++;
				}

				i = 0;
				while (i < game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills.length) {
					if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[i] >= 0
							&& party_skill_limit[selected_chara][i] > 0) {
						selected_skill_array_no = i;
						selected_skill = game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[i];
						break;
					}
					i++;
				}
			}

			// -- キャラ情報 -- //
			// 敵
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (target - 1) * 72, 115);

			// 味方
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (selected_chara - 1) * 72,
					238);

			// スキル説明
			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 1) {
				// アイコン・名前
				temp = Assets.attack_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				// The skill panel centres icon + 8 px + "name (uses left)" at 10 pt on x 160. The
				// effect sentence is wrapped 16 characters per line from y 374.
				g.drawPixmap(Assets.attack_skill_icon, 160 - temp / 2, 345);
				g.drawText(
						skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2 + Assets.attack_skill_icon.getWidth()
								+ 8, 355, Color.WHITE, 10);

				// 効果
				temp_str = "対象に"
						+ Float.toString((float) skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].value[0] / 100)
						+ "倍の攻撃力でダメージを与える。";
				drawMessage(0, temp_str, 374);
			} else if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 2) {
				// アイコン・名前
				temp = Assets.conditional_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.conditional_skill_icon, 160 - temp / 2,
						345);
				g.drawText(
						skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2
								+ Assets.conditional_skill_icon.getWidth() + 8,
						355, Color.WHITE, 10);

				// 効果
				temp_str = "対象を"
						+ condition_kind_name[skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].value[0]]
						+ "の状態にする。";
				drawMessage(0, temp_str, 374);
			}

			g.drawPixmap(Assets.forward_icon, 265, 369);
			g.drawPixmap(Assets.backward_icon, 55, 369);

			// -- スキル -- //
			// ボックス
			drawSkillBox(game.gd.charas[0].party[selected_chara], selected_skill_array_no);

			// 説明ボタン
			g.drawText("?", 305, 20, Color.WHITE, 17);

			// Tutorial 4 draws over the battle, and no choice can be made until it is finished.
			if (!game.gd.tuto[4]) {
				tutorial(4);
			} else {
				i = 0;
				while (i < touchEvents.size()) {
					event = touchEvents.get(i);
					if (event.type == Input.TouchEvent.TOUCH_UP) {
						k = 0;
						// Tapping the card (y 238) of a living member that has not acted makes it
						// the actor and selects that member's first usable skill.
						while (k < 3) {
							if (game.gd.party_HP[k] > 0
									&& waiting_chara[k] == false
									&& inBounds(
											event,
											160
													- Assets.selected_card.getWidth()
													/ 2 + (k - 1) * 72, 238,
											Assets.selected_card.getWidth(),
											Assets.selected_card.getWidth())) {
								selected_chara = k;

								j = 0;
								while (j < game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills.length) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0
											&& party_skill_limit[selected_chara][j] > 0) {
										selected_skill_array_no = j;
										selected_skill = game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j];
										break;
									}
									j++;
								}
							}
							k++;
						}

						// The forward arrow moves to the next slot with a skill and uses left. If
						// there is none after the current slot, the selection stays.
						if (inBounds(event, 260, 364,
								Assets.forward_icon.getWidth() + 10,
								Assets.forward_icon.getHeight() + 10)) {
							if (selected_skill_array_no < game.gd.charas[0].active_skills.length - 1) {
								j = selected_skill_array_no + 1;
								while (j < game.gd.charas[0].active_skills.length) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0
											&& party_skill_limit[selected_chara][j] > 0) {
										selected_skill_array_no = j;
										break;
									}
									j++;
								}
							}
						}

						// The back arrow searches downwards the same way and stops at slot 0.
						if (inBounds(event, 50, 364,
								Assets.backward_icon.getWidth() + 10,
								Assets.backward_icon.getHeight() + 10)) {
							if (selected_skill_array_no > 0) {
								j = selected_skill_array_no - 1;
								while (j >= 0) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0
											&& party_skill_limit[selected_chara][j] > 0) {
										selected_skill_array_no = j;
										break;
									}
									j--;
								}
							}
						}

						// The target can only be changed while an attack skill (kind 1) is
						// selected, and only to an enemy with HP left.
						if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 1) {
							k = 0;
							while (k < 3) {
								if (enemy_para[k][0] > 0
										&& inBounds(
												event,
												160
														- Assets.selected_card.getWidth()
														/ 2 + (k - 1) * 72, 115,
												Assets.selected_card.getWidth(),
												Assets.selected_card.getWidth())) {
									target = k;
								}
								k++;
							}
						}

						// The attack box marks the actor as having acted and starts the animation.
						// The skill takes effect on that mode's first frame.
						if (inBounds(event, 267, 433, 44, 46)) {
							waiting_chara[selected_chara] = true;
							changeBattleMode(2);
						}

						// Turn end clears every acted flag and hands over to the enemies at once,
						// even if members have not acted.
						if (inBounds(event, 208, 433, 44, 46)) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;

								i++;
							}

							changeBattleMode(3);
						}

						// 説明ボタン
						if (inBounds(event, 300, -5, 30, 30)) {
							// Help is entered by setting the mode directly. Closing it raises
							// first_time, so mode 1 picks the default actor, target and skill
							// again.
							battle_mode = 7;
							first_time = true;
						}
					}
					i++;
				}
			}
			break;

		case 2:
			// The first frame counts the action and applies the skill through usePlayerSkill(),
			// which sets damage for the frames below.
			if (first_time) {
				first_time = false;
				anim_count = 0;

				turn_num++;

				usePlayerSkill(selected_chara);
			}

			// The effect is drawn over the target enemy's card: its slot x plus (60 - card width),
			// and 60 - card height below y 115. The draw is shifted 3 px up and left.
			temp = 160 - Assets.battle_card.getWidth() / 2 + (target - 1) * 72
					+ (60 - Assets.battle_card.getWidth());
			temp2 = 60 - Assets.battle_card.getHeight() + 115;

			// Effect sheets are grids of 60 px cells, except photo 15, whose cells are 90 px. The
			// cell is cells × anim_count / 20. For example, a 240x120 sheet has 4 × 2 = 8 cells,
			// and at anim_count 10 it shows cell 4: column 4 % 4 = 0, row 4 / 4 = 1.
			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo != 15) {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 60;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 60;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);

			} else {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 90;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 90;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 90, effect_photo_count
								/ effect_photo_width * 90, 90, 90);
			}

			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo == 1) {
			}

			// Damage is spread over 20 frames. At 20 or more, each frame takes damage/20, and
			// frame 19 also takes the remainder: 47 gives 2 per frame for frames 0-18 (38), then 2
			// + 7 = 9 on frame 19, 47 in total. Below 20, the first damage frames take 1 each.
			if (damage >= 20) {
				if (anim_count == 19) {
					enemy_para[target][0] -= damage / 20
							+ (damage % 20);
				} else {
					enemy_para[target][0] -= damage / 20;
				}
			} else {
				if (anim_count < damage) {
					enemy_para[target][0]--;
				}
			}

			// Spins until 50 ms have passed, so each of the 20 frames lasts at least 50 ms and the
			// whole animation at least one second.
			past_time = System.currentTimeMillis();
			while (true) {
				now_time = System.currentTimeMillis();

				if (now_time - past_time > 50) {
					break;
				}
			}

			anim_count++;

			if (anim_count == 20) {
				// The enemy slots are counted with party.length, so the party array is expected to
				// have three entries, like enemy_para. Because damage is capped, a defeated enemy
				// sits at exactly 0.
				i = 0;
				while (i < game.gd.charas[0].party.length
						&& enemy_para[i][0] == 0) {
					i++;
				}

				if (i == game.gd.charas[0].party.length) {
					changeBattleMode(4);
					break;
				} else {
					// 毒
					if (party_effect[selected_chara] == 3) {
						game.gd.party_HP[selected_chara] -= game.gd.charas[game.gd.charas[0].party[selected_chara]].para[0];
						if (game.gd.party_HP[selected_chara] < 0) {
							game.gd.party_HP[selected_chara] = 0;
						}
					}
					// スキル無し
					if (party_skill_limit[selected_chara][0] == 0
							&& party_skill_limit[selected_chara][1] == 0
							&& party_skill_limit[selected_chara][2] == 0
							&& party_skill_limit[selected_chara][3] == 0
							&& party_skill_limit[selected_chara][4] == 0
							&& party_skill_limit[selected_chara][5] == 0) {
						// A member with no uses left in any of its six slots is knocked out after
						// acting.
						game.gd.party_HP[selected_chara] = 0;
					}

					// 戦闘不能数カウント
					temp = 0;
					i = 0;
					while (i < game.gd.charas[0].party.length) {
						if (game.gd.party_HP[i] == 0) {
							temp++;
						}
						i++;
					}

					if (temp == game.gd.charas[0].party.length) {
						changeBattleMode(5);
						break;
					} else { // 敵アイコン・覚醒状態チェック
						// The hit enemy becomes awakened once its HP drops below
						// para[0]*10*para[4]/100 of its own para.
						if (enemy_para[target][0] < (int) (game.gd.enemies[enemy_no[target]].para[0] * 10
								* game.gd.enemies[enemy_no[target]].para[4] / 100.0F)) {
							enemy_awake[target] = true;
						}

						// 行動終了チェック・アイコンの状態チェック（ターン経過）
						i = 0;
						// Looks for a living member that has not acted. If there is none, the
						// player turn ends: flags are cleared, cursed enemies (status 6) keep 90%
						// of para 1..4, truncated (15 becomes 13), and the enemy turn starts.
						// Otherwise the player picks the next actor.
						while (i < game.gd.charas[0].party.length
								&& (game.gd.party_HP[i] <= 0 || waiting_chara[i] == true)) {
							i++;
						}

						if (i == game.gd.charas[0].party.length) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;
								i++;
							}

							i = 0;
							while (i < enemy_effect.length) {
								if (enemy_effect[i] == 6) {
									j = 1;
									while (j < 5) {
										enemy_para[i][j] = (int) ((float) enemy_para[i][j] * 0.9);
										j++;
									}
								}
								i++;
							}

							changeBattleMode(3);
							break;
						} else {
							changeBattleMode(1);
						}
					}
				}
			}
			break;

		case 3:
			// Each pass of mode 3 is one enemy's action. The acting enemy is the first living one
			// that has not acted, and first_time is raised again for every following enemy.
			if (first_time) {
				first_time = false;
				turn_num++;
				anim_count = 0;

				i = 0;
				while (i < game.gd.charas[0].party.length) {
					if (enemy_para[i][0] > 0 && waiting_chara[i] == false) {
						selected_chara = i;
						break;
					}
					i++;
				}

				// The skill pool is the slots with uses left. An enemy whose counters all reached
				// 0 was set to 0 HP at the end of its last action, so it is not chosen again.
				j = 0;
				k = 0;
				while (k < enemy_skill_limit[selected_chara].length) {
					if (enemy_skill_limit[selected_chara][k] > 0) {
						temp_array[j] = k;
						j++;
					}
					k++;
				}
				selected_skill_array_no = temp_array[r.nextInt(j)];

				// The target is a random party slot with HP above 0.
				j = 0;
				k = 0;
				while (k < party_para.length) {
					if (game.gd.party_HP[k] > 0) {
						temp_array[j] = k;
						j++;
					}

					k++;
				}
				target = temp_array[r.nextInt(j)];

				useEnemySkill(selected_chara);

				// The enemy is marked as having acted before the animation starts, so the next
				// pass skips it.
				waiting_chara[selected_chara] = true;
			}

			// The effect is placed over the target's party card, the same way the player's effect
			// is placed over an enemy card, with base y 238.
			temp = 160 - Assets.battle_card.getWidth() / 2 + (target - 1) * 72
					+ (60 - Assets.battle_card.getWidth());
			temp2 = 60 - Assets.battle_card.getHeight() + 238;

			if (skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo != 15) {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 60;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 60;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);

			} else {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 90;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 90;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 90, effect_photo_count
								/ effect_photo_width * 90, 90, 90);
			}

			if (skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo == 1) {
			}

			// Party damage is spread over 20 frames with the same per-frame split as enemy damage.
			if (damage >= 20) {
				if (anim_count == 19) {
					game.gd.party_HP[target] -= damage / 20 + (damage % 20);
				} else {
					game.gd.party_HP[target] -= damage / 20;
				}
			} else {
				if (anim_count < damage) {
					game.gd.party_HP[target]--;
				}
			}

			past_time = System.currentTimeMillis();
			while (true) {
				now_time = System.currentTimeMillis();

				if (now_time - past_time > 50) {
					break;
				}
			}

			anim_count++;

			// If every party slot is at 0 HP, the battle is lost. Otherwise the acting enemy's own
			// status and skill uses are checked.
			if (anim_count == 20) {
				i = 0;
				while (i < game.gd.charas[0].party.length
						&& game.gd.party_HP[i] == 0) {
					i++;
				}

				if (i == game.gd.charas[0].party.length) {
					changeBattleMode(5);
					break;
				} else {
					// 毒
					if (enemy_effect[selected_chara] == 3) {
						enemy_para[selected_chara][0] -= game.gd.enemies[enemy_no[selected_chara]].para[0];
						if (enemy_para[selected_chara][0] < 0) {
							enemy_para[selected_chara][0] = 0;
						}
					}
					// スキル無し
					if (enemy_skill_limit[selected_chara][0] == 0
							&& enemy_skill_limit[selected_chara][1] == 0
							&& enemy_skill_limit[selected_chara][2] == 0
							&& enemy_skill_limit[selected_chara][3] == 0
							&& enemy_skill_limit[selected_chara][4] == 0
							&& enemy_skill_limit[selected_chara][5] == 0) {
						enemy_para[selected_chara][0] = 0;
					}

					// 戦闘不能数カウント
					temp = 0;
					// An enemy counts as out of action at 0 HP or with all six counters at 0. All
					// three out means a win.
					i = 0;
					while (i < game.gd.charas[0].party.length) {
						if (enemy_para[i][0] == 0
								|| (enemy_skill_limit[i][0] == 0
										&& enemy_skill_limit[i][1] == 0
										&& enemy_skill_limit[i][2] == 0
										&& enemy_skill_limit[i][3] == 0
										&& enemy_skill_limit[i][4] == 0 && enemy_skill_limit[i][5] == 0)) {
							temp++;
						}
						i++;
					}

					if (temp == game.gd.charas[0].party.length) {
						changeBattleMode(4);
						break;
					} else { // 覚醒状態チェック
						// The hit member becomes awakened below para[0]*10*para[4]/100 of their
						// own stats.
						if (game.gd.party_HP[target] < (int) (game.gd.charas[game.gd.charas[0].party[target]].para[0] * 10
								* game.gd.charas[game.gd.charas[0].party[target]].para[4] / 100.0F)) {
							party_awake[target] = true;
						}

						// 行動終了チェック・状態チェック（ターン経過）
						i = 0;
						// If every living enemy has acted, the enemy turn ends: flags are cleared,
						// cursed members' para 1..4 are scaled by 0.9, and the player chooses
						// again. Otherwise the next enemy acts.
						while (i < game.gd.charas[0].party.length
								&& (enemy_para[i][0] <= 0 || waiting_chara[i] == true)) {
							i++;
						}

						if (i == game.gd.charas[0].party.length) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;
								i++;
							}

							i = 0;
							while (i < party_effect.length) {
								if (party_effect[i] == 6) {
									j = 1;
									while (j < 5) {
										party_para[i][j] = (int) ((float) party_para[i][j] * 0.9);
										j++;
									}
								}
								i++;
							}

							changeBattleMode(1);
							break;
						} else {
							changeBattleMode(3);
						}
					}
				}
			}
			break;

		case 4:
			if (first_time) {
				first_time = false;
				anim_count = 0;
				past_time = System.currentTimeMillis();
			}

			// The win text fades in over five steps, with alpha 0, 51, 102, 153 and 204. It then
			// stays opaque until step 50, at least 1.5 s at 30 ms per step, when the result page
			// opens.
			if (anim_count < 5) {
				g.drawClearText("You Win",
						calcTextCenter(g, "You Win", 12), 209, Color.WHITE,
						12, anim_count * 256 / 5);
			} else {
				g.drawText("You Win", calcTextCenter(g, "You Win", 12), 209,
						Color.WHITE, 12);
			}

			now_time = System.currentTimeMillis();
			if (now_time - past_time > 30) {
				past_time = System.currentTimeMillis();
				anim_count++;

				if (anim_count == 50) {
					changeBattleMode(6);
				}
			}
			break;

		case 5:
			if (first_time) {
				first_time = false;
				anim_count = 0;
				past_time = System.currentTimeMillis();
			}

			if (anim_count < 5) {
				g.drawClearText("You Lose",
						calcTextCenter(g, "You Lose", 12), 209, Color.WHITE,
						12, anim_count * 256 / 5);
			} else {
				g.drawText("You Lose",
						calcTextCenter(g, "You Lose", 12), 209, Color.WHITE,
						12);
			}

			now_time = System.currentTimeMillis();
			if (now_time - past_time > 30) {
				past_time = System.currentTimeMillis();
				anim_count++;

				// After the lose fade the party is sent home with 144 waiting turns, one game day,
				// which the defeat screen spends.
				if (anim_count == 50) {
					game.gd.charas[0].is_place = true;
					game.gd.charas[0].place = GameDataManager.searchTargetNamePlace(game, "自宅");

					game.gd.charas[0].wait_turn = 144;

					changeGameMode(9);
				}
			}

			break;

		case 6:
			if (first_time) {
				first_time = false;

				// A normal win (not the last floor, or a dungeon already cleared) picks items
				// 31..35 with equal chance. nextInt(5) + 1 is always 1..5, so the default branch
				// never runs.
				if ((game.gd.charas[0].floor != game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
						|| game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == true) {
					switch (r.nextInt(5) + 1){
							case 1:
								drop_item = 31;
								break;
							case 2:
								drop_item = 32;
								break;
							case 3:
								drop_item = 33;
								break;
							case 4:
								drop_item = 34;
								break;
							case 5:
								drop_item = 35;
								break;
							default:
								break;
					}
				}
			}

			g.drawText("You Win", calcTextCenter(g, "You Win", 12), 209,
					Color.WHITE, 12);

			// The boss reward is level² dragon stones, so a level 3 dungeon gives 9.
			if ((game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
					&& game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false) {
				g.drawText("ドラゴンストーンを"
						+ game.gd.dungeons[game.gd.charas[0].dungeon].level
						* game.gd.dungeons[game.gd.charas[0].dungeon].level
						+ "個手に入れた",
						calcTextCenter(
								g,
								"ドラゴンストーンを"
										+ game.gd.dungeons[game.gd.charas[0].dungeon].level
										* game.gd.dungeons[game.gd.charas[0].dungeon].level
										+ "個手に入れた", 12), 244, Color.WHITE,
						12);
			} else {
				g.drawText(item_preset[drop_item].name + "を手に入れた",
						calcTextCenter(g, item_preset[drop_item].name
								+ "を手に入れた", 12), 244, Color.WHITE, 12);
			}

			g.drawText("了解", calcTextCenter(g, "了解", 12), 320, Color.WHITE, 12);

			i = 0;
			while (i < touchEvents.size()) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					// 了解
					if (inBounds(event, calcTextCenter(g, "了解", 12), 311,
							getTextWidth(g, "了解", 12), 18)) {
						// Rewards are applied only when 了解 is tapped. A boss win adds the stones,
						// marks the level cleared and raises the high score. Otherwise the dropped
						// item's count rises by one, up to 99.
						if ((game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
								&& game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false) {
							game.gd.charas[0].crystal += game.gd.dungeons[game.gd.charas[0].dungeon].level
									* game.gd.dungeons[game.gd.charas[0].dungeon].level;
							game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] = true;
							if (game.gd.dungeons[game.gd.charas[0].dungeon].level > game.gd.dungeon_level_high_score) {
								game.gd.dungeon_level_high_score = game.gd.dungeons[game.gd.charas[0].dungeon].level;
							}
						} else {
							if (game.gd.charas[0].items[drop_item] < 99) {
								game.gd.charas[0].items[drop_item]++;
							}
						}

						// Members at 0 HP come back with para[0]*10*para[3]/99. For example,
						// para[0] 20 and para[3] 33 give (int)(200 × 0.3333) = 66. A result of 0
						// becomes 1, so nobody leaves the battle at 0 HP.
						j = 0;
						while (j < 3) {
							if (game.gd.party_HP[j] == 0) {
								game.gd.party_HP[j] = (int) (game.gd.charas[game.gd.charas[0].party[j]].para[0] * 10 * (game.gd.charas[game.gd.charas[0].party[j]].para[3] / 99.0F));
							}

							if (game.gd.party_HP[j] == 0) {
								game.gd.party_HP[j] = 1;
							}

							j++;
						}

						// Every action taken in the battle becomes a waiting turn, ten game
						// minutes each, spent once the dungeon screen is back.
						game.gd.charas[0].wait_turn += turn_num;

						changeGameMode(6);
					}

				}
				i++;
			}
			break;

		case 7:
			// 敵
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (target - 1) * 72, 115);

			// 味方
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (selected_chara - 1) * 72,
					238);

			// スキル説明
			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 1) {
				// アイコン・名前
				temp = Assets.attack_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.attack_skill_icon, 160 - temp / 2, 345);
				g.drawText(
						skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2 + Assets.attack_skill_icon.getWidth()
								+ 8, 355, Color.WHITE, 10);

				// 効果
				temp_str = "対象に"
						+ Float.toString((float) skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].value[0] / 100)
						+ "倍の攻撃力でダメージを与える。";
				drawMessage(0, temp_str, 374);
			} else if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 2) {
				// アイコン・名前
				temp = Assets.conditional_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.conditional_skill_icon, 160 - temp / 2,
						345);
				g.drawText(
						skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2
								+ Assets.conditional_skill_icon.getWidth() + 8,
						355, Color.WHITE, 10);

				// 効果
				temp_str = "対象を"
						+ condition_kind_name[skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].value[0]]
						+ "の状態にする。";
				drawMessage(0, temp_str, 374);
			}

			g.drawPixmap(Assets.forward_icon, 265, 369);
			g.drawPixmap(Assets.backward_icon, 55, 369);

			// -- スキル -- //
			// ボックス
			drawSkillBox(game.gd.charas[0].party[selected_chara], selected_skill_array_no);

			// 説明ボタン
			g.drawText("?", 10, 470, Color.WHITE, 20);
			// The status help dims the whole choice screen redrawn above it.
			g.drawClearRect(0, 0, 321, 481, Color.BLACK, 180);
			g.drawText("各状態の概要", calcTextCenter(g, "各状態の概要", 12), 100,
					Color.WHITE, 12);

			// Uses the same seven-entry numbering as the menu's status help, where 5 means 呪い.
			switch (sub_battle_mode) {
			case 0:
				g.drawText("脱力", calcTextCenter(g, "体力", 12), 150, Color.WHITE,
						12);
				g.drawText("軟化", calcTextCenter(g, "攻撃", 12), 180, Color.WHITE,
						12);
				g.drawText("毒", calcTextCenter(g, "毒", 12), 210, Color.WHITE,
						12);
				g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 240, Color.WHITE,
						12);
				g.drawText("呪い", calcTextCenter(g, "呪い", 12), 270, Color.WHITE,
						12);
				g.drawText("暴走", calcTextCenter(g, "暴走", 12), 300, Color.WHITE,
						12);
				g.drawText("足枷", calcTextCenter(g, "足枷", 12), 330, Color.WHITE,
						12);

				break;

			case 1:
				g.drawText("脱力", calcTextCenter(g, "脱力", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "攻撃パラメータが0.7倍になる。", 240);
				break;

			case 2:
				g.drawText("軟化", calcTextCenter(g, "軟化", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "守備パラメータが0.7倍になる。", 240);
				break;

			case 3:
				g.drawText("毒", calcTextCenter(g, "毒", 12), 190, Color.WHITE, 12);
				drawMessage(1, "スキルを使用時、体力パラメータの値だけダメージを受ける。",
						240);
				break;

			case 4:
				g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "覚醒状態が無効になる。", 240);
				break;

			case 5:
				g.drawText("呪い", calcTextCenter(g, "呪い", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "ターンの開始時に攻撃・守備パラメータが0.9倍になる。",
						240);
				break;

			case 6:
				g.drawText("暴走", calcTextCenter(g, "暴走", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "攻撃パラメータが1.5倍に、守備パラメータが0.5倍になる。",
						240);
				break;

			case 7:
				g.drawText("足枷", calcTextCenter(g, "足枷", 12), 190, Color.WHITE,
						12);
				drawMessage(1, "スキル使用時の残り使用回数の消費量が2倍になる。", 240);
				break;

			default:
				break;
			}

			if (sub_battle_mode == 0) {
				g.drawText("終了", calcTextCenter(g, "終了", 12), 400, Color.WHITE, 12);
			} else {
				g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, Color.WHITE, 12);
			}

			i = 0;
			while (i < touchEvents.size()) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (sub_battle_mode == 0) {
						// 終了
						if (inBounds(event, calcTextCenter(g, "了解", 12), 385,
								getTextWidth(g, "了解", 12), 18)) {
							// 終了 returns to the choice screen with first_time raised, which
							// reselects the default actor, target and skill.
							battle_mode = 1;
							first_time = true;
						}

						j = 0;
						while (j < 7) {
							if (inBounds(event, calcTextCenter(g, "了解", 12),
									(j * 30) + 150 - 12 - 3,
									getTextWidth(g, "了解", 12), 18)) {
								sub_battle_mode = j + 1;
							}
							j++;
						}
					} else {
						// 戻る
						if (inBounds(event, calcTextCenter(g, "了解", 12), 335,
								getTextWidth(g, "了解", 12), 18)) {
							sub_battle_mode = 0;
						}
					}
				}
				i++;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Defeat return (mode 9). It draws the HUD with the defeat backdrop and spends one waiting
	 * turn per frame, 144 of them after a lost battle. One second after the last turn it revives
	 * members at 0 HP with the battle-result formula and enters the town.
	 */
	public void dead(){
		g.drawPixmap(Assets.background, 0, 0);
		g.drawClearPixmap(Assets.dead, 0, 0, 0x33);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock, 0, 0);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);

		g.drawClearPixmap(Assets.gold, 6, 431, 0x80);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold),
				6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10, 0x80);
		g.drawClearPixmap(Assets.crystal, 6 +Assets.gold.getWidth()+
				getTextWidth(g, Integer.toString(game.gd.charas[0].gold),10)+8, 431, 0x80);
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal),
				6+Assets.gold.getWidth()+
				getTextWidth(g, Integer.toString(game.gd.charas[0].gold),10)+2+
				Assets.crystal.getWidth()+8+2, 439, Color.WHITE, 10, 0x80);

		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawText("逃走", calcTextCenter(g,"逃走", 18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date),
				calcTextCenter(g,"Day "+Integer.toString((game.gd.date)), 12),
				56, Color.WHITE, 12,0x80);
		// Two-digit hours (10 and 11) start 5 px further left, so the clock number ends in the
		// same place.
		if(game.gd.hour%12>9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
		else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
		if(game.gd.hour<12) g.drawText("AM", 27, 48, Color.WHITE, 12);
		else g.drawText("PM", 27, 48, Color.WHITE, 12);

		if(first_time)
		{
			first_time=false;
			anim_count=0;
		}
		g.drawText("体力の尽きかけた一行は命からがら街に帰還した。", calcTextCenter(g,"体力の尽きかけた一行は命からがら街に帰還した。", 12), 246, Color.WHITE, 12);

		if(game.gd.charas[0].wait_turn>0){
			game.gd.charas[0].wait_turn--;
			turnProceed();
			past_time=System.currentTimeMillis();
		}

		else{
			now_time=System.currentTimeMillis();
			// Each waiting turn restamps past_time, so this one-second wait only counts once
			// waiting is over.
			if(now_time-past_time>1000){
				for(j=0;j<3;j++)
				{
					if(game.gd.party_HP[j]==0)
						game.gd.party_HP[j]=(int)(10*game.gd.charas[game.gd.charas[0].party[j]].para[0]*(game.gd.charas[game.gd.charas[0].party[j]].para[3]/99.0f));
					if(game.gd.party_HP[j]==0) game.gd.party_HP[j]=1;
				}
				changeGameMode(3);
				past_time=System.currentTimeMillis();
			}
		}
	}

	/**
	 * Ending after 100 dragon stones. Pages 0-3 tell the story, page 4 shows the results and page
	 * 5 offers title or replay.
	 */
	public void clear(){
		g.drawPixmap(Assets.background, 0, 0);
		if(page==4) g.drawText("了解", calcTextCenter(g,"了解", 12), 350, Color.WHITE, 12);
		else g.drawText("次へ", calcTextCenter(g,"次へ", 12), 350, Color.WHITE, 12);

		switch (page) {
		case 0:
			g.drawClearPixmap(Assets.god_dragon, 0, 0, 0x33);
			drawMessage(1,"100個のドラゴンストーンが一斉に輝き、上空に"
					+ "竜を形どった神々しい存在が現れた。", 228);
			break;
		case 1:
			g.drawClearPixmap(Assets.monsterend,  0, 0, 0x33);
			drawMessage(1,"あなたはモンスターの消滅を願い、それは成就された。", 228);
			break;
		case 2:
			g.drawClearPixmap(Assets.peace, 0, 0, 0x33);
			drawMessage(1,"使命は果たされ、世界に平和が戻った。", 228);
			break;
		case 3:
			g.drawClearPixmap(Assets.peace, 0, 0, 0x33);
			drawMessage(1,"Happy End",228);
			break;
		case 4:
			g.drawClearPixmap(Assets.travellers_town, 0, 0, 0x33);
			g.drawText("旅の結果", calcTextCenter(g,"旅の結果", 12), 140, Color.WHITE, 12);
			g.drawText("経過日数"+game.gd.date, calcTextCenter(g,"経過日数 "+game.gd.date, 12), 200,
					Color.WHITE, 12);
			g.drawText("最高クリアダンジョンレベル "+game.gd.dungeon_level_high_score,
					calcTextCenter(g,"最高クリアダンジョンレベル "+game.gd.dungeon_level_high_score, 12),
					240, Color.WHITE, 12);
			// The party total adds the levels of the three party slots.
			g.drawText("パーティー合計レベル "+
					(game.gd.charas[game.gd.charas[0].party[0]].getLevel()+
							game.gd.charas[game.gd.charas[0].party[1]].getLevel()+
							game.gd.charas[game.gd.charas[0].party[2]].getLevel()),
							calcTextCenter(g,"パーティー合計レベル "+
									(game.gd.charas[game.gd.charas[0].party[0]].getLevel()+
											game.gd.charas[game.gd.charas[0].party[1]].getLevel()+
											game.gd.charas[game.gd.charas[0].party[2]].getLevel()),
											12), 280, Color.WHITE, 12);
			break;
		case 5:
			g.drawClearPixmap(Assets.travellers_town, 0, 0, 0x33);
			drawMessage(1, "スキルと所持金を引き継いで再プレイすることが可能です。", 228);
			break;
		}

		for (i = 0; i < touchEvents.size(); i++)
		{
			event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// On page 5 the two choices are tested as halves of one centred string, like the
				// other paired buttons.
				if(page==5){
					if(inBounds(event, calcTextCenter(g,"タイトルへ        引き継いで最初から", 12), 335,getTextWidth(g, "タイトルへ", 12), 18)){
						changeGameMode( 0);
					}
					if(inBounds(event, 320-calcTextCenter(g,"タイトルへ        引き継いで最初から", 12)
							-getTextWidth(g, "引き継いで最初から", 12), 335,
							getTextWidth(g, "引き継いで最初から", 12), 18)){
						// Replay with carry-over raises clear, sets retry to 0 and copies
						// charas[0]'s skill flags and gold. The opening's 完了 button later writes
						// them back into charas[0].
						clear=true;
						game.gd.retry=0;
						for(j=0;j<skill_preset.length;j++)
						{
							clear_skill[j]=game.gd.charas[0].skills[j];
						}
						clear_gold=game.gd.charas[0].gold;
						changeGameMode(1);
					}
				}
				else if(page==4){
					if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
						changeGameMode(0);
				}

				else if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
					page++;

			}

		}
	}

	/**
	 * Time-up ending with four pages. The last page's 了解 returns to the title.
	 */
	public void gameover(){
		g.drawPixmap(Assets.background, 0, 0);
		if(page==3) g.drawText("了解", calcTextCenter(g,"了解", 12), 350, Color.WHITE, 12);
		else g.drawText("次へ", calcTextCenter(g,"次へ", 12), 350, Color.WHITE, 12);
		switch (page) {
		case 0:
			g.drawClearPixmap(Assets.god, 0, 0, 0x33);
			drawMessage(1,"上空に現れた神々しい存在は、地上に向けて浄化の光を放った。", 228);
			break;
		case 1:
			g.drawClearPixmap(Assets.worldend, 0, 0, 0x33);
			drawMessage(1,"街や森は破壊され、果てしない荒野だけが残された。", 228);
			break;
		case 2:
			g.drawClearPixmap(Assets.worldend, 0, 0, 0x33);
			drawMessage(1,"あなたの旅は失敗に終わった...", 228);
			break;
		case 3:
			g.drawClearPixmap(Assets.grave, 0, 0, 0x33);
			drawMessage(1,"Dead End",228);
			break;
		}

		for (i = 0; i < touchEvents.size(); i++)
		{
			event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
					if(page==3) 
						changeGameMode( 0);
					else page++;
			}
		}
	}

	/**
	 * Advances the clock by one turn of ten minutes. At :50 the hour changes and one AP is spent,
	 * unless the player is in bed or AP is already 0. Hour 23 moves to the next day, and day 30
	 * moves to day 0 of the next season, with season 3 wrapping to 0. For example, day 30 at 23:50
	 * becomes day 0 at 0:00 of the next season.
	 */
	public void turnProceed(){
		//時間経過
		if(game.gd.minute!=50){game.gd.minute+=10;}
		else{
			if(!in_bed&&game.gd.charas[0].AP>0)game.gd.charas[0].AP--;
			game.gd.minute=0;
			if(game.gd.hour!=23){game.gd.hour++;}
			else{
				game.gd.hour=0;
				if(game.gd.date!=30){game.gd.date++;}
				else{
					game.gd.date=0;
					if(game.gd.season==3){game.gd.season=0;}
					else{game.gd.season++;}
				}
			}
		}
		// Restamps past_time so the timed waits in travel() and dead() count from the last turn
		// passed.
		past_time=System.currentTimeMillis();
	}

	/**
	 * Calls update(game) on every object of every place and removes each object whose update
	 * returns true. It uses temp and temp2 as loop counters, so a caller must not rely on them
	 * across the call.
	 */
	public void objectUpdate(){
		for(temp=0;temp<game.gd.places.length;temp++){
			if(game.gd.places[temp]!=null){
				for(temp2=0;temp2<Place.OBJECT_NUM;temp2++){
					if(game.gd.places[temp].objects[temp2]!=null){
						if(game.gd.places[temp].objects[temp2].update(game)){
							game.gd.places[temp].objects[temp2]=null;
						}
					}
				}
			}
		}
	}

	//味方スキルの使用
	public void usePlayerSkill(int party_no) {
		// Spends one use of the chosen slot, or two when the actor is fettered (status 8), never
		// below 0. Then by skill kind: 1 gets damage from calcDamage, capped at the target's HP; 2
		// puts value[0] as the target enemy's status; 4 clears the actor's own status. Other kinds
		// do not change damage.
		party_skill_limit[party_no][selected_skill_array_no]--;
		if (party_effect[party_no] == 8) {
			party_skill_limit[party_no][selected_skill_array_no]--;
			if (party_skill_limit[party_no][selected_skill_array_no] < 0)
				party_skill_limit[party_no][selected_skill_array_no] = 0;
		}
			switch (skill_preset[game.gd.charas[game.gd.charas[0].party[party_no]]
					.active_skills[selected_skill_array_no]].kind) {
			case 1:
				// calcDamage takes (game, skill slot, party slot, target) for party members.
				// Enemy.calcDamage below takes the enemy slot before the skill slot.
				damage = game.gd.charas[game.gd.charas[0].party[party_no]]
					.calcDamage(game, selected_skill_array_no, party_no, target);
				if(enemy_para[target][0]-damage<0){
					damage=enemy_para[target][0];
				}
				break;
			case 2:
				enemy_effect[target] = skill_preset[game.gd.charas[game.gd.charas[0].party[party_no]]
				                                    .active_skills[selected_skill_array_no]].value[0];
				effect=enemy_effect[target];
				// Status skills set damage to 0, as kind 4 (clear own status) does.
				damage=0;
				break;
			case 4:
				party_effect[selected_chara] = 0;
				damage=0;
				break;
			}
	}

	/**
	 * The parameter selected_chara hides the static field of the same name. Callers pass the enemy
	 * slot that is acting.
	 */
	public void useEnemySkill(int selected_chara) {
		enemy_skill_limit[selected_chara][selected_skill_array_no]--;
		if (enemy_effect[selected_chara] == 8) {
			enemy_skill_limit[selected_chara][selected_skill_array_no]--;
			if (enemy_skill_limit[selected_chara][selected_skill_array_no] < 0)
				enemy_skill_limit[selected_chara][selected_skill_array_no] = 0;
		}
		switch (skill_preset[game.gd.enemies[enemy_no[selected_chara]]
				.active_skills[selected_skill_array_no]].kind) {
		case 1:
			damage = game.gd.enemies[enemy_no[selected_chara]].calcDamage(
					game, selected_chara, selected_skill_array_no, target);
			if(game.gd.party_HP[target]-damage<0){
				damage=game.gd.party_HP[target];
			}
			break;
		case 2:
			party_effect[target] = skill_preset[game.gd.enemies[enemy_no[selected_chara]]
					.active_skills[selected_skill_array_no]].value[0];
			effect=party_effect[target];
			damage=0;
			break;
		case 4:
			enemy_effect[selected_chara] = 0;
			damage=0;
			break;
		}
	}

	/**
	 * Draws tutorial page `page` over the caller's screen and advances on taps in the 了解 box.
	 * After the last page (2 for mode 0, 1 for modes 1-3, 4 for mode 4) it sets tuto[mode] and
	 * resets page, and from the next frame the caller handles input again.
	 */
	public void tutorial(int mode){
		switch(mode){
		case 0:
			// The town tutorial draws the town itself because city() calls it in place of its own
			// drawing.
			drawCityFrame();
			drawObject();
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 2){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"ここは冒険者の街です。アイテムの購入・売却、パラメータの向上、"
						    + "HPの回復、スキル習得などができます。",210);
				break;
			case 1:
				drawMessage(1,"初めてダンジョンに挑む際には、事前に各施設で冒険の準備をすること"
						    + "が推奨されます。",210);
				break;
			case 2:
				drawMessage(1,"また、右下の虫眼鏡アイコンをタップすることで街の探索ができます。",210);
				break;
			default:
				break;
			}
			// The button box (y 265, 18 px) sits under the label drawn at 280 in every tutorial
			// mode.
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 2){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 1:
			g.drawClearRect(0, 100, 321, 350, Color.BLACK, 200);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"パーティメニューでは各キャラのパラメータの確認、スキルの設定ができ"
									     + "ます。",210);
				break;
			case 1:
				drawMessage(1,"スキル設定画面への移行は、各キャラ情報の表示範囲をタップすること"
								         + "によって行われます。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 2:
			g.drawClearRect(0, 100, 321, 350, Color.BLACK, 200);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"スキルには「攻撃スキル」と「状態スキル」の２種類が存在し、合わせて"
									     + "６つまでの登録が可能です。",210);
				break;
			case 1:
				drawMessage(1,"また、スキル名の隣には１回の戦闘中に使用できる回数が表示されます。",
								         210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 3:
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"ダンジョンは階層構造になっており、探索を繰り返しながら最上階を目指す"
									     + "ことになります。",210);
				break;
			case 1:
				drawMessage(1,"最上階には強力なモンスターが存在し、退治することでクリスタルを得る"
								         + "ことができます。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 4:
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 4){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"戦闘はターン制で進行します。",210);
				break;
			case 1:
				drawMessage(1,"味方ターンでは行動キャラ・攻撃対象・使用スキルを選択し、右下の攻撃"
									     + "アイコンのタップで実行されます。",210);
				break;
			case 2:
				drawMessage(1,"攻撃の際には、使用スキルの残り使用可能回数が１減ります。",
								         210);
				break;
			case 3:
				drawMessage(1,"セットされている全てのスキルの残り使用可能回数が０になると、強制的"
								                 + "に戦闘不能となります。", 210);
				break;
			case 4:
				drawMessage(1,"右下のターン終了アイコンをタップするか、味方キャラ全員が行動完了と"
						                         + "なればターンが終了します。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 4){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// メッセージを中央揃えで描画（種類0: 一行16文字・10pt、種類1: 一行25文字・12pt）
	public void drawMessage(int i,String message,int y){
		// The parameter i hides the static loop counter, so calling this inside a loop on i leaves
		// that loop alone. It uses temp and temp2 instead.
		switch(i){
		case 0:
			// Type 0 cuts the text into 16-character lines with a 14 px pitch. The last line takes
			// the remainder, so a 20-character text gives lines of 16 and 4. A length that is an
			// exact multiple of 16 draws an empty last line.
			temp = message.length()/16;
			for(temp2 = 0; temp2 <= temp;temp2++){
				if (temp2 == temp) {
					g.drawText(message.substring(temp2*16, temp2*16+message.length() % 16),calcTextCenter(g,message.substring(temp2*16, temp2*16+message.length() % 16),10),temp2 * (10+4) +y , Color.WHITE, 10);
				} 
				else{
					g.drawText(message.substring(temp2*16, (temp2+1)*16), calcTextCenter(g,message.substring(temp2*16, (temp2+1)*16),10), temp2 * (10+4)  +y, Color.WHITE, 10);
				}
			}
			break;
		case 1:
			// Type 1 uses 25-character lines with a 28 px pitch. A 40-character text gives 25
			// characters at y and 15 at y + 28.
			temp = message.length()/25;
			for(temp2 = 0; temp2 <= temp;temp2++){
				if (temp2 == temp) {
					g.drawText(message.substring(temp2*25, temp2*25+message.length() % 25),calcTextCenter(g,message.substring(temp2*25, temp2*25+message.length() % 25),12),temp2 * 28 +y , Color.WHITE, 12);
				} 
				else{
					g.drawText(message.substring(temp2*25, (temp2+1)*25), calcTextCenter(g,message.substring(temp2*25, (temp2+1)*25),12), temp2 * 28 +y, Color.WHITE, 12);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * HUD shared by the town, event and facility screens. It draws the backdrop for the place
	 * kind, the clock, the icons, the gold and crystal counts, the place name and the day.
	 */
	public void drawCityFrame(){
		g.drawPixmap(Assets.background, 0, 0);
		g.drawClearPixmap(Assets.returnCityBackgroundPhoto(game.gd.places[game.gd.charas[0].place].kind),0,0, 51);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock,0,0);
		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);
		//お金表示
		g.drawClearPixmap(Assets.gold,6,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10,128);
		//クリスタル表示
	    g.drawClearPixmap(Assets.crystal,6+Assets.gold.getWidth()+getTextWidth(g,Integer.toString(game.gd.charas[0].gold),10)+8,431,128);
		// The crystal icon sits 8 px after the gold amount text. Its amount starts crystal-icon
		// width plus 4 px after that icon's x.
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth()+getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10)+2+Assets.crystal.getWidth()+8+2, 439, Color.WHITE, 10,128);
		//地名表示
		g.drawText(game.gd.places[game.gd.charas[0].place].name, calcTextCenter(g,game.gd.places[game.gd.charas[0].place].name,18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date), calcTextCenter(g, "Day "+Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12,128);
		if(game.gd.hour%12 > 9){
		g.drawText(Integer.toString(game.gd.hour%12),10, 36, Color.WHITE, 30);
		}else{
		g.drawText(Integer.toString(game.gd.hour%12),15, 36, Color.WHITE, 30);
		}
		if(game.gd.hour < 12){
		g.drawText("AM", 27, 48, Color.WHITE, 12);
		}else{
		g.drawText("PM", 27, 48, Color.WHITE, 12);
		}
	}

	/**
	 * The same HUD as drawCityFrame(), with the travel backdrop and the heading 移動 in place of a
	 * place name.
	 */
	public void drawTravelFrame(){
		g.drawPixmap(Assets.background, 0, 0);
		g.drawClearPixmap(Assets.travel,0,0, 51);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock,0,0);
		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);
		//お金表示
		g.drawClearPixmap(Assets.gold,6,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10,128);
		//クリスタル表示
	    g.drawClearPixmap(Assets.crystal,6+Assets.gold.getWidth()+getTextWidth(g,Integer.toString(game.gd.charas[0].gold),10)+8,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth()+getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10)+2+Assets.crystal.getWidth()+8+2, 439, Color.WHITE, 10,128);
		//移動名表示
		g.drawText("移動", calcTextCenter(g,"移動",18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date), calcTextCenter(g, "Day "+Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12,128);
		if(game.gd.hour%12 > 9){
			g.drawText(Integer.toString(game.gd.hour%12),10, 36, Color.WHITE, 30);
			}else{
			g.drawText(Integer.toString(game.gd.hour%12),15, 36, Color.WHITE, 30);
			}
			if(game.gd.hour < 12){
			g.drawText("AM", 27, 48, Color.WHITE, 12);
			}else{
			g.drawText("PM", 27, 48, Color.WHITE, 12);
			}
	}

    //→ゲーム画面の描画用Method
    //ダンジョンフレーム
    public void drawDungeonFrame()
    {
        //BG
        g.drawPixmap(Assets.background, 0, 0);
        // While advancing (dungeon_mode 3) the floor backdrop is replaced by the advance picture.
        if(dungeon_mode == 3)g.drawClearPixmap(Assets.proceed, 0, 0, 0x33);
        else g.drawClearPixmap(Assets.returnDungeonBackgroundPhoto(game.gd.dungeons[game.gd.charas[0].dungeon].kind),0 , 0, 0x33);
        g.drawPixmap(Assets.underframe, 0, 430);
        g.drawPixmap(Assets.clock, 0, 0);
        //アイコン
        g.drawPixmap(Assets.menu_icon, 8, 454);
        g.drawPixmap(Assets.search_icon, 271, 440);
        g.drawPixmap(Assets.escape_icon, 216, 438);
        //ゴールドとクリスタル
        g.drawClearPixmap(Assets.gold, 6, 431, 0x80);
        g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6 + Assets.gold.getWidth() + 2, 431 + 8, Color.WHITE, 10, 0x80);
        g.drawClearPixmap(Assets.crystal, 6 + Assets.gold.getWidth() + getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10) + 8, 431, 0x80);
        g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth() + getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10) + 2 + Assets.crystal.getWidth() + 8 +2, 431 + 8, Color.WHITE, 10, 0x80);
        //名前とか階数とか
        if(game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)g.drawClearText("Last Floor", 265, 15, Color.WHITE, 10, 0x80);
        else g.drawClearText("Floor " + game.gd.charas[0].floor, 275, 15, Color.WHITE, 10, 0x80);
        Log.d(game.gd.charas[0].dungeon + "", "");
        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name, calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name, 18), 39, Color.WHITE, 18);
        //Day
        g.drawClearText("Day " + Integer.toString(game.gd.date), calcTextCenter(g, "Day " + Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12, 0x80);
        //AM-PMと時間
        if(game.gd.hour%12 > 9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
        else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
        if(game.gd.hour < 12)g.drawText("AM", 27, 48, Color.WHITE, 12);
        else g.drawText("PM", 27, 48, Color.WHITE, 12);
    }

    //戦闘フレーム
    public void drawBattleFrame()
    {
        //BG
        g.drawPixmap(Assets.background, 0, 0);
        g.drawClearPixmap(Assets.returnDungeonBackgroundPhoto(game.gd.dungeons[game.gd.charas[0].dungeon].kind),0 , 0, 0x33);
        g.drawPixmap(Assets.underframe, 0, 430);
        g.drawPixmap(Assets.clock, 0, 0);
        //アイコン
        g.drawPixmap(Assets.menu_icon, 8, 454);
        g.drawPixmap(Assets.attack_icon, 272, 441);
        g.drawPixmap(Assets.turn_end_icon, 215, 439);
        //Battle&AM-PMと時間
        g.drawText("戦闘", calcTextCenter(g, "戦闘", 18), 39, Color.WHITE, 18);
        // The turn label depends on the mode: modes 0-2 read Player Turn, 3 Enemy Turn, and 4-6
        // the win, loss and result titles. The help mode 7 shows no label.
        switch (battle_mode)
        {
            case 1:
            case 2:
            case 0:g.drawClearText("Player Turn",calcTextCenter(g, "Player Turn", 12), 56, Color.WHITE, 12, 0x80); break;
            case 3:g.drawClearText("Enemy Turn",calcTextCenter(g, "Enemy Turn", 12), 56, Color.WHITE, 12, 0x80); break;
            case 4:g.drawClearText("勝利",calcTextCenter(g, "勝利", 12), 56, Color.WHITE, 12, 0x80); break;
            case 5:g.drawClearText("敗北",calcTextCenter(g, "敗北", 12), 56, Color.WHITE, 12, 0x80); break;
            case 6:g.drawClearText("リザルト",calcTextCenter(g, "リザルト", 12), 56, Color.WHITE, 12, 0x80); break;
        }
        if(game.gd.hour%12 > 9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
        else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
        if(game.gd.hour < 12)g.drawText("AM", 27, 48, Color.WHITE, 12);
        else g.drawText("PM", 27, 48, Color.WHITE, 12);
        // The empty statement means the six cards and their contents are drawn in every mode
        // except 4, 5 and 6.
        if(battle_mode == 4 ||
           battle_mode == 5 ||
           battle_mode == 6);
        else
            {
                //カード描画
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 - 72, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 + 72, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 - 72, 238);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2, 238);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 + 72, 238);
                //カード内
                for (temp = 0; temp < game.gd.charas[0].party.length; temp++)
                {
                    // temp3 is the centre x of card slot temp: 160 - 72 + 72·temp, giving 88, 160
                    // and 232.
                    temp3 = 160 - Assets.battle_card.getWidth()/2 - 72 + temp * 72 + Assets.battle_card.getWidth()/2;
                    //敵イラスト
                    g.drawPixmap(Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo), 160 - Assets.battle_card.getWidth()/2 - 72 + temp*72 + (Assets.battle_card.getWidth() - Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo).getWidth())/2, (Assets.battle_card.getHeight() - Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo).getHeight())/2 + 115);
                    //キャラ.特徴イラスト
                    g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[temp]].photo), 160 - Assets.battle_card.getWidth()/2 - 72 + temp*72 + (Assets.battle_card.getWidth() - Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[temp]].photo).getWidth())/2, (Assets.battle_card.getHeight() - Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[temp]].photo).getHeight())/2 + 238);
                    // The awakened mark is placed before the name only while the unit still has
                    // HP. Icon, 4 px gap and name are centred together.
                    if(enemy_awake[temp] && enemy_para[temp][0] > 0)
                    {
                        temp2 = Assets.kakusei.getWidth() + getTextWidth(g, game.gd.enemies[enemy_no[temp]].name, 10) + 4;
                        g.drawPixmap(Assets.kakusei, temp3 - temp2/2, 177);
                        g.drawText(game.gd.enemies[enemy_no[temp]].name, temp3 - temp2/2 + Assets.kakusei.getWidth() + 4, 177 + 6, Color.WHITE, 10);
                    }
                    else g.drawText(game.gd.enemies[enemy_no[temp]].name, temp3 - getTextWidth(g, game.gd.enemies[enemy_no[temp]].name, 10)/2, 177 + 6, Color.WHITE, 10);
                    if(party_awake[temp] && game.gd.party_HP[temp] > 0)
                    {
                        //パーティキャラ名前
                        temp2 = Assets.kakusei.getWidth() + getTextWidth(g, game.gd.charas[game.gd.charas[0].party[temp]].name, 10) + 4;
                        g.drawPixmap(Assets.kakusei, temp3 - temp2/2, 300);
                        g.drawText(game.gd.charas[game.gd.charas[0].party[temp]].name, temp3 - temp2/2 + Assets.kakusei.getWidth() + 4, 300 + 6, Color.WHITE, 10);
                    }
                    else g.drawText(game.gd.charas[game.gd.charas[0].party[temp]].name, temp3 - getTextWidth(g, game.gd.charas[game.gd.charas[0].party[temp]].name, 10)/2, 300 + 6, Color.WHITE, 10);
                    //HP
                    //敵
                    temp2 = Assets.life.getWidth() + getTextWidth(g,Integer.toString(enemy_para[temp][0]),10) + 4;
                    g.drawPixmap(Assets.life, temp3 - temp2/2, 106);
                    g.drawText(" " + enemy_para[temp][0], temp3 - temp2/2 + Assets.life.getWidth() + 4, 112, Color.WHITE, 10);
                    //パーティ
                    temp2 = Assets.life.getWidth() + getTextWidth(g, Integer.toString(game.gd.party_HP[temp]), 10) + 4;
                    g.drawPixmap(Assets.life, temp3 - temp2/2, 229);
                    g.drawText(" " + game.gd.party_HP[temp], temp3 - temp2/2 + Assets.life.getWidth() + 4, 235, Color.WHITE, 10);
                    //状態名
                    if(enemy_effect[temp] > 0)
                    {
                        // A unit's status name is drawn under its card while its status is not 0.
                        g.drawText(condition_kind_name[enemy_effect[temp]], temp3 - getTextWidth(g, condition_kind_name[enemy_effect[temp]], 10)/2, 195, Color.WHITE, 10);
                    }
                    if(party_effect[temp] > 0)
                    {
                        g.drawText(condition_kind_name[party_effect[temp]], temp3 - getTextWidth(g, condition_kind_name[party_effect[temp]], 10)/2, 318, Color.WHITE, 10);
                    }
                }
            }
    }

    //場所のオブジェクト描画
    public void drawObject()
    {
        // Draws each active object at its entry in the placement table: the name centred under the
        // 75x75 tile, the tile background, the picture, and a grey border. It uses the shared i,
        // temp and temp2, so it must not be called inside a loop on i.
        for (i = 0; i < Place.OBJECT_NUM; i++)
        {
            if(game.gd.places[game.gd.charas[0].place].objects[i] != null && game.gd.places[game.gd.charas[0].place].objects[i].active)
            {
                temp = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].object_placement_elements[i].x;
                temp2 = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].object_placement_elements[i].y;
                g.drawText(game.gd.places[game.gd.charas[0].place].objects[i].name, temp + (75 - getTextWidth(g, game.gd.places[game.gd.charas[0].place].objects[i].name, 12))/2, temp2 + 75 + 13, Color.WHITE, 12);
                g.drawScaledPixmap(Assets.object_back, temp, temp2, 75, 75);
                g.drawScaledClearPixmap(Assets.returnObjectPhoto(game, game.gd.places[game.gd.charas[0].place].objects[i]), temp, temp2, 75, 75, 0x80);
                g.drawRectStroke(temp, temp2, 75, 75, Color.GRAY);
            }
        }
    }

    //スキル選択用の四角描画
    public void drawSkillBox(int selected_chara, int selected_skill_array_no)
    {
        //スキル数調べ
        temp = 0;
        // Callers pass a charas index here. temp counts the filled slots.
        for(temp3 = 0; temp3 < game.gd.charas[selected_chara].active_skills.length; temp3++)
        {
            if(game.gd.charas[selected_chara].active_skills[temp3] >= 0)temp++;
        }
        //選択中スキルの位置
        temp2 = 0;
        for(temp3 = 0; temp3 < game.gd.charas[selected_chara].active_skills.length; temp3++)
        {
            if(game.gd.charas[selected_chara].active_skills[temp3] >= 0)
            {
                // temp2 is the selected skill's position among the filled slots, found by
                // comparing skill ids.
                if(game.gd.charas[selected_chara].active_skills[temp3] == game.gd.charas[selected_chara].active_skills[selected_skill_array_no])break;
                else temp2++;
            }
        }
        //描画
        switch(temp)
        {
            // One square per filled slot, 10 px apart and centred on the screen, with the outline
            // on the selected one. For example, 4 slots sit at centre -15, -5, +5 and +15, and
            // position 1 is outlined at -15 + 10 = -5.
            case 1:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawRect(calcPixCenter(g, Assets.rect), 403, 8, 8, Color.WHITE);
                break;
            case 2:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 5 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
            case 3:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 10, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - (1 - temp2)*10, 403, 8, 8, Color.WHITE);
                break;
            case 4:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) -15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) +15, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 15 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
            case 5:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 20, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 20, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - (2 - temp2) *10, 403, 8, 8, Color.WHITE);
                break;
            case 6:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 25, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 25, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 25 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
        }
    }

    //→モード変更用Method
    public static void changeGameMode(int mode)
    {
        // Every mode change passes through here. It records the old mode for deleteAssets() and
        // the menu's back icon, zeroes every sub-mode and page, clears the event choice and raises
        // both first-time flags. help_mode, sub_battle_mode and page2 keep their values.
        first_time = true;
        past_time = System.currentTimeMillis();
        pre_game_mode = game_mode;
        opening_mode = 0;
        sub_opening_mode = 0;
        game_mode = mode;
        city_mode = 0;
        dungeon_mode = 0;
        inventory_mode = 0;
        sub_inventory_mode = 0;
        battle_mode = 0;
        is_event_decided = false;
        page = 0;
        game_mode_first_time = true;
    }

    public static void changeDungeonMode(int mode)
    {
        // Only the dungeon sub-mode changes. first_time is raised so the target sub-mode
        // initialises its counters.
        dungeon_mode = mode;
        first_time = true;
    }

    public static void changeInventoryMode(int mode)
    {
        // Switching menu section always starts it at its first page.
        first_time = true;
        inventory_mode = mode;
        past_time = System.currentTimeMillis();
        sub_inventory_mode = 0;
    }

    public void changeBattleMode(int mode)
    {
        // anim_count is not reset here. Each battle mode that animates zeroes it in its own
        // first_time block.
        first_time = true;
        battle_mode = mode;
    }

    //→ボタン当たり判定計算用function
    public static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height)
    {
        // Bounds are strict on both sides. A box at x 0 with width 25 accepts x 1 to 23, so taps
        // on the edge pixels miss.
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) return true;
        else return false;
    }

    //→文字位置計算用function
    public static int calcTextCenter(Graphics g, String s, int font_size)
    {
        // Sets the shared paint's text size as a side effect, so the size passed must match the
        // size used for drawing.
        g.paint_text.setTextSize(font_size);
        // Returns the left x that centres s on the 320 px layout. Text 100 px wide gives 110.
        return 160 - (int)(g.paint_text.measureText(s)/2);
    }

    //→画像位置計算用function
    public static int calcPixCenter(Graphics g, Pixmap pix)
    {
        // Left x that centres the bitmap on x 160. A 40 px bitmap gives 140.
        return 160 - pix.getWidth() / 2;
    }

    //→テキストサイズ計算用function
    public static int getTextWidth(Graphics g, String s, int font_size)
    {
        // The measured width is truncated to whole pixels, and it also sets the paint's text size.
        g.paint_text.setTextSize(font_size);
        return (int)g.paint_text.measureText(s);
    }

    public static void loadAssets(Game game, Graphics g) {
        // Loads the bitmaps that the current game_mode draws into the static Assets fields, all as
        // ARGB4444. The backdrops, objects, avatars, monsters and effects chosen depend on the
        // current place, dungeon, party and enemy_no, so those must be set before the mode
        // changes.
        switch(game_mode) {
            /* タイトル画面 */
            case 0:
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.title = g.newPixmap("ui/title/title.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* オープニング */
            case 1:
                /* 共通画像 */
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* サイコロ画像 */
                Assets.dice = g.newPixmap("ui/title/dice_s.png", Graphics.PixmapFormat.ARGB4444);
                /* パーティー決定画面 */
                Assets.decide_party = g.newPixmap("ui/title/decide_party_s.png", Graphics.PixmapFormat.ARGB4444);
                /* オープニング画像 */
                Assets.opening_1 = g.newPixmap("ui/title/opening1.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_2 = g.newPixmap("ui/title/opening2.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_3 = g.newPixmap("ui/title/opening3.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_4 = g.newPixmap("ui/title/opening4.png", Graphics.PixmapFormat.ARGB4444);
                /* ワープアニメーション用画像 */
                Assets.warp_anim = g.newPixmap("ui/title/warp_anim_s.png", Graphics.PixmapFormat.ARGB4444);
                /* アバター画像 */
                Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                // The opening loads all eleven avatars because rerolling a character can give any
                // photo.
                break;
            /* ゲームオーバー */
            case 2:
                /* 背景 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* アニメーション用画像 */
                Assets.peace = g.newPixmap("ui/title/peace.png", Graphics.PixmapFormat.ARGB4444);
                Assets.god = g.newPixmap("ui/title/god.png", Graphics.PixmapFormat.ARGB4444);
                Assets.god_dragon = g.newPixmap("ui/title/god_dragon.png", Graphics.PixmapFormat.ARGB4444);
                Assets.grave = g.newPixmap("ui/title/grave.png", Graphics.PixmapFormat.ARGB4444);
                Assets.monsterend = g.newPixmap("ui/title/monsterend.png", Graphics.PixmapFormat.ARGB4444);
                Assets.worldend = g.newPixmap("ui/title/worldend.png", Graphics.PixmapFormat.ARGB4444);
                /* 旅人の町 */
                Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* 町 */
            case 3:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                switch(game.gd.places[game.gd.charas[0].place].kind) {
                    // 旅人の町
                    case 0:
                        Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 特訓場
                    case 2:
                        Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 旅人の町（南側）
                    case 3:
                        Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 客室
                    case 4:
                        Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 直売屋
                    case 5:
                        Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 売買屋
                    case 6:
                        Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 書店
                    case 7:
                        Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* オブジェクト画像 */
                for(i = 0; i < Place.OBJECT_NUM; i++) {
                    // オブジェクトがnull以外の時
                    if(game.gd.places[game.gd.charas[0].place].objects[i] != null) {
                        // Object kinds: 40 bed, 50 work table, 51 and 60 staff, 70 merchant, 73
                        // trainer, 80 leave town, 90 door. A door's picture depends on the kind of
                        // the place it leads to.
                        switch(game.gd.places[game.gd.charas[0].place].objects[i].kind) {
                            // ベッドセット
                            case 40:
                                Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 調合台セット
                            case 50:
                                Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            //店員セット
                            case 51:
                                Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            case 60:
                                Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 商品セット
                            case 70:
                                Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // トレーナーセット
                            case 73:
                                Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 町をでるセット
                            case 80:
                                Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 扉
                            case 90:
                                // For a door, value[0] is the destination place index. A door to
                                // kind 0 uses the town picture only when standing in kind 3, and a
                                // door to kind 3 uses its picture only from kind 0. All other such
                                // doors use the generic door.
                                switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind) {
                                    // 町セット
                                    case 0:
                                        if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                            Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        } else {
                                            Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                        }
                                        break;
                                    // 特訓場セット
                                    case 2:
                                        Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 外セット
                                    case 3:
                                        if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                            Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        } else {
                                            Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                        }
                                        break;
                                    // 旅人の家セット
                                    case 4:
                                        Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 直売屋セット
                                    case 5:
                                        Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 売買屋
                                    case 6:
                                        Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 書店
                                    case 7:
                                        Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                }
                                break;
                        }
                    }
                }
                break;
            /* メニュー（インベントリ）*/
            case 4:
                /* 共通画像 */
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.attack_skill_icon = g.newPixmap("ui/main/small/attack_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.conditional_skill_icon = g.newPixmap("ui/main/small/conditional_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.back_icon = g.newPixmap("ui/inventory/small/back_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.in_party_icon = g.newPixmap("ui/inventory/small/in_party_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.item_icon = g.newPixmap("ui/inventory/small/item_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.party_icon = g.newPixmap("ui/inventory/small/party_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.save_icon = g.newPixmap("ui/inventory/small/save_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.drag_icon = g.newPixmap("ui/inventory/small/drag_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.stone_icon = g.newPixmap("ui/inventory/small/stone_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.plant_icon = g.newPixmap("ui/inventory/small/plant_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.book_icon = g.newPixmap("ui/inventory/small/book_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.other_icon = g.newPixmap("ui/inventory/small/other_s.png", Graphics.PixmapFormat.ARGB4444);

                /* パーティ画像 */
                for(i = 0; i < 3; i++) {
                    switch(game.gd.charas[i].photo) {
                        case 0:
                            Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }
                break;
            /* メニュー（アイテム）*/
            case 5:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                switch(game.gd.places[game.gd.charas[0].place].kind) {
                    // 旅人の町
                    case 0:
                        Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 特訓場
                    case 2:
                        Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 旅人の町（南側）
                    case 3:
                        Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 客室
                    case 4:
                        Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 直売屋
                    case 5:
                        Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 売買屋
                    case 6:
                        Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 書店
                    case 7:
                        Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* オブジェクト画像 */
                if(game.gd.places[game.gd.charas[0].place].objects[selected_object] != null) {
                    switch(game.gd.places[game.gd.charas[0].place].objects[selected_object].kind) {
                        // ベッドセット
                        case 40:
                            Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 調合台セット
                        case 50:
                            Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        //店員セット
                        case 51:
                            Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 60:
                            Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 商品セット
                        case 70:
                            Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // トレーナーセット
                        case 73:
                            Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 町をでるセット
                        case 80:
                            Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 扉
                        case 90:
                            switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[selected_object].value[0]].kind) {
                                // 町セット
                                case 0:
                                    if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                        Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    } else {
                                        Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                    }
                                    break;
                                // 特訓場セット
                                case 2:
                                    Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 外セット
                                case 3:
                                    if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                        Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    } else {
                                        Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                    }
                                    break;
                                // 旅人の家セット
                                case 4:
                                    Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 直売屋セット
                                case 5:
                                    Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 売買屋
                                case 6:
                                    Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 書店
                                case 7:
                                    Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                            }
                            break;
                    }
                }

                /* アイテム種別アイコン */
                Assets.drag_icon = g.newPixmap("ui/inventory/small/drag_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.stone_icon = g.newPixmap("ui/inventory/small/stone_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.plant_icon = g.newPixmap("ui/inventory/small/plant_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.book_icon = g.newPixmap("ui/inventory/small/book_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.other_icon = g.newPixmap("ui/inventory/small/other_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* ダンジョン */
            case 6:
                /* 新規発見場所用 */
                Assets.proceed = g.newPixmap("photo/back_ground/small/dungeon/proceed_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                /* 背景 */
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }
                break;
            /* 現在地（町またはダンジョン）に応じた画像 */
            case 7:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                // 町にいる場合
                if(game.gd.charas[0].is_place) {
                    Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);

                    /* 背景 */
                    switch(game.gd.places[game.gd.charas[0].place].kind) {
                        // 旅人の町
                        case 0:
                            Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 特訓場
                        case 2:
                            Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 旅人の町（南側）
                        case 3:
                            Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 客室
                        case 4:
                            Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 直売屋
                        case 5:
                            Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 売買屋
                        case 6:
                            Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 書店
                        case 7:
                            Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }

                    /* オブジェクト画像 */
                    for(i = 0; i < Place.OBJECT_NUM; i++) {
                        // オブジェクトがnull以外の時
                        if(game.gd.places[game.gd.charas[0].place].objects[i] != null) {
                            switch(game.gd.places[game.gd.charas[0].place].objects[i].kind) {
                                // ベッドセット
                                case 40:
                                    Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 調合台セット
                                case 50:
                                    Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                //店員セット
                                case 51:
                                    Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                case 60:
                                    Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 商品セット
                                case 70:
                                    Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // トレーナーセット
                                case 73:
                                    Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 町をでるセット
                                case 80:
                                    Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 扉
                                case 90:
                                    switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind) {
                                        // 町セット
                                        case 0:
                                            if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                                Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            } else {
                                                Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                            }
                                            break;
                                        // 特訓場セット
                                        case 2:
                                            Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 外セット
                                        case 3:
                                            if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                                Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            } else {
                                                Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                            }
                                            break;
                                        // 旅人の家セット
                                        case 4:
                                            Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 直売屋セット
                                        case 5:
                                            Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 売買屋
                                        case 6:
                                            Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 書店
                                        case 7:
                                            Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                    }
                                    break;
                            }
                        }
                    }
                    break;
                }

                // ダンジョンにいる場合の背景
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }
                break;
            /* 戦闘画面 */
            case 8:
                /* 共通画像 */
                Assets.attack_icon = g.newPixmap("ui/main/small/attack_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.battle_card = g.newPixmap("ui/main/small/battle_card_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.kakusei = g.newPixmap("ui/main/small/kakusei_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.life = g.newPixmap("ui/main/small/life_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.turn_end_icon = g.newPixmap("ui/main/small/turn_end_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.selected_card = g.newPixmap("ui/main/small/selected_card.png", Graphics.PixmapFormat.ARGB4444);
                Assets.attack_skill_icon = g.newPixmap("ui/main/small/attack_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.conditional_skill_icon = g.newPixmap("ui/main/small/conditional_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景を設定 */
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* パーティ画像 */
                for(i = 0; i < 3; i++) {
                    switch(game.gd.charas[i].photo) {
                        case 0:
                            Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }

                /* モンスター画像 */
                for(i = 0; i < 3; i++) {
                    // One monster picture is loaded per enemy slot, from the enemy at enemy_no[i].
                    switch(game.gd.enemies[enemy_no[i]].photo) {
                        case 0:
                            Assets.bat_tile = g.newPixmap("photo/monster/small/bat_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.bee_tile = g.newPixmap("photo/monster/small/bee_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.carnivore_plant_tile = g.newPixmap("photo/monster/small/carnivorePlant_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.cerberus_tile = g.newPixmap("photo/monster/small/cerberus_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.clay_golem_tile = g.newPixmap("photo/monster/small/clayGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.cyclops_tile = g.newPixmap("photo/monster/small/cyclops_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.dog_tile = g.newPixmap("photo/monster/small/dog_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.dragon_tile = g.newPixmap("photo/monster/small/dragon_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.flying_eye_tile = g.newPixmap("photo/monster/small/flyingEye_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.gargoyle_tile = g.newPixmap("photo/monster/small/gargoyle_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.goblin_tile = g.newPixmap("photo/monster/small/goblin_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 11:
                            Assets.golem_tile = g.newPixmap("photo/monster/small/golem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 12:
                            Assets.griffin_tile = g.newPixmap("photo/monster/small/griffin_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 13:
                            Assets.imp_tile = g.newPixmap("photo/monster/small/imp_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 14:
                            Assets.manticore_tile = g.newPixmap("photo/monster/small/manticore_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 15:
                            Assets.medusa_tile = g.newPixmap("photo/monster/small/medusa_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 16:
                            Assets.minotaurus_tile = g.newPixmap("photo/monster/small/minotaurus_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 17:
                            Assets.mummy_tile = g.newPixmap("photo/monster/small/mummy_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 18:
                            Assets.orc_tile = g.newPixmap("photo/monster/small/orc_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 19:
                            Assets.rat_tile = g.newPixmap("photo/monster/small/rat_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 20:
                            Assets.robber_tile = g.newPixmap("photo/monster/small/robber_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 21:
                            Assets.rock_golem_tile = g.newPixmap("photo/monster/small/rockGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 22:
                            Assets.scorpion_tile = g.newPixmap("photo/monster/small/scorpion_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 23:
                            Assets.seiryu_tile = g.newPixmap("photo/monster/small/seiryu_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 24:
                            Assets.snake_tile = g.newPixmap("photo/monster/small/snake_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 25:
                            Assets.tiger_tile = g.newPixmap("photo/monster/small/tiger_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 26:
                            Assets.troll_tile = g.newPixmap("photo/monster/small/troll_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 27:
                            Assets.willowisp_tile = g.newPixmap("photo/monster/small/willowisp_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 28:
                            Assets.wood_golem_tile = g.newPixmap("photo/monster/small/woodGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }

                /* スキルエフェクト画像 */
                for(i = 0; i < 3; i++) {
                    // For 3 slots × 6 skill slots, k 0 takes the party member's skill and k 1 the
                    // enemy's. Its photo id selects the effect sheet, and -1 marks an empty slot.
                    for(j = 0; j < 6; j++) {
                        for(k = 0; k < 2; k++) {
                            // 0ならば味方
                            if(k == 0) {
                                if(game.gd.charas[i].active_skills[j] >= 0) {
                                    temp = skill_preset[game.gd.charas[i].active_skills[j]].photo;
                                } else {
                                    temp = -1;
                                }
                            // 1ならば敵側
                            } else {
                                if(game.gd.enemies[enemy_no[i]].active_skills[j] >= 0) {
                                    temp = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].photo;
                                } else {
                                    temp = -1;
                                }
                            }
                            if(temp >= 0) {
                                switch(temp) {
                                    case 0:
                                        Assets.fire_8 = g.newPixmap("photo/battle_effect/small/fire_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 1:
                                        Assets.flame_8 = g.newPixmap("photo/battle_effect/small/fireflame_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 2:
                                        Assets.cold_8 = g.newPixmap("photo/battle_effect/small/cold_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 3:
                                        Assets.ice_8 = g.newPixmap("photo/battle_effect/small/ice_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 4:
                                        Assets.spark_8 = g.newPixmap("photo/battle_effect/small/spark_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 5:
                                        Assets.lightning_8 = g.newPixmap("photo/battle_effect/small/lightning_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 6:
                                        Assets.wind_8 = g.newPixmap("photo/battle_effect/small/wind_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 7:
                                        Assets.tornado_8 = g.newPixmap("photo/battle_effect/small/tornado_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 8:
                                        Assets.light_8 = g.newPixmap("photo/battle_effect/small/light_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 9:
                                        Assets.cure_14 = g.newPixmap("photo/battle_effect/small/cure_14_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 10:
                                        Assets.darkness_10 = g.newPixmap("photo/battle_effect/small/darkness_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 11:
                                        Assets.blackhole_10 = g.newPixmap("photo/battle_effect/small/blackhole_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 12:
                                        Assets.shot_10 = g.newPixmap("photo/battle_effect/small/shot_2_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 13:
                                        Assets.continuousShot_15 = g.newPixmap("photo/battle_effect/small/continuous_shot_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 14:
                                        Assets.thrash_5 = g.newPixmap("photo/battle_effect/small/thrash_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 15:
                                        Assets.strong_thrash_9 = g.newPixmap("photo/battle_effect/small/strong_thrash_9_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 16:
                                        Assets.punch_9 = g.newPixmap("photo/battle_effect/small/punch_9_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 17:
                                        Assets.strong_punch_5 = g.newPixmap("photo/battle_effect/small/strong_punch_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 18:
                                        Assets.down_10 = g.newPixmap("photo/battle_effect/small/down_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 19:
                                        Assets.poisonBreath_5 = g.newPixmap("photo/battle_effect/small/poison_breath_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 20:
                                        Assets.block_10 = g.newPixmap("photo/battle_effect/small/block_2_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 21:
                                        Assets.block_15 = g.newPixmap("photo/battle_effect/small/block2_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 22:
                                        Assets.wear_15 = g.newPixmap("photo/battle_effect/small/wear_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 23:
                                        Assets.carse_8 = g.newPixmap("photo/battle_effect/small/carse_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 24:
                                        Assets.delete_8 = g.newPixmap("photo/battle_effect/small/delete_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 25:
                                        Assets.gas_8 = g.newPixmap("photo/battle_effect/small/gas_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                }
                            }
                        }
                    }
                }

                break;
            /* 戦闘不能画面 */
            case 9:
                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.dead = g.newPixmap("photo/back_ground/small/dungeon/dead.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* 移動画面 */
            case 10:
                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.travel = g.newPixmap("photo/back_ground/small/dungeon/travel_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* ゲーム終了画面 */
            case 11:
                // 背景
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* スライド画像 */
                Assets.god = g.newPixmap("ui/title/god.png", Graphics.PixmapFormat.ARGB4444);
                Assets.grave = g.newPixmap("ui/title/grave.png", Graphics.PixmapFormat.ARGB4444);
                Assets.worldend = g.newPixmap("ui/title/worldend.png", Graphics.PixmapFormat.ARGB4444);
                break;
        }
    }

    /**
     * Releases the asset references that were loaded for the previous mode
     * (pre_game_mode).
     */
    public static void deleteAssets(Game game, Graphics g){

        // Runs on the first frame of the new mode. The place- and dungeon-specific releases read
        // the current place, dungeon, party and enemy_no, not the values that were in force when
        // the set was loaded.
        switch(pre_game_mode){

            case 0:
            Assets.background = null;
            Assets.title = null;
            break;

            case 1:
            Assets.clock = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.background = null;
            Assets.dice = null;
            Assets.decide_party = null;
            Assets.opening_1 = null;
            Assets.opening_2 = null;
            Assets.opening_3 = null;
            Assets.opening_4 = null;
            Assets.warp_anim = null;
            Assets.man_1 = null;
            Assets.man_2 = null;
            Assets.man_3 = null;
            Assets.man_4 = null;
            Assets.man_5 = null;
            Assets.man_6 = null;
            Assets.man_7 = null;
            Assets.man_8 = null;
            Assets.man_9 = null;
            Assets.man_10 = null;
            Assets.man_11 = null;
            break;

            case 2:
            Assets.background = null;
            Assets.peace = null;
            Assets.god = null;
            Assets.god_dragon = null;
            Assets.grave = null;
            Assets.monsterend = null;
            Assets.worldend = null;
            Assets.travellers_town = null;
            break;

            case 3:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.dungeon_icon = null;

            // Releases the backdrop for the current place kind. Kinds without a case release
            // nothing.
            switch(game.gd.places[game.gd.charas[0].place].kind){
                case 0:
                Assets.travellers_town = null;
                break;
                case 2:
                Assets.training_place = null;
                break;
                case 3:
                Assets.travellers_town_south = null;
                break;
                case 4:
                Assets.room = null;
                break;
                case 5:
                Assets.store = null;
                break;
                case 6:
                Assets.sell_facility = null;
                break;
                case 7:
                Assets.book_store = null;
                break;
                default:
            }

            for (i = 0; i < Place.OBJECT_NUM; i++){
                if (game.gd.places[game.gd.charas[0].place].objects[i] != null){
                    switch(game.gd.places[game.gd.charas[0].place].objects[i].kind){
                        case 40:
                        Assets.bed = null;
                        break;
                        case 50:
                        Assets.work_table = null;
                        break;
                        case 60:
                        Assets.staff = null;
                        break;
                        case 70:
                        Assets.marchant = null;
                        break;
                        case 80:
                        Assets.leave_town = null;
                        break;
                        case 51:
                        Assets.staff = null;
                        break;
                        case 90:
                        // Mirrors the door rules in loadAssets(), keyed by the destination place's
                        // kind.
                        switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind){
                            case 0:
                            if (game.gd.places[game.gd.charas[0].place].kind == 3){
                                Assets.travellers_town_ob = null;
                            }
                            else{
                                Assets.door = null;
                            }
                            break;
                            case 5:
                            Assets.store_ob = null;
                            break;
                            case 6:
                            Assets.sell_facility_ob = null;
                            break;
                            case 7:
                            Assets.book_store_ob = null;
                            break;
                            case 3:
                            if (game.gd.places[game.gd.charas[0].place].kind == 0){
                                Assets.travellers_town_south_ob = null;
                            }
                            else{
                                Assets.door = null;
                            }
                            break;
                            case 4:
                            Assets.house_ob = null;
                            break;
                            case 2:
                            Assets.training_room_ob = null;
                            break;
                            default:
                        }
                        break;
                        case 73:
                        Assets.trainer = null;
                        break;
                        default:
                    }
                }
            }

            break;

            case 4:
            Assets.menu_icon = null;
            Assets.attack_skill_icon = null;
            Assets.conditional_skill_icon = null;
            Assets.back_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;
            Assets.in_party_icon = null;
            Assets.item_icon = null;
            Assets.party_icon = null;
            Assets.save_icon = null;
            Assets.drag_icon = null;
            Assets.stone_icon = null;
            Assets.plant_icon = null;
            Assets.book_icon = null;
            Assets.other_icon = null;

            for (i = 0; i < 3; i++){
                switch(game.gd.charas[i].photo){
                    case 0:
                    Assets.man_1 = null;
                    break;
                    case 1:
                    Assets.man_2 = null;
                    break;
                    case 2:
                    Assets.man_3 = null;
                    break;
                    case 3:
                    Assets.man_4 = null;
                    break;
                    case 4:
                    Assets.man_5 = null;
                    break;
                    case 5:
                    Assets.man_6 = null;
                    break;
                    case 6:
                    Assets.man_7 = null;
                    break;
                    case 7:
                    Assets.man_8 = null;
                    break;
                    case 8:
                    Assets.man_9 = null;
                    break;
                    case 9:
                    Assets.man_10 = null;
                    break;
                    case 10:
                    Assets.man_11 = null;
                    break;
                    default:
                }
            }


            break;

            case 5:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.dungeon_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;

            switch(game.gd.places[game.gd.charas[0].place].kind){
                case 0:
                Assets.travellers_town = null;
                break;
                case 2:
                Assets.training_place = null;
                break;
                case 3:
                Assets.travellers_town_south = null;
                break;
                case 4:
                Assets.room = null;
                break;
                case 5:
                Assets.store = null;
                break;
                case 6:
                Assets.sell_facility = null;
                break;
                case 7:
                Assets.book_store = null;
                break;
                default:
            }

            if (game.gd.places[game.gd.charas[0].place].objects[selected_object] != null){
                switch(game.gd.places[game.gd.charas[0].place].objects[selected_object].kind){
                    case 40:
                    Assets.bed = null;
                    break;
                    case 50:
                    Assets.work_table = null;
                    break;
                    case 60:
                    Assets.staff = null;
                    break;
                    case 70:
                    Assets.marchant = null;
                    break;
                    case 80:
                    Assets.leave_town = null;
                    break;
                    case 51:
                    Assets.staff = null;
                    break;
                    case 90:
                    switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[selected_object].value[0]].kind){
                        case 0:
                        if (game.gd.places[game.gd.charas[0].place].kind == 3){
                            Assets.travellers_town_ob = null;
                        }
                        else{
                            Assets.door = null;
                        }
                        break;
                        case 5:
                        Assets.store_ob = null;
                        break;
                        case 6:
                        Assets.sell_facility_ob = null;
                        break;
                        case 7:
                        Assets.book_store_ob = null;
                        break;
                        case 3:
                        if (game.gd.places[game.gd.charas[0].place].kind == 0){
                            Assets.travellers_town_south_ob = null;
                        }
                        else{
                            Assets.door = null;
                        }
                        break;
                        case 4:
                        Assets.house_ob = null;
                        break;
                        case 2:
                        Assets.training_room_ob = null;
                        break;
                        default:
                    }
                    break;
                    case 73:
                    Assets.trainer = null;
                    break;
                    default:
                }
            }

            Assets.drag_icon = null;
            Assets.stone_icon = null;
            Assets.plant_icon = null;
            Assets.book_icon = null;
            Assets.other_icon = null;
            break;

            case 6:
            Assets.proceed = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;

            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            break;

            case 7:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;

            // Mode 7 loaded either the town set or a dungeon backdrop, and this branch releases
            // the matching one.
            if (game.gd.charas[0].is_place){

                Assets.dungeon_icon = null;

                switch(game.gd.places[game.gd.charas[0].place].kind){
                    case 0:
                    Assets.travellers_town = null;
                    break;
                    case 2:
                    Assets.training_place = null;
                    break;
                    case 3:
                    Assets.travellers_town_south = null;
                    break;
                    case 4:
                    Assets.room = null;
                    break;
                    case 5:
                    Assets.store = null;
                    break;
                    case 6:
                    Assets.sell_facility = null;
                    break;
                    case 7:
                    Assets.book_store = null;
                    break;
                    default:
                }

                for (i = 0; i < Place.OBJECT_NUM; i++){
                    if (game.gd.places[game.gd.charas[0].place].objects[i] != null){
                        switch(game.gd.places[game.gd.charas[0].place].objects[i].kind){
                            case 40:
                            Assets.bed = null;
                            break;
                            case 50:
                            Assets.work_table = null;
                            break;
                            case 60:
                            Assets.staff = null;
                            break;
                            case 70:
                            Assets.marchant = null;
                            break;
                            case 80:
                            Assets.leave_town = null;
                            break;
                            case 51:
                            Assets.staff = null;
                            break;
                            case 90:
                            switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind){
                                case 0:
                                if (game.gd.places[game.gd.charas[0].place].kind == 3){
                                    Assets.travellers_town_ob = null;
                                }
                                else{
                                    Assets.door = null;
                                }
                                break;
                                case 5:
                                Assets.store_ob = null;
                                break;
                                case 6:
                                Assets.sell_facility_ob = null;
                                break;
                                case 7:
                                Assets.book_store_ob = null;
                                break;
                                case 3:
                                if (game.gd.places[game.gd.charas[0].place].kind == 0){
                                    Assets.travellers_town_south_ob = null;
                                }
                                else{
                                    Assets.door = null;
                                }
                                break;
                                case 4:
                                Assets.house_ob = null;
                                break;
                                case 2:
                                Assets.training_room_ob = null;
                                break;
                                default:
                            }
                            break;
                            case 73:
                            Assets.trainer = null;
                            break;
                            default:
                        }
                    }
                }

            }

            else{

            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            }


            break;

            case 8:
            Assets.attack_icon = null;
            Assets.battle_card = null;
            Assets.kakusei = null;
            Assets.life = null;
            Assets.turn_end_icon = null;
            Assets.selected_card = null;
            Assets.attack_skill_icon = null;
            Assets.conditional_skill_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;

            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;

            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            for (i = 0; i < 3; i++){
                switch(game.gd.charas[i].photo){
                    case 0:
                    Assets.man_1 = null;
                    break;
                    case 1:
                    Assets.man_2 = null;
                    break;
                    case 2:
                    Assets.man_3 = null;
                    break;
                    case 3:
                    Assets.man_4 = null;
                    break;
                    case 4:
                    Assets.man_5 = null;
                    break;
                    case 5:
                    Assets.man_6 = null;
                    break;
                    case 6:
                    Assets.man_7 = null;
                    break;
                    case 7:
                    Assets.man_8 = null;
                    break;
                    case 8:
                    Assets.man_9 = null;
                    break;
                    case 9:
                    Assets.man_10 = null;
                    break;
                    case 10:
                    Assets.man_11 = null;
                    break;
                    default:
                }
            }

            for (i = 0; i < 3; i++){
                switch(game.gd.enemies[enemy_no[i]].photo){
                    case 0:
                    Assets.bat_tile = null;
                    break;
                    case 1:
                    Assets.bee_tile = null;
                    break;
                    case 2:
                    Assets.carnivore_plant_tile = null;
                    break;
                    case 3:
                    Assets.cerberus_tile = null;
                    break;
                    case 4:
                    Assets.clay_golem_tile = null;
                    break;
                    case 5:
                    Assets.cyclops_tile = null;
                    break;
                    case 6:
                    Assets.dog_tile = null;
                    break;
                    case 7:
                    Assets.dragon_tile = null;
                    break;
                    case 8:
                    Assets.flying_eye_tile = null;
                    break;
                    case 9:
                    Assets.gargoyle_tile = null;
                    break;
                    case 10:
                    Assets.goblin_tile = null;
                    break;
                    case 11:
                    Assets.golem_tile = null;
                    break;
                    case 12:
                    Assets.griffin_tile = null;
                    break;
                    case 13:
                    Assets.imp_tile = null;
                    break;
                    case 14:
                    Assets.manticore_tile = null;
                    break;
                    case 15:
                    Assets.medusa_tile = null;
                    break;
                    case 16:
                    Assets.minotaurus_tile = null;
                    break;
                    case 17:
                    Assets.mummy_tile = null;
                    break;
                    case 18:
                    Assets.orc_tile = null;
                    break;
                    case 19:
                    Assets.rat_tile = null;
                    break;
                    case 20:
                    Assets.robber_tile = null;
                    break;
                    case 21:
                    Assets.rock_golem_tile = null;
                    break;
                    case 22:
                    Assets.scorpion_tile = null;
                    break;
                    case 23:
                    Assets.seiryu_tile = null;
                    break;
                    case 24:
                    Assets.snake_tile = null;
                    break;
                    case 25:
                    Assets.tiger_tile = null;
                    break;
                    case 26:
                    Assets.troll_tile = null;
                    break;
                    case 27:
                    Assets.willowisp_tile = null;
                    break;
                    case 28:
                    Assets.wood_golem_tile = null;
                    break;
                    default:
                }
            }

            // k == 0: party member's skill, k == 1: opposing enemy's skill
            for (i = 0; i < 3; i++){
                for (j = 0; j < 6; j++){
                    for (k = 0; k < 2; k++){
                        if (k == 0){
                            if(game.gd.charas[i].active_skills[j] >= 0){
                                temp = skill_preset[game.gd.charas[i].active_skills[j]].photo;
                            }
                            else{
                                temp = -1;
                            }
                        }
                        else{
                            if(game.gd.enemies[enemy_no[i]].active_skills[j] >= 0){
                                temp = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].photo;
                            }
                            else{
                                temp = -1;
                            }
                        }

                        if (temp >= 0){
                            switch(temp){
                                case 0:
                                Assets.fire_8 = null;
                                break;
                                case 1:
                                Assets.flame_8 = null;
                                break;
                                case 2:
                                Assets.cold_8 = null;
                                break;
                                case 3:
                                Assets.ice_8 = null;
                                break;
                                case 4:
                                Assets.spark_8 = null;
                                break;
                                case 5:
                                Assets.lightning_8 = null;
                                break;
                                case 6:
                                Assets.wind_8 = null;
                                break;
                                case 7:
                                Assets.tornado_8 = null;
                                break;
                                case 8:
                                Assets.light_8 = null;
                                break;
                                case 9:
                                Assets.cure_14 = null;
                                break;
                                case 10:
                                Assets.darkness_10 = null;
                                break;
                                case 11:
                                Assets.blackhole_10 = null;
                                break;
                                case 12:
                                Assets.shot_10 = null;
                                break;
                                case 13:
                                Assets.continuousShot_15 = null;
                                break;
                                case 14:
                                Assets.thrash_5 = null;
                                break;
                                case 15:
                                Assets.strong_thrash_9 = null;
                                break;
                                case 16:
                                Assets.punch_9 = null;
                                break;
                                case 17:
                                Assets.strong_punch_5 = null;
                                break;
                                case 18:
                                Assets.down_10 = null;
                                break;
                                case 19:
                                Assets.poisonBreath_5 = null;
                                break;
                                case 20:
                                Assets.block_10 = null;
                                break;
                                case 21:
                                Assets.block_15 = null;
                                break;
                                case 22:
                                Assets.wear_15 = null;
                                break;
                                case 23:
                                Assets.carse_8 = null;
                                break;
                                case 24:
                                Assets.delete_8 = null;
                                break;
                                case 25:
                                Assets.gas_8 = null;
                                break;
                                default:
                            }
                        }
                    }
                }
            }
            break;

            case 9:
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.dead = null;
            break;

            case 10:
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.travel = null;
            break;

            case 11:
            Assets.background = null;
            Assets.god = null;
            Assets.grave = null;
            Assets.worldend = null;
            break;

            default:
            break;
        }

    }

    /**
     * Called once, from the constructor. It takes g, reads the save into game.gd, and writes a
     * fresh TemporaryData with main_after_launch true, so the resume() that follows launch only
     * clears that flag.
     */
    private void load() {
        g = game.getGraphics();
        GameDataManager.load(game, game.getFileIO());

        // temporaryDataの初期化
        game.tm = new TemporaryData();
        game.tm.main_after_launch = true;
        GameDataManager.tempSave(game,game.getFileIO());
    }

    @Override
    public void pause() {
        Log.d("pause", "");
        if (game.gd != null) {
            Log.d("start_pause", "");
            game.tm = new TemporaryData();

            // GameData
            game.tm.version = game.gd.version;
            game.tm.saved = game.gd.saved;
            // Array clone() is shallow. The Chara, Enemy, Place and Dungeon objects and the rows
            // of the 2-D battle arrays stay shared with the live ones.
            game.tm.charas = game.gd.charas.clone();
            game.tm.enemies = game.gd.enemies.clone();
            game.tm.party_HP = game.gd.party_HP.clone();
            game.tm.places = game.gd.places.clone();
            game.tm.dungeons = game.gd.dungeons.clone();
            game.tm.season = game.gd.season;
            game.tm.date = game.gd.date;
            game.tm.hour = game.gd.hour;
            game.tm.minute = game.gd.minute;
            game.tm.tuto = game.gd.tuto.clone();
            game.tm.clear_dungeon = game.gd.clear_dungeon.clone();
            game.tm.dungeon_level_high_score = game.gd.dungeon_level_high_score;
            game.tm.retry = game.gd.retry;

            // Char
            game.tm.chara_temp = Chara.temp;
            game.tm.chara_temp2 = Chara.temp2;
            game.tm.chara_temp3 = Chara.temp3;
            game.tm.chara_wait_turn = Chara.wait_turn;
            game.tm.chara_temp_array = Chara.temp_array.clone();

            // Enemy
            game.tm.enemy_i = Enemy.i;
            game.tm.enemy_temp = Enemy.temp;
            game.tm.enemy_temp2 = Enemy.temp2;
            game.tm.enemy_temp3 = Enemy.temp3;

            // Event
            game.tm.event_first_time = Event.first_time;
            game.tm.event_progress = Event.progress;
            game.tm.event_i = Event.i;
            game.tm.event_temp = Event.temp;
            game.tm.event_temp2 = Event.temp2;
            game.tm.event_serected_chara = Event.serected_chara;
            game.tm.event_choices_num = Event.choices_num;
            game.tm.event_anim_count = Event.anim_count;
            game.tm.event_temp_str = Event.temp_str;
            game.tm.event_jump_point = Event.jump_point.clone();
            game.tm.event_choices = Event.choices.clone();

            // GameDataManager
            game.tm.gdmanager_str = GameDataManager.str;
            game.tm.gdmanager_str2 = GameDataManager.str2.clone();
            game.tm.gdmanager_count = GameDataManager.count;
            game.tm.gdmanager_kind = GameDataManager.kind;
            game.tm.gdmanager_object_placement_no = GameDataManager.object_placement_no;
            game.tm.gdmanager_i = GameDataManager.i;
            game.tm.gdmanager_j = GameDataManager.j;
            game.tm.gdmanager_k = GameDataManager.k;
            game.tm.gdmanager_l = GameDataManager.l;
            game.tm.gdmanager_temp = GameDataManager.temp;

            // main
            game.tm.main_after_launch = false;
            game.tm.main_i = i;
            game.tm.main_j = j;
            game.tm.main_k = k;
            game.tm.main_temp = temp;
            game.tm.main_temp2 = temp2;
            game.tm.main_temp3 = temp3;
            game.tm.main_temp4 = temp4;
            game.tm.main_page = page;
            game.tm.main_page2 = page2;
            game.tm.main_kind = kind;
            game.tm.main_temp_str = temp_str;
            game.tm.main_temp_array = temp_array.clone();
            game.tm.main_game_mode = game_mode;
            game.tm.main_pre_game_mode = pre_game_mode;
            game.tm.main_opening_mode = opening_mode;
            game.tm.main_sub_opening_mode = sub_opening_mode;
            game.tm.main_help_mode = help_mode;
            game.tm.main_new_turn = new_turn;
            game.tm.main_first_time = first_time;
            game.tm.main_moved = moved;
            game.tm.main_clear = clear;
            // Stored as true so present() releases and loads bitmaps again on the first frame
            // after resume.
            game.tm.main_game_mode_first_time = true;
            game.tm.main_selected_object = selected_object;
            game.tm.main_inventory_mode = inventory_mode;
            game.tm.main_sub_inventory_mode = sub_inventory_mode;
            game.tm.main_pre_sub_inventory_mode = pre_sub_inventory_mode;
            game.tm.main_use_item = use_item;
            game.tm.main_selected_skill = selected_skill;
            game.tm.main_selected_item_kind = selected_item_kind;
            game.tm.main_kind_item_num = kind_item_num;
            game.tm.main_active_skill_num = active_skill_num;
            game.tm.main_skill_num = skill_num;
            game.tm.main_num = num;
            game.tm.main_city_mode = city_mode;
            game.tm.main_in_bed = in_bed;
            game.tm.main_dungeon_mode = dungeon_mode;
            game.tm.main_selected_event = selected_event;
            game.tm.main_is_event_decided = is_event_decided;
            game.tm.main_battle_mode = battle_mode;
            game.tm.main_sub_battle_mode = sub_battle_mode;
            game.tm.main_damage = damage;
            game.tm.main_effect = effect;
            game.tm.main_selected_skill_array_no = selected_skill_array_no;
            game.tm.main_anim_count = anim_count;
            game.tm.main_effect_photo_width = effect_photo_width;
            game.tm.main_effect_photo_height = effect_photo_height;
            game.tm.main_effect_photo_count = effect_photo_count;
            game.tm.main_drop_item = drop_item;
            game.tm.main_turn_num = turn_num;
            game.tm.main_party_para = party_para.clone();
            game.tm.main_enemy_para = enemy_para.clone();
            game.tm.main_party_effect = party_effect.clone();
            game.tm.main_enemy_effect = enemy_effect.clone();
            game.tm.main_party_awake = party_awake.clone();
            game.tm.main_enemy_awake = enemy_awake.clone();
            game.tm.main_party_skill_limit = party_skill_limit.clone();
            game.tm.main_enemy_skill_limit = enemy_skill_limit.clone();
            game.tm.main_enemy_no = enemy_no.clone();
            game.tm.main_selected_chara = selected_chara;
            game.tm.main_target = target;
            game.tm.main_waiting_chara = waiting_chara.clone();
            game.tm.main_clear_gold = clear_gold;
            game.tm.main_clear_skill = clear_skill.clone();

            // Object
            game.tm.object_progress = Object.progress;
            game.tm.object_i = Object.i;
            game.tm.object_first_time = Object.first_time;
            game.tm.object_temp = Object.temp;
            game.tm.object_temp2 = Object.temp2;
            game.tm.object_selected_item = Object.selected_item;
            game.tm.object_selected_chara = Object.selected_chara;
            game.tm.object_selected_dungeon = Object.selected_dungeon;
            game.tm.object_temp_str = Object.temp_str;
            game.tm.object_choices_num = Object.choices_num;
            game.tm.object_page = Object.page;
            game.tm.object_element_num = Object.element_num;
            game.tm.object_num = Object.num;
            game.tm.object_member_num = Object.member_num;
            game.tm.object_msg = Object.msg;
            game.tm.object_jump_point = Object.jump_point.clone();
            game.tm.object_menber_no = Object.menber_no.clone();
            game.tm.object_choices = Object.choices.clone();

            // Place
            game.tm.place_i = Place.i;
            game.tm.place_temp = Place.temp;

        }
        
        GameDataManager.tempSave(game,game.getFileIO());
    }

    @Override
    public void resume() {
        // データの呼び出し
        for (j = 0; j < object_preset.length; j++) {
            // The presets are static, so they are cleared and reloaded on every resume before
            // tempLoad() reads the snapshot.
            object_preset[j] = null;
        }
        for (j = 0; j < item_preset.length; j++) {
            item_preset[j] = null;
        }
        for (j = 0; j < skill_preset.length; j++) {
            skill_preset[j] = null;
        }
        GameDataManager.loadObjectData(game);
        GameDataManager.loadObjectPlacementData(game);
        GameDataManager.loadItemData(game);
        GameDataManager.loadSkillData(game);
        GameDataManager.loadEventData(game);
        
        // ここはloadした後
        GameDataManager.tempLoad(game,game.getFileIO());
        
        Log.d("resume", "");
        if (game.tm != null) {
            // On the resume that follows launch the flag is only cleared, and game.gd stays as
            // load() read it from the save.
            after_launch = game.tm.main_after_launch;
            // 起動の時は動かさない
            if (after_launch) {
                after_launch = false;
            } else {
                Log.d("start_resume", "");

                // Rebuilds game.gd from the snapshot, field by field, in the same order pause()
                // wrote them.
                game.gd = new GameData();

                // GameData

                game.gd.version = game.tm.version;
                game.gd.saved = game.tm.saved;
                game.gd.charas = game.tm.charas.clone();
                game.gd.enemies = game.tm.enemies.clone();
                game.gd.party_HP = game.tm.party_HP.clone();
                game.gd.places = game.tm.places.clone();
                game.gd.dungeons = game.tm.dungeons.clone();
                game.gd.season = game.tm.season;
                game.gd.date = game.tm.date;
                game.gd.hour = game.tm.hour;
                game.gd.minute = game.tm.minute;
                game.gd.tuto = game.tm.tuto.clone();
                game.gd.clear_dungeon = game.tm.clear_dungeon.clone();
                game.gd.dungeon_level_high_score = game.tm.dungeon_level_high_score;
                game.gd.retry = game.tm.retry;

                // Char
                Chara.temp = game.tm.chara_temp;
                Chara.temp2 = game.tm.chara_temp2;
                Chara.temp3 = game.tm.chara_temp3;
                Chara.wait_turn = game.tm.chara_wait_turn;
                Chara.temp_array = game.tm.chara_temp_array.clone();

                // Enemy
                Enemy.i = game.tm.enemy_i;
                Enemy.temp = game.tm.enemy_temp;
                Enemy.temp2 = game.tm.enemy_temp2;
                Enemy.temp3 = game.tm.enemy_temp3;

                // Event
                Event.first_time = game.tm.event_first_time;
                Event.progress = game.tm.event_progress;
                Event.i = game.tm.event_i;
                Event.temp = game.tm.event_temp;
                Event.temp2 = game.tm.event_temp2;
                Event.serected_chara = game.tm.event_serected_chara;
                Event.choices_num = game.tm.event_choices_num;
                Event.anim_count = game.tm.event_anim_count;
                Event.temp_str = game.tm.event_temp_str;
                Event.jump_point = game.tm.event_jump_point.clone();
                Event.choices = game.tm.event_choices.clone();

                // GameDataManager
                GameDataManager.str = game.tm.gdmanager_str;
                GameDataManager.str2 = game.tm.gdmanager_str2.clone();
                GameDataManager.count = game.tm.gdmanager_count;
                GameDataManager.kind = game.tm.gdmanager_kind;
                GameDataManager.object_placement_no = game.tm.gdmanager_object_placement_no;
                GameDataManager.i = game.tm.gdmanager_i;
                GameDataManager.j = game.tm.gdmanager_j;
                GameDataManager.k = game.tm.gdmanager_k;
                GameDataManager.l = game.tm.gdmanager_l;
                GameDataManager.temp = game.tm.gdmanager_temp;

                // main
                i = game.tm.main_i;
                j = game.tm.main_j;
                k = game.tm.main_k;
                temp = game.tm.main_temp;
                temp2 = game.tm.main_temp2;
                temp3 = game.tm.main_temp3;
                temp4 = game.tm.main_temp4;
                page = game.tm.main_page;
                page2 = game.tm.main_page2;
                kind = game.tm.main_kind;
                temp_str = game.tm.main_temp_str;
                temp_array = game.tm.main_temp_array.clone();
                game_mode = game.tm.main_game_mode;
                pre_game_mode = game.tm.main_pre_game_mode;
                opening_mode = game.tm.main_opening_mode;
                sub_opening_mode = game.tm.main_sub_opening_mode;
                help_mode = game.tm.main_help_mode;
                new_turn = game.tm.main_new_turn;
                first_time = game.tm.main_first_time;
                moved = game.tm.main_moved;
                clear = game.tm.main_clear;
                game_mode_first_time = game.tm.main_game_mode_first_time;
                selected_object = game.tm.main_selected_object;
                inventory_mode = game.tm.main_inventory_mode;
                sub_inventory_mode = game.tm.main_sub_inventory_mode;
                pre_sub_inventory_mode = game.tm.main_pre_sub_inventory_mode;
                use_item = game.tm.main_use_item;
                selected_skill = game.tm.main_selected_skill;
                selected_item_kind = game.tm.main_selected_item_kind;
                kind_item_num = game.tm.main_kind_item_num;
                active_skill_num = game.tm.main_active_skill_num;
                skill_num = game.tm.main_skill_num;
                num = game.tm.main_num;
                city_mode = game.tm.main_city_mode;
                in_bed = game.tm.main_in_bed;
                dungeon_mode = game.tm.main_dungeon_mode;
                selected_event = game.tm.main_selected_event;
                is_event_decided = game.tm.main_is_event_decided;
                battle_mode = game.tm.main_battle_mode;
                sub_battle_mode = game.tm.main_sub_battle_mode;
                damage = game.tm.main_damage;
                effect = game.tm.main_effect;
                selected_skill_array_no = game.tm.main_selected_skill_array_no;
                anim_count = game.tm.main_anim_count;
                effect_photo_width = game.tm.main_effect_photo_width;
                effect_photo_height = game.tm.main_effect_photo_height;
                effect_photo_count = game.tm.main_effect_photo_count;
                drop_item = game.tm.main_drop_item;
                turn_num = game.tm.main_turn_num;
                // The battle arrays are replaced by copies of the snapshot, so the arrays created
                // when the class was initialised are no longer used after a resume.
                party_para = game.tm.main_party_para.clone();
                enemy_para = game.tm.main_enemy_para.clone();
                party_effect = game.tm.main_party_effect.clone();
                enemy_effect = game.tm.main_enemy_effect.clone();
                party_awake = game.tm.main_party_awake.clone();
                enemy_awake = game.tm.main_enemy_awake.clone();
                party_skill_limit = game.tm.main_party_skill_limit.clone();
                enemy_skill_limit = game.tm.main_enemy_skill_limit.clone();
                enemy_no = game.tm.main_enemy_no.clone();
                selected_chara = game.tm.main_selected_chara;
                target = game.tm.main_target;
                waiting_chara = game.tm.main_waiting_chara.clone();
                clear_gold = game.tm.main_clear_gold;
                clear_skill = game.tm.main_clear_skill.clone();

                // Object
                Object.progress = game.tm.object_progress;
                Object.i = game.tm.object_i;
                Object.first_time = game.tm.object_first_time;
                Object.temp = game.tm.object_temp;
                Object.temp2 = game.tm.object_temp2;
                Object.selected_item = game.tm.object_selected_item;
                Object.selected_chara = game.tm.object_selected_chara;
                Object.selected_dungeon = game.tm.object_selected_dungeon;
                Object.temp_str = game.tm.object_temp_str;
                Object.choices_num = game.tm.object_choices_num;
                Object.page = game.tm.object_page;
                Object.element_num = game.tm.object_element_num;
                Object.num = game.tm.object_num;
                Object.member_num = game.tm.object_member_num;
                Object.msg = game.tm.object_msg;
                Object.jump_point = game.tm.object_jump_point.clone();
                Object.menber_no = game.tm.object_menber_no.clone();
                Object.choices = game.tm.object_choices.clone();

                // Place
                Place.i = game.tm.place_i;
                Place.temp = game.tm.place_temp;
            }
        }
    }

    @Override
    public void dispose() {
        // Disposing only writes a log line, and all state stays in the static fields.
        Log.d("dispose", "");
    }


}
