/*
 * Destructible dynamic wooden barrel with one health point that blows up once when destroyed. hurt
 * only raises a flag, and the next act applies the physics impulse and visual effect at the
 * barrel's centre, then stops the camera's zoom trace.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;

public class Barrel extends PhysicRect{
	
	/**
	 * Set by hurt once health reaches zero. act does the explosion, so it runs outside the contact
	 * callbacks that call hurt.
	 */
	boolean applyExplosionFlag;
	boolean exploded;
	
	public Barrel(float x, float y, float angle, World physicsWolrd) {
		super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getBarrel());
		vulnerable = true;
		setFullHealthPoints(1f);
		activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
		applyExplosionFlag=false;
		exploded=false;
	}
	
	public void act(float delta){
		Stage s = getStage();
		super.act(delta);

		// exploded makes the blast happen only once, even if the barrel is hurt again afterwards.
		if(applyExplosionFlag&&!exploded){
			GameExplosion.gI().applyPhysicExplosion(getX()+getWidth()/2, getY()+getHeight()/2, 150, phsicsWorld);
			GameExplosion.gI().applyExplosionEffect(getX()+getWidth()/2, getY()+getHeight()/2,true,s);
			StatusManager.gI().getGameController().getCameraManager().stopZoomTrace();
			exploded=true;

		}
	}
	
	public void hurt(float ammount, PhysicsObject contact){
		super.hurt(ammount, contact);
		
		// if this obj was destroyed
		if(healthPoints<=0f){
			applyExplosionFlag=true;
		}
		
	}

}
