package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

/**
 * A line or lines of text at x, y, the top of the text. Centred text has every line centred on x,
 * the other starts at x. It has no size, so it never takes a touch.
 */
public class Text extends Actor
{
    private BitmapFont font;
    private String text;
    private boolean centered;

    public Text(float x, float y, BitmapFont font, String text, Group group, boolean centered)
    {
        this.font = font;
        this.text = text;
        this.centered = centered;

        setPosition(x, y);

        group.addActor(this);
    }

    public Text(float x, float y, BitmapFont font, String text, Group group)
    {
        this(x, y, font, text, group, false);
    }

    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        font.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        font.draw(batch, text, getX(), getY(), 0, centered ? Align.center : Align.left, false);
    }

    /**
     * Removes it from its group; a second call does nothing.
     */
    @Override
    public void clear()
    {
        super.clear();
        remove();
    }
}
