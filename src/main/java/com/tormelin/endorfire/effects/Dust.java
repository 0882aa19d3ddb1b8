/*
 * Spawns one dust speck that drifts outward from (x, y) in a random direction on the Play.balls
 * layer. It spins, shrinks and fades as it goes, then removes itself through its overridden clear.
 */
package com.tormelin.endorfire.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.T;

public class Dust {

    private Image img;

    public Dust(float x, float y, float s) {
        final float a = MathUtils.random(0, 360);
        // Start and end distances both come from s and are measured from (x, y) along angle a:
        // with s = 2 the speck starts 20 units out and ends 50 units out.
        s *= 10;
        final float tmpx = T.x2(x, a, s);
        final float tmpy = T.y2(y, a, s);
        s += 30;
        final float tmpx2 = T.x2(x, a, s);
        final float tmpy2 = T.y2(y, a, s);
        img = new Image(Textures.dust) {
            @Override
            public void clear() {
                if (img != null) {
                    img.remove();
                    img = null;
                }
            }
        };
        T.setOrigin(img);
        img.setPosition(tmpx - img.getWidth() / 2, tmpy - img.getHeight() / 2);
        // The starting scale is one of 0.2 to 0.7 in steps of 0.1, because the integer random is
        // inclusive at both ends.
        img.setScale(0.1f * MathUtils.random(2, 7));
        img.setColor(BgData.dustColor);
        img.setRotation(MathUtils.random(0, 90));
        Play.balls.addActor(img);
        // Each of the four tweens gets its own random duration, and the removal runs only once the
        // slowest has finished, which is at most 1 second.
        img.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(MathUtils.random(-100, 100), 0.1f * MathUtils.random(5, 10)),
                Actions.moveTo(tmpx2, tmpy2, 0.1f * MathUtils.random(5, 7), Interpolation.sineOut),
                Actions.scaleTo(0.3f, 0.3f, 0.1f * MathUtils.random(8, 10)), Actions.alpha(0, 0.1f * MathUtils.random(5, 6))), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (img != null) img.clear();
            }
        })));
    }
}
