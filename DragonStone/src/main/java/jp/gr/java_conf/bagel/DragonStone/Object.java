/*
 * Runs the menu-driven interactions of the game's town objects (bed, work table, appraiser,
 * buy-back staff, shop clerk, trainer, dungeon exit and place links) as small state machines.
 * start picks a handler by kind, and each handler switches on the shared static progress. Each
 * step draws a screen with one of four view methods and passes TOUCH_UP events to the matching
 * touch-detect method, which moves progress through changeProgress. Choices, jump targets, the
 * chosen item, member, dungeon and count, the list page and all scratch counters are static, so
 * they are shared by every instance and only one interaction can run at a time. finish resets
 * progress to 0 and hands control back through MainScreen.changeGameMode.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import android.graphics.Color;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Pixmap;

// オブジェクトの挙動を制御するためのクラス
public class Object implements Serializable {

	private static final long serialVersionUID = -1460438619434963742L;
	
	/**
	 * Set to true by changeProgress whenever the step really changes, and cleared by numberView,
	 * which resets num to 1 on that first draw; steps entered by assigning progress directly do
	 * not raise it.
	 */
	public static boolean first_time = true;		// 進行段階変更後の初回かを判定する変数
	/**
	 * Shared generator; research draws from it to pick which appraised item each unidentified item
	 * becomes.
	 */
	public static Random r = new Random();
	
	// 選択肢とそのジャンプ先を記憶する配列
	public static int[] jump_point = new int[3];
	/**
	 * Labels of the up to three on-screen choices, parallel to jump_point; a null entry means that
	 * slot is not shown and is not hit-tested.
	 */
	public static String[] choices = new String[3];
	
	// オブジェクトごとイベントごとの進行段階
	public static int progress;
	
	// 選択したアイテムを記憶する変数
	public static int selected_item;
	
	// 選択した冒険キャラクターを記憶する変数
	public static int selected_chara;
	
	public static int selected_dungeon;		// 選択したダンジョンを記憶する変数
	/**
	 * Holds the count picked in numberView, bounded to 1..limit by touchDetectToNumberView, and is
	 * also overwritten with the crafted count in worktable and the doubled gain in trainer before
	 * being shown in the result message.
	 */
	public static int num;					// 汎用的な量を記憶する変数
	
	// 汎用の一時変数
	public static int i, choices_num, page, temp, temp2, element_num, member_num;
	/**
	 * Scratch strings: temp_str is rebuilt by every view and touch method before use, and msg
	 * carries the text the current step passes to its view.
	 */
	public static String temp_str, msg;
	/**
	 * Filled by selectMemberView with the character indices of the listed party members, in
	 * display order, so touchDetectToSelectMemberView can map a tapped name back to its character.
	 */
	public static int[] menber_no = new int[3];
	
	/**
	 * Holds the touch event currently being processed by the per-step loops.
	 */
	public static Input.TouchEvent event;
	
	public String name;				// オブジェクトの名前
	public int preset_object_no;	// オブジェクトプリセットの原本復元用配列値
	public int kind;				// オブジェクトの種類
	/**
	 * Per-object data whose meaning depends on kind: for kind 90 value[0] is the destination
	 * place, and listView kind 0 treats each positive entry as an index into
	 * MainScreen.item_preset, listing them in array order.
	 */
	public int[] value = new int[20];		// 各オブジェクトパターンごとに変動する値を保存しとく
	public String[] value_str = new String[20];
	
	/**
	 * Not read anywhere in this class; update_kind below selects the branch in update.
	 */
	public boolean active = true;		// このオブジェクトが動作中か否かを表すフラグと動作終了後に行う更新パターンの種類
	public int update_kind;
	
	/**
	 * Not read by update, whose switch has only a default branch.
	 */
	public int[] update_value = new int[10];		// アップデートパターンごとに変動する値を保存しとく
	
	// オブジェクト同士の移動を可能とするためのクローンメソッド
	public void clone( Object object ) {
		
		// Copies name, kind, value, update_kind and update_value into the target;
		// preset_object_no, value_str and active are left as they are in the target. The two
		// arrays are cloned, so later changes to one object's values do not show in the other.
		object.name = name;
		object.kind = kind;
		object.value = value.clone();
		object.update_kind = update_kind;
		object.update_value = update_value.clone();
		
	}
	
	// オブジェクトを稼働させるためのメソッド
	public void start( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		// Dispatches on kind to the handler that owns this object's behaviour; any other kind
		// draws nothing and ignores the touches for this call.
		switch ( kind ) {
			
		// ベッド
		case 40:
			bed( game, g, touchEvents );
			break;
			
		// 作業台
		case 50:
			worktable( game, g, touchEvents );
			break;
			
		// 鑑定士
		case 51:
			research( game, g, touchEvents );
			break;
			
		// スタッフ
		case 60:
			staff( game, g, touchEvents );
			break;
			
		// 店員
		case 70:
			clerk( game, g, touchEvents );
			break;
			
		// 訓練士
		case 73:
			trainer( game, g, touchEvents );
			break;
			
		// ダンジョンへの移動
		case 80:
			worldMove( game, g, touchEvents );
			break;
			
		// 場所移動
		case 90:
			placeMove( game, touchEvents );
			break;
			
		}
		
	}
	
	// オブジェクトを更新するためのメソッド
	public boolean update( Game game ) {
		
		// Only a default branch exists, so this always returns false whatever update_kind holds.
		switch ( update_kind ) {
		
		default:
			break;
			
		}
		
		return false;
		
	}
	
	
	
	// 以下、オブジェクトごとの挙動を記述するメソッド群
	
	// ベッド
	public void bed( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		// Steps: 0 offers leave (1) or sleep (2), 1 ends the interaction, 2 applies the rest once
		// and moves on, 3 shows the result, 4 ends.
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "寝る", null );
			setJumpPoint( 1, 2, 0 );	// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "ベッドがある。寝ると、8時間経過する代わりにHPを回復することができる。";
			
			normalView( g, choices, msg, Assets.bed, "ベッド" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			// Full HP for each of the three party slots is ten times that character's para[0],
			// e.g. para[0] 12 gives 120 HP.
			game.gd.party_HP[0] = game.gd.charas[0].para[0] * 10;
			game.gd.party_HP[1] = game.gd.charas[1].para[0] * 10;
			game.gd.party_HP[2] = game.gd.charas[2].para[0] * 10;
			
			// 144 / 3 is 48; at the six units per hour that trainer adds per training hour, this
			// is the eight hours named in the step 0 message.
			game.gd.charas[0].wait_turn += 144 / 3;
			
			MainScreen.in_bed = true;
			
			// Assigned directly, so step 2 runs its changes exactly once and first_time is not
			// raised.
			progress = 3;
			
			break;

		case 3:
			
			setChoices( "了解", null, null );
			setJumpPoint( 4, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "十分な睡眠をとることができ、HPが完全に回復した。";
			
			normalView( g, choices, msg, Assets.bed, "ベッド" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 4:
			
			finish( game );
			// ベッドから帰還
			
			break;
			
		}
		
	}
	
	// 作業台
	public void worktable( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		// Steps: 0 menu, 1 leave, 2 recipe list, 3 crafting, 4 success message, 5 not enough
		// materials, which returns to the list.
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "調合する", null );
			setJumpPoint( 1, 2, 0 );	// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "ここでは錬金術を用いて薬を調合することができます。";
			
			normalView( g, choices, msg, Assets.work_table, "作業台" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			msg = "生成したい薬を選択してください。";
			// List kind 3 is the fixed five-recipe list; a tapped recipe sets selected_item to
			// 6..10 and jumps to step 3, and stop returns to step 0.
			listView( game, g, 3, msg, Assets.work_table, "作業台" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					touchDetectToListView( game, g, event, 3, 3, 0 );
			
				}
			
			}
			
			break;
			
		case 3:
			
			// Each potion item N (6..10) is made from material item N-5, three materials per
			// potion; any other selected_item leaves progress at 3.
			switch ( selected_item ) {
			
			case 6:
				
				if( game.gd.charas[0].items[ 1 ] >= 3 ) {
				
					// All possible potions are made at once: with 7 of material 1, num becomes 2,
					// the material drops to 7 % 3 = 1 and item 6 gains 2.
					num = game.gd.charas[0].items[ 1 ] / 3;
					game.gd.charas[0].items[ 1 ] = game.gd.charas[0].items[ 1 ] % 3;
					game.gd.charas[0].items[ 6 ] += num;
					progress = 4;
				
				} else {
				
					progress = 5;
			
				}

				break;
				
			case 7:
				
				if( game.gd.charas[0].items[ 2 ] >= 3 ) {
				
					num = game.gd.charas[0].items[ 2 ] / 3;
					game.gd.charas[0].items[ 2 ] = game.gd.charas[0].items[ 2 ] % 3;
					game.gd.charas[0].items[ 7 ] += num;
					progress = 4;
				
				} else {
				
					progress = 5;
			
				}

				break;
				
			case 8:
				
				if( game.gd.charas[0].items[ 3 ] >= 3 ) {
				
					num = game.gd.charas[0].items[ 3 ] / 3;
					game.gd.charas[0].items[ 3 ] = game.gd.charas[0].items[ 3 ] % 3;
					game.gd.charas[0].items[ 8 ] += num;
					progress = 4;
				
				} else {
				
					progress = 5;
			
				}
			
				break;
				
			case 9:
				
				if( game.gd.charas[0].items[ 4 ] >= 3 ) {
				
					num = game.gd.charas[0].items[ 4 ] / 3;
					game.gd.charas[0].items[ 4 ] = game.gd.charas[0].items[ 4 ] % 3;
					game.gd.charas[0].items[ 9 ] += num;
					progress = 4;
				
				} else {
				
					progress = 5;
			
				}
				
				break;
				
			case 10:
				
				if( game.gd.charas[0].items[ 5 ] >= 3 ) {
				
					num = game.gd.charas[0].items[ 5 ] / 3;
					game.gd.charas[0].items[ 5 ] = game.gd.charas[0].items[ 5 ] % 3;
					game.gd.charas[0].items[ 10 ] += num;
					progress = 4;
				
				} else {
				
					progress = 5;
			
				}
				
				break;
			
			}
			
			break;
			
		case 4:
			
			setChoices( "了解", null, null );
			// The single confirm choice jumps to 0, back to the opening menu rather than the
			// recipe list.
			setJumpPoint( 0, 0, 0 );	// 使わないジャンプ先にはダミーで０を入れておく
								
			// num still holds the count set in step 3, so the message reports how many were
			// crafted.
			msg = MainScreen.item_preset[ selected_item ].name + num + "個の生成に成功しました。";
			
			normalView( g, choices, msg, Assets.work_table, "作業台" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 5:
			
			setChoices( "了解", null, null );
			// Jump 2 sends the player back to the recipe list to choose again.
			setJumpPoint( 2, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "薬を生成するための素材が足りません。";
			
			normalView( g, choices, msg, Assets.work_table, "作業台" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		}
		
	}
	
	// 鑑定士
	public void research( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		// Steps: 0 menu, 1 leave, 2 checks for item 39, 3 confirms, 4 converts, 5 reports having
		// none; the conversion runs only after the player confirms step 3.
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "鑑定する", null );
			setJumpPoint( 1, 2, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "ここでは出土品を鑑定することができます。";
			
			normalView( g, choices, msg, Assets.staff, "鑑定士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			// changeProgress is used here, so leaving step 2 raises first_time even though no
			// number view follows.
			if( game.gd.charas[0].items[ 39 ] > 0 ) {
				
				changeProgress( 3 );
				
			} else {
				
				changeProgress( 5 );
				
			}
			
			break;
			
		case 3:
			
			setChoices( "了解", null, null );
			setJumpPoint( 4, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "全ての出土品の鑑定を終了しました。鑑定品はアイテム欄のその他の項目に追加されます。";
			
			normalView( g, choices, msg, Assets.staff, "鑑定士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 4:
			
			// Each held item 39 becomes one random item from 40 to 43, since nextInt(4) yields
			// 0..3; each stack is capped at 99, so items beyond the cap are lost.
			for( i = 0; i < game.gd.charas[0].items[ 39 ]; i++ ) {
				
				temp = r.nextInt( 4 ) + 40;
				game.gd.charas[0].items[ temp ]++;
				if( game.gd.charas[0].items[ temp ] > 99 ) {
					game.gd.charas[0].items[ temp ] = 99;
				}
				
			}
			// All of item 39 is consumed regardless of how many results were capped.
			game.gd.charas[0].items[ 39 ] = 0;
			
			finish( game );
			
			break;
			
		case 5:
			
			setChoices( "了解", null, null );
			setJumpPoint( 0, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "出土品を持っていません。";
			
			normalView( g, choices, msg, Assets.staff, "鑑定士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		}
		
	}
	
	// スタッフ
	public void staff( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "売る", null );
			// Selling starts at step 7, so this handler has no steps 2 to 6.
			setJumpPoint( 1, 7, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "いらっしゃいませ。ここではアイテムの買い取りを受け付けております。";
			
			normalView( g, choices, msg, Assets.staff, "職員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 7:
			
			msg = "どれを売りますか？";
			// List kind 1 shows every item the lead character holds with its count and half price;
			// tapping one sets selected_item to that item's index and jumps to step 8.
			listView( game, g, 1, msg, Assets.staff, "職員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					touchDetectToListView( game, g, event, 1, 8, 0 );
			
				}
			
			}
			
			break;
			
		case 8:
			
			setChoices( "やめる", "売る", null );
			setJumpPoint( 7, 9, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			// Describes the selected item by its preset effect code; an effect outside 0..9 leaves
			// msg as whatever the previous step set.
			switch ( MainScreen.item_preset[ selected_item ].effect ) {
			
			case 0:
				msg = "売却することで金銭を得られる。";
				break;
				
			case 1:
				msg = "使用することでAPを" + MainScreen.item_preset[ selected_item ].value[0] + "回復する。";
				break;
				
			case 2:
				msg = "使用することで体力が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 3:
				msg = "使用することで攻撃が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 4:
				msg = "使用することで守備が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 5:
				msg = "体力訓練において、体力の上昇値が２倍になる";
				break;
				
			case 6:
				msg = "攻撃訓練において、攻撃の上昇値が２倍になる";
				break;
				
			case 7:
				msg = "守備訓練において、守備の上昇値が２倍になる";
				break;
				
			case 8:
				msg = "使用することで" + MainScreen.skill_preset[ MainScreen.item_preset[ selected_item ].value[0] ].name + "を習得する。";
				break;
				
			case 9:
				msg = "錬金術の素材として使用できる。";
				break;
				
			}
			
			// The title line shows the buy-back price, half the preset price with integer
			// division, so a 75G item sells for 37G.
			normalView( g, choices, msg, Assets.staff, MainScreen.item_preset[ selected_item ].name + " " + MainScreen.item_preset[ selected_item ].price / 2 + "G" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 9:
			
			msg = "いくつ売りますか？";
			numberView( g, msg, Assets.staff, "職員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					// The chosen count is capped at the number held, so a sale can never take the
					// stack below zero; decide goes to step 10 and back returns to step 8.
					touchDetectToNumberView( g, event, 10, 8, game.gd.charas[0].items[ selected_item ] );
			
				}
			
			}
			
			break;
			
		case 10:
			
			setChoices( "了解", null, null );
			setJumpPoint( 11, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			// The total is computed as (price / 2) * num, the same expression step 11 credits, so
			// the shown and paid amounts match: 3 of a 100G item gives 150G.
			msg = MainScreen.item_preset[ selected_item ].name + num + "個の売却ありがとうございます。" + ( MainScreen.item_preset[ selected_item ].price / 2 ) * num + "G" + "お受け取り下さい。";
			
			normalView( g, choices, msg, Assets.staff, "職員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 11:
			
			// The stock and gold change only after the player confirms the thank-you message, then
			// changeProgress(0) returns to the opening menu.
			game.gd.charas[0].items[ selected_item ] -= num;
			game.gd.charas[0].gold += ( MainScreen.item_preset[ selected_item ].price / 2 ) * num;
			
			changeProgress( 0 );
			
			break;
			
		}
		
	}
	
	// 店員
	public void clerk( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "買う", null );
			setJumpPoint( 1, 2, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "いらっしゃいませ。ここでは様々なアイテムを取り揃えております。";
			
			normalView( g, choices, msg, Assets.marchant, "店員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			msg = "どれにいたしましょうか？";
			listView( game, g, 0, msg, Assets.marchant, "店員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					// List kind 0 lists the item ids stored in this object's value array; a tap
					// stores that id in selected_item and jumps to step 3.
					touchDetectToListView( game, g, event, 0, 3, 0 );
			
				}
			
			}
			
			break;
			
		case 3:
			
			setChoices( "やめる", "買う", null );
			setJumpPoint( 2, 4, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			switch ( MainScreen.item_preset[ selected_item ].effect ) {
			
			case 0:
				msg = "売却することで金銭を得られる。";
				break;
				
			case 1:
				msg = "使用することでHPを" + MainScreen.item_preset[ selected_item ].value[0] + "回復する。";
				break;
				
			case 2:
				msg = "使用することで体力が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 3:
				msg = "使用することで攻撃が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 4:
				msg = "使用することで守備が" + MainScreen.item_preset[ selected_item ].value[0] + "上昇する。";
				break;
				
			case 5:
				msg = "体力訓練において、体力の上昇値が２倍になる";
				break;
				
			case 6:
				msg = "攻撃訓練において、攻撃の上昇値が２倍になる";
				break;
				
			case 7:
				msg = "守備訓練において、守備の上昇値が２倍になる";
				break;
				
			case 8:
				msg = "使用することで" + MainScreen.skill_preset[ MainScreen.item_preset[ selected_item ].value[0] ].name + "を習得する。";
				break;
				
			case 9:
				msg = "錬金の素材として使用できる。";
				break;
				
			}
		
			// The title shows the full preset price, which is also what step 5 charges per item.
			normalView( g, choices, msg, Assets.marchant, MainScreen.item_preset[ selected_item ].name + " " + MainScreen.item_preset[ selected_item ].price + "G" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 4:
			
			msg = "いくつお求めになりますか？";
			numberView( g, msg, Assets.marchant, "店員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					// Quantity ranges 1..99; decide goes to step 5 for the gold check and back
					// returns to the item detail at step 3.
					touchDetectToNumberView( g, event, 5, 3, 99 );
			
				}
			
			}
			
			break;
			
		case 5:
			
			// Buying goes ahead only if gold covers num * price: 500G for 5 items at 120G needs
			// 600G, so it goes to step 7 instead.
			if( game.gd.charas[0].gold - num * MainScreen.item_preset[ selected_item ].price >= 0 ) {
				
				game.gd.charas[0].gold -= num * MainScreen.item_preset[ selected_item ].price;
				game.gd.charas[0].items[ selected_item ] += num;
				// The stack is clamped to 99 after the purchase is added.
				if( game.gd.charas[0].items[ selected_item ] > 99 ) {
					game.gd.charas[0].items[ selected_item ] = 99;
				}
				
				progress = 6;
				
			} else {
				
				progress = 7;
				
			}
			
			break;
			
		case 6:
			
			setChoices( "了解", null, null );
			setJumpPoint( 0, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = MainScreen.item_preset[ selected_item ].name + num + "個の購入ありがとうございます。";
			
			normalView( g, choices, msg, Assets.marchant, "店員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
		
		case 7:
			
			setChoices( "了解", null, null );
			setJumpPoint( 0, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "お金が足りないようですよ。";
			
			normalView( g, choices, msg, Assets.marchant, "店員" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		}
		
	}
	
	// 訓練士
	public void trainer( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		switch ( progress ) {
		
		case 0:
			
			setChoices( "立ち去る", "訓練を受ける", null );
			setJumpPoint( 1, 2, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "ここでは1時間5Gで体力、攻撃、守備の各訓練を受けることができます。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			msg = "訓練時間を決定してください。";
			numberView( g, msg, Assets.trainer, "訓練士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					// Training hours range 1..12; decide goes to step 3 and back returns to the
					// opening menu.
					touchDetectToNumberView( g, event, 3, 0, 12 );
			
				}
			
			}
			
			break;
			
		case 3:
			
			// With every choice null, normalView draws no choice line and msg still holds the
			// previous step's text for this single pass.
			setChoices( null, null, null );
			setJumpPoint( 0, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			
			// Charges 5G per hour before the member is chosen: 4 hours cost 20G; with too little
			// gold step 5 leads back to the menu without charging.
			if( game.gd.charas[0].gold - num * 5 >= 0 ) {
				
				game.gd.charas[0].gold -= num * 5;
				progress = 4;
				
			} else {
				
				progress = 5;
				
			}
			
			break;
			
		case 4:
			
			// Recomputes the same num * 5 amount that step 3 charged, since num has not changed
			// since then.
			msg = "確かに" + ( num * 5 ) + "G受け取りました。それでは訓練を受けるメンバーを選択してください。";
			selectMemberView( game, g, msg, Assets.trainer, "訓練士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					// A tapped party member is stored in selected_chara and leads to step 6, where
					// the training type picks step 7, 8 or 9.
					touchDetectToSelectMemberView( game, g, event, 6 );
			
				}
			
			}
			
			break;
			
		case 5:
			
			setChoices( "了解", null, null );
			setJumpPoint( 0, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "お金が足りないようですよ。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 6:
			
			// Each of these three steps draws once, applies its gain, then sets progress directly
			// to the matching result step 10, 11 or 12.
			setChoices( "体力訓練", "攻撃訓練", "守備訓練" );
			setJumpPoint( 7, 8, 9 );
								
			msg = "次に、訓練内容を選択してください。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 7:
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			
			// Time is added from the hours before any doubling, six units per hour, always on the
			// lead character charas[0].
			game.gd.charas[0].wait_turn += num * 6;
			if( game.gd.charas[0].items[15] > 0 ) {
				num *= 2;
			}
			
			// Holding item 15 and matching evolutionType 1 each double the gain: 4 hours with both
			// give 4 * 2 * 2 = 16 points.
			if( game.gd.charas[ selected_chara ].evolutionType == 1 ) {
				num *= 2;
			}
			
			// The stat is capped at 99, but num keeps the uncapped gain, and that value appears in
			// the result message.
			game.gd.charas[ selected_chara ].para[0] += num;
			if( game.gd.charas[ selected_chara ].para[0] > 99 ) {
				game.gd.charas[ selected_chara ].para[0] = 99;
			}
			
			// Assigned directly so this step's changes apply only once; the result step's confirm
			// jumps to 1, which ends the interaction.
			progress = 10;
		
			break;
			
		case 8:
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			
			game.gd.charas[0].wait_turn += num * 6;
			if( game.gd.charas[0].items[16] > 0 ) {
				num *= 2;
			}
			
			if( game.gd.charas[ selected_chara ].evolutionType == 2 ) {
				num *= 2;
			}
			
			game.gd.charas[ selected_chara ].para[1] += num;
			if( game.gd.charas[ selected_chara ].para[1] > 99 ) {
				game.gd.charas[ selected_chara ].para[1] = 99;
			}
			
			progress = 11;
		
			break;
			
		case 9:
			
			normalView( g, choices, msg, Assets.trainer, "訓練士" );
			
			game.gd.charas[0].wait_turn += num * 6;
			if( game.gd.charas[0].items[17] > 0 ) {
				num *= 2;
			}
			
			if( game.gd.charas[ selected_chara ].evolutionType == 3 ) {
				num *= 2;
			}
			
			game.gd.charas[ selected_chara ].para[2] += num;
			if( game.gd.charas[ selected_chara ].para[2] > 99 ) {
				game.gd.charas[ selected_chara ].para[2] = 99;
			}
			
			progress = 12;
		
			break;
			
		case 10:
			
			setChoices( "了解", null, null );
			setJumpPoint( 1, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			// num here is the doubled gain computed in step 7, not the hours trained.
			msg = game.gd.charas[ selected_chara ].name + "は体力訓練を受けた。体力が" + num + "上昇した。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練結果" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
		
		case 11:
			
			setChoices( "了解", null, null );
			setJumpPoint( 1, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = game.gd.charas[ selected_chara ].name + "は攻撃訓練を受けた。攻撃が" + num + "上昇した。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練結果" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
		
		case 12:
			
			setChoices( "了解", null, null );
			setJumpPoint( 1, 0, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = game.gd.charas[ selected_chara ].name + "は守備訓練を受けた。守備が" + num + "上昇した。";
			
			normalView( g, choices, msg, Assets.trainer, "訓練結果" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
		
		}
		
	}
	
	// ダンジョンへの移動
	public void worldMove( Game game, Graphics g, List< Input.TouchEvent > touchEvents ) {
		
		switch ( progress ) {
		
		case 0:
			
			setChoices( "やめる", "移動する", null );
			setJumpPoint( 1, 2, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
								
			msg = "ダンジョンに移動することができます。";
			
			normalView( g, choices, msg, Assets.leave_town, "場所移動" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 1:
			
			finish( game );
			
			break;
			
		case 2:
			
			msg = "移動先のダンジョンを選択してください。";
			// List kind 2 shows every non-null dungeon with its level; a tap stores its array
			// index in selected_dungeon and jumps to step 3.
			listView( game, g, 2, msg, Assets.leave_town, "ダンジョンへの移動" );
			for( i = 0; i < touchEvents.size(); i++ ) {
				
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
				
					touchDetectToListView( game, g, event, 2, 3, 0 );
			
				}
			
			}
			
			break;
			
		case 3:
			
			setChoices( "やめる", "移動する", null );
			setJumpPoint( 2, 4, 0 );		// 使わないジャンプ先にはダミーで０を入れておく
							
			// selected_dungeon is the raw index into dungeons set by the list tap.
			msg = game.gd.dungeons[ selected_dungeon ].name + "へ移動します。移動には1日かかります。";
			
			normalView( g, choices, msg, Assets.leave_town, "ダンジョンへの移動" );
			for( i = 0; i < touchEvents.size(); i++ ) {
								
				event = touchEvents.get( i );
				if( event.type == Input.TouchEvent.TOUCH_UP ) {
							
					touchDetectToNormalView( g, event, choices, jump_point );
							
				}
						
			}
			
			break;
			
		case 4:
			
			// Records the destination and sets wait_turn to 24 * 6 = 144, the same one-day span
			// the message states at six units per hour.
			game.gd.charas[0].dungeon = selected_dungeon;
			game.gd.charas[0].is_place = false;
			game.gd.charas[0].wait_turn = 24 * 6;
			
			// Ends in game mode 10 instead of the default mode 3 used by the other handlers.
			finish( game, 10 );
			
			break;
			
		}
		
	}
	
	// 場所移動
	public void placeMove( Game game, List< Input.TouchEvent > touchEvents ) {
		
		// Runs on the first call with no confirmation: moves the lead character to the place
		// stored in value[0], sets wait_turn to 1 and ends.
		game.gd.charas[0].place = value[0];
		game.gd.charas[0].wait_turn = 1;
		finish( game );
		
	}
	
	// 場所移動の移動先セッティングのためのメソッド
	public void placeMoveSetting( String name, int place ) {
		
		// Turns this object into a place link: kind 90 routes start to placeMove, which reads the
		// destination from value[0].
		this.name = name;
		value[0] = place;
		
		this.kind = 90;
		
	}
	
	// オブジェクトの動作を終了するためのメソッド
	public void finish( Game game ) {
		
		// Resetting the shared progress to 0 means the next object started begins at its opening
		// step.
		progress = 0;
		MainScreen.changeGameMode( 3 );
		
	}
	
	// オブジェクトの動作を指定したモードへの移行で終了するためのメソッド
	public void finish( Game game, int mode ) {
		
		// Same as finish(game) but lets the caller choose the mode; worldMove passes 10.
		progress = 0;
		MainScreen.changeGameMode( mode );
		
	}
		
	// オブジェクト進行段階を変化させるためのメソッド
	public void changeProgress( int progress ) {
		
		// Only a real change raises first_time, so jumping to the current step keeps num and other
		// first-entry state.
		if( this.progress != progress ) {
			
			this.progress = progress;
			first_time = true;
		}
							
	}
	
	// 選択肢の数を設定するためのメソッド
	public void setChoices( String choices_0, String choices_1, String choices_2 ) {
		
		// Only the labels are stored; touch detection counts the non-null entries, so shown
		// choices are expected to fill the slots from index 0.
		choices[ 0 ] = choices_0;
		choices[ 1 ] = choices_1;
		choices[ 2 ] = choices_2;
		
	}
	
	// 選択肢のジャンプ先を設定するためのメソッド
	public void setJumpPoint( int jump_point_0, int jump_point_1, int jump_point_2 ) {
		
		// Index k is where the k-th choice jumps; an unused slot is never read because only
		// non-null choices are hit-tested.
		jump_point[ 0 ] = jump_point_0;
		jump_point[ 1 ] = jump_point_1;
		jump_point[ 2 ] = jump_point_2;
		
	}
		
	// 通常のオブジェクト画面表示のためのメソッド
	public void normalView( Graphics g, String[] choices, String msg, Pixmap pic, String name ) {
	
		// The background and portrait are centred horizontally around x 160, which takes the
		// screen as 320 wide, and the portrait is drawn at alpha 128.
		g.drawPixmap( Assets.object_back, 160 - pic.getWidth() / 2, 91 );
		g.drawClearPixmap( pic, 160 - pic.getWidth() / 2, 91, 128 );				// クリア値は透明度

		g.drawText( name, MainScreen.calcTextCenter( g, name, 12 ), 226, Color.WHITE, 12 );
				
		// Joins the non-null choices with eight spaces into one line; touchDetectToNormalView
		// rebuilds this same string to find each choice's hit box.
		choices_num = 0;
		temp_str = "";
		for( temp = 0; temp < choices.length; temp++ ) {
			
			if( choices[ temp ] != null ) {
				
				if( choices_num == 0 ) {
					temp_str += choices[ temp ];
				} else {
					temp_str += "        " + choices[ temp ];
				}
				choices_num++;
				
			}
			
		}
		
		temp = msg.length() / 25;
		for( temp2 = 0; temp2 <= temp; temp2++ ) {
			if( temp2 == temp ) {						// 最後の行
				g.drawText( msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			} else {
				g.drawText( msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			}
		
		}
		
		// 全選択肢を表示する
		
		g.drawText( temp_str, MainScreen.calcTextCenter( g, temp_str, 12 ), 367, Color.WHITE, 12 );
		
		
	}
	
	// 通常時のオブジェクト画面におけるタッチ判定のためのメソッド
	public void touchDetectToNormalView( Graphics g, Input.TouchEvent event, String[] choices, int[] jump_point ) {
		
		// Recounts the non-null choices rather than relying on normalView's count, so it works
		// even if the view was not drawn first.
		choices_num = 0;
		for( temp = 0; temp < choices.length; temp++ ) {
			
			if( choices[ temp ] != null ) {
				
				choices_num++;
				
			}
			
		}
		
		// 選択肢の数によって判定位置を変える

		switch ( choices_num ) {
		
		case 1:
			
			// Every choice hit box spans y 359 to 377 around the text drawn at y 367, and its
			// width is the label measured with g.paint_text.
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, choices[ 0 ], 12 ), 359, (int) g.paint_text.measureText( choices[ 0 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 0 ] );
			}
		
			break;
			
		case 2:
			
			// The left choice starts where the joined line starts, treating calcTextCenter's
			// result as the left edge of that centred line.
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, choices[ 0 ] + "        " + choices[ 1 ], 12 ), 359, (int) g.paint_text.measureText( choices[ 0 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 0 ] );
			}
			
			// The right choice is mirrored: 320 minus the line's left edge gives its right edge,
			// and subtracting the label width gives the box start.
			if( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, choices[ 0 ] + "        " + choices[ 1 ], 12 ) - ( (int) g.paint_text.measureText( choices[ 1 ] ) ), 359, (int) g.paint_text.measureText( choices[ 1 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 1 ] );
			}
		
			break;
			
		case 3:
			
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, choices[ 0 ] + "        " + choices[ 1 ] + "        " + choices[ 2 ], 12 ), 359, (int) g.paint_text.measureText( choices[ 0 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 0 ] );
			}
			
			// With three choices the middle label sits at the centre, so its box is centred on x
			// 160.
			if( MainScreen.inBounds( event, ( 160 - ( (int) g.paint_text.measureText( choices[ 1 ] ) / 2 ) ), 359, (int) g.paint_text.measureText( choices[ 1 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 1 ] );
			}
			
			if( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, choices[ 0 ] + "        " + choices[ 1 ] + "        " + choices[ 2 ], 12 ) - ( (int) g.paint_text.measureText( choices[ 2 ] ) ), 359, (int) g.paint_text.measureText( choices[ 2 ] ), 18 ) == true ) {
				changeProgress( jump_point[ 2 ] );
			}			
			
			break;
		
		}
		
		
	
	}

	// リスト・画面を表示するためのメソッド
	public void listView( Game game, Graphics g, int kind, String msg, Pixmap pic, String name ) {
		
		// Same layout as normalView but raised 21 px, with rows of up to five entries below and
		// the message from y 230.
		g.drawPixmap( Assets.object_back, 160 - pic.getWidth() / 2, 70 );
		g.drawClearPixmap( pic, 160 - pic.getWidth() / 2, 70, 128 );				// クリア値は透明度
		
		g.drawText( name, MainScreen.calcTextCenter( g, name, 12 ), 205, Color.WHITE, 12 );
		
		// kindによってリストの作り方を変える
		switch ( kind ) {
		
		// アイテム抽出型１
		case 0:
			
			// temp counts listed entries across all pages; only entries with index page*5 to
			// page*5+4 are drawn, in rows 31 px apart from y 261.
			temp = 0;
			for( temp2 = 0; temp2 < value.length; temp2++ ) {
				
				// Zero or negative entries in value are skipped, so a shop lists only its positive
				// item ids.
				if( value[ temp2 ] > 0 ) {
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						temp_str = MainScreen.item_preset[ value[ temp2 ] ].name + " " + MainScreen.item_preset[ value[ temp2 ] ].price + "G";
						
						// Icon plus an 8 px gap plus the text are centred together on x 160, with
						// the icon drawn 9 px above the text row.
						g.drawPixmap( Assets.returnIconPhoto( MainScreen.item_preset[ value[ temp2 ] ].kind ), 160 - ( Assets.returnIconPhoto( MainScreen.item_preset[ value[ temp2 ] ].kind ).getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2, ( temp % 5 ) * 31 + 261 - 9 );
						g.drawText( temp_str, 160 - ( Assets.returnIconPhoto( MainScreen.item_preset[ value[ temp2 ] ].kind ).getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2 + Assets.returnIconPhoto( MainScreen.item_preset[ value[ temp2 ] ].kind ).getWidth() + 8, ( temp % 5 ) * 31 + 261, Color.WHITE, 12 );

					}
					
					temp++;
					
				}
				
			}
			
			break;
			
		// アイテム抽出型２
		case 1:
			
			temp = 0;
			// Walks the lead character's whole items array, so list positions follow item index
			// order and skip anything with a zero count.
			for( temp2 = 0; temp2 < game.gd.charas[0].items.length; temp2++ ) {
				
				if( game.gd.charas[0].items[ temp2 ] > 0 ) {
			
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						// The bracketed number is the count held, and the price shown is half the
						// preset price, matching what staff pays.
						temp_str = MainScreen.item_preset[ temp2 ].name + " (" + game.gd.charas[0].items[ temp2 ] + ")   " + (MainScreen.item_preset[ temp2 ].price / 2) + "G";
						g.drawPixmap( Assets.returnIconPhoto( MainScreen.item_preset[ temp2 ].kind ), 160 - ( Assets.returnIconPhoto( MainScreen.item_preset[ temp2 ].kind ).getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2, ( temp % 5 ) * 31 + 261 - 9 );
						g.drawText( temp_str, 160 - ( Assets.returnIconPhoto( MainScreen.item_preset[ temp2 ].kind ).getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2 + Assets.returnIconPhoto( MainScreen.item_preset[ temp2 ].kind ).getWidth() + 8, ( temp % 5 ) * 31 + 261, Color.WHITE, 12 );
					
					}
					
					temp++;
					
				}
				
			}
			
			break;
			
		case 2:
			
			temp = 0;
			// Null slots in dungeons are skipped, but selected_dungeon keeps the raw array index.
			for( temp2 = 0; temp2 < game.gd.dungeons.length; temp2++ ) {
			
				if( game.gd.dungeons[ temp2 ] != null ) {
				
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						temp_str = game.gd.dungeons[ temp2 ].name + " Lv" + game.gd.dungeons[ temp2 ].level;
						g.drawPixmap( Assets.dungeon_icon, 160 - ( Assets.dungeon_icon.getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2, ( temp % 5 ) * 31 + 261 - 9 );
						g.drawText( temp_str, 160 - ( Assets.dungeon_icon.getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2 + Assets.dungeon_icon.getWidth() + 8, ( temp % 5 ) * 31 + 261, Color.WHITE, 12 );
					
					}
					
					temp++;
					
				}
			
			}
			
			break;
			
		case 3:
			
			// The five recipes for items 6..10 are fixed, always on one page, and temp is not
			// updated here.
			for( temp2 = 0; temp2 < 5; temp2++ ) {
				
				switch ( temp2 ) {
						
				case 0:
					temp_str = MainScreen.item_preset[ 6 ].name + "   素材:薬草３個";
					break;
						
				case 1:
					temp_str = MainScreen.item_preset[ 7 ].name + "   素材:毒草３個";
					break;
						
				case 2:
					temp_str = MainScreen.item_preset[ 8 ].name + "   素材:赤い花３個";
					break;
						
				case 3:
					temp_str = MainScreen.item_preset[ 9 ].name + "   素材:白い花３個";
					break;
						
				case 4:
					temp_str = MainScreen.item_preset[ 10 ].name + "   素材:黄色い花３個";
					break;
				
				}
				
				g.drawPixmap( Assets.drag_icon, 160 - ( Assets.drag_icon.getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2, temp2 * 31 + 261 - 9 );
				g.drawText( temp_str, 160 - ( Assets.drag_icon.getWidth() + MainScreen.getTextWidth( g, temp_str, 12 ) + 8 ) / 2 + Assets.drag_icon.getWidth() + 8, temp2 * 31 + 261, Color.WHITE, 12 );
				
			}
			
			break;
		}
		
		// element_num keeps the entry count before temp is reused for message wrapping below.
		element_num = temp;
		
		// A next-page button appears only when an entry exists past this page: with 6 entries page
		// 0 has 5 >= 5, but with exactly 5 entries 4 >= 5 fails.
		if( element_num - 1 >= ( page + 1 ) * 5 ) {
			
			if( page > 0 ) {
				g.drawText( "前のページへ        やめる        次のページへ", MainScreen.calcTextCenter( g, "前のページへ        やめる        次のページへ", 12 ), 417, Color.WHITE, 12 );
			} else {
				g.drawText( "やめる        次のページへ", MainScreen.calcTextCenter( g, "やめる        次のページへ", 12 ), 417, Color.WHITE, 12 );
			}
			
		} else {
			
			if( page > 0 ) {
				g.drawText( "やめる        前のページへ", MainScreen.calcTextCenter( g, "やめる        前のページへ", 12 ), 417, Color.WHITE, 12 );
			} else {
				g.drawText( "やめる", MainScreen.calcTextCenter( g, "やめる", 12 ), 417, Color.WHITE, 12 );
			}
			
		}
		
		// Same 25-character wrap as normalView, starting at y 230 above the list rows.
		temp = msg.length() / 25;
		for( temp2 = 0; temp2 <= temp; temp2++ ) {
			if( temp2 == temp ) {						// 最後の行
				g.drawText( msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), 12 ), temp2 * 24 + 230, Color.WHITE, 12 );
			} else {
				g.drawText( msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), 12 ), temp2 * 24 + 230, Color.WHITE, 12 );
			}
		
		}
		
	}

	// 各リストを操作するためのタッチ判定を行うメソッド
	public void touchDetectToListView( Game game, Graphics g, Input.TouchEvent event, int kind, int jump_point, int back_jump_point ) {
		
		// kindによって判定方法も変える
		
		switch ( kind ) {
		
		// Rebuilds exactly the entries listView drew for the current page so each hit box lines up
		// with its text row.
		case 0:
			temp = 0;
			for( temp2 = 0; temp2 < value.length; temp2++ ) {
				
				if( value[ temp2 ] > 0 ) {
				
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						temp_str = MainScreen.item_preset[ value[ temp2 ] ].name + " " + MainScreen.item_preset[ value[ temp2 ] ].price + "G";
				
						// A row's box spans y from its text row minus 8, 18 px high, and its width
						// is that of the text alone.
						if (MainScreen.inBounds( event, MainScreen.calcTextCenter( g, temp_str, 12 ), ( temp % 5 ) * 31 + 261 - 5 - 3, MainScreen.getTextWidth( g, temp_str, 12 ), 18) == true) {
							selected_item = value[ temp2 ]; 
							changeProgress( jump_point );
						}

					}
					
					temp++;
					
				}
			
			}
			
			break;
			
		case 1:
			
			// selected_item becomes the item index itself, so the following steps read item_preset
			// and the held count from it directly.
			temp = 0;
			for( temp2 = 0; temp2 < game.gd.charas[0].items.length; temp2++ ) {
			
				if( game.gd.charas[0].items[ temp2 ] > 0 ) {
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						temp_str = MainScreen.item_preset[ temp2 ].name + " (" + game.gd.charas[0].items[ temp2 ] + ")   " + (MainScreen.item_preset[ temp2 ].price / 2) + "G";
				
						if (MainScreen.inBounds( event, MainScreen.calcTextCenter( g, temp_str, 12 ), ( temp % 5 ) * 31 + 261 - 5 - 3, MainScreen.getTextWidth( g, temp_str, 12 ), 18) == true) {
							selected_item = temp2; 
							changeProgress( jump_point );
						}
					
					}
					
					temp++;
					
				}

			}
			
			break;
			
		case 2:
			
			temp = 0;
			for( temp2 = 0; temp2 < game.gd.dungeons.length; temp2++ ) {
				
				if( game.gd.dungeons[ temp2 ] != null ) {
					if( page * 5 <= temp && temp < ( page + 1 ) * 5 ) {

						temp_str = game.gd.dungeons[ temp2 ].name + " Lv" + game.gd.dungeons[ temp2 ].level;
				
						if (MainScreen.inBounds( event, MainScreen.calcTextCenter( g, temp_str, 12 ), ( temp % 5 ) * 31 + 261 - 5 - 3, MainScreen.getTextWidth( g, temp_str, 12 ), 18) == true) {
							// Stores the array index, which includes skipped null slots, so step 3
							// indexes dungeons correctly.
							selected_dungeon = temp2; 
							changeProgress( jump_point );
						}
					
					}
					
					temp++;
					
				}
			
			}
			
			break;
			
		case 3:
			
			// Recipe rows are fixed to five, so the row index maps straight to items 6..10.
			for( temp2 = 0; temp2 < 5; temp2++ ) {
				
				switch ( temp2 ) {
						
				case 0:
					temp_str = MainScreen.item_preset[ 6 ].name + "   素材:薬草３個";
					break;
						
				case 1:
					temp_str = MainScreen.item_preset[ 7 ].name + "   素材:毒草３個";
					break;
						
				case 2:
					temp_str = MainScreen.item_preset[ 8 ].name + "   素材:赤い花３個";
					break;
						
				case 3:
					temp_str = MainScreen.item_preset[ 9 ].name + "   素材:白い花３個";
					break;
						
				case 4:
					temp_str = MainScreen.item_preset[ 10 ].name + "   素材:黄色い花３個";
					break;
				
				}
				
				// Uses the same row geometry as the other list kinds, starting at y 261 for the
				// first recipe.
				if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, temp_str, 12 ), temp2 * 31 + 261 - 5 - 3, MainScreen.getTextWidth( g, temp_str, 12 ), 18 ) == true ) {
					
					switch ( temp2 ) {
							
					case 0:
						selected_item = 6;
						break;
						
					case 1:
						selected_item = 7;
						break;
						
					case 2:
						selected_item = 8;
						break;
						
					case 3:
						selected_item = 9;
						break;
						
					case 4:
						selected_item = 10;
						break;
						
					}
	
					changeProgress( jump_point );
					
				}
				
			}
			
			break;
			
		}
		
		// Recomputed from this method's own count so the page buttons are hit-tested against the
		// same layout listView chose.
		element_num = temp;
		
		// Each branch hit-tests exactly the buttons listView drew for the same element_num and
		// page.
		if( element_num - 1 >= ( page + 1 ) *5 ) {
			
			if( page > 0 ) {
				
				// Page buttons change page directly without changeProgress, so the step and
				// first_time stay the same while paging.
				if ( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, "前のページへ        やめる        次のページへ", 12 ), 409, MainScreen.getTextWidth( g, "前のページへ", 12 ), 18 ) == true ) {
					page--;
				}
			
				if ( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, "前のページへ        やめる        次のページへ", 12 ) - MainScreen.getTextWidth( g, "次のページへ", 12 ), 409, MainScreen.getTextWidth( g, "次のページへ", 12 ), 18 ) == true ) {
					page++;
				}
				
				// In the three-button row, stop is the middle label, centred on x 160.
				if ( MainScreen.inBounds( event, 160 - ( MainScreen.getTextWidth( g, "やめる", 12 ) / 2 ), 409, MainScreen.getTextWidth( g, "やめる", 12 ), 18 ) == true ) {
					changeProgress( back_jump_point );
				}

			} else {
				
				if ( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, "やめる        次のページへ", 12 ), 409, MainScreen.getTextWidth( g, "やめる", 12 ), 18 ) == true ) {
					changeProgress( back_jump_point );
				}

				if ( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, "やめる        次のページへ", 12 ) - MainScreen.getTextWidth( g, "次のページへ", 12 ), 409, MainScreen.getTextWidth( g, "次のページへ", 12 ), 18 ) == true ) {
					page++;
				}
				
			}
			
		} else {
			
			if( page > 0 ) {
				
				if ( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, "やめる        前のページへ", 12 ), 409, MainScreen.getTextWidth( g, "やめる", 12 ), 18 ) == true ) {
					changeProgress( back_jump_point );
				}
				
				if ( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, "やめる        前のページへ", 12 ) - MainScreen.getTextWidth( g, "前のページへ", 12 ), 409, MainScreen.getTextWidth( g, "前のページへ", 12 ), 18 ) == true ) {
					page--;
				}
				
			} else {
				
				// With a single page only stop is shown, returning to back_jump_point.
				if ( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, "やめる", 12 ), 409, MainScreen.getTextWidth( g, "やめる", 12 ), 18 ) == true ) {
					
					changeProgress( back_jump_point );
					
				}
				
			}
			
		}
		
	
	}
	
	// 数字の選択画面のための描画メソッド
	public void numberView( Graphics g, String msg, Pixmap pic, String name ) {
		
		// 初回入室時のみ変数の初期化をするための処理
		if( first_time ) {
			
			// Consumes the first-entry flag so num starts at 1 only when the step is entered
			// through changeProgress and keeps later changes.
			first_time = false;
			num = 1;
			
		}
		
		// Uses the same portrait, title and message layout as normalView, adding a counter row and
		// back and decide buttons.
		g.drawPixmap( Assets.object_back, 160 - pic.getWidth() / 2, 91 );
		g.drawClearPixmap( pic, 160 - pic.getWidth() / 2, 91, 128 );				// クリア値は透明度

		g.drawText( name, MainScreen.calcTextCenter( g, name, 12 ), 226, Color.WHITE, 12 );

		temp = msg.length() / 25;
		for( temp2 = 0; temp2 <= temp; temp2++ ) {
			if( temp2 == temp ) {						// 最後の行
				g.drawText( msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			} else {
				g.drawText( msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			}
		
		}
		
		// 左右に移動ボタン
		g.drawPixmap( Assets.backward_icon, 90, 295 );
		// The current count is centred between the backward icon at x 90 and the forward icon
		// ending at x 230.
		g.drawText( Integer.toString( num ), MainScreen.calcTextCenter( g, Integer.toString( num ), 12 ), 302, Color.WHITE, 12 );
		g.drawPixmap( Assets.forward_icon, 230 - Assets.forward_icon.getWidth(), 295 );
		
		// 戻る ~ 決定
		g.drawText( "戻る        決定", MainScreen.calcTextCenter( g, "戻る        決定", 12 ), 367, Color.WHITE, 12 );
		
	}
	
	// 数値の選択画面におけるタッチ判定のためのメソッド
	public void touchDetectToNumberView( Graphics g, Input.TouchEvent event, int jump_point, int back_jump_point, int limit ) {
		
		// Decrease and increase boxes are each 5 px larger on every side than their icons; num
		// never drops below 1.
		if( MainScreen.inBounds( event, 85, 290, Assets.backward_icon.getWidth() + 10, Assets.backward_icon.getHeight() + 10 ) == true ) {

			if( num > 1 ) {
				num--;
			}
			
		}
		
		// num never rises above limit, so a limit of 0 or 1 keeps it at its current value.
		if( MainScreen.inBounds( event, 230 - Assets.forward_icon.getWidth() - 5, 290, Assets.forward_icon.getWidth() + 10, Assets.forward_icon.getHeight() + 10 ) == true ) {

			if( num < limit ) {
				num++;
			}
			
		}
	
		// Back and decide are laid out like a two-choice normal view, left and mirrored right on y
		// 359.
		if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, "戻る        決定", 12 ), 359, MainScreen.getTextWidth( g, "戻る", 12 ), 18 ) == true ) {
			changeProgress( back_jump_point );
		}

		// Decide moves to jump_point with num as chosen; the callers' next steps read num
		// directly.
		if( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, "戻る        決定", 12 ) - MainScreen.getTextWidth( g, "決定", 12 ), 359, MainScreen.getTextWidth( g, "決定", 12 ), 18 ) == true ) {
			changeProgress( jump_point );
		}
	
	}
	
	// メンバー選択画面の描画メソッド
	public void selectMemberView( Game game, Graphics g, String msg, Pixmap pic, String name ) {
		
		// Lists the party in the lead character's party order, skipping negative entries, and
		// joins the names with eight spaces like normalView.
		g.drawPixmap( Assets.object_back, 160 - pic.getWidth() / 2, 91 );
		g.drawClearPixmap( pic, 160 - pic.getWidth() / 2, 91, 128 );				// クリア値は透明度

		g.drawText( name, MainScreen.calcTextCenter( g, name, 12 ), 226, Color.WHITE, 12 );
		
		temp = 0;
		temp_str = "";
		// menber_no has three slots, so the party array is expected to hold at most three
		// non-negative entries.
		for( temp2 = 0; temp2 < game.gd.charas[0].party.length; temp2++ ) {
			
			if( game.gd.charas[ 0 ].party[ temp2 ] >= 0 ) {
				
				if( temp == 0 ) {
					temp_str += game.gd.charas[ game.gd.charas[0].party[ temp2 ] ].name;
				} else {
					temp_str += "        " + game.gd.charas[ game.gd.charas[0].party[temp2 ] ].name;
				}
				
				// Records which character each shown name belongs to, in display order.
				menber_no[ temp ] = game.gd.charas[0].party[ temp2 ];
				
				temp++;
				
			}
			
		}
		
		// Touch detection relies on member_num, so this view must be drawn before
		// touchDetectToSelectMemberView in the same step, as trainer step 4 does.
		member_num = temp;
		
		temp = msg.length() / 25;
		for( temp2 = 0; temp2 <= temp; temp2++ ) {
			if( temp2 == temp ) {						// 最後の行
				g.drawText( msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 * 25 ) + ( msg.length() % 25 ) ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			} else {
				g.drawText( msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), MainScreen.calcTextCenter( g, msg.substring( temp2 * 25, ( temp2 + 1 ) * 25 ), 12 ), temp2 * 24 + 256, Color.WHITE, 12 );
			}
		
		}
		
		// 全メンバーの名前を選択肢として表示する
		
		g.drawText( temp_str, MainScreen.calcTextCenter( g, temp_str, 12 ), 367, Color.WHITE, 12 );
		
		
		
	}
	
	// メンバー選択画面におけるタッチ判定のためのメソッド
	public void touchDetectToSelectMemberView( Game game, Graphics g, Input.TouchEvent event, int jump_point ) {
		
		// Uses member_num and menber_no left by the last selectMemberView call; with zero members
		// nothing can be picked.
		switch ( member_num ) {
		
		case 1:
			
			// Hit boxes follow the normal view choice layout, with each name's width from
			// getTextWidth.
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, game.gd.charas[ menber_no[0] ].name, 12 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[0] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[0];
				changeProgress( jump_point );
			}
			
			break;
			
		case 2:
			
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, game.gd.charas[ menber_no[0] ].name + "        " + game.gd.charas[ menber_no[1] ].name, 12 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[0] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[0];
				changeProgress( jump_point );
			}
			
			if( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, game.gd.charas[ menber_no[0] ].name + "        " + game.gd.charas[ menber_no[1] ].name, 12 ) - MainScreen.getTextWidth( g, game.gd.charas[ menber_no[1] ].name, 12 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[1] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[1];
				changeProgress( jump_point );
			}
			
			break;
			
		case 3:
			
			if( MainScreen.inBounds( event, MainScreen.calcTextCenter( g, game.gd.charas[ menber_no[0] ].name + "        " + game.gd.charas[ menber_no[1] ].name + "        " + game.gd.charas[ menber_no[2] ].name, 12 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[0] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[0];
				changeProgress( jump_point );
			}
			
			// The middle of three names is centred on x 160.
			if( MainScreen.inBounds( event, 160 - ( MainScreen.getTextWidth( g, game.gd.charas[ menber_no[1] ].name, 12 ) / 2 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[1] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[1];
				changeProgress( jump_point );
			}
			
			// The third name's box is mirrored from the joined line's left edge, as with the
			// right-hand choice in touchDetectToNormalView.
			if( MainScreen.inBounds( event, 320 - MainScreen.calcTextCenter( g, game.gd.charas[ menber_no[0] ].name + "        " + game.gd.charas[ menber_no[1] ].name + "        " + game.gd.charas[ menber_no[2] ].name, 12 ) - MainScreen.getTextWidth( g, game.gd.charas[ menber_no[2] ].name, 12 ), 359, MainScreen.getTextWidth( g, game.gd.charas[ menber_no[2] ].name, 12 ), 18 ) == true ) {
				selected_chara = menber_no[2];
				changeProgress( jump_point );
			}
		
			break;
		}
		
	}
	
}
