/*
 * Holds the game's sound effects and music as static Sound objects and routes play, loop, volume
 * and stop calls through an isSoundOff check. When sound is off, play and loop return -1 instead
 * of an instance id, and setVolume and stop do nothing, while forceStop stops regardless. loadAll
 * must run before any sound is used, since every field starts null until then.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Sounds
{
    public static Sound music;

    public static Sound coin;
    public static Sound fire;
    public static Sound fireStop;
    public static Sound blast;
    public static Sound breakDown;
    public static Sound menuOpen;
    public static Sound menuClose;
    public static Sound buttonTap;

    /**
     * Read from preferences when the class is first initialised; assigning the field later does
     * not save it.
     */
    public static boolean isSoundOff = Prefs.readBoolean("isSoundOff");

    public static void loadAll()
    {
        coin = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.mp3"));
        fire = Gdx.audio.newSound(Gdx.files.internal("sounds/fire.mp3"));
        fireStop = Gdx.audio.newSound(Gdx.files.internal("sounds/fireStop.mp3"));
        blast = Gdx.audio.newSound(Gdx.files.internal("sounds/blast.mp3"));
        breakDown = Gdx.audio.newSound(Gdx.files.internal("sounds/breakDown.mp3"));
        menuOpen = Gdx.audio.newSound(Gdx.files.internal("sounds/menuOpen.mp3"));
        menuClose = Gdx.audio.newSound(Gdx.files.internal("sounds/menuClose.mp3"));
        buttonTap = Gdx.audio.newSound(Gdx.files.internal("sounds/buttonTap.mp3"));
        music = Gdx.audio.newSound(Gdx.files.internal("sounds/music.mp3"));
    }

    /**
     * -1 lets callers tell a muted call apart, and Sound.play itself also returns -1 when it
     * fails.
     */
    public static long play(Sound sound) { if(!isSoundOff) return sound.play(); return -1; }
    public static long play(Sound sound, float volume) { if(!isSoundOff) return sound.play(volume); return -1; }
    public static long play(Sound sound, float volume, float pitch, float pan) { if(!isSoundOff) return sound.play(volume, pitch, pan); return -1; }

    public static long loop(Sound sound) { if(!isSoundOff) return sound.loop(); return -1; }
    public static long loop(Sound sound, float volume) { if(!isSoundOff) return sound.loop(volume); return -1; }
    public static long loop(Sound sound, float volume, float pitch, float pan) { if(!isSoundOff) return sound.loop(volume, pitch, pan); return -1; }

    public static void setVolume(Sound sound, long soundId, float volume) { if(!isSoundOff) sound.setVolume(soundId, volume); }

    /**
     * Muted, these skip stop, so a loop started while sound was on keeps running after isSoundOff
     * is set; forceStop covers that case.
     */
    public static void stop(Sound sound) { if(!isSoundOff) sound.stop(); }
    public static void stop(Sound sound, long soundId) { if(!isSoundOff) sound.stop(soundId); }

    public static void forceStop(Sound sound) { sound.stop(); }
    public static void forceStop(Sound sound, long soundId) { sound.stop(soundId); }

}
