/*
 * Moves a textured actor along a wave path each frame. act passes the frame time to
 * applyAlgorithm, which advances phase angles and places the actor at an offset from the base
 * position fixed at construction. draw renders the region there with the actor's alpha. Any
 * algorithm value without a case, WAVE_ALGO_D among them, leaves the actor still.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Water extends Actor {

	public static final int WAVE_ALGO_A = 1;
	public static final int WAVE_ALGO_B = 2;
	public static final int WAVE_ALGO_C = 3;
	public static final int WAVE_ALGO_D = 4;

	/**
	 * The offsets are added to this base point; setPosition moves the actor but never changes this
	 * vector.
	 */
	private Vector2 position;
	private int waveAlgorithm;
	private float[] algTime;
	private TextureRegion tr;
	public float alpha = 1f;

	/**
	 * new Water waveActor at the given position.
	 * 
	 * @param x			the x coordinated
	 * @param y			the y coordinated
	 * @param waveAlgorithm	the wave algorithm used for this wave
	 * @param tr	the TextureRegion to draw
	 */
	public Water(float x, float y, int waveAlgorithm, TextureRegion tr) {
		this.tr = tr;
		this.waveAlgorithm = waveAlgorithm;
		setPosition(x, y);
		position = new Vector2(x, y);
		algTime = new float[3];

		setWidth(tr.getRegionWidth());
		setHeight(tr.getRegionHeight());
	}

	/**
	 * Construct a new water wave Actor
	 */
	public Water(float x, float y, float alpha, int waveAlgorithm,
			TextureRegion tr) {
		this(x, y, waveAlgorithm, tr);
		this.alpha = alpha;
	}

	@Override
	public void act(float delta) {
		applyAlgorithm(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, alpha);
		batch.draw(tr, getX(), getY());
	}

	public Vector2 getPositionBaseVector() {
		return position;
	}

	/**
	 * The phases grow linearly. With WAVE_ALGO_A, x swings 75 units either side of the base about
	 * every 7.9 seconds (2π/0.8), and y bobs 6 units about every 2.1 seconds (2π/3). B swings 50
	 * units in the opposite direction and C swings 25, both bobbing 3.
	 */
	private void applyAlgorithm(float delta) {
		switch (waveAlgorithm) {
		case WAVE_ALGO_A:
			algTime[0] += 0.8f * delta;
			algTime[1] += 3 * delta;
			setPosition((float) (position.x + 75 * Math.sin(algTime[0])),
					(float) (position.y + 6 * Math.cos(algTime[1])));
			break;
		case WAVE_ALGO_B:
			algTime[0] += 0.8 * delta;
			algTime[1] += 3 * delta;
			setPosition((float) (position.x - (50 * Math.sin(algTime[0]))),
					(float) (position.y + 3 * Math.cos(algTime[1])));
			break;
		case WAVE_ALGO_C:
			algTime[0] += 0.8f * delta;
			algTime[1] += 3 * delta;
			setPosition((float) (position.x + (25 * Math.sin(algTime[0]))),
					(float) (position.y + 3 * Math.cos(algTime[1])));
			break;
		}
	}

	public int getWaveAlgo() {
		return waveAlgorithm;
	}
}
