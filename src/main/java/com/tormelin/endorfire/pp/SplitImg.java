package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Draws only srcWidth x srcHeight pixels of the texture, from its corner, with the lower-left
 * corner at x, y. Nothing is drawn until both are set.
 */
public class SplitImg extends Actor
{
    private Texture texture;
    private int srcWidth, srcHeight;

    public SplitImg(float x, float y, Texture texture, Group group)
    {
        this.texture = texture;

        setPosition(x, y);

        group.addActor(this);
    }

    public void setSrcWidth(int srcWidth)
    {
        this.srcWidth = srcWidth;
        setWidth(srcWidth);
    }

    public void setSrcHeight(int srcHeight)
    {
        this.srcHeight = srcHeight;
        setHeight(srcHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(texture, getX(), getY(), 0, 0, srcWidth, srcHeight);
    }

    @Override
    public void clear()
    {
        super.clear();
        remove();
    }
}
