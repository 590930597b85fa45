/*
 * Game entry point whose first screen is a new MainScreen bound to this game.
 */
package jp.gr.java_conf.bagel.FlatChain;

import jp.gr.java_conf.bagel.FlatChain.fw.Game;
import jp.gr.java_conf.bagel.FlatChain.fw.Screen;

public class FlatChainGame extends Game {

  @Override
    public Screen getStartScreen() {
    return new MainScreen(this);
  }
}
