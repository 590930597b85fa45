/*
 * Gathers the working state of MainScreen, ConvenientFunction, the game-data manager and the
 * animator into one Serializable object. Fields are grouped by name prefix: main_, conv_,
 * gdmanager_ and animator_. It has only public fields and no logic, so copying values in and out
 * is done by whoever uses it.
 */
package jp.gr.java_conf.bagel.FlatChain;

import java.io.Serializable;

public class TemporaryData implements Serializable {

	// オブジェクト直列化するためのID
	private static final long serialVersionUID = 4187079738537951782L;

	/* MainScreenの一時変数 */
	public boolean main_first_time, main_after_launch,
		main_generate_symbol, // 記号生成
		main_delete_anim_finished, // ゲーム画面削除アニメーション用
		main_new_record; // 最高記録フラグ
	/**
	 * Animation is Serializable, so these arrays and the Animation fields below can be written out
	 * along with this object.
	 */
	public Animation[] main_anim_list, main_using_skill_anim_list; // アニメーションリストと使用中スキルアニメーションリスト
	public Animation[][] main_symbol_list,
			main_delete_anim_list; // symbol配列と消去アニメーション配列
	public int main_mainmenu_mode, main_page, main_score, 
		score_add,
		/* ゲームプレイ画面の一時変数 */
		// 汎用
		main_i, main_j, main_k, main_temp, main_temp2,
		// 削除箇所の数,最初に消す記号(x, y, 絵),チェイン,スキル
		main_delete_point_num, main_first_deleted_symbol_x, main_first_deleted_symbol_y,
		main_first_deleted_symbol_pix, main_temp_array[], main_continue_chain, main_deleted_active_skill,
		// 減算量
		main_score_reduce_amount, main_seted_active_skill,
		// チェイン、時間加算用
		main_chain, main_chain_add, main_time, main_time_add,
		// 使用しているスキルのパラメータ
		main_deleted_active_skill_index, main_seted_active_skill_index;
	public long main_now_time, main_past_time, main_score_now_time, main_score_past_time,
		main_skill_now_time; // 使用しているスキルの時間管理
	public Animation main_time_anim, main_time_plus_anim, main_chain_anim,
		main_chain_plus_anim, main_score_anim, main_score_plus_anim;
	public int[][] main_delete_point;
	/**
	 * Mirrors MainScreen.using_skill, which ConvenientFunction.isTargetSkillActive reads by the
	 * same index as GameData.active_skill.
	 */
	public boolean[] main_using_skill;
	public long[] main_using_skill_time;

	/* gameモードの一時変数 */
	public int main_game_mode, main_pre_game_mode, main_next_mode, main_game_play_mode,
			main_opening_mode, main_sub_opening_mode, main_tutorial_mode,
			main_settings_mode, main_sub_settings_mode, main_material_mode;
	public boolean main_game_mode_first_time;
	public int main_time_reduce_amount;

	/* ConvenientFunctionの一時変数 */
	public int conv_temp, conv_temp2;

	/* GameDataManagerの一時変数 */
	public int gdmanager_k, gdmanager_i, gdmanager_temp, gdmanager_l, gdmanager_j, gdmanager_count;
	public String gdmanager_str;
	public String[] gdmanager_str2;
	
	/* Animatorの一時変数 */
	public int animator_temp;
	public int animator_temp2;
	public float animator_temp_float;
	public long animator_past_time;
	public long animator_now_time;
	public long animator_passed_time;
	public Animation animator_animation;

}
