package jp.gr.java_conf.bagel.DragonStone;

import android.util.Log;

import java.util.List;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class MainScreen extends Screen {

	int test_x, test_y;

	public static int pre_game_mode = 0;

	public static int i = 0, j = 0, k = 0, temp = 0, temp2 = 0, temp3 = 0, temp4 = 0;
	public static String temp_str;

	public static int city_mode = 0, dungeon_mode = 0, skill_num = 0, num = 0,
			kind = 0, inventory_mode = 0, sub_inventory_mode = 0,
			pre_sub_inventory_mode = 0, kind_item_num = 0, active_skill_num = 0,
			use_item = 0, page = 0, page2 = 0, selected_object = 0,
			selected_item_kind = 0, selected_skill = 0, selected_event = 0,
			clear_gold = 0;

	public static long past_time, now_time;

	public static Random r = new Random();

	public static int game_mode = 0;
	public static int opening_mode = 0;
	public static int sub_opening_mode = 0;
	public static int help_mode = 0;
	public static boolean new_turn = true;
	public static boolean first_time = true;
	public static boolean after_launch = false;
	public static boolean moved = false;
	public static boolean clear = false;

	public static final String item_kind_name[] = { "植物", "薬", "鉱石", "書籍", "その他" };
	public static final String evol_kind_name[] = { "なし", "体力型", "攻撃型", "守備型" };

	public static boolean in_bed = false;
	public static boolean is_event_decided = false;

	public static boolean game_mode_first_time = true;

	public Graphics g;

	public static int battle_mode = 0;
	public static int sub_battle_mode = 0;
	/**
	 * One row per party slot (3), with five values each. enemy_para uses the same layout.
	 */
	public static int[][] party_para = new int[3][5];
	public static int[][] enemy_para = new int[3][5];
	public static int[] party_effect = new int[3];
	public static int[] enemy_effect = new int[3];
	public static boolean[] party_awake = new boolean[]{false,false,false};
	public static boolean[] enemy_awake = new boolean[]{false,false,false};
	static int effect_photo_width;
	static int effect_photo_height;
	static int effect_photo_count;
	static int anim_count;
	static int selected_skill_array_no;
	static int turn_num;
	/**
	 * One row per slot (3), with six entries each.
	 */
	static int[][] party_skill_limit = new int[3][6];
	static int[][] enemy_skill_limit = new int[3][6];
	public static int temp_array[] = new int[30];
	static int selected_chara;
	static int drop_item;
	static int damage;
	public static int[] enemy_no = new int[3];
	static boolean[] waiting_chara = new boolean[3];
	static int target;
	static int effect;

	public static final String condition_kind_name[] = { "なし", "脱力", "軟化", "毒", "麻痺",
			"無効", "呪い", "暴走", "足枷", "呪縛", "狂気", "巨大化" };

	public static Item item_preset[] = new Item[100];
	public static Object object_preset[] = new Object[100];
	public static Skill skill_preset[] = new Skill[100];

	public static ObjectPlacement[] object_placement_preset = new ObjectPlacement[4];

	public static Event town_event_preset[] = new Event[30];
	public static Event dungeon_event_preset[][] = new Event[8][20];
	public static Event boss_event_preset[] = new Event[8];
	public static Event no_event_preset[] = new Event[8];

	/**
	 * There is one flag per skill preset slot, 100 in all.
	 */
	public static boolean[] clear_skill = new boolean[skill_preset.length];

	Input.TouchEvent event;
	List<Input.TouchEvent> touchEvents;

	public MainScreen(Game game) {
		super(game);
		load();
		g.setFont(game);
	}

	@Override
	public void present(float deltaTime) {

		g = game.getGraphics();

		touchEvents = game.getInput().getTouchEvents();


		// The flag is static, so the asset reset runs once per process. It does not run again for
		// each new MainScreen, and it runs before any mode draws.
		if (game_mode_first_time) {
			game_mode_first_time = false;
			deleteAssets(game, g);
			loadAssets(game, g);
		}

		// Any game_mode outside 0 to 11 draws nothing and ignores touches for that frame.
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

	public void mainMenu(Game game) {
		g.drawPixmap(Assets.title, 0, 0);
		// The counters i and j are shared statics. Any method called inside this loop that also
		// uses them would change the loop's position.
		for (i = 0; i < touchEvents.size(); i++) {
			event = touchEvents.get(i);
			
			// touch released
			if (event.type == 1) {
				if (inBounds(event, 128, 237, 64, 26)) {
					game.gd = new GameData();
					// The presets are static and outlive a session, so every slot is emptied
					// before the loaders run again.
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
					// The enemy, place, dungeon and chara arrays are allocated right before the
					// loader or generator that follows each one.
					game.gd.enemies = new Enemy[50];
					GameDataManager.loadEnemyData(game);
					game.gd.places = new Place[10];
					game.gd.dungeons = new Dungeon[10];
					GameDataManager.generateWorld(game);
					game.gd.charas = new Chara[3];
					GameDataManager.generateCharacter(game);
					game.gd.season = game.gd.date = game.gd.hour = game.gd.minute = 0;

					game.gd.dungeon_level_high_score = 0;
					for (j = 0; j < game.gd.tuto.length; j++) {
						game.gd.tuto[j] = false;
					}
					for (j = 0; j < game.gd.clear_dungeon.length; j++) {
						game.gd.clear_dungeon[j] = false;
					}
					// These flags are static and keep values from a previous run, so a new game
					// resets them.
					new_turn = true;
					moved = false;
					clear = false;
					changeGameMode(1);
				}
				if (inBounds(event, 125, 293, 73, 29)) {
					// gd is cleared first so that a null after GameDataManager.load reliably marks
					// a failed load. Otherwise stale data from an earlier game would look like
					// success.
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
						// The first character's is_place decides where a loaded game resumes: city
						// (mode 3) if set, otherwise dungeon (mode 6).
						if (game.gd.charas[0].is_place) {
							changeGameMode(3);
						} else
							changeGameMode(6);
					}
				}
			}
		}
	}


}
