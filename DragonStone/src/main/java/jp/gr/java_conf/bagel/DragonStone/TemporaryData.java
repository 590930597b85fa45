/*
 * Plain serializable container with only public fields and no methods, so whatever fills it must
 * copy state in field by field and read it back the same way. Fields are grouped by prefix (main_,
 * object_, place_, chara_, event_, enemy_, gdmanager_) next to shared arrays and clock values.
 * Unset ints read as 0, booleans as false, and arrays and strings as null.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;

public class TemporaryData implements Serializable {
	/**
	 * Serialized instances carry this value; if it changes, Java deserialization of data written
	 * under the old value fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 4187079738537951782L;
	
	public int version;
	public boolean clear_dungeon[];
	public int dungeon_level_high_score;
	/**
	 * Java serialization writes these object arrays element by element, so Place, Chara and
	 * Dungeon must be serializable or writing throws NotSerializableException; null arrays or
	 * elements are written as null.
	 */
	public Place[] places;
	public Chara[] charas;
	public Dungeon[] dungeons;
	public String[] event_choices, gdmanager_str2, object_choices;
	public int[] party_HP, chara_temp_array, event_jump_point, object_jump_point, object_menber_no;
	public boolean[] tuto;
	public int date, hour, minute, season, retry;	
	public boolean saved;
	
	/**
	 * Same requirement as the arrays above: Enemy elements must be serializable for writing to
	 * succeed.
	 */
	public Enemy[] enemies;
	
	public int main_i, main_j, main_k, main_kind, main_kind_item_num, main_num, main_page, main_page2, main_help_mode, main_pre_sub_inventory_mode, main_inventory_mode, main_sub_inventory_mode, main_temp, main_temp2, main_temp3, main_temp4, main_use_item, main_selected_item_kind,main_skill_num, main_selected_skill, main_selected_skill_array_no, main_selected_object, main_selected_chara, main_drop_item, main_battle_mode, main_city_mode, main_dungeon_mode, main_sub_battle_mode, main_opening_mode, main_sub_opening_mode, main_game_mode, main_pre_game_mode, main_active_skill_num, main_clear_gold, main_damage, main_effect, main_selected_event, main_target, main_turn_num;
	public int[][] main_party_skill_limit, main_enemy_skill_limit;
	public int[] main_enemy_no, main_party_effect, main_enemy_effect, main_temp_array;
	public String main_temp_str;
	public boolean main_first_time, main_moved, main_new_turn, main_clear, main_after_launch, main_is_event_decided, main_in_bed, main_game_mode_first_time;
	public boolean[] main_clear_skill, main_party_awake, main_enemy_awake, main_waiting_chara;
	public int[][] main_party_para, main_enemy_para;

	public int object_i, object_progress, object_page, object_selected_dungeon, object_selected_item, object_temp, object_temp2, object_num, object_selected_chara;
	public boolean object_first_time;
	public String object_temp_str, object_msg;

	public int place_i, place_temp;

	public int chara_temp, chara_temp2, chara_temp3, chara_wait_turn;

	public int event_i, event_progress, event_serected_chara, event_temp, event_temp2, event_anim_count;
	public boolean event_first_time;
	public String event_temp_str;

	public int enemy_i, enemy_temp, enemy_temp2, enemy_temp3;

	public int object_member_num, object_element_num, object_choices_num, event_choices_num;
	
	public int main_effect_photo_width, main_effect_photo_height, main_effect_photo_count, main_anim_count;
	
	public int gdmanager_i, gdmanager_j, gdmanager_k, gdmanager_l, gdmanager_count, gdmanager_temp, gdmanager_kind, gdmanager_object_placement_no;
	public String gdmanager_str;	
}
