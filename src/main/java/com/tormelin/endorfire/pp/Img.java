/*
 * Places an Image made from a texture centred on (x, y) in a group, with overloads that then set a
 * uniform or per-axis scale and a tint colour. Each overload calls the base constructor first, so
 * the position comes from the unscaled size and the image is already in the group before scaling
 * or tinting. Clearing the image removes it from its parent and nulls the field; further clears do
 * nothing.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Img
{
    public Image image;

    public Img(float x, float y, Group group, Texture texture)
    {
        image = new Image(texture)
        {
            @Override
            public void clear()
            {
                if(image != null)
                {
                    super.clear();
                    image.remove();
                    image = null;
                }
            }
        };

        T.setOrigin(image);

        // Centring by the unscaled size: a 100 by 40 texture at (0, 0) gets its lower-left corner
        // at (-50, -20).
        image.setPosition(x - image.getWidth() / 2, y - image.getHeight() / 2);

        group.addActor(image);
    }

    public Img(float x, float y, Group group, Texture texture, float scale)
    {
        this(x, y, group, texture);

        image.setScale(scale);
    }

    public Img(float x, float y, Group group, Texture texture, float scaleX, float scaleY)
    {
        this(x, y, group, texture);

        image.setScale(scaleX, scaleY);
    }

    public Img(float x, float y, Group group, Texture texture, Color color)
    {
        this(x, y, group, texture);

        image.setColor(color);
    }

    public Img(float x, float y, Group group, Texture texture, float scale, Color color)
    {
        this(x, y, group, texture);

        image.setScale(scale);

        image.setColor(color);
    }

    public Img(float x, float y, Group group, Texture texture, float scaleX, float scaleY, Color color)
    {
        this(x, y, group, texture);

        image.setScale(scaleX, scaleY);

        image.setColor(color);
    }
}
