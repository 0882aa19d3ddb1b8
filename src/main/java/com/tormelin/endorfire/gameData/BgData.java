/*
 * Picks the bullet texture and the effect colours for a background id. The static fields stay null
 * until setData runs, so it has to be called before any effect reads them.
 */
package com.tormelin.endorfire.gameData;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.tormelin.endorfire.Textures;

import java.util.Arrays;

public class BgData {

    // ***** Bullet *****
    public static Texture bulletTexture;

    public static void setData(String id) {
        String[] white = {"50", "51", "52", "53", "54", "55", "56", "57"};
        String[] blue = {"33", "40", "41", "42", "43", "44", "47"};
        // Each id is matched against fixed lists; any id found in neither list gets the black
        // bullet texture.
        if (Arrays.asList(white).contains(id)) bulletTexture = Textures.bulletWhite;
        else if (Arrays.asList(blue).contains(id)) bulletTexture = Textures.bulletBlue;
        else bulletTexture = Textures.bulletBlack;

        String[] whiteParticle = {"50", "51", "52", "53", "54", "55", "56", "57"};
        // Only the ids in this list get white particles; every other id gets black.
        if (Arrays.asList(whiteParticle).contains(id)) particleColor = new Color(1, 1, 1, 1);
        else particleColor = new Color(0, 0, 0, 1);

        String[] darkLineEffect = {"21", "22", "25", "26", "27", "41", "42", "43", "44", "46", "47"};
        // The ids listed here get dark grey lines and rings; every other id gets white.
        if (Arrays.asList(darkLineEffect).contains(id)) lineCircleColor = new Color(0.3f, 0.3f, 0.3f, 1);
        else lineCircleColor = new Color(1, 1, 1, 1);

        String[] darkDust = {"20", "21", "22", "23", "24", "25", "26", "27", "40", "41", "42", "43", "44", "45", "46", "47"};
        // Dust is always semi-transparent: alpha 0.3 on the dark ids and 0.4 elsewhere. Each call
        // stores fresh Color objects.
        if (Arrays.asList(darkDust).contains(id)) dustColor = new Color(0.2f, 0.2f, 0.2f, 0.3f);
        else dustColor = new Color(1, 1, 1, 0.4f);
    }

    // ***** Particle *****
    public static Color particleColor;

    // ***** Line & Circle Effect *****
    public static Color lineCircleColor;

    // ***** Dust *****
    public static Color dustColor;
}
