/*
 * Holds five x,y position entries, which stay null until they are assigned.
 */
package jp.gr.java_conf.bagel.DragonStone;

public class ObjectPlacement {
	public static class ObjectPlacementElement{
		int x, y;
	}
	public ObjectPlacementElement[] object_placement_elements = new ObjectPlacementElement[5];
}
