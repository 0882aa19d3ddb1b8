/*
 * Main game screen. show builds the Box2D world and two stages 480 units wide, fills them with
 * groups that other classes populate through these static fields, wires input, and then calls
 * Functions.init. Each frame, render steps the physics and both stages, with motion scaling the
 * physics step and the world stage's time. Many of the static fields act as game state shared
 * across classes.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.tormelin.endorfire.pp.InputController;
import com.tormelin.endorfire.pp.InputGesture;
import com.tormelin.endorfire.pp.Physics;
import com.tormelin.endorfire.pp.Prefs;

public class Play implements Screen {

    public static Group startScreen, progress, fireTouchArea, inGameButtons, result, topButtons, weaponBox, store, ballBox, totalCoins, rateBox, loading, upgradeBox, bg, weapon, balls;

    public static int width = 480;
    /**
     * Keeps the screen's aspect ratio at 480 units wide, computed once when the class loads; for
     * example, 1080x1920 gives 1920 * 480/1080 = 853.33, cut to 853.
     */
    public static int height = (int)(Gdx.graphics.getHeight() * (width / (float)Gdx.graphics.getWidth()));
    public static Color skyColor = new Color(1, 1, 1, 1);

    public static float motion = 1f;
    public static boolean actionsEnabled, playingState;

    public static World world;
    public static Stage stage;
    public static Stage hud;

    public static boolean debugDraw = false;

    /**
     * A stored level of 0 is treated as level 1.
     */
    public static int levelId = Prefs.readInteger("levelId") == 0 ? 1 : Prefs.readInteger("levelId");
    public static boolean isPro = Prefs.readBoolean("isPro");

    private static Box2DDebugRenderer debugRenderer;

    @Override
    public void show() {

        world = new World(new Vector2(0, -2), true);
        world.setContactListener(new BodyContact());

        if(debugDraw) debugRenderer = new Box2DDebugRenderer();

        stage = new Stage();
        stage.getCamera().viewportWidth = width;
        stage.getCamera().viewportHeight = height;
        // Both cameras are centred on 0,0, so stage coordinates have their origin at the middle of
        // the screen.
        stage.getCamera().position.set(0, 0, 0);

        hud = new Stage();
        hud.getCamera().viewportWidth = width;
        hud.getCamera().viewportHeight = height;
        hud.getCamera().position.set(0, 0, 0);

        // Groups draw in the order they are added, so bg is behind weapon and balls, and later hud
        // groups such as loading draw over earlier ones.
        bg = new Group();
        stage.addActor(bg);

        weapon = new Group();
        stage.addActor(weapon);

        balls = new Group();
        stage.addActor(balls);

        startScreen = new Group();
        hud.addActor(startScreen);

        result = new Group();
        hud.addActor(result);

        progress = new Group();
        hud.addActor(progress);

        fireTouchArea = new Group();
        hud.addActor(fireTouchArea);

        inGameButtons = new Group();
        hud.addActor(inGameButtons);

        upgradeBox = new Group();
        hud.addActor(upgradeBox);

        topButtons = new Group();
        hud.addActor(topButtons);

        weaponBox = new Group();
        hud.addActor(weaponBox);

        ballBox = new Group();
        hud.addActor(ballBox);

        store = new Group();
        hud.addActor(store);

        totalCoins = new Group();
        hud.addActor(totalCoins);

        rateBox = new Group();
        hud.addActor(rateBox);

        loading = new Group();
        hud.addActor(loading);

        // Input goes to the gesture detector, then InputController, then the hud, then the world
        // stage; each gets the event only if the earlier ones did not handle it.
        Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(20, 0.5f, 2, 0.15f, new InputGesture()), new InputController(), hud, stage));

        Functions.init();
    }

    @Override
    public void render(float delta) {

        // With motion at 0 or 1 the stage acts in real time; other values scale it, for example
        // motion 0.5 with delta 0.016 gives 0.008.
        float customDelta = motion != 0 && motion != 1 ? delta*motion : delta;

        Gdx.gl.glClearColor(skyColor.r, skyColor.g, skyColor.b, skyColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Physics advances a fixed 1/60 s times motion, whatever the frame time, so motion 0
        // freezes the world while the stage still acts at full speed.
        world.step(1/60f*motion, 6, 2);

        stage.act(customDelta);
        stage.draw();
        // The hud acts on the frame delta without motion, so menus never slow down.
        hud.act();
        hud.draw();

        // Scaling by Physics.bts draws one physics unit as 100 stage units.
        if(debugDraw) debugRenderer.render(world, stage.getCamera().combined.cpy().scl(Physics.bts));
    }


    @Override
    public void resize(int width, int height) {

        // The window size in pixels goes to InputGesture on every platform, but the viewports are
        // updated only on desktop; elsewhere they keep the size set in show.
        InputGesture.windowWidth = width;
        InputGesture.windowHeight = height;

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            if (stage != null) stage.getViewport().update(width, height);
            if (hud != null) hud.getViewport().update(width, height);
        }
    }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void hide() { }

    @Override
    public void dispose() { }
}
