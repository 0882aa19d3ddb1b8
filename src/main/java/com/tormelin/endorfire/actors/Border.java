/*
 * Builds the play-area edges: two tall side walls and a bottom sensor, each a rectangle body
 * tagged with a string as user data.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.pp.Physics;

public class Border {

    public static void create() {
        // Walls 100 wide centred at ±290 leave an inner gap from -240 to 240, and at 4000 tall
        // around y 1000 they reach from -1000 to 3000.
        createBody(-290, 1000, 100, 4000, "leftBorder");
        createBody(290, 1000, 100, 4000, "rightBorder");
        createBody(0, -Play.height / 2 - 190, 480, 100, "bottomBorder");
    }

    private static void createBody(float x, float y, float width, float height, String uData) {
        float[][] vertices = {
                {-width / 2, -height / 2,
                        -width / 2, height / 2,
                        width / 2, height / 2,
                        width / 2, -height / 2}
        };

        Body b = Physics.pBody(x, y, 0, 1, vertices);
        Physics.setFixture(b, 1, 0.5f, 0.5f);
        b.setUserData(uData);

        // Only the bottom is a sensor, so it reports contacts without stopping bodies.
        if (uData.equals("bottomBorder")) {
            Physics.setSensor(b);
        }
    }
}
