/*
 * A single-image ball: a Box2D dynamic body with one back image in Play.balls and an Indicator,
 * both of which follow the body each frame. hit, bounce and the velocity rules match Ball. The
 * remaining damage is shown by tinting the indicator rather than fading a front image, and there
 * is no starting spin, blast sound or blast effect. When it breaks, the children it spawns are
 * Ball instances, so they use the BallData skin selected by Ball.id.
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
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.menu.Progress;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.T;

public class BallOld {
    public int acquired, required;
    public Body body;

    private Image image;
    private Indicator indicator;
    private int size;

    /**
     * The body always comes from cBody with vSize = size × 15, which is 45 for size 3; there is no
     * polygon path here.
     */
    public BallOld(float x, float y, int ballSize, int currentLevel) {
        size = ballSize;
        required = currentLevel;
        int vSize = size * 15;

        body = Physics.cBody(x, y, vSize);
        body.setType(BodyDef.BodyType.DynamicBody);
        body.setUserData(this);
        Physics.setFixture(body, 1f, 0.5f, 0.6f);

        // Always uses the first ball texture from Textures, whatever Ball.id holds.
        image = new Image(Textures.ball1Back) {
            @Override
            public void act(float delta) {
                super.act(delta);

                T.attach(body, image);
                // The indicator field is read fresh every frame, so it follows the body even
                // though it is assigned after this override is built.
                T.attach(body, indicator);

                if (body != null) {
                    // cap the upward speed while playing and damp any upward motion
                    if (body.getLinearVelocity().y > 5 && (Play.playingState)) {
                        body.setLinearVelocity(body.getLinearVelocity().x, 5);
                    }

                    if (body.getLinearVelocity().y > 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 0.97f);
                    }
                }
            }

            @Override
            public void clear() {
                // Tears down the image, body and indicator together and nulls each one, so a
                // repeated clear does nothing more.
                super.clear();
                if (image != null) {
                    image.remove();
                    image = null;
                }
                if (body != null) {
                    Play.world.destroyBody(body);
                    body = null;
                }
                if (indicator != null) {
                    indicator.remove();
                    indicator = null;
                }
            }
        };

        T.setOrigin(image);
        T.attach(body, image);
        Play.balls.addActor(image);
        // The indicator starts at the spawn point, and act repositions it from the next frame on.
        indicator = new Indicator(x, y, 1, 0, 0);

        // Scale is 0.15 per size step, so size 3 draws at 0.45.
        image.setScale(size * 0.15f);
    }

    public void hit() {
        if (!image.hasActions()) {
            // Red stays at 1 while green and blue follow the damage still needed. Required 20,
            // acquired 0 and maxBallPower 50 give green 1 and blue about 1.33, and both fall as
            // acquired rises.
            indicator.setColor(1, (required - acquired) / (Level.maxBallPower * 0.4f),
                    (required - acquired) / (Level.maxBallPower * 0.3f), 1);
            if (image.getY() < 200) {
                float force = Weapon.fireForce + 6;
                int currentLevel = Play.levelId;

                // Same push rule as Ball. For example, fireForce 2 at level 20 gives 8 - 8 = 0,
                // which is raised to the floor of 3.
                float minForce = force - currentLevel / 2.5f;

                if (!(minForce > 3)) {
                    minForce = 3;
                }

                float hitForce = minForce * size;
                if (image.getY() > 50) {
                    hitForce *= 0.3f;
                }
                if (image.getY() < (Play.height >= 700 ? -100 : -50)) {
                    hitForce *= 1.3f;
                }
                body.applyForceToCenter(0, hitForce, true);
            }
            // Only the image pulses, and this pulse is what blocks the push on quick repeat hits.
            image.addAction(Actions.sequence(Actions.scaleTo(size * 0.15f + 0.03f, size * 0.15f + 0.03f, 0.03f), Actions.scaleTo(size * 0.15f, size * 0.15f, 0.01f)));
        }

        // Damage is added on every hit, whether or not the pulse is running.
        acquired = acquired + Weapon.firePower;
        if (acquired >= required) {
            blast();
        }
    }

    public void bounce() {
        if (body != null) {
            body.setLinearVelocity(body.getLinearVelocity().x, 0);
            body.applyForceToCenter(0, size * 50 * size, true);
        }
    }

    private void blast() {
        // Deferred for the same Box2D reason as in Ball; the image check makes any later posted
        // run do nothing.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    float ballY = image.getY() + image.getHeight() / 2;
                    float ballX = image.getX() + image.getWidth() / 2;
                    // This clear also removes the indicator and destroys the body.
                    image.clear();

                    // larger balls split into two smaller ones, the smallest drop coins
                    if (size > 2) {
                        // From size 4, the two children are size 3, placed 60 units to either
                        // side, and each needs half of required rounded down.
                        size--;

                        Body b1 = new Ball(ballX - (size * 20), ballY, size, required / 2).body;
                        // A child of size 3 gets force (-45, 180) below y 200, (-45, 90) between
                        // 200 and 320, and (-45, 9) higher up.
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
                        // The smallest sizes always drop one coin, with a 40 percent chance of a
                        // second when coinRate is above 15.
                        new Coin(ballX, ballY, 1);
                        if (Coin.coinRate > 15 && MathUtils.random(1, 10) > 6) {
                            new Coin(ballX, ballY, 2);
                        }
                    }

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
