/*
 * Runs one play session of a line-tapping game in one of three modes, taken from the launching
 * intent's gametype extra: 1 (arcade, with special lines and a life bar), 2 (time attack) or 3
 * (mine, where any miss ends the game). Start-up first shows a loading text. A one-shot timer then
 * loads every texture, font, sound and music track, builds the game, pause and game over scenes,
 * and either restores a saved session or lays out a fresh chain of lines. Taps reach
 * onSceneTouchEvent, which tests only the line with the highest index and passes a hit to the
 * mode's remove method, while a repeating 1/30 s handler drives life, timers, overlays and game
 * over. The lists lineArray, lifeTimers and menuLines and the is…Shown flags are shared by all
 * these paths, and detaching entities is posted to the update thread. Scores, top-ten lists,
 * tutorial flags, audio settings and a full line snapshot are kept in shared preferences so that a
 * closed session can resume.
 */
package com.cyrevia.damnlinespro;
import android.graphics.Color;
import android.util.DisplayMetrics;
import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * The activity is also the scene touch listener: loadScenes registers it on mGameScene, so every
 * tap that no modal child scene takes ends in onSceneTouchEvent. Nearly all state lives in
 * instance fields that are read and written by the touch handler, by the 1/30 s update handler and
 * by runnables posted to the update thread, so any change to a field has to suit all three paths.
 */
public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener{

	private static final int CAMERA_WIDTH = 720;
	/**
	 * Not final: onCreateEngineOptions replaces the 1280 with a height derived from the screen
	 * ratio. Every layout that reads it (backdrops, the sunburst centre, line bounds, the tutorial
	 * panel) must therefore run after engine options are created.
	 */
	private static int CAMERA_HEIGHT = 1280;
	protected Camera mCamera;
	/**
	 * Holds only the loading screen built in onCreateScene; the playing field is mGameScene, which
	 * the one-shot populate timer swaps in once everything is loaded.
	 */
	protected Scene scene;
	protected Scene mGameScene;
	protected Scene mMenuScene;
	protected Scene mTutorialScene;
	/**
	 * The pause and game over overlays are CameraScenes set as modal child scenes of mGameScene,
	 * one at a time; onBackPressed tells them apart by reference.
	 */
	private CameraScene mPauseScene;
	private CameraScene mGameOverScene;
	protected MenuScene mMenuScene1;
	/**
	 * Mode 1 to 3, overwritten from the intent in onCreateScene before any resource or scene is
	 * built. Sounds, music, top bar layout, tutorial text, scoring, end conditions and the
	 * preference names all branch on it.
	 */
	private int gametype = 2;
	/**
	 * Lines taken this game. In time attack it is also the score. In time attack and mine mode the
	 * clock and the mine life only start updating once it is above zero.
	 */
	private int linesRemoved = 0;
	private int score = 0;
	private int multiplier = 1;
	/**
	 * Counts taps below the top bar, hits and misses alike: each remove method adds one, and so
	 * does the miss branch in onSceneTouchEvent. linesRemoved divided by this is the hit rate
	 * shown at game over and used for achievements.
	 */
	private int accuracy = 0;
	/**
	 * Copy of the manager's combo. It is refreshed at game over, saved and restored with the
	 * session, and zeroed by resetGame; gameManager keeps the live value.
	 */
	private int combo = 1;
	/**
	 * Number of lines kept in play. A new game builds this many, each removal adds one back, and
	 * save and restore walk exactly this many entries of lineArray.
	 */
	private int spawnLineNumber = 50;
	/**
	 * Per-game counts of specials used, feeding the 25-per-game achievements; resetGame zeroes
	 * them.
	 */
	private int snowflakesRemovedThisGame = 0;
	private int bulbsRemovedThisGame = 0;
	private int bombsRemovedThisGame = 0;
	private int locksRemovedThisGame = 0;
	private int heartsRemovedThisGame = 0;
	/**
	 * Misses since the last arcade hit. removeArcadeLine and resetGame clear it and
	 * blindAcheivements adds one per miss, so five misses in a row unlock that achievement.
	 */
	private int missedClicks = 0;
	/**
	 * Set by each mode's end condition. While it is true onPauseGame skips the pause overlay,
	 * onGameDestroyed records that there is nothing to resume, and the saved snapshot reopens on
	 * the game over scene.
	 */
	private Boolean gameover = false;
	/**
	 * All fonts are created white in loadResources so that setColor on a Text can tint them; most
	 * texts here are set to black.
	 */
	private Font logoBigFont;
	private Font logoSmallFont;
	private Font loadingFont;
	private Font scoreBigFont;
	private Font topBarLight;
	private Font topBarBold;
	private BitmapTextureAtlas myLogoAtlas;
	private ITextureRegion myLogoRegion;
	private BitmapTextureAtlas myTextureGlowAtlas;
	private BitmapTextureAtlas myTextureGlowBAtlas;
	private ITextureRegion myTextureGlowLeftRegion;
	private ITextureRegion myTextureGlowCenterRegion;
	private ITextureRegion myTextureGlowRightRegion;
	private ITextureRegion myTextureGlowTopRegion;
	private ITextureRegion myTextureGlowVCenterRegion;
	private ITextureRegion myTextureGlowBottomRegion;
	/**
	 * Twelve colour sets follow. Each is split into a horizontal atlas (left cap, stretch piece,
	 * right cap) and a vertical B atlas (top cap, stretch piece, bottom cap). lineTexture picks a
	 * set by number 0 to 11, and getTimerTexture reuses the vertical pieces.
	 */
	private BitmapTextureAtlas myTexture1Atlas;
	private BitmapTextureAtlas myTexture1BAtlas;
	private ITextureRegion myTexture1LeftRegion;
	private ITextureRegion myTexture1CenterRegion;
	private ITextureRegion myTexture1RightRegion;
	private ITextureRegion myTexture1TopRegion;
	private ITextureRegion myTexture1VCenterRegion;
	private ITextureRegion myTexture1BottomRegion;
	private BitmapTextureAtlas myTexture2Atlas;
	private BitmapTextureAtlas myTexture2BAtlas;
	private ITextureRegion myTexture2LeftRegion;
	private ITextureRegion myTexture2CenterRegion;
	private ITextureRegion myTexture2RightRegion;
	private ITextureRegion myTexture2TopRegion;
	private ITextureRegion myTexture2VCenterRegion;
	private ITextureRegion myTexture2BottomRegion;
	private BitmapTextureAtlas myTexture3Atlas;
	private BitmapTextureAtlas myTexture3BAtlas;
	private ITextureRegion myTexture3LeftRegion;
	private ITextureRegion myTexture3CenterRegion;
	private ITextureRegion myTexture3RightRegion;
	private ITextureRegion myTexture3TopRegion;
	private ITextureRegion myTexture3VCenterRegion;
	private ITextureRegion myTexture3BottomRegion;
	private BitmapTextureAtlas myTexture4Atlas;
	private BitmapTextureAtlas myTexture4BAtlas;
	private ITextureRegion myTexture4LeftRegion;
	private ITextureRegion myTexture4CenterRegion;
	private ITextureRegion myTexture4RightRegion;
	private ITextureRegion myTexture4TopRegion;
	private ITextureRegion myTexture4VCenterRegion;
	private ITextureRegion myTexture4BottomRegion;
	private BitmapTextureAtlas myTexture5Atlas;
	private BitmapTextureAtlas myTexture5BAtlas;
	private ITextureRegion myTexture5LeftRegion;
	private ITextureRegion myTexture5CenterRegion;
	private ITextureRegion myTexture5RightRegion;
	private ITextureRegion myTexture5TopRegion;
	private ITextureRegion myTexture5VCenterRegion;
	private ITextureRegion myTexture5BottomRegion;
	private BitmapTextureAtlas myTexture6Atlas;
	private BitmapTextureAtlas myTexture6BAtlas;
	private ITextureRegion myTexture6LeftRegion;
	private ITextureRegion myTexture6CenterRegion;
	private ITextureRegion myTexture6RightRegion;
	private ITextureRegion myTexture6TopRegion;
	private ITextureRegion myTexture6VCenterRegion;
	private ITextureRegion myTexture6BottomRegion;
	private BitmapTextureAtlas myTexture7Atlas;
	private BitmapTextureAtlas myTexture7BAtlas;
	private ITextureRegion myTexture7LeftRegion;
	private ITextureRegion myTexture7CenterRegion;
	private ITextureRegion myTexture7RightRegion;
	private ITextureRegion myTexture7TopRegion;
	private ITextureRegion myTexture7VCenterRegion;
	private ITextureRegion myTexture7BottomRegion;
	private BitmapTextureAtlas myTexture8Atlas;
	private BitmapTextureAtlas myTexture8BAtlas;
	private ITextureRegion myTexture8LeftRegion;
	private ITextureRegion myTexture8CenterRegion;
	private ITextureRegion myTexture8RightRegion;
	private ITextureRegion myTexture8TopRegion;
	private ITextureRegion myTexture8VCenterRegion;
	private ITextureRegion myTexture8BottomRegion;
	private BitmapTextureAtlas myTexture9Atlas;
	private BitmapTextureAtlas myTexture9BAtlas;
	private ITextureRegion myTexture9LeftRegion;
	private ITextureRegion myTexture9CenterRegion;
	private ITextureRegion myTexture9RightRegion;
	private ITextureRegion myTexture9TopRegion;
	private ITextureRegion myTexture9VCenterRegion;
	private ITextureRegion myTexture9BottomRegion;
	private BitmapTextureAtlas myTexture10Atlas;
	private BitmapTextureAtlas myTexture10BAtlas;
	private ITextureRegion myTexture10LeftRegion;
	private ITextureRegion myTexture10CenterRegion;
	private ITextureRegion myTexture10RightRegion;
	private ITextureRegion myTexture10TopRegion;
	private ITextureRegion myTexture10VCenterRegion;
	private ITextureRegion myTexture10BottomRegion;
	private BitmapTextureAtlas myTexture11Atlas;
	private BitmapTextureAtlas myTexture11BAtlas;
	private ITextureRegion myTexture11LeftRegion;
	private ITextureRegion myTexture11CenterRegion;
	private ITextureRegion myTexture11RightRegion;
	private ITextureRegion myTexture11TopRegion;
	private ITextureRegion myTexture11VCenterRegion;
	private ITextureRegion myTexture11BottomRegion;
	private BitmapTextureAtlas myTexture12Atlas;
	private BitmapTextureAtlas myTexture12BAtlas;
	private ITextureRegion myTexture12LeftRegion;
	private ITextureRegion myTexture12CenterRegion;
	private ITextureRegion myTexture12RightRegion;
	private ITextureRegion myTexture12TopRegion;
	private ITextureRegion myTexture12VCenterRegion;
	private ITextureRegion myTexture12BottomRegion;
	/**
	 * Special line skins. Besides caps and a stretch piece each has a centre icon region, and
	 * specialLineTexture maps types 1 to 5 onto bomb, heart, lock, snowflake and bulb in that
	 * order.
	 */
	private BitmapTextureAtlas myBulbAtlas;
	private BitmapTextureAtlas myBulbBAtlas;
	private ITextureRegion myBulbLeftRegion;
	private ITextureRegion myBulbCenterRegion;
	private ITextureRegion myBulbCenterStretchRegion;
	private ITextureRegion myBulbRightRegion;
	private ITextureRegion myBulbTopRegion;
	private ITextureRegion myBulbVCenterRegion;
	private ITextureRegion myBulbVCenterStretchRegion;
	private ITextureRegion myBulbBottomRegion;
	private BitmapTextureAtlas mySnowflakeAtlas;
	private BitmapTextureAtlas mySnowflakeBAtlas;
	private ITextureRegion mySnowflakeLeftRegion;
	private ITextureRegion mySnowflakeCenterRegion;
	private ITextureRegion mySnowflakeCenterStretchRegion;
	private ITextureRegion mySnowflakeRightRegion;
	private ITextureRegion mySnowflakeTopRegion;
	private ITextureRegion mySnowflakeVCenterRegion;
	private ITextureRegion mySnowflakeVCenterStretchRegion;
	private ITextureRegion mySnowflakeBottomRegion;
	private BitmapTextureAtlas myBombAtlas;
	private BitmapTextureAtlas myBombBAtlas;
	private ITextureRegion myBombLeftRegion;
	private ITextureRegion myBombCenterRegion;
	private ITextureRegion myBombCenterStretchRegion;
	private ITextureRegion myBombRightRegion;
	private ITextureRegion myBombTopRegion;
	private ITextureRegion myBombVCenterRegion;
	private ITextureRegion myBombVCenterStretchRegion;
	private ITextureRegion myBombBottomRegion;
	private BitmapTextureAtlas myLockAtlas;
	private BitmapTextureAtlas myLockBAtlas;
	private ITextureRegion myLockLeftRegion;
	private ITextureRegion myLockCenterRegion;
	private ITextureRegion myLockCenterStretchRegion;
	private ITextureRegion myLockRightRegion;
	private ITextureRegion myLockTopRegion;
	private ITextureRegion myLockVCenterRegion;
	private ITextureRegion myLockVCenterStretchRegion;
	private ITextureRegion myLockBottomRegion;
	private BitmapTextureAtlas myHeartAtlas;
	private BitmapTextureAtlas myHeartBAtlas;
	private ITextureRegion myHeartLeftRegion;
	private ITextureRegion myHeartCenterRegion;
	private ITextureRegion myHeartCenterStretchRegion;
	private ITextureRegion myHeartRightRegion;
	private ITextureRegion myHeartTopRegion;
	private ITextureRegion myHeartVCenterRegion;
	private ITextureRegion myHeartVCenterStretchRegion;
	private ITextureRegion myHeartBottomRegion;
	/**
	 * Top bar background image, drawn at the origin above the overlays.
	 */
	private BitmapTextureAtlas myTopBarAtlas;
	private ITextureRegion myTopBarRegion;
	
	/**
	 * Single-image regions used only by the tutorial overlay, each in its own atlas sized to the
	 * picture.
	 */
	private ITextureRegion myTutorialArrowRegion;
	private BitmapTextureAtlas myTutorialArrowAtlas;
	private ITextureRegion myTutorialBlankRegion;
	private BitmapTextureAtlas myTutorialBlankAtlas;
	private ITextureRegion myTutorialBombRegion;
	private BitmapTextureAtlas myTutorialBombAtlas;
	private ITextureRegion myTutorialBulbRegion;
	private BitmapTextureAtlas myTutorialBulbAtlas;
	private ITextureRegion myTutorialSnowflakeRegion;
	private BitmapTextureAtlas myTutorialSnowflakeAtlas;
	private ITextureRegion myTutorialLockRegion;
	private BitmapTextureAtlas myTutorialLockAtlas;
	private ITextureRegion myTutorialHeartRegion;
	private BitmapTextureAtlas myTutorialHeartAtlas;
	/**
	 * Top bar labels and values. In time attack scoreText shows the remaining time and the
	 * multiplier pair is hidden. The …GG texts are the result lines of the game over scene.
	 */
	private Text scoreText;
	private Text scoreTextValue;
	private Text linesText;
	private Text linesTextValue;
	private Text multiplierText;
	private Text multiplierTextValue;
	private Text scoreTextGG;
	private Text accuracyTextGG;
	private Text linesTextGG;
	private Text comboTextGG;
	
	/**
	 * Short effects, each played through a helper below that checks soundEnabled first.
	 */
	private Sound mLineRemoved1;
	private Sound mLineRemoved2;
	private Sound mLockCling;
	private Sound mWrongPress;
	private Sound mBombExplosion;
	private Sound mGameover;
	private Sound mAchievement;
	private Sound mFreeze;
	private Sound mHeart;
	private Sound mMultiplierIncrease;
	private Sound mButtonClick;
	/**
	 * Looping tracks: mMusic is the mode's theme and mTickTock the warning loop, which the bomb
	 * fade starts and the bomb fade-out or a reset stops.
	 */
	private Music mMusic;
	private Music mTickTock;
	/**
	 * Side channel from lineTexture(): the colour number (0 to 11, or a forced code minus 100) of
	 * the last set it picked. addLine and restoreGame read it right after the call and pass it to
	 * setTextures, so the call must come first.
	 */
	private int lineTexture = 0;
	/**
	 * List order is not play order. Each line carries an index, the highest index is the line the
	 * player must tap, and after a removal the others shift up by one and the new line gets index
	 * 1, so indexes stay 1 to spawnLineNumber.
	 */
	ArrayList<Version2Line> lineArray = new ArrayList<Version2Line>();			//Holds game lines
	/**
	 * Life timers for live specials, created by createTimer and dropped on the update thread by
	 * removeTimer once inactive.
	 */
	ArrayList<Version2LifeTimer> lifeTimers = new ArrayList<Version2LifeTimer>();
	
	/**
	 * Menu buttons in creation order: entries 0 to 3 belong to the pause scene and 4 to 7 to the
	 * game over scene. pauseScene must run before gameOverScene, because the touch handlers and
	 * animations index them by these positions.
	 */
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();	
	/**
	 * Holds life, the clock, combo, multipliers and the special powers; this class feeds it events
	 * and reads its state each tick.
	 */
	final Version2GameManager gameManager = new Version2GameManager();	
	/**
	 * Slot count for life timers. createTimer places a new timer at this slot and then adds one;
	 * removeTimer, and the bomb expiry path in updateTopBarLife, take one off, never below zero.
	 */
	private int activeTimers = 0;
	/**
	 * These four fields hold the game over buttons. pauseScene declares locals with the same names
	 * for its own buttons, so these stay free for gameOverScene.
	 */
	private Rectangle touch1;		//Square that holds touch action area for first line
	private Rectangle touch2;		//Square that holds touch action area for second line
	private Rectangle touch3;		//Square that holds touch action area for third line
	private Rectangle touch4;		//Square that holds touch action area for fourth line
	private Boolean musicEnabled = true;
	private Boolean soundEnabled = true; 
	private Boolean showAds = true;
	/**
	 * Group entities, so that each overlay part can be moved or faded as one: the tutorial, the
	 * pause logo and three vertical stripes. The …gg set below is the game over copy.
	 */
	private Entity tutorial = new Entity();
	private Entity verticalLine1 = new Entity();
	private Entity verticalLine2 = new Entity();
	private Entity verticalLine3 = new Entity();
	private Entity pauseLogo = new Entity();

	/**
	 * Full-screen white rectangle attached first in mGameScene, so everything else draws over it.
	 */
	private Rectangle sceneBg;
	private Entity verticalLine1gg = new Entity();
	private Entity verticalLine2gg = new Entity();
	private Entity verticalLine3gg = new Entity();
	private Entity gameoverLogo = new Entity();
	private Entity gameoverResults = new Entity();
	private Rectangle snowflakeBackground;
	private Boolean isSnowflakeBackgroundShown = false;							//used to only show snowflake background once per freeze

	/**
	 * setBombBg creates bombBackgroundTop as a full-screen red overlay at alpha 0. It carries both
	 * the bomb warning fade and the short miss flash in wrongClick.
	 */
	private Rectangle bombBackgroundTop;
	private Rectangle bombBackgroundBottom;
	private Rectangle bombBackgroundLeft;
	private Rectangle bombBackgroundRight;
	/**
	 * Guards the bomb warning so that its fade-in starts once per bomb and its fade-out once when
	 * the bomb goes.
	 */
	private Boolean isBombBackgroundShown = false;
	/**
	 * Whether a live special of each type is on screen. They gate timer creation and removal, so
	 * that each type gets at most one timer and removeTimer runs only on the change from visible
	 * to expired.
	 */
	private Boolean isBombShown = false;
	private Boolean isBulbShown = false;
	private Boolean isSnowflakeShown = false;
	private Boolean isLockShown = false;
	private Boolean isHeartShown = false;
	
	/**
	 * Full-width bar whose width shows the mode's life or remaining time. It keeps its initial
	 * amber in time attack and mine mode and is recoloured every tick in arcade. The edge
	 * rectangle tracks its right end but is hidden each arcade tick.
	 */
	private Rectangle topBarLife;
	private Rectangle topBarLifeEdge;
	
	/**
	 * Tells the base activity which view of the layout below renders the engine.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameview;
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.gameview;
	}

	/**
	 * Fixes the camera width at 720 and derives the height from the screen's long-side to
	 * short-side ratio, so the picture fills a portrait screen. Example: 1080×1920 gives 1.7778
	 * and a height of 1280. A 768×1024 screen gives 1.3333, which is raised to 1.47222, so 720 ×
	 * 1.47222 = 1059.998 and the height becomes 1059.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width1 = dm.widthPixels;
		int height1 = dm.heightPixels;
		// Takes the smaller side as the width even if the display reports landscape, or a square
		// screen, since the engine is locked to portrait below.
		if(!(width1 < height1)){		
			width1 = dm.heightPixels;
			height1 = dm.widthPixels;
		}
		float screenRatio;
		screenRatio = (float)height1 / width1;
		//Keep at least the minimum portrait aspect ratio
		if (screenRatio < 1.47222f){
			screenRatio = 1.47222f;
		}
		// The cast truncates toward zero. The static is written here, and every later layout reads
		// the new value.
		final float screenHeight = CAMERA_WIDTH * screenRatio;
		CAMERA_HEIGHT = (int)screenHeight;
				
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the camera's aspect ratio on screen. Multisampling, music,
		// sound and multi-touch are all switched on before the engine is built.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		return engineOptions;
	}

	/**
	 * Loads only the font for the loading text, so the first screen appears quickly; every other
	 * resource waits for loadResources in the populate step.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Textures are read from gfx2/ and fonts from font/ under the assets; loadResources relies
		// on these bases already being set.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx2/");
		
		FontFactory.setAssetBasePath("font/");

		final ITexture loadingFontTexture = new BitmapTextureAtlas(this.getTextureManager(),512,512,TextureOptions.BILINEAR);
		loadingFont = FontFactory.createFromAsset(this.getFontManager(), loadingFontTexture, this.getAssets(), "RobotoBoldC.ttf", 35f, true, Color.argb(255, 0, 0, 0));
        loadingFont.load();
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	/**
	 * Builds the loading scene: the rotating sunburst and a centred black loading text. It runs
	 * before loadResources and loadScenes, so it is where the mode is read.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.scene = new Scene();
		this.scene.setBackground(new Background(1,1,1));
		// Defaults to 1 when the launching intent has no gametype extra, overwriting the field's
		// initial 2.
		gametype = getIntent().getIntExtra("gametype", 1);
		drawBackground(scene);
		Text loadText = new Text(0, 0, loadingFont, this.getString(R.string.loading), 100, getVertexBufferObjectManager());
		loadText.setColor(0f,0f,0f);
		// The text is centred using its measured width.
		loadText.setX((CAMERA_WIDTH/2 - loadText.getWidth()/2));
		loadText.setY((CAMERA_HEIGHT/2 - loadText.getHeight()/2));
		scene.attachChild(loadText);
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The handler unregisters itself on its first call, so loading and scene building
				// run exactly once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadResources();
				loadScenes();
				// Waits 5 ms on this thread before swapping scenes; an interrupt only prints its
				// trace and the swap still happens.
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mEngine.setScene(mGameScene);
			}
		}));
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	

	
	/**
	 * Creates and loads every texture atlas, then the five fonts, the sounds and the music. Each
	 * atlas is sized to hold its regions side by side at the given offsets, so changing an image
	 * size means changing both the atlas size and the offsets of the regions after it.
	 */
	public void loadResources()
	{
		// The logo is used by both the pause and the game over scenes.
		this.myLogoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 525, 299, TextureOptions.BILINEAR);
		this.myLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLogoAtlas, this, "logo.png",0, 0);
		this.myLogoAtlas.load();
		
		
		// The top bar image fills a 720×100 atlas, the full camera width.
		this.myTopBarAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720, 100, TextureOptions.BILINEAR);
		this.myTopBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTopBarAtlas, this, "top_bar.png",0, 0);
		this.myTopBarAtlas.load();
	  
	  
		// Horizontal pieces sit at x 0, 45 and 47 of a 103×72 atlas. That leaves 45 px for the
		// left cap, 2 px for the stretch piece and 56 px for the right cap. The B atlas stacks the
		// vertical pieces the same way along y.
		this.myTexture1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture1LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_left.png",0, 0);
	    this.myTexture1CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_center_stretch.png",45, 0);
	    this.myTexture1RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_right.png",47, 0);
	    this.myTexture1BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture1TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_top.png",0, 0);
	    this.myTexture1VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_vcenter_stretch.png",0, 45);
	    this.myTexture1BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_bottom.png",0, 47);
	    
	    // Both atlases are loaded only after all their regions are placed. Colour sets 2 to 12
	    // below repeat this layout with their own files.
	    this.myTexture1Atlas.load();
	    this.myTexture1BAtlas.load();
	    
	    
		this.myTexture2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture2LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_left.png",0, 0);
	    this.myTexture2CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_center_stretch.png",45, 0);
	    this.myTexture2RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_right.png",47, 0);
	    this.myTexture2BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture2TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_top.png",0, 0);
	    this.myTexture2VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_vcenter_stretch.png",0, 45);
	    this.myTexture2BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_bottom.png",0, 47);
	    
	    this.myTexture2Atlas.load();
	    this.myTexture2BAtlas.load();
	    
	    
	    
	    this.myTexture3Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture3LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_left.png",0, 0);
	    this.myTexture3CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_center_stretch.png",45, 0);
	    this.myTexture3RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_right.png",47, 0);
	    this.myTexture3BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture3TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_top.png",0, 0);
	    this.myTexture3VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_vcenter_stretch.png",0, 45);
	    this.myTexture3BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_bottom.png",0, 47);
	    
	    this.myTexture3Atlas.load();
	    this.myTexture3BAtlas.load();
	    
	    
	    this.myTexture4Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture4LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_left.png",0, 0);
	    this.myTexture4CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_center_stretch.png",45, 0);
	    this.myTexture4RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_right.png",47, 0);
	    this.myTexture4BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture4TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_top.png",0, 0);
	    this.myTexture4VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_vcenter_stretch.png",0, 45);
	    this.myTexture4BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_bottom.png",0, 47);
	    
	    this.myTexture4Atlas.load();
	    this.myTexture4BAtlas.load();
	    
	    
	    this.myTexture5Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture5LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_left.png",0, 0);
	    this.myTexture5CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_center_stretch.png",45, 0);
	    this.myTexture5RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_right.png",47, 0);
	    this.myTexture5BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture5TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_top.png",0, 0);
	    this.myTexture5VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_vcenter_stretch.png",0, 45);
	    this.myTexture5BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_bottom.png",0, 47);
	    
	    this.myTexture5Atlas.load();
	    this.myTexture5BAtlas.load();
	    
	    
	    this.myTexture6Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture6LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_left.png",0, 0);
	    this.myTexture6CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_center_stretch.png",45, 0);
	    this.myTexture6RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_right.png",47, 0);
	    this.myTexture6BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture6TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_top.png",0, 0);
	    this.myTexture6VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_vcenter_stretch.png",0, 45);
	    this.myTexture6BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_bottom.png",0, 47);
	    
	    this.myTexture6Atlas.load();
	    this.myTexture6BAtlas.load();
	    
	    
	    this.myTexture7Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture7LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_left.png",0, 0);
	    this.myTexture7CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_center_stretch.png",45, 0);
	    this.myTexture7RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_right.png",47, 0);
	    this.myTexture7BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture7TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_top.png",0, 0);
	    this.myTexture7VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_vcenter_stretch.png",0, 45);
	    this.myTexture7BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_bottom.png",0, 47);
	    
	    this.myTexture7Atlas.load();
	    this.myTexture7BAtlas.load();
	    
	    
	    this.myTexture8Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture8LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_left.png",0, 0);
	    this.myTexture8CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_center_stretch.png",45, 0);
	    this.myTexture8RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_right.png",47, 0);
	    this.myTexture8BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture8TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_top.png",0, 0);
	    this.myTexture8VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_vcenter_stretch.png",0, 45);
	    this.myTexture8BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_bottom.png",0, 47);
	    
	    this.myTexture8Atlas.load();
	    this.myTexture8BAtlas.load();
	    
	    
	    this.myTexture9Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture9LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_left.png",0, 0);
	    this.myTexture9CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_center_stretch.png",45, 0);
	    this.myTexture9RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_right.png",47, 0);
	    this.myTexture9BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture9TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_top.png",0, 0);
	    this.myTexture9VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_vcenter_stretch.png",0, 45);
	    this.myTexture9BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_bottom.png",0, 47);
	    
	    this.myTexture9Atlas.load();
	    this.myTexture9BAtlas.load();
	    
	    
	    this.myTexture10Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture10LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_left.png",0, 0);
	    this.myTexture10CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_center_stretch.png",45, 0);
	    this.myTexture10RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_right.png",47, 0);
	    this.myTexture10BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture10TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_top.png",0, 0);
	    this.myTexture10VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_vcenter_stretch.png",0, 45);
	    this.myTexture10BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_bottom.png",0, 47);
	    
	    this.myTexture10Atlas.load();
	    this.myTexture10BAtlas.load();
	    
	    
	    this.myTexture11Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture11LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_left.png",0, 0);
	    this.myTexture11CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_center_stretch.png",45, 0);
	    this.myTexture11RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_right.png",47, 0);
	    this.myTexture11BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture11TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_top.png",0, 0);
	    this.myTexture11VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_vcenter_stretch.png",0, 45);
	    this.myTexture11BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_bottom.png",0, 47);
	    
	    this.myTexture11Atlas.load();
	    this.myTexture11BAtlas.load();
	    
	    
	    this.myTexture12Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture12LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_left.png",0, 0);
	    this.myTexture12CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_center_stretch.png",45, 0);
	    this.myTexture12RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_right.png",47, 0);
	    this.myTexture12BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture12TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_top.png",0, 0);
	    this.myTexture12VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_vcenter_stretch.png",0, 45);
	    this.myTexture12BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_bottom.png",0, 47);
	    
	    this.myTexture12Atlas.load();
	    this.myTexture12BAtlas.load();
	    
	    
	    
	    // Glow pieces use a smaller 31×70 atlas: caps of up to 15 px at 0 and 16, and a 1 px
	    // stretch slot at 15. The B atlas is the vertical mirror.
	    this.myTextureGlowAtlas = new BitmapTextureAtlas(this.getTextureManager(), 31, 70, TextureOptions.BILINEAR);
	    this.myTextureGlowLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_left.png",0, 0);
	    this.myTextureGlowCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_stretch.png",15, 0);
	    this.myTextureGlowRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_right.png",16, 0);
	    this.myTextureGlowBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 70, 31, TextureOptions.BILINEAR);
		this.myTextureGlowTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_top.png",0, 0);
	    this.myTextureGlowVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_vstretch.png",0, 15);
	    this.myTextureGlowBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_bottom.png",0, 16);
	    
	    this.myTextureGlowAtlas.load();
	    this.myTextureGlowBAtlas.load();
	    
	    
	    // Special atlases are 169 px long. The caps and stretch piece use the same 0, 45 and 47
	    // slots as plain lines, and the centre icon sits at 104, which leaves it 65 px. Bomb,
	    // lock, heart and snowflake below use the same layout.
	    this.myBulbAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myBulbLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_left.png",0, 0);
	    this.myBulbCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_stretch.png",45, 0);
	    this.myBulbRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_right.png",47, 0);
	    this.myBulbCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_center.png",104, 0);
	    this.myBulbAtlas.load();
	    
	    this.myBulbBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myBulbTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_top.png",0, 0);
	    this.myBulbVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_vstretch.png",0, 45);
	    this.myBulbBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_bottom.png",0, 47);
	    this.myBulbVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_vcenter.png",0, 104);
	    this.myBulbBAtlas.load();
	    
	    
   
	    this.myBombAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myBombLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_left.png",0, 0);
	    this.myBombCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_stretch.png",45, 0);
	    this.myBombRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_right.png",47, 0);
	    this.myBombCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_center.png",104, 0);
	    this.myBombAtlas.load();
	    
	    this.myBombBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myBombTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_top.png",0, 0);
	    this.myBombVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_vstretch.png",0, 45);
	    this.myBombBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_bottom.png",0, 47);
	    this.myBombVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_vcenter.png",0, 104);
	    this.myBombBAtlas.load();
	    
	    
	    
	    this.myLockAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myLockLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockAtlas, this, "lock_left.png",0, 0);
	    this.myLockCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockAtlas, this, "lock_stretch.png",45, 0);
	    this.myLockRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockAtlas, this, "lock_right.png",47, 0);
	    this.myLockCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockAtlas, this, "lock_center.png",104, 0);
	    this.myLockAtlas.load();
	    
	    this.myLockBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myLockTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockBAtlas, this, "lock_top.png",0, 0);
	    this.myLockVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockBAtlas, this, "lock_vstretch.png",0, 45);
	    this.myLockBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockBAtlas, this, "lock_bottom.png",0, 47);
	    this.myLockVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLockBAtlas, this, "lock_vcenter.png",0, 104);
	    this.myLockBAtlas.load();
	    
	    
	    this.myHeartAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myHeartLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartAtlas, this, "heart_left.png",0, 0);
	    this.myHeartCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartAtlas, this, "heart_stretch.png",45, 0);
	    this.myHeartRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartAtlas, this, "heart_right.png",47, 0);
	    this.myHeartCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartAtlas, this, "heart_center.png",104, 0);
	    this.myHeartAtlas.load();
	    
	    this.myHeartBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myHeartTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartBAtlas, this, "heart_top.png",0, 0);
	    this.myHeartVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartBAtlas, this, "heart_vstretch.png",0, 45);
	    this.myHeartBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartBAtlas, this, "heart_bottom.png",0, 47);
	    this.myHeartVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myHeartBAtlas, this, "heart_vcenter.png",0, 104);
	    this.myHeartBAtlas.load();
	    
	    this.mySnowflakeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.mySnowflakeLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeAtlas, this, "snowflake_left.png",0, 0);
	    this.mySnowflakeCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeAtlas, this, "snowflake_stretch.png",45, 0);
	    this.mySnowflakeRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeAtlas, this, "snowflake_right.png",47, 0);
	    this.mySnowflakeCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeAtlas, this, "snowflake_center.png",104, 0);
	    this.mySnowflakeAtlas.load();
	    
	    this.mySnowflakeBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.mySnowflakeTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeBAtlas, this, "snowflake_top.png",0, 0);
	    this.mySnowflakeVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeBAtlas, this, "snowflake_vstretch.png",0, 45);
	    this.mySnowflakeBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeBAtlas, this, "snowflake_bottom.png",0, 47);
	    this.mySnowflakeVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySnowflakeBAtlas, this, "snowflake_vcenter.png",0, 104);
	    this.mySnowflakeBAtlas.load();
	    
	    
	    // Each tutorial image gets an atlas sized to its own picture, and all seven are loaded
	    // together at the end.
	    this.myTutorialArrowAtlas = new BitmapTextureAtlas(this.getTextureManager(), 49, 42, TextureOptions.BILINEAR);
	    this.myTutorialArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialArrowAtlas, this, "arrow.png",0, 0);
	    this.myTutorialBlankAtlas = new BitmapTextureAtlas(this.getTextureManager(), 175, 101, TextureOptions.BILINEAR);
	    this.myTutorialBlankRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialBlankAtlas, this, "blank.png",0, 0);
	    this.myTutorialBombAtlas = new BitmapTextureAtlas(this.getTextureManager(), 180, 87, TextureOptions.BILINEAR);
	    this.myTutorialBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialBombAtlas, this, "bomb_line.png",0, 0);
	    this.myTutorialBulbAtlas = new BitmapTextureAtlas(this.getTextureManager(), 180, 87, TextureOptions.BILINEAR);
	    this.myTutorialBulbRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialBulbAtlas, this, "bulb_line.png",0, 0);
	    this.myTutorialLockAtlas = new BitmapTextureAtlas(this.getTextureManager(), 180, 87, TextureOptions.BILINEAR);
	    this.myTutorialLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialLockAtlas, this, "lock_line.png",0, 0);
	    this.myTutorialSnowflakeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 180, 87, TextureOptions.BILINEAR);
	    this.myTutorialSnowflakeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialSnowflakeAtlas, this, "snowflake_line.png",0, 0);
	    this.myTutorialHeartAtlas = new BitmapTextureAtlas(this.getTextureManager(), 180, 87, TextureOptions.BILINEAR);
	    this.myTutorialHeartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTutorialHeartAtlas, this, "heart_line.png",0, 0);
	    this.myTutorialArrowAtlas.load();
	    this.myTutorialBlankAtlas.load();
	    this.myTutorialBombAtlas.load();
	    this.myTutorialBulbAtlas.load();
	    this.myTutorialLockAtlas.load();
	    this.myTutorialSnowflakeAtlas.load();
	    this.myTutorialHeartAtlas.load();
	    
	    
	    //Fonts
		final ITexture droidFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	    final ITexture droidFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	    final ITexture droidFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	    final ITexture droidFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	    final ITexture droidFontTexture5 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	    
	    
	    this.topBarBold = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "RobotoBoldC.ttf", 28, true, Color.argb(255, 255, 255, 255));
	    this.topBarBold.load();
	    
	    this.topBarLight = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture2, this.getAssets(), "RobotoLight.ttf", 24, true, Color.argb(255, 255, 255, 255));
	    this.topBarLight.load();
	    
	    this.logoBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture3, this.getAssets(), "RobotoBold.ttf", 72, true, Color.argb(255, 255, 255, 255));
	    this.logoBigFont.load();
	    
	    this.logoSmallFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture4, this.getAssets(), "RobotoBoldC.ttf", 32, true, Color.argb(255, 255, 255, 255));
	    this.logoSmallFont.load();
	    
	    this.scoreBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture5, this.getAssets(), "RobotoBoldC.ttf", 45, true, Color.argb(255, 255, 255, 255));
	    this.scoreBigFont.load();
	    
	    
	    // Sound and music load last, and both read gametype to pick mode-specific files.
	    loadSounds();
	    loadMusic();
	    
	}





    /**
     * Builds the whole play screen: top bar, overlays, pause and game over scenes. It then
     * restores or creates the lines, may show the tutorial, and registers the 1/30 s game tick.
     * The order of the calls below matters, as each step notes.
     */
    public void loadScenes() {

        //getting preferences from 2 files
        SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
        // The first file, named after the mode, holds the saved session and the destroy flag. The
        // second is the settings file shared by all modes, with the ad, sound, music and tutorial
        // flags and the top-ten lists.
        SharedPreferences settings2 = getSharedPreferences("DamnLinesv2", 0);
        showAds = settings2.getBoolean("showAd", true);
        soundEnabled = settings2.getBoolean("sound", soundEnabled);

        //creating new scene instance
        mGameScene = new Scene();
        // Children are drawn in attach order. The white backdrop goes first, then the rotating
        // sunburst, the snowflake and bomb overlays, and the top bar over them.
        sceneBg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
        sceneBg.setColor(1, 1, 1);
        Sprite topBar = new Sprite(0, 0, myTopBarRegion, getVertexBufferObjectManager());
        mGameScene.attachChild(sceneBg);
        drawBackground(mGameScene);
        // Both overlays must exist before the game tick or wrongClick touches them.
        setSnowflakeBg();
        setBombBg();


        mGameScene.attachChild(topBar);
        // setTopBar creates the score, multiplier and lines texts that restoreGame writes to
        // below, so it must run first.
        setTopBar();


        //looking for previous game in shared preferences
        //true, if there was a previous game
        Boolean destroy = settings.getBoolean("destroy", false);
        settings2.getInt("gametype", 1);
        // Both overlay scenes must exist before the restore path or the tutorial shows one of
        // them. pauseScene fills menuLines 0 to 3 and gameOverScene fills 4 to 7.
        pauseScene();
        gameOverScene();

        //tutorial - if true, a new one should be shown, else - nope
        Boolean firstTime = false;
        // Each mode has its own tutorial flag. It stays true until the OK button in the tutorial
        // clears it.
        if (gametype == 1) {
            firstTime = settings2.getBoolean("tutorialArcade", true);
        }
        if (gametype == 2) {
            firstTime = settings2.getBoolean("tutorialTime", true);
        }
        if (gametype == 3) {
            firstTime = settings2.getBoolean("tutorialMine", true);
        }
        // A restored session opens on the pause scene, or on the game over scene if it was saved
        // after the end, so play never resumes without a tap.
        if (destroy) {
            restoreGame();
            if (gameover == true) {
                animateInGameOverScene();
            } else {
                animateInPauseScene();
            }

        } else {

            // A fresh session lays out spawnLineNumber lines with indexes 1 upward.
            loadNewGame();

        }

        // The tutorial replaces whatever child scene was just set, because setTutorialScene clears
        // it first.
        if (firstTime) {

            setTutorialScene();

        }
        // Taps reach onSceneTouchEvent only while no modal child scene is set.
        mGameScene.setOnSceneTouchListener(this);

        // Game tick, about 30 times a second. It is an update handler of mGameScene, and each
        // overlay is set with modal update, so the whole tick stops while pause, game over or
        // tutorial is shown.
        mGameScene.registerUpdateHandler(new TimerHandler(1/30f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                // Called every tick, so the theme starts, and restarts after stopMusic, whenever
                // music is enabled and not already playing.
                playMusic();
                Boolean bombGameover = false;
                Boolean lifeGamover = false;
                // Each line advances its special's life from the lines-removed count and the
                // freeze state. Any line that reports a game over flags a bomb loss.
                for (int j = 0; j < lineArray.size(); j++) {
                    lineArray.get(j).updateSpecialLife(linesRemoved, gameManager.getSnowflakeLifeState());
                    if (lineArray.get(j).getGameOver()) {
                        bombGameover = true;
                    }
                }
                // The snowflake overlay follows the freeze state. The shown flag makes each fade
                // start once per change instead of every tick.
                if (gameManager.getSnowflakeLifeState()) {
                    if (!isSnowflakeBackgroundShown) {
                        animateInSnowflakeBg();
                    }
                } else {
                    if (isSnowflakeBackgroundShown) {
                        animateOutSnowflakeBg();
                    }
                }

                // The manager's game state is the life loss; in arcade it is checked together with
                // the bomb loss below.
                lifeGamover = gameManager.getGameState();

                // Only arcade ends from these two checks; time attack and mine mode set gameover
                // inside updateTopBarLife, which runs after this point.
                if (gametype == 1) {
                    if (bombGameover == true || lifeGamover == true) {
                        if(lifeGamover){
                            playGameOverSound();
                        }
                        if(bombGameover){
                            playBombExplosionSound();
                            demolitionManAchievement();
                        }
                        gameover = true;
                    }
                }
                // Showing the game over scene sets it as a modal child, which halts this tick from
                // the next frame on. A loss found in updateTopBarLife is therefore shown on the
                // following tick.
                if (gameover == true) {
                    animateInGameOverScene();
                }
                // Updates the life bar and the special timers; in time attack and mine mode this
                // is also where the end is detected.
                updateTopBarLife();
                // While the bulb power is active the current target line blinks every tick.
                if (gameManager.getBulbLifeState()) {
                    lineArray.get(getTopLineIndex()).blinkLine();
                }



            }
        }));
    }

    //set top bar shape
    private void setTopBar() {
        // Label/value pairs are placed left to right, each starting 40 units after the end of the
        // previous label. The three-bar icon at the far left sits inside the pause hit zone that
        // onSceneTouchEvent tests.
        int spacer = 40;
        topBarLife = new Rectangle(0, 1, 720, 84, getVertexBufferObjectManager());
        topBarLife.setColor(0.9843f, 0.6902f, 0.2313f);
        topBarLifeEdge = new Rectangle(719, 0, 1, 75, getVertexBufferObjectManager());
        topBarLifeEdge.setColor(0, 0, 0);

        // The placeholder's length only sets how many characters the Text can hold later; each
        // text starts with its real string.
        scoreText = new Text(41, 8, topBarLight, getString(R.string.score), "XXXXXXXXXXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
        scoreTextValue = new Text(41, 32, topBarBold, String.valueOf(score), "XXXXXXXXXXXXXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());

        scoreText.setColor(0, 0, 0);
        scoreTextValue.setColor(0, 0, 0);

        multiplierText = new Text(scoreText.getX() + scoreText.getWidth() + spacer, scoreText.getY(), topBarLight, getString(R.string.multiplier), "XXXXXXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
        multiplierTextValue = new Text(scoreText.getX() + scoreText.getWidth() + spacer, scoreTextValue.getY(), topBarBold, "X" + String.valueOf(gameManager.getMultiplier()), "XXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
        multiplierText.setColor(0, 0, 0);
        multiplierTextValue.setColor(0, 0, 0);

        linesText = new Text(multiplierText.getX() + multiplierText.getWidth() + spacer, scoreText.getY(), topBarLight, getString(R.string.lines), "XXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
        linesTextValue = new Text(multiplierText.getX() + multiplierText.getWidth() + spacer, scoreTextValue.getY(), topBarBold, String.valueOf(linesRemoved), "XXXXXXXXXXXXXXXX".length(), getVertexBufferObjectManager());
        linesText.setColor(0, 0, 0);
        linesTextValue.setColor(0, 0, 0);

        // Time attack reuses the score slot for the clock. It starts the manager's clock at 30 of
        // 30, hides the multiplier pair and moves the lines pair into its place with a longer
        // label.
        if(gametype==2){
            scoreText.setText(getString(R.string.time));
            gameManager.setTimer(30,30);
            scoreTextValue.setText(gameManager.getTimeString());
            multiplierText.setVisible(false);
            multiplierTextValue.setVisible(false);
            linesText.setX(scoreText.getX()+scoreText.getWidth()+spacer);
            linesText.setText(getString(R.string.linesRemoved));
            linesTextValue.setX(scoreText.getX()+scoreText.getWidth()+spacer);

        }

        // One stretch piece scaled from its top-left corner: ×360 across the 2 px slot it was
        // loaded into gives 720, the full camera width, and ×1.3 in height.
        Sprite topBarColor = new Sprite(0, -3, myTexture11CenterRegion, getVertexBufferObjectManager());
        topBarColor.setScaleCenter(0, 0);
        topBarColor.setScaleY(1.3f);
        topBarColor.setScaleX(360f);

        // Three 20×5 bars 10 units apart form the menu icon.
        Rectangle menu1 = new Rectangle(0, 25, 20, 5, getVertexBufferObjectManager());
        Rectangle menu2 = new Rectangle(0, 35, 20, 5, getVertexBufferObjectManager());
        Rectangle menu3 = new Rectangle(0, 45, 20, 5, getVertexBufferObjectManager());
        menu1.setColor(0, 0, 0);
        menu2.setColor(0, 0, 0);
        menu3.setColor(0, 0, 0);
        // These bars never move, so their per-frame updates are skipped.
        menu1.setIgnoreUpdate(true);
        menu2.setIgnoreUpdate(true);
        menu3.setIgnoreUpdate(true);


        // Attach order sets draw order: the life bar, then the colour strip, the edge, the texts
        // and the icon on top.
        mGameScene.attachChild(topBarLife);
        mGameScene.attachChild(topBarColor);
        mGameScene.attachChild(topBarLifeEdge);
        mGameScene.attachChild(scoreText);
        mGameScene.attachChild(scoreTextValue);
        mGameScene.attachChild(multiplierText);
        mGameScene.attachChild(multiplierTextValue);
        mGameScene.attachChild(linesText);
        mGameScene.attachChild(linesTextValue);
        mGameScene.attachChild(menu1);
        mGameScene.attachChild(menu2);
        mGameScene.attachChild(menu3);

    }

    //updating top bar
    private void updateTopBarLife() {


        //time attack: the top bar shows the remaining time
        if (gametype == 2) {
            // Each mode maps its own life value onto the 720-unit bar, full at the maximum and
            // empty at zero. Example for time attack: a maximum of 30 with 15 left gives 720 / 30
            // × 15 = 360, half the bar.
            float lifeCoefficient = 720f / gameManager.getMaxTimer();
            topBarLife.setWidth(gameManager.getTimerValue() * lifeCoefficient);
            scoreTextValue.setText(gameManager.getTimeString());
            // The clock only runs after the first line is removed, so a new game waits for the
            // player's first hit.
            if (linesRemoved > 0) {

                gameManager.updateTimer();
            }
            // In time attack, running out of time is what ends the game; misses only reset the
            // streak.
            if (gameManager.getTimerValue() <= 0) {
                playGameOverSound();
                gameover = true;
            }
        }



        if (gametype == 3) {
            // The mine multiplier is read before and after the life update.
            int multiplierOld = gameManager.getMineMultiplier();
            if (linesRemoved > 0) {

                gameManager.updateMinesweeperLife();
            }
            float lifeCoefficient = 720f / gameManager.getMineLifeMax();
            topBarLife.setWidth(gameManager.getMineLife() * lifeCoefficient);
            multiplierTextValue.setText("X" + String.valueOf(gameManager.getMineMultiplier()));
            int multiplierNew = gameManager.getMineMultiplier();
            // A drop in the multiplier plays the multiplier sound, which for this mode is loaded
            // from the "down" file.
            if (multiplierOld > multiplierNew) {
                playMultiplierSound();
            }
            // Mine life reaching zero ends the game with the explosion sound.
            if (gameManager.getMineLife() <= 0) {
                playBombExplosionSound();
                gameover = true;
                lifeAchievements();
            }


        }

        //arcade gametype top bar presentation differs. it's a line that changes it's width and color
        if (gametype == 1) {

            // Arcade life is updated every tick and drawn as a bar whose colour runs from green at
            // full width, through yellow at half width, to red at zero.
            gameManager.updateLife();
            float lifeCoefficient = 720f / gameManager.getGameLifeMax();
            topBarLife.setWidth(gameManager.getGameLife() * lifeCoefficient);
            // The edge is moved to the bar's end and hidden on the same tick, so it never shows in
            // arcade.
            topBarLifeEdge.setX((topBarLife.getX() + topBarLife.getWidth()));

            topBarLifeEdge.setVisible(false);

            float[] green = {0.267f, 0.831f, 0.0f};
            float[] yellow = {0.851f, 0.878f, 0.129f};
            float[] red = {0.816f, 0.0f, 0.0f};
            // Upper half: for each channel, a line through green at width 720 and yellow at 360,
            // where k is the slope and b the value at 0. Example, red at width 540: k = (0.851 −
            // 0.267) / −360 ≈ −0.001622 and b ≈ 1.435, so 540k + b ≈ 0.559, halfway between the
            // green and yellow values.
            if (topBarLife.getWidth() >= 360) {
                float kRed = (yellow[0] - green[0]) / (-360);
                float bRed = green[0] - 720 * kRed;
                float colorRed = (topBarLife.getWidth() * kRed + bRed);
                float kGreen = (yellow[1] - green[1]) / (-360);
                float bGreen = green[1] - 720 * kGreen;
                float colorGreen = (topBarLife.getWidth() * kGreen + bGreen);
                float kBlue = (yellow[2] - green[2]) / (-360);
                float bBlue = green[2] - 720 * kBlue;
                float colorBlue = (topBarLife.getWidth() * kBlue + bBlue);
                topBarLife.setColor(colorRed, colorGreen, colorBlue);
            }
            // Lower half: from red at width 0 to yellow at 360. Example, green at width 180: 0 +
            // 180 × 0.878 / 360 = 0.439. A negative width matches neither branch and keeps the
            // last colour.
            if (topBarLife.getWidth() < 360 && topBarLife.getWidth() >= 0) {
                float kRed = (yellow[0] - red[0]) / (360);
                float bRed = red[0];
                float colorRed = (topBarLife.getWidth() * kRed + bRed);
                float kGreen = (yellow[1] - red[1]) / (360);
                float bGreen = red[1];
                float colorGreen = (topBarLife.getWidth() * kGreen + bGreen);
                float kBlue = (yellow[2] - red[2]) / (360);
                float bBlue = red[2];
                float colorBlue = (topBarLife.getWidth() * kBlue + bBlue);
                topBarLife.setColor(colorRed, colorGreen, colorBlue);
            }

            //if special element disappeared, timer should disappear too. and if there are no timers - background should disappear too.
            for (int i = 0; i < lineArray.size(); i++) {
                // Bomb, heart, snowflake and bulb timers follow their line's special life here,
                // while lock timers are driven from removeArcadeLine. A live special sets its type
                // flag and refreshes the timer every tick.
                if (lineArray.get(i).getSpecialVisibility() == true && lineArray.get(i).isExpired() == false && lineArray.get(i).getLineType() == 1) {
                    isBombShown = true;
                    updateTimer(1, i);
                    if (!isBombBackgroundShown) {
                        // The warning fade starts only when the bomb is close to its end;
                        // animateInBombBg does nothing before that and is tried again next tick.
                        animateInBombBg(lineArray.get(i).getSpecialLife(), lineArray.get(i).getBombLifeMax());
                    }

                }
                // Once a special is hidden and expired, its timer is removed only if the flag
                // still says it was shown. The flag is then cleared, so this runs once per
                // special.
                if (lineArray.get(i).getSpecialVisibility() == false && lineArray.get(i).isExpired() == true && lineArray.get(i).getLineType() == 1) {
                    if (isBombShown == true) {
                        removeTimer(1);
                        if(isBombBackgroundShown){
                            animateOutBombBg();
                        }
                        if (activeTimers > 0) {
                            activeTimers--;
                        }

                    }
                    isBombShown = false;
                }

                // Heart, snowflake and bulb use the same flag pattern without an overlay.
                if (lineArray.get(i).getSpecialVisibility() == true && lineArray.get(i).isExpired() == false && lineArray.get(i).getLineType() == 2) {
                    isHeartShown = true;
                    updateTimer(2, i);

                }
                if (lineArray.get(i).getSpecialVisibility() == false && lineArray.get(i).isExpired() == true && lineArray.get(i).getLineType() == 2) {
                    if (isHeartShown == true) {
                        removeTimer(2);
                    }
                    isHeartShown = false;

                }
                if (lineArray.get(i).getSpecialVisibility() == true && lineArray.get(i).isExpired() == false && lineArray.get(i).getLineType() == 4) {
                    isSnowflakeShown = true;
                    updateTimer(4, i);

                }
                if (lineArray.get(i).getSpecialVisibility() == false && lineArray.get(i).isExpired() == true && lineArray.get(i).getLineType() == 4) {
                    if (isSnowflakeShown == true) {
                        removeTimer(4);
                    }
                    isSnowflakeShown = false;

                }
                if (lineArray.get(i).getSpecialVisibility() == true && lineArray.get(i).isExpired() == false && lineArray.get(i).getLineType() == 5) {
                    isBulbShown = true;
                    updateTimer(5, i);

                }
                if (lineArray.get(i).getSpecialVisibility() == false && lineArray.get(i).isExpired() == true && lineArray.get(i).getLineType() == 5) {
                    if (isBulbShown == true) {
                        removeTimer(5);
                    }
                    isBulbShown = false;

                }

            }
        }

    }


    /**
     * Handles finger-down only. The pause check and the line check are separate: a tap in the
     * corner zone opens the pause scene, and being above y 90 it is neither a hit nor a miss.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        //first check if menu button was pressed
        if (pSceneTouchEvent.isActionDown()) {
            // Corner zone: the left 100 units of the top 90. It shows the pause scene with a
            // click.
            if (pSceneTouchEvent.getY() < 90 && pSceneTouchEvent.getX() < 100) {
                playButtonSound();
                animateInPauseScene();
            }
            //check if line was clicked
            int top = getTopLineIndex();
            //touches on the top bar (y <= 90) do not count as line clicks


            if (pSceneTouchEvent.getY() > 90) {
                // Hit test against the bounding box of the target line only, the one with the
                // highest index, edges included. Example: a target at x 100, y 200, 156 by 72
                // accepts (150, 250); (300, 250) is a miss.
                if (pSceneTouchEvent.getX() >= (lineArray.get(top).getX()) && pSceneTouchEvent.getX() <= (lineArray.get(top).getX() + (lineArray.get(top).getWidth())) && pSceneTouchEvent.getY() >= (lineArray.get(top).getY()) && pSceneTouchEvent.getY() <= (lineArray.get(top).getY() + (lineArray.get(top).getHeight()))) {

                    //Depending on the gametype it should be processed differently.
                    if (gametype == 1) {
                        removeArcadeLine();
                    }
                    if (gametype == 2) {
                        removeTimeAttackLine();
                    }
                    if (gametype == 3) {
                        removeMineLine();
                    }

                } else {
                    // A miss: wrongClick applies the mode's penalty, and accuracy counts the tap
                    // so the hit rate falls.
                    wrongClick();
                    accuracy++;
                }

            }

        }
        // Returning false reports the event as not handled.
        return false;
    }

    //adds a new line placed after the highest-index line (above) or the lowest-index line (otherwise)
    private void addLine(int index, Boolean above, Boolean spawn) {

        // index becomes the new line's index. spawn lets it roll a special and is true only on the
        // arcade paths. The new line is built outward from its neighbour's box.
        Version2Line lines = new Version2Line();
        int previousLineAddress, previousIndex;
        //find the address of the line to build on

        if (above) {
            // The start value 0 is also the list position used if no line has an index above 0; an
            // empty list is handled separately below.
            previousLineAddress = 0;
            previousIndex = 0;
            for (int j = 0; j < lineArray.size(); j++) {
                if (lineArray.get(j).getIndex() > previousIndex) {
                    previousIndex = lineArray.get(j).getIndex();
                    previousLineAddress = j;
                }
            }

        } else {
            // 1000 only serves as a start value above any real index, since indexes stay within 1
            // to spawnLineNumber.
            previousLineAddress = 1000;
            previousIndex = 1000;
            for (int j = 0; j < lineArray.size(); j++) {
                if (lineArray.get(j).getIndex() < previousIndex) {
                    previousIndex = lineArray.get(j).getIndex();
                    previousLineAddress = j;
                }
            }
        }
        //set the orientation based on the previous line
        if (lineArray.size() == 0) {
            lines.setOrientation(true);
        } else {
            // The first line of a game is passed horizontal; every later one is passed its
            // neighbour's orientation.
            lines.setOrientation(lineArray.get(previousLineAddress).getLineOrientation());
        }
        //set line type
        lines.setLineType();
        //set the bounds so line will be inside the screen. should be changed when line width is changed
        lines.setBounds(705, CAMERA_HEIGHT - 15);
        //creat 3 sprite elements of a line, set the texture
        ITextureRegion[] textureArray = lineTexture(lines.getLineOrientation(), 0);
        // Sprite order: first cap, second cap, stretch piece, then the colour number the
        // lineTexture call just above stored in the field.
        lines.setTextures(new Sprite(100, 100, textureArray[0], getVertexBufferObjectManager()), new Sprite(147, 100, textureArray[2], getVertexBufferObjectManager()), new Sprite(145, 100, textureArray[1], getVertexBufferObjectManager()), lineTexture);
        //line may have specials - handle it.
        ITextureRegion[] specialTextureArray = specialLineTexture(lines.getLineOrientation(), lines.getLineType());
        // Five special sprites: first cap, the stretch piece twice, second cap and the centre
        // icon. They are built for every line, special or not; type 0 uses the bulb set.
        lines.setSpecialTextures(new Sprite(100, 100, specialTextureArray[0], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[1], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[1], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[2], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[3], getVertexBufferObjectManager()));
        ITextureRegion[] glowTextureArray = lineGlowTexture(lines.getLineOrientation());
        // Glow sprites follow the same cap, cap, stretch order as the plain textures.
        lines.setGlowTextures(new Sprite(100, 100, glowTextureArray[0], getVertexBufferObjectManager()), new Sprite(147, 100, glowTextureArray[2], getVertexBufferObjectManager()), new Sprite(145, 100, glowTextureArray[1], getVertexBufferObjectManager()));

        //generate the cords of a new line based on the address of a previous one

        if (lineArray.size() == 0) {
            // The first line of a game is placed at (100, 200), 156 by 72 and horizontal; every
            // other one is generated from its neighbour's position, size and orientation.
            lines.generateSize(100, 200, 156, 72,true);
        } else {

            lines.generateSize(lineArray.get(previousLineAddress).getX(), lineArray.get(previousLineAddress).getY(), lineArray.get(previousLineAddress).getWidth(), lineArray.get(previousLineAddress).getHeight(), lineArray.get(previousLineAddress).getLineOrientation());
        }

        // The sprites are attached to mGameScene before the index is set and the special is
        // rolled.
        lines.createLine(mGameScene);
        lines.setIndex(index);
        if (spawn) {
            lines.spawnSpecial();
        }

        //sort the scene's children
        mGameScene.sortChildren();

        // The line joins lineArray only after it is on the scene, so the neighbour search above
        // never sees it.
        lineArray.add(lines);

    }

	
	// ====================================================
	// LINES FUNCTIONS MANAGER
	// ===================================================
	
	
	/*
	 * Removes and adds a new line for arcade mode and updates stats for next removal when it's over
	 */
	
	private void removeArcadeLine() {	

		// Arcade hit on the target line. A lock with life left takes the tap. Any other live
		// special fires its power. Then, if the line may go, scoring is counted, the line is taken
		// out, every other line moves one index up, and a new line is added at index 1. Example:
		// indexes 1 to 50, target 50 removed, the rest become 2 to 50 and the new line gets 1.
		missedClicks = 0;	//reset missed clicks
		accuracy++;			//increase for accuracy
		
		Boolean okToRemove = true;
		final int top = getTopLineIndex(); //get index of the top line
		
				
		/* The first few conditionals checks if there is a special line up while
		 * the line is removed normally
		*/
		
		//first check to see if a lock is present and act on it
		if (lineArray.get(top).getSpecialVisibility() && lineArray.get(top).getLineType() == 3 && lineArray.get(top).getSpecialLife() != 0) {
			// A lock with life left blocks the removal. Each tap calls updateLockLife, plays the
			// cling and refreshes the lock timer, and the tap that brings its life to zero also
			// removes the line.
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
			// Powers fire on the tap that removes the special: heart, snowflake and bulb activate
			// in the manager, while a bomb tapped in time only counts for achievements.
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
		gameManager.addLife(linesRemoved); 		//Add game life as the user removes lines
		gameManager.setGameLifeRate(linesRemoved); //Update the life rate from the lines removed
		gameManager.setNoError(gameManager.getNoError()+1);  //Used for combo
		
		gameManager.updateCombo(); 			//update the combo
		//Then check if a multiplier should be activated
		if(gameManager.setMultiplier()) {	//returns true when a new multiplier is reached 
			playMultiplierSound();
			multiplierAchievements();
		}
		// Each removal adds the current multiplier: a score of 40 with a ×3 multiplier becomes 43.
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
			// A special removed while still live drops its timer here, because the expiry branch
			// in updateTopBarLife will never see it. A live bomb also ends its warning fade and
			// the tick-tock.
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
		isBulbShown = false;
		isSnowflakeShown = false;
		isLockShown = false;
		isHeartShown = false;

	
		//Remove the final line
		final Version2Line removeMeLine = lineArray.get(top);
		lineArray.remove(top);
		runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	removeMeLine.removeLine();
	}});

		// First we need to reset the first few line normal conditionals so that when adding
		// new ones we can affect the state of the next line
		int i;
		// First pass: rebuild the shown flags from the lines still in play, so that they reflect
		// only the specials already live.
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
			// Second pass, after the index shift: each line updates its state from the flags. A
			// special made visible by that gets a timer only if no live line of its type already
			// has one, and its flag is then set, so at most one new timer per type is created
			// here.
			if(lineArray.get(i).getSpecialVisibility() && !lineArray.get(i).isExpired())
			{
				if(lineArray.get(i).getLineType() == 1) //bomb
				{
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
		mGameScene.sortChildren();		
		}
	}
	
	/**
	 * Time attack hit: no specials and no multiplier; the score simply equals the lines removed.
	 * Indexes shift up by one as in arcade, and the new line at index 1 never rolls a special.
	 */
	private void removeTimeAttackLine() {
		
		accuracy++; // increases accuracy for time attack
		
		final int top = getTopLineIndex(); // get index of the top line
		
		playRemoveLineSound();		//plays remove line sound when the click is correct
		linesRemoved++;				//Increase lines removed for score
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
			lineArray.get(i).setIndex(lineArray.get(i).getIndex() + 1);
		}

		addLine(1, false, false);
		mGameScene.sortChildren();
		
		
	}
	
	/**
	 * Mine hit: the score grows by the manager's current mine multiplier, the new line goes in at
	 * index 1, and setMineLife refreshes the mine life afterwards.
	 */
	private void removeMineLine() {
		
		accuracy++; // increases accuracy for mine mode
		
		final int top = getTopLineIndex(); // get index of the top line
		
		playRemoveLineSound();		//plays remove line sound when the click is correct
		linesRemoved++;				//Increase lines removed for score
		// Example: a score of 120 with a mine multiplier of 4 becomes 124; a multiplier of 0 adds
		// nothing.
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
		gameManager.setMineLife();
	
		
	}
	
	
	/*
	 * Picks the textures of a normal line; a random color unless requestColor is 100 or more
	 */
	private ITextureRegion[] lineTexture(Boolean orientation, int requestColor )
	{
		// Math.round of a value in [0, 11) gives 0 to 11. 0 and 11 are each half as likely as the
		// middle values, because their rounding intervals are half as wide.
		int lineType = (int) Math.round(Math.random()*11);
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;
		
		// A code of 100 or more forces colour code − 100: the menus pass 101 for colour 1 (the
		// texture 2 set) and 110 for colour 10 (the texture 11 set). A result outside 0 to 11
		// matches no branch below and keeps the texture 1 left cap in all three slots.
		if(requestColor >= 100)
		{
			lineType = requestColor-100;
		}
		
		if(lineType == 0)
		{
			// true selects the horizontal pieces and false the vertical ones; every colour branch
			// below follows this pattern.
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
		
		// The order is first cap, stretch, second cap; callers rely on index 1 being the stretch
		// piece.
		ITextureRegion textureArray[] = {texture1, texture2, texture3};
		// Records the colour used, for the caller to read from the field.
		lineTexture = lineType;
		return textureArray;
		
		
		
	}
	
	/*
	 * Picks the textures of a special line by its type
	 */
	private ITextureRegion[] specialLineTexture(Boolean orientation, int type )
	{
		// Returns first cap, stretch, second cap and centre icon for a special type: 1 bomb, 2
		// heart, 3 lock, 4 snowflake, 5 bulb. Type 0 also gets the bulb set, so a line with no
		// special still gets valid sprites.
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
		
		ITextureRegion textureArray[] = {texture1, texture2, texture3, texture4};
		return textureArray;
		
		
		
	}

	
	/////////////////////////////////////
	//Lines and lifetimers miscellaneous
	/////////////////////////////////////
	private ITextureRegion[] lineGlowTexture(Boolean orientation){
		// Glow pieces for the given orientation, in the same cap, stretch, cap order as
		// lineTexture.
		ITextureRegion texture1=myTexture1LeftRegion, texture2=myTexture1LeftRegion, texture3=myTexture1LeftRegion;
		if(orientation){
			texture1 = myTextureGlowLeftRegion;
			texture2 = myTextureGlowCenterRegion;
			texture3 = myTextureGlowRightRegion;
		}else{
			texture1 = myTextureGlowTopRegion;
			texture2 = myTextureGlowVCenterRegion;
			texture3 = myTextureGlowBottomRegion;
		}
		return new ITextureRegion[]{texture1, texture2, texture3};
	}
	
	/**
	 * Creates a life timer for one special, coloured after its line, in the next free slot:
	 * activeTimers is passed as both animateIn arguments and then goes up. Sprites are passed as
	 * colour bottom cap, colour stretch, special bottom cap and special stretch, plus a 5×50 bar
	 * at (503, 14).
	 */
	private void createTimer(int type, int lineColor){
		Version2LifeTimer newTimer = new Version2LifeTimer();
		ITextureRegion[] textureArray = getTimerTexture(lineColor, type);
		newTimer.createTimer(mGameScene, 
				new Sprite(100, 100, textureArray[1], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[0], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[2], getVertexBufferObjectManager()),
				new Sprite(100, 100, textureArray[3], getVertexBufferObjectManager()),
				new Rectangle(503, 14, 5, 50, getVertexBufferObjectManager()),
				lineColor, type);
		lifeTimers.add(newTimer);
		newTimer.anitmateIn(activeTimers, activeTimers);
		activeTimers++;
	}
	
	/**
	 * Pushes the special life of lineArray[line] and that type's maximum to every active timer
	 * whose type matches the line's type. Example: a heart line with 200 left of a 400 maximum
	 * calls the heart timer's updateLife(200, 400).
	 */
	private void updateTimer(int type, int line){
		for(int k=0; k<lifeTimers.size(); k++){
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
	
	/**
	 * Retires every timer of the given type. Active timers whose location is at or after its own,
	 * itself included, get moveRight, and then it animates out. Example with slots 0, 1 and 2 and
	 * the middle one removed: slots 1 and 2 move. activeTimers drops by one per call.
	 */
	private void removeTimer(int type){
		for(int k=0; k<lifeTimers.size(); k++){
			if(lifeTimers.get(k).getTimerType()==type){
				for(int j=0; j<lifeTimers.size(); j++)
					if(lifeTimers.get(k).getTimerLocation()<lifeTimers.get(j).getTimerLocation()+1 && lifeTimers.get(k).isActive() && lifeTimers.get(j).isActive()){
						lifeTimers.get(j).moveRight();
					}
				lifeTimers.get(k).anitmateOut();
			}
		}
		if(activeTimers>0)activeTimers--;
		// detach and drop the timers that are no longer active
		runOnUpdateThread(new Runnable(){
	        @Override
	        public void run(){
	        	// Inactive timers are detached and dropped on the update thread. m-- after remove
	        	// stops the loop from skipping the element that slides into the freed position.
	        	for(int m=0; m<lifeTimers.size(); m++){
	        		if(!lifeTimers.get(m).isActive()){
					        lifeTimers.get(m).detachTimer();
					        lifeTimers.remove(m--);
	        		}
	        	}
	        }
		});
	}
	
	/**
	 * Picks a timer's four textures: the vertical stretch and bottom cap of the line's colour
	 * (colour 0 to 11 maps to texture set 1 to 12), then the bottom cap and vertical stretch of
	 * the special type 1 to 5. Values outside those ranges keep the texture 1 left cap.
	 */
	private ITextureRegion[] getTimerTexture(int lineColor, int lineType){
		ITextureRegion line1 = myTexture1LeftRegion, line2 = myTexture1LeftRegion;
		ITextureRegion line3 = myTexture1LeftRegion, line4 = myTexture1LeftRegion;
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
		return new ITextureRegion[]{line1, line2, line3, line4};
	}
	
	/////////////////////////////////////
	//Game Logic Protocols
	/////////////////////////////////////
	private void wrongClick(){
		// Arcade and time attack play the miss sound. Every mode resets the no-error streak that
		// feeds the combo and reports the miss to the manager. Arcade then shows the multiplier as
		// the manager leaves it.
		if(gametype==1 || gametype==2){
			playWrongPressSound();
		}
		gameManager.setNoError(0);
		gameManager.activateWrongClick();
		if(gametype==1){
			multiplierTextValue.setText("X"+String.valueOf(gameManager.getMultiplier()));
		}
		// Flashes the red overlay once: alpha 0 to 0.75 in 0.1 s, then back to 0 in 0.05 s. A deep
		// copy is registered, so each flash gets its own modifier instance.
		LoopEntityModifier blinkForever = new LoopEntityModifier
				(
					new SequenceEntityModifier
					(
						new AlphaModifier(0.1f, 0f, 0.75f),
						new AlphaModifier(0.05f, 0.75f, 0f)
					), 1
				);
		bombBackgroundTop.registerEntityModifier(blinkForever.deepCopy());
		// In mine mode any miss ends the game at once.
		if(gametype==3){
			playBombExplosionSound();
			gameover=true;
		}
		// Counts the miss toward the blind achievements in every mode.
		blindAcheivements();
	}
	
	/////////////////////////////////////
	//Background graphics
	/////////////////////////////////////
	private void setSnowflakeBg(){
		// Full-screen light blue overlay at alpha 0, attached before the top bar so the bar stays
		// on top during a freeze.
		snowflakeBackground = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
		snowflakeBackground.setAlpha(0f);
		snowflakeBackground.setColor(0.247f, 0.663f, 0.961f);
		mGameScene.attachChild(snowflakeBackground);
	}

	/**
	 * Fades the overlay to 0.75 over 0.35 s with the freeze sound; the flag stops the tick from
	 * starting it again.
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
	
	/**
	 * Fades from 0.75 to 0 over 0.35 s, starting from 0.75 whatever the current alpha is.
	 */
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
	
	/**
	 * Red full-screen overlay at alpha 0; it is shared by the bomb warning and the miss flash.
	 */
	private void setBombBg(){
		bombBackgroundTop = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
		bombBackgroundTop.setColor(1.00f, 0.114f, 0.145f);
		bombBackgroundTop.setAlpha(0f);
		mGameScene.attachChild(bombBackgroundTop);
	}
	
	/**
	 * Starts the bomb warning only once the special has used more than 340 of its life; with a
	 * maximum of 500 that happens when life falls below 160. It clears any running flash, starts
	 * the tick-tock and fades to 0.5 over 0.35 s. Below that point it does nothing.
	 */
	private void animateInBombBg(int life, int lifeMax){
		if(lifeMax-life>340){
			playTickTock();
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
	
	/**
	 * Stops the tick-tock and fades out from the overlay's current alpha, so an interrupted
	 * fade-in does not jump.
	 */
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
	
	/**
	 * Draws a sunburst of 36 rays centred on the screen and turns it one full turn every 60 s,
	 * forever. Each ray is a 5° wedge from i×10° to i×10°+5°, leaving 5° gaps. The radius is the
	 * half-diagonal plus 5, so the rays pass every corner as they turn: for a 1280-high camera,
	 * √(640² + 360²) ≈ 734.3.
	 */
	private void drawBackground(Scene scene){
		int j=0;
		// 36 wedges × 3 vertices = 108 vertices of three floats each; each wedge writes the
		// centre, then its two outer points.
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
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float)x2; j++;
			MeshArray[j] = (float)y2; j++;
			MeshArray[j] = 0; j++;
		}
		// The mesh is placed at the screen centre, so the vertex offsets above are relative to it.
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
		scene.attachChild(bg);
	}
	
	/**
	 * Same sunburst as drawBackground, but tagged 1, so the pause and game over animations can
	 * fetch it by tag and fade it together with the tag 0 backdrop.
	 */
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
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float)x2; j++;
			MeshArray[j] = (float)y2; j++;
			MeshArray[j] = 0; j++;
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
		bg.setTag(1);
		scene.attachChild(bg);
	}
	
	/////////////////////////////////////
	//Shared Prefs methods
	/////////////////////////////////////
	private boolean saveArcadeHighScore(int score){
		// Inserts score into the mode's top-ten list and returns whether it beat the first entry.
		// The list is stored in the shared settings file as ten ';'-separated numbers, all 0 when
		// absent. Used for all three modes.
		boolean newHighScore = false;
	    SharedPreferences settings = getSharedPreferences("DamnLinesv2",
	            MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = settings.edit();
	    int[] highscoresArray = new int[10];
	    int[] highscoresArrayTemp = new int[10];
	    String highscoresString = settings.getString(getHighScroesSharedPrefsString(gametype), "0;0;0;0;0;0;0;0;0;0");
	    String[] separated = highscoresString.split(";");
	    for(int j=0; j<separated.length; j++){
	    	highscoresArray[j] = Integer.parseInt(separated[j]);
	    }
	    
	    if(gametype==1 || gametype==2 || gametype==3){
	    	if(score>highscoresArray[0])newHighScore=true;
	    	boolean doCalc = true;
			// One pass down the descending list. Higher entries are copied. The first lower entry
			// makes room by shifting the rest down one place, dropping the last, and takes the
			// score. An equal entry leaves the list unchanged, as does a score below all ten.
			// Example: 50;40;30;0… with 35 gives 50;40;35;30;0…, and with 40 stays 50;40;30;0….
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
			// The merged list replaces the old one before it is joined back into a string.
			for(int i=0; i<highscoresArray.length; i++){
				highscoresArray[i] = highscoresArrayTemp[i];
			}
			String arcadeHighScore = String.valueOf(highscoresArray[0]);
			for(int i=1; i<highscoresArray.length; i++){
				arcadeHighScore+=";"+String.valueOf(highscoresArray[i]);
			}
			// commit writes synchronously, before the result is returned.
			prefEditor.putString(getHighScroesSharedPrefsString(gametype), arcadeHighScore);
			prefEditor.commit();
			return newHighScore;
	    }
		return newHighScore;

	}


	// function to determine highscrore sharedPreferences string from the gametype
	private String getHighScroesSharedPrefsString(int gametype)
	{
		// Gives the per-mode name used both as the top-ten key in the shared settings file and as
		// the name of the mode's own file holding the saved session.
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
		// Returns the list position, not the index value, of the line with the highest index,
		// which is the line the player must tap. On a tie the first one found wins.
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

		return topLevelAdress;
	}

	// saver function for saving game
	private void saveArcadeLevel()
	{
		// Snapshots the session into the mode's own file: scalar state first, then ten ';'-joined
		// strings in which position i describes lineArray entry i. It reads entries 0 to
		// spawnLineNumber − 1, so the list must hold that many lines.
		SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		// save all general values along with the line parameters as strings like 40;50;40;50;40;50;40;etc
		prefEditor.putInt("spawnLineNumber", spawnLineNumber);
		prefEditor.putInt("accuracy", accuracy);
		prefEditor.putInt("combo", gameManager.getCombo());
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



		// The first entry starts each string without a separator, and the loop adds ';' before
		// every further one, so an X string for three lines reads like 100;256;256.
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

		prefEditor.commit();
	}

	// restorer function for restoring game
	private void restoreGame()
	{
		// Rebuilds the session saved by saveArcadeLevel: scalars first, then each line from the
		// parallel strings, in the same positions. Colours are not saved, so each restored line
		// draws a new random colour through lineTexture.
		SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
		// restore all values
		spawnLineNumber = settings.getInt("spawnLineNumber",50);
		// The saved game over flag decides, back in loadScenes, whether the pause or the game over
		// scene opens.
		gameover = settings.getBoolean("gameover", gameover);
		accuracy = settings.getInt("accuracy",accuracy);
		combo = settings.getInt("combo",combo);
		gameManager.restoreCombo(combo);
		linesRemoved = settings.getInt("linesRemoved",linesRemoved);
		gameManager.restoreMultiplier(settings.getInt("multiplier",gameManager.getMultiplier()));
		score = settings.getInt("score",0);
		gameManager.setGameLife(settings.getInt("gameLife", gameManager.getGameLife()));
		// Snowflake and bulb life are set before their powers are reactivated from the saved
		// flags.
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
			// Each line goes through the same steps as addLine but from saved values: orientation
			// and bounds before size, textures before applySize, createLine before the special
			// life. It reads spawnLineNumber entries from each of the ten strings.
			Version2Line lines = new Version2Line();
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
			lines.createLine(mGameScene);
			
			lines.setSpecialLife(Integer.parseInt(separatedSpecialLifeString[i]));
			
			// A special that was visible is spawned and shown again and gets a new timer for its
			// type.
			if(Boolean.parseBoolean(separatedShownString[i]))
			{
				lines.spawnSpecialRestore();
				lines.showSpecialLineRestore();
				createTimer(lines.getLineType(),lines.getLineColor());
			}

			lineArray.add(lines);
		}
		// Sorting once after all lines are attached orders them by Z index.
		mGameScene.sortChildren();
	}

	// funcion for creation of the PAUSE scene
	private void pauseScene()
	{

		// Builds the pause overlay once. It has a white backdrop (tag 0) and a sunburst (tag 1)
		// for fading, the logo group, three vertical stripes, and four buttons (resume, new game,
		// music, sound) with their touch strips. The buttons are menuLines 0 to 3.
		mPauseScene = new CameraScene(mCamera);
		// No scene background, so the game stays drawn underneath while the backdrop fades in.
		mPauseScene.setBackgroundEnabled(false);

		// creation of the background rectangle, tagged 0
		final Rectangle bg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,this.getVertexBufferObjectManager());
		bg.setTag(0);
		mPauseScene.attachChild(bg);

		// drawing the menu background
		drawBackgroundMenu(mPauseScene);

		// creation of logo attributes
		final Sprite logoPause = new Sprite(0, 88, myLogoRegion, this.getVertexBufferObjectManager());
		// Centred on x 360, half the 720 camera width, using the sprite's own width.
		logoPause.setX(360.0f - logoPause.getWidth()/2);
		final Text pauseHeader = new Text(41, 188, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeader.setX(360.0f - pauseHeader.getWidth()/2);
		// A black copy 4 units right and down, attached before the white text, serves as a drop
		// shadow; the small header uses a 2-unit offset.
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
		addVerticalMenuLine(verticalLine3,440,530,970,107);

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
		// Reloads the audio settings so the music and sound buttons show the stored state.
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
						// Resume slides the overlay out; the game tick restarts only when that
						// animation clears the child scene.
						animateOutPauseScene();
						break;
					default:
						break;
				}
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
						// The game is reset before the overlay slides out; the line rebuild itself
						// runs later on the update thread.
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
						// Toggles the music, starts or pauses it at once, relabels the button and
						// stores the setting.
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
						// Only the flag changes, because every sound helper checks it before
						// playing.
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


	
	/**
	 * Shows the pause overlay as a modal child: the game tick and game taps stop while the game
	 * stays drawn underneath. Backdrop and sunburst fade in over 0.4 s. The logo drops from y
	 * −500, stripe 1 rises from y 600 and stripes 2 and 3 come down from −1100, all with a back
	 * ease.
	 */
	private void animateInPauseScene() {
		mGameScene.setChildScene(mPauseScene, false, true, true);
		mPauseScene.getChildByTag(0).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		mPauseScene.getChildByTag(1).registerEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)), 1));
		pauseLogo.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.4f, 0, 0, -500, 0,
						EaseBackInOut.getInstance())), 1));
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

		// Buttons enter with alternating −700 and 700 arguments.
		menuLines.get(0).animateIn(-700);// horizontal lines
		menuLines.get(1).animateIn(700);
		menuLines.get(2).animateIn(-700);
		menuLines.get(3).animateIn(700);

		showAd();
	}

	/**
	 * Reverses the entrance: the logo rises to y −500 and the stripes return to their start
	 * points.
	 */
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
				// The child scene is cleared only when the logo's 0.4 s move ends, so the overlay
				// stays modal, and the game paused, until it is off screen.
				mGameScene.clearChildScene();
			}
		});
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
		// Builds the game over overlay once. It uses the pause scene's layout with the logo 40
		// units higher, plus a results group under it. Its buttons are menuLines 4 to 7 (new game,
		// rate, share, back to menu); their strips are kept in the touch fields and registered
		// only after the results finish sliding in.
		mGameOverScene = new CameraScene(mCamera);
		mGameOverScene.setBackgroundEnabled(false);

		// background rectangle, faded in with the scene
		Rectangle bg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				getVertexBufferObjectManager());
		bg.setTag(0);
		mGameOverScene.attachChild(bg);

		drawBackgroundMenu(mGameOverScene);

		Sprite logoPause = new Sprite(0, 48, myLogoRegion,
				getVertexBufferObjectManager());
		logoPause.setX(360 - (logoPause.getWidth() / 2));

		Text pauseHeader = new Text(41, 148, logoBigFont,
				getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(),
				getVertexBufferObjectManager());
		pauseHeader.setX(360 - (pauseHeader.getWidth() / 2));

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

		// Results are stacked under the logo, each starting 5 units above the bottom of the one
		// before; 100 is the character capacity for the label plus its number.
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
			// Time attack shows score and accuracy, so accuracy moves up into the lines slot. Mine
			// mode shows score and lines.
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
		addVerticalMenuLine(verticalLine3gg, 440, 530, 970, 107);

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
					// finish() only schedules the close, so the main menu start on the next line
					// still runs.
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
					menuLines.get(4).onPress();
					break;
				case TouchEvent.ACTION_UP:
					// New game: the game is reset first, then the overlay slides out, and its
					// strips are unregistered when the slide-out ends.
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
					// Opens this app's own store page through a market view intent.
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
					// Sends a plain-text message with the mode and score to any app that accepts
					// ACTION_SEND text.
					Intent info = new Intent(Intent.ACTION_SEND);
					info.putExtra(
							Intent.EXTRA_TEXT,
							getShareMessage(gametype, score));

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

		// Accuracy as a whole percentage held in a float: 45 lines from 50 taps gives 0.9,
		// Math.round(90.0) gives 90, shown as "90.0%". With no taps it stays 0.
		float accuracyValue = 0, linesRemovedTemp = linesRemoved;
		if (accuracy > 0) {
			accuracyValue = linesRemovedTemp / accuracy;
			accuracyValue = Math.round(100 * accuracyValue);
		}

		// The combo shown here, and used for achievements, is the manager's value at this moment.
		combo = gameManager.getCombo();

		LoopEntityModifier animation = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(.6f, -500, 0, 0, 0,
						EaseBackInOut.getInstance())), 1);
		// The buttons become touchable only after the results finish their 0.6 s slide in from x
		// −500, so a tap during the entrance does nothing.
		animation.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				mGameOverScene.registerTouchArea(touch1);
				mGameOverScene.registerTouchArea(touch2);
				mGameOverScene.registerTouchArea(touch3);
				mGameOverScene.registerTouchArea(touch4);
			}
		});

		scoreTextGG.setText(getString(R.string.score) + " "
				+ String.valueOf(score));
		linesTextGG.setText(getString(R.string.lines_removed)
				+ " " + String.valueOf(linesRemoved));

		accuracyTextGG.setText(getString(R.string.accuracy)
				+ " " + String.valueOf(accuracyValue) + "%");

		comboTextGG.setText(getString(R.string.combo) + " "
				+ String.valueOf(combo));

		// Set as a modal child like the pause scene, so the game tick stops from the next frame.
		mGameScene.setChildScene(mGameOverScene, false, true, true);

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

		// Every game over writes the score into the mode's top-ten list and then reports it to the
		// games service.
		saveArcadeHighScore(score);

		showAd();
		gameOverAchievements();
	}


	/**
	 * Slides the logo up and the results left over 0.4 s and fades backdrop and sunburst over 0.3
	 * s.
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
				
				// When the logo has left, the buttons are unregistered so they cannot fire while
				// hidden, and clearing the child scene restarts the game tick.
				mGameOverScene.unregisterTouchArea(touch1);			
				mGameOverScene.unregisterTouchArea(touch2);			
				mGameOverScene.unregisterTouchArea(touch3);			
				mGameOverScene.unregisterTouchArea(touch4);			
				mGameScene.clearChildScene();

			}
		});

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

		menuLines.get(4).animateOut(-700);
		menuLines.get(5).animateOut(700);
		menuLines.get(6).animateOut(-700);
		menuLines.get(7).animateOut(700);

        hideAd();
	}

	/**
	 * Builds one horizontal menu button, 500×72 at x 115 and y offset + location × 100, with a
	 * forced colour and its label, and appends it to menuLines, whose order the scenes depend on.
	 * A false orientation creates nothing.
	 */
	private void addMenuLine(Scene scene, int color, Boolean orientation, int location, int offset, String text){
		Version2MenuLineHorizontal lines = new Version2MenuLineHorizontal();
		if(orientation){
			// Calling lineTexture here overwrites the lineTexture field with the menu colour.
			ITextureRegion[] textureArray = this.lineTexture(orientation, color);
			lines.setTextures(
					new Sprite(100, 100, textureArray[0], this.getVertexBufferObjectManager()),
					new Sprite(145+2, 100, textureArray[2], this.getVertexBufferObjectManager()),
					new Sprite(145, 100, textureArray[1], this.getVertexBufferObjectManager())
				);
			lines.createLine(scene, 145-30, offset + (location*100), 500, 72, new Text(41, 37, topBarBold, text, 40, this.getVertexBufferObjectManager()));
			menuLines.add(lines);
		}
	}

	/**
	 * Builds a vertical stripe from a top cap, a stretch piece and a bottom cap, all scaled 1.3
	 * from their top-left corners. The stretch starts under the scaled top cap, and its y scale is
	 * the remaining height over 2, the height of its atlas slot, so it reaches endY, where the
	 * bottom cap starts.
	 */
	private void addVerticalMenuLine(Entity entity, int xPos, int startY, int endY, int color){
		ITextureRegion[] textureArray = this.lineTexture(false, color);

		Sprite cap1 = new Sprite(xPos, startY, textureArray[0], this.getVertexBufferObjectManager());
		Sprite centerStretch = new Sprite(xPos, cap1.getY() + cap1.getHeight(),
				textureArray[1], this.getVertexBufferObjectManager());
		Sprite cap2 = new Sprite(xPos, endY, textureArray[2], this.getVertexBufferObjectManager());


		cap1.setScaleCenter(0, 0);
		cap2.setScaleCenter(0, 0);
		centerStretch.setScaleCenter(0, 0);
		cap1.setScale(1.3f);
		centerStretch.setY(startY + (cap1.getHeight()*1.3f));
		centerStretch.setScaleX(1.3f);
		// Example for stripe 1 with a 45-unit top cap: 500 + 58.5 = 558.5, so the stretch must
		// cover 1000 − 558.5 = 441.5 and gets a y scale of 220.75.
		centerStretch.setScaleY((cap2.getY() - (cap1.getY() + cap1.getHeight()*1.3f))/2);
		cap2.setScale(1.3f);

		entity.attachChild(cap1);
		entity.attachChild(centerStretch);
		entity.attachChild(cap2);
	}

	/**
	 * Returns every counter, flag, overlay and the manager to a new-game state and refreshes the
	 * top bar. Detaching the old lines and timers, clearing both lists and building new lines all
	 * run together in one runnable posted to the update thread.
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
		gameManager.restoreCombo(combo);
		score = 0;
		multiplier = 0;
		gameManager.setNoError(0);

		isSnowflakeBackgroundShown = false;
		isBombBackgroundShown = false;
		snowflakeBackground.setAlpha(0);
		bombBackgroundTop.setAlpha(0);

		gameManager.deactivateBulb();
		gameManager.deactivateSnowflake();

		// Life goes back to its maximum and the life rate to the rate for zero lines; the time
		// attack clock restarts at 30 of 30 below.
		gameManager.setGameLife(gameManager.getGameLifeMax());
		gameManager.setGameLifeRate(linesRemoved);
		gameManager.setMineLife();

		scoreTextValue.setText(String.valueOf(score));
		linesTextValue.setText(String.valueOf(linesRemoved));
		multiplierTextValue.setText("X" + String.valueOf(gameManager.getMultiplier()));
		activeTimers = 0;
		gameManager.setTimer(30, 30);

		stopTickTock();
		
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Old sprites are detached before the list is cleared, and loadNewGame runs only
				// after both lists are empty.
				for(int i = 0; i < lineArray.size(); i++){lineArray.get(i).removeLine();}
				lineArray.clear();
				for(int i = 0; i < lifeTimers.size(); i++){lifeTimers.get(i).detachTimer();}
				lifeTimers.clear();
				loadNewGame();
			}
		});
	}


	/**
	 * Builds spawnLineNumber lines with indexes 1 upward, each extending the one before it, since
	 * above = true picks the highest index. Only arcade lets them roll specials. With 50 lines the
	 * last one built has index 50 and is the first target.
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

	/**
	 * Saves a snapshot and pauses the music, then raises the pause overlay unless the game is
	 * over. The overlay stops the game tick, so the music is not restarted until the overlay
	 * closes or its music button is used.
	 */
	@Override
	public void onPauseGame(){
		super.onPauseGame();
        saveArcadeLevel();
		this.stopMusic();
		if (!gameover){
			this.animateInPauseScene();
		}
	}


	/**
	 * Leaves a flag telling the next launch of this mode whether to restore the snapshot: true
	 * unless the game had ended.
	 */
	@Override
	public void onGameDestroyed(){
		super.onGameDestroyed();
		Boolean destroy = true;
		if (gameover){
			destroy = false;
		}
		SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("destroy", destroy);
		prefEditor.commit();
	}


	/**
	 * Checks isPlaying first, so calling it every tick never restarts a playing track.
	 */
	private void playMusic(){
		if(this.musicEnabled && !mMusic.isPlaying()){
			mMusic.play();
		}
	}

	/**
	 * Pauses regardless of the setting; the game tick restarts it when music is enabled.
	 */
	private void stopMusic(){
		mMusic.pause();
	}

	/**
	 * The tick-tock loop is gated by the sound setting, not the music one, and only starts if it
	 * is not already playing.
	 */
	private void playTickTock() {
		if (this.soundEnabled && !mTickTock.isPlaying()) {
			mTickTock.play();
		}
	}
	private void stopTickTock() {
		if (mTickTock.isPlaying()) {
			mTickTock.pause();
		}
	}
	/**
	 * Each effect helper below plays only when soundEnabled is true, so the pause menu's sound
	 * button silences all of them.
	 */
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
	 * Audio settings live in the shared settings file and are read back by loadScenes and
	 * pauseScene.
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
	 * Modes 1, 2 and 3 each get their own looping theme at half volume, and the tick-tock loop is
	 * shared. An IOException is logged and loading stops at that point.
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


	/**
	 * Loads the effects from mfx/. The multiplier sound is the "up" file in arcade and time attack
	 * and the "down" file in mine mode, where the multiplier falls. An IOException is logged and
	 * the remaining sounds are not loaded.
	 */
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

	/**
	 * Back plays a click. On the game over scene it leaves for the main menu; on any other child
	 * scene it runs the pause slide-out; with no child scene it leaves for the main menu.
	 */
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
	 * Joins three message parts with the score and the mode's name, separated by spaces.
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
    }

    private void hideAd(){
    }

	
	/**
	 * Shows the mode's tutorial as a modal child over the game, replacing any overlay already set.
	 * Arcade shows all seven text lines and the five special examples; time attack and mine mode
	 * hide everything below the second line.
	 */
	private void setTutorialScene() {
		mGameScene.clearChildScene();
		mTutorialScene = new CameraScene(mCamera);
		mTutorialScene.setBackgroundEnabled(false);
		
		// The grey panel starts at y 90, below the top bar, with 0.85 alpha.
		final Rectangle bg = new Rectangle(0, 90, CAMERA_WIDTH, CAMERA_HEIGHT, getVertexBufferObjectManager());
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
		
		// Time attack also swaps the first two texts; mine mode swaps only the second.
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
		// OK button from colour set 11: caps scaled 1.3, and a stretch scaled 160 across, which
		// from x 200 over the 2-unit slot spans 320 and ends at 520, where the right cap sits.
		topBarColorLeft.setScaleCenter(0, 0);
		topBarColorLeft.setScale(1.3f);
		final Sprite topBarColor = new Sprite(200, 900, myTexture11CenterRegion,
			     this.getVertexBufferObjectManager());
		topBarColor.setScaleCenter(0, 0);
		topBarColor.setScaleY(1.3f);
		topBarColor.setScaleX(160);
		final Sprite topBarColorRight = new Sprite(520, 900, myTexture11RightRegion,
			     this.getVertexBufferObjectManager());
		topBarColorRight.setScaleCenter(0, 0);
		topBarColorRight.setScale(1.3f);
		final Text buttonText = new Text(210, 920, topBarBold, getString(R.string.TutorialOk), 150,
				this.getVertexBufferObjectManager());
		// Centres the label on x 360 using its measured width.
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
		Rectangle touch = new Rectangle(0,900,CAMERA_WIDTH,100, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// Only the current mode's flag is cleared, so each mode shows its tutorial
						// once; clearing the child scene restarts the game tick.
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
					    prefEditor.commit();
						mGameScene.clearChildScene();
						hideAd();
						break;
				}
				return true;
			}
		};
		// The touch strip spans the full width from y 900 to 1000, wider than the drawn button.
		mTutorialScene.registerTouchArea(touch);
		
		mGameScene.setChildScene(mTutorialScene, false, true, true);
		
		
	}
	
	
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
	
	/**
	 * Reports the finished game when the helper says a player is signed in. It submits the score
	 * to the mode's leaderboard, adds one to the per-mode play-count achievements, and unlocks
	 * those whose thresholds the score, combo or accuracy meet. Thresholds are checked
	 * independently, so a 3000 arcade score unlocks all three score achievements at once.
	 */
	private void gameOverAchievements() {
		if (mHelper.isSignedIn()) {
			if (gametype == 1) {
				mHelper.mGamesClient.submitScore(getString(R.string.leaderboard_arcade), score);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_novice), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_boss), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_monster), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_arcade_addict), 1);
				if (score >= 1000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_apprentice));
				}
				if (score >= 1500) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_guru));
				}
				if (score >= 3000) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_arcade_zen_master));
				}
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
				float accuracyValue = 0;
				// Guards the division. With accuracy 0 nothing was tapped, so no accuracy
				// achievement is given.
				if (accuracy > 0) {
					accuracyValue = (float) linesRemoved / accuracy;	
				}
				// Exactly 1 means every counted tap removed a line. Example: 5 lines from 50 taps
				// gives 0.1, which meets the low-accuracy threshold below.
				if (accuracyValue == 1) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_accuracy_god));
				}
				if (accuracy > 0 && accuracyValue <= 0.1f) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_sloppy_aim));
				}
			}
			if (gametype == 2) {
				mHelper.mGamesClient.submitScore(getString(R.string.leaderboard_time), score);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_addicted_to_time), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_moderate_time_addiction), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_severe_time_addiction), 1);
				mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_what_a_waste), 1);
				// The time attack score is the number of lines removed, so these are exact line
				// counts.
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
				// Mine mode rewards a zero score, and ten or more lines with a zero score, which
				// needs every removal to have added nothing.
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
				if (linesRemoved >= 10 && score == 0) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_too_slow));
				}
			}
		}
	}
	
	/**
	 * Counts locks broken this game even when signed out. When signed in during arcade it adds one
	 * to the running achievement and unlocks the 25-per-game one. The siblings below do the same
	 * for bombs, hearts, snowflakes and bulbs.
	 */
	private void locksThisGameAchievement() {
		locksRemovedThisGame++;
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.incrementAchievement(getString(R.string.ach_locksmith), 1);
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
	 * Called when a bomb line ends an arcade game.
	 */
	private void demolitionManAchievement() {
		if (mHelper.isSignedIn() && gametype == 1) {
			mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_demolitionman));
		}
	}
	
	/**
	 * missedClicks counts misses since the last arcade hit, so five in a row unlock the first
	 * achievement; a miss while the bulb power is active unlocks the second.
	 */
	private void blindAcheivements() {
		missedClicks++;
		if (mHelper.isSignedIn() && gametype == 1) {
			if (missedClicks >= 5) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_somewhat_blind));
			}
			if (gameManager.getBulbActivated()) {
				mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_totally_blind));	
			}
		}
	}
	
	/**
	 * Arcade checks the multiplier against 5 and 10. Mine mode unlocks one achievement when a
	 * removal scores with a multiplier of 0.
	 */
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
				if (gameManager.getMineMultiplier() == 0) {
					mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_patient));
				}
			}
		}
	}
	
	/**
	 * Called when the mine life runs out.
	 */
	private void lifeAchievements() {
		if (mHelper.isSignedIn() && gametype == 3) {
			mHelper.mGamesClient.unlockAchievement(getString(R.string.ach_in_pieces));
		}
	}

}
