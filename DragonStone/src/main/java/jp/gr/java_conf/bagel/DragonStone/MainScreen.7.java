package jp.gr.java_conf.bagel.DragonStone;

import android.graphics.Color;
import java.util.List;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class MainScreen extends Screen
{

	public static int page;
	public static boolean first_time = true;
	public static boolean clear=false;
	/**
	 * Loop counters are shared static fields. A call made inside a loop must not reuse the same
	 * counter.
	 */
	public static int i, j, temp, temp2;
	public static long now_time, past_time;
	static int selected_chara, selected_skill_array_no, target;
	public static boolean in_bed=false;
	public static int[][] enemy_para;
	public static int[] party_effect;
	public static int[] enemy_effect;
	static int[][] party_skill_limit;
	static int[][] enemy_skill_limit;
	public static int[] enemy_no;
	static int anim_count;
	static int damage;
	public static Skill[] skill_preset;
	public static boolean[] clear_skill;
	public static int clear_gold;
	static int effect;
	public Graphics g;
	Input.TouchEvent event;
	List<Input.TouchEvent> touchEvents;

	public void dead(){
		g.drawPixmap(Assets.background, 0, 0);
		g.drawClearPixmap(Assets.dead, 0, 0, 0x33);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock, 0, 0);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);

		g.drawClearPixmap(Assets.gold, 6, 431, 0x80);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold),
				6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10, 0x80);
		g.drawClearPixmap(Assets.crystal, 6 +Assets.gold.getWidth()+
				getTextWidth(g, Integer.toString(game.gd.charas[0].gold),10)+8, 431, 0x80);
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal),
				6+Assets.gold.getWidth()+
				getTextWidth(g, Integer.toString(game.gd.charas[0].gold),10)+2+
				Assets.gold.getWidth()+8+2, 439, Color.WHITE, 10, 0x80);

		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawText("逃走", calcTextCenter(g,"逃走", 18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date),
				calcTextCenter(g,"Day "+Integer.toString((game.gd.date)), 12),
				56, Color.WHITE, 12,0x80);
		// hour%12 shows both 0 and 12 o'clock as 0. Two-digit hours (10 and 11) are drawn 5 pixels
		// further left.
		if(game.gd.hour%12>9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
		else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
		if(game.gd.hour<12) g.drawText("AM", 27, 48, Color.WHITE, 12);
		else g.drawText("PM", 27, 48, Color.WHITE, 12);

		// Only the first frame after first_time is set resets anim_count.
		if(first_time)
		{
			first_time=false;
			anim_count=0;
		}
		g.drawText("体力の尽きかけた一行は命からがら街に帰還した。", calcTextCenter(g,"体力の尽きかけた一行は命からがら街に帰還した。", 12), 246, Color.WHITE, 12);

		// Each frame spends one wait turn and advances the clock. Because past_time is reset every
		// time, the 1-second pause below only starts once wait_turn reaches 0.
		if(game.gd.charas[0].wait_turn>0){
			game.gd.charas[0].wait_turn--;
			turnProceed();
			past_time=System.currentTimeMillis();
		}

		else{
			now_time=System.currentTimeMillis();
			if(now_time-past_time>1000){
				for(j=0;j<3;j++)
				{
					if(game.gd.party_HP[j]==0)
						game.gd.party_HP[j]=(int)(10*game.gd.charas[j].para[0]*(game.gd.charas[j].para[3]/99.0f));
					// Truncation can yield 0, so HP is raised to 1 so that no member comes back
					// with 0.
					if(game.gd.party_HP[j]==0) game.gd.party_HP[j]=1;
				}
				changeGameMode(3);
				past_time=System.currentTimeMillis();
			}
		}
	}
	public void clear(){
		g.drawPixmap(Assets.background, 0, 0);
		if(page==4) g.drawText("了解", calcTextCenter(g,"了解", 12), 350, Color.WHITE, 12);
		else g.drawText("次へ", calcTextCenter(g,"次へ", 12), 350, Color.WHITE, 12);

		switch (page) {
		case 0:
			g.drawClearPixmap(Assets.god_dragon, 0, 0, 0x33);
			drawMessage(1,"100個のドラゴンストーンが一斉に輝き、上空に"
					+ "竜を形どった神々しい存在が現れた。", 228);
			break;
		case 1:
			g.drawClearPixmap(Assets.monsterend,  0, 0, 0x33);
			drawMessage(1,"あなたはモンスターの消滅を願い、それは成就された。", 228);
			break;
		case 2:
			g.drawClearPixmap(Assets.peace, 0, 0, 0x33);
			drawMessage(1,"使命は果たされ、世界に平和が戻った。", 228);
			break;
		case 3:
			g.drawClearPixmap(Assets.peace, 0, 0, 0x33);
			drawMessage(1,"Happy End",228);
			break;
		case 4:
			g.drawClearPixmap(Assets.travellers_town, 0, 0, 0x33);
			g.drawText("旅の結果", calcTextCenter(g,"旅の結果", 12), 140, Color.WHITE, 12);
			g.drawText("経過日数"+game.gd.date, calcTextCenter(g,"経過日数 "+game.gd.date, 12), 200,
					Color.WHITE, 12);
			g.drawText("最高クリアダンジョンレベル "+game.gd.dungeon_level_high_score,
					calcTextCenter(g,"最高クリアダンジョンレベル "+game.gd.dungeon_level_high_score, 12),
					240, Color.WHITE, 12);
			g.drawText("パーティー合計レベル "+
					(game.gd.charas[game.gd.charas[0].party[0]].getLevel()+
							game.gd.charas[game.gd.charas[0].party[1]].getLevel()+
							game.gd.charas[game.gd.charas[0].party[2]].getLevel()),
							calcTextCenter(g,"パーティー合計レベル "+
									(game.gd.charas[game.gd.charas[0].party[0]].getLevel()+
											game.gd.charas[game.gd.charas[0].party[1]].getLevel()+
											game.gd.charas[game.gd.charas[0].party[2]].getLevel()),
											12), 280, Color.WHITE, 12);
			break;
		case 5:
			g.drawClearPixmap(Assets.travellers_town, 0, 0, 0x33);
			drawMessage(1, "スキルと所持金を引き継いで再プレイすることが可能です。", 228);
			break;
		}

		for (i = 0; i < touchEvents.size(); i++)
		{
			event = (Input.TouchEvent) touchEvents.get(i);
			if (event.type == 1) {
				if(page==5){
					// Both page-5 buttons sit on one centered line. This left hit box starts at
					// that line's left edge.
					if(inBounds(event, calcTextCenter(g,"タイトルへ        引き継いで最初から", 12), 335,getTextWidth(g, "タイトルへ", 12), 18)){
						changeGameMode( 0);
					}
					// The right hit box mirrors the left margin against the 320-pixel width, so it
					// ends where the centered line ends.
					if(inBounds(event, 320-calcTextCenter(g,"タイトルへ        引き継いで最初から", 12)
							-getTextWidth(g, "引き継いで最初から", 12), 335,
							getTextWidth(g, "引き継いで最初から", 12), 18)){
						clear=true;
						game.gd.retry=0;
						// This copies one skill flag per preset, so skills and clear_skill must
						// each hold at least skill_preset.length entries.
						for(j=0;j<skill_preset.length;j++)
						{
							clear_skill[j]=game.gd.charas[0].skills[j];
						}
						clear_gold=game.gd.charas[0].gold;
						changeGameMode(1);
					}
				}
				else if(page==4){
					if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
						changeGameMode(0);
				}

				else if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
					page++;

			}

		}
	}
	public void gameover(){
		g.drawPixmap(Assets.background, 0, 0);
		if(page==3) g.drawText("了解", calcTextCenter(g,"了解", 12), 350, Color.WHITE, 12);
		else g.drawText("次へ", calcTextCenter(g,"次へ", 12), 350, Color.WHITE, 12);
		switch (page) {
		case 0:
			g.drawClearPixmap(Assets.god, 0, 0, 0x33);
			drawMessage(1,"上空に現れた神々しい存在は、地上に向けて浄化の光を放った。", 228);
			break;
		case 1:
			g.drawClearPixmap(Assets.worldend, 0, 0, 0x33);
			drawMessage(1,"街や森は破壊され、果てしない荒野だけが残された。", 228);
			break;
		case 2:
			g.drawClearPixmap(Assets.worldend, 0, 0, 0x33);
			drawMessage(1,"あなたの旅は失敗に終わった...", 228);
			break;
		case 3:
			g.drawClearPixmap(Assets.grave, 0, 0, 0x33);
			drawMessage(1,"Dead End",228);
			break;
		}

		for (i = 0; i < touchEvents.size(); i++)
		{
			event = (Input.TouchEvent) touchEvents.get(i);
			if (event.type == 1) {
				if(inBounds(event, calcTextCenter(g,"了解", 12), 335,getTextWidth(g, "了解", 12), 18))
					if(page==3) 
						changeGameMode( 0);
					else page++;
			}
		}
	}

	/**
	 * Game time advances 10 minutes per call. Minute runs 0 to 50, hour 0 to 23, date 0 to 30 and
	 * season 0 to 3, each wrapping to 0 and carrying into the next. AP drops by 1 per elapsed hour
	 * unless in_bed is set, and it never goes below 0.
	 */
	public void turnProceed(){
		//時間経過
		if(game.gd.minute!=50){game.gd.minute+=10;}
		else{
			if(!in_bed&&game.gd.charas[0].AP>0)game.gd.charas[0].AP--;
			game.gd.minute=0;
			if(game.gd.hour!=23){game.gd.hour++;}
			else{
				game.gd.hour=0;
				if(game.gd.date!=30){game.gd.date++;}
				else{
					game.gd.date=0;
					if(game.gd.season==3){game.gd.season=0;}
					else{game.gd.season++;}
				}
			}
		}
		past_time=System.currentTimeMillis();
	}
	/**
	 * Each place has 5 object slots, and null places are skipped. An object whose update returns
	 * true is removed from its slot.
	 */
	public void objectUpdate(){
		for(temp=0;temp<game.gd.places.length;temp++){
			if(game.gd.places[temp]!=null){
				for(temp2=0;temp2<5;temp2++){
					if(game.gd.places[temp].objects[temp2]!=null){
						if(game.gd.places[temp].objects[temp2].update(game)){
							game.gd.places[temp].objects[temp2]=null;
						}
					}
				}
			}
		}
	}
	//味方スキルの使用
	public void usePlayerSkill(int party_no) {
		// One use is spent normally. With effect 8, a second use is spent and the result is
		// clamped at 0.
		party_skill_limit[party_no][selected_skill_array_no]--;
		if (party_effect[party_no] == 8) {
			party_skill_limit[party_no][selected_skill_array_no]--;
			if (party_skill_limit[party_no][selected_skill_array_no] < 0)
				party_skill_limit[party_no][selected_skill_array_no] = 0;
		}
			switch (skill_preset[game.gd.charas[game.gd.charas[0].party[party_no]]
					.active_skills[selected_skill_array_no]].kind) {
			case 1:
				damage = game.gd.charas[game.gd.charas[0].party[party_no]]
					.calcDamage(game, selected_skill_array_no, party_no, target);
				// Damage is capped at the target's remaining HP, so subtracting it never goes
				// below 0.
				if(enemy_para[target][0]-damage<0){
					damage=enemy_para[target][0];
				}
				break;
			case 2:
				enemy_effect[target] = skill_preset[game.gd.charas[game.gd.charas[0].party[party_no]]
				                                    .active_skills[selected_skill_array_no]].value[0];
				effect=enemy_effect[target];
				// Status skills set damage to 0. Kind 4 and any other kind leave damage holding
				// its previous value.
				damage=0;
				break;
			case 4:
				party_effect[selected_chara] = 0;
				break;
			}
	}

	public void useEnemySkill(int selected_chara) {
		enemy_skill_limit[selected_chara][selected_skill_array_no]--;
		if (enemy_effect[selected_chara] == 8) {
			enemy_skill_limit[selected_chara][selected_skill_array_no]--;
			if (enemy_skill_limit[selected_chara][selected_skill_array_no] < 0)
				enemy_skill_limit[selected_chara][selected_skill_array_no] = 0;
		}
		switch (skill_preset[game.gd.enemies[enemy_no[selected_chara]]
				.active_skills[selected_skill_array_no]].kind) {
		case 1:
			// The argument order here (chara, then skill) differs from the party calcDamage call.
			damage = game.gd.enemies[enemy_no[selected_chara]].calcDamage(
					game, selected_chara, selected_skill_array_no, target);
			if(game.gd.party_HP[target]-damage<0){
				damage=game.gd.party_HP[target];
			}
			break;
		case 2:
			party_effect[target] = skill_preset[game.gd.enemies[enemy_no[selected_chara]]
					.active_skills[selected_skill_array_no]].value[0];
			effect=party_effect[target];
			damage=0;
			break;
		case 4:
			enemy_effect[selected_chara] = 0;
			break;
		}
	}
}
