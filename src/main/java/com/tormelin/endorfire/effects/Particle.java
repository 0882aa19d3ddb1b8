/*
 * Shows one small particle just below (x, y) on the Play.bg layer. It drops and drifts sideways
 * while fading and shrinking, then removes itself.
 */
package com.tormelin.endorfire.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.T;

public class Particle {

    /**
     * The image is built in the field initializer, so the overridden clear refers to this same
     * field and nulls it after detaching.
     */
    private Image img = new Image(Textures.particle) {
        @Override
        public void clear() {
            if (img != null) {
                img.remove();
                img = null;
            }
        }
    };

    public Particle(float x, float y) {
        T.setOrigin(img);
        // The image is centred on x and placed 10 units below y.
        img.setPosition(x - img.getWidth() / 2, y - img.getHeight() / 2 - 10);
        img.setScale(0.7f);
        img.setColor(BgData.particleColor);
        Play.bg.addActor(img);
        // Over 0.2 s it moves 30 down and sideways by an even offset from -20 to 20. It shrinks to
        // nothing from 0.05 s onward.
        img.addAction(Actions.sequence(
                Actions.parallel(Actions.moveBy(MathUtils.random(-10, 10) * 2, -30, 0.2f), Actions.alpha(0, 0.2f), Actions.delay(0.05f, Actions.scaleTo(0,0,0.15f))),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (img != null) img.clear();
                    }
                })));
    }
}
