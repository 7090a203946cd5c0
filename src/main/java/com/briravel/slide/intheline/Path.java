/*
 * Asset holder created with no bitmap, sprite or texture set.
 */
package com.briravel.slide.intheline;

public class Path extends AssetSL {
	public Path()
	{
		super.setBitmap(null);
		super.setSprite(null);
		super.setTexture(null);
	}
}
