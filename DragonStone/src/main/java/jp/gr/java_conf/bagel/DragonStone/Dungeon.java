/*
 * Serializable record of one dungeon, holding its number, kind, floor count, level and name, all
 * set once by the constructor.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;

public class Dungeon implements Serializable{
	private static final long serialVersionUID = -3811020900903993970L;

	int dungeon_no, kind, floor_num, level;
	String name;

	public Dungeon(int dungeon_no, int kind, int floor_num, int level, String name){
		this.dungeon_no = dungeon_no;
		this.kind = kind;
		this.floor_num = floor_num;
		this.level = level;
		this.name = name;
	}
}
