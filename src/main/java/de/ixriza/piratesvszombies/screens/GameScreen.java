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
import de.ixriza.piratesvszombies.controller.GameController;
import de.ixriza.piratesvszombies.effects.GameEffects;
import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.effects.ParticleEffects;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Touch;

import java.util.ArrayList;

/**
 * Basic class to handle the game logic, initialize the GameController and the
 * different stages
 * 
 * @see GameController
 * 
 */
public class GameScreen implements Screen, InputProcessor {

	/*
	 * +++ stages on which the game will be displayed are saved in this class
	 * and have to be handed over to the children +++
	 */

	public final static float CAMERA_VIRT_WIDTH = 1280;
	public final static float CAMERA_VIRT_HEIGHT = 800;

	public static float real_screen_height = 0;

	/**
	 * Reference to GameController class to handle main game management
	 */
	GameController gameController;

	/**
	 * Display actors behind the isles and the main stage (drawn first)
	 */
	Stage stage_background;

	/**
	 * Display actors that are moving with screen by input (X-Axis, Y-Axis and
	 * Zoom), drawn after the isles
	 */
	Stage stage_main;

	/**
	 * Display actors in front of the main stage
	 */
	Stage stage_foreground;

	/*
	 * +++ static stage that contains game gui +++
	 */
	/**
	 * display everything that is static on screen (x,y) but can get modified by
	 * the zoom of the camera
	 */
	Stage stage_gui;

	/**
	 * display everything that is static on screen (x,y) and keeps same size on
	 * zoom
	 */
	Stage stage_gui_keepAR;

	/**
	 * Reference to game object to handle screen navigation on activity
	 */
	Game game;

	// active touches, shared with the controller
	ArrayList<Touch> touches = new ArrayList<Touch>();

	float[] glCl = new float[] { 0.7137255f, 0.80784315f, 0.92941177f };

	// current level
	int level;
	// current chapter
	int chapter;

	boolean disposed = false;

	// screen on which to return on special actions like complete
	Screen goBackScreen;
	// zoom to apply once the game screen is shown
	float startZoom;

	/**
	 * Create a new GameScreen instance to initialize stages
	 * 
	 * @param game
	 *            game
	 */
	public GameScreen(Game game, int chapter, int level, Screen goBackScreen,
			float startZoom) {

		this.game = game;

		this.level = level;
		this.chapter = chapter;

		this.goBackScreen = goBackScreen;

		this.startZoom = startZoom;

		// Only chapter two changes the clear colour; every other chapter keeps the default.
		if (chapter == 2)
			glCl = new float[] { 0.5764706f, 0.5921569f, 1.0f };
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(glCl[0], glCl[1], glCl[2], 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Caps the step at 0.04 s, so one long frame advances effects and game logic by at most 40
		// ms. A 0.1 s frame is run as 0.04.
		float min_delta = Math.min(delta, 0.04f);

		GameEffects.gI().update(min_delta);
		gameController.update(min_delta);

		// Draw order sets the layering: background, then the controller's isles, main and
		// foreground, with both GUI stages on top.
		stage_background.draw();

		gameController.drawIsles(min_delta);

		stage_main.draw();

		stage_foreground.draw();
		stage_gui.draw();
		stage_gui_keepAR.draw();
	}

	// resize method to adjust resolutions
	@Override
	public void resize(int width, int height) {
		// Kept static for other code to read, and 0 until the first resize.
		real_screen_height = height;

		stage_main.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		stage_background
				.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		stage_foreground
				.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		stage_gui.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		stage_gui_keepAR
				.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);

		OrthographicCamera stageCam = (OrthographicCamera) (stage_main
				.getCamera());

		OrthographicCamera backCam = (OrthographicCamera) (stage_background
				.getCamera());
		OrthographicCamera forCam = (OrthographicCamera) (stage_foreground
				.getCamera());
		OrthographicCamera camera = (OrthographicCamera) (stage_gui_keepAR
				.getCamera());
		// At zoom 1 each camera is centred at 800 / 2 = 400. The start position is applied after
		// stage_main's camera is placed. The GUI positions are reset last, once all viewports are
		// set.
		stageCam.position.y = stageCam.zoom * CAMERA_VIRT_HEIGHT / 2;

		gameController.getCameraManager().setStartPosition();

		backCam.position.y = backCam.zoom * CAMERA_VIRT_HEIGHT / 2;
		forCam.position.y = backCam.zoom * CAMERA_VIRT_HEIGHT / 2;

		gameController.getGuiController().resetPositions();
	}

	/**
	 * All per-level state is built here rather than in the constructor, so render, resize and the
	 * input handlers need show to have run. A fresh touches list drops pointers from any earlier
	 * showing.
	 */
	@Override
	public void show() {
		// create new list of touches
		touches = new ArrayList<Touch>();

		// set as input processor
		Gdx.input.setInputProcessor(this);

		// activate catching keys (back button)
		Gdx.input.setCatchBackKey(true);

		// preload all graphics that are needed
		GameExplosion.gI().reload();
		// These singletons outlive a GameScreen, so their state is reloaded or reset for each
		// level before the controller is created.
		GameEffects.gI().reload();
		StatusManager.reset();

		// by activating = create instance of singleton
		GameExplosion.gI();
		GameEffects.gI();
		StatusManager.gI();

		/*
		 * +++ initialization of the stages and the GameController
		 */
		stage_main = new Stage();
		stage_background = new Stage();
		stage_foreground = new Stage();
		stage_gui = new Stage();
		stage_gui_keepAR = new Stage();

		// ParticleEffects must know stage_main before its reload below.
		ParticleEffects.setMainStage(stage_main);

		ParticleEffects.gI().reload();

		// pass all stages to provide access to actors for collision detection
		// and other interactions
		gameController = new GameController(stage_main, stage_background,
				stage_foreground, stage_gui, stage_gui_keepAR, touches, this);

		gameController.create();

		// Applied after create. Reload passes the current zoom so a restart keeps it, and
		// nextLevel passes 1.
		gameController.getCameraManager().zoomDirect(startZoom);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		// show pause menu
		gameController.getGuiController().showPauseMenu();
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

		// The flag lets dispose run only once, even though goBack, reload and nextLevel all call
		// it.
		if (!disposed) {
			// dispose stages
			stage_background.dispose();
			stage_foreground.dispose();
			stage_gui.dispose();
			stage_main.dispose();
			stage_gui_keepAR.dispose();

			gameController.dispose();

			disposed = true;
		}
	}

	/**
	 * keyDown is called every time a button on mobile device is pressed and it
	 * handles on what button the method was invoked to show the pause menu in
	 * this case
	 */
	@Override
	public boolean keyDown(int keycode) {
		// On this screen the back key opens the pause menu instead of leaving.
		if (keycode == Keys.BACK) {
			gameController.getGuiController().showPauseMenu();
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
		if (character == 'a')
			gameController.debugZoom(((OrthographicCamera) stage_main
					.getCamera()).zoom + 1);
		if (character == 's')
			gameController.debugZoom(((OrthographicCamera) stage_main
					.getCamera()).zoom - 1);
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// add touch to touch list
		Touch touch = new Touch(new Vector2(screenX, screenY), pointer);

		// contains relies on Touch equality, so a matching touch is not listed twice.
		if (!touches.contains(touch))
			touches.add(touch);

		// pass down to gameCotroller
		return gameController.touchDown(touch);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// get touch from list and remove from list
		for (int i = 0; i < touches.size(); i++) {
			// Touches are matched by pointer id. The final position is applied before removal so
			// the controller sees where the finger lifted. A release with no recorded touch
			// returns false.
			if (touches.get(i).pointer == pointer) {
				Touch touch = touches.get(i);

				touch.dragged(screenX, screenY);

				touches.remove(touch);

				return gameController.touchUp(touch);
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// get touch from touch list
		for (int i = 0; i < touches.size(); i++) {
			// The stored Touch is updated in place, so the shared list and the controller see the
			// same object.
			if (touches.get(i).pointer == pointer) {

				touches.get(i).dragged(screenX, screenY);

				return gameController.touchDragged(touches.get(i));
			}
		}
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

	// public stuff
	/**
	 * Method to let the Screen go back to the previous screen
	 */
	public void goBack() {

		game.setScreen(goBackScreen);

		// clear up stage
		dispose();
	}

	/**
	 * Method to let the Screen reload itself to restart the level
	 */
	public void reload() {

		// setScreen comes before dispose, so this screen's stages are released only after the new
		// screen has taken over.
		game.setScreen(new GameScreen(game, chapter, level, goBackScreen,
				((OrthographicCamera) stage_main.getCamera()).zoom));

		// clear up old stage
		dispose();
	}

	/**
	 * Get current level
	 * 
	 * @return current level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Method to let the Screen load the next level
	 */
	public void nextLevel() {

		game.setScreen(new GameScreen(game, chapter, level + 1, goBackScreen,
				1));

		// clear up old stage
		dispose();
	}

	/**
	 * Get current chapter
	 * 
	 * @return current chapter
	 */
	public int getChapter() {
		return chapter;
	}

	// helper for gamecontroller
	/**
	 * Method to show and hide ads
	 * 
	 * @param value
	 *            whether to show or not to show
	 */
	public void showAd(boolean value) {
		// The ad height is stored before the ad is shown or hidden.
		gameController.getGuiController().AD_HEIGHT = game
				.getNativeFunctions().getAdHeight();

		game.getNativeFunctions().showAd(value);
	}

	/**
	 * Method to show rate this app window
	 */
	public void rate() {
		game.getNativeFunctions().rate();
	}

	/**
	 * Method to show dialog to remove ads
	 */
	public void removeAds() {
		game.getNativeFunctions().removeAds();
	}
}
