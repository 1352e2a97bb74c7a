/*
 * Builds and runs the game's animated main menu on AndEngine. It sizes a 720-wide portrait camera
 * to the device's aspect ratio, loads textures, fonts and audio, then builds one scene that holds
 * every sub-screen at once: main menu, game-type choice, high scores, settings and online
 * services. Screens change by sliding menu lines and bars in and out, fading sprites, and swapping
 * which unattached Rectangle hit boxes are registered as touch areas. Boolean flags record the
 * open screen so onBackPressed can undo it. Code reaches lines in menuLines by fixed index, so the
 * order in which they are added must not change.
 */
package com.cyrevia.damnlinespro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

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
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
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
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2MainMenu extends GBaseGameActivity{
	private static final int CAMERA_WIDTH = 720; // camera is static. All positioning is static to a 720 level screen, then scaled to fit screen size during runtime
	/**
	 * Reassigned once in onCreateEngineOptions before the camera is built. loadScenes, highscores
	 * and drawBackground read it afterwards, so they rely on that method having run first.
	 */
	private static int CAMERA_HEIGHT = 1280; // screen size determined by the specific device during runtime
	
	//
	// Screen objects
	//
	protected Scene mGameScene;
	protected Camera mCamera; // camera does not scale. Scales game to it's pre-defined width and height (which is defined in pixels)
	/**
	 * Scene handed to the engine in onCreateScene. It only shows the grey background until the
	 * populate timer makes mGameScene current.
	 */
	protected Scene scene;
	protected MenuScene mMenuScene1;
	/**
	 * Full-camera white rectangle, attached first to mGameScene so the rotating background mesh
	 * and all menu content draw over it.
	 */
	private Rectangle sceneBg;
	/**
	 * backButton is only a visual arrow that fades in on sub-screens; taps are caught by the
	 * 100x100 back Rectangles at the top-left. The three dots mark the selected high-score tab and
	 * start fully transparent.
	 */
	private Sprite backButton, dotArcade, dotTime, dotMine;
	protected Scene mMenuScene;
	private CameraScene mHighscoresScene;
	private CameraScene mSettingsScene;
	/**
	 * Each font gets its own texture atlas in loadResources. All are created white, so Text that
	 * needs another colour sets it with setColor.
	 */
	private Font topBarBold, topBarLight, logoBigFont, logoSmallFont, scoreBigFont;
	Text hsText;
	GamesClient mGamesClient;
	
	/**
	 * Played on ACTION_DOWN of every button, but only while soundEnabled is true.
	 */
	private Sound mButtonClick;
	/**
	 * Looping menu track created in loadMusic. A 1/30 s timer on mGameScene keeps restarting it
	 * while musicEnabled is true.
	 */
	private Music mMusic;
	/**
	 * Sign-in sprite and its two texts start at alpha 0 and fade in only when the online screen
	 * opens for a player who is not signed in.
	 */
	Sprite signInButton;
	Text signInText, signInTextDescription;
	
	// 
	//Sprites
	//
	private BitmapTextureAtlas myLogoAtlas,mySignInAtlas, myDotAtlas, myMineAtlas, myTimeAtlas, myArcadeAtlas, myBackButtonAtlas;
	/**
	 * Regions for the logo, sign-in button, selection dot, back arrow and the three game-mode
	 * icons, each placed at 0,0 in its own atlas.
	 */
	private ITextureRegion myLogoRegion, mySignInRegion, myDotRegion, myMineRegion, myTimeRegion, myArcadeRegion, myBackButtonRegion;
	
	//
	// Menu lines textures
	//
	private BitmapTextureAtlas myTexture1Atlas,myTexture1BAtlas,myTexture2Atlas,myTexture2BAtlas,myTexture3Atlas,myTexture3BAtlas,myTexture4Atlas,myTexture4BAtlas,myTexture5Atlas,myTexture5BAtlas,myTexture6Atlas,myTexture6BAtlas;	
	private BitmapTextureAtlas myTexture7Atlas,myTexture7BAtlas,myTexture8Atlas,myTexture8BAtlas,myTexture9Atlas,myTexture9BAtlas,myTexture10Atlas,myTexture10BAtlas,myTexture11Atlas,myTexture11BAtlas,myTexture12Atlas,myTexture12BAtlas;		
	/**
	 * Each numbered texture set has six pieces: left, stretchable centre and right for horizontal
	 * lines, and top, stretchable vertical centre and bottom for vertical bars. lineTexture picks
	 * one set by index.
	 */
	private ITextureRegion myTexture1LeftRegion,myTexture1CenterRegion,myTexture1RightRegion,myTexture1BottomRegion,myTexture1TopRegion,myTexture1VCenterRegion;
	private ITextureRegion myTexture2LeftRegion,myTexture2CenterRegion,myTexture2RightRegion,myTexture2BottomRegion,myTexture2TopRegion,myTexture2VCenterRegion;
	private ITextureRegion myTexture3LeftRegion,myTexture3CenterRegion,myTexture3RightRegion,myTexture3BottomRegion,myTexture3TopRegion,myTexture3VCenterRegion;
	private ITextureRegion myTexture4LeftRegion,myTexture4CenterRegion,myTexture4RightRegion,myTexture4BottomRegion,myTexture4TopRegion,myTexture4VCenterRegion;
	private ITextureRegion myTexture5LeftRegion,myTexture5CenterRegion,myTexture5RightRegion,myTexture5BottomRegion,myTexture5TopRegion,myTexture5VCenterRegion;
	private ITextureRegion myTexture6LeftRegion,myTexture6CenterRegion,myTexture6RightRegion,myTexture6BottomRegion,myTexture6TopRegion,myTexture6VCenterRegion;
	private ITextureRegion myTexture7LeftRegion,myTexture7CenterRegion,myTexture7RightRegion,myTexture7BottomRegion,myTexture7TopRegion,myTexture7VCenterRegion;
	private ITextureRegion myTexture8LeftRegion,myTexture8CenterRegion,myTexture8RightRegion,myTexture8BottomRegion,myTexture8TopRegion,myTexture8VCenterRegion;
	private ITextureRegion myTexture9LeftRegion,myTexture9CenterRegion,myTexture9RightRegion,myTexture9BottomRegion,myTexture9TopRegion,myTexture9VCenterRegion;
	private ITextureRegion myTexture10LeftRegion,myTexture10CenterRegion,myTexture10RightRegion,myTexture10BottomRegion,myTexture10TopRegion,myTexture10VCenterRegion;
	private ITextureRegion myTexture11LeftRegion,myTexture11CenterRegion,myTexture11RightRegion,myTexture11BottomRegion,myTexture11TopRegion,myTexture11VCenterRegion;
	private ITextureRegion myTexture12LeftRegion,myTexture12CenterRegion,myTexture12RightRegion,myTexture12BottomRegion,myTexture12TopRegion,myTexture12VCenterRegion;
	
	//
	// variables
	//
	private Boolean isHSArcade = false, isHSTime = false, isHSMine = false, isMenu = true, isGametype = false, isSettings = false, isOnline = false;
	/**
	 * Defaults used only when the "sound" and "music" keys are missing; loadScenes overwrites both
	 * from SharedPreferences, so both are true on a fresh install.
	 */
	private Boolean soundEnabled = true, musicEnabled = true;
	
	//
	// Sprite Groups
	//
	private Entity vertical1Menu = new Entity();
	/**
	 * Each vertical*Menu group holds one decorative vertical bar made of three sprites. They slide
	 * off when the high-score screen opens and slide back when it closes.
	 */
	private Entity vertical2Menu = new Entity();
	private Entity vertical3Menu = new Entity();
	/**
	 * Holds the logo image and its title texts with their shadows; attached late in loadScenes so
	 * it draws above the menu lines.
	 */
	private Entity logo = new Entity();
	
	/**
	 * Bars for the high-score screen. Each carries one mode icon and its selection dot as
	 * children, so the icons and dots move with the bars.
	 */
	private Entity vertical1HS = new Entity();
	private Entity vertical2HS = new Entity();
	private Entity vertical3HS = new Entity();
	private Entity logoHS = new Entity();
	
	// ======================================================
	// Initial Setup
	// ======================================================	
	
	// touch areas that get registered on the scene
	// Main menu touch areas
	Rectangle touch1, touch2, touch3, touch4, touch5, touch6, touch7, touch8;
	/**
	 * 90x90 hit boxes over the three mode icons plus a top-left back box; registered only while
	 * the high-score screen is open.
	 */
	Rectangle hsTouch1, hsTouch2, hsTouch3, hsTouchBack;
	Rectangle settingsTouch1, settingsTouch2, settingsTouch3, settingsTouchBack;
	Rectangle onlineTouch1, onlineTouch2, onlineTouch3, onlineTouchBack;
	
	/**
	 * Every horizontal line in creation order, reached by fixed index: 0-3 main menu, 4-7 game
	 * types, 8-12 arcade scores, 13-17 time-attack scores, 18-22 minesweeper scores, 23-25
	 * settings, 26-28 online services. Adding, removing or reordering an addMenuLine call shifts
	 * every later index.
	 */
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();
	
	// bind the game to the R.layout.gameview layout
	@Override
	protected int getLayoutID() { return R.layout.gameview; }
	// bind the game to the R.id.gameview render surface
	@Override
	protected int getRenderSurfaceViewID() { return R.id.gameview; }
	
	/**
	 * Computes CAMERA_HEIGHT so the fixed 720-unit width keeps the device's portrait aspect ratio,
	 * then builds a fixed-portrait engine with a RatioResolutionPolicy, multisampling, music,
	 * sound and multi-touch turned on.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
			// Find out camera height based on device height
			DisplayMetrics dm = new DisplayMetrics();getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Raw pixel size of the default display, used only to derive the aspect ratio.
			int viewWidth = dm.widthPixels;
			int viewHeight = dm.heightPixels;
	
			// If the metrics come back in landscape, the two values are swapped so the ratio below
			// is always the long side over the short side, as the portrait layout needs.
			if(viewWidth>viewHeight){
				int width1 = viewWidth;int height1 = viewHeight;
				viewWidth = height1;
				viewHeight = width1;
			}float ratio = (float) viewHeight / viewWidth;
			// Ratios below 1.47222 are raised to it, so the camera is never shorter than about
			// 1060 units. A 768x1024 display (ratio 1.3333) gets 720 * 1.47222 = 1059.998, which
			// the int cast truncates to 1059. The lowest main-menu hit box spans y 890 to 974,
			// inside that minimum.
			if(ratio<1.472220f){ratio=1.472220f;}
			// Width stays at 720; only the height follows the device ratio.
			float screenHeight = CAMERA_WIDTH * ratio;
			CAMERA_HEIGHT = (int)screenHeight;
		
		// set camera size according to CAMERA_WIDTH and Camera_HEIGHT that were found in previous steps. 
		// Camera itself does not scale. Scales game to fit pre-define width and height
		// get engine options initiates the game engine options main class
		//screen orientation
		//resolution policy. attached to the camera. Camera object defined before this one to give camera initial options
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy scales the 720 x CAMERA_HEIGHT camera onto the surface while
		// keeping this ratio, leaving bars at the edges if the view's shape differs.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, 
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);	
		return engineOptions;	
	}

	/**
	 * Only sets the asset base paths. The textures and fonts themselves are created later in
	 * loadResources, from the populate timer, where the "gfx2/" and "font/" prefixes apply to
	 * every createFromAsset call.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// define base path for textures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx2/");
		FontFactory.setAssetBasePath("font/");
		// Must be called so the engine moves on to onCreateScene; no texture or font exists yet at
		// this point.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Creates a bare light-grey scene so the engine has something to draw while the real menu is
	 * built in onPopulateScene's timer.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// draw bg color, and register frame display rate. FPSLogger is a frame rate counter
		mEngine.registerUpdateHandler(new FPSLogger());	
		scene = new Scene(); // initiates the scene object
		// background color
		scene.setBackground(new Background(0.8902f, 0.8902f, 0.8902f));
		// similar to result callback, must run. Signals that the scene is ready
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	/**
	 * Defers all loading to a one-shot TimerHandler so the grey scene can render first. The
	 * populate callback is signalled straight away, before the timer fires.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// The 0.01 s handler runs on the engine's update thread. It unregisters itself first so it
		// fires once; without that, loadResources and loadScenes would run again every 10 ms and
		// rebuild the whole menu.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() { 
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// pTimeHandler is a copy of the handler timer itself. Stuff that can only run in methods like this one
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// load all resource
				loadResources();				
				// loadScenes must come after loadResources because it builds sprites and Text from
				// the regions and fonts created there.
				loadScenes();
				// sleep is used to make sure the screen only loads when the texture (virtually everything is a texture. pixels...) is loaded
				try { Thread.sleep(5); } catch (InterruptedException e) { e.printStackTrace(); }
				//after loading game objects and making sure that no loading and progress status is initiated, setScene to the newly provisioned scene
				mEngine.setScene(mGameScene);	
			}
		}));pOnPopulateSceneCallback.onPopulateSceneFinished(); // when the scene population callback is finished
	}
	
	/**
	 * Creates and loads every bitmap atlas, font and sound the menu uses. Each region is created
	 * from an asset under "gfx2/" before its atlas's load() call uploads it, and each atlas is
	 * sized for the images placed in it.
	 */
	public void loadResources(){
		// 1. create the texture atlas with its texture options,
		// 2. create regions with BitmapTextureAtlasTextureRegionFactory
		// 3. load texture
		
		//logo
		myLogoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 525, 299, TextureOptions.BILINEAR);myLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myLogoAtlas, this, "logo.png", 0, 0);myLogoAtlas.load();
		//Google signin
		mySignInAtlas = new BitmapTextureAtlas(this.getTextureManager(), 461, 80, TextureOptions.BILINEAR);mySignInRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mySignInAtlas, this, "google_sign_in.png", 0, 0);mySignInAtlas.load();
		
		// dot Atlas for highscores
		myDotAtlas = new BitmapTextureAtlas(this.getTextureManager(), 29, 29, TextureOptions.BILINEAR);myDotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myDotAtlas, this, "highscore_dot.png", 0, 0);myDotAtlas.load();
		// back button
		myBackButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(), 56, 26, TextureOptions.BILINEAR);myBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myBackButtonAtlas, this, "back_button.png", 0, 0);myBackButtonAtlas.load();
		// highscore pictures : ARCADE TIME MINE
		myArcadeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 62, 62, TextureOptions.BILINEAR);myArcadeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myArcadeAtlas, this, "snowflake.png", 0, 0);myArcadeAtlas.load();
		// Time-attack and minesweeper icons use 72x71 atlases and the arcade icon a 62x62 one;
		// these sizes must cover the PNGs if the art changes.
		myTimeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 71, TextureOptions.BILINEAR);myTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTimeAtlas, this, "timeattack.png", 0, 0);myTimeAtlas.load();
		myMineAtlas =  new BitmapTextureAtlas(this.getTextureManager(), 72, 71, TextureOptions.BILINEAR);myMineRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myMineAtlas, this, "minesweeper.png", 0, 0);myMineAtlas.load();
		
		// line background textures
		myTexture1Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		// Horizontal pieces share one 103x72 atlas: left at x 0, stretch slice at x 45, right at x
		// 47. The offsets leave room for a left piece up to 45 wide, a stretch slice up to 2 wide
		// and a right piece up to 56 wide, so a resized PNG needs new offsets.
		myTexture1LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1Atlas, this, "texture_1_left.png", 0, 0);
		myTexture1CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1Atlas, this, "texture_1_center_stretch.png", 45, 0);
		myTexture1RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1Atlas, this, "texture_1_right.png", 47, 0);
		// Vertical pieces use a transposed 72x103 atlas with the same layout down the y axis: top
		// at y 0, stretch slice at y 45, bottom at y 47.
		myTexture1BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture1TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1BAtlas, this, "texture_1_top.png", 0, 0);
		myTexture1VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1BAtlas, this, "texture_1_vcenter_stretch.png", 0, 45);
		myTexture1BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture1BAtlas, this, "texture_1_bottom.png", 0, 47);
		// Both atlases are uploaded only after all three of their regions have been placed.
		myTexture1Atlas.load();myTexture1BAtlas.load();
		
		// Sets 2 to 12 repeat set 1's layout with their own numbered files; lineTexture maps index
		// i to set i+1.
		myTexture2Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture2LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2Atlas, this, "texture_2_left.png", 0, 0);
		myTexture2CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2Atlas, this, "texture_2_center_stretch.png", 45, 0);
		myTexture2RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2Atlas, this, "texture_2_right.png", 47, 0);
		myTexture2BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture2TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2BAtlas, this, "texture_2_top.png", 0, 0);
		myTexture2VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2BAtlas, this, "texture_2_vcenter_stretch.png", 0, 45);
		myTexture2BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture2BAtlas, this, "texture_2_bottom.png", 0, 47);
		myTexture2Atlas.load();myTexture2BAtlas.load();
		
		myTexture3Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture3LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3Atlas, this, "texture_3_left.png", 0, 0);
		myTexture3CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3Atlas, this, "texture_3_center_stretch.png", 45, 0);
		myTexture3RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3Atlas, this, "texture_3_right.png", 47, 0);
		myTexture3BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture3TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3BAtlas, this, "texture_3_top.png", 0, 0);
		myTexture3VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3BAtlas, this, "texture_3_vcenter_stretch.png", 0, 45);
		myTexture3BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture3BAtlas, this, "texture_3_bottom.png", 0, 47);
		myTexture3Atlas.load();myTexture3BAtlas.load();
		
		
		myTexture4Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture4LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4Atlas, this, "texture_4_left.png", 0, 0);
		myTexture4CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4Atlas, this, "texture_4_center_stretch.png", 45, 0);
		myTexture4RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4Atlas, this, "texture_4_right.png", 47, 0);
		myTexture4BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture4TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4BAtlas, this, "texture_4_top.png", 0, 0);
		myTexture4VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4BAtlas, this, "texture_4_vcenter_stretch.png", 0, 45);
		myTexture4BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture4BAtlas, this, "texture_4_bottom.png", 0, 47);
		myTexture4Atlas.load();myTexture4BAtlas.load();
		
		myTexture5Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture5LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5Atlas, this, "texture_5_left.png", 0, 0);
		myTexture5CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5Atlas, this, "texture_5_center_stretch.png", 45, 0);
		myTexture5RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5Atlas, this, "texture_5_right.png", 47, 0);
		myTexture5BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture5TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5BAtlas, this, "texture_5_top.png", 0, 0);
		myTexture5VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5BAtlas, this, "texture_5_vcenter_stretch.png", 0, 45);
		myTexture5BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture5BAtlas, this, "texture_5_bottom.png", 0, 47);
		myTexture5Atlas.load();myTexture5BAtlas.load();
		
		myTexture6Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture6LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6Atlas, this, "texture_6_left.png", 0, 0);
		myTexture6CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6Atlas, this, "texture_6_center_stretch.png", 45, 0);
		myTexture6RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6Atlas, this, "texture_6_right.png", 47, 0);
		myTexture6BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture6TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6BAtlas, this, "texture_6_top.png", 0, 0);
		myTexture6VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6BAtlas, this, "texture_6_vcenter_stretch.png", 0, 45);
		myTexture6BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture6BAtlas, this, "texture_6_bottom.png", 0, 47);
		myTexture6Atlas.load();myTexture6BAtlas.load();
		
		myTexture7Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture7LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7Atlas, this, "texture_7_left.png", 0, 0);
		myTexture7CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7Atlas, this, "texture_7_center_stretch.png", 45, 0);
		myTexture7RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7Atlas, this, "texture_7_right.png", 47, 0);
		myTexture7BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture7TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7BAtlas, this, "texture_7_top.png", 0, 0);
		myTexture7VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7BAtlas, this, "texture_7_vcenter_stretch.png", 0, 45);
		myTexture7BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture7BAtlas, this, "texture_7_bottom.png", 0, 47);
		myTexture7Atlas.load();myTexture7BAtlas.load();
		
		myTexture8Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture8LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8Atlas, this, "texture_8_left.png", 0, 0);
		myTexture8CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8Atlas, this, "texture_8_center_stretch.png", 45, 0);
		myTexture8RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8Atlas, this, "texture_8_right.png", 47, 0);
		myTexture8BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture8TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8BAtlas, this, "texture_8_top.png", 0, 0);
		myTexture8VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8BAtlas, this, "texture_8_vcenter_stretch.png", 0, 45);
		myTexture8BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture8BAtlas, this, "texture_8_bottom.png", 0, 47);
		myTexture8Atlas.load();myTexture8BAtlas.load();
		
		myTexture9Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture9LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9Atlas, this, "texture_9_left.png", 0, 0);
		myTexture9CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9Atlas, this, "texture_9_center_stretch.png", 45, 0);
		myTexture9RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9Atlas, this, "texture_9_right.png", 47, 0);
		myTexture9BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture9TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9BAtlas, this, "texture_9_top.png", 0, 0);
		myTexture9VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9BAtlas, this, "texture_9_vcenter_stretch.png", 0, 45);
		myTexture9BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture9BAtlas, this, "texture_9_bottom.png", 0, 47);
		myTexture9Atlas.load();myTexture9BAtlas.load();
		
		myTexture10Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture10LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10Atlas, this, "texture_10_left.png", 0, 0);
		myTexture10CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10Atlas, this, "texture_10_center_stretch.png", 45, 0);
		myTexture10RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10Atlas, this, "texture_10_right.png", 47, 0);
		myTexture10BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture10TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10BAtlas, this, "texture_10_top.png", 0, 0);
		myTexture10VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10BAtlas, this, "texture_10_vcenter_stretch.png", 0, 45);
		myTexture10BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture10BAtlas, this, "texture_10_bottom.png", 0, 47);
		myTexture10Atlas.load();myTexture10BAtlas.load();
		
		myTexture11Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture11LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11Atlas, this, "texture_11_left.png", 0, 0);
		myTexture11CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11Atlas, this, "texture_11_center_stretch.png", 45, 0);
		myTexture11RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11Atlas, this, "texture_11_right.png", 47, 0);
		myTexture11BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture11TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11BAtlas, this, "texture_11_top.png", 0, 0);
		myTexture11VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11BAtlas, this, "texture_11_vcenter_stretch.png", 0, 45);
		myTexture11BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture11BAtlas, this, "texture_11_bottom.png", 0, 47);
		myTexture11Atlas.load();myTexture11BAtlas.load();
		
		myTexture12Atlas= new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		myTexture12LeftRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12Atlas, this, "texture_12_left.png", 0, 0);
		myTexture12CenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12Atlas, this, "texture_12_center_stretch.png", 45, 0);
		myTexture12RightRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12Atlas, this, "texture_12_right.png", 47, 0);
		myTexture12BAtlas= new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		myTexture12TopRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12BAtlas, this, "texture_12_top.png", 0, 0);
		myTexture12VCenterRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12BAtlas, this, "texture_12_vcenter_stretch.png", 0, 45);
		myTexture12BottomRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(myTexture12BAtlas, this, "texture_12_bottom.png", 0, 47);
		myTexture12Atlas.load();myTexture12BAtlas.load();
		
		// font
		ITexture droidFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Each font has a separate atlas: the 72-point logo font and 45-point score font get
		// 512x512, the smaller fonts 256x256.
		ITexture droidFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ITexture droidFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture5 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		
		// Fonts are antialiased and opaque white. "RobotoBoldC.ttf" backs three sizes (28, 32 and
		// 45), each needing its own Font because the size is fixed when it is created.
		topBarBold = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "RobotoBoldC.ttf", 28f, true, Color.argb(255, 255,255,255));topBarBold.load();
		topBarLight = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture2, this.getAssets(), "RobotoLight.ttf", 28f, true, Color.argb(255, 255,255,255));topBarLight.load();
		logoBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture3, this.getAssets(), "RobotoBold.ttf", 72f, true, Color.argb(255, 255,255,255));logoBigFont.load();
		logoSmallFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture4, this.getAssets(), "RobotoBoldC.ttf", 32f, true, Color.argb(255, 255,255,255));logoSmallFont.load();
		scoreBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture5, this.getAssets(), "RobotoBoldC.ttf", 45f, true, Color.argb(255, 255,255,255));scoreBigFont.load();
		
		// music
		loadMusic();
		// Sounds
		SoundFactory.setAssetBasePath("mfx/");
		// Sounds are read from "mfx/". A failed load is logged through Debug.e and loading
		// continues.
		try {
			mButtonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),this, "click1.mp3");
		} catch (final IOException e) { Debug.e(e); }
	}
	
	/**
	 * Builds the whole menu scene. It reads the sound and music settings, schedules the first-run
	 * promo text, starts the music, lays down background, back arrow, logo and vertical bars,
	 * creates the eight main and game-type hit boxes and lines, then calls highscores, settings
	 * and signIn in that order because each appends lines whose absolute menuLines indices the
	 * code assumes.
	 */
	public void loadScenes(){
		//timer
			SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		 // The editor is committed only inside the firstTime branch, so the "showAd" and
		 // "firstTime" writes below are saved together.
		 SharedPreferences.Editor prefEditor = settings.edit();
			soundEnabled = settings.getBoolean("sound", soundEnabled);
			musicEnabled = settings.getBoolean("music", musicEnabled);
			
			// The current time is read in GMT, and its fields are then copied into a calendar in
			// the default zone. The comparison below therefore works on GMT wall-clock values
			// against bounds written as plain field values.
			Calendar c = Calendar.getInstance();
			// TimeZone.getTimeZone returns GMT for an ID it does not recognise, so either way the
			// fields read below are GMT.
			c.setTimeZone(TimeZone.getTimeZone("gmt"));
			
			int currentYear = c.get(Calendar.YEAR);
			int currentMonth = c.get(Calendar.MONTH);
			int currentDay = c.get(Calendar.DAY_OF_MONTH);
			int currentHour = c.get(Calendar.HOUR_OF_DAY);
			int currentMinute = c.get(Calendar.MINUTE);
			
			Calendar currentDate = Calendar.getInstance();
			Calendar lowerRegion = Calendar.getInstance();
			Calendar upperRegion = Calendar.getInstance();
			
			// Only year through minute are replaced; seconds and milliseconds keep the values
			// getInstance gave each calendar.
			currentDate.set(currentYear, currentMonth, currentDay, currentHour, currentMinute);
			// Bounds of the promo window, set as wall-clock fields in the same way as currentDate.
			lowerRegion.set(2013, Calendar.SEPTEMBER, 27, 15, 00);
			upperRegion.set(2013, Calendar.SEPTEMBER, 30, 17, 00);
			
			

			// The promo text starts at alpha 0 and stays invisible unless the fade modifier below
			// is registered. It is dark grey with a 100-character capacity and is attached last in
			// this method so it draws on top.
			Text promo = new Text(105, 15, topBarBold, getString(R.string.Promo), 100,this.getVertexBufferObjectManager());promo.setColor(0.2f, 0.2f, 0.2f);promo.setScaleCenter(0, 0);promo.setAlpha(0f);
			// firstTime defaults to true, so only the first run with no stored value can show the
			// promo.
			Boolean firstTime = settings.getBoolean("firstTime", true);
			if(firstTime){
				// Strict comparisons: a start time exactly equal to either bound does not count as
				// inside the window.
				if(currentDate.compareTo(lowerRegion)>0 && currentDate.compareTo(upperRegion)<0 ){
					// Runs one pass only (loop count 1): fade in over 2 s, hold 5 s, fade out over
					// 1 s, ending back at alpha 0.
					LoopEntityModifier entityModifier = new LoopEntityModifier(new SequenceEntityModifier(
								new AlphaModifier(2f, 0f, 1f),
								new DelayModifier(5),
								new AlphaModifier(1, 1f, 0f)
						),1);
					promo.registerEntityModifier(entityModifier);
					// Written only on a first run inside the window; otherwise the key is left
					// untouched.
					prefEditor.putBoolean("showAd", false);
				}
				// Cleared whether or not the window matched, so later launches skip the window
				// check entirely.
				prefEditor.putBoolean("firstTime", false);
				prefEditor.commit();
			}
		
		
		
		// Starts the track before the scene exists; the 1/30 s timer registered near the end of
		// this method keeps it going.
		playMusic();
		// The single scene that carries every menu screen; the populate timer makes it current
		// once this method returns.
		mGameScene = new Scene();	
		
		
			// Sized to the computed camera height, so it covers the whole view on any aspect
			// ratio.
			sceneBg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
			sceneBg.setColor(1, 1, 1);
			
			mGameScene.attachChild(sceneBg);
			
			// Created before drawBackground but attached after it, so the arrow draws over the
			// rotating mesh.
			backButton = new Sprite(10,25, myBackButtonRegion, this.getVertexBufferObjectManager());
			
		// Background first
			drawBackground(mGameScene);
		
		// Back button
			mGameScene.attachChild(backButton);backButton.setAlpha(0f);
			
		//Logo

		Sprite logoPause = new Sprite(0, 88, myLogoRegion, this.getVertexBufferObjectManager());
		// Horizontal centring used throughout: x = 360 minus half the entity's width, so an
		// element 500 wide lands at x 110.
		logoPause.setX((CAMERA_WIDTH/2) - (logoPause.getWidth()/2));
		
		// The length of the X string only sets the Text's character capacity; the text shown is
		// R.string.logoName and must fit within that capacity.
		Text pauseHeader = new Text(41, 188, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeader.setX((CAMERA_WIDTH/2) - (pauseHeader.getWidth()/2));
		
		// Shadow copy offset 4 px right and down, coloured black and attached before the white
		// title so it draws beneath it. Its x comes from the title, so the title must be centred
		// first.
		Text pauseHeaderShade = new Text(pauseHeader.getX() + 4, pauseHeader.getY() + 4, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderShade.setColor(0, 0, 0); // black
		
		
		Text pauseHeaderSmall = new Text(41, 292, logoSmallFont, getString(R.string.percentGame), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderSmall.setX((CAMERA_WIDTH/2) - (pauseHeaderSmall.getWidth()/2));
		pauseHeaderSmall.setTag(0);
		// Same shadow pattern for the subtitle with a 2 px offset.
		Text pauseHeaderSmallShade = new Text(pauseHeaderSmall.getX() + 2, pauseHeaderSmall.getY()+ 2, logoSmallFont, getString(R.string.percentGame), "XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		pauseHeaderSmallShade.setColor(0, 0, 0); // black
		pauseHeaderSmallShade.setTag(1);
		
		// Children draw in attach order: image, title shadow, title, subtitle shadow, subtitle.
		logo.attachChild(logoPause);
		logo.attachChild(pauseHeaderShade); 
		logo.attachChild(pauseHeader);
		logo.attachChild(pauseHeaderSmallShade);
		logo.attachChild(pauseHeaderSmall);
		
		
		// Three decorative vertical bars at x 320, 200 and 440. Colour codes 110, 105 and 107 map
		// through lineTexture to texture sets 11, 6 and 8.
		addVerticalMenuLine(vertical1Menu, 320, 500, 1000, 110);
		addVerticalMenuLine(vertical2Menu, 200, 530, 970, 105);
		addVerticalMenuLine(vertical3Menu, 440, 530, 970, 107);	
		
		
		
		mGameScene.attachChild(vertical1Menu);
		mGameScene.attachChild(vertical2Menu);
		mGameScene.attachChild(vertical3Menu);
		
		// Hit boxes are plain Rectangles that are never attached, so they are not drawn; they only
		// get touches while registered. A line's y is 590 + location*100, and each box spans that
		// y with height 84; OnlineServices at location 3 is at y 890, matching touch1.
		touch1 = new Rectangle(110, 890, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Pattern shared by the menu-line buttons: ACTION_DOWN plays the click and shows
				// the pressed state, ACTION_UP releases it and performs the action. Returning true
				// consumes the event.
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						// Index 0 is the OnlineServices line, added first even though it sits in
						// the lowest slot.
						menuLines.get(0).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(0).onRelease();
						// Opens the online-services screen, which swaps the registered hit boxes
						// itself.
						animateInSignIn();
					break;
				}
			return true;
		}
		};	
		// touch2 and touch5 share the same rectangle, as do touch3/touch6, touch4/touch7 and
		// touch1/touch8. Only one set of four is registered at a time, otherwise one tap would
		// fire both buttons.
		touch2 = new Rectangle(110, 590, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(1).onPress();
						break;
					case TouchEvent.ACTION_UP:						
						// Flags set so onBackPressed can undo the game-type screen instead of
						// finishing the activity.
						isMenu = false;
						isGametype = true;
						menuLines.get(1).onRelease();
						menuLines.get(0).animateOut(-700);
						menuLines.get(1).animateOut(700);
						menuLines.get(2).animateOut(-700);
						menuLines.get(3).animateOut(700);
						menuLines.get(4).animateIn(700);
						menuLines.get(5).animateIn(-700);
						menuLines.get(6).animateIn(700);
						menuLines.get(7).animateIn(-700);
						// Unregister before register so only the game-type boxes in the
						// overlapping positions stay live.
						unregisterMainMenuTouch();
						registerGameTypeTouch();
					break;
				}
			return true;
		}
		};		
		touch3 = new Rectangle(110, 690, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(2).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(2).onRelease();
						animateInHS();
					break;
				}
			return true;
		}
		};						
		touch4 = new Rectangle(110, 790, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(3).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(3).onRelease();
						animateInSettings();
						break;
				}
			return true;
		}
		};		

		// Game-type boxes start unregistered; registerGameTypeTouch enables them when the New Game
		// line is released.
		touch5 = new Rectangle(110, 590, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(4).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(4).onRelease();
						// Launches Version2Game with gametype 1 and ends this menu activity.
						// touch6 and touch7 pass 2 and 3; the same numbering picks the high-score
						// key in getHighScroesSharedPrefsString.
						Intent startActivity = new Intent(Version2MainMenu.this, Version2Game.class); startActivity.putExtra("gametype", 1); startActivity(startActivity); finish(); 
						break;
				}
			return true;
		}
		};		
		
		touch6 = new Rectangle(110, 690, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(5).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(5).onRelease();
						Intent startActivity2 = new Intent(Version2MainMenu.this, Version2Game.class); startActivity2.putExtra("gametype", 2); startActivity(startActivity2); finish(); 
						break;
				}
			return true;
		}
		};		
	
		
		touch7 = new Rectangle(110, 790, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(6).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(6).onRelease();
						Intent startActivity3 = new Intent(Version2MainMenu.this, Version2Game.class); startActivity3.putExtra("gametype", 3); startActivity(startActivity3); finish(); 
						break;
				}
			return true;
		}
		};		
	
		
		touch8 = new Rectangle(110, 890, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(7).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// Mirrors touch2's transition. onBackPressed repeats these steps for the
						// Back key, so a change here needs the same change there.
						isMenu = true;
						isGametype = false;
						menuLines.get(7).onRelease();
						menuLines.get(0).animateIn(-700);
						menuLines.get(1).animateIn(700);
						menuLines.get(2).animateIn(-700);
						menuLines.get(3).animateIn(700);
						menuLines.get(4).animateOut(700);
						menuLines.get(5).animateOut(-700);
						menuLines.get(6).animateOut(700);
						menuLines.get(7).animateOut(-700);
						unregisterGameTypeTouch();
						registerMainMenuTouch();
					break;
				}
			return true;
		}
		};	
		
		// Main Menu
		addMenuLine(mGameScene, 101, true, 3, 590, getString(R.string.OnlineServices));addMenuLine(mGameScene, 108, true, 0, 590, getString(R.string.new_game));addMenuLine(mGameScene, 109, true, 1, 590, getString(R.string.highscores));addMenuLine(mGameScene, 104, true, 2, 590, getString(R.string.settings));		
		// Game Type
		addMenuLine(mGameScene, 101, true, 0, 590, getString(R.string.arcade));addMenuLine(mGameScene, 108, true, 1, 590, getString(R.string.timeAttack));addMenuLine(mGameScene, 109, true, 2, 590, getString(R.string.minesweeper));addMenuLine(mGameScene, 104, true, 3, 590, getString(R.string.main_menu));
		// Initialized as Off screen
		menuLines.get(4).moveOut();menuLines.get(5).moveOut();menuLines.get(6).moveOut();menuLines.get(7).moveOut();
		// running functions that sets up main menu
		registerMainMenuTouch();
		highscores();
		settings();
		signIn();
		
		// Attached after all lines and high-score bars, so the logo draws above them.
		mGameScene.attachChild(logo);
		
		// Music timer
		mGameScene.registerUpdateHandler(new TimerHandler(1/30f, true, new ITimerCallback() {
			// Fires 30 times a second for the life of the scene. playMusic restarts the track
			// whenever music is enabled but not playing, for example after onPauseGame paused it.
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				playMusic();
			}}));
		
		// Attached last so the promo text sits above everything else.
		mGameScene.attachChild(promo);
		
	}
	
	/**
	 * Adds the three settings lines (indices 23-25 at y 640, 740 and 840) and moves them off
	 * screen at once, creates the back box and the three toggle boxes, and sets each line's on/off
	 * text from the current state.
	 */
	private void settings(){
		// Settings Scene
		addMenuLine(mGameScene, 101, true, 0, 640, getString(R.string.musicOn));addMenuLine(mGameScene, 108, true, 1, 640, getString(R.string.soundOn));addMenuLine(mGameScene, 109, true, 2, 640, getString(R.string.Tutorials));menuLines.get(23).moveOut();menuLines.get(24).moveOut();menuLines.get(25).moveOut();
		//settings back button 
		settingsTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()) {
			// Back box covering the top-left 100x100 where backButton is drawn.
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						animateOutSettings();
					break;
				}
			return true;
		}
		};
		// set text: on or off
		menuLines.get(23).updateText(musicEnabled);
		menuLines.get(24).updateText(soundEnabled);
		// Tutorials show as off when any one of the three flags is false; each flag defaults to
		// true when missing.
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		if(!settings.getBoolean("tutorialArcade", true) || !settings.getBoolean("tutorialTime", true) || !settings.getBoolean("tutorialMine", true)){
			menuLines.get(25).updateText(false);
		}
		
		settingsTouch1 = new Rectangle(110, 640, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(23).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// Flips and acts at once: turning music off pauses the track, turning it
						// on lets playMusic resume it.
						musicEnabled = !musicEnabled;
						if(musicEnabled){
							playMusic();
						}else{
							stopMusic();
						}
						menuLines.get(23).updateText(musicEnabled);
						menuLines.get(23).onRelease();
						// Saved straight away, so the choice is kept for the next launch.
						saveMusicPreferences();
					break;
				}
			return true;
		}
		};	
		
		settingsTouch2 = new Rectangle(110, 740, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(24).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// The click for this tap already played on ACTION_DOWN under the old
						// value; later taps use the new one through playButtonSound.
						soundEnabled = !soundEnabled;
						menuLines.get(24).updateText(soundEnabled);
						menuLines.get(24).onRelease();
						saveSoundPreferences();
					break;
				}
			return true;
		}
		};	
		
		settingsTouch3 = new Rectangle(110, 840, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(25).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(25).onRelease();
						
						
		
						// Tutorial flags are read again here rather than cached, so the toggle
						// always works from the stored state.
						SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
						SharedPreferences.Editor prefEditor = settings.edit();
						// Only when all three flags are false does a tap turn them all back on;
						// any other mix, such as arcade false and the others true, sets all three
						// to false. Two taps from that mixed state therefore end with all three
						// true.
						if(!settings.getBoolean("tutorialArcade", true) && !settings.getBoolean("tutorialTime", true) && !settings.getBoolean("tutorialMine", true)){
							menuLines.get(25).updateText(true);
							prefEditor.putBoolean("tutorialArcade", true);
							prefEditor.putBoolean("tutorialTime", true);
							prefEditor.putBoolean("tutorialMine", true);
						}else{
							menuLines.get(25).updateText(false);
							prefEditor.putBoolean("tutorialArcade", false);
							prefEditor.putBoolean("tutorialTime", false);
							prefEditor.putBoolean("tutorialMine", false);
						}						
						// commit writes synchronously, so the flags are stored before this handler
						// returns.
						prefEditor.commit();
					break;
				}
			return true;
		}
		};
	}
	
	private void animateInSettings(){
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 0f, 1f)
			    ),1));
		menuLines.get(0).animateOut(700);menuLines.get(1).animateOut(-700);menuLines.get(2).animateOut(700);menuLines.get(3).animateOut(-700);
		menuLines.get(23).animateIn(-700);
		menuLines.get(24).animateIn(700);
		menuLines.get(25).animateIn(-700);
		
		// isMenu false keeps onBackPressed from finishing the activity; isSettings makes it call
		// animateOutSettings instead.
		isMenu = false;
		isSettings = true;
		unregisterMainMenuTouch();
		registerSettingsTouch();
		
	}
	
	/**
	 * Undoes animateInSettings, passing each line the same signed offset it was given there.
	 */
	private void animateOutSettings(){
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 1f, 0f)
			    ),1));
		unregisterSettingsTouch();
		registerMainMenuTouch();
		isMenu = true;
		isSettings = false;
		menuLines.get(0).animateIn(700);menuLines.get(1).animateIn(-700);menuLines.get(2).animateIn(700);menuLines.get(3).animateIn(-700);
		
		menuLines.get(23).animateOut(-700);
		menuLines.get(24).animateOut(700);
		menuLines.get(25).animateOut(-700);
		
	}
	
	/**
	 * Adds the three toggle boxes plus the back box; unregisterSettingsTouch removes the same
	 * four.
	 */
	private void registerSettingsTouch() {
		mGameScene.registerTouchArea(settingsTouch1); mGameScene.registerTouchArea(settingsTouch2); mGameScene.registerTouchArea(settingsTouch3);
		mGameScene.registerTouchArea(settingsTouchBack);
	}

	private void unregisterSettingsTouch() {
		mGameScene.unregisterTouchArea(settingsTouch1); mGameScene.unregisterTouchArea(settingsTouch2); mGameScene.unregisterTouchArea(settingsTouch3);
		mGameScene.unregisterTouchArea(settingsTouchBack);
	}
	
	/**
	 * Builds the hidden high-score screen: a title, three bars carrying mode icons and selection
	 * dots, and fifteen score lines, five per mode, read from preferences. Everything starts off
	 * screen or transparent; animateInHS reveals the arcade tab and the hs boxes switch between
	 * tabs.
	 */
	private void highscores(){
		hsText = new Text(15, 15, logoSmallFont, getString(R.string.arcadeHS), "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		// Black and transparent until animateInHS. Re-centred every time its text changes because
		// each label has a different width, and any later label must fit the capacity set by the X
		// string.
		hsText.setX((CAMERA_WIDTH/2) - (hsText.getWidth()/2));hsText.setAlpha(0f);hsText.setColor(0f, 0f, 0f);		
		// Bars at x 320, 200 and 440 running from y 400 to 1000; colour codes 110, 105 and 107
		// give texture sets 11, 6 and 8, as in the main menu.
		addVerticalMenuLine(vertical1HS, 320, 400, 1000, 110);addVerticalMenuLine(vertical2HS, 200, 400, 1000, 105);addVerticalMenuLine(vertical3HS, 440, 400, 1000, 107);

		// Icons sit near the top of the bars; each is attached to a bar so it slides with it.
		Sprite arcade = new Sprite(210, 420, myArcadeRegion, this.getVertexBufferObjectManager());
		Sprite timeattack = new Sprite(324, 417, myTimeRegion, this.getVertexBufferObjectManager());
		Sprite mine = new Sprite(444, 417, myMineRegion, this.getVertexBufferObjectManager());		

		// Dots at y 475 under each icon; one fades in to mark the selected tab.
		dotArcade = new Sprite(226, 475, myDotRegion, this.getVertexBufferObjectManager());
		dotTime = new Sprite(346, 475, myDotRegion, this.getVertexBufferObjectManager());
		dotMine = new Sprite(466, 475, myDotRegion, this.getVertexBufferObjectManager());
		dotArcade.setAlpha(0f);dotTime.setAlpha(0f);dotMine.setAlpha(0f);
		
		// The arcade icon rides vertical2HS (x 200), time attack vertical1HS (x 320) and
		// minesweeper vertical3HS (x 440), matching hsTouch1-3 at x 200, 320 and 440.
		vertical2HS.attachChild(arcade); vertical2HS.attachChild(dotArcade);
		vertical1HS.attachChild(timeattack); vertical1HS.attachChild(dotTime);
		vertical3HS.attachChild(mine); vertical3HS.attachChild(dotMine);
		
		mGameScene.attachChild(vertical1HS);mGameScene.attachChild(vertical2HS);mGameScene.attachChild(vertical3HS);
		
		// Game-type numbers 1, 2 and 3 select the preference key. Each array has ten slots, but
		// only the first five are shown on the lines below.
		int[] arcadeHS = getHighscoreValues(getHighScroesSharedPrefsString(1));
		int[] timeHS = getHighscoreValues(getHighScroesSharedPrefsString(2));
		int[] mineHS = getHighscoreValues(getHighScroesSharedPrefsString(3));
		
		// Arcade highscores
		addMenuLine(mGameScene, 101, true, 0, 500, "1. "+String.valueOf(arcadeHS[0]));addMenuLine(mGameScene, 108, true, 1, 500, "2. "+String.valueOf(arcadeHS[1]));addMenuLine(mGameScene, 109, true, 2, 500, "3. "+String.valueOf(arcadeHS[2]));addMenuLine(mGameScene, 104, true, 3, 500, "4. "+String.valueOf(arcadeHS[3]));addMenuLine(mGameScene, 101, true, 4, 500, "5. "+String.valueOf(arcadeHS[4]));
		// Time Attack highscores																					
		addMenuLine(mGameScene, 101, true, 0, 500, "1. "+String.valueOf(timeHS[0]));addMenuLine(mGameScene, 108, true, 1, 500, "2. "+String.valueOf(timeHS[1]));addMenuLine(mGameScene, 109, true, 2, 500, "3. "+String.valueOf(timeHS[2]));addMenuLine(mGameScene, 104, true, 3, 500, "4. "+String.valueOf(timeHS[3]));addMenuLine(mGameScene, 101, true, 4, 500, "5. "+String.valueOf(timeHS[4]));
		// Mine Sweeper highscores		
		addMenuLine(mGameScene, 101, true, 0, 500, "1. "+String.valueOf(mineHS[0]));addMenuLine(mGameScene, 108, true, 1, 500, "2. "+String.valueOf(mineHS[1]));addMenuLine(mGameScene, 109, true, 2, 500, "3. "+String.valueOf(mineHS[2]));addMenuLine(mGameScene, 104, true, 3, 500, "4. "+String.valueOf(mineHS[3]));addMenuLine(mGameScene, 101, true, 4, 500, "5. "+String.valueOf(mineHS[4]));
		// Move off screen
		menuLines.get(8).moveOut();menuLines.get(9).moveOut();menuLines.get(10).moveOut();menuLines.get(11).moveOut();menuLines.get(12).moveOut();
		// Score lines sit at y 500 + location*100, from 500 to 900, and all fifteen (8-22) start
		// off screen; each tab brings its five in on demand.
		menuLines.get(13).moveOut();menuLines.get(14).moveOut();menuLines.get(15).moveOut();menuLines.get(16).moveOut();menuLines.get(17).moveOut();
		menuLines.get(18).moveOut();menuLines.get(19).moveOut();menuLines.get(20).moveOut();menuLines.get(21).moveOut();menuLines.get(22).moveOut();
		
		// move vertical bars off screen
		vertical1HS.setY(-CAMERA_HEIGHT-150);
		// Bars start one camera height plus 150 beyond the edges: vertical1HS above the top, the
		// other two below the bottom, for example y -1430 and 1430 when CAMERA_HEIGHT is 1280.
		vertical2HS.setY(CAMERA_HEIGHT+150);
		vertical3HS.setY(CAMERA_HEIGHT+150);
		
		

		//HS1
		hsTouch1 = new Rectangle(200, 400, 90, 90, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:							
						
					hsText.setText(getString(R.string.arcadeHS));
					hsText.setX((CAMERA_WIDTH/2) - (hsText.getWidth()/2));
						if(!isHSArcade){
							dotArcade.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.4f, 0f, 1f)
								    ),1));
							menuLines.get(8).animateIn(-700);
							menuLines.get(9).animateIn(700);
							menuLines.get(10).animateIn(-700);
							menuLines.get(11).animateIn(700);
							menuLines.get(12).animateIn(-700);
							
							if(isHSTime){
								menuLines.get(13).animateOut(700);
								menuLines.get(14).animateOut(-700);
								menuLines.get(15).animateOut(700);
								menuLines.get(16).animateOut(-700);
								menuLines.get(17).animateOut(-700);
								
								dotTime.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
							}
							if(isHSMine){
								menuLines.get(18).animateOut(700);
								menuLines.get(19).animateOut(-700);
								menuLines.get(20).animateOut(700);
								menuLines.get(21).animateOut(-700);
								menuLines.get(22).animateOut(-700);	
								
								dotMine.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
							}
						}
						// Flags are updated after the checks above because those checks need the
						// previous tab. moveOut is then applied to both other groups on every tap,
						// even ones that were already hidden.
						isHSTime = false;isHSArcade = true;isHSMine = false;
						menuLines.get(13).moveOut();
						menuLines.get(14).moveOut();
						menuLines.get(15).moveOut();
						menuLines.get(16).moveOut();
						menuLines.get(17).moveOut();
						menuLines.get(18).moveOut();
						menuLines.get(19).moveOut();
						menuLines.get(20).moveOut();
						menuLines.get(21).moveOut();
						menuLines.get(22).moveOut();
					break;
				}
			return true;
		}
		};		
		
		hsTouch2 = new Rectangle(320, 400, 90, 90, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						
						hsText.setText(getString(R.string.timeAttackHS));
						hsText.setX((CAMERA_WIDTH/2) - (hsText.getWidth()/2));
						
						if(!isHSTime){
							dotTime.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
								new AlphaModifier(0.4f, 0f, 1f)
							    ),1));
							menuLines.get(13).animateIn(-700);
							menuLines.get(14).animateIn(700);
							menuLines.get(15).animateIn(-700);
							menuLines.get(16).animateIn(700);
							menuLines.get(17).animateIn(-700);						
							
							if(isHSArcade){
								dotArcade.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
								
								menuLines.get(8).animateOut(700);
								
								menuLines.get(9).animateOut(-700);
								menuLines.get(10).animateOut(700);
								menuLines.get(11).animateOut(-700);
								menuLines.get(12).animateOut(-700);
							}
							if(isHSMine){
								dotMine.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
								menuLines.get(18).animateOut(700);
								menuLines.get(19).animateOut(-700);
								menuLines.get(20).animateOut(700);
								menuLines.get(21).animateOut(-700);
								menuLines.get(22).animateOut(-700);
							}
						}
						isHSTime = true;isHSArcade = false;isHSMine = false;
						menuLines.get(8).moveOut();
						menuLines.get(9).moveOut();
						menuLines.get(10).moveOut();
						menuLines.get(11).moveOut();
						menuLines.get(12).moveOut();
						
						menuLines.get(18).moveOut();
						menuLines.get(19).moveOut();
						menuLines.get(20).moveOut();
						menuLines.get(21).moveOut();
						menuLines.get(22).moveOut();						

					break;
				}
			return true;
		}
		};		
		
		hsTouch3 = new Rectangle(440, 400, 90, 90, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						
						hsText.setText(getString(R.string.minesweeperHS));
						hsText.setX((CAMERA_WIDTH/2) - (hsText.getWidth()/2));
						
						if(!isHSMine){
							dotMine.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
								new AlphaModifier(0.4f, 0f, 1f)
							    ),1));
							menuLines.get(18).animateIn(-700);
							menuLines.get(19).animateIn(700);
							menuLines.get(20).animateIn(-700);
							menuLines.get(21).animateIn(700);
							menuLines.get(22).animateIn(-700);
							
							if(isHSArcade){
								dotArcade.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
								menuLines.get(8).animateOut(700);
								menuLines.get(9).animateOut(-700);
								menuLines.get(10).animateOut(700);
								menuLines.get(11).animateOut(-700);
								menuLines.get(12).animateOut(-700);
							}
							if(isHSTime){
								dotTime.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(0.4f, 1f, 0f)
									    ),1));
								menuLines.get(13).animateOut(700);
								menuLines.get(14).animateOut(-700);
								menuLines.get(15).animateOut(700);
								menuLines.get(16).animateOut(-700);
								menuLines.get(17).animateOut(-700);
							}
						}
						isHSTime = false;isHSArcade = false;isHSMine = true;
						menuLines.get(8).moveOut();
						menuLines.get(9).moveOut();
						menuLines.get(10).moveOut();
						menuLines.get(11).moveOut();
						menuLines.get(12).moveOut();
						
						menuLines.get(13).moveOut();
						menuLines.get(14).moveOut();
						menuLines.get(15).moveOut();
						menuLines.get(16).moveOut();
						menuLines.get(17).moveOut();
						
					break;
				}
			return true;
		}
		};		
		
		//highscores back button 
		hsTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()) {
			// Back box for the high-score screen; animateOutHS restores the main menu.
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();	
						break;
					case TouchEvent.ACTION_UP:
						animateOutHS();
					break;
				}
			return true;
		}
		};
		
		// Attached last so it is on top of other sprites when menu animate "out"
		mGameScene.attachChild(hsText);
	}
	private void animateInHS(){
		hsText.setText(getString(R.string.arcadeHS));
		hsText.setX((CAMERA_WIDTH/2) - (hsText.getWidth()/2));
		dotArcade.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(0.4f, 0f, 1f)
		    ),1));
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(0.4f, 0f, 1f)
		    ),1));
		hsText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 0f, 1f)
			    ),1));
		
		// MoveModifier takes fromX, toX, fromY, toY, so x stays put and only y changes;
		// EaseBackInOut overshoots slightly at both ends.
		vertical1HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical1HS.getX(), vertical1HS.getX(), -CAMERA_HEIGHT-150, 0, EaseBackInOut.getInstance())
			    ),1));
		vertical2HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical2HS.getX(), vertical2HS.getX(), CAMERA_HEIGHT+150, 0, EaseBackInOut.getInstance())
			    ),1));
		vertical3HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical3HS.getX(), vertical3HS.getX(), CAMERA_HEIGHT+150, 0, EaseBackInOut.getInstance())
			    ),1));
		
		// Each main bar leaves opposite to the high-score bar entering its column: vertical1Menu
		// drops down while vertical1HS comes from above, and the other two go up while theirs come
		// from below.
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical1Menu.getX(), vertical1Menu.getX(), 0, CAMERA_HEIGHT+150, EaseBackInOut.getInstance())
			    ),1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical2Menu.getX(), vertical2Menu.getX(), 0, -CAMERA_HEIGHT-150, EaseBackInOut.getInstance())
			    ),1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical3Menu.getX(), vertical3Menu.getX(), 0, -CAMERA_HEIGHT-150, EaseBackInOut.getInstance())
			    ),1));
		
		menuLines.get(8).animateIn(-700);
		menuLines.get(9).animateIn(700);
		menuLines.get(10).animateIn(-700);
		menuLines.get(11).animateIn(700);
		menuLines.get(12).animateIn(-700);
		
		menuLines.get(0).animateOut(700);menuLines.get(1).animateOut(-700);menuLines.get(2).animateOut(700);menuLines.get(3).animateOut(-700);		
		registerHSTouchArea();
		unregisterMainMenuTouch();
		isMenu = false;
		// Only isHSArcade is set; the other tab flags start false and animateOutHS clears them on
		// every exit.
		isHSArcade = true;
	}
	/**
	 * Reverses animateInHS. The tab flags decide which single score group and dot are sent out
	 * before all three flags are cleared.
	 */
	private void animateOutHS(){
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 1f, 0f)
			    ),1));
		hsText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 1f, 0f)
			    ),1));
		vertical1HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical1HS.getX(), vertical1HS.getX(), 0, -CAMERA_HEIGHT-150, EaseBackInOut.getInstance())
			    ),1));
		vertical2HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical2HS.getX(), vertical2HS.getX(), 0, CAMERA_HEIGHT+150, EaseBackInOut.getInstance())
			    ),1));
		vertical3HS.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical3HS.getX(), vertical3HS.getX(), 0, CAMERA_HEIGHT+150, EaseBackInOut.getInstance())
			    ),1));
		
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical1Menu.getX(), vertical1Menu.getX(), CAMERA_HEIGHT+150, 0, EaseBackInOut.getInstance())
			    ),1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical2Menu.getX(), vertical2Menu.getX(), -CAMERA_HEIGHT-150, 0, EaseBackInOut.getInstance())
			    ),1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.4f, vertical3Menu.getX(), vertical3Menu.getX(), -CAMERA_HEIGHT-150, 0, EaseBackInOut.getInstance())
			    ),1));
		// Exactly one tab flag is true while this screen is open, so only one of these three
		// blocks runs.
		if(isHSArcade){
			dotArcade.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));
			menuLines.get(8).animateOut(-700);
			menuLines.get(9).animateOut(700);
			menuLines.get(10).animateOut(-700);
			menuLines.get(11).animateOut(700);
			menuLines.get(12).animateOut(-700);
		}
		if(isHSTime){
			dotTime.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));
			menuLines.get(13).animateOut(-700);
			menuLines.get(14).animateOut(700);
			menuLines.get(15).animateOut(-700);
			menuLines.get(16).animateOut(700);
			menuLines.get(17).animateOut(-700);
		}
		if(isHSMine){
			dotMine.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));
			menuLines.get(18).animateOut(-700);
			menuLines.get(19).animateOut(700);
			menuLines.get(20).animateOut(-700);
			menuLines.get(21).animateOut(700);
			menuLines.get(22).animateOut(-700);			
			
		}
		menuLines.get(0).animateIn(700);menuLines.get(1).animateIn(-700);menuLines.get(2).animateIn(700);menuLines.get(3).animateIn(-700);
		unregisterHSTouchArea();
		registerMainMenuTouch();
		isMenu = true;
		// Clearing the tab flags also keeps onBackPressed from calling animateOutHS again.
		isHSArcade = false;isHSTime = false;isHSMine = false;
	}
	
	/**
	 * Builds the online-services screen: a sign-in button and texts for signed-out players, and
	 * three lines (26-28: achievements, leaderboards, sign out) for signed-in ones. Which group
	 * appears is decided from mHelper.isSignedIn() each time the screen opens.
	 */
	private void signIn(){
		// The sign-in sprite is itself the touch area; registerSignInTouch registers it directly.
		signInButton= new Sprite(120, 740, mySignInRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
							switch (pSceneTouchEvent1.getAction()) { 
								case TouchEvent.ACTION_DOWN:
								playButtonSound();
									break;
								case TouchEvent.ACTION_UP:
									
									// animateOutSignIn runs right after the sign-in request and
									// reads isSignedIn at that moment to choose what to hide.
									beginUserInitiatedSignIn();
									animateOutSignIn();
								break;
							}
						return true;
					}
				};	signInButton.setX((CAMERA_WIDTH/2) - (signInButton.getWidth()/2));
		// Button label at a fixed x of 240 rather than centred like the other texts.
		signInText = new Text(240, 760, topBarBold, getString(R.string.SignIn), 100,this.getVertexBufferObjectManager());
		// The description starts at the button's x and is then re-centred on its own width.
		signInTextDescription = new Text(signInButton.getX(), 400, topBarLight, getString(R.string.SignInDetails), 100,this.getVertexBufferObjectManager());signInTextDescription.setColor(0, 0, 0);signInTextDescription.setX((CAMERA_WIDTH/2) - (signInTextDescription.getWidth()/2));
		mGameScene.attachChild(signInButton);		
		mGameScene.attachChild(signInText);
		mGameScene.attachChild(signInTextDescription);
		
		addMenuLine(mGameScene, 101, true, 0, 640, getString(R.string.Achievements));addMenuLine(mGameScene, 108, true, 1, 640, getString(R.string.Leaderboards));addMenuLine(mGameScene, 109, true, 2, 640, getString(R.string.SignOut));
		menuLines.get(26).moveOut();menuLines.get(27).moveOut();menuLines.get(28).moveOut();
		// Achievements
		onlineTouch1 = new Rectangle(110, 640, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(26).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(26).onRelease();
						
						// Achievements open only for a signed-in player; otherwise the tap just
						// plays the press and release.
						if (mHelper.isSignedIn()) {
							// The activity launch is posted to the Android UI thread instead of
							// being made from the engine's touch callback. Request code 5001 is
							// used by both the achievements and leaderboards intents.
							runOnUiThread(new Runnable() {
								@Override
				                public void run() {             
									startActivityForResult(mHelper.mGamesClient.getAchievementsIntent(), 5001);
								}
							});
			            }
						
						
						
					break;
				}
			return true;
		}
		};
		// leaderboards
		onlineTouch2 = new Rectangle(110, 740, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(27).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(27).onRelease();
						
						// Same signed-in guard and UI-thread launch as the achievements box, using
						// the all-leaderboards intent.
						if (mHelper.isSignedIn()) {
							runOnUiThread(new Runnable() {
							@Override
				                public void run() {             
								startActivityForResult(mHelper.mGamesClient.getAllLeaderboardsIntent(), 5001);
				                }
							});
				        }
						
						
					break;
				}
			return true;
		}
		};
		
		onlineTouch3 = new Rectangle(110, 840, 500, 84, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						menuLines.get(28).onPress();
						break;
					case TouchEvent.ACTION_UP:
						menuLines.get(28).onRelease();
						animateOutSignIn();
						signOut();
					break;
				}
			return true;
		}
		};	
		//online services back button 
		onlineTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent1,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent1.getAction()) { 
					case TouchEvent.ACTION_DOWN:
						playButtonSound();	
						break;
					case TouchEvent.ACTION_UP:
						animateOutSignIn();
					break;
				}
			return true;
		}
		};
		
		// All three sign-in items start transparent and fade in only when the screen opens signed
		// out.
		signInButton.setAlpha(0f);
		signInText.setAlpha(0f);
		signInTextDescription.setAlpha(0f);
	}
	/**
	 * Opens the online screen. The same signed-in check decides what fades or slides in here and,
	 * through registerSignInTouch, which hit boxes go live, so visible items and live boxes match.
	 */
	private void animateInSignIn(){
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(0.4f, 0f, 1f)
		    ),1));
		menuLines.get(0).animateOut(700);menuLines.get(1).animateOut(-700);menuLines.get(2).animateOut(700);menuLines.get(3).animateOut(-700);
		if(mHelper.isSignedIn()){
			menuLines.get(26).animateIn(-700);
			menuLines.get(27).animateIn(700);
			menuLines.get(28).animateIn(-700);
		}else{
			signInButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 0f, 1f)
				    ),1));

			signInText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 0f, 1f)
				    ),1));
			signInTextDescription.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 0f, 1f)
				    ),1));
		}
		isMenu = false;
		isOnline = true;
		unregisterMainMenuTouch();
		registerSignInTouch();
	}
	private void animateOutSignIn(){
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.4f, 1f, 0f)
			    ),1));
		unregisterSignInTouch();
		registerMainMenuTouch();
		isMenu = true;
		isOnline = false;
		
		menuLines.get(0).animateIn(700);menuLines.get(1).animateIn(-700);menuLines.get(2).animateIn(700);menuLines.get(3).animateIn(-700);
		
		if(mHelper.isSignedIn()){
			menuLines.get(26).animateOut(-700);
			menuLines.get(27).animateOut(700);
			menuLines.get(28).animateOut(-700);
		}else{
			signInButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));

			signInText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));
			signInTextDescription.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.4f, 1f, 0f)
				    ),1));
		}
	}	
	/**
	 * Each register/unregister pair names the same rectangles; every screen switch calls one of
	 * each so only one screen's hit boxes are live.
	 */
	private void unregisterMainMenuTouch() {
		mGameScene.unregisterTouchArea(touch1);	mGameScene.unregisterTouchArea(touch2);	mGameScene.unregisterTouchArea(touch3);mGameScene.unregisterTouchArea(touch4);
	}
	private void registerMainMenuTouch() {
		mGameScene.registerTouchArea(touch1);mGameScene.registerTouchArea(touch2);mGameScene.registerTouchArea(touch3);mGameScene.registerTouchArea(touch4);
	}
	private void registerGameTypeTouch(){
		mGameScene.registerTouchArea(touch5);mGameScene.registerTouchArea(touch6);mGameScene.registerTouchArea(touch7);mGameScene.registerTouchArea(touch8);
	}
	private void unregisterGameTypeTouch(){
		mGameScene.unregisterTouchArea(touch5);	mGameScene.unregisterTouchArea(touch6);	mGameScene.unregisterTouchArea(touch7);mGameScene.unregisterTouchArea(touch8);
	}
	private void registerHSTouchArea(){
		mGameScene.registerTouchArea(hsTouch1);	mGameScene.registerTouchArea(hsTouch2);	mGameScene.registerTouchArea(hsTouch3);
		mGameScene.registerTouchArea(hsTouchBack);
	}
	private void unregisterHSTouchArea(){
		mGameScene.unregisterTouchArea(hsTouch1);	mGameScene.unregisterTouchArea(hsTouch2);	mGameScene.unregisterTouchArea(hsTouch3);
		mGameScene.unregisterTouchArea(hsTouchBack);
	}
	/**
	 * Registers the three action boxes when signed in, otherwise the sign-in sprite; the back box
	 * is registered in both cases.
	 */
	private void registerSignInTouch(){
		if(mHelper.isSignedIn()){
			mGameScene.registerTouchArea(onlineTouch1);	mGameScene.registerTouchArea(onlineTouch2);	mGameScene.registerTouchArea(onlineTouch3);
		}else{
			mGameScene.registerTouchArea(signInButton);	
		}
		mGameScene.registerTouchArea(onlineTouchBack);
	}
	/**
	 * Removes every online box and the sign-in sprite, so it works without knowing which state
	 * they were registered under.
	 */
	private void unregisterSignInTouch(){
		mGameScene.unregisterTouchArea(onlineTouch1);mGameScene.unregisterTouchArea(onlineTouch2);mGameScene.unregisterTouchArea(onlineTouch3);
		mGameScene.unregisterTouchArea(signInButton);
		mGameScene.unregisterTouchArea(onlineTouchBack);
	}
	
	/**
	 * Adds a slowly rotating sunburst behind the menu: a triangle-fan mesh centred on the screen
	 * with 36 filled 5-degree wedges separated by 5-degree gaps, long enough to reach the screen
	 * corners at any angle.
	 */
	private void drawBackground(Scene scene) {
		
		// X, Y, is the sprite's or mesh relative position (Sprites are squares. set x,y, then widh,height.
			// The Rotation center position is the middle - half width and height (rotation.x + mesh.width/2)
		// create an outside ring
		// array of mesh vertices (how ever many fits in. think size of mesh)
		
		float[] MeshArray = new float[18*18];
		// Write index into MeshArray; 36 iterations of 9 floats fill all 18*18 = 324 slots
		// exactly.
		int j = 0;
		// calculate distance to the corner
		double halfHeight = CAMERA_HEIGHT/2;
		// Distance from the screen centre to a corner. For CAMERA_HEIGHT 1280 this is sqrt(360*360
		// + 640*640) = sqrt(539200), about 734.3. halfHeight comes from integer division, so an
		// odd height loses 0.5.
		double diagonal = Math.sqrt( (360*360) + halfHeight*halfHeight);
		
		// Iteration i covers angles i*10 to i*10+5 degrees, so 36 steps go all the way round.
		for(int i =0; i<36 ; i++){
			// Line1 is an outer point to some fixed point
			// Line 2 is an inner point to an outer point
			
			// add a few pixels just to make sure
			double line1X = (diagonal +5)* Math.cos(Math.toRadians(i*10));
			double line1Y = (diagonal +5)* Math.sin(Math.toRadians(i*10));
			
			double line2X = (diagonal +5)* Math.cos(Math.toRadians((i*10)+5));
			double line2Y = (diagonal +5)* Math.sin(Math.toRadians((i*10)+5));
			
			// Three vertices per iteration, three floats each with the last left 0: the centre,
			// the point at i*10 degrees and the point at i*10+5 degrees. Every fan triangle starts
			// at the first centre vertex, so triangles that include a repeated centre are
			// degenerate and draw nothing, leaving only the centre-p1-p2 wedges visible.
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float) line1X; j++;
			MeshArray[j] = (float)line1Y; j++;
			MeshArray[j] = 0; j++;
			MeshArray[j] = (float)line2X; j++;
			MeshArray[j] = (float)line2Y; j++;
			MeshArray[j] = 0; j++;
		}
		// filling the center with a mesh like that makes it so the last point that mesh swings around, last point always stay the same.
		final Mesh bg = new Mesh(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, MeshArray, 36*3, DrawMode.TRIANGLE_FAN, this.mEngine.getVertexBufferObjectManager());bg.setColor(0.925f, 0.898f, 0.808f);

		// Count -1 loops forever, one full turn every 60 seconds.
		LoopEntityModifier bgRotation = new LoopEntityModifier(new SequenceEntityModifier(
			new RotationModifier(60, 0, 360)
		    ),-1);
		bg.registerEntityModifier(bgRotation);				
		
		scene.attachChild(bg);				
	}
	/**
	 * Creates one horizontal menu line and appends it to menuLines. orientation false adds
	 * nothing, so callers must pass true for the line to exist and for later indices to advance.
	 * color is a lineTexture code, and location is the slot: the line goes at y = startY +
	 * location*100.
	 */
	private void addMenuLine(Scene scene, int color, Boolean orientation,int location, int startY, String string){
		Version2MenuLineHorizontal lines = new Version2MenuLineHorizontal();
		if(orientation){ // orientation == true means horizontal, false means vertical
			ITextureRegion[] textureArray = lineTexture(orientation, color);
			// textureArray is ordered left, centre, right, so the right piece (index 2) is passed
			// second and the centre (index 1) third.
			lines.setTextures(
					new Sprite(100, 100, textureArray[0], this.getVertexBufferObjectManager()),
					new Sprite(147, 100, textureArray[2], this.getVertexBufferObjectManager()),
					new Sprite(145, 100, textureArray[1], this.getVertexBufferObjectManager())
					);
			// The line is 500 wide and 72 tall at x 115; its Text is created at 41,37 with a
			// capacity of 40 characters, which every label must fit.
			lines.createLine(scene, 115, startY+(location*100), 500, 72, new Text(41, 37, topBarBold, string, 40, this.getVertexBufferObjectManager()));
			menuLines.add(lines);
		}
	}

	/**
	 * Builds a vertical bar inside entity from three sprites, all at x1 and scaled 1.3 from their
	 * top-left corner: a top cap at y1, a stretched centre slice, and a bottom cap at y2.
	 */
	private void addVerticalMenuLine(Entity entity, int x1, int y1,
			int y2, int color1) {
		
		ITextureRegion[] textureArray = lineTexture(false, color1);
		
		Sprite cap1 = new Sprite(x1, y1, textureArray[0], this.getVertexBufferObjectManager());
		Sprite centerStretch = new Sprite(x1, cap1.getY() + cap1.getHeight(), textureArray[1], this.getVertexBufferObjectManager());
		Sprite cap2 = new Sprite(x1, y2, textureArray[2], this.getVertexBufferObjectManager());
		
		cap1.setScaleCenter(0f, 0f);cap2.setScaleCenter(0f, 0f);centerStretch.setScaleCenter(0f, 0f);
		
		cap1.setScale(1.3f);
		// The centre starts where the scaled cap ends; getHeight returns the unscaled height, so
		// the 1.3 factor is applied explicitly.
		centerStretch.setY(y1 + cap1.getHeight()*1.3f);
		// The vertical scale stretches the slice to fill the gap down to y2; the divisor 2 matches
		// the 2-pixel slot the slice has in its atlas (y 45 to 47). For y1 500, y2 1000 and a cap
		// 40 px tall, the centre starts at 552 and scaleY = (1000 - 552) / 2 = 224, spanning 448
		// px to y 1000.
		centerStretch.setScaleX(1.3f);centerStretch.setScaleY(  ( cap2.getY() - (cap1.getY() + (cap1.getHeight()*1.3f)) )/2 );
		cap2.setScale(1.3f);	
		
		entity.attachChild(cap1);entity.attachChild(centerStretch);entity.attachChild(cap2);
		
		
		
	}
	/**
	 * Returns three regions for a line: left, centre and right when orientation is true, or top,
	 * centre and bottom when false. A requestColor of 100 or more selects set requestColor-99, so
	 * 101 gives set 2; below 100 a random set is used.
	 */
	private ITextureRegion[] lineTexture(Boolean orientation, int requestColor){
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;
		// Math.round(Math.random()*11) yields 0 to 11; 0 and 11 have rounding bands half as wide
		// as the other values.
		int i = (int) Math.round(Math.random()*11);
		// Codes above 111 give an i with no matching branch, so all three regions keep the set-1
		// left piece assigned above.
		if(requestColor>=100){i = requestColor-100;}
		
		if(i==0){
			if(orientation){
				texture1 = myTexture1LeftRegion;
				texture2 = myTexture1CenterRegion;
				texture3 = myTexture1RightRegion;
			}else{
				texture1 = myTexture1TopRegion;
				texture2 = myTexture1VCenterRegion;
				texture3 = myTexture1BottomRegion;
			}
		}
		if(i==1){
			if(orientation){
				texture1 = myTexture2LeftRegion;
				texture2 = myTexture2CenterRegion;
				texture3 = myTexture2RightRegion;
			}else{
				texture1 = myTexture2TopRegion;
				texture2 = myTexture2VCenterRegion;
				texture3 = myTexture2BottomRegion;
			}
		}
		if(i==2){
			if(orientation){
				texture1 = myTexture3LeftRegion;
				texture2 = myTexture3CenterRegion;
				texture3 = myTexture3RightRegion;
			}else{
				texture1 = myTexture3TopRegion;
				texture2 = myTexture3VCenterRegion;
				texture3 = myTexture3BottomRegion;
			}
		}
		if(i==3){
			if(orientation){
				texture1 = myTexture4LeftRegion;
				texture2 = myTexture4CenterRegion;
				texture3 = myTexture4RightRegion;
			}else{
				texture1 = myTexture4TopRegion;
				texture2 = myTexture4VCenterRegion;
				texture3 = myTexture4BottomRegion;
			}
		}
		if(i==4){
			if(orientation){
				texture1 = myTexture5LeftRegion;
				texture2 = myTexture5CenterRegion;
				texture3 = myTexture5RightRegion;
			}else{
				texture1 = myTexture5TopRegion;
				texture2 = myTexture5VCenterRegion;
				texture3 = myTexture5BottomRegion;
			}
		}
		if(i==5){
			if(orientation){
				texture1 = myTexture6LeftRegion;
				texture2 = myTexture6CenterRegion;
				texture3 = myTexture6RightRegion;
			}else{
				texture1 = myTexture6TopRegion;
				texture2 = myTexture6VCenterRegion;
				texture3 = myTexture6BottomRegion;
			}
		}
		if(i==6){
			if(orientation){
				texture1 = myTexture7LeftRegion;
				texture2 = myTexture7CenterRegion;
				texture3 = myTexture7RightRegion;
			}else{
				texture1 = myTexture7TopRegion;
				texture2 = myTexture7VCenterRegion;
				texture3 = myTexture7BottomRegion;
			}
		}
		if(i==7){
			if(orientation){
				texture1 = myTexture8LeftRegion;
				texture2 = myTexture8CenterRegion;
				texture3 = myTexture8RightRegion;
			}else{
				texture1 = myTexture8TopRegion;
				texture2 = myTexture8VCenterRegion;
				texture3 = myTexture8BottomRegion;
			}
		}
		if(i==8){
			if(orientation){
				texture1 = myTexture9LeftRegion;
				texture2 = myTexture9CenterRegion;
				texture3 = myTexture9RightRegion;
			}else{
				texture1 = myTexture9TopRegion;
				texture2 = myTexture9VCenterRegion;
				texture3 = myTexture9BottomRegion;
			}
		}
		if(i==9){
			if(orientation){
				texture1 = myTexture10LeftRegion;
				texture2 = myTexture10CenterRegion;
				texture3 = myTexture10RightRegion;
			}else{
				texture1 = myTexture10TopRegion;
				texture2 = myTexture10VCenterRegion;
				texture3 = myTexture10BottomRegion;
			}
		}
		if(i==10){
			if(orientation){
				texture1 = myTexture11LeftRegion;
				texture2 = myTexture11CenterRegion;
				texture3 = myTexture11RightRegion;
			}else{
				texture1 = myTexture11TopRegion;
				texture2 = myTexture11VCenterRegion;
				texture3 = myTexture11BottomRegion;
			}
		}
		if(i==11){
			if(orientation){
				texture1 = myTexture12LeftRegion;
				texture2 = myTexture12CenterRegion;
				texture3 = myTexture12RightRegion;
			}else{
				texture1 = myTexture12TopRegion;
				texture2 = myTexture12VCenterRegion;
				texture3 = myTexture12BottomRegion;
			}
		}
		
		ITextureRegion[] textureArray ={texture1, texture2, texture3};
		return  textureArray;
	}
	// End of all menu lines
	
	// ======================================================
	// Button sound
	// ======================================================
	private void playButtonSound() {
		// The click is skipped while sound is off.
		if(soundEnabled){
			mButtonClick.play();
		}
	}
	
	// ======================================================
	// High scores
	// ======================================================
	private String getHighScroesSharedPrefsString(int gametype){
		// Maps the game-type numbers used in the "gametype" extras (1 arcade, 2 time attack, 3
		// minesweeper) to their preference keys.
		String pref = "";
		if(gametype == 1){
			pref = "HighscoresArcadeV2";
		}
		if(gametype == 2){
			pref = "HighscoresTimeAttackV2";
		}
		if(gametype == 3){
			pref = "HighscoresMineV2";
		}
		return pref;
	}
	
	/**
	 * Reads a semicolon-separated score list from "DamnLinesv2" and parses it into ten ints. A
	 * missing key yields ten zeros, and fewer than ten entries leave the rest at 0, so "120;80;5"
	 * gives 120, 80, 5 and seven zeros. At most ten entries fit, and a non-numeric entry makes
	 * parseInt throw NumberFormatException.
	 */
	private int[] getHighscoreValues(String str){
		int[] highscores = new int[10];
		
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		String arcadeHighScores = settings.getString(str, "0;0;0;0;0;0;0;0;0;0");
		Log.d("hs",arcadeHighScores);
		//seperate the values
		String[] separated = arcadeHighScores.split(";");
		for(int j =0; j<separated.length; j++){
			highscores[j] = Integer.parseInt(separated[j]);
		}
		return highscores;
	}
	// ======================================================
	// On back pressed
	// ======================================================
	@Override
	public void onBackPressed()
	{
		// Checked first so that the sub-screen branches below, which set isMenu back to true, do
		// not also finish the activity on the same press. On the main menu no other flag is set,
		// so only finish() runs.
		if(isMenu){finish();}
		if(isSettings){
			animateOutSettings();
		}
		if(isOnline){
			animateOutSignIn();
		}
		// Any of the three tab flags means the high-score screen is open.
		if(isHSArcade||isHSTime||isHSMine){
			animateOutHS();
		}
		if(isGametype){
			isMenu = true;
			isGametype = false;
			menuLines.get(7).onRelease();
			menuLines.get(0).animateIn(-700);
			menuLines.get(1).animateIn(700);
			menuLines.get(2).animateIn(-700);
			menuLines.get(3).animateIn(700);
			menuLines.get(4).animateOut(700);
			menuLines.get(5).animateOut(-700);
			menuLines.get(6).animateOut(700);
			menuLines.get(7).animateOut(-700);
			unregisterGameTypeTouch();
			registerMainMenuTouch();
		}
	}
	
	@Override
	public void onPauseGame(){
		// Pauses the track; once the scene updates again, the 1/30 s timer restarts it if music is
		// still enabled.
		super.onPauseGame();
		stopMusic();
	}
	
	
	// ======================================================
	// Music & Sound methods
	// ======================================================
	private void saveMusicPreferences(){
		// Both save methods write a single key and commit it, which blocks until the write
		// completes.
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("music", musicEnabled);prefEditor.commit();
	}
	private void saveSoundPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("sound", soundEnabled);prefEditor.commit();
	}
	
	/**
	 * Called directly and from the 1/30 s timer; the isPlaying check keeps repeated calls from
	 * restarting a track that is already playing.
	 */
	private void playMusic(){
		if(musicEnabled){
			if(!mMusic.isPlaying()){
				mMusic.play();
			}
		}
	}
	private void stopMusic(){
		// pause rather than stop, so a later play resumes the same track.
		mMusic.pause();
	}
	private void loadMusic(){
		// 0.1 Music
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Looping at 0.25 volume. An IOException is logged through Debug.e and loading
			// continues.
			mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "main_menu.mp3");mMusic.setLooping(true);mMusic.setVolume(0.25f);
		} catch (final IOException e) { Debug.e(e); }
	}
	
	
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
}
