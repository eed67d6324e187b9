package de.ixriza.piratesvszombies;

import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidPreferences;

/**
 * libgdx Preferences kept in an Android SharedPreferences file.
 */
public class IxrizaSharedPreferences extends AndroidPreferences {

	public IxrizaSharedPreferences(SharedPreferences preferences) {
		super(preferences);
	}
}
