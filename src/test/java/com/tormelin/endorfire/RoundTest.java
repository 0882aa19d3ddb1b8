/*
 * Plays a round by raw touch events: a down touch starts play and holds fire, a move drags the
 * gun, and aiming at balls until one blasts shows the progress bar filling. Lifting the finger
 * drops Play.motion to 0.2 and stops new bullets. Touching again restores it to 1, and the last
 * loop shoots low balls or chases coins until one reaches the saved total.
 */
package com.tormelin.endorfire;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.menu.TotalCoins;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.SplitImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: a round is played with the finger: fire, drag, hits, blasts, coins and the progress bar. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Test
    public void holdingFiresDraggingMovesHitsBlastBallsAndCoinsAreEaten() {
        GameDriver game = GameDriver.play();

        game.touch(MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(Play.playingState);
        // By 0.9 s the start screen and menus are gone.
        game.run(0.9f);
        assertTrue(GameDriver.texts(Play.startScreen).isEmpty());
        assertFalse(Play.topButtons.hasChildren());
        assertFalse(Play.upgradeBox.hasChildren());
        assertEquals("[Level 1]", GameDriver.texts(Play.progress).toString());
        assertEquals(1, Play.inGameButtons.getChildren().size);
        assertFalse(GameDriver.images(Play.weapon, BgData.bulletTexture).isEmpty());

        Image gun = GameDriver.image(Play.weapon, Textures.gun1);
        game.touch(MotionEvent.ACTION_MOVE, 150, 0);
        assertEquals(158, gun.getX() + gun.getWidth() / 2, 1);

        // Aims anew on each check, as the balls move, until Level.acquired shows a blast.
        game.until("a blast", () -> {
            game.aim(Play.balls, BallData.data[Ball.id].back);
            return Level.acquired > 0;
        }, 10);
        // The second child of the progress group is the bar, which the blast gives width.
        SplitImg bar = (SplitImg) Play.progress.getChildren().get(1);
        assertTrue(bar.getWidth() > 0);

        game.touch(MotionEvent.ACTION_UP, 0, 0);
        assertEquals(0.2f, Play.motion, 0);
        List<Image> bullets = GameDriver.images(Play.weapon, BgData.bulletTexture);
        game.run(0.3f);
        // Every bullet left after 0.3 s was already there, so none was fired while the finger was
        // lifted.
        assertTrue("no new bullet", bullets.containsAll(GameDriver.images(Play.weapon, BgData.bulletTexture)));

        // Fire on at a ball that comes low, else catch a coin with the gun.
        game.touch(MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(1, Play.motion, 0);
        game.until("a coin in the total", () -> {
            List<Image> balls = GameDriver.images(Play.balls, BallData.data[Ball.id].back);
            // A ball below the centre line, or no coin to aim at, turns the aim back to the balls.
            if (balls.stream().anyMatch(ball -> ball.getY() < 0) || !game.aim(Play.weapon, Textures.coin)) game.aim(Play.balls, BallData.data[Ball.id].back);
            return TotalCoins.amount > 0;
        }, 40);
        assertEquals(TotalCoins.amount, Prefs.readInteger("totalCoins"));
    }
}
