/*
 * Places and draws one line segment of the playfield as a container entity holding two end caps
 * and a stretched middle sprite, with a hidden glow copy beneath it and a hidden special overlay
 * on top. A caller hands in sprites through the three texture setters and attaches them with
 * createLine. It then sets bounds and orientation, and generateSize picks a random box next to the
 * previous line's box while applySize lays the sprites out in it. On each update, updateLineState
 * may fade the special overlay in, and updateSpecialLife and updateLockLife count its life down
 * and fade it out, with the return value reporting a spent bomb line. removeLine hides, detaches
 * and disposes every sprite.
 */
package com.cyrevia.damnlinespro;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class Version2Line {
	/**
	 * Current orientation, read by getDimensions and by generateSize's call to applySize; the
	 * constructor sets it to true.
	 */
	private Boolean horizontal;
	/**
	 * Stays null until updateSpecialLife first runs, so getGameOver returns null before then.
	 */
	private Boolean gameover;
	/**
	 * Play area edges used by getDimensions; all zero until setBounds runs.
	 */
	private int xBoundLeft;
	private int xBoundRight;
	private int yBoundTop;
	private int yBoundBottom;
	/**
	 * Special type 1 to 5 as listed above getLineType; 0 until setLineType or restoreLineSize sets
	 * it.
	 */
	private int lineType;
	private Entity line; // container entity
	/**
	 * Top-left corner and size of the line's box, written by generateSize or restoreLineSize.
	 */
	private int xCoord, yCoord, width, height;
	private Sprite cap1, cap2, centerStretch;
	private Sprite glowCap1, glowCap2, glowCenterStretch;
	private Sprite specialCap1, specialCap2, specialCenter, specialCenterStretch, specialCenterStretch2;
	/**
	 * specialSpawned marks the line as a candidate for the overlay; specialShown is set when the
	 * overlay is made visible and cleared on expiry or removeLine.
	 */
	private Boolean specialSpawned;
	private Boolean specialShown;
	/**
	 * Remaining overlay life, lowered by lifeRate in updateSpecialLife or by 1 in updateLockLife
	 * for locks.
	 */
	private int specialLife;
	private int lifeRate;
	private Boolean lineExpired;
	/**
	 * Starting lives per type, copied into specialLife by setLineType; the lock's 5 is small
	 * because updateLockLife lowers it by 1 per call.
	 */
	private int bombLifeMax, lockLifeMax, bulbLifeMax, heartLifeMax, snowflakeLifeMax;
	private int lineColor;
	/**
	 * Guards blinkLine so its endless glow loop is registered once; nothing in this class sets it
	 * back to false.
	 */
	private Boolean isBlinking;
	
	/**
	 * Sprite fields stay null here, so the three texture setters must run before createLine,
	 * applySize or any method touching sprites. Until setLineType runs, specialLife holds 500.
	 */
	public Version2Line() {
		horizontal = true;
		lineType = 0;
		line = new Entity();
		xCoord = 0;
		yCoord = 0;
		width = 0;
		height = 0;
		specialSpawned = false;
		specialShown = false;
		specialLife = 500;
		lifeRate = 2;
		lineExpired = false;
		bombLifeMax = 500;
		lockLifeMax = 5;
		bulbLifeMax = 400;
		heartLifeMax = 450;
		snowflakeLifeMax = 500;
		lineColor = 0;
		isBlinking = false;
	}
	
	// randomly set line orientation
	public void setOrientation(Boolean prevHorizontal) {
		// Math.round(random*3) gives 0 and 3 with chance 1/6 each and 1 and 2 with 1/3 each, so
		// values 0 to 2 mean a 5/6 chance the new line turns perpendicular to the previous one and
		// 1/6 that it keeps the same orientation. A null argument throws when unboxed.
		if (prevHorizontal == true) {
			int lineOrientation = (int) Math.round(Math.random()*3);
			if(lineOrientation==0 || lineOrientation == 1 || lineOrientation == 2)
				horizontal = false;
			else
				horizontal = true;
		}
		else {
			int lineOrientation = (int) Math.round(Math.random()*3);
			if(lineOrientation==0 || lineOrientation == 1 || lineOrientation == 2)
				horizontal = true;
			else
				horizontal = false;
		}
    }
	
	public Boolean getLineOrientation() {
		return horizontal;
	}
	
	public int getX() {
		return xCoord;
	}
	
	public int getY() {
		return yCoord;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	/**
	 * The z-index goes on the container, so all eleven sprites move together in draw order;
	 * updateLineState also tests it.
	 */
	public void setIndex(int index) {
		line.setZIndex(index);
	}
	
	public int getIndex() {
		return line.getZIndex();
	}
	
	/**
	 * color is only stored for getLineColor; nothing in this class tints the sprites with it.
	 */
	public void setTextures(Sprite passedCap1, Sprite passedCap2, Sprite passedStretch, int color) {
		cap1 = passedCap1;
		cap2 = passedCap2;
		centerStretch = passedStretch;
		lineColor = color;
	}
	
	/**
	 * Glow starts fully transparent and hidden; blinkLine is what reveals and animates it.
	 */
	public void setGlowTextures(Sprite passedCap1, Sprite passedCap2, Sprite passedStretch) {
		glowCap1 = passedCap1;
		glowCap2 = passedCap2;
		glowCenterStretch = passedStretch;
		glowCap1.setAlpha(0);
		glowCap2.setAlpha(0);
		glowCenterStretch.setAlpha(0);
		glowCap1.setVisible(false);
		glowCap2.setVisible(false);
		glowCenterStretch.setVisible(false);
	}
	
	/**
	 * Argument order is cap1, first stretch, second stretch, cap2, centre, which differs from the
	 * field order.
	 */
	public void setSpecialTextures(Sprite passedCap1, Sprite passedStretch, Sprite passedStretch2, Sprite passedCap2, Sprite passedCenter) {
		specialCap1 = passedCap1;
		specialCap2 = passedCap2;
		specialCenterStretch = passedStretch;
		specialCenterStretch2 = passedStretch2;
		specialCenter = passedCenter;
	}
	
	// randomly generate line type
	public void setLineType() {
		// Rounding random*10 makes 0 and 10 half as likely as each other value (1/20 against
		// 1/10), so types come out as bomb 25%, heart 20%, lock 30%, snowflake 20% and bulb 5%.
		// Each branch also resets specialLife to that type's maximum.
		int tempType = (int) Math.round(Math.random()*10);
		if(tempType==0 || tempType == 1 || tempType == 2) {
			lineType = 1;
			specialLife = bombLifeMax;
			}
		if(tempType==3 || tempType == 4) {
			lineType = 2;
			specialLife = heartLifeMax;
			}
		if(tempType==5 || tempType == 6|| tempType == 7) {
			lineType = 3;
			specialLife = lockLifeMax;
			}
		if(tempType==8 || tempType == 9) {
			lineType = 4;
			specialLife = snowflakeLifeMax;
			}
		if(tempType==10) {
			lineType = 5;
			specialLife = bulbLifeMax;
			}
	}
	
	// 1 = bomb, 2 = heart, 3 = lock, 4 = snowflake, 5 = bulb
	public int getLineType() {
		return lineType;
	}
	
	/**
	 * Children draw in attach order, so the glow lies under the base line and the special overlay
	 * over it. Only the special sprites are hidden here, since setGlowTextures already hid the
	 * glow.
	 */
	public void createLine(Scene scene) {
		line.attachChild(glowCap1);
		line.attachChild(glowCap2);
		line.attachChild(glowCenterStretch);
		line.attachChild(cap1);
		line.attachChild(cap2);
		line.attachChild(centerStretch);
		line.attachChild(specialCap1);
		line.attachChild(specialCap2);
		line.attachChild(specialCenterStretch);
		line.attachChild(specialCenterStretch2);
		line.attachChild(specialCenter);
		scene.attachChild(line);
		specialCap1.setVisible(false);
		specialCap2.setVisible(false);
		specialCenterStretch.setVisible(false);
		specialCenterStretch2.setVisible(false);
		specialCenter.setVisible(false);
	}
	
	/**
	 * Only the right and bottom edges come from the caller; left 15 and top 90 are fixed.
	 */
	public void setBounds(int xRight, int yBottom) {
		xBoundLeft = 15;
		xBoundRight = xRight;
		yBoundTop = 90;
		yBoundBottom = yBottom;
	}
	
	// generate line's size
	public void generateSize(int previousX, int previousY, int pwidth, int pheight, Boolean phorizontal) {
		// The previous box is passed as corners x1,y1,x2,y2 and the result comes back the same
		// way, so width and height are corner differences. setBounds and setOrientation must run
		// first because getDimensions reads the bounds and the new orientation.
		int[] dimensions = getDimensions(previousX, previousY, previousX+pwidth, previousY+pheight, phorizontal);
		xCoord = dimensions[0];
		yCoord = dimensions[1];
		width = dimensions[2]-dimensions[0];
		height = dimensions[3]-dimensions[1];
		applySize(horizontal);
	}
	
	/**
	 * Caps sit at both ends along the chosen axis and the middle stretches between them, while the
	 * other axis keeps the sprites' own size. Middle pieces scale about their leading edge (scale
	 * centre 0), so they grow away from cap1 instead of about their own middle.
	 */
	public void applySize(Boolean isHorizontal) {
		// we are dealing with a horizontal line
		if(isHorizontal) {
			cap1.setY(yCoord);
			cap2.setY(yCoord);
			centerStretch.setY(yCoord);
			cap1.setX(xCoord);
			centerStretch.setX(xCoord+cap1.getWidth());
			centerStretch.setScaleCenterX(0);
			// Gap between the caps, halved for the scale so a middle sprite two units wide fills
			// it. For example, width 300 with 20-unit caps gives a gap of 260 and scale 130, with
			// the middle starting at x+20 and cap2 at x+280.
			float scale = width-cap1.getWidth()-cap2.getWidth();
			centerStretch.setScaleX(scale/2);
			cap2.setX((xCoord+width)-cap2.getWidth());
			// set up special overlay textures
			specialCap1.setX(cap1.getX());
			specialCap1.setY(cap1.getY());
			specialCap2.setX(cap2.getX());
			specialCap2.setY(cap2.getY());
			// The overlay centre piece sits at the line's midpoint; width/2 is integer division,
			// so odd widths lose half a unit.
			specialCenter.setX(cap1.getX()+width/2-specialCenter.getWidth()/2.0f);
			specialCenter.setY(cap1.getY());
			// The 0.5 back-step and the +1 on the scale make each overlay stretch overlap its
			// neighbours slightly, so no gap shows between pieces.
			specialCenterStretch.setX(cap1.getX()+cap1.getWidth()-0.5f);
			specialCenterStretch.setY(cap1.getY());
			specialCenterStretch.setScaleCenterX(0);
			float scale1 = (specialCenter.getX()-cap1.getX()-cap1.getWidth());
			specialCenterStretch.setScaleX(scale1/2.0f+1);
			specialCenterStretch2.setX(specialCenter.getX()+specialCenter.getWidth()-0.5f);
			specialCenterStretch2.setY(cap1.getY());
			specialCenterStretch2.setScaleCenterX(0);
			float scale2 = (cap2.getX()-specialCenter.getX()-specialCenter.getWidth());
			specialCenterStretch2.setScaleX(scale2/2.0f+1);
			// set up line glow overlay textures
			glowCap1.setX(xCoord-5);
			glowCap1.setY(yCoord-4);
			glowCap2.setX((cap2.getX()+cap2.getWidth())-18);
			glowCap2.setY(glowCap1.getY());
			glowCenterStretch.setX(glowCap1.getX()+glowCap1.getWidth()-0.5f);
			glowCenterStretch.setY(glowCap1.getY());
			glowCenterStretch.setScaleCenterX(0);
			float scaleGlow = (glowCap2.getX()-glowCap1.getX()-glowCap1.getWidth())+1;
			glowCenterStretch.setScaleX(scaleGlow);
		// line is vertical
		} else {
			// Same layout as the horizontal branch with x and y swapped; glow offsets are again 5
			// along the line and 4 across it.
			cap1.setX(xCoord);
			cap2.setX(xCoord);
			centerStretch.setX(xCoord);
			cap1.setY(yCoord);
			centerStretch.setY(yCoord+cap1.getHeight());
			centerStretch.setScaleCenterY(0);
			float scale = height-cap1.getHeight()-cap2.getHeight();
			centerStretch.setScaleY(scale/2);
			cap2.setY((yCoord+height)-cap2.getHeight());
			// set up special overlay textures
			specialCap1.setX(cap1.getX());
			specialCap1.setY(cap1.getY());
			specialCap2.setX(cap2.getX());
			specialCap2.setY(cap2.getY());
			specialCenter.setY(cap1.getY()+height/2-specialCenter.getHeight()/2.0f);
			specialCenter.setX(cap1.getX());
			specialCenterStretch.setY(cap1.getY()+cap1.getHeight()-0.5f);
			specialCenterStretch.setX(cap1.getX());
			specialCenterStretch.setScaleCenterY(0);
			float scale1 = (specialCenter.getY()-cap1.getY()-cap1.getHeight());
			specialCenterStretch.setScaleY(scale1/2.0f+1);
			specialCenterStretch2.setY(specialCenter.getY()+specialCenter.getHeight()-0.5f);
			specialCenterStretch2.setX(cap1.getX());
			specialCenterStretch2.setScaleCenterY(0);
			float scale2 = (cap2.getY()-specialCenter.getY()-specialCenter.getHeight());
			specialCenterStretch2.setScaleY(scale2/2.0f+1);
			// set up line glow overlay textures
			glowCap1.setY(yCoord-5);
			glowCap1.setX(xCoord-4);
			glowCap2.setY((cap2.getY()+cap2.getHeight())-18);
			glowCap2.setX(glowCap1.getX());
			glowCenterStretch.setY(glowCap1.getY()+glowCap1.getHeight()-0.5f);
			glowCenterStretch.setX(glowCap1.getX());
			glowCenterStretch.setScaleCenterY(0);
			float scaleGlow = (glowCap2.getY()-glowCap1.getY()-glowCap1.getHeight())+1;
			glowCenterStretch.setScaleY(scaleGlow);
		}
	}
	
	/**
	 * Fills the first four slots with x1,y1,x2,y2. Thickness is fixed at 72, and when the bounds
	 * leave room the length comes out at least minSize plus overlap, 170.
	 */
	private int[] getDimensions(int prevX1, int prevY1, int prevX2, int prevY2, Boolean prevOrientation) {
		// returns array of x1, y1, x2, y2 for line
		int[] dimensions = new int[5];
		int minSize = 140;
		int xStart = xBoundLeft;
		int xEnd = xBoundRight;
		int yStart = yBoundTop;
		int yEnd = yBoundBottom;
		int overlap = 30;
		
		// horizontal
		if(horizontal) {
			// Parallel to the previous line, the new one is shifted 30 across it, down or up on a
			// coin flip (Math.round gives 1 when yPos is at least 0.5). If that leaves the top
			// bound or comes within 72 of the bottom, it moves to the other side.
			if (prevOrientation) {
				double yPos = Math.random(); // non-negative between 0.0 and 1.0
				dimensions[1]= (int) (prevY1 - overlap + Math.round((2*yPos)*overlap)); 
				if (Math.round(yPos)==1) // rounds to 1 with p=.5
					dimensions[1] = prevY1+overlap; 
				else
					dimensions[1] = prevY1-overlap; 
				if (dimensions[1]<yStart) // shift if out of bounds
					dimensions[1]=prevY1+overlap;
				if (dimensions[1]>yEnd-72) // shift if out of bounds
					dimensions[1]=prevY1-overlap; 
				// x1 is drawn from xStart up to 30 short of the previous right end. When that end
				// lies within 140 of the right bound, x1 goes up to 170 short of the bound
				// instead, leaving room for the minimum length.
				dimensions[3]= dimensions[1]+72;
				// get x1,x2
				double x1Pos = Math.random();
				// if box size < min size shift as needed
				if(xEnd-minSize>=prevX2)
					dimensions[0]=(int) Math.round((prevX2-xStart-overlap)*x1Pos)+xStart; // shift length of overlap
				if(xEnd-minSize<prevX2)
					dimensions[0]=(int) Math.round((((xEnd-minSize)-xStart-overlap)*x1Pos))+xStart; // shift length of overlap
				// If x1 is more than 140 before the previous left end, x2 reaches at least 30 past
				// that end; otherwise it reaches at least 170 past x1, with the rest of the way to
				// the bound scaled by xScale. With bounds 15 to 800, a previous box from x 100 to
				// 400 and x1Pos 0.5, x1 = round(355*0.5)+15 = 193, and since 333 ≥ 100, x2 = 363 +
				// round(437*xScale), between 363 and 800.
				double xScale = Math.random();
				//must be at least size minimum past line above
				if(dimensions[0]+minSize<prevX1)
					dimensions[2]=(prevX1+overlap+(int) Math.round(((xEnd-prevX1-overlap)*xScale)));
				if(dimensions[0]+minSize>=prevX1)
					dimensions[2]= dimensions[0]+minSize+overlap+(int) Math.round(((xEnd-dimensions[0]-minSize-overlap)*xScale));
			// end if previous line horizontal
			} if(prevOrientation==false) {
				// Crossing a vertical line, the 72-high band's top is random between prevY1 and
				// prevY2-72, so it lies within that line's span; x1 and x2 follow the rules above.
				double yPos = Math.random();
				dimensions[1] = (int) Math.round((prevY2-prevY1-72)*yPos)+prevY1;
				dimensions[3] = dimensions[1]+72;
				// get x1,x2
				double x1Pos = Math.random();
				// if box size < min size shift as needed
				if(xEnd-minSize>=prevX2)
					dimensions[0] = (int) Math.round((prevX2-xStart-overlap)*x1Pos)+xStart; // shift length of overlap
				if(xEnd-minSize<prevX2)
					dimensions[0] = (int) Math.round((((xEnd-minSize)-xStart-overlap)*x1Pos))+xStart; // shift length of overlap
				double xScale = Math.random();
				//must be at least size minimum past line above
				if(dimensions[0]+minSize<prevX1)
					dimensions[2]=(prevX1+overlap+(int) Math.round(((xEnd-prevX1-overlap)*xScale)));
				if(dimensions[0]+minSize>=prevX1)
					dimensions[2]=dimensions[0]+minSize+overlap+(int) Math.round(((xEnd-dimensions[0]-minSize-overlap)*xScale));
			}
		} // end horizontal
		/* 	VERTICAL	*/
		if(horizontal==false) {
			// Mirrors the parallel horizontal case: a 30 sideways shift with the same bound
			// checks, width fixed at 72, and y1, y2 chosen like x1, x2 against the top and bottom
			// bounds.
			if (prevOrientation==false) {
				double xPos = Math.random();
				if(Math.round(xPos)==1) // rounds to 1 with p=.5
					dimensions[0]= prevX1+overlap; 
				else
					dimensions[0]= prevX1-overlap; 
				if (dimensions[0]<xStart) // shift if out of bounds
					dimensions[0]=prevX1+overlap;
				if (dimensions[0]>xEnd-72) // shift if out of bounds
					dimensions[0]=prevX1-overlap; // shift length of overlap
				dimensions[2]= dimensions[0]+72;
				// get y1,y2
				double y1Pos = Math.random();
				// if box size < min size shift as needed
				if(yEnd-minSize>=prevY2)
					dimensions[1]=(int) Math.round((prevY2-yStart-overlap)*y1Pos)+yStart; // shift length of overlap
				if(yEnd-minSize<prevY2)
					dimensions[1]=(int) Math.round((((yEnd-minSize)-yStart-overlap)*y1Pos))+yStart; // shift length of overlap
				double yScale = Math.random();
				//must be at least size minimum past line above
				if(dimensions[1]+minSize<prevY1)
					dimensions[3]=(prevY1+overlap+(int) Math.round(((yEnd-prevY1-overlap)*yScale)));
				if(dimensions[1]+minSize>=prevY1)
					dimensions[3]= dimensions[1]+minSize+overlap+(int) Math.round(((yEnd-dimensions[1]-minSize-overlap)*yScale));
			// end if previous
			} if (prevOrientation) {
				double xPos = Math.random();
				// Crossing a horizontal line, the 72-wide column's left edge is random between
				// prevX1 and prevX2-72.
				dimensions[0]= (int) Math.round((prevX2-prevX1-72)*xPos)+prevX1;
				dimensions[2]= dimensions[0]+72;
				// get y1,y2
				double y1Pos = Math.random();
				// if box size < min size shift as needed
				if(yEnd-minSize>=prevY2)
					dimensions[1]= (int) Math.round((prevY2-yStart-overlap)*y1Pos)+yStart; // shift length of overlap
				if(yEnd-minSize<prevY2)
					dimensions[1]= (int) Math.round((((yEnd-minSize)-yStart-overlap)*y1Pos))+yStart; // shift length of overlap
				double yScale = Math.random();
				//must be at least size minimum past line above
				if(dimensions[1]+minSize<prevY1)
					dimensions[3]=(prevY1+overlap+(int) Math.round(((yEnd-prevY1-overlap)*yScale)));
				if(dimensions[1]+minSize>=prevY1)
					dimensions[3]=dimensions[1]+minSize+overlap+(int) Math.round(((yEnd-dimensions[1]-minSize-overlap)*yScale));
			} 
		} // end vertical
		return dimensions;
	}
	
	public void spawnSpecial() {
		// Math.round(random*2) is 0 only when random is below 0.25, so a line becomes special with
		// a 1 in 4 chance; otherwise specialSpawned keeps its value.
		int spawn = (int) Math.round(Math.random()*2);
		if(spawn==0)
			specialSpawned=true;
	}
	
	// special overlay shown only when no special box of the same type is shown
	public void updateLineState(Boolean bombShown, Boolean heartShown, Boolean lockShown, Boolean snowflakeShown, Boolean bulbShown) {
		// The overlay fades in only for a spawned line with life left whose z-index equals 43, and
		// only while the flag for its own type is false. Each sprite gets its own deepCopy because
		// one modifier instance tracks its own elapsed time.
		if((specialSpawned && getIndex()==43) && specialLife>0) // check line is special
			if((getLineType()==1 && bombShown==false) || (getLineType()==2 && heartShown==false) || (getLineType()==3 && lockShown==false)
					|| (getLineType()==4 && snowflakeShown==false) || (getLineType()==5 && bulbShown==false)) {
				// show shiny glow over line
				LoopEntityModifier entityModifier = new LoopEntityModifier(
					new SequenceEntityModifier( 
							new AlphaModifier(0.3f,0,1)), 1);
				// Alpha is zeroed before showing, so the single 0.3 s pass (loop count 1) fades in
				// from invisible.
				specialCap1.setAlpha(0);
				specialCap2.setAlpha(0);
				specialCenterStretch.setAlpha(0);
				specialCenterStretch2.setAlpha(0);
				specialCenter.setAlpha(0);
				specialCap1.setVisible(true);
				specialCap2.setVisible(true);
				specialCenterStretch.setVisible(true);
				specialCenterStretch2.setVisible(true);
				specialCenter.setVisible(true);
				specialCap1.registerEntityModifier(entityModifier.deepCopy());
				specialCap2.registerEntityModifier(entityModifier.deepCopy());
				specialCenterStretch.registerEntityModifier(entityModifier.deepCopy());
				specialCenterStretch2.registerEntityModifier(entityModifier.deepCopy());
				specialCenter.registerEntityModifier(entityModifier.deepCopy());
				specialShown=true;
			}
	}
	
	/**
	 * Every sprite and the container end up disposed, so any later call touching them works on
	 * disposed entities.
	 */
	public void removeLine() {
		specialShown=false;
		cap1.setVisible(false);
		cap2.setVisible(false);
		centerStretch.setVisible(false);
		glowCap1.setVisible(false);
		glowCap2.setVisible(false);
		glowCenterStretch.setVisible(false);
		specialCap1.setVisible(false);
		specialCap2.setVisible(false);
		specialCenterStretch.setVisible(false);
		specialCenterStretch2.setVisible(false);
		specialCenter.setVisible(false);
		cap1.detachSelf();
		glowCap1.detachSelf();
		cap1.dispose();
		glowCap1.dispose();
		cap2.detachSelf();
		glowCap2.detachSelf();
		cap2.dispose();
		glowCap2.dispose();
		centerStretch.detachSelf();
		centerStretch.dispose();
		glowCenterStretch.detachSelf();
		glowCenterStretch.dispose();
		specialCap1.detachSelf();
		specialCap1.dispose();
		specialCap2.detachSelf();
		specialCap2.dispose();
		specialCenterStretch.detachSelf();
		specialCenterStretch.dispose();
		specialCenterStretch2.detachSelf();
		specialCenterStretch2.dispose();
		specialCenter.detachSelf();
		specialCenter.dispose();
		line.detachSelf();
		line.dispose();
	}
	
	public Boolean getSpecialVisibility() {
		return specialShown;
	}
	
	public Boolean getSpecialSpawned() {
		return specialSpawned;
	}
	
	public void setSpecialSpawned(Boolean spawn) {
		specialSpawned=spawn;
	}
	
	/**
	 * Life drops by 2 per call, or 1 while snowActive, and only while the overlay is shown on a
	 * non-lock line, so a shown bomb at 500 lasts 250 calls, or 500 with snow. Returns true only
	 * for a bomb (type 1) whose life is spent.
	 */
	public Boolean updateSpecialLife(int lines,Boolean snowActive) {
		gameover=false;
		lifeRate=2;
		if(snowActive)
			lifeRate=lifeRate/2;
		// reduce life of special line if shown
		if(specialShown && lineType!=3) // excluding locks
			specialLife-=lifeRate;
		// Any type with life at or below 0 lands here, including locks whose life updateLockLife
		// used up. The overlay fades from its current alpha to 0 over 0.3 s, and the line is
		// marked expired.
		if(specialLife<=0) { // if special line expires remove it 
			LoopEntityModifier entityModifier = new LoopEntityModifier(
			new SequenceEntityModifier(
					new AlphaModifier(0.3f,specialCap1.getAlpha(),0)), 1);
			// disable line on completion
			entityModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					specialCap1.setVisible(false);
					specialCap2.setVisible(false);
					specialCenterStretch.setVisible(false);
					specialCenterStretch2.setVisible(false);
					specialCenter.setVisible(false);
					
				}
			});
			// fade out when expiring
			specialCap1.registerEntityModifier(entityModifier);
			specialCap2.registerEntityModifier(entityModifier.deepCopy());
			specialCenterStretch.registerEntityModifier(entityModifier.deepCopy());
			specialCenterStretch2.registerEntityModifier(entityModifier.deepCopy());
			specialCenter.registerEntityModifier(entityModifier.deepCopy());
			specialShown=false;
			lineExpired=true;
		}
		if(lineType==1 && specialLife<=0) {
			gameover=true;
			}
		return gameover;
	}
	
	public Boolean getGameOver() {
		return gameover;
	}
	
	public int getSpecialLife() {
		return specialLife;
	}
	
	// reduce lock line life and fade it while shown
	public void updateLockLife() {
		// Each call takes one life and 0.05 alpha off the lock overlay and copies specialCap1's
		// alpha to the rest. From a lock's 5, five calls bring life to 0 and alpha down by 0.25,
		// after which updateSpecialLife fades it out.
		if(specialShown && lineType==3) {
			specialLife--;
			specialCap1.setAlpha(specialCap1.getAlpha()-.05f);
			specialCap2.setAlpha(specialCap1.getAlpha());
			specialCenterStretch.setAlpha(specialCap1.getAlpha());
			specialCenterStretch2.setAlpha(specialCap1.getAlpha());
			specialCenter.setAlpha(specialCap1.getAlpha());
		}
	}
	
	public Boolean isExpired() {
		return lineExpired;
	}
	
	public int getBombLifeMax() {
		return bombLifeMax;
	}
	
	public int getLockLifeMax() {
		return lockLifeMax;
	}
	
	public int getHeartLifeMax() {
		return heartLifeMax;
	}
	
	public int getSnowflakeLifeMax() {
		return snowflakeLifeMax;
	}
	
	public int getBulbLifeMax() {
		return bulbLifeMax;
	}
	
	public int getLineColor() {
		return lineColor;
	}
	
	// blink line glow
	public void blinkLine() {
		if(isBlinking==false) {
			isBlinking=true;
			glowCap1.setVisible(true);
			glowCap2.setVisible(true);
			glowCenterStretch.setVisible(true);
			// Loops a 0.3 s fade out and a 0.15 s fade back in; a count of -1 repeats it without
			// end, with each glow sprite getting its own copy.
			LoopEntityModifier entityModifier = new LoopEntityModifier( // fade out and back in, forever
					new SequenceEntityModifier(
							new AlphaModifier(0.3f,1,0),new AlphaModifier(0.15f,0,1)), -1);
			glowCap1.registerEntityModifier(entityModifier.deepCopy());
			glowCap2.registerEntityModifier(entityModifier.deepCopy());
			glowCenterStretch.registerEntityModifier(entityModifier.deepCopy());		
			}
		}
	
	public void spawnSpecialRestore() {
		// Sets the flag directly, without spawnSpecial's random chance.
		specialSpawned=true;
	}
	
	public void showSpecialLineRestore() {
		// Shows the overlay at once, with no fade-in and no alpha change, skipping
		// updateLineState's type and z-index checks.
		specialCap1.setVisible(true);
		specialCap2.setVisible(true);
		specialCenterStretch.setVisible(true);
		specialCenterStretch2.setVisible(true);
		specialCenter.setVisible(true);
		specialShown=true;
	}
	
	public void restoreLineSize(int x1, int y1, int width1, int height1, int type) {
		// Only stores geometry and type: sprites do not move until applySize runs, orientation
		// comes from restoreOrientation, and specialLife from setSpecialLife.
		xCoord=x1;
		yCoord=y1;
		width=width1;
		height=height1;
		lineType=type;
	}
	
	public void setSpecialLife(int life) {
		// Clearing lineExpired here lets a line given fresh life stop reading as expired.
		specialLife=life;
		lineExpired=false;
	}

	public void restoreOrientation(Boolean orientation) {
		// Sets orientation directly, without setOrientation's random choice.
		horizontal=orientation;
	}
}
