/*
 * Stores strings, ints and booleans in a libGDX Preferences store named after the MainGame
 * package, fetched on first use and cached. Every write flushes at once, so each value is saved on
 * its own call. Reads of a missing key return an empty string, 0 or false.
 */
package com.tormelin.endorfire.pp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.tormelin.endorfire.MainGame;

public class Prefs
{
	/**
	 * Derived from the package, so renaming the package points every read at a different store.
	 */
	private static String prefName = MainGame.class.getPackage().getName();
	private static Preferences preferences;

	protected static Preferences getPrefs()
	{
		if (preferences == null)
		{
			preferences = Gdx.app.getPreferences(prefName);
		}

		return preferences;
	}

	public static void write(final String dataName, final String data)
	{
		getPrefs().putString(dataName, data);
		getPrefs().flush();
	}

	public static void writeInteger(final String dataName, final int data)
	{
		getPrefs().putInteger(dataName, data);
		getPrefs().flush();
	}

	public static void writeBoolean(final String dataName, final boolean data)
	{
		getPrefs().putBoolean(dataName, data);
		getPrefs().flush();
	}

	public static String read(final String dataName)
	{
		return getPrefs().getString(dataName, "");
	}

	public static int readInteger(final String dataName)
	{
		return getPrefs().getInteger(dataName, 0);
	}

	public static boolean readBoolean(final String dataName)
	{
		return getPrefs().getBoolean(dataName, false);
	}

}
