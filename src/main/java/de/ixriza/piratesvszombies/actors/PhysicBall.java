/*
 * Provides a round physics actor. activatePhysics creates a body of the requested type at the
 * actor's centre, with a circle fixture of half the region width, and applies the starting angle.
 * Drawing and damage come from PhysicsObject.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicBall extends PhysicsObject {

	public PhysicBall(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr) {
		super(x, y, angle, points, fixtureDef, tr);

	}

	@Override
	public void activatePhysics(World phsicsWorld, BodyDef.BodyType bodyType) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(getX() / PTM, getY() / PTM);
		bodyDef.position.set((getX() + getWidth() / 2) / PTM, (getY() + getHeight() / 2) / PTM);

		body = phsicsWorld.createBody(bodyDef);
		body.setUserData(this);

		CircleShape shape = new CircleShape();
		// Only the width sets the radius, so a non-square region still gets a circle based on
		// width.
		shape.setRadius(getWidth() / 2 / PTM);

		fixtureDef.shape = shape;

		fixture = body.createFixture(fixtureDef);
		// The shape can be disposed here because createFixture has already built the fixture from
		// it.
		shape.dispose();
		body.setTransform(body.getPosition(), angle);
		active = true;
	}

}
