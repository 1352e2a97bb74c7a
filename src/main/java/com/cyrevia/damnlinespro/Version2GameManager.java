package com.cyrevia.damnlinespro;

public class Version2GameManager {

	//Game life variables
	private int gamelifeMax = 10000;
	/**
	 * Relies on gamelifeMax being declared above, because field initializers run in textual order.
	 */
	private int gamelife = gamelifeMax;
	private int gamelifeRate = 2;
	private int snowLife = 350;
	private int snowLifeMax = 350;
	private int heartBonus = 500;
	private int bulbLife = 600;
	private int bulbLifeMax = 600;
	private int addLife = 50;

	//Snowflake life indicator
	private Boolean snowflakeActivated = false;
	private Boolean bulbActivated = false;

	private Boolean gameover = false;
	private int multiplier = 1;
	private int multiplierMax;
	private int timer = 900;
	private int minesweeperRate = 60;
	private int minesweeperLife = gamelifeMax;
	private int minesweeperLifeMax = 10000;
	private int combo = 0;

	//Reset snowflake life to maximum
	public void activateSnowflake(){
		snowLife = snowLifeMax;
		snowflakeActivated = true;
	}

	//To increase the game life by the heart bonus.
	public void activateHeart(){
		gamelife = gamelife + heartBonus;

		//Limit game life to max
		if (gamelife > gamelifeMax){
			gamelife = gamelifeMax;
		}
	}

	//To lower game life by x points.
	public void activateWrongClick(){
		// There is no lower bound here, so gamelife can go below zero. getGameState treats any
		// value of 0 or less as game over.
		gamelife = gamelife - addLife;

	}

	//Reset bulb life to maximum
	public void activateBulb(){
		bulbLife = bulbLifeMax;
		bulbActivated = true;
	}

	public Boolean getBulbActivated(){
		return bulbActivated;
	}

	//If the snowflake is deactived lets make sure its life is full.
	public void deactivateSnowflake(){
		snowLife = snowLifeMax;
		snowflakeActivated = false;
	}

	//If the bulb is deactived lets make sure its life is full.
	public void deactivateBulb(){
		bulbLife = bulbLifeMax;
		bulbActivated = false;
	}

	public void updateLife(){
		if (snowflakeActivated){
			snowLife--;

			//When snowflake life is 0, deactivate it.
			if (snowLife <= 0){
				snowflakeActivated = false;
			}
		}

		// The bulb normally loses 2 per tick, so 600 lasts 300 ticks. While the snowflake is
		// active it loses 1 per tick, so it can last up to 600.
		if (bulbActivated){
			//While the snowflake is active the bulb decays at half speed.
			if (snowflakeActivated == true)
				bulbLife--;
			else
				bulbLife-= 2;
			
			if (bulbLife <= 0){
				bulbActivated = false;
			}
			
		}

		//To lower the game life when game is not over.
		if (!gameover){
			//If snowflake is active, reduce the life rate by half.
			if (snowflakeActivated){
				// Integer halving is exact because every rate set by setGameLifeRate is even. For
				// example, rate 6 drains 3 per tick while the snowflake is active.
				gamelife = gamelife - (gamelifeRate / 2);
			} else
				gamelife = gamelife - gamelifeRate;

		}
	}

	public Boolean getSnowflakeLifeState(){
		return snowflakeActivated;
	}

	public Boolean getBulbLifeState(){
		return bulbActivated;
	}

	//Game over!
	public Boolean getGameState(){
		// Once gameover is set it stays true, even if life is raised again, until resetGameover is
		// called.
		if (gamelife <= 0){
			gameover = true;
		}
		return gameover;
	}

	public int getSnowflakeLife(){
		return snowLife;
	}

	public void setSnowflakeLife(int life){
		snowLife = life;
	}
	
	public int getBulbLife(){
		return bulbLife;
	}

	public void setBulbLife(int life){
		bulbLife = life;
	}
	
	/**
	 * Thresholds are strict. For example, 51 lines gives rate 4 and 751 or more gives 14.
	 */
	public void setGameLifeRate(int lines){
		gamelifeRate = 2;
		if (lines > 50){
			gamelifeRate = 4;
		}
		if (lines > 100){
			gamelifeRate = 6;
		}
		if (lines > 175){
			gamelifeRate = 8;
		}
		if (lines > 300){
			gamelifeRate = 10;
		}
		if (lines > 500){
			gamelifeRate = 12;
		}
		if (lines > 750){
			gamelifeRate = 14;
		}

	}

	public void addLife(int lines){
		gamelife = gamelife + addLife;

		//If the game life is above the maximum rating, just bring it back to the max.
		if (gamelife > gamelifeMax)
			gamelife = gamelifeMax;
	}

	public int getGameLife(){
		return gamelife;
	}

	public int getGameLifeMax(){
		return gamelifeMax;
	}

	public int getSnowLifeMax(){
		return snowLifeMax;
	}

	public int getBulbLifeMax(){
		return bulbLifeMax;
	}

	private int noError;
	//Check if we need to update the multiplier.
	public Boolean setMultiplier(){
		// The multiplier rises at most one step per call, once noError exceeds 2m²+3. For example,
		// going from 1 to 2 needs noError above 5, and going from 2 to 3 needs above 11. Returns
		// true only when it actually rose.
		int multiplierOld = multiplier; //last value of multiplier

		//Update the value of the multiplier.
		if ((multiplier * multiplier * 2) + 3 < noError)
			multiplier++;

		//If user has made a mistake, reset the multiplier.
		if (noError == 0)
			multiplier = 1;

		//If the multiplier has increased we will return ture.
		if (multiplierOld < multiplier)
			return true;
		else
			return false;
	}

	//Used to manually set the multiplier
	public void restoreMultiplier(int multi){
		multiplier = multi;
	}

	public int getMultiplier(){
		return multiplier;
	}

	//Update how many lines the player has removed without a mistake.
	public void setNoError(int noErrors){
		//keep track of the number of lines removed that were cleared.
		noError = noErrors;

		//when we detect a 0 value then reset the multiplier.
		if (noErrors == 0)
			multiplier = 1;

	}

	public int getNoError(){
		return noError;
	}

	//Used to set the game life.
	public void setGameLife(int life){
		gamelife = life;
	}

	public void resetGameover(){
		gameover = false;
	}

	//Arcade Time-attack
	//Time is based on FPS
	//timer maximum is 900 or 30 seconds
	public void setTimer(int seconds, int timesInSecond){
		// For example, 30 seconds at 30 ticks per second gives 900, which matches getMaxTimer.
		timer = seconds * timesInSecond;
	}

	//Used to retore the timer value
	public void restoreTimer(int time){
		timer = time;
	}

	//Used to update the timer
	public void updateTimer(){
		timer--;
	}

	/**
	 * Always divides by 30 and rounds to one decimal, whatever rate was passed to setTimer. For
	 * example, 455 ticks shows "15.2".
	 */
	public String getTimeString(){
		//Convert the timer to the amount of seconds
		float seconds = timer / 30F;
		//Return the time left in seconds as a string
		return String.valueOf((Math.round((seconds * 10.0f)) / 10.0f));
	}

	public int getTimerValue(){
		return timer;
	}

	public int getMaxTimer(){
		return 900;
	}

	public void updateMinesweeperLife(){
		minesweeperLife = minesweeperLife - minesweeperRate;
	}

	public int getMineLifeMax(){
		return minesweeperLifeMax;
	}

	public void setMineLife(){
		minesweeperLife = minesweeperLifeMax;
	}

	public int getMineLife(){
		return minesweeperLife;
	}

	/**
	 * Thresholds are strict, so exactly 2000 gives 0. Starting at 10000 and dropping 60 per
	 * update, the multiplier falls from 4 to 3 on the 34th update, at 7960.
	 */
	public int getMineMultiplier(){
		int multiplier = 0;
		if (minesweeperLife > 2000){
			multiplier = 1;
		}
		if (minesweeperLife > 4000){
			multiplier = 2;
		}
		if (minesweeperLife > 6000){
			multiplier = 3;
		}
		if (minesweeperLife > 8000){
			multiplier = 4;
		}

		return multiplier;
	}

	//Used to restore the combo
	public void restoreCombo(int savedCombo){
		combo = savedCombo;
	}

	//Return combo level.
	public int getCombo(){
		return combo;
	}

	/**
	 * combo keeps the highest noError seen and is never lowered here.
	 */
	public void updateCombo(){
		if (noError > combo)
			combo = noError;
	}

}
