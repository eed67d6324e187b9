/*
 * Stores player progress and settings as key-value preferences behind a lazily created singleton,
 * and each setter flushes at once. createInstance replaces the singleton and then copies progress
 * from an older preferences file once. Given a NativeFunctions, the new instance reads and writes
 * the platform's shared preferences. gI alone creates a libGDX-backed instance and skips that
 * migration.
 */
package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import de.ixriza.piratesvszombies.NativeFunctions;

public class SaveManager {
	
	private static SaveManager instance;
	private Preferences prefs;
	private NativeFunctions natives;
	
	private SaveManager(NativeFunctions natives) {
		if (natives == null)
			prefs = Gdx.app.getPreferences("de-ixriza-pvz-wrd");
		else 
			prefs = natives.getSharedPreferences("de-ixriza-pvz-wrd");
			
		this.natives = natives;
	}
	
	/**
	 * References taken from gI before createInstance keep pointing at the instance it replaced.
	 */
	public static SaveManager gI() {
		if (instance == null)
			instance = new SaveManager(null);
		
		return instance;
	}
	
	public static void createInstance (NativeFunctions nativeFunctions) {
		instance = new SaveManager(nativeFunctions);
		instance.updateOldPrefs();
	}
	
	
	public int getStars(int cha, int lvl) {
	
		// Chapter 2, level 5 reads key c2l5s. The default -1 means no stars are recorded.
		return prefs.getInteger("c" + cha + "l" + lvl + "s", -1);
	}
	
	public int getPoints(int cha, int lvl) {
		return prefs.getInteger("c" + cha + "l" + lvl + "p", 0);
	}
	
	public boolean getChatperUnlocked(int chapter) {
		// Chapter 1 counts as unlocked without reading storage.
		if (chapter != 1)
			return prefs.getBoolean(chapter + "c", false);
		else
			return true;
	}
	
	public void setStars(int cha, int lvl, int stars) {
		prefs.putInteger("c" + cha + "l" + lvl + "s", stars);
		prefs.flush();
	}
	
	public void setPoints(int cha, int lvl, int points) {
		prefs.putInteger("c" + cha + "l" + lvl + "p", points);
		prefs.flush();
	}
	
	public void setChapterUnlocked(int chapter) {
		prefs.putBoolean(chapter + "c", true);
		prefs.flush();
	}
	
	public void setTeached(int t) {
		prefs.putBoolean("t" + t, true);
		prefs.flush();
	}
	
	public void setTeached(int t, boolean v) {
		prefs.putBoolean("t" + t, v);
		prefs.flush();
	}
	
	public boolean rateQuestionAsked() {
		return prefs.getBoolean("rate", false);
	}
	
	public void setRateQuestionAsked(boolean v) {
		prefs.putBoolean("rate", v);
		prefs.flush();
	}
	
	public boolean getTeached(int t) {
		return prefs.getBoolean("t" + t, false);
	}

	public void setMute(boolean mute) {
		prefs.putBoolean("mute", mute);
		prefs.flush();
	}
	
	public boolean getMute() {
		return prefs.getBoolean("mute", false);
	}
	
	public void setAd(boolean ad) {
		prefs.putBoolean("sw", ad);
		prefs.flush();
	}
	
	public boolean getAd() {
		// Ads stay on unless "sw" has been stored as false.
		return prefs.getBoolean("sw", true);
	}
	
	// Copies progress from the old preferences file once, then marks it as migrated
	private void updateOldPrefs() {

		Preferences oldPrefs = Gdx.app.getPreferences("de-ixriza-pvz");
		
		// A missing flag counts as true, so migration runs until it has once written isActive
		// false, even when the old file is empty.
		boolean update = oldPrefs.getBoolean("isActive", true);
		if (update) {
			// Scans chapters 0 to 4 and levels 0 to 64. Only levels with a stored star value are
			// copied, each with two flushes. A chapter locked in the old file does not relock it
			// in the new one.
			for (int chapter = 0; chapter < 5; chapter++) {
				if (oldPrefs.getBoolean(chapter + "c", false))
					setChapterUnlocked(chapter);
				for (int level = 0; level < 65; level++) {
					int stars = oldPrefs.getInteger("c" + chapter + "l"+ level +"s", -1);
					if (stars != -1) {
						setStars(chapter, level, stars);
						setPoints(chapter, level, oldPrefs.getInteger("c" + chapter + "l" + level + "p", 0));
					}
				}
			}
			oldPrefs.putBoolean("isActive", false);
			oldPrefs.flush();
		}
	}
}
