/*
 * Variant of BulletA that keeps its parent's physics, speed, timeout and trail but changes what it
 * hits. It cuts through wood, destroying it, and deals lethal damage to every other non-bullet,
 * non-zombie target.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Manifold;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.util.Sounds;

public class BulletB extends BulletA {

	public BulletB(float x1, float y1, float x2, float y2, TextureRegion tr) {
		super(x1, y1, x2, y2, tr);
	}
	
	@Override
	public void beginContact(Contact contact, PhysicsObject other){
		// Wood is hurt without setting destroy, and preSolve disables that contact, so the bullet
		// keeps flying through.
		if(other.getFixtureDef()==FixtureDefs.steelstatic){
			collision_count++;
			Sounds.gI().play(Sounds.gI().clink,true);
		}else if((other.fixtureDef==FixtureDefs.wood)){
			// wood is harmless for a bulletB
			other.hurt(Integer.MAX_VALUE,this);
		}else if((other.getFixtureDef()!=FixtureDefs.bullet)&&(other.getFixtureDef()!=FixtureDefs.zombie)&&(other.getFixtureDef()!=FixtureDefs.zombie_dead_tiles)){
			destroy=true;	
			GameEffects.gI().addPoof(getX(),getY(),getStage());
			other.hurt(Integer.MAX_VALUE,this);
		}
	}
	
	@Override
	public void preSolve(Contact contact, Manifold oldManifold, PhysicsObject other){
		if(other.getFixtureDef()==FixtureDefs.zombie){
			ZombieA otherZombie = (ZombieA) other;
			// The zombie gets the full bullet velocity as ragdoll impulse, twice what BulletA
			// gives.
			otherZombie.setOptionalRagdollImpulse(body.getLinearVelocity().cpy().mul(1f));
			otherZombie.hurt(Integer.MAX_VALUE,this);
			contact.setEnabled(false);
		}
		
		if(other.getFixtureDef()==FixtureDefs.wood){
			contact.setEnabled(false);
		}else if(other.getFixtureDef()==FixtureDefs.bullet){
			contact.setEnabled(false);
		}
		
	}
	


}
