/*
 * Shows a one-time rating prompt on certain levels and saves the player's answer in preferences.
 * attempt() decides whether to show it, and open() fills the shared Play.rateBox group with a
 * dimmed backdrop, a body, text and three tap areas. Each tap area's listener ends by calling
 * close(), which empties that group. Two kinds of flags gate the prompt: a global dismissal flag
 * and a per-level flag saying it was already shown on that level.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.MainGame;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class RateBox {

    /** Open rate box for some selected levels **/
    public static void attempt() {
        //levels that show the rate box
        int[] showLevels = {11, 18, 32, 50, 75, 110};
        for (int l : showLevels) {
            if (Play.levelId == l) {
                // Opens the box only if the player never dismissed it for good and it has not yet
                // appeared on this level; e.g. on level 18 it opens once, and any later pass
                // through level 18 finds the per-level flag set and skips it.
                if (!Prefs.readBoolean("rateBoxDismissed") && !Prefs.readBoolean("rateBoxDisplayedLevel_" + T.toStr(l))) {
                    open();
                    Prefs.writeBoolean("rateBoxDisplayedLevel_" + T.toStr(l), true);
                }
                // The listed levels are distinct, so once the current level matches there is
                // nothing left to check.
                break;
            } //end if
        } //end for
    } //end attempt

    /** == Open ======================================== **/
    public static void open() {
        Play.rateBox.setScale(0.7f);

        new Img(0, 0, Play.rateBox, Textures.white, 3, new Color(0, 0, 0, .7f)); //whiteBack
        new Img(0, 0, Play.rateBox, Textures.white, 1.2f, 0.4f); //bodyShape


        //text
        new Text(0, 90, Textures.font_33_brown, "Enjoying Endorfire?\nWould you like to rate us?", Play.rateBox, true);

        //button 1 - never
        Img neverButton = new Img(-180, -90, Play.rateBox, Textures.white,0.28f, 0.08f);
        neverButton.image.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Prefs.writeBoolean("rateBoxDismissed", true);
                close();
            }
        });

        //button 2 - later
        Img laterButton = new Img(-10, -90, Play.rateBox, Textures.white,0.28f, 0.08f);
        laterButton.image.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                close();
            }
        });

        //button 3 - rate it
        Img rateItButton = new Img(180, -90, Play.rateBox, Textures.white,0.32f, 0.08f, new Color(0, 1, 0, .5f));
        rateItButton.image.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Rating counts as a permanent dismissal only when a connection is available;
                // offline, the prompt can come back on a later listed level.
                if(Ads.isInternetConnected()) Prefs.writeBoolean("rateBoxDismissed", true);
                close();
                MainGame.eventsInterface.openAppLink("com.tormelin.endorfire");
            }
        });

        //button text
        new Text(0, -80, Textures.font_33_brown, " Never          Later           Rate It", Play.rateBox, true);
    } //end open


    /** == Close ======================================== **/
    public static void close() {
        // Relies on each child's clear() detaching it from the group; a child that stayed attached
        // would keep this loop running.
        while (Play.rateBox.getChildren().size > 0) {
            Play.rateBox.getChildren().first().clear();
        }
    } //end close

} //end RateBox
