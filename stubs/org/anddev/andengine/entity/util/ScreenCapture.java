/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.anddev.andengine.entity.Entity;

/**
 * Writes the capture on its scene's next update. Nothing is rendered here, so the image is
 * blank.
 */
public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	private int mCaptureWidth, mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath,
			final IScreenCaptureCallback pScreenCaptureCallback) {
		this.mCaptureWidth = pCaptureWidth;
		this.mCaptureHeight = pCaptureHeight;
		this.mFilePath = pFilePath;
		this.mScreenCaptureCallback = pScreenCaptureCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mScreenCaptureCallback == null) {
			return;
		}
		final IScreenCaptureCallback callback = this.mScreenCaptureCallback;
		this.mScreenCaptureCallback = null;
		try (OutputStream out = new FileOutputStream(this.mFilePath)) {
			final Bitmap bitmap = Bitmap.createBitmap(this.mCaptureWidth, this.mCaptureHeight,
					Bitmap.Config.ARGB_8888);
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("Could not write " + this.mFilePath);
			}
		} catch (final Exception e) {
			callback.onScreenCaptureFailed(this.mFilePath, e);
			return;
		}
		callback.onScreenCaptured(this.mFilePath);
	}
}
