/*
 * Slides a strip of top-of-screen buttons in Play.topButtons onto the screen, and on close slides
 * it off and empties it. open() parks the group 300 units to the right, then after 0.5 s moves it
 * to x = 0 and plays the menu sound. Each button acts only while Button.clickAble is true.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.ButtonToggle;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;

public class TopButtons {

    public static void open() {
        Play.topButtons.setX(300);

        // The slide and the sound are two separate actions with the same 0.5 s delay, so they
        // start together and run in parallel.
        Play.topButtons.addAction(
            Actions.delay(0.5f,
                Actions.moveTo(0, 0, 0.5f, Interpolation.swing)
            )
        );

        Play.topButtons.addAction(
            Actions.delay(0.5f,
                Actions.run(new Runnable() {
                    public void run() {
                        Sounds.play(Sounds.menuOpen, 0.2f);
                    } //end run
                })
            )
        );

        //ball box button
        new Button(200, Play.height/2 - 50, Play.topButtons, Textures.ballBoxButton, new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Button.clickAble) {
                    BallBox.open();
                    Sounds.play(Sounds.buttonTap, 0.6f);
                    Sounds.play(Sounds.menuOpen, 0.6f);
                } //end if
            } //end click
        });

        //weapon box button
        new Button(140, Play.height/2 - 50, Play.topButtons, Textures.weaponBoxButton, new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Button.clickAble) {
                    WeaponBox.open();
                    Sounds.play(Sounds.buttonTap, 0.6f);
                    Sounds.play(Sounds.menuOpen, 0.6f);
                }
            } //end click
        });

        //sound button
        new ButtonToggle(80, Play.height/2 - 50, Play.topButtons, Textures.soundIsOnButton, Textures.soundIsOffButton, !Sounds.isSoundOff, new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Button.clickAble) {
                    // The mute flag is flipped first and saved under "isSoundOff", so the music
                    // change below and later sessions both follow the new value.
                    Sounds.isSoundOff = !Sounds.isSoundOff;
                    //save data
                    Prefs.writeBoolean("isSoundOff", Sounds.isSoundOff);
                    //turn sound off/on
                    Sounds.play(Sounds.buttonTap, 0.6f);
                    // Muting force-stops the background music; unmuting restarts it on a loop at
                    // volume 0.9.
                    if(Sounds.isSoundOff) Sounds.forceStop(Sounds.music);
                    else Sounds.loop(Sounds.music, 0.9f);
                }//end if
            } //end click
        });

    } //end open


    public static void close() {
        // Children are cleared only after the 0.3 s slide back to x = 300 finishes, so the buttons
        // stay visible while leaving.
        Play.topButtons.addAction(
            Actions.sequence(
                Actions.moveTo(300, 0, 0.3f, Interpolation.swing),
                Actions.run(new Runnable() {
                    public void run() {
                        while (Play.topButtons.getChildren().size > 0) {
                            Play.topButtons.getChildren().first().clear();
                        }
                    } //end run
                })
            )
        );
    } //end close

} //end TopButtons
