/*
 * Builds a horizontal menu bar from two cap sprites, a stretched middle sprite and a text label,
 * grouped under one entity so they slide together. Call setTextures and then createLine before any
 * other method, because the others use the sprites and text these store. Parts are laid out at
 * fixed coordinates inside the group, while animateIn, animateOut and moveOut shift only the
 * group's x offset. updateText, onPress and onRelease change only the label's alpha or color.
 */
package com.cyrevia.damnlinespro;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2MenuLineHorizontal
{
	

	
	private Sprite cap1, cap2, centerStretch;	
	private Text text;
	
	private int xCoord = 0;
	private int yCoord = 0;
	private int width = 0;
	private int height = 0;
	
	// Holds the caps, the stretch and the text so they move together
	private Entity line = new Entity();
	

	public Version2MenuLineHorizontal()
	{
		
	}
	
	public void setTextures(Sprite passedCap1, Sprite passedCap2, Sprite passedStretch)
	{
		cap1 = passedCap1;
		cap2 = passedCap2;
		centerStretch = passedStretch;
	}
	
	public void createLine(Scene scene, int x1, int y1, int width1, int height1, Text text1)
	{
		yCoord = y1;	
		xCoord = x1;	
		width = width1;	
		height = height1;	
		
		cap1.setY(yCoord);
		cap2.setY(yCoord);
		centerStretch.setY(yCoord);
		
		// The first portion of the line
	 	cap1.setX(xCoord);
	 	cap1.setScaleCenter(0, 0);
	 	cap1.setScale(1.3f);

	 	
	 	// The middle stretch
	 	centerStretch.setX(xCoord + cap1.getWidth()*1.3f);
	 	centerStretch.setScaleCenter(0, 0);
	 	
	 	
	 	// The right portion of the line
	 	cap2.setScaleCenter(0, 0);
	 	cap2.setScale(1.3f);
	 	// With scaling anchored at the top-left, this puts the right cap's scaled right edge
	 	// exactly at xCoord + width.
	 	cap2.setX(xCoord + width - cap2.getWidth()*1.3f);	 
	 	
	 	// This is the gap between the scaled caps; for example, with width 300 and a cap 20 wide,
	 	// each cap takes 26 and size is 248, so the stretch gets a scale X of 124.
	 	float size = width - cap1.getWidth()*1.3f - cap2.getWidth()*1.3f;
	 	
	 	centerStretch.setScaleX(size/2f);
	 	centerStretch.setScaleY(1.3f);	
	 	
	 	line.attachChild(cap1);
	 	line.attachChild(cap2);
	 	line.attachChild(centerStretch);
	 	
		
		text = text1;
		// The label is centered with a 5-pixel shift left; for example, x 0, width 300 and text
		// 100 wide give 0 - 5 + 150 - 50 = 95.
		text.setX( (float)(xCoord -5) + width/2 - text.getWidth()/2f);
		text.setY(yCoord + 22);	
		text.setColor(0, 0, 0);	 	 
	 	line.attachChild(text);	 	
	 	
	 	scene.attachChild(line);
	}
	

	
	public void updateText(Boolean enable)
	{		
		if(enable)
		{
			text.setAlpha(1f);
		}
		else
		{
			text.setAlpha(0.3f);
		}
	
	}
	
	public void onPress()
	{
		text.setColor(1, 1, 1);	
	}
	public void onRelease()
	{
		text.setColor(0, 0, 0);	
	}	
	
	public void animateIn(int from)
	{		
		// The move slides the group's x from the given value to 0, which is where createLine laid
		// the parts out.
		line.registerEntityModifier(
			    new LoopEntityModifier(
			        new SequenceEntityModifier(			
			        		new MoveModifier(0.4f, from, 0f, 0f, 0f, EaseBackInOut.getInstance()))
			        		, 1));		
	}	

	public void animateOut(int to)
	{		
		line.registerEntityModifier(
			    new LoopEntityModifier(
			        new SequenceEntityModifier(			
			        		new MoveModifier(0.4f, 0, to, 0f, 0f, EaseBackInOut.getInstance()))
			        		, 1));		
	}	

	
	
	
	public void setVisibility(Boolean visible)
	{
		if(visible)
		{
			cap1.setVisible(true);
			centerStretch.setVisible(true);
			cap2.setVisible(true);
			text.setVisible(true);
		}
		else 
		{
			cap1.setVisible(false);
			centerStretch.setVisible(false);
			cap2.setVisible(false);
			text.setVisible(false);		
		}		
	}


	/**
	 * Only y changes here; the horizontal layout from createLine is kept.
	 */
	public void moveLine(int to)
	{
		yCoord = to;
		
		cap1.detachSelf();
		centerStretch.detachSelf();
		cap2.detachSelf();
		text.detachSelf();
		
		text.setY(yCoord + 22);	

        cap1.setY(yCoord);
		cap2.setY(yCoord);
		centerStretch.setY(yCoord);
		
	 	line.attachChild(cap1);
	 	line.attachChild(centerStretch);
	 	line.attachChild(cap2);
	 	line.attachChild(text);	 	

	}

	public void moveOut()
	{
		// This sets the offset directly with no animation.
		line.setX(-700f);	
	}
	
	public int getX()
	{
		return (int)line.getX();		
	}
	
	
}
