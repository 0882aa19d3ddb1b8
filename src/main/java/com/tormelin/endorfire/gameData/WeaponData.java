/*
 * Holds the fixed table of weapon textures, each paired with a level number.
 */
package com.tormelin.endorfire.gameData;

import com.badlogic.gdx.graphics.Texture;
import com.tormelin.endorfire.Textures;

public class WeaponData {

    /**
     * Slot 0 is null, so weapon ids line up with array indices starting at 1.
     */
    public static WeaponData[] data = {
            null,
            new WeaponData(Textures.gun1, 0),
            new WeaponData(Textures.gun2, 15),
            new WeaponData(Textures.gun3, 45),
            new WeaponData(Textures.gun4, 80),
            new WeaponData(Textures.gun5, 120)
    };

    public Texture texture;
    public int levelId;

    public WeaponData(Texture texture, int levelId) {
        this.texture = texture;
        this.levelId = levelId;
    }
}
