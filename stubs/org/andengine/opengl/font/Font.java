// Stand-in for AndEngine's Font (AndEngine is not served here): no glyphs are drawn.
package org.andengine.opengl.font;

public class Font {

	public void load() {
	}
}
