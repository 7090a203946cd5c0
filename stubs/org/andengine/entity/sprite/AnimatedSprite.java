// Stand-in for AndEngine's AnimatedSprite (AndEngine is not served here): steps through the tiles of its region as engine time passes.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final TiledTextureRegion mTiledTextureRegion;
	private long mFrameDuration;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;
	private int mCurrentTileIndex;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		mFrameDuration = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * Unlike AndEngine's AnimatedSprite, this override does not call super.onManagedUpdate. It
	 * only advances the tile index: with 100 ms frames, index 2 after 0.25 s.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationSeconds += pSecondsElapsed;
			int tileCount = mTiledTextureRegion.getTileCount();
			int frame = (int) (mAnimationSeconds * 1000 / mFrameDuration);
			if (!mLoop && frame >= tileCount) {
				frame = tileCount - 1;
				mAnimationRunning = false;
			}
			mCurrentTileIndex = frame % tileCount;
		}
	}
}
