package jp.gr.java_conf.bagel.DragonStone;

import java.util.List;
import java.util.Random;
import jp.gr.java_conf.bagel.DragonStone.fw.Graphics;
import jp.gr.java_conf.bagel.DragonStone.fw.Input;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class MainScreen extends Screen {

    /**
     * All battle state is static and shared. The loop counters i, j and k are reused across nested
     * loops, so any call that changes them affects the caller's loop.
     */
    public static
	    int i = 0;
	public static int j = 0;
	public static int k = 0;
	public static int temp = 0;
	public static int temp2 = 0;
	public static String temp_str;
	public static int[] temp_array = new int[30];
	public static Random r = new Random();
	public static long now_time;
	public static long past_time;

	public Graphics g;
	// 行動
	List<Input.TouchEvent> touchEvents;
	Input.TouchEvent event;

	/* ----- 戦闘画面 ----- */
	// -- 変数 -- //
	public static boolean first_time = true;

	public static int battle_mode = 0;

	public static int sub_battle_mode = 0;

	public static int[][] party_para;
	public static int[][] enemy_para;

	public static int[] party_effect;
	public static int[] enemy_effect;

	public static boolean[] party_awake;
	public static boolean[] enemy_awake;

	static int[][] party_skill_limit;
	static int[][] enemy_skill_limit;

	public static int[] enemy_no;

	static int selected_chara;
	public static int selected_skill;
	static int selected_skill_array_no;
	static int target;
	static int damage;

	static boolean[] waiting_chara;

	public static final String[] condition_kind_name;

	public static Item[] item_preset;

	public static Skill[] skill_preset;

	static int turn_num;

	static int anim_count;

	static int effect_photo_width;
	static int effect_photo_height;
	static int effect_photo_count;

	static int drop_item;

	/* ----- 戦闘画面 ----- */
	public void battle() {
		// -- 背景 -- //
		drawBattleFrame();

		// Modes: 0 setup, 1 player choice, 2 player skill animation, 3 enemy action, 4 win fade, 5
		// lose fade, 6 reward, 7 help overlay. first_time gates each mode's one-time setup.
		switch (MainScreen.battle_mode) {
		case 0:
			if (first_time) {
				first_time = false;
				past_time = System.currentTimeMillis();

				i = 0;
				// Enemy slots run in parallel with party slots, so enemy_no needs one entry per
				// party member. Unassigned skills (negative ids) get 0 uses.
				while (i < game.gd.charas[0].party.length) {
					j = 0;
					while (j < game.gd.charas[0].active_skills.length) {
						if (game.gd.charas[game.gd.charas[0].party[i]].active_skills[j] >= 0) {
							party_skill_limit[i][j] = skill_preset[game.gd.charas[game.gd.charas[0].party[i]].active_skills[j]].times;
						} else {
							party_skill_limit[i][j] = 0;
						}

						if (game.gd.enemies[enemy_no[i]].active_skills[j] >= 0) {
							enemy_skill_limit[i][j] = skill_preset[game.gd.enemies[enemy_no[i]].active_skills[j]].times;
						} else {
							enemy_skill_limit[i][j] = 0;
						}

						j++;
					}
					i++;
				}

				i = 0;
				while (i < party_awake.length) {
					party_awake[i] = false;
					enemy_awake[i] = false;

					i++;
				}
				i = 0;
				while (i < party_awake.length) {
					// Awakening starts once HP falls below para[4] percent of the maximum para[0]
					// * 10. With para[0] = 30 and para[4] = 25, the maximum is 300 and the
					// threshold is 75.
					if (game.gd.party_HP[i] < (int) (game.gd.charas[i].para[0] * 10
							* game.gd.charas[i].para[4] / 100.0F)) {
						party_awake[i] = true;
					}

					i++;
				}

				i = 0;
				while (i < party_effect.length) {
					party_effect[i] = 0;
					enemy_effect[i] = 0;

					i++;
				}

				i = 0;
				while (i < party_para.length) {
					j = 0;
					while (j < party_para[0].length) {
					    // Column 0 is HP. Enemies start at para[0] * 10. The party copy skips
					    // column 0 because party HP lives in game.gd.party_HP and is kept between
					    // battles.
					    if (j == 0){
                            enemy_para[i][j] = game.gd.enemies[enemy_no[i]].para[j] * 10;
                        }else {
                            party_para[i][j] = game.gd.charas[game.gd.charas[0].party[i]].para[j];
                            enemy_para[i][j] = game.gd.enemies[enemy_no[i]].para[j];
                        }

						j++;
					}
					i++;
				}
			}

			// Runs on every entry to mode 0, not only the first. It resets the turn count and the
			// acted flags.
			turn_num = 0;

			i = 0;
			while (i < waiting_chara.length) {
				waiting_chara[i] = false;

				i++;
			}

			changeButtleMode(1);
			break;

		case 1:
			if (first_time) {
				first_time = false;

				i = 0;
				while (i < game.gd.charas[0].party.length) {
					// The default actor is the first living, not-yet-acted member. If none
					// matches, selected_chara keeps its previous value.
					if (game.gd.party_HP[i] > 0 && waiting_chara[i] == false) {
						selected_chara = i;
						break;
					}
					i++;
				}

				i = 0;
				while (i < enemy_para.length) {
					if (enemy_para[i][0] > 0) {
						target = i;
						break;
					}
					i++;
				}

				i = 0;
				// Only skills with uses remaining are preselected.
				while (i < game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills.length) {
					if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[i] >= 0
							&& party_skill_limit[selected_chara][i] > 0) {
						selected_skill_array_no = i;
						selected_skill = game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[i];
						break;
					}
					i++;
				}
			}

			// -- キャラ情報 -- //
			// 敵
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (target - 1) * 72, 115);

			// 味方
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (selected_chara - 1) * 72,
					238);

			// スキル説明
			if (skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].kind == 1) {
				// アイコン・名前
				temp = Assets.attack_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.attack_skill_icon, 160 - temp / 2, 345);
				g.drawText(
						skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2 + Assets.attack_skill_icon.getWidth()
								+ 8, 355, -1, 10);

				// 効果
				temp_str = "対象に"
						+ Float.toString((float) skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].value[0] / 100)
						+ "倍の攻撃力でダメージを与える。";
				drawMessage(0, temp_str, 374);
			} else if (skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].kind == 2) {
				// アイコン・名前
				temp = Assets.conditional_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.conditional_skill_icon, 160 - temp / 2,
						345);
				g.drawText(
						skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2
								+ Assets.conditional_skill_icon.getWidth() + 8,
						355, -1, 10);

				// 効果
				temp_str = "対象を"
						+ condition_kind_name[skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].value[0]]
						+ "の状態にする。";
				drawMessage(0, temp_str, 374);
			}

			g.drawPixmap(Assets.forward_icon, 265, 369);
			g.drawPixmap(Assets.backward_icon, 55, 369);

			// -- スキル -- //
			// ボックス
			draSkillBox(selected_chara, selected_skill_array_no);

			// 説明ボタン
			g.drawText("?", 305, 20, -1, 17);

			if (!game.gd.tuto[4]) {
				tutorial(4);
			} else {
				i = 0;
				while (i < touchEvents.size()) {
					event = touchEvents.get(i);
					if (event.type == 1) {
						k = 0;
						while (k < 3) {
							// The hit box is square, using the card width for both sides. Downed
							// or already-acted members cannot be selected.
							if (game.gd.party_HP[k] > 0
									&& waiting_chara[k] == false
									&& inBounds(
											event,
											160
													- Assets.selected_card.getWidth()
													/ 2 + (k - 1) * 72, 238,
											Assets.selected_card.getWidth(),
											Assets.selected_card.getWidth())) {
								selected_chara = k;

								j = 0;
								while (j < game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills.length) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0) {
										selected_skill_array_no = j;
										selected_skill = game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j];
										break;
									}
									j++;
								}
							}
							k++;
						}

						if (inBounds(event, 260, 364,
								Assets.forward_icon.getWidth() + 10,
								Assets.forward_icon.getHeight() + 10)) {
							// Forward and back skip empty or exhausted slots. If none is found,
							// the selection stays put.
							if (selected_skill_array_no < game.gd.charas[0].active_skills.length - 1) {
								j = selected_skill_array_no + 1;
								while (j < game.gd.charas[0].active_skills.length) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0
											&& party_skill_limit[selected_chara][j] > 0) {
										selected_skill_array_no = j;
										break;
									}
									j++;
								}
							}
						}

						if (inBounds(event, 50, 364,
								Assets.backward_icon.getWidth() + 10,
								Assets.backward_icon.getHeight() + 10)) {
							if (selected_skill_array_no > 0) {
								j = selected_skill_array_no - 1;
								while (j >= 0) {
									if (game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[j] >= 0
											&& party_skill_limit[selected_chara][j] > 0) {
										selected_skill_array_no = j;
										break;
									}
									j--;
								}
							}
						}

						// A target can be chosen only for attack skills (kind 1).
						if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].kind == 1) {
							k = 0;
							while (k < 3) {
								if (enemy_para[k][0] > 0
										&& inBounds(
												event,
												160
														- Assets.selected_card.getWidth()
														/ 2 + (k - 1) * 72, 115,
												Assets.selected_card.getWidth(),
												Assets.selected_card.getWidth())) {
									target = k;
								}
								k++;
							}
						}

						// Commits the selected character's action and plays it in mode 2.
						if (inBounds(event, 267, 433, 44, 46)) {
							waiting_chara[selected_chara] = true;
							changeButtleMode(2);
						}

						// Ends the party's turn early. All waiting flags are cleared before the
						// enemies act.
						if (inBounds(event, 208, 433, 44, 46)) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;

								i++;
							}

							changeButtleMode(3);
						}

						// 説明ボタン
						if (inBounds(event, 300, -5, 30, 30)) {
							battle_mode = 7;
							first_time = true;
						}
					}
					i++;
				}
			}
			break;

		case 2:
			if (first_time) {
				first_time = false;
				anim_count = 0;

				turn_num++;

				usePlayerSkill(selected_chara);
			}

			temp = 160 - Assets.battle_card.getWidth() / 2 + (target - 1) * 72
					+ (60 - Assets.battle_card.getWidth());
			temp2 = 60 - Assets.battle_card.getHeight() + 115;

			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo != 15) {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 60;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 60;

				// Picks a sprite-sheet cell in proportion to progress through the 20 frames. A
				// sheet 4 cells wide and 2 high has 8 cells; at anim_count 10 the cell is 8 * 10 /
				// 20 = 4, which is column 0, row 1 of 60-pixel cells.
				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);

			} else {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 90;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 90;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);
			}

			if (skill_preset[game.gd.charas[game.gd.charas[0].party[selected_chara]].active_skills[selected_skill_array_no]].photo == 1) {
			}

			// Enemy HP drains over the 20 animation frames instead of at once. At 20 or more, each
			// frame takes damage / 20 and frame 19 also takes the remainder: damage 47 takes 2 per
			// frame and 9 on frame 19, 19 * 2 + 9 = 47. Below 20, one point goes on each of the
			// first `damage` frames.
			if (damage >= 20) {
				if (anim_count == 19) {
					enemy_para[target][0] -= damage / 20
							+ (damage % 20);
				} else {
					enemy_para[target][0] -= damage / 20;
				}
			} else {
				if (anim_count < damage) {
					enemy_para[target][0]--;
				}
			}

			past_time = System.currentTimeMillis();
			// Busy-waits until more than 50 ms have passed, so each animation frame lasts at least
			// that long and the 20 frames take over a second. The thread is blocked for the whole
			// wait.
			while (true) {
				now_time = System.currentTimeMillis();

				if (now_time - past_time > 50) {
					break;
				}
			}

			anim_count++;

			if (anim_count == 20) {
				i = 0;
				while (i < game.gd.charas[0].party.length
						&& enemy_para[i][0] == 0) {
					i++;
				}

				// Victory is checked before poison on the acting character, so a winning blow ends
				// the battle at once.
				if (i == game.gd.charas[0].party.length) {
					changeButtleMode(4);
					break;
				} else {
					// 毒
					if (party_effect[selected_chara] == 3) {
						game.gd.party_HP[selected_chara] -= game.gd.charas[selected_chara].para[0];
						if (game.gd.party_HP[selected_chara] < 0) {
							game.gd.party_HP[selected_chara] = 0;
						}
					}
					// スキル無し
					if (party_skill_limit[selected_chara][0] == 0
							&& party_skill_limit[selected_chara][1] == 0
							&& party_skill_limit[selected_chara][2] == 0
							&& party_skill_limit[selected_chara][3] == 0
							&& party_skill_limit[selected_chara][4] == 0
							&& party_skill_limit[selected_chara][5] == 0) {
						game.gd.party_HP[selected_chara] = 0;
					}

					// 戦闘不能数カウント
					temp = 0;
					i = 0;
					while (i < game.gd.charas[0].party.length) {
						if (game.gd.party_HP[i] == 0) {
							temp++;
						}
						i++;
					}

					if (temp == game.gd.charas[0].party.length) {
						changeButtleMode(5);
						break;
					} else { // 敵アイコン・覚醒状態チェック
						// Only the target of the skill is checked for awakening. Once set, the
						// flag is not cleared during the battle.
						if (enemy_para[target][0] < (int) (game.gd.enemies[enemy_no[target]].para[0] * 10
								* game.gd.enemies[enemy_no[target]].para[4] / 100.0F)) {
							enemy_awake[target] = true;
						}

						// 行動終了チェック・アイコンの状態チェック（ターン経過）
						i = 0;
						while (i < game.gd.charas[0].party.length
								&& (game.gd.party_HP[i] <= 0 || waiting_chara[i] == true)) {
							i++;
						}

						// Every living member has acted, so waiting flags reset and the enemies
						// take their turn.
						if (i == game.gd.charas[0].party.length) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;
								i++;
							}

							i = 0;
							// Effect value 6 shrinks columns 1 to 4 by 10% once per full round,
							// truncating. 50 becomes 45, and 9 becomes 8.
							while (i < enemy_effect.length) {
								if (enemy_effect[i] == 6) {
									j = 1;
									while (j < 5) {
										enemy_para[i][j] = (int) ((float) enemy_para[i][j] * 0.9);
										j++;
									}
								}
								i++;
							}

							changeButtleMode(3);
							break;
						} else {
							changeButtleMode(1);
						}
					}
				}
			}
			break;

		case 3:
			if (first_time) {
				first_time = false;
				turn_num++;
				anim_count = 0;

				// The first living enemy that has not yet acted takes this action.
				i = 0;
				while (i < game.gd.charas[0].party.length) {
					if (enemy_para[i][0] > 0 && waiting_chara[i] == false) {
						selected_chara = i;
						break;
					}
					i++;
				}

				j = 0;
				k = 0;
				while (k < enemy_skill_limit[selected_chara].length) {
					if (enemy_skill_limit[selected_chara][k] > 0) {
						temp_array[j] = k;
						j++;
					}
					k++;
				}
				// nextInt needs a positive bound, so the chosen enemy must have at least one skill
				// slot with uses left. An enemy with none has its HP set to 0 at the end of its
				// own turn, which keeps it from being picked here. temp_array holds at most 30
				// entries.
				selected_skill_array_no = temp_array[r.nextInt(j)];

				j = 0;
				k = 0;
				while (k < party_para.length) {
					if (game.gd.party_HP[k] > 0) {
						temp_array[j] = k;
						j++;
					}

					k++;
				}
				// Needs at least one living party member. The loss check at the end of the
				// previous enemy action switches to mode 5 before this can run with none.
				target = temp_array[r.nextInt(j)];

				useEnemySkill(selected_chara);

				waiting_chara[selected_chara] = true;
			}

			temp = 160 - Assets.battle_card.getWidth() / 2 + (target - 1) * 72
					+ (60 - Assets.battle_card.getWidth());
			temp2 = 60 - Assets.battle_card.getHeight() + 238;

			if (skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo != 15) {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 60;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 60;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);

			} else {
				effect_photo_width = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getWidth() / 90;
				effect_photo_height = Assets
						.returnEffectPhoto(
								skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo)
						.getHeight() / 90;

				effect_photo_count = effect_photo_width
						* effect_photo_height * anim_count / 20;

				g.drawPixmap(
						Assets.returnEffectPhoto(skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo),
						temp - 3, temp2 - 3, effect_photo_count
								% effect_photo_width * 60, effect_photo_count
								/ effect_photo_width * 60, 60, 60);
			}

			if (skill_preset[game.gd.enemies[enemy_no[selected_chara]].active_skills[selected_skill_array_no]].photo == 1) {
			}

			// Same 20-frame drain as the player turn, applied to party HP. Damage 47 removes 2 per
			// frame and 9 on frame 19.
			if (damage >= 20) {
				if (anim_count == 19) {
					game.gd.party_HP[target] -= damage / 20 + (damage % 20);
				} else {
					game.gd.party_HP[target] -= damage / 20;
				}
			} else {
				if (anim_count < damage) {
					game.gd.party_HP[target]--;
				}
			}

			past_time = System.currentTimeMillis();
			while (true) {
				now_time = System.currentTimeMillis();

				if (now_time - past_time > 50) {
					break;
				}
			}

			anim_count++;

			if (anim_count == 20) {
				i = 0;
				while (i < game.gd.charas[0].party.length
						&& game.gd.party_HP[i] == 0) {
					i++;
				}

				// A wiped party ends the battle before the acting enemy's poison or skill
				// exhaustion is applied.
				if (i == game.gd.charas[0].party.length) {
					changeButtleMode(5);
					break;
				} else {
					// 毒
					if (enemy_effect[selected_chara] == 3) {
						enemy_para[selected_chara][0] -= game.gd.enemies[enemy_no[selected_chara]].para[0];
						if (enemy_para[selected_chara][0] < 0) {
							enemy_para[selected_chara][0] = 0;
						}
					}
					// スキル無し
					if (enemy_skill_limit[selected_chara][0] == 0
							&& enemy_skill_limit[selected_chara][1] == 0
							&& enemy_skill_limit[selected_chara][2] == 0
							&& enemy_skill_limit[selected_chara][3] == 0
							&& enemy_skill_limit[selected_chara][4] == 0
							&& enemy_skill_limit[selected_chara][5] == 0) {
						enemy_para[selected_chara][0] = 0;
					}

					// 戦闘不能数カウント
					temp = 0;
					i = 0;
					while (i < game.gd.charas[0].party.length) {
						// Enemies with no uses left count as defeated even when their HP is above
						// zero.
						if (enemy_para[i][0] == 0
								|| (enemy_skill_limit[i][0] == 0
										&& enemy_skill_limit[i][1] == 0
										&& enemy_skill_limit[i][2] == 0
										&& enemy_skill_limit[i][3] == 0
										&& enemy_skill_limit[i][4] == 0 && enemy_skill_limit[i][5] == 0)) {
							temp++;
						}
						i++;
					}

					if (temp == game.gd.charas[0].party.length) {
						changeButtleMode(4);
						break;
					} else { // 覚醒状態チェック
						if (game.gd.party_HP[target] < (int) (game.gd.charas[target].para[0] * 10
								* game.gd.charas[target].para[4] / 100.0F)) {
							party_awake[target] = true;
						}

						// 行動終了チェック・状態チェック（ターン経過）
						i = 0;
						while (i < game.gd.charas[0].party.length
								&& (enemy_para[i][0] <= 0 || waiting_chara[i] == true)) {
							i++;
						}

						// Every living enemy has acted, so flags reset, party effects decay and
						// control returns to player selection.
						if (i == game.gd.charas[0].party.length) {
							i = 0;
							while (i < waiting_chara.length) {
								waiting_chara[i] = false;
								i++;
							}

							i = 0;
							while (i < party_effect.length) {
								if (party_effect[i] == 6) {
									j = 1;
									while (j < 5) {
										party_para[i][j] = (int) ((float) party_para[i][j] * 0.9);
										j++;
									}
								}
								i++;
							}

							changeButtleMode(1);
							break;
						} else {
							changeButtleMode(3);
						}
					}
				}
			}
			break;

		case 4:
			if (first_time) {
				first_time = false;
				anim_count = 0;
				past_time = System.currentTimeMillis();
			}

			// Fades in during the first 5 steps, with alpha 0, 51, 102, 153 and 204. Steps advance
			// only after more than 30 ms, so 50 steps take about 1.5 seconds before the mode
			// changes.
			if (anim_count < 5) {
				g.drawClearText("You Win",
						calcTextCenter(g, "You Win", 12), 209, -1,
						12, anim_count * 256 / 5);
			} else {
				g.drawText("You Win", calcTextCenter(g, "You Win", 12), 209,
						-1, 12);
			}

			now_time = System.currentTimeMillis();
			if (now_time - past_time > 30) {
				past_time = System.currentTimeMillis();
				anim_count++;

				if (anim_count == 50) {
					changeButtleMode(6);
				}
			}
			break;

		case 5:
			if (first_time) {
				first_time = false;
				anim_count = 0;
				past_time = System.currentTimeMillis();
			}

			if (anim_count < 5) {
				g.drawClearText("You Lose",
						calcTextCenter(g, "You Lose", 12), 209, -1,
						12, anim_count * 256 / 5);
			} else {
				g.drawText("You Lose",
						calcTextCenter(g, "You Lose", 12), 209, -1,
						12);
			}

			now_time = System.currentTimeMillis();
			if (now_time - past_time > 30) {
				past_time = System.currentTimeMillis();
				anim_count++;

				// On defeat the player is moved to the place named "自宅" and made to wait 144
				// turns.
				if (anim_count == 50) {
					game.gd.charas[0].is_place = true;
					game.gd.charas[0].place = GameDataManager.searchTargetNamePlace(game, "自宅");

					game.gd.charas[0].wait_turn = 144;

					changeGameMode(9);
				}
			}

			break;

		case 6:
			if (first_time) {
				first_time = false;

				// Items are rolled only where the dungeon-clear reward is not given. The display
				// and handler below test the complement, so item_preset[drop_item] is always the
				// item just rolled here. nextInt(5) + 1 yields 1 to 5, so default never runs.
				if ((game.gd.charas[0].floor != game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
						|| game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == true) {
					switch (r.nextInt(5) + 1){
							case 1:
								drop_item = 31;
								break;
							case 2:
								drop_item = 32;
								break;
							case 3:
								drop_item = 33;
								break;
							case 4:
								drop_item = 34;
								break;
							case 5:
								drop_item = 35;
								break;
							default:
								break;
					}
				}
			}

			g.drawText("You Win", calcTextCenter(g, "You Win", 12), 209,
					-1, 12);

			if ((game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
					&& game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false) {
				g.drawText("ドラゴンストーンを"
						+ game.gd.dungeons[game.gd.charas[0].dungeon].level
						* game.gd.dungeons[game.gd.charas[0].dungeon].level
						+ "個手に入れた",
						calcTextCenter(
								g,
								"ドラゴンストーンを"
										+ game.gd.dungeons[game.gd.charas[0].dungeon].level
										* game.gd.dungeons[game.gd.charas[0].dungeon].level
										+ "個手に入れた", 12), 244, -1,
						12);
			} else {
				g.drawText(item_preset[drop_item].name + "を手に入れた",
						calcTextCenter(g, item_preset[drop_item].name
								+ "を手に入れた", 12), 244, -1, 12);
			}

			g.drawText("了解", calcTextCenter(g, "了解", 12), 320, -1, 12);

			i = 0;
			while (i < touchEvents.size()) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					// 了解
					if (inBounds(event, calcTextCenter(g, "了解", 12), 311,
							getTextWidth(g, "了解", 12), 18)) {
						if ((game.gd.charas[0].floor == game.gd.dungeons[game.gd.charas[0].dungeon].floor_num)
								&& game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] == false) {
							// The first clear of a dungeon's last floor gives level squared
							// crystals. Level 3 gives 9.
							game.gd.charas[0].crystal += game.gd.dungeons[game.gd.charas[0].dungeon].level
									* game.gd.dungeons[game.gd.charas[0].dungeon].level;
							game.gd.clear_dungeon[game.gd.dungeons[game.gd.charas[0].dungeon].level] = true;
						} else {
							// Item stacks are capped at 99. A drop at the cap is silently lost.
							if (game.gd.charas[0].items[drop_item] < 99) {
								game.gd.charas[0].items[drop_item]++;
							}
						}

						j = 0;
						while (j < 3) {
							if (game.gd.party_HP[j] == 0) {
								// Downed members revive at para[3] / 99 of the maximum HP para[0]
								// * 10. With para[0] = 20 and para[3] = 33, 200 * 33 / 99 gives
								// 66. A result of 0 is raised to 1 below, so nobody leaves the
								// battle at 0 HP.
								game.gd.party_HP[j] = (int) (game.gd.charas[j].para[0] * 10 * (game.gd.charas[j].para[3] / 99.0F));
							}

							if (game.gd.party_HP[j] == 0) {
								game.gd.party_HP[j] = 1;
							}

							j++;
						}

						// Turns spent in battle are added to the wait counter used outside battle.
						game.gd.charas[0].wait_turn += turn_num;

						changeGameMode(6);
					}

				}
				i++;
			}
			break;

		case 7:
			// 敵
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (target - 1) * 72, 115);

			// 味方
			g.drawPixmap(Assets.selected_card, 160 - Assets.selected_card.getWidth() / 2 + (selected_chara - 1) * 72,
					238);

			// スキル説明
			if (skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].kind == 1) {
				// アイコン・名前
				temp = Assets.attack_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.attack_skill_icon, 160 - temp / 2, 345);
				g.drawText(
						skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2 + Assets.attack_skill_icon.getWidth()
								+ 8, 355, -1, 10);

				// 効果
				temp_str = "対象に"
						+ Float.toString((float) skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].value[0] / 100)
						+ "倍の攻撃力でダメージを与える。";
				drawMessage(0, temp_str, 374);
			} else if (skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].kind == 2) {
				// アイコン・名前
				temp = Assets.conditional_skill_icon.getWidth()
						+ 8
						+ getTextWidth(
								g,
								skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
										+ " ("
										+ party_skill_limit[selected_chara][selected_skill_array_no]
										+ ")", 10);

				g.drawPixmap(Assets.conditional_skill_icon, 160 - temp / 2,
						345);
				g.drawText(
						skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].name
								+ " ("
								+ party_skill_limit[selected_chara][selected_skill_array_no]
								+ ")",
						160 - temp / 2
								+ Assets.conditional_skill_icon.getWidth() + 8,
						355, -1, 10);

				// 効果
				temp_str = "対象を"
						+ condition_kind_name[skill_preset[game.gd.charas[selected_chara].active_skills[selected_skill_array_no]].value[0]]
						+ "の状態にする。";
				drawMessage(0, temp_str, 374);
			}

			g.drawPixmap(Assets.forward_icon, 265, 369);
			g.drawPixmap(Assets.backward_icon, 55, 369);

			// -- スキル -- //
			// ボックス
			draSkillBox(selected_chara, selected_skill_array_no);

			// 説明ボタン
			g.drawText("?", 10, 470, -1, 20);
			// Dims the whole 321 x 481 area with alpha 180 behind the help text.
			g.drawClearRect(0, 0, 321, 481, -16777216, 180);
			g.drawText("各状態の概要", calcTextCenter(g, "各状態の概要", 12), 100,
					-1, 12);

			switch (sub_battle_mode) {
			case 0:
				g.drawText("脱力", calcTextCenter(g, "体力", 12), 150, -1,
						12);
				g.drawText("軟化", calcTextCenter(g, "攻撃", 12), 180, -1,
						12);
				g.drawText("毒", calcTextCenter(g, "毒", 12), 210, -1,
						12);
				g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 240, -1,
						12);
				g.drawText("呪い", calcTextCenter(g, "呪い", 12), 270, -1,
						12);
				g.drawText("暴走", calcTextCenter(g, "暴走", 12), 300, -1,
						12);
				g.drawText("足枷", calcTextCenter(g, "足枷", 12), 330, -1,
						12);

				break;

			case 1:
				g.drawText("脱力", calcTextCenter(g, "脱力", 12), 190, -1,
						12);
				drawMessage(1, "攻撃パラメータが0.7倍になる。", 240);
				break;

			case 2:
				g.drawText("軟化", calcTextCenter(g, "軟化", 12), 190, -1,
						12);
				drawMessage(1, "守備パラメータが0.7倍になる。", 240);
				break;

			case 3:
				g.drawText("毒", calcTextCenter(g, "毒", 12), 190, -1, 12);
				drawMessage(1, "スキルを使用時、体力パラメータの値だけダメージを受ける。",
						240);
				break;

			case 4:
				g.drawText("麻痺", calcTextCenter(g, "麻痺", 12), 190, -1,
						12);
				drawMessage(1, "覚醒状態が無効になる。", 240);
				break;

			case 5:
				g.drawText("呪い", calcTextCenter(g, "呪い", 12), 190, -1,
						12);
				drawMessage(1, "ターンの開始時に攻撃・守備パラメータが0.9倍になる。",
						240);
				break;

			case 6:
				g.drawText("暴走", calcTextCenter(g, "暴走", 12), 190, -1,
						12);
				drawMessage(1, "攻撃パラメータが1.5倍に、守備パラメータが0.5倍になる。",
						240);
				break;

			case 7:
				g.drawText("足枷", calcTextCenter(g, "足枷", 12), 190, -1,
						12);
				drawMessage(1, "スキル使用時の残り使用回数の消費量が2倍になる。", 240);
				break;

			default:
				break;
			}

			if (sub_battle_mode == 0) {
				g.drawText("終了", calcTextCenter(g, "終了", 12), 400, -1, 12);
			} else {
				g.drawText("戻る", calcTextCenter(g, "戻る", 12), 350, -1, 12);
			}

			i = 0;
			while (i < touchEvents.size()) {
				event = touchEvents.get(i);
				if (event.type == 1) {
					if (sub_battle_mode == 0) {
						// 終了
						if (inBounds(event, calcTextCenter(g, "了解", 12), 385,
								getTextWidth(g, "了解", 12), 18)) {
							// Returning to mode 1 with first_time set re-runs its default
							// selection.
							battle_mode = 1;
							first_time = true;
						}

						j = 0;
						// Hit rows sit 15 px above each label baseline (150, 180, … 330). Row j
						// opens description page j + 1.
						while (j < 7) {
							if (inBounds(event, calcTextCenter(g, "了解", 12),
									(j * 30) + 150 - 12 - 3,
									getTextWidth(g, "了解", 12), 18)) {
								sub_battle_mode = j + 1;
							}
							j++;
						}
					} else {
						// 戻る
						if (inBounds(event, calcTextCenter(g, "了解", 12), 335,
								getTextWidth(g, "了解", 12), 18)) {
							sub_battle_mode = 0;
						}
					}
				}
				i++;
			}
			break;

		default:
			break;
		}
	}

}
