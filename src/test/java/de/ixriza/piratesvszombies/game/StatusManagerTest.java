/*
 * Checks StatusManager's weapon slots, the spacing of shots, the switch away from an emptied
 * weapon, the loss rule and the taking of unused shots. Only the first test calls reset() and uses
 * the default weapons without a level. The others first open chapter 1 level 1 through GameTest,
 * because the armor counts and the zombie count come from the loaded level.
 */
package de.ixriza.piratesvszombies.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ixriza.piratesvszombies.actors.CannonBall;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.screens.GameScreen;
import de.ixriza.piratesvszombies.screens.GameTest;

@RunWith(RobolectricTestRunner.class)
public class StatusManagerTest {

	@Test
	public void weaponsAreNumberedByTheirSlotAndUnknownOnesGetTheMoveSlot() {
		// reset drops any state left by earlier tests, so the default nine-slot weapons array is
		// used.
		StatusManager.reset();
		StatusManager status = StatusManager.gI();
		for (int slot = 0; slot < 9; slot++) {
			assertEquals(slot, status.getWeaponNumber(status.weapons[slot]));
		}
		// In this replaced array CANON_1 is missing, so the lookup answers 8, which is MOVE's slot
		// in the default order.
		status.weapons = new EWeapon[] { EWeapon.CANON_2, EWeapon.MOVE };
		assertEquals(8, status.getWeaponNumber(EWeapon.CANON_1));
	}

	@Test
	public void shotsAre750MillisecondsApartAndNeedAZombie() {
		GameTest play = new GameTest();
		GameScreen game = play.open(1, 1, true);
		play.choose(0);
		play.fireCannon(game, 100, 40);
		// The second shot comes straight after the first and is refused. That leaves one cannon
		// ball and takes level 1's 3 cannon shots down to 2.
		play.fireCannon(game, 100, 40);
		assertEquals(1, GameTest.count(StatusManager.gI().getGameController().getMainStage(), CannonBall.class));
		assertEquals(2, StatusManager.gI().getArmor()[0]);
		play.phone.run(0.5f);
		// Half a second later the shot is taken, and the armor drops to 1.
		play.fireCannon(game, 100, 40);
		assertEquals(1, StatusManager.gI().getArmor()[0]);
		StatusManager.gI().updateZombieCount(-1);
		play.phone.run(1);
		// With the zombie count brought to 0, a shot even a full second later is refused, so the
		// armor stays at 1.
		play.fireCannon(game, 100, 40);
		assertEquals(1, StatusManager.gI().getArmor()[0]);
	}

	@Test
	public void anEmptiedWeaponSwitchesToMoveButAParrotFliesOnAndTheGameIsLostWhenAllAreEmpty() {
		new GameTest().open(1, 1, true);
		StatusManager status = StatusManager.gI();
		int[] armor = status.getArmor();
		// One cannon ball sits in slot 0 and one parrot in slot 6, and every other slot is empty.
		System.arraycopy(new int[] { 1, 0, 0, 0, 0, 0, 1, 0 }, 0, armor, 0, 8);
		status.setWeapon(EWeapon.CANON_1);
		// Firing the last cannon ball switches to MOVE, but the parrot still in stock keeps the
		// game from being lost.
		status.fireArmor(0);
		assertEquals(EWeapon.MOVE, status.getCurrentWeapon());
		assertFalse(status.isGameLost());
		status.setWeapon(EWeapon.PARROT_1);
		// The parrot stays the current weapon after its last one flies. With every slot now at 0,
		// the game counts as lost.
		status.fireArmor(6);
		assertEquals(EWeapon.PARROT_1, status.getCurrentWeapon());
		assertTrue(status.isGameLost());
	}

	@Test
	public void unusedShotsAreTakenFromTheFirstStockedSlotAndNeverFromMove() {
		new GameTest().open(1, 1, true);
		StatusManager status = StatusManager.gI();
		int[] armor = status.getArmor();
		// Stock is two CANON_3 shots in slot 2 and one PARROT_2 in slot 7. Each call takes one
		// shot from the first slot that still has any.
		System.arraycopy(new int[] { 0, 0, 2, 0, 0, 0, 0, 1 }, 0, armor, 0, 8);
		assertEquals(EWeapon.CANON_3, status.removeAndGetNextWeapon());
		assertEquals(EWeapon.CANON_3, status.removeAndGetNextWeapon());
		assertEquals(EWeapon.PARROT_2, status.removeAndGetNextWeapon());
		// Once slots 0 to 7 are empty the call returns null. MOVE's -1 in slot 8 is never taken.
		assertNull(status.removeAndGetNextWeapon());
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, -1 }, armor);
		// Taking unused shots this way does not count as a lost game.
		assertFalse(status.isGameLost());
	}
}
