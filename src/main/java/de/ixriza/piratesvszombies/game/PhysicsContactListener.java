/*
 * Passes Box2D contact callbacks to the PhysicsObject stored as user data on each colliding body,
 * calling both objects in turn with the other as partner. postSolve turns hard collisions into
 * damage: it takes the largest normal impulse and, if the bodies are fast enough or one is a
 * zombie, hurts both with that impulse.
 */
package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import de.ixriza.piratesvszombies.actors.PhysicsObject;

public class PhysicsContactListener implements ContactListener {

	private final float DAMAGE_TOLERANCE = 1.0f;
	
	@Override
	public void beginContact(Contact contact) {
		// Every body in the world must carry a PhysicsObject as user data, or the cast or the call
		// fails.
		PhysicsObject c1 = (PhysicsObject) contact.getFixtureA().getBody().getUserData();
		PhysicsObject c2 = (PhysicsObject) contact.getFixtureB().getBody().getUserData();

		c1.beginContact(contact, c2);
		c2.beginContact(contact, c1);
	}
	
	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		PhysicsObject c1 = (PhysicsObject) contact.getFixtureA().getBody().getUserData();
		PhysicsObject c2 = (PhysicsObject) contact.getFixtureB().getBody().getUserData();
		
		c1.preSolve(contact, oldManifold, c2);
		c2.preSolve(contact, oldManifold, c1);

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
		final float noSpeed = 0;
		int count = contact.getWorldManifold().getNumberOfContactPoints();
		float damageImpulse = 0;

		float speed1 = noSpeed;
		float speed2 = noSpeed;
		PhysicsObject c1 = (PhysicsObject)contact.getFixtureA().getBody().getUserData();
		PhysicsObject c2 = (PhysicsObject)contact.getFixtureB().getBody().getUserData();

		for(int i = 0;i<count;i++) {
			// Only the first count entries are real contact points. The largest is used: impulses
			// 0.8 and 2.3 give 2.3, which passes the tolerance of 1.0.
			damageImpulse = Math.max(damageImpulse, impulse.getNormalImpulses()[i]);
		}
		if (damageImpulse > DAMAGE_TOLERANCE) {

			
			if (c1.getBody() != null) {
				speed1 = c1.getBody().getLinearVelocity().len();
			}
			if (c2.getBody() != null) {
				speed2 = c2.getBody().getLinearVelocity().len();
			}

			// Speed adds linear speed to absolute angular velocity. A body at 1.0 linear and 0.4
			// angular against a resting body sums to 1.4, below 1.5, so damage then needs a zombie
			// fixture.
			speed1 += c1.getBody() != null ? Math.abs(c1.getBody().getAngularVelocity()) : 0;
			speed2 += c2.getBody() != null ? Math.abs(c2.getBody().getAngularVelocity()) : noSpeed;
				
			// Damage only on fast enough impacts, zombies are always hurt
			if (speed1 + speed2 > 1.5 || c1.getFixtureDef() == FixtureDefs.zombie
					|| c2.getFixtureDef() == FixtureDefs.zombie) {

				c1.hurt(damageImpulse, c2);
				c2.hurt(damageImpulse, c1);
			}
			
		}
	}
}
