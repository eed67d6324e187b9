/*
 * Tests the Sounds singleton under Robolectric: a sound is refused within about 100 ms of the last
 * one, mute is saved through SaveManager and survives a reload, and a reload releases the old
 * theme player. Before each test, MainActivity is launched through Device and SaveManager's
 * instance is created from it, then Sounds is reloaded, so each test starts from a fresh Sounds. A
 * refused sound shows as a play result of -1.
 */
package de.ixriza.piratesvszombies.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import de.ixriza.piratesvszombies.Device;
import de.ixriza.piratesvszombies.game.SaveManager;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

	Sounds sounds;

	@Before
	public void load() {
		SaveManager.createInstance(Device.launch());
		Sounds.reload();
		sounds = Sounds.gI();
	}

	@Test
	public void soundsWaitAtLeast100MillisecondsForEachOther() throws InterruptedException {
		assertNotEquals(-1, sounds.play(sounds.cannon));
		assertEquals(-1, sounds.play(sounds.clink));
		assertFalse(sounds.isAllowed());
		// Sleeping past the 100 ms gap lets the next call through.
		Thread.sleep(120);
		assertTrue(sounds.isAllowed());
		// Reporting a play restarts the gap, so the unforced clink is refused but the forced one
		// plays.
		sounds.reportPlayed();
		assertEquals(-1, sounds.play(sounds.clink, false));
		assertNotEquals(-1, sounds.play(sounds.clink, true));
	}

	@Test
	public void muteSilencesEvenForcedSoundsAndIsSaved() throws InterruptedException {
		sounds.setMute(true);
		assertTrue(SaveManager.gI().getMute());
		Thread.sleep(120);
		assertEquals(-1, sounds.play(sounds.cannon));
		// Mute wins even over the forcing flag.
		assertEquals(-1, sounds.play(sounds.cannon, true));
		Sounds.reload();
		assertTrue(Sounds.gI().isMute());
	}

	@Test
	public void reloadingReleasesTheOldThemeSoItStopsPlaying() {
		// Reads the theme's private player by reflection so that its Robolectric shadow can be
		// checked after the reload; END is the state MediaPlayer enters on release.
		MediaPlayer theme = (MediaPlayer) Device.field(sounds.mainTheme.getClass(), "player", sounds.mainTheme);
		sounds.mainTheme.play();
		Sounds.reload();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
	}
}
