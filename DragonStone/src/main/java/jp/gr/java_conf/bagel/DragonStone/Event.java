/*
 * Runs one scripted event (a message, a battle start, the next floor, or a change to stats, gold,
 * items or HP) as a small state machine driven once per frame through start. start picks a handler
 * by kind, and each handler switches on the static progress. Each message step draws text and a
 * choice row with normalView and passes TOUCH_UP events to touchDetectToNormalView, which moves
 * progress through changeProgress to a jump_point value. The last step writes the effect into
 * game.gd and calls finish or finishAndChangeGameMode, which put progress back to 0 and first_time
 * back to true. progress, first_time, choices, jump_point and the scratch fields are static, so
 * all Event instances share them.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.util.List;
import java.util.Random;

import android.graphics.Color;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Pixmap;

public class Event {
	//******汎用変数*****
	public static boolean first_time = true;					//画面切り替わりで、一回目のフラグ
	/**
	 * Picks one of three enemy candidates per slot in battle.
	 */
	public Random r = new Random();
	public static int[] jump_point=new int[3];		//jump_point[0]…選択肢Aの時のジャンプ先.[1]…選択肢Bの時、[2]→選択肢Cの時
	/**
	 * A null entry means no choice in that position; normalView and touchDetectToNormalView both
	 * count only the non-null entries.
	 */
	public static String[] choices = new String[3];
	/**
	 * Shared scratch values: normalView and touchDetectToNormalView use temp as a loop index,
	 * normalView also uses it for the line count, and battle uses it as the next free enemy slot.
	 */
	public static int temp,temp2;
	/**
	 * Static loop index shared by the touch loops, the HP loop in cure and the enemy loops in
	 * battle; touchDetectToNormalView uses temp instead, so it does not disturb a loop running on
	 * i.
	 */
	public static int i;
	/**
	 * Used only by battle to space out the steps of the encounter text fade.
	 */
	public static long now_time,past_time;
	/**
	 * Step of the running handler; 0 on entry, and finish or finishAndChangeGameMode set it back
	 * to 0.
	 */
	public static int progress;
	public static int choices_num;					//選択肢の数
	public static int serected_chara;				//ステータス変化の対象キャラクター
	public static int anim_count;				//アニメーションカウント
	/**
	 * Holds a handler's result message and then, inside normalView, the joined choice row; this
	 * works because normalView has already taken the message through its msg parameter before it
	 * overwrites temp_str.
	 */
	public static String temp_str;

	/**
	 * Selects the handler in start; values with no case, such as 1, make start do nothing.
	 */
	int kind;

	/**
	 * Event parameters: value[0] is the amount for gold and for HP and stat gains, and the item
	 * index for itemIncrease; attackParaReduce reads value[1] and deffenceParaReduce reads
	 * value[2].
	 */
	int value[] = new int[20];
	String value_str[] = new String[20];

	/**
	 * msg is shown on step 0 of every handler except battle; name is drawn as the header line
	 * above each message.
	 */
	String msg,name;
	public static Input.TouchEvent event;
	
	
	/**
	 * Fields keep their defaults, so kind starts at 0 (itemIncrease) until it is assigned.
	 */
	public Event() {}



//-----------------------------------------------その他-----------------------------------------
public void start(Game game,Graphics g,List<Input.TouchEvent> touch) {
	//kindに応じたイベントを実行
	switch(kind){
	
	//テキスト
	case 12:  text(game,g,touch);break;
	
	//バトル
	case 11:	battle(game,g,touch);break;
	
	//-------------------------次の階層---------------------------					
	case 10:	findNextFloor(game,g,touch);break;
	
	//-------------------------守備---------------------------					
	//プラス
	case 8: deffenceParaIncrease(game,g,touch);break;
	
	//マイナス
	case 9: deffenceParaReduce(game,g,touch);break;
	
	//-------------------------攻撃---------------------------					
	//プラス
	case 6: attackParaIncrease(game,g,touch);break;
	
	//マイナス
	case 7: attackParaReduce(game,g,touch);break;
	
	//-------------------------体力---------------------------					
	//プラス
	case 4: lifeParaIncrease(game,g,touch);break;
	
	//マイナス
	case 5: lifeParaReduce(game,g,touch);break;
		//-------------------------お金------------------------------					
	case 3:moneyReduce(game,g,touch);break;
	case 2:moneyIncrease(game,g,touch);break;
	// kind 0 is also the int default, so an Event whose kind was never set runs itemIncrease.
	case 0:itemIncrease(game,g,touch);break;
	case 13:cure(game,g,touch);
	
	}
}


//全回復


public void cure(Game game,Graphics g,List<Input.TouchEvent> touch) {
	// Three steps: intro text, result text, then the HP write on a frame with no drawing.
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		
		// Only TOUCH_UP touches are tested. A matched choice moves progress to its jump_point.
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	// Reached when the "次へ" choice sends progress to jump_point[0] = 1.
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		
		//メッセージを表示
		temp_str="全員の、HPが完全に回復した。";
		normalView(g,choices,temp_str,null,name);
		
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		// HP of the first three slots becomes ten times para[0]; for example, para[0] = 15 gives
		// 150.
		for(i=0;i<3;i++)game.gd.party_HP[i]=game.gd.charas[i].para[0]*10;
		
		finish(game);
		break;
	}
}


//テキストを表示

public void text(Game game,Graphics g,List<Input.TouchEvent> touch) {
	// One message screen; tapping "了解" goes to step 1, which returns to the previous mode.
	switch(progress){
	case 0:
		setChoices("了解",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		finish(game);
		break;
	}
}


//モンスターと遭遇し、敵を決めてバトル画面へ遷移

public void battle(Game game,Graphics g,List<Input.TouchEvent> touch) {
	// Step 0 fades in the encounter text, and step 1 fills MainScreen.enemy_no and switches to the
	// battle mode.
	switch(progress){
	case 0:
		
		// Resets the animation on the first frame after entering the step.
		if(first_time==true) {
			first_time=false;
			past_time=System.currentTimeMillis();
			anim_count=0;
		}
		
		// It is a boss encounter when the lead character stands on the dungeon's last floor
		// (floor_num) and that dungeon level is not marked cleared in clear_dungeon.
		if(game.gd.charas[0].floor==game.gd.dungeons[game.gd.charas[0].dungeon].floor_num&&game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level]==false)
		g.drawClearText("ダンジョンの主と遭遇した！",MainScreen.calcTextCenter(g,"ダンジョンの主と遭遇した！",12),234,Color.WHITE,12,(anim_count*4)%256);
		else
		g.drawClearText("モンスターと遭遇した！",MainScreen.calcTextCenter(g,"モンスターと遭遇した！",12),234,Color.WHITE,12,(anim_count*4)%256);
		
		now_time=System.currentTimeMillis();
		
		// The count advances at most once per frame, and only after more than 1 ms has passed. The
		// alpha (anim_count*4)%256 rises 0..252 over 64 counts and wraps, so the text pulses four
		// times before the 256th count.
		if(now_time-past_time>1) {
			past_time=System.currentTimeMillis();
			
			// At anim_count 256 the battle moves to enemy selection; changeProgress also sets
			// first_time back to true.
			if(anim_count==256) {
				changeProgress(1);
			}
			anim_count++;
		}
		break;
		
	case 1:
		
		if(game.gd.charas[0].floor==game.gd.dungeons[game.gd.charas[0].dungeon].floor_num&&game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level]==false){
			//ダンジョンの主の階層:2番目の敵をボスにする
			for(i=0; i<game.gd.charas[0].party.length; i++) {
				// Below level 7 the boss is drawn from the group two levels higher. For example,
				// at level 2 the other slots pick enemies 4..6 (nextInt(3) + 3 + 1), and slot 1
				// picks 10..12 (nextInt(3) + 9 + 1).
				if(game.gd.dungeons[game.gd.charas[0].dungeon].level<7) {
					if(i==1) {
						MainScreen.enemy_no[i] = game.gd.enemies[(r.nextInt(3))+(game.gd.dungeons[game.gd.charas[0].dungeon].level-1+2)*3+1].preset_enemy_no;
					}else {
						MainScreen.enemy_no[i] = game.gd.enemies[(r.nextInt(3))+(game.gd.dungeons[game.gd.charas[0].dungeon].level-1)*3+1].preset_enemy_no;
					}
				}else if(game.gd.dungeons[game.gd.charas[0].dungeon].level==7) {
					if(i==1) {
						// At level 7 the boss is the fixed preset number 25.
						MainScreen.enemy_no[i] = 25;
					}else {
						MainScreen.enemy_no[i] = game.gd.enemies[(r.nextInt(3))+(game.gd.dungeons[game.gd.charas[0].dungeon].level-1)*3+1].preset_enemy_no;
					}
				}else {//levelが7より大きい場合
					if(i==1) {
						// Above level 7 the boss is the fixed preset number 26.
						MainScreen.enemy_no[i] = 26;
					}else {
						MainScreen.enemy_no[i] = game.gd.enemies[(r.nextInt(3))+(game.gd.dungeons[game.gd.charas[0].dungeon].level-1)*3+1].preset_enemy_no;
					}
				}
			}
		}else {
			//パーティの人数分、levelに応じた敵を出現させる
			temp=0;
			// Only occupied slots (party[i] >= 0) get an enemy, packed from index 0. For example,
			// party {0, -1, 2} fills enemy_no[0] and enemy_no[1].
			for(i=0; i<game.gd.charas[0].party.length; i++){
				if(game.gd.charas[0].party[i]>=0) {
				// Level L picks enemies 3(L-1)+1 to 3(L-1)+3 (level 1 → 1..3), then stores that
				// enemy's preset_enemy_no.
				MainScreen.enemy_no[temp] = game.gd.enemies[(r.nextInt(3))+(game.gd.dungeons[game.gd.charas[0].dungeon].level-1)*3+1].preset_enemy_no;
				temp++;
				}
			}
		}
		// Unlike finish, this switches to the given mode and not to pre_game_mode.
		finishAndChangeGameMode(game, 8);//バトル画面にチェンジ
		break;
	}
}



//次の階層を見つける

public void findNextFloor(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("了解",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		// Marks the lead character as able to go on before the event returns to the previous mode.
		game.gd.charas[0].is_proceedable=true;
		
		finish(game);
		break;
	}
}


//守備増加

public void deffenceParaIncrease(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	// This step picks the target once and moves on at once, so the random pick is not repeated on
	// each frame that step 2 redraws.
	case 1:
		serected_chara=game.gd.charas[0].randomMember(game);
		changeProgress(2);
		break;
	case 2:
		
		setChoices("了解",null,null);setJumpPoint(3,0,0);
		
		// The shown gain is capped so the stat never exceeds 99. For example, para[2] = 95 and
		// value[0] = 10 gives 105, which is not below 100, so it shows 4.
		if(game.gd.charas[serected_chara].para[2]+value[0]<100) {
			temp_str=game.gd.charas[serected_chara].name+"の、守備は"+value[0]+"増加した。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、守備は"+(99-game.gd.charas[serected_chara].para[2])+"増加した。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 3:
		//ステータス増加
		game.gd.charas[serected_chara].para[2]+=value[0];
		// Applies the same cap of 99 that the message in step 2 showed.
		if(game.gd.charas[serected_chara].para[2]>99)game.gd.charas[serected_chara].para[2]=99;
		finish(game);
		break;
	}
}


//守備マイナス

public void deffenceParaReduce(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	// Here the target is picked behind the first_time guard, not in a separate step;
	// changeProgress(1) sets first_time to true, so the pick happens only on the first frame of
	// this step.
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		
		//対象キャラの決定
		if(first_time==true) {
			first_time=false;
			serected_chara=game.gd.charas[0].randomMember(game);
		}
		// The shown loss keeps the stat at 1 or more. For example, para[2] = 5 and value[2] = 8
		// gives a value below 1, so it shows 4.
		if(game.gd.charas[serected_chara].para[2]-value[2]>=1) {
			temp_str=game.gd.charas[serected_chara].name+"の、守備は"+value[2]+"衰えた。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、守備は"+(game.gd.charas[serected_chara].para[2]-1)+"衰えた。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		
		//ステータスの変更
		game.gd.charas[serected_chara].para[2]-=value[2];
		// Clamps to the same floor of 1 that the message assumed.
		if(game.gd.charas[serected_chara].para[2]<1)game.gd.charas[serected_chara].para[2]=1;
		finish(game);
		break;
	}
}


//攻撃増加

public void attackParaIncrease(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	// Random target fixed here so step 2 redraws the same character every frame.
	case 1:
		serected_chara=game.gd.charas[0].randomMember(game);
		changeProgress(2);
		break;
	case 2:
		
		setChoices("了解",null,null);setJumpPoint(3,0,0);
		
		// Same 99 cap as the defence gain, applied to para[1].
		if(game.gd.charas[serected_chara].para[1]+value[0]<100) {
			temp_str=game.gd.charas[serected_chara].name+"の、攻撃は"+value[0]+"増加した。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、攻撃は"+(99-game.gd.charas[serected_chara].para[1])+"増加した。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 3:
		//ステータス増加
		game.gd.charas[serected_chara].para[1]+=value[0];
		// Keeps attack at most 99, matching the amount shown in step 2.
		if(game.gd.charas[serected_chara].para[1]>99)game.gd.charas[serected_chara].para[1]=99;
		finish(game);
		break;
	}
}


//攻撃マイナス

public void attackParaReduce(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		
		//対象キャラの決定
		if(first_time==true) {
			first_time=false;
			serected_chara=game.gd.charas[0].randomMember(game);
		}
		// Same floor of 1 as the defence loss, but the amount comes from value[1].
		if(game.gd.charas[serected_chara].para[1]-value[1]>=1) {
			temp_str=game.gd.charas[serected_chara].name+"の、攻撃は"+value[1]+"衰えた。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、攻撃は"+(game.gd.charas[serected_chara].para[1]-1)+"衰えた。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		
		//ステータスの変更
		game.gd.charas[serected_chara].para[1]-=value[1];
		// Keeps attack at least 1, matching the amount shown in step 1.
		if(game.gd.charas[serected_chara].para[1]<1)game.gd.charas[serected_chara].para[1]=1;
		finish(game);
		break;
	}
}


//体力プラス

public void lifeParaIncrease(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);

		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		serected_chara=game.gd.charas[0].randomMember(game);
		changeProgress(2);
		break;
	case 2:
		
		setChoices("了解",null,null);setJumpPoint(3,0,0);
		
		// Same 99 cap, applied to para[0], which cure also uses to compute full HP.
		if(game.gd.charas[serected_chara].para[0]+value[0]<100) {
			temp_str=game.gd.charas[serected_chara].name+"の、体力は"+value[0]+"増加した。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、体力は"+(99-game.gd.charas[serected_chara].para[0])+"増加した。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 3:
		//ステータス増加
		game.gd.charas[serected_chara].para[0]+=value[0];
		// Keeps para[0] at most 99, matching the amount shown in step 2.
		if(game.gd.charas[serected_chara].para[0]>99)game.gd.charas[serected_chara].para[0]=99;
		finish(game);
		break;
	}
}


//体力マイナス

public void lifeParaReduce(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		
		//対象キャラの決定
		if(first_time==true) {
			first_time=false;
			serected_chara=game.gd.charas[0].randomMember(game);
		}
		// Same floor of 1, with the amount taken from value[0].
		if(game.gd.charas[serected_chara].para[0]-value[0]>=1) {
			temp_str=game.gd.charas[serected_chara].name+"の、体力は"+value[0]+"衰えた。";
		}else {
			temp_str=game.gd.charas[serected_chara].name+"の、体力は"+(game.gd.charas[serected_chara].para[0]-1)+"衰えた。";
		}
		
		//メッセージを表示
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		
		//ステータスの変更
		game.gd.charas[serected_chara].para[0]-=value[0];
		// Keeps para[0] at least 1, matching the amount shown in step 1.
		if(game.gd.charas[serected_chara].para[0]<1)game.gd.charas[serected_chara].para[0]=1;
		finish(game);
		break;
	}
}


//お金を増やす

public void moneyIncrease(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		//獲得メッセージの表示
		temp_str=game.gd.charas[0].name+"は、"+value[0]+"Gを手に入れた。";
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		//お金を渡す
		game.gd.charas[0].gold+=value[0];
		finish(game);
		break;
	}
}


//お金を減らす(0未満にはならない)

public void moneyReduce(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		//損失メッセージの表示
		
		if(game.gd.charas[0].gold-value[0]>=0) {
			temp_str=game.gd.charas[0].name+"は、"+value[0]+"G失った。";
		}else {
			temp_str=game.gd.charas[0].name+"は、"+game.gd.charas[0].gold+"G失った。";
		}
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		//お金を減らす
		game.gd.charas[0].gold-=value[0];
		// Clamps to 0, matching the amount shown in step 1.
		if(game.gd.charas[0].gold<0)game.gd.charas[0].gold=0;
		finish(game);
		break;
	}
}



//アイテムあげるよ

public void itemIncrease(Game game,Graphics g,List<Input.TouchEvent> touch) {
	switch(progress){
	case 0:
		setChoices("次へ",null,null);setJumpPoint(1,0,0);
		
		//メッセージを表示
		normalView(g,choices,msg,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 1:
		setChoices("了解",null,null);setJumpPoint(2,0,0);
		//アイテムプレゼントの実行
		temp_str=game.gd.charas[0].name+"は、"+MainScreen.item_preset[value[0]].name+"を手に入れた。";
		normalView(g,choices,temp_str,null,name);
		for(i=0; i<touch.size(); i++) {
			event = touch.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchDetectToNormalView(g,event,choices,jump_point);//通常のイベント処理であるならば使う
			}
		}
		break;
	case 2:
		//アイテム渡す
		game.gd.charas[0].items[value[0]]++;
		finish(game);
		break;
	}
}

//------------------------------------------------------------------------------------------

//終了処理
public void finish(Game game) {
	// Sets the shared flags back so the next event starts at step 0 with its first-frame setup
	// armed.
	first_time=true;
	progress=0;
	MainScreen.changeGameMode(MainScreen.pre_game_mode);
}

//終了処理をして、指定のゲームモードへ変更
public void finishAndChangeGameMode(Game game,int mode) {
	first_time=true;
	progress=0;
	MainScreen.changeGameMode(mode);
}



//progressを変える
public void changeProgress(int x) {
	// Only a real change sets first_time back to true. A touch that names the current step, or
	// repeated hits on the same target, does not re-arm the one-time setup.
	if(progress!=x) {
		progress=x;
		first_time=true;
	}
}

//---------------------------------------------------------------------------汎用メソッド----------------------------------------------------------------------------------




//セッター(texts[3])　表示する選択肢を設定
public void setChoices(String text_0, String text_1, String text_2){
	// Pass null for an absent choice; the number of non-null entries sets the layout in normalView
	// and the hit boxes in touchDetectToNormalView.
	choices[0]=text_0;
	choices[1]=text_1;
	choices[2]=text_2;
}


//セッター(jump_point[3])　ジャンプ先を選択
public void setJumpPoint(int point_0, int point_1, int point_2) {
	// Each entry is the progress value that the choice at the same index leads to.
	jump_point[0]=point_0;
	jump_point[1]=point_1;
	jump_point[2]=point_2;
}



//名前、メッセージ、選択肢を画面に描画するメソッド
public void normalView(Graphics g, String[] choices, String msg, Pixmap pic, String name_text) {
	
	//事前準備
	g.drawText(name_text, MainScreen.calcTextCenter(g, name_text, 12), 226, Color.WHITE, 12);
	
	//選択肢を作成
	choices_num=0;
	temp_str = "";
	// Joins the non-null choices with eight spaces between them, into the single row drawn at y
	// 367.
	for(temp=0; temp<choices.length; temp++){
		if(choices[temp]!=null){
			if(choices_num==0) {
				temp_str = temp_str + choices[temp];
			}else {
				temp_str = temp_str + "        " + choices[temp];
			}
			choices_num++;
		}
	}
	
	//メッセージを25文字ごとに改行して描画する
	temp = msg.length() / 25;
	for(temp2=0; temp2<=temp; temp2++){
		if(temp2==temp) {
			g.drawText(msg.substring(temp2*25, temp2*25+msg.length()%25), MainScreen.calcTextCenter(g, msg.substring(temp2*25, temp2*25+msg.length()%25), 12), temp2*24+256, Color.WHITE, 12);
		}else {
			g.drawText(msg.substring(temp2*25, (temp2+1)*25), MainScreen.calcTextCenter(g, msg.substring(temp2*25, (temp2+1)*25), 12), temp2*24+256, Color.WHITE, 12);
		}
	}
	
	//最後に、選択肢をdrawする
	g.drawText(temp_str, MainScreen.calcTextCenter(g, temp_str, 12), 367, Color.WHITE, 12);
	
}

//選択肢のタッチ判定を行い、対応するjump_pointへprogressを変えるメソッド
public void touchDetectToNormalView(Graphics g, Input.TouchEvent event,String[] choices,int[] jump_point) {
	
	//変数
	choices_num=0;
	
	//選択肢を取得
	for(temp=0; temp<choices.length; temp++){
		// Counts choices the same way normalView does, so the hit boxes match the drawn row.
		if(choices[temp]!=null){
			choices_num++;
		}
	}
	
	//選択肢の種類に応じた判定
	switch(choices_num){
	
	// A single choice gets a box the width of its text at the centred x, at y 359 with height 18.
	case 1:
		if (MainScreen.inBounds(event, MainScreen.calcTextCenter(g, choices[0], 12), 359, MainScreen.getTextWidth(g, choices[0], 12), 18)){
			changeProgress(jump_point[0]);
		}
		break;
		
	case 2:
		// The left box starts where the centred two-choice row starts.
		if (MainScreen.inBounds(event, MainScreen.calcTextCenter(g, choices[0]+"        "+choices[1], 12), 359, MainScreen.getTextWidth(g, choices[0], 12) ,18)){
			changeProgress(jump_point[0]);
		}
		// The right box ends at 320 minus the row's start x, so it mirrors the left edge on a
		// 320-wide screen.
		if (MainScreen.inBounds(event, 320-MainScreen.calcTextCenter(g, choices[0]+"        "+choices[1], 12)-MainScreen.getTextWidth(g, choices[1], 12), 359, MainScreen.getTextWidth(g, choices[1], 12) ,18)){
			changeProgress(jump_point[1]);
		}
		break;
		
	// With three choices the boxes sit at the row's left edge, centred on x 160, and mirrored from
	// the right edge. A choice count of 0 matches no case, so no touch changes progress.
	case 3:
		if (MainScreen.inBounds(event, MainScreen.calcTextCenter(g, choices[0]+"        "+choices[1]+"        "+choices[2], 12), 359, MainScreen.getTextWidth(g, choices[0], 12) ,18)){
			changeProgress(jump_point[0]);
		}
		if (MainScreen.inBounds(event, 160 - (MainScreen.getTextWidth(g, choices[1], 12)/2), 359, MainScreen.getTextWidth(g, choices[1], 12) ,18)){
			changeProgress(jump_point[1]);
		}
		if (MainScreen.inBounds(event, 320-MainScreen.calcTextCenter(g, choices[0]+"        "+choices[1]+"        "+choices[2], 12)-MainScreen.getTextWidth(g, choices[2], 12), 359, MainScreen.getTextWidth(g, choices[2], 12), 18)){
			changeProgress(jump_point[2]);
		}
		break;
	}
}

}
