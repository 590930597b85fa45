/*
 * Static helpers for measuring text, centring text and images around x = 540, following the fire
 * to leaf to water weakness cycle, and switching MainScreen's mode fields. Each change*Mode method
 * sets first_time, stamps past_time with the current clock and stores the new mode. Each also
 * nulls out animation lists so the new mode starts with none running. changeGameMode also records
 * the mode being left and zeroes every sub-mode, the page and the score.
 */
package jp.gr.java_conf.bagel.FlatChain;

import jp.gr.java_conf.bagel.FlatChain.fw.Game;
import jp.gr.java_conf.bagel.FlatChain.fw.Graphics;
import jp.gr.java_conf.bagel.FlatChain.fw.Pixmap;

// 便利な関数群
public class ConvenientFunction {

  // 文字サイズを指定して,そのサイズのときのテキストの長さを計算する関数
  public static int getTextWidth(Graphics g, String text, int size){
    // Changes the size of the shared paint as a side effect, so later text drawn with paint_text
    // keeps this size until it is set again.
    g.paint_text.setTextSize(size);
    return (int) g.paint_text.measureText(text);
  }

  // 対弱点を返す関数
  // 火→葉→水→火
  // int型で
  public static int returnWeakSymbol(int pix){
    // Stays -1 when the input is not one of the three element codes.
    int res = -1;
    switch (pix){
      // 火→葉
    case 61: res = 66; break;
      // 葉→水
    case 66: res = 71; break;
      // 水→火
    case 71: res = 61; break;
    }
    return res;
  }

	// 対象のスキルが使用されているかをテスト
	public static boolean isTargetSkillActive(Game game, int skill_no){
		boolean res = false;
		// Uses the shared static temp as its counter, so a caller that is itself looping with temp
		// must not call this.
		for(temp = 0; temp < game.gd.active_skill.length; temp++){
			// スキルがアクティブかつ,使用されていたら
			if(game.gd.active_skill[temp] == skill_no && MainScreen.using_skill[temp]){
				res = true;
				break;
			}
		}
		return res;
	}
	
	// 各モードの変更処理を軽くするための共通化
	
	// ゲームモード切り替え
	public static void changeGameMode(int mode){
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		// This runs before game_mode is overwritten, so pre_game_mode holds the mode being left.
		MainScreen.pre_game_mode = MainScreen.game_mode;
		MainScreen.mainmenu_mode = 0;
		MainScreen.game_play_mode = 0;
		MainScreen.settings_mode = 0;
		MainScreen.tutorial_mode = 0;
		MainScreen.opening_mode = 0;
		MainScreen.sub_opening_mode = 0;
		MainScreen.game_mode = mode;
		MainScreen.page = 0;
		MainScreen.game_mode_first_time = true;
		MainScreen.score = 0;
		// アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.anim_list.length; temp++){
			MainScreen.anim_list[temp] = null;
		}
	}
	
	// ゲームメインメニュー
	public static void changeMainmenuMode(int mode){
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.mainmenu_mode = mode;
		MainScreen.page = 0;
		// アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.anim_list.length; temp++){
			MainScreen.anim_list[temp] = null;
		}
	}
	
	// ゲームプレイ
	public static void changeGameplayMode(int mode){
		// Unlike the other mode changes, this one also clears the in-use skill and deletion
		// animations.
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.game_play_mode = mode;
		// アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.anim_list.length; temp++){
			MainScreen.anim_list[temp] = null;
		}
		// 使用中スキルアニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.using_skill_anim_list.length; temp++){
			MainScreen.using_skill_anim_list[temp] = null;
		}
		// 削除アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.delete_anim_list.length; temp++){
			for(temp2 = 0; temp2 < MainScreen.delete_anim_list.length; temp2++){
				MainScreen.delete_anim_list[temp][temp2] = null;
			}
		}
	}
	
	// セッティング
	public static void changeSettingsMode(int mode){
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.settings_mode = mode;
		// アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.anim_list.length; temp++){
			MainScreen.anim_list[temp] = null;
		}
	}
	
	// チュートリアル
	public static void changeTutorialMode(int mode){
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.tutorial_mode = mode;
		// アニメーションリストの中をnullに
		for(temp = 0; temp < MainScreen.anim_list.length; temp++){
			MainScreen.anim_list[temp] = null;
		}
	}

  // 画像の大きさのちょうど中心になるようにするため、画像の大きさを引き、それを画面の中心とする
  // これで画像はピッタリ中心
  
  // 画面の大きさが変わった場合,ここの中心座標も変える必要あり.
  // 画面の中心540からテキストの幅の半分を引いた値が、テキストを中心に置くための座標
  public static int calcTextCenter(Graphics g, String text, int size){
    g.paint_text.setTextSize(size);
    // For example, text measuring 300 pixels at this size gives 540 - 150 = 390 as the left x that
    // centres it.
    return 540 - (int)(g.paint_text.measureText(text) / 2);
  }

  // 画像版
  public static int calcPixCenter(Graphics g, Pixmap pix){
    // Integer division rounds down: a 301-wide image gives 540 - 150 = 390.
    return 540 - pix.getWidth() / 2;
  }


  // グローバル変数みたいやつ
  public static int temp, temp2;


}
