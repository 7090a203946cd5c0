/*
 * Abstract holder for one graphic asset: a texture atlas, the pixel-perfect texture region cut
 * from it and the sprite drawn with that region. Plain getters and setters do no checks, so
 * subclasses choose the load order and any field may stay null.
 */
package com.briravel.slide.intheline;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public abstract class AssetSL {

	private  BitmapTextureAtlas bitmap ;
	private PixelPerfectSprite sprite;
	private PixelPerfectTextureRegion texture ;
	
	public  BitmapTextureAtlas getBitmap() {
		return bitmap;
	}
	public void setBitmap( BitmapTextureAtlas bitmap) {
		this.bitmap = bitmap;
	}
	public PixelPerfectSprite getSprite() {
		return sprite;
	}
	public void setSprite(PixelPerfectSprite sprite) {
		this.sprite = sprite;
	}
	public PixelPerfectTextureRegion getTexture() {
		return texture;
	}
	public void setTexture(PixelPerfectTextureRegion texture) {
		this.texture = texture;
	}
		
	
	
}
