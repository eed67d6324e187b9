/*
 * Animated captain figure made of three sprites placed at fixed offsets from the actor position.
 * act advances two rotation modifiers that swing sprites 0 and 2, and draw places and draws the
 * sprites back to front in ord order.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

public class Captain extends Actor {
	
	Sprite[] sprites = new Sprite[3];
	Vector2[] relPos = new Vector2[3];
	BaseModifier[] modifier = new BaseModifier[2];
	/**
	 * Draw order, back to front: sprite 1, then 2, then 0 on top.
	 */
	int[] ord={1,2,0};

	public Captain(){
		TextureRegion[] trs = GameTextures.gI().getCaptain();
		
		// getCaptain must return three regions, because later code uses sprites[2] and draw
		// reaches every index.
		for (int i = 0; i < trs.length; i++) {
			sprites[i]= new Sprite(trs[i]);
		}
		
		for (int i = 0; i < relPos.length; i++) {
			relPos[i]= new Vector2(100,100);
		}
		
		// Sprite 2 rotates around this pivot instead of its default origin.
		sprites[2].setOrigin(9, 45);
		
		relPos[0]= new Vector2(0f,0f);
		relPos[1]= new Vector2(-10f,-50f);
		relPos[2]= new Vector2(-5f,-30f);
		
		modifier[0] = new RotationModifier(new float[]{-10,20},new float[]{1.5f,1.8f},sprites[0],true);
		modifier[1] = new RotationModifier(new float[]{-10,30},new float[]{2.5f,2.5f},sprites[2],true);
	}
	
	public void act(float delta){
		for (int i = 0; i < modifier.length; i++) {
			modifier[i].update(delta);
		}
		
		super.act(delta);
	}
	

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(int i = 0;i<sprites.length;i++){
			sprites[ord[i]].setPosition(getX()+relPos[ord[i]].x, getY()+relPos[ord[i]].y);
			sprites[ord[i]].draw(batch);
		}
	}

}
