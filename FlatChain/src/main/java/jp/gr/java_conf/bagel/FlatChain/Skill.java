/*
 * Plain holder of one skill's kind, image code, value, chain, name, explanation and time.
 */
package jp.gr.java_conf.bagel.FlatChain;

// スキルクラス

public class Skill {

  int kind, pix, value, chain;
  String name, explanation;
  long time;
}
