/*
 * Shows the selected weapon sprite at 70% opacity with its armor count right-aligned at the
 * bottom-right. act re-measures the count's text width only when the count changes, and draw uses
 * that stored width to align the text.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;

public class WeaponSelectedButton extends Static {

	float capWidht = 0;
	
	int armorNumber;
	BitmapFont font = GameTextures.gI().getFont_1();
	private final float alpha = 0.7f;
	int number;
	
	public WeaponSelectedButton(float x,float y, TextureRegion sprite, int number) {
		super(x,y, sprite);
		this.sprite.setColor(1,1,1,alpha);
		
		this.number = number;
		
		// -1 differs from any non-negative count, so the first act with a valid index measures the
		// text.
		armorNumber = -1;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(number < 0 || number >= StatusManager.gI().getArmor().length) {
			return;
		}
		
		if(armorNumber != StatusManager.gI().getArmor()[number]) {
			armorNumber = StatusManager.gI().getArmor()[number];
			capWidht = font.getBounds(String.valueOf(armorNumber)).width;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if(number >= 0 && number < StatusManager.gI().getArmor().length) {
			if(StatusManager.gI().getArmor()[number] > 0) {
				font.setColor(1, 1, 1, 1);
				font.setUseIntegerPositions(true);
				// A count 20 wide on a 64-wide sprite starts 44 in. The baseline is one cap height
				// above the sprite's bottom.
				font.draw(batch, Integer.toString(StatusManager.gI().getArmor()[number]), sprite.getX()+sprite.getWidth()-capWidht, sprite.getY()+font.getCapHeight());
			}
		}
	}
	
}
