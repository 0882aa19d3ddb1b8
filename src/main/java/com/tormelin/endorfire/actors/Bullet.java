/*
 * Creates one upward-moving bullet: a gravity-free sensor body at speed 8, with an image in
 * Play.weapon that follows it. The image clears itself once it passes half the screen height. hit
 * clears it on the next frame and leaves a Particle at its centre.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.effects.Particle;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.T;

public class Bullet {
    public Image image;
    public Body body;

    public Bullet(float x, float y, final float transform) {
        body = Physics.cBody(x, y, 3);
        body.setType(BodyDef.BodyType.DynamicBody);
        body.setUserData(this);
        Physics.setSensor(body);

        // With no gravity and a fixed upward speed, the bullet travels in a straight vertical
        // line.
        body.setGravityScale(0);
        body.setLinearVelocity(0, 8);

        image = new Image(BgData.bulletTexture) {
            @Override
            public void act(float delta) {
                super.act(delta);

                T.attach(body, image);

                if (image != null) {
                    // Passing y = Play.height / 2 clears the bullet, and the null check covers a
                    // bullet that is already cleared.
                    if (image.getY() > Play.height / 2) {
                        image.clear();
                    }
                }
            }

            @Override
            public void clear() {
                // The guard makes super.clear and the removal run only once, and the body is
                // destroyed only if it is still present.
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

        image.setScale(0.65f, 0.5f);
        T.setOrigin(image);
        T.attach(body, image);
        Play.weapon.addActor(image);

        // shift the bullet sideways over the first few frames
        image.addAction(Actions.repeat(5, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    body.setTransform(body.getPosition().x + transform * 0.2f, body.getPosition().y, 0);
                }
            }
        })));
    }

    public void hit() {
        // Deferred so the body is destroyed outside any Box2D step; a second hit finds image null
        // and adds no particle.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    float bX = image.getX() + image.getWidth() / 2;
                    float bY = image.getY() + image.getHeight() / 2;
                    image.clear();

                    new Particle(bX, bY);
                }
            }
        });
    }
}
