/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mLooping, mPlaying;

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	/**
	 * Only sets a flag; AndEngine's Music plays through a MediaPlayer.
	 */
	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
