/*
 * Returns a new MainScreen as the start screen, so every game mode runs on that one screen.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import jp.gr.java_conf.bagel.FlatBoard.fw.Game;
import jp.gr.java_conf.bagel.FlatBoard.fw.Screen;

public class FlatBoardGame extends Game {
	@Override
	public Screen getStartScreen() {
		return new MainScreen(this);
	}
}
