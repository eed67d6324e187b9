/*
 * Wraps a single Sprite as a scene2d actor: the sprite holds the position, size and rotation, and
 * the getters read from it. An optional MoveModifier moves the sprite during act and is dropped
 * once it reports that it has finished. The contains methods turn a touch into stage coordinates
 * and test it against the sprite's bounds.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

public class Static extends Actor{

	protected Sprite sprite;
	/**
	 * Null while the actor is not moving; moveTo and moveToWithDelay replace any move that is
	 * still running.
	 */
	private MoveModifier moveModifier;
	/**
	 * This method will create a static actor at x and y 
	 * @param x
	 * @param y
	 * @param tr
	 */
	public Static(float x, float y, TextureRegion tr) {
		this.sprite = new Sprite(tr);
		this.sprite.setPosition(x, y);
		moveModifier = null;
	}
	
	/**
	 * Starts a move through the given points right away, with times as the durations of the legs.
	 */
	public Static(float x, float y, Vector2 [] points, float [] times, TextureRegion tr) {
		this.sprite = new Sprite(tr);
		this.sprite.setPosition(x, y);
		moveModifier = new MoveModifier(points, times, sprite, true);
	}
	
	/**
	 * Only the sprite is moved; the overridden getX and getY read it back, so the actor's own
	 * fields are not needed.
	 */
	public void setPosition(float x, float y) {
		this.sprite.setPosition(x, y);
	}
	
	public boolean contains(Touch touch) {
		if (this.getStage() == null) return false; //not initialised yet?
		Vector2 pos = touch.calcPosition((OrthographicCamera) getStage().getCamera());
		return this.sprite.getBoundingRectangle().contains(pos.x, pos.y);
	}
	
	/**
	 * Widens the box by tol on every side, so with tol 20 a 100-wide sprite accepts a 140-wide
	 * area.
	 */
	public boolean contains(Touch touch, int tol) {
		if (this.getStage() == null) return false; //not initialised yet?
		Vector2 pos = touch.calcPosition((OrthographicCamera) getStage().getCamera());
		Rectangle r = this.sprite.getBoundingRectangle();
		r.x -= tol;
		r.y -= tol;
		r.width += tol*2;
		r.height += tol*2;
		return r.contains(pos.x, pos.y);
	}
	
	public void flip(boolean x, boolean y){
		sprite.flip(x, y);
	}
	
	public void act(float delta) {
		if (moveModifier != null) {
			moveModifier.update(delta);
			if (moveModifier.isFinished()) {
				moveModifier = null;
			}
		}
	}
	
	/**
	 * The actor stores the color first, and the sprite then copies it so that draw, which uses
	 * only the sprite, shows it.
	 */
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		sprite.setColor(getColor());
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		this.sprite.draw(batch);
	}
	
	public void setY(float y) {
		super.setY(y);
		sprite.setY(y);
	}
	
	public void setX(float x) {
		super.setX(x);
		sprite.setX(x);
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public float getX() {
		return sprite.getX();
	}
	
	public float getY() {
		return sprite.getY();
	}
	
	public float getWidth() {
		return sprite.getWidth();
	}
	
	public float getHeight() {
		return sprite.getHeight();
	}
	
	public float getRight() {
		return getX() + getWidth();
	}
	
	public void moveTo (float x, float y, float t) {
		this.moveModifier = new MoveModifier(new Vector2[] {new Vector2(x, y)}, new float[] {t}, getSprite(), false);
	}
	
	/**
	 * The first leg goes from the current position to the same place and lasts delay, so the
	 * sprite stays still before it moves to (x, y) over t.
	 */
	public void moveToWithDelay (float x, float y, float t, float delay) {
		this.moveModifier = new MoveModifier(new Vector2 [] {new Vector2(getSprite().getX(), getSprite().getY()), new Vector2(x, y)}, new float[] {delay,t}, getSprite(), false);
	}
	
	public void setRotation(float degrees) {
		super.setRotation(degrees);
		sprite.setRotation(degrees);
	}


}
