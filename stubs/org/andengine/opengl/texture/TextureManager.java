// Stand-in for AndEngine's TextureManager (AndEngine is not served here): an empty holder.
package org.andengine.opengl.texture;

public class TextureManager {
}
