package com.tormelin.endorfire.gameData;

import com.badlogic.gdx.graphics.Texture;
import com.tormelin.endorfire.Textures;

public class BallData {

    /**
     * Slot 0 is null so that the index equals the ball number 1 to 5; loops must start at 1.
     */
    public static BallData[] data = {
            null,
            new BallData(Textures.ball1Back, Textures.ball1Front, 0, new String[]{"10", "11", "12", "13", "14", "15", "16", "17"}),
            new BallData(Textures.ball2Back, Textures.ball2Front, 1, new String[]{"20", "21", "22", "23", "24", "25", "26", "27"}),
            new BallData(Textures.ball3Back, Textures.ball3Front, 10, new String[]{"30", "31", "32", "33", "34", "35", "36", "37"}),
            new BallData(Textures.ball4Back, Textures.ball4Front, 30, new String[]{"40", "41", "42", "43", "44", "45", "46", "47"}),
            new BallData(Textures.ball5Back, Textures.ball5Front, 60, new String[]{"50", "51", "52", "53", "54", "55", "56", "57"})
    };

    public Texture back, front;
    public int levelId;
    /**
     * The ids of the background images, cycled level by level.
     */
    public String[] backgrounds;
    /**
     * Polygons for a body in the art's shape. All art here is round, so it stays null and balls
     * get circle bodies.
     */
    public float[][] vertices;

    public BallData(Texture back, Texture front, int levelId, String[] backgrounds) {
        this.back = back;
        this.front = front;
        this.levelId = levelId;
        this.backgrounds = backgrounds;
    }
}
