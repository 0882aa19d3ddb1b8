package com.tormelin.endorfire;

import android.view.MotionEvent;

import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.gameData.BgData;
import com.tormelin.endorfire.menu.TotalCoins;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: upgrades unlock by level, cost more each time, and need more coins than their price. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void anUpgradeIsBoughtWithMoreCoinsThanItsPriceElseTheStoreOpens() {
        GameDriver.saved().putInt("levelId", 7).putInt("totalCoins", 4).commit();
        GameDriver game = GameDriver.play();
        game.until("the upgrade box", () -> Play.upgradeBox.getY() == -Play.height / 2 + 100, 1);
        // Fire rate and fire force at their first price; fire power and coin rate still locked.
        assertEquals(Arrays.asList("2", "LEVEL 10", "2", "LEVEL 20"), GameDriver.texts(Play.upgradeBox));

        game.tap(-177, -Play.height / 2 + 55);
        assertEquals(2, Weapon.fireRate);
        assertEquals(2, Prefs.readInteger("fireRate"));
        assertEquals(2, TotalCoins.amount);
        assertEquals(2, Prefs.readInteger("totalCoins"));
        assertEquals(Arrays.asList("5", "LEVEL 10", "2", "LEVEL 20"), GameDriver.texts(Play.upgradeBox));
        assertEquals(2, GameDriver.images(Play.upgradeBox, Textures.upgradeButtonDisabled).size());

        // 2 coins are not more than the price of 2.
        game.tap(56, -Play.height / 2 + 55);
        assertEquals(1, Weapon.fireForce);
        assertEquals(2, TotalCoins.amount);
        assertTrue(Play.store.hasChildren());
        game.run(0.5f);
        game.tap(GameDriver.image(Play.store, Textures.backButton));
        game.until("the store to close", () -> !Play.store.hasChildren(), 1);

        // The higher fire rate fires 11 bullets in 10 steps, two of them in the first.
        game.touch(MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(2, GameDriver.images(Play.weapon, BgData.bulletTexture).size());
    }
}
