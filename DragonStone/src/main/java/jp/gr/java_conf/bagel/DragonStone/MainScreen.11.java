package jp.gr.java_conf.bagel.DragonStone;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

/**
 * Screen that holds class-wide state. deleteAssets uses that state to drop the Assets references
 * loaded for the mode being left.
 */
public class MainScreen extends Screen{

    /**
     * Mode whose assets deleteAssets releases. It must still hold the mode being left when
     * deleteAssets runs. Values 0..11 are handled; any other value releases nothing.
     */
    public static int pre_game_mode = 0;

    /**
     * Object slot index used only when releasing mode 5 assets.
     */
    public static int selected_object = 0;

    /**
     * Scratch value for mode 8 that holds a skill's photo, or -1 for an empty skill slot.
     */
    public static int temp = 0;

    /**
     * Enemy indices for the three opponents, read only when releasing mode 8 assets.
     */
    public static int[] enemy_no;

    /**
     * Skill table indexed by the values in active_skills; each entry's photo selects the effect
     * image.
     */
    public static Skill[] skill_preset;

    /**
     * The loop counters are class-wide rather than local. The nested loops in mode 8 rely on i, j
     * and k being three distinct fields. Reusing one of them in an inner loop would change the
     * outer loop's position.
     */
    public static int i = 0;
    public static int j = 0;
    public static int k = 0;

    /**
     * Releases the asset references that were loaded for the previous mode
     * (pre_game_mode).
     */
    public static void deleteAssets(Game game, Graphics g){

        // Which place, object and dungeon images get released is read from the current game.gd
        // state, such as charas[0].place and charas[0].dungeon. Call this before that state is
        // moved to the next location, or the wrong image reference is cleared. Only the static
        // field is set to null here. A later mode that draws one of these, including shared ones
        // like background, needs it assigned again first.
        switch(pre_game_mode){

            case 0:
            Assets.background = null;
            Assets.title = null;
            break;

            // Mode 1 releases all eleven portraits, whoever is in the party, unlike modes 4 and 8,
            // which release only the party's three.
            case 1:
            Assets.clock = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.background = null;
            Assets.dice = null;
            Assets.decide_party = null;
            Assets.opening_1 = null;
            Assets.opening_2 = null;
            Assets.opening_3 = null;
            Assets.opening_4 = null;
            Assets.warp_anim = null;
            Assets.man_1 = null;
            Assets.man_2 = null;
            Assets.man_3 = null;
            Assets.man_4 = null;
            Assets.man_5 = null;
            Assets.man_6 = null;
            Assets.man_7 = null;
            Assets.man_8 = null;
            Assets.man_9 = null;
            Assets.man_10 = null;
            Assets.man_11 = null;
            break;

            case 2:
            Assets.background = null;
            Assets.peace = null;
            Assets.god = null;
            Assets.god_dragon = null;
            Assets.grave = null;
            Assets.monsterend = null;
            Assets.worldend = null;
            Assets.travellers_town = null;
            break;

            case 3:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.dungeon_icon = null;

            // Place kinds 0 and 2..7 each have their own background. Kind 1 and any other value
            // release no background.
            switch(game.gd.places[game.gd.charas[0].place].kind){
                case 0:
                Assets.travellers_town = null;
                break;
                case 2:
                Assets.training_place = null;
                break;
                case 3:
                Assets.travellers_town_south = null;
                break;
                case 4:
                Assets.room = null;
                break;
                case 5:
                Assets.store = null;
                break;
                case 6:
                Assets.sell_facility = null;
                break;
                case 7:
                Assets.book_store = null;
                break;
                default:
            }

            // The loop reads five object slots, so each place's objects array needs at least five
            // entries. Empty (null) slots are skipped.
            for (i = 0; i < 5; i++){
                if (game.gd.places[game.gd.charas[0].place].objects[i] != null){
                    switch(game.gd.places[game.gd.charas[0].place].objects[i].kind){
                        case 40:
                        Assets.bed = null;
                        break;
                        case 50:
                        Assets.work_table = null;
                        break;
                        case 60:
                        Assets.staff = null;
                        break;
                        case 70:
                        Assets.marchant = null;
                        break;
                        case 80:
                        Assets.leave_town = null;
                        break;
                        // Kinds 51 and 60 both use the staff image, so either one clears it.
                        case 51:
                        Assets.staff = null;
                        break;
                        case 90:
                        // For kind 90, value[0] is taken as an index into places, and the image
                        // chosen depends on the destination place's kind, not on this place's
                        // kind. A destination of kind 0 uses travellers_town_ob only when standing
                        // in kind 3; from anywhere else it uses door. A destination of kind 3 uses
                        // travellers_town_south_ob only from kind 0. So value[0] must be a valid
                        // place index.
                        switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind){
                            case 0:
                            if (game.gd.places[game.gd.charas[0].place].kind == 3){
                                Assets.travellers_town_ob = null;
                            }
                            else{
                                Assets.door = null;
                            }
                            break;
                            case 5:
                            Assets.store_ob = null;
                            break;
                            case 6:
                            Assets.sell_facility_ob = null;
                            break;
                            case 7:
                            Assets.book_store_ob = null;
                            break;
                            case 3:
                            if (game.gd.places[game.gd.charas[0].place].kind == 0){
                                Assets.travellers_town_south_ob = null;
                            }
                            else{
                                Assets.door = null;
                            }
                            break;
                            case 4:
                            Assets.house_ob = null;
                            break;
                            case 2:
                            Assets.training_room_ob = null;
                            break;
                            default:
                        }
                        break;
                        case 73:
                        Assets.trainer = null;
                        break;
                        default:
                    }
                }
            }

            break;

            case 4:
            Assets.menu_icon = null;
            Assets.attack_skill_icon = null;
            Assets.conditional_skill_icon = null;
            Assets.back_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;
            Assets.in_party_icon = null;
            Assets.item_icon = null;
            Assets.party_icon = null;
            Assets.save_icon = null;
            Assets.drag_icon = null;
            Assets.stone_icon = null;
            Assets.plant_icon = null;
            Assets.book_icon = null;
            Assets.other_icon = null;

            // The first three charas are the party. Photo n maps to man_(n+1); for example photo 4
            // releases man_5. Values outside 0..10 release nothing. Two members sharing a photo
            // simply clear the same field twice.
            for (i = 0; i < 3; i++){
                switch(game.gd.charas[i].photo){
                    case 0:
                    Assets.man_1 = null;
                    break;
                    case 1:
                    Assets.man_2 = null;
                    break;
                    case 2:
                    Assets.man_3 = null;
                    break;
                    case 3:
                    Assets.man_4 = null;
                    break;
                    case 4:
                    Assets.man_5 = null;
                    break;
                    case 5:
                    Assets.man_6 = null;
                    break;
                    case 6:
                    Assets.man_7 = null;
                    break;
                    case 7:
                    Assets.man_8 = null;
                    break;
                    case 8:
                    Assets.man_9 = null;
                    break;
                    case 9:
                    Assets.man_10 = null;
                    break;
                    case 10:
                    Assets.man_11 = null;
                    break;
                    default:
                }
            }


            break;

            case 5:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            Assets.dungeon_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;

            switch(game.gd.places[game.gd.charas[0].place].kind){
                case 0:
                Assets.travellers_town = null;
                break;
                case 2:
                Assets.training_place = null;
                break;
                case 3:
                Assets.travellers_town_south = null;
                break;
                case 4:
                Assets.room = null;
                break;
                case 5:
                Assets.store = null;
                break;
                case 6:
                Assets.sell_facility = null;
                break;
                case 7:
                Assets.book_store = null;
                break;
                default:
            }

            // Unlike modes 3 and 7, this releases only the object at selected_object, not all five
            // slots. selected_object must be a valid slot index in that place's objects array.
            if (game.gd.places[game.gd.charas[0].place].objects[selected_object] != null){
                switch(game.gd.places[game.gd.charas[0].place].objects[selected_object].kind){
                    case 40:
                    Assets.bed = null;
                    break;
                    case 50:
                    Assets.work_table = null;
                    break;
                    case 60:
                    Assets.staff = null;
                    break;
                    case 70:
                    Assets.marchant = null;
                    break;
                    case 80:
                    Assets.leave_town = null;
                    break;
                    case 51:
                    Assets.staff = null;
                    break;
                    case 90:
                    switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[selected_object].value[0]].kind){
                        case 0:
                        if (game.gd.places[game.gd.charas[0].place].kind == 3){
                            Assets.travellers_town_ob = null;
                        }
                        else{
                            Assets.door = null;
                        }
                        break;
                        case 5:
                        Assets.store_ob = null;
                        break;
                        case 6:
                        Assets.sell_facility_ob = null;
                        break;
                        case 7:
                        Assets.book_store_ob = null;
                        break;
                        case 3:
                        if (game.gd.places[game.gd.charas[0].place].kind == 0){
                            Assets.travellers_town_south_ob = null;
                        }
                        else{
                            Assets.door = null;
                        }
                        break;
                        case 4:
                        Assets.house_ob = null;
                        break;
                        case 2:
                        Assets.training_room_ob = null;
                        break;
                        default:
                    }
                    break;
                    case 73:
                    Assets.trainer = null;
                    break;
                    default:
                }
            }

            // Item category icons are released in mode 5 in addition to the place images.
            Assets.drag_icon = null;
            Assets.stone_icon = null;
            Assets.plant_icon = null;
            Assets.book_icon = null;
            Assets.other_icon = null;
            break;

            case 6:
            // Mode 6 uses proceed where the town modes use object_back, and it has no
            // dungeon_icon.
            Assets.proceed = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;

            // Dungeon kinds 0..7 each have one background. Other kinds release nothing.
            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            break;

            case 7:
            Assets.object_back = null;
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;

            // Mode 7 can be left from either a place or a dungeon. is_place decides whether the
            // town images and objects are released or only the dungeon background. dungeon_icon is
            // released only on the place side.
            if (game.gd.charas[0].is_place){

                Assets.dungeon_icon = null;

                switch(game.gd.places[game.gd.charas[0].place].kind){
                    case 0:
                    Assets.travellers_town = null;
                    break;
                    case 2:
                    Assets.training_place = null;
                    break;
                    case 3:
                    Assets.travellers_town_south = null;
                    break;
                    case 4:
                    Assets.room = null;
                    break;
                    case 5:
                    Assets.store = null;
                    break;
                    case 6:
                    Assets.sell_facility = null;
                    break;
                    case 7:
                    Assets.book_store = null;
                    break;
                    default:
                }

                for (i = 0; i < 5; i++){
                    if (game.gd.places[game.gd.charas[0].place].objects[i] != null){
                        switch(game.gd.places[game.gd.charas[0].place].objects[i].kind){
                            case 40:
                            Assets.bed = null;
                            break;
                            case 50:
                            Assets.work_table = null;
                            break;
                            case 60:
                            Assets.staff = null;
                            break;
                            case 70:
                            Assets.marchant = null;
                            break;
                            case 80:
                            Assets.leave_town = null;
                            break;
                            case 51:
                            Assets.staff = null;
                            break;
                            case 90:
                            switch (game.gd.places[game.gd.places[game.gd.charas[0].place].objects[i].value[0]].kind){
                                case 0:
                                if (game.gd.places[game.gd.charas[0].place].kind == 3){
                                    Assets.travellers_town_ob = null;
                                }
                                else{
                                    Assets.door = null;
                                }
                                break;
                                case 5:
                                Assets.store_ob = null;
                                break;
                                case 6:
                                Assets.sell_facility_ob = null;
                                break;
                                case 7:
                                Assets.book_store_ob = null;
                                break;
                                case 3:
                                if (game.gd.places[game.gd.charas[0].place].kind == 0){
                                    Assets.travellers_town_south_ob = null;
                                }
                                else{
                                    Assets.door = null;
                                }
                                break;
                                case 4:
                                Assets.house_ob = null;
                                break;
                                case 2:
                                Assets.training_room_ob = null;
                                break;
                                default:
                            }
                            break;
                            case 73:
                            Assets.trainer = null;
                            break;
                            default:
                        }
                    }
                }

            }

            else{

            // Dungeon side of mode 7: only the dungeon background is released beyond the common
            // images above.
            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            }


            break;

            case 8:
            Assets.attack_icon = null;
            Assets.battle_card = null;
            Assets.kakusei = null;
            Assets.life = null;
            Assets.turn_end_icon = null;
            Assets.selected_card = null;
            Assets.attack_skill_icon = null;
            Assets.conditional_skill_icon = null;
            Assets.backward_icon = null;
            Assets.forward_icon = null;

            // Mode 8 does not release search_icon, unlike the other field modes.
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;

            switch(game.gd.dungeons[game.gd.charas[0].dungeon].kind){
                case 0:
                Assets.plain = null;
                break;
                case 1:
                Assets.cave = null;
                break;
                case 2:
                Assets.forest = null;
                break;
                case 3:
                Assets.wilderness = null;
                break;
                case 4:
                Assets.ruin = null;
                break;
                case 5:
                Assets.desert = null;
                break;
                case 6:
                Assets.mountain = null;
                break;
                case 7:
                Assets.snow_mountain = null;
                break;
                default:
            }

            // Same photo-to-portrait mapping as mode 4: photo n releases man_(n+1).
            for (i = 0; i < 3; i++){
                switch(game.gd.charas[i].photo){
                    case 0:
                    Assets.man_1 = null;
                    break;
                    case 1:
                    Assets.man_2 = null;
                    break;
                    case 2:
                    Assets.man_3 = null;
                    break;
                    case 3:
                    Assets.man_4 = null;
                    break;
                    case 4:
                    Assets.man_5 = null;
                    break;
                    case 5:
                    Assets.man_6 = null;
                    break;
                    case 6:
                    Assets.man_7 = null;
                    break;
                    case 7:
                    Assets.man_8 = null;
                    break;
                    case 8:
                    Assets.man_9 = null;
                    break;
                    case 9:
                    Assets.man_10 = null;
                    break;
                    case 10:
                    Assets.man_11 = null;
                    break;
                    default:
                }
            }

            for (i = 0; i < 3; i++){
                // enemy_no[i] indexes game.gd.enemies, so enemy_no must hold at least three valid
                // indices whenever pre_game_mode is 8. Tile photos 0..28 are handled; any other
                // value releases nothing.
                switch(game.gd.enemies[enemy_no[i]].photo){
                    case 0:
                    Assets.bat_tile = null;
                    break;
                    case 1:
                    Assets.bee_tile = null;
                    break;
                    case 2:
                    Assets.carnivore_plant_tile = null;
                    break;
                    case 3:
                    Assets.cerberus_tile = null;
                    break;
                    case 4:
                    Assets.clay_golem_tile = null;
                    break;
                    case 5:
                    Assets.cyclops_tile = null;
                    break;
                    case 6:
                    Assets.dog_tile = null;
                    break;
                    case 7:
                    Assets.dragon_tile = null;
                    break;
                    case 8:
                    Assets.flying_eye_tile = null;
                    break;
                    case 9:
                    Assets.gargoyle_tile = null;
                    break;
                    case 10:
                    Assets.goblin_tile = null;
                    break;
                    case 11:
                    Assets.golem_tile = null;
                    break;
                    case 12:
                    Assets.griffin_tile = null;
                    break;
                    case 13:
                    Assets.imp_tile = null;
                    break;
                    case 14:
                    Assets.manticore_tile = null;
                    break;
                    case 15:
                    Assets.medusa_tile = null;
                    break;
                    case 16:
                    Assets.minotaurus_tile = null;
                    break;
                    case 17:
                    Assets.mummy_tile = null;
                    break;
                    case 18:
                    Assets.orc_tile = null;
                    break;
                    case 19:
                    Assets.rat_tile = null;
                    break;
                    case 20:
                    Assets.robber_tile = null;
                    break;
                    case 21:
                    Assets.rock_golem_tile = null;
                    break;
                    case 22:
                    Assets.scorpion_tile = null;
                    break;
                    case 23:
                    Assets.seiryu_tile = null;
                    break;
                    case 24:
                    Assets.snake_tile = null;
                    break;
                    case 25:
                    Assets.tiger_tile = null;
                    break;
                    case 26:
                    Assets.troll_tile = null;
                    break;
                    case 27:
                    Assets.willowisp_tile = null;
                    break;
                    case 28:
                    Assets.wood_golem_tile = null;
                    break;
                    default:
                }
            }

            // k == 0: party member's skill, k == 1: opposing enemy's skill
            for (i = 0; i < 3; i++){
                // This covers three members, six skill slots and two sides: 3 * 6 * 2 = 36
                // lookups. A negative slot value means an empty slot. Any non-negative value must
                // index into skill_preset, which must therefore be non-null here.
                for (j = 0; j < 6; j++){
                    for (k = 0; k < 2; k++){
                        if (k == 0){
                            if(game.gd.charas[i].active_skills[j] >= 0){
                                temp = skill_preset[game.gd.charas[i].active_skills[j]].photo;
                            }
                            else{
                                temp = -1;
                            }
                        }
                        else{
                            if(game.gd.enemies[enemy_no[i]].active_skills[j] >= 0){
                                temp = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].photo;
                            }
                            else{
                                temp = -1;
                            }
                        }

                        // Empty slots leave temp at -1 and are skipped. A photo value outside
                        // 0..25 falls through to the empty default and releases nothing.
                        if (temp >= 0){
                            switch(temp){
                                case 0:
                                Assets.fire_8 = null;
                                break;
                                case 1:
                                Assets.flame_8 = null;
                                break;
                                case 2:
                                Assets.cold_8 = null;
                                break;
                                case 3:
                                Assets.ice_8 = null;
                                break;
                                case 4:
                                Assets.spark_8 = null;
                                break;
                                case 5:
                                Assets.lightning_8 = null;
                                break;
                                case 6:
                                Assets.wind_8 = null;
                                break;
                                case 7:
                                Assets.tornado_8 = null;
                                break;
                                case 8:
                                Assets.light_8 = null;
                                break;
                                case 9:
                                Assets.cure_14 = null;
                                break;
                                case 10:
                                Assets.darkness_10 = null;
                                break;
                                case 11:
                                Assets.blackhole_10 = null;
                                break;
                                case 12:
                                Assets.shot_10 = null;
                                break;
                                case 13:
                                Assets.continuousShot_15 = null;
                                break;
                                case 14:
                                Assets.a90_thrash_5 = null;
                                break;
                                case 15:
                                Assets.strong_thrash_9 = null;
                                break;
                                case 16:
                                Assets.punch_9 = null;
                                break;
                                case 17:
                                Assets.storong_punch_5 = null;
                                break;
                                case 18:
                                Assets.down_10 = null;
                                break;
                                case 19:
                                Assets.poisonBreath_5 = null;
                                break;
                                case 20:
                                Assets.block_10 = null;
                                break;
                                case 21:
                                Assets.block_15 = null;
                                break;
                                case 22:
                                Assets.wear_15 = null;
                                break;
                                case 23:
                                Assets.carse_8 = null;
                                break;
                                case 24:
                                Assets.delete_8 = null;
                                break;
                                case 25:
                                Assets.gas_8 = null;
                                break;
                                default:
                            }
                        }
                    }
                }
            }
            break;

            case 9:
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            // Mode 9 adds the dead image to the common field images.
            Assets.dead = null;
            break;

            case 10:
            Assets.background = null;
            Assets.clock = null;
            Assets.crystal = null;
            Assets.gold = null;
            Assets.menu_icon = null;
            Assets.rect = null;
            Assets.underframe = null;
            Assets.escape_icon = null;
            Assets.search_icon = null;
            // Mode 10 adds the travel image to the common field images.
            Assets.travel = null;
            break;

            case 11:
            // Mode 11 releases a subset of the images released in mode 2.
            Assets.background = null;
            Assets.god = null;
            Assets.grave = null;
            Assets.worldend = null;
            break;

            // Unknown modes release nothing, so a mismatched pre_game_mode leaves every reference
            // in place.
            default:
            break;
        }

    }


}
