/*
 * Animates a pirate built from four sprites from GameTextures. act advances four looping
 * modifiers, three that rotate sprites and one aimed at sprite 3's offset. draw places each sprite
 * at the actor position plus its offset, in the order given by ord, so sprite 1 is painted first
 * and appears behind.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

public class Pirate extends Actor {

	Sprite[] sprites = new Sprite[4];
	Vector2[] relPos = new Vector2[4];
	BaseModifier[] modifier = new BaseModifier[4];
	int ord[] = { 1, 0, 2, 3 };

	public Pirate() {

		TextureRegion[] trs = GameTextures.gI().getPirate();
		int i;
		// trs must hold exactly four regions: more would overrun the arrays, and fewer would leave
		// sprites null for setOrigin below.
		for (i = 0; i < trs.length; i++) {
			sprites[i] = new Sprite(trs[i]);
		}

		for (i = 0; i < relPos.length; i++) {
			// These placeholders are all replaced below.
			relPos[i] = new Vector2(100, 100);
		}

		sprites[2].setOrigin(7, 20);
		sprites[3].setOrigin(6, 15);

		relPos[0] = new Vector2(0, 0);
		relPos[1] = new Vector2(0, -50);
		relPos[2] = new Vector2(0, -10);
		relPos[3] = new Vector2(0, -25);

		modifier[0] = new RotationModifier(new float[] { -10, 30 }, new float[] { 3, 3 }, sprites[0], true);
		modifier[1] = new RotationModifier(new float[] { -10, 30 }, new float[] { 0.5f, 0.5f }, sprites[2], true);
		// This targets relPos[3], the offset used to draw sprite 3, between (-6, -27) and (8,
		// -27), while modifier[3] also rotates that sprite.
		modifier[2] = new MoveModifier(new Vector2[] { relPos[0].cpy().add(-6, -27), relPos[0].cpy().add(8, -27) },
				new float[] { 0.5f, 0.5f }, relPos[3], true);
		modifier[3] = new RotationModifier(new float[] { -30, 30 }, new float[] { 1.3f, 1.3f }, sprites[3], true);

	}

	@Override
	public void act(float delta) {
		for (int i = 0; i < modifier.length; i++) {
			modifier[i].update(delta);
		}

		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < sprites.length; i++) {

			// Offsets are added to the actor position every frame, so moving the actor moves all
			// four parts together.
			sprites[ord[i]].setPosition(getX() + relPos[ord[i]].x, getY() + relPos[ord[i]].y);
			sprites[ord[i]].draw(batch);

		}
	}
}
