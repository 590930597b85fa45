/*
 * Plays one asset track on a MediaPlayer prepared in the constructor. pause and dispose check
 * isPlaying first, and after dispose the player is released.
 */
package jp.gr.java_conf.bagel.FlatChain.fw;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One piece of music on its own MediaPlayer. play() while playing does nothing.
 */
public class Music {
	final MediaPlayer mediaPlayer = new MediaPlayer();

	Music(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
				assetDescriptor.getLength());
		// prepare() is synchronous, so play() works right after construction.
		mediaPlayer.prepare();
	}

	public void play() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// Nothing here creates a new player, so this Music can't be used after dispose.
		mediaPlayer.release();
	}
}
