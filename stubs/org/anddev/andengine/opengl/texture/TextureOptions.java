/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Only the alpha flag here; AndEngine also keeps GL filter and wrap modes.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	public final boolean mPreMultipyAlpha;

	public TextureOptions(final boolean pPreMultiplyAlpha) {
		this.mPreMultipyAlpha = pPreMultiplyAlpha;
	}
}
