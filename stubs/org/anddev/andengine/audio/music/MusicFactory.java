/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	/** Opens the asset, so that a missing one throws IOException as on a device. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager,
			final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
