/*
 * Runs one level of the game: it builds the scene, advances physics and actors each frame, routes
 * touches, and decides when the level is won or lost. The screen builds it with its stages and
 * touch list, then calls create, which replaces the physics world, fills the background, lets a
 * level loader fill the main stage and isles, and lays foreground water that the ship follows.
 * After that, update drives each frame while the GUI controller, camera manager and the
 * StatusManager singleton share state with it. The win and loss sequences and the timed sounds are
 * small step counters that advance over many frames.
 */
package de.ixriza.piratesvszombies.controller;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import de.ixriza.lib.BaseController;
import de.ixriza.piratesvszombies.actors.ColorRect;
import de.ixriza.piratesvszombies.actors.Isle;
import de.ixriza.piratesvszombies.actors.Ship;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.Water;
import de.ixriza.piratesvszombies.effects.DustCloudEmitter;
import de.ixriza.piratesvszombies.enums.EGameState;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.game.CameraManager;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.LevelLoader;
import de.ixriza.piratesvszombies.game.PhysicsContactListener;
import de.ixriza.piratesvszombies.game.SaveManager;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.screens.GameScreen;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class GameController implements BaseController {

    //game
    public static final float PIXEL_TO_METER = 60f;
    /**
     * Seconds that must pass after the zombie count reaches zero before the win sequence may
     * start; it also needs bodies to have settled below 0.2 speed.
     */
    private final float WAIT_AFTER_GAMEWON = 7;
    /**
     * Seconds after which the win sequence starts even if bodies are still moving.
     */
    private final float WAIT_MAX_AFTER_GAMEWON = 15;

    //objects
    private LinkedList<Isle> isles;
    private Ship ship;

    /**
     * Replaced in create, so only the world created there holds the level's bodies.
     */
    private World physicsWorld = new World(new Vector2(0, -10), true);
    private PhysicsContactListener physicsContactListener;

    //stages
    private Stage stage;
    private Stage background;
    private Stage foreground;
    private Stage gui;
    private Stage guiKeep;

    //controllers
    private CameraManager cameraManager;
    private boolean isPaused;
    private GUIController guiController;

    public ArrayList<Touch> touches;
    /**
     * Seconds of unpaused play; drives the opening sounds and delays the contact listener.
     */
    private boolean isGameWon = false;
    public float gameTime = 0;

    //virtual objects
    private Static crosshair;
    /**
     * The crosshair and this laser rectangle start hidden on the main stage and are handed out
     * through their getters.
     */
    private ColorRect laser;

    //status
    private EGameState gamestate;
    /**
     * Updated in order each unpaused frame; only ever read in this class.
     */
    private ArrayList<MoveModifier> moveModifiers;
    private GameScreen screen;

    //data
    private int level;
    protected boolean debug = false;
    protected Box2DDebugRenderer debugRenderer;
    protected OrthographicCamera debugCamera;
    protected Matrix4 debugMatrix;

    /**
     * Seconds spent with no zombies left; counts up every unpaused frame once the count is zero or
     * below.
     */
    private float waitAfterGameWonAcc = 0f;
    private boolean winScreenShown = false;

    public GameController(Stage stage, Stage background, Stage foreground, Stage gui, Stage guiKeep, ArrayList<Touch> touches, GameScreen screen) {
        this.stage = stage;
        this.background = background;
        this.foreground = foreground;
        this.gui = gui;
        this.guiKeep = guiKeep;
        isPaused = false;
        StatusManager.gI().setGameController(this);
        this.screen = screen;
        cameraManager = new CameraManager(this, (OrthographicCamera) stage.getCamera(),
                (OrthographicCamera) background.getCamera(),
                (OrthographicCamera) foreground.getCamera());
        this.touches = touches;
        // The state ends as FREE once construction finishes.
        this.gamestate = EGameState.START;
        gamestate = EGameState.FREE;
        moveModifiers = new ArrayList<>();
        guiController = new GUIController(gui, guiKeep, this);
        //init virtual objects
        crosshair = new Static(0, 0, GameTextures.gI().getCrosshair());
        laser = new ColorRect(1, 1, 1, 1, 0, 0, 0, 0.3f);
        crosshair.setVisible(false);
        laser.setVisible(false);
        stage.addActor(crosshair);
        stage.addActor(laser);

        // The debug matrix scales by PIXEL_TO_METER * 0.5 = 30, so one physics meter draws as 30
        // units of the 800x400 debug camera.
        if (debug) {
            debugRenderer = new Box2DDebugRenderer();
            debugCamera = new OrthographicCamera(800, 400);
            debugCamera.position.x = 1600f;
            debugCamera.update();
            debugMatrix = debugCamera.combined;
            debugMatrix.scale(PIXEL_TO_METER * 0.5f, PIXEL_TO_METER*0.5f, 1f);
        }
    }

    public void create() {
        // Later calls to getPhysicsWorld() return this new world. The constructor's empty world is
        // freed first.
        physicsWorld.dispose();
        physicsWorld = new World(new Vector2(0, -10), true);
        isles = new LinkedList<>();
        // The ad is shown before the scene is built and stays up until showAd or removeAds changes
        // it.
        showAd(true);
        //objects
        createBackground();
        // Must precede createForeGround, which binds the ship to the water; the ship has to be set
        // through setShip by then or the binding fails. The loader is given this controller.
        createStage();
        createForeGround();
        level = screen.getLevel();
        StatusManager.gI().updateArmor(0, 0);

        //rateQuestion
        if(screen.getLevel() == 10){

            if(!SaveManager.gI().rateQuestionAsked()){
                SaveManager.gI().setRateQuestionAsked(true);
                guiController.askRateQuestion();
            }
        }
    }

    public void drawIsles(float delta) {
        for (Isle elem : isles) {
            elem.update();
        }
    }

    private boolean initBox2d = false;

    @Override
    public void update(float delta) {


        // With debug false the renderer is never created, so this branch must stay off unless the
        // constructor's debug block also ran.
        if (debug)
            debugRenderer.render(physicsWorld, debugMatrix);
        // Pausing freezes physics, modifiers, camera, world stages and win/loss checks, while the
        // GUI stages below keep acting so menus stay usable.
        if (!isPaused) {
            gameTime += delta; //TODO: remove gametime, incorporate into modifiers
            //physics step; settle the world once before the first frame
            if (!initBox2d) {
                // 100 steps of 0.01 s simulate one second, letting loaded bodies come to rest
                // before the first real frame.
                for (int i = 0; i < 100; i++)
                    physicsWorld.step(0.01f, 3, 6);
                initBox2d = true;
            }
            physicsWorld.step(delta, 3, 6);

            for (int i = 0; i < moveModifiers.size(); i++) {
                moveModifiers.get(i).update(delta);
            }
            cameraManager.update(delta);

            // Contacts are only reported once 0.8 s of play have passed, so collisions while the
            // level settles are ignored.
            if (physicsContactListener == null && gameTime > 0.8f) {
                physicsContactListener = new PhysicsContactListener();
                physicsWorld.setContactListener(physicsContactListener);

            }

            stage.act(delta);
            background.act(delta);
            foreground.act(delta);

            stage.getCamera().update();

            StatusManager.gI().update(delta);
            soundUpdater(delta);
            //game won?
            if (StatusManager.gI().getZombieCount() <= 0) {
                waitAfterGameWonAcc += delta;
                // Example: with all zombies gone and bodies slowing below 0.2 at 9 s, the sequence
                // starts at 9 s; if they never settle it starts just after 15 s. It is called
                // every frame until the win screen is shown.
                if (!winScreenShown && waitAfterGameWonAcc > WAIT_AFTER_GAMEWON && (getMaxBodySpeed() < 0.2f || waitAfterGameWonAcc > WAIT_MAX_AFTER_GAMEWON)) {
                    handleGameWon(delta);
                }

            } else {
                if (StatusManager.gI().isGameLost()) {
                    handleGameLost(delta);
                }
            }
        }
        gui.act(delta);
        guiKeep.act(delta);
        guiController.update(delta);
    }

    /**
     * Returns the largest linear speed of any body in the world, or 0 when the world has none; it
     * copies the body list on each call.
     */
    public float getMaxBodySpeed() {
        float maxSpeed = 0;
        Array<Body> bodies = new Array<Body>();
        physicsWorld.getBodies(bodies);
        Iterator<Body> pwBodies = bodies.iterator();
        while (pwBodies.hasNext()) {
            maxSpeed = Math.max(maxSpeed, pwBodies.next().getLinearVelocity().len());
        }
        return maxSpeed;
    }

    private void createStage() {
        LevelLoader levelLoader = new LevelLoader(stage, isles, screen.getChapter(), screen.getLevel(), physicsWorld, this);
        levelLoader.load();
    }

    /**
     * Actors added later draw on top, so each water row is layered between isle images; each row
     * places its tiles side by side from its start x, e.g. the first row spans 20 tile widths from
     * -2300.
     */
    private void createBackground() {
        //clouds
        background.addActor(new Static(1500 * 0.2f, 450, new Vector2[]{new Vector2(1500, 450), new Vector2(1500 * 0.2f, 450)}, new float[]{120, 110}, GameTextures.gI().getCloudA()));
        background.addActor(new Static(1500, 500, new Vector2[]{new Vector2(1500 * 0.2f, 500), new Vector2(1500, 500)}, new float[]{120, 80}, GameTextures.gI().getCloudB()));
        background.addActor(new Static(3000 * 0.4f, 450, new Vector2[]{new Vector2(3000, 500), new Vector2(1900, 450)}, new float[]{120, 150}, GameTextures.gI().getCloudC()));
        background.addActor(new Static(800, 600, new Vector2[]{new Vector2(1900, 600), new Vector2(3000, 600)}, new float[]{120, 200}, GameTextures.gI().getCloudD()));

        //isle
        background.addActor(new Static(-30, 230, GameTextures.gI().getIsleD()));

        DustCloudEmitter vulcanoEmitter = new DustCloudEmitter();
        vulcanoEmitter.show(310, 538);
        background.addActor(vulcanoEmitter);
        for (int i = 0; i < 20; i++)
            background.addActor(new Water(-2300 + GameTextures.gI().getWaterC().getRegionWidth() * i, 310, 3, GameTextures.gI().getWaterC()));
        background.addActor(new Static(-130, 300, GameTextures.gI().getIsleA()));
        for (int i = 0; i < 9; i++)
            background.addActor(new Water(-2200 + GameTextures.gI().getWaterB().getRegionWidth() * i, 205, 2, GameTextures.gI().getWaterB()));
        background.addActor(new Static(270, 180, GameTextures.gI().getIsleC()));
        for (int i = 0; i < 9; i++)
            background.addActor(new Water(-2200 + GameTextures.gI().getWaterA().getRegionWidth() * i, 10, 1, GameTextures.gI().getWaterA()));
    }

    /**
     * Ten tiles are laid from x -2600, each advanced 200 times by 0.1 s so its motion starts as if
     * 20 s had passed; the ship follows the last tile created.
     */
    private void createForeGround() {
        Water waterBindToShip = null;
        for (int i = 0; i < 10; i++) {
            waterBindToShip = new Water(-2600 + GameTextures.gI().getWaterA().getRegionWidth() * i, -150, 1f, 1, GameTextures.gI().getWaterA());
            foreground.addActor(waterBindToShip);
            for (int j = 0; j < 200; j++)
                waterBindToShip.act(.1f); //TODO: eliminate, store properties per actor and initialize at startup
        }
        ship.bindToWaveAlgorithm(waterBindToShip);
    }

    public void gui_SelectWeapon(EWeapon weapon) {
        // Picking a weapon also lifts any pause.
        continueGame();
        StatusManager.gI().setWeapon(weapon);
    }

    public void gui_CloseGame() {
        screen.goBack();
    }

    public void gui_rateGame() {
        screen.rate();
    }

    public void gui_nextLevel() {
        screen.nextLevel();
    }

    public void gui_restartGame() {
        //TUTORIAL
        if (screen.getChapter() == 1 && screen.getLevel() == 14) {
            SaveManager.gI().setTeached(6, false);
        }

        screen.reload();
    }

    @Override
    public boolean touchDown(Touch touch) {
        // The GUI gets the touch first; if it does not use it, a paused game reports the touch
        // handled without passing it on, else the camera manager decides.
        return guiController.touchDown(touch) || isPaused || cameraManager.touchDown(touch);
    }

    @Override
    public boolean touchDragged(Touch touch) {
        // Same order as touchDown: GUI, then pause, then camera.
        return guiController.touchDragged(touch) || isPaused || cameraManager.touchDragged(touch);
    }

    @Override
    public boolean touchUp(Touch touch) {
        // Same order as touchDown: GUI, then pause, then camera.
        return guiController.touchUp(touch) || isPaused || cameraManager.touchUp(touch);
    }

    public void debugZoom(float z) {
        cameraManager.zoom(z);
    }

    public void pauseGame() {
        isPaused = true;
    }

    public void continueGame() {
        isPaused = false;
    }

    public void setShip(Ship ship) {
        this.ship = ship;
        // The ship finishes its setup as soon as it is registered.
        this.ship.postInit();
    }

    public Ship getShip() {
        return ship;
    }

    public World getPhysicsWorld() {
        return physicsWorld;
    }

    public Stage getMainStage() {
        return stage;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public EGameState getGamestate() {
        return gamestate;
    }

    public void setGamestate(EGameState gamestate) {
        this.gamestate = gamestate;
    }

    public Static getCrosshair() {
        return crosshair;
    }

    public ColorRect getLaser() {
        return laser;
    }

    public GUIController getGuiController() {
        return guiController;
    }

    public void dispose() {
        // Only the physics world is released here.
        physicsWorld.dispose();
    }

    public int getChapter() {
        return screen.getChapter();
    }

    public int getLevel() {
        return screen.getLevel();
    }


    private float gameLostTimer = 0f;
    private float gameLostStep = 0f;

    /**
     * While the parrot chase runs the timer does not advance; otherwise the lost menu appears once
     * after more than 10 s of counted time, and the step counter stops it repeating.
     */
    private void handleGameLost(float delta) {
        if (StatusManager.gI().isChaseParrot())
            return;
        gameLostTimer += delta;
        if (gameLostTimer > 10 && gameLostStep == 0) {
            guiController.showLostMenu();
            gameLostStep++;
        }
    }


    /**
     * Steps 2 and 3 follow: a one second pause, then the win animation; after that the step
     * becomes Integer.MAX_VALUE so no branch matches again.
     */
    private int gameWonStep = 0; //0 =drive away; 1 = points summary
    /**
     * Timer value that must be passed before the next step or weapon award.
     */
    private float gameWonTS = 0f;
    private float gameWonTimer = 0f;
    private void handleGameWon(float delta) {


        gameWonTimer += delta;

        //drive away
        if (gameWonStep == 0) {
            // Step 0 runs on the first call only: it moves the camera away, locks the weapon menu
            // and camera touch, and hides the ship's hand.
            cameraManager.moveToLeftPoint();
            cameraManager.forceMove();
            guiController.driveWeaponMenu(false);
            guiController.setBlockWeaponMenu(true);
            gameWonStep++;
            cameraManager.blockTouch(true);
            ship.hideHand();
        }

        // Example with three weapons left: each gives 1500 points at about 1.0, 1.7 and 2.4 s, the
        // empty result at 3.1 s sets step 2, and the step passes 3 after 4.1 s.
        if (gameWonTimer > 1f && gameWonStep == 1 && gameWonTimer > gameWonTS) {
            //get Point per item
            EWeapon weapon = StatusManager.gI().removeAndGetNextWeapon();
            if (weapon == null) {
                gameWonStep = 2;
                gameWonTS = gameWonTimer + 1f;

            } else {
                StatusManager.gI().addPoints(1500);
                Sounds.gI().play(Sounds.gI().addpoints, true);
                guiController.applyPointsForWeaponEffect(weapon);
                gameWonTS = gameWonTimer + 0.7f;
            }
        }

        if (gameWonStep == 2) {

            // Moving to step 3 ends this call; the win animation runs on the next call.
            if (gameWonTimer > gameWonTS) {
                gameWonStep++;
            }
        } else if (gameWonStep == 3) {
            winScreenShown = true;
            int score = StatusManager.gI().getPoints();
            int pointsForSilver = StatusManager.gI().getPointsForSilver();
            int pointsForGold = StatusManager.gI().getPointsForGold();
            guiController.enableWinAnimation(score, pointsForSilver, pointsForGold);
            gameWonStep = Integer.MAX_VALUE;
        }
    }

    //TODO: extract class for sounds
    int soundStep = 0;
    public void soundUpdater(float delta){
        // Three groans play once gameTime passes 0.5, 0.7 and 0.9 s.
        if (gameTime > 0.5f && soundStep == 0) {
            soundStep++;
            Sounds.gI().play(Sounds.gI().zombiegroanb, true);
        }
        if (gameTime > 0.7f && soundStep == 1) {
            soundStep++;
            Sounds.gI().play(Sounds.gI().zombiegroanb, true);
        }
        if (gameTime > 0.9f && soundStep == 2) {
            soundStep++;
            Sounds.gI().play(Sounds.gI().zombiegroanb, true);
        }
        // At step 3 each call has a 0.001 chance of a random groan or pirate cry, picked half and
        // half.
        if (Math.random() < 0.001f && soundStep == 3) {
            if (Math.random() < 0.5f) {
                Sounds.gI().play(Sounds.gI().zombiegroana, true);
            } else {
                Sounds.gI().play(Sounds.gI().pirateargh, true);
            }
        }
        // gameWonTimer only grows inside handleGameWon, so these four pirate cries start with the
        // win sequence and also end the random sounds. They play at pitches 1.4, 1.2, 1 and 1.4
        // with pan -1, and are skipped when muted.
        if (gameWonTimer > 0.2f && soundStep == 3) {
            soundStep++;

            if (!Sounds.gI().isMute())
                Sounds.gI().pirateargh.play(1, 1.4f, -1);
        }
        if (gameWonTimer > 0.4f && soundStep == 4) {
            soundStep++;

            if (!Sounds.gI().isMute())
                Sounds.gI().pirateargh.play(1, 1.2f, -1);
        }
        if (gameWonTimer > 0.7f && soundStep == 5) {
            soundStep++;

            if (!Sounds.gI().isMute())
                Sounds.gI().pirateargh.play(1, 1f, -1);
        }
        if (gameWonTimer > 0.9f && soundStep == 6) {
            System.out.println("EXEC");
            soundStep++;

            if (!Sounds.gI().isMute())
                Sounds.gI().pirateargh.play(1, 1.4f, -1);
        }
    }


    public void removeAds(){
        screen.removeAds();

    }

    /**
     * Sets the ad's visibility on both the GUI and the screen.
     */
    public void showAd(boolean visible){
        guiController.showAdView(visible);
        screen.showAd(visible);
    }
}
