// Replacement for the AndEngine pixel-perfect collisions extension's PixelPerfectSprite (not served here):
// a sprite that collides where its solid pixels meet another's.
package com.makersf.andengine.extension.collisions.entity.sprite;

import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PixelPerfectSprite extends Sprite {

	final PixelPerfectTextureRegion mPixelPerfectTextureRegion;

	public PixelPerfectSprite(float pX, float pY, PixelPerfectTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mPixelPerfectTextureRegion = pTextureRegion;
	}

	public PixelPerfectSprite(float pX, float pY, float pWidth, float pHeight, PixelPerfectTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		mPixelPerfectTextureRegion = pTextureRegion;
	}

	public boolean collidesWith(PixelPerfectSprite pOther) {
		return collide(this, mPixelPerfectTextureRegion, pOther, pOther.mPixelPerfectTextureRegion);
	}

	// True when some point where the two sprites' bounds overlap is solid in both masks.
	static boolean collide(Sprite pA, PixelPerfectTextureRegion pMaskA, Sprite pB, PixelPerfectTextureRegion pMaskB) {
		int left = (int) Math.ceil(Math.max(pA.getX(), pB.getX()));
		int top = (int) Math.ceil(Math.max(pA.getY(), pB.getY()));
		float right = Math.min(pA.getX() + pA.getWidth(), pB.getX() + pB.getWidth());
		float bottom = Math.min(pA.getY() + pA.getHeight(), pB.getY() + pB.getHeight());
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				if (isSolidAt(pA, pMaskA, x, y) && isSolidAt(pB, pMaskB, x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isSolidAt(Sprite pSprite, PixelPerfectTextureRegion pMask, int pX, int pY) {
		return pMask.isSolid((int) ((pX - pSprite.getX()) * pMask.getWidth() / pSprite.getWidth()),
				(int) ((pY - pSprite.getY()) * pMask.getHeight() / pSprite.getHeight()));
	}
}
