// Replacement for the AndEngine pixel-perfect collisions extension's PixelPerfectTextureRegion (not served here):
// a region with a mask of its solid pixels.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.BitSet;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class PixelPerfectTextureRegion extends TextureRegion {

	private final int mMaskWidth;
	private final int mMaskHeight;
	private final BitSet mSolid;

	// The region's mask is cut from the bitmap at (left, top); a pixel is solid when its alpha is above the threshold.
	public PixelPerfectTextureRegion(BitmapTextureAtlas pTexture, Bitmap pBitmap, int pLeft, int pTop, int pWidth, int pHeight, int pAlphaThreshold) {
		super(pTexture, pWidth, pHeight);
		mMaskWidth = pWidth;
		mMaskHeight = pHeight;
		int[] pixels = new int[pWidth * pHeight];
		pBitmap.getPixels(pixels, 0, pWidth, pLeft, pTop, pWidth, pHeight);
		mSolid = new BitSet(pixels.length);
		for (int i = 0; i < pixels.length; i++) {
			if (Color.alpha(pixels[i]) > pAlphaThreshold) {
				mSolid.set(i);
			}
		}
	}

	public boolean isSolid(int pX, int pY) {
		return pX >= 0 && pY >= 0 && pX < mMaskWidth && pY < mMaskHeight && mSolid.get(pY * mMaskWidth + pX);
	}
}
