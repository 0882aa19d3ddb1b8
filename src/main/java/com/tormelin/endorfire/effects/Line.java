/*
 * Spawns one streak a short way from (x, y) in a random direction on the Play.bg layer. It slides
 * further outward while its width collapses and it fades, then removes itself.
 */
package com.tormelin.endorfire.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.T;

public class Line {

    private Image img;

    public Line(float x, float y, float s) {
        final float a = MathUtils.random(0, 360);
        s *= 20;
        final float tmpx = T.x2(x, a, s);
        final float tmpy = T.y2(y, a, s);
        // The end point is measured from the start point, not from (x, y): with s = 2 the streak
        // starts 40 units out and moves a further 80 along the same angle.
        s += 40;
        final float tmpx2 = T.x2(tmpx, a, s);
        final float tmpy2 = T.y2(tmpy, a, s);
        img = new Image(Textures.lineEffect) {
            @Override
            public void clear() {
                if (img != null) {
                    img.remove();
                    img = null;
                }
            }
        };
        img.setColor(BgData.lineCircleColor);
        Play.bg.addActor(img);
        // The image is rotated by the same angle a that placed it.
        img.setRotation(a);
        img.setPosition(tmpx, tmpy);
        // Only the x scale is randomized, between 0.3 and 0.7; the y scale stays at 1.
        img.setScale(MathUtils.random(0.3f, 0.7f), 1);
        // The width collapses to zero between 0.15 s and 0.35 s while the move runs; the fade
        // lasts 0.9 s, so removal comes after 0.9 s.
        img.addAction(Actions.sequence(Actions.parallel(Actions.delay(0.15f, Actions.scaleTo(0, 1, 0.2f)), Actions.moveTo(tmpx2, tmpy2, 0.35f),
                Actions.alpha(0, 0.9f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (img != null) img.clear();
            }
        })));
    }
}
