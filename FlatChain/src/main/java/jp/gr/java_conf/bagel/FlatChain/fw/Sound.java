/*
 * One sample in Audio's shared pool, played once at normal rate with the same volume on both
 * sides.
 */
package jp.gr.java_conf.bagel.FlatChain.fw;

import android.media.SoundPool;

public class Sound {
	final SoundPool soundPool;
	final int soundId;

	Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
