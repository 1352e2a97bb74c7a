/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Runs for a fixed time and sets the entity's value from the share of that time (eased) gone. */
public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		this.mSecondsElapsed = (pSecondsElapsed >= remaining) ? this.mDuration : this.mSecondsElapsed + used;
		final float percentage;
		if (this.mDuration <= 0) {
			percentage = 1;
		} else if (this.mEaseFunction == null) {
			percentage = this.mSecondsElapsed / this.mDuration;
		} else {
			percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		}
		this.onSetValue(pItem, percentage);
		return used;
	}

	@Override
	protected boolean isDone() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	protected void onReset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
