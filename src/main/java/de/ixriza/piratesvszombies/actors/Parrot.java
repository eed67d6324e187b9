/*
 * Flies a steerable parrot on a Box2D body that has no gravity. Each act step turns the actor by
 * the angular direction, points the body's velocity along the actor's rotation, and places and
 * flaps two wing sprites. Draw then reads the actor position back from the body centre and paints
 * one wing, the body and the other wing. A contact damages the other object and starts a short
 * death timer. The body is torn down in act only once the world is unlocked, because Box2D cannot
 * destroy bodies during a step.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.util.Sounds;

public class Parrot extends PhysicsObject {

	protected TextureRegion[] trs;
	/**
	 * Seconds of flight after which act flags the parrot for destruction.
	 */
	public final float PARROT_LIFE_TIME = 20;
	protected Sprite[] wings = new Sprite[2];
	protected final float VELOCITY = 7f;
	/**
	 * Degrees per second, multiplied by angular_direction, so the sign of that field picks the
	 * turn and NONE holds course.
	 */
	protected final float ANGULAR_VELOCITY = 240;
	public final static int ANGULAR_DIRECTION_NONE = 0;
	public final static int ANGULAR_DIRECTION_UP = 1;
	public final static int ANGULAR_DIRECTION_DOWN = -1;

	protected int angular_direction;
	protected float accTime;
	protected boolean destroyPhysics;
	protected boolean isDestroyed;
	/**
	 * Value of accTime at which a parrot that hit something is destroyed; it is only read while
	 * deadTimeEnabled is set.
	 */
	protected float deadTime;
	protected boolean deadTimeEnabled;
	/**
	 * These two offsets lie along and across the heading; they are rotated every act and added
	 * together to place the wings.
	 */
	protected Vector2 _relWingPosX;
	protected Vector2 _relWingPosY;
	protected Vector2 direction;
	Vector2 _add;
	/**
	 * Vertical wing scale, swinging between about -1 and 1; draw also uses it to bob the body.
	 */
	float sx;
	boolean up;
	protected float accYellTime;
	boolean visible;

	public Parrot(float x, float y, TextureRegion[] trs) {
		// trs[0] is the body and trs[1] and trs[2] are the wings, so trs needs at least three
		// regions; the angle and points are zero.
		super(x, y, 0, 0, FixtureDefs.parrot, trs[0]);

		accTime = 0;
		destroyPhysics = false;
		isDestroyed = false;
		deadTime = -1f;
		deadTimeEnabled = false;
		_relWingPosX = new Vector2(32, 0);
		_relWingPosY = new Vector2(5, 0);
		sx = 1;
		up = true;
		accYellTime = 0;
		_add = new Vector2(0, 0);
		visible = true;

		wings[0] = new Sprite(trs[1]);
		wings[1] = new Sprite(trs[2]);

		setPosition(x + getWidth() / 2, y + getHeight() / 2);
		// The heading starts at 70 degrees, with a direction vector of length VELOCITY.
		direction = new Vector2(VELOCITY, 0);
		setRotation(70);
		direction.setAngle(getRotation());
		this.trs = trs;
		angular_direction = ANGULAR_DIRECTION_NONE;

	}

	@Override
	public void act(float delta) {
		accTime += delta;
		accYellTime += delta;

		if (accYellTime > 1.5f) {
			Sounds.gI().play(Sounds.gI().parrot, true);
			accYellTime = 0;
		}

		// While the world is locked, the flag stays set and the next act tries again.
		if (destroyPhysics && !isDestroyed) {
			if (!body.getWorld().isLocked()) {
				Sounds.gI().play(Sounds.gI().parrot, true);

				body.destroyFixture(fixture);
				body.getWorld().destroyBody(body);
				remove();
				isDestroyed = true;
			}
		}

		// Steering and flapping stop once the death timer runs or the body is gone.
		if (!deadTimeEnabled && !isDestroyed) {
			// Velocity is rebuilt before the rotation changes, so the body follows the previous
			// frame's heading.
			direction = new Vector2(VELOCITY, 0);
			direction.setAngle(getRotation());
			if (body != null)
				body.setLinearVelocity(direction);

			// For example, turning UP at a delta of 0.016 adds 240 * 0.016 = 3.84 degrees.
			setRotation(getRotation() + ANGULAR_VELOCITY * delta * angular_direction);

			_relWingPosX.setAngle(getRotation());
			_relWingPosY.setAngle(getRotation() + 90);

			for (int i = 0; i < wings.length; i++) {
				wings[i].setOrigin(getOriginX(), getOriginY());
				wings[i].setRotation(getRotation());
				wings[i].setPosition(getX() + _relWingPosX.x + _relWingPosY.x, getY() + _relWingPosX.y + _relWingPosY.y);
			}

			// sx moves at 5 per second, so a swing from 1 to -1 takes about 0.4 s; the direction
			// flips once sx passes either bound.
			if (up)
				sx -= delta * 5;
			else
				sx += delta * 5;

			if (sx < -1) {
				up = false;
			}
			if (sx > 1) {
				up = true;
			}
			wings[0].setScale(1, sx);
			wings[1].setScale(1, sx);
		}

		// && binds tighter than ||: either the lifetime has run out or the parrot is below y 40
		// with no timer set, or the timer is set and has expired. After a contact at accTime 3.00,
		// the first act past 3.05 flags destruction.
		if ((accTime > PARROT_LIFE_TIME || (getY() < 40)) && !deadTimeEnabled || (deadTimeEnabled && accTime > deadTime)) {
			destroyPhysics = true;
		}

	}

	@Override
	public void activatePhysics(World phsicsWorld, BodyDef.BodyType bodyType) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(getX() / PTM, getY() / PTM);
		// The body sits at the actor's centre, converted from pixels to metres by PTM.
		bodyDef.position.set((getX() + getWidth() / 2) / PTM, (getY() + getHeight() / 2) / PTM);

		body = phsicsWorld.createBody(bodyDef);
		body.setUserData(this);
		body.setGravityScale(0);
		// With no gravity and fixed rotation, only the velocity set in act moves the body.
		body.setFixedRotation(true);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox((getWidth() - 30) / 2 / PTM, getHeight() / 2 / PTM);

		fixtureDef.shape = shape;

		fixture = body.createFixture(fixtureDef);
		shape.dispose();
		body.setTransform(body.getPosition(), angle);
		active = true;
		Sounds.gI().play(Sounds.gI().parrot, true);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!visible)
			return;
		// While active, the actor's lower-left corner is taken from the body centre minus half the
		// size.
		if (active) {
			setX(body.getPosition().x * PTM - getWidth() / 2);
			setY(body.getPosition().y * PTM - getHeight() / 2);
		}

		// This offsets the body sprite across the heading by -sx*10. At rotation 0 and sx 0.5 the
		// offset is (0, -5), so the body bobs up to 10 px in step with the wings.
		_add.set(1, 0);
		_add.setAngle(90 + getRotation());
		_add.mul(-sx * 10);

		wings[0].draw(batch);

		batch.setColor(getColor());
		batch.draw(trs[0], getX() + _add.x, getY() + _add.y, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());

		wings[1].draw(batch);

	}

	public int getAngular_direction() {
		return angular_direction;
	}

	@Override
	public void beginContact(Contact contact, PhysicsObject physicsObject) {
		// A target under 20 HP is brought down to 1 rather than killed; for example, 12 HP takes
		// 11 damage.
		if (physicsObject.body != null) {
			if (physicsObject.healthPoints < 20)
				physicsObject.hurt(physicsObject.healthPoints - 1, this);
			else
				physicsObject.hurt(20f, this);

			// Zombies are killed outright, and so are wooden objects that are Barrels; && groups
			// the wood and Barrel checks together.
			if (physicsObject.getFixtureDef() == FixtureDefs.zombie || physicsObject.fixtureDef == FixtureDefs.wood && physicsObject instanceof Barrel) {
				physicsObject.hurt(Integer.MAX_VALUE, this);
			}

			// The parrot hides and dies 0.05 s later rather than at once, because contacts arrive
			// while the world is stepping.
			deadTime = accTime + 0.05f;
			deadTimeEnabled = true;
			visible = false;

			GameEffects.gI().addPoof(getX(), getY(), getStage());
		} else {
			destroyPhysics = true;
			GameEffects.gI().addPoof(getX(), getY(), getStage());
		}

	}

	public void setAngular_direction(int angular_direction) {
		this.angular_direction = angular_direction;
	}

	public boolean isDestroyed() {
		return isDestroyed;
	}

}
