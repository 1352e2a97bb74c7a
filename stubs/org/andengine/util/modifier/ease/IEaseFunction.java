/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The share of the way done after pSecondsElapsed of pDuration seconds. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
