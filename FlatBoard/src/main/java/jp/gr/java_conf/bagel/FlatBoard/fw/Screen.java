/*
 * Game's current screen: onResume calls resume, and onPause calls pause, then dispose once the
 * activity is finishing.
 */
package jp.gr.java_conf.bagel.FlatBoard.fw;

public abstract class Screen {
    protected final Game game;
    
    public Screen(Game game) {
        this.game = game;
    }
    
    /**
     * Called each frame on the render thread under the frame-buffer lock; deltaTime is the seconds
     * since the previous frame.
     */
    public abstract void present(float deltaTime);   

    public abstract void resume();

    public abstract void pause();

    public abstract void dispose();
}
