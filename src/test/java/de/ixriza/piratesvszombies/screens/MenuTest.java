/*
 * Walks the menus from the splash screen: the start screen's buttons, sound and credits, the
 * chapter choice, the level pages, level taps, and the back button and back key. start lets the
 * splash finish. save writes an int to the progress file before Device.start, and tests here, in
 * GameTest and in LevelCardTest use it to set up progress.
 */
package de.ixriza.piratesvszombies.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.ixriza.piratesvszombies.Device;
import de.ixriza.piratesvszombies.actors.TextActor;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Sounds;

/** The menus as MainActivity starts them, touched where a player sees their buttons (screen pixels). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static void start(Device phone) {
		// One second of frames lets the splash load and switch to StartScreen.
		phone.run(1);
	}

	static void save(String key, int value) {
		// commit writes at once, so the value is in the file before the app reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("de-ixriza-pvz-wrd", 0).edit().putInt(key, value).commit();
	}

	@Test
	public void splashLoadsTheGameThenOpensTheStartScreen() {
		Device phone = Device.start(null);
		assertTrue(phone.screen() instanceof SplashScreen);
		start(phone);
		assertTrue(phone.screen() instanceof StartScreen);
		assertNotNull(GameTextures.gI().getShip());
		assertNotNull(GameTextures.gI().getFont_1());
		assertNotNull(Sounds.gI().mainTheme);
	}

	@Test
	public void startButtonsOpenTheirPlaces() {
		Device phone = Device.start(null);
		start(phone);
		phone.tap(1220, 740);
		phone.tap(1110, 740);
		// The bottom right buttons and the bottom centre button open their links, logged as "open
		// ...".
		phone.tap(640, 750);
		assertTrue(phone.log.contains("open http://www.facebook.com/pages/Example-Studio/000000000000000"));
		assertTrue(phone.log.contains("open http://www.studio.example"));
		assertTrue(phone.log.contains("open http://play.google.com/store/apps/details?id=com.example.gamefull"));
		// The start button at the centre opens the chapter screen.
		phone.tap(640, 400);
		assertTrue(phone.screen() instanceof ChapterScreen);
	}

	@Test
	public void soundButtonMutesAndTheChoiceOutlivesARestart() {
		Device phone = Device.start(null);
		start(phone);
		assertTrue(Sounds.gI().mainTheme.isPlaying());
		phone.tap(200, 730);
		assertTrue(Sounds.gI().isMute());
		assertFalse(Sounds.gI().mainTheme.isPlaying());
		// The mute choice is still set after a fresh start, and unmuting plays the theme again.
		phone = Device.start(null);
		start(phone);
		assertTrue(Sounds.gI().isMute());
		phone.tap(200, 730);
		assertFalse(Sounds.gI().isMute());
		assertTrue(Sounds.gI().mainTheme.isPlaying());
	}

	@Test
	public void creditsBoardTakesTheNextTouchAndShowsAgainAfterComingBack() {
		Device phone = Device.start(null);
		start(phone);
		phone.tap(70, 730);
		// With the credits showing, the next centre tap only closes them and does not start.
		phone.tap(640, 400);
		assertTrue(phone.screen() instanceof StartScreen);
		phone.tap(640, 400);
		assertTrue(phone.screen() instanceof ChapterScreen);
		phone.back();
		phone.tap(70, 730);
		// Device.field reads StartScreen's mainStage. After coming back, the credits show with
		// exactly one TextActor, not two.
		Stage stage = (Stage) Device.field(StartScreen.class, "mainStage", phone.screen());
		assertEquals(1, GameTest.count(stage, TextActor.class));
	}

	@Test
	public void chapterTwoStaysLockedWithoutLevelFiveOfChapterOne() {
		// Stars on level 4 are not enough, because chapter 2 needs level 5 of chapter 1.
		save("c1l4s", 3);
		Device phone = Device.start(null);
		start(phone);
		phone.tap(640, 400);
		phone.tap(770, 500);
		assertTrue(phone.screen() instanceof ChapterScreen);
	}

	@Test
	public void chapterTwoOpensOnceUnlockedAndShowsTheNoticeFromLevel21() {
		// Level 5 of chapter 1 opens chapter 2, and levels 1 to 20 of chapter 2 are played with
		// points.
		save("c1l5s", 1);
		for (int level = 1; level <= 20; level++) {
			save("c2l" + level + "s", 3);
			save("c2l" + level + "p", 1000);
		}
		Device phone = Device.start(null);
		start(phone);
		phone.tap(640, 400);
		phone.tap(770, 500);
		LevelScreen levels = (LevelScreen) phone.screen();
		phone.run(0.5f);
		float page = levels.levelCard.getX();
		// The map opens on a later page, with the card below -1000.
		assertTrue(page < -1000);
		// On that page the next coin sits 1360 in, plus 62 to its middle, at y 208. Tapping it
		// shows the notice instead of loading.
		phone.tap(page + 1360 + 62, 208);
		assertTrue(levels.sryScreenShown);
		assertFalse(levels.loading);
		// OK at (640, 555) closes the notice.
		phone.tap(640, 555);
		assertFalse(levels.sryScreenShown);
	}

	@Test
	public void backButtonAndBackKeyReturn() {
		Device phone = Device.start(null);
		start(phone);
		phone.tap(640, 400);
		phone.tap(450, 500);
		assertTrue(phone.screen() instanceof LevelScreen);
		// The back button at (70, 730) works on the level map and the chapter screen alike, and so
		// does the back key.
		phone.tap(70, 730);
		assertTrue(phone.screen() instanceof ChapterScreen);
		phone.tap(450, 500);
		phone.back();
		assertTrue(phone.screen() instanceof ChapterScreen);
		phone.back();
		assertTrue(phone.screen() instanceof StartScreen);
		phone.tap(640, 400);
		phone.tap(70, 730);
		assertTrue(phone.screen() instanceof StartScreen);
	}

	@Test
	public void levelPagesFollowSwipes() {
		Device phone = Device.start(null);
		start(phone);
		phone.tap(640, 400);
		phone.tap(450, 500);
		LevelScreen levels = (LevelScreen) phone.screen();
		// Dragging 700 pixels left turns one page forward, moving the card from 90 to 90 - 1220.
		// Dragging back returns it to 90.
		phone.drag(1000, 400, 300, 400);
		phone.run(0.5f);
		assertEquals(90 - 1220, levels.levelCard.getX(), 1);
		phone.drag(300, 400, 1000, 400);
		phone.run(0.5f);
		assertEquals(90, levels.levelCard.getX(), 1);
	}

	@Test
	public void lockedLevelDoesNothingAndAPlayableOneShowsLoading() {
		Device phone = Device.start(null);
		start(phone);
		phone.tap(640, 400);
		phone.tap(450, 500);
		LevelScreen levels = (LevelScreen) phone.screen();
		// The locked coin at (462, 198) does nothing, and level 1's coin at (292, 208) shows
		// "Loading ...".
		phone.tap(462, 198);
		assertFalse(levels.loading);
		phone.tap(292, 208);
		assertTrue(levels.loading);
		assertTrue(levels.textActor.isVisible());
		assertEquals("Loading ...", levels.textActor.getText());
	}
}
