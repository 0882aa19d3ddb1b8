package com.tormelin.endorfire;

import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: the weapon box picks an unlocked weapon from its strip and refuses a locked one. */
@RunWith(RobolectricTestRunner.class)
public class WeaponBoxTest {

    @Test
    public void okPicksTheUnlockedWeaponUnderTheCentreAndRefusesALockedOne() {
        GameDriver.saved().putInt("levelId", 16).commit();
        GameDriver game = GameDriver.play();

        // At level 16 weapon 2 (level 15) is unlocked, weapon 3 (level 45) is not.
        game.open(Play.weaponBox, Textures.weaponBoxButton);
        game.drag(100, 0, -150);
        game.until("the strip on slot 2", () -> Math.abs(GameDriver.group(Play.weaponBox).getX() + 150) < 1, 2);
        game.tap(GameDriver.image(Play.weaponBox, Textures.button));
        assertEquals(2, Weapon.id);
        assertEquals(2, Prefs.readInteger("weaponId"));
        assertNotNull(GameDriver.image(Play.weapon, Textures.gun2));
        assertNull(GameDriver.image(Play.weapon, Textures.gun1));
        game.until("the box to close", () -> !Play.weaponBox.hasChildren(), 1);

        game.open(Play.weaponBox, Textures.weaponBoxButton);
        game.drag(100, 0, -250);
        game.tap(GameDriver.image(Play.weaponBox, Textures.button));
        assertEquals(2, Weapon.id);
        assertTrue(Play.weaponBox.hasChildren());
        game.until("the strip back on the last unlocked slot", () -> Math.abs(GameDriver.group(Play.weaponBox).getX() + 150) < 1, 2);

        // Nor does it take the empty strip left of the first weapon, pulled under the centre.
        game.drag(-200, 0, 400);
        game.tap(GameDriver.image(Play.weaponBox, Textures.button));
        assertEquals(2, Weapon.id);
        assertTrue(Play.weaponBox.hasChildren());

        game.tap(GameDriver.image(Play.weaponBox, Textures.cancelButton));
        game.until("the box to close", () -> !Play.weaponBox.hasChildren(), 1);
        assertEquals(2, Prefs.readInteger("weaponId"));
    }
}
