/*
 * Two-step scene setup: load resources first, then create sprites.
 */
package com.briravel.slide.intheline;

public interface  SceneManagerImportant {

	public void createSprite();

	public void loadResources();
	
}
