/*
 * Serializable record of saved progress: version, the four active skill slots, best score and
 * chain, tutorial completion and sign-in state.
 */
package jp.gr.java_conf.bagel.FlatChain;

import java.io.Serializable;

// 保存するゲームデータのクラス
public class GameData implements Serializable{
  private static final long serialVersionUID = 3500012094203838730L;
  // バージョン
  public int version;
  // スキル
  public int[] active_skill = new int[4];
  // スコアやチェイン数
  public int high_score, high_chain;
  // チュートリアルを完了したかどうか
  public boolean tuto = false;
	
	public boolean sign_in = false;
	// 明示的にサインアウトされた場合のtrue、サインインした場合はfalse
	public boolean mExplicitSignOut = false;
}
