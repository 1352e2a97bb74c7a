/*
 * Builds, animates and tears down one vertical gauge: a base sprite, a stretched sprite, an icon
 * pair and a colored bar, all grouped under one Entity on the scene. createTimer must run first,
 * since it assigns the sprites and rectangle that every other method uses. anitmateIn drops the
 * group into a row slot, moveRight shifts it one slot right, and anitmateOut lifts it away.
 * updateLife resizes the bar, and detachTimer removes and disposes everything.
 */
package com.cyrevia.damnlinespro;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2LifeTimer {

	private Entity timer = new Entity();
	private Sprite textureBottom;
	private Sprite textureStretch;

	private Sprite specialIcon;
	private Sprite specialStretch;
	/**
	 * Only type 3 changes the layout, moving the bar to x 684 instead of 683.
	 */
	private int timerType = 0;
	
	private Rectangle life;
	
	//Check to see if the timer is active.
	private Boolean isActive = true;
		
	//How many objects are attached.
	//Used to identify what position in the sequence the
	//object should be attached.
	private int location = 0;

	//lifeline colors
	private Color[] color1 = {
		new Color(0.631f, 0.345f, 0.176f),
			new Color(0.247f, 0.663f, 0.961f),
			new Color(0.969f, 0.502f, 0.118f),
			new Color(0.969f, 0.969f, 0.969f),
			new Color(0.282f, 0.494f, 0.631f),
			new Color(0.816f, 0.341f, 0.259f),
			new Color(0.0f, 1.0f, 1.0f),
			
			new Color(0.984f, 0.69f, 0.231f),
			new Color(0.776f, 0.612f, 0.427f),
			new Color(0.851f, 0.878f, 0.129f),
			new Color(0.161f, 0.78f, 0.886f),
			new Color(0.0f, 0.573f, 0.271f)
	};
	
	//Horizontal spacing between timers in a row.
	private int timerSpaceing = 63;
	
	public void createTimer(Scene scene, Sprite bottomTexture, Sprite stretchTexture, Sprite bottomIcon, Sprite iconStretch, Rectangle lifeLine, int color, int type){
		
		textureBottom = bottomTexture;
		textureBottom.setX(655f);
		textureBottom.setY(45f);
		
		textureStretch = stretchTexture;
		textureStretch.setX(655f);
		textureStretch.setY(-10f);
		textureStretch.setScaleCenterY(0f);
		// With the scale center at the top, a scale of 5 + 45/2 = 27.5 stretches the sprite
		// downward from y -10.
		textureStretch.setScaleY(5 + (textureBottom.getY() / 2));
		
		
		specialIcon = bottomIcon;
		specialIcon.setX(655f);
		specialIcon.setY(45f);
		
		specialStretch = iconStretch;
		specialStretch.setX(655f);
		specialStretch.setY(-10f);
		specialStretch.setScaleCenterY(0f);
		specialStretch.setScaleY(5 + (textureBottom.getY() / 2));
		
		life = lifeLine;
		life.setY(5);
		life.setHeight(45);
		life.setX(683f);
		
		//To position the tiny life bar
		//in the correct place.
		if (type == 3)
			life.setX(684);
		
		// The color index must be 0 to 11, the bounds of color1.
		life.setColor(color1[color]);
		
		timer.attachChild(textureBottom);
		timer.attachChild(textureStretch);
		timer.attachChild(specialIcon);
		timer.attachChild(specialStretch);
		timer.attachChild(life);
		scene.attachChild(timer);
		
		timer.setY(0);
		
		//Save the timer type
		timerType = type;
	}

	public void detachTimer(){
		timer.clearEntityModifiers();
		
		timer.detachChild(textureBottom);
		timer.detachChild(textureStretch);
		timer.detachChild(specialIcon);
		timer.detachChild(specialStretch);
		timer.detachChild(life);
		

		timer.clearEntityModifiers();
		
		// Children are detached from the group before they are disposed, and then the group leaves
		// the scene.
		textureBottom.dispose();
		textureStretch.dispose();
		specialIcon.dispose();
		specialStretch.dispose();
		life.dispose();
		
		timer.detachSelf();
		timer.dispose();
	}
	
	public void anitmateIn(int activeTimers, int locationInRow){
		// Refills the bar to full height, from y 5 down to y 50, so an entering timer always
		// starts full.
		life.setHeight(45);
		life.setY(5);
		
		isActive = true;
		timer.clearEntityModifiers();
		// The shift is relative to the current x. For example, two active timers move the group
		// 126 pixels left.
		timer.setX(timer.getX() - (timerSpaceing * activeTimers));
		timer.setY(-110);
		LoopEntityModifier animation = null;
		
		// A loop count of 1 plays the drop once: x is held and y eases from -110 to 0 over 0.3
		// seconds.
		animation = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, timer.getX(), timer.getX(), -110, 0, EaseBackInOut.getInstance()))
			, 1);
		
		timer.registerEntityModifier(animation.deepCopy());
		
		//Save the location of the timer
		location = activeTimers;
	}
	
	public void anitmateOut(){
		timer.clearEntityModifiers();
		LoopEntityModifier animation = null;
		
		animation = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, timer.getX(), timer.getX(), 0, -110, EaseBackInOut.getInstance()))
			, 1);
		animation.addModifierListener(new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// isActive stays true during the 0.3 second exit and turns false only when the
					// upward move ends.
					isActive = false;
				}
			});
		
		timer.registerEntityModifier(animation);
		
		
		
	}
	
	public void moveRight(){
		
		// Decrements before computing the target, so location 2 becomes 1 and the target x is
		// absolute: 0 - 63 × 1 = -63.
		location--;
		LoopEntityModifier animation = null;
		animation = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, timer.getX(), 0 - (timerSpaceing * location), 0, 0, EaseBackInOut.getInstance())), 1);
		timer.registerEntityModifier(animation.deepCopy());
	}
	
	
	public void updateLife(int lifeV, int lifeMax){
		
		// For example, 5000 of 10000 gives a height of 22.5 and then y = 50 - 22.5 = 27.5, so the
		// bottom edge stays at 50.
		life.setHeight(lifeV * (45f / lifeMax));
		
		//So that the bar is no cut off when the life loss is applied.
		life.setY(50 - life.getHeight());

	}
	
	//Gets the location of the time in the chain.
	public int getTimerLocation(){
		return location;
	}
	
	public int getTimerType(){
		return timerType;
	}
	
	//Gets if the timer is still shown...
	//...If this is false the icon is completely gone from the screen.
	public Boolean isActive(){
		return isActive;
	}
	
}
