/*
 * Checks that a smooth scroll of 600 starting from x 640 has fully arrived after one simulated
 * second, given as 60 updates of 1/60 s each.
 */
package de.ixriza.piratesvszombies.util;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.Test;

public class SimpleCameraManagerTest {

	@Test
	public void aSmoothScrollGoesAllTheWayToItsTarget() {
		OrthographicCamera camera = new OrthographicCamera();
		camera.position.x = 640;
		SimpleCameraManager manager = new SimpleCameraManager(camera, 0.5f, 2, 3000, 5000, 1280, 800);
		manager.scrollSmooth(600);
		for (int frame = 0; frame < 60; frame++) {
			manager.update(1 / 60f);
		}
		// 640 plus the 600 scrolled gives 1240; the 0.5 tolerance absorbs float rounding from the
		// per-frame steps.
		assertEquals(1240, camera.position.x, 0.5f);
	}
}
