package jp.gr.java_conf.bagel.DragonStone;

import android.util.Log;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Owns the game's shared static state, which persists across Android pause and resume through
 * TemporaryData. The save in pause and the restore in resume list the same fields, so a new static
 * field needs a line in both, or it resets after the app is paused.
 */
public class MainScreen extends Screen {

    /**
     * Its fixed length of 30 holds only until the first restore. After that, resume replaces it
     * with a clone of the saved array, whatever length that array has.
     */
    public static int[] temp_array = new int[30];
    public Graphics g;

    public static int i, j;
    public static int page, page2, kind, temp, temp2, temp3, temp4, k;
    public static String temp_str;

    public static int game_mode = 0;
    public static int pre_game_mode;
    public static int opening_mode = 0;
    public static int sub_opening_mode = 0;
    public static int help_mode = 0;
    public static boolean new_turn = true;
    public static boolean first_time = true;
    public static boolean moved = false;
    public static boolean clear = false;
    public static boolean game_mode_first_time = true;
    public static int selected_object;
    public static int inventory_mode;
    public static int sub_inventory_mode;
    public static int pre_sub_inventory_mode;
    public static int use_item;
    public static int selected_skill;
    public static int selected_item_kind;
    public static int kind_item_num;
    public static int active_skill_num;
    public static int skill_num;
    public static int num;
    public static boolean in_bed = false;
    public static int city_mode = 0;
    public static int dungeon_mode = 0;
    public static int selected_event;
    public static boolean is_event_decided = false;
    public static int battle_mode = 0;
    public static int sub_battle_mode = 0;
    static int damage, effect;
    static int selected_skill_array_no;
    static int anim_count;
    static int effect_photo_width, effect_photo_height, effect_photo_count;
    static int drop_item;
    static int turn_num;
    public static int[][] party_para;
    public static int[][] enemy_para;
    public static int[] party_effect;
    public static int[] enemy_effect;
    public static boolean[] party_awake;
    public static boolean[] enemy_awake;
    static int[][] party_skill_limit;
    static int[][] enemy_skill_limit;
    public static int[] enemy_no;
    static int selected_chara;
    static int target;
    static boolean[] waiting_chara;

    // data
    public static Item[] item_preset;
    public static Object[] object_preset;
    public static Skill[] skill_preset;
    public static boolean[] clear_skill;
    public static int clear_gold;

    /**
     * Loads the game data and then writes out a TemporaryData marked as just launched. The first
     * resume after launch sees that mark and skips the restore, so the freshly loaded state is
     * kept.
     */
    private void load() {
        g = game.getGraphics();
        GameDataManager.load(game, game.getFileIO());

        // temporaryDataの初期化
        game.tm = new TemporaryData();
        // A new TemporaryData defaults to false here. Setting it to true is what makes resume skip
        // the restore.
        game.tm.main_after_launch = true;
        // This must be saved now, because resume calls tempLoad and reads back whatever was saved
        // last.
        GameDataManager.tempSave(game,game.getFileIO());
    }

    /**
     * Copies all static screen state into a new TemporaryData and saves it. The snapshot is taken
     * only when game.gd exists.
     */
    @Override
    public void pause() {
        Log.d("pause", "");
        // With no GameData there is nothing to copy, so game.tm stays as it was. The tempSave
        // below then writes that older object out again, along with its after-launch flag.
        if (game.gd != null) {
            Log.d("start_pause", "");
            game.tm = new TemporaryData();

            // GameData
            game.tm.version = game.gd.version;
            game.tm.saved = game.gd.saved;
            // Array clone copies only the outer array. Elements that are objects or arrays stay
            // shared with the live data until the process ends.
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
            // This is cleared for every real snapshot, so the next resume does restore it.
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
            // This is saved as true whatever its current value is. As a result, the first-time
            // setup of the current mode runs again after every resume.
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
            // These arrays are two-dimensional, so clone shares the inner rows. Changes made to a
            // row after pause also show up in the snapshot.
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
        
        // This runs whether or not a new snapshot was built above.
        GameDataManager.tempSave(game,game.getFileIO());
    }

    /**
     * Holds the after-launch flag read from the saved TemporaryData during resume.
     */
    public static boolean after_launch;

    /**
     * Rebuilds the preset tables from the data files and then loads the saved TemporaryData.
     * Unless that data was written at launch, it overwrites the GameData and every static field
     * listed in pause.
     */
    @Override
    public void resume() {
        // データの呼び出し
        for (j = 0; j < object_preset.length; j++) {
            // These loops use the shared static j as their counter. The restore below sets j
            // afterwards, so the saved value of j survives only because the restore comes after
            // the loops.
            object_preset[j] = null;
        }
        for (j = 0; j < item_preset.length; j++) {
            item_preset[j] = null;
        }
        for (j = 0; j < skill_preset.length; j++) {
            skill_preset[j] = null;
        }
        // The preset arrays were just emptied, so all of these must run before anything reads
        // item_preset, object_preset or skill_preset.
        GameDataManager.loadObjectData(game);
        GameDataManager.loadObjectPlacementData(game);
        GameDataManager.loadItemData(game);
        GameDataManager.loadSkillData(game);
        GameDataManager.loadEventData(game);
        
        // ここはloadした後
        GameDataManager.tempLoad(game,game.getFileIO());
        
        Log.d("resume", "");
        // If no TemporaryData is available, nothing is restored and the current static values stay
        // in place.
        if (game.tm != null) {
            after_launch = game.tm.main_after_launch;
            // 起動の時は動かさない
            if (after_launch) {
                // Only the local copy of the flag is cleared, and game.tm still says it was
                // written at launch. Later resumes keep skipping the restore until a pause with
                // GameData saves a new snapshot.
                after_launch = false;
            } else {
                Log.d("start_resume", "");

                // This replaces the whole GameData object, so every GameData field that is not
                // copied below falls back to its default.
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
                // This always restores true, because pause saves it that way.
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
                // The inner rows are still the ones held by game.tm. Editing a row here also
                // changes the snapshot that is kept in memory.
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
        Log.d("dispose", "");
    }
}
