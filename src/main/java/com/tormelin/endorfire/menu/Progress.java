/*
 * Shows the level progress bar and level number inside Play.progress. open builds a translucent
 * background image, a bar drawn over it, and a level label. set resizes the bar from the level's
 * counts, so open has to run before it. close clears the group's children.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Level;
import com.tormelin.endorfire.pp.SplitImg;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class Progress {

    private static Image bg;
    private static SplitImg bar;

    public static void open() {
        Play.progress.setY(200);
        Play.progress.addAction(Actions.delay(0.3f, Actions.moveTo(0, 0, 0.3f, Interpolation.swingOut)));

        // Bg
        bg = new Image(Textures.progressBarBg) {
            // Clearing the background also clears and removes the bar, so close's loop takes down
            // both through this one child.
            @Override
            public void clear() {
                if (bg != null) {
                    super.clear();
                    bg.remove();
                    bg = null;
                }
                if (bar != null) {
                    bar.clear();
                    bar.remove();
                    bar = null;
                }
            }
        };
        // Bar and background share this position, so the bar fills from the background's left
        // edge.
        bg.setPosition(-bg.getWidth() / 2, Play.height / 2 - 90 - 20);
        bg.setColor(1,1,1,0.4f);
        Play.progress.addActor(bg);

        // Bar
        bar = new SplitImg(-bg.getWidth() / 2, Play.height / 2 - 90 - 20, Textures.progressBar, Play.progress);
        // Only 15 pixels of the bar texture's height are drawn.
        bar.setSrcHeight(15);

        // Level #
        new Text(0, Play.height / 2 - 30 - 20, Textures.font_24, "Level " + T.toStr(Play.levelId), Play.progress, true);
    }

    public static void set() {
        // Float division gives the filled share: 3 of 12 acquired gives 0.25, so the bar shows a
        // quarter of the background's width.
        float ratio = (float) Level.acquired / Level.required;
        bar.setSrcWidth((int) (ratio * bg.getWidth()));
    }

    public static void close() {
        while (Play.progress.getChildren().size > 0) Play.progress.getChildren().first().clear();
    }
}
