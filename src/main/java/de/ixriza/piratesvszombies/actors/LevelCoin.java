/*
 * Level button on the level card. Its state picks the picture: -1 shows one cross, 0 shows the
 * other cross with a bobbing red arrow, and a positive value shows a coin with the level number.
 * Its position is relative to a bound map sprite: act redraws it at that offset and contains tests
 * touches in the same space.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

public class LevelCoin extends Actor {

	Sprite coin;
	int lvl;
	int state;

	Sprite bindMap;
	BitmapFont font;

	Static arrowDownRed;
	/**
	 * Animated offset from relArrowModifier, added to the arrow's y every act.
	 */
	Vector2 relUpDownVec;
	MoveModifier relArrowModifier;
	final int COR_ARR_X = 0;
	final int COR_ARR_Y = 50;

	public LevelCoin(float x, float y, int lvl, int state, Sprite bindMap) {

		setPosition(x, y);
		setWidth(125);
		setHeight(125);

		TextureRegion tr;

		if (state == -1) {
			tr = GameTextures.gI().getCrosses()[1];
		} else if (state == 0) {
			tr = GameTextures.gI().getCrosses()[0];
			arrowDownRed = new Static(0, 0, GameTextures.gI().getArrowDownRed());
			arrowDownRed.setPosition(x + COR_ARR_X, y + COR_ARR_Y);
			relUpDownVec = new Vector2(0, 0);

			// Moves relUpDownVec between (0, 30) and (0, 0), 0.5 s each way.
			relArrowModifier = new MoveModifier(new Vector2[] {
					new Vector2(0, 30), new Vector2(0, 0) }, new float[] {
					0.5f, 0.5f }, relUpDownVec, true);
		}

		else
			tr = GameTextures.gI().getCoins()[state - 1];

		coin = new Sprite(tr);
		this.lvl = lvl;
		this.state = state;
		this.bindMap = bindMap;

		font = GameTextures.gI().getFont_1();

	}

	@Override
	public void act(float delta) {
		// Places the sprite at map position plus the coin's relative position, centered within the
		// 125×125 actor bounds.
		coin.setPosition(bindMap.getX() + getX()
				+ (getWidth() - coin.getWidth()) / 2, bindMap.getY() + getY()
				+ (getHeight() - coin.getHeight()) / 2);

		if (arrowDownRed != null) {
			if (relUpDownVec != null) {
				if (relArrowModifier != null) {
					relArrowModifier.update(delta);
					arrowDownRed.setPosition(coin.getX() + COR_ARR_X, coin.getY()
							+ COR_ARR_Y + relUpDownVec.y);
				}
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		coin.draw(batch);

		if (arrowDownRed != null)
			arrowDownRed.draw(batch, parentAlpha);

		// Only positive states show the level number, centered on the coin.
		if (state > 0) {
			BitmapFont.TextBounds bounds = font.getBounds(String.valueOf(lvl));
			font.setColor(1, 1, 1, 1);
			font.draw(batch, String.valueOf(lvl), coin.getX()
					+ coin.getWidth() / 2 - bounds.width / 2, coin.getY()
					+ coin.getHeight() / 2 + bounds.height / 2);
		}
	}

	/**
	 * @return coin contains touch?
	 */
	public boolean contains(Touch touch) {
		// Converts the touch into stage camera coordinates; the stage camera must be an
		// OrthographicCamera.
		Vector2 touchPoint = touch.calcPosition((OrthographicCamera) getStage()
				.getCamera());

		// Uses the same map offset as drawing, so the hit area matches the drawn 125×125 box.
		Rectangle bound = new Rectangle(getX() + bindMap.getX(), getY()
				+ bindMap.getY(), getWidth(), getHeight());
		return bound.contains(touchPoint.x, touchPoint.y);
	}

	public int getLevel() {
		return lvl;
	}

}
