// Stand-in for AndEngine's Background (AndEngine is not served here): nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	private Color mColor;

	protected Background() {
	}

	public Background(Color pColor) {
		mColor = pColor;
	}
}
