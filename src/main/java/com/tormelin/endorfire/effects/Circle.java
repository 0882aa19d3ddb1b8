/*
 * Shows one ring centred on (x, y) on the Play.bg layer, which swings out in scale while fading
 * and then removes itself.
 */
package com.tormelin.endorfire.effects;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.T;

public class Circle {

    private Image img;

    public Circle(float x, float y, float s) {
	// Sizes above 3 pick the big ring texture; clear is overridden to detach the image and null
	// the field, so a second clear does nothing.
	img = new Image(s > 3 ? Textures.circleEffectBig : Textures.circleEffectSmall) {
	    @Override
	    public void clear() {
		if (img != null) {
		    img.remove();
		    img = null;
		}
	    }
	};
	img.setColor(BgData.lineCircleColor);
	T.setOrigin(img);
	img.setPosition(x - img.getWidth() / 2, y - img.getHeight() / 2);
	Play.bg.addActor(img);
	// Sizes 2 and 4 grow to 1.3 times their size; any other size grows to 1.7 times.
	float s1 = s == 2 || s == 4 ? 1.3f : 1.7f;
	img.addAction(Actions.sequence(
		Actions.parallel(Actions.scaleTo(s1, s1, 0.25f, Interpolation.swingOut), Actions.delay(0.2f, Actions.alpha(0, 0.2f, Interpolation.sineOut))),
		Actions.run(new Runnable() {
		    @Override
		    public void run() {
			if (img != null) img.clear();
		    }
		})));
    }
}
