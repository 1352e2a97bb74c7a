package com.cyrevia.damnlinespro;

import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import org.andengine.engine.camera.Camera;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2Game extends GBaseGameActivity implements
        IOnSceneTouchListener{		

	//Menu Components
	private static int CAMERA_HEIGHT = 1280;
	private Font topBarLight, logoSmallFont,logoBigFont;
	private Text scoreTextGG,linesTextGG,accuracyTextGG,comboTextGG;
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();

	protected Camera mCamera;
	protected Scene mGameScene;
	private CameraScene mPauseScene;
	private CameraScene mGameOverScene;
	private ITextureRegion myLogoRegion;
	final Version2GameManager gameManager = new Version2GameManager();

	private Entity verticalLine1 = new Entity(),verticalLine2 = new Entity(), verticalLine3 = new Entity();
	private Entity pauseLogo = new Entity();

	private Font scoreBigFont;
	
	private Entity verticalLine1gg = new Entity(),verticalLine2gg = new Entity(),verticalLine3gg = new Entity();
	private Entity gameoverLogo = new Entity(), gameoverResults = new Entity();

	private Rectangle touch1, touch2, touch3, touch4;// game over scene
													// touch handling

	private int gametype = 2;
	private int linesRemoved = 0;
	private int score = 0;
	private int accuracy = 0;
	private int combo = 1;

	
	private void animateInPauseScene() {
		// The game scene is still drawn behind the pause scene, but it is neither updated nor
		// touchable while the pause scene is set.
		mGameScene.setChildScene(mPauseScene, false, true, true);
		mPauseScene.getChildByTag(0).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		mPauseScene.getChildByTag(1).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		// The logo drops from y -500 to 0. A loop count of 1 makes the move run once.
		pauseLogo.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, 0, 0, -500, 0,
						EaseBackInOut.getInstance())), 1));
		// The vertical lines keep their x position and slide in vertically to y 0, one from below
		// and the others from above.
		verticalLine1.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine1
						.getX(), verticalLine1.getX(), 600, 0,
						EaseBackInOut.getInstance())), 1));
		verticalLine2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine2
						.getX(), verticalLine2.getX(), -1100, 0,
						EaseBackInOut.getInstance())), 1));
		verticalLine3.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine3
						.getX(), verticalLine3.getX(), -1100, 0,
						EaseBackInOut.getInstance())), 1));

		// Alternating -700 and 700 makes the horizontal lines slide in from opposite sides in
		// turn.
		menuLines.get(0).animateIn(-700);// horizontal lines
		menuLines.get(1).animateIn(700);
		menuLines.get(2).animateIn(-700);
		menuLines.get(3).animateIn(700);

		// The ad is shown only while the pause overlay is up. animateOutPauseScene hides it again.
		showAd();
	}

	private void animateOutPauseScene() {
		LoopEntityModifier animation = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, 0, 0, 0, -500,
						EaseBackInOut.getInstance())), 1);
		animation.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				// The child scene is cleared only when the logo slide-out ends, so the exit
				// animation stays visible until then.
				mGameScene.clearChildScene();
			}
		});
		// These fade out in 0.3s, slightly faster than the 0.4s moves, so they are gone before the
		// scene is cleared.
		mPauseScene.getChildByTag(0).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(.3f, 1, 0)), 1));
		mPauseScene.getChildByTag(1).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(.3f, 1, 0)), 1));
		pauseLogo.registerEntityModifier(animation);
		verticalLine1.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine1
						.getX(), verticalLine1.getX(), 0, 600,
						EaseBackInOut.getInstance())), 1));
		verticalLine2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine2
						.getX(), verticalLine2.getX(), 0, -1100,
						EaseBackInOut.getInstance())), 1));
		verticalLine3.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, verticalLine3
						.getX(), verticalLine3.getX(), 0, -1100,
						EaseBackInOut.getInstance())), 1));
		menuLines.get(0).animateOut(-700);// horizontal lines
		menuLines.get(1).animateOut(700);
		menuLines.get(2).animateOut(-700);
		menuLines.get(3).animateOut(700);

		hideAd();
	}


	
	/**
	 * builds the game over scene and its menu touch areas
	 */
	private void gameOverScene(){
		mGameOverScene = new CameraScene(mCamera);
		mGameOverScene.setBackgroundEnabled(false);

		// background rectangle, faded in with the scene
		Rectangle bg = new Rectangle(0, 0, 720, CAMERA_HEIGHT,
				getVertexBufferObjectManager());
		// Tag 0 is looked up in animateInGameOverScene to fade this rectangle in.
		bg.setTag(0);
		mGameOverScene.attachChild(bg);

		drawBackgroundMenu(mGameOverScene);

		Sprite logoPause = new Sprite(0, 48, myLogoRegion,
				getVertexBufferObjectManager());
		logoPause.setX(360 - (logoPause.getWidth() / 2));

		// Reserves room for 16 characters of text.
		Text pauseHeader = new Text(41, 148, logoBigFont,
				getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(),
				getVertexBufferObjectManager());
		// Centres the text horizontally in the 720 px wide scene, around x 360.
		pauseHeader.setX(360 - (pauseHeader.getWidth() / 2));

		// The shadow copy is offset by 4 px and painted black. It is attached before the header so
		// the header draws on top.
		Text pauseHeaderShade = new Text(pauseHeader.getX() + 4,
				pauseHeader.getY() + 4, logoBigFont,
				getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(),
				getVertexBufferObjectManager());
		pauseHeaderShade.setColor(0, 0, 0);

		Text pauseHeaderSmall = new Text(41, 252, logoSmallFont,
				getString(R.string.percentGameover),
				"XXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
		pauseHeaderSmall.setX(360 - (pauseHeaderSmall.getWidth() / 2));

		Text pauseHeaderSmallShade = new Text(pauseHeaderSmall.getX() + 2,
				pauseHeaderSmall.getY() + 2, logoSmallFont,
				getString(R.string.percentGameover),
				"XXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
		pauseHeaderSmallShade.setColor(0, 0, 0);

		gameoverLogo.attachChild(logoPause);

		gameoverLogo.attachChild(pauseHeaderShade);
		gameoverLogo.attachChild(pauseHeader);

		gameoverLogo.attachChild(pauseHeaderSmallShade);
		gameoverLogo.attachChild(pauseHeaderSmall);
		mGameOverScene.attachChild(gameoverLogo);

		// this font bigger
		scoreTextGG = new Text(
				logoPause.getX(),
				logoPause.getY() + logoPause.getHeight(),
				scoreBigFont,
				getString(R.string.score) + " " + String.valueOf(score), 100,
				getVertexBufferObjectManager());

		linesTextGG = new Text(logoPause.getX(), scoreTextGG.getY()
				+ scoreTextGG.getHeight() - 5, topBarLight,
				getString(R.string.lines_removed) + " "
						+ String.valueOf(linesRemoved), 100,
				getVertexBufferObjectManager());
		accuracyTextGG = new Text(
				logoPause.getX(),
				linesTextGG.getY() + linesTextGG.getHeight() - 5,
				topBarLight, getString(R.string.accuracy) + " "
						+ String.valueOf(accuracy), 100,
				getVertexBufferObjectManager());
		comboTextGG = new Text(logoPause.getX(), accuracyTextGG.getY()
				+ accuracyTextGG.getHeight() - 5, topBarLight,
				getString(R.string.combo) + " " + String.valueOf(combo), 100,
				getVertexBufferObjectManager());

		scoreTextGG.setColor(0, 0, 0);
		linesTextGG.setColor(0, 0, 0);
		accuracyTextGG.setColor(0, 0, 0);
		comboTextGG.setColor(0, 0, 0);

		gameoverResults.attachChild(scoreTextGG);
		gameoverResults.attachChild(linesTextGG);
		gameoverResults.attachChild(accuracyTextGG);
		gameoverResults.attachChild(comboTextGG);
		// result lines shown depend on the game type
		if (gametype == 2) {
			accuracyTextGG.setY(scoreTextGG.getY() + scoreTextGG.getHeight()
					- 5);
			comboTextGG.setVisible(false);
			linesTextGG.setVisible(false);
		}
		if (gametype == 3) {
			accuracyTextGG.setVisible(false);
			comboTextGG.setVisible(false);
		}

		mGameOverScene.attachChild(gameoverResults);

		// add vertical lines
		addVerticalMenuLine(verticalLine1gg, 320, 500, 1000, 110);
		addVerticalMenuLine(verticalLine2gg, 200, 530, 970, 105);
		addVerticalMenuLine(verticalLine2gg, 440, 530, 970, 107);

		mGameOverScene.attachChild(verticalLine1gg);
		mGameOverScene.attachChild(verticalLine2gg);
		mGameOverScene.attachChild(verticalLine3gg);

		// add menu buttons
		addMenuLine(mGameOverScene, 101, true, 0, 590,
				getString(R.string.new_game));
		addMenuLine(mGameOverScene, 108, true, 1, 590,
				getString(R.string.rateGame));
		addMenuLine(mGameOverScene, 109, true, 2, 590,
				getString(R.string.shareGame));
		addMenuLine(mGameOverScene, 104, true, 3, 590,
				getString(R.string.returnMenu));

		// make scene touch able
		touch4 = new Rectangle(110, 890, 500, 84, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent1, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent1.getAction()) {
				case TouchEvent.ACTION_DOWN:
					playButtonSound();
					menuLines.get(7).onPress();
					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(7).onRelease();
					// This activity is finished so that the main menu replaces it rather than
					// stacking on top of it.
					Version2Game.this.finish();
					Intent startActivity = new Intent(
							Version2Game.this, Version2MainMenu.class);
					startActivity(startActivity); 
					break;
				}
				return true;
			}
		};

		// make horizontal lines touchable
		touch1 = new Rectangle(110, 590, 500, 84, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent1, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent1.getAction()) {
				case TouchEvent.ACTION_DOWN:
					playButtonSound();
					// Each touch rectangle drives the game over menu line at the same position:
					// index 4 is the top row and index 7 is the bottom row. Indices 0 to 3 belong
					// to the pause menu.
					menuLines.get(4).onPress();
					break;
				case TouchEvent.ACTION_UP:
					// The game is reset before the scene animates out, so the board is fresh when
					// the overlay clears.
					resetGame();
					menuLines.get(4).onRelease();
					animateOutGameOverScene();
					break;
				}

				return true;
			}
		};

		touch2 = new Rectangle(110, 690, 500, 84, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent1, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent1.getAction()) {
				case TouchEvent.ACTION_DOWN:
					playButtonSound();
					menuLines.get(5).onPress();
					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(5).onRelease();
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.cyrevia.damnlinespro"));
					startActivity(intent);
					break;
				}

				return true;
			}
		};

		touch3 = new Rectangle(110, 790, 500, 84, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent1, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent1.getAction()) {
				case TouchEvent.ACTION_DOWN:
					playButtonSound();
					menuLines.get(6).onPress();
					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(6).onRelease();
					Intent info = new Intent(Intent.ACTION_SEND);
					info.putExtra(
							Intent.EXTRA_TEXT,
							getShareMessage(gametype, score));

					// The score is shared as plain text through the system share chooser.
					info.setType("text/plain");
					startActivity(info);
					break;
				}

				return true;
			}
		};


	}
	
	
	/**
	 * animates in background, text, menu lines and ads.
	 */

	private void animateInGameOverScene() {

		// The divisor is guarded because a zero would make the float division give Infinity or
		// NaN. linesRemoved is copied into a float so the division keeps its fraction. For
		// example, 3 lines over 4 gives 0.75, which is rounded to 75.0 and shown as "75.0%".
		float accuracyValue = 0, linesRemovedTemp = linesRemoved;
		if (accuracy > 0) {
			accuracyValue = linesRemovedTemp / accuracy;
			accuracyValue = Math.round(100 * accuracyValue);
		}

		// The combo is refreshed from gameManager before the combo text is written.
		combo = gameManager.getCombo();

		// The results slide in over 0.6s, longer than the 0.4s of the other pieces, so the touch
		// areas are registered after everything is in place.
		LoopEntityModifier animation = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.6f, -500, 0, 0, 0,
						EaseBackInOut.getInstance())), 1);
		animation.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				// The buttons only become touchable once the results have finished sliding in, so
				// nothing can be pressed mid-animation.
				mGameOverScene.registerTouchArea(touch1);
				mGameOverScene.registerTouchArea(touch2);
				mGameOverScene.registerTouchArea(touch3);
				mGameOverScene.registerTouchArea(touch4);
			}
		});

		// The texts are set again here because gameOverScene filled them with the values from when
		// it was built.
		scoreTextGG.setText(String.valueOf(getString(R.string.score)) + " "
				+ String.valueOf(score));
		linesTextGG.setText(String.valueOf(getString(R.string.lines_removed))
				+ " " + String.valueOf(linesRemoved));

		accuracyTextGG.setText(String.valueOf(getString(R.string.accuracy))
				+ " " + String.valueOf(accuracyValue) + "%");

		comboTextGG.setText(String.valueOf(getString(R.string.combo)) + " "
				+ String.valueOf(combo));

		// This has the same modal setup as the pause scene: the game stays visible but frozen and
		// untouchable.
		mGameScene.setChildScene(mGameOverScene, false, true, true);

		// Tag 0 is the background rectangle. Both tagged children fade from transparent to opaque.
		mGameOverScene.getChildByTag(0).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		mGameOverScene.getChildByTag(1).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		gameoverResults.registerEntityModifier(animation);

		gameoverLogo.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, 0, 0, -500, 0,
						EaseBackInOut.getInstance())), 1));
		verticalLine1gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f,
						verticalLine1gg.getX(), verticalLine1gg.getX(), 600, 0,
						EaseBackInOut.getInstance())), 1));
		verticalLine2gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f,
						verticalLine2gg.getX(), verticalLine2gg.getX(), -1100,
						0, EaseBackInOut.getInstance())), 1));
		verticalLine3gg.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f,
						verticalLine3gg.getX(), verticalLine3gg.getX(), -1100,
						0, EaseBackInOut.getInstance())), 1));

		menuLines.get(4).animateIn(-700);// horizontal lines
		menuLines.get(5).animateIn(700);
		menuLines.get(6).animateIn(-700);
		menuLines.get(7).animateIn(700);

		// The high score is saved every time the game over scene appears.
		saveArcadeHighScore(score);

		showAd();
		gameOverAchievements();
	}

}
