package com.tormelin.endorfire;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.tormelin.endorfire.actors.Ball;
import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.gameData.BallData;
import com.tormelin.endorfire.menu.Result;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rules of the reload after a round: what a finished level unlocks, and which background shows. */
@RunWith(RobolectricTestRunner.class)
public class ReloadRulesTest {

    private GameDriver game;

    @Test
    public void aCompletedLevelUnlocksWhatItGivesAndBackgroundsCycleWithTheLevel() {
        game = GameDriver.play();

        // Level 15 gives weapon 2, level 10 gives ball 3; each stays chosen while later levels give nothing.
        reload(16, true);
        assertEquals(2, Weapon.id);
        assertEquals(2, Prefs.readInteger("weaponId"));
        assertEquals(1, Ball.id);
        reload(11, true);
        assertEquals(2, Weapon.id);
        assertEquals(3, Ball.id);
        assertEquals(3, Prefs.readInteger("ballId"));
        assertEquals("32.jpg", background());
        reload(12, true);
        assertEquals(3, Ball.id);
        assertEquals("33.jpg", background());
        // A round left early unlocks nothing and keeps the background.
        reload(46, false);
        assertEquals(2, Weapon.id);
        assertEquals("33.jpg", background());

        // Ball 1's eight backgrounds follow the level round and round.
        Ball.id = 1;
        int[] levels = {1, 8, 9, 10, 17};
        String[] shown = {"10.jpg", "17.jpg", "10.jpg", "11.jpg", "10.jpg"};
        for (int i = 0; i < levels.length; i++) {
            Play.levelId = levels[i];
            Functions.reloadBg();
            assertEquals(shown[i], background());
        }

        // A background that is not packaged falls back to 10.
        BallData.data[1].backgrounds = new String[]{"11", "19"};
        Play.levelId = 2;
        Functions.reloadBg();
        assertEquals("10.jpg", background());
    }

    private void reload(int levelId, boolean completed) {
        Play.levelId = levelId;
        Result.completed = completed;
        Functions.reloadGame();
        game.until("the reload", () -> Button.clickAble, 2);
    }

    private static String background() {
        return ((FileTextureData) Textures.bg.getTextureData()).getFileHandle().name();
    }
}
