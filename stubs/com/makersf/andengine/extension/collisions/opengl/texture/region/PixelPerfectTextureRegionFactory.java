// Replacement for the AndEngine pixel-perfect collisions extension's PixelPerfectTextureRegionFactory (not served here):
// decodes the image asset and builds its regions' masks.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class PixelPerfectTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * pTextureX and pTextureY are ignored and nothing is placed on the atlas, unlike the real
	 * factory, which loads the image into the atlas at that spot.
	 */
	public static PixelPerfectTextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY, int pAlphaThreshold) {
		Bitmap bitmap = decode(pAssetManager, pAssetPath);
		PixelPerfectTextureRegion region = new PixelPerfectTextureRegion(pBitmapTextureAtlas, bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), pAlphaThreshold);
		bitmap.recycle();
		return region;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows, int pAlphaThreshold) {
		Bitmap bitmap = decode(pAssetManager, pAssetPath);
		int tileWidth = bitmap.getWidth() / pTileColumns;
		int tileHeight = bitmap.getHeight() / pTileRows;
		PixelPerfectTextureRegion[] tiles = new PixelPerfectTextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new PixelPerfectTextureRegion(pBitmapTextureAtlas, bitmap, (i % pTileColumns) * tileWidth, (i / pTileColumns) * tileHeight, tileWidth, tileHeight, pAlphaThreshold);
		}
		bitmap.recycle();
		return new PixelPerfectTiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	private static Bitmap decode(AssetManager pAssetManager, String pAssetPath) {
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not an image");
			}
			return bitmap;
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading bitmap asset: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
