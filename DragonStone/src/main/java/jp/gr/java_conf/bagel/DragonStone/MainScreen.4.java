package jp.gr.java_conf.bagel.DragonStone;

import android.util.Log;
import java.util.List;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Menu overlay screen. All of its state is held in static fields, so it survives between frames
 * and across instances.
 */
public class MainScreen extends Screen{
	public Graphics g;

	/**
	 * 0 shows a help page's topic list; 1 and up show a single topic. Sub-modes 5 and 6 share this
	 * value.
	 */
	public static int help_mode = 0;
	
	//各インベントリモード
	public static int inventory_mode;
	public static int sub_inventory_mode;
	
	//前のサブインベントリモード
	public static int pre_sub_inventory_mode;
	public static int pre_game_mode;
	
	public static int page, page2;
	/**
	 * A transition sets first_time so the target sub-mode resets its page, selection or count on
	 * its first frame, and that sub-mode then clears the flag.
	 */
	public static boolean first_time = true;
	public static int temp, temp2;
	/**
	 * i and j are shared statics. Every draw and touch loop uses i as the outer index and j for
	 * the inner walk, so a nested loop on i would cut the outer loop short.
	 */
	public static int i, j;
	public static int selected_item_kind;
	static int selected_chara;
	/**
	 * A skill_preset index, not an active-slot number.
	 */
	public static int selected_skill;
	public static int active_skill_num;
	public static int skill_num;
	public static int kind_item_num;
	public static int use_item;
	public static int num;
	
	public static final String[] item_kind_name = {"植物", "薬", "鉱石", "書籍", "その他"};
	/**
	 * Indexed by evolutionType, which must stay within 0..3.
	 */
	public static final String[] evol_kind_name = {"なし", "体力型", "攻撃型", "守備型"};
	public static final String[] condition_kind_name;
	
	public static Item[] item_preset;
	
	public static Skill[] skill_preset;
	
	Input.TouchEvent event;
	List<Input.TouchEvent> touchEvents;
	
	/**
	 * Called each frame. inventory_mode picks the page (0 menu, 1 items, 2 party, 3 save), and
	 * sub_inventory_mode picks the step within that page.
	 */
	public void inventory(){
		if(pre_game_mode == 3){
	    }
		// This is drawn before everything else so the menu sits on top of it.
		g.drawClearRect(0, 0, 321, 481, (int)0xff000000, 200);
		switch(inventory_mode){
		case 0:
			g.drawText("メニュー", calcTextCenter(g, "メニュー", 18), 39, (int)0xffffffff, 18);
			g.drawPixmap(Assets.item_icon, calcPixCenter(g, Assets.item_icon), 109);
			g.drawText("アイテム", calcTextCenter(g, "アイテム", 12), 109+Assets.item_icon.getHeight()+11, (int)0xffffffff, 12);
			g.drawPixmap(Assets.party_icon, calcPixCenter(g, Assets.party_icon), 203);
			g.drawText("パーティー", calcTextCenter(g, "パーティー", 12), 203+Assets.party_icon.getHeight()+11, (int)0xffffffff, 12);
			g.drawPixmap(Assets.save_icon, calcPixCenter(g, Assets.save_icon), 297);
			g.drawText("セーブ", calcTextCenter(g, "セーブ", 12), 297+Assets.save_icon.getHeight()+11, (int)0xffffffff, 12);
			g.drawPixmap(Assets.back_icon, 8, 454);
			// Only TOUCH_UP events act. Each hit test is checked on its own, so one tap can
			// trigger more than one branch where boxes overlap.
			for(i = 0; i < touchEvents.size(); i++){
				event = touchEvents.get(i);
				if(event.type == Input.TouchEvent.TOUCH_UP){
					if(inBounds(event, calcPixCenter(g, Assets.item_icon), 109, Assets.item_icon.getWidth(), Assets.item_icon.getHeight())){
						changeInventoryMode(1);
					}
					if(inBounds(event, calcPixCenter(g, Assets.party_icon), 203, Assets.party_icon.getWidth(), Assets.party_icon.getHeight())){
						changeInventoryMode(2);
					}
					if(inBounds(event, calcPixCenter(g, Assets.save_icon), 297, Assets.save_icon.getWidth(), Assets.save_icon.getHeight())){
						changeInventoryMode(3);
					}
					// The back icon drawn at (8,454) is hit by a fixed 25x25 box in the
					// bottom-left corner.
					if(inBounds(event, 0, 455, 25, 25)){
						changeGameMode(pre_game_mode);			
					}
				}
			}
			break;
		case 1:
			g.drawText("アイテム", calcTextCenter(g, "アイテム", 18), 39, (int)0xffffffff, 18);
			// selected_item_kind indexes item_kind_name and must stay within 0..4. The arrows
			// below wrap at both ends.
			g.drawClearText(item_kind_name[selected_item_kind], calcTextCenter(g, item_kind_name[selected_item_kind], 12), 56, (int)0xffffffff, 12, 128);
			g.drawPixmap(Assets.backward_icon, 90, 37);
			g.drawPixmap(Assets.forward_icon, 230-Assets.forward_icon.getWidth(), 37);
			switch(sub_inventory_mode){
			case 0:
				if(first_time){
					first_time = false;
					page = 0;
				}
				g.drawPixmap(Assets.back_icon, 8, 454);
				temp = 0;
				// Index 0 of items is never listed. items[i] is a count, and entries with no
				// preset or a zero count are skipped.
				for(i = 1; i < game.gd.charas[0].items.length; i++){
					if(item_preset[i] != null && game.gd.charas[0].items[i] > 0 && item_preset[i].kind == selected_item_kind){
						// temp counts matching items across all pages. Only items with temp in
						// page*9 .. page*9+8 are drawn, in row temp % 9. Example: page 1 shows
						// matches 9 to 17, and match 12 goes in row 3 at y 113+93.
						if(temp >= page*9 && temp < (page+1)*9){
							// temp2 is the icon width plus an 8 px gap plus the text width.
							// Starting at 160 - temp2/2 centers the pair on x = 160. Example: icon
							// 20 and text 100 give temp2 128, so the icon is at x 96 and the text
							// at x 124.
							temp2 = 8+getTextWidth(g, item_preset[i].name+" ("+game.gd.charas[0].items[i]+")", 12)+Assets.returnIconPhoto(item_preset[i].kind).getWidth();
							g.drawPixmap(Assets.returnIconPhoto(item_preset[i].kind), 160-temp2/2, 113+(temp % 9)*31-10);
							g.drawText(item_preset[i].name+" ("+game.gd.charas[0].items[i]+")", 160-temp2/2+8+Assets.returnIconPhoto(item_preset[i].kind).getWidth(), 113+(temp % 9)*31, (int)0xffffffff, 12);
						}
						temp++;
					}
				}
				kind_item_num = temp;
				if(kind_item_num == 0){
					g.drawText("アイテムを持っていない", calcTextCenter(g, "アイテムを持っていない", 12), 113, (int)0xffffffff, 12);
				}
				// A next page exists when the last match index is at or past the next page's
				// start. Example: 9 matches give last index 8 < 9, so there is no next page; 10
				// matches show 次のページへ.
				if(kind_item_num-1 >= (page+1)*9){
					if(page > 0){
						g.drawText("前のページへ        次のページへ", calcTextCenter(g, "前のページへ        次のページへ", 12), 417, (int)0xffffffff, 12);
					}else{
						g.drawText("次のページへ", calcTextCenter(g, "次のページへ", 12), 417, (int)0xffffffff, 12);
					}
				}else{
					if(page > 0){
						g.drawText("前のページへ", calcTextCenter(g, "前のページへ", 12), 417, (int)0xffffffff, 12);
					}
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, 230-Assets.forward_icon.getWidth()-5, 32, Assets.forward_icon.getWidth()+10, Assets.forward_icon.getHeight()+10)){
							if(selected_item_kind == 4){
								selected_item_kind = 0;
							}else{
								selected_item_kind++;
							}
							// Switching kind resets page to 0 so that page cannot point past the
							// end of a shorter list for the new kind.
							page = 0;
						}
						if(inBounds(event, 85, 32, Assets.backward_icon.getWidth()+10, Assets.backward_icon.getHeight()+10)){
							if(selected_item_kind == 0){
								selected_item_kind = 4;
							}else{
								selected_item_kind--;
							}
							page = 0;
						}
						temp = 0;
						// This walk must use the same filter and order as the drawing loop above,
						// because temp is the row counter that maps a tapped row back to an item
						// index. If the two loops differ, a tap selects a different item from the
						// one drawn in that row.
						for(j = 1; j < game.gd.charas[0].items.length; j++){
							if(item_preset[j] != null && game.gd.charas[0].items[j] > 0 && item_preset[j].kind == selected_item_kind){
								if(temp >= page*9 && temp < (page+1)*9){
									// The vertical box starts at the row baseline minus 15 and is
									// 18 px tall, the same band used for the other text buttons.
									if(inBounds(event, calcTextCenter(g, item_preset[j].name, 12), 113+(temp % 9)*31-12-3, calcTextCenter(g, item_preset[j].name, 12), 18)){
										use_item = j;
										sub_inventory_mode = 1;
									}
								}
								temp++;
							}
						}
						if(kind_item_num-1 >= (page+1)*9){
							if(page > 0){
								// Each button sits at one end of the centered combined string. The
								// left one starts at the string's margin, and the right one ends
								// at 320 minus that same margin, because a centered string has
								// equal margins on a 320 px width.
								if(inBounds(event, calcTextCenter(g, "前のページへ        次のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
									page--;
								}
								if(inBounds(event, 320-calcTextCenter(g, "前のページへ        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page++;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page++;
								}
							}
						}else if(page > 0){
							if(inBounds(event, calcTextCenter(g, "前のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
								page--;
							}
						}
						if(inBounds(event, 0, 455, 25, 25)){
							inventory_mode = 0;
						}
					}
				}
				break;
			case 1:
				// Detail view of use_item, which is set by a tap in the list.
				temp2 = 8+getTextWidth(g, item_preset[use_item].name+" ("+game.gd.charas[0].items[use_item]+")", 12)+Assets.returnIconPhoto(item_preset[use_item].kind).getWidth();
				g.drawPixmap(Assets.returnIconPhoto(item_preset[use_item].kind), 160-temp2/2, 169);
				g.drawText(item_preset[use_item].name+" ("+game.gd.charas[0].items[use_item]+")", 160-temp2/2+8+Assets.returnIconPhoto(item_preset[use_item].kind).getWidth(), 169+10, (int)0xffffffff, 12);
				switch(item_preset[use_item].effect){
				case 0:
					g.drawText("売却することで金銭を得られる。", calcTextCenter(g, "売却することで金銭を得られる。", 12),205, (int)0xffffffff, 12);
					break;
				case 1:
					g.drawText("使用することでHPを"+item_preset[use_item].value[0]+"回復する。", calcTextCenter(g, "使用することでHPを"+item_preset[use_item].value[0]+"回復する。", 12),205, (int)0xffffffff, 12);
					break;
				case 2:
					g.drawText("使用することで体力が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで体力が"+item_preset[use_item].value[0]+"上昇する。", 12),205, (int)0xffffffff, 12);
					break;
				case 3:
					g.drawText("使用することで攻撃が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで攻撃が"+item_preset[use_item].value[0]+"上昇する。", 12),205, (int)0xffffffff, 12);
					break;
				case 4:
					g.drawText("使用することで守備が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで守備が"+item_preset[use_item].value[0]+"上昇する。", 12),205, (int)0xffffffff, 12);
					break;
				case 5:
					g.drawText("体力訓練において、体力の上昇値が２倍になる", calcTextCenter(g, "体力訓練において、体力の上昇値が２倍になる", 12),205, (int)0xffffffff, 12);
					break;
				case 6:
					g.drawText("攻撃訓練において、攻撃の上昇値が２倍になる", calcTextCenter(g, "攻撃訓練において、攻撃の上昇値が２倍になる", 12),205, (int)0xffffffff, 12);
					break;
				case 7:
					g.drawText("守備訓練において、守備の上昇値が２倍になる", calcTextCenter(g, "守備訓練において、守備の上昇値が２倍になる", 12),205, (int)0xffffffff, 12);
					break;
				case 8:
					g.drawText("使用することで"+skill_preset[item_preset[use_item].value[0]].name+"を習得する。", calcTextCenter(g, "使用することで"+skill_preset[item_preset[use_item].value[0]].name+"を習得する。", 12),205, (int)0xffffffff, 12);
					break;
				case 9:
					g.drawText("錬金の素材として使用できる。", calcTextCenter(g, "錬金の素材として使用できる。", 12),205, (int)0xffffffff, 12);
					break;
				case 10:
					g.drawText("使用することで根性が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで根性が"+item_preset[use_item].value[0]+"上昇する。", 12),205, (int)0xffffffff, 12);
					break;
				case 11:
					g.drawText("使用することで覚醒が"+item_preset[use_item].value[0]+"上昇する。", calcTextCenter(g, "使用することで覚醒が"+item_preset[use_item].value[0]+"上昇する。", 12),205, (int)0xffffffff, 12);
					break;
				}
				//使用できるアイテムだけ「使う」を表示する
				if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 8 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
					g.drawText("使う        戻る", calcTextCenter(g, "使う        戻る", 12), 252, (int)0xffffffff, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 252, (int)0xffffffff, 12);
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 8 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
							if(inBounds(event, calcTextCenter(g, "使う        戻る", 12), 237, getTextWidth(g, "使う", 12), 18)){
								// Stat and HP items go through character choice (4) and count (5)
								// before the result (2). Skill items skip both, with num fixed to
								// 1.
								if(item_preset[use_item].effect == 1 || item_preset[use_item].effect == 2 || item_preset[use_item].effect == 3 || item_preset[use_item].effect == 4 || item_preset[use_item].effect == 10 || item_preset[use_item].effect == 11){
									sub_inventory_mode = 4;
								}else if(item_preset[use_item].effect == 8){
									//スキル習得は1個だけ消費する
									num = 1;
									sub_inventory_mode = 2;
								}
							}
							if(inBounds(event, 320-calcTextCenter(g, "使う        戻る", 12)-getTextWidth(g, "戻る", 12), 237, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 0;
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "戻る", 12), 237, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 0;
							}
						}
					}
				}
				break;
			case 2:
				switch(item_preset[use_item].effect){
				case 1:
					g.drawText("HPが"+num*item_preset[use_item].value[0]+"回復した。", calcTextCenter(g, "HPが"+num*item_preset[use_item].value[0]+"回復した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 2:
					g.drawText(game.gd.charas[selected_chara].name+"の体力が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の体力が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 3:
					g.drawText(game.gd.charas[selected_chara].name+"の攻撃が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の攻撃が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 4:
					g.drawText(game.gd.charas[selected_chara].name+"の守備が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の守備が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 8:
					g.drawText(skill_preset[item_preset[use_item].value[0]].name+"を習得した。", calcTextCenter(g, skill_preset[item_preset[use_item].value[0]].name+"を習得した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 10:
					g.drawText(game.gd.charas[selected_chara].name+"の根性が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の根性が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, (int)0xffffffff, 12);
					break;
				case 11:
					g.drawText(game.gd.charas[selected_chara].name+"の覚醒が"+num*item_preset[use_item].value[0]+"上昇した。", calcTextCenter(g, game.gd.charas[selected_chara].name+"の覚醒が"+num*item_preset[use_item].value[0]+"上昇した。", 12), 200, (int)0xffffffff, 12);
					break;
				}
				g.drawText("了解", calcTextCenter(g, "了解", 12), 271, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "了解", 12), 256, getTextWidth(g, "了解", 12), 18)){
							switch(item_preset[use_item].effect){
							case 1:
								game.gd.party_HP[selected_chara] += num*item_preset[use_item].value[0];
								// HP is capped at ten times para[0], the same maximum the party
								// view shows. Example: para[0] 12 caps HP at 120.
								if(game.gd.party_HP[selected_chara] > game.gd.charas[selected_chara].para[0]*10){
									game.gd.party_HP[selected_chara] = game.gd.charas[selected_chara].para[0]*10;
								}
								break;
							case 2:
								game.gd.charas[selected_chara].para[0] += num*item_preset[use_item].value[0];
								// Stats are capped at 99. Raising para[0] here moves only the HP
								// cap, not party_HP itself.
								if(game.gd.charas[selected_chara].para[0] > 99){
									game.gd.charas[selected_chara].para[0] = 99;
								}
								break;
							case 3:
								game.gd.charas[selected_chara].para[1] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[1] > 99){
									game.gd.charas[selected_chara].para[1] = 99;
								}
								break;
							case 4:
								game.gd.charas[selected_chara].para[2] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[2] > 99){
									game.gd.charas[selected_chara].para[2] = 99;
								}
								break;
							case 10:
								game.gd.charas[selected_chara].para[3] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[3] > 99){
									game.gd.charas[selected_chara].para[3] = 99;
								}
								break;
							case 11:
								game.gd.charas[selected_chara].para[4] += num*item_preset[use_item].value[0];
								if(game.gd.charas[selected_chara].para[4] > 99){
									game.gd.charas[selected_chara].para[4] = 99;
								}
								break;
							case 8:
								// Skill books set the flag in charas[0].skills, the list the skill
								// view reads, not on selected_chara.
								game.gd.charas[0].skills[item_preset[use_item].value[0]] = true;
								break;
							}
							// Effects are applied and items deducted only here, when 了解 is tapped,
							// not while the result text is drawn. The count always comes off
							// charas[0], whichever character was chosen.
							game.gd.charas[0].items[use_item] -= num;
							sub_inventory_mode = 0;
							first_time = true;
						}
					}
				}						
				break;
			case 4:
				g.drawText("誰に使用しますか？", calcTextCenter(g, "誰に使用しますか？", 12), 170, (int)0xffffffff, 12);
				for(i = 0; i < game.gd.charas[0].party.length; i++){
					g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name, calcTextCenter(g, game.gd.charas[game.gd.charas[0].party[i]].name, 12), 207+i*30, (int)0xffffffff, 12);
				}
				g.drawText("やめる", calcTextCenter(g, "やめる", 12), 337, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						for(j = 0; j < game.gd.charas[0].party.length; j++){
							if(inBounds(event, calcTextCenter(g, game.gd.charas[game.gd.charas[0].party[j]].name, 12), 207+j*30-6-3, getTextWidth(g, game.gd.charas[game.gd.charas[0].party[j]].name, 12), 18)){
								sub_inventory_mode = 5;
								// selected_chara stores the character index taken from party, not
								// the row number, because charas and party_HP are indexed by
								// character.
								selected_chara = game.gd.charas[0].party[j];
								first_time = true;
							}
						}
						if(inBounds(event, calcTextCenter(g, "やめる", 12), 337-9, getTextWidth(g, "やめる", 12), 18)){
							// Cancel returns to the item detail view.
							sub_inventory_mode = 1;
							first_time = true;
						}
					}
				}
				break;
			case 5:
				// The count starts at 1 each time this step is entered from character choice.
				if(first_time){
					first_time = false;
					num = 1;
				}
				g.drawText("いくつ使用しますか？", calcTextCenter(g, "いくつ使用しますか？", 12), 170, (int)0xffffffff, 12);
				g.drawPixmap(Assets.backward_icon, 90, 245);
				g.drawText(Integer.toString(num), calcTextCenter(g, Integer.toString(num), 12), 252, (int)0xffffffff, 12);
				g.drawPixmap(Assets.forward_icon, 230-Assets.forward_icon.getWidth(), 245);
				g.drawText("戻る        決定", calcTextCenter(g, "戻る        決定", 12), 317, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, 85, 240, Assets.backward_icon.getWidth()+10, Assets.backward_icon.getHeight()+10)){
							// num stays between 1 and the number held, so the deduction at confirm
							// cannot exceed the stack.
							if(num > 1){
								num--;
							}
						}
						if(inBounds(event, 230-Assets.forward_icon.getWidth()-5, 240, Assets.forward_icon.getWidth()+10, Assets.forward_icon.getHeight()+10)){
							if(num < game.gd.charas[0].items[use_item]){
								num++;
							}
						}
						if(inBounds(event, calcTextCenter(g, "戻る        決定", 12), 309, getTextWidth(g, "戻る", 12), 18)){
							sub_inventory_mode = 4;
						}
						if(inBounds(event, 320-calcTextCenter(g, "戻る        決定", 12)-getTextWidth(g, "決定", 12), 309, getTextWidth(g, "決定", 12), 18)){
							sub_inventory_mode = 2;
							first_time = true;
						}
					}
				}
				break;
			}
			break;
		case 2:
			g.drawText("パーティ", calcTextCenter(g, "パーティ", 18), 39, (int)0xffffffff, 18);
			switch(sub_inventory_mode){
			case 0:
				if(first_time){
					selected_chara = 0;
					selected_skill = 0;
					page = 0;
					first_time = false;
				}
				g.drawPixmap(Assets.back_icon, 8, 454);
				g.drawClearText("パーティ",calcTextCenter(g, "パーティ", 12), 56, (int)0xffffffff, 12, 128);
				temp = 0;
				for(i = 0; i < game.gd.charas[0].party.length; i++){
					// Negative party entries are empty slots. temp counts only filled ones, so
					// rows pack 90 px apart with no gaps.
					if(game.gd.charas[0].party[i] >= 0){
						temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
						g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name+"  Lv"+temp2+"  HP"+game.gd.party_HP[game.gd.charas[0].party[i]]+"/"+game.gd.charas[game.gd.charas[0].party[i]].para[0]*10, 90, temp*90+135, (int)0xffffffff, 12);
						g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[game.gd.charas[0].party[i]].photo), 20, temp*90+120);
						for(j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++){
							g.drawText(Chara.para_name[j]+" "+Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 90+j*43, temp*90+150, (int)0xffffffff, 12);
						}
						g.drawText("成長型 : "+evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 90, temp*90+166, (int)0xffffffff, 12);
						temp++;
					}
				}
				g.drawText("所持金 : "+game.gd.charas[0].gold+"G   ドラゴンストーン : "+game.gd.charas[0].crystal+"個", 105, 400, (int)0xffffffff, 12);
				g.drawText("?",295,30,(int)0xffffffff,17);
				
				if(!game.gd.tuto[1]){
					tutorial(1);
				}else{
					for(i = 0; i < touchEvents.size(); i++){
						event = touchEvents.get(i);
						if(event.type == Input.TouchEvent.TOUCH_UP){
							temp = 0;
							for(j = 0; j < game.gd.charas[0].party.length; j++){
								if(game.gd.charas[0].party[j] >= 0){
									// The tap band spans the full width and is 60 px tall from the
									// photo's top. temp is counted as in drawing, so band n
									// selects the n-th filled slot.
									if(inBounds(event, 0, 90*temp+120, 320, 60)){
										selected_chara = game.gd.charas[0].party[j];
										sub_inventory_mode = 1;
										pre_sub_inventory_mode = 0;
									}
									temp++;
								}
							}
							if(inBounds(event, 0, 455, 25, 25)){
								inventory_mode = 0;
							}
							if(inBounds(event, 290, 5, 30, 30)){
								sub_inventory_mode = 6;
								first_time = true;
							}
						}
					}
				}
				break;
			case 1:
				g.drawClearText("キャラインフォ",calcTextCenter(g, "キャラインフォ", 12), 56, (int)0xffffffff, 12, 128);
				temp = game.gd.charas[selected_chara].getLevel();
				g.drawText(game.gd.charas[selected_chara].name+"  Lv"+temp+"  HP"+game.gd.party_HP[selected_chara]+"/"+game.gd.charas[selected_chara].para[0]*10, 90, 115, (int)0xffffffff, 12);
				g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[selected_chara].photo), 20, 100);

				for(j = 0; j < game.gd.charas[selected_chara].para.length; j++){
					g.drawText(Chara.para_name[j]+" "+Integer.toString(game.gd.charas[selected_chara].para[j]), 90+j*43, 130, (int)0xffffffff, 12);
				}
				g.drawText("成長型 : "+evol_kind_name[game.gd.charas[selected_chara].evolutionType], 90, 146, (int)0xffffffff, 12);

				temp = 0;
				// Empty slots hold -1 and leave a gap, since rows are placed by slot index at 184
				// + i*32.
				for(i = 0; i < game.gd.charas[selected_chara].active_skills.length; i++){
					if(game.gd.charas[selected_chara].active_skills[i] >= 0){
						if(skill_preset[game.gd.charas[selected_chara].active_skills[i]].kind == 1){
							temp2 = 8+getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 12)+Assets.attack_skill_icon.getWidth();
							g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 184+i*32-10);
							g.drawText(skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 184+i*32, (int)0xffffffff, 12);
						}else{
							temp2 = 8+getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 12)+Assets.conditional_skill_icon.getWidth();
							g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 184+i*32-10);
							g.drawText(skill_preset[game.gd.charas[selected_chara].active_skills[i]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[i]].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 184+i*32, (int)0xffffffff, 12);
						}
					}
					temp++;
				}
				// temp is incremented for every slot, empty ones included, so this equals
				// active_skills.length.
				active_skill_num = temp;
				if(!game.gd.charas[selected_chara].isSkillFull()){
					g.drawText("スキル追加        戻る", calcTextCenter(g, "スキル追加        戻る", 12), 380, (int)0xffffffff, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 380, (int)0xffffffff, 12);
				}
				
				if(!game.gd.tuto[2]){
					tutorial(2);
				}else{
					for(i = 0; i < touchEvents.size(); i++){
						event = touchEvents.get(i);
						if(event.type == Input.TouchEvent.TOUCH_UP){
							temp = 0;
							for(j = 0; j < game.gd.charas[selected_chara].active_skills.length; j++){
								if(game.gd.charas[selected_chara].active_skills[j] >= 0){
									if(inBounds(event, calcTextCenter(g, skill_preset[game.gd.charas[selected_chara].active_skills[j]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[j]].times+")", 12), 184+j*32-10-3, getTextWidth(g, skill_preset[game.gd.charas[selected_chara].active_skills[j]].name+" ("+skill_preset[game.gd.charas[selected_chara].active_skills[j]].times+")", 12), 18)){
										selected_skill = game.gd.charas[selected_chara].active_skills[j];
										sub_inventory_mode = 4;
										// The 戻る in skill info returns to the mode recorded here:
										// 1 for the active-slot view, 3 for the full skill list.
										pre_sub_inventory_mode = 1;
									}
								}
								temp++;
							}
							if(!game.gd.charas[selected_chara].isSkillFull()){
								if(inBounds(event, calcTextCenter(g, "スキル追加        戻る", 12), 365, getTextWidth(g, "スキル追加", 12), 18)){
									first_time = true;
									sub_inventory_mode = 3;
								}
								if(inBounds(event, 320-calcTextCenter(g, "スキル追加        戻る", 12)-getTextWidth(g, "戻る", 12), 365, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 0;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "戻る", 12), 365, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 0;
								}
							}
						}
					}
				}
				break;
			case 3:
				if(first_time){
					first_time = false;
					page2 = 0;
				}
				g.drawClearText("スキル一覧",calcTextCenter(g, "スキル一覧", 12), 56, (int)0xffffffff, 12, 128);
				temp = 0;
				for(i = 0; i < game.gd.charas[0].skills.length; i++){				
					if(game.gd.charas[0].skills[i] == true){
						if(page2*8 <= temp && temp < (page2+1)*8){
							if(skill_preset[i].kind == 1){
								temp2 = Assets.attack_skill_icon.getWidth()+8+getTextWidth(g, skill_preset[i].name+" ("+skill_preset[i].times+")", 12);
								g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 130+(temp % 8)*32-10);
								g.drawText(skill_preset[i].name+" ("+skill_preset[i].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 130+(temp % 8)*32, (int)0xffffffff, 12);
							}else{
								temp2 = Assets.conditional_skill_icon.getWidth()+8+getTextWidth(g, skill_preset[i].name+" ("+skill_preset[i].times+")", 12);
								g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 130+(temp % 8)*32-10);
								g.drawText(skill_preset[i].name+" ("+skill_preset[i].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 130+(temp % 8)*32, (int)0xffffffff, 12);
							}
						}
						temp++;
					}
				}
				skill_num = temp;
				if(skill_num-1 >= (page2+1)*8){
					if(page2 > 0){
						g.drawText("前のページへ        戻る        次のページへ", calcTextCenter(g, "前のページへ        戻る        次のページへ", 12), 417, (int)0xffffffff, 12);
					}else{
						g.drawText("戻る        次のページへ", calcTextCenter(g, "戻る        次のページへ", 12), 417, (int)0xffffffff, 12);
					}
				}else{
					if(page2 > 0){
						g.drawText("戻る        前のページへ", calcTextCenter(g, "戻る        前のページへ", 12), 417, (int)0xffffffff, 12);
					}else{
						g.drawText("戻る", calcTextCenter(g, "戻る", 12), 417, (int)0xffffffff, 12);
					}
				}
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						temp = 0;
						for(j = 0; j < game.gd.charas[0].skills.length; j++){
							if(game.gd.charas[0].skills[j] == true){
								if(page2*8 <= temp && temp < (page2+1)*8){
									if(inBounds(event, calcTextCenter(g, skill_preset[j].name+" ("+skill_preset[j].times+")", 12), 130+(temp % 8)*32-10-3, getTextWidth(g, skill_preset[j].name+" ("+skill_preset[j].times+")", 12), 18)){
										selected_skill = j;
										sub_inventory_mode = 4;
										pre_sub_inventory_mode = 3;
									}
								}
								temp++;
							}
						}
						if(skill_num-1 >= (page2+1)*8){
							if(page2 > 0){
								if(inBounds(event, calcTextCenter(g, "前のページへ        戻る        次のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
									page2--;
								}
								if(inBounds(event, 320-calcTextCenter(g, "前のページへ        戻る        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page2++;
								}
								// In the three-button row, the middle 戻る is centered on x 160.
								if(inBounds(event, 160-getTextWidth(g, "戻る", 12)/2, 402, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 1;
								}
							}else{
								if(inBounds(event, calcTextCenter(g, "戻る        次のページへ", 12), 402, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = 1;
								}
								if(inBounds(event, 320-calcTextCenter(g, "戻る        次のページへ", 12)-getTextWidth(g, "次のページへ", 12), 402, getTextWidth(g, "次のページへ", 12), 18)){
									page2++;
								}
							}
						}else if(page2 > 0){
							if(inBounds(event, calcTextCenter(g, "戻る        前のページへ", 12), 402, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 1;
							}
							if(inBounds(event, 320-calcTextCenter(g, "戻る        前のページへ", 12)-getTextWidth(g, "前のページへ", 12), 402, getTextWidth(g, "前のページへ", 12), 18)){
								page2--;
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "戻る", 12), 402, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = 1;
							}
						}
					}
				}
				break;
			case 4:
				g.drawClearText("スキルインフォ",calcTextCenter(g, "スキルインフォ", 12), 56, (int)0xffffffff, 12, 128);
				if(skill_preset[selected_skill].kind == 1){
					temp2 = 8+getTextWidth(g, skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 12)+Assets.attack_skill_icon.getWidth();
					g.drawPixmap(Assets.attack_skill_icon, 160-temp2/2, 172);
					g.drawText(skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 160-temp2/2+Assets.attack_skill_icon.getWidth()+8, 172+10, (int)0xffffffff, 12);
					// For attack skills (kind 1), value[0] is in hundredths. Example: 150 is shown
					// as 1.5倍.
					g.drawText("対象に"+Float.toString((float)skill_preset[selected_skill].value[0]/100)+"倍の攻撃力でダメージを与える。", calcTextCenter(g, "対象に"+Float.toString((float)skill_preset[selected_skill].value[0]/100)+"倍の攻撃力でダメージを与える。", 12), 210, (int)0xffffffff, 12);
				}else{
					temp2 = 8+getTextWidth(g, skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 12)+Assets.conditional_skill_icon.getWidth();
					g.drawPixmap(Assets.conditional_skill_icon, 160-temp2/2, 172);
					g.drawText(skill_preset[selected_skill].name+" ("+skill_preset[selected_skill].times+")", 160-temp2/2+Assets.conditional_skill_icon.getWidth()+8, 172+10, (int)0xffffffff, 12);
					// For other kinds, value[0] indexes condition_kind_name.
					g.drawText("対象を"+condition_kind_name[skill_preset[selected_skill].value[0]]+"の状態にする。", calcTextCenter(g, "対象を"+condition_kind_name[skill_preset[selected_skill].value[0]]+"の状態にする。", 12), 210, (int)0xffffffff, 12);
				}
				if(game.gd.charas[selected_chara].isSkillActive(selected_skill)){
					// While isSkillOnlyOne() holds, only 戻る is drawn and handled, so 解除 is not
					// offered.
					if(game.gd.charas[selected_chara].isSkillOnlyOne()){
						g.drawText("戻る", calcTextCenter(g, "戻る", 12), 260, (int)0xffffffff, 12);
					}else{
						g.drawText("戻る        解除", calcTextCenter(g, "戻る        解除", 12), 260, (int)0xffffffff, 12);
					}
				}else{
					g.drawText("戻る        登録", calcTextCenter(g, "戻る        登録", 12), 260, (int)0xffffffff, 12);
				}	
				g.drawText("?",295,30,(int)0xffffffff,17);
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(game.gd.charas[selected_chara].isSkillActive(selected_skill)){
							if(game.gd.charas[selected_chara].isSkillOnlyOne()){
								if(inBounds(event, calcTextCenter(g, "戻る", 12), 245, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = pre_sub_inventory_mode;
								}
							}else{
								if(inBounds(event, 320-calcTextCenter(g, "戻る        解除", 12)-getTextWidth(g, "解除", 12), 245, getTextWidth(g, "解除", 12), 18)){
									game.gd.charas[selected_chara].deleteSkill(selected_skill);
									sub_inventory_mode = 1;
								}
								if(inBounds(event, calcTextCenter(g, "戻る        解除", 12), 245, getTextWidth(g, "戻る", 12), 18)){
									sub_inventory_mode = pre_sub_inventory_mode;
								}
							}
						}else{
							if(inBounds(event, 320-calcTextCenter(g, "戻る        登録", 12)-getTextWidth(g, "登録", 12), 245, getTextWidth(g, "登録", 12), 18)){
								//空いている枠に登録する
								for(j = 0; j < game.gd.charas[selected_chara].active_skills.length; j++){
									if(game.gd.charas[selected_chara].active_skills[j] == -1){
										game.gd.charas[selected_chara].active_skills[j] = selected_skill;
										break;
									}
								}
								sub_inventory_mode = 1;
							}
							if(inBounds(event, calcTextCenter(g, "戻る        登録", 12), 245, getTextWidth(g, "戻る", 12), 18)){
								sub_inventory_mode = pre_sub_inventory_mode;
							}
						}
						if(inBounds(event, 290, 5, 30, 30)){
							sub_inventory_mode = 5;
							first_time = true;
						}
					}
				}
				
				break;
			case 5:
				g.drawText("各状態の概要", calcTextCenter(g, "各状態の概要", 12), 100, (int)0xffffffff, 12);
				switch(help_mode){
				case 0:
					g.drawText("脱力", calcTextCenter(g, "体力", 12), 150, (int)0xffffffff, 12);
					g.drawText("軟化", calcTextCenter(g, "攻撃", 12), 180, (int)0xffffffff, 12);
					g.drawText("毒", calcTextCenter(g, "毒", 12), 210, (int)0xffffffff, 12);
					g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 240, (int)0xffffffff, 12);
					g.drawText("呪い", calcTextCenter(g, "呪い", 12), 270, (int)0xffffffff, 12);
					g.drawText("暴走", calcTextCenter(g, "暴走", 12), 300, (int)0xffffffff, 12);
					g.drawText("足枷", calcTextCenter(g, "足枷", 12), 330, (int)0xffffffff, 12);
					break;
				case 1:
					g.drawText("脱力", calcTextCenter(g, "脱力", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "攻撃パラメータが0.7倍になる。", 240);
					break;
				case 2:
					g.drawText("軟化", calcTextCenter(g, "軟化", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "守備パラメータが0.7倍になる。", 240);
					break;
				case 3:
					g.drawText("毒", calcTextCenter(g, "毒", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "スキルを使用時、体力パラメータの値だけダメージを受ける。", 240);
					break;
				case 4:
					g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "覚醒状態が無効になる。", 240);
					break;
				case 5:
					g.drawText("呪い", calcTextCenter(g, "呪い", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "ターンの開始時に攻撃・守備パラメータが0.9倍になる。", 240);
					break;
				case 6:
					g.drawText("暴走", calcTextCenter(g, "暴走", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "攻撃パラメータが1.5倍に、守備パラメータが0.5倍になる。", 240);
					break;
				case 7:
					g.drawText("足枷", calcTextCenter(g, "足枷", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "スキル使用時の残り使用回数の消費量が2倍になる。", 240);
					break;
				}
				if(help_mode == 0){
					g.drawText("終了", calcTextCenter(g, "終了", 12), 400, (int)0xffffffff, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, (int)0xffffffff, 12);
				}
				
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(help_mode == 0){
							if(inBounds(event, calcTextCenter(g, "了解", 12), 385, getTextWidth(g, "了解", 12), 18)){
								// Closing the condition help returns to skill info (4). The 終了
								// drawn at y 400 is hit from y 385, the baseline minus 15 as for
								// the other buttons.
								sub_inventory_mode = 4;
								first_time = true;
							}
							// Topic rows are 30 px apart from y 150, and row j opens help_mode
							// j+1, so the count 7 must match the seven cases above. Each hit box
							// uses the width of 了解, giving a fixed-width box centered on the row.
							for(j = 0; j < 7; j++){
								if(inBounds(event, calcTextCenter(g, "了解", 12), 150+j*30-12-3, getTextWidth(g, "了解", 12), 18)){
									help_mode = j+1;
								}
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								help_mode = 0;
							}
						}
					}
				}				
				break;
			case 6:
				g.drawText("各パラメータの概要", calcTextCenter(g, "各パラメータの概要", 12), 100, (int)0xffffffff, 12);
				switch(help_mode){
				case 0:
					g.drawText("体力", calcTextCenter(g, "体力", 12), 150, (int)0xffffffff, 12);
					g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 180, (int)0xffffffff, 12);
					g.drawText("守備", calcTextCenter(g, "守備", 12), 210, (int)0xffffffff, 12);
					g.drawText("根性", calcTextCenter(g, "根性", 12), 240, (int)0xffffffff, 12);
					g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 270, (int)0xffffffff, 12);
					g.drawText("成長型", calcTextCenter(g, "成長型", 12), 300, (int)0xffffffff, 12);
					break;
				case 1:
					g.drawText("体力", calcTextCenter(g, "体力", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "キャラの生命力を表すパラメータ。戦闘の際には10倍の値がHPとして扱われる。", 240);
					break;
				case 2:
					g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "相手に与えるダメージを決定するパラメータ。", 240);
					break;
				case 3:
					g.drawText("守備", calcTextCenter(g, "守備", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "相手から受けるダメージを決定するパラメータ。", 240);
					break;
				case 4:
					g.drawText("根性", calcTextCenter(g, "根性", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "戦闘終了時に回復するHPの量を決定するパラメータ。", 240);
					break;
				case 5:
					g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "戦闘時に覚醒状態になる基準を決定するパラメータ。覚醒はHPが一定以上減少した時に発生し、攻撃・守備が2倍になる効果を持つ。", 240);
					break;
				case 6:
					g.drawText("成長型", calcTextCenter(g, "成長型", 12), 190, (int)0xffffffff, 12);
					drawMessage(1, "キャラ成長時に優遇されるパラメータを決定する。", 240);
					break;
				}
				if(help_mode == 0){
					g.drawText("終了", calcTextCenter(g, "終了", 12), 350, (int)0xffffffff, 12);
				}else{
					g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, (int)0xffffffff, 12);
				}
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(help_mode == 0){
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								// Closing the parameter help sets first_time, so the party view
								// resets selected_chara, selected_skill and page.
								sub_inventory_mode = 0;
								first_time = true;
							}
							// Six parameter topics here, matching help_mode 1 to 6.
							for(j = 0; j < 6; j++){
								if(inBounds(event, calcTextCenter(g, "了解", 12), 150+j*30-12-3, getTextWidth(g, "了解", 12), 18)){
									help_mode = j+1;
								}
							}
						}else{
							if(inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)){
								help_mode = 0;
							}
						}
					}
				}				
				break;
			}
			break;
		case 3:
			switch(sub_inventory_mode){
			case 0:
				g.drawText("セーブする", calcTextCenter(g, "セーブする", 12), 203, (int)0xffffffff, 12);
				g.drawText("タイトルに戻る", calcTextCenter(g, "タイトルに戻る", 12), 247, (int)0xffffffff, 12);
				g.drawPixmap(Assets.back_icon, 8, 454);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "セーブする", 12), 188, getTextWidth(g, "セーブする", 12), 18)){
							sub_inventory_mode = 1;
						}
						if(inBounds(event, calcTextCenter(g, "タイトルに戻る", 12), 232, getTextWidth(g, "タイトルに戻る", 12), 18)){
							sub_inventory_mode = 3;
						}
						if(inBounds(event, 0, 455, 25, 25)){
							changeInventoryMode(0);
						}
					}
				}
				break;
			case 1:
				g.drawText("保存されているデータに上書きします。よろしいですか？", calcTextCenter(g, "保存されているデータに上書きします。よろしいですか？", 12), 203, (int)0xffffffff, 12);
				g.drawText("はい        いいえ", calcTextCenter(g, "はい        いいえ", 12), 247, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "はい        いいえ", 12), 232, getTextWidth(g, "はい", 12), 18)){
							Log.d("save", "save");
							// Mode 4 draws only a message and reads no touches; nothing in this
							// method moves on from it.
							GameDataManager.save(game, game.getFileIO());
							game.displayInterstitial();
							sub_inventory_mode = 4;
						}
						if(inBounds(event, 320-calcTextCenter(g, "はい        いいえ", 12)-getTextWidth(g, "いいえ", 12), 232, getTextWidth(g, "いいえ", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;
			case 2:
				g.drawText("セーブを完了しました。", calcTextCenter(g, "セーブを完了しました。", 12), 203, (int)0xffffffff, 12);
				g.drawText("了解", calcTextCenter(g, "了解", 12), 247, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "了解", 12), 232, getTextWidth(g, "了解", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;				
			case 3:
				g.drawText("タイトルに戻りますか？", calcTextCenter(g, "タイトルに戻りますか？", 12), 203, (int)0xffffffff, 12);
				g.drawText("はい        いいえ", calcTextCenter(g, "はい        いいえ", 12), 247, (int)0xffffffff, 12);
				for(i = 0; i < touchEvents.size(); i++){
					event = touchEvents.get(i);
					if(event.type == Input.TouchEvent.TOUCH_UP){
						if(inBounds(event, calcTextCenter(g, "はい        いいえ", 12), 232, getTextWidth(g, "はい", 12), 18)){
							changeGameMode(0);
						}
						if(inBounds(event, 320-calcTextCenter(g, "はい        いいえ", 12)-getTextWidth(g, "いいえ", 12), 232, getTextWidth(g, "いいえ", 12), 18)){
							sub_inventory_mode = 0;
						}
					}
				}
				break;
			case 4:
				g.drawText("セーブ中です。", calcTextCenter(g, "セーブ中です。", 12), 203, (int)0xffffffff, 12);
				break;
			}break;
	    }
	}
}
