package com.cyrevia.damnlinespro;
import android.content.SharedPreferences;
import java.util.ArrayList;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener
{
	// size of a game window 
	private static int CAMERA_HEIGHT = 1280;

	//textureregions
	private ITextureRegion myLogoRegion;

	// arraylist based on Version2Line class that stores each individual line created
	ArrayList<Version2Line> lineArray = new ArrayList<Version2Line>();

	// arraylist based on Version2MenuLineHorizontal class that stores each menu line
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();

	// instance of Version2GameManager class that stores and processes various game logic
	final Version2GameManager gameManager = new Version2GameManager();

	//camera declaration
	protected Camera mCamera;

	// scene declarations
	protected Scene mGameScene;
	private CameraScene mPauseScene;


	//fonts
	private Font logoBigFont;
	private Font logoSmallFont;

	//texts
	private Text scoreTextValue;
	private Text linesTextValue;
	private Text multiplierTextValue;

	//music and sound
	private Boolean musicEnabled = true;
	private Boolean soundEnabled = true;

	//Entities for menu lines
	private Entity verticalLine1 = new Entity();
	private Entity verticalLine2 = new Entity();
	private Entity verticalLine3 = new Entity();

	// line texture attrubutes
	private int lineTexture = 0;

	//game type variable, 1 = arcade,2 = time attack,3 = mine
	private int gametype = 2;

	//values to display when in pause menu
	private int linesRemoved = 0;

	//score attribute
	private int score = 0;
	// accuracy
	private int accuracy = 0;
	// combo modifier
	private int combo = 1;

	//pause scene logo generation holders
	private Entity pauseLogo = new Entity();

	// value for generating lines
	private int spawnLineNumber = 50;

	// gameover state
	private Boolean gameover = false;

	// function to determine highscrore sharedPreferences string from the gametype
	private String getHighScroesSharedPrefsString(int gametype)
	{
		// A gametype other than 1, 2 or 3 matches none of the branches below and returns the
		// initial value.
		String pref = "";
		if(gametype == 1)
			pref = "HighscoresArcadeV2";
		if(gametype == 2)
			pref = "HighscoresTimeAttackV2";
		if(gametype == 3)
			pref = "HighscoresMineV2";
		return pref;
	}

	// simple function to return the first array member that has the highest indexid
	private int getTopLineIndex()
	{
		// A strictly greater comparison means the first of several equal indices wins. The result
		// is 0 when the list is empty or no index is above 0, so 0 alone does not show that a line
		// was found.
		int index = 0;
		int topLevelAdress = 0;
		for(int j = 0;j<lineArray.size();j++)
		{
			if(lineArray.get(j).getIndex() > index)
			{
				index = lineArray.get(j).getIndex();
				topLevelAdress = j;
			}
		}

		// This returns the line's position in lineArray, not its index value.
		return topLevelAdress;
	}

	// saver function for saving game
	private void saveArcadeLevel()
	{
		// The save goes into the preferences file chosen by the current gametype, so each game
		// type keeps its own saved game, and restoreGame only finds it while gametype has the same
		// value.
		SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		// save all general values along with the line parameters as strings like 40;50;40;50;40;50;40;etc
		prefEditor.putInt("spawnLineNumber", spawnLineNumber);
		prefEditor.putInt("accuracy", accuracy);
		prefEditor.putInt("combo", combo);
		prefEditor.putInt("linesRemoved", linesRemoved);
		prefEditor.putInt("multiplier", gameManager.getMultiplier());
		prefEditor.putInt("score", score);
		prefEditor.putInt("gameLife", gameManager.getGameLife());
		prefEditor.putBoolean("snowflakeActivated", gameManager.getSnowflakeLifeState());
		prefEditor.putInt("snowflakeLife", gameManager.getSnowflakeLife());
		prefEditor.putBoolean("bulbActivated", gameManager.getBulbLifeState());
		prefEditor.putInt("bulbLife", gameManager.getBulbLife());
		prefEditor.putInt("gametype", gametype);
		prefEditor.putBoolean("gameover", gameover);
		prefEditor.putInt("timer", gameManager.getTimerValue());



		// Each attribute becomes its own string with one value per line, joined by ";". Position i
		// in every string belongs to the same line, e.g. three lines with X 40, 50 and 40 give
		// "40;50;40".
		String linePositionXString = String.valueOf(lineArray.get(0).getX());
		String linePositionYString = String.valueOf(lineArray.get(0).getY());
		String linePositionWidthString = String.valueOf(lineArray.get(0).getWidth());
		String linePositionHeightString = String.valueOf(lineArray.get(0).getHeight());
		String lineOrientationString = String.valueOf(lineArray.get(0).getLineOrientation());
		String lineTypeString = String.valueOf(lineArray.get(0).getLineType());
		String lineSpecialSpawnedString = String.valueOf(lineArray.get(0).getSpecialSpawned());
		String lineSpecialShownString = String.valueOf(lineArray.get(0).getSpecialVisibility());
		String lineSpecialLifeString = String.valueOf(lineArray.get(0).getSpecialLife());
		String lineIndexString = String.valueOf(lineArray.get(0).getIndex());

		// The loop runs to spawnLineNumber, not lineArray.size(), so lineArray must hold at least
		// spawnLineNumber lines, and at least one because of the get(0) calls above; otherwise
		// this throws.
		for(int i = 1;i<spawnLineNumber;i++)
		{
			linePositionXString += ";" + String.valueOf(lineArray.get(i).getX());
			linePositionYString += ";" + String.valueOf(lineArray.get(i).getY());
			linePositionWidthString += ";" + String.valueOf(lineArray.get(i).getWidth());
			linePositionHeightString += ";" + String.valueOf(lineArray.get(i).getHeight());
			lineOrientationString += ";" + String.valueOf(lineArray.get(i).getLineOrientation());
			lineTypeString += ";" + String.valueOf(lineArray.get(i).getLineType());
			lineSpecialSpawnedString += ";" + String.valueOf(lineArray.get(i).getSpecialSpawned());
			lineSpecialShownString += ";" + String.valueOf(lineArray.get(i).getSpecialVisibility());
			lineSpecialLifeString += ";" + String.valueOf(lineArray.get(i).getSpecialLife());
			lineIndexString += ";" + String.valueOf(lineArray.get(i).getIndex());
		}

		prefEditor.putString("linePositionXString",linePositionXString);
		prefEditor.putString("linePositionYString",linePositionYString);
		prefEditor.putString("linePositionWidthString",linePositionWidthString);
		prefEditor.putString("linePositionHeightString",linePositionHeightString);
		prefEditor.putString("lineOrientationString",lineOrientationString);
		prefEditor.putString("lineTypeString",lineTypeString);
		prefEditor.putString("lineSpecialSpawnedString",lineSpecialSpawnedString);
		prefEditor.putString("lineSpecialShownString",lineSpecialShownString);
		prefEditor.putString("lineSpecialLifeString",lineSpecialLifeString);
		prefEditor.putString("lineIndexString",lineIndexString);

		// commit() writes synchronously, so the values are stored once this returns.
		prefEditor.commit();
	}

	// restorer function for restoring game
	private void restoreGame()
	{
		// This reads the file named by the current gametype. The saved "gametype" key is not read
		// back here, so gametype must already be set before calling.
		SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
		// restore all values
		spawnLineNumber = settings.getInt("spawnLineNumber",50);
		gameover = settings.getBoolean("gameover", gameover);
		accuracy = settings.getInt("accuracy",accuracy);
		combo = settings.getInt("combo",combo);
		linesRemoved = settings.getInt("linesRemoved",linesRemoved);
		gameManager.restoreMultiplier(settings.getInt("multiplier",gameManager.getMultiplier()));
		score = settings.getInt("score",0);
		gameManager.setGameLife(settings.getInt("gameLife", gameManager.getGameLife()));
		gameManager.setSnowflakeLife(settings.getInt("snowflakeLife", gameManager.getSnowLifeMax()));
		gameManager.restoreTimer(settings.getInt("timer", gameManager.getTimerValue()));
		Boolean snowflake = settings.getBoolean("snowflakeActivated", gameManager.getSnowflakeLifeState());
		if(snowflake)
			gameManager.activateSnowflake();
		gameManager.setBulbLife(settings.getInt("bulbLife", gameManager.getBulbLifeMax()));
		Boolean bulb = settings.getBoolean("bulbActivated", gameManager.getBulbLifeState());
		if(bulb)
			gameManager.activateBulb();
		// and update score and lines removed values
		scoreTextValue.setText(String.valueOf(score));
		linesTextValue.setText(String.valueOf(linesRemoved));
		multiplierTextValue.setText("X" + String.valueOf(gameManager.getMultiplier()));

		// get strings from shared prefs
		String linePositionXString = settings.getString("linePositionXString", "0");
		String linePositionYString = settings.getString("linePositionYString","0");
		String linePositionWidthString = settings.getString("linePositionWidthString","0");
		String linePositionHeightString = settings.getString("linePositionHeightString","0");
		String lineOrientationString = settings.getString("lineOrientationString","0");
		String lineTypeString = settings.getString("lineTypeString","0");
		String lineSpecialSpawnedString = settings.getString("lineSpecialSpawnedString","0");
		String lineSpecialShownString = settings.getString("lineSpecialShownString","0");
		String lineSpecialLifeString = settings.getString("lineSpecialLifeString","0");
		String lineIndexString = settings.getString("lineIndexString","0");

		// split strings for arrays, every value is separated by ";"
		String[] separatedX = linePositionXString.split(";");
		String[] separatedY = linePositionYString.split(";");
		String[] separatedWidth = linePositionWidthString.split(";");
		String[] separatedHeight = linePositionHeightString.split(";");
		String[] separatedOrientation = lineOrientationString.split(";");
		String[] separatedType = lineTypeString.split(";");
		String[] separatedSpawnedString = lineSpecialSpawnedString.split(";");
		String[] separatedShownString = lineSpecialShownString.split(";");
		String[] separatedSpecialLifeString = lineSpecialLifeString.split(";");
		String[] separatedIndexString = lineIndexString.split(";");

		// and update every line attribute and create every line object
		for(int i = 0;i<spawnLineNumber;i++)
		{
			Version2Line lines = new Version2Line();
			// Orientation has to be restored first: bounds, texture choice and applySize below all
			// depend on getLineOrientation().
			lines.restoreOrientation(Boolean.parseBoolean(separatedOrientation[i]));
			lines.setBounds(705,CAMERA_HEIGHT - 15);
			lines.restoreLineSize(Integer.parseInt(separatedX[i]),Integer.parseInt(separatedY[i]),Integer.parseInt(separatedWidth[i]),Integer.parseInt(separatedHeight[i]),Integer.parseInt(separatedType[i]));
			
			ITextureRegion[] textureArray = lineTexture(lines.getLineOrientation(),0);
			lines.setTextures(new Sprite(100, 100, textureArray[0], this.getVertexBufferObjectManager()),new Sprite(147, 100, textureArray[2], this.getVertexBufferObjectManager()),new Sprite(145, 100, textureArray[1], this.getVertexBufferObjectManager()),lineTexture);
			
			ITextureRegion[] specialTextureArray = specialLineTexture(lines.getLineOrientation(),lines.getLineType());
			lines.setSpecialTextures(new Sprite(100, 100, specialTextureArray[0], this.getVertexBufferObjectManager()),new Sprite(100, 100, specialTextureArray[1], this.getVertexBufferObjectManager()),new Sprite(100, 100, specialTextureArray[1], this.getVertexBufferObjectManager()),new Sprite(100, 100, specialTextureArray[2], this.getVertexBufferObjectManager()),new Sprite(100, 100, specialTextureArray[3], this.getVertexBufferObjectManager()));
			
			ITextureRegion[] glowTextureArray = lineGlowTexture(lines.getLineOrientation());
			lines.setGlowTextures(new Sprite(100, 100, glowTextureArray[0], this.getVertexBufferObjectManager()),new Sprite(147, 100, glowTextureArray[2], this.getVertexBufferObjectManager()),new Sprite(145, 100, glowTextureArray[1], this.getVertexBufferObjectManager()));
			lines.applySize(lines.getLineOrientation());
			lines.setIndex(Integer.parseInt(separatedIndexString[i]));

			lines.setSpecialSpawned(Boolean.parseBoolean(separatedSpawnedString[i]));
			// Spawned state is set before createLine attaches the line to mGameScene, and special
			// life is set after it.
			lines.createLine(mGameScene);
			
			lines.setSpecialLife(Integer.parseInt(separatedSpecialLifeString[i]));
			
			// A special restored as shown is re-spawned and shown again, and gets a new timer for
			// its type and color.
			if(Boolean.parseBoolean(separatedShownString[i]))
			{
				lines.spawnSpecialRestore();
				lines.showSpecialLineRestore();
				createTimer(lines.getLineType(),lines.getLineColor());
			}

			lineArray.add(lines);
		}
		// Children are sorted once, after every line is attached, so their draw order applies to
		// all of them.
		mGameScene.sortChildren();
	}

	// funcion for creation of the PAUSE scene
	private void pauseScene()
	{

		mPauseScene = new CameraScene(mCamera);
		mPauseScene.setBackgroundEnabled(false);

		// creation of the background rectangle, tagged 0
		final Rectangle bg = new Rectangle(0, 0, 720, CAMERA_HEIGHT,this.getVertexBufferObjectManager());
		// The background carries tag 0 so it can be looked up by that tag.
		bg.setTag(0);
		mPauseScene.attachChild(bg);

		// drawing the menu background
		drawBackgroundMenu(mPauseScene);

		// creation of logo attributes
		final Sprite logoPause = new Sprite(0, 88, myLogoRegion, this.getVertexBufferObjectManager());
		// This centers the logo horizontally on the 720-wide pause background (720 / 2 = 360). The
		// Text headers below are centered the same way after they are created, because their width
		// is only known then.
		logoPause.setX(360.0f - logoPause.getWidth()/2);
		// The text buffer holds up to "XXXXXXXXXXXXXXXX".length() = 16 characters, so longer
		// strings will not fit.
		final Text pauseHeader = new Text(41, 188, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeader.setX(360.0f - pauseHeader.getWidth()/2);
		// The shade is offset by 4 pixels and attached before pauseHeader, so it draws behind it
		// as a drop shadow. The small header uses a 2-pixel offset.
		final Text pauseHeaderShade = new Text(pauseHeader.getX() + 4, pauseHeader.getY() + 4, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderShade.setColor(0,0,0);
		final Text pauseHeaderSmall = new Text(41, 292, logoSmallFont, getString(R.string.percentPaused), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderSmall.setX(360.0f - pauseHeaderSmall.getWidth()/2);
		final Text pauseHeaderSmallShade = new Text(pauseHeaderSmall.getX() + 2, pauseHeaderSmall.getY() + 2, logoSmallFont, getString(R.string.percentPaused), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderSmallShade.setColor(0,0,0);
			
		// appending created logo attributes into an Entity(that allows drawing of a group of objects into a single object)
		pauseLogo.attachChild(logoPause);
		pauseLogo.attachChild(pauseHeaderShade);
		pauseLogo.attachChild(pauseHeader);
		pauseLogo.attachChild(pauseHeaderSmallShade);
		pauseLogo.attachChild(pauseHeaderSmall);

		// appending logo into the pause screen
		mPauseScene.attachChild(pauseLogo);

		// creation of vertical lines in function below
		addVerticalMenuLine(verticalLine1,320,500,1000,110);
		addVerticalMenuLine(verticalLine2,200,530,970,105);
		addVerticalMenuLine(verticalLine2,440,530,970,107);

		// appending vertical lines into the pause screen
		mPauseScene.attachChild(verticalLine1);
		mPauseScene.attachChild(verticalLine2);
		mPauseScene.attachChild(verticalLine3);

		// creation of the horisontal menu lines with the text in them
		addMenuLine(mPauseScene, 101, true, 0, 590, getString(R.string.resume));
		addMenuLine(mPauseScene, 108, true, 1, 590, getString(R.string.new_game));
		addMenuLine(mPauseScene, 109, true, 2, 590,	getString(R.string.musicOn));
		addMenuLine(mPauseScene, 104, true, 3, 590, getString(R.string.soundOn));

		// updating the music and sound preferences
		final SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		soundEnabled = settings.getBoolean("sound",soundEnabled);
		musicEnabled = settings.getBoolean("music",musicEnabled);
		menuLines.get(2).updateText(musicEnabled);
		menuLines.get(3).updateText(soundEnabled);

		// declaration of invisible rectangles that serv as a touch area for selecting the menu lines
		final Rectangle touch1 = new Rectangle(110, 590, 500, 84,this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{

				switch(pSceneTouchEvent.getAction())
				{
					// on press the menu line is pressed
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(0).onPress();
						break;
						// and on release the pause scene goes back to hidden
					case TouchEvent.ACTION_UP:
						menuLines.get(0).onRelease();
						animateOutPauseScene();
						break;
					default:
						break;
				}
				// Returning true marks the touch as handled for every action, including ones
				// ignored by the default case.
				return true;
			}
		};
		final Rectangle touch2 = new Rectangle(110, 690, 500, 84,this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction())
				{
					// on press the menu line is pressed
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(1).onPress();
						break;
						// on release the game is reset and the pause scene goes back to hidden
					case TouchEvent.ACTION_UP:
						// The game is reset before the pause scene animates out, so the reset game
						// is what becomes visible.
						resetGame();
						menuLines.get(1).onRelease();
						animateOutPauseScene();
						break;
					default:
						break;
				}
				return true;
			}
		};

		final Rectangle touch3 = new Rectangle(110, 790, 500, 84,this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{

				switch(pSceneTouchEvent.getAction())
				{
					// on press the menu line is pressed
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(2).onPress();
						break;
						// on release the music is toggled and saved
					case TouchEvent.ACTION_UP:
						// The toggled value is applied to playback, label and storage in the same
						// release event, so all three stay in step.
						musicEnabled = !musicEnabled;
						if(musicEnabled)
							playMusic();
						else
							stopMusic();
						menuLines.get(2).updateText(musicEnabled);
						menuLines.get(2).onRelease();
						saveMusicPreferences();
						break;
					default:
						break;
				}
				return true;
			}
		};
		final Rectangle touch4 = new Rectangle(110, 890, 500, 84,this.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{

				switch(pSceneTouchEvent.getAction())
				{
					// on press the menu line is pressed
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(3).onPress();
						break;
						// on release the sound is toggled and saved
					case TouchEvent.ACTION_UP:
						soundEnabled = !soundEnabled;
						menuLines.get(3).updateText(soundEnabled);
						menuLines.get(3).onRelease();
						saveSoundPreferences();
						break;
					default:
						break;
				}
				return true;
			}
		};

		//and appenging touch area rectangles to a technical touch area layer
		mPauseScene.registerTouchArea(touch1);
		mPauseScene.registerTouchArea(touch2);
		mPauseScene.registerTouchArea(touch3);
		mPauseScene.registerTouchArea(touch4);
	}
 
}
