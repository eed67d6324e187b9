/*
 * Builds the player's ship as one scene2d actor made of layered sprites, three crew actors, a
 * parrot with a bobbing arrow, an aimable cannon and a tutorial hand. setPosition places every
 * part at a fixed offset from the ship's corner, and act calls it each frame once a Water is
 * bound, so the whole ship rides the wave. Aiming works in three steps: isCannonTouch tests a
 * press, moveCannon turns the cannon and lays the fuse from the touch point, and
 * setFuseVisible(false) hides it again. calcNormAimVector then turns the cannon's rotation into a
 * shot direction.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.effects.ParticleEffects;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

public class Ship extends Actor {
		
	/**
	 * Separate layers so that draw can put crew and parrot between the back hull, the main hull
	 * and the two front pieces shipB and shipC.
	 */
	private Sprite sprite_ship, sprite_cannon, sprite_cannon_phantom, sprite_ship_back, shipB, shipC, parrotSit;
	/**
	 * Up to five fuse pieces, each 50 units apart along the fuse, with a flag per piece saying
	 * whether it is drawn.
	 */
	private Sprite[] sprite_fuse = new Sprite[5];
	private boolean[] visible_fuse_sprite = new boolean[5];
	private boolean visible_fuse = false, visible_cannon_phantom = false;
	/**
	 * fuseBegin keeps the touch point before any clamping, so setPosition can lay the fuse again
	 * after the ship moves; position is the last corner passed to setPosition.
	 */
	private Vector2 fuseBegin, fuseEnd, position;
	private Static hand;
	private MoveModifier handMod;
	public Hunter pirateHunter;
	public Captain pirateCaptain;
	public Pirate piratePirate;
	private boolean parrotVisible = false;
	public boolean arrowVisible = true;
	private Water waveBind;
	long fuseSoundId;
	boolean fuseSoundOn = false;
	/**
	 * Set once showHand has run; from then on setFuseVisible hides the hand while aiming and shows
	 * it again on release.
	 */
	boolean showHandLevel = false;
	/**
	 * Wave height seen in the previous frame; act moves the ship by the change from it.
	 */
	private float formerWaveY;
	
	private Static arrowDownRed = new Static(0,0,GameTextures.gI().getArrowDownRed());
	private Vector2 relUpDownVec = new Vector2(0,0);
	/**
	 * Drives relUpDownVec between heights 30 and 0, and setPosition adds that height to the arrow
	 * above the parrot.
	 */
	private MoveModifier relArrowModifier = new MoveModifier(new Vector2[] {new Vector2(0,30),new Vector2(0,0)}, new float[] {0.5f,0.5f}, relUpDownVec, true);
	
	public Ship(float x, float y) {
		sprite_ship = new Sprite(GameTextures.gI().getShip());
		sprite_cannon = new Sprite(GameTextures.gI().getCannon());
		sprite_cannon_phantom = new Sprite(GameTextures.gI().getCannon());
		sprite_ship_back = new Sprite(GameTextures.gI().getShipA());
		shipB = new Sprite(GameTextures.gI().getShipB());
		shipC = new Sprite(GameTextures.gI().getShipC());
		parrotSit = new Sprite(GameTextures.gI().getParrotSit());
		for (int i=0; i<sprite_fuse.length;i++) {
			sprite_fuse[i] = new Sprite(GameTextures.gI().getFuse());
			sprite_fuse[i].setOrigin(0, sprite_fuse[i].getHeight()/2);
			visible_fuse_sprite [i] = false;
		}
		fuseBegin = new Vector2();
		fuseEnd = new Vector2();
		// Pivot of the cannon and its faint copy, so they turn about the same point that
		// moveCannon uses as the cannon middle.
		sprite_cannon.setOrigin(25f, 40f);
		sprite_cannon_phantom.setOrigin(25f, 40f);
		sprite_cannon_phantom.setColor(1, 1, 1, 0.3f);
		pirateHunter = new Hunter();
		pirateCaptain = new Captain();
		piratePirate = new Pirate();
		// Must run after every sprite and crew member exists, because the overridden setPosition
		// moves all of them.
		setPosition(x, y);
		this.setWidth(sprite_ship.getWidth()+ sprite_cannon.getWidth());
		this.setHeight(sprite_ship.getHeight());
	}
	
	public void postInit(){
	}
	
	/**
	 * Drawn back to front, so each later sprite covers the earlier ones: the cannon sits over the
	 * fuse and under the hull, and shipB, shipC and the hand cover the crew.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {	
		sprite_ship_back.draw(batch);
		if (visible_fuse) {
			for (int i=0; i<sprite_fuse.length;i++) {
				if (visible_fuse_sprite[i]) {
					sprite_fuse[i].draw(batch);				
				}	
			}
		}
		
		if (visible_cannon_phantom) {
			sprite_cannon_phantom.draw(batch);
		}
		
		sprite_cannon.draw(batch);
		sprite_ship.draw(batch);
		pirateHunter.draw(batch, parentAlpha);
		pirateCaptain.draw(batch, parentAlpha);
		
		if (parrotVisible) {
			if (arrowVisible) arrowDownRed.draw(batch, parentAlpha);
			parrotSit.draw(batch);
		}
		
		piratePirate.draw(batch, parentAlpha);
		shipB.draw(batch);
		shipC.draw(batch);
		if (hand != null) hand.draw(batch, parentAlpha);
	}
	
	public void act(float delta) {
		if (waveBind != null) {
			// If the wave was at 100 and is now at 104, deltaY is -4 and the ship rises by 4.
			float deltaY = formerWaveY -waveBind.getY();
			setPosition(position.x, position.y-deltaY);
			formerWaveY = waveBind.getY();
		}
		pirateHunter.act(delta);
		pirateCaptain.act(delta);
		piratePirate.act(delta);
		
		if (handMod != null) {
			handMod.update(delta);
		}
		
		if (relArrowModifier != null) {
			relArrowModifier.update(delta);
		}
	}
	
	
	public  void bindToWaveAlgorithm (Water wave) {
		waveBind = wave;	
		// Starts from the wave's current height, so the first act after binding moves the ship
		// only by later changes.
		formerWaveY=wave.getY();
	}
	
	/**
	 * Lays the fuse from the touch point (x1, y1) to the cannon middle (x2, y2) and puts the fuse
	 * particle effect at its free end.
	 */
	private void setFuse(float x1, float y1, float x2, float y2) {
		//check if visible makes setFuse a bit uglier, but prevents inapropiate calls of setFuse
		if (visible_fuse) {
			fuseBegin.set(x1, y1);
			fuseEnd.set(x2,y2);
			
			final float maximumLength = 148; 			
			Vector2 div = new Vector2(x2 - x1,y2-y1);
			
			// A 200-long fuse gets an offset of length 52 toward the cannon, so the start moves in
			// and the fuse ends up 148 long, still ending at the cannon.
			if (div.len() > maximumLength) {
				Vector2 offset = div.cpy().limit(div.len()-maximumLength);
				x1 += offset.x;
				y1 += offset.y; 
				div.set(x2 - x1,y2-y1);
			}
			ParticleEffects.gI().setFusePosition(x1,y1);
			final float rotation = div.angle();
			final float length = div.len();
			int iteration = 0;
			
			float currentX = x1;
			float currentY = y1;
			
			final Vector2 add = div.cpy().limit(50);
			// Pieces are placed at 0, 50, 100 and so on while that is less than the length, so a
			// 148-long fuse uses three pieces and a 40-long fuse uses one.
			for (int currentLength=0;currentLength < length && iteration < sprite_fuse.length; iteration++ , currentLength += 50)
			{
				sprite_fuse[iteration].setPosition(currentX, currentY);
				sprite_fuse[iteration].setRotation(rotation);
				visible_fuse_sprite[iteration] = true;
				currentX += add.x;
				currentY += add.y;
			}

			// Hides pieces left over from a longer fuse drawn earlier.
			for (int i= iteration; i<visible_fuse_sprite.length;i++){
				visible_fuse_sprite[i] = false;
			}
		}
	}

	public void moveCannon (Touch touch) {
		// Has to come first, because setFuse does nothing while the fuse is hidden.
		setFuseVisible(true);
		Vector2 cannonMiddle = new Vector2(sprite_cannon.getX() + sprite_cannon.getOriginX(),sprite_cannon.getY()+sprite_cannon.getOriginY());
		Vector2 point = touch.calcPosition((OrthographicCamera) getStage().getCamera());
		/*CalcRotation*/
		setFuse(point.x,point.y,cannonMiddle.x, cannonMiddle.y);
		// Points from the touch to the cannon, so the cannon faces away from the drag: a touch
		// straight left of it gives angle 0, facing right.
		Vector2 div = cannonMiddle.cpy().sub(point);
		sprite_cannon.setRotation(div.angle());
	}

	public boolean isCannonTouch(Touch touch) {
		Vector2 point = touch.calcPosition((OrthographicCamera) getStage().getCamera());
		Rectangle rekt = sprite_cannon.getBoundingRectangle();
		
		//trying to make the cannon easier to hit
		float addWidth = 200;
		float addHeight = 200;
		OrthographicCamera cam = ((OrthographicCamera) getStage().getCamera());
		// A 100-wide cannon at zoom 2 gets a width margin of 200 + 50 - 100 = 150 instead of 200;
		// at zoom 1 or less the margin stays 200.
		if (cam.zoom > 1) {
			addWidth += rekt.width / cam.zoom - rekt.width;
			addHeight += rekt.height / cam.zoom - rekt.height;
		}
		// Half of each margin goes on either side, so the box stays centred on the cannon.
		rekt.width += addWidth;
		rekt.x -= addWidth/2;
		rekt.height += addHeight;
		rekt.y -= addHeight / 2;
		return rekt.contains(point.x, point.y);
	}
	
	/**
	 * Unit vector in the direction the cannon faces, taken from its rotation in degrees.
	 */
	public Vector2 calcNormAimVector () {
		Vector2 aimVector = new Vector2(1,0);
		aimVector.setAngle(sprite_cannon.getRotation());
		aimVector.nor();
		return aimVector;
	}
	
	/**
	 * Moves every part by the same offsets from (x, y); the parrot must be placed before the
	 * arrow, which is centred above it.
	 */
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		sprite_ship.setPosition(x, y);
		sprite_cannon.setPosition(480.f+x, 220+y);
		sprite_ship_back.setPosition(380.f+x,170f+y);
		pirateHunter.setPosition(140+x, 515f+y);
		pirateCaptain.setPosition(60f+x, 270+y);
		piratePirate.setPosition(300f+x, 170f+y);
		shipB.setPosition(25f+x, 218f+y);
		shipC.setPosition(100f+x, 112+y);
		parrotSit.setPosition(240f+x,330+y);
		// Reads the bobbing height only here, so the arrow bobs on screen only when setPosition
		// runs, as it does each frame once a wave is bound.
		arrowDownRed.setPosition(parrotSit.getX()+parrotSit.getWidth()/2 - arrowDownRed.getWidth()/2, parrotSit.getY() + parrotSit.getHeight()+relUpDownVec.y+10);
		if (position == null) position = new Vector2(x,y);
		else position.set(x,y);
		// Lays the fuse again from the stored touch point to the cannon's new middle, so it stays
		// attached while the ship rides the wave.
		if (visible_fuse) {
			setFuse(fuseBegin.x,fuseBegin.y, sprite_cannon.getX() + sprite_cannon.getOriginX(),sprite_cannon.getY()+sprite_cannon.getOriginY());
		}
	}
	
	/**
	 * Fixed offsets from the ship's corner.
	 */
	public float getGunX() { //ugly hack
		return getX() + 260;
	}
	
	public float getGunY() { //ugly hack
		return getY() + 505;
	}
	
	public float getParrotX() {
		return parrotSit.getX();
	}
	
	public float getParrotY() {
		return parrotSit.getY();
	}
	
	/**
	 * Accepts touches up to 50 units outside the parrot on every side.
	 */
	public boolean isParrotTouch(Touch touch) {
		Rectangle r = parrotSit.getBoundingRectangle();
		r.y -= 50;
		r.x -= 50;
		r.width += 100;
		r.height += 100;
		Vector2 touchpoint = touch.calcPosition((OrthographicCamera) getStage().getCamera());
		return r.contains(touchpoint.x, touchpoint.y);
	}
	
	/**
	 * Needs the ship on a stage, since the poof effects are added to it; one effect goes at the
	 * parrot's lower-left corner and two at its centre.
	 */
	public void setParrotVisible(boolean value){
		GameEffects.gI().addPoof(parrotSit.getX() + parrotSit.getWidth()/2, parrotSit.getY() + parrotSit.getHeight()/2 , getStage());
		GameEffects.gI().addPoof(parrotSit.getX() + parrotSit.getWidth()/2, parrotSit.getY() + parrotSit.getHeight()/2 , getStage());
		GameEffects.gI().addPoof(parrotSit.getX() , parrotSit.getY() , getStage());
		parrotVisible = value;
	}

	/**
	 * Sets the same flag without any poof effects.
	 */
	public void setParrotVisibleStartScreen(boolean value) { //ugly as ass!
		parrotVisible = value;
	}
	
	/**
	 * Switches the fuse, its particle effect, the faint cannon copy and the fuse sound together.
	 */
	public void setFuseVisible(boolean value) {
		visible_cannon_phantom = value;
		visible_fuse = value;
		ParticleEffects.gI().setFuseVisible(value);
		// The sound starts only when not muted and not already playing, and its id is kept so the
		// same sound can be stopped later.
		if (value && !fuseSoundOn) {
			if (!Sounds.gI().isMute()) {
				fuseSoundId = Sounds.gI().fuse.play(0.5f);
				fuseSoundOn = true;
			}
		} else if (!value && fuseSoundOn) {
			Sounds.gI().fuse.stop(fuseSoundId);
			fuseSoundOn = false;
		}
		
		
		
		// On release the faint copy takes on the cannon's current aim, so the next aim shows the
		// previous shot's direction at 30% opacity.
		if (!value) {
			sprite_cannon_phantom.setRotation(sprite_cannon.getRotation());
			sprite_cannon_phantom.setPosition(sprite_cannon.getX(), sprite_cannon.getY());
		}
		
		if (showHandLevel) {
			if (value) {
				hideHand();
			}
			else {
				showHand();
			}
			
		}
	}
	
	public Sprite getCannonSprite(){
		return sprite_cannon;
	}
	
	
	public Sprite getParrotSit() {
		return parrotSit;
	}
	
	/**
	 * The hand is placed relative to where the cannon is now and is not moved by later calls to
	 * setPosition; its modifier moves it between 40 units right and 40 units left of the cannon,
	 * one second per leg.
	 */
	public void showHand() {
		hand = new Static(getCannonSprite().getX() + 50, getCannonSprite().getY() - 70 , 
				GameTextures.gI().getHand());
		
		handMod = new MoveModifier(new Vector2[] {
				new Vector2(getCannonSprite().getX() + 40, getCannonSprite().getY() - 70),
				new Vector2(getCannonSprite().getX() - 40, getCannonSprite().getY() - 70), },
				new float[] {1, 1}, hand.getSprite(), true);
		showHandLevel = true;
	}
	
	public void hideHand() {
		hand = null;
		handMod = null;
	}
}
