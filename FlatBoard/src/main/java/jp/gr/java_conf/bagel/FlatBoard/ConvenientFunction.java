/*
 * Static helpers that centre text and bitmaps, scan MainScreen.board (a square grid indexed
 * board[x][y]) to count, reset or randomly pick pieces, and reset MainScreen's static mode state.
 * Every scan shares the static counters temp to temp6 and scratch arrays, so each call overwrites
 * what an earlier call left there. Picked cells come back as x + y * 4, with -1 when nothing
 * qualifies. getRandomBattlerCanAttack calls getRandomTarget for each candidate, so the two keep
 * their lists in different arrays and count with different counters.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import android.util.Log;

import jp.gr.java_conf.bagel.FlatBoard.fw.Graphics;
import jp.gr.java_conf.bagel.FlatBoard.fw.Pixmap;

public class ConvenientFunction {
	/**
	 * Shared scratch state reused as loop counters and tallies; a value is only meaningful right
	 * after the call that set it.
	 */
	public static int temp, temp2, temp3, temp4, temp5, temp6;
	/**
	 * Candidate list for getRandomBattlerCanAttack, kept apart from MainScreen.temp_array2 because
	 * getRandomTarget refills that array while the outer scan is still running; 30 rows exceed the
	 * 16 cells the x + y * 4 encoding covers.
	 */
	public static int[][] temp_array = new int[30][2];
	
	/**
	 * Returns the left x at which str, drawn at the given size, is centred on x = 540; a
	 * 200-pixel-wide string gives 440. It also leaves that size set on the shared g.paint_text.
	 */
	public static int calcTextCenter(Graphics g, String str, int size) {
		int text_size;
		
		g.paint_text.setTextSize(size);
		text_size = (int) g.paint_text.measureText(str);
		
		return 540 - (int) (text_size / 2.0f);
	}
	
	public static int calcPixCenter(Graphics g, Pixmap pix) {
		return 540 - pix.getWidth() / 2;
	}

	/**
	 * The scaled width is truncated before halving: width 101 at scale 1.5 gives 151, halved to
	 * 75, so the result is 465.
	 */
	public static int calcPixCenter(Graphics g, Pixmap pix, float scale) {
		return 540 - (int) (pix.getWidth() * scale ) / 2;
	}
	
	public static int getTextWidth(Graphics g, String str, int size) {
		g.paint_text.setTextSize(size);
		return (int) g.paint_text.measureText(str);
	}	
	
	public static int calcBattlerNum(int type) {
		temp = 0;
		for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
			for (temp3 = 0; temp3 < MainScreen.board.length; temp3++) {
				if (MainScreen.board[temp2][temp3] != null) {
					if (MainScreen.board[temp2][temp3].type == type) {
						temp++;
					}
				}
			}
		}	
		
		return temp;
	}
	
	/**
	 * Makes every piece of this type eligible again for getRandomBattlerCanAttack, which only
	 * picks type 1 pieces whose finish is false.
	 */
	public static void initBattler(int type) {
		for (temp = 0; temp < MainScreen.board.length; temp++) {
			for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
				if (MainScreen.board[temp][temp2] != null) {
					if (MainScreen.board[temp][temp2].type == type) {
						MainScreen.board[temp][temp2].finish = false;
					}
				}
			}
		}	
	}
	
	/**
	 * Counts type 0 pieces and all other pieces separately and reports full only when one side
	 * alone reaches exactly 16; 10 of one and 6 of the other returns false.
	 */
	public static boolean checkBoardFull() {
		boolean full = false;
		temp3 = 0;
		temp4 = 0;
		
		for (temp = 0; temp < MainScreen.board.length; temp++) {
			for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
				if (MainScreen.board[temp][temp2] != null) { 
					if (MainScreen.board[temp][temp2].type == 0) {
						temp3++;
					}
					else {
						temp4++;
					}
				}
			}	
		}
		
		if (temp3 == 16 || temp4 == 16)
			full = true;
		
		return full;
	}
	
	/**
	 * Returns 0 when type 0 pieces outnumber the rest, 1 on a tie and 2 otherwise; 5 against 3
	 * gives 0, and an empty board gives 1.
	 */
	public static int checkWinner() {
		int winner = 0;
		temp3 = 0;
		temp4 = 0;
		
		for (temp = 0; temp < MainScreen.board.length; temp++) {
			for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
				if (MainScreen.board[temp][temp2] != null) { 
					if (MainScreen.board[temp][temp2].type == 0) {
						temp3++;
					}
					else {
						temp4++;
					}
				}
			}	
		}
		if (temp3 > temp4) {
			winner = 0;
		}
		else if (temp3 == temp4){
			winner = 1;
		}
		else {
			winner = 2;
		}
		
		return winner;
	}
	
	/**
	 * Lists every empty cell in MainScreen.temp_array2 and picks one uniformly with MainScreen.r.
	 * Cell (2, 3) returns 14; a caller recovers x as index % 4 and y as index / 4.
	 */
	public static int getRandomEmptyPlace() {
		temp = 0;
		for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
			for (temp3 = 0; temp3 < MainScreen.board.length; temp3++) {
				if (MainScreen.board[temp2][temp3] == null) {
					MainScreen.temp_array2[temp][0] = temp2;
					MainScreen.temp_array2[temp][1] = temp3;
					temp++;
				}
			}
		}		
		
		if (temp > 0) {
			temp2 = MainScreen.r.nextInt(temp);
			return MainScreen.temp_array2[temp2][0] + MainScreen.temp_array2[temp2][1] * 4;
		}
		
		return -1;
	}
	
	/**
	 * Only empty cells beside a type 0 piece with life 5 or less qualify, and because a cell is
	 * listed once per such neighbour, a cell touching two of them is twice as likely to be picked
	 * as one touching one.
	 */
	public static int getRandomEmptyPlaceLv2() {
		temp = 0;
		for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
			for (temp3 = 0; temp3 < MainScreen.board.length; temp3++) {
				if (MainScreen.board[temp2][temp3] == null) {
					//empty cells next to a type 0 battler with life 5 or less, once per such neighbour
					if (temp2 > 0) {
						if (MainScreen.board[temp2 - 1][temp3] != null) { 
							if (MainScreen.board[temp2 - 1][temp3].type == 0 && MainScreen.board[temp2 - 1][temp3].life <= 5) {
								MainScreen.temp_array2[temp][0] = temp2;
								MainScreen.temp_array2[temp][1] = temp3;
								temp++;
							}
						}
					}	
					if (temp2 < 3) {
						if (MainScreen.board[temp2 + 1][temp3] != null) { 
							if (MainScreen.board[temp2 + 1][temp3].type == 0 && MainScreen.board[temp2 + 1][temp3].life <= 5) {
								MainScreen.temp_array2[temp][0] = temp2;
								MainScreen.temp_array2[temp][1] = temp3;
								temp++;
							}
						}
					}
					if (temp3 > 0) {
						if (MainScreen.board[temp2][temp3 - 1] != null) { 
							if (MainScreen.board[temp2][temp3 - 1].type == 0 && MainScreen.board[temp2][temp3 - 1].life <= 5) {
								MainScreen.temp_array2[temp][0] = temp2;
								MainScreen.temp_array2[temp][1] = temp3;
								temp++;
							}
						}
					}
					if (temp3 < 3) {
						if (MainScreen.board[temp2][temp3 + 1] != null) { 
							if (MainScreen.board[temp2][temp3 + 1].type == 0 && MainScreen.board[temp2][temp3 + 1].life <= 5) {
								MainScreen.temp_array2[temp][0] = temp2;
								MainScreen.temp_array2[temp][1] = temp3;
								temp++;
							}
						}
					}
				}
			}
		}		
		
		if (temp > 0) {
			temp2 = MainScreen.r.nextInt(temp);
			return MainScreen.temp_array2[temp2][0] + MainScreen.temp_array2[temp2][1] * 4;
		}
		
		return -1;
	}	
	
	/**
	 * Picks uniformly among pieces of the given type, with the same encoding and -1 when none
	 * exist.
	 */
	public static int getRandomBattler(int type) {
		temp = 0;
		for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
			for (temp3 = 0; temp3 < MainScreen.board.length; temp3++) {
				if (MainScreen.board[temp2][temp3] != null) { 
					if (MainScreen.board[temp2][temp3].type == type) {
						MainScreen.temp_array2[temp][0] = temp2;
						MainScreen.temp_array2[temp][1] = temp3;
						temp++;
					}
				}
			}
		}		
		
		if (temp > 0) {
			temp2 = MainScreen.r.nextInt(temp);
			return MainScreen.temp_array2[temp2][0] + MainScreen.temp_array2[temp2][1] * 4;
		}

		return -1;
	}	
	
	/**
	 * Candidates are unfinished type 1 pieces with at least one orthogonal type 0 neighbour;
	 * getRandomTarget's pick is only tested for >= 0 and then discarded.
	 */
	public static int getRandomBattlerCanAttack() {
		temp = 0;
		for (temp2 = 0; temp2 < MainScreen.board.length; temp2++) {
			for (temp3 = 0; temp3 < MainScreen.board.length; temp3++) {
				if (MainScreen.board[temp2][temp3] != null) { 
					if (MainScreen.board[temp2][temp3].type == 1 && MainScreen.board[temp2][temp3].finish == false) {
						if (getRandomTarget(temp2, temp3) >= 0) {
							temp_array[temp][0] = temp2;
							temp_array[temp][1] = temp3;
							temp++;
						}
					}
				}
			}
		}		
		
		if (temp > 0) {
			temp2 = MainScreen.r.nextInt(temp);
			return temp_array[temp2][0] + temp_array[temp2][1] * 4;
		}
		
		return -1;
	}	
	
	/**
	 * Squared distance exactly 1 admits only the four orthogonal neighbours: from (1, 1), cell (1,
	 * 2) gives 0 + 1 = 1, while diagonal (2, 2) gives 2 and is rejected. It counts with temp4 to
	 * temp6 so the caller's temp to temp3 survive.
	 */
	public static int getRandomTarget(int battler_x, int battler_y) {
		temp4 = 0;
		for (temp5 = 0; temp5 < MainScreen.board.length; temp5++) {
			for (temp6 = 0; temp6 < MainScreen.board.length; temp6++) {
				if (MainScreen.board[temp5][temp6] != null) { 
					if (MainScreen.board[temp5][temp6].type == 0 && ((temp5 - battler_x) * (temp5 - battler_x)) + ((temp6 - battler_y) * (temp6 - battler_y)) == 1) {
						MainScreen.temp_array2[temp4][0] = temp5;
						MainScreen.temp_array2[temp4][1] = temp6;
						temp4++;
					}
				}
			}
		}		
		
		if (temp4 > 0) {
			temp5 = MainScreen.r.nextInt(temp4);
			return MainScreen.temp_array2[temp5][0] + MainScreen.temp_array2[temp5][1] * 4;
		}
		
		return -1;
	}	
	
	/**
	 * Records the old mode in pre_game_mode, resets page, local and play modes, pending
	 * transitions and input blocking, restarts the past_time clock and empties both animation
	 * lists.
	 */
	public static void changeGameMode(int game_mode) {
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.pre_game_mode = MainScreen.game_mode;
		MainScreen.game_mode = game_mode;
		MainScreen.local_mode = 0;
		MainScreen.page = 0;
		MainScreen.game_mode_first_time = true;	
		MainScreen.stop_input = false;
		MainScreen.local_transition = false;
		MainScreen.game_mode_transition = false;
		MainScreen.next_local_mode = 0;
		MainScreen.next_game_mode = 0;	
		
		MainScreen.play_mode = 0;
		MainScreen.play_mode_first_time = true;		

		for (temp = 0; temp < MainScreen.anim_list.length; temp++) {
			MainScreen.anim_list[temp] = null;
		}
		for (temp = 0; temp < MainScreen.anim_list_2.length; temp++) {
			MainScreen.anim_list_2[temp] = null;
		}
	}
	
	//mainmenu mode専用の変更 戻る前のモードは記録しない
	public static void changeMainmenuMode(int local_mode) {
		// Unlike changeGameMode this sets neither first_time nor clears any animation list.
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.local_mode = local_mode;
		MainScreen.page = 0;
		MainScreen.stop_input = false;
		MainScreen.local_transition = false;
		MainScreen.game_mode_transition = false;
		MainScreen.next_local_mode = 0;
		MainScreen.next_game_mode = 0;	
	}	
	
	//gameplay mode専用の変更　戻る前のモードは記録しない
	public static void changeGameplayMode(int local_mode) {
		// Clears only anim_list, leaving anim_list_2 and page untouched.
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.local_mode = local_mode;
		MainScreen.stop_input = false;
		MainScreen.local_transition = false;
		MainScreen.game_mode_transition = false;
		MainScreen.next_local_mode = 0;
		MainScreen.next_game_mode = 0;	
		
		for (temp = 0; temp < MainScreen.anim_list.length; temp++) {
			MainScreen.anim_list[temp] = null;
		}
	}	
	
	//戻る前のモードは記録しない
	public static void changeTutorialMode(int local_mode) {
		MainScreen.first_time = true;
		MainScreen.past_time = System.currentTimeMillis();
		MainScreen.local_mode = local_mode;
		MainScreen.stop_input = false;
		MainScreen.local_transition = false;
		MainScreen.game_mode_transition = false;
		MainScreen.next_local_mode = 0;
		MainScreen.next_game_mode = 0;	
		
		for (temp = 0; temp < MainScreen.anim_list.length; temp++) {
			MainScreen.anim_list[temp] = null;
		}
	}	
	
	public static void changePlayMode(int play_mode) {
		Log.d("changeplaymode","we");
		// Game and local mode stay as they are; only the play-mode pair changes.
		MainScreen.play_mode_first_time = true;
		MainScreen.play_mode = play_mode;
	}		
}
