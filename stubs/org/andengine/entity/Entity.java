/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the scene graph: top-left position, size, scale about a scale centre (the middle unless
 * set), rotation, alpha, colour, visibility, tag and z-index, with children, update handlers and
 * entity modifiers that each update advances.
 */
public class Entity implements IEntity {
	public static final int TAG_INVALID = Integer.MIN_VALUE;

	protected float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX = Float.NaN, mScaleCenterY = Float.NaN;
	private float mRotation, mAlpha = 1, mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private int mTag = TAG_INVALID, mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	@Override
	public void setX(final float pX) { this.mX = pX; }
	public float getY() { return this.mY; }
	@Override
	public void setY(final float pY) { this.mY = pY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}
	public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}
	public void setScaleCenterX(final float pScaleCenterX) { this.mScaleCenterX = pScaleCenterX; }
	public void setScaleCenterY(final float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }
	public float getScaleCenterX() { return Float.isNaN(this.mScaleCenterX) ? this.mWidth / 2 : this.mScaleCenterX; }
	public float getScaleCenterY() { return Float.isNaN(this.mScaleCenterY) ? this.mHeight / 2 : this.mScaleCenterY; }

	@Override
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public float getAlpha() { return this.mAlpha; }
	@Override
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setTag(final int pTag) { this.mTag = pTag; }
	public int getZIndex() { return this.mZIndex; }
	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	/** Nothing is held on a graphics card, so there is nothing to free. */
	public void dispose() { }
	public Entity getParent() { return this.mParent; }
	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public IEntity getChildByTag(final int pTag) {
		for (final Entity child : this.mChildren) {
			if (child.mTag == pTag) {
				return child;
			}
		}
		return null;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	/** Orders the children by z-index, keeping the attach order among equals (drawn later = on top). */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the update handlers before the entity modifiers, the reverse of AndEngine, which
	 * advances the modifiers first; children come last in both.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Undoes the parents' and this entity's position and scale (rotation is not undone). */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Each call gives a new array, unlike AndEngine, which hands back one shared array that
		// the next call overwrites.
		final float[] point = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		point[0] = (point[0] - this.mX - this.getScaleCenterX()) / this.mScaleX + this.getScaleCenterX();
		point[1] = (point[1] - this.mY - this.getScaleCenterY()) / this.mScaleY + this.getScaleCenterY();
		return point;
	}
}
