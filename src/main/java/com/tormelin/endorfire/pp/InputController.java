package com.tormelin.endorfire.pp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;

/**
 * The back key: during a round it leaves the round as the in-game reload button does, anywhere
 * else it leaves the app. Other keys go on to the stages.
 */
public class InputController extends InputAdapter
{
    @Override
    public boolean keyDown(int keycode)
    {
        if(keycode != Input.Keys.BACK)
        {
            return false;
        }

        if(Play.playingState)
        {
            if(Button.clickAble)
            {
                Functions.onBack();
            }
        }
        else
        {
            Gdx.app.exit();
        }

        return true;
    }
}
