/*
 * Platform callbacks the game uses for ads, connectivity checks and app links.
 */
package com.tormelin.endorfire.pp;

public interface EventsInterface
{
    void showRewardedVideoAd();
    void showInterstitialAd();
    boolean isInternetConnected();
    void openAppLink(String appLink);
}
