// Stand-in for AndEngine's IUpdateHandler (AndEngine is not served here).
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
