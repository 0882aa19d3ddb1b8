/*
 * Drops a coin as a small dynamic physics body with an image that follows the body each frame,
 * scattered by a random push. Left alone, it waits 3.5 seconds, fades out over 2 more, and then
 * tears itself down through the image's clear(). That clear() removes the image and destroys the
 * body, and its null checks make it act only once. When collected through eat(), the body is
 * destroyed on a later frame and the image flies to the coin counter. Only when it arrives is the
 * coin total raised, by an amount worked out from coinRate and the coin's power.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.menu.TotalCoins;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;

public class Coin {
    private Body body;
    private Image image;
    private int power;

    public Coin(float x, float y, int power) {
        this.power = power;
        body = Physics.cBody(x, y, 7);
        body.setType(BodyDef.BodyType.DynamicBody);
        body.setGravityScale(3f);
        // With sleeping disabled, Box2D keeps simulating the coin even once it comes to rest.
        body.setSleepingAllowed(false);
        // The body points back at this coin, so code that only holds the body can reach it.
        body.setUserData(this);
        Physics.setFixture(body, 0.05f, 0.05f, 0.3f);
        // The horizontal force is random in ±0.555 and the upward force is between 0.222 and
        // 1.222, so coins scatter up and sideways.
        body.applyForceToCenter(MathUtils.random(-0.555f, 0.555f), MathUtils.random(0.222f, 1.222f), false);
        image = new Image(Textures.coin) {
            @Override
            public void act(float delta) {
                super.act(delta);
                T.attach(body, image);
            }

            @Override
            public void clear() {
                // Both the fade runnable and a layer-wide clear can call this, so each part is
                // released at most once and then nulled.
                if (image != null) {
                    super.clear();
                    image.remove();
                    image = null;
                }
                if (body != null) {
                    Play.world.destroyBody(body);
                    body = null;
                }
            }
        };
        T.setOrigin(image);
        T.attach(body, image);
        image.setScale(0.7f);
        Play.weapon.addActor(image);
        image.addAction(Actions.sequence(Actions.delay(3.5f), Actions.color(new Color(1, 1, 1, 0), 2), Actions.run(new Runnable() {
            public void run() {
                if (image != null) {
                    image.clear();
                }
            }
        })));
    }

    /**
     * A stored rate below 2, including an unset 0, falls back to 1.
     */
    public static int coinRate = Prefs.readInteger("coinRate") > 1 ? Prefs.readInteger("coinRate") : 1;

    public void eat() {
        Sounds.play(Sounds.coin, 0.2f);
        // Box2D bodies must not be destroyed while the world is stepping, so the destroy is posted
        // to run later, and the null check guards against a second destroy.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                if (body != null) {
                    Play.world.destroyBody(body);
                    body = null;
                }
            }
        });

        // Cancelling the pending fade keeps it from clearing the coin mid-flight, and full alpha
        // undoes any fading already done.
        image.clearActions();
        Play.bg.addActor(image);
        image.setColor(1, 1, 1, 1);
        image.setScale(0.6f);
        image.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(-239, Play.height / 2 - 68, 0.8f, Interpolation.sine)),
                Actions.run(new Runnable() {
                    public void run() {
                        // The reward is coinRate × 0.333 × power, truncated, plus one: with
                        // coinRate 1 and power 5 it is 1.665 → 1, plus 1 = 2, and with power 1 it
                        // is always at least 1.
                        TotalCoins.increase(((int) (coinRate * 0.333f * power)) + 1);
                        if (image != null) {
                            image.clear();
                        }
                    }
                })));
    }
}
