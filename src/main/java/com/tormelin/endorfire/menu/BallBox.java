/*
 * Builds and tears down the ball selection panel inside Play.ballBox. open lays out the
 * background, text, OK and Cancel buttons, and a horizontally scrollable strip of ball icons. The
 * strip eases to the nearest slot whenever it is not being dragged. OK reads the slot from the
 * strip's offset and, if that slot is unlocked, saves the choice and rebuilds the level
 * background. close slides the panel away and then clears every child.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class BallBox {

    /**
     * The strip of icons; its x offset decides which slot is selected, and close sets it back to
     * null.
     */
    private static Group scroller;
    /**
     * Horizontal distance between icons; slot i sits at x = 150 * (i - 1).
     */
    private static float spacing = 150;
    private static ActorGestureListener listener;
    private static Actor touchArea;

    public static void open() {

        // check max unlocked ID
        int unlocked = 0;
        // Keeps the last index whose levelId is below Play.levelId. With Play.levelId 20 and
        // levelIds 0, 15 and 45, unlocked ends at 2.
        for (int i = 1; i < BallData.data.length; i++)
            if (Play.levelId > BallData.data[i].levelId) unlocked = i;

        // main
        Play.ballBox.setY(400);
        Play.ballBox.addAction(Actions.moveTo(0, 0, 0.08f));

        // bg
        new Img(0, 100, Play.ballBox, Textures.white, Play.height > 800 ? 2 : 1, new Color(1, 0.9f, 0.5f, 0.9f));

        //text
        new Text(0, 170, Textures.font_24, "SELECT OBJECT", Play.ballBox, true);
        new Text(0, 130, Textures.font_16, "Complete levels to unlock objects!", Play.ballBox, true);

        //ok & cancel
        new Img(0, 10, Play.ballBox, Textures.white, 1, 0.125f, new Color(0.5f, 0.4f, 0, 0.5f));
        new Img(0, 10, Play.ballBox, Textures.white, 0.25f, 0.125f, new Color(0.5f, 0.4f, 0, 1));
        // A final copy so that the listener and the scroller can read it.
        final int finalUnlocked = unlocked;
        new Button(0, -110, Play.ballBox, Textures.button, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Button.clickAble) {
                    // Maps the offset to a slot: at x = -130, (130 + 30) / 150 + 1 = 2. Any offset
                    // from +29 down to -119 yields slot 1.
                    int finalID = (int) (-scroller.getX() + 30) / (int) spacing + 1;
                    // A locked slot, or the empty strip left of the first, leaves the panel open
                    // and does nothing.
                    if (finalUnlocked >= finalID && finalID >= 1) {
                        // The pref, Ball.id and the background are touched only when the choice
                        // changed. The old background is cleared before the reload and recreated
                        // after it.
                        if (Ball.id != finalID) {
                            Prefs.writeInteger("ballId", finalID);
                            Ball.id = finalID;
                            Level.clearBackground();
                            Functions.reloadBg();
                            Level.createBackground();
                        }
                        close();
                        Sounds.play(Sounds.buttonTap, 0.6f);
                    }
                }
            }
        }).image.setScale(1.2f);    // OK
        new Text(0, -100, Textures.font_24, "OK", Play.ballBox, true).setTouchable(Touchable.disabled);
        new Button(0, -170, Play.ballBox, Textures.cancelButton, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Button.clickAble) {
                    close();
                    Sounds.play(Sounds.buttonTap, 0.6f);
                }
            }
        }).image.setScale(1.2f);    // Cancel
        new Text(0, -163, Textures.font_16, "CANCEL", Play.ballBox, true).setTouchable(Touchable.disabled);

        // scroller
        scroller = new Group() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (!listener.getGestureDetector().isPanning()) {
                    float x = scroller.getX();
                    // Finds the nearest slot: with x = -200, target steps from 0 to -150 and
                    // stops, since -225 is not above -200. It is then clamped to the last unlocked
                    // slot, and 10% of the remaining gap is closed each frame.
                    float target = 0;
                    while (target - spacing / 2 > x) target -= spacing;
                    if (target < -spacing * (finalUnlocked - 1)) target = -spacing * (finalUnlocked - 1);
                    scroller.setX(scroller.getX() + (target - scroller.getX()) * 0.1f);
                }
            }
        };
        // act reads this listener, so it is assigned before the strip joins Play.ballBox and
        // starts acting.
        listener = new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // A drag moves the strip directly; a fling adds a 0.2 s move proportional to its
                // velocity.
                if (scroller != null) scroller.setX(scroller.getX() + deltaX);
            }
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                if (scroller != null) scroller.addAction(Actions.moveBy(velocityX * 0.2f, 0, 0.2f, Interpolation.sineOut));
            }
        };
        // The strip opens on the current ball: Ball.id 3 gives x = -300.
        scroller.setX(-(Ball.id - 1) * spacing);
        scroller.addListener(listener);
        Play.ballBox.addActor(scroller);

        // invisible actor in scroller to retain touches
        touchArea = new Actor() {
            @Override
            public void clear() {
                touchArea.remove();
                touchArea = null;
            }
        };
        // A wide invisible actor behind the icons lets drags that start between icons still reach
        // the scroller's listener.
        touchArea.setSize(3000, 180);
        touchArea.setPosition(-240, -80);
        scroller.addActor(touchArea);

        // icons
        for (int i = 1; i < BallData.data.length; i++) {
            // An icon is fully opaque when its levelId is below Play.levelId, the same test as the
            // unlock loop; otherwise its alpha is 0.3.
            new Img(spacing * (i - 1), 25, scroller, BallData.data[i].back, 0.34f, new Color(1,1,1, BallData.data[i].levelId < Play.levelId ? 1 : 0.3f));
            new Text(spacing * (i - 1), -20, Textures.font_24, "Level " + T.toStr(BallData.data[i].levelId), scroller, true);
        }
    }

    public static void close() {
        Sounds.play(Sounds.menuClose, 0.6f);
        // After the slide-up, each loop relies on a child's clear taking it out of its parent, as
        // the overrides here do.
        Play.ballBox.addAction(Actions.sequence(Actions.moveTo(0, 400, 0.08f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // scroller
                if (scroller != null) {
                    while (scroller.getChildren().size > 0) scroller.getChildren().first().clear();
                    // The strip is removed explicitly because a plain Group's clear empties it but
                    // leaves it in Play.ballBox, so the loop below would never end.
                    scroller.remove();
                    scroller = null;
                }
                // everything
                while (Play.ballBox.getChildren().size > 0) Play.ballBox.getChildren().first().clear();
            }
        })));
    }
}
