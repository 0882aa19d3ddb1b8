/*
 * Builds the app with a bare GameDriver, so the Splash screen is seen before it hands over to
 * Play. It then checks the loaded font, background and music, and the start screen's contents. The
 * music is swapped for a recorder once loaded, so the list shows only later calls: none in the
 * first second and one loop by 2.2 s, while the gun's x drifts.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tormelin.endorfire.pp.Splash;
import com.tormelin.endorfire.pp.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the app starts, the splash loads everything, and Play opens on its start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsAndOpensTheStartScreen() {
        GameDriver game = new GameDriver();
        MainGame main = (MainGame) Gdx.app.getApplicationListener();
        assertTrue(main.getScreen() instanceof Splash);

        // Waits, with a limit of 6, for the splash to finish loading and switch screens.
        game.until("the start screen", () -> main.getScreen() instanceof Play, 6);
        assertNotNull(Textures.font_24);
        assertNotNull(Textures.bg);
        assertNotNull(Sounds.music);

        List<String> music = new ArrayList<>();
        Sounds.music = GameDriver.sound(music);

        game.run(1);
        assertTrue(GameDriver.texts(Play.startScreen).containsAll(Arrays.asList("Level 1", "touch to Start!")));
        assertEquals("[0]", GameDriver.texts(Play.totalCoins).toString());
        assertEquals(3, Play.topButtons.getChildren().size);
        assertTrue(Play.upgradeBox.hasChildren());
        assertTrue(Play.bg.hasChildren());
        // Music has not started after one second in Play.
        assertTrue(music.isEmpty());

        Image gun = GameDriver.image(Play.weapon, Textures.gun1);
        float gunX = gun.getX();
        game.run(1.2f);
        assertNotEquals("the gun sways", gunX, gun.getX(), 1);
        assertEquals("music loops after 2 s", Arrays.asList("loop"), music);
    }
}
