/*
 * Plain serializable record of one animation's start and target coordinates, frame, alpha, image
 * code, text, colour, size, timing and scale.
 */
package jp.gr.java_conf.bagel.FlatChain;

import java.io.Serializable;

// 動きなどのデータ構造
public class Animation implements Serializable {
  int sx, sy, tx, ty, frame, alpha, pix, type, color, size;
  String text;
  long time, generted_time;
  float scale;
}
