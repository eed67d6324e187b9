/*
 * Draws a weapon button sprite and, over it, the remaining count for its slot in the armor array
 * held by StatusManager.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;

public class WeaponButton extends Static {

	BitmapFont font = GameTextures.gI().getFont_1();
	
	int number;
	
	public WeaponButton(float x, float y, TextureRegion sprite, int number) {
		super(x, y, sprite);
		this.number = number;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// A negative number marks a button with no count, and a zero count is also left
		// unlabelled. The text sits 5 right and 28 up from the sprite's corner.
		if(number >= 0) {
			if(StatusManager.gI().getArmor()[number] > 0) {
				font.setColor(1, 1, 1, 1);
				font.setUseIntegerPositions(false);
				font.draw(batch, Integer.toString(StatusManager.gI().getArmor()[number]), sprite.getX()+5, sprite.getY()+28);
			}
		}
	}
}
