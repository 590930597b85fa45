/*
 * Groups the game's mode flags, turn and gold counters, board, animation lists, times and scratch
 * values into one Serializable object, so all of them can be written out with Java serialization
 * in one step and read back. There are no methods: other code sets and reads the public fields
 * directly, and the main_, gdmanager_, animator_ and conv_ prefixes group the fields by the code
 * whose values they hold.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import java.io.Serializable;

/**
 * Serialized snapshot. MainScreen.BoardElement, Animation and every other element type stored here
 * must be Serializable, or writing throws NotSerializableException.
 */
public class TemporaryData implements Serializable {
	/**
	 * Fixed, so a stream written before the class is rebuilt still reads back while the fields
	 * stay compatible; changing it makes those old streams fail to load.
	 */
	private static final long serialVersionUID = 4187079738537951782L;	
	
	public boolean main_game_mode_first_time, main_local_transition, main_game_mode_transition, main_stop_input, main_first_time, main_after_launch, main_use_hozyo;
	public boolean main_already_set_battler;
	public int main_pre_game_mode, main_game_mode, main_local_mode, main_next_game_mode, main_next_local_mode, main_i, main_j, main_k, main_temp, main_temp2, main_effect_kind, main_order, main_battler_kind, main_page, main_turn_no, main_temp_array[], main_target_coord[], main_battler_coord[], main_my_gold, main_opponent_gold;
	public int main_play_mode, main_next_play_mode;
	public boolean main_play_mode_first_time;
	public byte[] main_b;
	public float main_temp_f;
	
	public MainScreen.BoardElement[][] main_board;
	public int[][] main_temp_array2;
	public Animation[] main_anim_list, main_anim_list_2;
	public long main_now_time, main_past_time, main_turn_begin_time;
	
	public int main_result_type;
	
	public int gdmanager_i, gdmanager_j, gdmanager_k, gdmanager_l, gdmanager_count, gdmanager_temp;
	public String gdmanager_str;
	
	public int main_anim_no, main_transition_type;
	public boolean main_my_turn;
	
	public int animator_temp, animator_temp2;
	public float animator_temp_float;
	public long animator_past_time, animator_passed_time, animator_now_time;
	public Animation animator_animation;
	
	
	/**
	 * Named after ConvenientFunction's static scratch fields temp to temp6 and temp_array.
	 */
	public int[][] conv_temp_array;
	public int conv_temp, conv_temp2, conv_temp3, conv_temp4, conv_temp5, conv_temp6;

}
