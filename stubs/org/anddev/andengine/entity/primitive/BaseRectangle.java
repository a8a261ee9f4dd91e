/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.entity.primitive;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;

public class BaseRectangle extends Entity {
	protected float mBaseWidth, mBaseHeight, mWidth, mHeight;
	protected float mRotationCenterX, mRotationCenterY, mScaleCenterX, mScaleCenterY;
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public BaseRectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = pWidth * 0.5f;
		this.mRotationCenterY = pHeight * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Hit test by the rectangle's bounds, as nothing here is rotated or scaled. */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY
				&& pY < this.mY + this.mHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * In this stub, updateVertexBuffer and the draw hooks below do nothing, whereas AndEngine
	 * fills a vertex buffer and issues GL calls from them.
	 */
	protected void updateVertexBuffer() {
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	protected void onApplyVertices(final GL10 pGL) {
	}

	protected void doDraw(final GL10 pGL, final Camera pCamera) {
	}
}
