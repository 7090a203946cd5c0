// Replacement for the AndEngine pixel-perfect collisions extension's PixelPerfectAnimatedSprite (not served here):
// an animated sprite that collides with the mask of the tile it shows.
package com.makersf.andengine.extension.collisions.entity.sprite;

import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PixelPerfectAnimatedSprite extends AnimatedSprite {

	private final PixelPerfectTiledTextureRegion mPixelPerfectTiledTextureRegion;

	public PixelPerfectAnimatedSprite(float pX, float pY, PixelPerfectTiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mPixelPerfectTiledTextureRegion = pTiledTextureRegion;
	}

	public boolean collidesWith(PixelPerfectSprite pOther) {
		return PixelPerfectSprite.collide(this, mPixelPerfectTiledTextureRegion.getTile(getCurrentTileIndex()), pOther, pOther.mPixelPerfectTextureRegion);
	}
}
