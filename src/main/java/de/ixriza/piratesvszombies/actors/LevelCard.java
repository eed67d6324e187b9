/*
 * Level-select card built from three map sprites placed side by side, 1220 apart, with 20 level
 * coins per map (60 in all) and three page indicators. initLevels reads each level's saved value,
 * marks the first level after the saved ones as next, and adds the coins to the stage; the card
 * must already be on a stage. Coins store positions relative to maps[0] and follow it in their own
 * act. Horizontal paging uses moveX for dragging and centerMap for snapping. moveUp and moveDown
 * slide the card between downY and upY. Both animations run as MoveToPointModifiers stepped in
 * act.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveToPointModifier;

public class LevelCard extends Actor {

	private int chapter;

	private LevelCoin[] lvlCoins;
	/**
	 * One saved value per level from SaveManager; -1 makes levelTouch report the level as not
	 * selectable.
	 */
	private int[] lvlTypes;

	public final int LEVELS = 60;

	/**
	 * Distance between map sprites, which is also the width of one page when centering.
	 */
	private final int MAP_DISTANCE = 1220;

	private Sprite[] maps = new Sprite[3];
	private float downY, upY, leftX;
	/**
	 * Slot 0 holds the vertical slide and slot 1 the horizontal snap; act steps both.
	 */
	private MoveToPointModifier[] modifiers = new MoveToPointModifier[2];
	private int centeredMap;
	private ColorRect[] colorRects = new ColorRect[3];

	public LevelCard(float x, float y, int c) {
		TextureRegion tr;

		// Chapter 1 uses the first card texture; any other value uses the alternate one.
		if (c == 1) {
			tr = GameTextures.gI().getLevelcard();
		} else {
			tr = GameTextures.gI().getLevelCardB();
		}

		for (int i = 0; i < 3; i++)
			maps[i] = new Sprite(tr);

		setWidth(tr.getRegionWidth());
		setHeight(tr.getRegionHeight());
		setPosition(x, y);

		downY = y;
		upY = y + 900;
		leftX = x;
		centeredMap = 0;

	}

	/**
	 * initializes the position of the levelcard
	 */
	public void initPosition(float x, float y) {
		setPosition(x, y);

		downY = y;
		upY = y + 900;
		leftX = x;
	}

	public void initLevels(int chapter) {
		// Removes coins left by an earlier call before building new ones.
		if (lvlCoins != null)
			for (int i = 0; i < lvlCoins.length; i++)
				this.lvlCoins[i].remove();

		lvlTypes = new int[LEVELS];
		lvlCoins = new LevelCoin[LEVELS];

		int activeLevel = 0;

		// Counts levels with a saved value; with levels 1 to 3 saved and the rest -1, activeLevel
		// is 3, so level 4 (index 3) is set to 0.
		for (int i = 0; i < lvlTypes.length; i++) {
			lvlTypes[i] = SaveManager.gI().getStars(chapter, i + 1);
			if (lvlTypes[i] != -1)
				activeLevel++;

		}

		// When all 60 levels have values, activeLevel is 60 and there is no next level to mark.
		if (activeLevel <= LEVELS - 1) {
			lvlTypes[activeLevel] = 0;
		}

		int innerCounter = 0;

		// Loops over page s, row r and column c. Coin 28 (index 27) is s = 1, r = 1, c = 2, so it
		// sits at x = 1220 + 300 + 280 = 1800 and y = 510 − 140 = 370, relative to maps[0].
		for (int s = 0; s < 3; s++) {
			for (int r = 0; r < 4; r++) {
				for (int c = 0; c < 5; c++) {
					lvlCoins[innerCounter] = new LevelCoin(s * MAP_DISTANCE
							+ 300 + c * 140, 510 - r * 140, innerCounter + 1,
							lvlTypes[innerCounter], maps[0]);
					getStage().addActor(lvlCoins[innerCounter]);
					innerCounter++;
				}
			}

		}

		// Shifts each grid slot by a fixed offset chosen by i % 20, its position within the page,
		// so all three pages get the same pattern.
		for (int i = 0; i < LEVELS; i++) {
			int[] c;
			switch (i % 20) {
			case 0:
				c = new int[] { -160, 0 };
				break;
			case 1:
				c = new int[] { -130, 10 };
				break;
			case 2:
				c = new int[] { -100, 0 };
				break;
			case 3:
				c = new int[] { -50, 20 };
				break;
			case 4:
				c = new int[] { 20, 0 };
				break;
			case 5:
				c = new int[] { -50, 0 };
				break;
			case 6:
				c = new int[] { -40, 10 };
				break;
			case 7:
				c = new int[] { 0, 0 };
				break;
			case 8:
				c = new int[] { 50, 0 };
				break;
			case 9:
				c = new int[] { 100, 10 };
				break;
			case 10:
				c = new int[] { -130, 20 };
				break;
			case 11:
				c = new int[] { -110, 20 };
				break;
			case 12:
				c = new int[] { -70, 30 };
				break;
			case 13:
				c = new int[] { -20, 20 };
				break;
			case 14:
				c = new int[] { 20, 20 };
				break;
			case 15:
				c = new int[] { -80, 35 };
				break;
			case 16:
				c = new int[] { -40, 40 };
				break;
			case 17:
				c = new int[] { 5, 30 };
				break;
			case 18:
				c = new int[] { 45, 40 };
				break;
			case 19:
				c = new int[] { 90, 50 };
				break;

			default:
				c = new int[] { 0, 0 };
			}
			lvlCoins[i].setPosition(lvlCoins[i].getX() + c[0], lvlCoins[i]
					.getY() + c[1]);
		}

		// One indicator per page, 40 apart, starting at half the map width; the first is
		// highlighted because page 0 starts centered.
		for (int i = 0; i < colorRects.length; i++) {
			colorRects[i] = new ColorRect(
					(maps[0].getWidth() / 2) + i * 40, 20, 15, 15, 150, 150,
					150);
		}
		colorRects[0].setColor(0, 0, 0, 1);

	}

	@Override
	public void setPosition(float x, float y) {
		// Keeps every map at x + i * 1220, so moving the card moves all pages.
		for (int i = 0; i < maps.length; i++) {
			maps[i].setPosition(i * MAP_DISTANCE + x, y);
		}

		super.setPosition(x, y);
	}

	@Override
	public void act(float delta) {

		// A running modifier drives setPosition; a finished one is cleared so its slot can take a
		// new animation.
		for (int i = 0; i < modifiers.length; i++) {
			if (modifiers[i] != null) {
				if (!modifiers[i].isFinished()) {
					modifiers[i].update(delta);
					Vector2 newPos = modifiers[i].getCurrentPosition();
					setPosition(newPos.x, newPos.y);
				} else
					modifiers[i] = null;
			}

		}

		// Keeps the indicators 60 above the maps so they follow vertical slides.
		for (int i = 0; i < colorRects.length; i++) {
			if (colorRects[i] != null)
				colorRects[i].setPosition(colorRects[i].getX(), (maps[0]
						.getY() + 60));
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < maps.length; i++) {
			maps[i].draw(batch);
		}

		for (int i = 0; i < colorRects.length; i++) {
			if (colorRects[i] != null)
				colorRects[i].draw(batch, parentAlpha);
		}

	}

	/**
	 * Dragging cancels any snap in progress so the snap does not pull the card back.
	 */
	public void moveX(float delta) {
		modifiers[1] = null;
		setPosition(getX() + delta, this.getY());
	}

	/**
	 * Returns the level number for a selectable touched coin, -1 for a touched coin whose value is
	 * negative, and -2 when no coin was hit.
	 */
	public int levelTouch(Touch touch) {

		for (int i = 0; i < lvlCoins.length; i++) {
			if (lvlCoins[i].contains(touch))
				return lvlTypes[i] >= 0 ? lvlCoins[i].getLevel() : -1;
		}

		return -2;
	}

	/**
	 * A delta beyond ±1000 moves one page in its direction. Otherwise the page comes from the
	 * current x, with limits at -610 and -1830: x = -700 picks page 1. The result is kept within 0
	 * to 2.
	 */
	public void centerMap(float delta) {

		if (delta > 1000)
			centeredMap++;
		else if (delta < -1000)
			centeredMap--;
		else if (getX() > -610)
			centeredMap = 0;
		else if (getX() > -1830)
			centeredMap = 1;
		else
			centeredMap = 2;

		centeredMap = Math.min(2, centeredMap);
		centeredMap = Math.max(0, centeredMap);

		// Animates over 0.2 s from the current position to leftX − page * 1220, keeping y.
		modifiers[1] = new MoveToPointModifier(new Vector2(leftX
				- centeredMap * MAP_DISTANCE, getY()), 0.2f, new Vector2(
				getX(), getY()));
		for (int i = 0; i < colorRects.length; i++)
			colorRects[i].setColor(150, 150, 150, 1);

		colorRects[centeredMap].setColor(0, 0, 0, 1);

	}

	/**
	 * centers one specific map and sets the colorRect
	 */
	public void centerMap(int map) {
		centeredMap = map;
		modifiers[1] = new MoveToPointModifier(new Vector2(leftX
				- centeredMap * MAP_DISTANCE, getY()), 0.2f, new Vector2(
				getX(), getY()));
		for (int i = 0; i < colorRects.length; i++)
			colorRects[i].setColor(150, 150, 150, 1);

		colorRects[centeredMap].setColor(0, 0, 0, 1);
	}

	public void moveUp() {
		// Slides to upY over 0.3 s, keeping x.
		modifiers[0] = new MoveToPointModifier(new Vector2(this.getX(), upY),
				0.3f, new Vector2(getX(), getY()));
	}

	/**
	 * Moves to upY at once, with no animation.
	 */
	public void jumpUp() {
		setPosition(getX(), upY);
	}

	public void moveDown() {
		modifiers[0] = new MoveToPointModifier(new Vector2(this.getX(), downY),
				0.3f, new Vector2(getX(), getY()));
	}

}
