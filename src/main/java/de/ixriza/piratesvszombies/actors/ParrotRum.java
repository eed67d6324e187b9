/*
 * Adds a parrot variant that carries a belt and explodes when it is destroyed. Any contact or hurt
 * call flags destruction, and steering and flapping continue every frame. Teardown in act, once
 * the world is unlocked, applies a physics explosion of radius 150 and a visual blast, unless the
 * parrot fell below y 40. The belt is drawn between the body and the front wing with the same bob
 * offset.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.util.Sounds;

public class ParrotRum extends Parrot {

	Sprite belt;
	Vector2 _relBeltPosX = new Vector2(29, 0);
	Vector2 _relBeltPosY = new Vector2(23, 0);
	/**
	 * Set only when the parrot drops below y 40; it then vanishes with a poof but no blast.
	 */
	boolean avoidExplosion = false;

	public ParrotRum(float x, float y, TextureRegion[] trs) {
		super(x, y, trs);
		// The belt uses trs[3], so trs needs four regions.
		belt = new Sprite(trs[3]);
	}

	@Override
	public void act(float delta) {
		accTime += delta;
		accYellTime += delta;

		if (accYellTime > 1.5f) {
			Sounds.gI().play(Sounds.gI().parrot, true);
			accYellTime = 0;
		}

		if (destroyPhysics && !isDestroyed) {
			if (!body.getWorld().isLocked()) {
				Sounds.gI().play(Sounds.gI().parrot, true);
				if (!avoidExplosion) {
					GameExplosion.gI().applyPhysicExplosion(getX() + getWidth() / 2, getY() + getHeight() / 2, 150, body.getWorld());
					GameExplosion.gI().applyExplosionEffect(getX() + getWidth() / 2, getY() + getHeight() / 2, true, getStage());
				}
				GameEffects.gI().addPoof(getX(), getY(), getStage());

				body.destroyFixture(fixture);
				body.getWorld().destroyBody(body);
				// Nulling the body makes the velocity update below skip the destroyed body.
				body = null;
				remove();
				isDestroyed = true;
			}
		}

		// Rotation is applied before velocity is rebuilt, so this body follows the current frame's
		// heading.
		setRotation(getRotation() + ANGULAR_VELOCITY * delta * angular_direction);

		direction = new Vector2(VELOCITY, 0);
		direction.setAngle(getRotation());
		if (body != null)
			body.setLinearVelocity(direction);

		_relWingPosX.setAngle(getRotation());
		_relWingPosY.setAngle(getRotation() + 90);
		_relBeltPosX.setAngle(getRotation());
		_relBeltPosY.setAngle(getRotation() + 90);

		belt.setOrigin(getOriginX(), getOriginY());
		belt.setRotation(getRotation());
		// The cross-heading offset is subtracted, which puts the belt on the opposite side from
		// the wings.
		belt.setPosition(getX() + _relBeltPosX.x - _relBeltPosY.x, getY() + _relBeltPosX.y - _relBeltPosY.y);

		for (int i = 0; i < wings.length; i++) {
			wings[i].setOrigin(getOriginX(), getOriginY());
			wings[i].setRotation(getRotation());
			wings[i].setPosition(getX() + _relWingPosX.x + _relWingPosY.x, getY() + _relWingPosX.y + _relWingPosY.y);
		}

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

		if (accTime > PARROT_LIFE_TIME) {
			destroyPhysics = true;
		}

		// This check runs after the lifetime check, so a low exit always suppresses the blast.
		if (getY() < 40) {
			destroyPhysics = true;
			avoidExplosion = true;
		}
	}

	@Override
	public void hurt(float damage, PhysicsObject contact) {
		// The damage value is ignored; the explosion happens in the next act where the world is
		// unlocked.
		destroyPhysics = true;
	}

	@Override
	public void beginContact(Contact contact, PhysicsObject physicsObject) {
		hurt(1000f, physicsObject);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (active) {
			setX(body.getPosition().x * PTM - getWidth() / 2);
			setY(body.getPosition().y * PTM - getHeight() / 2);
		}

		_add.set(1, 0);
		_add.setAngle(90 + getRotation());
		_add.mul(-sx * 10);

		wings[0].draw(batch);
		batch.setColor(getColor());
		batch.draw(trs[0], getX() + _add.x, getY() + _add.y, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());

		// The belt is shifted by the bob offset only for drawing and then moved back, so offsets
		// do not pile up.
		belt.setPosition(belt.getX() + _add.x, belt.getY() + _add.y);
		belt.draw(batch);
		belt.setPosition(belt.getX() - _add.x, belt.getY() - _add.y);

		wings[1].draw(batch);
	}

}
