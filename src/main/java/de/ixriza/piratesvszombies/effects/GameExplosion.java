/*
 * Shows explosion, wood-break and blood particles, and pushes and damages physics bodies around an
 * explosion. Each effect kind has a fixed pool of EffectEmitter actors (4, 10, 10). Each pool has
 * a cursor that cycles round-robin, so a new request reuses the oldest slot. applyPhysicExplosion
 * casts rays from the center through the Box2D world, and every fixture a ray reports gets an
 * impulse and damage. gI returns the shared singleton. reload disposes every pooled emitter before
 * dropping it.
 */
package de.ixriza.piratesvszombies.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.actors.PhysicsObject;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Sounds;

public class GameExplosion {

	private int numRays = 360;
	float power = 50;
	/**
	 * Degrees-to-radians factor, about π/180.
	 */
	private final float DEGTORAD = 0.0174532925f;
	/**
	 * Center and radius are divided by this before ray casting.
	 */
	static final float PTM = 60.0f;

	/**
	 * These arrays are filled once in the constructor and then reused.
	 */
	private EffectEmitter[] explosionEmitters;
	private EffectEmitter[] woodEmitters;
	private EffectEmitter[] bloodEmitters;

	private int explosionIterator;
	private int woodIterator;
	private int bloodIterator;

	/* singleton */
	public static GameExplosion instance;

	private GameExplosion() {

		explosionEmitters = new EffectEmitter[4];
		woodEmitters = new EffectEmitter[10];
		bloodEmitters = new EffectEmitter[10];
		int i;
		for (i = 0; i < explosionEmitters.length; i++) {

			explosionEmitters[i] = new EffectEmitter("effects/explosion.p");
		}

		for (i = 0; i < woodEmitters.length; i++) {

			woodEmitters[i] = new EffectEmitter("effects/woodbreak.p");
		}

		for (i = 0; i < bloodEmitters.length; i++) {

			bloodEmitters[i] = new EffectEmitter("effects/blood.p");
		}

		explosionIterator = 0;
		woodIterator = 0;
	}

	public static GameExplosion gI() {
		if (instance == null) {
			instance = new GameExplosion();
		}
		return instance;
	}

	public void reload() {

		// The pooled emitters free their particle textures before the instance is dropped.
		for (EffectEmitter[] pool : new EffectEmitter[][] { explosionEmitters, woodEmitters, bloodEmitters }) {
			for (EffectEmitter emitter : pool) {
				emitter.dispose();
			}
		}
		instance = null;
	}

	public void applyWoodBreak(float x, float y, Stage stage) {

		// Detaching first lets the same emitter be re-added and restarted. With 10 slots, the 11th
		// call takes slot 0 again and cuts off its effect if it is still playing.
		woodEmitters[woodIterator].remove();
		stage.addActor(woodEmitters[woodIterator]);
		woodEmitters[woodIterator].show(x, y);
		woodIterator++;
		woodIterator %= woodEmitters.length;
	}

	public void applyBlood(float x, float y, Stage stage) {

		bloodEmitters[bloodIterator].remove();
		stage.addActor(bloodEmitters[bloodIterator]);
		bloodEmitters[bloodIterator].show(x, y);
		bloodIterator++;
		bloodIterator %= bloodEmitters.length;
	}

	public void applyExplosionEffect(float x, float y, boolean shake, Stage stage) {

		explosionEmitters[explosionIterator].remove();
		stage.addActor(explosionEmitters[explosionIterator]);
		explosionEmitters[explosionIterator].show(x, y);
		explosionIterator++;
		explosionIterator %= explosionEmitters.length;

		// Only a shaking explosion also moves the camera (strength 0.05) and plays the explosion
		// sound.
		if(shake) {

			StatusManager.gI().getGameController().getCameraManager().applyShake(0.05f);
			Sounds.gI().play(Sounds.gI().explosion, true);
		}
	}

	public void applyPhysicExplosion(float x, float y, float r, World physicsWorld) {

		raycastExplosion(x, y, r, physicsWorld);
	}

	private void raycastExplosion(float x, float y, float r, World physicsWorld) {

		// With r=120, f=2, so each ray is 2 units long.
		float f = r / PTM;
		Vector2 center = new Vector2(x / PTM, y / PTM);
		for (int i = 0; i < numRays; i++) {
		  // The 360 rays are spaced one degree apart. With (sin, cos), ray 0 points along +y and
		  // ray 90 along +x.
		  float angle = (i / (float)numRays) * 360 * DEGTORAD;
		  Vector2 rayDir = new Vector2((float)Math.sin(angle), (float)Math.cos(angle));
		  rayDir.nor();
		  // mul scales rayDir in place, so the callback's impulse uses the scaled vector. For
		  // r=120 each hit gets magnitude 50·2/360 ≈ 0.28.
		  Vector2 rayEnd = center.cpy().add(rayDir.mul(f));

		  RayCastCallback callback = new RayCastCallback() {

		    @Override
		    public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {

		    	fixture.getBody().applyLinearImpulse(power*rayDir.x/numRays, power*rayDir.y/numRays, point.x, point.y, true);

				// Every body a ray can reach must carry a PhysicsObject as user data, or this cast
				// fails.
				PhysicsObject ob = (PhysicsObject) fixture.getBody().getUserData();

		    	// Damage is 20 per reported hit. Below 20 HP the amount is HP−1, so HP 12 is hurt
		    	// by 11. A body hit by several rays is hurt once per ray.
		    	if(ob.getHP() < 20) {

					ob.hurt(ob.getHP() - 1, null);

		    	} else {

					ob.hurt(20, null);
				}

		    	// the ray stops at the first fixture it reports
		    	return 0;
		    }
		  };
		  physicsWorld.rayCast(callback, center, rayEnd);
		}
	}
}
