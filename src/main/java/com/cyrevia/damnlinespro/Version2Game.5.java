package com.cyrevia.damnlinespro;

import android.content.SharedPreferences;
import java.util.ArrayList;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener{

	private static int CAMERA_HEIGHT = 1280;

	protected Scene mGameScene;
	private Rectangle snowflakeBackground, bombBackgroundTop;
	private Text multiplierTextValue;

	private ITextureRegion myBombBottomRegion;
	private ITextureRegion myBombVCenterStretchRegion;
	private ITextureRegion myBulbBottomRegion;
	private ITextureRegion myBulbVCenterStretchRegion;
	private ITextureRegion myHeartBottomRegion;
	private ITextureRegion myHeartVCenterStretchRegion;
	private ITextureRegion myLockBottomRegion;
	private ITextureRegion myLockVCenterStretchRegion;
	private ITextureRegion mySnowflakeBottomRegion;
	private ITextureRegion mySnowflakeVCenterStretchRegion;
	private ITextureRegion myTexture10BottomRegion;
	private ITextureRegion myTexture10VCenterRegion;
	private ITextureRegion myTexture11BottomRegion;
	private ITextureRegion myTexture11VCenterRegion;
	private ITextureRegion myTexture12BottomRegion;
	private ITextureRegion myTexture12VCenterRegion;
	private ITextureRegion myTexture1BottomRegion;
	private ITextureRegion myTexture1LeftRegion;
	private ITextureRegion myTexture1VCenterRegion;
	private ITextureRegion myTexture2BottomRegion;
	private ITextureRegion myTexture2VCenterRegion;
	private ITextureRegion myTexture3BottomRegion;
	private ITextureRegion myTexture3VCenterRegion;
	private ITextureRegion myTexture4BottomRegion;
	private ITextureRegion myTexture4VCenterRegion;
	private ITextureRegion myTexture5BottomRegion;
	private ITextureRegion myTexture5VCenterRegion;
	private ITextureRegion myTexture6BottomRegion;
	private ITextureRegion myTexture6VCenterRegion;
	private ITextureRegion myTexture7BottomRegion;
	private ITextureRegion myTexture7VCenterRegion;
	private ITextureRegion myTexture8BottomRegion;
	private ITextureRegion myTexture8VCenterRegion;
	private ITextureRegion myTexture9BottomRegion;
	private ITextureRegion myTexture9VCenterRegion;
	private ITextureRegion myTextureGlowBottomRegion;
	private ITextureRegion myTextureGlowCenterRegion;
	private ITextureRegion myTextureGlowLeftRegion;
	private ITextureRegion myTextureGlowRightRegion;
	private ITextureRegion myTextureGlowTopRegion;
	private ITextureRegion myTextureGlowVCenterRegion;
	
	ArrayList<Version2Line> lineArray = new ArrayList<Version2Line>();
	ArrayList<Version2LifeTimer> lifeTimers = new ArrayList<Version2LifeTimer>();
	
	final Version2GameManager gameManager = new Version2GameManager();
	private Boolean isSnowflakeBackgroundShown = false;
	private Boolean isBombBackgroundShown = false;
	private int activeTimers = 0;
	private int gametype = 2;
	private Boolean gameover = false;
	
	/////////////////////////////////////
	//Lines and lifetimers miscellaneous
	/////////////////////////////////////
	private ITextureRegion[] lineGlowTexture(Boolean orientation){
		ITextureRegion[] textureArray;
		ITextureRegion texture1=myTexture1LeftRegion, texture2=myTexture1LeftRegion, texture3=myTexture1LeftRegion;
		// True gives the left, centre and right pieces; false gives the top, centre and bottom
		// pieces.
		if(orientation){
			texture1 = myTextureGlowLeftRegion;
			texture2 = myTextureGlowCenterRegion;
			texture3 = myTextureGlowRightRegion;
		}else{
			texture1 = myTextureGlowTopRegion;
			texture2 = myTextureGlowVCenterRegion;
			texture3 = myTextureGlowBottomRegion;
		}
		ITextureRegion[] array = {texture1, texture2, texture3};
		textureArray = array;
		return textureArray;
	}
	
	private void createTimer(int type, int lineColor){
		Version2LifeTimer newTimer = new Version2LifeTimer();
		ITextureRegion[] textureArray = getTimerTexture(lineColor, type);
		// Texture order: line bottom, line centre, icon bottom, icon stretch; getTimerTexture
		// returns them as centre, bottom, icon bottom, icon stretch.
		newTimer.createTimer(mGameScene, 
				new Sprite(100, 100, textureArray[1], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[0], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[2], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[3], getVertexBufferObjectManager()),
				new Rectangle(503, 14, 5, 50, getVertexBufferObjectManager()),
				lineColor, type);
		lifeTimers.add(newTimer);
		// The slot is the number of timers already shown, so the first timer takes slot 0.
		newTimer.anitmateIn(activeTimers, activeTimers);
		activeTimers++;
	}
	
	private void updateTimer(int type, int line){
		for(int k=0; k<lifeTimers.size(); k++){
			// Each timer takes its maximum from the line type it matches: 1 bomb, 2 heart, 3 lock,
			// 4 snowflake, 5 bulb.
			if(lifeTimers.get(k).getTimerType()==1 && lineArray.get(line).getLineType()==1 && lifeTimers.get(k).isActive()){
				lifeTimers.get(k).updateLife(lineArray.get(line).getSpecialLife(), lineArray.get(line).getBombLifeMax());
			}
			if(lifeTimers.get(k).getTimerType()==2 && lineArray.get(line).getLineType()==2 && lifeTimers.get(k).isActive()){
				lifeTimers.get(k).updateLife(lineArray.get(line).getSpecialLife(), lineArray.get(line).getHeartLifeMax());
			}
			if(lifeTimers.get(k).getTimerType()==3 && lineArray.get(line).getLineType()==3 && lifeTimers.get(k).isActive()){
				lifeTimers.get(k).updateLife(lineArray.get(line).getSpecialLife(), lineArray.get(line).getLockLifeMax());
			}
			if(lifeTimers.get(k).getTimerType()==4 && lineArray.get(line).getLineType()==4 && lifeTimers.get(k).isActive()){
				lifeTimers.get(k).updateLife(lineArray.get(line).getSpecialLife(), lineArray.get(line).getSnowflakeLifeMax());
			}
			if(lifeTimers.get(k).getTimerType()==5 && lineArray.get(line).getLineType()==5 && lifeTimers.get(k).isActive()){
				lifeTimers.get(k).updateLife(lineArray.get(line).getSpecialLife(), lineArray.get(line).getBulbLifeMax());
			}
		}
	}
	
	private void removeTimer(int type){
		Version2LifeTimer timerToRemove = new Version2LifeTimer();
		for(int k=0; k<lifeTimers.size(); k++){
			if(lifeTimers.get(k).getTimerType()==type){
				for(int j=0; j<lifeTimers.size(); j++)
					if(lifeTimers.get(k).getTimerLocation()<lifeTimers.get(j).getTimerLocation()+1 && lifeTimers.get(k).isActive() && lifeTimers.get(j).isActive()){
						lifeTimers.get(j).moveRight();
					}
				timerToRemove = lifeTimers.get(k);
				lifeTimers.get(k).anitmateOut();
			}
		}
		// The count of visible timer slots never goes below zero.
		if(activeTimers>0)activeTimers--;
		// detach and drop the timers that are no longer active
		runOnUpdateThread(new Runnable(){
	        @Override
	        public void run(){
	        	for(int m=0; m<lifeTimers.size(); m++){
	        		if(!lifeTimers.get(m).isActive()){
					        lifeTimers.get(m).detachTimer();
					        lifeTimers.remove(m);
	        		}
	        	}
	        }
		});
	}
	
	private ITextureRegion[] getTimerTexture(int lineColor, int lineType){
		ITextureRegion[] textureArray;
		ITextureRegion line1 = myTexture1LeftRegion, line2 = myTexture1LeftRegion;
		ITextureRegion line3 = myTexture1LeftRegion, line4 = myTexture1LeftRegion;
		// Line colour n in 0..11 picks texture set n + 1. Colours or types out of range keep
		// myTexture1LeftRegion.
		if(lineColor==0){
			line1 = myTexture1VCenterRegion;
			line2 = myTexture1BottomRegion;
		}
		if(lineColor==1){
			line1 = myTexture2VCenterRegion;
			line2 = myTexture2BottomRegion;
		}
		if(lineColor==2){
			line1 = myTexture3VCenterRegion;
			line2 = myTexture3BottomRegion;
		}
		if(lineColor==3){
			line1 = myTexture4VCenterRegion;
			line2 = myTexture4BottomRegion;
		}
		if(lineColor==4){
			line1 = myTexture5VCenterRegion;
			line2 = myTexture5BottomRegion;
		}
		if(lineColor==5){
			line1 = myTexture6VCenterRegion;
			line2 = myTexture6BottomRegion;
		}
		if(lineColor==6){
			line1 = myTexture7VCenterRegion;
			line2 = myTexture7BottomRegion;
		}
		if(lineColor==7){
			line1 = myTexture8VCenterRegion;
			line2 = myTexture8BottomRegion;
		}
		if(lineColor==8){
			line1 = myTexture9VCenterRegion;
			line2 = myTexture9BottomRegion;
		}
		if(lineColor==9){
			line1 = myTexture10VCenterRegion;
			line2 = myTexture10BottomRegion;
		}
		if(lineColor==10){
			line1 = myTexture11VCenterRegion;
			line2 = myTexture11BottomRegion;
		}
		if(lineColor==11){
			line1 = myTexture12VCenterRegion;
			line2 = myTexture12BottomRegion;
		}
		if(lineType==1){
			line3 = myBombBottomRegion;
			line4 = myBombVCenterStretchRegion;
		}
		if(lineType==2){
			line3 = myHeartBottomRegion;
			line4 = myHeartVCenterStretchRegion;
		}
		if(lineType==3){
			line3 = myLockBottomRegion;
			line4 = myLockVCenterStretchRegion;
		}
		if(lineType==4){
			line3 = mySnowflakeBottomRegion;
			line4 = mySnowflakeVCenterStretchRegion;
		}
		if(lineType==5){
			line3 = myBulbBottomRegion;
			line4 = myBulbVCenterStretchRegion;
		}
		ITextureRegion[] array = {line1, line2, line3, line4};
		textureArray = array;
		return textureArray;
	}
	
	/////////////////////////////////////
	//Game Logic Protocols
	/////////////////////////////////////
	private void wrongClick(){
		if(gametype==1 || gametype==2){
			playWrongPressSound();
		}
		// A wrong click resets the no-error streak.
		gameManager.setNoError(0);
		gameManager.activateWrongClick();
		if(gametype==1){
			multiplierTextValue.setText("X"+String.valueOf(gameManager.getMultiplier()));
		}
		// The red overlay flashes once: up to 0.75 alpha in 0.1 s, then back to 0 in 0.05 s.
		LoopEntityModifier blinkForever = new LoopEntityModifier
				(
					new SequenceEntityModifier
					(
						new AlphaModifier(0.1f, 0f, 0.75f),
						new AlphaModifier(0.05f, 0.75f, 0f)
					), 1
				);
		bombBackgroundTop.registerEntityModifier(blinkForever.deepCopy());
		// In game type 3 a wrong click ends the game.
		if(gametype==3){
			playBombExplosionSound();
			gameover=true;
		}
		blindAcheivements();
	}
	
	/////////////////////////////////////
	//Background graphics
	/////////////////////////////////////
	private void setSnowflakeBg(){
		snowflakeBackground = new Rectangle(0, 0, 720, CAMERA_HEIGHT, getVertexBufferObjectManager());
		// The overlay starts fully transparent and is shown only by the fade modifiers.
		snowflakeBackground.setAlpha(0f);
		snowflakeBackground.setColor(0.247f, 0.663f, 0.961f);
		mGameScene.attachChild(snowflakeBackground);
	}

	/**
	 * Fades the blue overlay in to 0.75 alpha over 0.35 s.
	 */
	private void animateInSnowflakeBg(){
		LoopEntityModifier blinkForever = new LoopEntityModifier
				(
					new SequenceEntityModifier
					(
						new AlphaModifier(0.35f, 0f, 0.75f)
					), 1
				);
		snowflakeBackground.registerEntityModifier(blinkForever.deepCopy());
		playFreezeSound();
		isSnowflakeBackgroundShown = true;
	}
	
	private void animateOutSnowflakeBg(){
		LoopEntityModifier blinkForever = new LoopEntityModifier
				(
					new SequenceEntityModifier
					(
						new AlphaModifier(0.35f, 0.75f, 0f)
					), 1
				);
		snowflakeBackground.registerEntityModifier(blinkForever.deepCopy());
		isSnowflakeBackgroundShown = false;
	}
	
	private void setBombBg(){
		bombBackgroundTop = new Rectangle(0, 0, 720, CAMERA_HEIGHT, getVertexBufferObjectManager());
		bombBackgroundTop.setColor(1.00f, 0.114f, 0.145f);
		bombBackgroundTop.setAlpha(0f);
		mGameScene.attachChild(bombBackgroundTop);
	}
	
	private void animateInBombBg(int life, int lifeMax){
		// The warning starts only once more than 340 life units have passed; with lifeMax 500 and
		// life 150, 350 have passed, so it shows.
		if(lifeMax-life>340){
			playTickTock();
			// Clearing first stops any running flash from fighting this fade.
			bombBackgroundTop.clearEntityModifiers();
			LoopEntityModifier blinkForever = new LoopEntityModifier
					(
						new SequenceEntityModifier
						(
							new AlphaModifier(0.35f, 0f, 0.5f)
						), 1
					);
			bombBackgroundTop.registerEntityModifier(blinkForever.deepCopy());
			isBombBackgroundShown = true;
		}
	}
	
	private void animateOutBombBg(){
		stopTickTock();
		bombBackgroundTop.clearEntityModifiers();
		LoopEntityModifier blinkForever = new LoopEntityModifier
				(
					new SequenceEntityModifier
					(
						new AlphaModifier(0.35f, bombBackgroundTop.getAlpha(), 0f)
					), 1
				);
		bombBackgroundTop.registerEntityModifier(blinkForever.deepCopy());
		isBombBackgroundShown = false;
	}
	
	private void drawBackground(Scene scene){
		int j=0;
		// Each of the 36 slices adds three vertices of three floats (x, y, z), so 36 * 9 = 324
		// floats and 108 vertices.
		float[] MeshArray = new float[108*3];
		// This is half the screen diagonal, sqrt(640² + 360²) ≈ 734. Adding 5 makes the rays reach
		// past every corner at any rotation angle around the screen centre.
		double diagonal = Math.sqrt((CAMERA_HEIGHT/2)*(CAMERA_HEIGHT/2)+360*360);
		double x1, y1, x2, y2;
		for(int i=0; i<(360/10); i++){
			x1 = (diagonal+5)*Math.cos(Math.toRadians(i*10));
			y1 = (diagonal+5)*Math.sin(Math.toRadians(i*10));
			
			// Each slice covers 5 of every 10 degrees, which leaves a gap of the same width
			// between slices to form the stripes.
			x2 = (diagonal+5)*Math.cos(Math.toRadians(i*10+5));
			y2 = (diagonal+5)*Math.sin(Math.toRadians(i*10+5));
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float)x1; j++;
			MeshArray[j] = (float)y1; j++;
			MeshArray[j] = (float)0; j++;
			MeshArray[j] = (float)x2; j++;
			MeshArray[j] = (float)y2; j++;
			MeshArray[j] = (float)0; j++;
		}
		Mesh bg = new Mesh(360, CAMERA_HEIGHT/2, MeshArray, 108, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
		bg.setColor(0.925f, 0.898f, 0.808f);
		// One full turn takes 60 seconds, and a loop count of -1 repeats it forever.
		LoopEntityModifier bgRotation = new LoopEntityModifier
		(
			new SequenceEntityModifier
			(
				new RotationModifier(60, 0, 360)
			), -1
		);
		bg.registerEntityModifier(bgRotation);
		scene.attachChild(bg);
	}
	
	private void drawBackgroundMenu(Scene scene){
		int j=0;
		float[] MeshArray = new float[108*3];
		double diagonal = Math.sqrt((CAMERA_HEIGHT/2)*(CAMERA_HEIGHT/2)+360*360);
		double x1, y1, x2, y2;
		for(int i=0; i<(360/10); i++){
			x1 = (diagonal+5)*Math.cos(Math.toRadians(i*10));
			y1 = (diagonal+5)*Math.sin(Math.toRadians(i*10));
			
			x2 = (diagonal+5)*Math.cos(Math.toRadians(i*10+5));
			y2 = (diagonal+5)*Math.sin(Math.toRadians(i*10+5));
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float)x1; j++;
			MeshArray[j] = (float)y1; j++;
			MeshArray[j] = (float)0; j++;
			MeshArray[j] = (float)x2; j++;
			MeshArray[j] = (float)y2; j++;
			MeshArray[j] = (float)0; j++;
		}
		Mesh bg = new Mesh(360, CAMERA_HEIGHT/2, MeshArray, 108, DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
		bg.setColor(0.925f, 0.898f, 0.808f);
		LoopEntityModifier bgRotation = new LoopEntityModifier
		(
			new SequenceEntityModifier
			(
				new RotationModifier(60, 0, 360)
			), -1
		);
		bg.registerEntityModifier(bgRotation);
		// Tag 1 lets this mesh be found on the menu scene by its tag.
		bg.setTag(1);
		scene.attachChild(bg);
	}
	
	/////////////////////////////////////
	//Shared Prefs methods
	/////////////////////////////////////
	private boolean saveArcadeHighScore(int score){
		boolean newHighScore = false;
	    SharedPreferences settings = getSharedPreferences("DamnLinesv2",
	            MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = settings.edit();
	    int[] highscoresArray = new int[10];
	    int[] highscoresArrayTemp = new int[10];
	    // Scores are kept per game type as ten semicolon-separated integers, best first, and
	    // default to ten zeros.
	    String highscoresString = settings.getString(getHighScroesSharedPrefsString(gametype), "0;0;0;0;0;0;0;0;0;0");
	    String[] separated = highscoresString.split(";");
	    for(int j=0; j<separated.length; j++){
	    	highscoresArray[j] = Integer.parseInt(separated[j]);
	    }
	    
	    // Only game types 1 to 3 write back; any other type reads the table and returns false.
	    if(gametype==1 || gametype==2 || gametype==3){
	    	// The score counts as a new high score only when it beats the top entry; a place
	    	// further down still gets saved but returns false.
	    	if(score>highscoresArray[0])newHighScore=true;
	    	boolean doCalc = true;
			// Entries above the score are kept; at the first lower entry the rest shift down one
			// place and the last drops off. With [50,30,10,0,...] and score 20 the result is
			// [50,30,20,10,0,...]. A tie with any entry stops the walk and keeps the table as it
			// was, and a score below every entry changes nothing.
			for(int i=0; i<highscoresArray.length; i++){
				if(doCalc){
					if(score<highscoresArray[i]){
						highscoresArrayTemp[i] = highscoresArray[i];
					}
					if(score>highscoresArray[i]){
						for(int k=i+1; k<highscoresArray.length; k++){
							highscoresArrayTemp[k] = highscoresArray[k-1];
							doCalc=false;
						}
						highscoresArrayTemp[i] = score;
					}
					if(score==highscoresArray[i]){
						for(int k=0; k<highscoresArray.length; k++)
							highscoresArrayTemp[k] = highscoresArray[k];
						doCalc=false;
					}
				}
			}
			for(int i=0; i<highscoresArray.length; i++){
				highscoresArray[i] = highscoresArrayTemp[i];
			}
			String arcadeHighScore = String.valueOf(highscoresArray[0]);
			for(int i=1; i<highscoresArray.length; i++){
				arcadeHighScore+=";"+String.valueOf(highscoresArray[i]);
			}
			prefEditor.putString(getHighScroesSharedPrefsString(gametype), arcadeHighScore);
			prefEditor.commit();
			return newHighScore;
	    }
		return newHighScore;

	}
}
