package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.util.spritemodifier.AlphaModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveToPointModifier;

import java.util.ArrayList;

public class TextActor extends Actor {
	protected BitmapFont font;
	protected String text;
	protected BitmapFont.TextBounds bounds;
	protected Color color;
	private MoveToPointModifier moveToPointMod;
	private AlphaModifier alphaMod;
	/**
	 * Null until activateLine runs; after that, draw shows only these lines and ignores text, and
	 * addLine must not be called before it.
	 */
	protected ArrayList<String> lines;
	protected Vector2 posPointer;
	protected Sprite alphaPointer;
	public TextActor(float x, float y, String text, Color color, BitmapFont font) {
		setPosition(x, y);
		this.text = text;
		this.font = font;
		this.color = color;
		// These cached bounds feed setRightBottomPoint, and only setText refreshes them. They are
		// a copy, since the font reuses its own bounds for every text it measures or draws.
		bounds = font.getBounds(text, new BitmapFont.TextBounds());
		setHeight(font.getCapHeight());

	}
	
	public void act(float delta){
		if(moveToPointMod != null && !moveToPointMod.isFinished()) {
			moveToPointMod.update(delta);
			setPosition(posPointer.x, posPointer.y);
		}
		if(alphaMod != null && !alphaMod.isFinished()) {
			alphaMod.update(delta);
			// The Color passed in by the caller is changed in place, so any other user of that
			// same Color also sees the fade.
			color.a = alphaPointer.getColor().a;
		}
	}
	
	public void activateLine() {
		lines = new ArrayList<String>();
	}
	
	public void addLine(String txt) {
		lines.add(txt);
	}
	
	public void moveTo(Vector2 pos, float t) {
		posPointer = new Vector2(getX(), getY());
		moveToPointMod = new MoveToPointModifier(pos.cpy(), t, posPointer);
	}
	
	public void fade(float a, float t) {
		alphaPointer = new Sprite();
		// The first key takes no time, so the fade starts at once from the current alpha and
		// reaches a after t seconds.
		alphaMod = new AlphaModifier(new float[] {getColor().a, a}, new float[] {0,t}, alphaPointer, false);
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		font.setUseIntegerPositions(true);
		font.setColor(color);
		
		
		if (lines == null) {
			this.font.draw(batch, text, getX(), getY());
		}
		else {
			int count = 0;
			for (String string : lines) {
				// Each line is drawn cap height plus 3 below the one before, starting at the
				// actor's y.
				this.font.draw(batch, string, getX() , getY() - count * (font.getCapHeight()+3) );
				count ++;
			}
		}
		
		
	}
	
	/**
	 * With x = 800 and text 120 wide, the text starts at 680 and so ends at x.
	 */
	public void setRightBottomPoint(float x, float y) {
		setX(x - bounds.width);
		setY(y);
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
		bounds = font.getBounds(text, bounds);
	}
	public BitmapFont getFont() {
		return font;
	}
	public void setFont(BitmapFont font) {
		this.font = font;
	}
	public Color getColor() {
		return color;
	}
	public BitmapFont.TextBounds getBounds() {
		return font.getBounds(text);
	}
	public void setColor(Color color) {
		this.color = color;
	}
	
}
