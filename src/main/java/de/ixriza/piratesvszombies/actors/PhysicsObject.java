/*
 * Base scene2d actor for objects with a Box2D body. Subclasses create the body in activatePhysics
 * and set active, after which draw copies the body's centre and angle into the actor. hurt works
 * only when vulnerable: it swaps to the broken texture below a fraction of max health. At zero
 * health it calls destroyPhysics, hides the actor and awards points. pointsApplied makes sure hurt
 * and voodooDamage score only once between them.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.game.StatusManager;

public class PhysicsObject extends Actor {
	protected int points;
	/**
	 * Pixels per metre, used between actor coordinates and Box2D metres.
	 */
	static final float PTM = 60f;
	protected Body body;
	protected Fixture fixture;
	protected boolean active;
	protected FixtureDef fixtureDef;
	protected TextureRegion tr;
	protected float angle;
	protected float healthPoints;
	protected float maxHealtPoints;
	/**
	 * For example, with 100 max HP the broken texture appears below 80.
	 */
	protected float percentForBrokeSprite = 0.8f;
	protected boolean pointsApplied = false;
	protected TextureRegion tr_broke;
	/**
	 * Defaults to false, in which case hurt changes nothing.
	 */
	protected boolean vulnerable;

	public PhysicsObject(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr) {
		setPosition(x, y);
		this.tr = tr;
		this.fixtureDef = fixtureDef;

		// A null region leaves the size and origin at zero.
		if (tr != null) {
			setWidth(tr.getRegionWidth());
			setHeight(tr.getRegionHeight());

			setOrigin(getWidth() / 2, getHeight() / 2);
		}

		active = false;
		this.angle = angle;
		tr_broke = null;
		this.points = points;

	}

	public PhysicsObject(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr, TextureRegion tr_broke) {
		this(x, y, angle, points, fixtureDef, tr);
		this.tr_broke = tr_broke;
	}

	public void activatePhysics(World phsicsWorld, BodyDef.BodyType bodyType) {

	}

	/**
	 * Hook called by hurt when health runs out; subclasses override it to schedule teardown.
	 */
	public void destroyPhysics() {

	}

	public void voodooDamage(float x, float y, Body body) {
		if (!pointsApplied) {
			StatusManager.gI().addPoints(points);
			pointsApplied = true;
		}
	}

	/**
	 * This sets both current and max health, so the broken-sprite threshold is based on this
	 * value.
	 */
	public void setFullHealthPoints(float hp) {
		healthPoints = hp;
		maxHealtPoints = hp;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (active) {
			// The body centre in metres becomes the lower-left corner in pixels, and the angle
			// goes from radians to degrees.
			setX(body.getPosition().x * PTM - getWidth() / 2);
			setY(body.getPosition().y * PTM - getHeight() / 2);
			setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		}
		batch.setColor(getColor());
		batch.draw(tr, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public Body getBody() {
		return body;
	}

	public void beginContact(Contact contact, PhysicsObject physicsObject) {

	}

	public void preSolve(Contact contact, Manifold oldManifold, PhysicsObject contactWith) {

	}

	public void hurt(float damage, PhysicsObject contact) {
		if (vulnerable) {
			healthPoints -= damage;

			if (healthPoints < maxHealtPoints * percentForBrokeSprite && tr_broke != null)
				tr = tr_broke;
			// Zero counts as dead.
			if (healthPoints <= 0) {

				destroyPhysics();
				GameEffects.gI().addPoof(getX() + getWidth() / 2, getY() + getHeight() / 2, getStage());
				setVisible(false);
				if (!pointsApplied) {
					StatusManager.gI().addPoints(points);
					pointsApplied = true;
				}
			}
		}

	}

	public FixtureDef getFixtureDef() {
		return fixtureDef;
	}

	public float getHP() {
		return healthPoints;
	}

	@Override
	public void act(float delta) {
		// Objects below -300 px are dropped. A maximum-int hit runs the death path for scoring and
		// the poof, if the object is vulnerable.
		if (getY() < -300) {
			if (body != null) {
				body.getWorld().destroyBody(body);

				hurt(Integer.MAX_VALUE, null);
			}
			remove();

		}
	}

	public void setScore(int points) {
		this.points = points;
	}
}
