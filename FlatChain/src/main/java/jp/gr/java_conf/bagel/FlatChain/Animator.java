/*
 * Builds and draws the game's on-screen animations, which are text and images whose position,
 * scale and alpha change with time. The add methods fill a new Animation and either put it in the
 * first null slot of MainScreen.anim_list or return it to the caller. The draw methods work out
 * the time since the entry's generted_time on each frame. They pass that time and the entry's
 * duration to the calc functions, which turn it into coordinates, scale factors and alpha from 0
 * to 255. All working values live in static scratch fields that every call shares, so each call
 * overwrites what the previous call left there.
 */
package jp.gr.java_conf.bagel.FlatChain;

import android.graphics.Color;

import java.util.Random;

import jp.gr.java_conf.bagel.FlatChain.fw.Game;
import jp.gr.java_conf.bagel.FlatChain.fw.Graphics;

public class Animator {
	//ローカル
	static Random random = new Random();
	/**
	 * Scratch fields for each draw call: now_time is the current wall clock time in milliseconds,
	 * and passed_time is that minus the animation's generted_time.
	 */
	public static long now_time, past_time = 0, passed_time;	//経過時間計算用
	/**
	 * Shared integer scratch: the add methods keep the chosen list index here, and the message
	 * drawers keep the line count and loop counter here.
	 */
	public static int temp,temp2;
	/**
	 * Shared progress factor written by every calc function before it scales its result.
	 */
	public static float temp_float;
	/**
	 * Holds the Animation built by the most recent add method that returns one; the next such call
	 * replaces it.
	 */
	public static Animation animation;

	//**********************************************
	//アニメーションの描画
	//**********************************************
	public static void
	drawMassage(Graphics g,Animation anim){
		//この場合のみ、アニメーション自体の座標(sx,sy)は座標の開始位置になる
		temp=anim.text.length()/15;
		for (temp2=0;temp2<=temp;temp2++){
			// The last line takes only the leftover length % 15 characters, so the substring never
			// runs past the end of the text.
			if (temp2==temp){
				//描画
				g.drawClearText(anim.text.substring(temp2*15, temp2*15+(anim.text.length() % 15)), anim.sx, anim.sy+(anim.size+anim.size/2)*temp2, anim.color,anim.size, anim.alpha);
			}else{
				//描画
				g.drawClearText(anim.text.substring(temp2*15, (temp2+1)*15), anim.sx, anim.sy+(anim.size+anim.size/2)*temp2, anim.color,anim.size, anim.alpha);
			}
		}
	}
	public static void
	drawMassageFadeInAnim(Graphics g,Animation anim){
		// Works like drawMassage, but every line moves from (sx,sy) toward (tx,ty) and fades in
		// together. The line offset is added after the position is interpolated, so the whole
		// block moves as one.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
		// The line count and loop counter are kept in the shared temp and temp2 fields.
		temp=anim.text.length()/15;
		for (temp2=0;temp2<=temp;temp2++){
			// Only the last line uses the remainder length; every earlier line is a full 15
			// characters.
			if (temp2==temp){
				//描画
				g.drawClearText(anim.text.substring(temp2*15, temp2*15+(anim.text.length() % 15)),
						calcAnimX(anim.sx,anim.tx,passed_time,anim.time),
						calcAnimY(anim.sy,anim.ty,passed_time,anim.time)+(anim.size+anim.size/2)*temp2,
						anim.color, anim.size, calcAnimAlpha(passed_time,anim.time));
			}else{
				//描画
				g.drawClearText(anim.text.substring(temp2*15, (temp2+1)*15),
						calcAnimX(anim.sx,anim.tx,passed_time,anim.time),
						calcAnimY(anim.sy,anim.ty,passed_time,anim.time)+(anim.size+anim.size/2)*temp2,
						anim.color,anim.size, calcAnimAlpha(passed_time,anim.time));
			}
		}
	}
	public static void
	drawText(Graphics g,Animation anim){
		// Static text: it is drawn at its stored position and alpha with no time dependence.
		g.drawClearText(anim.text, anim.sx, anim.sy,anim.color, anim.size, anim.alpha);
	}
	public static void
	drawPix(Graphics g,Animation anim){
		// Static image: Assets.returnPhoto resolves the pix id to a bitmap, which is drawn at the
		// stored scale and alpha.
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix), anim.sx, anim.sy, anim.scale, anim.alpha);
	}
	public static void
	drawTextAnim(Graphics g,Animation anim){
		// Moves the text linearly from (sx,sy) to (tx,ty) over anim.time milliseconds and keeps it
		// at the target afterward. Its alpha stays fixed at anim.alpha.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
			g.drawClearText(anim.text, calcAnimX(anim.sx,anim.tx,passed_time,anim.time), calcAnimY(anim.sy,anim.ty,passed_time,anim.time),
					anim.color, anim.size, anim.alpha);
	}
	public static void
	drawPixAnim(Graphics g,Animation anim){
		// Image counterpart of drawTextAnim: the position is interpolated, while scale and alpha
		// come unchanged from the entry.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
			g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix), calcAnimX(anim.sx,anim.tx,passed_time,anim.time), calcAnimY(anim.sy,anim.ty,passed_time,anim.time),
					anim.scale, anim.alpha);

	}
	public static void
	drawTextFadeInAnim(Graphics g,Animation anim){
		// Text slides as in drawTextAnim, but its alpha rises from 0 to 255 over anim.time and
		// ignores anim.alpha. For example, halfway through the drawn alpha is 127.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
			g.drawClearText(anim.text, calcAnimX(anim.sx,anim.tx,passed_time,anim.time),
					calcAnimY(anim.sy,anim.ty,passed_time,anim.time),
				anim.color, anim.size, calcAnimAlpha(passed_time,anim.time));
	}
	public static void
	drawPixFadeInAnim(Graphics g,Animation anim){
		// Image version of the fade-in: the position is interpolated, and the alpha comes from
		// calcAnimAlpha instead of anim.alpha.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
			g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix), calcAnimX(anim.sx,anim.tx,passed_time,anim.time),
					calcAnimY(anim.sy,anim.ty,passed_time,anim.time), anim.scale,
					calcAnimAlpha(passed_time,anim.time));
	}
	public static boolean
	drawTextFadeOutAnim(Graphics g,Animation anim){
		// Fade-out is the mirror of fade-in: the drawn alpha is 255 minus the fade-in alpha, so it
		// starts at 255 and reaches 0 once anim.time has passed.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
			g.drawClearText(anim.text, calcAnimX(anim.sx,anim.tx,passed_time,anim.time),
					calcAnimY(anim.sy,anim.ty,passed_time,anim.time),
					anim.color, anim.size, 255-calcAnimAlpha(passed_time,anim.time));
			//アニメーション時間内ならtrueを返す
			return passed_time > anim.time?false:true;
	}
	public static void
	drawPixFadeOutAnim(Graphics g,Animation anim){
	}
	public static void
	drawTextFadeInOutAnim(Graphics g,Animation anim){
	}
	public static void
	drawPixFadeInOutAnim(Graphics g,Animation anim){
	}
	public static void
	drawTextPushedAnim(Graphics g,Animation anim){
		// Text shrinks to half size and grows back over anim.time. Its width is taken as text
		// length times size, and x and y are shifted by half the size change so the text stays
		// roughly in place.
		now_time = System.currentTimeMillis();
		passed_time = now_time - anim.generted_time;
		g.drawClearText(anim.text, calcPushedAnimTextX(anim.sx,anim.text.length()*anim.size,passed_time,anim.time), calcPushedAnimTextY(anim.sy,anim.size,passed_time,anim.time),
				anim.color, calcPushedAnimTextSize(anim.size,passed_time,anim.time), anim.alpha);
	}
	public static void
	drawPixPushedAnim(Graphics g,Animation anim){
		// The image shrinks toward half scale and grows back. The x and y offsets use the bitmap's
		// unscaled width and height, while the scale factor multiplies anim.scale.
		now_time = System.currentTimeMillis();
		passed_time = now_time - anim.generted_time;
		//draw
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix),
		calcPushedAnimPixX(anim.sx, (Assets.returnPhoto(anim.pix).getWidth()), passed_time, anim.time),
		calcPushedAnimPixY(anim.sy, (Assets.returnPhoto(anim.pix).getHeight()), passed_time, anim.time),
		calcPushedAnimPixScale(anim.scale,passed_time,anim.time),
		anim.alpha);
	}
	public static void
	drawPixContinueFadeInOutAnim(Graphics g,Animation anim){
		// Loops a pulsing fade forever. Once the elapsed time passes anim.time, generted_time is
		// reset so the next frame starts a new cycle.
		now_time = System.currentTimeMillis();
		passed_time = now_time -anim.generted_time;
		// The frame that resets the clock still uses the old elapsed value, which is just over
		// anim.time. Since |sin| is near 0 there, that frame draws almost invisible.
		if(passed_time > anim.time){
			anim.generted_time = System.currentTimeMillis();		//ここで時間の更新をする
		}
		// Drawn at a fixed scale of 1, whatever anim.scale holds.
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix), anim.sx, anim.sy, 1f, (calcContinueFadeInOutAnimAlpha(passed_time,anim.time)));
	}
	public static void
	drawPixPushedVanishAnim(Graphics g,Animation anim){
		// Same shrink-and-return motion as drawPixPushedAnim, with the scale based on 1. The alpha
		// fades linearly over 1.5 times anim.time, so the image is still partly visible when the
		// motion ends.
		now_time = System.currentTimeMillis();
		passed_time = now_time - anim.generted_time;
		//draw
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix),
		calcPushedAnimPixX(anim.sx, (Assets.returnPhoto(anim.pix).getWidth()), passed_time, anim.time),
		calcPushedAnimPixY(anim.sy, (Assets.returnPhoto(anim.pix).getHeight()), passed_time, anim.time),
		calcPushedAnimPixScale(1, passed_time, anim.time),
		calcPushedVanishAnimAlpha(passed_time, anim.time));
	}
	public static int
	drawDeleteSymbolAnim(Graphics g,Animation anim){
		// Draws the same way as drawPixPushedVanishAnim, but also reports whether the animation is
		// over.
		now_time = System.currentTimeMillis();
		passed_time = now_time - anim.generted_time;
		//draw
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix),
		calcPushedAnimPixX(anim.sx, (Assets.returnPhoto(anim.pix).getWidth()), passed_time, anim.time),
		calcPushedAnimPixY(anim.sy, (Assets.returnPhoto(anim.pix).getHeight()), passed_time, anim.time),
		calcPushedAnimPixScale(1,passed_time,anim.time),
		calcPushedVanishAnimAlpha(passed_time, anim.time));

		// Returns 1 once the elapsed time exceeds anim.time, and 0 before that. By then the alpha
		// has only fallen to about a third (255 to 85).
		return passed_time > anim.time?1:0;
	}
	public static int
	drawVanishAnim(Graphics g,Animation anim){
		// The image grows from nothing to twice its size over anim.time and stays at 2x afterward.
		// The x and y offsets keep it centred on its original box, and the alpha rises and falls
		// along a sine curve.
		now_time = System.currentTimeMillis();
		passed_time = now_time - anim.generted_time;
		//draw
		g.drawScaledClearPixmap(Assets.returnPhoto(anim.pix),
		calcVanishAnimPixX(anim.sx, (Assets.returnPhoto(anim.pix).getWidth()), passed_time, anim.time),
		calcVanishAnimPixY(anim.sy, (Assets.returnPhoto(anim.pix).getHeight()), passed_time, anim.time),
		calcVanishAnimPixScale(1,passed_time,anim.time),
		calcVanishAnimAlpha(passed_time, anim.time));

		// Returns 1 after anim.time has elapsed, and 0 while the animation is still running.
		return passed_time > anim.time?1:0;
	}



	//**********************************************
	//アニメーションを作成、追加
	//**********************************************
		public static void
		addMassage(String text,int x,int y,int color,int size,int alpha){
			// Each void add method creates its entry in the first null slot of
			// MainScreen.anim_list. Here it is a multi-line message tagged with type 100, which
			// has no duration or start time.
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
		public static void
		addMassageFadeInAnim(String text,int sx,int sy,int tx,int ty,int color,int size,int alpha,long time){
			// Message entry tagged with type 200. It records its start and target points, its
			// duration and its creation time, so the elapsed time can be measured later.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 200;
			MainScreen.anim_list[temp].text = text;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty= ty;
			MainScreen.anim_list[temp].color = color;
			MainScreen.anim_list[temp].size = size;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addText(String text,int x,int y,int color,int size,int alpha){
			// Static text entry tagged with type 0; no time fields are set.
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
		public static void
		addPix(int pix,int x,int y,float scale,int alpha){
			// Static image entry tagged with type 1; the pix id is resolved to a bitmap only when
			// the entry is drawn.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 1;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = x;
			MainScreen.anim_list[temp].sy = y;
			MainScreen.anim_list[temp].scale = scale;
			MainScreen.anim_list[temp].alpha = alpha;
		}
		public static void
		addTextAnim(String text,int sx,int sy,int tx,int ty,int color,int size,int alpha,long time){
			// Moving text entry tagged with type 2. The creation time is stored as the starting
			// point for interpolation.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 2;
			MainScreen.anim_list[temp].text = text;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty= ty;
			MainScreen.anim_list[temp].color = color;
			MainScreen.anim_list[temp].size = size;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addPixAnim(int pix,int sx,int sy,int tx,int ty,float scale,int alpha,long time){
			// Moving image entry tagged with type 3.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 3;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty = ty;
			MainScreen.anim_list[temp].scale= scale;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addTextFadeInAnim(String text,int sx,int sy,int tx,int ty,int color,int size,int alpha,long time){
			// Text fade-in entry tagged with type 4.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 4;
			MainScreen.anim_list[temp].text = text;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty= ty;
			MainScreen.anim_list[temp].color = color;
			MainScreen.anim_list[temp].size = size;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addPixFadeInAnim(int pix,int sx,int sy,int tx,int ty,float scale,int alpha,long time){
			// Image fade-in entry tagged with type 5.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 5;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty = ty;
			MainScreen.anim_list[temp].scale= scale;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addTextFadeInOutAnim(String text,int sx,int sy,int tx,int ty,int color,int size,int alpha,long time){
			// Stores an entry with type code 2 and the same fields as addTextAnim.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 2;
			MainScreen.anim_list[temp].text = text;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty= ty;
			MainScreen.anim_list[temp].color = color;
			MainScreen.anim_list[temp].size = size;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addPixFadeInOutAnim(int pix,int sx,int sy,int tx,int ty,float scale,int alpha,long time){
			// Stores an entry with type code 3 and the same fields as addPixAnim.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 3;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = sx;
			MainScreen.anim_list[temp].sy = sy;
			MainScreen.anim_list[temp].tx = tx;
			MainScreen.anim_list[temp].ty = ty;
			MainScreen.anim_list[temp].scale= scale;
			MainScreen.anim_list[temp].alpha = alpha;
			MainScreen.anim_list[temp].time = time;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static void
		addTextPushedAnim (String text,int x,int y,int color,int size,int alpha,long time) {
			// Pushed-text entry tagged with type 20. No target point is stored, because the pushed
			// animation scales in place around (x,y).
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
		public static void
		addPixPushedAnim (int pix,int x,int y,float scale,int alpha,long time) {
			// Pushed-image entry tagged with type 21.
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
		public static void
		addPixContinueFadeInOutAnim (int pix,int x,int y,float scale,int alpha,long time){
			// Looping pulse entry tagged with type 31. Its time value sets the length of one
			// cycle, and during each cycle the alpha peaks twice.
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
		public static void
		addPixPushedVanishAnim(int pix,int x,int y,float scale,int alpha,long time) {
			// Image entry tagged with type 41, holding the fields that drawPixPushedVanishAnim
			// reads.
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
		public static Animation
		addSymbol(Game game,int column,int row){
			// Returns a new symbol image without storing it in anim_list. The caller decides where
			// the returned Animation goes.
			animation = new Animation();
			animation.type = 1;
			//ランダムで絵を決定
			switch (random.nextInt(3)){
			case 0: animation.pix = 61; break;
			case 1: animation.pix = 66; break;
			case 2: animation.pix = 71; break;
			}
			//スキルの条件に合わせてシンボルを出現させる
			if (ConvenientFunction.isTargetSkillActive(game,9)) {
				switch (random.nextInt(5)){
				case 0:case 1:case 2: animation.pix = 61; break;
				case 3: animation.pix = 66; break;
				case 4: animation.pix = 71; break;
				}
			}
			if (ConvenientFunction.isTargetSkillActive(game,10)) {
				switch (random.nextInt(5)){
				case 0:case 1:case 2: animation.pix = 66; break;
				case 3: animation.pix = 61; break;
				case 4: animation.pix = 71; break;
				}
			}
			if (ConvenientFunction.isTargetSkillActive(game,11)) {
				switch (random.nextInt(5)){
				case 0:case 1:case 2: animation.pix = 71; break;
				case 3: animation.pix = 61; break;
				case 4: animation.pix = 66; break;
				}
			}
			// Skills 12, 13 and 14 each replace one specific id with one of the other two at 1/2
			// each. They run in that order, so skill 13 can turn a 66 back into the 61 that skill
			// 12 removed.
			if (ConvenientFunction.isTargetSkillActive(game,12)) {
				if (animation.pix == 61) {
					switch (random.nextInt(2)){
					case 0: animation.pix = 66; break;
					case 1: animation.pix = 71; break;
					}
				}
			}
			if (ConvenientFunction.isTargetSkillActive(game,13)) {
				if (animation.pix == 66) {
					switch (random.nextInt(2)){
					case 0: animation.pix = 61; break;
					case 1: animation.pix = 71; break;
					}
				}
			}
			if (ConvenientFunction.isTargetSkillActive(game,14)) {
				if (animation.pix == 71) {
					switch (random.nextInt(2)){
					case 0: animation.pix = 61; break;
					case 1: animation.pix = 66; break;
					}
				}
			}
			// Grid cell to pixel position: column 2, row 2 is centred on (540,938), and each
			// column step moves 196 pixels and each row step 194. Subtracting half the bitmap size
			// puts the image's centre on that point; column 3 centres at x=736.
			animation.sx = ((column-2)*196) + 540 - Assets.returnPhoto(animation.pix).getWidth() / 2;
			animation.sy = ((row-2)*194) + 938 - Assets.returnPhoto(animation.pix).getHeight() / 2;
			animation.scale = 1.0f;
			animation.alpha = 255;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addSameSymbol(int pix,int column,int row){
			// Same cell placement as addSymbol, but with a given image id and no random pick or
			// skill adjustment.
			animation = new Animation();
			animation.type = 1;
			animation.pix = pix;
			animation.sx = ((column-2)*196) + 540- Assets.returnPhoto(animation.pix).getWidth() / 2;
			animation.sy = ((row-2)*194) + 938 - Assets.returnPhoto(animation.pix).getHeight() / 2;
			animation.scale = 1.0f;
			animation.alpha = 255;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addDeleteAnim(int pix,int column,int row){
			// Returned, not stored. It is tagged with type 61 and gets a fixed 500 ms duration,
			// the input that drawDeleteSymbolAnim's finished check compares against.
			animation = new Animation();
			animation.type = 61;
			animation.pix = pix;
			animation.sx = ((column-2)*196) + 540- Assets.returnPhoto(animation.pix).getWidth() / 2;
			animation.sy = ((row-2)*194) + 938 - Assets.returnPhoto(animation.pix).getHeight() / 2;
			animation.scale = 1.0f;
			animation.alpha = 255;
			animation.time = 500;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static void
		addVanishAnim (int pix,int column,int row){
			// Puts a type 300 entry into anim_list at the cell's centred position, with a fixed
			// duration of 500 ms.
			temp = searchEmptyIndexOfAnimList();
			MainScreen.anim_list[temp] = new Animation();
			MainScreen.anim_list[temp].type = 300;
			MainScreen.anim_list[temp].pix = pix;
			MainScreen.anim_list[temp].sx = ((column-2)*196) + 540- Assets.returnPhoto(pix).getWidth() / 2;
			MainScreen.anim_list[temp].sy = ((row-2)*194) + 938 - Assets.returnPhoto(pix).getHeight() / 2;
			MainScreen.anim_list[temp].scale = 1.0f;
			MainScreen.anim_list[temp].alpha = 255;
			MainScreen.anim_list[temp].time = 500;
			MainScreen.anim_list[temp].generted_time = System.currentTimeMillis();
		}
		public static Animation
		addTime(Graphics g){
			// Builds a white size-72 text showing MainScreen.time.
			animation = new Animation();
			animation.type = 0;
			animation.text = Integer.toString(MainScreen.time);
			// The x position centres the number on the word "Time" measured at size 48, offset by
			// 162. For example, a label 100 wide and a number 60 wide give (100-60)/2+162 = 182.
			animation.sx = (ConvenientFunction.getTextWidth(g, "Time", 48) -
							ConvenientFunction.getTextWidth(g, Integer.toString(MainScreen.time), 72))/2+162;
			animation.sy = 340;
			animation.color = Color.WHITE;
			animation.size = 72;
			animation.alpha = 255;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addScore(Graphics g){
			// Builds a white size-72 text showing MainScreen.score. It is centred on the width of
			// "Score" at size 48 with an offset of 480 and placed at y 340.
			animation = new Animation();
			animation.type = 0;
			animation.text = Integer.toString(MainScreen.score);
			animation.sx = (ConvenientFunction.getTextWidth(g, "Score", 48) -
							ConvenientFunction.getTextWidth(g, Integer.toString(MainScreen.score), 72))/2+480;
			animation.sy = 340;
			animation.color = Color.WHITE;
			animation.size = 72;
			animation.alpha = 255;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addChain(Graphics g){
			// Builds the same kind of text for MainScreen.chain, centred on "Chain" with an offset
			// of 796.
			animation = new Animation();
			animation.type = 0;
			animation.text = Integer.toString(MainScreen.chain);
			animation.sx = (ConvenientFunction.getTextWidth(g, "Chain", 48) -
							ConvenientFunction.getTextWidth(g, Integer.toString(MainScreen.chain), 72))/2+796;
			animation.sy = 340;
			animation.color = Color.WHITE;
			animation.size = 72;
			animation.alpha = 255;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addPlusAnim(String text,int sx,int sy,int tx,int ty,int color,int size,int alpha,long time){
			// Returns, without storing it, a moving-text Animation tagged with type 10 that holds
			// both the start and target points.
			animation = new Animation();
			animation.type = 10;
			animation.text = text;
			animation.sx = sx;
			animation.sy = sy;
			animation.tx = tx;
			animation.ty= ty;
			animation.color = color;
			animation.size = size;
			animation.alpha = alpha;
			animation.time = time;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}
		public static Animation
		addUsingSkillAnim(int pix,int sx,int sy,int tx,int ty,float scale,int alpha,long time) {
			// Returns, without storing it, an image Animation tagged with type 5 that carries a
			// target point and a duration.
			animation = new Animation();
			animation.type = 5;
			animation.pix = pix;
			animation.sx = sx;
			animation.sy = sy;
			animation.tx = tx;
			animation.ty = ty;
			animation.scale= scale;
			animation.alpha = alpha;
			animation.time = time;
			animation.generted_time = System.currentTimeMillis();
			return animation;
		}

	//**********************************************
	//便利関数、計算用の関数群
	//**********************************************
	//	anim_listの中からnullを見つけたとき、その配列のインデックスを返す
	public static int searchEmptyIndexOfAnimList(){
		// Linear scan that returns the first null slot. It returns -1 when every slot is filled,
		// and it uses the shared temp as its counter.
		for (temp=0;temp<MainScreen.anim_list.length;temp++){
			if (MainScreen.anim_list[temp]==null) {
				return temp;
			}
		}
		return -1;
	}
	//	アニメーションでのm → nへの経過時間による位置の計算
	public static int calcAnimX(int m,int n,long p,long r){
		// When start equals target, it returns at once without touching temp_float.
		if (m!=n) {

			// Progress is p/r, clamped to 1 once the elapsed time passes the duration. For
			// example, m=100, n=300, p=250, r=1000 gives 0.25, so 300*0.25+100*0.75 = 150.
			if (p>r) temp_float = 1.0f;
			else temp_float = (float) p/r;
			m = (int) (n*temp_float + (float)m*(1.0-temp_float));
		}
		return m;
	}
	public static int calcAnimY(int m,int n,long p,long r){
		// Same linear interpolation as calcAnimX, applied to the y coordinate.
		if (m!=n){

			if (p>r) temp_float = 1.0f;
			else temp_float = (float) p/r;
			m = (int) (n*temp_float + (float)m*(1.0-temp_float));
		}
		return m;
	}
	//	アニメーション用の透明度の計算
	public static int calcAnimAlpha(long p,long r){
		// Alpha ramps linearly from 0 to 255 over r and stays at 255 afterward; p=500, r=1000
		// gives 127.
		if (p>r) temp_float = 1.0f;
		else temp_float = (float)p/(float)r;
		return (int)(255*temp_float);
	}
	//	p:アニメーション生成からの経過時間
	//	r:アニメーションの長さ
	//	s:元の大きさ
	public static int calcPushedAnimTextSize(int s,long p,long r) {
		// The factor falls from 1 toward 0.5 during the first half of r. At r/2, where r/2 is a
		// long integer division, it switches to p/r and rises from 0.5 back to 1. After r it stays
		// at 1. For example, with r=400: p=100 gives 0.75, p=200 gives 0.5 and p=300 gives 0.75.
		if (p<(r/2)) temp_float = 1f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1f;
		return (int)(s*temp_float);
	}
	public static float calcPushedAnimPixScale(float s,long p,long r) {
		// Same shrink-and-return factor as calcPushedAnimTextSize, kept as a float and multiplied
		// by the base scale s.
		if (p<(r/2)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1.0f;
		return (temp_float*s);
	}
	public static int calcPushedAnimPixX(int c,int w,long p,long r) {
		// Shifts x right by half the width lost to the shrink, so the scaled image keeps the same
		// centre. For example, w=100 and a factor of 0.75 give c+12.
		if (p<(r/2)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1.0f;
		return (int)(c + ((w-temp_float*w)/2f));
	}
	public static int calcPushedAnimPixY(int c,int h,long p,long r) {
		// Same centring shift as calcPushedAnimPixX, applied to y and height.
		if (p<(r/2)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1.0f;
		return (int)(c + ((h-temp_float*h)/2f));
	}
	public static int calcPushedAnimTextX(int c,int w,long p,long r) {
		// Text version of the centring shift; w is the estimated text width passed in by
		// drawTextPushedAnim.
		if (p<(r/2)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1.0f;
		return (int)(c + ((w-temp_float*w)/2f));
	}
	public static int calcPushedAnimTextY(int c,int h,long p,long r) {
		// Unlike the other axes, y moves the opposite way: it subtracts half the size change
		// instead of adding it.
		if (p<(r/2)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/2) && p<=r) temp_float = ((float)p/r);
		else temp_float = 1.0f;
		return (int)(c - ((h-temp_float*h)/2f));
	}
	public static int calcContinueFadeInOutAnimAlpha(long p,long r) {
		// Alpha is |sin(2π·p/r)|, so it is 0 at the start, 255 at r/4, 0 at r/2, 255 again at 3r/4
		// and 0 at r. That gives two pulses per cycle.
		temp_float = (float)p/(float)r;
		temp_float = (float)Math.sin((float)(2*Math.PI)*temp_float);
		// Without this sign flip, the negative half of the sine wave would give negative alpha.
		if (temp_float<0) temp_float *= -1;
		return (int)(255*temp_float);
	}
	public static int calcPushedVanishAnimPixX(int c,int w,long p,long r) {
		// Three stages, with r=900 as an example. Until 300 the factor is 1-p/r, from 1 down to
		// 0.67. From 300 to 600 it is 2p/r, rising to 1.33. From 600 to 900 it is 2.25p/r, from
		// 1.5 up to 2.25, and it stays at 2.25 afterward. Where the ranges touch at a boundary,
		// the first matching branch wins.
		if (p<(r/3)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/3) && p<=(2*r/3)) temp_float = ((float)(6*p)/(3*r));
		else if (p>=(2*r/3) && p<=r) temp_float = 1.5f * ((float)(3*p)/(2*r));
		else temp_float = 2.25f;
		// The centring offset applies only while the image is smaller than its original size. Once
		// the factor reaches 1 or more, the image is pinned at c.
		if (temp_float<1.0f) {
			return (int)(c + ((w-temp_float*w)/2f));
		} else {
			return c;
		}
	}
	public static int calcPushedVanishAnimPixY(int c,int h,long p,long r) {
		// Same three-stage factor as calcPushedVanishAnimPixX, applied to y.
		if (p<(r/3)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/3) && p<=(2*r/3)) temp_float = ((float)(6*p)/(3*r));
		else if (p>=(2*r/3) && p<=r) temp_float = 1.5f * ((float)(3*p)/(2*r));
		else temp_float = 2.25f;
		// As on the x axis, the vertical offset applies only while the factor is below 1.
		if (temp_float<1.0f) {
			return (int)(c + ((h-temp_float*h)/2f));
		} else {
			return c;
		}
	}
	public static float calcPushedVanishAnimPixScale(float s,long p,long r) {
		// Same three-stage factor, returned as a multiple of s with no clamping at 1.
		if (p<(r/3)) temp_float = 1.0f-((float)p/r);
		else if (p>=(r/3) && p<=(2*r/3)) temp_float = ((float)(6*p)/(3*r));
		else if (p>=(2*r/3) && p<=r) temp_float = 1.5f * ((float)(3*p)/(2*r));
		else temp_float = 2.25f;
		return (temp_float*s);
	}
	public static int calcPushedVanishAnimAlpha(long p,long r) {
		// Fades linearly over 1.5 times r instead of r. With r=500, p=250 gives 170 and p=500
		// gives 85; the alpha reaches 0 only at p=750.
		if (p>=r*1.5) temp_float = 0;
		else temp_float = 1f-((float)p/(float)(r*1.5));
		return (int)(255*temp_float);
	}
	public static int calcVanishAnimPixX(int c,int w,long p,long r){
		// The factor grows linearly from 0 to 2 over r and stays at 2. Once the image is larger
		// than w, the offset goes negative; at factor 2, w=100 gives c-50.
		if(p<=r)temp_float = p*2f/r;
		else temp_float = 2f;
		return (int)(c+((w-temp_float*w)/2f));
	}
	public static int calcVanishAnimPixY(int c,int h,long p,long r) {
		// Same growth factor as calcVanishAnimPixX, used to centre vertically.
		if(p<=r)temp_float = p*2f/r;
		else temp_float = 2f;
		return (int)(c+((h-temp_float*h)/2f));
	}
	public static float calcVanishAnimPixScale(float s,long p,long r) {
		// Scale runs from 0 up to 2 times s; for example, at p=r/2 the scale equals s.
		if(p<=r)temp_float = p*2f/r;
		else temp_float = 2f;
		return (temp_float*s);
	}
	public static int calcVanishAnimAlpha(long p,long r){
		// Alpha is |sin(π·p/r)|: it rises from 0 to 255 at r/2 and falls back to 0 at r. Past r,
		// the absolute value makes it rise again.
		temp_float = (float)p/r;
		temp_float = (float)Math.sin((float)Math.PI*temp_float);
		if (temp_float<0) temp_float *= -1;
		return (int)(255*temp_float);
	}


}
