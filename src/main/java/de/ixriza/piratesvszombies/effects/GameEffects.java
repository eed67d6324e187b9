/*
 * Runs short "poof" bursts of sprites. Each sprite is moved and rotated by modifiers until its
 * timer ends. addPoof puts new sprites on a stage and records them, and update, called once per
 * frame, drives and expires them. The shared singleton from gI holds the list of running effects.
 */
package de.ixriza.piratesvszombies.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

import java.util.ArrayList;
import java.util.Iterator;

public class GameEffects {

	private static GameEffects instance;

	private ArrayList<IxrizaEffect> ixrizaEffects = new ArrayList<>();

	/**
	 * One poof sprite, its remaining lifetime in seconds, and the modifiers that animate it.
	 */
	class IxrizaEffect {
		
		float time;
		MoveModifier move_modifier;
		RotationModifier rot_modifier;
		Static object;
	}

	public static GameEffects gI() {
		if (instance == null) {
			instance = new GameEffects();
		}
		return instance;
	}

	public void reload() {

		// The next gI builds a new instance with an empty effect list.
		instance = null;
	}

	private GameEffects() {
		
	}

	public void update(float delta) {
		
		Iterator<IxrizaEffect> iterator = ixrizaEffects.iterator();

		while(iterator.hasNext()) {
			
			IxrizaEffect e = iterator.next();

			// Modifiers run before the countdown, so the frame on which an effect expires still
			// animates it.
			if(e.move_modifier != null) {

				e.move_modifier.update(delta);
			}
			
			if(e.rot_modifier != null) {

				e.rot_modifier.update(delta);
			}
			
			// The timer is decremented in place. On expiry the sprite leaves its stage, and
			// iterator.remove drops the entry without a ConcurrentModificationException.
			if((e.time -= delta) < 0) {

				e.rot_modifier = null;
				e.move_modifier = null;
				e.object.remove();
				iterator.remove();
			}
		}
	}

	public void addPoof(float x, float y, Stage stage) {
		
		// With a null stage nothing is added at all.
		if(stage != null) {

			for(int i = 0; i < 5; i++) {
				
				// Worked example: for x=100, pX falls in [75,125) and the target aX lies within
				// ±25 of pX. Lifetime is 0.2–0.5 s, spin up to 360°, and scale 0.5–1.0.
				float pX = -25 + x + (float)Math.random() * 50;
				float pY = -25 + y + (float)Math.random() * 50;
				float aX = -25 + pX + (float)Math.random() * 50;
				float aY = -25 + pY + (float)Math.random() * 50;
				float time = (float)Math.random() * 0.3f + 0.2f;
				float rot = (float)Math.random() * 360;
				float scale = .5f + .5f * (float)Math.random();
				
				IxrizaEffect e = new IxrizaEffect();
				
				e.object = new Static(pX, pY, GameTextures.gI().getPoof());
				e.object.getSprite().setScale(scale);
				e.time = time;
				// The same time is used for the modifier and the entry's lifetime, so each motion
				// ends as its sprite is removed.
				e.rot_modifier = new RotationModifier(new float[] { rot }, new float[]{ time }, e.object.getSprite(), true);
					
				e.move_modifier = new MoveModifier(new Vector2[] { new Vector2(aX, aY) }, new float[]{ time }, e.object.getSprite(), true);
				
				stage.addActor(e.object);
				
				ixrizaEffects.add(e);
			}
		}
	}
}
