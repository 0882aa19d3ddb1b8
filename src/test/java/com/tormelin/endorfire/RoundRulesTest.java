package com.tormelin.endorfire;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.BallOld;
import com.tormelin.endorfire.actors.Bullet;
import com.tormelin.endorfire.actors.Coin;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.menu.TotalCoins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of a round: how balls take hits, split and drop coins, and what each contact does. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {

    @Test
    public void ballsSplitOrDropCoinsAndContactsActOnWhatTheBodiesAre() {
        GameDriver game = GameDriver.play();
        game.tap(0, 0);

        // A hit low on the screen pushes the ball up and pulses it; the ball blasts when its
        // damage reaches its power, in two balls one size smaller with half its power.
        Ball ball = new Ball(0, 100, 3, 10);
        ball.hit();
        game.frame();
        assertTrue(ball.body.getLinearVelocity().y > 0);
        for (int i = 1; i < 9; i++) ball.hit();
        game.frame();
        assertNotNull(ball.body);
        int blasted = Level.acquired;
        ball.hit();
        game.frame();
        assertNull(ball.body);
        assertEquals(blasted + 1, Level.acquired);
        Array<Ball> halves = balls(5);
        assertEquals(2, halves.size);
        assertEquals(-40, halves.get(0).body.getPosition().x * 100, 2);
        assertEquals(40, halves.get(1).body.getPosition().x * 100, 2);

        // The smallest size drops a coin instead.
        int coins = GameDriver.images(Play.weapon, Textures.coin).size();
        for (int i = 0; i < 5; i++) halves.get(0).hit();
        game.frame();
        assertNull(halves.get(0).body);
        assertEquals(1, balls(5).size);
        assertEquals(coins + 1, GameDriver.images(Play.weapon, Textures.coin).size());

        // A bullet that meets a ball hits it and goes.
        Ball target = new Ball(150, 0, 2, 5);
        Bullet bullet = new Bullet(150, 0, 0);
        game.frame();
        game.frame();
        assertEquals(1, target.acquired);
        assertNull(bullet.image);

        // A coin that meets the gun is eaten into the total.
        Image gun = GameDriver.image(Play.weapon, Textures.gun1);
        int total = TotalCoins.amount;
        new Coin(gun.getX() + gun.getWidth() / 2, gun.getY() + 38, 1);
        game.frame();
        game.until("the coin in the total", () -> TotalCoins.amount > total, 5);

        // A ball that meets the floor below the screen bounces up.
        Ball low = new Ball(-150, -Play.height / 2 - 190, 2, 5);
        game.frame();
        assertTrue(low.body.getLinearVelocity().y > 0);

        // A ball that meets the bar, and in the next round one that meets the gun, ends the round.
        new Ball(-150, -Play.height / 3.2f, 2, 5);
        game.frame();
        assertFalse(Play.playingState);
        game.until("the result", () -> GameDriver.texts(Play.result).contains("touch to Continue!"), 3);
        game.tap(0, -100);
        game.until("the start screen", () -> !Play.loading.hasChildren() && GameDriver.texts(Play.startScreen).contains("Level 1"), 3);
        game.tap(0, 0);
        assertTrue(Play.playingState);
        gun = GameDriver.image(Play.weapon, Textures.gun1);
        new Ball(gun.getX() + gun.getWidth() / 2, gun.getY() + 38, 2, 5);
        game.frame();
        assertFalse(Play.playingState);

        // An older ball takes a hit as well, with its indicator on it.
        BallOld old = new BallOld(0, 100, 3, 10);
        old.hit();
        game.frame();
        assertTrue(old.body.getLinearVelocity().y > 0);
        assertNotNull(GameDriver.image(Play.balls, Textures.indicator));
    }

    /** The balls in the world that need the given power. */
    private static Array<Ball> balls(int required) {
        Array<Body> bodies = new Array<>();
        Play.world.getBodies(bodies);
        Array<Ball> balls = new Array<>();
        for (Body body : bodies) {
            if (body.getUserData() instanceof Ball && ((Ball) body.getUserData()).required == required) balls.add((Ball) body.getUserData());
        }
        balls.sort((a, b) -> Float.compare(a.body.getPosition().x, b.body.getPosition().x));
        return balls;
    }
}
