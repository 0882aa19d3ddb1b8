/*
 * Starts at level 2 with no coins, so tapping the first upgrade opens the store with its video
 * offer. The video button is then tried offline, 299 s after the last video and 301 s after, each
 * giving its own message. Only the last plays, restarts the clock and credits 50 coins to the
 * total and to Prefs. The desktop launcher's message and the reward tiers by level and coin rate
 * follow, each read from the first text in Play.store.
 */
package com.tormelin.endorfire;

import com.tormelin.endorfire.actors.Coin;
import com.tormelin.endorfire.menu.Store;
import com.tormelin.endorfire.menu.TotalCoins;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the store's rewarded video, its answers and its reward tiers. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void theVideoIsGivenOnlyOnlineAndFiveMinutesApartAndItsRewardIsCredited() {
        GameDriver.saved().putInt("levelId", 2).commit();
        GameDriver game = GameDriver.play();
        // The box is ready once it has slid to 100 above the bottom edge.
        game.until("the upgrade box", () -> Play.upgradeBox.getY() == -Play.height / 2 + 100, 1);
        game.tap(-177, -Play.height / 2 + 55);
        assertEquals("You Do Not Have Enough\nCoins, Watch a Video And\nGet 50 Coins!", disclosure());
        game.run(0.5f);

        game.online(false);
        game.tap(GameDriver.image(Play.store, Textures.videoPlayButton));
        assertEquals("Please Connect to Internet\nAnd Try Again", disclosure());

        game.online(true);
        // 299000 ms is one second short of five minutes, so the video is refused; 301000 below is
        // one second past.
        Ads.lastRewardedVideoAdTimeStamp = System.currentTimeMillis() - 299000;
        game.tap(GameDriver.image(Play.store, Textures.videoPlayButton));
        assertEquals("Please Try Again\nAfter Sometime", disclosure());

        Ads.lastRewardedVideoAdTimeStamp = System.currentTimeMillis() - 301000;
        game.tap(GameDriver.image(Play.store, Textures.videoPlayButton));
        assertEquals("You Have Received\n50 Coins!", disclosure());
        // Showing the video sets the time stamp to now.
        assertTrue(System.currentTimeMillis() - Ads.lastRewardedVideoAdTimeStamp < 1000);
        game.until("10 flying coins, then the rest", () -> TotalCoins.amount == 50, 3);
        assertEquals(50, Prefs.readInteger("totalCoins"));
        game.until("the second back button after the video closed", () -> GameDriver.images(Play.store, Textures.backButton).size() == 2, 3);

        // The desktop start has no video to give.
        new DesktopLauncher().showRewardedVideoAd();
        assertEquals("Sorry Video isn't Available\nRight Now, Please Try\nAgain After Sometime", disclosure());

        game.tap(GameDriver.images(Play.store, Textures.backButton).get(1));
        game.until("the store to close", () -> !Play.store.hasChildren(), 1);

        // The reward grows after levels 8 and 14, and with the coin rate above 2.
        assertEquals("Get 80 Coins!", reward(game, 9, 1));
        assertEquals("Get 120 Coins!", reward(game, 15, 1));
        assertEquals("Get 150 Coins!", reward(game, 15, 3));
    }

    private static String disclosure() {
        return GameDriver.texts(Play.store).get(0);
    }

    private static String reward(GameDriver game, int levelId, int coinRate) {
        Play.levelId = levelId;
        Coin.coinRate = coinRate;
        Store.open();
        // Keeps the last line of the message, for example Get 80 Coins!
        String offer = disclosure().substring(disclosure().lastIndexOf('\n') + 1);
        // Closed and waited out so the next call opens a fresh store.
        Store.close();
        game.until("the store to close", () -> !Play.store.hasChildren(), 1);
        return offer;
    }
}
