// Stand-in for AndEngine's VertexBufferObjectManager (AndEngine is not served here): an empty holder.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
