// Replacement for the AndEngine pixel-perfect collisions extension's PixelPerfectTiledTextureRegion (not served here):
// a tiled region whose tiles each have their own mask.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {

	private final PixelPerfectTextureRegion[] mTiles;

	public PixelPerfectTiledTextureRegion(BitmapTextureAtlas pTexture, PixelPerfectTextureRegion[] pTiles) {
		super(pTexture, pTiles[0].getWidth(), pTiles[0].getHeight(), pTiles.length);
		mTiles = pTiles;
	}

	public PixelPerfectTextureRegion getTile(int pTileIndex) {
		return mTiles[pTileIndex];
	}
}
