/*
 * Builds a fresh AndroidLauncher activity under Robolectric for each test and checks what it gives
 * the game. It checks the layout, that the launcher is both Gdx.app and MainGame's
 * EventsInterface, and its resources. It checks how the connection is reported under a changed
 * active network. It checks that the rewarded and interstitial ad calls, made from a background
 * thread, set the timestamps in Ads, and that an app link starts a store intent.
 */
package com.tormelin.endorfire;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.tormelin.endorfire.pp.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AndroidLauncher's start and its services to the game (EventsInterface), through the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Replaced before every test by start(), so no test sees another's activity.
     */
    private AndroidLauncher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** Runs the call on another thread, as the game's render thread does, then lets the UI thread work. */
    private void fromGame(Runnable call) throws InterruptedException {
        // The calls come from a background thread, not the UI thread, as the game's render thread
        // calls these methods.
        Thread thread = new Thread(call);
        thread.start();
        // join makes the call finish before the UI thread runs what it posted.
        thread.join();
        // Runs the work posted to the main looper, so the timestamps are set before the asserts
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsTheGameInItsOwnLayoutWithItsOwnResources() {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // The layout holds only the game's GL view.
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertEquals(launcher, Gdx.app);
        // The launcher itself is the EventsInterface given to MainGame.
        assertEquals(launcher, MainGame.eventsInterface);

        assertEquals("Endorfire", launcher.getString(R.string.app_name));
        assertEquals(R.style.GdxTheme, launcher.getApplicationInfo().theme);
    }

    @Test
    public void reportsTheConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test environment's default active network counts as connected.
        assertTrue(launcher.isInternetConnected());

        // An active network whose state is DISCONNECTED counts as offline, as does no active
        // network at all below.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(launcher.isInternetConnected());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(launcher.isInternetConnected());
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewardsOnCompletion() throws InterruptedException {
        // Zeroed, so any value at or after before shows the reward path ran during this call.
        Ads.lastRewardedVideoAdTimeStamp = 0;
        long before = System.currentTimeMillis();

        fromGame(launcher::showRewardedVideoAd);

        assertTrue(Ads.lastRewardedVideoAdTimeStamp >= before);
    }

    @Test
    public void interstitialIsShownAndTheNextOneLoadsAfterDismissal() throws InterruptedException {
        // Zeroed, so a positive value after the call can only come from the dismissal.
        Ads.lastInterstitialAdTimeStamp = 0;
        fromGame(launcher::showInterstitialAd);
        long dismissed = Ads.lastInterstitialAdTimeStamp;
        assertTrue(dismissed > 0);

        // The ad loaded after the dismissal is shown by the next request.
        Ads.lastInterstitialAdTimeStamp = 0;
        fromGame(launcher::showInterstitialAd);
        // The second request stamps again, at or after the first dismissal.
        assertTrue(Ads.lastInterstitialAdTimeStamp >= dismissed);
    }

    @Test
    public void appLinkOpensTheStorePageInTheStoreApp() {
        launcher.openAppLink("com.tormelin.endorfire");

        // openAppLink starts an activity; here the intent is read back, not launched.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tormelin.endorfire", intent.getDataString());
        // The intent is bound to the store app's package.
        assertEquals("com.android.vending", intent.getPackage());
    }
}
