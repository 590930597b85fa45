/*
 * Game subclass whose start screen is a new MainScreen bound to this game.
 */
package jp.gr.java_conf.bagel.DragonStone;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import jp.gr.java_conf.bagel.DragonStone.fw.Screen;

public class DragonStoneGame extends Game {
	@Override
	public Screen getStartScreen() {
		return new MainScreen(this);
	}
}
