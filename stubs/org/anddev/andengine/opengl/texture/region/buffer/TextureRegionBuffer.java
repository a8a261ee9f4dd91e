/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.opengl.texture.region.buffer;

/** No buffer reaches a GPU here; it is managed until unloaded. */
public class TextureRegionBuffer {
	private boolean mManaged = true;

	public void update() {
	}

	public boolean isManaged() {
		return this.mManaged;
	}

	public void unloadFromActiveBufferObjectManager() {
		this.mManaged = false;
	}
}
