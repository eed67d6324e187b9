/*
 * Builds and drives the in-game GUI: a weapon bar with nine weapon buttons and a slide toggle, a
 * pause button, a score label, sound toggles, and overlay dialogs for pause, loss, win, rating and
 * teaching, each shown over a black ColorRect. Weapon-bar parts go into stage_gui, while overlay
 * buttons, markers and the score go into guiKeep. The EGUIControllerState field decides how
 * touchDown routes each touch; the show methods set it and pause the game through GameController,
 * and continueGame and closeTeaching return it to FREE. update must run each frame to advance the
 * fade, the arrow bounce, the delayed bar move and the hand-off from win animation to win menu.
 * Touches claimed in touchDown are kept in guiTouches so touchDragged and touchUp report them as
 * handled.
 */
package de.ixriza.piratesvszombies.controller;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.ixriza.lib.BaseController;
import de.ixriza.piratesvszombies.actors.ColorRect;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.TextActor;
import de.ixriza.piratesvszombies.actors.WeaponButton;
import de.ixriza.piratesvszombies.actors.WeaponSelectedButton;
import de.ixriza.piratesvszombies.actors.WinScreenActor;
import de.ixriza.piratesvszombies.enums.EGUIControllerState;
import de.ixriza.piratesvszombies.enums.EGUIState;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.Touch;
import de.ixriza.piratesvszombies.util.spritemodifier.AlphaModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;

import java.util.ArrayList;

public class GUIController implements BaseController {
	private MoveModifier adrMod;
	private AlphaModifier alphaModifier;
	private boolean showAd;
	private Static teachWindow;
	TextActor rateText;
	private WinScreenActor winscreen;
	private Static wood;
	/**
	 * Alpha for weapon buttons whose armor count is zero; all nine start at it and armorChanged
	 * switches between it and 1.
	 */
	private final float EMPTY_ALPHA = 0.3f;
	/**
	 * Target alpha that fadeBlack animates the overlay towards; unfadeBlack animates back to 0.
	 */
	private final float FADE_ALPHA = 0.5f;

	public int AD_HEIGHT = 0;
	/**
	 * Index of the one weaponSelectedButtons marker update currently keeps visible.
	 */
	private int visibleWeaponNumber = 0;

	/**
	 * When true, touchDown ignores both the bar toggle and the weapon buttons; enableWinAnimation
	 * sets it.
	 */
	private boolean blockWeaponMenu = false;
	//true = driven down
	private boolean weaponMenuDown = false;
	/**
	 * Pending delayed bar move: update counts driveWeaponMenuDelay down and then calls
	 * driveWeaponMenu with driveWeaponMeunDownWithDelay, and any direct driveWeaponMenu call
	 * cancels it.
	 */
	private boolean driveWeaponMenuWithDelay = false;
	private float driveWeaponMenuDelay = 0;
	private boolean driveWeaponMeunDownWithDelay = false;
	private Stage stage_gui;
	
	private Stage guiKeep;
	private EGUIState guiState;
	private ArrayList<Touch> guiTouches;
	private GameController gameController;
	private EGUIControllerState state;
	private Static weaponMenuUpButton;
	private Static weaponMenuDownButton;
	private Static weaponMenu;
	private Static pauseButton;
	private ColorRect blackScreen;
	private Static buttonCancel;
	private Static buttonContinue;
	private Static buttonRestart;
	private Static buttonNextLevel;
	private Static soundOffButton;
	private Static soundOnButton;
	private Static buttonOK;
	private Static removeAds;
	private WeaponSelectedButton [] weaponSelectedButtons;
	private WeaponButton [] weaponButtons;
	private TextActor scoreText; 
	private OrthographicCamera guiCam;
	private Static arrowDownRed;
	/**
	 * Fixed once in the constructor; arrowDownRed exists only when this is true, and adrMod is
	 * only created then.
	 */
	private boolean adrEnabed;
	/**
	 * True only in chapter 1 up to level 6, e.g. chapter 1 level 6 gives true, chapter 1 level 7
	 * and chapter 2 level 1 give false.
	 */
	private boolean getArrDownEnabled(){
		return gameController.getLevel()<=6&&gameController.getChapter()==1;
	}
	/**
	 * All actors start at 0,0 and get their places from resetPositions, which reads the gui
	 * camera, so guiCam has to be assigned before that call.
	 */
	public GUIController(Stage stage_gui,Stage guiKeep, GameController gameController) {
		this.stage_gui=stage_gui;
		this.guiKeep=guiKeep;
		guiState=EGUIState.NORMAL;
		guiTouches=new ArrayList<Touch>();
		this.gameController=gameController;
		state=EGUIControllerState.FREE;
		weaponMenuUpButton=new Static(0, 0, GameTextures.gI().getGuiButtonUp());
		weaponMenuUpButton.setVisible(false);
		weaponMenuDownButton=new Static(0, 0, GameTextures.gI().getGuiButtonDown());
		weaponMenu=new Static(0, 0, GameTextures.gI().getWeaponbar());
		pauseButton=new Static(0, 0, GameTextures.gI().getButtonSet()[2]);
		blackScreen=new ColorRect(0, 0, 1, 1, 1, 1, 1, 0);
		buttonCancel=new Static(0, 0, GameTextures.gI().getButtonSet()[1]);
		buttonCancel.setVisible(false);
		buttonContinue=new Static(0, 0, GameTextures.gI().getButtonSet()[3]);
		buttonContinue.setVisible(false);
		buttonRestart=new Static(0, 0, GameTextures.gI().getButtonSet()[0]);
		buttonRestart.setVisible(false);
		
		buttonNextLevel=new Static(0, 0, GameTextures.gI().getButtonSet()[4]);
		buttonNextLevel.setVisible(false);
		
		soundOffButton = new Static(0, 0, GameTextures.gI().getButtonSet()[6]);
		soundOffButton.setVisible(false);
		soundOnButton = new Static(0, 0, GameTextures.gI().getButtonSet()[5]);
		soundOnButton.setVisible(false);
		
		buttonOK=new Static(0, 0, GameTextures.gI().getButtonSet()[8]);
		buttonOK.setVisible(false);
		removeAds=new Static(0, 0, GameTextures.gI().getRemoveAds());
		removeAds.setVisible(false);
		stage_gui.addActor(weaponMenu);
		guiKeep.addActor(pauseButton);
		guiKeep.addActor(blackScreen);
		guiKeep.addActor(buttonCancel);
		guiKeep.addActor(buttonContinue);
		guiKeep.addActor(buttonRestart);
		
		guiKeep.addActor(buttonNextLevel);
		guiKeep.addActor(soundOffButton);
		guiKeep.addActor(soundOnButton);
		guiKeep.addActor(buttonOK);
		
		guiKeep.addActor(removeAds);
		stage_gui.addActor(weaponMenuDownButton);
		stage_gui.addActor(weaponMenuUpButton);
		
		// One marker per weapon, all hidden; update shows the one matching the current weapon.
		weaponSelectedButtons=new WeaponSelectedButton[9];
		for(int i=0;i<weaponSelectedButtons.length;i++){
			weaponSelectedButtons[i]=new WeaponSelectedButton(0, 0, GameTextures.gI().getWeaponSelectedButtons()[i],i);
			weaponSelectedButtons[i].setVisible(false);
			guiKeep.addActor(weaponSelectedButtons[i]);
		}
		weaponButtons=new WeaponButton[9];
		for(int i=0;i<weaponButtons.length;i++){
			weaponButtons[i]=new WeaponButton(0, 0, GameTextures.gI().getWeaponButtons()[i],i);
			// Buttons start faded until armorChanged reports a nonzero armor count for their
			// index.
			weaponButtons[i].setColor(1, 1, 1, EMPTY_ALPHA);
			stage_gui.addActor(weaponButtons[i]);
		}
		// Index 8 stays hidden, and touchDown skips it too.
		weaponButtons[8].setVisible(false);
		scoreText = new TextActor(0, 0, "Score: 0", new Color(1, 1, 1, 1f),GameTextures.gI().getFont_1());
		guiKeep.addActor(scoreText);
		// The cast requires stage_gui to use an OrthographicCamera.
		guiCam=(OrthographicCamera) stage_gui.getCamera();
		resetPositions();
		if(getArrDownEnabled()){
			arrowDownRed=new Static(0, 0, GameTextures.gI().getArrowDownRed());
			adrEnabed=true;
			stage_gui.addActor(arrowDownRed);
		}else{
			adrEnabed=false;
		}
		
		
	}

	/**
	 * Lays out every persistent GUI actor; the bar is centered on the viewport width minus half
	 * the toggle width, so bar and toggle together sit centered, and it rests at y 0, or at minus
	 * its height when driven down.
	 */
	public void resetPositions() {
		weaponMenu.setPosition(getGuiCam().viewportWidth / 2
				- weaponMenu.getWidth() / 2-weaponMenuDownButton.getWidth()/2, (weaponMenuDown) ? -weaponMenu.getHeight() : 0);
		
		// The toggle is centered on the bar's right edge at a fixed height of 30; the up and down
		// toggles share one spot since only one is visible at a time.
		Vector2 pos = new Vector2(weaponMenu.getX() + weaponMenu.getWidth()
				, 30);

		weaponMenuDownButton
				.setPosition((int) (pos.x - weaponMenuDownButton.getWidth() / 2), (int) pos.y);
		weaponMenuUpButton
				.setPosition(weaponMenuDownButton.getX(), weaponMenuDownButton.getY());
		
		//sound
		soundOffButton.setPosition(10, 10);
		soundOnButton.setPosition(soundOffButton.getX(), soundOffButton.getY());
		//score
		updateScore(StatusManager.gI().getPoints());
		for(int i=0;i<weaponSelectedButtons.length;i++){
			WeaponButton wb=weaponButtons[i];
			
			// Markers sit at the right of the 1280 reference width, 20 below the score text.
			weaponSelectedButtons[i].setPosition(getKARWidht()-weaponSelectedButtons[i].getWidth()-10, scoreText.getY()-scoreText.getHeight()-weaponSelectedButtons[i].getHeight()-20);
			// Button offsets are scaled from a 1147-wide bar; with a 1147 bar, sfwm is 1 and
			// button 4 (group 1, slot 1) lands at barX plus 384 plus 10 plus one button width plus
			// 10.
			float sfwm= weaponMenu.getWidth()/1147f;
			float start=15*sfwm;
			// i/3 picks which group of three a button belongs to, i%3 its slot inside the group.
			if(i/3==1){
				start=384*sfwm;
			}
			if(i/3==2){
				start=771*sfwm;
			}
			wb.setPosition(weaponMenu.getX()+start+10*sfwm+i%3*(wb.getWidth()+10*sfwm), weaponMenu.getHeight()/2-wb.getHeight()/2);
		}
		// Pause button in the top-left corner with a 10 margin, alpha reset to fully opaque.
		pauseButton.setPosition(10, getGuiCam().viewportHeight-pauseButton.getHeight()-10);
		pauseButton.setColor(1, 1, 1, 1);

		if(adrEnabed){
			arrowDownRed.setPosition(weaponButtons[0].getX()+weaponButtons[0].getWidth()/2-arrowDownRed.getWidth()/2, weaponButtons[0].getY()+weaponButtons[0].getHeight());
			// The bounce is rebuilt from the arrow's new resting spot on every call: 30 above it,
			// then back down, 0.5 each.
			adrMod=new MoveModifier(new Vector2[]{new Vector2(arrowDownRed.getX(), arrowDownRed.getY()+30),new Vector2(arrowDownRed.getX(), arrowDownRed.getY())}, new float[]{.5f,.5f}, arrowDownRed.getSprite(), true);
		}
	}

	@Override
	public void update(float delta) {
		// The fade is dropped once finished so update stops driving it; a new fadeBlack or
		// unfadeBlack call replaces it.
		if(alphaModifier !=null){
			alphaModifier.update(delta);
			if(alphaModifier.isFinished()){
				alphaModifier=null;
			}
		}
		// While the win animation plays nothing else is updated; showWinMenu sets the state to
		// GAMEWON, so this hand-off and the save run once.
		if (state == EGUIControllerState.GAMEWONANI && winscreen!=null) {
			if (winscreen.isFinished()) {
				showWinMenu();
				winscreen.save();
			}
		} else {
			if(adrMod!=null){
				adrMod.update(delta);
			}
			// During a parrot chase the marker is hidden and the delayed bar timer does not count
			// down.
			if(StatusManager.gI().isChaseParrot()){
				weaponSelectedButtons[visibleWeaponNumber].setVisible(false);
			}else{
				// When the current weapon no longer matches the shown marker, the old marker is
				// hidden and the one for the current weapon number shown.
				if(StatusManager.gI().getCurrentWeapon()!=StatusManager.gI().weapons[visibleWeaponNumber]){
					weaponSelectedButtons[visibleWeaponNumber].setVisible(false);
					visibleWeaponNumber=StatusManager.gI().getCurrentWeaponNumber();
					weaponSelectedButtons[visibleWeaponNumber].setVisible(true);
				}
				if(driveWeaponMenuWithDelay){
					driveWeaponMenuDelay-=delta;
					if(driveWeaponMenuDelay<=0){
						driveWeaponMenuWithDelay=false;
						driveWeaponMenu(driveWeaponMeunDownWithDelay);
					}
				}
			}
		}
	}

	/**
	 * Stores guiState, which is separate from the state field touchDown routes on; choosing
	 * CHOOSEWEAPON also moves the camera.
	 */
	public void setState(EGUIState state) {
		this.guiState = state;
		if(guiState.equals(EGUIState.CHOOSEWEAPON)){
			gameController.getCameraManager().moveAndZoomToCenterShip();
		}
	}

	public void showPauseMenu() {
		// Only opens from FREE, so it does nothing while another overlay or the win sequence is
		// active.
		if (state == EGUIControllerState.FREE) {
			fadeBlack();

			blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
			blackScreen.setPosition(0, 0);
			
			// All three buttons are laid out with buttonCancel's width; with a width of 200 on the
			// 1280 reference they land at x 240, 540 and 840, vertically centered on 800.
			buttonCancel.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()
					* 2, (getKARHeight() - buttonCancel.getHeight())
					/ 2);
			
			buttonRestart.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()
					/2, (getKARHeight() - buttonCancel.getHeight())
					/ 2);
			buttonContinue.setPosition(getKARWidht() / 2 + buttonCancel.getWidth()
					, (getKARHeight() - buttonCancel.getHeight())
					/ 2);
			
			buttonCancel.setVisible(true);
			buttonContinue.setVisible(true);
			buttonRestart.setVisible(true);
			// The overlay goes to the front first so the buttons brought forward after it draw
			// above it.
			blackScreen.toFront();
			
			buttonCancel.toFront();
			buttonContinue.toFront();
			buttonRestart.toFront();
			
			soundOffButton.toFront();
			soundOnButton.toFront();
			// Both sound buttons share one spot; this shows exactly one of them for the current
			// mute setting.
			updateSoundsButtons();
			state = EGUIControllerState.PAUSE;
			gameController.pauseGame();
			
		}
	}

	public void showLostMenu() {
		fadeBlack();
		blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
		blackScreen.setPosition(0, 0);
		// Cancel and continue are moved to -1000 as well as hidden, leaving restart as the only
		// button.
		buttonCancel.setPosition(-1000, -1000);
		buttonRestart.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()
				/ 2,(getKARHeight() - buttonCancel.getHeight()) / 2);
		buttonContinue.setPosition(-1000, -1000);
		buttonCancel.setVisible(false);
		buttonContinue.setVisible(false);
		buttonRestart.setVisible(true);
		blackScreen.toFront();
		
		buttonCancel.toFront();
		buttonRestart.toFront();
		
		soundOffButton.toFront();
		soundOnButton.toFront();
		updateSoundsButtons();
		// Reuses the PAUSE state so touchDown handles restart and the sound toggle through the
		// same branch.
		state = EGUIControllerState.PAUSE;
		gameController.pauseGame();

	}

	/**
	 * The weapon bar is blocked before the game pauses, and GAMEWONANI makes update wait for the
	 * win screen to finish before showWinMenu runs.
	 */
	public void enableWinAnimation(int points, int borderSilver, int borderGold) {
		blackScreen.toFront();
		blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
		fadeBlack();
		setBlockWeaponMenu(true);
		gameController.pauseGame();
		winscreen = new WinScreenActor(points, borderSilver, borderGold);
		winscreen.setPosition((getKARWidht() - winscreen.getWidth()) / 2, (getKARHeight() - winscreen.getHeight())
				/ 2);

		guiKeep.addActor(winscreen);
		state = EGUIControllerState.GAMEWONANI;
		// Placed centered, 20 below the bottom edge of the win screen.
		removeAds.setPosition(getKARWidht() / 2 - removeAds.getWidth()/2,winscreen.getY()-removeAds.getHeight()-20); 
		removeAds.setVisible(true);
		removeAds.toFront();
	}

	/**
	 * Buttons line up along the win screen's bottom edge, 10 above it; e.g. chapter 2 level 20 or
	 * chapter 1 level 60 leave only cancel and restart, while chapter 1 level 59 also shows next
	 * level.
	 */
	private void showWinMenu() {
		blackScreen.setPosition(0, 0);
		buttonCancel.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()
				* 2, winscreen.getY() + 10);
		buttonRestart.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()/2,
				winscreen.getY() + 10);
		
		buttonNextLevel.setPosition(getKARWidht() / 2 + buttonCancel.getWidth(),
				winscreen.getY() + 10);
		buttonNextLevel.setVisible(true);
		buttonRestart.setVisible(true);
		buttonCancel.setVisible(true);
		winscreen.toFront();
		
		buttonNextLevel.toFront();
		buttonRestart.toFront();
		buttonCancel.toFront();
		state = EGUIControllerState.GAMEWON;
		gameController.pauseGame();
		// no next level after the last level of a chapter
		if((gameController.getLevel()==60 && gameController.getChapter()==1)||(gameController.getLevel()>=20&& gameController.getChapter()==2)){
			buttonNextLevel.setVisible(false);
			buttonNextLevel.setPosition(-1000,-1000);
		}

	}

	/**
	 * Each call builds a new wood panel and text actor and adds them to guiKeep; continueGame only
	 * hides them.
	 */
	public void askRateQuestion() {
		wood = new Static(0, 0, GameTextures.gI()
				.getGuiWinscreenWood());
		fadeBlack();
		blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
		blackScreen.setPosition(0, 0);
		wood.setPosition((int) ((getKARWidht() - wood.getWidth()) / 2),
				(int) ((getKARHeight() - wood.getHeight()) / 2));
		buttonCancel
				.setPosition(getKARWidht() / 2 - buttonCancel.getWidth()
				* 2, wood.getY() + 10);
		// Cancel and OK take the outer slots of the pause layout, one button width either side of
		// centre.
		buttonOK.setPosition(getKARWidht() / 2 + buttonCancel.getWidth(),
				wood.getY() + 10);
		buttonCancel.setVisible(true);
		buttonOK.setVisible(true);
		guiKeep.addActor(wood);
		wood.toFront();
		blackScreen.toFront();
		buttonCancel.toFront();
		buttonOK.toFront();
		state = EGUIControllerState.RATE;
		gameController.pauseGame();
		rateText=new TextActor(0, 0, "Do you want to", Color.WHITE, GameTextures.gI().getFont_1());
		rateText.activateLine();
		rateText.addLine("Do you want to");
		rateText.addLine("rate the game?");
		// The text is centered using its measured width and placed 60 below the top of the wood
		// panel.
		BitmapFont.TextBounds tb= rateText.getBounds();
		rateText.setPosition(
				(int) ((getKARWidht() - tb.width) / 2),
				wood.getY() + wood.getHeight() - 60);
		guiKeep.addActor(rateText);
		
	}

	/**
	 * Hides every overlay button, fades the overlay out and resumes the game; the rate dialog
	 * parts are only hidden when they were created.
	 */
	private void continueGame() {
		unfadeBlack();
		buttonNextLevel.setVisible(false);
		buttonCancel.setVisible(false);
		buttonRestart.setVisible(false);
		buttonContinue.setVisible(false);
		state = EGUIControllerState.FREE;
		gameController.continueGame();
		
		soundOffButton.setVisible(false);
		soundOnButton.setVisible(false);
		buttonOK.setVisible(false);
		if (rateText != null) {
			rateText.setVisible(false);
		}
		if (wood != null) {
			wood.setVisible(false);
		}

	}


	/**
	 * Returns true when the GUI claims the touch; claimed touches are recorded in guiTouches so
	 * the drag and release are claimed too.
	 */
	@Override
	public boolean touchDown(Touch touch) {
		// While the camera manager reports a weapon touch the GUI claims nothing.
		if(gameController.getCameraManager().isWeaponTouch()){
			return false;
		}
		// Each win-menu button is checked separately, and every touch is consumed in this state.
		if (state == EGUIControllerState.GAMEWON) {
			if(removeAds.contains(touch)){
				gameController.removeAds();
			}
			if (buttonRestart.contains(touch)) {
				gameController.gui_restartGame();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}
			if (buttonNextLevel.contains(touch)) {
				gameController.gui_nextLevel();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}
			if (buttonCancel.contains(touch)) {
				gameController.gui_CloseGame();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}
			return true;
		} else if (state == EGUIControllerState.RATE) {
			if (buttonCancel.contains(touch)) {
				continueGame();
				Sounds.gI().play(Sounds.gI().buttonClick);
			} else if (buttonOK.contains(touch)) {
				// continueGame runs first because it resets the state to FREE, which showPauseMenu
				// needs in order to open.
				continueGame();
				gameController.gui_rateGame();
				Sounds.gI().play(Sounds.gI().buttonClick);
				showPauseMenu();
			}
			return true;
		} else if (state == EGUIControllerState.TEACH) {
			// Only recorded here; the teaching window closes on release in touchUp.
			guiTouches.add(touch);
		} else if (state == EGUIControllerState.PAUSE) {
			if (buttonContinue.contains(touch)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				continueGame();
			} else if (buttonRestart.contains(touch)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				gameController.gui_restartGame();
			} else if (buttonCancel.contains(touch)) {
				Sounds.gI().play(Sounds.gI().buttonClick);
				gameController.gui_CloseGame();
			} else if(soundOffButton.contains(touch)){
				switchSound();
				Sounds.gI().play(Sounds.gI().buttonClick);
			}
			guiTouches.add(touch);

		}else if (pauseButton.contains(touch, 20)) {
			Sounds.gI().play(Sounds.gI().buttonClick);
			showPauseMenu();
			guiTouches.add(touch);
		} else if(StatusManager.gI().isChaseParrot()){
			// During a parrot chase touches outside the pause button pass on to other handlers.
			return false;
		}else if (weaponMenuUpButton.contains(touch, 20)&&!blockWeaponMenu) {
			Sounds.gI().play(Sounds.gI().buttonClick);
			driveWeaponMenu(!weaponMenuDown);
			guiTouches.add(touch);
		} else {
			// the last weapon button is hidden and ignored
			for (int i = 0; i < weaponButtons.length; i++) {
				if (weaponButtons[i].contains(touch)&&!blockWeaponMenu&&i!=8) {
					guiTouches.add(touch);
					// userBoolean marks the touch as a weapon pick, which touchUp uses to keep it
					// from closing a teaching window.
					touch.userBoolean=true;
					// A touch on a button with zero armor is still consumed but selects nothing
					// and leaves the bar in place.
					if (StatusManager.gI().getArmor()[i] != 0) {
						Sounds.gI().play(Sounds.gI().buttonClick);
						StatusManager.gI().setWeapon(
								StatusManager.gI().weapons[i]);


						driveWeaponMenu(true);
					}
					return true;
				}
			}

			
			return false;
		}
		// Reached for the teaching, pause, pause-button and toggle branches, which all claim the
		// touch.
		return true;

	}

	@Override
	public boolean touchDragged(Touch touch) {
		if(gameController.getCameraManager().isWeaponTouch()){
			return false;
		}else{
			// A drag is claimed only when touchDown recorded the same touch.
			return (guiTouches.contains(touch));
		}
	}

	@Override
	public boolean touchUp(Touch touch) {
		boolean removed=false;
		
		// Teaching closes on release rather than on press, and this runs before the weapon-touch
		// check below.
		if (guiTouches.contains(touch)) {
			if (state == EGUIControllerState.TEACH) {
				if(!touch.userBoolean){
					Sounds.gI().play(Sounds.gI().buttonClick, true);
					closeTeaching();
				}
			
			}
		}
		if(gameController.getCameraManager().isWeaponTouch()){
			return false;
		}else if (guiTouches.contains(touch)) {
			// The touch is forgotten once released, so it is reported as handled only once.
			guiTouches.remove(touch);
			removed=true;
		}
		
		return removed;
	}
	/**
	 * Slides the bar and all nine buttons over 0.3: down to minus the bar height, fully below the
	 * bottom edge, or up with the buttons centered in the bar again.
	 */
	public void driveWeaponMenu(boolean down){
		this.driveWeaponMenuWithDelay=false;
		weaponMenuDown=down;

		if(weaponMenuDown){
			weaponMenu.moveTo(weaponMenu.getX(), -weaponMenu.getHeight(), .3f);

			for(int i=0;i<weaponButtons.length;i++){
				WeaponButton wb=weaponButtons[i];
				wb.moveTo(wb.getX(), -weaponMenu.getHeight(), .3f);
			}

		}else{
			weaponMenu.moveTo(weaponMenu.getX(), 0, .3f);

			for(int i=0;i<weaponButtons.length;i++){
				WeaponButton wb=weaponButtons[i];
				wb.moveTo(wb.getX(), weaponMenu.getHeight()/2-wb.getHeight()/2, .3f);
			}

		}
		// Exactly one toggle is visible, pointing the way the bar can move next.
		weaponMenuDownButton.setVisible(!weaponMenuDown);
		weaponMenuUpButton.setVisible(weaponMenuDown);
		// In the early chapter 1 levels the first slide down hides the arrow and shows the ship's
		// hand instead.
		if(down&&adrEnabed){
			arrowDownRed.setVisible(false);
			gameController.getShip().showHand();
		}
	}
	/**
	 * A later call replaces any pending move, its direction and its remaining delay.
	 */
	public void driveWeaponMenuWithDelay(boolean down, float delay){
		driveWeaponMenuWithDelay=true;
		driveWeaponMeunDownWithDelay=down;
		driveWeaponMenuDelay=delay;
	}


	/**
	 * An index outside the teaching textures or a null texture is ignored, leaving state and game
	 * untouched.
	 */
	public void showTeaching(int t) {
		if(t<GameTextures.gI().getTeaching().length){
			if(GameTextures.gI().getTeaching()[t]!=null){
				gameController.pauseGame();
				state = EGUIControllerState.TEACH;
				teachWindow = new Static(0, 0,
						GameTextures.gI().getTeaching()[t]);
				teachWindow.setPosition((int) (getKARWidht() - teachWindow
						.getWidth()) / 2, (int) ((getKARHeight() - teachWindow
								.getHeight()) / 2));
				fadeBlack();
				blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
				this.guiKeep.addActor(teachWindow);
			}

		}

	}

	/**
	 * Expects a window created by showTeaching, as teachWindow is removed unchecked.
	 */
	public void closeTeaching() {
		gameController.continueGame();
		teachWindow.remove();
		unfadeBlack();
		buttonCancel.setVisible(false);
		state = EGUIControllerState.FREE;
	}

	public OrthographicCamera getGuiCam() {
		return guiCam;
	}

	public float getWidth() {
		return guiCam.viewportWidth;
	}

	public float getHeight() {
		return guiCam.viewportHeight;
	}
	/**
	 * Fixed 1280 by 800 reference size used for the overlay layouts, unlike getWidth and
	 * getHeight, which follow the camera viewport.
	 */
	public float getKARWidht() {
		return 1280f;
	}

	public float getKARHeight() {
		return 800f;
	}

	/**
	 * When the armor at index i drops to zero, the button fades and the bar is scheduled to slide
	 * up after 5.0, unless a direct move or a later schedule replaces that.
	 */
	public void armorChanged(int i) {
		if(StatusManager.gI().getArmor()[i]==0){
			weaponButtons[i].setColor(1, 1, 1, EMPTY_ALPHA);
			driveWeaponMenuWithDelay(false, 5.0f);
		}else{
			weaponButtons[i].setColor(1, 1, 1, 1);
		}
		
		
	}

	public void fadeBlack() {
		// The overlay is stretched 300 beyond the reference size so it covers the screen.
		blackScreen.setSize(getKARWidht()+300, getKARHeight()+300);
		blackScreen.setPosition(0, 0);
		blackScreen.toFront();
		
		// Starts from the overlay's current alpha, so a fade begun mid-way does not jump, and
		// replaces any fade still running.
		alphaModifier=new AlphaModifier(new float[] { blackScreen.getSprite().getColor().a, FADE_ALPHA }, new float[] { 0, 0.3f }, blackScreen.getSprite(), false);
	}

	public void unfadeBlack() {
		alphaModifier=new AlphaModifier(new float[] { blackScreen.getSprite().getColor().a, 0 }, new float[] { 0, 0.3f }, blackScreen.getSprite(), false);
	}
	public void setBlockWeaponMenu(boolean val){
		blockWeaponMenu=val;
	}

	public void updateScore(int score) {
		scoreText.setText("Score: "+score);
		// The label's right bottom corner sits 50 inside the stage width plus gutter and 10 below
		// the top of the 800 reference height.
		scoreText.setRightBottomPoint(guiKeep.getWidth()+guiKeep.getGutterWidth()-50,getKARHeight()-10);
	}

	/**
	 * Stores the flag, then lays out the GUI again.
	 */
	public void showAdView(boolean value) {
		showAd=value;
		resetPositions();
		
	}

	public void applyPointsForWeaponEffect(EWeapon weapon) {
		int i=StatusManager.gI().getWeaponNumber(weapon);
		// A "+1500" label starts at the weapon's button x at height 100, then rises to 200 while
		// fading out over 0.5.
		TextActor ta = new TextActor(weaponButtons[i].getX(), 100, "+1500", new Color(1, 1, 1, 1f),GameTextures.gI().getFont_1());
		stage_gui.addActor(ta);
		
		ta.moveTo(new Vector2(weaponButtons[i].getX(), 200), 0.5f);
		ta.fade(0, .5f);
		
	}
	public void switchSound(){
		// Flips the global mute, then swaps which of the two overlapping sound buttons is shown.
		Sounds.gI().setMute(!Sounds.gI().isMute());
		updateSoundsButtons();
	}
	private void updateSoundsButtons(){
		if(Sounds.gI().isMute()){
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
		}else{
			soundOnButton.setVisible(true);
			soundOffButton.setVisible(false);
		}
	}
	
}
