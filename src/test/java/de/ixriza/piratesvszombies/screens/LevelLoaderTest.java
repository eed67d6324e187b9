/*
 * Loads the level file c9l1.xml from the test resources into a running chapter 1 level 1, then
 * checks where its items land and which values it sets. For the length of the load, Gdx.files is a
 * proxy. That proxy reads only internal("xml/c9l1.xml") from the classpath and hands every other
 * call to the real Files. The finally block puts the real Files back.
 */
package de.ixriza.piratesvszombies.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ixriza.piratesvszombies.actors.Isle;
import de.ixriza.piratesvszombies.actors.Ship;
import de.ixriza.piratesvszombies.actors.tiles.WoodBoxSmall;
import de.ixriza.piratesvszombies.actors.ZombieA;
import de.ixriza.piratesvszombies.game.LevelLoader;
import de.ixriza.piratesvszombies.game.StatusManager;

/** Loads the test level xml/c9l1.xml (test resources) into a running level. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	@Test
	public void itemsArePlacedByPositionLessOriginMarkersSetValuesAndABrokenItemEndsTheLoad() {
		GameTest play = new GameTest();
		GameScreen game = play.open(1, 1, true);
		Stage stage = game.stage_main;
		// The counts are taken before the load, so only what the file adds is measured.
		int actors = stage.getActors().size;
		int zombies = StatusManager.gI().getZombieCount();
		LinkedList<Isle> isles = new LinkedList<Isle>();
		final Files assets = Gdx.files;
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(proxy, method, args) -> method.getName().equals("internal") && args[0].equals("xml/c9l1.xml")
						? assets.classpath((String) args[0]) : method.invoke(assets, args));
		try {
			// Chapter 9 level 1 makes the loader ask for xml/c9l1.xml, the one path the proxy
			// redirects.
			new LevelLoader(stage, isles, 9, 1, game.gameController.getPhysicsWorld(), game.gameController).load();
		} finally {
			Gdx.files = assets;
		}
		Ship ship = game.gameController.getShip();
		assertEquals(90, ship.getX(), 0);
		assertEquals(35, ship.getY(), 0);
		// The small wood box is expected as the second actor the load adds.
		Actor box = stage.getActors().get(actors + 1);
		assertTrue(box instanceof WoodBoxSmall);
		assertEquals(970, box.getX(), 0.5f);
		assertEquals(170, box.getY(), 0.5f);
		assertEquals(1, isles.size());
		// The file's gold and silver scores and its two barrels replace level 1's values.
		assertEquals(2500, StatusManager.gI().getPointsForGold());
		assertEquals(1200, StatusManager.gI().getPointsForSilver());
		assertEquals(2, StatusManager.gI().getArmor()[2]);
		// The load adds exactly three actors, and one of them is a new zombie that, with level
		// 1's, makes two ZombieA.
		assertEquals(actors + 3, stage.getActors().size);
		assertEquals(zombies + 1, StatusManager.gI().getZombieCount());
		assertEquals(2, GameTest.count(stage, ZombieA.class));
	}
}
