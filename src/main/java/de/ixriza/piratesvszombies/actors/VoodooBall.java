/*
 * Fires a steel ball that, on its first contact, spawns a VoodooSwirl at its centre and then takes
 * itself out of the physics world and the stage. The removal is only flagged inside the contact
 * callback and carried out in the next act.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

/**
 * This projectile casts a voodoo swirl on its first contact.
 */
public class VoodooBall extends PhysicBall {
	VoodooSwirl swirl;
	World physicsWorld;
	boolean destroyPhysics = false;

	public VoodooBall(float x, float y, World physicsWolrd) {

		super(x, y, 0.f, 0, FixtureDefs.steel, GameTextures.gI().getVoodooBall());

		activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
		healthPoints = 1;
		// The ball itself takes no damage from hits.
		vulnerable = false;
		swirl = null;
		physicsWorld = physicsWolrd;

	}

	public void act(float delta) {

		// The body still exists while the parent runs its update, and is torn down only
		// afterwards.
		super.act(delta);

		if (destroyPhysics) { //removal of the body is deferred from the contact callback to here
			body.destroyFixture(fixture);
			body.getWorld().destroyBody(body);
			destroyPhysics = false;
			remove();
		}
	}

	public void beginContact(Contact contact, PhysicsObject other) {
		// Several contacts can arrive in one step, and this check makes sure only the first one
		// spawns a swirl.
		if (swirl == null) {
			swirl = new VoodooSwirl(getX() + getWidth() / 2, getY() + getHeight() / 2, physicsWorld);
			getStage().addActor(swirl);
			destroyPhysics();
		}

	}

	public void destroyPhysics() {
		destroyPhysics = true;
	}

}
