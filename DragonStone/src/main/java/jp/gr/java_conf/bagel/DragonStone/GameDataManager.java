/*
 * Builds the game's starting state and loads its fixed data. It creates random party characters,
 * the towns and their facilities, and the dungeons inside the shared game data. It fills the
 * static preset tables of MainScreen and the game data's enemy table from comma-separated asset
 * files. It also saves and loads the game data and the temporary data as serialized objects. Every
 * method works through the same static fields: loop counters, the reader and the streams. So these
 * calls must not overlap, and the object data must be loaded before the town is generated.
 */
package jp.gr.java_conf.bagel.DragonStone;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.FileIO;
import jp.gr.java_conf.bagel.DragonStone.fw.Game;

/**
 * Holds only static members, so every caller shares one set of counters and streams; a method that
 * changes i, j, k, l or temp can change a value its caller is still using.
 */
public class GameDataManager {

	/**
	 * Reused by every asset loader; each loader opens its own file and closes it again in its
	 * finally block.
	 */
	public static InputStream is = null;
	public static BufferedReader br = null;
	public static String str;
	public static String[] str2;
	/**
	 * Number of the object preset being filled by loadObjectData, and of the skill preset in
	 * loadSkillData.
	 */
	public static int count =0;
	/**
	 * Used as the scan index by the three search methods and as the dungeon row in loadEventData,
	 * so those calls overwrite it.
	 */
	public static int temp;
	public static int i;
	public static int j;
	public static int k;
	public static int l;
	public static int kind;
	/**
	 * After loadObjectPlacementData it holds the number of placement lines that were read.
	 */
	public static int object_placement_no =0;
	public static Random r = new Random();
	
	public static FileInputStream fis;
	public static ObjectInputStream ois;
	public static FileOutputStream fos;
	public static ObjectOutputStream oos;
	/**
	 * Holds what load read from the file; it is copied into game.gd only when it is not null.
	 */
	public static GameData gd;
	public static TemporaryData tm;

	/** *****************マスターデータ領域************************************* */
	public static String[] man_chara_name ={
		"ジャック","ジョン","マイケル","イアン","ライアン","レオン","ロジャー","フラン",
		"スティーブ","リチャード","パトリック","ボブ","ジミー","ロバート","ポール","リッキー",
		"アダム","ロイ","ハリー","デビット","ピエール","カール","チャーリー","マルコ"
	};
	
	/** 初期パーティの作成 */
	public static void generateCharacter(Game game){
		
		// Gives each character a random name, portrait, parameters and evolution type, with only
		// skill 0 learned and equipped.
		for(i=0;i<game.gd.charas.length;i++){
			game.gd.charas[i] = new Chara();
			game.gd.charas[i].chara_no = i;
			game.gd.charas[i].name = man_chara_name[r.nextInt(man_chara_name.length)];
			// nextInt(11) gives a portrait number from 0 to 10.
			game.gd.charas[i].photo = r.nextInt(11);
			game.gd.charas[i].place = 0;
			for(j=0;j<game.gd.charas[i].para.length;j++){
				// Each parameter is from 1 to 9, so the HP set below, para[0]*10, is from 10 to
				// 90.
				game.gd.charas[i].para[j] = r.nextInt(9)+1;
			}
			for(j=0;j<game.gd.charas[i].condition.length;j++){
				game.gd.charas[i].condition[j] = 0;
			}
			// Evolution type is 1, 2 or 3.
			game.gd.charas[i].evolutionType = r.nextInt(3)+1;
			for(j=0;j<game.gd.charas[i].skills.length;j++){
				game.gd.charas[i].skills[j] = false;
			}
			// 最初のスキルを習得済みにする
			game.gd.charas[i].skills[0] = true;
			for(j=0;j<game.gd.charas[i].active_skills.length;j++){
				game.gd.charas[i].active_skills[j] = -1;
			}
			// 最初のスキルを装備させる
			game.gd.charas[i].active_skills[0] = 0;
		}
		// The party is first filled with 0, 1, 2 and so on; the fixed lines below set the same
		// first slots again.
		for(i=0;i<game.gd.charas[0].party.length;i++){
			game.gd.charas[0].party[i] = i;
		}
		// ログイン時の所持金を設定
		game.gd.charas[0].gold = 200;
		// 場所ＩＤをタウン(番号1)へ設定
		game.gd.charas[0].place = 1;
		game.gd.charas[0].is_place = true;
		// ログイン時にはパーティの２人目と３人目がＩＤ：１と２であるようにする
		game.gd.charas[0].party[1] = 1;
		game.gd.charas[0].party[2] = 2;
		for(i=0;i<game.gd.charas[0].party.length;i++){
			// Reads charas[i] for every party slot, so the party must not have more slots than
			// there are characters.
			game.gd.party_HP[i] = game.gd.charas[i].para[0]*10;
		}
		// はじめは、アイテム9と10を1つずつ持たせる
		game.gd.charas[0].items[9] = 1;
		game.gd.charas[0].items[10] = 1;
	}
	
	/** 指定番号のキャラクターの作成と初期パーティの設定 */
	public static void generateCharacter(Game game,int no){
		
			// Rebuilds only character no, then resets the party, gold, place and starting items of
			// character 0 just as the full version does.
			game.gd.charas[no] = new Chara();
			game.gd.charas[no].chara_no = no;
			game.gd.charas[no].name = man_chara_name[r.nextInt(man_chara_name.length)];
			game.gd.charas[no].photo = r.nextInt(11);
			game.gd.charas[no].place = 0;
			for(j=0;j<game.gd.charas[no].para.length;j++){
				game.gd.charas[no].para[j] = r.nextInt(9)+1;
			}
			for(j=0;j<game.gd.charas[no].condition.length;j++){
				game.gd.charas[no].condition[j] = 0;
			}
			game.gd.charas[no].evolutionType = r.nextInt(3)+1;
			for(j=0;j<game.gd.charas[no].skills.length;j++){
				game.gd.charas[no].skills[j] = false;
			}
			// 最初のスキルを習得済みにする
			game.gd.charas[no].skills[0] = true;
			for(j=0;j<game.gd.charas[no].active_skills.length;j++){
				game.gd.charas[no].active_skills[j] = -1;
			}
			// 最初のスキルを装備させる
			game.gd.charas[no].active_skills[0] = 0;
		
		for(i=0;i<game.gd.charas[0].party.length;i++){
			game.gd.charas[0].party[i] = i;
		}
		// ログイン時の所持金を設定
		game.gd.charas[0].gold = 200;
		// 場所ＩＤをタウン(番号1)へ設定
		game.gd.charas[0].place = 1;
		game.gd.charas[0].is_place = true;
		// ログイン時にはパーティの２人目と３人目がＩＤ：１と２であるようにする
		game.gd.charas[0].party[1] = 1;
		game.gd.charas[0].party[2] = 2;
		// Reads characters 0 up to the party size, so those slots must already hold characters or
		// this throws.
		for(i=0;i<game.gd.charas[0].party.length;i++){
			game.gd.party_HP[i] = game.gd.charas[i].para[0]*10;
		}
		// はじめは、アイテム9と10を1つずつ持たせる
		game.gd.charas[0].items[9] = 1;
		game.gd.charas[0].items[10] = 1;
	}
	
	/** 世界の作成 */
	public static void generateWorld(Game game){
		// タウンを作成(0はヌルのため、1から)
		generateTown(game);
		// ダンジョンの作成
		for(i=0;i<8;i++){
			// Uses i as the kind and i+1 as the level, so kind 0 gets level 1. generateDungeon
			// changes j and temp but not i, which this loop depends on.
			generateDungeon(game,i,i+1);
		}
		return;
	}

	// 最初のタウン
	public static void generateTown(Game game){
		// 次に最初のタウンを作成
		i = searchEmptyPlace(game);
		// With an empty places array the search gives 1 here. The following places then get 2
		// (training hall), 3 (delivery office), 4 (south town), 5 (home), 6 (item shop) and 7
		// (bookstore).
		game.gd.places[i] = new Place(i,0,0,"冒険者の街(中央)");
		// j keeps the central town's index while i is reused for the facilities that are created
		// next.
		j = i;
		// 中央の施設をインスタンス化
			// はじめは、訓練所を設定
			i = searchEmptyPlace(game);
			// Passes j, so this facility is tied to the central town.
			game.gd.places[i] = new Place(game,i,1,j,2,"訓練所");
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			// Copies preset 2 into the new object. The presets come from loadObjectData, so
			// calling this before that load finds a null preset.
			MainScreen.object_preset[2].clone(game.gd.places[i].objects[k]);
			
			// 訓練所の次に、納品所を設定
			i = searchEmptyPlace(game);
			game.gd.places[i] = new Place(game,i,1,j,6,"納品所");
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[6].clone(game.gd.places[i].objects[k]);
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[9].clone(game.gd.places[i].objects[k]);
			
			// 納品所の次に、中央の街自体にオブジェクトを設定
			i = game.gd.places[j].searchEmptyObjectArray();
			game.gd.places[j].objects[i] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[5].clone(game.gd.places[j].objects[i]);
						
		// 次に南の街を作成
		i = searchEmptyPlace(game);
		game.gd.places[i] = new Place(i,0,3,"冒険者の街(南)");
		// From here on j is the south town, and the following facilities are created with it.
		j = i;

			// 中央移動施設をインスタンス化
			k = game.gd.places[j].searchEmptyObjectArray();
			game.gd.places[j].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			// Finds the central town by its exact name, so that name must match the one given
			// above; the result is -1 when no place has it.
			l = searchTargetNamePlace(game,"冒険者の街(中央)");
			game.gd.places[j].objects[k].placeMoveSetting("中央へ",l);
				// ついでに中央の街へ南への移動施設を追加
				k = game.gd.places[l].searchEmptyObjectArray();
				game.gd.places[l].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
				game.gd.places[l].objects[k].placeMoveSetting("南へ",j);

			// 次に自宅を設定
			i = searchEmptyPlace(game);
			game.gd.places[i] = new Place(game,i,1,j,4,"自宅");
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[8].clone(game.gd.places[i].objects[k]);
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[7].clone(game.gd.places[i].objects[k]);
			
			// 自宅の次に、道具屋を設定
			i = searchEmptyPlace(game);
			game.gd.places[i] = new Place(game,i,1,j,5,"道具屋");
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[1].clone(game.gd.places[i].objects[k]);

			// 道具屋の次に、書店を設定
			i = searchEmptyPlace(game);
			game.gd.places[i] = new Place(game,i,1,j,7,"書店");
			k = game.gd.places[i].searchEmptyObjectArray();
			game.gd.places[i].objects[k] = new jp.gr.java_conf.bagel.DragonStone.Object();
			MainScreen.object_preset[4].clone(game.gd.places[i].objects[k]);
			
	}

	// ダンジョン(種類、難易度の数値を可変)
	public static void generateDungeon(Game game,int kind,int level){
		// Each kind sets its own two fixed numbers and name for the Dungeon. Kinds without a case
		// create nothing and leave that dungeon slot empty.
		switch(kind){
			case 0:
				// The search starts at 1, so dungeon index 0 stays empty.
				j = searchEmptyDungeon(game);
				game.gd.dungeons[j] = new Dungeon(j,2,5,level,"森");
				break;
			case 1:
				j = searchEmptyDungeon(game);
				game.gd.dungeons[j] = new Dungeon(j,1,7,level,"洞窟");
				break;
			case 2:
				j = searchEmptyDungeon(game);
				game.gd.dungeons[j] = new Dungeon(j,4,9,level,"遺跡");
				break;
			case 3:
				j = searchEmptyDungeon(game);
				game.gd.dungeons[j] = new Dungeon(j,5,11,level,"砂漠");
				break;
			case 4:
				j = searchEmptyDungeon(game);
				game.gd.dungeons[j] = new Dungeon(j,7,13,level,"雪山");
				break;
		}
	}

	/** **************************CSVファイル読み込み領域************************************************** */

	// オブジェクトデータの取り込み
	public static void loadObjectData(Game game){
		try {
			is = game.getAssets().open("object_data .txt");
			// Reads the asset with the platform's default charset.
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			count = 1;
			str = br.readLine();
			// Reads until a line that is exactly data_end. Any exception ends the load quietly,
			// and the presets filled so far stay as they are.
			while(!str.equals("data_end")){
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				MainScreen.object_preset[count] = new jp.gr.java_conf.bagel.DragonStone.Object();
				MainScreen.object_preset[count].preset_object_no = count;
				MainScreen.object_preset[count].name = str2[0];
				MainScreen.object_preset[count].kind = Integer.parseInt(str2[1]);
				// Columns from the third onward fill value[0] and up, so a line like name,kind,a,b
				// sets value[0]=a and value[1]=b.
				for(i=2;i<str2.length;i++){
					MainScreen.object_preset[count].value[i-2] = Integer.parseInt(str2[i]);
				}
				// 次の一行
				str = br.readLine();
				// Every object takes two lines; this second line holds the update kind followed by
				// the update values.
				str2 = str.split(",");
				MainScreen.object_preset[count].update_kind = Integer.parseInt(str2[0]);
				for(i=1;i<str2.length;i++){
					MainScreen.object_preset[count].update_value[i-1] = Integer.parseInt(str2[i]);
				}
				// 次のオブジェクトデータへ
				count++;
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	// オブジェクトプレースメントデータの取り込み
	public static void loadObjectPlacementData(Game game){
		try {
			is = game.getAssets().open("object_placement_data.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			object_placement_no = 0;
			str = br.readLine();
			while(!str.equals("data_end")){
				// 配列のインスタンス化
				MainScreen.object_placement_preset[object_placement_no] = new ObjectPlacement();
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				// Each line must hold ten numbers, read as five x,y pairs; pair i comes from
				// columns i*2 and i*2+1.
				for(i=0;i<5;i++){
					MainScreen.object_placement_preset[object_placement_no].object_placement_elements[i] = new ObjectPlacement.ObjectPlacementElement();
					MainScreen.object_placement_preset[object_placement_no].object_placement_elements[i].x = Integer.parseInt(str2[i*2]);
					MainScreen.object_placement_preset[object_placement_no].object_placement_elements[i].y = Integer.parseInt(str2[i*2+1]);
				}
				object_placement_no++;
				// 次の一行
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	// スキルデータの取り込み
	public static void loadSkillData(Game game){
		try {
			is = game.getAssets().open("skill_data.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			count = 0;
			str = br.readLine();
			while(!str.equals("data_end")){
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				MainScreen.skill_preset[count] = new Skill();
				MainScreen.skill_preset[count].name = str2[0];
				// 種類の格納
				MainScreen.skill_preset[count].kind = Integer.parseInt(str2[1]);
				// 回数の格納
				MainScreen.skill_preset[count].times = Integer.parseInt(str2[2]);
				// スキルの写真の値を格納
				MainScreen.skill_preset[count].photo = Integer.parseInt(str2[3]);
				// 残りの効果値を格納
				for(i=4;i<str2.length;i++){
					// Columns after the photo fill value[0] and up, so the value array must have
					// room for them.
					MainScreen.skill_preset[count].value[i-4] = Integer.parseInt(str2[i]);
				}
				count++;
				// 次の一行
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	// アイテムデータの取り込み
	public static void loadItemData(Game game){
		try {
			is = game.getAssets().open("item_data.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			str = br.readLine();
			while(!str.equals("data_end")){
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				// Puts each line in the first empty slot from index 1, so index 0 is never used
				// and lines keep file order.
				for(i=1;i<MainScreen.item_preset.length;i++){
					if(MainScreen.item_preset[i] == null){
						MainScreen.item_preset[i] = new Item();
						MainScreen.item_preset[i].name = str2[0];
						MainScreen.item_preset[i].kind = Integer.parseInt(str2[1]);
						MainScreen.item_preset[i].effect = Integer.parseInt(str2[2]);
						MainScreen.item_preset[i].price = Integer.parseInt(str2[3]);
						for(j=4;j<str2.length;j++){
							MainScreen.item_preset[i].value[j-4] = Integer.parseInt(str2[j]);
						}
						break;
					}
				}
				// 次の一行
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	// 敵キャラクターデータの取り込み
	public static void loadEnemyData(Game game){
		try {
			is = game.getAssets().open("enemy_data.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			str = br.readLine();
			while(!str.equals("data_end")){
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				// Enemies go into the game data instead of MainScreen, starting at index 1, and
				// the index is kept as preset_enemy_no.
				for(i=1;i<game.gd.enemies.length;i++){
					if(game.gd.enemies[i] == null){
						game.gd.enemies[i] = new Enemy();
						game.gd.enemies[i].preset_enemy_no = i;
						game.gd.enemies[i].name = str2[0];
						for(j=0;j<5;j++){
							// Columns 1 to 5 are the five parameters and column 6 is the photo.
							game.gd.enemies[i].para[j] = Integer.parseInt(str2[j+1]);
						}
						game.gd.enemies[i].photo = Integer.parseInt(str2[6]);
						for(j=7;j<str2.length;j++){
							// Columns from the eighth onward are the equipped skill numbers.
							game.gd.enemies[i].active_skills[j-7] = Integer.parseInt(str2[j]);
						}
						
						// Sets the slots after the listed skills to -1, up to slot 5. For example,
						// a line with 9 columns lists 2 skills, so slots 2 to 5 become -1.
						for(j=str2.length-7;j<6;j++){
							game.gd.enemies[i].active_skills[j] = -1;
						}
						break;

					}
				}
				// 次の一行
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	// イベントデータの取り込み
	public static void loadEventData(Game game){
		try {
			is = game.getAssets().open("event_data.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// 一行目を読む
			str = br.readLine();
			while(!str.equals("data_end")){
				// カンマ区切りで配列に分ける
				str2 = str.split(",");
				// 各々の配列へ格納していく
				switch(Integer.parseInt(str2[0])){
					case 0:
						for(i=0;i<MainScreen.town_event_preset.length;i++){
							if(MainScreen.town_event_preset[i] == null){
								MainScreen.town_event_preset[i] = new Event();
								MainScreen.town_event_preset[i].name = str2[2];
								MainScreen.town_event_preset[i].kind = Integer.parseInt(str2[3]);
								MainScreen.town_event_preset[i].msg = str2[4];
								for(j=5;j<str2.length;j++){
									// Integer.valueOf is auto-unboxed into the value array.
									MainScreen.town_event_preset[i].value[j-5] = Integer.valueOf(str2[j]);
								}
								// 種類12の場合は次の行を文字列値として読み取る
								if(MainScreen.town_event_preset[i].kind == 12){
									// This reads an extra line, so a kind-12 event uses two lines
									// of the file.
									str = br.readLine();
									str2 = str.split(",");
									for(j=0;j<str2.length;j++){
										MainScreen.town_event_preset[i].value_str[j] = str2[j];
									}
								}
								break;
							}
						}
						break;
					case 1:
						for(i=0;i<MainScreen.dungeon_event_preset[0].length;i++){
							// Column 1 picks the dungeon row, and the slot is then the first empty
							// one in that row. The loop runs up to the length of row 0, so all
							// rows are taken to be that long.
							temp = Integer.parseInt(str2[1]);
							if(MainScreen.dungeon_event_preset[temp][i] == null){
								MainScreen.dungeon_event_preset[temp][i] = new Event();
								MainScreen.dungeon_event_preset[temp][i].name = str2[2];
								MainScreen.dungeon_event_preset[temp][i].kind = Integer.parseInt(str2[3]);
								MainScreen.dungeon_event_preset[temp][i].msg = str2[4];
								for(j=5;j<str2.length;j++){
									MainScreen.dungeon_event_preset[temp][i].value[j-5] = Integer.valueOf(str2[j]);
								}
								// 種類12の場合は次の行を文字列値として読み取る
								if(MainScreen.dungeon_event_preset[temp][i].kind == 12){
									str = br.readLine();
									str2 = str.split(",");
									for(j=0;j<str2.length;j++){
										MainScreen.dungeon_event_preset[temp][i].value_str[j] = str2[j];
									}
								}
								break;
							}
						}
						break;
					case 2:
						for(i=0;i<MainScreen.boss_event_preset.length;i++){
							if(MainScreen.boss_event_preset[i] == null){
								MainScreen.boss_event_preset[i] = new Event();
								MainScreen.boss_event_preset[i].name = str2[2];
								MainScreen.boss_event_preset[i].kind = Integer.parseInt(str2[3]);
								MainScreen.boss_event_preset[i].msg = str2[4];
								for(j=5;j<str2.length;j++){
									MainScreen.boss_event_preset[i].value[j-5] = Integer.valueOf(str2[j]);
								}
								// 種類12の場合は次の行を文字列値として読み取る
								if(MainScreen.boss_event_preset[i].kind == 12){
									str = br.readLine();
									str2 = str.split(",");
									for(j=0;j<str2.length;j++){
										MainScreen.boss_event_preset[i].value_str[j] = str2[j];
									}
								}
								break;
							}
						}
						break;
					case 3:
						for(i=0;i<MainScreen.no_event_preset.length;i++){
							if(MainScreen.no_event_preset[i] == null){
								MainScreen.no_event_preset[i] = new Event();
								MainScreen.no_event_preset[i].name = str2[2];
								MainScreen.no_event_preset[i].kind = Integer.parseInt(str2[3]);
								MainScreen.no_event_preset[i].msg = str2[4];
								for(j=5;j<str2.length;j++){
									MainScreen.no_event_preset[i].value[j-5] = Integer.valueOf(str2[j]);
								}
								// 種類12の場合は次の行を文字列値として読み取る
								if(MainScreen.no_event_preset[i].kind == 12){
									str = br.readLine();
									str2 = str.split(",");
									for(j=0;j<str2.length;j++){
										MainScreen.no_event_preset[i].value_str[j] = str2[j];
									}
								}
								break;
							}
						}
						break;
				}
				// 次の一行
				str = br.readLine();
			}
		}catch(Exception e){
		
		}finally{
			try {
				if(is != null)is.close();
				if(br != null) br.close();
			} catch (Exception e){
				
			}
		}
	}
	
	/** **************************シリアライズ領域************************************************** */
	//ゲームのロード
	public static void load(Game game,FileIO files){
		// Cleared first, so the null check below can tell whether this call read anything.
		gd = null;
		fis = null;
		ois = null;
		try{
			// Reads the same .gd name that save writes.
			fis = files.readFileTest(".gd");
			ois = new ObjectInputStream(fis);
			gd = (GameData)ois.readObject();
			Log.d("gamedata_is_loaded","load");
		}catch(IOException e){
		}catch(NumberFormatException e){
		}catch(ClassNotFoundException e){
		}finally{
			try {
				if(ois != null) ois.close();
				if(fis != null) fis.close();
			} catch (IOException e) {
			}
		}
		// On any failure game.gd stays as it was; only a successful read replaces it.
		if(gd == null){
			Log.d("load","error");
		}else{
			game.gd = gd;
		}

	}
	
	//ゲームのセーブ
	public static boolean save(Game game,FileIO files){
		boolean saved = false;
		fos = null;
		oos = null;
		try{
			fos = files.writeFileTest(".gd");
			oos = new ObjectOutputStream(fos);
			// This is written under the same .gd name that load reads back. It returns false
			// when the file can't be written or closed.
			oos.writeObject(game.gd);
			saved = true;
			Log.d("gamedata_is_saved","save");
		}catch(IOException e){
		}finally{
			try {
				if(oos != null)oos.close();
				if(fos != null)fos.close();
			} catch (IOException e) {
				// A failed close also counts as a failed save, even after the object was written.
				saved = false;
			}
		}
		return saved;
	}
	
	//テンポラリーデータのロード
	public static void tempLoad(Game game,FileIO files){
		// Works like load, but for the temporary data stored in .td.
		tm = null;
		fis = null;
		ois = null;
		try{
			fis = files.readFileTest(".td");
			ois = new ObjectInputStream(fis);
			tm = (TemporaryData)ois.readObject();
			Log.d("tempdata_is_loaded","load");
		}catch(IOException e){
		}catch(NumberFormatException e){
		}catch(ClassNotFoundException e){
		}finally{
			try {
				if(ois != null) ois.close();
				if(fis != null) fis.close();
			} catch (IOException e) {
			}
		}
		// If reading fails, game.tm keeps its earlier value.
		if(tm == null){
			Log.d("load","error");
		}else{
			game.tm = tm;
		}
	}

	//テンポラリーデータのセーブ
	public static void tempSave(Game game,FileIO files){
		// Unlike save, this returns nothing, so the caller cannot tell if writing failed.
		fos = null;
		oos = null;
		try{
			fos = files.writeFileTest(".td");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(game.tm);
			Log.d("tempdata_is_saved","save");
		}catch(IOException e){
		}finally{
			try {
				if(oos != null)oos.close();
				if(fos != null)fos.close();
			} catch (IOException e) {
			}
		}
	}
	
	
	/** **************************空き場所を探す領域************************************************** */
	public static int searchEmptyPlace(Game game){
		// Index 0 is skipped, so 0 never names a place. The result is -1 when every slot is full,
		// and callers use it directly as an index.
		for(temp=1;temp<game.gd.places.length;temp++){
			if(game.gd.places[temp] == null){
				return temp;
			}
		}
		return -1;
	}

	public static int searchEmptyDungeon(Game game){
		// Same search over dungeons: the first empty slot from 1, or -1.
		for(temp=1;temp<game.gd.dungeons.length;temp++){
			if(game.gd.dungeons[temp] == null){
				return temp;
			}
		}
		return -1;
	}
	
	static int searchTargetNamePlace(Game game,String name){
		// Empty slots are skipped, and the first place with an equal name wins.
		for(temp=1;temp<game.gd.places.length;temp++){
			if(game.gd.places[temp] == null){
				continue;
			}
			if(game.gd.places[temp].name.equals(name)){
				return temp;
			}
		}
		return -1;
	}
	
}
