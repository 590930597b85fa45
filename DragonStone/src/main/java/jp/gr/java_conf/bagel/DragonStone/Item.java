/*
 * Plain item record holding a name, kind, price, effect and ten values.
 */
package jp.gr.java_conf.bagel.DragonStone;

public class Item {
	public String name;
	public int kind, price, effect;
	public int[] value = new int[10];
}
