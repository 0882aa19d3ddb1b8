/*
 * Keeps the player's coin total, loaded from preferences when the class initialises, and shows it
 * in a small panel in Play.totalCoins. create() must run before increase() or decrease(), because
 * both update the text that create() builds. Each change is saved at once and pulses the panel.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class TotalCoins {
    public static int amount = Prefs.readInteger("totalCoins"); //read from save
    public static Text text;

    public static void create() {
        Play.totalCoins.setPosition(-185, Play.height/2 - 50);

        new Img(0,0, Play.totalCoins, Textures.white, 0.32f, 0.04f, new Color(0.7f, 0.7f, 0.7f, .5f));
        new Img(-36,0, Play.totalCoins, Textures.coin, 0.6f);
        text = new Text(-20, 8, Textures.font_24, T.numberFormat(amount), Play.totalCoins);
    } //end create


    public static void increase(int a) {
        amount += a;
        text.setText(T.numberFormat(amount));
        Prefs.writeInteger("totalCoins", amount);
        animate();
    }
    public static void decrease(int a) {
        amount -= a;
        text.setText(T.numberFormat(amount));
        Prefs.writeInteger("totalCoins", amount);
        animate();
    }

    private static void animate() {
        // No pulse is added while the group still has any action, so rapid calls such as ten coin
        // effects in a row do not stack scale actions; a pulse grows to 1.2 in 0.05 s and snaps
        // back in 0.01 s.
        if(Play.totalCoins.hasActions()) return;
        Play.totalCoins.addAction(Actions.sequence(
            Actions.scaleTo(1.2f, 1.2f, 0.05f),
            Actions.scaleTo(1, 1, 0.01f)
        ));
    } //end animation

} //end totalCoins
