/*
 * Builds the start screen in Play.startScreen: a game image that slides and fades in and then
 * wobbles every few seconds, a level label near the top, and a touch-to-start prompt. The three
 * actors are kept in static fields so close() can animate each one out and clear it. open() must
 * run before close(). The image's looping action uses tapToStart, which is assigned only after
 * that action is added.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class StartScreen {
    private static Img gameImage;
    private static Text levelIdText;
    private static Text tapToStart;

    public static void open() {
        gameImage = new Img(-200, 180, Play.startScreen, Textures.gameImage, 0.8f, new Color(1, 1, 1, 0));
        // The image starts 200 units left of centre and transparent. It moves right by 200 to x =
        // 0 while fading in, then loops forever: wait 3 s, rock -10/+10 degrees three times (net
        // zero rotation, about 1.2 s), then nudge the prompt.
        gameImage.image.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveBy(200, 0, 0.3f, Interpolation.swingOut),
                    Actions.alpha(1, 0.2f)
                ),
                Actions.forever(Actions.sequence(
                    Actions.delay(3),
                    Actions.repeat(3, Actions.sequence(
                        Actions.rotateBy(-10, 0.2f), Actions.rotateBy(10, 0.2f)
                    )),
                    Actions.run(new Runnable() {
                        public void run() {
                            // Runs more than three seconds after open(), so tapToStart is already
                            // set even though open() creates it later; the prompt hops up 30 units
                            // and falls back with a swing.
                            tapToStart.addAction(
                                    Actions.sequence(
                                            Actions.moveBy(0, 30, 0.1f, Interpolation.sineOut),
                                            Actions.moveBy(0, -30, 0.2f, Interpolation.swingOut)
                                    )//end sequence
                            );
                        }//end run
                    })//end run
                ))//end sequence & forever
            )//end sequence
        ); //end action

        levelIdText = new Text(0, Play.height/2 - 30 - 20, Textures.font_24, "Level " + T.toStr(Play.levelId), Play.startScreen, true);

        tapToStart = new Text(0, 0, Textures.font_24, "touch to Start! ", Play.startScreen, true);
    } //end open

    public static void close() {
        gameImage.image.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveBy(0, 50, 0.1f),
                    Actions.alpha(0, 0.1f)
                ),
                Actions.run(new Runnable() {
                    public void run() {
                        gameImage.image.clear();
                    } //end run
                })//end run
            ) //end sequence
        ); //end action

        levelIdText.addAction(
            Actions.sequence(
                Actions.moveBy(0, 200, 0.2f),
                Actions.run(new Runnable() {
                    public void run() {
                        levelIdText.clear();
                    } //end run
                })//end run
            ) //end sequence
        ); //end action

        // The prompt gets no exit animation; it is cleared as soon as this action runs.
        tapToStart.addAction(
            Actions.sequence(
                Actions.run(new Runnable() {
                    public void run() {
                        tapToStart.clear();
                    } //end run
                })//end run
            ) //end sequence
        ); //end action
    } //end close

} //end startScreen
