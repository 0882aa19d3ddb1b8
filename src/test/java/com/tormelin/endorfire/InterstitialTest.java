package com.tormelin.endorfire;

import com.tormelin.endorfire.pp.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: an interstitial between rounds, at most one a minute, only online and not for pro. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void aReloadShowsAnInterstitialAtMostOnceAMinuteOnlineAndNotForPro() {
        GameDriver game = GameDriver.play();
        // The first may come 40 s after the start, 20 s before a full minute.
        long sinceLast = System.currentTimeMillis() - Ads.lastInterstitialAdTimeStamp;
        assertTrue(sinceLast >= 20000 && sinceLast < 25000);
        long last = Ads.lastInterstitialAdTimeStamp;
        game.playAndLeave();
        assertEquals(last, Ads.lastInterstitialAdTimeStamp);

        // A minute later the reload shows one, which is dismissed now.
        Ads.lastInterstitialAdTimeStamp = System.currentTimeMillis() - 61000;
        game.playAndLeave();
        assertTrue(System.currentTimeMillis() - Ads.lastInterstitialAdTimeStamp < 2000);
        last = Ads.lastInterstitialAdTimeStamp;
        game.playAndLeave();
        assertEquals(last, Ads.lastInterstitialAdTimeStamp);

        last = System.currentTimeMillis() - 61000;
        Ads.lastInterstitialAdTimeStamp = last;
        game.online(false);
        game.playAndLeave();
        assertEquals(last, Ads.lastInterstitialAdTimeStamp);

        game.online(true);
        Play.isPro = true;
        game.playAndLeave();
        assertEquals(last, Ads.lastInterstitialAdTimeStamp);
    }
}
