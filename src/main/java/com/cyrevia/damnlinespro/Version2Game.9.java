package com.cyrevia.damnlinespro;

import android.content.SharedPreferences;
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

/**
 * Game activity for the line modes; gametype selects arcade (1), time (2) or mine (3) for the
 * tutorial text, tutorial preference keys, leaderboards and achievements.
 */
public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener {

	//Camera stuff
	private static int CAMERA_HEIGHT = 1280;
	protected Camera mCamera;
	
	//Toptext
	private Font topBarBold;
	
	//Tutorial
	private Entity tutorial = new Entity();
	
	private ITextureRegion myTutorialArrowRegion;
	
	//Scenes
	protected Scene mGameScene;
	protected Scene mTutorialScene;
	
	final Version2GameManager gameManager = new Version2GameManager();
	
	//Gametype
	private int gametype = 2;
	
	//Save-related ints
	private int linesRemoved = 0;
	private int score = 0;
	/**
	 * Divisor of the accuracy ratio in gameOverAchievements, so 0 must be handled there.
	 */
	private int accuracy = 0;
	private int combo = 1;

	/**
	 * Per-game counters; each achievement method below increments its own counter and compares it
	 * with 25.
	 */
	private int snowflakesRemovedThisGame = 0;
	private int bulbsRemovedThisGame = 0;
	private int bombsRemovedThisGame = 0;
	private int locksRemovedThisGame = 0;
	private int heartsRemovedThisGame = 0;
	
	private int missedClicks = 0;

	private ITextureRegion myTexture11LeftRegion;
	private ITextureRegion myTexture11CenterRegion;
	private ITextureRegion myTexture11RightRegion;
	private ITextureRegion myTutorialBombRegion;
	private ITextureRegion myTutorialLockRegion;
	private ITextureRegion myTutorialHeartRegion;
	private ITextureRegion myTutorialSnowflakeRegion;
	private ITextureRegion myTutorialBulbRegion;
	private ITextureRegion myTutorialBlankRegion;
	
	/**
	 * Shows the tutorial overlay as a child scene of mGameScene, with an OK strip at y 900 that
	 * dismisses it.
	 */
	private void setTutorialScene() {
		// Drops any child scene already shown so the tutorial replaces it instead of stacking.
		mGameScene.clearChildScene();
		mTutorialScene = new CameraScene(mCamera);
		mTutorialScene.setBackgroundEnabled(false);
		
		final Rectangle bg = new Rectangle(0, 90, 720, CAMERA_HEIGHT, getVertexBufferObjectManager());
		bg.setColor(0.8f, 0.8f, 0.8f);
		bg.setAlpha(0.85f);
		final Sprite arrow = new Sprite(50, 100, myTutorialArrowRegion, getVertexBufferObjectManager());
		final Text line1 = new Text(140, 120, topBarBold, getString(R.string.ArcadeTutorial1), 150, getVertexBufferObjectManager());
		final Text line2 = new Text(210, 210, topBarBold, getString(R.string.ArcadeTutorial2), 150, getVertexBufferObjectManager());
		final Text line3 = new Text(210, 300, topBarBold, getString(R.string.ArcadeTutorial3), 150, getVertexBufferObjectManager());
		final Text line4 = new Text(210, 415, topBarBold, getString(R.string.ArcadeTutorial4), 150, getVertexBufferObjectManager());
		final Text line5 = new Text(210, 515, topBarBold, getString(R.string.ArcadeTutorial5), 150, getVertexBufferObjectManager());
		final Text line6 = new Text(210, 615, topBarBold, getString(R.string.ArcadeTutorial6), 150, getVertexBufferObjectManager());
		final Text line7 = new Text(210, 715, topBarBold, getString(R.string.ArcadeTutorial7), 150, getVertexBufferObjectManager());
		final Sprite blank = new Sprite(25, 180, myTutorialBlankRegion, getVertexBufferObjectManager());
		final Sprite bomb = new Sprite(25, 300, myTutorialBombRegion, getVertexBufferObjectManager());
		final Sprite lock = new Sprite(25, 400, myTutorialLockRegion, getVertexBufferObjectManager());
		final Sprite heart = new Sprite(25, 500, myTutorialHeartRegion, getVertexBufferObjectManager());
		final Sprite snowflake = new Sprite(25, 600, myTutorialSnowflakeRegion, getVertexBufferObjectManager());
		final Sprite bulb = new Sprite(25, 700, myTutorialBulbRegion, getVertexBufferObjectManager());
		
		line1.setColor(0f, 0f, 0f);
		line2.setColor(0f, 0f, 0f);
		line3.setColor(0f, 0f, 0f);
		line4.setColor(0f, 0f, 0f);
		line5.setColor(0f, 0f, 0f);
		line6.setColor(0f, 0f, 0f);
		line7.setColor(0f, 0f, 0f);
		
		// Time mode replaces the first two lines and hides the rest; only the blank icon stays
		// beside them.
		if (gametype == 2) {
			line1.setText(getString(R.string.TimeTutorial1));
			line2.setText(getString(R.string.TimeTutorial2));
			line3.setVisible(false);
			line4.setVisible(false);
			line5.setVisible(false);
			line6.setVisible(false);
			line7.setVisible(false);
			bomb.setVisible(false);
			lock.setVisible(false);
			heart.setVisible(false);
			snowflake.setVisible(false);
			bulb.setVisible(false);
		}
		
		// Mine mode keeps the first line's default text and replaces only the second. Mode 1 keeps
		// all seven lines and icons.
		if (gametype == 3) {
			line2.setText(getString(R.string.MineTutorial2));
			line3.setVisible(false);
			line4.setVisible(false);
			line5.setVisible(false);
			line6.setVisible(false);
			line7.setVisible(false);
			bomb.setVisible(false);
			lock.setVisible(false);
			heart.setVisible(false);
			snowflake.setVisible(false);
			bulb.setVisible(false);
		}
		
		//OK
		final Sprite topBarColorLeft = new Sprite(141.5f, 900, myTexture11LeftRegion,
			     this.getVertexBufferObjectManager());
		// Scaling from the top-left corner keeps the sprite anchored at its x and y, so the three
		// pieces stay in place as they grow.
		topBarColorLeft.setScaleCenter(0, 0);
		topBarColorLeft.setScale(1.3f);
		final Sprite topBarColor = new Sprite(200, 900, myTexture11CenterRegion,
			     this.getVertexBufferObjectManager());
		topBarColor.setScaleCenter(0, 0);
		topBarColor.setScaleY(1.3f);
		// Stretches the center piece 160 times horizontally, rightward from x 200, to form the
		// button body.
		topBarColor.setScaleX(160);
		final Sprite topBarColorRight = new Sprite(520, 900, myTexture11RightRegion,
			     this.getVertexBufferObjectManager());
		topBarColorRight.setScaleCenter(0, 0);
		topBarColorRight.setScale(1.3f);
		final Text buttonText = new Text(210, 920, topBarBold, getString(R.string.TutorialOk), 150,
				this.getVertexBufferObjectManager());
		// Centers the label on x 360, half of the 720 width; a 200 px wide label lands at x 260.
		buttonText.setX(360-(buttonText.getWidth()/2));
		buttonText.setColor(0f,0f,0f);
		
		
		tutorial.attachChild(bg);
		tutorial.attachChild(arrow);
		tutorial.attachChild(line1);
		tutorial.attachChild(line2);
		tutorial.attachChild(line3);
		tutorial.attachChild(line4);
		tutorial.attachChild(line5);
		tutorial.attachChild(line6);
		tutorial.attachChild(line7);
		tutorial.attachChild(blank);
		tutorial.attachChild(bomb);
		tutorial.attachChild(lock);
		tutorial.attachChild(heart);
		tutorial.attachChild(snowflake);
		tutorial.attachChild(bulb);
		tutorial.attachChild(topBarColorLeft);
		tutorial.attachChild(topBarColor);
		tutorial.attachChild(topBarColorRight);
		tutorial.attachChild(buttonText);
		
		mTutorialScene.attachChild(tutorial);
		
		// Tapping the OK button marks this mode's tutorial as seen and closes it
		Rectangle touch = new Rectangle(0,900,720,100, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// Sound plays on press, but the tutorial closes only on release. Returning true
				// consumes every action, so touches never reach anything under the strip.
				switch(pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// A false flag means this mode's tutorial was seen. Only modes 1 to 3
						// write a key.
						SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
			            SharedPreferences.Editor prefEditor = settings.edit();
			            if (gametype == 1) {
			            	prefEditor.putBoolean("tutorialArcade", false);	
			            }
			            if (gametype == 2) {
			            	prefEditor.putBoolean("tutorialTime", false);
			            }
			            if (gametype == 3) {
			            	prefEditor.putBoolean("tutorialMine", false);
			            }
					    // commit writes synchronously, so the flag is stored before the overlay
					    // closes.
					    prefEditor.commit();
						mGameScene.clearChildScene();
						hideAd();
						break;
				}
				return true;
			}
		};
		mTutorialScene.registerTouchArea(touch);
		
		// Not drawn modally, so the game still draws underneath, while its updates and touches are
		// blocked until clearChildScene.
		mGameScene.setChildScene(mTutorialScene, false, true, true);
		
		
	}
	
	
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
	
	/**
	 * End-of-game reporting. Does nothing unless signed in. Each mode submits to its own
	 * leaderboard and adds one to its incremental achievements.
	 */
	private void gameOverAchievements() {
		if (mHelper.isSignedIn()) {
			if (gametype == 1) {
				mHelper.mGamesClient.submitScore(getString(R.string.leaderboard_arcade), score);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_novice), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_boss), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_monster), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_addict), 1);
				// Thresholds are cumulative: a score of 3000 unlocks all three.
				if (score >= 1000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_apprentice));
				}
				if (score >= 1500) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_guru));
				}
				if (score >= 3000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_zen_master));
				}
				// Exact match, checked separately from the thresholds.
				if (score == 1337) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_1337));
				}
				if (combo >= 50) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_combo_novice));
				}
				if (combo >= 100) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_combo_boss));
				}
				if (combo >= 200) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_combo_monster));
				}
				// Ratio of lines removed to accuracy: 3 and 4 give 0.75. Equal counts give exactly
				// 1.0f.
				float accuracyValue = 0;
				// Guards the division. With accuracy 0 the value stays 0, which meets the 0.1 test
				// below.
				if (accuracy > 0) {
					accuracyValue = (float) linesRemoved / accuracy;	
				}
				if (accuracyValue == 1) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_accuracy_god));
				}
				if (accuracyValue <= 0.1f) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_sloppy_aim));
				}
			}
			if (gametype == 2) {
				mHelper.mGamesClient.submitScore(getString(R.string.leaderboard_time), score);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_addicted_to_time), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_moderate_time_addiction), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_severe_time_addiction), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_what_a_waste), 1);
				// Exact scores, checked apart from the thresholds that follow.
				if (score == 1) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_time_zero));
				}
				if (score == 30) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_1s1l));
				}
				if (score >= 50) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_time_rookie));
				}
				if (score >= 75) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_time_hardened));
				}
				if (score >= 100) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_time_veteran));
				}
				if (score >= 125) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_time_master));
				}
			}
			if (gametype == 3) {
				mHelper.mGamesClient.submitScore(getString(R.string.leaderboard_mine), score);
				if (score == 0) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_groundzero));
				}
				if (score >= 500) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_mine_school));
				}
				if (score >= 1000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_lucky_minesweeper));
				}
				if (score >= 5000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_skylimit));
				}
				// Needs both conditions, so a run with fewer than 10 lines removed only gets the
				// score-0 achievement.
				if (linesRemoved >= 10 && score == 0) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_too_slow));
				}
			}
		}
	}
	
	private void locksThisGameAchievement() {
		// Counted before the sign-in and mode check, so the count is kept even when nothing is
		// reported.
		locksRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_locksmith), 1);
			// Met on the 25th removal and on every one after it, so the unlock is sent again each
			// time.
			if (locksRemovedThisGame >= 25) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_simply_locked));
			}
		}
	}
	
	private void bombsThisGameAchievement() {
		bombsRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_bomb_maniac), 1);
			if (bombsRemovedThisGame >= 25) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_minesweeper));
			}
		}
	}
	
	private void heartsThisGameAchievement() {
		heartsRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_life_bringer), 1);
			if (heartsRemovedThisGame >= 25) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_doctor));
			}
		}
	}
	
	private void snowflakesThisGameAchievement() {
		snowflakesRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_ilikewinter), 1);
			if (snowflakesRemovedThisGame >= 25) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_mr_freeze));
			}
		}
	}
	
	private void bulbsThisGameAchievement() {
		bulbsRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_path_of_light), 1);
			if (bulbsRemovedThisGame >= 25) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_show_me_the_light));
			}
		}
	}
	
	/**
	 * Arcade-only unlock, sent on every call.
	 */
	private void demolitionManAchievement() {
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_demolitionman));
		}
	}
	
	private void blindAcheivements() {
		// Incremented even when not signed in or not in arcade mode.
		missedClicks++;
		if (mHelper.isSignedIn() && gametype == 1) {
			if (missedClicks >= 5) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_somewhat_blind));
			}
			// Unlocked on any missed click while the bulb is active, whatever missedClicks holds.
			if (gameManager.getBulbActivated()) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_totally_blind));	
			}
		}
	}
	
	private void multiplierAchievements() {
		if (mHelper.isSignedIn()){
			if (gametype == 1) {
				if (gameManager.getMultiplier() >= 5) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_multiply_me));
				}
				if (gameManager.getMultiplier() >= 10) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_ilikeitbig));
				}
			}
			if (gametype ==3) {
				// Mine mode unlocks only when the mine multiplier is exactly 0.
				if (gameManager.getMineMultiplier() == 0) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_patient));
				}
			}
		}
	}
	
	private void lifeAchievements() {
		if (mHelper.isSignedIn() && gametype == 3) {
			mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_in_pieces));
		}
	}
	
}
