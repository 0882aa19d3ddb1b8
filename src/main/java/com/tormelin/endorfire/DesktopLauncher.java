package com.tormelin.endorfire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.tormelin.endorfire.pp.Ads;
import com.tormelin.endorfire.pp.EventsInterface;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Desktop host: the same MainGame in a 480 x 800 window. There is no ad service here, so no video
 * and no interstitial is shown.
 */
public class DesktopLauncher implements EventsInterface {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Endorfire");
        config.setWindowedMode(480, 800);
        // The world steps 1/60 s a frame, so frames come at a device's 60 a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MainGame(new DesktopLauncher()), config);
    }

    @Override
    public boolean isInternetConnected() {
        // Connected when a network interface other than loopback is up.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) return true;
            }
        } catch (SocketException ignore) {}
        return false;
    }

    @Override
    public void showRewardedVideoAd() {
        Ads.rewardedVideoAdCallback(false);
    }

    @Override
    public void showInterstitialAd() {}

    @Override
    public void openAppLink(String packageName) {
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + packageName);
    }
}
