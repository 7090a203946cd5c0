// Stand-in for AndEngine's FontManager (AndEngine is not served here): an empty holder.
package org.andengine.opengl.font;

public class FontManager {
}
