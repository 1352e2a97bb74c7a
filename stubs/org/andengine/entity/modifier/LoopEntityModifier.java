/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Plays its modifier pLoopCount times, or forever when pLoopCount is -1. */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.isDone()) {
			remaining -= this.mModifier.onUpdate(remaining, pItem);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopsDone++;
			if (!this.isDone()) {
				this.mModifier.reset();
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	protected boolean isDone() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoopsDone >= this.mLoopCount;
	}

	@Override
	protected void onReset() {
		this.mLoopsDone = 0;
		this.mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(this.mModifier.deepCopy(), this.mLoopCount);
	}
}
