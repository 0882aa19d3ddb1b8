/*
 * Drives the game's screen flow through static steps called in sequence. init builds the first
 * menu screen and world, startGame swaps the menus for gameplay, and onComplete, onFail or onBack
 * end a round. Play.actionsEnabled and Play.playingState are the shared flags that gameplay reads;
 * startGame sets them and stopGame clears them. After a round, reloadGame tears down and rebuilds
 * the scene on nested timers, applying any weapon, ball and background unlocked by the level just
 * finished.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Border;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.gameData.WeaponData;
import com.tormelin.endorfire.menu.InGameButtons;
import com.tormelin.endorfire.menu.Progress;
import com.tormelin.endorfire.menu.RateBox;
import com.tormelin.endorfire.menu.Result;
import com.tormelin.endorfire.menu.StartScreen;
import com.tormelin.endorfire.menu.TopButtons;
import com.tormelin.endorfire.menu.TotalCoins;
import com.tormelin.endorfire.menu.UpgradeBox;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Loading;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;

public class Functions {

    public static void init() {

        //ADS INIT
        Ads.init();

        //BORDERS
        Border.create();

        //BOXES
        TotalCoins.create();
        StartScreen.open();
        TopButtons.open();
        UpgradeBox.open();

        //WEAPON & BALL
        Level.createBackground();
        Weapon.create();

        //RATE BOX
        RateBox.attempt();

        //OTHER
        Loading.end();

        //LOOP MUSIC
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Sounds.loop(Sounds.music, 0.9f);
            }
        }, 2f);
    }

    public static void reloadGame() {

        // Buttons stay unclickable through the whole reload, about 0.92 s across the three timers
        // (0.5 + 0.02 + 0.4), and are re-enabled only in the innermost task.
        Button.clickAble = false;

        Loading.start();

        //HIDE
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {

                Result.close();
                Progress.close();

                Weapon.clear();
                Level.clear();

                //IF COMPLETED
                if(Result.completed) {

                    // Picks the last weapon whose unlock level plus one equals the current level;
                    // onComplete has already incremented levelId. Example: if data[3].levelId is 5
                    // and level 5 was completed, levelId is 6 and weaponId becomes 3. Index 0 is
                    // never checked, and 0 means no change.
                    int weaponId = 0;
                    for(int i = 1; i < WeaponData.data.length ; i++) {
                        if(Play.levelId == WeaponData.data[i].levelId+1) {
                            weaponId = i;
                        }
                    }
                    if(weaponId > 0) {
                        Weapon.id = weaponId;
                        Prefs.writeInteger("weaponId", Weapon.id);
                    }

                    // Same rule for the ball; the background is reloaded afterwards because
                    // reloadBg reads both Ball.id and levelId.
                    int ballId = 0;
                    for(int i = 1; i < BallData.data.length ; i++) {
                        if(Play.levelId == BallData.data[i].levelId+1) {
                            ballId = i;
                        }
                    }
                    if(ballId > 0) {
                        Ball.id = ballId;
                        Prefs.writeInteger("ballId", Ball.id);
                    }

                    reloadBg();
                }

                // The ad attempt runs while the loading overlay covers the cleared scene, before
                // anything is rebuilt.
                Ads.interstitialAdAttempt();

                //SHOW
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        StartScreen.open();

                        Level.createBackground();
                        Weapon.create();

                        RateBox.attempt();

                        Loading.end();

                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                TopButtons.open();
                                UpgradeBox.open();
                                Button.clickAble = true;
                            }
                        }, 0.4f);
                    }
                }, 0.02f);
            }
        }, 0.5f);
    }

    public static void startGame() {

        StartScreen.close();
        TopButtons.close();
        UpgradeBox.close();

        // playingState gates the fail check in BodyContact, so it is set before the level starts.
        Play.actionsEnabled = true;
        Play.playingState = true;

        Level.start();
        Progress.open();
        InGameButtons.open();
    }

    public static void stopGame() {

        Play.actionsEnabled = false;
        Play.playingState = false;
        // motion goes back to 1, so the next round starts at normal speed even if this one ended
        // with motion changed.
        Play.motion = 1f;

        if(Level.setter != null) Level.setter.clear();
        if(Weapon.clickArea != null) Weapon.clickArea.clear();
    }

    public static void onComplete() {

        InGameButtons.close();

        // stopGame runs only after the 3 second delay, so until then the round stays in the
        // playing state with actions enabled.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Functions.stopGame();
                // Saving the incremented level before Result.open means reloadGame's unlock lookup
                // and reloadBg both see the new level.
                Play.levelId++;
                Prefs.writeInteger("levelId", Play.levelId);
                Result.completed = true;
                Result.open();
            }
        }, 3f);
    }

    public static void onFail() {

        stopGame();
        Weapon.breakDown();

        // completed set to false makes the next reloadGame skip the weapon, ball and background
        // unlocks.
        Result.completed = false;
        Result.open();

        InGameButtons.close();
    }

    public static void onBack() {

        InGameButtons.fadeOut();

        stopGame();
        // Going back counts as not completed, so reloadGame keeps the current weapon, ball and
        // background.
        Result.completed = false;

        reloadGame();
    }

    public static void reloadBg() {

        String[] bgIds = BallData.data[Ball.id].backgrounds;
        // Example with 3 backgrounds and levelId 5: i=1 gives 4, i=4 gives 1, then i=7 ends the
        // loop, so bgId is 1. A levelId below 1 leaves bgId at 0.
        int bgId = 0;

        // cycles through the ball's backgrounds: bgId ends up as (levelId - 1) % count
        for(int i = 1; i <= Play.levelId ; i += bgIds.length) bgId = Play.levelId-i;

        String imageId = bgIds[bgId];
        // If the image file is missing, a fixed id is used instead, and BgData is set from the id
        // actually loaded.
        if(!Gdx.files.internal("images/gameplay/backgrounds/" + imageId + ".jpg").exists()) imageId = "10";
        Textures.bg = Textures.load("images/gameplay/backgrounds/" + imageId + ".jpg");

        BgData.setData(imageId);
    }
}
