/*
 * Runs the end-of-level score screen. act counts the shown score up from zero, then reveals a coin
 * graded by the score and waits half a second before reporting finished. step drives this
 * sequence: 0 is counting, 1 is waiting and 2 is done. draw adds the coin only once step is past
 * 0. save runs separately and stores a better score, its stars and the chapter unlock through
 * SaveManager.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

public class WinScreenActor extends Actor {
	
	//	Gameinfo
	private int points, borderSilver, borderGold, counter, formerPoints;

	
	//	Drawables
	private BitmapFont font;
	private TextureRegion[] coins;
	Sprite coin;
	RotationModifier coinRotMod;
	private TextureRegion wood;
	
	//	Logic
	private boolean isFinished = false;
	private String additionalText = null;
	private float waitTimer = 0f;
	private int ch, lvl; 
	int step = 0;
	
	public WinScreenActor(int points, int borderSilver, int borderGold) {
		this.points = points;
		this.borderGold = borderGold;
		this.borderSilver = borderSilver;
		
		counter = 0;
		
		this.font = GameTextures.gI().getFont_1();
		this.coins = GameTextures.gI().getPirateCoins();
		this.wood = GameTextures.gI().getGuiWinscreenWood();
		ch = StatusManager.gI().getGameController().getChapter();
		lvl = StatusManager.gI().getGameController().getLevel();
		
		// This value is read once. draw shows it as Best and save compares against it, so it is
		// not refreshed after saving.
		formerPoints = SaveManager.gI().getPoints(ch, lvl);
		
		setWidth(wood.getRegionWidth());
		setHeight(wood.getRegionHeight());
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public void save() {
		// Only a strictly higher score is stored, and stars change only with it: borderGold or
		// more gives 1, borderSilver or more gives 2, and anything lower gives 3.
		if(points > formerPoints) {
			SaveManager.gI().setPoints(ch, lvl, points);
			
			//	Stars
			if(points >= borderGold) {
				SaveManager.gI().setStars(ch, lvl, 1);
			}
			else if(points >= borderSilver) {
				SaveManager.gI().setStars(ch, lvl, 2);
			}
			else {
				SaveManager.gI().setStars(ch, lvl, 3);
			}
		}
		
		//	Unlock new chapters
		if(ch == 1 && lvl == 5) {
			additionalText = "new Chapter!";
			SaveManager.gI().setChapterUnlocked(2);
		}
	}
	
	@Override
	public void act(float delta) {
		//	Coinrotation
		if(coinRotMod != null) {
			coinRotMod.update(delta);
			if(coinRotMod.isFinished()) {
				coinRotMod = null;
			}
		}
		
		//	Main-animation
		if(step == 0) {
			Sounds.gI().play(Sounds.gI().scorecount);
		}
		
		if(step == 0 && !isFinished) {
			// At 5000 points a second, a 1/60 s frame adds 83 after truncation. The final step
			// overshoots and is clamped to points.
			counter += (int) (5000*delta);
			if(counter >= points) {
				coin = createCoin();
				counter = points;
				Sounds.gI().play(Sounds.gI().coinclinc, true);
				step = 1;
			}
		}
		else if(step == 1){
			waitTimer += delta;
			if(waitTimer > 0.5f){
				isFinished = true;
				step = 2;
			}
		}
	}
	
	private Sprite createCoin() {
		//	Coins
		int coinPos;
		
		// counter has just been clamped to points, so the coin follows the same thresholds as
		// save.
		if(counter >= borderGold) {
			coinPos = 0;
		}
		else if(counter >= borderSilver) {
			coinPos = 1;
		}
		else { 
			coinPos = 2;
		}
		
		Sprite coin = new Sprite(coins[coinPos]);
		coin.setPosition(getX()+40, getY()+getHeight()-coin.getHeight()-20);
		
		coinRotMod = new RotationModifier(new float[]{0,-50f}, new float[]{0,0.5f}, coin, false);
		GameExplosion.gI().applyExplosionEffect(coin.getX()+coin.getWidth()/2, coin.getY()+coin.getHeight()/2, false, getStage());
		
		return coin;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(wood, getX(), getY());
		
		font.setColor(1, 1, 1, 1);
		font.draw(batch, "Best: "+formerPoints, getX()+260, getY()+250+font.getCapHeight());
		
		if(step > 0) {
			coin.draw(batch);
		}
		
		font.draw(batch, "Score: "+counter, getX()+260, getY()+245);
		
		if(additionalText != null) {
			font.draw(batch, additionalText, getX()+260, getY()+240-font.getCapHeight());
		}
	}
}
