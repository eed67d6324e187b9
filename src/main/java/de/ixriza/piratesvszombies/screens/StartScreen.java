/*
 * Runs the title screen: a slowly drifting sea-and-islands backdrop on one stage, with buttons, a
 * head image, fade overlays and an info panel on a second stage drawn over it. touchDown records
 * each press in the touch manager, then tests it against every button, unless the info panel is
 * open, in which case any tap closes it. render clamps the frame time, advances the alpha
 * modifiers, acts and draws both stages, then moves background actors that have scrolled off the
 * left edge back to the right. show rebuilds both stages and starts the white fade, so it must run
 * before render; resize lays everything out for a fixed 1280x800 virtual view.
 */
package de.ixriza.piratesvszombies.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.piratesvszombies.Game;
import de.ixriza.piratesvszombies.actors.ColorRect;
import de.ixriza.piratesvszombies.actors.Ship;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.TextActor;
import de.ixriza.piratesvszombies.actors.Water;
import de.ixriza.piratesvszombies.effects.DustCloudEmitter;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.TouchManager;
import de.ixriza.piratesvszombies.util.spritemodifier.AlphaModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;

import java.util.ArrayList;
import java.util.Iterator;

public class StartScreen implements Screen, InputProcessor {

	public Game game;
	private Stage mainStage;
	private Stage backgroundStage;

	/**
	 * Virtual view size used for both stage viewports and for centring the start button and head.
	 */
	public static final float CAMERA_VIRT_HEIGHT = 800;
	public static final float CAMERA_VIRT_WIDTH = 1280;

	// main
	private Static startButton;
	private Static ixrizaButton;
	private Static facebookButton;

	private Static removeAdsButton;
	private Static head;

	// sound (on / off)

	private Static soundOnButton;
	private Static soundOffButton;

	private Static infoButton;

	/**
	 * While true, every touchDown closes the info panel instead of reaching any button.
	 */
	private boolean showWindow = false;
	/**
	 * Created lazily by showInfo; hideInfo dereferences both, which is reachable only after
	 * showInfo has set showWindow.
	 */
	private Static board;
	private TextActor textActor;

	private TouchManager touchManager;

	// dim effect
	private ColorRect colorRect;

	// fade effect
	private ColorRect whiteRect;

	/**
	 * Alpha animations still running; render updates each one every frame and drops it once
	 * isFinished reports true.
	 */
	private ArrayList<BaseModifier> modifiers;

	public StartScreen(Game g) {
		this.game = g;

		this.mainStage = new Stage();
		this.backgroundStage = new Stage();

		// initialize buttons
		startButton = new Static(0f, 0f, GameTextures.gI().getButtonStart());
		facebookButton = new Static(200f, 0f, GameTextures.gI()
				.getFacebookButton());
		ixrizaButton = new Static(0f, 0f, GameTextures.gI().getIxrizaButton());
		removeAdsButton = new Static(0f, 0f, GameTextures.gI().getRemoveAds());

		this.touchManager = new TouchManager();

		// make the dim effect
		this.colorRect = new ColorRect(0f, 0f, 1400f, 900f, 0, 0, 0);
		this.whiteRect = new ColorRect(0f, 0f, 1400f, 900f, 255, 255, 255);
		// The dim rect starts fully transparent and hidden so it appears only after showInfo; the
		// white rect starts opaque and is faded by the modifier added in show.
		this.colorRect.setColor(0f, 0f, 0f, 0f);
		this.whiteRect.setColor(255f, 255f, 255f, 1f);

		this.modifiers = new ArrayList<BaseModifier>();

		// Both sound icons share one position, set in show; updateSoundsButtons keeps exactly one
		// of them visible.
		soundOffButton = new Static(0f, 0f, GameTextures.gI().getButtonSet()[6]);
		soundOnButton = new Static(0f, 0f, GameTextures.gI().getButtonSet()[5]);

		infoButton = new Static(0f, 0f, GameTextures.gI().getButtonSet()[7]);

		this.colorRect.setVisible(false);

		head = new Static(0, 0, GameTextures.gI().getHead());

		// Runs once per construction: any result other than -1 from getStars(1, 5) marks chapter 2
		// as unlocked.
		if (SaveManager.gI().getStars(1, 5) != -1) {
			SaveManager.gI().setChapterUnlocked(2);
		}

	}

	@Override
	public boolean keyDown(int keycode) {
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The press is recorded before any test, and every button is tested independently;
		// returning false leaves the event unconsumed.
		Touch t = touchManager.touchDown(x, y, pointer, button);

		if (!showWindow) {
			if (this.facebookButton.contains(t)) {
				game.getNativeFunctions().goFb();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}

			if (this.ixrizaButton.contains(t)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				game.getNativeFunctions().goHp();
			}

			if (this.startButton.contains(t)) {
				Sounds.gI().play(Sounds.gI().buttonClick);

				game.setScreen(new ChapterScreen(game, this));

			}

			// Only soundOffButton is tested; show places soundOnButton at the same position, and
			// switchSound flips the mute state whichever icon is showing.
			if (this.soundOffButton.contains(t)) {
				this.switchSound();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}

			if (this.infoButton.contains(t)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				this.showInfo();
			}

			if (this.removeAdsButton.contains(t)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				game.getNativeFunctions().removeAds();
			}
		}else{
			// With the panel open, a tap anywhere only closes it; buttons underneath are not
			// tested.
			Sounds.gI().play(Sounds.gI().buttonClick);
			this.hideInfo();
		}

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		touchManager.touchUp(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		touchManager.touchDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void render(float delta) {

		// Caps each step at 0.02 s, so after a long stall the background, scrolling at 50 units
		// per second, moves at most 1 unit and animations never jump.
		float timeDelta = Math.min(delta, 0.02f);

		Gdx.gl.glClearColor(182f / 255f, 206f / 255f, 237f / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Moving the camera right makes the scene drift left; updateBackground recycles whatever
		// leaves the screen.
		backgroundStage.getCamera().position.x += timeDelta * 50;

		// Finished modifiers are removed through the iterator while iterating, before the stages
		// act.
		Iterator<BaseModifier> it = modifiers.iterator();
		while (it.hasNext()) {
			BaseModifier m = it.next();
			m.update(timeDelta);
			if (m.isFinished()) {
				it.remove();
			}
		}
		backgroundStage.act(timeDelta);
		mainStage.act(timeDelta);

		backgroundStage.draw();
		mainStage.draw();

		// Wrapping runs after drawing, so an actor moved here shows at its new place from the next
		// frame.
		updateBackground();

	}

	@Override
	public void resize(int width, int height) {
		this.mainStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT, true);
		this.backgroundStage.setViewport(CAMERA_VIRT_WIDTH, CAMERA_VIRT_HEIGHT,
				true);

		OrthographicCamera c = (OrthographicCamera) mainStage.getCamera();
		// Puts the camera centre at zoom * 400, so with zoom 1 the bottom of the view is y = 0.
		c.position.y = c.zoom * CAMERA_VIRT_HEIGHT / 2;

		// Centres the start button; for a 300x100 button this gives x = 640 - 150 = 490 and y =
		// (800 - 100) / 2 = 350.
		this.startButton.setPosition((int) (CAMERA_VIRT_WIDTH / 2
				- this.startButton.getWidth() / 2), (int) (CAMERA_VIRT_HEIGHT
				- this.startButton.getHeight()) / 2);

		this.removeAdsButton.setPosition(
				(int) (CAMERA_VIRT_WIDTH / 2 - this.removeAdsButton.getWidth()
						/ 2), 10);
		// These positions use 10-unit margins while show uses 30; whichever runs last decides
		// where the two buttons sit.
		this.facebookButton.setPosition((int) (this.mainStage.getWidth()
				- this.facebookButton.getWidth() - 10), 10);
		this.ixrizaButton.setPosition((int) (this.facebookButton.getX()
				- this.ixrizaButton.getWidth() - 10), 10);

		// center the head between the top of the start button and the top of the screen
		float headY = this.startButton.getY() + this.startButton.getHeight()
				+ (CAMERA_VIRT_HEIGHT - startButton.getY() - this.startButton.getHeight()) / 2;
		// With the start button at y 350 and 100 high, its top is 450, so headY = 450 + (800 -
		// 450) / 2 = 625.
		this.head.setPosition(
				(int) (this.mainStage.getCamera().viewportWidth / 2 - this.head
						.getWidth() / 2),
				(int) (headY - this.head.getHeight() / 2));

		this.colorRect.setSize(width, height);
		this.whiteRect.setSize(width, height);

		// On windows under 590 pixels the head is halved and pinned near the top: with an 800 view
		// and a 200-high head, y = 800 - 150 - 10 = 640.
		if (height < 590) {
			head.getSprite().setScale(0.5f);
			head.setPosition(head.getX(), (int) (this.mainStage.getCamera().viewportHeight - head.getHeight() * 0.75f) - 10);
		}

	}

	@Override
	public void show() {
		game.getNativeFunctions().showAd(false);

		// Set on every show so input comes back here after another screen has taken it.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(false);

		// Looping is set only when the theme is not already playing, and play is skipped while
		// muted.
		if (!Sounds.gI().mainTheme.isPlaying()) {
			Sounds.gI().mainTheme.setLooping(true);
			if (!Sounds.gI().isMute()) {
				Sounds.gI().mainTheme.play();
			}
		}

		// Clearing before re-adding lets show run repeatedly, as resume does, without duplicating
		// actors; it also removes the board and text, which showInfo re-adds.
		this.mainStage.clear();
		this.backgroundStage.clear();

		this.initBackground();

		this.mainStage.addActor(facebookButton);
		this.mainStage.addActor(ixrizaButton);
		this.mainStage.addActor(startButton);
		this.mainStage.addActor(soundOffButton);
		this.mainStage.addActor(soundOnButton);
		this.mainStage.addActor(infoButton);
		this.mainStage.addActor(head);

		// Add order is draw order: the overlays cover the buttons and head, while removeAdsButton,
		// added last, is drawn above both overlays.
		this.mainStage.addActor(whiteRect);
		this.mainStage.addActor(colorRect);
		this.mainStage.addActor(removeAdsButton);

		this.updateSoundsButtons();

		this.startButton.setPosition((int) (this.mainStage.getCamera().viewportWidth / 2 - this.startButton.getWidth() / 2), (int) (this.mainStage.getHeight() - this.startButton.getHeight()) / 2);

		this.ixrizaButton.setPosition(30, 10);
		this.facebookButton.setPosition((int) (this.mainStage.getWidth() - this.facebookButton.getWidth() - 30), 10);

		this.infoButton.setPosition(10, 10);
		this.soundOffButton.setPosition(this.infoButton.getRight() + 10, this.infoButton.getY());
		this.soundOnButton.setPosition(this.soundOffButton.getX(), this.soundOffButton.getY());

		// render advances this modifier on the white rect's sprite each frame and drops it once it
		// reports finished.
		this.modifiers.add(new AlphaModifier(new float[] { 1f, 0f },
				new float[] { 0f, 0.5f }, this.whiteRect.getSprite(), false));
	}

	/**
	 * Unmuting calls play on the theme; the muting path makes no call on mainTheme here.
	 */
	public void switchSound() {
		Sounds.gI().setMute(!Sounds.gI().isMute());
		if (!Sounds.gI().isMute()) {
			Sounds.gI().mainTheme.play();
		}
		updateSoundsButtons();
	}

	public void showInfo() {
		// colorRect is made visible and brought to the front so it covers the buttons; board and
		// text are added after it, so they lie above it.
		this.showWindow = true;
		this.modifiers.add(new AlphaModifier(new float[] { 0f, 0.5f },
				new float[] { 0f, 0.3f }, this.colorRect.getSprite(), false));
		this.colorRect.setVisible(true);

		this.colorRect.toFront();

		OrthographicCamera cam = (OrthographicCamera) this.mainStage
				.getCamera();

		if(this.board==null){
			this.board = new Static(0, 0, GameTextures.gI().getGuiWinscreenWood());
		}
		
		if (textActor == null) {
			textActor = new TextActor(0f, 0f, "", Color.WHITE, GameTextures
					.gI().getFont_1());
			textActor.activateLine();
			textActor.addLine("Copyright by Example Studio UG");
			textActor.addLine("All rights reserved");
			textActor.addLine("");
			textActor.addLine("Design : Alex Example");
			textActor.addLine("Coding: Sam Sample");
			textActor.addLine("");
			textActor.addLine("Sounds from:");
			textActor.addLine("www.freesfx.co.uk");
			textActor.addLine("Thanks guys from freesfx!");
		}
		
		// show() clears the stage, so both are added on every open; added last, they lie on top.
		this.mainStage.addActor(this.board);
		this.mainStage.addActor(this.textActor);
		
		this.textActor.setVisible(true);
		// Centres the board; a 600x400 board in the 1280x800 view lands at (340, 200), putting the
		// text at (395, 570).
		this.board.setPosition((cam.viewportWidth-this.board.getWidth())/2, (cam.viewportHeight-this.board.getHeight())/2);
		this.board.setVisible(true);

		this.textActor.setPosition(this.board.getX() + 55, this.board.getY()
				+ this.board.getHeight() - 30);
	}
	
	/**
	 * The board and text vanish at once while the dim rect fades out; colorRect stays visible with
	 * its alpha falling.
	 */
	public void hideInfo(){
		this.showWindow = false;
		this.textActor.setVisible(false);
		this.board.setVisible(false);
		this.modifiers.add(new AlphaModifier(new float[] { 0.5f, 0f },
				new float[] { 0f, 0.3f }, this.colorRect.getSprite(), false));
	}
	

	private void updateSoundsButtons() {
		if (Sounds.gI().isMute()) {
			this.soundOnButton.setVisible(false);
			this.soundOffButton.setVisible(true);
		} else {
			this.soundOnButton.setVisible(true);
			this.soundOffButton.setVisible(false);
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
		// Resuming rebuilds both stages and replays the white fade.
		this.show();
	}

	@Override
	public void dispose() {
		mainStage.dispose();
		backgroundStage.dispose();
	}

	/**
	 * Converts each actor's right edge to screen coordinates; a negative x means the actor lies
	 * wholly left of the screen.
	 */
	private void updateBackground() {
		Iterator<Actor> it = backgroundStage.getActors().iterator();

		while (it.hasNext()) {
			Actor a = it.next();
			Vector2 rightEdge = backgroundStage.toScreenCoordinates(new Vector2(
					a.getRight(), a.getY()), backgroundStage.getSpriteBatch()
					.getTransformMatrix());

			// actor scrolled out to the left: move it back to the right
			if (rightEdge.x < 0) {

				if (a instanceof Water) {
					Water w = (Water) a;
					Vector2 v = w.getPositionBaseVector();

					// Each water tile jumps ahead by its layer's tile count times its width: the
					// wave-3 layer has 5 tiles, the others 3, so the tile lands just after the
					// last one in its row.
					if (w.getWaveAlgo() == 3) {
						v.set(v.x + (w.getWidth() * 5), v.y);
					} else {
						v.set(v.x + (w.getWidth() * 3), v.y);
					}
				} else {
					// Non-water actors such as clouds, islands and the ship jump a fixed 2500
					// units to the right.
					a.setPosition(a.getX() + 2500, a.getY());
				}

			}
		}
	}

	/**
	 * Add order sets draw order from back to front: clouds, far isle, volcano, far water, isle A,
	 * middle water, isle C, near water, ship, then front water.
	 */
	private void initBackground() {
		backgroundStage.clear();

		// initialize clouds
		backgroundStage.addActor(new Static(300f, 450f, GameTextures.gI()
				.getCloudA()));
		backgroundStage.addActor(new Static(1500f, 500f, GameTextures.gI()
				.getCloudB()));
		backgroundStage.addActor(new Static(1200f, 450f, GameTextures.gI()
				.getCloudC()));
		backgroundStage.addActor(new Static(800f, 600f, GameTextures.gI()
				.getCloudD()));

		int back = 5;

		Static iD = new Static(400f, 230f, GameTextures.gI().getIsleD());
		backgroundStage.addActor(iD);

		DustCloudEmitter vulcan = new DustCloudEmitter();
		vulcan.show(740f, 538f);
		backgroundStage.addActor(vulcan);

		back = 5;
		for (int i = 0; i < back; i++) {
			// Tiles sit edge to edge: tile i starts at -200 + i * region width.
			backgroundStage.addActor(new Water(-200f
					+ i
					* GameTextures.gI().getWaterC().getRegionWidth(), 310f, 3, GameTextures.gI()
					.getWaterC()));
		}

		backgroundStage.addActor(new Static(300f, 300f, GameTextures.gI()
				.getIsleA()));

		back = 3;
		for (int i = 0; i < back; i++) {
			backgroundStage.addActor(new Water(-500f
					+ i
					* GameTextures.gI().getWaterB().getRegionWidth(), 205f, 2, GameTextures.gI()
					.getWaterB()));
		}
		backgroundStage.addActor(new Static(700f, 180f, GameTextures.gI()
				.getIsleC()));

		back = 3;
		for (int i = 0; i < back; i++) {
			backgroundStage.addActor(new Water(-500f
					+ i
					* GameTextures.gI().getWaterA().getRegionWidth(), 10f, 1, GameTextures.gI()
					.getWaterA()));
		}

		// Drawn after the near water and before the front water, so the front waves cover its
		// lower part.
		Ship ship = new Ship(1800f, -20f);
		backgroundStage.addActor(ship);

		ship.arrowVisible = false;
		ship.setParrotVisibleStartScreen(true);

		// Pre-"optimize" background
		Water w;
		w = new Water(-100f + 0
				* GameTextures.gI().getWaterA().getRegionWidth(), -150f, 1f, 1, GameTextures.gI()
				.getWaterA());
		backgroundStage.addActor(w);

		// 200 steps of 0.1 s advance each front tile through 20 seconds of wave motion before the
		// first frame; w gets the same total, just later.
		int steps = 200;

		for (int i = 1; i < 3; i++) {
			Water wave = new Water(-100f + i
					* GameTextures.gI().getWaterA().getRegionWidth(), -150f,
					1f, 1, GameTextures.gI().getWaterA());
			backgroundStage.addActor(wave);
			for (int j = 0; j < steps; j++) {
				wave.act(0.1f);
			}
		}

		for (int i = 0; i < steps; i++) {
			w.act(0.1f);
		}

		// The ship follows the first tile of the front water layer.
		ship.bindToWaveAlgorithm(w);

	}

}
