/*
 * Spawns a burst at (x, y): several dust specks, several streaks and one ring, all sized by s.
 */
package com.tormelin.endorfire.effects;

import com.badlogic.gdx.math.MathUtils;

public class BlastEffect {

    public BlastEffect(float x, float y, float s) {

        for (int i = 0; i < MathUtils.random(6, 9); i++) new Dust(x, y, s);

        for (int i = 0; i < MathUtils.random(4, 6); i++) new Line(x, y, s);

        new Circle(x, y, s);
    }
}
