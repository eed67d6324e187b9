/*
 * Animated hunter figure made of seven sprites at per-part offsets from the actor position. act
 * advances six modifiers: one rotates sprite 1, and five bob the offset vectors of parts 0, 6, 3,
 * 4 and 5 up and down. draw reads those offsets each frame and draws the parts back to front in
 * ord order.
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

public class Hunter extends Actor {
	
	Sprite[] sprites = new Sprite[7];
	Vector2[] relPos = new Vector2[7];
	BaseModifier[] modifier = new BaseModifier[6];
	/**
	 * Draw order, back to front: part 3 first and part 5 last, so part 5 is on top.
	 */
	int[] ord={3,2,4,1,0,6,5};
	
	public Hunter(){
		TextureRegion[] trs = GameTextures.gI().getHunter();
		
		// getHunter must return seven regions, because draw uses every sprite index.
		for (int i = 0; i < trs.length; i++) {
			sprites[i]= new Sprite(trs[i]);
		}
		
		for (int i = 0; i < relPos.length; i++) {
			relPos[i]= new Vector2(100,100);
		}
		modifier[0] = new RotationModifier(new float[]{-10,10},new float[]{2f,2f},sprites[1],true);
		relPos[0]= new Vector2(20f,-10f);
		relPos[1]= new Vector2(10f,0f);
		relPos[2]= new Vector2(20f,-20f);
		relPos[3]= new Vector2(40f,-10f);
		relPos[4]= new Vector2(50f,-10f);
		relPos[5]= new Vector2(5f,-5f);
		relPos[6]= new Vector2(5f,0f);
		
		float deltaYUp = 1f;
		float deltaYDown = 3f;
		float t = 0.8f;
		// The targets are copies, so they stay fixed while the modifier moves relPos[0] itself.
		// For example, base (20,-10) moves between (20,-9) and (20,-13), with 0.8 per step.
		modifier[1] = new MoveModifier(new Vector2[]{relPos[0].cpy().add(0f, deltaYUp),relPos[0].cpy().add(0f, -deltaYDown)},new float[]{t,t},relPos[0],true);
		modifier[2] = new MoveModifier(new Vector2[]{relPos[6].cpy().add(0f, deltaYUp),relPos[6].cpy().add(0f, -deltaYDown)},new float[]{t,t},relPos[6],true);
		modifier[3] = new MoveModifier(new Vector2[]{relPos[3].cpy().add(0f, deltaYUp),relPos[3].cpy().add(0f, -deltaYDown)},new float[]{t,t},relPos[3],true);
		modifier[4] = new MoveModifier(new Vector2[]{relPos[4].cpy().add(0f, deltaYUp),relPos[4].cpy().add(0f, -deltaYDown)},new float[]{t,t},relPos[4],true);
		// Parts 1 and 2 have no move modifier, so their offsets stay fixed.
		modifier[5] = new MoveModifier(new Vector2[]{relPos[5].cpy().add(0f, deltaYUp),relPos[5].cpy().add(0f, -deltaYDown)},new float[]{t,t},relPos[5],true);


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
