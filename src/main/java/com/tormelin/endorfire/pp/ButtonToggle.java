/*
 * A two-state button showing the on or off texture centred on (x, y) in a group. Each accepted
 * click flips isOn and calls recreateImage, which clears the old image and builds a new one with
 * the matching texture and fresh listeners. The caller's listener and the internal toggle listener
 * sit on the same image, and the toggle only happens while Button.clickAble is true.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonToggle
{
    public Image image;

    public boolean isOn;

    /**
     * initiallyOn picks the starting texture; x and y give the image's centre.
     */
    public ButtonToggle(final float x, final float y, final Group group, final Texture on, final Texture off, boolean initiallyOn, final ClickListener clickListener)
    {
        isOn = initiallyOn;
        recreateImage(x, y, group, on, off, clickListener);
    }

    private void recreateImage(final float x, final float y, final Group group, final Texture on, final Texture off, final ClickListener clickListener)
    {
        // Clearing removes the old image from its parent and nulls the field, so only the
        // replacement stays in the group.
        if(image != null)
        {
            image.clear();
        }
        image = new Image(isOn ? on : off)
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

        // Added after the caller's listener, so scene2d runs it second on the same click and isOn
        // still holds the old state while the caller's listener runs.
        image.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float eventX, float eventY)
            {
                if(Button.clickAble)
                {
                    isOn = !isOn;
                    recreateImage(x, y, group, on, off, clickListener);
                }
            }
        });
    }

}
