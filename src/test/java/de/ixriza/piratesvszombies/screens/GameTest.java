/*
 * Plays levels with Device taps, drags and pinches at screen points, then checks the state behind
 * them in StatusManager, SaveManager and the stages. open seeds the save file and starts the app,
 * then walks the start screen, the chapter screen and the level map to a GameScreen. The helpers
 * turn stage points into screen taps through the main stage's camera. StatusManagerTest and
 * LevelLoaderTest reuse open, choose, count and fireCannon, and LevelCardTest reuses coin. State
 * sits in singletons such as StatusManager.gI(), so values are read only after a level has opened.
 */
package de.ixriza.piratesvszombies.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.ixriza.piratesvszombies.Device;
import de.ixriza.piratesvszombies.actors.Barrel;
import de.ixriza.piratesvszombies.actors.BulletA;
import de.ixriza.piratesvszombies.actors.BulletB;
import de.ixriza.piratesvszombies.actors.CannonBall;
import de.ixriza.piratesvszombies.actors.LevelCoin;
import de.ixriza.piratesvszombies.actors.Parrot;
import de.ixriza.piratesvszombies.actors.ParrotRum;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.TextActor;
import de.ixriza.piratesvszombies.actors.VoodooBall;
import de.ixriza.piratesvszombies.actors.WeaponButton;
import de.ixriza.piratesvszombies.actors.WinScreenActor;
import de.ixriza.piratesvszombies.actors.ZombieA;
import de.ixriza.piratesvszombies.actors.tiles.WoodBoxBig;
import de.ixriza.piratesvszombies.effects.ParticleEffects;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.game.StatusManager;

/**
 * Playing levels as a player does: the map's coins, the weapon bar, the cannon, the crosshair and
 * the menus are touched where they are seen (screen pixels, origin top left).
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * open sets this field, and every helper used after open relies on it.
	 */
	public Device phone;

	/** Opens a level from the chapter's map; earlier levels have results, hints are seen if said. */
	public GameScreen open(int chapter, int level, boolean hintsSeen) {
		// Every earlier level of the chapter gets 3 stars, so the asked level can be reached on
		// the map.
		for (int l = 1; l < level; l++) {
			MenuTest.save("c" + chapter + "l" + l + "s", 3);
		}
		// Chapter 2 opens only with stars on chapter 1 level 5, as MenuTest checks.
		if (chapter == 2) {
			MenuTest.save("c1l5s", 3);
		}
		// The hint flags t0 to t7 are written before launch. With hintsSeen false, a weapon's hint
		// shows the first time that weapon is chosen.
		for (int t = 0; t < 8; t++) {
			RuntimeEnvironment.getApplication().getSharedPreferences("de-ixriza-pvz-wrd", 0).edit().putBoolean("t" + t, hintsSeen).commit();
		}
		phone = Device.start(null);
		MenuTest.start(phone);
		// The first tap hits the start button at the screen centre. The second hits a chapter
		// card: chapter 1 at x 450, chapter 2 at x 770.
		phone.tap(640, 400);
		phone.tap(chapter == 1 ? 450 : 770, 500);
		tapLevel(level);
		// The wait lets the level finish loading, so the current screen is the GameScreen.
		phone.run(1.5f);
		return (GameScreen) phone.screen();
	}

	void tapLevel(int level) {
		float[] at = coin((LevelScreen) phone.screen(), level);
		phone.tap(at[0], at[1]);
	}

	/** The screen point at the middle of a level's coin on the map. */
	static float[] coin(LevelScreen levels, int level) {
		for (Actor coin : levels.mainStage.getActors()) {
			if (coin instanceof LevelCoin && ((LevelCoin) coin).getLevel() == level) {
				// The coin's position is relative to the card and measured with y up. Adding 62
				// reaches its middle, and 800 minus y gives the top-left origin. For example, with
				// the card at (90, 0) and the coin at (200, 300), the tap lands at (352, 438).
				return new float[] { levels.levelCard.getX() + coin.getX() + 62, 800 - levels.levelCard.getY() - coin.getY() - 62 };
			}
		}
		throw new AssertionError("no coin for level " + level);
	}

	/** Taps weapon i on the bar (cannon, voodoo, barrel, gun A, B, C, parrot A, B) and lets the camera settle. */
	public void choose(int weapon) {
		// The buttons sit in three groups of three that start at 15, 384 and 771, with 110 between
		// buttons. For example, weapon 4 is group 1, place 1: 36.5 + 384 + 60 + 110 = 590.5, at y
		// 735 near the bottom.
		phone.tap(36.5f + new int[] { 15, 384, 771 }[weapon / 3] + 60 + weapon % 3 * 110, 735);
		phone.run(1.5f);
	}

	void barUp() {
		// A tap in the lower right corner brings back the bar that a choice drove down, and the
		// half second lets it move.
		phone.tap(1183, 740);
		phone.run(0.5f);
	}

	/** Where stage point (x, y) of the main stage is on the screen. */
	public float[] screen(GameScreen game, float x, float y) {
		Vector3 v = new Vector3(x, y, 0);
		game.stage_main.getCamera().project(v);
		// project gives window coordinates with y up, and 800 minus y turns them into top-left
		// screen pixels.
		return new float[] { v.x, 800 - v.y };
	}

	/** Drags from the cannon's pivot by (dx, dy) screen pixels and releases: it fires away from the finger. */
	public void fireCannon(GameScreen game, float dx, float dy) {
		Sprite cannon = game.gameController.getShip().getCannonSprite();
		// The pivot is taken 25 right of and 40 above the cannon sprite's corner.
		float[] at = screen(game, cannon.getX() + 25, cannon.getY() + 40);
		// A positive dx sends the ball left, away from the finger, as
		// cannonAimsAwayFromTheFingerAndTheParrotSteers checks.
		phone.drag(at[0], at[1], at[0] + dx, at[1] + dy);
	}

	/** Puts the crosshair's centre on stage point (x, y) and releases: the gun fires at it. */
	void fireGun(GameScreen game, float x, float y) {
		// The finger goes 90 stage units below the target, so the crosshair, which sits that far
		// above the finger, centres on it.
		float[] at = screen(game, x, y - 90);
		phone.tap(at[0], at[1]);
	}

	/** Taps the parrot sitting on the ship: it takes off. */
	void launchParrot(GameScreen game) {
		float[] at = screen(game, game.gameController.getShip().getParrotX() + 25, game.gameController.getShip().getParrotY() + 30);
		phone.tap(at[0], at[1]);
	}

	boolean bannerShown() {
		String last = null;
		for (String change : phone.log) {
			// Only the latest "ad ..." entry counts, so a banner that was shown and then hidden
			// reads false.
			last = change.startsWith("ad ") ? change : last;
		}
		return "ad shown".equals(last);
	}

	/**
	 * Only the stage's direct actors are counted, not actors nested inside groups.
	 */
	public static int count(Stage stage, Class<?> type) {
		int n = 0;
		for (Actor a : stage.getActors()) {
			n += type.isInstance(a) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Returns the first matching actor in stage order, or null when none matches.
	 */
	static <T> T find(Stage stage, Class<T> type) {
		for (Actor a : stage.getActors()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	static float time(GameScreen game, Device phone, float seconds) {
		// The result is the game time that passed while the seconds ran, so 0 means the game is
		// paused.
		float before = game.gameController.gameTime;
		phone.run(seconds);
		return game.gameController.gameTime - before;
	}

	@Test
	public void levelAppearsWithShipZombieAmmunitionAndPoints() {
		GameScreen game = open(1, 1, true);
		assertEquals(1, game.getLevel());
		assertNotNull(game.gameController.getShip().getStage());
		assertEquals(1, StatusManager.gI().getZombieCount());
		// Level 1 gives 3 cannon shots and one of each other weapon. MOVE's slot holds -1.
		assertArrayEquals(new int[] { 3, 1, 1, 1, 1, 1, 1, 1, -1 }, StatusManager.gI().getArmor());
		assertEquals(3500, StatusManager.gI().getPointsForGold());
		assertEquals(2000, StatusManager.gI().getPointsForSilver());
		assertTrue(bannerShown());
	}

	@Test
	public void everyLevelFileLoadsThroughTheLevelLoader() {
		GameScreen first = open(1, 1, true);
		for (int chapter = 1; chapter <= 2; chapter++) {
			for (int level = 1; level <= (chapter == 1 ? 60 : 20); level++) {
				// Each level is opened straight as a new GameScreen on the same game, skipping the
				// map, and one frame builds it.
				first.game.setScreen(new GameScreen(first.game, chapter, level, first.goBackScreen, 1));
				phone.frame();
				GameScreen game = (GameScreen) phone.screen();
				String name = "c" + chapter + "l" + level;
				assertNotNull(name, game.gameController.getShip().getStage());
				assertTrue(name, StatusManager.gI().getZombieCount() > 0);
				// Every level must give more cannon shots than it has zombies, and a gold score
				// above a positive silver score.
				assertTrue(name, StatusManager.gI().getArmor()[0] > StatusManager.gI().getZombieCount());
				assertTrue(name, StatusManager.gI().getPointsForGold() > StatusManager.gI().getPointsForSilver());
				assertTrue(name, StatusManager.gI().getPointsForSilver() > 0);
				game.gameController.getCameraManager().moveToLeftPoint();
				if (chapter == 1 && level == 2) {
					assertFalse("noad.png hides the banner", bannerShown());
				}
			}
		}
	}

	@Test
	public void eachWeaponIsChosenFromTheBarAndFires() {
		GameScreen game = open(1, 1, true);
		Class<?>[] shots = { CannonBall.class, VoodooBall.class, Barrel.class, BulletA.class, BulletA.class, BulletB.class, Parrot.class, ParrotRum.class };
		// Gun B (weapon 4) fires five BulletA at once. The counts are lower bounds because earlier
		// shots may still be flying.
		int[] fired = { 1, 1, 1, 1, 5, 1, 1, 1 };
		for (int weapon = 0; weapon < 8; weapon++) {
			// The 24-second wait after parrot A already brought the bar back up, so parrot B,
			// weapon 7, needs no barUp.
			if (weapon > 0 && weapon != 7) {
				barUp();
			}
			choose(weapon);
			assertEquals(StatusManager.gI().weapons[weapon], StatusManager.gI().getCurrentWeapon());
			int before = count(game.stage_main, shots[weapon]);
			if (weapon < 3) {
				fireCannon(game, 100, 40);
			} else if (weapon < 6) {
				fireGun(game, 1700, 700);
			} else {
				launchParrot(game);
			}
			phone.frame();
			assertTrue(shots[weapon].getSimpleName(), count(game.stage_main, shots[weapon]) >= before + fired[weapon]);
			// Each weapon other than the cannon had a single shot, so only the cannon still holds
			// 2.
			assertEquals(weapon == 0 ? 2 : 0, StatusManager.gI().getArmor()[weapon]);
			// A parrot flies until its 20 seconds are up; the bar comes back 3 seconds later.
			ParrotRum rum = find(game.stage_main, ParrotRum.class);
			// One second lets a shot settle. A parrot needs 24: its 20 seconds of flight plus the
			// 3 before the bar returns.
			phone.run(weapon < 6 ? 1 : 24);
			assertTrue("an exploded parrot keeps no destroyed body", rum == null || rum.getBody() == null);
		}
		// The level's lone zombie outlives all eight shots.
		assertEquals(1, StatusManager.gI().getZombieCount());
		int button = 0;
		for (Actor bar : game.stage_gui.getActors()) {
			// The exact class check skips subclasses of WeaponButton, and the first eight buttons
			// are the weapons in bar order.
			if (bar.getClass() == WeaponButton.class && button < 8) {
				// The cannon still has shots and stays opaque, while each emptied weapon fades to
				// alpha 0.3.
				assertEquals("weapon " + button + " dimmed when empty", button == 0 ? 1 : 0.3f, bar.getColor().a, 0.01f);
				button++;
			}
		}
	}

	@Test
	public void barDrivesDownOnAChoiceAndAnEmptyWeaponCannotBeChosen() {
		GameScreen game = open(1, 2, true);
		WeaponButton cannon = find(game.stage_gui, WeaponButton.class);
		float up = cannon.getY();
		choose(3);
		// Level 2 has no gun A shots, so choosing it leaves MOVE current and the bar where it was.
		assertEquals(EWeapon.MOVE, StatusManager.gI().getCurrentWeapon());
		assertEquals(up, cannon.getY(), 1);
		choose(0);
		assertEquals(EWeapon.CANON_1, StatusManager.gI().getCurrentWeapon());
		// A stocked weapon drives the bar below the bottom edge of the screen.
		assertTrue(cannon.getY() < 0);
		barUp();
		assertEquals(up, cannon.getY(), 1);
	}

	@Test
	public void cannonAimsAwayFromTheFingerAndTheParrotSteers() throws ReflectiveOperationException {
		// As at the app's start, no fuse effect is made yet: aiming shows exactly one.
		Field fuse = ParticleEffects.class.getDeclaredField("instance");
		fuse.setAccessible(true);
		fuse.set(null, null);
		GameScreen game = open(1, 1, true);
		choose(0);
		fireCannon(game, 100, 40);
		assertEquals(1, count(game.stage_main, ParticleEffects.class));
		CannonBall ball = find(game.stage_main, CannonBall.class);
		float x = ball.getX();
		phone.run(0.3f);
		// The finger dragged right, and the ball moved left.
		assertTrue(ball.getX() < x);
		phone.run(1);
		barUp();
		choose(6);
		launchParrot(game);
		Parrot parrot = find(game.stage_main, Parrot.class);
		assertTrue(StatusManager.gI().isChaseParrot());
		float heading = parrot.getRotation();
		// A small drag on the left of the screen raises the parrot's rotation, and one on the
		// right lowers it.
		phone.drag(300, 400, 300, 401);
		assertTrue(parrot.getRotation() > heading);
		heading = parrot.getRotation();
		phone.drag(1000, 400, 1000, 401);
		assertTrue(parrot.getRotation() < heading);
	}

	@Test
	public void hitsBreakBlocksExplodeBarrelsKillZombiesAndScore() {
		GameScreen game = open(1, 3, true);
		assertEquals(2, StatusManager.gI().getZombieCount());
		// Which things one shot knocks over differs from run to run: fire until a zombie has died
		// and a block or barrel has broken, within the level's four shots.
		for (int shot = 0; shot < 4 && (StatusManager.gI().getZombieCount() == 2 || count(game.stage_main, WoodBoxBig.class) + count(game.stage_main, Barrel.class) == 2); shot++) {
			if (shot > 0) {
				barUp();
			}
			choose(0);
			// A negative dx sends the ball right, into the level, and four seconds let the pieces
			// settle.
			fireCannon(game, -100, 30);
			phone.run(4);
		}
		assertTrue(StatusManager.gI().getZombieCount() < 2);
		assertTrue(count(game.stage_main, WoodBoxBig.class) + count(game.stage_main, Barrel.class) < 2);
		assertTrue(StatusManager.gI().getPoints() > 0);
		boolean scoreShown = false;
		for (Actor text : game.stage_gui_keepAR.getActors()) {
			// The score text must show exactly the points StatusManager holds.
			scoreShown |= text instanceof TextActor && ((TextActor) text).getText().equals("Score: " + StatusManager.gI().getPoints());
		}
		assertTrue(scoreShown);
	}

	@Test
	public void aZombieHitAgainBeforeItFallsDiesOnceAndLetsGoOfItsBody() {
		GameScreen game = open(1, 1, true);
		ZombieA zombie = find(game.stage_main, ZombieA.class);
		// A fatal hit and then voodoo damage on the same body before a frame runs must still count
		// the zombie dead only once, so the count goes from 1 to 0.
		zombie.hurt(Integer.MAX_VALUE, null);
		zombie.voodooDamage(0, 0, zombie.getBody());
		phone.run(0.5f);
		assertEquals(0, StatusManager.gI().getZombieCount());
		assertNull(zombie.getBody());
	}

	@Test
	public void cameraPansZoomsAndFollowsTheShot() {
		GameScreen game = open(1, 1, true);
		OrthographicCamera camera = (OrthographicCamera) game.stage_main.getCamera();
		float x = camera.position.x;
		phone.drag(300, 400, 900, 400);
		// A 600 pixel drag to the right pans the camera more than 300 units left.
		assertTrue(camera.position.x < x - 300);
		phone.pinch(640, 400, 600, 200);
		// Pinching fingers from 600 apart to 200 zooms out past 1.2, and the reverse pinch zooms
		// back in.
		assertTrue(camera.zoom > 1.2f);
		phone.pinch(640, 400, 200, 600);
		phone.run(1);
		choose(0);
		x = camera.position.x;
		fireCannon(game, -100, 30);
		phone.run(1);
		// After the shot the camera follows the ball more than 500 units to the right.
		assertTrue(camera.position.x > x + 500);
	}

	/**
	 * Shoots the zombies with gun A, C and B in turn, each aimed at the upper body of a zombie still
	 * standing, until none is left, then waits for the win screen to finish counting. Returns the
	 * points the shots made and the shots left unused.
	 */
	int[] win(GameScreen game) {
		// The guns are used in the order gun A (slot 3), gun C (slot 5), gun B (slot 4).
		int[] guns = { 3, 5, 4 };
		for (int shot = 0; StatusManager.gI().getZombieCount() > 0; shot++) {
			// Fails if zombies outlast the three guns or the next gun has no shots.
			assertTrue("zombies left after the guns", shot < guns.length && StatusManager.gI().getArmor()[guns[shot]] > 0);
			if (shot > 0) {
				barUp();
			}
			choose(guns[shot]);
			for (Actor zombie : game.stage_main.getActors()) {
				if (zombie instanceof ZombieA && ((ZombieA) zombie).getHP() > 0) {
					Vector2 at = ((ZombieA) zombie).getBody().getPosition();
					// The body position is multiplied by 60 to give stage units, and 35 more aims
					// above the body's centre.
					fireGun(game, at.x * 60, at.y * 60 + 35);
					break;
				}
			}
			phone.run(4);
		}
		int unused = 0;
		for (int i = 0; i < 8; i++) {
			unused += StatusManager.gI().getArmor()[i];
		}
		// Points and unused shots from slots 0 to 7 are read before the win screen counts the
		// unused shots in.
		int[] made = { StatusManager.gI().getPoints(), unused };
		// Waits at most 40 seconds, 80 steps of 0.5, for the board to finish counting.
		for (int wait = 0; wait < 80; wait++) {
			phone.run(0.5f);
			WinScreenActor board = find(game.stage_gui_keepAR, WinScreenActor.class);
			if (board != null && board.isFinished()) {
				phone.run(0.5f);
				return made;
			}
		}
		throw new AssertionError("no win screen");
	}

	@Test
	public void winningScoresTheUnusedShotsSavesStarsAndOffersNextRestartAndMap() {
		GameScreen game = open(1, 1, true);
		int[] made = win(game);
		// Each unused shot adds 1500. For example, 1200 points with 2 shots left gives 4200, which
		// is at least 3500, so 1 is saved as the stars.
		int points = made[0] + made[1] * 1500;
		assertEquals(points, StatusManager.gI().getPoints());
		assertEquals(points, SaveManager.gI().getPoints(1, 1));
		assertEquals(points >= 3500 ? 1 : points >= 2000 ? 2 : 3, SaveManager.gI().getStars(1, 1));
		// Restart at (640, 555) builds a new GameScreen of the same level, and next at (820, 555)
		// opens level 2.
		phone.tap(640, 555);
		assertNotSame(game, phone.screen());
		game = (GameScreen) phone.screen();
		assertEquals(1, game.getLevel());
		win(game);
		phone.tap(820, 555);
		game = (GameScreen) phone.screen();
		assertEquals(2, game.getLevel());
		// Pause at (70, 70), then the map button at (460, 400).
		phone.tap(70, 70);
		phone.tap(460, 400);
		assertTrue(phone.screen() instanceof LevelScreen);
		tapLevel(2);
		// Winning level 1 made level 2 reachable, so its coin starts loading.
		assertTrue(((LevelScreen) phone.screen()).loading);
	}

	@Test
	public void theLastLevelOffersNoNextLevel() {
		for (int level = 1; level < 60; level++) {
			// Each earlier level also gets points, on top of the stars open gives it.
			MenuTest.save("c1l" + level + "p", 1000);
		}
		GameScreen game = open(1, 60, true);
		assertEquals(60, game.getLevel());
		win(game);
		phone.tap(820, 555);
		// On level 60, next leaves the same screen in place.
		assertTrue(phone.screen() == game);
		phone.tap(460, 555);
		assertTrue(phone.screen() instanceof LevelScreen);
	}

	@Test
	public void runningOutOfShotsWithZombiesLeftOpensTheLostMenu() {
		GameScreen game = open(1, 2, true);
		choose(0);
		for (int shot = 0; shot < 3; shot++) {
			// Level 2's three cannon shots are fired without killing every zombie.
			fireCannon(game, 100, 40);
			phone.run(1);
		}
		assertTrue(StatusManager.gI().isGameLost());
		// The game still runs for a moment after the loss. After ten more seconds the lost menu
		// has stopped it.
		assertTrue(time(game, phone, 1) > 0);
		phone.run(10);
		assertEquals(0, time(game, phone, 0.5f), 0);
		phone.tap(640, 400);
		assertNotSame(game, phone.screen());
		// Retrying from the lost menu loads the level with its 3 cannon shots again.
		assertEquals(3, StatusManager.gI().getArmor()[0]);
	}

	@Test
	public void pauseMenuContinuesRestartsTogglesSoundAndLeaves() {
		GameScreen game = open(1, 1, true);
		phone.tap(70, 70);
		assertEquals(0, time(game, phone, 0.5f), 0);
		// Pause stops game time and continue at (820, 400) resumes it. The back key pauses again,
		// the button at (70, 730) mutes, and (640, 400) restarts.
		phone.tap(820, 400);
		assertTrue(time(game, phone, 0.5f) > 0);
		phone.back();
		assertEquals(0, time(game, phone, 0.5f), 0);
		phone.tap(70, 730);
		assertTrue(SaveManager.gI().getMute());
		phone.tap(640, 400);
		assertNotSame(game, phone.screen());
		game = (GameScreen) phone.screen();
		phone.tap(70, 70);
		// The map button is at (460, 400) in the pause menu of the restarted level.
		phone.tap(460, 400);
		assertTrue(phone.screen() instanceof LevelScreen);
	}

	@Test
	public void aWeaponsHintShowsTheFirstTimeOnly() {
		GameScreen game = open(1, 1, false);
		choose(0);
		assertTrue(hintShown(game, 0));
		// The hint is saved as seen as soon as it shows.
		assertTrue(SaveManager.gI().getTeached(0));
		// A tap anywhere closes it, and choosing the weapon again shows no hint.
		phone.tap(640, 300);
		assertFalse(hintShown(game, 0));
		barUp();
		choose(0);
		assertFalse(hintShown(game, 0));
	}

	static boolean hintShown(GameScreen game, int weapon) {
		for (Actor hint : game.stage_gui_keepAR.getActors()) {
			// A hint is recognised by its texture being that weapon's teaching texture.
			if (hint instanceof Static && ((Static) hint).getSprite().getTexture() == GameTextures.gI().getTeaching()[weapon].getTexture()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void levelTenAsksForARatingOnceAndOkOpensTheStore() {
		GameScreen game = open(1, 10, true);
		// Opening level 10 asks for a rating and pauses the game.
		assertTrue(SaveManager.gI().rateQuestionAsked());
		assertEquals(0, time(game, phone, 0.5f), 0);
		// OK at (820, 555) opens the store address, and the centre tap after it leads back to a
		// running level.
		phone.tap(820, 555);
		assertTrue(phone.log.contains("open http://play.google.com/store/apps/details?id=com.example.game"));
		phone.tap(640, 400);
		game = (GameScreen) phone.screen();
		assertTrue(time(game, phone, 0.5f) > 0);
	}

	@Test
	public void cancellingTheRatingQuestionContinuesTheLevel() {
		GameScreen game = open(1, 10, true);
		// Cancel at (460, 555) closes the question, and the level runs without opening the store.
		phone.tap(460, 555);
		assertTrue(time(game, phone, 0.5f) > 0);
		assertFalse(phone.log.toString().contains("store"));
	}
}
