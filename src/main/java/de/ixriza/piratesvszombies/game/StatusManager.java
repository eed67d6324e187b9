/*
 * Holds one mutable game state: the selected weapon, ammunition per weapon slot, score, medal
 * thresholds, live zombie count and the parrot in flight. The three touch handlers route input by
 * weapon group. Cannons aim on down and drag and fire on up. Guns move a crosshair and laser, then
 * fire on up. Parrots launch on down and are steered by which half of the screen is touched. Each
 * fire method adds actors to the stage and physics world and then calls fireArmor, which spends
 * ammunition and recomputes gameLost. setGameController must run before any touch, fire, armor or
 * update call, because all of them reach through that controller.
 */
package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.actors.Barrel;
import de.ixriza.piratesvszombies.actors.BulletA;
import de.ixriza.piratesvszombies.actors.BulletB;
import de.ixriza.piratesvszombies.actors.CannonBall;
import de.ixriza.piratesvszombies.actors.Parrot;
import de.ixriza.piratesvszombies.actors.ParrotRum;
import de.ixriza.piratesvszombies.actors.PhysicsObject;
import de.ixriza.piratesvszombies.actors.Ship;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.VoodooBall;
import de.ixriza.piratesvszombies.controller.GameController;
import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;

/**
 * StatusManager is the control unit that hold all information about the game.
 */
public class StatusManager {

	/**
	 * Created lazily by gI and dropped by reset; the next gI after a reset builds a fresh state
	 * with empty armor, zero points and no controller.
	 */
	private static StatusManager instance = null;

	// Controller
	private GameController gameController;

	/**
	 * Millisecond timestamp of the last cannon shot, written only on cannon touch-up; touch-down
	 * ignores input for 750 ms after it. It starts at 0, so the first touch is never blocked.
	 */
	private long lastShot;

	/**
	 * Multipliers applied to the normalized aim vector in fire_ship; CANON_1, for example, turns a
	 * unit aim vector into an impulse of length 13.
	 */
	private final int CONF_CANON_STRENGTH = 13;
	private final int CONF_VOODOO_STRENGTH = 15;
	private final int CONF_BARREL_STRENGTH = 11;

	/**
	 * Chase (hold reference) parrot
	 */
	private Parrot parrot;

	// selected weapon
	private EWeapon selectedWeapon = EWeapon.MOVE;

	// current selected weapons
	public EWeapon[] weapons = { EWeapon.CANON_1, EWeapon.CANON_2,
			EWeapon.CANON_3, EWeapon.GUN_1, EWeapon.GUN_2, EWeapon.GUN_3,
			EWeapon.PARROT_1, EWeapon.PARROT_2, EWeapon.MOVE };

	// amounts of armor(weapon amount)
	private int[] armor;

	// score points
	private int points;

	/**
	 * Set and read only through its accessors; nothing in this class compares the score against
	 * it.
	 */
	private int pointsForSilver;

	private int pointsForGold;

	// amounts of spawn zombies
	private int zombieCount;

	// true if no more weapons are available
	private boolean gameLost;

	// ctor
	private StatusManager() {

		// structures to track the current armor and count
		this.armor = new int[9];
		for (int i = 0; i < armor.length; i++)
			this.armor[i] = 0;

		// Slot 8 lines up with MOVE at index 8 of weapons. Its -1 never counts as remaining,
		// because getWeaponLeftCount and removeAndGetNextWeapon stop before it and fireArmor only
		// counts values above zero.
		this.armor[8] = -1;
		this.points = 0;
		this.zombieCount = 0;

		// init
		this.gameLost = false;

	}

	/**
	 * Singleton
	 * 
	 * @return Instance
	 */
	public static StatusManager gI() {
		if (instance == null)
			instance = new StatusManager();
		return instance;
	}

	/**
	 * Reset this singleton
	 */
	public static void reset() {
		// The new instance made by the next gI call has no controller, so setGameController has to
		// be called again.
		instance = null;
	}

	/**
	 * Called each frame; once the flying parrot reports itself destroyed, deselectParrot restores
	 * the camera, the weapon and the menu.
	 */
	public void update(float delta) {
		// Release the parrot once it is destroyed
		if (parrot != null) {
			if (parrot.isDestroyed())
				deselectParrot();
		}
	}

	// ////////////////////////////////////
	// ////////// TOUCH SCREEN ///////////
	// ////////////////////////////////////

	public boolean handleWeaponManagerTouchDown(Touch touch) {
		// Stays false when the cooldown is active, when no zombies remain, when MOVE is selected,
		// or when a cannon touch misses the cannon.
		boolean touchHandled = false;

		// Force a gap between two shots
		if (System.currentTimeMillis() - lastShot < 750
				|| getZombieCount() <= 0)
			return touchHandled;

		// Check if the current selected parrot is valid and flying
		if (parrot != null && parrot.isDestroyed())
			deselectParrot();

		// Check if the current weapon is a move weapon which have no action
		if (selectedWeapon == EWeapon.MOVE)
			return touchHandled;

		// Check for canon activity
		if (selectedWeapon == EWeapon.CANON_1
				|| selectedWeapon == EWeapon.CANON_2
				|| selectedWeapon == EWeapon.CANON_3)
			if (gameController.getShip().isCannonTouch(touch)) {
				// A cannon touch-down is taken only if it lands on the cannon; later drags move
				// the cannon wherever the finger goes.
				gameController.getShip().moveCannon(touch);
				touchHandled = true;
			}

		// Gun
		if (selectedWeapon == EWeapon.GUN_1 || selectedWeapon == EWeapon.GUN_2
				|| selectedWeapon == EWeapon.GUN_3) {
			// Both actors are raised to the top of the draw order before being positioned, so they
			// render above the other actors.
			getGameController().getLaser().toFront();
			getGameController().getCrosshair().toFront();
			moveCrosshair(touch);
			touchHandled = true;
		}

		// Parrot
		if (selectedWeapon == EWeapon.PARROT_1
				|| selectedWeapon == EWeapon.PARROT_2) {
			// A touch on the ship's parrot launches one only if none is flying. While one flies,
			// any touch steers it instead, and a miss with no parrot stays unhandled.
			if (gameController.getShip().isParrotTouch(touch)
					&& parrot == null) {
				parrot = fire_parrot();
				gameController.getCameraManager().setTraceParrot(parrot);
				gameController.getCameraManager().startZoomTrace(parrot);
				gameController.getGuiController().driveWeaponMenu(true);
				touchHandled = true;
			} else if (parrot != null) {
				parrotTouch(touch);
				touchHandled = true;
			}
		}

		return touchHandled;
	}

	public boolean handleWeaponManagerTouchDragged(Touch touch) {
		// A drag counts as handled for every weapon except MOVE. Drags have no cooldown or
		// zombie-count check.
		boolean touchHandled = true;
		if (selectedWeapon == EWeapon.CANON_1
				|| selectedWeapon == EWeapon.CANON_2
				|| selectedWeapon == EWeapon.CANON_3)
			gameController.getShip().moveCannon(touch);
		else if (selectedWeapon == EWeapon.GUN_1
				|| selectedWeapon == EWeapon.GUN_2
				|| selectedWeapon == EWeapon.GUN_3)
			moveCrosshair(touch);
		else if (selectedWeapon == EWeapon.PARROT_1
				|| selectedWeapon == EWeapon.PARROT_2) {
			parrotTouch(touch);
		} else
			touchHandled = false;

		return touchHandled;
	}

	public boolean handleWeaponManagerTouchUp(Touch touch) {
		boolean touchHandled = false;
		if (selectedWeapon == EWeapon.CANON_1
				|| selectedWeapon == EWeapon.CANON_2
				|| selectedWeapon == EWeapon.CANON_3) {
			// Fires and points the camera's zoom trace at the returned projectile. lastShot is set
			// only here, so only cannon shots start the 750 ms gap.
			gameController.getCameraManager().startZoomTrace(
					StatusManager.gI().fire_ship(
							gameController.getPhysicsWorld(),
							gameController.getShip()));
			gameController.getShip().setFuseVisible(false);
			lastShot = System.currentTimeMillis();
			touchHandled = true;
		} else if (selectedWeapon == EWeapon.GUN_1
				|| selectedWeapon == EWeapon.GUN_2
				|| selectedWeapon == EWeapon.GUN_3) {
			// The crosshair is hidden but keeps its position, and fire_gun still reads that
			// position as the bullet target.
			getGameController().getCrosshair().setVisible(false);
			getGameController().getLaser().setVisible(false);

			// Shot
			fire_gun();
			touchHandled = true;
		} else if (selectedWeapon == EWeapon.PARROT_1
				|| selectedWeapon == EWeapon.PARROT_2) {
			// Lifting the finger stops the parrot turning. The parrot keeps flying until update
			// sees it destroyed.
			parrotTouchUp();
			touchHandled = true;
		}
		return touchHandled;
	}

	// ////////////////////////////////////
	// ///////////// Weapons /////////////
	// ////////////////////////////////////

	public void setWeapon(EWeapon weaponUsed) {
		// Hides the ship's parrot when leaving a parrot weapon, judged by the old selection; it is
		// shown again below if the new weapon is also a parrot.
		if (selectedWeapon == EWeapon.PARROT_1
				|| selectedWeapon == EWeapon.PARROT_2)
			gameController.getShip().setParrotVisible(false);

		this.selectedWeapon = weaponUsed;

		if (selectedWeapon == EWeapon.GUN_1 || selectedWeapon == EWeapon.GUN_2
				|| selectedWeapon == EWeapon.GUN_3) {
			// Guns use the right camera point, cannons and parrots the left; forceMove applies the
			// change at once.
			getGameController().getCameraManager().moveToRightPoint();
			getGameController().getCameraManager().forceMove();
		}

		if (selectedWeapon == EWeapon.CANON_1
				|| selectedWeapon == EWeapon.CANON_2
				|| selectedWeapon == EWeapon.CANON_3) {

			getGameController().getCameraManager().moveToLeftPoint();
			gameController.getCameraManager().forceMove();
		}

		if (selectedWeapon == EWeapon.PARROT_1
				|| selectedWeapon == EWeapon.PARROT_2) {
			gameController.getShip().setParrotVisible(true);
			getGameController().getCameraManager().moveToLeftPoint();
			gameController.getCameraManager().forceMove();
		}

		// Shows the tutorial for the weapon's slot the first time it is chosen. MOVE, and any
		// weapon not in the array, use slot 8.
		int weaponIndex = getCurrentWeaponNumber();

		teach(weaponIndex, false);
	}

	// ////////////////////////////////////
	// ///////////// TOUCH //////////////
	// ////////////////////////////////////

	private void moveCrosshair(Touch touch) {
		Static crosshair = this.getGameController().getCrosshair();
		Sprite laser = this.getGameController().getLaser().getSprite();

		// Make laser and crosshair visible
		this.getGameController().getLaser().setVisible(true);
		crosshair.setVisible(true);

		// Change crosshair position
		Vector2 pos = touch.calcPosition((OrthographicCamera) crosshair
				.getStage().getCamera());
		crosshair.setPosition(pos.x - (crosshair.getWidth() / 2),
				pos.y + 50);

		// Change laser position and correct angle
		// Position
		Vector2 dist = new Vector2(this.getGameController().getShip().getGunX()
				- (crosshair.getX() + (crosshair.getWidth() / 2)),
				this.getGameController().getShip().getGunY()
						- (crosshair.getY() + (crosshair.getHeight() / 2)));

		// The laser becomes a 3-unit-high strip as long as that distance, placed at the crosshair
		// centre and rotated by dist's angle so it spans toward the gun.
		laser.setSize(dist.len(), 3);
		laser.setPosition(crosshair.getX() + (crosshair.getWidth() / 2)
				+ (laser.getHeight() / 2), crosshair.getY()
				+ (crosshair.getHeight() / 2) + (laser.getHeight() / 2));
		laser.setRotation(dist.angle());
	}

	private void parrotTouch(Touch touch) {
		// No parrot in flight yet, nothing to steer
		if (parrot == null)
			return;

		// Steer towards the touched half of the screen
		if (touch.point.x <= Gdx.graphics.getWidth() / 2) {
			parrot.setAngular_direction(1);
		} else {
			parrot.setAngular_direction(-1);
		}
	}

	private void parrotTouchUp() {
		// Reset steering
		if (parrot != null)
			parrot.setAngular_direction(0);
	}

	// ////////////////////////////////////
	// //////////// Dropper ////////////
	// ////////////////////////////////////

	public Actor fire_ship(World physicsWorld, Ship ship) {

		// Plays the cannon sound and shows an explosion at the cannon sprite's centre before
		// spawning anything. The projectile itself starts at the sprite's lower-left corner.
		Sounds.gI().play(Sounds.gI().cannon, true);
		float bestfire_x;
		float bestfire_y;
		Vector2 bestfire_vector;
		PhysicsObject ball;
		GameExplosion.gI().applyExplosionEffect(
				ship.getCannonSprite().getX()
						+ (ship.getCannonSprite().getWidth() / 2),
				ship.getCannonSprite().getY()
						+ (ship.getCannonSprite().getHeight() / 2), false,
				ship.getStage());

		// Change Camera's Followpoint
		gameController.getCameraManager().moveToRightPoint();

		bestfire_x = ship.getCannonSprite().getX();
		bestfire_y = ship.getCannonSprite().getY();

		Vector2 bestPoint = new Vector2(bestfire_x, bestfire_y);

		if (selectedWeapon == EWeapon.CANON_1) {
			// The impulse is applied at the body's own position, so it adds no spin. The voodoo
			// ball and the barrel get explicit angular impulses of -0.5 and -1; negative is
			// clockwise in Box2D.
			bestfire_vector = ship.calcNormAimVector().mul(CONF_CANON_STRENGTH);
			ball = new CannonBall(bestPoint.x, bestPoint.y,
					physicsWorld);

			// Apply the impulse at the body's position
			ball.getBody().applyLinearImpulse(bestfire_vector,
					ball.getBody().getPosition(), true);

			ship.getStage().addActor(ball);

			// Armor slot numbers match indices in weapons: cannons 0 to 2, guns 3 to 5, parrots 6
			// and 7.
			fireArmor(0);
		} else if (selectedWeapon == EWeapon.CANON_2) {
			bestfire_vector = ship.calcNormAimVector()
					.mul(CONF_VOODOO_STRENGTH);
			VoodooBall voodooBall = new VoodooBall(bestPoint.x, bestPoint.y,
					physicsWorld);
			voodooBall.getBody().applyLinearImpulse(bestfire_vector,
					voodooBall.getBody().getPosition(), true);

			voodooBall.getBody().applyAngularImpulse(-0.5f, true);
			ship.getStage().addActor(voodooBall);

			fireArmor(1);
			ball = voodooBall;
		} else if (selectedWeapon == EWeapon.CANON_3) {
			bestfire_vector = ship.calcNormAimVector().mul(CONF_BARREL_STRENGTH);
			Barrel b = new Barrel(bestPoint.x, bestPoint.y, 0f,
					physicsWorld);
			// The barrel gets a near-zero health value and a score of 0 before it is added to the
			// stage.
			b.setFullHealthPoints(0.001f);
			b.getBody().applyLinearImpulse(bestfire_vector,
					b.getBody().getPosition(), true);

			b.getBody().applyAngularImpulse(-1f, true);
			b.setScore(0);
			ship.getStage().addActor(b);

			fireArmor(2);
			ball = b;
		} else
			// No cannon weapon selected, nothing is fired
			ball = null;

		return ball;
	}

	public void fire_gun() {
		float fire_x;
		float fire_y;
		fire_x = gameController.getShip().getGunX();
		fire_y = gameController.getShip().getGunY();

		Static crosshair = gameController.getCrosshair();
		if (selectedWeapon == EWeapon.GUN_1) {
			BulletA b = new BulletA(fire_x, fire_y,
					crosshair.getX() + (crosshair.getWidth() / 2),
					crosshair.getY() + (crosshair.getHeight() / 2),
					GameTextures.gI().getBulletA());
			gameController.getCrosshair().getStage().addActor(b);
			b.activatePhysics(gameController.getPhysicsWorld(), null);

			fireArmor(3);
			Sounds.gI().play(Sounds.gI().guna, true);
		} else if (selectedWeapon == EWeapon.GUN_2) {
			// Fires five bullets whose start and target are both shifted by -75, -45, -15, 15 and
			// 45, so the paths run in parallel 30 units apart. The whole volley costs one unit of
			// GUN_2 ammunition.
			for (int i = 0; i < 5; i++) {
				BulletA b = new BulletA(fire_x, fire_y - 75 + (i * 30),
						crosshair.getX() + (crosshair.getWidth() / 2),
						crosshair.getY() + (crosshair.getHeight() / 2) - 75
								+ (i * 30), GameTextures.gI().getBulletA());
				gameController.getCrosshair().getStage().addActor(b);
				b.activatePhysics(gameController.getPhysicsWorld(), null);

			}

			fireArmor(4);
			Sounds.gI().play(Sounds.gI().gunb, true);
		} else if (selectedWeapon == EWeapon.GUN_3) {
			BulletB b = new BulletB(fire_x, fire_y,
					crosshair.getX() + (crosshair.getWidth() / 2),
					crosshair.getY() + (crosshair.getHeight() / 2),
					GameTextures.gI().getBulletB());
			gameController.getCrosshair().getStage().addActor(b);
			b.activatePhysics(gameController.getPhysicsWorld(), null);

			fireArmor(5);
			Sounds.gI().play(Sounds.gI().gunc, true);
		}
	}

	public Parrot fire_parrot() {
		Parrot p;
		float parrot_x = gameController.getShip().getParrotX();
		float parrot_y = gameController.getShip().getParrotY();

		gameController.getShip().setParrotVisible(false);

		// Any selection other than PARROT_1 gives a ParrotRum. The only caller reaches this with
		// PARROT_1 or PARROT_2 selected.
		if (selectedWeapon == EWeapon.PARROT_1) {
			p = new Parrot(parrot_x, parrot_y, GameTextures.gI().getParrotA());
			fireArmor(6);

		} else {
			p = new ParrotRum(parrot_x, parrot_y, GameTextures.gI()
					.getParrotB());
			fireArmor(7);
		}
		gameController.getShip().getStage().addActor(p);
		// The parrot is added to the stage first, then given its physics body in the shared world.
		p.activatePhysics(gameController.getPhysicsWorld(), null);
		return p;
	}

	// /////////////////////////
	// ////////Helper //////////
	// /////////////////////////
	public void setGameController(GameController gameController) {
		this.gameController = gameController;
	}

	public GameController getGameController() {
		return gameController;
	}

	public EWeapon getCurrentWeapon() {
		return this.selectedWeapon;
	}

	public int getCurrentWeaponNumber() {
		return getWeaponNumber(selectedWeapon);
	}

	public int getWeaponNumber(EWeapon weapon) {
		// Defaults to 8, MOVE's slot, when the weapon is absent; the first match wins. A null
		// weapon throws NullPointerException.
		int weaponNumber = 8;

		for (int i = 0; i < this.weapons.length; i++)
			if (weapon.equals(this.weapons[i])) {
				weaponNumber = i;
				break;
			}

		return weaponNumber;
	}

	public void deselectParrot() {
		parrot = null;// throws Exception, if not set after Parrots explosion
		gameController.getCameraManager().setTraceParrot(null);
		gameController.getCameraManager().moveToRightPoint(400.0F);
		gameController.getCameraManager().stopZoomTrace();

		// parrot is already null here, so setWeapon only switches to MOVE, hides the ship's parrot
		// and runs teach for slot 8.
		setWeapon(EWeapon.MOVE);

		gameController.getShip().setParrotVisible(false);
		gameController.getGuiController().driveWeaponMenuWithDelay(false, 3.0F);
	}

	/**
	 * Returns true if a Parrot is active as Weapon
	 * 
	 * @return
	 */
	public boolean isChaseParrot() {
		return parrot != null;
	}

	/**
	 * Returns true if a weapon explosion affects the camera
	 * 
	 * @return
	 */
	public boolean isFreezeCamera() {
		// Always false, so weapon explosions never freeze the camera.
		return false;
	}

	// //////////////////////
	// ////////Points //////
	// //////////////////////

	public int getPoints() {
		return this.points;
	}

	/**
	 * Adds points to the current Score and shows the result on the GUI
	 * 
	 * @param p
	 *            Points to add
	 */
	public void addPoints(int p) {
		this.points += p;
		// Needs a controller. A negative p lowers the score, and the GUI gets the new total.
		this.gameController.getGuiController().updateScore(points);
	}

	public int[] getArmor() {
		return this.armor;
	}

	/**
	 * Only a slot reaching exactly 0 triggers the checks. Non-parrot weapons fall back to MOVE,
	 * while a parrot stays selected because it is still flying. gameLost becomes true unless some
	 * slot is still above zero; for example, firing the last shot of slot 2 while every other slot
	 * is 0 or -1 sets it.
	 */
	public void fireArmor(int which) {
		updateArmor(which, -1);
		if (this.armor[which] == 0) {
			if (which != 6 && which != 7)
				setWeapon(EWeapon.MOVE);

			this.gameLost = true;
			for (int i = 0; i < this.armor.length; i++)
				if (this.armor[i] > 0)
					this.gameLost = false;
		}
	}

	/**
	 * With force true the tutorial shows again even after it was seen. Otherwise it shows once per
	 * slot and is marked as seen before it appears.
	 */
	public void teach(int which, boolean force) {
		boolean teached = SaveManager.gI().getTeached(which);
		if (!teached || force) {
			SaveManager.gI().setTeached(which); 
			gameController.getGuiController().showTeaching(which);
		}
	}

	/**
	 * No clamping: howMuch may be negative and the count can go below zero. The GUI is told which
	 * slot changed.
	 */
	public void updateArmor(int which, int howMuch) {
		armor[which] += howMuch;
		this.getGameController().getGuiController().armorChanged(which);
	}

	/**
	 * Callers pass the change, positive or negative. Touch-down blocks all weapon actions while
	 * the count is 0 or less.
	 */
	public void updateZombieCount(int howMuch) {
		this.zombieCount += howMuch;
	}

	public int getZombieCount() {
		return this.zombieCount;
	}

	/**
	 * Takes one unit from the lowest-numbered slot that still has ammunition, skipping MOVE's slot
	 * 8, and returns that weapon, or null if all are empty. With armor starting 0, 2, slot 1 drops
	 * to 1 and CANON_2 is returned. gameLost is not updated.
	 */
	public EWeapon removeAndGetNextWeapon() {
		EWeapon next = null;
		for (int i = 0; i < this.armor.length - 1; i++) {
			if (this.armor[i] > 0) {
				this.updateArmor(i, -1);
				next = this.weapons[i];
				break;
			}
		}
		return next;
	}

	public int getPointsForSilver() {
		return pointsForSilver;
	}

	public boolean isGameLost() {
		return gameLost;
	}

	public void setPointsForSilver(int pointsForSilver) {
		this.pointsForSilver = pointsForSilver;
	}

	public int getPointsForGold() {
		return pointsForGold;
	}

	public void setPointsForGold(int pointsForGold) {
		this.pointsForGold = pointsForGold;
	}

	/**
	 * Sums slots 0 to 7, so MOVE's -1 is left out of the total.
	 */
	public int getWeaponLeftCount() {
		int weapons = 0;
		for (int i = 0; i < this.armor.length - 1; i++)
			weapons += this.armor[i];

		return weapons;
	}
}
