// Stand-in for AndEngine's ITimerCallback (AndEngine is not served here).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
