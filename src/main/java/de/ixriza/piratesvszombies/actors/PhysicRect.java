/*
 * Provides a box physics actor that can leave in two ways, both carried out in act once the world
 * is unlocked. A plain destroy frees the body and removes the actor. Voodoo damage frees the body
 * and then spins, fades and drifts the actor toward the voodoo point until its alpha reaches zero.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicRect extends PhysicsObject {

	protected World phsicsWorld;
	private Vector2 swirlMovement;
	/**
	 * These flags are set by voodooDamage and destroyPhysics and consumed in act.
	 */
	private boolean voodooDamage = false, voodooDestAni = false, destroyPhysics = false;

	public PhysicRect(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr) {
		super(x, y, angle, points, fixtureDef, tr);
	}

	public PhysicRect(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr, TextureRegion tr_broke) {
		super(x, y, angle, points, fixtureDef, tr, tr_broke);
	}

	@Override
	public void activatePhysics(World phsicsWorld_, BodyDef.BodyType bodyType) {
		this.phsicsWorld = phsicsWorld_;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(getX() / PTM, getY() / PTM);
		bodyDef.position.set((getX() + getWidth() / 2) / PTM, (getY() + getHeight() / 2) / PTM);

		body = phsicsWorld.createBody(bodyDef);
		body.setUserData(this);

		PolygonShape shape = new PolygonShape();
		// The half extents in metres are the width and height divided by PTM*2.
		shape.setAsBox(getWidth() / (PTM * 2), getHeight() / (PTM * 2));

		fixtureDef.shape = shape;

		fixture = body.createFixture(fixtureDef);
		shape.dispose();
		body.setTransform(body.getPosition(), angle);
		active = true;
	}

	@Override
	public void act(float delta) {
		// Voodoo takes precedence over a plain destroy, and both flags are cleared so the body is
		// freed only once.
		if (voodooDamage) {
			if (!body.getWorld().isLocked()) {
				body.destroyFixture(fixture);
				body.getWorld().destroyBody(body);
				voodooDamage = false;
				destroyPhysics = false;
				voodooDestAni = true;
				// Clearing active stops draw from reading the destroyed body, while the actor
				// stays on stage for the animation.
				active = false;
			}
		} else if (destroyPhysics) {
			if (!body.getWorld().isLocked()) {
				body.destroyFixture(fixture);
				body.getWorld().destroyBody(body);
				destroyPhysics = false;
				voodooDamage = false;
				remove();
			}
		}

		if (voodooDestAni) {
			// The actor spins at 400 deg/s and loses 1 alpha per second, so a full fade takes
			// about 1 s. It drifts by swirlMovement per second; a point 120 px away is covered in
			// roughly that second.
			setRotation(getRotation() + 400 * delta);
			Color c = getColor();
			c.a -= delta;
			setColor(c);
			setX(getX() + swirlMovement.x * delta);
			setY(getY() + swirlMovement.y * delta);
			if (c.a <= 0) {
				remove();
			}
		}
		// super.act still runs the fall-out-of-world check.
		super.act(delta);
	}

	@Override
	public void hurt(float damage, PhysicsObject contact) {
		super.hurt(damage, contact);
	}

	@Override
	public void voodooDamage(float x, float y, Body body) {
		voodooDamage = true;
		// The vector runs from the actor's lower-left corner to the voodoo point and is used as
		// the drift speed in px/s.
		swirlMovement = new Vector2(x - getX(), y - getY());
		super.voodooDamage(x, y, body);
	}

	@Override
	public void destroyPhysics() {
		destroyPhysics = true;
	}
}
