package jp.gr.java_conf.bagel.DragonStone;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Screen whose state lives entirely in static fields, shared by every instance. Its loader picks
 * the images for the current game_mode and the current game data.
 */
public class MainScreen extends Screen {
    /**
     * loadAssets uses i, j, k and temp as its loop counters and scratch value, so any call to it
     * overwrites them. For example, after mode 8 returns, i is 3. Keep no value in these fields
     * across a call to loadAssets. selected_object is read by mode 5 as an object slot index.
     */
    public static int i, j, k, selected_object, temp;

    /**
     * Selects the asset set loadAssets loads. It starts at 0, the title screen. Only 0 to 11 have
     * cases; any other value loads nothing.
     */
    public static int game_mode = 0;

    /**
     * In mode 8, entries 0 to 2 must be valid indices into game.gd.enemies. The array needs at
     * least three entries and must be set before loadAssets runs in that mode, or the lookup
     * throws.
     */
    public static int[] enemy_no;

    /**
     * Indexed by the active skill ids of party members and of the enemies in enemy_no. It must
     * cover every non-negative id in use before a mode 8 load.
     */
    public static Skill[] skill_preset;

    /**
     * Loads the images for the screen chosen by game_mode into the static fields of Assets. Each
     * assignment replaces whatever pixmap that field held before. Fields not named in the chosen
     * case keep their previous value, so a screen can only rely on what its own case, or an
     * earlier load, assigned. Set game_mode, and for modes 5 and 8 also selected_object or
     * enemy_no, before calling.
     */
    public static void loadAssets(Game game, Graphics g) {
        switch(game_mode) {
            /* タイトル画面 */
            case 0:
                // ARGB4444 stores 4 bits per channel, 2 bytes per pixel. For example, a 480×800
                // image takes 768,000 bytes.
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.title = g.newPixmap("ui/title/title.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* オープニング */
            case 1:
                /* 共通画像 */
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                // The opening loads all eleven avatars regardless of party. Modes 4 and 8 load
                // only the avatars the first three charas use.
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* サイコロ画像 */
                Assets.dice = g.newPixmap("ui/title/dice_s.png", Graphics.PixmapFormat.ARGB4444);
                /* パーティー決定画面 */
                Assets.decide_party = g.newPixmap("ui/title/decide_party_s.png", Graphics.PixmapFormat.ARGB4444);
                /* オープニング画像 */
                Assets.opening_1 = g.newPixmap("ui/title/opening1.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_2 = g.newPixmap("ui/title/opening2.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_3 = g.newPixmap("ui/title/opening3.png", Graphics.PixmapFormat.ARGB4444);
                Assets.opening_4 = g.newPixmap("ui/title/opening4.png", Graphics.PixmapFormat.ARGB4444);
                /* ワープアニメーション用画像 */
                Assets.warp_anim = g.newPixmap("ui/title/warp_anim_s.png", Graphics.PixmapFormat.ARGB4444);
                /* アバター画像 */
                Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* ゲームオーバー */
            case 2:
                /* 背景 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* アニメーション用画像 */
                Assets.peace = g.newPixmap("ui/title/peace.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 2 loads all six ending images plus the town background.
                Assets.god = g.newPixmap("ui/title/god.png", Graphics.PixmapFormat.ARGB4444);
                Assets.god_dragon = g.newPixmap("ui/title/god_dragon.png", Graphics.PixmapFormat.ARGB4444);
                Assets.grave = g.newPixmap("ui/title/grave.png", Graphics.PixmapFormat.ARGB4444);
                Assets.monsterend = g.newPixmap("ui/title/monsterend.png", Graphics.PixmapFormat.ARGB4444);
                Assets.worldend = g.newPixmap("ui/title/worldend.png", Graphics.PixmapFormat.ARGB4444);
                /* 旅人の町 */
                Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* 町 */
            case 3:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 3 reloads the same common UI set as modes 5 to 10. Changing one of these
                // paths means changing every copy.
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                switch(game.gd.places[game.gd.charas[0].place].kind) {
                    // 旅人の町
                    case 0:
                        // The background follows the place of charas[0], whose place index must be
                        // valid in places. Place kinds without a case here load no background
                        // image.
                        Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 特訓場
                    case 2:
                        Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 旅人の町（南側）
                    case 3:
                        Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 客室
                    case 4:
                        Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 直売屋
                    case 5:
                        Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 売買屋
                    case 6:
                        Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 書店
                    case 7:
                        Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* オブジェクト画像 */
                for(i = 0; i < 5; i++) {
                    // オブジェクトがnull以外の時
                    if(game.gd.places[game.gd.charas[0].place].objects[i] != null) {
                        // objects needs at least five slots. Null slots are skipped. Several
                        // objects of one kind assign the same field once each, so the last load
                        // wins.
                        switch(game.gd.places[game.gd.charas[0].place].objects[i].kind) {
                            // ベッドセット
                            case 40:
                                Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 調合台セット
                            case 50:
                                Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            //店員セット
                            case 51:
                                Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // Kinds 51 and 60 share the staff image and both assign Assets.staff.
                            case 60:
                                Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 商品セット
                            case 70:
                                Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // トレーナーセット
                            case 73:
                                Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 町をでるセット
                            case 80:
                                Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                                break;
                            // 扉
                            case 90:
                                // For a door (kind 90), value[0] is the index of the place it
                                // leads to. The image follows that destination place's kind, not
                                // the current place's kind. value[0] must be a valid index into
                                // places.
                                switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind) {
                                    // 町セット
                                    case 0:
                                        // A door to a kind 0 place shows the town view only when
                                        // seen from a kind 3 place. From any other place it shows
                                        // the plain door.
                                        if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                            Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        } else {
                                            Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                        }
                                        break;
                                    // 特訓場セット
                                    case 2:
                                        Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 外セット
                                    case 3:
                                        // This mirrors the kind 0 case: a door to a kind 3 place
                                        // shows the south view only from a kind 0 place, and the
                                        // plain door elsewhere.
                                        if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                            Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        } else {
                                            Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                        }
                                        break;
                                    // 旅人の家セット
                                    case 4:
                                        Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 直売屋セット
                                    case 5:
                                        Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 売買屋
                                    case 6:
                                        Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    // 書店
                                    case 7:
                                        Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                }
                                break;
                        }
                    }
                }
                break;
            /* メニュー（インベントリ）*/
            case 4:
                /* 共通画像 */
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 4 loads no background image, unlike the other in-game modes.
                Assets.attack_skill_icon = g.newPixmap("ui/main/small/attack_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.conditional_skill_icon = g.newPixmap("ui/main/small/conditional_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.back_icon = g.newPixmap("ui/inventory/small/back_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.in_party_icon = g.newPixmap("ui/inventory/small/in_party_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.item_icon = g.newPixmap("ui/inventory/small/item_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.party_icon = g.newPixmap("ui/inventory/small/party_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.save_icon = g.newPixmap("ui/inventory/small/save_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.drag_icon = g.newPixmap("ui/inventory/small/drag_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.stone_icon = g.newPixmap("ui/inventory/small/stone_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.plant_icon = g.newPixmap("ui/inventory/small/plant_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.book_icon = g.newPixmap("ui/inventory/small/book_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.other_icon = g.newPixmap("ui/inventory/small/other_s.png", Graphics.PixmapFormat.ARGB4444);

                /* パーティ画像 */
                for(i = 0; i < 3; i++) {
                    // photo n loads man_(n+1); for example, photo 4 loads man_5. Values outside 0
                    // to 10 load nothing. Only the first three charas are read, so charas needs at
                    // least three entries. Members sharing a photo load the same field once per
                    // member.
                    switch(game.gd.charas[i].photo) {
                        case 0:
                            Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }
                break;
            /* メニュー（アイテム）*/
            case 5:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景 */
                switch(game.gd.places[game.gd.charas[0].place].kind) {
                    // 旅人の町
                    case 0:
                        Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 特訓場
                    case 2:
                        Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 旅人の町（南側）
                    case 3:
                        Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 客室
                    case 4:
                        Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 直売屋
                    case 5:
                        Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 売買屋
                    case 6:
                        Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    // 書店
                    case 7:
                        Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* オブジェクト画像 */
                if(game.gd.places[game.gd.charas[0].place].objects[selected_object] != null) {
                    // Mode 5 loads only the object at selected_object, not all five slots.
                    // selected_object must be in bounds for objects, and a null slot loads no
                    // object image.
                    switch(game.gd.places[game.gd.charas[0].place].objects[selected_object].kind) {
                        // ベッドセット
                        case 40:
                            Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 調合台セット
                        case 50:
                            Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        //店員セット
                        case 51:
                            Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 60:
                            Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 商品セット
                        case 70:
                            Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // トレーナーセット
                        case 73:
                            Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 町をでるセット
                        case 80:
                            Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 扉
                        case 90:
                            switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[selected_object].value[0]].kind) {
                                // 町セット
                                case 0:
                                    if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                        Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    } else {
                                        Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                    }
                                    break;
                                // 特訓場セット
                                case 2:
                                    Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 外セット
                                case 3:
                                    if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                        Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    } else {
                                        Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                    }
                                    break;
                                // 旅人の家セット
                                case 4:
                                    Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 直売屋セット
                                case 5:
                                    Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 売買屋
                                case 6:
                                    Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 書店
                                case 7:
                                    Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                            }
                            break;
                    }
                }

                /* アイテム種別アイコン */
                Assets.drag_icon = g.newPixmap("ui/inventory/small/drag_s.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 5 also loads the same item type icons as mode 4.
                Assets.stone_icon = g.newPixmap("ui/inventory/small/stone_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.plant_icon = g.newPixmap("ui/inventory/small/plant_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.book_icon = g.newPixmap("ui/inventory/small/book_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.other_icon = g.newPixmap("ui/inventory/small/other_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* ダンジョン */
            case 6:
                /* 新規発見場所用 */
                Assets.proceed = g.newPixmap("photo/back_ground/small/dungeon/proceed_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                // The background comes from the kind of dungeon charas[0].dungeon, which must be a
                // valid index into dungeons. Kinds 0 to 7 have images; others load nothing.
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                /* 背景 */
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }
                break;
            /* 現在地（町またはダンジョン）に応じた画像 */
            case 7:
                /* オブジェクト用背景 */
                Assets.object_back = g.newPixmap("photo/object/object_back.png", Graphics.PixmapFormat.ARGB4444);

                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                // 町にいる場合
                if(game.gd.charas[0].is_place) {
                    // dungeon_icon is loaded only in the town branch of this mode.
                    Assets.dungeon_icon = g.newPixmap("ui/main/small/dungeon_s.png", Graphics.PixmapFormat.ARGB4444);

                    /* 背景 */
                    switch(game.gd.places[game.gd.charas[0].place].kind) {
                        // 旅人の町
                        case 0:
                            Assets.travellers_town = g.newPixmap("photo/back_ground/small/town/traveller's_town_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 特訓場
                        case 2:
                            Assets.training_place = g.newPixmap("photo/back_ground/small/town/training_room_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 旅人の町（南側）
                        case 3:
                            Assets.travellers_town_south = g.newPixmap("photo/back_ground/small/town/traveller's_town_wouth_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 客室
                        case 4:
                            Assets.room = g.newPixmap("photo/back_ground/small/town/room_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 直売屋
                        case 5:
                            Assets.store = g.newPixmap("photo/back_ground/small/town/store.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 売買屋
                        case 6:
                            Assets.sell_facility = g.newPixmap("photo/back_ground/small/town/sell_facility.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        // 書店
                        case 7:
                            Assets.book_store = g.newPixmap("photo/back_ground/small/town/book_store.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }

                    /* オブジェクト画像 */
                    for(i = 0; i < 5; i++) {
                        // オブジェクトがnull以外の時
                        if(game.gd.places[game.gd.charas[0].place].objects[i] != null) {
                            switch(game.gd.places[game.gd.charas[0].place].objects[i].kind) {
                                // ベッドセット
                                case 40:
                                    Assets.bed = g.newPixmap("photo/object/bed.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 調合台セット
                                case 50:
                                    Assets.work_table = g.newPixmap("photo/object/work_table.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                //店員セット
                                case 51:
                                    Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                case 60:
                                    Assets.staff = g.newPixmap("photo/object/staff.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 商品セット
                                case 70:
                                    Assets.marchant = g.newPixmap("photo/object/marchant.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // トレーナーセット
                                case 73:
                                    Assets.trainer = g.newPixmap("photo/object/trainer.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 町をでるセット
                                case 80:
                                    Assets.leave_town = g.newPixmap("photo/object/leave_town.png", Graphics.PixmapFormat.ARGB4444);
                                    break;
                                // 扉
                                case 90:
                                    switch(game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind) {
                                        // 町セット
                                        case 0:
                                            if(game.gd.places[game.gd.charas[0].place].kind == 3) {
                                                Assets.travellers_town_ob = g.newPixmap("photo/object/traveller's_town_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            } else {
                                                Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                            }
                                            break;
                                        // 特訓場セット
                                        case 2:
                                            Assets.training_room_ob = g.newPixmap("photo/object/training_room_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 外セット
                                        case 3:
                                            if(game.gd.places[game.gd.charas[0].place].kind == 0) {
                                                Assets.travellers_town_south_ob = g.newPixmap("photo/object/traveller's_town_south_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            } else {
                                                Assets.door = g.newPixmap("photo/object/door.png", Graphics.PixmapFormat.ARGB4444);
                                            }
                                            break;
                                        // 旅人の家セット
                                        case 4:
                                            Assets.house_ob = g.newPixmap("photo/object/house_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 直売屋セット
                                        case 5:
                                            Assets.store_ob = g.newPixmap("photo/object/store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 売買屋
                                        case 6:
                                            Assets.sell_facility_ob = g.newPixmap("photo/object/sell_facility_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                        // 書店
                                        case 7:
                                            Assets.book_store_ob = g.newPixmap("photo/object/book_store_ob.png", Graphics.PixmapFormat.ARGB4444);
                                            break;
                                    }
                                    break;
                            }
                        }
                    }
                    // This break sits inside the if but leaves the whole switch, so the dungeon
                    // background below loads only when charas[0].is_place is false. Without it, a
                    // party in town would also index dungeons with charas[0].dungeon and load a
                    // dungeon background.
                    break;
                }

                // ダンジョンにいる場合の背景
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    // Reached only when charas[0].is_place is false. The dungeon branch loads no
                    // object images and no dungeon_icon.
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }
                break;
            /* 戦闘画面 */
            case 8:
                /* 共通画像 */
                Assets.attack_icon = g.newPixmap("ui/main/small/attack_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                // The battle mode loads the common UI set plus the battle icons, then the
                // backgrounds, avatars, monster tiles and skill effects that depend on current
                // data.
                Assets.battle_card = g.newPixmap("ui/main/small/battle_card_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.kakusei = g.newPixmap("ui/main/small/kakusei_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.life = g.newPixmap("ui/main/small/life_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.turn_end_icon = g.newPixmap("ui/main/small/turn_end_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.selected_card = g.newPixmap("ui/main/small/selected_card.png", Graphics.PixmapFormat.ARGB4444);
                Assets.attack_skill_icon = g.newPixmap("ui/main/small/attack_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.conditional_skill_icon = g.newPixmap("ui/main/small/conditional_skill_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.backward_icon = g.newPixmap("ui/inventory/small/backward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.forward_icon = g.newPixmap("ui/inventory/small/forward_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);

                /* 背景を設定 */
                switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind) {
                    case 0:
                        Assets.plain = g.newPixmap("photo/back_ground/small/dungeon/plain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 1:
                        Assets.cave = g.newPixmap("photo/back_ground/small/dungeon/cave_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 2:
                        Assets.forest = g.newPixmap("photo/back_ground/small/dungeon/forest_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 3:
                        Assets.wilderness = g.newPixmap("photo/back_ground/small/dungeon/wilderness_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 4:
                        Assets.ruin = g.newPixmap("photo/back_ground/small/dungeon/ruin_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 5:
                        Assets.desert = g.newPixmap("photo/back_ground/small/dungeon/desert_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 6:
                        Assets.mountain = g.newPixmap("photo/back_ground/small/dungeon/mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                    case 7:
                        Assets.snow_mountain = g.newPixmap("photo/back_ground/small/dungeon/snow_mountain_s.png", Graphics.PixmapFormat.ARGB4444);
                        break;
                }

                /* パーティ画像 */
                for(i = 0; i < 3; i++) {
                    switch(game.gd.charas[i].photo) {
                        case 0:
                            Assets.man_1 = g.newPixmap("photo/avatar/man_1.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.man_2 = g.newPixmap("photo/avatar/man_2.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.man_3 = g.newPixmap("photo/avatar/man_3.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.man_4 = g.newPixmap("photo/avatar/man_4.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.man_5 = g.newPixmap("photo/avatar/man_5.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.man_6 = g.newPixmap("photo/avatar/man_6.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.man_7 = g.newPixmap("photo/avatar/man_7.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.man_8 = g.newPixmap("photo/avatar/man_8.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.man_9 = g.newPixmap("photo/avatar/man_9.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.man_10 = g.newPixmap("photo/avatar/man_10.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.man_11 = g.newPixmap("photo/avatar/man_11.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }

                /* モンスター画像 */
                for(i = 0; i < 3; i++) {
                    // Each enemy's photo 0 to 28 selects a monster tile. Two enemies with the same
                    // photo load the same field twice, and an unmatched photo loads nothing.
                    switch(game.gd.enemies[enemy_no[i]].photo) {
                        case 0:
                            Assets.bat_tile = g.newPixmap("photo/monster/small/bat_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 1:
                            Assets.bee_tile = g.newPixmap("photo/monster/small/bee_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 2:
                            Assets.carnivore_plant_tile = g.newPixmap("photo/monster/small/carnivorePlant_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 3:
                            Assets.cerberus_tile = g.newPixmap("photo/monster/small/cerberus_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 4:
                            Assets.clay_golem_tile = g.newPixmap("photo/monster/small/clayGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 5:
                            Assets.cyclops_tile = g.newPixmap("photo/monster/small/cyclops_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 6:
                            Assets.dog_tile = g.newPixmap("photo/monster/small/dog_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 7:
                            Assets.dragon_tile = g.newPixmap("photo/monster/small/dragon_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 8:
                            Assets.flying_eye_tile = g.newPixmap("photo/monster/small/flyingEye_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 9:
                            Assets.gargoyle_tile = g.newPixmap("photo/monster/small/gargoyle_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 10:
                            Assets.goblin_tile = g.newPixmap("photo/monster/small/goblin_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 11:
                            Assets.golem_tile = g.newPixmap("photo/monster/small/golem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 12:
                            Assets.griffin_tile = g.newPixmap("photo/monster/small/griffin_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 13:
                            Assets.imp_tile = g.newPixmap("photo/monster/small/imp_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 14:
                            Assets.manticore_tile = g.newPixmap("photo/monster/small/manticore_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 15:
                            Assets.medusa_tile = g.newPixmap("photo/monster/small/medusa_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 16:
                            Assets.minotaurus_tile = g.newPixmap("photo/monster/small/minotaurus_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 17:
                            Assets.mummy_tile = g.newPixmap("photo/monster/small/mummy_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 18:
                            Assets.orc_tile = g.newPixmap("photo/monster/small/orc_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 19:
                            Assets.rat_tile = g.newPixmap("photo/monster/small/rat_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 20:
                            Assets.robber_tile = g.newPixmap("photo/monster/small/robber_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 21:
                            Assets.rock_golem_tile = g.newPixmap("photo/monster/small/rockGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 22:
                            Assets.scorpion_tile = g.newPixmap("photo/monster/small/scorpion_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 23:
                            Assets.seiryu_tile = g.newPixmap("photo/monster/small/seiryu_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 24:
                            Assets.snake_tile = g.newPixmap("photo/monster/small/snake_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 25:
                            Assets.tiger_tile = g.newPixmap("photo/monster/small/tiger_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 26:
                            Assets.troll_tile = g.newPixmap("photo/monster/small/troll_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 27:
                            Assets.willowisp_tile = g.newPixmap("photo/monster/small/willowisp_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                        case 28:
                            Assets.wood_golem_tile = g.newPixmap("photo/monster/small/woodGolem_s.png", Graphics.PixmapFormat.ARGB4444);
                            break;
                    }
                }

                /* スキルエフェクト画像 */
                for(i = 0; i < 3; i++) {
                    // Six active skill slots per side. Three pairs × 6 slots × 2 sides gives at
                    // most 36 skill lookups per battle load.
                    for(j = 0; j < 6; j++) {
                        // k pairs slot j of party member i (k == 0) with slot j of enemy
                        // enemy_no[i] (k == 1). Member and enemy share the same index i.
                        for(k = 0; k < 2; k++) {
                            // 0ならば味方
                            if(k == 0) {
                                // A negative skill id marks an empty slot and becomes temp -1, so
                                // nothing is loaded for it. A non-negative id must be a valid
                                // index into skill_preset.
                                if(game.gd.charas[i].active_skills[j] >= 0) {
                                    temp = skill_preset[game.gd.charas[i].active_skills[j]].photo;
                                } else {
                                    temp = -1;
                                }
                            // 1ならば敵側
                            } else {
                                if(game.gd.enemies[enemy_no[i]].active_skills[j] >= 0) {
                                    temp = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].photo;
                                } else {
                                    temp = -1;
                                }
                            }
                            // temp is -1 for empty slots. A photo value with no case below loads
                            // nothing as well.
                            if(temp >= 0) {
                                switch(temp) {
                                    case 0:
                                        Assets.fire_8 = g.newPixmap("photo/battle_effect/small/fire_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 1:
                                        Assets.flame_8 = g.newPixmap("photo/battle_effect/small/fireflame_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 2:
                                        Assets.cold_8 = g.newPixmap("photo/battle_effect/small/cold_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 3:
                                        Assets.ice_8 = g.newPixmap("photo/battle_effect/small/ice_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 4:
                                        Assets.spark_8 = g.newPixmap("photo/battle_effect/small/spark_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 5:
                                        Assets.lightning_8 = g.newPixmap("photo/battle_effect/small/lightning_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 6:
                                        Assets.wind_8 = g.newPixmap("photo/battle_effect/small/wind_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 7:
                                        Assets.tornado_8 = g.newPixmap("photo/battle_effect/small/tornado_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 8:
                                        Assets.light_8 = g.newPixmap("photo/battle_effect/small/light_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 9:
                                        Assets.cure_14 = g.newPixmap("photo/battle_effect/small/cure_14_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 10:
                                        Assets.darkness_10 = g.newPixmap("photo/battle_effect/small/darkness_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 11:
                                        Assets.blackhole_10 = g.newPixmap("photo/battle_effect/small/blackhole_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 12:
                                        Assets.shot_10 = g.newPixmap("photo/battle_effect/small/shot_2_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 13:
                                        Assets.continuousShot_15 = g.newPixmap("photo/battle_effect/small/continuous_shot_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 14:
                                        Assets.a90_thrash_5 = g.newPixmap("photo/battle_effect/small/thrash_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 15:
                                        Assets.strong_thrash_9 = g.newPixmap("photo/battle_effect/small/strong_thrash_9_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 16:
                                        Assets.punch_9 = g.newPixmap("photo/battle_effect/small/punch_9_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 17:
                                        Assets.storong_punch_5 = g.newPixmap("photo/battle_effect/small/strong_punch_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 18:
                                        Assets.down_10 = g.newPixmap("photo/battle_effect/small/down_10_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 19:
                                        Assets.poisonBreath_5 = g.newPixmap("photo/battle_effect/small/poison_breath_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 20:
                                        Assets.block_10 = g.newPixmap("photo/battle_effect/small/block_2_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 21:
                                        Assets.block_15 = g.newPixmap("photo/battle_effect/small/block2_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 22:
                                        Assets.wear_15 = g.newPixmap("photo/battle_effect/small/wear_3_5_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 23:
                                        Assets.carse_8 = g.newPixmap("photo/battle_effect/small/carse_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 24:
                                        Assets.delete_8 = g.newPixmap("photo/battle_effect/small/delete_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                    case 25:
                                        Assets.gas_8 = g.newPixmap("photo/battle_effect/small/gas_8_s.png", Graphics.PixmapFormat.ARGB4444);
                                        break;
                                }
                            }
                        }
                    }
                }

                break;
            /* 戦闘不能画面 */
            case 9:
                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 9 loads the common UI set plus the dead image only.
                Assets.dead = g.newPixmap("photo/back_ground/small/dungeon/dead.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* 移動画面 */
            case 10:
                /* 共通画像 */
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.clock = g.newPixmap("ui/main/small/clock_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.crystal = g.newPixmap("ui/main/small/crystal_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.gold = g.newPixmap("ui/main/small/gold_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.menu_icon = g.newPixmap("ui/main/small/menu_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.rect = g.newPixmap("ui/main/small/rect_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.underframe = g.newPixmap("ui/main/small/underframe_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.escape_icon = g.newPixmap("ui/main/small/escape_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                Assets.search_icon = g.newPixmap("ui/main/small/search_icon_s.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 10 loads the common UI set plus the travel image only.
                Assets.travel = g.newPixmap("photo/back_ground/small/dungeon/travel_s.png", Graphics.PixmapFormat.ARGB4444);
                break;
            /* ゲーム終了画面 */
            case 11:
                // 背景
                Assets.background = g.newPixmap("ui/main/small/background_s.png", Graphics.PixmapFormat.ARGB4444);
                /* スライド画像 */
                Assets.god = g.newPixmap("ui/title/god.png", Graphics.PixmapFormat.ARGB4444);
                // Mode 11 loads only god, grave and worldend out of the mode 2 set, with no town
                // background.
                Assets.grave = g.newPixmap("ui/title/grave.png", Graphics.PixmapFormat.ARGB4444);
                Assets.worldend = g.newPixmap("ui/title/worldend.png", Graphics.PixmapFormat.ARGB4444);
                break;
        }
    }

}
