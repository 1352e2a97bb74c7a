package com.cyrevia.damnlinespro;
import android.graphics.Color;
import android.util.DisplayMetrics;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;

/**
 * Game activity whose render view is placed through the gameview layout. The camera is always 720
 * wide and its height follows the screen's aspect ratio.
 */
public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener{

	private static final int CAMERA_WIDTH = 720;
	/**
	 * Not final: onCreateEngineOptions overwrites it from the display, so 1280 only holds before
	 * that runs. Being static, the value carries over to later instances of this activity.
	 */
	private static int CAMERA_HEIGHT = 1280;
	protected Camera mCamera;
	protected Scene scene;
	protected Scene mGameScene;
	protected Scene mMenuScene;
	protected Scene mTutorialScene;
	private CameraScene mPauseScene;
	private CameraScene mGameOverScene;
	protected MenuScene mMenuScene1;
	/**
	 * Replaced in onCreateScene by the launching intent's "gametype" extra, which falls back to 1,
	 * not 2.
	 */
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
	private Boolean gameover = false;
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
	private BitmapTextureAtlas myTopBarAtlas;
	private ITextureRegion myTopBarRegion;
	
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
	private Music mMusic;
	private Music mTickTock;
	private int lineTexture = 0;
	ArrayList<Version2Line> lineArray = new ArrayList<Version2Line>();			//Holds game lines
	ArrayList<Version2LifeTimer> lifeTimers = new ArrayList<Version2LifeTimer>();
	
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();	
	final Version2GameManager gameManager = new Version2GameManager();	
	private int activeTimers = 0;
	private Rectangle touch1;		//Square that holds touch action area for first line
	private Rectangle touch2;		//Square that holds touch action area for second line
	private Rectangle touch3;		//Square that holds touch action area for third line
	private Rectangle touch4;		//Square that holds touch action area for fourth line
	private Boolean musicEnabled = true;
	private Boolean soundEnabled = true; 
	private Boolean showAds = true;
	private Entity tutorial = new Entity();
	private Entity verticalLine1 = new Entity();
	private Entity verticalLine2 = new Entity();
	private Entity verticalLine3 = new Entity();
	private Entity pauseLogo = new Entity();

	private Rectangle sceneBg;
	private Entity verticalLine1gg = new Entity();
	private Entity verticalLine2gg = new Entity();
	private Entity verticalLine3gg = new Entity();
	private Entity gameoverLogo = new Entity();
	private Entity gameoverResults = new Entity();
	private Rectangle snowflakeBackground;
	private Boolean isSnowflakeBackgroundShown = false;							//used to only show snowflake background once per freeze

	private Rectangle bombBackgroundTop;
	private Rectangle bombBackgroundBottom;
	private Rectangle bombBackgroundLeft;
	private Rectangle bombBackgroundRight;
	private Boolean isBombBackgroundShown = false;
	private Boolean isBombShown = false;
	private Boolean isBulbShown = false;
	private Boolean isSnowflakeShown = false;
	private Boolean isLockShown = false;
	private Boolean isHeartShown = false;
	
	private Rectangle topBarLife;
	private Rectangle topBarLifeEdge;
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameview;
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.gameview;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width1 = dm.widthPixels;
		int height1 = dm.heightPixels;
		// Orders the two sides so height1 is the longer one, even if the activity is created while
		// the device is landscape. A square screen is swapped too, which changes nothing.
		if(!(width1 < height1)){		
			width1 = dm.heightPixels;
			height1 = dm.widthPixels;
		}
		float screenRatio;
		// Long side over short side, e.g. 1920 by 1080 gives about 1.778.
		screenRatio = (float)height1 / (float)width1;
		//Keep at least the minimum portrait aspect ratio
		if (screenRatio < 1.47222f){
			// Screens squatter than this still get this ratio, so the camera is never shorter than
			// about 1060 units.
			screenRatio = 1.47222f;
		}
		// Width stays fixed at 720 and height scales with the ratio. 720 × 1.778 is about 1280,
		// and 720 × 1.47222 = 1059.998.
		final float screenHeight = (((float)CAMERA_WIDTH) * screenRatio);
		// The int cast truncates, so 1059.998 becomes 1059, not 1060.
		CAMERA_HEIGHT = (int)screenHeight;
				
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 720 by CAMERA_HEIGHT proportions and letterboxes any
		// mismatch. Portrait is fixed to match the width and height ordering above.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Multi-touch lets several touches register at once instead of only the first.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The base path is global to the factory and applies to every later asset lookup through
		// it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx2/");
		
		FontFactory.setAssetBasePath("font/");
		FontFactory.setAssetBasePath("font/");

		// 512 by 512 atlas that holds the glyphs rendered for this font.
		final ITexture loadingFontTexture = new BitmapTextureAtlas(this.getTextureManager(),512,512,TextureOptions.BILINEAR);
		// 35 px, antialiased, black. This is the only font needed before the loading text appears.
		loadingFont = FontFactory.createFromAsset(this.getFontManager(), loadingFontTexture, this.getAssets(), "RobotoBoldC.ttf", 35f, true, Color.argb(255, 0, 0, 0));
        loadingFont.load();
		
		// Only the loading font is ready at this point. All other resources are loaded later by
		// the timer in onPopulateScene, so this step stays short.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Logs the frame rate periodically while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.scene = new Scene();
		// Colour components are 0 to 1 floats, so this is white.
		this.scene.setBackground(new Background(1,1,1));
		// Runs after onCreateEngineOptions, so CAMERA_HEIGHT below already reflects the screen.
		gametype = getIntent().getIntExtra("gametype", 1);
		drawBackground(scene);
		// The 100 is the character capacity of this Text. A longer loading string would not fit.
		Text loadText = new Text(0, 0, loadingFont, this.getString(R.string.loading), 100, getVertexBufferObjectManager());
		loadText.setColor(0f,0f,0f);
		// 720 is the camera width. The text is centred using its measured width.
		loadText.setX((720/2 - loadText.getWidth()/2));
		loadText.setY((CAMERA_HEIGHT/2 - loadText.getHeight()/2));
		scene.attachChild(loadText);
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// A one-shot delay of 0.01 s lets the loading scene be drawn at least once before the
		// heavy loading blocks the update thread.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removes the handler from the engine first, so this callback is not kept in the
				// update list after it has fired.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Loading must come before scene building and the scene switch below, because all
				// of it runs in this same callback.
				loadResources();
				loadScenes();
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Replaces the loading scene. mGameScene must be assigned by the calls above, or
				// the engine is handed null.
				mEngine.setScene(mGameScene);
			}
		}));
		
		// Called right away, before the timer fires, so the engine starts and shows the loading
		// scene while loading is still pending.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
}
