/*
 * Keeps the platform EventsInterface in a static field for game code to reach; on create it
 * catches the back key and shows the splash screen.
 */
package com.tormelin.endorfire;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.tormelin.endorfire.pp.EventsInterface;
import com.tormelin.endorfire.pp.Splash;

public class MainGame extends Game {

	public static EventsInterface eventsInterface;

	public MainGame(EventsInterface eventsInterface) {
		MainGame.eventsInterface = eventsInterface;
	}

	@Override
	public void create() { // Main method to start the game
		Gdx.input.setCatchBackKey(true);
		setScreen(new Splash());
	}
}
