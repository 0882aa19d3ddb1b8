/*
 * Shows a logo centred on a white screen, fading it in after 0.3 s. After 2.5 s a timer loads the
 * game textures and starts a 0.5 s fade-out; 0.7 s later a second timer sets a new Play screen on
 * the application and releases the splash stage. The stage camera is centred on the origin with a
 * Play.width by Play.height viewport, so (0, 0) is the centre of the view.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;

public class Splash implements Screen
{
    private Stage stage;
    private Image logo;

    @Override
    public void show()
    {
        Textures.loadSplashTextures();
        stage = new Stage();

        // The viewport is set once here; resize is empty, so the view is not adjusted when the
        // window changes.
        stage.getCamera().viewportWidth = Play.width;
        stage.getCamera().viewportHeight = Play.height;
        stage.getCamera().position.set(0, 0, 0);

        logo = new Image(Textures.splash);
        logo.setOrigin(0 - logo.getWidth() / 2, 0 - logo.getHeight() / 2);
        logo.setPosition(0 - logo.getWidth() / 2, 0 - logo.getHeight() / 2);
        logo.setColor(1, 1, 1, 0);
        stage.addActor(logo);
        // Transparent for 0.3 s, then fully opaque at 0.8 s.
        logo.addAction(Actions.sequence(Actions.delay(0.3f), Actions.color(new Color(1, 1, 1, 1), 0.5f)));

        Timer.schedule(new Timer.Task()
                       {
                           @Override
                           public void run()
                           {
                                Textures.loadTextures();

                                logo.addAction(Actions.color(new Color(1, 1, 1, 0), 0.5f));

                                // The 0.7 s wait is longer than the 0.5 s fade-out, so the logo is
                                // gone before Play is shown.
                                Timer.schedule(new Timer.Task()
                                {
                                   @Override
                                   public void run()
                                   {
                                        ((Game)Gdx.app.getApplicationListener()).setScreen(new Play());
                                        // Called after setScreen, so the new screen is already in
                                        // place before this stage is released.
                                        disposeEverything();
                                   }
                                }, 0.7f);
                           }
                       }, 2.5f
        );
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act advances the fade actions by the frame time; without it the logo would stay
        // transparent.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    /**
     * Detaches the logo, clears and disposes the stage and drops both references; dispose is
     * empty, so the stage is the only resource released.
     */
    private void disposeEverything()
    {
        logo.remove();
        logo = null;
        stage.clear();
        stage.dispose();
        stage = null;
        dispose();
    }

    @Override
    public void hide() { }

    @Override
    public void dispose() { }

}
