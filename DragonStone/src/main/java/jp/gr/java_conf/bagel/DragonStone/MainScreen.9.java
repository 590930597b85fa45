package jp.gr.java_conf.bagel.DragonStone;

import android.graphics.Color;
import android.util.Log;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Pixmap;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

//→メイン画面や戦闘画面に使う変数や配列など
public class MainScreen extends Screen
{
    //→メイン処理でもよく使う変数
    public static int i, temp, temp2, temp3;
    public static int page;
    public static long past_time;
    public Graphics g;

    //→メイン画面のモード用変数
    public static int game_mode = 0;
    public static int opening_mode = 0;
    public static int sub_opening_mode = 0;
    public static int city_mode;
    public static int dungeon_mode;
    public static int inventory_mode;
    public static int sub_inventory_mode;
    public static int pre_game_mode;
    public static boolean first_time = true;
    /**
     * Only changeGameMode sets this to true, while first_time is also set by the sub-mode changes.
     */
    public static boolean game_mode_first_time = true;
    public static boolean is_event_decided = false;
    //→戦闘画面のモード用変数
    public static int battle_mode = 0;

    //→戦闘画面用の配列
    public static int[][] enemy_para;//[][0]HP
    /**
     * 0 means no condition. A positive value indexes condition_kind_name.
     */
    public static int[] party_effect;
    public static int[] enemy_effect;
    public static boolean[] party_awake;
    public static boolean[] enemy_awake;
    public static int[] enemy_no;

    //→メイン画面や戦闘画面用の配列
    //condition_kind_name
    public static final String[] condition_kind_name;

    //→object_placement_preset
    public static ObjectPlacement[] object_placement_preset;

    //→ゲーム画面の描画用Method
    //ダンジョンフレーム
    public void drawDungeonFrame()
    {
        //BG
        g.drawPixmap(Assets.background, 0, 0);
        // In dungeon mode 3 the proceed image is used instead of the dungeon-kind photo, blended
        // at alpha 0x33 over the base background.
        if(dungeon_mode == 3)g.drawClearPixmap(Assets.proceed, 0, 0, 0x33);
        else g.drawClearPixmap(Assets.returnDungeonBackgroundPhoto(game.gd.dungeons[game.gd.charas[0].dungeon].kind),0 , 0, 0x33);
        g.drawPixmap(Assets.underframe, 0, 430);
        g.drawPixmap(Assets.clock, 0, 0);
        //アイコン
        g.drawPixmap(Assets.menu_icon, 8, 454);
        g.drawPixmap(Assets.search_icon, 271, 440);
        g.drawPixmap(Assets.escape_icon, 216, 438);
        //ゴールドとクリスタル
        g.drawClearPixmap(Assets.gold, 6, 431, 0x80);
        g.drawClearText(Integer.toString(game.gd.charas[0].gold), 6 + Assets.gold.getWidth() + 2, 431 + 8, Color.WHITE, 10, 0x80);
        // Each item starts after the previous one's width plus a gap, so the crystal icon and
        // count shift right as the gold count gets longer.
        g.drawClearPixmap(Assets.crystal, 6 + Assets.gold.getWidth() + getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10) + 8, 431, 0x80);
        g.drawClearText(Integer.toString(game.gd.charas[0].crystal), 6 + Assets.gold.getWidth() + getTextWidth(g, Integer.toString(game.gd.charas[0].gold), 10) + 2 + Assets.gold.getWidth() + 8 +2, 431 + 8, Color.WHITE, 10, 0x80);
        //名前とか階数とか
        if(game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)g.drawClearText("Last Floor", 265, 15, Color.WHITE, 10, 0x80);
        else g.drawClearText("Floor " + game.gd.charas[0].floor, 275, 15, Color.WHITE, 10, 0x80);
        Log.d(game.gd.charas[0].dungeon + "", "");
        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name, calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name, 18), 39, Color.WHITE, 18);
        //Day
        g.drawClearText("Day " + Integer.toString(game.gd.date), calcTextCenter(g, "Day " + Integer.toString(game.gd.date), 12), 56, Color.WHITE, 12, 0x80);
        //AM-PMと時間
        if(game.gd.hour%12 > 9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
        else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
        if(game.gd.hour < 12)g.drawText("AM", 27, 48, Color.WHITE, 12);
        else g.drawText("PM", 27, 48, Color.WHITE, 12);
    }
    //戦闘フレーム
    public void drawBattleFrame()
    {
        //BG
        g.drawPixmap(Assets.background, 0, 0);
        g.drawClearPixmap(Assets.returnDungeonBackgroundPhoto(game.gd.dungeons[game.gd.charas[0].dungeon].kind),0 , 0, 0x33);
        g.drawPixmap(Assets.underframe, 0, 430);
        g.drawPixmap(Assets.clock, 0, 0);
        //アイコン
        g.drawPixmap(Assets.menu_icon, 8, 454);
        g.drawPixmap(Assets.attack_icon, 272, 441);
        g.drawPixmap(Assets.turn_end_icon, 215, 439);
        //Battle&AM-PMと時間
        g.drawText("戦闘", calcTextCenter(g, "戦闘", 18), 39, Color.WHITE, 18);
        switch (battle_mode)
        {
            case 1:
            case 2:
            // Modes 1 and 2 fall through to 0, so all three show "Player Turn"; values outside 0
            // to 6 draw no turn label.
            case 0:g.drawClearText("Player Turn",calcTextCenter(g, "Player Turn", 12), 56, Color.WHITE, 12, 0x80); break;
            case 3:g.drawClearText("Enemy Turn",calcTextCenter(g, "Enemy Turn", 12), 56, Color.WHITE, 12, 0x80); break;
            case 4:g.drawClearText("勝利",calcTextCenter(g, "勝利", 12), 56, Color.WHITE, 12, 0x80); break;
            case 5:g.drawClearText("敗北",calcTextCenter(g, "敗北", 12), 56, Color.WHITE, 12, 0x80); break;
            case 6:g.drawClearText("リザルト",calcTextCenter(g, "リザルト", 12), 56, Color.WHITE, 12, 0x80); break;
        }
        // hour%12 is 0 to 11. The values 10 and 11 are drawn 5px further left so two digits fit.
        if(game.gd.hour%12 > 9) g.drawText(Integer.toString(game.gd.hour%12), 10, 36, Color.WHITE, 30);
        else g.drawText(Integer.toString(game.gd.hour%12), 15, 36, Color.WHITE, 30);
        if(game.gd.hour < 12)g.drawText("AM", 27, 48, Color.WHITE, 12);
        else g.drawText("PM", 27, 48, Color.WHITE, 12);
        // The lone semicolon is the empty branch, so cards, HP and names are drawn only when
        // battle_mode is not 4, 5 or 6 (victory, defeat, result).
        if(battle_mode == 4 ||
           battle_mode == 5 ||
           battle_mode == 6);
        else
            {
                //カード描画
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 - 72, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 + 72, 115);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 - 72, 238);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2, 238);
                g.drawPixmap(Assets.battle_card, 160 - Assets.battle_card.getWidth()/2 + 72, 238);
                //カード内
                for (temp = 0; temp < game.gd.charas[0].party.length; temp++)
                {
                    // This is the centre x of card column temp, which reduces to 88 + 72*temp: 88,
                    // 160, 232. enemy_no, enemy_para, the effect and awake arrays and party_HP are
                    // all read at this slot, so each needs at least party.length entries.
                    temp3 = 160 - Assets.battle_card.getWidth()/2 - 72 + temp * 72 + Assets.battle_card.getWidth()/2;
                    //敵イラスト
                    g.drawPixmap(Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo), 160 - Assets.battle_card.getWidth()/2 - 72 + temp*72 + (Assets.battle_card.getWidth() - Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo).getWidth())/2, (Assets.battle_card.getHeight() - Assets.returnEnemyPhoto(game.gd.enemies[enemy_no[temp]].photo).getHeight())/2 + 115);
                    //キャラ.特徴イラスト
                    g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[temp].photo), 160 - Assets.battle_card.getWidth()/2 - 72 + temp*72 + (Assets.battle_card.getWidth() - Assets.returnCharaPhoto(game.gd.charas[temp].photo).getWidth())/2, (Assets.battle_card.getHeight() - Assets.returnCharaPhoto(game.gd.charas[temp].photo).getHeight())/2 + 238);
                    // The awake badge is shown only while the enemy still has HP; otherwise the
                    // name alone is centred.
                    if(enemy_awake[temp] && enemy_para[temp][0] > 0)
                    {
                        // This is the total width of badge, 4px gap and name, used to centre the
                        // pair on temp3. With a 10px badge and a 30px name, 44/2 = 22 is taken off
                        // the centre.
                        temp2 = Assets.kakusei.getWidth() + getTextWidth(g, game.gd.enemies[enemy_no[temp]].name, 10) + 4;
                        g.drawPixmap(Assets.kakusei, temp3 - temp2/2, 177);
                        g.drawText(game.gd.enemies[enemy_no[temp]].name, temp3 - temp2/2 + Assets.kakusei.getWidth() + 4, 177 + 6, Color.WHITE, 10);
                    }
                    else g.drawText(game.gd.enemies[enemy_no[temp]].name, temp3 - getTextWidth(g, game.gd.enemies[enemy_no[temp]].name, 10)/2, 177 + 6, Color.WHITE, 10);
                    // The awake badge is shown only for living party members.
                    if(party_awake[temp] && game.gd.party_HP[temp] > 0)
                    {
                        //パーティキャラ名前
                        temp2 = Assets.kakusei.getWidth() + getTextWidth(g, game.gd.charas[game.gd.charas[0].party[temp]].name, 10) + 4;
                        g.drawPixmap(Assets.kakusei, temp3 - temp2/2, 300);
                        g.drawText(game.gd.charas[game.gd.charas[0].party[temp]].name, temp3 - temp2/2 + Assets.kakusei.getWidth() + 4, 300 + 6, Color.WHITE, 10);
                    }
                    else g.drawText(game.gd.charas[game.gd.charas[0].party[temp]].name, temp3 - getTextWidth(g, game.gd.charas[game.gd.charas[0].party[temp]].name, 10)/2, 300 + 6, Color.WHITE, 10);
                    //HP
                    //敵
                    temp2 = Assets.life.getWidth() + getTextWidth(g,Integer.toString(enemy_para[temp][0]),10) + 4;
                    g.drawPixmap(Assets.life, temp3 - temp2/2, 106);
                    g.drawText(" " + enemy_para[temp][0], temp3 - temp2/2 + Assets.life.getWidth() + 4, 112, Color.WHITE, 10);
                    //パーティ
                    temp2 = Assets.life.getWidth() + getTextWidth(g, Integer.toString(game.gd.party_HP[temp]), 10) + 4;
                    g.drawPixmap(Assets.life, temp3 - temp2/2, 229);
                    g.drawText(" " + game.gd.party_HP[temp], temp3 - temp2/2 + Assets.life.getWidth() + 4, 235, Color.WHITE, 10);
                    //状態名
                    if(enemy_effect[temp] > 0)
                    {
                        // An effect of 0 means no condition and draws nothing. A positive value
                        // must be below condition_kind_name.length.
                        g.drawText(condition_kind_name[enemy_effect[temp]], temp3 - getTextWidth(g, condition_kind_name[enemy_effect[temp]], 10)/2, 195, Color.WHITE, 10);
                    }
                    if(party_effect[temp] > 0)
                    {
                        g.drawText(condition_kind_name[party_effect[temp]], temp3 - getTextWidth(g, condition_kind_name[party_effect[temp]], 10)/2, 318, Color.WHITE, 10);
                    }
                }
            }
    }

    //場所のオブジェクト描画
    public void drawObject()
    {
        for (i = 0; i < 5; i++)
        {
            // Five object slots are checked, so objects must have at least five entries. Null or
            // inactive slots are skipped.
            if(game.gd.places[game.gd.charas[0].place].objects[i] != null && game.gd.places[game.gd.charas[0].place].objects[i].active)
            {
                // Slot i takes its position from the place's placement preset, so a preset needs
                // at least five elements.
                temp = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].object_placement_elements[i].x;
                temp2 = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].object_placement_elements[i].y;
                // The name is centred under the 75px box, with its baseline 13px below it.
                g.drawText(game.gd.places[game.gd.charas[0].place].objects[i].name, temp + (75 - getTextWidth(g, game.gd.places[game.gd.charas[0].place].objects[i].name, 12))/2, temp2 + 75 + 13, Color.WHITE, 12);
                g.drawScaledPixmap(Assets.object_back, temp, temp2, 75, 75);
                g.drawScaledClearPixmap(Assets.returnObjectPhoto(game, game.gd.places[game.gd.charas[0].place].objects[i]), temp, temp2, 75, 75, 0x80);
                g.drawRectStroke(temp, temp2, 75, 75, Color.GRAY);
            }
        }
    }
    //スキル選択用の四角描画
    public void draSkillBox(int selected_chara, int selected_skill_array_no)
    {
        //スキル数調べ
        temp = 0;
        // Negative entries in active_skills are skipped and never counted as skills.
        for(temp3 = 0; temp3 < game.gd.charas[selected_chara].active_skills.length; temp3++)
        {
            if(game.gd.charas[selected_chara].active_skills[temp3] >= 0)temp++;
        }
        //選択中スキルの位置
        temp2 = 0;
        for(temp3 = 0; temp3 < game.gd.charas[selected_chara].active_skills.length; temp3++)
        {
            if(game.gd.charas[selected_chara].active_skills[temp3] >= 0)
            {
                // This compares skill ids, not indexes, so with duplicate ids it stops at the
                // first one. If the selected entry is negative it never matches, and temp2 ends
                // equal to the skill count.
                if(game.gd.charas[selected_chara].active_skills[temp3] == game.gd.charas[selected_chara].active_skills[selected_skill_array_no])break;
                else temp2++;
            }
        }
        //描画
        switch(temp)
        {
            // Boxes sit 10px apart and centred on the screen, and the highlight moves 10px per
            // position. With 2 skills the boxes are at -5 and +5 and the highlight at -5 +
            // temp2*10. A count of 0 or above 6 draws nothing.
            case 1:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawRect(calcPixCenter(g, Assets.rect), 403, 8, 8, Color.WHITE);
                break;
            case 2:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 5 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
            case 3:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 10, 403);
                // (1 - temp2)*10 is the same as -10 + temp2*10, so position 0 is the leftmost box
                // and position 2 is the rightmost.
                g.drawRect(calcPixCenter(g, Assets.rect) - (1 - temp2)*10, 403, 8, 8, Color.WHITE);
                break;
            case 4:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) -15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) +15, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 15 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
            case 5:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 20, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect), 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 10, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 20, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - (2 - temp2) *10, 403, 8, 8, Color.WHITE);
                break;
            case 6:
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 5, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 15, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) - 25, 403);
                g.drawPixmap(Assets.rect ,calcPixCenter(g, Assets.rect) + 25, 403);
                g.drawRect(calcPixCenter(g, Assets.rect) - 25 + temp2*10, 403, 8, 8, Color.WHITE);
                break;
        }
    }
    //→モード変更用Method
    public static void changeGameMode(int mode)
    {
        // Every sub-mode, page and event flag is reset, so a new game mode always starts from its
        // first step.
        first_time = true;
        past_time = System.currentTimeMillis();
        // This must run before game_mode is overwritten, or the previous mode is lost.
        pre_game_mode = game_mode;
        opening_mode = 0;
        sub_opening_mode = 0;
        game_mode = mode;
        city_mode = 0;
        dungeon_mode = 0;
        inventory_mode = 0;
        sub_inventory_mode = 0;
        battle_mode = 0;
        is_event_decided = false;
        page = 0;
        game_mode_first_time = true;
    }

    /**
     * Unlike changeInventoryMode, this leaves past_time and all other modes unchanged.
     */
    public static void changeDungeonMode(int mode)
    {
        dungeon_mode = mode;
        first_time = true;
    }

    public static void changeInventoryMode(int mode)
    {
        first_time = true;
        inventory_mode = mode;
        // The inventory timer restarts on every inventory mode change, and the sub mode goes back
        // to 0.
        past_time = System.currentTimeMillis();
        sub_inventory_mode = 0;
    }

    public void changeButtleMode(int mode)
    {
        first_time = true;
        battle_mode = mode;
    }

    //→ボタン当たり判定計算用function
    public static boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height)
    {
        // Comparisons are strict, so edge pixels miss: with x=10 and width=20, only event.x from
        // 11 to 28 hits.
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) return true;
        else return false;
    }
    //→文字位置計算用function
    public static int calcTextCenter(Graphics g, String s, int font_size)
    {
        g.paint_text.setTextSize(font_size);
        // 160 is the screen centre. A 100px-wide text returns 110. The text size set here stays on
        // the shared paint.
        return 160 - (int)(g.paint_text.measureText(s)/2);
    }
    //→画像位置計算用function
    public static int calcPixCenter(Graphics g, Pixmap pix)
    {
        // A 40px-wide image returns 140.
        return 160 - pix.getWidth() / 2;
    }
    //→テキストサイズ計算用function
    public static int getTextWidth(Graphics g, String s, int font_size)
    {
        // This changes the text size on the shared paint as a side effect, so later measurements
        // use font_size.
        g.paint_text.setTextSize(font_size);
        return (int)g.paint_text.measureText(s);
    }
}
