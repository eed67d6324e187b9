/*
 * Tests Touch and TouchManager. A touch becomes a drag once its summed path exceeds 40, even if
 * the finger moves back. It counts as a tap only for under 100 ms, and it has no speed when no
 * time separates its points. The manager keeps one touch per pointer, from down until up.
 */
package de.ixriza.piratesvszombies.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class TouchTest {

	@Test
	public void aDragIsMoreThan40OfPathEvenBackAndForth() {
		Touch touch = new Touch(new Vector2(100, 100), 0);
		// 30 of path is still under the threshold of 40.
		touch.dragged(130, 100);
		assertFalse(touch.isDragMove());
		// Moving back adds to the path: 30 + 20 = 50 passes 40. The delta, however, is the net
		// move from the down point, 110 - 100.
		touch.dragged(110, 100);
		assertTrue(touch.isDragMove());
		assertEquals(new Vector2(20, 0), touch.delta);
	}

	@Test
	public void aTapIsShorterThan100Milliseconds() throws InterruptedException {
		Touch touch = new Touch(new Vector2(0, 0), 0);
		assertTrue(touch.isTap());
		Thread.sleep(120);
		assertFalse(touch.isTap());
	}

	@Test
	public void aTouchWithNoTimeBetweenItsPointsHasNoSpeed() {
		assertEquals(new Vector2(), new Touch(new Vector2(100, 100), 0).calcLastAverageSpeed());
	}

	@Test
	public void theManagerTracksOneTouchAFingerUntilItLifts() {
		TouchManager manager = new TouchManager();
		Touch first = manager.touchDown(10, 10, 0, 0);
		// A second down on pointer 0 returns a new Touch, yet the drag and lift below still go to
		// the first one.
		Touch again = manager.touchDown(50, 50, 0, 0);
		assertNotSame(first, again);
		assertSame(first, manager.touchDragged(20, 10, 0));
		// Pointer 1 has no touch, so the drag finds nothing.
		assertNull(manager.touchDragged(20, 10, 1));
		// The path 10 then 60 sums to 70, over 40, so the lifted touch is a drag, and its point
		// becomes the lift point.
		assertSame(first, manager.touchUp(80, 10, 0, 0));
		assertEquals(new Vector2(80, 10), first.point);
		assertTrue(first.isDragMove());
		// The lift removed pointer 0's touch, so a second up finds none.
		assertNull(manager.touchUp(80, 10, 0, 0));
	}
}
