package com.tormelin.endorfire.pp;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Keeps the window size that Play.resize reports. It consumes no gesture, so every touch goes on
 * to the hud and the stage.
 */
public class InputGesture extends GestureDetector.GestureAdapter
{
    public static int windowWidth, windowHeight;
}
