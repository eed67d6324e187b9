/*
 * Draws the fuse particle effect as a single scene2d Actor. It is shared through gI, which on
 * first use adds the actor to the main stage. setMainStage must therefore be called before the
 * first gI. The constructor puts the fuse into a list of wrappers, and draw renders each visible
 * wrapper. The setFuse methods move the fuse and show or hide it.
 */
package de.ixriza.piratesvszombies.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.Iterator;

public class ParticleEffects extends Actor{

	private static ParticleEffects instance;
	
	private ArrayList<ParticleEffectWrapper> particleEffects = new ArrayList<>();
	private ParticleEffectWrapper fuse;
	
	/**
	 * Pairs an effect with a flag that decides whether draw renders it.
	 */
	class ParticleEffectWrapper {
		
		ParticleEffect effect;
		boolean visible = true;
	}

	private static Stage mainStage;

	public static ParticleEffects gI() {
		if (instance == null) {
			instance = new ParticleEffects();
			ParticleEffects.mainStage.addActor(instance);
		}
		return instance;
	}

	public static void setMainStage(Stage mainStage) {
		
		ParticleEffects.mainStage = mainStage;
	}
	
	/**
	 * This instance leaves its stage and frees its particle textures; the next gI builds a new
	 * instance and adds it to the current main stage.
	 */
	public void reload() {

		remove();
		fuse.effect.dispose();
		instance = null;
	}
	
	private ParticleEffects() {

		ParticleEffect fuseEffect = new ParticleEffect();
		fuseEffect.load(Gdx.files.internal("effects/fuse.p"), Gdx.files.internal("gdx"));
		fuse = new ParticleEffectWrapper();
		fuse.effect = fuseEffect;
		fuse.visible = true;
		
		particleEffects.add(fuse);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		Iterator<ParticleEffectWrapper> iterator = particleEffects.iterator();
	
		while(iterator.hasNext()) {
			
			ParticleEffectWrapper pEffect = iterator.next();
			if(pEffect.visible) {

				// Drawing with the delta also updates the effect, so a hidden fuse does not
				// advance.
				pEffect.effect.draw(batch, Gdx.graphics.getDeltaTime());
			}
		}
	}
	
	public void setFusePosition(float x, float y) {
		
		fuse.effect.setPosition(x, y);
	}
	
	public void setFuseVisible(boolean value) {
		
		fuse.visible = value;
	}
}
