/*
 * Loads the game's images, fonts and sounds into public static fields that the rest of the code
 * reads directly. loadSplashTextures fills only the splash image, while loadTextures fills the
 * menu, gameplay and effect textures, then builds the fonts, then loads sounds and finally calls
 * Functions.reloadBg. Every texture goes through load, so they all share linear filtering, and the
 * fonts get the same filter on their glyph textures. Object fields hold null until the loader that
 * sets them has run, so readers must wait until after it.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.tormelin.endorfire.pp.Sounds;

public class Textures {
    /**
     * Generated by loadFonts from one TrueType file, so each stays null until loadTextures has
     * run.
     */
    public static BitmapFont font_30, font_33_brown, font_24, font_16, font_14;

    /**
     * Set by the load calls below and null until they run.
     */
    public static Texture bg, splash, white, gameImage, ballBoxButton, weaponBoxButton,
            progressBar, bulletWhite, bulletBlack, bulletBlue, coin, weaponBar,
    progressBarBg, videoPlayButton, reloadButton, soundIsOnButton, soundIsOffButton, backButton,
    upgradeButton, upgradeButtonDisabled, cancelButton, button, indicator, dust, lineEffect,
    particle, circleEffectSmall, circleEffectBig, gun1, gun2, gun3, gun4, gun5, upgradeBoxIcons,
    gunSpark,
    ball1Front, ball1Back,
            ball2Front, ball2Back,
            ball3Front, ball3Back,
            ball4Front, ball4Back,
            ball5Front, ball5Back,
            storeBg, resultBg;

    /**
     * Loads only the splash image and needs nothing that loadTextures creates, so it can run first
     * on its own.
     */
    public static void loadSplashTextures() {
        splash = load("images/splash.png");
    }

    /**
     * Creating a Texture uploads it to the GPU, so libGDX requires this to run on the thread that
     * owns the GL context.
     */
    public static void loadTextures() {
        white = load("images/menu/menuBg.png");
        gameImage = load("images/menu/gameImage.png");
        ballBoxButton = load("images/menu/buttons/ballBoxButton.png");
        weaponBoxButton = load("images/menu/buttons/weaponBoxButton.png");
        soundIsOnButton = load("images/menu/buttons/soundIsOnButton.png");
        soundIsOffButton = load("images/menu/buttons/soundIsOffButton.png");
        reloadButton = load("images/menu/buttons/reloadButton.png");
        progressBar = load("images/menu/progressBar.png");
        progressBarBg = load("images/menu/progressBarBg.png");
        upgradeBoxIcons = load("images/menu/upgradeBoxIcons.png");
        upgradeButton = load("images/menu/buttons/upgradeButton.png");
        upgradeButtonDisabled = load("images/menu/buttons/upgradeButtonDisabled.png");
        button = load("images/menu/buttons/button.png");
        cancelButton = load("images/menu/buttons/cancelButton.png");
        resultBg = load("images/menu/resultBg.png");
        videoPlayButton = load("images/menu/buttons/videoPlayButton.png");
        storeBg = load("images/menu/storeBg.png");
        backButton = load("images/menu/buttons/backButton.png");

        weaponBar = load("images/gameplay/weapons/weaponBar.png");
        gun1 = load("images/gameplay/weapons/gun1.png");
        gun2 = load("images/gameplay/weapons/gun2.png");
        gun3 = load("images/gameplay/weapons/gun3.png");
        gun4 = load("images/gameplay/weapons/gun4.png");
        gun5 = load("images/gameplay/weapons/gun5.png");
        gunSpark = load("images/gameplay/effects/spark.png");
        ball1Back = load("images/gameplay/balls/ball1Back.png");
        ball1Front = load("images/gameplay/balls/ball1Front.png");
        ball2Back = load("images/gameplay/balls/ball2Back.png");
        ball2Front = load("images/gameplay/balls/ball2Front.png");
        ball3Back = load("images/gameplay/balls/ball3Back.png");
        ball3Front = load("images/gameplay/balls/ball3Front.png");
        ball4Back = load("images/gameplay/balls/ball4Back.png");
        ball4Front = load("images/gameplay/balls/ball4Front.png");
        ball5Back = load("images/gameplay/balls/ball5Back.png");
        ball5Front = load("images/gameplay/balls/ball5Front.png");
        indicator = load("images/gameplay/indicator.png");
        bulletBlack = load("images/gameplay/bulletBlack.png");
        bulletWhite = load("images/gameplay/bulletWhite.png");
        bulletBlue = load("images/gameplay/bulletBlue.png");
        coin = load("images/gameplay/coin.png");

        particle = load("images/gameplay/effects/particle.png");
        dust = load("images/gameplay/effects/dust.png");
        lineEffect = load("images/gameplay/effects/line.png");
        circleEffectBig = load("images/gameplay/effects/circleBig.png");
        circleEffectSmall = load("images/gameplay/effects/circleSmall.png");

        // Fonts, sounds and the background reload come after the textures, so Functions.reloadBg
        // can read any texture field assigned above.
        loadFonts();
        Sounds.loadAll();
        Functions.reloadBg();
    }

    /**
     * Reads the file from the internal assets and uploads it as a texture. It sets linear
     * filtering for both shrinking and enlarging, so scaled sprites look smooth instead of blocky.
     */
    public static Texture load(String path) {
        Texture texture = new Texture(Gdx.files.internal(path));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    private static void loadFonts() {
        // One generator builds all five fonts from the same file, so it must stay open until the
        // last generateFont call and is disposed only at the end.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/fredoka.ttf"));
        // The parameter object is reused: size and colour are overwritten before each generateFont
        // call, which reads them at that moment, so each font keeps the values set just before it.
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 30;
        parameter.color = Color.BROWN;
        font_30 = generator.generateFont(parameter);
        // Generated glyphs live on a texture page, and linear filtering there matches the sprite
        // textures when text is scaled.
        font_30.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 24;
        parameter.color = Color.WHITE;
        font_24 = generator.generateFont(parameter);
        font_24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 16;
        parameter.color = Color.WHITE;
        font_16 = generator.generateFont(parameter);
        font_16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 14;
        parameter.color = Color.WHITE;
        font_14 = generator.generateFont(parameter);
        font_14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 33;
        parameter.color = Color.BROWN;
        font_33_brown = generator.generateFont(parameter);
        font_33_brown.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Disposing the generator frees only the FreeType data; the BitmapFonts already generated
        // keep their own glyph textures and stay usable.
        generator.dispose();
    }
}
