/*
 * Drives the rate box through one run of the game from a saved level 11. Reloads at chosen levels
 * check that it shows once per level, and that Rate It offline opens the store page but leaves the
 * box undismissed. They also check that Never dismisses it for good and that Rate It online
 * dismisses it too. Its state sits in Prefs keys and the static Play.rateBox group, so each step
 * depends on the ones before it.
 */
package com.tormelin.endorfire;

import android.content.Intent;

import com.tormelin.endorfire.menu.RateBox;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the rate box at its levels, once each, until Never or Rate It while online. */
@RunWith(RobolectricTestRunner.class)
public class RateBoxTest {

    private GameDriver game;

    @Test
    public void theRateBoxShowsOnceAtItsLevelsUntilDismissed() {
        GameDriver.saved().putInt("levelId", 11).commit();
        game = GameDriver.play();
        assertEquals(Arrays.asList("Enjoying Endorfire?\nWould you like to rate us?", "Never          Later           Rate It"), GameDriver.texts(Play.rateBox));
        // The per-level flag is what keeps the box away when level 11 is played again below.
        assertTrue(Prefs.readBoolean("rateBoxDisplayedLevel_11"));

        choose(1);
        assertFalse(Play.rateBox.hasChildren());
        game.playAndLeave();
        assertFalse("once a level", Play.rateBox.hasChildren());

        // Rate It while offline opens the store page but does not dismiss the box.
        game.online(false);
        reloadAt(18);
        choose(2);
        Intent intent = shadowOf(game.launcher).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.tormelin.endorfire", intent.getDataString());
        // Still undismissed, so the box appears again at level 32.
        assertFalse(Prefs.readBoolean("rateBoxDismissed"));

        reloadAt(32);
        choose(0);
        assertTrue(Prefs.readBoolean("rateBoxDismissed"));
        reloadAt(50);
        assertFalse("dismissed for good", Play.rateBox.hasChildren());

        // Rate It while online dismisses it too.
        game.online(true);
        // Cleared so that RateBox.open shows the box again.
        Prefs.writeBoolean("rateBoxDismissed", false);
        RateBox.open();
        choose(2);
        assertTrue(Prefs.readBoolean("rateBoxDismissed"));
    }

    private void reloadAt(int levelId) {
        Play.levelId = levelId;
        game.playAndLeave();
    }

    /** Taps Never (0), Later (1) or Rate It (2). */
    private void choose(int button) {
        // The offset of 2 skips the first two white images, so Never is index 2 and Rate It is
        // index 4.
        game.tap(GameDriver.images(Play.rateBox, Textures.white).get(2 + button));
        assertFalse(Play.rateBox.hasChildren());
    }
}
