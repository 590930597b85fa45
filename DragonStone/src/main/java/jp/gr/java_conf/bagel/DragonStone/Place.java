/*
 * Serializable location with five object slots and a random index into
 * MainScreen.object_placement_preset. The second constructor requires the parent to be stored
 * already in game.gd.places, and the parent must have a free object slot.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;

public class Place implements Serializable{
	private static final long serialVersionUID = -6016478713199318L;
	String name;
	int type, parent_place_no, place_no, kind, object_placement;
	final static int OBJECT_NUM = 5;
	Object[] objects = new Object[OBJECT_NUM];
	static int i, temp;
	Random r = new Random();

	public Place(int place_no, int type, int kind, String name){
		this.place_no = place_no;
		this.type = type;
		this.kind = kind;
		this.name = name;
		object_placement = r.nextInt(MainScreen.object_placement_preset.length);
	}
	// links this place and its parent with a move object in each direction
	public Place(Game game, int place_no, int type, int parent_place_no, int kind, String name){
		this.place_no = place_no;
		this.type = type;
		this.parent_place_no = parent_place_no;
		this.kind = kind;
		this.name = name;
		object_placement = r.nextInt(MainScreen.object_placement_preset.length);
		i = searchEmptyObjectArray();
		objects[i] = new Object();
		objects[i].placeMoveSetting("外へ", parent_place_no);
		i = game.gd.places[parent_place_no].searchEmptyObjectArray();
		game.gd.places[parent_place_no].objects[i] = new Object();
		game.gd.places[parent_place_no].objects[i].placeMoveSetting(name, place_no);
	}
	/**
	 * Returns the first null slot, or -1 when all five are filled. The constructor uses the result
	 * directly as an index, so a full place cannot take a new link. The loop counter temp is
	 * static and shared across places.
	 */
	public int searchEmptyObjectArray(){
		for(temp = 0; temp < OBJECT_NUM; temp ++)
			if(objects[temp] == null) return temp;
		return -1;
	}
}
