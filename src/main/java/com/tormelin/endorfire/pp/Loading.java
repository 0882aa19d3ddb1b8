/*
 * Fades a full-size image over the loading group: start tints it from transparent to opaque black
 * in 0.4 s, and end fades it back to transparent and then detaches it. Both share one static image
 * that createImage builds lazily and re-adds to Play.loading on every call.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;

public class Loading
{
    private static Image image;

    public static void start()
    {
        createImage();
        image.setColor(0, 0, 0, 0);
        image.addAction(Actions.color(new Color(0, 0, 0, 1), 0.4f));
    }

    public static void end()
    {
        createImage();
        image.setColor(0, 0, 0, 1);
        image.addAction(Actions.sequence(Actions.color(new Color(0, 0, 0, 0), 0.4f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                // remove only detaches; the static field keeps the image, so the next start or end
                // reuses it.
                image.remove();
            }
        })));
    }

    private static void createImage()
    {
        // Built once and reused; the clear override nulls the field so a later call builds a new
        // one.
        if(image == null)
        {
            image = new Image(Textures.white)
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
        }

        // Drops any fade still running so an earlier fade cannot keep changing the colour after
        // the new one begins.
        image.clearActions();

        T.setOrigin(image);

        image.setPosition(-Play.width / 2, -Play.height / 2);

        Play.loading.addActor(image);
    }
}
