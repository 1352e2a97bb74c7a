package com.cyrevia.damnlinespro;

import java.util.ArrayList;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Game activity that owns the scene, the on-screen lines and the score, and removes the top line
 * in arcade, time attack and mine modes.
 */
public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener {

	//Game scene
	protected Scene mGameScene;

	//GameManager object
	final Version2GameManager gameManager = new Version2GameManager();

	/**
	 * Lines currently on screen. A line's place in this list is separate from its own getIndex()
	 * value, which is shifted by hand after every removal.
	 */
	ArrayList<Version2Line> lineArray = new ArrayList<Version2Line>();

	
	//Variables for all components
	
	//Bomb line textures
	private ITextureRegion myBombBottomRegion;
	private ITextureRegion myBombCenterRegion;
	private ITextureRegion myBombCenterStretchRegion;
	private ITextureRegion myBombLeftRegion;
	private ITextureRegion myBombRightRegion;
	private ITextureRegion myBombTopRegion;
	private ITextureRegion myBombVCenterRegion;
	
	//Normal line textures
	private ITextureRegion myTexture1BottomRegion;
	private ITextureRegion myTexture1CenterRegion;
	private ITextureRegion myTexture1LeftRegion;
	private ITextureRegion myTexture1RightRegion;
	private ITextureRegion myTexture1TopRegion;
	private ITextureRegion myTexture1VCenterRegion;
	private ITextureRegion myTexture2BottomRegion;
	private ITextureRegion myTexture2CenterRegion;
	private ITextureRegion myTexture2LeftRegion;
	private ITextureRegion myTexture2RightRegion;
	private ITextureRegion myTexture2TopRegion;
	private ITextureRegion myTexture2VCenterRegion;
	private ITextureRegion myTexture3BottomRegion;
	private ITextureRegion myTexture3CenterRegion;
	private ITextureRegion myTexture3LeftRegion;
	private ITextureRegion myTexture3RightRegion;
	private ITextureRegion myTexture3TopRegion;
	private ITextureRegion myTexture3VCenterRegion;
	private ITextureRegion myTexture4BottomRegion;
	private ITextureRegion myTexture4CenterRegion;
	private ITextureRegion myTexture4LeftRegion;
	private ITextureRegion myTexture4RightRegion;
	private ITextureRegion myTexture4TopRegion;
	private ITextureRegion myTexture4VCenterRegion;
	private ITextureRegion myTexture5BottomRegion;
	private ITextureRegion myTexture5CenterRegion;
	private ITextureRegion myTexture5LeftRegion;
	private ITextureRegion myTexture5RightRegion;
	private ITextureRegion myTexture5TopRegion;
	private ITextureRegion myTexture5VCenterRegion;
	private ITextureRegion myTexture6BottomRegion;
	private ITextureRegion myTexture6CenterRegion;
	private ITextureRegion myTexture6LeftRegion;
	private ITextureRegion myTexture6RightRegion;
	private ITextureRegion myTexture6TopRegion;
	private ITextureRegion myTexture6VCenterRegion;
	private ITextureRegion myTexture7BottomRegion;
	private ITextureRegion myTexture7CenterRegion;
	private ITextureRegion myTexture7LeftRegion;
	private ITextureRegion myTexture7RightRegion;
	private ITextureRegion myTexture7TopRegion;
	private ITextureRegion myTexture7VCenterRegion;
	private ITextureRegion myTexture8BottomRegion;
	private ITextureRegion myTexture8CenterRegion;
	private ITextureRegion myTexture8LeftRegion;
	private ITextureRegion myTexture8RightRegion;
	private ITextureRegion myTexture8TopRegion;
	private ITextureRegion myTexture8VCenterRegion;
	private ITextureRegion myTexture9BottomRegion;
	private ITextureRegion myTexture9CenterRegion;
	private ITextureRegion myTexture9LeftRegion;
	private ITextureRegion myTexture9RightRegion;
	private ITextureRegion myTexture9TopRegion;
	private ITextureRegion myTexture9VCenterRegion;
	private ITextureRegion myTexture10BottomRegion;
	private ITextureRegion myTexture10CenterRegion;
	private ITextureRegion myTexture10LeftRegion;
	private ITextureRegion myTexture10RightRegion;
	private ITextureRegion myTexture10TopRegion;
	private ITextureRegion myTexture10VCenterRegion;
	private ITextureRegion myTexture11BottomRegion;
	private ITextureRegion myTexture11CenterRegion;
	private ITextureRegion myTexture11LeftRegion;
	private ITextureRegion myTexture11RightRegion;
	private ITextureRegion myTexture11TopRegion;
	private ITextureRegion myTexture11VCenterRegion;
	private ITextureRegion myTexture12BottomRegion;
	private ITextureRegion myTexture12CenterRegion;
	private ITextureRegion myTexture12LeftRegion;
	private ITextureRegion myTexture12RightRegion;
	private ITextureRegion myTexture12TopRegion;
	private ITextureRegion myTexture12VCenterRegion;
	
	//Indicate if a bomb, bulb, snowflake, lock or heart is shown to player
	private Boolean isBombBackgroundShown = false;
	private Boolean isBombShown = false;
	private Boolean isBulbShown = false;
	private Boolean isSnowflakeShown = false;
	private Boolean isLockShown = false;
	private Boolean isHeartShown = false;
	
	//Texture index chosen for the last normal line
	private int lineTexture = 0;
	
	//Scores and Statistics
	private int linesRemoved = 0;
	private int score = 0;
	private int accuracy = 0;
	private int missedClicks = 0;
	
	//Texts
	private Text linesTextValue, multiplierTextValue, scoreTextValue;
	
	// ====================================================
	// LINES FUNCTIONS MANAGER
	// ===================================================
	
	
	/*
	 * Removes and adds a new line for arcade mode and updates stats for next removal when it's over
	 */
	
	private void removeArcadeLine() {	

		// A correct removal in arcade mode clears the run of missed clicks and counts toward
		// accuracy.
		missedClicks = 0;	//reset missed clicks
		accuracy++;			//increase for accuracy
		
		Boolean okToRemove = true;
		// Every check below reads the same top line, so the list must not change until the removal
		// step.
		final int top = getTopLineIndex(); //get index of the top line
		
				
		/* The first few conditionals checks if there is a special line up while
		 * the line is removed normally
		*/
		
		//first check to see if a lock is present and act on it
		if (lineArray.get(top).getSpecialVisibility() && lineArray.get(top).getLineType() == 3 && lineArray.get(top).getSpecialLife() != 0) {
			// A lock with life left blocks removal. Each tap lowers its life, and when the life
			// reaches zero in this same call, removal goes ahead, the lock timer is dropped and
			// the achievement is counted.
			okToRemove = false;
			lineArray.get(top).updateLockLife();
			playLockClingSound();
			updateTimer(3, top);
			if(lineArray.get(top).getSpecialLife() == 0)
			{
				okToRemove = true;
				removeTimer(3);
				locksThisGameAchievement();	
			}
		}
			
		//check for an active special line other than a lock and activate its power
		if (lineArray.get(top).getSpecialVisibility() && lineArray.get(top).getLineType() != 3 && lineArray.get(top).getSpecialLife() != 0) {
			// Powers of the other special types fire as soon as the line is tapped, before it is
			// removed. A bomb (type 1) only counts toward its achievement here; its background is
			// handled in the timer step below.
			if(lineArray.get(top).getLineType() == 1)
				bombsThisGameAchievement();
			if(lineArray.get(top).getLineType() == 2)
			{
				gameManager.activateHeart();			//Activate Heart Bonus
				playHeartSound();						//Play heart sound
				heartsThisGameAchievement();
			}
			if(lineArray.get(top).getLineType() == 4) { 
				gameManager.activateSnowflake();		//Activate Snowflake
				snowflakesThisGameAchievement();
			}
			if(lineArray.get(top).getLineType() == 5) {
				gameManager.activateBulb();				//Activate Bulb
				bulbsThisGameAchievement();
			}
		}
		
		
	// Check to see if you can remove or not
		
		if(okToRemove)
		{
		
		/* If a special line is up just prepare to update and remove special life
		 *  and reset conditional variables for later when new lines are added
		 *  Also, we dont remove lines but update them through removing previous and adding new one 
		*/
			
		//first play the removal sound
		playRemoveLineSound();
		 // next increase lines removed for score
		linesRemoved++;
		// Life, life rate and the error-free count all grow with each removed line. The error-free
		// count must be raised before updateCombo() reads it.
		gameManager.addLife(linesRemoved); 		//Add game life as the user removes lines
		gameManager.setGameLifeRate(linesRemoved); //Update the life rate from the lines removed
		gameManager.setNoError(gameManager.getNoError()+1);  //Used for combo
		
		gameManager.updateCombo(); 			//update the combo
		//Then check if a multiplier should be activated
		if(gameManager.setMultiplier()) {	//returns true when a new multiplier is reached 
			// setMultiplier() runs before the score is added, so a newly reached multiplier
			// already applies to this line. For example, a score of 10 with a new multiplier of 2
			// becomes 12.
			playMultiplierSound();
			multiplierAchievements();
		}
		score = score + gameManager.getMultiplier();
		//update score and lines
		scoreTextValue.setText(String.valueOf(score));
		
		linesTextValue.setText(String.valueOf(linesRemoved));
		
		multiplierTextValue.setText("X" + String.valueOf(gameManager.getMultiplier()));
		
		
		
		/*
		 * Here we remove the timer of the removed special line manually
		 */
		if(lineArray.get(top).getSpecialVisibility() && !lineArray.get(top).isExpired())
		{
			// Only a special line that is visible and not expired still has a running timer to
			// remove. A lock's timer is removed in the lock step above instead.
			if(lineArray.get(top).getLineType() == 1)
			{
				removeTimer(1);
				if(isBombBackgroundShown)
				{
					animateOutBombBg();
				}

				
			}
			if(lineArray.get(top).getLineType() == 2)
			{
				removeTimer(2);
			}
			if(lineArray.get(top).getLineType() == 4)
			{
				removeTimer(4);
			}
			if(lineArray.get(top).getLineType() == 5)
			{
				removeTimer(5);
			}
					
		}
		//If everything checks out, now we must remove the line and reset the line conditionals
		isBombShown = false;
		// All shown-flags are cleared and then rebuilt from the lines that remain, so the removed
		// line no longer counts.
		isBulbShown = false;
		isSnowflakeShown = false;
		isLockShown = false;
		isHeartShown = false;

	
		//Remove the final line
		final Version2Line removeMeLine = lineArray.get(top);
		// The line leaves the list at once, so later index and state updates skip it. Its scene
		// entity is detached on the update thread, which is how AndEngine expects entities to be
		// changed. The final local lets the Runnable reach it.
		lineArray.remove(top);
		runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	removeMeLine.removeLine();
	}});

		// First we need to reset the first few line normal conditionals so that when adding
		// new ones we can affect the state of the next line
		int i;
		// First pass: mark each special type that a remaining line already shows, so the second
		// pass does not start a second timer for it.
		for (i = 0; i < lineArray.size(); i++) {
			//bomb
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired() && lineArray.get(i).getLineType() == 1)
			{
				isBombShown = true;
			}
			//heart
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired() && lineArray.get(i).getLineType() == 2)
			{
				isHeartShown = true;
			}
			//lock
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired() && lineArray.get(i).getLineType() == 3)
			{
				isLockShown = true;
			}
			// snowflake
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired() && lineArray.get(i).getLineType() == 4)
			{
				isSnowflakeShown = true;
			}
			//bulb
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired() && lineArray.get(i).getLineType() == 5)
			{
				isBulbShown = true;
			}
		}
		
		//We can now update the remaining lines with affected conditionals
		for (i = 0; i < lineArray.size(); i++) {
			//Now we may edit the index of the lines that have not yet been removed and same with state for the next lines
			lineArray.get(i).setIndex(lineArray.get(i).getIndex()+1);		//Correct Index
			
			/* Set the state of the next line depending on the previous states that were affected
			 * of the previous indexes
			*/
			lineArray.get(i).updateLineState(isBombShown, isHeartShown, isLockShown, isSnowflakeShown, isBulbShown);	
			// updateLineState() may have just made this line's special visible.
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired())
			{
				if(lineArray.get(i).getLineType() == 1) //bomb
				{
					// A timer starts only for a type that is not shown yet. The flag is then set,
					// so a later line of the same type in this loop gets no second timer. The same
					// rule applies to every type below.
					if(!isBombShown)
					{
						createTimer(lineArray.get(i).getLineType(), lineArray.get(i).getLineColor());
					}
					isBombShown = true;
				}
				if(lineArray.get(i).getLineType() == 2) //heart
				{
					if(!isHeartShown)
					{
						createTimer(lineArray.get(i).getLineType(), lineArray.get(i).getLineColor());
					}
					isHeartShown = true;
				}
				if(lineArray.get(i).getLineType() == 3) //lock
				{
					if(!isLockShown)
					{
						createTimer(lineArray.get(i).getLineType(), lineArray.get(i).getLineColor());
					}
					isLockShown = true;
				}
				if(lineArray.get(i).getLineType() == 4) //snowflake
				{
					if(!isSnowflakeShown)
					{
						createTimer(lineArray.get(i).getLineType(), lineArray.get(i).getLineColor());
					}
					isSnowflakeShown = true;
				}
				if(lineArray.get(i).getLineType() == 5) //bulb
				{
					if(!isBulbShown)
					{
						createTimer(lineArray.get(i).getLineType(), lineArray.get(i).getLineColor());
					}
					isBulbShown = true;
				}
			}
			
		}
		
		//Create new line
		addLine(1, false, true);
		// Sorting after the new line is added keeps the scene's draw order consistent with the
		// lines' z-index.
		mGameScene.sortChildren();		
		}
	}
	
	private void removeTimeAttackLine() {
		
		// Time attack has no missed-click reset or special lines. Only accuracy, lines and score
		// change.
		accuracy++; // increases accuracy for time attack
		
		final int top = getTopLineIndex(); // get index of the top line
		
		playRemoveLineSound();		//plays remove line sound when the click is correct
		linesRemoved++;				//Increase lines removed for score
		// In time attack the score is always equal to the lines removed, with no multiplier.
		score = linesRemoved;				//If line has been removed, update score
		linesTextValue.setText(String.valueOf(linesRemoved));
		
		
		//Remove the final line
		final Version2Line removeMeLine = lineArray.get(top);
		lineArray.remove(top);
		runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	removeMeLine.removeLine();
	}});
		
		
		// Now we may edit the index of the lines that have not yet been
		// removed
		for (int i = 0; i < lineArray.size(); i++) {
			// After removal, each remaining line's index moves up by one.
			lineArray.get(i).setIndex(lineArray.get(i).getIndex() + 1);
		}

		addLine(1, false, false);
		mGameScene.sortChildren();
		
		
	}
	
	private void removeMineLine() {
		
		accuracy++; // increases accuracy for mine mode
		
		final int top = getTopLineIndex(); // get index of the top line
		
		playRemoveLineSound();		//plays remove line sound when the click is correct
		linesRemoved++;				//Increase lines removed for score
		// In mine mode each removed line adds the current mine multiplier to the score.
		score = score + gameManager.getMineMultiplier();				//If line has been removed, update score
		multiplierAchievements();
		
		//Remove the final line
		final Version2Line removeMeLine = lineArray.get(top);
		lineArray.remove(top);
		runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	removeMeLine.removeLine();
	}});
		
		
		// Now we may edit the index of the lines that have not yet been
		// removed
		for (int i = 0; i < lineArray.size(); i++) {
			lineArray.get(i).setIndex(lineArray.get(i).getIndex() + 1);
		}

		addLine(1, false, false);
		mGameScene.sortChildren();
		scoreTextValue.setText(String.valueOf(score));
		linesTextValue.setText(String.valueOf(linesRemoved));
		// Mine life is updated only after the new line is added and the texts are refreshed.
		gameManager.setMineLife();
	
		
	}
	
	
	/*
	 * Picks the textures of a normal line; a random color unless requestColor is 100 or more
	 */
	private ITextureRegion[] lineTexture(Boolean orientation, int requestColor )
	{
		// This gives an index from 0 to 11. Because of rounding, 0 and 11 each come up half as
		// often as the others: 0 only for values below 0.5, and 11 only from 10.5 upward.
		int lineType = (int) Math.round(Math.random()*11);
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;
		
		// A request of 100 or more picks a fixed color instead of a random one. For example, 103
		// gives index 3, which selects the myTexture4 regions.
		if(requestColor >= 100)
		{
			lineType = requestColor-100;
		}
		
		// Index n selects the myTexture(n+1) regions. An index above 11 matches no branch, so all
		// three textures stay myTexture1LeftRegion.
		if(lineType == 0)
		{
			if(orientation)
			{
				texture1 = myTexture1LeftRegion;
				texture2 = myTexture1CenterRegion;
				texture3 = myTexture1RightRegion;
			}
			else
			{
				texture1 =  myTexture1TopRegion;
				texture2 = myTexture1VCenterRegion;
				texture3 = myTexture1BottomRegion;
			
			}
		}
		
		if(lineType == 1)
		{
			if(orientation)
			{
				texture1 = myTexture2LeftRegion;
				texture2 = myTexture2CenterRegion;
				texture3 = myTexture2RightRegion;
			}
			else
			{
				texture1 =  myTexture2TopRegion;
				texture2 = myTexture2VCenterRegion;
				texture3 = myTexture2BottomRegion;
			
			}
		}
		
		if(lineType == 2)
		{
			if(orientation)
			{
				texture1 = myTexture3LeftRegion;
				texture2 = myTexture3CenterRegion;
				texture3 = myTexture3RightRegion;
			}
			else
			{
				texture1 =  myTexture3TopRegion;
				texture2 = myTexture3VCenterRegion;
				texture3 = myTexture3BottomRegion;
			
			}
		}
		
		if(lineType == 3)
		{
			if(orientation)
			{
				texture1 = myTexture4LeftRegion;
				texture2 = myTexture4CenterRegion;
				texture3 = myTexture4RightRegion;
			}
			else
			{
				texture1 =  myTexture4TopRegion;
				texture2 = myTexture4VCenterRegion;
				texture3 = myTexture4BottomRegion;
			
			}
		}
		
		if(lineType == 4)
		{
			if(orientation)
			{
				texture1 = myTexture5LeftRegion;
				texture2 = myTexture5CenterRegion;
				texture3 = myTexture5RightRegion;
			}
			else
			{
				texture1 =  myTexture5TopRegion;
				texture2 = myTexture5VCenterRegion;
				texture3 = myTexture5BottomRegion;
			
			}
		}
		
		if(lineType == 5)
		{
			if(orientation)
			{
				texture1 = myTexture6LeftRegion;
				texture2 = myTexture6CenterRegion;
				texture3 = myTexture6RightRegion;
			}
			else
			{
				texture1 =  myTexture6TopRegion;
				texture2 = myTexture6VCenterRegion;
				texture3 = myTexture6BottomRegion;
			
			}
		}
		
		if(lineType == 6)
		{
			if(orientation)
			{
				texture1 = myTexture7LeftRegion;
				texture2 = myTexture7CenterRegion;
				texture3 = myTexture7RightRegion;
			}
			else
			{
				texture1 =  myTexture7TopRegion;
				texture2 = myTexture7VCenterRegion;
				texture3 = myTexture7BottomRegion;
			
			}
		}
		
		if(lineType == 7)
		{
			if(orientation)
			{
				texture1 = myTexture8LeftRegion;
				texture2 = myTexture8CenterRegion;
				texture3 = myTexture8RightRegion;
			}
			else
			{
				texture1 =  myTexture8TopRegion;
				texture2 = myTexture8VCenterRegion;
				texture3 = myTexture8BottomRegion;
			
			}
		}
		
		if(lineType == 8)
		{
			if(orientation)
			{
				texture1 = myTexture9LeftRegion;
				texture2 = myTexture9CenterRegion;
				texture3 = myTexture9RightRegion;
			}
			else
			{
				texture1 =  myTexture9TopRegion;
				texture2 = myTexture9VCenterRegion;
				texture3 = myTexture9BottomRegion;
			
			}
		}
		
		if(lineType == 9)
		{
			if(orientation)
			{
				texture1 = myTexture10LeftRegion;
				texture2 = myTexture10CenterRegion;
				texture3 = myTexture10RightRegion;
			}
			else
			{
				texture1 =  myTexture10TopRegion;
				texture2 = myTexture10VCenterRegion;
				texture3 = myTexture10BottomRegion;
			
			}
		}
		
		if(lineType == 10)
		{
			if(orientation)
			{
				texture1 = myTexture11LeftRegion;
				texture2 = myTexture11CenterRegion;
				texture3 = myTexture11RightRegion;
			}
			else
			{
				texture1 =  myTexture11TopRegion;
				texture2 = myTexture11VCenterRegion;
				texture3 = myTexture11BottomRegion;
			
			}
		}
		
		if(lineType == 11)
		{
			if(orientation)
			{
				texture1 = myTexture12LeftRegion;
				texture2 = myTexture12CenterRegion;
				texture3 = myTexture12RightRegion;
			}
			else
			{
				texture1 =  myTexture12TopRegion;
				texture2 = myTexture12VCenterRegion;
				texture3 = myTexture12BottomRegion;
			
			}
		}
		
		// The order is start, middle, end: left, center, right when orientation is true, and top,
		// vertical center, bottom when it is false.
		ITextureRegion textureArray[] = {texture1, texture2, texture3};
		// The chosen index is kept in the lineTexture field for later use.
		lineTexture = lineType;
		return textureArray;
		
		
		
	}
	
	/*
	 * Picks the textures of a special line by its type
	 */
	private ITextureRegion[] specialLineTexture(Boolean orientation, int type )
	{
		// A type with no branch below returns four copies of myTexture1LeftRegion.
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;
		ITextureRegion texture4 = myTexture1LeftRegion;
		
		if(type == 1)
		{
			if(orientation)
			{
				texture1 = myBombLeftRegion;
				texture2 = myBombCenterStretchRegion;
				texture3 = myBombRightRegion;
				texture4 = myBombCenterRegion;
			}
			else
			{
				texture1 =  myBombTopRegion;
				texture2 = myBombVCenterStretchRegion;
				texture3 = myBombBottomRegion;
				texture4 = myBombVCenterRegion;
			
			}
		}
		
		if(type == 2)
		{
			if(orientation)
			{
				texture1 = myHeartLeftRegion;
				texture2 = myHeartCenterStretchRegion;
				texture3 = myHeartRightRegion;
				texture4 = myHeartCenterRegion;
			}
			else
			{
				texture1 =  myHeartTopRegion;
				texture2 = myHeartVCenterStretchRegion;
				texture3 = myHeartBottomRegion;
				texture4 = myHeartVCenterRegion;
			
			}
		}
		
		if(type == 3)
		{
			if(orientation)
			{
				texture1 = myLockLeftRegion;
				texture2 = myLockCenterStretchRegion;
				texture3 = myLockRightRegion;
				texture4 = myLockCenterRegion;
			}
			else
			{
				texture1 =  myLockTopRegion;
				texture2 = myLockVCenterStretchRegion;
				texture3 = myLockBottomRegion;
				texture4 = myLockVCenterRegion;
			
			}
		}
		
		if(type == 4)
		{
			if(orientation)
			{
				texture1 = mySnowflakeLeftRegion;
				texture2 = mySnowflakeCenterStretchRegion;
				texture3 = mySnowflakeRightRegion;
				texture4 = mySnowflakeCenterRegion;
			}
			else
			{
				texture1 =  mySnowflakeTopRegion;
				texture2 = mySnowflakeVCenterStretchRegion;
				texture3 = mySnowflakeBottomRegion;
				texture4 = mySnowflakeVCenterRegion;
			
			}
		}
		
		// Type 0 is drawn with the bulb textures, the same as type 5.
		if(type == 5 || type == 0)
		{
			if(orientation)
			{
				texture1 = myBulbLeftRegion;
				texture2 = myBulbCenterStretchRegion;
				texture3 = myBulbRightRegion;
				texture4 = myBulbCenterRegion;
			}
			else
			{
				texture1 =  myBulbTopRegion;
				texture2 = myBulbVCenterStretchRegion;
				texture3 = myBulbBottomRegion;
				texture4 = myBulbVCenterRegion;
			
			}
		}
		
		// The order is start, stretched center, end, then the plain center.
		ITextureRegion textureArray[] = {texture1, texture2, texture3, texture4};
		return textureArray;
		
		
		
	}
	
}
