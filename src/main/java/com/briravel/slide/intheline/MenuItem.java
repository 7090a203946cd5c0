/*
 * Menu entry whose sprite is attached to a scene and registered as a touch area together, and
 * removed from both together.
 */
package com.briravel.slide.intheline;

import org.andengine.entity.scene.Scene;

public class MenuItem extends AssetSL {



	public MenuItem() {
		
		this.setBitmap(null);

		this.setSprite(null);

		this.setTexture(null);
	}

	
	public void unloadItem(Scene s){
		s.detachChild(this.getSprite());
		s.unregisterTouchArea(this.getSprite());
	}
	public void loadItem(Scene s){
	s.attachChild(this.getSprite());
	s.registerTouchArea(this.getSprite());
	}
}
