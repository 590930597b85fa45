/*
 * Skill record; calcDamage reads value[0] as a percentage applied to attack.
 */
package jp.gr.java_conf.bagel.DragonStone;

public class Skill {
	String name;
	int kind, photo, times;
	int[] value = new int[10];
}
