/*
 * Spawns one coin image on the HUD that flies from just below the screen centre toward the coin
 * counter while fading out. When it arrives it adds a single coin to TotalCoins and removes
 * itself. Store's reward sequence creates ten of these, one every 0.1 s, and pays the reward minus
 * ten directly.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;

public class StoreCoinEffect {
    private Image image;

    public StoreCoinEffect(){
        image = new Image(Textures.coin) {
            // Clearing detaches the coin and nulls the field, so the guard makes any later clear()
            // do nothing.
            public void clear() {
                if(image == null) return;
                super.clear();
                image.remove();
                image = null;
            }
        };

        image.setOrigin(image.getWidth()/2, image.getHeight()/2);
        image.setPosition(-image.getWidth()/2, -(image.getWidth()/2)-50);
        image.setRotation(MathUtils.random(0, 180));
        image.setScale(0.6f);
        Play.hud.addActor(image);

        image.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(-239, Play.height/2-68, 0.6f, Interpolation.sine),
                                Actions.color(new Color(1, 1, 1, 0), 0.6f, Interpolation.circleIn)
                        ),
                        Actions.run(new Runnable() {
                            public void run() {
                                TotalCoins.increase(1);
                                if(image != null) image.clear();
                            }//end run
                        })//end run
                )//end sequence
        ); //end action
    } //end StoreCoinEffect

} //end StoreCoinEffect
