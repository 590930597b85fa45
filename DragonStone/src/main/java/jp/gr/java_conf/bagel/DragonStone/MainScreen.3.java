package jp.gr.java_conf.bagel.DragonStone;
import java.util.List;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Screen that runs the city, dungeon and travel states. The loop counters, timers and mode flags
 * are static, so they are shared by every method here and keep their values between frames.
 */
public class MainScreen extends Screen{
    static int anim_count;
    public static int city_mode;
    public static int dungeon_mode;
    public static int i, j, temp, temp2;
    Input.TouchEvent event;
    public static boolean in_bed = false;
    public static long past_time;
    public static long now_time;
    public static int help_mode = 0;
    public static int selected_object;
    public static boolean first_time = true;
    public Graphics g;
    List<Input.TouchEvent> touchEvents;
    public static ObjectPlacement[] object_placement_preset;

    public void city(){
        // Until tutorial 0 is done, the city shows only the tutorial: no frame, no objects, no
        // input.
        if(game.gd.tuto[0] == false){
            tutorial(0);
        }else {
            drawCityFrame();
            switch (city_mode) {
                case 0:
                    // These checks do not return, so the rest of case 0 still draws and reads
                    // input in the same frame after a mode change.
                    if (game.gd.season == 1) {
                        changeGameMode(11);
                    }
                    if (game.gd.charas[0].crystal >= 100) {
                        changeGameMode(2);
                    }
                    drawObject();
                    g.drawClearText("?", 305, 20, -1, 17, 128);
                    // While waiting, one turn passes per frame and input is skipped until
                    // wait_turn reaches 0.
                    if (game.gd.charas[0].wait_turn > 0) {
                        game.gd.charas[0].wait_turn--;
                        turnProceed();
                        //実質「寝て」いる
                        break;
                    }
                    if (in_bed == true) {
                        in_bed = false;
                    }
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係処理
                        event = touchEvents.get(i);
                        if (event.type == 1) {
                            // Five object slots per place. Each active one is a 75x75 tap box
                            // placed by the place's object_placement preset.
                            for (j = 0; j < 5; j++) {
                                if (game.gd.places[game.gd.charas[0].place].objects[j] != null && game.gd.places[game.gd.charas[0].place].objects[j].active) {
                                    // temp and temp2 are static, so their values stay after the
                                    // loop ends.
                                    temp = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].
                                            object_placement_elements[j].x;
                                    temp2 = object_placement_preset[game.gd.places[game.gd.charas[0].place].object_placement].
                                            object_placement_elements[j].y;
                                    if (inBounds(event, temp, temp2, 75, 75)) {
                                        selected_object = j;
                                        Object.page = 0;
                                        changeGameMode(5);
                                    }
                                }
                            }
                            // The tap boxes are checked one by one with no else, so one tap can
                            // trigger more than one action.
                            if (inBounds(event, 0, 455, 25, 25)) {
                                changeGameMode(4);
                            }
                            if (inBounds(event, 267, 433, 44, 46)) { //寝る
                                city_mode = 1;
                                first_time = true;
                            }
                            if (inBounds(event, 305, -5, 20, 30)) { //ヘルプ
                                city_mode = 2;
                                first_time = true;
                            }
                        }
                    }
                    break;
                case 1:
                    // first_time restarts the dot animation and its timer each time this mode is
                    // entered.
                    if (first_time == true) {
                        first_time = false;
                        anim_count = 0;
                        past_time = System.currentTimeMillis();
                    }
                    switch (anim_count) {
                        case 0:
                            g.drawCircle(140, 238, 2, -1);
                            break;
                        case 1:
                            g.drawCircle(140, 238, 2, -1);
                            g.drawCircle(158, 238, 2, -1);
                            break;
                        case 2:
                            g.drawCircle(140, 238, 2, -1);
                            g.drawCircle(158, 238, 2, -1);
                            g.drawCircle(176, 238, 2, -1);
                            break;
                    }
                    now_time = System.currentTimeMillis();
                    // One more dot about every 500 ms. After the third step (about 1.5 s) the game
                    // moves to mode 7 and one turn passes.
                    if (now_time - past_time > 500) {
                        past_time = System.currentTimeMillis();
                        anim_count++;
                        if (anim_count == 3) {
                            changeGameMode(7);
                            turnProceed();
                        }
                    }
                    break;
                case 2:
                    drawObject();
                    g.drawText("?", 305, 20, -1, 17);
                    // Dims the whole 320x480 screen with black at alpha 180, so the objects show
                    // faintly behind the help text.
                    g.drawClearRect(0, 0, 321, 481, -16777216, 180);
                    g.drawText("ヘルプ", calcTextCenter(g, "ヘルプ", 12), 100, -1, 12);
                    // help_mode 0 is the topic list. 1 and 2 are the topic pages.
                    switch (help_mode) {
                        case 0:
                            g.drawText("旅の目的", calcTextCenter(g, "旅の目的", 12), 150, -1, 12);
                            g.drawText("制限日数", calcTextCenter(g, "制限日数", 12), 180, -1, 12);
                            break;
                        case 1:
                            g.drawText("旅の目的", calcTextCenter(g, "旅の目的", 12), 150, -1, 12);
                            drawMessage(1, "旅の目的はドラゴンストーンを100個集め、モンスターの絶滅を願うことです。" +
                                    "ドラゴンストーンは、ダンジョンの奥に存在する強力なモンスターから得られます。", 200);
                            break;
                        case 2:
                            g.drawText("制限日数", calcTextCenter(g, "制限日数", 12), 190, -1, 12);
                            drawMessage(1, "ゲーム内時間で30日が経過すると、自動的にゲームオーバーとなります。", 240);
                            break;
                    }
                    if (help_mode == 0) {
                        g.drawText("終了", calcTextCenter(g, "終了", 12), 400, -1, 12);
                    } else {
                        g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, -1, 12);
                    }
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係処理
                        event = touchEvents.get(i);
                        if (event.type == 1) {
                            if (help_mode == 0) {
                                // Boxes are 18 high and sit above the text line, e.g. y 385..403
                                // for the label drawn at 400.
                                if (inBounds(event, calcTextCenter(g, "了解", 12), 385, getTextWidth(g, "了解", 12), 18)) { //終了
                                    city_mode = 0;
                                    first_time = true;
                                }
                                for (j = 0; j < 2; j++) {
                                    // Row j spans y 135+30j to 153+30j, e.g. j=0 gives 135..153
                                    // and j=1 gives 165..183. These cover the labels drawn at 150
                                    // and 180.
                                    if (inBounds(event, calcTextCenter(g, "了解", 12), 150 + j * 30 - 12 - 3, getTextWidth(g, "了解", 12), 18)) { //項目選択
                                        help_mode = j + 1;
                                    }
                                }
                            } else {
                                if (inBounds(event, calcTextCenter(g, "了解", 12), 335, getTextWidth(g, "了解", 12), 18)) { //戻る
                                    help_mode = 0;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void dungeon(){
        drawDungeonFrame();
        switch(dungeon_mode){
            case 0:
                if(game.gd.charas[0].wait_turn > 0){
                    game.gd.charas[0].wait_turn--;
                    turnProceed();
                    break;
                }
                if(game.gd.charas[0].is_proceedable) {
                    g.drawText("次の階層への道が見える。", calcTextCenter(g, "次の階層への道が見える。", 12), 240, -1, 12);
                    g.drawText("進行する", calcTextCenter(g, "進行する", 12), 367, -1, 12);
                }else{
                    g.drawText("辺りは静寂に包まれている。", calcTextCenter(g, "辺りは静寂に包まれている。", 12), 240, -1, 12);
                }
                // The tutorial only blocks input. The status text above is still drawn.
                if(game.gd.tuto[3] == false){
                    tutorial(3);
                }else {
                    for (i = 0; i < touchEvents.size(); i++) { //★入力関係
                        event = touchEvents.get(i);
                        if (event.type == 1) {
                            if (inBounds(event, 0, 455, 25, 25)) {
                                changeGameMode(4);
                            }
                            if (inBounds(event, 267, 433, 44, 46)) { //キャンプ
                                changeDungeonMode(1);
                            }
                            if (inBounds(event, 208, 433, 44, 46)) { //撤退
                                changeDungeonMode(2);
                            }
                            // The proceed box is live only while the path to the next floor is
                            // shown.
                            if (game.gd.charas[0].is_proceedable) { //進行
                                if (inBounds(event, calcTextCenter(g, "進行する", 12), 359, getTextWidth(g, "進行する", 12), 18)) {
                                    changeDungeonMode(3);
                                }
                            }
                        }
                    }
                }
                break;
            case 1: //キャンプ
                if(first_time == true){
                    first_time = false;
                    anim_count = 0;
                    past_time = System.currentTimeMillis();
                }
                switch(anim_count){
                    case 0:
                        g.drawCircle(140, 238, 2, -1);
                        break;
                    case 1:
                        g.drawCircle(140, 238, 2, -1);
                        g.drawCircle(158, 238, 2, -1);
                        break;
                    case 2:
                        g.drawCircle(140, 238, 2, -1);
                        g.drawCircle(158, 238, 2, -1);
                        g.drawCircle(176, 238, 2, -1);
                        break;
                }
                now_time = System.currentTimeMillis();
                if(now_time - past_time > 500) {
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    if(anim_count == 3){
                        changeGameMode(7);
                        turnProceed();
                    }
                }
                break;
            case 2: //撤退
                g.drawText("ダンジョンから撤退し、街に戻りますか？", calcTextCenter(g, "ダンジョンから撤退し、街に戻りますか？", 12), 240, -1, 12);
                g.drawText("撤退する        やめる", calcTextCenter(g, "撤退する        やめる", 12), 367, -1, 12);
                for(i = 0; i < touchEvents.size(); i++){
                    event = touchEvents.get(i);
                    if(event.type == 1){
                        // The retreat box starts at the left edge of the combined label and is as
                        // wide as "撤退する" only.
                        if (inBounds(event, calcTextCenter(g, "撤退する        やめる", 12), 358, getTextWidth(g, "撤退する", 12), 18)) {
                            // 24 * 6 = 144 turns of waiting, spent one per frame in travel()
                            // before arriving home.
                            game.gd.charas[0].wait_turn += 24 * 6;
                            game.gd.charas[0].place = GameDataManager.searchTargetNamePlace(game, "自宅");
                            game.gd.charas[0].is_place = true;
                            changeGameMode(10);
                        }
                        // Mirrors the left edge: the box ends as far from x=320 as the label
                        // starts from x=0.
                        if (inBounds(event, 320 - calcTextCenter(g, "撤退する        やめる", 12) - getTextWidth(g, "やめる", 12), 358, getTextWidth(g, "やめる", 12), 18)) {
                            dungeon_mode = 0;
                        }
                    }
                }
                break;
            case 3: //進行
                if(first_time == true){
                    first_time = false;
                    anim_count = 0;
                }
                // floor equal to floor_num means the floor being entered is the last. Otherwise
                // the number shown is the next floor, floor + 1.
                if(game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num) {
                    if(anim_count < 50) {
                        // Fades in over the first 50 steps: alpha = 256 * anim_count / 50, e.g. 25
                        // gives 128. From step 50 the text is drawn solid.
                        g.drawClearText(game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor",
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor", 12), 246, -1, 12, 256 * anim_count / 50);
                    }else{
                        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor",
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + " Last Floor", 12), 246, -1, 12);
                    }
                }else {
                    if(anim_count < 50) {
                        g.drawClearText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1),
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1), 12), 246,
                                -1, 12, 256 * anim_count / 50);
                    }else{
                        g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1),
                                calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "    Floor " + (game.gd.charas[0].floor + 1), 12), 246,
                                -1, 12);
                    }
                }
                now_time = System.currentTimeMillis();
                // At most one step per frame once more than 5 ms have passed, so the 256 steps
                // last at least 256 frames.
                if(now_time - past_time > 5){
                    past_time = System.currentTimeMillis();
                    anim_count++;
                    // Only at the last step does the floor move on. The path is hidden again until
                    // something sets is_proceedable, one turn passes, and the screen returns to
                    // dungeon mode 0.
                    if(anim_count == 256) {
                        game.gd.charas[0].floor++;
                        game.gd.charas[0].is_proceedable = false;
                        turnProceed();
                        changeDungeonMode(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void travel(){
        if(first_time) {
            first_time = false;
            anim_count = 0;
        }
        drawTravelFrame();
        if(game.gd.charas[0].is_place) {
            g.drawText(game.gd.places[game.gd.charas[0].place].name + "へ移動中", calcTextCenter(g, game.gd.places[game.gd.charas[0].place].name + "へ移動中", 12), 246, -1, 12);
        }else{
            g.drawText(game.gd.dungeons[game.gd.charas[0].dungeon].name + "へ移動中", calcTextCenter(g, game.gd.dungeons[game.gd.charas[0].dungeon].name + "へ移動中", 12), 246, -1, 12);
        }
        // One turn passes per frame. past_time is reset on each turn, so arrival comes only after
        // 1 s with no turns left.
        if(game.gd.charas[0].wait_turn > 0){
            game.gd.charas[0].wait_turn--;
            turnProceed();
            past_time = System.currentTimeMillis();
        }else {
            now_time = System.currentTimeMillis();
            if (now_time - past_time > 1000) {
                // is_place picks whether the target is a place or a dungeon. Entering a dungeon
                // always starts at floor 1 with no path forward shown.
                if (game.gd.charas[0].is_place) {
                    changeGameMode(3);
                } else {
                    game.gd.charas[0].floor = 1;
                    game.gd.charas[0].is_proceedable = false;
                    changeGameMode(6);
                }
                past_time = System.currentTimeMillis();
            }
        }
    }
}
