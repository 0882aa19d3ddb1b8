package com.tormelin.endorfire.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Coin;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

import java.util.Date;

/**
 * Coin store that offers a rewarded video. disclosure, backButton and videoPlayButton are non-null
 * only while the store is open, and the callbacks use that to tell whether it still is.
 */
public class Store {
    //variables
    private static Image backButton;
    private static Image videoPlayButton;
    private static Text disclosure;
    /**
     * Static and never reset by open(), so a higher value from an earlier open stays when no tier
     * matches.
     */
    private static int videoAdRewardAmount = 50;


    /**
     * Reward tiers: a coinRate above 2 pays coinRate*50 (3 gives 150). Otherwise a level above 14
     * pays 120 and a level above 8 pays 80.
     */
    public static void open() {
        //upgrade video ads payout coin amount after level 8 & 14 and coinRate
        if(Coin.coinRate > 2) videoAdRewardAmount = (Coin.coinRate * 50);
        else if(Play.levelId > 14) videoAdRewardAmount = 120;
        else if(Play.levelId > 8) videoAdRewardAmount = 80;
        //open store
        Play.store.setColor(1, 1, 1, 0);
        // Starts stretched vertically and transparent, then eases to normal scale and full opacity
        // over 0.4 s.
        Play.store.setScale(1, 1.3f);
        Play.store.addAction(
            Actions.parallel(
                Actions.scaleTo(1, 1, 0.4f, Interpolation.swing),
                Actions.alpha(1, 0.4f, Interpolation.sine)
            )
        ); //end action

        //background
        new Img(0, 0, Play.store, Textures.storeBg, 1, (Play.height > 1000 ? ((float)Play.height / 1000) : 1));

        //back button
        backButton = new Button(200, Play.height/2 - 50, Play.store, Textures.backButton, new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Button.clickAble) close();
            } //end click
        }).image;

        //video button
        videoPlayButton = new Button(0, -50, Play.store, Textures.videoPlayButton, new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                //if button disabled cancel clicky
                if(!Button.clickAble || disclosure == null || backButton == null || videoPlayButton == null) return;
                //check internet and video availability
                if (Ads.isInternetConnected()) {
                    if(new Date().getTime() - Ads.lastRewardedVideoAdTimeStamp > Ads.rewardedVideoAdInterval) { //check is 5 mins past after last ad seen
                        disclosure.setText("Requesting Video...");
                        // The back button slides 100 right while the request is pending. Both
                        // outcomes of videoAdCallback slide it back.
                        backButton.addAction(Actions.moveBy(100, 0, 0.2f, Interpolation.sine));
                        videoPlayButton.setColor(.3f, .3f, .3f, 1); //disable button
                        videoPlayButton.setTouchable(Touchable.disabled); //disable clicky
                        Ads.rewardedVideoAdAttempt(); //PLAY VIDEO AD
                    } else disclosure.setText("Please Try Again\nAfter Sometime");
                } else disclosure.setText("Please Connect to Internet\nAnd Try Again");
            }//end click
        }).image;
        videoPlayButton.setScale(0.7f);

        //disclosure text
        disclosure = new Text(0, Play.height/2, Textures.font_30,
            "You Do Not Have Enough\nCoins, Watch a Video And\nGet "+T.toStr(videoAdRewardAmount)+" Coins!",
            Play.store, true
        );
        // Starts at the top edge and slides down to y=200.
        disclosure.addAction(Actions.moveTo(0, 200, 0.3f, Interpolation.sine));
    } //end open Store


    /**
     * Called with the outcome of a rewarded video attempt. Does nothing if the store was closed in
     * the meantime.
     */
    public static void videoAdCallback(boolean success) {
        if(disclosure == null || backButton == null || videoPlayButton == null) return;
        if(success) { //video completed
            disclosure.setText("You Have Received\n"+T.toStr(videoAdRewardAmount)+" Coins!");

            // Ten coin effects at 0.1 s intervals each credit one coin on arrival. The final
            // payment adds the rest; for example, a reward of 80 gives 10 by animation and 70
            // here.
            Play.store.addAction(Actions.sequence(
                Actions.repeat(10, Actions.delay(0.1f, Actions.run(new Runnable() { //gfx coin transferring
                    public void run() {
                        new StoreCoinEffect(); //new coin
                        Sounds.play(Sounds.coin, 0.5f);
                    } //end run
                }))), //end run & repeat
                Actions.run(new Runnable() { //pay reward
                    public void run() {
                        TotalCoins.increase(videoAdRewardAmount - 10); //give reward - ten given on animation
                        // Checked again because the store may have closed during the one-second
                        // animation.
                        if(backButton != null) backButton.addAction(Actions.moveBy(-100, 0, 0.2f, Interpolation.sine)); //enable back button
                        UpgradeBox.refresh();
                    } //end run
                })//end run
            ));//end action & sequence
        } //end if
        else { //advertise not available
            disclosure.setText("Sorry Video isn't Available\nRight Now, Please Try\nAgain After Sometime");
            backButton.addAction(Actions.moveBy(-100, 0, 0.2f, Interpolation.sine));
        }
    } //end videoAdCallback


    /**
     * Fires 2 s after the ad closes. A non-null disclosure means the store is still open, and a
     * second back button is then added near the bottom.
     */
    public static void videoAdOnCloseCallback() {
        //after 2 seconds, add a back button if the store is still open
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() { if(disclosure != null) new Button(0, -200, Play.store, Textures.backButton, new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if(Button.clickAble) close();
                } //end click
            }); } //end if & run
        }, 2); //end timer
    } //end videoAdOnCloseCallback


    public static void close() {
        // The disclosure slides above the top edge while the store stretches and fades. clear()
        // runs only after the 0.3 s fade.
        if(disclosure != null) disclosure.addAction(Actions.moveTo(0, Play.height/2 + 50, 0.2f, Interpolation.sine));

        Play.store.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.scaleTo(1, 1.2f, 0.2f, Interpolation.sine),
                    Actions.alpha(0, 0.3f, Interpolation.sine)
                ),
                Actions.run(new Runnable() {
                    public void run() {
                        clear();
                    } //end run
                })//end run
            )//end sequence
        ); //end action
    } //end close

    /**
     * Nulls the fields that callbacks and click handlers check to tell whether the store is open.
     */
    private static void clear() {
        while (Play.store.getChildren().size > 0) Play.store.getChildren().first().clear();
        disclosure = null;
        backButton = null;
        videoPlayButton = null;
    } //end clear

} //end Store
