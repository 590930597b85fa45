package jp.gr.java_conf.bagel.DragonStone;
import java.util.List;
import android.graphics.Color;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

//--------------------------------------------
//
// ＊＊＊　　メイン画面　クラス　　＊＊＊
//
//--------------------------------------------

public class MainScreen extends Screen{

	public Graphics g;

	List<Input.TouchEvent> touchEvents;
	Input.TouchEvent event;

	public static int page = 0;
	public static int i = 0;
	public static int temp = 0;
	public static int temp2 = 0;

	/**
	 * page is static and shared by every mode. It goes back to 0 when a tutorial ends, so the next
	 * one opens on its first page. Each mode's last page (2 in mode 0, 1 in modes 1 to 3, 4 in
	 * mode 4) is tested in three places: the label choice, the message switch and the tap handler.
	 * All three must agree.
	 */
	public void tutorial(int mode){
		switch(mode){
		case 0:
			// Only mode 0 draws its own backdrop. The other modes draw over whatever was already
			// drawn this frame.
			drawCityFrame();
			drawObject();
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 2){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"ここは冒険者の街です。アイテムの購入・売却、パラメータの向上、"
						    + "HPの回復、スキル習得などができます。",210);
				break;
			case 1:
				drawMessage(1,"初めてダンジョンに挑む際には、事前に各施設で冒険の準備をすること"
						    + "が推奨されます。",210);
				break;
			case 2:
				drawMessage(1,"また、右下の虫眼鏡アイコンをタップすることで街の探索ができます。",210);
				break;
			default:
				break;
			}
			// The hit box is measured from the 了解 label whichever label is shown. It starts at y
			// 265 and is 18 high, around the text drawn at 280. Each matching event in the list
			// advances one page.
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 2){
							page = 0;
							// Setting tuto[mode] is what stops this tutorial from being shown
							// again.
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 1:
			g.drawClearRect(0, 100, 321, 350, Color.BLACK, 200);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"パーティメニューでは各キャラのパラメータの確認、スキルの設定ができ"
									     + "ます。",210);
				break;
			case 1:
				drawMessage(1,"スキル設定画面への移行は、各キャラ情報の表示範囲をタップすること"
								         + "によって行われます。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 2:
			g.drawClearRect(0, 100, 321, 350, Color.BLACK, 200);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"スキルには「攻撃スキル」と「状態スキル」の２種類が存在し、合わせて"
									     + "６つまでの登録が可能です。",210);
				break;
			case 1:
				drawMessage(1,"また、スキル名の隣には１回の戦闘中に使用できる回数が表示されます。",
								         210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 3:
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 1){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"ダンジョンは階層構造になっており、探索を繰り返しながら最上階を目指す"
									     + "ことになります。",210);
				break;
			case 1:
				drawMessage(1,"最上階には強力なモンスターが存在し、退治することでクリスタルを得る"
								         + "ことができます。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 1){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		case 4:
			g.drawClearRect(0, 180, 321, 120, Color.BLACK, 180);
			if(page == 4){
				g.drawText("了解", calcTextCenter(g, "了解", 12), 280, Color.WHITE, 12);
			}
			else{
				g.drawText("次へ", calcTextCenter(g, "次へ", 12), 280, Color.WHITE, 12);
			}
			switch(page){
			case 0:
				drawMessage(1,"戦闘はターン制で進行します。",210);
				break;
			case 1:
				drawMessage(1,"味方ターンでは行動キャラ・攻撃対象・使用スキルを選択し、右下の攻撃"
									     + "アイコンのタップで実行されます。",210);
				break;
			case 2:
				drawMessage(1,"攻撃の際には、使用スキルの残り使用可能回数が１減ります。",
								         210);
				break;
			case 3:
				drawMessage(1,"セットされている全てのスキルの残り使用可能回数が０になると、強制的"
								                 + "に戦闘不能となります。", 210);
				break;
			case 4:
				drawMessage(1,"右下のターン終了アイコンをタップするか、味方キャラ全員が行動完了と"
						                         + "なればターンが終了します。",210);
				break;
			default:
				break;
			}
			for (i = 0; i < touchEvents.size(); ++i) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (inBounds(event, calcTextCenter(g, "了解", 12), 265, getTextWidth(g, "了解", 12), 18)) {
						if(page == 4){
							page = 0;
							game.gd.tuto[mode] = true;
						}
						else{
							page++;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// メッセージを中央揃えで描画（種類0: 一行16文字・10pt、種類1: 一行25文字・12pt）
	public void drawMessage(int i,String message,int y){
		// Here i is the parameter, which hides the static field i. Lines are fixed-width slices.
		// For example, kind 1 with a 60-char message gives temp = 2: chars 0-24 at y, chars 25-49
		// at y+28, then the 10-char remainder at y+56. When the length is an exact multiple of the
		// line width, the last pass draws an empty string.
		switch(i){
		case 0:
			temp = message.length()/16;
			for(temp2 = 0; temp2 <= temp;temp2++){
				if (temp2 == temp) {
					g.drawText(message.substring(temp2*16, temp2*16+message.length() % 16),calcTextCenter(g,message.substring(temp2*16, temp2*16+message.length() % 16),10),temp2 * (10+4) +y , Color.WHITE, 10);
				} 
				else{
					g.drawText(message.substring(temp2*16, (temp2+1)*16), calcTextCenter(g,message.substring(temp2*16, (temp2+1)*16),10), temp2 * (10+4)  +y, Color.WHITE, 10);
				}
			}
			break;
		case 1:
			temp = message.length()/25;
			for(temp2 = 0; temp2 <= temp;temp2++){
				if (temp2 == temp) {
					g.drawText(message.substring(temp2*25, temp2*25+message.length() % 25),calcTextCenter(g,message.substring(temp2*25, temp2*25+message.length() % 25),12),temp2 * 28 +y , Color.WHITE, 12);
				} 
				else{
					g.drawText(message.substring(temp2*25, (temp2+1)*25), calcTextCenter(g,message.substring(temp2*25, (temp2+1)*25),12), temp2 * 28 +y, Color.WHITE, 12);
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void drawCityFrame(){
		g.drawPixmap(Assets.background, 0, 0);
		// The backdrop depends on the kind of the place where charas[0] is.
		g.drawClearPixmap(Assets.returnCityBackgroundPhoto(game.gd.places[game.gd.charas[0].place].kind),0,0, 51);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock,0,0);
		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);
		//お金表示
		g.drawClearPixmap(Assets.gold,6,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10,128);
		//クリスタル表示
	    g.drawClearPixmap(Assets.crystal,6+Assets.gold.getWidth()+getTextWidth(g,Integer.toString(game.gd.charas[0].gold),10)+8,431,128);
		// The crystal icon sits 8 px after the gold amount text. Its amount starts gold-icon width
		// plus 4 px after that icon's x, so the crystal icon is taken to be as wide as
		// Assets.gold.
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth()+getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10)+2+Assets.gold.getWidth()+8+2, 439, Color.WHITE, 10,128);
		//地名表示
		g.drawText(game.gd.places[game.gd.charas[0].place].name, calcTextCenter(g,game.gd.places[game.gd.charas[0].place].name,18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date), calcTextCenter(g, "Day "+Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12,128);
		// Two-digit hours (10, 11) start 5 px further left. Hours 0 and 12 both show as 0; for
		// example, hour 15 shows 3 with PM.
		if(game.gd.hour%12 > 9){
		g.drawText(Integer.toString(game.gd.hour%12),10, 36, Color.WHITE, 30);
		}else{
		g.drawText(Integer.toString(game.gd.hour%12),15, 36, Color.WHITE, 30);
		}
		if(game.gd.hour < 12){
		g.drawText("AM", 27, 48, Color.WHITE, 12);
		}else{
		g.drawText("PM", 27, 48, Color.WHITE, 12);
		}
	}
	
	/**
	 * This matches drawCityFrame except for the travel backdrop and the fixed title, so layout
	 * changes belong in both.
	 */
	public void drawTravelFrame(){
		g.drawPixmap(Assets.background, 0, 0);
		g.drawClearPixmap(Assets.travel,0,0, 51);
		g.drawPixmap(Assets.underframe, 0, 430);
		g.drawPixmap(Assets.clock,0,0);
		g.drawPixmap(Assets.menu_icon, 8, 454);
		g.drawPixmap(Assets.search_icon, 271, 440);
		g.drawPixmap(Assets.escape_icon, 216, 438);
		//お金表示
		g.drawClearPixmap(Assets.gold,6,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6+Assets.gold.getWidth()+2, 439, Color.WHITE, 10,128);
		//クリスタル表示
	    g.drawClearPixmap(Assets.crystal,6+Assets.gold.getWidth()+getTextWidth(g,Integer.toString(game.gd.charas[0].gold),10)+8,431,128);
		g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth()+getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10)+2+Assets.gold.getWidth()+8+2, 439, Color.WHITE, 10,128);
		//移動名表示
		g.drawText("移動", calcTextCenter(g,"移動",18), 39, Color.WHITE, 18);
		g.drawClearText("Day "+Integer.toString(game.gd.date), calcTextCenter(g, "Day "+Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12,128);
		if(game.gd.hour%12 > 9){
			g.drawText(Integer.toString(game.gd.hour%12),10, 36, Color.WHITE, 30);
			}else{
			g.drawText(Integer.toString(game.gd.hour%12),15, 36, Color.WHITE, 30);
			}
			if(game.gd.hour < 12){
			g.drawText("AM", 27, 48, Color.WHITE, 12);
			}else{
			g.drawText("PM", 27, 48, Color.WHITE, 12);
			}
	}
}
