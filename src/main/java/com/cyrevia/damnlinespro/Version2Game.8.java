package com.cyrevia.damnlinespro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener{

	private Font topBarBold;
	private Text scoreTextValue;
	private Text linesTextValue;
	private Text multiplierTextValue;
	protected Scene mGameScene;
	private CameraScene mGameOverScene;
	ArrayList<Version2Line> lineArray = new ArrayList<>();
	ArrayList<Version2LifeTimer> lifeTimers = new ArrayList<>();
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<>();
	final Version2GameManager gameManager = new Version2GameManager();

	private Music mMusic;
	private Music mTickTock;
	private Boolean musicEnabled = true;
	private Boolean soundEnabled = true;
	private Boolean showAds = true;
	private Sound mFreeze;
	private Sound mButtonClick;
	private Sound mLineRemoved1;
	private Sound mLineRemoved2;
	private Sound mMultiplierIncrease;
	private Sound mLockCling;
	private Sound mWrongPress;
	private Sound mBombExplosion;
    private Sound mAchievement;
    private Sound mHeart;
    private Sound mGameover;

	private Entity verticalLine1gg = new Entity();
	private Entity verticalLine2gg = new Entity();
	private Entity verticalLine3gg = new Entity();
	private Entity gameoverLogo = new Entity();
	private Entity gameoverResults = new Entity();

	private Rectangle touch1;
	private Rectangle touch2;
	private Rectangle touch3;
	private Rectangle touch4;

	private Boolean isSnowflakeBackgroundShown = false;
	private Boolean isBombBackgroundShown = false;
	private Boolean isBombShown = false;
	private Boolean isBulbShown = false;
	private Boolean isSnowflakeShown = false;
	private Boolean isLockShown = false;
    private Boolean isHeartShown = false;
    private int lineTexture = 0;
	private int activeTimers = 0;
	private int gametype = 2;
	private int linesRemoved = 0;
	private int score = 0;
	private int multiplier = 1;
	private int accuracy = 0;
	private int combo = 1;
	private int spawnLineNumber = 50;
	private int snowflakesRemovedThisGame = 0;
	private int bulbsRemovedThisGame = 0;
	private int bombsRemovedThisGame = 0;
	private int locksRemovedThisGame = 0;
    private int heartsRemovedThisGame = 0;
    private int missedClicks = 0;


	private Rectangle snowflakeBackground;
	private Rectangle bombBackgroundTop;


	private Boolean gameover = false;

	/**
	 * Slides the game-over overlay off screen; its touch areas and the child scene are dropped
	 * only once the logo animation ends, so the buttons stay registered during the 0.4 s exit.
	 */
	private void animateOutGameOverScene()
	{
		LoopEntityModifier animation = new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.4f, 0, 0, 0,-500, EaseBackInOut.getInstance()))
				, 1);
		animation.addModifierListener(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				
				mGameOverScene.unregisterTouchArea(touch1);			
				mGameOverScene.unregisterTouchArea(touch2);			
				mGameOverScene.unregisterTouchArea(touch3);			
				mGameOverScene.unregisterTouchArea(touch4);			
				mGameScene.clearChildScene();

			}
		});

		// Children tagged 0 and 1 fade from opaque to invisible in 0.3 s, finishing before the 0.4
		// s move. A loop count of 1 runs each sequence once.
		mGameOverScene.getChildByTag(0).registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(0.3f, 1.0f, 0.0f))
				, 1));

		mGameOverScene.getChildByTag(1).registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new AlphaModifier(0.3f, 1.0f, 0.0f))
				, 1));

		gameoverLogo.registerEntityModifier(animation);
		gameoverResults.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.4f, 0, -500, 0, 0, EaseBackInOut.getInstance()))
				, 1));

		verticalLine1gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.4f, verticalLine1gg.getX(), verticalLine1gg.getX(), 0, 600, EaseBackInOut.getInstance()))
				, 1));

		verticalLine2gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.4f, verticalLine2gg.getX(), verticalLine2gg.getX(), 0, -1100, EaseBackInOut.getInstance()))
				, 1));

		verticalLine3gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.4f, verticalLine3gg.getX(), verticalLine3gg.getX(), 0, -1100, EaseBackInOut.getInstance()))
				, 1));

		// Needs at least eight entries in menuLines; indices 4 to 7 leave in alternating
		// directions.
		menuLines.get(4).animateOut(-700);
		menuLines.get(5).animateOut(700);
		menuLines.get(6).animateOut(-700);
		menuLines.get(7).animateOut(700);

        hideAd();
	}

	private void addMenuLine(Scene scene, int color, Boolean orientation, int location, int offset, String text){
		Version2MenuLineHorizontal lines = new Version2MenuLineHorizontal();
		// Only a true orientation builds a line; false creates and stores nothing.
		if(orientation){
			ITextureRegion[] textureArray = this.lineTexture(orientation, color);
			lines.setTextures(
					new Sprite(100, 100, textureArray[0], this.getVertexBufferObjectManager()),
					new Sprite(145+2, 100, textureArray[2], this.getVertexBufferObjectManager()),
					new Sprite(145, 100, textureArray[1], this.getVertexBufferObjectManager())
				);
			// The label text holds at most 40 characters.
			lines.createLine(scene, 145-30, offset + (location*100), 500, 72, new Text(41, 37, topBarBold, text, 40, this.getVertexBufferObjectManager()));
			menuLines.add(lines);
		}
	}

	private void addVerticalMenuLine(Entity entity, int xPos, int startY, int endY, int color){
		ITextureRegion[] textureArrayV1 = this.lineTexture(false, color);

		Sprite verticalLine1Cap1 = new Sprite(xPos, startY, textureArrayV1[0], this.getVertexBufferObjectManager());
		Sprite verticalLine1Stretch = new Sprite(xPos, verticalLine1Cap1.getY() + verticalLine1Cap1.getHeight(),
				textureArrayV1[1], this.getVertexBufferObjectManager());
		Sprite verticalLine1Cap2 = new Sprite(xPos, endY, textureArrayV1[2], this.getVertexBufferObjectManager());


		// Scaling about the top-left corner keeps each sprite anchored at its position while it
		// grows right and down.
		verticalLine1Cap1.setScaleCenter(0, 0);
		verticalLine1Cap2.setScaleCenter(0, 0);
		verticalLine1Stretch.setScaleCenter(0, 0);
		verticalLine1Cap1.setScale(1.3f);
		verticalLine1Stretch.setY(startY + (verticalLine1Cap1.getHeight()*1.3f));
		verticalLine1Stretch.setScaleX(1.3f);
		// The stretch fills the gap between the scaled top cap and the bottom cap. With startY
		// 100, endY 700 and a cap 20 high, it starts at 126 and its Y scale is (700 - 126) / 2 =
		// 287.
		verticalLine1Stretch.setScaleY((verticalLine1Cap2.getY() - (verticalLine1Cap1.getY() + verticalLine1Cap1.getHeight()*1.3f))/2);
		verticalLine1Cap2.setScale(1.3f);

		entity.attachChild(verticalLine1Cap1);
		entity.attachChild(verticalLine1Stretch);
		entity.attachChild(verticalLine1Cap2);
	}

	/**
	 * Resets counters, power-up flags and the timer, then rebuilds the board. Must run after the
	 * backgrounds and text fields exist, since it sets their alpha and text.
	 */
	private void resetGame(){

		missedClicks = 0;
		snowflakesRemovedThisGame = 0;
		bulbsRemovedThisGame = 0;
		bombsRemovedThisGame = 0;
		locksRemovedThisGame = 0;
        heartsRemovedThisGame = 0;
		gameover = false;
		gameManager.resetGameover();
		isBombShown = false;
		isBulbShown = false;
		isSnowflakeShown = false;
		isLockShown = false;
        isHeartShown = false;
        linesRemoved = 0;
		accuracy = 0;
		combo = 0;
		score = 0;
		multiplier = 0;

		isSnowflakeBackgroundShown = false;
		isBombBackgroundShown = false;
		snowflakeBackground.setAlpha(0);
		bombBackgroundTop.setAlpha(0);

		gameManager.deactivateBulb();
		gameManager.deactivateSnowflake();

		gameManager.setGameLife(gameManager.getGameLifeMax());
		// Uses linesRemoved after it was zeroed above, so the life rate starts from a fresh game.
		gameManager.setGameLifeRate(linesRemoved);
		gameManager.setMineLife();

		scoreTextValue.setText(String.valueOf(score));
		linesTextValue.setText(String.valueOf(linesRemoved));
		// The shown multiplier comes from gameManager, not from the local field.
		multiplierTextValue.setText("X" + String.valueOf(gameManager.getMultiplier()));
		activeTimers = 0;
		gameManager.setTimer(30, 30);

		stopTickTock();
		
		// Lines and timers are detached on the update thread so the engine does not update or draw
		// them mid-removal. New lines are added in the same runnable, only after the old ones are
		// cleared.
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				for(int i = 0; i < lineArray.size(); i++){lineArray.get(i).removeLine();}
				lineArray.clear();
				for(int i = 0; i < lifeTimers.size(); i++){lifeTimers.get(i).detachTimer();}
				lifeTimers.clear();
				loadNewGame();
			}
		});
	}


	/**
	 * Spawns spawnLineNumber lines numbered from 1; with 50 that is 1 to 50. Only gametype 1
	 * passes true as the third argument.
	 */
	private void loadNewGame(){
		if (gametype == 1){
			for(int i = 0; i < spawnLineNumber; i++ ){
				this.addLine(i+1, true, true);
			}
		}
		if (gametype == 2){
			for(int i = 0; i < spawnLineNumber; i++ ){
				this.addLine(i+1, true, false);
			}
		}
		if (gametype == 3){
			for(int i = 0; i < spawnLineNumber; i++ ){
				this.addLine(i+1, true, false);
			}
		}
	}

	@Override
	public void onPauseGame(){
		super.onPauseGame();
        saveArcadeLevel();
		this.stopMusic();
		if (!gameover){
			this.animateInPauseScene();
		}
	}


	@Override
	public void onGameDestroyed(){
		super.onGameDestroyed();
		Boolean destroy = true;
		if (gameover){
			destroy = false;
		}
		SharedPreferences settings;
		settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("destroy", destroy);
		prefEditor.commit();
	}


	private void playMusic(){
		if(this.musicEnabled && !mMusic.isPlaying()){
			mMusic.play();
		}
	}

	private void stopMusic(){
		// Pausing rather than stopping lets playMusic resume from the same position.
		mMusic.pause();
	}

	private void playTickTock() {
		// The isPlaying check keeps the looping tick-tock from restarting on every call.
		if (this.soundEnabled && !mTickTock.isPlaying()) {
			mTickTock.play();
		}
	}
	private void stopTickTock() {
		if (mTickTock.isPlaying()) {
			mTickTock.pause();
		}
	}
	private void playFreezeSound() {
		if (this.soundEnabled) {
			mFreeze.play();
		}
	}
	private void playLockClingSound() {
		if (this.soundEnabled) {
			mLockCling.play();
		}
	}
	private void playRemoveLineSound() {
		if (this.soundEnabled) {
			mLineRemoved1.play();
		}
	}

	private void playBombExplosionSound(){
		if(this.soundEnabled){
			mBombExplosion.play();
		}
	}

	private void playMultiplierSound(){
		if(this.soundEnabled){
			mMultiplierIncrease.play();
		}
	}
	private void playButtonSound(){
		if(this.soundEnabled){
			mButtonClick.play();
		}
	}

	/**
	 * Music and sound flags share one preferences file under separate keys.
	 */
	private void saveMusicPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("music", this.musicEnabled);
		prefEditor.commit();
	}
	private void saveSoundPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("sound", this.soundEnabled);
		prefEditor.commit();
	}

	private void playWrongPressSound(){
		if(this.soundEnabled){
			mWrongPress.play();
		}
	}

    private void playHeartSound(){
        if(this.soundEnabled){
            mHeart.play();
        }
    }

    private void playGameOverSound(){
        if(this.soundEnabled){
            mGameover.play();
        }
    }

	/**
	 * gametype must be 1, 2 or 3; any other value leaves mMusic unset before setLooping is called.
	 * On an IOException, assets after the failing one stay unloaded.
	 */
	private void loadMusic(){
		MusicFactory.setAssetBasePath("mfx/");

		try{
			if (gametype == 1) {
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),
					this, "music.mp3");
			}
			if (gametype == 2) {
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),
						this, "time.mp3");
			}
			if (gametype == 3) {
				mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),
						this, "minesweeper.mp3");
			}
			mMusic.setLooping(true);
			mMusic.setVolume(0.5f);

			mTickTock = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),
						this, "ticktock.mp3");
			mTickTock.setLooping(true);
			mTickTock.setVolume(0.5f);
		} catch (final IOException ioe){
			Debug.e(ioe);
		}
	}


	private void loadSounds(){
		SoundFactory.setAssetBasePath("mfx/");
		try{
			mFreeze = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "freeze.mp3");
			mFreeze.setVolume(0.5f);

			mButtonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "click1.mp3");
			mLineRemoved1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "linePop1.mp3");
            mLineRemoved2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
                    this, "linePop2.mp3");
			// The multiplier sound differs by mode: gametype 3 uses its own clip.
			if (gametype == 1 || gametype == 2) {
				mMultiplierIncrease = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
						this, "multiplier_up.mp3");
			}
			if (gametype == 3) {
				mMultiplierIncrease = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
						this, "multiplier_down.mp3");
			}
			mWrongPress = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "missline2.mp3");
			mWrongPress.setVolume(0.7f);

			mLockCling = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "wrongTap.mp3");
			mBombExplosion = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "bomb_explode.mp3");
			mAchievement = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
					this, "achievement.mp3");
            mHeart = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
                    this, "hearttaken.mp3");
            mHeart.setVolume(0.5f);
            mGameover = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
                    this, "timeup.mp3");
		} catch (final IOException ioe){
			Debug.e(ioe);
		}
	}

	@Override
	public void onBackPressed(){
		Scene scene = this.mEngine.getScene();
        this.playButtonSound();
		if(scene.hasChildScene()){
			Scene currentChild = scene.getChildScene();
			if(currentChild == mGameOverScene){
				finish();
				Intent startActivity = new Intent(Version2Game.this, Version2MainMenu.class);
				startActivity(startActivity);
			} else {
				this.animateOutPauseScene();
			}
		}else{
			finish();
			Intent startActivity = new Intent(Version2Game.this, Version2MainMenu.class);
			startActivity(startActivity);
		}
	}

	/**
	 * Only gametype 1 to 3 adds a mode name to the shared message.
	 */
	private String getShareMessage(int gametype, int score){
		String mode ="";
		if (gametype == 1) { mode = getString(R.string.ShareMode1);}
		if (gametype == 2) mode = getString(R.string.ShareMode2);
		if (gametype == 3) mode = getString(R.string.ShareMode3);
		return getString(R.string.ShareMessage1) + " " + score + " " +
				getString(R.string.ShareMessage2) + " " + mode + " " +
				getString(R.string.ShareMessage3);
	}

    private void showAd(){
        this.showAds.booleanValue();
    }

    private void hideAd(){
    }

}
