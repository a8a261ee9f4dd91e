/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.opengl.texture.region;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public class BaseTextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final int mTexturePositionX, mTexturePositionY, mWidth, mHeight;
	private final TextureRegionBuffer mTextureRegionBuffer = new TextureRegionBuffer();

	public BaseTextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX,
			final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	public TextureRegionBuffer getTextureBuffer() {
		return this.mTextureRegionBuffer;
	}

	/**
	 * Does nothing in this stub, whereas AndEngine binds the atlas texture and applies the
	 * region's texture coordinates here.
	 */
	public void onApply(final GL10 pGL) {
	}
}
