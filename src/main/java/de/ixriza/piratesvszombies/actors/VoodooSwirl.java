/*
 * A spinning area that damages vulnerable objects it touches for two seconds, then removes its
 * body and itself. Its static body is made in the first act, not in the constructor, since a
 * VoodooBall builds it inside a contact callback, while Box2D is stepping. A second sprite,
 * animated by rotation and alpha modifiers and a growing scale, is what draw shows.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.spritemodifier.AlphaModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

public class VoodooSwirl extends PhysicBall {

	/**
	 * Counts down in seconds; the modifiers also use it, read once at construction, as their total
	 * length.
	 */
	private float liveTime = 2.0f;
	private boolean isPhysicsActivated = false;
	private BaseModifier[] modifiers = new BaseModifier[3];
	private Sprite sprite;
	private World physicsWorld;
	float scale = 0.8f;
	boolean sUp = true;

	public VoodooSwirl(float x, float y, World physicsWorld) {
		super(x - GameTextures.gI().getVoodooSwirl().getRegionWidth() / 2, y
				- GameTextures.gI().getVoodooSwirl().getRegionHeight() / 2, 0.f, 0, FixtureDefs.voodooSwirl,
				GameTextures.gI().getVoodooSwirl());
		this.physicsWorld = physicsWorld;
		// A separate sprite centred on (x, y) that starts fully transparent; draw shows only this
		// one.
		sprite = new Sprite(tr);
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
		sprite.setColor(1,1,1,0);
		
		modifiers[0] = new RotationModifier(new float[] {-100}, new float[] {liveTime} ,sprite , false);
		// Takes alpha to 1 and then to 0, with half the lifetime given to each step.
		modifiers[1] = new AlphaModifier(new float[] {1,0},new float[] {liveTime/2,liveTime/2},sprite,false);
		
		Sounds.gI().play(Sounds.gI().swirl, true);
	}

	public void act(float delta) {
		if (!isPhysicsActivated) {
			activatePhysics(physicsWorld, BodyDef.BodyType.StaticBody);
			isPhysicsActivated = true;
		}

		// The swirl is removed on the first frame where the time left falls below zero, and the
		// return skips all later updates on the removed body.
		liveTime -= delta;
		if (liveTime < 0) {
			destroyPhysics();
			body.destroyFixture(fixture);
			body.getWorld().destroyBody(body);
			remove();
			return;
		}

		// Turns the body by delta radians against the clock, one radian per second.
		this.getBody().setTransform(this.getBody().getPosition(), this.getBody().getAngle() - delta);
		
		for (int i = 0; i < modifiers.length; i++) {
			if (modifiers[i] != null) {
				modifiers[i].update(delta);
			}
		}
		
		// While sUp is true, the scale grows by a quarter per second, from 0.8 to 1.3 over the two
		// seconds.
		if (sUp) {
			scale+=delta/4;
		}
		else{
			scale-=delta/4;
		}
		sprite.setScale(scale);
		
		super.act(delta);
	}

	public void beginContact(Contact contact, PhysicsObject other) {
		// Takes whichever body of the contact is not this swirl's own, so the damage goes to the
		// other body no matter which fixture is A.
		PhysicsObject c1 = (PhysicsObject) contact.getFixtureA().getBody().getUserData();
		Body otherBody;

		if (c1.equals(this)) {
			otherBody = contact.getFixtureB().getBody();
		} else {
			otherBody = contact.getFixtureA().getBody();
		}

		// Only objects marked vulnerable are hurt, and the swirl's centre is passed as the origin
		// of the damage.
		if (other.vulnerable) {
			other.voodooDamage(getX()+getWidth()/2, getY() + getHeight()/2, otherBody);
		}

	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		sprite.draw(batch);
	}

}
