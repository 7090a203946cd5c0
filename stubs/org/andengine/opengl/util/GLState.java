// Stand-in for AndEngine's GLState (AndEngine is not served here): no GL here, an empty holder.
package org.andengine.opengl.util;

public class GLState {
}
