package com.tormelin.endorfire;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Text;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the game through AndroidLauncher under Robolectric with a GL20 stand-in,
 * drives its frames as the render thread would, and gives touches and keys to the game view.
 */
public class GameDriver {

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final View view;
    private long lastFrame = System.nanoTime();
    private NetworkInfo network;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    public GameDriver() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        GL20 gl = gl20();
        graphics.setGL20(gl);
        Gdx.gl = Gdx.gl20 = gl;
        view = graphics.getView();
        graphics.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
    }

    /** Starts the game and waits until Play has opened and its loading cover is gone. */
    public static GameDriver play() {
        GameDriver game = new GameDriver();
        game.until("the start screen", () -> ((MainGame) Gdx.app.getApplicationListener()).getScreen() instanceof Play, 6);
        game.until("the loading cover to go", () -> !Play.loading.hasChildren(), 2);
        return game;
    }

    private static GL20 gl20() {
        AtomicInteger ids = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glCreateShader": case "glCreateProgram": case "glGenTexture":
                case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
                    return ids.getAndIncrement();
                case "glGetShaderiv": case "glGetProgramiv":
                    int status = (int) args[1];
                    ((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                case "glGetIntegerv":
                    if ((int) args[0] == GL20.GL_MAX_TEXTURE_SIZE) ((IntBuffer) args[1]).put(0, 4096);
                    return null;
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "glGetShaderInfoLog": case "glGetProgramInfoLog": case "glGetString":
                    return "";
            }
            Class<?> type = method.getReturnType();
            return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
        });
    }

    /**
     * One frame of the render thread, after the UI thread's pending work. The backend reads
     * Robolectric's clock for the frame's delta, so that clock follows the real one.
     */
    public void frame() {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastFrame));
        lastFrame = now;
        graphics.onDrawFrame(gl10);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    public void until(String what, BooleanSupplier done, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) fail("waited in vain for " + what);
            frame();
        }
    }

    /** A touch at a point of the hud, whose origin is the centre of the screen. */
    public void touch(int action, float x, float y) {
        float px = (x + Play.width / 2f) * view.getWidth() / Play.width;
        float py = (Play.height / 2f - y) * view.getHeight() / Play.height;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the centre of an actor, such as a button. */
    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** A finger put down at x, y, moved by dx in small steps, and lifted. */
    public void drag(float x, float y, float dx) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) touch(MotionEvent.ACTION_MOVE, x + dx * step / 10, y);
        touch(MotionEvent.ACTION_UP, x + dx, y);
    }

    /** The game's saved progress, to be filled before the game starts. */
    public static SharedPreferences.Editor saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.tormelin.endorfire", Context.MODE_PRIVATE).edit();
    }

    /** Opens a box from its top button and waits until it has slid in. */
    public void open(Group box, Texture button) {
        until("the top buttons", () -> Play.topButtons.getX() == 0, 2);
        tap(image(Play.topButtons, button));
        until("the box", () -> box.hasChildren() && box.getY() == 0, 1);
    }

    /** Takes the launcher's network away, or gives it back. */
    public void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
    }

    /** Starts a round with a tap, leaves it with the back key and waits for the start screen. */
    public void playAndLeave() {
        tap(0, 0);
        back();
        until("the start screen", () -> Button.clickAble && !Play.loading.hasChildren() && texts(Play.startScreen).contains("touch to Start!"), 3);
    }

    public void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * While the fire is held, drags the gun under the lowest image of the texture in the group, as
     * a player would. False when there is none.
     */
    public boolean aim(Group group, Texture texture) {
        Image lowest = null;
        for (Image image : images(group, texture)) if (lowest == null || image.getY() < lowest.getY()) lowest = image;
        if (lowest != null) touch(MotionEvent.ACTION_MOVE, (lowest.getX() + lowest.getWidth() / 2 - 1.5f) / 1.05f, 0);
        return lowest != null;
    }

    /** The images of a group that show the texture. */
    public static List<Image> images(Group group, Texture texture) {
        List<Image> images = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Image && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture) images.add((Image) actor);
        }
        return images;
    }

    public static Image image(Group group, Texture texture) {
        List<Image> images = images(group, texture);
        return images.isEmpty() ? null : images.get(0);
    }

    /** The first group inside a group, such as the strip of a box. */
    public static Group group(Group parent) {
        for (Actor actor : parent.getChildren()) if (actor instanceof Group) return (Group) actor;
        return null;
    }

    /** A sound that only notes which of its methods are called, in place of a loaded one. */
    public static Sound sound(List<String> calls) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.getReturnType() == long.class ? 1L : null;
        });
    }

    /** The texts shown in a group and in the groups inside it. */
    public static List<String> texts(Group group) {
        List<String> texts = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Text) {
                try {
                    Field text = Text.class.getDeclaredField("text");
                    text.setAccessible(true);
                    texts.add(((String) text.get(actor)).trim());
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            } else if (actor instanceof Group) {
                texts.addAll(texts((Group) actor));
            }
        }
        return texts;
    }
}
