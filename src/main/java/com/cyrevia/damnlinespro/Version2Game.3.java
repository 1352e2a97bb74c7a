package com.cyrevia.damnlinespro;
import android.content.SharedPreferences;
import java.util.ArrayList;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Version2Game extends GBaseGameActivity implements IOnSceneTouchListener {


    ArrayList<Version2Line> lineArray = new ArrayList<>();
    final Version2GameManager gameManager = new Version2GameManager();
    private Boolean soundEnabled = true;
    private Boolean isSnowflakeBackgroundShown = false;
    private Boolean isBombBackgroundShown = false;
    private Boolean showAds = true;
    private Boolean isBombShown = false;
    private Boolean isBulbShown = false;
    private Boolean isSnowflakeShown = false;
    private Boolean isHeartShown = false;
    private int lineTexture = 0;
    private int activeTimers = 0;
    private int gametype = 2;
    private int linesRemoved = 0;
    private int score = 0;
    private int accuracy = 0;
    private Boolean gameover = false;
    protected Scene mGameScene;
    private ITextureRegion myTopBarRegion;
    private ITextureRegion myTexture11CenterRegion;
    private Text linesText;
    private Text scoreText;
    private Text multiplierText;
    private Text linesTextValue;
    private Text scoreTextValue;
    private Text multiplierTextValue;
    private Font topBarBold;
    private Font topBarLight;
    private Rectangle topBarLife;
    private Rectangle topBarLifeEdge;
    private Rectangle sceneBg;
    private static int CAMERA_HEIGHT = 1280;




    public void loadScenes() {

        //getting preferences from 2 files
        SharedPreferences settings = getSharedPreferences(getHighScroesSharedPrefsString(gametype), 0);
        SharedPreferences settings2 = getSharedPreferences("DamnLinesv2", 0);
        showAds = settings2.getBoolean("showAd", true);
        soundEnabled = settings2.getBoolean("sound", soundEnabled);

        //creating new scene instance
        mGameScene = new Scene();
        sceneBg = new Rectangle(0, 0, 720, CAMERA_HEIGHT, getVertexBufferObjectManager());
        sceneBg.setColor(1, 1, 1);
        Sprite topBar = new Sprite(0, 0, myTopBarRegion, getVertexBufferObjectManager());
        // The white background is attached first so it stays behind everything else. The top bar
        // is attached after the backgrounds.
        mGameScene.attachChild(sceneBg);
        drawBackground(mGameScene);
        setSnowflakeBg();
        setBombBg();


        mGameScene.attachChild(topBar);
        setTopBar();


        //looking for previous game in shared preferences
        //true, if there was a previous game
        Boolean destroy = settings.getBoolean("destroy", false);
        settings2.getInt("gametype", 1);
        // Both overlays are built before a saved game is restored, because restoring animates one
        // of them in straight away.
        pauseScene();
        gameOverScene();

        //tutorial - if true, a new one should be shown, else - nope
        Boolean firstTime = false;
        // Each game type has its own tutorial flag. It defaults to true, so a type's tutorial
        // shows until that flag is stored as false.
        if (gametype == 1) {
            firstTime = settings2.getBoolean("tutorialArcade", true);
        }
        if (gametype == 2) {
            firstTime = settings2.getBoolean("tutorialTime", true);
        }
        if (gametype == 3) {
            firstTime = settings2.getBoolean("tutorialMine", true);
        }
        // destroy is true when a game was saved. That game is restored and reopened either on its
        // game-over overlay or paused.
        if (destroy) {
            restoreGame();
            if (gameover == true) {
                animateInGameOverScene();
            } else {
                animateInPauseScene();
            }

        } else {

            loadNewGame();

        }

        // The tutorial is set up after the game has been loaded or restored.
        if (firstTime) {

            setTutorialScene();

        }
        mGameScene.setOnSceneTouchListener(this);

        // Runs about 30 times a second (1/30 s) for the whole game. Game over, the snowflake
        // background, the top bar and the bulb blink are all driven from here rather than from
        // touch events.
        mGameScene.registerUpdateHandler(new TimerHandler(0.033333335f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                playMusic();
                Boolean bombGameover = false;
                Boolean lifeGamover = false;
                for (int j = 0; j < lineArray.size(); j++) {
                    // Each line's special countdown gets the removed-line count and whether
                    // snowflake life is active.
                    lineArray.get(j).updateSpecialLife(linesRemoved, gameManager.getSnowflakeLifeState());
                    if (lineArray.get(j).getGameOver()) {
                        bombGameover = true;
                    }
                }
                if (gameManager.getSnowflakeLifeState()) {
                    if (!isSnowflakeBackgroundShown) {
                        animateInSnowflakeBg();
                    }
                } else {
                    if (isSnowflakeBackgroundShown) {
                        animateOutSnowflakeBg();
                    }
                }

                lifeGamover = gameManager.getGameState();

                if (gametype == 1) {
                    // Game over from a bomb and from running out of life can happen on the same
                    // tick, in which case both sounds play.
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
                // Once gameover is set, this call is repeated on every tick.
                if (gameover == true) {
                    animateInGameOverScene();
                }
                updateTopBarLife();
                if (gameManager.getBulbLifeState()) {
                    lineArray.get(getTopLineIndex()).blinkLine();
                }



            }
        }));
    }

    //set top bar shape
    private void setTopBar() {
        int spacer = 40;
        // The life bar starts at the full 720 px, which is the width every mode scales its value
        // to.
        topBarLife = new Rectangle(0, 1, 720, 84, getVertexBufferObjectManager());
        topBarLife.setColor(0.9843f, 0.6902f, 0.2313f);
        topBarLifeEdge = new Rectangle(719, 0, 1, 75, getVertexBufferObjectManager());
        topBarLifeEdge.setColor(0, 0, 0);

        // The length of the X string sets how many characters the Text can ever hold (24 here).
        // Longer text will not fit.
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

        // Time attack reuses the score slot for the clock, starts a 30-second timer, hides the
        // multiplier and moves the lines counter into the multiplier's place.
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

        Sprite topBarColor = new Sprite(0, -3, myTexture11CenterRegion, getVertexBufferObjectManager());
        // Scaling from the top-left corner keeps the stretched sprite anchored at x = 0.
        topBarColor.setScaleCenter(0, 0);
        topBarColor.setScaleY(1.3f);
        topBarColor.setScaleX(360f);

        Rectangle menu1 = new Rectangle(0, 25, 20, 5, getVertexBufferObjectManager());
        Rectangle menu2 = new Rectangle(0, 35, 20, 5, getVertexBufferObjectManager());
        Rectangle menu3 = new Rectangle(0, 45, 20, 5, getVertexBufferObjectManager());
        menu1.setColor(0, 0, 0);
        menu2.setColor(0, 0, 0);
        menu3.setColor(0, 0, 0);
        // The three menu-icon bars never change, so updates are skipped for them.
        menu1.setIgnoreUpdate(true);
        menu2.setIgnoreUpdate(true);
        menu3.setIgnoreUpdate(true);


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
            // The bar width is scaled so the maximum timer fills all 720 px. For example, with max
            // 30 and value 15 the width is 360.
            float lifeCoefficient = 720f / gameManager.getMaxTimer();
            topBarLife.setWidth(gameManager.getTimerValue() * lifeCoefficient);
            scoreTextValue.setText(gameManager.getTimeString());
            // The clock only starts counting down after the first line has been removed.
            if (linesRemoved > 0) {

                gameManager.updateTimer();
            }
            if (gameManager.getTimerValue() <= 0) {
                playGameOverSound();
                gameover = true;
            }
        }



        if (gametype == 3) {
            int multiplierOld = gameManager.getMineMultiplier();
            // As in time attack, mine life only changes once a line has been removed.
            if (linesRemoved > 0) {

                gameManager.updateMinesweeperLife();
            }
            float lifeCoefficient = 720f / gameManager.getMineLifeMax();
            topBarLife.setWidth(gameManager.getMineLife() * lifeCoefficient);
            multiplierTextValue.setText("X" + String.valueOf(gameManager.getMineMultiplier()));
            int multiplierNew = gameManager.getMineMultiplier();
            // The sound plays only when the multiplier drops, not when it rises.
            if (multiplierOld > multiplierNew) {
                playMultiplierSound();
            }
            if (gameManager.getMineLife() <= 0) {
                playBombExplosionSound();
                gameover = true;
                lifeAchievements();
            }


        }

        //arcade gametype top bar presentation differs. it's a line that changes it's width and color
        if (gametype == 1) {

            // In arcade the life changes on every tick, whether or not any line has been removed.
            gameManager.updateLife();
            float lifeCoefficient = 720f / gameManager.getGameLifeMax();
            topBarLife.setWidth(gameManager.getGameLife() * lifeCoefficient);
            // The edge follows the right end of the life bar but is then hidden.
            topBarLifeEdge.setX((topBarLife.getX() + topBarLife.getWidth()));

            topBarLifeEdge.setVisible(false);

            float[] green = {0.267f, 0.831f, 0.0f};
            float[] yellow = {0.851f, 0.878f, 0.129f};
            float[] red = {0.816f, 0.0f, 0.0f};
            // Linear blend from green at full width (720) to yellow at half width (360). For each
            // channel, width * k + b gives green at 720 and yellow at 360. For red at width 540
            // that is (0.267 + 0.851) / 2 = 0.559.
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
            // Blend from red at width 0 to yellow at 360. A negative width matches neither branch,
            // so the bar keeps its last colour.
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
                if (lineArray.get(i).getSpecialVisibility() == true && lineArray.get(i).isExpired() == false && lineArray.get(i).getLineType() == 1) {
                    isBombShown = true;
                    updateTimer(1, i);
                    if (!isBombBackgroundShown) {
                        animateInBombBg(lineArray.get(i).getSpecialLife(), lineArray.get(i).getBombLifeMax());
                    }

                }
                if (lineArray.get(i).getSpecialVisibility() == false && lineArray.get(i).isExpired() == true && lineArray.get(i).getLineType() == 1) {
                    if (isBombShown == true) {
                        removeTimer(1);
                        if(isBombBackgroundShown){
                            animateOutBombBg();
                        }
                        // Only the bomb path decrements activeTimers, and it never takes it below
                        // zero.
                        if (activeTimers > 0) {
                            activeTimers--;
                        }

                    }
                    isBombShown = false;
                }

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


    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        //first check if menu button was pressed
        if (pSceneTouchEvent.isActionDown()) {
            // The top-left 100 x 90 corner is the menu button. A touch exactly at y = 90 is
            // neither a menu press nor a line click.
            if (pSceneTouchEvent.getY() < 90 && pSceneTouchEvent.getX() < 100) {
                playButtonSound();
                animateInPauseScene();
            }
            //check if line was clicked
            int top = getTopLineIndex();
            //touches on the top bar (y <= 90) do not count as line clicks


            if (pSceneTouchEvent.getY() > 90) {
                // Only the top line can be hit. The test is inclusive on all four edges of its
                // rectangle.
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
                    // Every miss below the top bar counts toward accuracy.
                    wrongClick();
                    accuracy++;
                }

            }

        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    //adds a new line placed after the highest-index line (above) or the lowest-index line (otherwise)
    private void addLine(int index, Boolean above, Boolean spawn) {

        Version2Line lines = new Version2Line();
        int previousLineAddress, previousIndex;
        //find the address of the line to build on

        if (above) {
            // "Above" builds on the line with the highest index. Only indices greater than 0 are
            // considered, and the address stays 0 if none is.
            previousLineAddress = 0;
            previousIndex = 0;
            for (int j = 0; j < lineArray.size(); j++) {
                if (lineArray.get(j).getIndex() > previousIndex) {
                    previousIndex = lineArray.get(j).getIndex();
                    previousLineAddress = j;
                }
            }

        } else {
            // "Below" builds on the line with the lowest index. The 1000 start value means line
            // indices are expected to stay under 1000.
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
            lines.setOrientation(lineArray.get(previousLineAddress).getLineOrientation());
        }
        //set line type
        lines.setLineType();
        //set the bounds so line will be inside the screen. should be changed when line width is changed
        lines.setBounds(705, CAMERA_HEIGHT - 15);
        //creat 3 sprite elements of a line, set the texture
        ITextureRegion[] textureArray = lineTexture(lines.getLineOrientation(), 0);
        // The sprites are passed in texture order 0, 2, 1, not array order.
        lines.setTextures(new Sprite(100, 100, textureArray[0], getVertexBufferObjectManager()), new Sprite(147, 100, textureArray[2], getVertexBufferObjectManager()), new Sprite(145, 100, textureArray[1], getVertexBufferObjectManager()), lineTexture);
        //line may have specials - handle it.
        ITextureRegion[] specialTextureArray = specialLineTexture(lines.getLineOrientation(), lines.getLineType());
        // The second and third special sprites share texture index 1.
        lines.setSpecialTextures(new Sprite(100, 100, specialTextureArray[0], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[1], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[1], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[2], getVertexBufferObjectManager()), new Sprite(100, 100, specialTextureArray[3], getVertexBufferObjectManager()));
        ITextureRegion[] glowTextureArray = lineGlowTexture(lines.getLineOrientation());
        lines.setGlowTextures(new Sprite(100, 100, glowTextureArray[0], getVertexBufferObjectManager()), new Sprite(147, 100, glowTextureArray[2], getVertexBufferObjectManager()), new Sprite(145, 100, glowTextureArray[1], getVertexBufferObjectManager()));

        //generate the cords of a new line based on the address of a previous one

        if (lineArray.size() == 0) {
            lines.generateSize(100, 200, 156, 72,true);
        } else {

            lines.generateSize(lineArray.get(previousLineAddress).getX(), lineArray.get(previousLineAddress).getY(), lineArray.get(previousLineAddress).getWidth(), lineArray.get(previousLineAddress).getHeight(), lineArray.get(previousLineAddress).getLineOrientation());
        }

        lines.createLine(mGameScene);
        lines.setIndex(index);
        if (spawn) {
            lines.spawnSpecial();
        }

        //sort the scene's children
        mGameScene.sortChildren();

        // The new line is added only after its geometry was taken from an existing line, so the
        // searches above never find the line itself.
        lineArray.add(lines);

    }

}
