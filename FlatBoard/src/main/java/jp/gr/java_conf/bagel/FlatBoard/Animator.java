/*
 * Draws timed text, image, rectangle and sprite-sheet animations, and registers them as Animation
 * entries in MainScreen.anim_list or anim_list_2. Each add method claims the first null slot
 * through a search method and stores a numeric type code, position, target, look and duration. It
 * also stamps generted_time with the current millisecond clock. Each draw method takes one entry,
 * measures passed_time since that stamp and hands it to the calc helpers. Those helpers turn the
 * elapsed fraction of the duration into a position, size, scale, alpha or frame offset. All
 * methods share the static scratch fields temp, temp2, temp_float and passed_time, so each value
 * is read before the next call overwrites it, and interleaved calls from two threads would
 * overwrite each other's intermediate values.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import java.util.Random;

import jp.gr.java_conf.bagel.FlatBoard.fw.Graphics;

public class Animator {
	
	/**
	 * Scratch clock values written at the start of each timed draw method; passed_time is the
	 * milliseconds since the entry's generted_time, and the draw methods pass it to the calc
	 * helpers.
	 */
	public static long
	now_time,
	past_time,
	passed_time;
	
	static Random r = new Random();
	
	public static Animation animation;
	
	/**
	 * Scratch integers reused by many methods: temp holds the claimed slot index in the add
	 * methods, the last line index in the message draws, the alpha in drawTransitionAnim and the
	 * frame index in calcEffectFrameX/Y; temp2 is the line counter in the message draws.
	 */
	public static int
	temp,
	temp2;
	
	/**
	 * Elapsed fraction or derived factor, written by each calc helper and read back within the
	 * same call.
	 */
	public static float temp_float;
	
	/**
	 * Wraps the text every 15 characters: temp is the index of the last line and temp2 walks from
	 * 0 to temp inclusive. Each line is drawn (size + size/2) pixels below the previous one, at
	 * alpha 255 rather than the entry's stored alpha. Example: 32 characters at size 20 give the
	 * substrings [0,15), [15,30) and [30,32) at sy, sy+30 and sy+60. A length that is an exact
	 * multiple of 15 ends with an empty last substring.
	 */
	public static void drawMassage(Graphics g, Animation a) {
		
		// テキストが15文字を超える場合描画処理を分ける。
		temp = a.text.length() / 15;
		temp2 = 0;
		while(temp2 <= temp) {
			
			if (temp2 == temp) {
				// The last line takes only the length%15 leftover characters, so the substring end
				// stays within the text.
				g.drawClearText(a.text.substring(temp2*15, temp2*15+a.text.length()%15) , a.sx , a.sy+(a.size+a.size/2)*temp2 , a.color , a.size , 255);
			} else {
				g.drawClearText(a.text.substring(temp2*15, (temp2+1)*15) , a.sx , a.sy+(a.size+a.size/2)*temp2 , a.color , a.size , 255);
			}
			
			temp2++;
		}
	}
	
	/**
	 * Uses the same 15-character wrapping as drawMassage, but all lines share one position
	 * interpolated from (sx,sy) toward (tx,ty), and an alpha rising from 0 to 255 over a.time. The
	 * line offset is added after the interpolation, so the whole block moves as a unit.
	 */
	public static void drawMassageFadeInAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		// テキストが15文字を超える場合描画処理を分ける。
		temp = a.text.length() / 15;
		temp2 = 0;
		while(temp2 <= temp) {
			
			if (temp2 == temp) {
				g.drawClearText(a.text.substring(temp2*15, temp2*15+a.text.length()%15) , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time)+(a.size+a.size/2)*temp2 , a.color , a.size , calcAnimAlpha(passed_time , a.time));
			} else {
				g.drawClearText(a.text.substring(temp2*15, (temp2+1)*15) , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time)+(a.size+a.size/2)*temp2 , a.color , a.size , calcAnimAlpha(passed_time , a.time));
			}
			
			temp2++;
		}
		
	}
	
	public static void drawText(Graphics g, Animation a) {
		
		g.drawClearText(a.text, a.sx	, a.sy , a.color , a.size , a.alpha);
		
	}
	public static void drawPix(Graphics g, Animation a) {
		
		// Assets.returnPhoto resolves the stored pix number to the pixmap that is drawn at the
		// stored scale and alpha.
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix), a.sx, a.sy, a.scale , a.alpha);
		
	}
	
	/**
	 * Moves the text from (sx,sy) toward (tx,ty) over a.time at its stored alpha. Once passed_time
	 * exceeds a.time, calcAnimX/Y pin it at the target, and this method reports no completion.
	 */
	public static void drawTextAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		g.drawClearText(a.text , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time) , a.color , a.size ,a.alpha);
		
	}
	
	/**
	 * Image counterpart of drawTextAnim, drawn at the stored scale and alpha.
	 */
	public static void drawPixAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix) , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time) , a.scale , a.alpha);
		
	}
	
	// アニメが終了したか否かを返す
	public static boolean drawTextFadeInAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		g.drawClearText(a.text , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time) , a.color , a.size ,calcAnimAlpha(passed_time , a.time));
		
		// Returns true only on frames strictly after the duration; at passed_time equal to a.time
		// the alpha is already 255 but false is still returned.
		if (passed_time > a.time){
			return true;
		} else {
			return false;
		}
		
	}
	
	// アニメが終了したか否かを返す
	public static boolean drawPixFadeInAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		// Follows the same position and alpha path as drawTextFadeInAnim, with the image drawn at
		// its stored scale.
		g.drawScaledClearPixmap( Assets.returnPhoto(a.pix) , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time), a.scale , calcAnimAlpha(passed_time , a.time));

		if (passed_time > a.time){
			return true;
		} else {
			return false;
		}
		
	}
	
	// アニメが継続中か否かを返す
	public static boolean drawTextFadeOutAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		// The alpha is the fade-in value subtracted from 255, so it falls from 255 to 0 over
		// a.time.
		g.drawClearText(a.text , calcAnimX(a.sx , a.tx , passed_time , a.time) , calcAnimY(a.sy , a.ty , passed_time , a.time) , a.color , a.size ,255 - calcAnimAlpha(passed_time , a.time));

		// Returns true while running and false after a.time, the reverse of drawTextFadeInAnim's
		// return value.
		if (passed_time > a.time){
			return false;
		} else {
			return true;
		}
		
	}
	
	public static void drawPixFadeOutAnim(Graphics g, Animation a) {
		
	}
	
	public static void drawTextFadeInOutAnim(Graphics g, Animation a) {
		
	}
	
	public static void drawPixFadeInOutAnim(Graphics g, Animation a) {
		
	}
	
	/**
	 * Shrinks the text to half size at a.time/2 and regrows it to full size at a.time while
	 * keeping it centred. The width given to calcPushedAnimTextX is estimated as character count
	 * times size, and the vertical shift uses the font size.
	 */
	public static void drawTextPushedAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time =now_time - a.generted_time;
		
		g.drawClearText(a.text , calcPushedAnimTextX(a.sx , a.text.length()*a.size , passed_time , a.time) , calcPushedAnimTextY(a.sy , a.size , passed_time , a.time) , a.color , calcPushedAnimTextSize(a.size , passed_time , a.time) , a.alpha);

	}
	
	/**
	 * Image version of the pushed effect. The offsets are computed from the pixmap's unscaled
	 * width and height, while the drawn scale is a.scale times the same factor.
	 */
	public static void drawPixPushedAnim(Graphics g, Animation a) {
		
		now_time =System.currentTimeMillis();
		
		passed_time =now_time - a.generted_time;
		
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix) , calcPushedAnimPixX(a.sx , Assets.returnPhoto(a.pix).getWidth() , passed_time , a.time) , calcPushedAnimPixY(a.sy , Assets.returnPhoto(a.pix).getHeight() , passed_time , a.time) , calcPushedAnimPixScale(a.scale , passed_time , a.time) , a.alpha);
		
	}

	/**
	 * Loops at a fixed position. The alpha pulses as |sin| over each period, and once a period has
	 * elapsed generted_time is re-stamped, so the next frame counts from 0.
	 */
	public static void drawPixContinueFadeInOutAnim(Graphics g, Animation a) {

		now_time =System.currentTimeMillis();

		passed_time =now_time - a.generted_time;

		// 一周期が終わったら開始時刻をリセットして繰り返す
		if (passed_time > a.time) a.generted_time = System.currentTimeMillis();

		// This frame still uses the pre-reset passed_time, which is slightly above a.time and
		// therefore gives an alpha near 0, so the loop joins without a jump in brightness.
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix) , a.sx , a.sy , a.scale , calcContinueFadeInOutAnimAlpha(passed_time , a.time));

	}
	
	/**
	 * Shrinks the image and then enlarges it past its size while fading. The scale passed is 1, so
	 * a.scale is not used. After a.time the image holds at 2.25 times size, and its alpha keeps
	 * falling until 1.5 times a.time; no completion flag is returned.
	 */
	public static void drawPixPushedVanishAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix), calcPushedVanishAnimPixX(a.sx, Assets.returnPhoto(a.pix).getWidth(), passed_time, a.time), calcPushedVanishAnimPixY(a.sy, Assets.returnPhoto(a.pix).getHeight(), passed_time, a.time), calcPushedVanishAnimPixScale(1, passed_time, a.time), calcPushedVanishAnimAlpha(passed_time, a.time));
		
	}
	
	// アニメが終了したか否かを返す
	public static int drawDeleteSymbolAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		// Combines the pushed shrink-and-regrow geometry at scale 1 with the pushed-vanish fade.
		// At the end of a.time the image is back to full size with about a third of full alpha
		// left.
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix), calcPushedAnimPixX(a.sx, Assets.returnPhoto(a.pix).getWidth(), passed_time, a.time), calcPushedAnimPixY(a.sy , Assets.returnPhoto(a.pix).getHeight(), passed_time, a.time), calcPushedAnimPixScale(1, passed_time, a.time) , calcPushedVanishAnimAlpha(passed_time , a.time));
		
		// Returns 1 on frames after a.time and 0 before; the flag is an int rather than a boolean.
		if (passed_time > a.time){
			return 1;
		} else {
			return 0;
		}
		
	}
	
	// アニメが終了したか否かを返す
	public static int drawVanishAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;

		// Grows the image from scale 0 to 2 about its centre, while the alpha rises to 255 at
		// a.time/2 and falls back to 0 at a.time. Example: a.time 1000 and passed 500 give factor
		// 1, the image at (sx,sy) at full size, and alpha 255.
		g.drawScaledClearPixmap(Assets.returnPhoto(a.pix), calcVanishAnimPixX(a.sx, Assets.returnPhoto(a.pix).getWidth(), passed_time, a.time), calcVanishAnimPixY(a.sy, Assets.returnPhoto(a.pix).getHeight(), passed_time, a.time), calcVanishAnimPixScale(1, passed_time, a.time), calcVanishAnimAlpha(passed_time, a.time));

		if (passed_time > a.time){
			return 1;
		} else {
			return 0;
		}

	}
	
	public static boolean drawTransitionAnim(Graphics g, Animation a) {
		
		now_time = System.currentTimeMillis();
		
		passed_time = now_time - a.generted_time;
		
		// 経過時間がアニメーションの設定時間を超えた場合は透明にする。
		if (passed_time > a.time){
			temp=0;
		} else {
			// The alpha follows half a sine wave over the duration: 0 at the start, a peak of 100
			// at a.time/2, and back to 0 at a.time. Example: a.time 600 and passed 150 give
			// (int)(100·sin(π/4)) = 70.
			temp = (int)(100*Math.sin( (float)passed_time/a.time*Math.PI));
		}
		
		g.drawClearRect(a.sx, a.sy, a.width, a.height, a.color , temp);
		
		// Reports completion on the first frame after a.time, the same frame on which temp is
		// forced to 0.
		return passed_time > a.time;
		
	}
	
	public static boolean drawEffectAnim(Graphics g, Animation a) {

		now_time = System.currentTimeMillis();

		passed_time = now_time - a.generted_time;

		// Treats the pixmap as a grid of 120×120 cells, with columns = width/120 and rows =
		// height/120 (integer division), and picks one cell by the elapsed fraction. Java
		// evaluates arguments left to right, so calcEffectFrameX returns before calcEffectFrameY
		// reuses temp, and the shared scratch value does not mix.
		g.drawScaledSubPixmap(Assets.returnPhoto(a.pix), a.sx, a.sy, calcEffectFrameX(passed_time, a.time, Assets.returnPhoto(a.pix).getWidth()/120, Assets.returnPhoto(a.pix).getHeight()/120), calcEffectFrameY(passed_time, a.time, Assets.returnPhoto(a.pix).getWidth()/120, Assets.returnPhoto(a.pix).getHeight()/120), 120, 120, 300, 300);

		return passed_time > a.time;

	}
	
	/**
	 * Registers a type 100 wrapped message with no duration or time stamp. The alpha is stored,
	 * but drawMassage draws at 255.
	 */
	public static void addMassage(String text, int x, int y, int color, int size, int alpha) {
		
		// When the list is full, the search returns -1 and the following array store throws
		// ArrayIndexOutOfBoundsException; the same happens in every add method.
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 100;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		
	}
	
	/**
	 * Type 200 wrapped message; generted_time is set here, so the fade and move start counting at
	 * registration.
	 */
	public static void addMassageFadeInAnim(String text, int sx, int sy, int tx, int ty, int color, int size, int alpha, long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 200;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 0 static text; no time fields are set, so drawText needs no clock.
	 */
	public static void addText(String text , int x , int y , int color , int size, int alpha) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 0;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		
	}

	/**
	 * Type 1 static image; pix is the number that is later resolved by Assets.returnPhoto.
	 */
	public static void addPix(int pix , int x , int y , float scale , int alpha) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 1;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		
	}

	/**
	 * Type 2 moving text; if sx equals tx or sy equals ty, that axis stays fixed because
	 * calcAnimX/Y skip the interpolation.
	 */
	public static void addTextAnim(String text , int sx , int sy , int tx , int ty , int color , int size, int alpha, long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 2;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 3 moving image with the same timing fields as addTextAnim.
	 */
	public static void addPixAnim(int pix , int sx , int sy , int tx , int ty , float scale , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 3;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 4 text fade-in that also records its own slot index in no and returns it, which gives
	 * the caller the entry's position in anim_list.
	 */
	public static int addTextFadeInAnim(String text , int sx , int sy , int tx , int ty , int color , int size, int alpha, long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].no = temp;
		MainScreen.anim_list[temp].type = 4;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
		return MainScreen.anim_list[temp].no;
		
	}
	
	/**
	 * Type 5 image fade-in, drawn by the same position and alpha path as the type 4 text.
	 */
	public static void addPixFadeInAnim(int pix , int sx , int sy , int tx , int ty , float scale , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 5;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Records type 2 and the same fields as addTextAnim.
	 */
	public static void addTextFadeInOutAnim(String text , int sx , int sy , int tx , int ty , int color , int size, int alpha, long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 2;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Records type 3 and the same fields as addPixAnim.
	 */
	public static void addPixFadeInOutAnim(int pix , int sx , int sy , int tx , int ty , float scale , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 3;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = sx;
		MainScreen.anim_list[temp].sy = sy;
		MainScreen.anim_list[temp].tx = tx;
		MainScreen.anim_list[temp].ty = ty;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 20 pushed text; no target point is stored because the pushed effect scales around the
	 * start point.
	 */
	public static void addTextPushedAnim(String text , int x , int y , int color , int size , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 20;
		MainScreen.anim_list[temp].text = text;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].size = size;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 21 pushed image; the stored scale is multiplied by the shrink-and-regrow factor when
	 * drawn.
	 */
	public static void addPixPushedAnim(int pix , int x , int y , float scale , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 21;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 31 looping fade; time is the length of one period and is reused for every loop.
	 */
	public static void addPixContinueFadeInOutAnim(int pix , int x , int y , float scale , int alpha , long time) {

		temp = searchEmptyIndexOfAnimList();

		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 31;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();

	}
    
	/**
	 * Type 41 pushed-vanish image; the stored scale is not read by drawPixPushedVanishAnim.
	 */
	public static void addPixPushedVanishAnim(int pix , int x , int y , float scale , int alpha , long time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 41;
		MainScreen.anim_list[temp].pix = pix;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].scale = scale;
		MainScreen.anim_list[temp].alpha = alpha;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * Type 300 rectangle; width and height are stored only here, for drawClearRect.
	 */
	public static void addTransitionAnim(int x , int y , int width , int height , int color , int time) {
		
		temp = searchEmptyIndexOfAnimList();
		
		MainScreen.anim_list[temp] = new Animation();
		MainScreen.anim_list[temp].type = 300;
		MainScreen.anim_list[temp].sx = x;
		MainScreen.anim_list[temp].sy = y;
		MainScreen.anim_list[temp].width = width;
		MainScreen.anim_list[temp].height = height;
		MainScreen.anim_list[temp].color = color;
		MainScreen.anim_list[temp].time = time;
		MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		
	}
	
	/**
	 * An anim_list_no of 0 selects anim_list, and any other value selects anim_list_2; each list
	 * uses its own free-slot search.
	 */
	public static void addEffectAnim(int pix , int x , int y  , int time , int anim_list_no) {
		
		if (anim_list_no == 0) {
			temp = searchEmptyIndexOfAnimList();

			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 400;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = x;
			MainScreen.anim_list[temp].sy = y;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		} else {
			temp = searchEmptyIndexOfAnimList2();

			MainScreen.anim_list_2[temp] = new Animation();
			MainScreen.anim_list_2[temp].type = 400;
			MainScreen.anim_list_2[temp].pix = pix;
			MainScreen.anim_list_2[temp].sx = x;
			MainScreen.anim_list_2[temp].sy = y;
			MainScreen.anim_list_2[temp].time = time;
			MainScreen.anim_list_2[temp].generted_time = System.currentTimeMillis();
		}
		
	}

	/**
	 * Type 4 text fade-in like addTextFadeInAnim, but placed in anim_list_2. The returned index
	 * refers to anim_list_2, not anim_list.
	 */
	public static int addTurnAnim(String text , int sx , int sy , int tx , int ty , int color , int size, int alpha, long time) {

		temp = searchEmptyIndexOfAnimList2();

		MainScreen.anim_list_2[temp] = new Animation();
		MainScreen.anim_list_2[temp].no = temp;
		MainScreen.anim_list_2[temp].type = 4;
		MainScreen.anim_list_2[temp].text = text;
		MainScreen.anim_list_2[temp].sx = sx;
		MainScreen.anim_list_2[temp].sy = sy;
		MainScreen.anim_list_2[temp].tx = tx;
		MainScreen.anim_list_2[temp].ty = ty;
		MainScreen.anim_list_2[temp].color = color;
		MainScreen.anim_list_2[temp].size = size;
		MainScreen.anim_list_2[temp].alpha = alpha;
		MainScreen.anim_list_2[temp].time = time;
		MainScreen.anim_list_2[temp].generted_time = System.currentTimeMillis();

		return MainScreen.anim_list_2[temp].no;

	}
	
	/**
	 * Linear scan for the first null slot, using the shared temp as the loop counter; a slot can
	 * be claimed again only after it holds null again.
	 */
	public static int searchEmptyIndexOfAnimList() {
		
		// anim_listの空きを検索
		for ( temp=0; temp < MainScreen.anim_list.length; temp++){
			if (MainScreen.anim_list[temp] == null){
				return temp;
			}
		}
		return -1;
		
	}
	
	/**
	 * Same scan over anim_list_2, also returning -1 when no slot is null.
	 */
	public static int searchEmptyIndexOfAnimList2() {

		// anim_list_2の空きを検索
		for ( temp=0; temp < MainScreen.anim_list_2.length; temp++){
			if (MainScreen.anim_list_2[temp] == null){
				return temp;
			}
		}
		return -1;

	}
	
	// ここから補助系メソッド群
	
	public static int calcAnimX(int sx , int tx , long passed_time , long anim_time) {
		
		// Linear interpolation by the elapsed fraction f, clamped to 1: the result is tx·f +
		// sx·(1−f), truncated toward zero. Example: sx 0, tx 100, anim_time 1000 and passed 250
		// give 25; after 1000 ms the value stays at 100.
		if (sx != tx) {
			
			if (passed_time > anim_time) {
				temp_float = 1;
			} else {
				// 設定時間に対する経過時間の割合を求める
				temp_float = (float)passed_time/anim_time;
			}
			
			// どんどん0から1に近付ける。これにより座標変更のアニメが発生
			sx = (int)((tx*temp_float) + ((float)sx*(1.0-temp_float)));
			
		}
		
		return sx;
		
	}
	
	/**
	 * Same interpolation as calcAnimX, on the vertical axis.
	 */
	public static int calcAnimY(int sy , int ty , long passed_time , long anim_time) {
		
		if (sy != ty) {
			
			if (passed_time > anim_time) {
				temp_float = 1;
			} else {
				// 設定時間に対する経過時間の割合を求める
				temp_float = (float)passed_time/anim_time;
			}
			
			// どんどん0から1に近付ける。これにより座標変更のアニメが発生
			sy = (int)((ty*temp_float) + ((float)sy*(1.0-temp_float)));
			
		}
		
		return sy;
		
	}
	
	/**
	 * Maps the elapsed fraction to 0..255 with truncation: passed 500 of 1000 gives 127, and
	 * anything past anim_time gives 255.
	 */
	public static int calcAnimAlpha(long passed_time , long anim_time) {
		
		if (passed_time > anim_time) {
			temp_float = 1;
		} else {
			// 設定時間に対する経過時間の割合を求める
			temp_float = (float)passed_time/anim_time;
		}
		
		return (int)(temp_float*255);
		
	}
	
	/**
	 * The factor shrinks from 1 to 0.5 over the first half and grows from 0.5 back to 1 over the
	 * second half, then holds at 1. Example with anim_time 400: passed 100 gives 0.75, 200 gives
	 * 0.5 and 300 gives 0.75, so size 40 draws at 30 at 100 ms. anim_time/2 uses long integer
	 * division.
	 */
	public static int calcPushedAnimTextSize(int size , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			temp_float = 1 - (float)passed_time/anim_time;
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			temp_float =  (float)passed_time/anim_time;
		} else {
			temp_float = 1;
		}
		
		return (int)(size*temp_float);
		
	}
	
	/**
	 * Applies the same shrink-and-regrow factor to a float scale, without truncation.
	 */
	public static float calcPushedAnimPixScale(float scale , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			temp_float = 1 - (float)passed_time/anim_time;
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			temp_float =  (float)passed_time/anim_time;
		} else {
			temp_float = 1;
		}
		
		return scale*temp_float;
		
	}
	
	/**
	 * Shifts x right by half the width lost at the current factor, so the shrunken image stays
	 * centred in its full-size box: width 200 at factor 0.5 gives sx + 50.
	 */
	public static int calcPushedAnimPixX(int sx , int pix_size_x , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			
			temp_float =  (float)passed_time/anim_time;
		
		} else {
			temp_float = 1;
		}
		
		return (int)(sx + (pix_size_x-(temp_float*pix_size_x))/2);
		
	}
	
	/**
	 * Vertical counterpart of calcPushedAnimPixX, using the pixmap height.
	 */
	public static int calcPushedAnimPixY(int sy , int pix_size_y , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			
			temp_float =  (float)passed_time/anim_time;
		
		} else {
			temp_float = 1;
		}
		
		return (int)(sy + (pix_size_y-(temp_float*pix_size_y))/2);
		
	}
	
	/**
	 * Uses the same centring for text, with the width estimate supplied by the caller.
	 */
	public static int calcPushedAnimTextX(int sx , int text_size , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			
			temp_float =  (float)passed_time/anim_time;
		
		} else {
			temp_float = 1;
		}
		
		return (int)(sx + (text_size-(temp_float*text_size))/2);
		
	}
	
	/**
	 * Unlike the other pushed offsets, this subtracts half the lost height, so the text moves up
	 * as it shrinks: size 40 at factor 0.5 gives sy − 10.
	 */
	public static int calcPushedAnimTextY(int sy , int text_size , long passed_time , long anim_time) {
		
		// 最初の半分
		if (passed_time < anim_time/2) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 後の半分
		} else if (passed_time >= anim_time/2 && (passed_time <= anim_time)) {
			
			temp_float =  (float)passed_time/anim_time;
		
		} else {
			temp_float = 1;
		}
		
		return (int)(sy - (text_size-(temp_float*text_size))/2);
		
	}
	
	/**
	 * The alpha is |sin(2π·f)|·255 with f unclamped, which gives two pulses per period: 0 at the
	 * start, 255 at a quarter, 0 at half, 255 at three quarters and 0 at the full period. Example:
	 * anim_time 1000 and passed 250 give 255.
	 */
	public static int calcContinueFadeInOutAnimAlpha(long passed_time , long anim_time) {
		
		temp_float = (float)passed_time/anim_time;
		
		temp_float = (float)Math.sin(2*(float)Math.PI*temp_float);
		
		if (temp_float < 0) {
			temp_float = temp_float*-1;
		}
		
		return (int)(255*temp_float);
		
	}
	
	/**
	 * Uses a three-stage factor: over the first third it is 1 − f (1 to 2/3), over the middle
	 * third 2f (2/3 to 4/3), and over the last third 2.25f (1.5 to 2.25), then it holds at 2.25.
	 * Example with anim_time 900: passed 150 gives 0.833, 450 gives 1.0 and 750 gives 1.875. The
	 * centring offset applies only while the factor is below 1; once enlarged, the image is
	 * anchored at sx.
	 */
	public static int calcPushedVanishAnimPixX(int sx , int pix_size_x , long passed_time , long anim_time) {
		
		// 最初(1/3)
		if (passed_time < anim_time/3) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 途中(1/3-2/3)
		} else if (passed_time >= anim_time/3 && (passed_time <= (anim_time*2/3))) {
			
			temp_float =  (float)(6*passed_time)/(3*anim_time);
		
		// 後半(2/3-1)
		} else if (passed_time >= anim_time*2/3 && (passed_time <= anim_time)) {
			
			temp_float =  1.5f*((float)(3*passed_time)/(2*anim_time));
		
		} else {
			temp_float = 2.25f;
		}
		
		if (temp_float < 1) {
			
			return (int)(sx + (pix_size_x-(temp_float*pix_size_x))/2);
			
		} else {
			
			return sx;
			
		}
		
	}
	
	/**
	 * Vertical counterpart, with the same factor and the same anchoring at sy once the factor
	 * reaches 1.
	 */
	public static int calcPushedVanishAnimPixY(int sy , int pix_size_y , long passed_time , long anim_time) {
		
		// 最初(1/3)
		if (passed_time < anim_time/3) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 途中(1/3-2/3)
		} else if (passed_time >= anim_time/3 && (passed_time <= (anim_time*2/3))) {
			
			temp_float =  (float)(6*passed_time)/(3*anim_time);
		
		// 後半(2/3-1)
		} else if (passed_time >= anim_time*2/3 && (passed_time <= anim_time)) {
			
			temp_float =  1.5f*((float)(3*passed_time)/(2*anim_time));
		
		} else {
			temp_float = 2.25f;
		}
		
		if (temp_float < 1) {
			
			return (int)(sy + (pix_size_y-(temp_float*pix_size_y))/2);
			
		} else {
			
			return sy;
			
		}
		
	}
	
	/**
	 * Returns the same three-stage factor times scale, reaching 2.25 × scale at anim_time and
	 * holding it afterwards.
	 */
	public static float calcPushedVanishAnimPixScale(float scale , long passed_time , long anim_time) {
		
		// 最初(1/3)
		if (passed_time < anim_time/3) {
			
			temp_float = 1 - (float)passed_time/anim_time;
		
		// 途中(1/3-2/3)
		} else if (passed_time >= anim_time/3 && (passed_time <= (anim_time*2/3))) {
			
			temp_float =  (float)(6*passed_time)/(3*anim_time);
		
		// 後半(2/3-1)
		} else if (passed_time >= anim_time*2/3 && (passed_time <= anim_time)) {
			
			temp_float =  1.5f*((float)(3*passed_time)/(2*anim_time));
		
		} else {
			temp_float = 2.25f;
		}
		
		return temp_float*scale;
		
	}
	
	/**
	 * Fades linearly over 1.5 × anim_time rather than anim_time. Example: anim_time 400 and passed
	 * 300 give 1 − 300/600 = 0.5, so the alpha is 127; from 600 ms on it is 0.
	 */
	public static int calcPushedVanishAnimAlpha(long passed_time , long anim_time) {
		
		if (passed_time >= anim_time*1.5) {
			temp_float = 0;
		} else {
			temp_float = 1 - (float)passed_time/((float)(anim_time*1.5));
		}
		
		return (int)(temp_float*255);
		
	}
	
	/**
	 * The factor 2f grows from 0 to 2 and then holds at 2. The offset is half the difference
	 * between the full and current widths, positive while smaller and negative once larger, so the
	 * image stays centred: width 100 at factor 2 gives sx − 50.
	 */
	public static int calcVanishAnimPixX(int sx , int pix_size_x , long passed_time , long anim_time) {
		
		// 最初
		if (passed_time <= anim_time) {
			
			temp_float =  2*(float)passed_time/anim_time;
		
		} else {
			
			temp_float = 2;
			
		}
		
		return (int)(sx + (pix_size_x-(temp_float*pix_size_x))/2);
		
	}
	
	/**
	 * Vertical counterpart of calcVanishAnimPixX, using the pixmap height.
	 */
	public static int calcVanishAnimPixY(int sy , int pix_size_y , long passed_time , long anim_time) {
		
		// 最初
		if (passed_time <= anim_time) {
			
			temp_float =  2*(float)passed_time/anim_time;
		
		} else {
			
			temp_float = 2; 
			
		}
		
		return (int)(sy + (pix_size_y-(temp_float*pix_size_y))/2);
		
	}

	/**
	 * The scale grows linearly from 0 to 2 × scale over anim_time, then holds.
	 */
	public static float calcVanishAnimPixScale(float scale, long passed_time, long anim_time) {

		// 最初
		if (passed_time <= anim_time) {

			temp_float = 2*(float)passed_time/anim_time;

		} else {

			temp_float = 2;

		}

		return temp_float * scale;

	}
	
	/**
	 * Computes |sin(π·f)|·255 with f unclamped: it peaks at anim_time/2 and returns to 0 at
	 * anim_time, and past that the absolute value makes it rise again.
	 */
	public static int calcVanishAnimAlpha(long passed_time , long anim_time) {
		
		temp_float = (float)passed_time/anim_time;
		
		temp_float = (float)Math.sin((float)Math.PI*temp_float);
		
		if (temp_float < 0) temp_float = temp_float*-1;
		
		return (int)(255*temp_float);
		
	}

	/**
	 * The frame index is (int)((cols·rows − 1)·f) with f clamped to 1, so the last cell is reached
	 * only at anim_time; the method returns the column offset (index % cols)·120. Example: a
	 * 480×360 sheet (4×3 cells) with anim_time 1100 and passed 550 gives index (int)(11·0.5) = 5
	 * and x 120. A sheet narrower than 120 gives 0 columns, and the modulo throws
	 * ArithmeticException.
	 */
	public static int calcEffectFrameX(long passed_time, long anim_time, int x_frame_num, int  y_frame_num) {

		// 表示する最終フレーム番号
		temp = x_frame_num * y_frame_num - 1;

		if (passed_time <= anim_time) {

			temp_float = (float) passed_time / anim_time;
		
		} else {
			
			temp_float = 1;
			
		}

		temp = (int)(temp * temp_float);

		return (temp % x_frame_num) * 120;

	}

	/**
	 * Returns the row offset (index / cols)·120; in the same example, index 5 gives y 120.
	 */
	public static int calcEffectFrameY(long passed_time, long anim_time, int x_frame_num, int  y_frame_num) {

		// 表示する最終フレーム番号
		temp = x_frame_num * y_frame_num - 1;

		if (passed_time <= anim_time) {

			temp_float = (float) passed_time / anim_time;

		} else {

			temp_float = 1;

		}

		temp = (int)(temp * temp_float);

		return (temp / x_frame_num) * 120;

	}
	
}
