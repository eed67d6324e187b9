/*
 * Dynamic steel cannonball. Its first contact of any kind deals 15 damage with a sound and a puff,
 * and later contacts do nothing. act removes the ball once it has stayed nearly motionless for
 * more than three seconds, destroying its body along with the actor.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Sounds;

public class CannonBall extends PhysicBall {
	
	protected final float TIME_WITH_ZERO_SPEED = 3f;
	protected float zero_acc = TIME_WITH_ZERO_SPEED;
	
	/**
	 * Set after the first contact, so the ball deals its impact damage only once.
	 */
	boolean firstDamage=false;

	public CannonBall(float x, float y, World physicsWolrd) {
		super(x, y, 0, 0, FixtureDefs.steel, GameTextures.gI().getCannonBall());
		activatePhysics(physicsWolrd,BodyDef.BodyType.DynamicBody);
	}
	
	public void hurt(float ammount, PhysicsObject contact){
		super.hurt(ammount, contact);
		
		// Small hits of 2 or less make no puff, which avoids effects from light knocks.
		if(ammount>2f)
		GameEffects.gI().addPoof(getX(),getY(),getStage());
	}
	
	@Override
	public void beginContact(Contact contact, PhysicsObject other){
		if(!firstDamage){
			Sounds.gI().play(Sounds.gI().cannonball,true);
			GameEffects.gI().addPoof(getX(),getY(),getStage());
			other.hurt(15,this);
			firstDamage=true;
		}
	}
	
	public void act(float delta){
		super.act(delta);
		
		if(body.getLinearVelocity().len() < 0.2f){
			// At 60 frames per second, delta is about 0.0167, so about 180 still frames in a row
			// bring zero_acc below zero.
			zero_acc-=delta;
			
			if(zero_acc < 0){
				GameEffects.gI().addPoof(getX(),getY(),getStage());
				GameEffects.gI().addPoof(getX(),getY(),getStage());
				GameEffects.gI().addPoof(getX(),getY(),getStage());
				// After the body is destroyed the ball must not act again, because act reads
				// body's velocity.
				body.getWorld().destroyBody(body);
				remove();
			}

		} else {
			// Moving again restarts the count, so only 3 seconds still in a row remove the ball.
			zero_acc = TIME_WITH_ZERO_SPEED;
		}
	}

}
