/*
 * Solid-colour rectangle actor that stretches a one-pixel texture to the given size and tints it
 * with 0–255 colour components. The sprite holds the visible position, size and colour, and the
 * overridden setters keep it in step with the actor.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.game.GameTextures;

public class ColorRect extends Actor{

	protected Sprite sprite;
	
	public ColorRect(float x, float y, float w, float h, int r, int g,int b){
		// The sprite has to exist before setPosition runs, since the override below forwards to
		// it.
		sprite=new Sprite(GameTextures.gI().getPixel());
		setPosition(x,y);
		sprite.setSize(w, h);
		sprite.setColor(r/255f, g/255f, b/255f, 1f);	
	}
	
	public ColorRect(float x, float y, float w, float h, int r, int g, int b, float alpha){
		this(x,y,w,h,r,g,b);
		sprite.setColor(r/255f, g/255f, b/255f, alpha);	
	}
	
	public void setPosition(float x, float y){
		super.setPosition(x, y);
		sprite.setPosition(x, y);
	}
	
	public void setColor(float r, float g, float b, float a){
		super.setColor(r, g, b, a);
		// Only r, g and b are scaled from 0–255. Alpha is passed as given in the 0–1 range, while
		// super receives the raw values.
		sprite.setColor(r/255f, g/255f, b/255f, a);	
	}
	
	public Sprite getSprite(){
		return sprite;
	}
	
	public void setSize(float w, float h){
		// Only the sprite is resized, and the actor's own width and height stay unchanged.
		sprite.setSize(w, h);
	}
	
	@Override
	public void draw(SpriteBatch b, float parentAlpha){
		// Fully transparent rectangles are skipped, so no draw call is made for them.
		if(sprite.getColor().a!=0f)
			sprite.draw(b);
	}
}
