/*
 * Fast dynamic physics bullet fired from (x1,y1) towards (x2,y2). It moves at a fixed speed
 * without gravity and bounces off static steel, counting those bounces. It passes through zombies,
 * killing them, and it is destroyed on hitting anything else. activatePhysics must run before act
 * or draw, because both use body. act keeps the speed constant, handles removal and records trail
 * positions, and draw syncs the actor to the body and renders the sprite plus a five-sprite fading
 * trail.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.util.Sounds;

public class BulletA extends PhysicsObject {
	
	/**
	 * MAX_COL counts bounces and MAX_TIME counts seconds summed in acc_time. Either limit, or
	 * destroy, removes the bullet in act.
	 */
	protected final float MAX_COL = 10f, MAX_TIME=10f,SPEED=15.278874f;
	
	// timer
	protected float acc_time = 0f;
	protected float collision_count=0f;
	protected boolean destroy=false;
	/**
	 * Ring buffer of translucent copies at alpha 0.3 that hold the last five positions, giving the
	 * bullet a trail.
	 */
	private Sprite[] bullet_trace;
	private int bulletTraceI=0;
	private Vector2 norm_dir;

	
	
	public BulletA(float x1, float y1, float x2, float y2, TextureRegion tr) {
		super(x1, y1, 0, 0, FixtureDefs.bullet, tr);
		setPosition(getWidth()/2 + x1,getHeight()/2 + y1);
		bullet_trace = new Sprite[5];
		for(int i = 0;i<bullet_trace.length;i++){
			bullet_trace[i]=new Sprite(tr);
			Color c = bullet_trace[i].getColor();
			c.a=0.3f;
			bullet_trace[i].setColor(c);
		}		
		// Unit direction of the shot, for example from (0,0) to (3,4) it gives (0.6,0.8). It is
		// used as the launch impulse.
		norm_dir = new Vector2(x2-x1,y2-y1).nor();
	}
	
	
	/**
	 * Activates the physics and the body.
	 */
	@Override
	public void activatePhysics(World phsicsWorld, BodyDef.BodyType bodyType){
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		// takes the lower left corner as origin
		bodyDef.position.set(getX() / PTM, getY() / PTM);
		
		// take the origin as the center
		bodyDef.position.set((getX() + getWidth() / 2) / PTM, (getY() + getHeight() / 2) / PTM);
		// The user data lets contact handling find this object from the body. The bullet flag
		// enables continuous collision so fast motion does not tunnel through thin bodies.
		body = phsicsWorld.createBody(bodyDef);
		body.setUserData(this);
		body.setBullet(true);
		body.setGravityScale(0f);
		body.setFixedRotation(true);
		
		CircleShape shape = new CircleShape();
		// The circle radius in physics units is the sprite width divided by 120.
		shape.setRadius(getWidth()/120f);
		
		// create fixture with the body as parent -> automatically added to fixture-list
		fixtureDef.shape = shape;
		fixture = body.createFixture(fixtureDef);
		shape.dispose();
		
		// set angle
		body.setTransform(body.getPosition(), angle);
		active=true;
		body.applyLinearImpulse(norm_dir.mul(1f), body.getPosition(), true);

	}

	@Override
	public void act(float delta){		
		// simulate a fixed speed
		if(body.getLinearVelocity().len()!=SPEED){
			// This renormalizes the velocity every frame, so bounces change only the direction and
			// never the speed.
			body.setLinearVelocity(body.getLinearVelocity().nor().mul(SPEED));
		}
		// remove bullets with 10 or more collisions, after the timeout or when destroyed
		if(collision_count>=MAX_COL || (acc_time>=MAX_TIME && body!=null) || destroy){
			remove();
			body.destroyFixture(fixture);
			body.getWorld().destroyBody(body);
			body=null;
		}
		bullet_trace[bulletTraceI].setPosition(getX(), getY());
		bullet_trace[bulletTraceI].setRotation(getRotation());
		// Advances the trail slot with wraparound, for example index 4 becomes 5 % 5 = 0.
		bulletTraceI=++bulletTraceI%(bullet_trace.length);
		acc_time+=delta;
	}
	
	@Override
	public void beginContact(Contact contact, PhysicsObject other){
		// Static steel and other bullets count as a bounce with a sound. Zombies and dead zombie
		// tiles are ignored here because preSolve handles them. Anything else destroys the bullet
		// and takes 20 damage.
		if(other.getFixtureDef()==FixtureDefs.steelstatic||other.getFixtureDef()==FixtureDefs.bullet){
			collision_count++;
			Sounds.gI().play(Sounds.gI().clink,true);
		}else if((other.getFixtureDef()!=FixtureDefs.zombie)&&(other.getFixtureDef()!=FixtureDefs.zombie_dead_tiles)){
			destroy=true;	
			GameEffects.gI().addPoof(getX(),getY(),getStage());
			other.hurt(20,this);
		}
	}
	
	@Override
	public void preSolve(Contact contact, Manifold oldManifold, PhysicsObject other){
		// Disabling the contact lets the bullet pass through the zombie without being deflected.
		// The zombie gets half the bullet's velocity as ragdoll impulse and lethal damage.
		if(other.getFixtureDef()==FixtureDefs.zombie){

			ZombieA otherZombie = (ZombieA) other;
			otherZombie.setOptionalRagdollImpulse(body.getLinearVelocity().cpy().mul(0.5f));
			otherZombie.hurt(Integer.MAX_VALUE,this);

			contact.setEnabled(false);
			
		}else if(other.getFixtureDef()==FixtureDefs.bullet){
			contact.setEnabled(false);
		}
		
	}
	/**
	 * Bullets take no damage. They end only through collisions, timeout or destroy.
	 */
	@Override
	public void hurt(float ammount, PhysicsObject contact) {

	}
	
	@Override
	public void draw(SpriteBatch b, float parentAlpha){

		if(active==true){
			// The body is centred in physics units, so the position is scaled back by PTM and
			// offset by half the size to get the lower-left corner. The rotation follows the
			// direction of flight.
			setX(body.getPosition().x * PTM - getWidth() / 2);
			setY(body.getPosition().y * PTM - getHeight() / 2);
			setRotation(body.getLinearVelocity().angle());
		}
		
		b.setColor(getColor());
		b.draw(tr, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		for (int i = 0; i < bullet_trace.length; i++) {
			bullet_trace[i].draw(b);
		}
	}






}
