/* Stand-in for the AndEngine GLES1 engine (no registry serves it): nothing is drawn or played. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
