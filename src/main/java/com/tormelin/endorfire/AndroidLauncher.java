/*
 * Hosts the game on Android and gives it the platform services it calls through EventsInterface: a
 * network check, rewarded and interstitial ads, and opening a store page. onCreate builds the game
 * view, starts the ad SDK and creates both ad objects. Their listeners report results back to the
 * game through static Ads methods. A rewarded request only loads the ad, and the listener shows it
 * once it has loaded. Interstitials are loaded at start and again after each dismissal, so one is
 * usually ready for the next request.
 */
package com.tormelin.endorfire;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.EventsInterface;

import java.util.Date;

public class AndroidLauncher extends AndroidApplication implements EventsInterface {

    private static final String FAN_INTERSTITIAL_AD_PLACEMENT_ID = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID";
    private static final String FAN_REWARDED_VIDEO_AD_PLACEMENT_ID = "YOUR_FAN_REWARDED_VIDEO_PLACEMENT_ID";

    /**
     * Both ads are created in onCreate and destroyed in onDestroy, so the interface methods depend
     * on onCreate having run first.
     */
    private InterstitialAd fanInterstitialAd;
    private RewardedVideoAd fanRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        RelativeLayout layout = new RelativeLayout(this);
        // MainGame gets this activity as its EventsInterface, and the game view fills the whole
        // RelativeLayout.
        layout.addView(initializeForView(new MainGame(this), config), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(layout);

        // The init listener ignores the result, and the first interstitial load further down is
        // started without waiting for it.
        AudienceNetworkAds
            .buildInitSettings(this)
            .withInitListener(new AudienceNetworkAds.InitListener() {
                @Override
                public void onInitialized(AudienceNetworkAds.InitResult result) {}
            })
            .initialize();

        fanRewardedVideoAd = new RewardedVideoAd(this, FAN_REWARDED_VIDEO_AD_PLACEMENT_ID);
        fanRewardedVideoAd.setAdListener(new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Any load or show error is reported to the game as no reward earned.
                Ads.rewardedVideoAdCallback(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown here rather than in showRewardedVideoAd because it must be
                // loaded first, so every rewarded request fetches a new ad.
                fanRewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}

            @Override
            public void onRewardedVideoCompleted() {
                // Completion is the only path that reports a reward as earned, and closing is
                // reported separately, so the game sees a close whether or not the video finished.
                Ads.rewardedVideoAdCallback(true);
            }

            @Override
            public void onRewardedVideoClosed() {
                Ads.rewardedVideoAdOnCloseCallBack();
            }
        });

        fanInterstitialAd = new InterstitialAd(this, FAN_INTERSTITIAL_AD_PLACEMENT_ID);
        fanInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading at once lets the next showInterstitialAd find a loaded ad; the
                // timestamp is epoch milliseconds at dismissal, not at display.
                fanInterstitialAd.loadAd();
                Ads.lastInterstitialAdTimeStamp = new Date().getTime();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fanInterstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The ads were made with this activity and go with it.
        fanInterstitialAd.destroy();
        fanRewardedVideoAd.destroy();
        super.onDestroy();
    }


    ///// INTERFACE /////
    @Override
    public boolean isInternetConnected() {
        boolean isConnected = false;
        // Returns true only when an active network exists and reports itself connected; a missing
        // service or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    @Override
    public void showRewardedVideoAd() {
        // This only starts a load. The ad appears from onAdLoaded, and the result arrives through
        // the listener's Ads callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fanRewardedVideoAd.loadAd();
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An ad that is not loaded, or has been invalidated, is not shown; a load starts
                // instead, so this call shows nothing and a later call can show the ad.
                if (fanInterstitialAd.isAdLoaded() && !fanInterstitialAd.isAdInvalidated()) {
                    fanInterstitialAd.show();
                } else {
                    fanInterstitialAd.loadAd();
                }
            }
        });
    }

    @Override
    public void openAppLink(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing for the given package and limits the intent to the store
            // app; if startActivity throws, the exception is ignored and nothing opens.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception ignore) {}
    }
}
