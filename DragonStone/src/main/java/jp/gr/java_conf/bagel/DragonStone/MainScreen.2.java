package jp.gr.java_conf.bagel.DragonStone;

import java.util.List;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class MainScreen extends Screen {
    Input.TouchEvent event;
    public Graphics g;
    List<Input.TouchEvent> touchEvents;

    public static final String[] evol_kind_name = {
        "なし", "体力型","攻撃型", "守備型",
    };

    public static Skill[] skill_preset;
    public static boolean[] clear_skill;


    /**
     * 0 shows the intro pages, 1 the party screen, 2 the warp animation and 3 the parameter help.
     */
    public static int opening_mode = 0;
    public static int sub_opening_mode = 0;
    public static int page;
    public static boolean first_time = true;

    public static boolean clear = false;
    public static int clear_gold;


    public static long now_time;
    public static long past_time;
    static int anim_count;
    public static int temp, temp2;
    /**
     * Loop counters are static and shared. Any code run inside these loops that also uses i or j
     * changes the outer iteration.
     */
    public static int i, j;

    /**
     * Draws the opening sequence (intro pages, party selection, the warp
     * animation and the parameter explanations) and handles its touch input.
     */
    public void opening() {
        g.drawPixmap(Assets.background, 0, 0);
        switch (opening_mode) {
            case 0 :
                // Every mode resets its own state on the first call after entry. Each transition
                // sets first_time back to true so the next mode does the same.
                if (first_time) {
                    first_time = false;
                    page = 0;
                }
                if (page == 6) {
                    g.drawText("了解", calcTextCenter(g, "了解", 12), 350, -1, 12);
                } else {
                    g.drawText("次へ", calcTextCenter(g, "次へ", 12), 350, -1, 12);
                }
                g.drawText("あらすじ", calcTextCenter(g, "あらすじ", 18), 59,  -1, 18);
                switch (page) {
                    case 0 :
                        g.drawClearPixmap(Assets.opening_1, 0, 0, 0x33);
                        drawMessage(1, "ドラゴンストーンの世界にようこそ", 228);
                        break;
                    case 1 :
                        g.drawClearPixmap(Assets.opening_1, 0, 0, 0x33);
                        drawMessage(1, "あなたが降り立つこの世界は、モンスターの出現によって滅びに向かっています。", 228);
                        break;
                    case 2 :
                        g.drawClearPixmap(Assets.opening_2, 0, 0, 0x33);
                        drawMessage(1, "あなたの使命は、百個揃えば願いが叶う「ドラゴンストーン」を集め、モンスターの絶滅を" +
                                "願うことです。", 228);
                        break;
                    case 3 :
                        g.drawClearPixmap(Assets.opening_2, 0, 0, 0x33);
                        drawMessage(1, "世界を救う方法は他にありません。", 228);
                        break;
                    case 4 :
                        g.drawClearPixmap(Assets.opening_3, 0, 0, 0x33);
                        drawMessage(1, "「ドラゴンストーン」は各ダンジョンに生息している強力なモンスターを倒すことなどで得" +
                                "られます。", 228);
                        break;
                    case 5 :
                        g.drawClearPixmap(Assets.opening_3, 0, 0, 0x33);
                        drawMessage(1, "強力なモンスターを倒すことは容易ではなく、日々の訓練や労働が必要となります。", 228);
                        break;
                    case 6 :
                        g.drawClearPixmap(Assets.opening_4, 0, 0, 0x33);
                        drawMessage(1, "時間は限られています。三十日以内に達成しなければ、旅は失敗に終わるでしょう。", 228);
                        break;

                }
                // One box at y 335 serves both "次へ" and "了解", which are both two characters at
                // size 12 around baseline 350. Every tap in this frame's list advances a page, so
                // two taps in one frame skip a page.
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    if ((event.type == 1) && inBounds(event,
                                    calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                        if (page == 6) {
                            opening_mode = 1;
                            first_time = true;
                        } else {
                            page++;
                        }
                    }
                }
                break;
            case 1 :
                g.drawClearPixmap(Assets.decide_party, 0, 0, 0x33);
                g.drawText("パーティー決定", calcTextCenter(g, "パーティー決定", 18), 39, -1, 18);
                g.drawText("パーティーのパラメーターを決定してください。", calcTextCenter(g, "パーティーのパラメーターを決定してください。", 12), 84, -1, 12);
                g.drawText("完了", calcTextCenter(g, "完了", 12), 420, -1, 12);
                for (i = 0; i < 3; i++)
                    g.drawPixmap(Assets.dice, 280, i * 90 + 180);
                temp = 0;
                // Negative party entries are empty slots and are skipped. temp counts only the
                // filled ones, so rows pack 90 px apart with no gaps.
                for (i = 0; i < game.gd.charas[0].party.length; i++) {
                    if (game.gd.charas[0].party[i] >= 0) {
                        temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
                        g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name + " Lv" + temp2, 107, temp * 90 + 135, -1, 12);
                        g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[i].photo), 30, temp * 90 + 120);
                        for (j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++) {
                            g.drawText(Chara.para_name[j] + " " + Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 107 + j * 39, temp * 90 + 150, -1, 12);
                        }
                        // evolutionType indexes evol_kind_name and must lie in 0..3.
                        g.drawText("成長型 : " + evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 107, temp * 90 + 166, -1, 12);
                        temp++;
                    }
                }
                g.drawText("?", 10, 470, -1, 20);
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    if (event.type == 1) {
                        if (inBounds(event, calcTextCenter(g, "完了", 12), 411, getTextWidth(g, "完了", 12), 18)) {
                            // A pending clear carry-over is applied once, when the party is
                            // confirmed. It copies clear_gold and the first skill_preset.length
                            // entries of clear_skill into character 0, so clear_skill and skills
                            // must be at least that long.
                            if (clear) {
                                clear = false;
                                game.gd.charas[0].gold = clear_gold;
                                for (j = 0; j < skill_preset.length; j++) {
                                    game.gd.charas[0].skills[j] = clear_skill[j];
                                }
                            }
                            opening_mode = 2;
                            first_time = true;
                        }
                        for (j = 0; j < 3; j++)
                            if (inBounds(event, 275, j * 90 + 180 - 5, Assets.dice.getWidth() + 10, Assets.dice.getHeight() + 10)) {
                                GameDataManager.generateCharacter(game, j);
                            }
                        // Covers the "?" drawn at (10, 470) in size 20, from x 10 to 30 and y 445
                        // to 475.
                        if (inBounds(event, 10, 445, 20, 30)) {
                            opening_mode = 3;
                            first_time = true;
                        }
                    }
                }
                break;
            case 2 :
                if (first_time) {
                    first_time = false;
                    // Takes the first timestamp on entry so the first frame is not skipped by a
                    // stale past_time.
                    past_time = System.currentTimeMillis();
                    anim_count = 0;
                }
                g.drawPixmap(Assets.background, 0, 0);
                // Picks one of six 320x480 frames by an offset of (anim_count % 6) * 480. For
                // example, count 7 gives frame 1 at offset 480, so the six frames loop five times
                // over 30 counts.
                g.drawClearPixmap(Assets.warp_anim, 0, 0, 0, anim_count % 6 * 480, 320, 480, 0x33);
                g.drawPixmap(Assets.underframe, 0, 430);
                g.drawPixmap(Assets.clock, 0, 0);
                g.drawPixmap(Assets.menu_icon, 8, 454);
                g.drawPixmap(Assets.search_icon, 271, 440);
                g.drawPixmap(Assets.escape_icon, 216, 438);
                g.drawText("目覚め", calcTextCenter(g, "目覚め", 18), 39, -1, 18);
                // Shows the hour on a 12-hour face, with AM/PM below. For example, hour 15 shows 3
                // PM.
                g.drawText(Integer.toString(game.gd.hour % 12), 15, 36, -1, 30);
                g.drawClearText("Day " + Integer.toString(game.gd.date), calcTextCenter(g, "Day " + Integer.toString(game.gd.date), 12), 56, -1, 12, 128);
                if (game.gd.hour < 12) {
                    g.drawText("AM", 27, 48, -1, 12);
                } else {
                    g.drawText("PM", 27, 48, -1, 12);
                }
                g.drawText("冒険者の街へ移動中", calcTextCenter(g, "冒険者の街へ移動中", 12), 246, -1, 12);
                now_time = System.currentTimeMillis();
                // The frame advances only once more than 100 ms has passed since the last step.
                // The 30 steps therefore take a little over three seconds, whatever the drawing
                // rate.
                if (now_time - past_time > 100) {
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    // the warp animation ends after 30 frames
                    if (anim_count == 30) {
                        changeGameMode(3);
                    }
                }
                break;
            case 3 :
                g.drawClearPixmap(Assets.decide_party, 0, 0, 0x33);
                g.drawText("パーティー決定", calcTextCenter(g, "パーティー決定", 18), 39, -1, 18);
                g.drawText("パーティーのパラメーターを決定してください。", calcTextCenter(g, "パーティーのパラメーターを決定してください。", 12), 84, -1, 12);
                // Places the dice left of the "再試行 完了" label, leaving 8 px between them.
                temp = Assets.dice.getWidth() + 8 + getTextWidth(g, "再試行        完了", 12);
                g.drawPixmap(Assets.dice, temp, 406);
                g.drawText("再試行        完了", temp + Assets.dice.getWidth() + 8, 420, -1, 12);
                temp = 0;
                for (i = 0; i < game.gd.charas[0].party.length; i++) {
                    if (game.gd.charas[0].party[i] >= 0) {
                        temp2 = game.gd.charas[game.gd.charas[0].party[i]].getLevel();
                        g.drawText(game.gd.charas[game.gd.charas[0].party[i]].name + " Lv" + temp2, 107, temp * 90 + 135, -1, 10);
                        g.drawPixmap(Assets.returnCharaPhoto(game.gd.charas[i].photo), 30, temp * 90 + 120);
                        for (j = 0; j < game.gd.charas[game.gd.charas[0].party[i]].para.length; j++) {
                            g.drawText(Chara.para_name[j] + " " + Integer.toString(game.gd.charas[game.gd.charas[0].party[i]].para[j]), 107 + j * 39, temp * 90 + 150, -1, 10);
                        }
                        g.drawText(" 成長型 : " + evol_kind_name[game.gd.charas[game.gd.charas[0].party[i]].evolutionType], 107, temp * 90 + 166, -1, 10);
                        temp++;
                    }
                }
                g.drawText("?", 310, 15, -1, 15);
                // Dims the whole screen with opaque black (ARGB) at alpha 180, so the parameter
                // help drawn next stands out over the party listing behind it.
                g.drawClearRect(0, 0, 321, 481, -16777216, 180);
                g.drawText("各パラメータの概要",  calcTextCenter(g, "各パラメータの概要", 12), 100, -1, 12);
                switch (sub_opening_mode) {
                    case 0 :
                        g.drawText("体力", calcTextCenter(g, "体力", 12), 150, -1, 12);
                        g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 180, -1, 12);
                        g.drawText("守備", calcTextCenter(g, "守備", 12), 210, -1, 12);
                        g.drawText("根性", calcTextCenter(g, "根性", 12), 240, -1, 12);
                        g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 270, -1, 12);
                        g.drawText("成長型", calcTextCenter(g, "成長型", 12), 300, -1, 12);
                        break;
                    case 1 :
                        g.drawText("体力", calcTextCenter(g, "体力", 12), 190, -1, 12);
                        drawMessage(1, "キャラの生命力を表すパラメータ。戦闘の際には10倍の値がHPとして扱われる。", 240);
                        break;
                    case 2 :
                        g.drawText("攻撃", calcTextCenter(g, "攻撃", 12), 190, -1, 12);
                        drawMessage(1, "相手に与えるダメージを決定するパラメータ。", 240);
                        break;
                    case 3 :
                        g.drawText("守備", calcTextCenter(g, "守備", 12), 190, -1, 12);
                        drawMessage(1, "相手から受けるダメージを決定するパラメータ。", 240);
                        break;
                    case 4 :
                        g.drawText("根性", calcTextCenter(g, "根性", 12), 190, -1, 12);
                        drawMessage(1, "戦闘終了時に回復するHPの量を決定するパラメータ。", 240);
                        break;
                    case 5 :
                        g.drawText("覚醒", calcTextCenter(g, "覚醒", 12), 190, -1, 12);
                        drawMessage(1, "戦闘時に覚醒状態になる基準を決定するパラメータ。覚醒はHPが一定以上減少した時に発生し、攻撃・守備が2倍になる効果を持つ。", 240);
                        break;
                    case 6 :
                        g.drawText("成長型", calcTextCenter(g, "成長型", 12), 190, -1, 12);
                        drawMessage(1, "キャラ成長時に優遇されるパラメータを決定する。", 240);
                        break;
                }
                if (sub_opening_mode == 0)
                    g.drawText("終了",  calcTextCenter(g, "終了", 12), 350, -1, 12);
                else
                    g.drawText("戻る",  calcTextCenter(g, "戻る", 12), 350, -1, 12);
                for (i = 0; i < touchEvents.size(); i++) {
                    event = touchEvents.get(i);
                    if (event.type == 1) {
                        if (sub_opening_mode == 0) {
                            // The box at y 335 covers the "終了" / "戻る" label drawn at baseline 350.
                            // Its width is taken from "了解", which is also two characters at size
                            // 12.
                            if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                                opening_mode = 1;
                                first_time = true;
                            }
                            for (j = 0; j < 6; j++) {
                                // Label rows are drawn at baselines 150, 180, … 300, so each hit
                                // box starts at baseline minus 12 (text size) minus 3 and is 18
                                // high; row j = 0 covers 135 to 153. The six rows map to
                                // sub_opening_mode 1 to 6, matching the cases above.
                                if (inBounds(event, calcTextCenter(g, "了解", 12), j * 30 + 150 - 12 - 3, getTextWidth(g, "了解", 12), 18))
                                    sub_opening_mode = j + 1;
                            }
                        } else {
                            if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) {
                                sub_opening_mode = 0;
                            }
                        }
                    }
                }
                break;
        }
    }

}
