package com.cyrevia.damnlinespro;
import android.graphics.Color;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Activity that loads every texture, font and sound the game draws with, and receives scene
 * touches through IOnSceneTouchListener.
 */
public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener
{
	/**
	 * Each piece style has a horizontal atlas (Left/Center/Right) and a vertical "B" atlas
	 * (Top/VCenter/Bottom). These cut the same art into caps and a stretch strip so a piece can be
	 * drawn at any length.
	 */
	private BitmapTextureAtlas myTexture1Atlas;
	private ITextureRegion myTexture1LeftRegion;
    private ITextureRegion myTexture1CenterRegion;
    private ITextureRegion myTexture1RightRegion;
    private BitmapTextureAtlas myTexture1BAtlas;
	private ITextureRegion myTexture1TopRegion;
    private ITextureRegion myTexture1VCenterRegion;
    private ITextureRegion myTexture1BottomRegion;

    private BitmapTextureAtlas myTexture2Atlas;
    private BitmapTextureAtlas myTexture2BAtlas;
    private ITextureRegion myTexture2BottomRegion;

    private BitmapTextureAtlas myTexture10Atlas;
	private ITextureRegion myTexture10LeftRegion;
    private ITextureRegion myTexture10CenterRegion;
    private ITextureRegion myTexture10RightRegion;
    private BitmapTextureAtlas myTexture10BAtlas;
	private ITextureRegion myTexture10TopRegion;
    private ITextureRegion myTexture10VCenterRegion;
    private ITextureRegion myTexture10BottomRegion;

    private BitmapTextureAtlas myTexture11Atlas;
	private ITextureRegion myTexture11LeftRegion;
    private ITextureRegion myTexture11CenterRegion;
    private ITextureRegion myTexture11RightRegion;
    private BitmapTextureAtlas myTexture11BAtlas;
	private ITextureRegion myTexture11TopRegion;
    private ITextureRegion myTexture11VCenterRegion;
    private ITextureRegion myTexture11BottomRegion;

    private BitmapTextureAtlas myTexture12Atlas;
	private ITextureRegion myTexture12LeftRegion;
    private ITextureRegion myTexture12CenterRegion;
    private ITextureRegion myTexture12RightRegion;
    private BitmapTextureAtlas myTexture12BAtlas;
	private ITextureRegion myTexture12TopRegion;
    private ITextureRegion myTexture12VCenterRegion;
    private ITextureRegion myTexture12BottomRegion;

    /**
     * The special pieces below carry one more region per direction than the numbered styles: a
     * separate center icon as well as the stretch strip.
     */
    private BitmapTextureAtlas myBulbAtlas;
	private ITextureRegion myBulbLeftRegion;
    private ITextureRegion myBulbCenterRegion;
	private ITextureRegion myBulbRightRegion;
	private ITextureRegion myBulbCenterStretchRegion;
	private BitmapTextureAtlas myBulbBAtlas;
	private ITextureRegion myBulbTopRegion;
    private ITextureRegion myBulbVCenterRegion;
    private ITextureRegion myBulbBottomRegion;
    private ITextureRegion myBulbVCenterStretchRegion;
	
    private BitmapTextureAtlas myBombAtlas;
	private ITextureRegion myBombLeftRegion;
    private ITextureRegion myBombCenterRegion;
	private ITextureRegion myBombRightRegion;
	private ITextureRegion myBombCenterStretchRegion;
	private BitmapTextureAtlas myBombBAtlas;
	private ITextureRegion myBombTopRegion;
    private ITextureRegion myBombVCenterRegion;
    private ITextureRegion myBombBottomRegion;
    private ITextureRegion myBombVCenterStretchRegion;
	
    private BitmapTextureAtlas myLockAtlas;
	private ITextureRegion myLockLeftRegion;
    private ITextureRegion myLockCenterRegion;
	private ITextureRegion myLockRightRegion;
	private ITextureRegion myLockCenterStretchRegion;
	private BitmapTextureAtlas myLockBAtlas;
	private ITextureRegion myLockTopRegion;
    private ITextureRegion myLockVCenterRegion;
    private ITextureRegion myLockBottomRegion;
    private ITextureRegion myLockVCenterStretchRegion;
    
    private BitmapTextureAtlas myHeartAtlas;
	private ITextureRegion myHeartLeftRegion;
    private ITextureRegion myHeartCenterRegion;
	private ITextureRegion myHeartRightRegion;
	private ITextureRegion myHeartCenterStretchRegion;
	private BitmapTextureAtlas myHeartBAtlas;
	private ITextureRegion myHeartTopRegion;
    private ITextureRegion myHeartVCenterRegion;
    private ITextureRegion myHeartBottomRegion;
    private ITextureRegion myHeartVCenterStretchRegion;
    
    private BitmapTextureAtlas mySnowflakeAtlas;
	private ITextureRegion mySnowflakeLeftRegion;
    private ITextureRegion mySnowflakeCenterRegion;
	private ITextureRegion mySnowflakeRightRegion;
	private ITextureRegion mySnowflakeCenterStretchRegion;
	private BitmapTextureAtlas mySnowflakeBAtlas;
	private ITextureRegion mySnowflakeTopRegion;
    private ITextureRegion mySnowflakeVCenterRegion;
    private ITextureRegion mySnowflakeBottomRegion;
    private ITextureRegion mySnowflakeVCenterStretchRegion;
	
	private ITextureRegion myTopBarRegion;
	
	private BitmapTextureAtlas myLogoAtlas;
	private ITextureRegion myLogoRegion;
	
	/**
	 * Fonts used for the logo text, set up at the end of loadResources.
	 */
	private Font logoBigFont;
	private Font logoSmallFont;
	
	/**
	 * Creates and uploads all game graphics, fonts and audio. Every region is cut from a fixed
	 * pixel offset, so the asset image sizes must stay within the limits noted at each atlas.
	 */
	public void loadResources()
	{
		// The logo atlas is sized to hold logo.png at the origin. The image must fit in 525 x 299.
		this.myLogoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 525, 299, TextureOptions.BILINEAR);
		this.myLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLogoAtlas, this, "logo.png",0, 0);
		this.myLogoAtlas.load();
		
		
		// The top bar atlas holds top_bar.png at the origin. The image must fit in 720 x 100.
		this.myTopBarAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720, 100, TextureOptions.BILINEAR);
		this.myTopBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTopBarAtlas, this, "top_bar.png",0, 0);
		this.myTopBarAtlas.load();
	  
	  
		// Horizontal atlas for piece style 1: left cap, stretch strip, right cap on one 103 x 72
		// bitmap. Styles 2 to 12 below repeat this exact size and these offsets with their own
		// files. Any change to the image sizes has to be made in every block.
		this.myTexture1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
	    this.myTexture1LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_left.png",0, 0);
	    // The stretch strip starts at x = 45, so the left cap must be at most 45 px wide or the
	    // two images overlap in the shared bitmap. The strip itself gets only columns 45 and 46
	    // before the right cap starts at 47. It is meant to be stretched, so two columns are
	    // enough.
	    this.myTexture1CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_center_stretch.png",45, 0);
	    // The atlas is 103 px wide, so the right cap starting at x = 47 can be at most 56 px wide
	    // (103 - 47). All three pieces must be at most 72 px tall. A wider or taller image no
	    // longer fits the atlas. Changing any offset means rechecking all three pieces.
	    this.myTexture1RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_right.png",47, 0);
	    // The "B" atlas is the vertical twin of the one above. Width and height are swapped (72 x
	    // 103), and the offsets 0, 45, 47 move from x to y. The top cap must be at most 45 px tall
	    // and the bottom cap at most 56 px, for a piece drawn upright.
	    this.myTexture1BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture1TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_top.png",0, 0);
	    this.myTexture1VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_vcenter_stretch.png",0, 45);
	    this.myTexture1BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_bottom.png",0, 47);
	    
	    // Both atlases are loaded only after every region on them has been placed, so the first
	    // upload already contains all of its images.
	    this.myTexture1Atlas.load();
	    this.myTexture1BAtlas.load();
	    
	    
		// Same layout as style 1. Only the file names differ.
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
	    
	    
	    
	    // Glow atlas, 31 x 70. The left piece must be at most 15 px wide. The stretch strip has
	    // exactly one column, x = 15. The right piece starting at x = 16 can be at most 15 px wide
	    // (31 - 16). All pieces must be at most 70 px tall.
	    this.myTextureGlowAtlas = new BitmapTextureAtlas(this.getTextureManager(), 31, 70, TextureOptions.BILINEAR);
	    this.myTextureGlowLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_left.png",0, 0);
	    this.myTextureGlowCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_stretch.png",15, 0);
	    this.myTextureGlowRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowAtlas, this, "glow_right.png",16, 0);
	    // Vertical twin of the glow atlas with width and height swapped (70 x 31). The offsets 0,
	    // 15, 16 apply along y instead of x.
	    this.myTextureGlowBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 70, 31, TextureOptions.BILINEAR);
		this.myTextureGlowTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_top.png",0, 0);
	    this.myTextureGlowVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_vstretch.png",0, 15);
	    this.myTextureGlowBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTextureGlowBAtlas, this, "glow_bottom.png",0, 16);
	    
	    this.myTextureGlowAtlas.load();
	    this.myTextureGlowBAtlas.load();
	    
	    
	    // Same three-piece layout as the numbered textures, widened to 169 px to hold a fourth
	    // image. The center icon sits at x = 104, so it can be at most 65 px wide (169 - 104). The
	    // right cap must end by column 104, which allows at most 57 px.
	    this.myBulbAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myBulbLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_left.png",0, 0);
	    // In this group the stretch strip goes to CenterStretchRegion and CenterRegion holds a
	    // separate bulb_center image. In texture sets 1 to 12, CenterRegion holds the stretch
	    // strip itself. Code that swaps piece styles has to account for this difference.
	    this.myBulbCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_stretch.png",45, 0);
	    this.myBulbRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_right.png",47, 0);
	    // The center icon is created last, but its x = 104 slot is fixed. Creation order does not
	    // matter as long as no two images share pixels.
	    this.myBulbCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbAtlas, this, "bulb_center.png",104, 0);
	    this.myBulbAtlas.load();
	    
	    // Vertical twin of the bulb atlas, 72 x 169. The top cap must be at most 45 px tall, the
	    // strip sits at row 45, the bottom cap starts at row 47, and the center icon starts at row
	    // 104, which leaves it at most 65 px of height.
	    this.myBulbBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myBulbTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_top.png",0, 0);
	    this.myBulbVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_vstretch.png",0, 45);
	    this.myBulbBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_bottom.png",0, 47);
	    this.myBulbVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBulbBAtlas, this, "bulb_vcenter.png",0, 104);
	    this.myBulbBAtlas.load();
	    
	    
   
	    // Same four-image layout and limits as the bulb atlas: left 0, strip 45, right 47, center
	    // icon 104 in a 169 px width.
	    this.myBombAtlas = new BitmapTextureAtlas(this.getTextureManager(), 169, 72, TextureOptions.BILINEAR);
	    this.myBombLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_left.png",0, 0);
	    this.myBombCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_stretch.png",45, 0);
	    this.myBombRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_right.png",47, 0);
	    this.myBombCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombAtlas, this, "bomb_center.png",104, 0);
	    this.myBombAtlas.load();
	    
	    // Vertical twin, laid out like the bulb "B" atlas.
	    this.myBombBAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 169, TextureOptions.BILINEAR);
	    this.myBombTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_top.png",0, 0);
	    this.myBombVCenterStretchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_vstretch.png",0, 45);
	    this.myBombBottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_bottom.png",0, 47);
	    this.myBombVCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBombBAtlas, this, "bomb_vcenter.png",0, 104);
	    this.myBombBAtlas.load();
	    
	    
	    
	    // Same four-image layout and limits as the bulb atlas.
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
	    
	    
	    // Same four-image layout and limits as the bulb atlas.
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
	    
	    // Same four-image layout and limits as the bulb atlas.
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
	    
	    
	    // Each tutorial image gets its own atlas sized to hold that one image at the origin. The
	    // arrow must fit in 49 x 42, the blank in 175 x 101, and each *_line image in 180 x 87.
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
	    // All tutorial atlases are loaded together only after every tutorial region has been
	    // created.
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
	    // 512 x 512 is reserved for the size-72 font. Its glyphs are the largest and need more
	    // room than the 256 x 256 pages the 24, 28 and 32 px fonts use.
	    final ITexture droidFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	    final ITexture droidFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
	    // The size-45 font also gets a 512 x 512 page. If a font's size is raised, its page may
	    // have to grow with it so the glyphs still fit.
	    final ITexture droidFontTexture5 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
	    
	    
	    // Glyphs are rasterised in opaque white (ARGB 255, 255, 255, 255), so any color later
	    // applied to the text tints them directly. Anti-aliasing is on for every font here.
	    this.topBarBold = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "RobotoBoldC.ttf", 28, true, Color.argb(255, 255, 255, 255));
	    this.topBarBold.load();
	    
	    this.topBarLight = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture2, this.getAssets(), "RobotoLight.ttf", 24, true, Color.argb(255, 255, 255, 255));
	    this.topBarLight.load();
	    
	    // Same font file as no other entry here, at size 72. This is the largest font and uses the
	    // 512 page.
	    this.logoBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture3, this.getAssets(), "RobotoBold.ttf", 72, true, Color.argb(255, 255, 255, 255));
	    this.logoBigFont.load();
	    
	    // Reuses the RobotoBoldC.ttf file at size 32. Each size needs its own Font object and its
	    // own texture.
	    this.logoSmallFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture4, this.getAssets(), "RobotoBoldC.ttf", 32, true, Color.argb(255, 255, 255, 255));
	    this.logoSmallFont.load();
	    
	    this.scoreBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture5, this.getAssets(), "RobotoBoldC.ttf", 45, true, Color.argb(255, 255, 255, 255));
	    this.scoreBigFont.load();
	    
	    
	    // Audio is loaded last, after every texture and font above has already been set up.
	    loadSounds();
	    loadMusic();
	    
	}
}
