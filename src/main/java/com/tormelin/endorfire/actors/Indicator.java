/*
 * Marks a spot as an image in the balls layer, shifted from a given point by a polar offset of
 * distance times scale along angle plus the current rotation. The constructor assigns angle,
 * distance and scale before its own setPosition call, because the overridden method reads them.
 */
package com.tormelin.endorfire.actors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.T;

public class Indicator extends Image {
    private float angle;
    private float distance;
    private float scale;

    public Indicator(float x, float y, float scale, float angle, float distance) {
        super(Textures.indicator);
        this.angle = angle;
        this.distance = distance;
        this.scale = scale;
        T.setOrigin(this);
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
        setScale(scale);
        Play.balls.addActor(this);
    }

    @Override
    public void setPosition(float x, float y) {
        // With angle 90, rotation 0, distance 20 and scale 0.5, the image lands 10 units straight
        // above the given point.
        super.setPosition(MathUtils.cos((getRotation() + angle) * MathUtils.degreesToRadians) * distance * scale + x,
                MathUtils.sin((getRotation() + angle) * MathUtils.degreesToRadians) * distance * scale + y);
    }
}
