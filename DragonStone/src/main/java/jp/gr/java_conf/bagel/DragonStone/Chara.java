/*
 * Serializable player character with five stats, skill and item tables, six active skill slots and
 * a party of up to three member numbers, where -1 marks an empty party or skill slot. Battle
 * damage is computed from the shared battle arrays held by MainScreen. temp, temp2, temp3 and
 * temp_array are static, so every Chara shares them as scratch space.
 */
package jp.gr.java_conf.bagel.DragonStone;

import java.io.Serializable;
import java.util.Random;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;

public class Chara implements Serializable{
	private static final long serialVersionUID = 42972414947609145L;
	String name;
	int chara_no, crystal, gold;
	/**
	 * para is indexed in the same order as para_name, so para[1] is the stat named para_name[1].
	 */
	int[] para = new int[5], condition = new int[4];
	boolean[] skills = new boolean[100];
	int[] active_skills = new int[6],
			items = new int[100], party = {0, -1, -1};
	int photo, floor, place, AP, dungeon, evolutionType;
	boolean is_place, is_proceedable = false;
	Random r = new Random();
	static int temp, temp2, temp3, wait_turn;
	static int[] temp_array = new int[10];
	public static final String[] para_name = {"体力", "攻撃", "防御", "根性", "覚醒"};

	public void update(Game game){
	}
	/**
	 * use_active_skill is a slot index whose entry must be a skill number, since it indexes
	 * skill_preset. Attack is party_para[party_no][1] scaled by the skill's value[0] percent,
	 * doubled if awake, then effect 1 gives ×0.7 and effect 7 gives ×1.5. Defence is
	 * enemy_para[target][2], treated the same way with effect 2 ×0.7 and effect 7 ×0.5. Damage is
	 * (attack − defence/2)×10, at least 10. Example: attack 50 at 120% gives 60, defence 30 gives
	 * 15, and the result is 450.
	 */
	public int calcDamage(Game game, int use_active_skill, int party_no, int target){
		temp = MainScreen.party_para[party_no][1];
		temp = (int)(temp * (MainScreen.skill_preset[active_skills[use_active_skill]].value[0]/100.0f));
		// awakening doubles the stat unless effect 4 is active
		if(MainScreen.party_effect[party_no] != 4
			&& MainScreen.party_awake[party_no]) temp *= 2;
		switch(MainScreen.party_effect[party_no]){
		case 1: temp = (int)(temp * 0.7); break;
		case 7: temp = (int)(temp * 1.5); break;
		}
		temp2 = MainScreen.enemy_para[target][2];
		if(MainScreen.enemy_effect[target] != 4
			&& MainScreen.enemy_awake[target]) temp2 *= 2;
		switch(MainScreen.enemy_effect[target]){
		case 2: temp2 = (int)(temp2 * 0.7); break;
		case 7: temp2 = (int)(temp2 * 0.5); break;
		}
		temp3 = (temp - (int)(temp2/2.0f)) * 10;
		if(temp3 <= 0) temp3 = 10;
		return temp3;
	}
	/**
	 * Sums para/10+1 over the five stats, so all-zero stats give level 5 and a stat of 25
	 * contributes 3.
	 */
	public int getLevel(){
		temp2 = 0;
		for(temp = 0; temp < para.length; temp ++) temp2 += (para[temp]/10 + 1);
		return temp2;
	}
	/**
	 * Gathers the non-negative party entries in order and picks one uniformly; at least one must
	 * exist, since nextInt(0) throws.
	 */
	public int randomMember(Game game){
		temp2 = 0;
		for(temp = 0; temp < party.length; temp ++)
			if(party[temp] >= 0) temp_array[temp2 ++] = party[temp];
		return temp_array[r.nextInt(temp2)];
	}
	public boolean isHavingItem(int item_no){
		return items[item_no] > 0;
	}
	/**
	 * Returns true only when no slot is negative, that is, when every active skill slot is set.
	 */
	public boolean isSkillFull(){
		temp = 0;
		for( ; temp < active_skills.length; temp ++)
			if(active_skills[temp] < 0) break;
		return temp == active_skills.length;
	}
	/**
	 * True only when exactly one slot holds a non-negative skill number.
	 */
	public boolean isSkillOnlyOne(){
		temp2 = 0;
		for(temp = 0; temp < active_skills.length; temp ++){
			if(active_skills[temp] >= 0) temp2 ++;
		}
		return temp2 == 1;
	}
	public boolean isSkillActive(int skill_no){
		boolean is_active = false;
		for(temp = 0; temp < active_skills.length; temp ++){
			if(active_skills[temp] == skill_no){
				is_active = true;
				break;
			}
		}
		return is_active;
	}
	/**
	 * Clears only the first matching slot, then compacts the rest in order; {3,-1,5,7,-1,-1} minus
	 * 5 becomes {3,7,-1,-1,-1,-1}.
	 */
	public void deleteSkill(int skill_no){
		for(temp = 0; temp < active_skills.length; temp ++)
			if(active_skills[temp] == skill_no){
				active_skills[temp] = -1; break;
			}
		// pack the remaining skills to the front
		temp2 = 0;
		for(temp = 0; temp < active_skills.length; temp ++)
			if(active_skills[temp] >= 0) temp_array[temp2 ++] = active_skills[temp];
		for(temp = 0; temp < active_skills.length; temp ++)
			if(temp < temp2) active_skills[temp] = temp_array[temp];
			else active_skills[temp] = -1;
	}
}
