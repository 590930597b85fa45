/*
 * Holds every game image as a static Pixmap field plus one click Sound, and maps the integer kind
 * codes used elsewhere in the game to those images. Each return method is a switch on its code
 * that copies one field into a local and returns it. Any code with no case returns null, so
 * callers must handle a missing image. The methods return whatever the fields hold at call time,
 * so they give null until the fields have been assigned.
 */
package jp.gr.java_conf.bagel.DragonStone;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Pixmap;
import jp.gr.java_conf.bagel.DragonStone.fw.Sound;

public class Assets {
	//chara
	public static Pixmap man_1, man_2, man_3, man_4, man_5, man_6, man_7, man_8, man_9, man_10, man_11;
	//enemy
	public static Pixmap rat_tile, bat_tile, scorpion_tile, seiryu_tile, imp_tile, orc_tile, troll_tile, fire_8;
	/**
	 * Enemy images are selected by returnEnemyPhoto, but fire_8, though declared among the
	 * enemies, is returned by returnEffectPhoto as effect 0.
	 */
	public static Pixmap golem_tile, wood_golem_tile, rock_golem_tile, mummy_tile, clay_golem_tile, snake_tile, tiger_tile, dog_tile, bee_tile, flying_eye_tile, goblin_tile, robber_tile, dragon_tile, minotaurus_tile, cerberus_tile, griffin_tile, gargoyle_tile, cyclops_tile, medusa_tile, manticore_tile, willowisp_tile, carnivore_plant_tile,
	//effect
	flame_8, cold_8, ice_8, spark_8, lightning_8, wind_8, tornado_8, light_8, darkness_10, blackhole_10, carse_8, shot_10, continuousShot_15, gas_8, thrash_5, strong_thrash_9, punch_9, strong_punch_5,
	down_10, poisonBreath_5, block_10, block_15, wear_15, cure_14, delete_8,
	//background
	plain, cave, forest, wilderness, ruin, desert, mountain, snow_mountain,
	//town_background
	travellers_town, training_place, room, travellers_town_south, store, sell_facility, book_store,
	//opening
	opening_1, opening_2, opening_3, opening_4,
	//town_background_object
	door, marchant, leave_town, training_room_ob, travellers_town_ob, travellers_town_south_ob, house_ob, bed, store_ob, sell_facility_ob, book_store_ob, work_table, staff, trainer,
	//title_background
	title, god, god_dragon, monsterend, worldend,

	//interface
	underframe, battle_card, selected_card,
	back_icon, forward_icon, backward_icon,
	clock, dice, dead, peace, rect,
	travel, proceed, proceed_icon,
	grave, crystal, life, warp_anim,
	//item_icon
	item_icon, object_back,
	stone_icon,
	//main
	party_icon, in_party_icon, menu_icon, dungeon_icon,
	save_icon, turn_end_icon, move_town,
	//battle
	attack_icon, attack_skill_icon, conditional_skill_icon, escape_icon, search_icon,
	//assets
	gold, kakusei, decide_party;
	//background
	public static Pixmap background;
	//battle_icon
	public static Pixmap other_icon, plant_icon, book_icon, drag_icon;
	//sound
	public static Sound click;

	/**
	 * Maps a category code from 0 to 4 to its icon. Code 2 maps to stone_icon, which is declared
	 * among the item icons rather than the battle icons; codes outside 0 to 4 give null.
	 */
	public static Pixmap returnIconPhoto(int ap){
		Pixmap photo = null;
		switch(ap){
		case 0:
			photo = plant_icon; break;
		case 1:
			photo = drag_icon; break;
		case 3:
			photo = book_icon; break;
		case 2:
			photo = stone_icon; break;
		case 4:
			photo = other_icon; break;
		}
		return photo;
	}
	/**
	 * Picks the image for a placed object from ob.kind; kinds 60 and 51 both show staff, and
	 * unknown kinds give null.
	 */
	public static Pixmap returnObjectPhoto(Game game, Object ob){
		Pixmap photo = null;
		switch(ob.kind){
		// Kind 90 is a link to another place; value[0] is the destination place number, and the
		// destination's kind chooses the image.
		case 90:
			switch(game.gd.places[ob.value[0]].kind){
			case 0:
				// The town image appears only when character 0 stands in a kind-3 place, otherwise
				// a plain door; for example, a link to a kind-0 place seen from a kind-3 place
				// shows travellers_town_ob.
				if(game.gd.places[game.gd.charas[0].place].kind == 3){
					photo = travellers_town_ob;
				}else{
					photo = door;
				}
				break;
			case 2:
				photo = training_room_ob; break;
			case 3:
				// Mirror of the kind-0 case: from a kind-0 place, a link to a kind-3 place (e.g.
				// value[0]=5 with places[5].kind 3) shows travellers_town_south_ob.
				if(game.gd.places[game.gd.charas[0].place].kind == 0){
					photo = travellers_town_south_ob;
				}else{
					photo = door;
				}
				break;
			case 4:
				photo = house_ob; break;
			case 5:
				photo = store_ob; break;
			case 6:
				photo = sell_facility_ob; break;
			case 7:
				photo = book_store_ob; break;
			}
			break;
		case 70:
			photo = marchant; break;
		case 80:
			photo = leave_town; break;
		case 40:
			photo = bed; break;
		case 60:
			photo = staff; break;
		case 50:
			photo = work_table; break;
		case 73:
			photo = trainer; break;
		case 51:
			photo= staff; break;
		}
		return photo;
	}
	/**
	 * Maps a town place kind to its background; there is no case for kind 1, so it returns null,
	 * as do kinds above 7.
	 */
	public static Pixmap returnCityBackgroundPhoto(int kind){
		Pixmap photo = null;
		switch(kind){
		case 0:
			photo = travellers_town; break;
		case 2:
			photo = training_place; break;
		case 3:
			photo = travellers_town_south; break;
		case 4:
			photo = room; break;
		case 5:
			photo = store; break;
		case 6:
			photo = sell_facility; break;
		case 7:
			photo = book_store; break;
		}
		return photo;
	}
	/**
	 * Dungeon kinds 0 to 7 map to the eight backgrounds in declaration order; other kinds give
	 * null.
	 */
	public static Pixmap returnDungeonBackgroundPhoto(int kind){
		Pixmap photo = null;
		switch(kind){
		case 0:
			photo = plain; break;
		case 1:
			photo = cave; break;
		case 2:
			photo = forest; break;
		case 3:
			photo = wilderness; break;
		case 4:
			photo = ruin; break;
		case 5:
			photo = desert; break;
		case 6:
			photo = mountain; break;
		case 7:
			photo = snow_mountain; break;
		}
		return photo;
	}
	/**
	 * Kind n from 0 to 10 returns man_(n+1), for example kind 4 gives man_5; other values give
	 * null.
	 */
	public static Pixmap returnCharaPhoto(int kind){
		Pixmap photo = null;
		switch(kind){
		case 0:
			photo = man_1; break;
		case 1:
			photo = man_2; break;
		case 2:
			photo = man_3; break;
		case 3:
			photo = man_4; break;
		case 4:
			photo = man_5; break;
		case 5:
			photo = man_6; break;
		case 6:
			photo = man_7; break;
		case 7:
			photo = man_8; break;
		case 8:
			photo = man_9; break;
		case 9:
			photo = man_10; break;
		case 10:
			photo = man_11; break;
		}
		return photo;
	}
	/**
	 * The codes 0 to 28 follow the alphabetical order of the field names, from bat_tile to
	 * wood_golem_tile, so a new enemy inserted in that order shifts every later code.
	 */
	public static Pixmap returnEnemyPhoto(int kind){
		Pixmap photo = null;
		switch(kind){
		case 0:
			photo = bat_tile; break;
		case 1:
			photo = bee_tile; break;
		case 2:
			photo = carnivore_plant_tile; break;
		case 3:
			photo = cerberus_tile; break;
		case 4:
			photo = clay_golem_tile; break;
		case 5:
			photo = cyclops_tile; break;
		case 6:
			photo = dog_tile; break;
		case 7:
			photo = dragon_tile; break;
		case 8:
			photo = flying_eye_tile; break;
		case 9:
			photo = gargoyle_tile; break;
		case 10:
			photo = goblin_tile; break;
		case 11:
			photo = golem_tile; break;
		case 12:
			photo = griffin_tile; break;
		case 13:
			photo = imp_tile; break;
		case 14:
			photo = manticore_tile; break;
		case 15:
			photo = medusa_tile; break;
		case 16:
			photo = minotaurus_tile; break;
		case 17:
			photo = mummy_tile; break;
		case 18:
			photo = orc_tile; break;
		case 19:
			photo = rat_tile; break;
		case 20:
			photo = robber_tile; break;
		case 21:
			photo = rock_golem_tile; break;
		case 22:
			photo = scorpion_tile; break;
		case 23:
			photo = seiryu_tile; break;
		case 24:
			photo = snake_tile; break;
		case 25:
			photo = tiger_tile; break;
		case 26:
			photo = troll_tile; break;
		case 27:
			photo = willowisp_tile; break;
		case 28:
			photo = wood_golem_tile; break;
		}
		return photo;
	}
	/**
	 * Effect codes 0 to 25 each map to one effect image; the order differs from the field
	 * declarations, for example cure_14 is code 9.
	 */
	public static Pixmap returnEffectPhoto(int kind){
		Pixmap photo = null;
		switch(kind){
		case 0:
			photo = fire_8; break;
		case 1:
			photo = flame_8; break;
		case 2:
			photo = cold_8; break;
		case 3:
			photo = ice_8; break;
		case 4:
			photo = spark_8; break;
		case 5:
			photo = lightning_8; break;
		case 6:
			photo = wind_8; break;
		case 7:
			photo = tornado_8; break;
		case 8:
			photo = light_8; break;
		case 9:
			photo = cure_14; break;
		case 10:
			photo = darkness_10; break;
		case 11:
			photo = blackhole_10; break;
		case 12:
			photo = shot_10; break;
		case 13:
			photo = continuousShot_15; break;
		case 14:
			photo = thrash_5; break;
		case 15:
			photo = strong_thrash_9; break;
		case 16:
			photo = punch_9; break;
		case 17:
			photo = strong_punch_5; break;
		case 18:
			photo = down_10; break;
		case 19:
			photo = poisonBreath_5; break;
		case 20:
			photo = block_10; break;
		case 21:
			photo = block_15; break;
		case 22:
			photo = wear_15; break;
		case 23:
			photo = carse_8; break;
		case 24:
			photo = delete_8; break;
		case 25:
			photo = gas_8; break;
		}
		return photo;
	}
}
