package de.ixriza.piratesvszombies.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.Game;
import de.ixriza.piratesvszombies.actors.LevelCard;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.TouchManager;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

/**
 * Class that provides a Screen to select the different chapters
 */
public class ChapterScreen implements Screen, InputProcessor {

	// background stage
	protected Stage mainStage;
	protected Stage keepAspStage;
	// chapter cards
	protected Static[] cards;
	protected Static[] arrowDownRed;
	// arrow red modifier
	protected MoveModifier[] arrowMoveMod;
	// background image decorations
	protected Static[] tableDeko;
	// button to return to previous screen
	protected Static backButton;
	// manager to handle touches
	protected TouchManager touchManager;
	// screen on which to return to
	protected Screen goBackScreen;
	// game to set new screen
	protected Game game;

	protected boolean[] chaptersUnlocked;

	protected LevelCard levelCard;

	// virtual camera size
	public final static float CAMERA_VIRT_WIDTH = 1280;
	public final static float CAMERA_VIRT_HEIGHT = 800;

	/**
	 * Get Screen to store it and initialize all graphics
	 * 
	 * @param game
	 * @param goBackScreen
	 */
	public ChapterScreen(Game game, Screen goBackScreen) {
		this.game = game;
		// initialize stages
		mainStage = new Stage();
		keepAspStage = new Stage();
		// save go back screen
		this.goBackScreen = goBackScreen;
		// initiate touchManager
		touchManager = new TouchManager();

		// by default only unlock the first chapter
		chaptersUnlocked = new boolean[2];
		chaptersUnlocked[0] = true;
		// add background to scroll with stage
		mainStage.addActor(new Static(0, 0, GameTextures.gI().getTable()));

		cards = new Static[2];
		arrowDownRed = new Static[2];
		arrowMoveMod = new MoveModifier[2];

		// define starting positions of cards
		cards[0] = new Static(250, 50, GameTextures.gI().getRoledcards()[1]);
		arrowDownRed[0] = new Static(470, 50 + cards[0].getHeight(),
				GameTextures.gI().getArrowDownRed());
		// Moves the arrow sprite between 30 units above its start and the start, half a second
		// each way. It only moves while render calls update on it.
		arrowMoveMod[0] = new MoveModifier(new Vector2[] {
				new Vector2(arrowDownRed[0].getX(), arrowDownRed[0].getY() + 30),
				new Vector2(arrowDownRed[0].getX(), arrowDownRed[0].getY()) },
				new float[] { .5f, .5f }, arrowDownRed[0].getSprite(), true);

		cards[1] = new Static(550, 50, GameTextures.gI().getRoledcards()[0]);

		// set rotation
		cards[0].setRotation(0);
		cards[1].setRotation(0);

		// initialize decorations
		tableDeko = new Static[3];
		tableDeko[0] = new Static(10, 40, GameTextures.gI().getTableDeko()[0]);
		tableDeko[1] = new Static(995, 0, GameTextures.gI().getTableDeko()[1]);
		tableDeko[2] = new Static(995, 30, GameTextures.gI().getTableDeko()[2]);
		// initialize back button
		backButton = new Static(10, 10, GameTextures.gI().getButtonSet()[3]);
		backButton.setRotation(180);

		// add all elements on stages
		for (int i = 0; i < tableDeko.length; i++)
			mainStage.addActor(tableDeko[i]);
		for (int i = 0; i < cards.length; i++)
			mainStage.addActor(cards[i]);

		mainStage.addActor(arrowDownRed[0]);

		// Runs after the first card and arrow are on the stage, so an already unlocked chapter two
		// is swapped in at once. tableDeko[2] is raised afterwards so it stays above any card
		// added here.
		checkChapters();

		keepAspStage.addActor(backButton);

		// draw right deco above the other actors
		tableDeko[2].toFront();
	}

	/**
	 * Check if chapters are unlocked
	 */
	public void checkChapters() {
		// Comparing with the stored flag means the chapter-two card is rebuilt only when the saved
		// state changes, so repeated calls do nothing. Only a change to unlocked adds actors. A
		// change back to locked just updates the flag.
		if (chaptersUnlocked[1] != SaveManager.gI().getChatperUnlocked(2)) {
			chaptersUnlocked[1] = SaveManager.gI().getChatperUnlocked(2);

			// add stuff
			if (chaptersUnlocked[1]) {
				// The locked card leaves the stage before its replacement is added, so only one
				// chapter-two card is ever shown.
				cards[1].remove();
				cards[1] = new Static(550, 50,
						GameTextures.gI().getRoledcards()[2]);

				arrowDownRed[1] = new Static(800, cards[1].getHeight() + 50,
						GameTextures.gI().getArrowDownRed());
				// Until this point the slot is null, and render skips null slots when updating
				// modifiers.
				arrowMoveMod[1] = new MoveModifier(new Vector2[] {
						new Vector2(arrowDownRed[1].getX(), arrowDownRed[1]
								.getY() + 30),
						new Vector2(arrowDownRed[1].getX(), arrowDownRed[1]
								.getY()) }, new float[] { .5f, .5f },
						arrowDownRed[1].getSprite(), true);

				mainStage.addActor(cards[1]);
				mainStage.addActor(arrowDownRed[1]);
			}
		}
	}

	/**
	 * keyDown is called every time a button on mobile device is pressed and it
	 * handles on what button the method was invoked
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			if (!Sounds.gI().isMute())
				Sounds.gI().buttonClick.play();
			goBack();
			return true;
		}
		return false;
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchManager.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		Touch touch = touchManager.touchUp(screenX, screenY, pointer, button);

		// Only a release that was not a drag counts as a tap. The back button is tested before the
		// cards.
		if (touch != null && !touch.isDragMove()) {
			// check touch on back button
			if (backButton.contains(touch)) {
				Sounds.gI().play(Sounds.gI().buttonClick);

				goBack();

				return true;
			}
			// check touch on cards
			else if (cards[0].contains(touch, -100)) {
				// Chapter numbers passed on are 1-based, while chaptersUnlocked is 0-based. This
				// screen is handed over as the one to return to.
				LevelScreen ls = new LevelScreen(game, 1, this);
				game.setScreen(ls);

				Sounds.gI().play(Sounds.gI().paper);

				return true;
			}
			// check touch on second chapters if unlocked
			else if (chaptersUnlocked[1] && cards[1].contains(touch, -100)) {
				LevelScreen ls = new LevelScreen(game, 2, this);
				game.setScreen(ls);

				Sounds.gI().play(Sounds.gI().paper);

				return true;
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		touchManager.touchDragged(screenX, screenY, pointer);

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {

		return false;
	}

	// render method to draw
	@Override
	public void render(float delta) {

		// set clear color
		Gdx.gl.glClearColor(0, 0, 0, 1);

		// clear screen
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// update
		mainStage.act(delta);
		keepAspStage.act(delta);

		// draw
		mainStage.draw();
		keepAspStage.draw();

		// modifier update
		for (int i = 0; i < arrowMoveMod.length; i++)
			if (arrowMoveMod[i] != null)
				arrowMoveMod[i].update(delta);
	}

	// resize method to adjust resolutions
	@Override
	public void resize(int width, int height) {
		// set viewport
		mainStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		OrthographicCamera stageCam = (OrthographicCamera) (mainStage
				.getCamera());
		// At zoom 1 the camera centre is 800 / 2 = 400.
		stageCam.position.y = stageCam.zoom * CAMERA_VIRT_HEIGHT / 2;

		keepAspStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);

		// adjust table decorations
		tableDeko[0].setY(mainStage.getCamera().viewportHeight
				- tableDeko[0].getHeight());

		// Both top decorations hang from the viewport's top edge, so they must be placed after
		// setViewport has set viewportHeight.
		tableDeko[1].setY(mainStage.getCamera().viewportHeight
				- tableDeko[1].getHeight());
	}

	@Override
	public void show() {
		game.getNativeFunctions().showAd(false);

		Gdx.input.setInputProcessor(this);
		// Catching the back key delivers it to keyDown instead of letting the system leave the
		// app.
		Gdx.input.setCatchBackKey(true);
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

	/**
	 * The screen is switched before the stages are disposed. This instance cannot be shown again
	 * afterwards, since render would use the disposed stages.
	 */
	public void goBack() {
		// go to previous screen
		game.setScreen(goBackScreen);

		// dispose stages
		mainStage.dispose();
		keepAspStage.dispose();
	}

}
