/*
 * Shows the end-of-level result: after a 1.2 second delay it slides the progress group down and
 * drops in a background panel with the completion percentage. Only after that does it add a
 * full-screen touch area that reloads the game. open() builds the touch area up front and keeps it
 * in a static field until the animation attaches it to Play.result. close() empties Play.result,
 * and the touch area's own clear() detaches it and resets the field.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class Result {

    public static Boolean completed;
    private static Actor clickArea; //cliky area to reload game


    public static void open() {
        // Overrides clear() so the area removes itself and nulls the field; the null check makes a
        // second clear() do nothing.
        clickArea = new Actor() {
            public void clear() {
                if(clickArea == null) return;
                super.clear();
                clickArea.remove();
                clickArea = null;
            }
        };
        clickArea.setWidth(Play.width);
        // The area is anchored at the bottom-left corner and spans only Play.height - 60 upward,
        // so the top 60 units stay uncovered.
        clickArea.setHeight(Play.height - 60);
        clickArea.setPosition(-Play.width / 2, -Play.height / 2);
        clickArea.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(Button.clickAble) Functions.reloadGame();
                return true;
            } //end touchDown
        });//end clicky


        // -- animate the result in after a short delay -----
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Play.progress.addAction(Actions.moveBy(0, -(Play.height/2 - 90 - 20), 0.3f, Interpolation.swingOut));
                Img bg = new Img(0, Play.height/2 - 90 - 20, Play.result, Textures.resultBg, new Color(.8f, .8f, .8f, .4f));
                // The float cast avoids integer division; e.g. 7 of 20 gives 0.35 * 100 = 35 after
                // the int cast truncates.
                String per = T.toStr( (int) ((float) Level.acquired / Level.required * 100 ) );
                new Text(0, -40, Textures.font_30, per + "% Completed!!", Play.result, true);
                bg.image.addAction(
                    Actions.sequence(
                        Actions.moveBy(0, -(Play.height/2 - 90 - 20), 0.2f, Interpolation.swingOut),
                        Actions.delay(0.1f),
                        Actions.run(new Runnable() {
                            public void run() {
                                new Text(0, -160, Textures.font_24, "touch to Continue!", Play.result, true);
                                // The touch area is attached only now, so taps during the slide-in
                                // cannot reload the game early.
                                Play.result.addActor(clickArea);
                            }//end run
                        })//end run
                    )//end sequence
                ); //end action
            }//end run
        }, 1.2f); //end timerTask
    } //end open

    public static void close() {
        while (Play.result.getChildren().size > 0) {
            Play.result.getChildren().first().clear();
        }
    } //end close

} //end Result
