/*
 * Plays a particle effect, loaded from a path given at construction, as a scene2d Actor. The
 * stage's act call advances the effect by its delta and draw only renders it. dispose frees the
 * effect's resources, and the emitter should not be shown again after that.
 */
package de.ixriza.piratesvszombies.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class EffectEmitter extends Actor {

	private ParticleEffect effect;

	public EffectEmitter(String effectName) {

		effect = new ParticleEffect();
		effect.load(Gdx.files.internal(effectName), Gdx.files.internal("gdx"));
	}

	public void show(float x, float y) {

		// Only the effect is moved, so the actor's own position stays where it was.
		effect.setPosition(x, y);
		effect.start();
	}

	@Override
	public void act(float delta) {

		effect.update(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		effect.draw(batch);
	}

	public void dispose() {

		effect.dispose();
	}

	@Override
	public boolean remove() {

		return super.remove();
	}
}
