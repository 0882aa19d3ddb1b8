/*
 * Shows and hides the in-game reload button inside Play.inGameButtons. open slides the group in
 * from the right; close slides it out and fadeOut fades it. Both lock Button.clickAble during the
 * animation and, once it ends, clear the children and unlock it again.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Functions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Sounds;

public class InGameButtons {

    public static void open() {
        // Restores full alpha, since fadeOut leaves the group transparent.
        Play.inGameButtons.setColor(1, 1, 1, 1);
        Play.inGameButtons.setX(300);
        // The group waits 0.5 s and then swings in from x = 300 over 0.5 s.
        Play.inGameButtons.addAction(Actions.delay(0.5f, Actions.moveTo(0,0, 0.5f, Interpolation.swing)));

        // Reload
        new Button(200, Play.height / 2 - 50, Play.inGameButtons, Textures.reloadButton, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Button.clickAble) {
                    Functions.onBack();
                    Sounds.play(Sounds.buttonTap, 0.6f);
                }
            }
        });
    }

    public static void close() {
        // While this flag is false, every click handler that checks it ignores taps until the
        // slide ends.
        Button.clickAble = false;
        Play.inGameButtons.addAction(Actions.sequence(Actions.moveTo(300, 0, 0.3f, Interpolation.swing), Actions.run(new Runnable() {
            @Override
            public void run() {
                clear();
                Button.clickAble = true;
            }
        })));
    }

    public static void fadeOut() {
        Button.clickAble = false;
        Play.inGameButtons.addAction(Actions.sequence(Actions.color(new Color(1, 1, 1, 0), 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                clear();
                Button.clickAble = true;
            }
        })));
    }

    /**
     * The loop ends only if each child's clear removes it from the group.
     */
    public static void clear() {
        while (Play.inGameButtons.getChildren().size > 0) Play.inGameButtons.getChildren().first().clear();
    }
}
