/*
 * Asset holder created with no bitmap, sprite or texture set.
 */
package com.briravel.slide.intheline;

public class Obstacle extends AssetSL {
	public Obstacle()
	{
		super.setBitmap(null);
		super.setSprite(null);
		super.setTexture(null);
	}
}
