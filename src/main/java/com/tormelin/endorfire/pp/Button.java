/*
 * Builds an Image from a texture, centres it on (x, y), attaches the caller's click listener and
 * adds it to the group. Its clear override also removes the image from its parent and nulls the
 * field, and the null check makes later clears do nothing. clickAble is a shared switch that
 * ButtonToggle checks before flipping.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Button
{
    public Image image;

    public static boolean clickAble = true;

    public Button(float x, float y, Group group, Texture texture, ClickListener clickListener)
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

        image.setPosition(x - image.getWidth() / 2, y - image.getHeight() / 2);

        image.addListener(clickListener);

        group.addActor(image);
    }
}
