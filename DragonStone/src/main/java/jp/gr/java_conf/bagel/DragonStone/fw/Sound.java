package jp.gr.java_conf.bagel.DragonStone.fw;

/**
 * A sound handle. The game only declares one (Assets.click) and never loads or plays it.
 */
public class Sound {
}
