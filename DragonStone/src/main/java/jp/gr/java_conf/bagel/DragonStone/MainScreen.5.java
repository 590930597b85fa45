package jp.gr.java_conf.bagel.DragonStone;

import java.util.List;
import java.util.Random;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class MainScreen extends Screen {
   
   //communication field
   public static int i;//ループ用
   public static int selected_object;//選ばれたオブジェクト
   public static int selected_event;//イベントで選ばれたイベント
   public static int temp;//イベントで一次的に用いるための値
   public static int temp2;
   public static int temp3;
   public static int temp4;
   public static int[] temp_array = new int[30];
   public static Random r = new Random();
   public static boolean is_event_decided = false;//event()で用い、表示するイベントを既に決めたかを判断する
   public static Event[] town_event_preset;;//イベントの種類
   public static Event[][] dungeon_event_preset;//ダンジョンのイベント
   public static Event[] boss_event_preset;//ボス部屋の時のイベント
   public static Event[] no_event_preset;//何も出て来ない時（メッセージなど）のイベント
   
   Input.TouchEvent event;
   public Graphics g;
   List<Input.TouchEvent> touchEvents;
   
   //gaming method
   
   public void event() {
      if (is_event_decided) {//表示するイベントを既に決めていた時
         if (game.gd.charas[0].is_place) {//街（施設以外）にいる時
            drawCityFrame();
            if (game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(中央)") ||
            game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(南)")) {
               town_event_preset[selected_event].start(game, g, touchEvents);
            } else {//それ以外の場所
               // In other town places selected_event is left as it was, since only entry 0 is
               // shown.
               no_event_preset[0].start(game, g, touchEvents);
            }
         }else {
            drawDungeonFrame();
            // This test must match the one used when the event was decided, or the stored index
            // would be read from the wrong preset array.
            if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num && game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false){//ダンジョンの最下層（にいる時）ボスに出会う
               boss_event_preset[selected_event].start(game, g, touchEvents);
            } else {//それ以外の時
               dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][selected_event].start(game, g, touchEvents);
            }
         }
      }else {//今から表示するイベントを決める
         if (game.gd.charas[0].is_place) {//街（施設以外）にいる時
            drawCityFrame();
            if (game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(中央)") ||
            game.gd.charas[0].place == GameDataManager.searchTargetNamePlace(game, "冒険者の街(南)")) {
               //実装可能なイベントの中から一つ選ぶ
               temp = 0;
               for (i = 0; i < town_event_preset.length; i++) {//実装可能なイベントを探す
                  if (town_event_preset[i] != null) {//実装済みのイベントだけ
                     // temp_array has 30 slots, so each preset may hold at most 30 usable events.
                     temp_array[temp] = i;
                     temp++;
                     
                  }
               }
               // nextInt throws when temp is 0, so at least one town event must be non-null.
               selected_event = temp_array[r.nextInt(temp)];
            }
            // This runs only once per event, because is_event_decided stops later calls from
            // coming back here.
            Chara.wait_turn += 3;
            is_event_decided = true;
         }else {
            drawDungeonFrame();
            if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num && game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false){//ダンジョンの最下層（にいる時）ボスに出会う
               // The boss event is picked by the dungeon level, so boss_event_preset is indexed by
               // level and not by kind.
               selected_event = game.gd.dungeons[game.gd.charas[0].dungeon].level;
            } else if (game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num){//ボスを倒した後の最下層にいる時
               //実装可能なイベントのうち一つ選ぶ
               temp = 0;
               for (i = 0; i < dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind].length; i++) {//実装可能なイベントを探す
                  if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i] != null) {//実装済みのイベントだけ
                     if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 11){//階段なら
                        temp2 = i;
                     } else {//階段以外
                        temp_array[temp] = i;
                        temp++;
                     }
                     
                  }
               }
               // Once the boss is beaten, the bottom floor always offers the stairs.
               selected_event = temp2;
            } else {
               //実装可能なイベントのうちから確率で一つ選ぶ
               temp = 0;
               for (i = 0; i < dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind].length; i++) {//実装可能なイベントを探す
                  if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i] != null) {//実装済みのイベントだけ
                     if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 11){//階段なら
                        temp2 = i;
                     } else if (dungeon_event_preset[game.gd.dungeons[game.gd.charas[0].dungeon].kind][i].kind == 10){//宝箱
                        temp3 = i;
                     } else {//階段・宝箱以外
                        temp_array[temp] = i;
                        temp++;
                     }
                     
                  }
               }
               // nextInt(100) gives 0..99, so stairs take 51..99 (49 of 100), the treasure chest
               // takes 31..50 (20 of 100) and the other events take 0..30 (31 of 100).
               temp4 = r.nextInt(100);
               if ((50 < temp4)) {
                   //階段が選ばれる
                   selected_event = temp2;
               } else if (30 < temp4 && temp4 <= 50) {//宝箱が選ばれる
                  selected_event = temp3;
               } else {//それ以外が選ばれる
                  // nextInt needs temp above zero, so the preset needs at least one non-null event
                  // that is neither stairs nor a treasure chest.
                  selected_event = temp_array[r.nextInt(temp)];
               }
            }

            Chara.wait_turn += 3;
            is_event_decided = true;
         }

      }
   }
   
   public void objectLaunch() {
      drawCityFrame();
      game.gd.places[game.gd.charas[0].place].objects[selected_object].start(game, g, touchEvents);
   }
   
}
