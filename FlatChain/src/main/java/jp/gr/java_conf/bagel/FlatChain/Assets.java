/*
 * Holds every shared image, both sound effects and the background music as static fields, and maps
 * integer image codes such as Animation.pix to the matching Pixmap. The fields start as null, so
 * returnPhoto gives null for any code whose image has not yet been assigned.
 */
package jp.gr.java_conf.bagel.FlatChain;

import jp.gr.java_conf.bagel.FlatChain.fw.Music;
import jp.gr.java_conf.bagel.FlatChain.fw.Pixmap;
import jp.gr.java_conf.bagel.FlatChain.fw.Sound;

public class Assets {
  // 画像
  	public static Pixmap
  	background, game_controller, human, leaderboard, play, settings,
  		three_button, title_logo, title_symbols, title_upframe,
  		block_f, block_l, block_w, boost, boost_f, boost_l, boost_w, 
  		extend, chain, fire_up, leaf_up, water_up,
  		active_skill, left, right, settings_background, settings_upframe, undo,
  		docu, fire, game_upframe, game_score, grid, highscore, leaf, playmode, water, 
  		tuto_up_arrow, tuto_down_arrow, tuto_right_arrow,
  		replay_btn, title_btn, score_box, board, button,
  		vanish, vanish_fire, vanish_leaf, vanish_water, selected_skill, suitscase;

  /**
   * These two images have no code in returnPhoto, so they can only be reached through these
   * fields.
   */
  public static Pixmap extend_plus,chain_plus;
  
  // サウンド
  public static Sound click, vanish_se;
	public static Music bgm;

  // 画像の番号に対応して返す
	public static Pixmap returnPhoto(int pix){
		// Starts as null, so a code with no case returns null and callers must handle it. Examples
		// are 10 to 29, 37 to 59, 82 to 90 and anything above 104.
		Pixmap res = null;
		// Codes fall into bands: 0 to 9 for the title screen, 30 to 36 for windows, 60 to 81 for
		// UI and animation images, and 91 to 104 for skill and symbol images.
		switch(pix){
			case 0: res = background; break;
			case 1: res = game_controller; break;
			case 2: res = human; break;
			case 3: res = leaderboard; break;
			case 4: res = play; break;
			case 5: res = settings; break;
			case 6: res = three_button; break;
			case 7: res = title_logo;  break;
			case 8: res = title_symbols; break;
			case 9: res = title_upframe; break;
			// ウィンドウ
			case 30: res = active_skill; break;
			case 31: res = suitscase; break;
			case 32: res = left; break;
			case 33: res = right; break;
			case 34: res = settings_background; break;
			case 35: res = settings_upframe; break;
			case 36: res = undo; break;
			// UI
			case 60: res = docu; break;
			// Codes 61, 66 and 71 are the fire, leaf and water images that
			// ConvenientFunction.returnWeakSymbol cycles between.
			case 61: res = fire; break;
			case 62: res = game_score; break;
			case 63: res = game_upframe; break;
			case 64: res = grid; break;
			case 65: res = highscore; break;
			case 66: res = leaf; break;
			case 67: res = playmode; break;
			case 68: res = tuto_down_arrow; break;
			case 69: res = tuto_right_arrow; break;
			case 70: res = tuto_up_arrow; break;
			case 71: res = water; break;
			case 72: res = replay_btn; break;
			case 73: res = title_btn; break;
			case 74: res = score_box; break;
			case 75: res = board; break;
			case 76: res = button; break;
			// アニメーション
			case 77: res = vanish; break;
			case 78: res = selected_skill; break;
			case 79: res = vanish_fire; break;
			case 80: res = vanish_leaf; break;
			case 81: res = vanish_water; break;
			// スキルシンボル
			case 91: res = extend; break;
			// Code 92 shares the extend image with 91, and 94 shares chain with 93, so two codes
			// can draw the same picture.
			case 92: res = extend; break;
			case 93: res = chain; break;
			case 94: res = chain; break;
			// スキルブーストシンボル
			case 95: res = boost_f; break;
			case 96: res = boost_l; break;
			case 97: res = boost_w; break;
			case 98: res = boost; break;
			case 99: res = fire_up; break;
			case 100: res = leaf_up; break;
			case 101: res = water_up; break;
			// 白記号
			case 102: res = block_f; break;
			case 103: res = block_l; break;
			case 104: res = block_w; break;
		}
		return res;
	}
  
}
