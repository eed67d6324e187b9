/*
 * Wraps one particle effect loaded from a fixed effect file in a scene2d Actor. show moves both
 * the actor and the effect to a point and restarts the effect. The effect advances only while it
 * is drawn, by the frame's delta time.
 */
package de.ixriza.piratesvszombies.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DustCloudEmitter extends Actor{

	private ParticleEffect effect;
	
	public DustCloudEmitter() {
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("effects/dustcloud.p"), Gdx.files.internal("gdx"));
	}
	
	public void show(float x, float y) {

		setPosition(x, y);
		
		effect.start();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		// Passing the delta to draw also updates the effect, so it stops advancing when the actor
		// is not drawn.
		effect.draw(batch, Gdx.graphics.getDeltaTime());
	}
	
	@Override
	public boolean remove() {
		
		return super.remove();
	}
	
	@Override
	public void setPosition(float x, float y) {

		// The effect keeps its own position, so both the actor and the effect are moved.
		super.setPosition(x, y);
		effect.setPosition(x, y);
	}
}
