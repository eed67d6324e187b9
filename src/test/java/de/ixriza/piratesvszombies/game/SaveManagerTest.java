/*
 * Checks that SaveManager keeps progress in the SharedPreferences file "de-ixriza-pvz-wrd" under
 * fixed keys with fixed defaults, and that it copies progress from the older "de-ixriza-pvz" file
 * once. Each test calls createInstance with the activity before using gI().
 */
package de.ixriza.piratesvszombies.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ixriza.piratesvszombies.Device;
import de.ixriza.piratesvszombies.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

	@Test
	public void keysAndDefaults() {
		MainActivity activity = Device.launch();
		SaveManager.createInstance(activity);
		SaveManager save = SaveManager.gI();
		// An unplayed level reads -1 stars and 0 points. Chapter 1 is unlocked from the start and
		// chapter 2 is not.
		assertEquals(-1, save.getStars(1, 3));
		assertEquals(0, save.getPoints(1, 3));
		assertTrue(save.getChatperUnlocked(1));
		assertFalse(save.getChatperUnlocked(2));
		assertTrue(save.getAd());
		assertFalse(save.getMute());
		assertFalse(save.rateQuestionAsked());
		assertFalse(save.getTeached(4));
		// Each setter is visible in the raw file at once. Keys are c<chapter>l<level>s for stars
		// and c<chapter>l<level>p for points, <n>c for an unlocked chapter, t<n> for a seen hint,
		// and sw for the ad flag.
		save.setStars(1, 3, 2);
		save.setPoints(1, 3, 900);
		save.setChapterUnlocked(2);
		save.setTeached(4);
		save.setAd(false);
		SharedPreferences file = activity.getSharedPreferences("de-ixriza-pvz-wrd", 0);
		assertEquals(2, file.getInt("c1l3s", 0));
		assertEquals(900, file.getInt("c1l3p", 0));
		assertTrue(file.getBoolean("2c", false));
		assertTrue(file.getBoolean("t4", false));
		assertFalse(file.getBoolean("sw", true));
	}

	@Test
	public void oldProgressIsCopiedOnceAndOnlyForLevelsWithStars() {
		MainActivity activity = Device.launch();
		SharedPreferences old = activity.getSharedPreferences("de-ixriza-pvz", 0);
		// Level 2 has stars and points, while level 3 has points only. Only the level with stars
		// has its points copied, so level 3 still reads 0.
		old.edit().putInt("c1l2s", 2).putInt("c1l2p", 900).putInt("c1l3p", 500).putBoolean("2c", true).commit();
		SaveManager.createInstance(activity);
		assertEquals(2, SaveManager.gI().getStars(1, 2));
		assertEquals(900, SaveManager.gI().getPoints(1, 2));
		assertEquals(0, SaveManager.gI().getPoints(1, 3));
		assertTrue(SaveManager.gI().getChatperUnlocked(2));
		// After the copy the old file holds isActive false, and that flag is what stops a second
		// copy.
		assertFalse(old.getBoolean("isActive", true));
		old.edit().putInt("c1l4s", 1).commit();
		SaveManager.createInstance(activity);
		// A star written to the old file after the copy stays behind, so level 4 keeps the -1
		// default.
		assertEquals(-1, SaveManager.gI().getStars(1, 4));
	}
}
