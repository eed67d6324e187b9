/*
 * Draws a centred splash image, loads the game's shared assets on the second frame, and then hands
 * over to StartScreen. The splash stays up until half a second of capped frame time has built up.
 * The constructor also creates the SaveManager instance and hides the ad.
 */
package de.ixriza.piratesvszombies.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.ixriza.piratesvszombies.Game;
import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Sounds;

public class SplashScreen implements Screen {

	private Game game;
	private SpriteBatch spriteBatch;
	private TextureRegion trSplash;
	/**
	 * Screen size in pixels from resize. step counts frames up to loading: 0 on the first frame, 1
	 * on the loading frame, 2 afterwards.
	 */
	int width,height;
	float strX=1,strY=1;
	int step=0;
	float accTime=0;
	
	public SplashScreen(Game game){
		this.game=game;
		SaveManager.createInstance(game.getNativeFunctions());
		trSplash=new TextureRegion( new Texture(Gdx.files.internal("gdx/splashscreen.png")) );
		game.getNativeFunctions().showAd(false);
	}

	@Override
	public void render(float deltaTime) {
		// With each frame adding at most 0.02 s, the slow loading frame counts little, and the
		// splash lasts at least 25 frames.
		if(deltaTime>0.02f){
			deltaTime=0.02f;
		}
		
	    Gdx.gl.glClearColor(0, 0, 0, 1);
	    Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	    spriteBatch.begin();
	    spriteBatch.draw(trSplash, (width-trSplash.getRegionWidth())/2, (height-trSplash.getRegionHeight())/2);
	    spriteBatch.end();
	    // load the game on the second frame, after the splash has been drawn once
	    if(step==0){
	    	step=1;
	    }else if(step==1){
	    	loadGame();
	    	step++;
	    }
	    accTime+=deltaTime;
	    if(accTime>0.5f){
	    	// The batch and the splash texture are freed only after the new screen has been set.
	    	Screen newScreen=new StartScreen(game);
	    	game.setScreen(newScreen);
	    	dispose();
	    	trSplash.getTexture().dispose();	    	
	    }
	}
	
	public void loadGame(){
		GameExplosion.gI().reload();
		GameEffects.gI().reload();
		StatusManager.reset();
		GameTextures.gI().reload();
		Sounds.reload();
	}

	@Override
	public void resize(int width, int height) {
		this.width=width;
		this.height=height;
	}

	@Override
	public void show() {
		// The batch is created here and freed in dispose. The counters are reset, so showing this
		// screen again restarts the sequence.
		spriteBatch = new SpriteBatch();
		step=0;
		accTime=0;
		game.getNativeFunctions().showAd(false);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	    spriteBatch.dispose();
	}

}
