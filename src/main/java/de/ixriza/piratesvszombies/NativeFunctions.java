/*
 * Lets shared game code reach platform services: ad visibility and height, store and web links,
 * and persisted preferences. MainActivity implements it.
 */
package de.ixriza.piratesvszombies;

import com.badlogic.gdx.Preferences;

public interface NativeFunctions {
	public abstract void showAd(boolean visibility);
	public abstract void rate();
	public abstract void goMarket();
	public abstract void goFb();
	public abstract void goHp();
	public abstract int getAdHeight();
	public abstract void hideAdmob();
	
	// shared preferences
	public abstract Preferences getSharedPreferences(String field);
	public abstract void removeAds();

}
