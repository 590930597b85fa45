/*
 * Serializable container of the whole game state, with places, dungeons, characters, enemies,
 * party HP, flags, clock and counters, reached elsewhere as game.gd.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;

public class GameData implements Serializable{
	private static final long serialVersionUID = 3500012094203838730L;
	public Place[] places;
	public Dungeon[] dungeons;
	public Chara[] charas;
	public Enemy[] enemies;
	public int[] party_HP = new int[3];
	public boolean[] tuto = new boolean[10], clear_dungeon = new boolean[6];
	public boolean saved;
	public int date = 0, hour = 0, minute = 0, season,
			retry = 0,
			dungeon_level_high_score,
			version;
}
