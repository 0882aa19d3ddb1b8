/*
 * Builds the player's gun: a physics bar across the screen, and a gun image with a sensor body
 * that is moved to the image every frame. Dismantling is handled by a helper actor's clear(). A
 * touch on the click area starts the game if it is not running, jumps the gun under the finger,
 * and puts a forever action on the helper actor that calls fireStep() every 0.04 seconds.
 * Releasing the last touch stops it, and drags move the gun sideways. refreshFireRate() spreads
 * the fire rate over a 10-step cycle, and breakDown() drops the bar and gun off-screen.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.gameData.WeaponData;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;

public class Weapon {
    public static Actor clickArea;
    private static Body gunBody;
    private static Body barBody;
    public static Image barImage;
    /**
     * An unset id of 0 maps to 1, and the id is used as an index into WeaponData.data.
     */
    public static int id = Prefs.readInteger("weaponId") == 0 ? 1 : Prefs.readInteger("weaponId");
    /**
     * For this upgrade level and the next two, a stored value below 2, including unset, becomes 1.
     */
    public static int fireForce = Prefs.readInteger("fireForce") > 1 ? Prefs.readInteger("fireForce") : 1;
    public static int firePower = Prefs.readInteger("firePower") > 1 ? Prefs.readInteger("firePower") : 1;
    public static int fireRate = Prefs.readInteger("fireRate") > 1 ? Prefs.readInteger("fireRate") : 1;
    /**
     * perStep and uncommonSteps are set by refreshFireRate(), and stepCounter cycles from 0 to 9
     * in fireStep().
     */
    private static int perStep = 0;
    private static int uncommonSteps = 0;
    private static int stepCounter = 0;
    private static Image gunImage;
    private static Image gunSpark;
    private static Actor actor;
    /**
     * Counts the pointers currently down, so firing continues until every finger is lifted.
     */
    private static int touchCount;
    /**
     * Screens at least 700 tall put the bar at height/3.2 below center, so 800 gives −250; shorter
     * ones keep it 40 above the bottom edge, so 600 gives −260.
     */
    private final static float barPos = Play.height >= 700 ? -Play.height / 3.2f : -Play.height / 2 + 40;

    public static void create() {
        // This runs first so perStep is set before any shot is fired.
        refreshFireRate();
        Play.weapon.setY(40);
        actor = new Actor() {
            @Override
            public void act(float delta) {
                super.act(delta);
                // The gun's sensor body tracks the image each frame. Physics.stb converts stage
                // units to world units, and the +38 matches the creation offset.
                if (gunBody != null && gunImage != null) {
                    gunBody.setTransform((gunImage.getX() + gunImage.getWidth() / 2) * Physics.stb, (gunImage.getY() + 38) * Physics.stb, 0f);
                }
            }

            @Override
            public void clear() {
                if (actor != null) {
                    super.clear();
                    actor.remove();
                    actor = null;
                }
                if (clickArea != null) {
                    clickArea.clear();
                }
                if (barImage != null) {
                    barImage.clear();
                    barImage.remove();
                    barImage = null;
                }
                if (barBody != null) {
                    Play.world.destroyBody(barBody);
                    barBody = null;
                }
                if (gunImage != null) {
                    gunImage.clear();
                    gunImage.remove();
                    gunImage = null;
                }
                if (gunBody != null) {
                    Play.world.destroyBody(gunBody);
                    gunBody = null;
                }
                if (gunSpark != null) {
                    gunSpark.clear();
                    gunSpark.remove();
                    gunSpark = null;
                }
            }
        };
        Play.weapon.addActor(actor);
        touchCount = 0;
        clickArea = new Actor() {
            @Override
            public void clear() {
                if (clickArea != null) {
                    super.clear();
                    clickArea.remove();
                    clickArea = null;
                }
            }
        };
        // The area covers the whole width starting from the bottom-left corner and leaves the top
        // 60 units untouched.
        clickArea.setWidth(Play.width);
        clickArea.setHeight(Play.height - 60);
        clickArea.setPosition(-Play.width / 2, -Play.height / 2);
        Play.fireTouchArea.addActor(clickArea);
        clickArea.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchCount++;
                // The first touch cancels the idle sway on the gun.
                if (gunImage.hasActions()) {
                    gunImage.clearActions();
                }
                // A second finger finds the fire loop already running and does not start another.
                if (!actor.hasActions()) {
                    if (!Play.playingState) {
                        Functions.startGame();
                        Play.weapon.addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.circle));
                    }
                    if (gunImage != null) {
                        // This maps a touch x in 0..width to a gun x centered on the screen: with
                        // width 480, a 60-wide gun and a touch at 240, the result is −30 × 1.05 +
                        // 3 = −28.5.
                        gunImage.setX((x - Play.width / 2 - gunImage.getWidth() / 2) * 1.05f + gunImage.getWidth() / 2 * 0.1f);
                        gunSpark.setX(gunImage.getX() + gunImage.getWidth() / 2 - gunSpark.getWidth() / 2);
                    }
                    if (actor != null) {
                        actor.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
                            public void run() {
                                fireStep();
                            }
                        }), Actions.delay(0.04f))));
                    }
                    Play.motion = 1f;
                    Sounds.loop(Sounds.fire, 0.4f);
                }
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touchCount--;
                // Firing stops only once the last touch is lifted.
                if (touchCount > 0) {
                    return;
                }
                if (actor != null) {
                    actor.clearActions();
                }
                if (Play.playingState) {
                    Play.motion = 0.2f;
                }
                Sounds.play(Sounds.fireStop, 0.7f);
                Sounds.stop(Sounds.fire);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (gunImage != null) {
                    gunImage.setX((x - Play.width / 2 - gunImage.getWidth() / 2) * 1.05f + gunImage.getWidth() / 2 * 0.1f);
                    // During drags the gun's left edge is kept between −270 and 200.
                    if (gunImage.getX() < -270) {
                        gunImage.setX(-270);
                    }
                    if (gunImage.getX() > 200) {
                        gunImage.setX(200);
                    }
                    gunSpark.setX(gunImage.getX() + gunImage.getWidth() / 2 - gunSpark.getWidth() / 2);
                }
            }
        });

        // setup weapon bar:
        barBody = Physics.pBody(0, barPos, 0, 1, new float[][]{{-Play.width / 2, 10, Play.width / 2, 10, Play.width / 2, -10, -Play.width / 2, -10}});
        // The string tags "bar" and "gun" name these bodies for code that inspects body user data.
        barBody.setUserData("bar");
        barImage = new Image(Textures.weaponBar);
        T.setOrigin(barImage);
        T.attach(barBody, barImage);
        Play.weapon.addActor(barImage);

        // setup weapon gun:
        gunImage = new Image(WeaponData.data[id].texture);
        // With the origin at the bottom center, the recoil's y-scale stretches the gun upward from
        // the bar.
        gunImage.setOrigin(gunImage.getWidth() / 2, 0);
        gunImage.setPosition(-gunImage.getWidth() / 2, barPos - 2);
        Play.weapon.addActor(gunImage);

        // The gun's 60×40 box is a sensor, so it reports overlaps without pushing anything; the
        // act() above keeps it aligned with the image.
        gunBody = Physics.pBody(0, gunImage.getY() + 38, 0, 1, new float[][]{{-30, 20, 30, 20, 30, -20, -30, -20}});
        gunBody.setUserData("gun");
        Physics.setSensor(gunBody);

        gunSpark = new Image(Textures.gunSpark);
        T.setOrigin(gunSpark);
        // The spark starts transparent and only flashes while fireStep() runs.
        gunSpark.setColor(1, 1, 1, 0);
        gunSpark.setPosition(gunImage.getX() + gunImage.getWidth() / 2 - gunSpark.getWidth() / 2, gunImage.getY() + 74);
        Play.weapon.addActor(gunSpark);

        // This idle sway moves the gun 100 to the left, then swings it ±100 forever until a touch
        // clears it.
        gunImage.addAction(Actions.sequence(Actions.moveBy(-100, 0, 1.2f, Interpolation.sine),
                Actions.forever(Actions.sequence(Actions.moveBy(200, 0, 2.4f, Interpolation.sine),
                        Actions.moveBy(-200, 0, 2.4f, Interpolation.sine)))));
    }

    public static void refreshFireRate() {
        // Each 10-step cycle fires fireRate + 9 bullets in total: fireRate 14 gives 23, so perStep
        // is 2 and uncommonSteps is 3, which is 3 steps of 3 bullets plus 7 steps of 2.
        int rate = (fireRate + 9);
        perStep = rate / 10;
        uncommonSteps = rate - perStep * 10;
    }

    private static void fireStep() {
        // The first uncommonSteps steps of each cycle fire one extra bullet.
        int perShot = stepCounter < uncommonSteps ? perStep + 1 : perStep;
        if (gunImage != null) {
            for (int i = 0; i < perShot; i++) {
                // The third argument differs by 0.11 between the bullets of one shot: with two
                // bullets it is −0.07 and 0.04, and with one it is −0.015.
                new Bullet(gunImage.getX() + gunImage.getWidth() / 2, gunImage.getY() + 110, (11 * i - perShot * 5.5f + 4) * 0.01f);
            }
            // The recoil and spark start again only after their previous run ends, so at
            // 0.04-second steps they do not stack.
            if (!gunImage.hasActions()) {
                gunImage.addAction(Actions.sequence(Actions.scaleTo(1, 1.1f, 0.05f), Actions.scaleTo(1, 1f, 0.01f)));
            }
            if (!gunSpark.hasActions()) {
                gunSpark.addAction(Actions.sequence(Actions.rotateTo(MathUtils.random(0, 360)), Actions.alpha(1), Actions.delay(0.01f), Actions.alpha(0), Actions.delay(0.01f)));
            }
        }
        stepCounter++;
        if (stepCounter >= 10) {
            stepCounter = 0;
        }
    }

    public static void breakDown() {
        Sounds.play(Sounds.breakDown, 0.5f);
        // Turning the bar into a sensor stops it from colliding, and the gun's origin is centered
        // so it spins about its middle while both images fall below the screen.
        Physics.setSensor(barBody);
        T.setOrigin(gunImage);
        barImage.addAction(Actions.parallel(Actions.moveTo(barImage.getX(), -Play.height / 2 - 200, 0.8f), Actions.rotateBy(MathUtils.random(-20, 20), 0.2f)));
        gunImage.addAction(Actions.parallel(Actions.moveTo(gunImage.getX(), -Play.height / 2 - 200, 0.8f, Interpolation.circleIn), Actions.rotateBy(MathUtils.random(-80, 80), 0.8f)));
    }

    public static void clear() {
        // This loop ends only because each child's clear() removes the child from the weapon
        // layer.
        while (Play.weapon.getChildren().size > 0) {
            Play.weapon.getChildren().first().clear();
        }
    }
}
