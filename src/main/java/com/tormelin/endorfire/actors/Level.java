/*
 * Sets up and runs a level's ball waves. start() eases the background back to its normal scale and
 * origin, reuses or creates the shared setter actor, resets the counters and then builds the spawn
 * schedule. setAction() turns the level number into a power budget and draws random balls of sizes
 * 2 to 5 until the budget runs out. It adds each ball's count to required and chains its spawn
 * runnables with waits on the setter. The clear methods empty the background and balls layers.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Img;

public class Level {
    public static Actor setter;
    public static int required;
    public static int acquired;
    public static int maxBallPower;

    public static void start() {
        Play.bg.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        Play.bg.addAction(Actions.moveTo(0, 0, 0.2f, Interpolation.circle));
        // The setter is kept between levels, and its clear() both removes it and nulls this field,
        // so the next start() makes a fresh one.
        if (setter == null) {
            setter = new Actor() {
                @Override
                public void clear() {
                    if (setter != null) {
                        super.clear();
                        setter.remove();
                        setter = null;
                    }
                }
            };
        }
        Play.stage.addActor(setter);

        required = 0;
        acquired = 0;
        setAction();
    }

    private static void setAction() {
        final SequenceAction action = new SequenceAction(
                Actions.delay(1f));
        setter.addAction(action);

        // The budget grows with the square of the level: level 2 gives 4 × 1.2 = 4.8 → 4, plus 1 =
        // 5, so the budget is 50.
        maxBallPower = (int) (Play.levelId * Play.levelId * 1.2f) + 1;
        int toSet = maxBallPower * 10;
        final int total = toSet;
        while (toSet > 0) {
            final int size = MathUtils.random(2, 5);
            // weaker balls while most of the level's power is still to be spawned
            final int power = MathUtils.random(1, (toSet * 1.2 > total ? (int) (maxBallPower * 0.333f) : maxBallPower) + 1);
            float delay = size;
            // The wait after a spawn is size seconds, or 1.5 times that for strong balls: with
            // maxBallPower 5, a size-4 ball of power 4 waits 6 seconds.
            if (power > maxBallPower / 2f) {
                delay *= 1.5f;
            }
            // Each ball costs power × (size − 1), which is at least 1, so the loop always ends. In
            // the early part, with maxBallPower 5, power is drawn from 1–2, and later from 1–6.
            toSet -= power * (size - 1);
            // Sizes 2, 3, 4 and 5 add 1, 3, 7 and 15, which is 2^(size−1) − 1; the 0 branch cannot
            // occur with random(2, 5).
            required += size == 2 ? 1 : size == 3 ? 3 : size == 4 ? 7 : size == 5 ? 15 : 0;

            action.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Each ball spawns at a random x in ±200, placed above the top edge by size ×
                    // 15, and gets a sideways push that scales with size squared.
                    Body body = new Ball(MathUtils.random(-200, 200), Play.height / 2 + (size * 15), size, power).body;
                    body.applyForceToCenter(MathUtils.random(-5, 5) * size * size, 0, false);
                }
            }));

            action.addAction(Actions.delay(delay));
        }
    }

    public static void createBackground() {
        Play.bg.setScale(1.1f);
        Play.bg.setY(80);
        new Img(0, 0, Play.bg, Textures.bg);
    }

    public static void clearBackground() {
        // The loop ends only because each child's clear() takes it out of the group; a child whose
        // clear() left it in place would loop forever.
        while (Play.bg.getChildren().size > 0) {
            Play.bg.getChildren().first().clear();
        }

    }

    public static void clear() {
        clearBackground();
        while (Play.balls.getChildren().size > 0) {
            Play.balls.getChildren().first().clear();
        }
    }
}
