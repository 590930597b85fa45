/*
 * Serializable enemy holding stats and six skill slots. Its calcDamage mirrors Chara.calcDamage
 * with the sides swapped, using the same awakening and effect factors and the same 10-point floor.
 * The static temp fields are shared by all enemies.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;

public class Enemy implements Serializable{
	private static final long serialVersionUID = -51519862262667719L;
	public String name;
	public int photo, preset_enemy_no;
	public int[] para = new int[5], active_skills = new int[6];
	public static int temp, temp2, temp3, i;
	public Random r = new Random();

	/**
	 * Attack is enemy_para[enemy_no][1] at the skill's value[0] percent; defence is
	 * party_para[target][2]. For example, attack 40 at 100% against defence 20 gives (40−10)×10 =
	 * 300.
	 */
	public int calcDamage(Game game, int enemy_no, int use_active_skill, int target){
		temp = MainScreen.enemy_para[enemy_no][1];
		temp = (int)(temp * (MainScreen.skill_preset[active_skills[use_active_skill]].value[0]/100.0f));
		// awakening doubles the stat unless effect 4 is active
		if(MainScreen.enemy_effect[enemy_no] != 4
			&& MainScreen.enemy_awake[enemy_no]) temp *= 2;
		switch(MainScreen.enemy_effect[enemy_no]){
		case 1: temp = (int)(temp * 0.7); break;
		case 7: temp = (int)(temp * 1.5); break;
		}
		temp2 = MainScreen.party_para[target][2];
		if(MainScreen.party_effect[target] != 4
			&& MainScreen.party_awake[target]) temp2 *= 2;
		switch(MainScreen.party_effect[target]){
		case 2: temp2 = (int)(temp2 * 0.7); break;
		case 7: temp2 = (int)(temp2 * 0.5); break;
		}
		temp3 = (temp - (int)(temp2/2.0f)) * 10;
		if(temp3 <= 0) temp3 = 10;
		return temp3;
	}
}
