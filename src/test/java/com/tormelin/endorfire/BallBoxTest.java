/*
 * Starts the game with level 10 saved, opens the ball box and checks which taps on its button
 * change the ball. A tap with the strip on an empty or locked slot keeps ball 1 and leaves the box
 * open. A tap on the last unlocked slot selects ball 2, saves it, loads one of its backgrounds
 * with its colours, and closes the box.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 7: the ball box picks an unlocked ball, saves it and rebuilds the background for it. */
@RunWith(RobolectricTestRunner.class)
public class BallBoxTest {

    @Test
    public void okPicksAnUnlockedBallAndItsBackgroundComesWithItsColours() {
        // The saved level has to be written before play() builds the game, as GameDriver.saved
        // asks.
        GameDriver.saved().putInt("levelId", 10).commit();
        GameDriver game = GameDriver.play();
        // Ball 1's line colour, the baseline for the change checked after ball 2 is picked.
        assertEquals(Color.WHITE, BgData.lineCircleColor);

        // open waits both for the top buttons to settle at x 0 and for the box to slide in to y 0,
        // so the taps below land on it.
        game.open(Play.ballBox, Textures.ballBoxButton);

        // The empty strip left of the first ball, pulled under the centre, is no ball.
        game.drag(-200, 0, 400);
        // With no ball under the centre, the tap keeps Ball.id at 1 and the box stays open.
        game.tap(GameDriver.image(Play.ballBox, Textures.button));
        assertEquals(1, Ball.id);
        assertTrue(Play.ballBox.hasChildren());
        // The strip springs back by itself within 2 s to x near 0, the first slot.
        game.until("the strip back on the first slot", () -> Math.abs(GameDriver.group(Play.ballBox).getX()) < 1, 2);

        // Ball 3 unlocks after level 10, so not yet at level 10.
        game.drag(100, 0, -300);
        game.tap(GameDriver.image(Play.ballBox, Textures.button));
        assertEquals(1, Ball.id);
        assertTrue(Play.ballBox.hasChildren());
        // The strip stops at x -150 instead of the locked slot: slots are 150 apart, so this is
        // the second slot, ball 2, whose levelId 1 is not above 10.
        game.until("the strip on the last unlocked slot", () -> Math.abs(GameDriver.group(Play.ballBox).getX() + 150) < 1, 2);

        game.tap(GameDriver.image(Play.ballBox, Textures.button));
        assertEquals(2, Ball.id);
        assertEquals(2, Prefs.readInteger("ballId"));
        // The loaded file is one of ball 2's background ids, "20" to "27" in BallData.
        assertEquals("21.jpg", ((FileTextureData) Textures.bg.getTextureData()).getFileHandle().name());
        assertNotNull(GameDriver.image(Play.bg, Textures.bg));
        // A single child means the new background replaced the old image in Play.bg, not stacked
        // on it.
        assertEquals(1, Play.bg.getChildren().size);
        assertSame(Textures.bulletBlack, BgData.bulletTexture);
        assertEquals(new Color(0.3f, 0.3f, 0.3f, 1), BgData.lineCircleColor);
        assertEquals(new Color(0.2f, 0.2f, 0.2f, 0.3f), BgData.dustColor);
        // A successful pick closes the box within 1 s.
        game.until("the box to close", () -> !Play.ballBox.hasChildren(), 1);
    }
}
