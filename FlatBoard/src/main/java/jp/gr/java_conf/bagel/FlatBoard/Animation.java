/*
 * Serializable record of one animation's timing, position, size, colour, alpha, scale, frame and
 * text, without behaviour.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import java.io.Serializable;

public class Animation implements Serializable {
	int no;
	int type;
	long time, generted_time;
	int size;
	int alpha;
	float scale;
	int color;
	int tx, ty;
	int sx, sy;
	int width;
	int height;
	int frame;
	int pix;
	String text;
}
