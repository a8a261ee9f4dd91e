/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Both are empty here; AndEngine switches on the matching GL state.
 */
public class GLHelper {
	public static void enableTextures(final GL10 pGL) {
	}

	public static void enableTexCoordArray(final GL10 pGL) {
	}
}
