/*
 * Holds the fire while dragging the gun to the side away from the first ball, so the balls fall
 * onto the weapon and end the round without completing it. It then checks that the gun drops off
 * the bottom of the screen, that the result shows the share of balls blasted, and that a tap
 * reloads level 1 with the result cleared.
 */
package com.tormelin.endorfire;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.menu.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: a ball that reaches the gun or its bar ends the round; a touch reloads the same level. */
@RunWith(RobolectricTestRunner.class)
public class FailTest {

    @Test
    public void aBallOnTheWeaponBreaksItDownAndTheLevelIsPlayedAgain() {
        GameDriver game = GameDriver.play();
        Image gun = GameDriver.image(Play.weapon, Textures.gun1);

        // Fire away from the balls, so that they fall onto the weapon.
        game.touch(MotionEvent.ACTION_DOWN, 0, 0);
        game.until("a ball on the weapon", () -> {
            List<Image> balls = GameDriver.images(Play.balls, BallData.data[Ball.id].back);
            // The gun goes to the side opposite the first ball: a ball at x above 0 sends it to
            // -200, else to 200.
            if (!balls.isEmpty()) game.touch(MotionEvent.ACTION_MOVE, balls.get(0).getX() > 0 ? -200 : 200, 0);
            return !Play.playingState;
        }, 20);
        assertFalse(Result.completed);

        game.run(0.9f);
        // The hud's origin is the screen's centre, so below -height/2 the gun is off screen; 100
        // more keeps its whole image out.
        assertTrue("the gun falls off the screen", gun.getY() < -Play.height / 2 - 100);
        game.until("the result", () -> GameDriver.texts(Play.result).contains("touch to Continue!"), 3);
        // Integer division as in the result: 3 of 8 balls gives 300 / 8 = 37, shown as "37%
        // Completed!!".
        assertTrue(GameDriver.texts(Play.result).contains(100 * Level.acquired / Level.required + "% Completed!!"));

        game.tap(0, -100);
        game.until("the start screen", () -> GameDriver.texts(Play.startScreen).contains("Level 1"), 3);
        // A failed round leaves the level where it was.
        assertEquals(1, Play.levelId);
        assertFalse(Play.result.hasChildren());
    }
}
