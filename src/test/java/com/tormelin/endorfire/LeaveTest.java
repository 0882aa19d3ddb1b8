/*
 * Starts two rounds and leaves one with the reload button, the first child of Play.inGameButtons,
 * and the other with the back key. After each it checks that the start screen comes back with the
 * in-game buttons and progress cleared. A last back key on the start screen finishes the activity.
 */
package com.tormelin.endorfire;

import android.view.MotionEvent;

import com.tormelin.endorfire.pp.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the reload button or the back key leaves a round; the back key outside one leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Test
    public void reloadButtonAndBackKeyLeaveTheRoundThenBackLeavesTheApp() {
        GameDriver game = GameDriver.play();

        startRound(game);
        game.tap(Play.inGameButtons.getChildren().first());
        assertFalse(Play.playingState);
        backOnTheStartScreen(game);

        startRound(game);
        game.back();
        assertFalse(Play.playingState);
        backOnTheStartScreen(game);
        // Leaving a round by the back key does not close the app.
        assertFalse(game.launcher.isFinishing());

        game.back();
        // One more frame for the exit that the back key asked for, before isFinishing is read.
        game.frame();
        assertTrue(game.launcher.isFinishing());
    }

    private static void startRound(GameDriver game) {
        game.tap(0, 0);
        assertTrue(Play.playingState);
        // Waits for the reload button to slide in to x 0, so a tap on it lands.
        game.until("the reload button", () -> Play.inGameButtons.hasChildren() && Play.inGameButtons.getX() == 0, 2);
    }

    private static void backOnTheStartScreen(GameDriver game) {
        game.until("the start screen", () -> GameDriver.texts(Play.startScreen).contains("touch to Start!") && Button.clickAble && !Play.loading.hasChildren(), 3);
        assertFalse(Play.inGameButtons.hasChildren());
        // Progress is cleared too, not only hidden.
        assertFalse(Play.progress.hasChildren());
    }
}
