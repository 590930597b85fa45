/*
 * Holds the game's shared image, music and sound handles in public static fields, and turns a
 * numeric photo id into one of those images. Any code can read or replace the fields, and each
 * holds null until it is assigned. returnPhoto reads the field at call time, so it returns
 * whatever was last assigned. The Music and Sound fields have no id and are reached only by name.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import jp.gr.java_conf.bagel.FlatBoard.fw.Music;
import jp.gr.java_conf.bagel.FlatBoard.fw.Pixmap;
import jp.gr.java_conf.bagel.FlatBoard.fw.Sound;

public class Assets {
	//mainmenu
	public static Pixmap title_background;
	/**
	 * In returnPhoto these are ids 6, 7, 4, 2, 3 and 1, in the order declared here.
	 */
	public static Pixmap title_illust, user_icon_title, single, multi, ranking, login_button;
	
	/**
	 * about is id 0 and sits with the main menu ids, while about_background is id 91.
	 */
	public static Pixmap about, about_background;
	
	//gameplay
	public static Pixmap play_background;
	
	public static Pixmap user_icon, selection_frame, back_button;
	public static Pixmap page_up_button, page_down_button;
	
	public static Pixmap battler_dialog, confirm_dialog, yes_dialog, deny_dialog, 
				  result_dialog, log_dialog;
	
	/**
	 * The portraits map to ids 86, 81, 70 and 75 in this order, and their cards to 87, 82, 71 and
	 * 76.
	 */
	public static Pixmap warrior, samurai, knight, mummy;	
	public static Pixmap warrior_card, samurai_card, knight_card, mummy_card;
	
	public static Pixmap battler_button, turnend_button, giveup_button, log_button;
	
	public static Pixmap cure, reverse, power_up, bribe, clock, death, money_icon;
	public static Pixmap death_card;
	
	//effects
	public static Pixmap attack_effect, cure_effect, reverse_effect, power_up_effect, bribe_effect; 
	
	//audio
	public static Music bgm;
	/**
	 * No id in returnPhoto reaches these sounds or bgm.
	 */
	public static Sound click, attack_se, vanish_se, cure_se, reverse_se, power_se, bribe_se; 
	
    /**
     * Maps a numeric photo id to its image. Ids are grouped: 0–7 main menu, 60–88 gameplay, 91–94
     * about screen, 100–104 effects. The current static field is returned, so a valid id still
     * yields null if that field has not been assigned yet.
     */
    public static Pixmap returnPhoto(int photo_no) {
    	// Every case, default included, assigns photo before its break, so photo is always set at
    	// the return.
    	Pixmap photo;
    	
		switch(photo_no){
		//mainmenu
		case 0:
			photo = about; 
			break;
			
		case 1:	
			photo = Assets.login_button; 
			break;
			
		case 2:	
			photo = multi; 
			break;
			
		case 3:	
			photo = ranking; 
			break;
			
		case 4:	
			photo = single; 
			break;
			
		case 5:	
			photo = title_background; 
			break;
		
		case 6:	
			photo = title_illust; 
			break;
			
		case 7:	
			photo = user_icon_title; 
			break;
			

		// Ids 60 to 88 follow the alphabetical order of the field names, as do 0 to 7 and 91 to
		// 94; for example 70 gives knight and 71 gives knight_card.
		case 60:
			photo = battler_button;
			break;
			
		case 61:
			photo = battler_dialog;
			break;
			
		
		case 62:
			photo = bribe;
			break;
						
		case 63:
			photo = clock;
			break;

			
		case 64:
			photo = confirm_dialog;
			break;
			
		case 65:
			photo = cure;
			break;
			
		case 66:
			photo = death;
			break;
		
		case 67:
			photo = death_card;
			break;
			
		case 68:
			photo = deny_dialog;
			break;
			
		case 69:
			photo = giveup_button;
			break;
		
		case 70:
			photo = knight;
			break;
		
		case	71:
			photo = knight_card;
			break;
			
		case 72:
			photo = log_button;
			break;
			
		case	73:
			photo = log_dialog;
			break;
			
		case 74:
			photo = money_icon;
			break;
			
		case 75:
			photo = mummy;
			break;
			
		case 76:
			photo = mummy_card;
			break;
			
		case 77:
			photo = play_background;
			break;
			
		case 78:
			photo = power_up;
			break;
			
		case 79:
			photo = result_dialog;
			break;
			
		case 80:
			photo = reverse;
			break;
			
		case 81:
			photo = samurai;
			break;
			
		case 82:
			photo = samurai_card;
			break;
			
		case 83:
			photo = selection_frame;
			break;
			
		case 84:
			photo = turnend_button;
			break;
			
		case 85:
			photo = user_icon;
			break;
			
		case 86:
			photo = warrior;
			break;
			
		case 87:
			photo = warrior_card;
			break;
			
		case 88:
			photo = yes_dialog;
			break;
			
			
		//about
		case 91:
			photo = about_background;
			break;
		
		case 92:
			photo = back_button;
			break;
			
		case	93:
			photo = page_down_button;
			break;
			
		case 94:
			photo = page_up_button;
			break;
			

		//efffects
		case 100:
			photo = attack_effect;
			break;
			
		case	101:
			photo = cure_effect;
			break;
			
		case	102:
			photo = power_up_effect;
			break;
		case	103:
			photo = reverse_effect;
			break;
		case	104:
			photo = bribe_effect;
			break;
			
	
		// Ids in the gaps (8–59, 89–90, 95–99), negative ids and ids above 104 give null, so
		// callers must check the result before drawing.
		default:
            photo = null;
	    	break;
		}
		
		// A null result comes either from an unmapped id or from a mapped field not yet assigned,
		// and the caller cannot tell which.
		return photo;
    }
}
