package com.tormelin.endorfire.pp;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Locale;

/**
 * Small static helpers shared by the actors and menus.
 */
public class T
{
    public static void setOrigin(Actor actor)
    {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /**
     * Centres the actor on the body and turns it to the body's angle. Either may already be gone
     * (null) after a clear(), and then nothing happens.
     */
    public static void attach(Body body, Actor actor)
    {
        if(body == null || actor == null)
        {
            return;
        }

        actor.setPosition(body.getPosition().x * Physics.bts - actor.getWidth() / 2, body.getPosition().y * Physics.bts - actor.getHeight() / 2);
        actor.setRotation(body.getAngle() * Physics.rtd);
    }

    /**
     * The point at that distance from x and y, towards the angle in degrees.
     */
    public static float x2(float x, float angle, float distance)
    {
        return x + MathUtils.cosDeg(angle) * distance;
    }

    public static float y2(float y, float angle, float distance)
    {
        return y + MathUtils.sinDeg(angle) * distance;
    }

    public static String toStr(int number)
    {
        return String.valueOf(number);
    }

    /**
     * Groups the thousands: 12345 gives 12,345.
     */
    public static String numberFormat(int number)
    {
        return String.format(Locale.US, "%,d", number);
    }

    /**
     * Channels from 0 to 255, alpha from 0 to 1.
     */
    public static Color rgb(int r, int g, int b, float a)
    {
        return new Color(r / 255f, g / 255f, b / 255f, a);
    }
}
