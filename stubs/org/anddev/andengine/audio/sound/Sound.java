/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private int mPlayed;

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	/**
	 * Only counts; AndEngine's Sound plays through a SoundPool.
	 */
	public void play() {
		this.mPlayed++;
	}
}
