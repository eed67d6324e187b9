/*
 * Drives LevelCard directly, after opening chapter 1's map with levels 1 to 3 at 2 stars.
 * levelTouch answers which level a touch picks, and centerMap turns pages. Touches are made at
 * coin middles from GameTest.coin, so they hit the same points a tap would.
 */
package de.ixriza.piratesvszombies.screens;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ixriza.piratesvszombies.Device;
import de.ixriza.piratesvszombies.actors.LevelCard;
import de.ixriza.piratesvszombies.util.Touch;

/** The level map's card, as LevelScreen shows chapter 1 with levels 1 to 3 played. */
@RunWith(RobolectricTestRunner.class)
public class LevelCardTest {

	Device phone;
	LevelScreen levels;

	LevelCard open() {
		for (int level = 1; level <= 3; level++) {
			MenuTest.save("c1l" + level + "s", 2);
		}
		phone = Device.start(null);
		MenuTest.start(phone);
		phone.tap(640, 400);
		phone.tap(450, 500);
		levels = (LevelScreen) phone.screen();
		return levels.levelCard;
	}

	Touch on(int level) {
		float[] at = GameTest.coin(levels, level);
		return new Touch(new Vector2(at[0], at[1]), 0);
	}

	@Test
	public void reachedAndFirstUnreachedLevelsPlayLockedOnesAnswerMinusOneMissesMinusTwo() {
		LevelCard card = open();
		// Level 3 is reached and level 4 is the first unreached, so both answer their own number.
		// Level 5 is locked and answers -1, and a point away from every coin answers -2.
		assertEquals(3, card.levelTouch(on(3)));
		assertEquals(4, card.levelTouch(on(4)));
		assertEquals(-1, card.levelTouch(on(5)));
		assertEquals(-2, card.levelTouch(new Touch(new Vector2(40, 400), 0)));
	}

	@Test
	public void aFlingTurnsOnePageAndASlowDropSnapsToTheNearestPage() {
		LevelCard card = open();
		float first = card.getX();
		// Each case holds a start page, a fling speed and the expected page, with pages 1220 wide.
		// A forward fling on the last page, page 2, stays there, and a backward fling on page 0
		// stays at 0.
		int[][] cases = { { 0, 1500, 1 }, { 1, 1500, 2 }, { 2, 1500, 2 }, { 2, -1500, 1 }, { 0, -1500, 0 } };
		for (int[] c : cases) {
			card.centerMap(c[0]);
			phone.run(0.4f);
			// The cast picks centerMap's float overload, which takes a fling speed. The int
			// overload above jumps to a page.
			card.centerMap((float) c[1]);
			phone.run(0.4f);
			assertEquals(first - c[2] * 1220, card.getX(), 1);
		}
		// Each drop gives a card x and its nearest page. With the card starting at 90 on page 0, x
		// -500 is 590 away and snaps to page 0, -700 is 790 away and snaps to page 1, and -1900 is
		// 1990 away, nearest 2440, so it snaps to page 2.
		float[][] drops = { { -500, 0 }, { -700, 1 }, { -1900, 2 } };
		for (float[] d : drops) {
			card.moveX(d[0] - card.getX());
			// A speed of 0 is no fling, so the card snaps to the nearest page.
			card.centerMap(0f);
			phone.run(0.4f);
			assertEquals(first - d[1] * 1220, card.getX(), 1);
		}
	}
}
