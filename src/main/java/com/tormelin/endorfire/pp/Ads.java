/*
 * Decides when ads are requested from the platform through MainGame.eventsInterface. Interstitials
 * are skipped for pro players, before 60000 ms have passed since the stored stamp, and while the
 * platform reports no connection. Rewarded videos are requested directly, and their result is
 * stamped and passed on to Store. init seeds the interstitial stamp, so it should run before the
 * first attempt.
 */
package com.tormelin.endorfire.pp;

import com.tormelin.endorfire.MainGame;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.menu.Store;

import java.util.Date;

public class Ads
{
	public static long lastInterstitialAdTimeStamp;
	public static long lastRewardedVideoAdTimeStamp;
	public static final int interstitialAdInterval = 60000;
	public static final int rewardedVideoAdInterval = 300000;

	public static void init()
	{
		if (Play.isPro)
		{
			return;
		}

		lastInterstitialAdTimeStamp = new Date().getTime() - 20000; // the first interstitial ad may come 20 seconds before a full interval has passed
	}

	public static void interstitialAdAttempt()
	{
		if (Play.isPro)
		{
			return;
		}

		// Elapsed milliseconds since the stamp; with init at time T the check first passes at T +
		// 40000.
		if (new Date().getTime() - lastInterstitialAdTimeStamp < interstitialAdInterval)
		{
			return;
		}

		if (!Ads.isInternetConnected())
		{
			return;
        }

        MainGame.eventsInterface.showInterstitialAd();
	}

	public static void rewardedVideoAdAttempt()
	{
		MainGame.eventsInterface.showRewardedVideoAd();
	}

	public static void rewardedVideoAdCallback(boolean isRewarded)
	{
		if (isRewarded)
		{
			// Only a granted reward updates the stamp; Store gets the result either way.
			lastRewardedVideoAdTimeStamp = new Date().getTime();
		}

		Store.videoAdCallback(isRewarded);
	}

	public static void rewardedVideoAdOnCloseCallBack()
	{
		Store.videoAdOnCloseCallback();
	}

	public static boolean isInternetConnected()
	{
    	return MainGame.eventsInterface.isInternetConnected();
	}

}
