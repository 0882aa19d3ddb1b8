/*
 * Taps the sound button twice and checks that each tap flips Sounds.isSoundOff, saves it under
 * isSoundOff, swaps the button between its on and off textures, and stops then loops the music.
 */
package com.tormelin.endorfire;

import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8: the sound button mutes and unmutes, saves the setting and stops or loops the music. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void theSoundButtonTogglesSoundAndMusic() {
        GameDriver game = GameDriver.play();
        game.run(2);
        List<String> music = new ArrayList<>();
        // The recorder set after two seconds logs only the calls the taps make, in order.
        Sounds.music = GameDriver.sound(music);

        game.tap(GameDriver.image(Play.topButtons, Textures.soundIsOnButton));
        assertTrue(Sounds.isSoundOff);
        assertTrue(Prefs.readBoolean("isSoundOff"));
        assertEquals(Arrays.asList("stop"), music);
        // The on texture is replaced, not left beside the off one.
        assertNull(GameDriver.image(Play.topButtons, Textures.soundIsOnButton));

        game.tap(GameDriver.image(Play.topButtons, Textures.soundIsOffButton));
        assertFalse(Sounds.isSoundOff);
        assertFalse(Prefs.readBoolean("isSoundOff"));
        // Unmuting appends a loop after the earlier stop.
        assertEquals(Arrays.asList("stop", "loop"), music);
        assertNotNull(GameDriver.image(Play.topButtons, Textures.soundIsOnButton));
    }
}
