/*
 * Represents one breakable ball in play: a Box2D dynamic body plus a scaled back image and front
 * image in Play.balls, which are moved to follow the body every frame. Each call to hit adds
 * Weapon.firePower to acquired and, while the ball is low and not already pulsing, pushes it
 * upward. Once acquired reaches required, blast schedules the break for the next frame. A break
 * either makes two balls one size smaller, each needing half the hits, or drops coins, and then
 * counts one ball toward Level.acquired. The back image's clear override tears down both images
 * and the body.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.effects.BlastEffect;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.menu.Progress;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;

public class Ball {
    public int acquired, required;
    public Body body;

    private Image image, frontImage;
    private int size;
    /**
     * The chosen ball skin, shared by all balls and read once when the class loads. A stored 0 is
     * treated as 1, so this initialiser never picks index 0 of BallData.data.
     */
    public static int id = Prefs.readInteger("ballId") == 0 ? 1 : Prefs.readInteger("ballId");

    public Ball(float x, float y, int ballSize, int currentLevel) {
        size = ballSize;
        required = currentLevel;
        // vSize is used only by the cBody path. The polygon path scales its vertices by size *
        // 0.15 instead, so size 3 gives 45 on one path and 0.45 on the other.
        int vSize = size * 15;

        body = BallData.data[id].vertices != null ?
                Physics.pBody(x, y, 0, size * 0.15f, BallData.data[id].vertices) :
                Physics.cBody(x, y, vSize);

        body.setType(BodyDef.BodyType.DynamicBody);
        body.setUserData(this);
        Physics.setFixture(body, 1f, 0.5f, 0.6f);
        // A random spin scaled by size squared: size 3 gives a torque between about -8.99 and
        // 8.99.
        body.applyTorque((size * size) * MathUtils.random(-0.999f, 0.999f), true);

        // The back image drives the per-frame sync and owns cleanup for both images and the body.
        image = new Image(BallData.data[id].back) {
            @Override
            public void act(float delta) {
                super.act(delta);

                // Both images are moved to the body here on every frame, so the front image needs
                // no act override of its own.
                T.attach(body, image);
                T.attach(body, frontImage);

                if (body != null) {
                    // cap the upward speed while playing and damp any upward motion
                    if (body.getLinearVelocity().y > 5 && (Play.playingState)) {
                        body.setLinearVelocity(body.getLinearVelocity().x, 5);
                    }

                    // On each frame any upward velocity keeps 97 percent of itself (5 becomes
                    // 4.85), so balls lose rising speed even below the cap.
                    if (body.getLinearVelocity().y > 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 0.97f);
                    }
                }
            }

            @Override
            public void clear() {
                // Each field is set to null after use, so a second clear skips the work and does
                // not destroy the body twice.
                super.clear();
                if (image != null) {
                    image.remove();
                    image = null;
                }
                if (frontImage != null) {
                    frontImage.remove();
                    frontImage = null;
                }
                if (body != null) {
                    Play.world.destroyBody(body);
                    body = null;
                }
            }
        };

        T.setOrigin(image);
        T.attach(body, image);

        image.setScale(size * 0.15f);
        Play.balls.addActor(image);

        frontImage = new Image(BallData.data[id].front);

        T.setOrigin(frontImage);
        T.attach(body, frontImage);

        frontImage.setScale(size * 0.15f);
        Play.balls.addActor(frontImage);

        // Front alpha shows the damage still needed. With required 20, acquired 0 and maxBallPower
        // 50, the result is 20 / 20 = 1, and it falls as acquired grows.
        frontImage.setColor(1, 1, 1, (required - acquired) / (Level.maxBallPower * 0.4f));
    }

    public void hit() {
        // While the scale pulse from a previous hit is still running, the push and the pulse are
        // skipped, but the damage added below still counts.
        if (!image.hasActions()) {
            frontImage.setColor(1, 1, 1, (required - acquired) / (Level.maxBallPower * 0.4f));
            if (image.getY() < 200) {
                float force = Weapon.fireForce + 6;
                int currentLevel = Play.levelId;

                // Higher levels weaken the push. The !(minForce > 3) form floors minForce at 3,
                // NaN included. For example, fireForce 4 at level 10 gives 10 - 4 = 6.
                float minForce = force - currentLevel / 2.5f;

                if (!(minForce > 3)) {
                    minForce = 3;
                }

                // Continuing the example, size 3 gives 18, which drops to 5.4 above y 50 or rises
                // to 23.4 below the low threshold.
                float hitForce = minForce * size;
                if (image.getY() > 50) {
                    hitForce *= 0.3f;
                }
                // The low threshold is -100 on screens at least 700 tall, and -50 otherwise.
                if (image.getY() < (Play.height >= 700 ? -100 : -50)) {
                    hitForce *= 1.3f;
                }
                body.applyForceToCenter(0, hitForce, true);
            }
            // The pulse lasts 0.04 seconds, and it is what hasActions detects on the next hit.
            image.addAction(Actions.sequence(Actions.scaleTo(size * 0.15f + 0.03f, size * 0.15f + 0.03f, 0.03f), Actions.scaleTo(size * 0.15f, size * 0.15f, 0.01f)));
            frontImage.addAction(Actions.sequence(Actions.scaleTo(size * 0.15f + 0.03f, size * 0.15f + 0.03f, 0.03f), Actions.scaleTo(size * 0.15f, size * 0.15f, 0.01f)));
        }

        // Every hit adds damage, pulse or not, and each hit at or past required calls blast again.
        // A posted run that finds image already null does nothing.
        acquired = acquired + Weapon.firePower;
        if (acquired >= required) {
            blast();
        }
    }

    /**
     * Stops vertical motion, then pushes up by 50 × size², so size 3 gets 450.
     */
    public void bounce() {
        if (body != null) {
            body.setLinearVelocity(body.getLinearVelocity().x, 0);
            body.applyForceToCenter(0, size * 50 * size, true);
        }
    }

    private void blast() {
        if (image != null) {
            // Bigger balls sound louder: volume is 0.2 × (size + 1), so size 3 plays at 0.8.
            Sounds.play(Sounds.blast, 0.2f * (size + 1));
        }

        // Deferred to the next frame because Box2D forbids creating or destroying bodies during a
        // world step, and a step may be in progress when hit runs.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    // The centre is the position plus half the unscaled width and height, read
                    // before clear removes the image.
                    float ballY = image.getY() + image.getHeight() / 2;
                    float ballX = image.getX() + image.getWidth() / 2;
                    image.clear();

                    new BlastEffect(ballX, ballY, size);

                    // larger balls split into two smaller ones, the smallest drop coins
                    if (size > 2) {
                        // size is lowered before use, so both children get the new size. From size
                        // 3, each child is size 2, is placed 40 units to either side, and needs
                        // required / 2 with integer division (15 gives 7).
                        size--;

                        Body b1 = new Ball(ballX - (size * 20), ballY, size, required / 2).body;
                        // Lower blasts throw children harder upward. For child size 2, y below 200
                        // gives force (-20, 80), below 320 gives (-20, 40), and higher gives (-20,
                        // 4).
                        if (ballY < 200) {
                            b1.applyForceToCenter(-5 * size * size, 20 * size * size, false);
                        } else if (ballY < 320) {
                            b1.applyForceToCenter(-5 * size * size, 10 * size * size, false);
                        } else {
                            b1.applyForceToCenter(-5 * size * size, size * size, false);
                        }

                        Body b2 = new Ball(ballX + (size * 20), ballY, size, required / 2).body;

                        if (ballY < 200) {
                            b2.applyForceToCenter(5 * size * size, 20 * size * size, false);
                        } else if (ballY < 320) {
                            b2.applyForceToCenter(5 * size * size, 10 * size * size, false);
                        } else {
                            b2.applyForceToCenter(5 * size * size, size * size, false);
                        }
                    } else {
                        new Coin(ballX, ballY, 1);
                        // A second coin of type 2 appears only when coinRate exceeds 15, with a 4
                        // in 10 chance, since random(1, 10) includes both ends.
                        if (Coin.coinRate > 15 && MathUtils.random(1, 10) > 6) {
                            new Coin(ballX, ballY, 2);
                        }
                    }

                    // Every destroyed ball counts one, split ones included, and the level
                    // completes only while Play.playingState is true.
                    Level.acquired = Level.acquired + 1;
                    Progress.set();

                    if (Level.acquired >= Level.required) {
                        if (Play.playingState) {
                            Functions.onComplete();
                        }
                    }
                }
            }
        });
    }
}
