// Stand-in for AndEngine's IDrawHandler (AndEngine is not served here): called once a frame, nothing is drawn.
package org.andengine.engine.handler;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IDrawHandler {

	void onDraw(GLState pGLState, Camera pCamera);
}
