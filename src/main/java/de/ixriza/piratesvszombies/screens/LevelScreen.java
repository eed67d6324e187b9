/*
 * Level selection for one chapter, acting as its own input processor. Touches go through a
 * TouchManager: a drag scrolls the level card, and a release passes the swipe speed to centerMap.
 * Tapping a level shows a dimmed "Loading ..." overlay, and render switches to a GameScreen once a
 * second has passed. In chapter 2, levels 21 and up open a notice panel instead. The flags loading
 * and sryScreenShown decide which input is accepted.
 */
package de.ixriza.piratesvszombies.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.Game;
import de.ixriza.piratesvszombies.actors.ColorRect;
import de.ixriza.piratesvszombies.actors.LevelCard;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.TextActor;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.TouchManager;

public class LevelScreen implements Screen, InputProcessor {

	/**
	 * Virtual resolution given to both stages in resize; the notice panel is centred against it.
	 */
	public static final float CAMERA_VIRT_WIDTH = 1280;
	public static final float CAMERA_VIRT_HEIGHT = 800;

	/**
	 * Background panel of the notice; it is added to mainStage only when the notice is first
	 * shown.
	 */
	protected Static wood=new Static(0,0,GameTextures.gI().getGuiWinscreenWood());
	protected boolean sryScreenShown=false;
	/**
	 * Set once a level is chosen; render adds each frame's seconds to loading_acc until it passes
	 * 1.
	 */
	protected boolean loading = false;
	protected float loading_acc = 0;

	/**
	 * Screen restored by goBack, whose checkChapters runs after the switch.
	 */
	protected ChapterScreen goBackScreen;
	protected Game game;
	protected Stage mainStage;
	protected Stage keepAspStage;
	private int chapter;

	protected LevelCard levelCard;
	protected ColorRect blackRect;
	protected TouchManager touchManager;

	protected TextActor textActor;
	private TextActor noticeText;
	protected Static backButton, buttonOK;

	public LevelScreen(Game game, int chapter, ChapterScreen goBackScreen) {
		this.goBackScreen=goBackScreen;
		this.game=game;
		this.mainStage = new Stage();
		this.keepAspStage = new Stage();
		this.chapter = chapter;
		mainStage.addActor(new Static(0, 0, GameTextures.gI().getTable()));
		levelCard = new LevelCard(0, 0, chapter);
		// Has zero size until resize stretches it over the stage; with alpha 0.5 it dims
		// everything behind the loading text.
		blackRect = new ColorRect(0, 0, 0, 0, 0, 0, 0);
		blackRect.setColor(0, 0, 0, 0.5f);
		blackRect.setVisible(false);
		mainStage.addActor(blackRect);
		mainStage.addActor(levelCard);
		touchManager = new TouchManager();
		textActor = new TextActor(0, 0, "Loading ...", Color.WHITE,
				GameTextures.gI().getFont_1());
		textActor.setVisible(false);
		keepAspStage.addActor(textActor);

		backButton = new Static(10, 10, GameTextures.gI().getButtonSet()[3]);
		backButton.setRotation(180);
		keepAspStage.addActor(backButton);

		// Kept off the stage until showSry adds it.
		buttonOK = new Static(0, 0, GameTextures.gI().getButtonSet()[8]);
		buttonOK.setVisible(false);
		
		wood.setVisible(false);

	}

	@Override
	public boolean keyDown(int keycode) {
		// While loading or while the notice is up, every key, BACK included, is reported as
		// handled and nothing else happens; otherwise only BACK is handled.
		boolean result = true;
		if (!loading && !sryScreenShown) {
			if (keycode == Input.Keys.BACK) {
				goBack();
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(final int screenX, final int screenY,
			final int pointer, final int button) {
		boolean handled = false;

		// While loading, the touch is swallowed and never reaches touchManager, so no touch starts
		// that a later touchUp could act on.
		if (loading) {
			handled = true;
		} else {
			touchManager.touchDown(screenX, screenY, pointer, button);
		}

		return handled;
	}

	@Override
	public boolean touchUp(final int screenX, final int screenY,
			final int pointer, final int button) {
		boolean handled = true;
		if (!loading) {
			final Touch touch = touchManager.touchUp(screenX, screenY, pointer,
					button);
			if (touch == null) {
				handled = false;
			} else {
				// With the notice up, only a release on OK does anything; every other release is
				// still reported as handled.
				if(sryScreenShown){
					if (buttonOK.contains(touch)) {
						hideSry();
					}
				}else{
				// swipe
					levelCard.centerMap(touch.calcLastAverageSpeed().x);
					if (touch.isDragMove()) {
						handled = false;
					} else if (backButton.contains(touch)) {
						goBack();
						Sounds.gI().play(Sounds.gI().buttonClick);
					} else {
						// Kept in a field because render reads it a second later to build the
						// GameScreen; a value below 1 means no level was hit.
						lvl = levelCard.levelTouch(touch);
						if (lvl >= 1) {
							// Example: chapter 2 with level 21 opens the notice; chapter 1 with
							// level 21 starts loading.
							if(chapter==2&&lvl>=21){
								showSry();
							}else{
								Sounds.gI().mainTheme.pause();
								Sounds.gI().play(Sounds.gI().buttonClick);
								showLoadingScreen();
								handled = false;
							}
						} else {
							handled = false;
						}
					}
				}
			}
		}

		return handled;
	}
	/**
	 * Written in touchUp, read in render when the loading delay runs out.
	 */
	int lvl;

	@Override
	public boolean touchDragged(final int screenX, final int screenY,
			final int pointer) {
		boolean handled = false;
		if (loading) {
			handled = true;
		} else {

			final Touch touch = touchManager.touchDragged(screenX, screenY,
					pointer);
			if (touch == null) {
				handled = false;
			} else {
				if (touch.isDragMove()) {
					// The pointer's movement, converted to camera units and negated, shifts the
					// card; drags are never reported as handled.
					levelCard.moveX(-touch
							.calcRelativeDelta((OrthographicCamera) mainStage
									.getCamera()).x);
				}
				handled = false;
			}
		}
		return handled;
	}

	@Override
	public boolean mouseMoved(final int screenX, final int screenY) {
		return false; // not needed
	}

	@Override
	public boolean scrolled(final int amount) {
		return false; // not needed
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		game.getNativeFunctions().showAd(false);
		// The level card is rebuilt from saved data, and any loading state left from an earlier
		// selection is cleared so input works again.
		refreshLevels();
		hideLoadingScreen();
		if (!Sounds.gI().mainTheme.isPlaying()&&!Sounds.gI().isMute()) {
			Sounds.gI().mainTheme.play();
		}
		// Example: points on level 20 but none on level 40 calls centerMap(1) only; points on both
		// also calls centerMap(2).
		if(SaveManager.gI().getPoints(chapter, 20)>0){
			levelCard.centerMap(1);
			if(SaveManager.gI().getPoints(chapter, 40)>0){
				levelCard.centerMap(2);
			}
		}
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
	}

	@Override
	public void resize(final int width, final int height) {
		mainStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		// pull camera upwards, so that zero point is at the bottom of the
		// screen
		final OrthographicCamera stageCam = (OrthographicCamera) mainStage
				.getCamera();
		// With zoom 1 the camera sits at y = 400, so y = 0 lies on the bottom edge of the screen.
		stageCam.position.y = (stageCam.zoom * CAMERA_VIRT_HEIGHT) / 2.0f;

		keepAspStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);

		// Centred across the stage's width and inside the 800-unit virtual height.
		levelCard.initPosition((mainStage.getWidth() - levelCard.getWidth()) / 2,
				(CAMERA_VIRT_HEIGHT - levelCard.getHeight())/2);
		blackRect.setSize(mainStage.getWidth(), mainStage.getHeight());
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if (loading) {
			loading_acc += deltaTime;
			// After this switch the frame is still drawn, using the stages one last time.
			if (loading_acc > 1) {
				game.setScreen(new GameScreen(game, chapter, lvl, this, 1.0f));
			}
		}

		mainStage.act(deltaTime);
		mainStage.draw();

		keepAspStage.act(deltaTime);
		keepAspStage.draw();
	}

	public void showLoadingScreen() {
		loading = true;
		loading_acc = 0;
		// toFront moves each actor to the top of its own stage; the text sits in keepAspStage,
		// which is drawn after mainStage.
		blackRect.toFront();
		textActor.toFront();
		blackRect.setVisible(true);
		textActor.setVisible(true);
		final BitmapFont.TextBounds tb = textActor.getFont().getBounds(
				textActor.getText());
		// Centred from the font's bounds for the text in keepAspStage's camera viewport.
		textActor.setPosition((keepAspStage.getCamera().viewportWidth - tb.width) / 2,
				(keepAspStage.getCamera().viewportHeight - tb.height) / 2);
	}

	public void hideLoadingScreen() {
		blackRect.setVisible(false);
		textActor.setVisible(false);
		loading = false;
		loading_acc = 0;
	}
	
	private void showSry() {
		// The casts keep positions on whole pixels.
		wood.setPosition((int)((CAMERA_VIRT_WIDTH-wood.getWidth())/2) , (int) ((CAMERA_VIRT_HEIGHT - wood.getHeight()) / 2));
		// OK sits 10 units above the bottom edge of the panel.
		buttonOK.setPosition((CAMERA_VIRT_WIDTH-buttonOK.getWidth())/2, wood.getY()+10);
		buttonOK.setVisible(true);
		buttonOK.toFront();
		
		// A new text actor is built on every call; hideSry removes it from the stage again.
		noticeText=new TextActor(0, 0, "Do you want to", Color.WHITE,GameTextures.gI().getFont_1());
		noticeText.activateLine();
		noticeText.addLine("Under construction");
		noticeText.addLine("Stay tuned!");
		noticeText.addLine("");
		noticeText.addLine("Next Release Date:");
		noticeText.addLine("- 2014 -");
		BitmapFont.TextBounds tb = noticeText.getBounds();
		// The text's y is 60 units below the panel's top edge.
		noticeText.setPosition((int)((CAMERA_VIRT_WIDTH-tb.width)/2),wood.getY()+wood.getHeight()-60);
		
		mainStage.addActor(wood);
		mainStage.addActor(noticeText);
		mainStage.addActor(buttonOK);
		sryScreenShown=true;
		wood.setVisible(true);
	}

	private void hideSry() {
		// The panel and button stay on mainStage but hidden; only the text actor is removed.
		sryScreenShown=false;
		buttonOK.setVisible(false);
		noticeText.remove();
		wood.setVisible(false);		
	}

	public void refreshLevels(){
		levelCard.initLevels(chapter);
	}
	
	public void goBack(){
		// Both stages are disposed before leaving, so this instance cannot draw again afterwards.
		mainStage.dispose();
		keepAspStage.dispose();
		game.setScreen(goBackScreen);
		goBackScreen.checkChapters();		
	}
}
