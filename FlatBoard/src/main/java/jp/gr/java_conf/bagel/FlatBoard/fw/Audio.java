/*
 * Loads sounds and music from the app's assets. Every Sound shares one SoundPool of at most 20
 * streams playing at once, while each Music gets its own player. Construction also points the
 * device's volume keys at the music stream for this activity.
 */
package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Sounds and music from the assets.
 */
public class Audio {
	final AssetManager assets;
	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

	Audio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
	}

	public Music newMusic(String fileName) {
		// The descriptor is closed by the try once Music has prepared from it; an unreadable file
		// becomes an unchecked exception naming the file.
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			return new Music(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	public Sound newSound(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			// load returns the sample's id at once and decodes in the background, so a play()
			// before decoding ends may stay silent.
			return new Sound(soundPool, soundPool.load(assetDescriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
