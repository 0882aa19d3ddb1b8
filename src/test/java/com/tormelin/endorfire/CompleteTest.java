/*
 * Plays level 1 to the end with the fire held, steering the gun under the lowest ball, or under a
 * coin when no ball is shown, until Level.acquired reaches Level.required. It then checks that the
 * round ends a little later, level 2 is saved and the result reads 100%. A tap after that opens
 * level 2's start screen with ball 2 chosen and saved, and a new background.
 */
package com.tormelin.endorfire;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Job 3: blasting every ball of level 1 completes it; a touch then opens level 2 with ball 2. */
@RunWith(RobolectricTestRunner.class)
public class CompleteTest {

    @Test
    public void blastingEveryBallCompletesTheLevelAndUnlocksWhatItsLevelGives() {
        GameDriver game = GameDriver.play();
        // Kept for comparison once the level, and with it the background, has changed.
        Texture firstBackground = Textures.bg;

        game.touch(MotionEvent.ACTION_DOWN, 0, 0);
        game.until("every ball blasted", () -> {
            // Balls are found by their back texture, so the art of the current Ball.id is used; a
            // coin is a fallback target so the gun keeps moving.
            if (!game.aim(Play.balls, BallData.data[Ball.id].back)) game.aim(Play.weapon, Textures.coin);
            return Level.acquired >= Level.required;
        }, 90);
        // Lifting the finger stops the fire.
        game.touch(MotionEvent.ACTION_UP, 0, 0);

        // 2.5 s after the last ball the round is still on, so the level ends with a delay, not at
        // the last hit.
        game.run(2.5f);
        assertTrue(Play.playingState);
        game.until("the level to rise", () -> Play.levelId == 2, 1);
        assertFalse(Play.playingState);
        assertEquals(2, Prefs.readInteger("levelId"));
        game.until("the result", () -> GameDriver.texts(Play.result).contains("touch to Continue!"), 3);
        assertTrue(GameDriver.texts(Play.result).contains("100% Completed!!"));

        // Any tap on the result continues; this one is below the centre.
        game.tap(0, -100);
        game.until("the next start screen", () -> GameDriver.texts(Play.startScreen).contains("Level 2"), 3);
        // Ball 2 has levelId 1 in BallData, so completing level 1 selects it.
        assertEquals(2, Ball.id);
        assertEquals(2, Prefs.readInteger("ballId"));
        assertNotSame(firstBackground, Textures.bg);
        assertNotNull(GameDriver.image(Play.bg, Textures.bg));
    }
}
