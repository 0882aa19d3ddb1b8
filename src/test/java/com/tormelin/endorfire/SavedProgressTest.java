/*
 * Seeds saved preferences with a level, coins, weapon, ball, four upgrade levels and muted sound
 * before starting. After one second it checks that each comes back: the level on the start screen,
 * the grouped coin total, the second gun, the ball's background and bullet, the upgrade values and
 * texts, and the muted sound button.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.tormelin.endorfire.actors.Coin;
import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.pp.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 13: what an earlier run saved comes back on a new start. */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

    @Test
    public void levelCoinsWeaponBallUpgradesAndSoundComeBack() {
        GameDriver.saved().putInt("levelId", 12).putInt("totalCoins", 1234).putInt("weaponId", 2).putInt("ballId", 3)
                .putInt("fireRate", 3).putInt("firePower", 2).putInt("fireForce", 4).putInt("coinRate", 2)
                .putBoolean("isSoundOff", true).commit();
        GameDriver game = GameDriver.play();
        game.run(1);

        assertTrue(GameDriver.texts(Play.startScreen).contains("Level 12"));
        // 1234 is shown with a grouping comma.
        assertEquals(Arrays.asList("1,234"), GameDriver.texts(Play.totalCoins));
        assertNotNull(GameDriver.image(Play.weapon, Textures.gun2));
        assertEquals("33.jpg", ((FileTextureData) Textures.bg.getTextureData()).getFileHandle().name());
        assertSame(Textures.bulletBlue, BgData.bulletTexture);
        // The four values come straight from the saved fireRate, firePower, fireForce and
        // coinRate.
        assertEquals(Arrays.asList(3, 2, 4, 2), Arrays.asList(Weapon.fireRate, Weapon.firePower, Weapon.fireForce, Coin.coinRate));
        // The fourth upgrade still shows LEVEL 20, as level 12 has not reached it.
        assertEquals(Arrays.asList("11", "5", "20", "LEVEL 20"), GameDriver.texts(Play.upgradeBox));
        assertTrue(Sounds.isSoundOff);
        assertNotNull(GameDriver.image(Play.topButtons, Textures.soundIsOffButton));
    }
}
