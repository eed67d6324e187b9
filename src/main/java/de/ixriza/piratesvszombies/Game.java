package de.ixriza.piratesvszombies;

import de.ixriza.piratesvszombies.screens.SplashScreen;

/**
 * Root libgdx game that holds the platform bridge, so screens can reach ads, links and
 * preferences.
 */
public class Game extends com.badlogic.gdx.Game {

	private SplashScreen startScreen;
	private NativeFunctions nativeFunctions;
	
	/**
	 * The method requires an android-object which provides non platform 
	 * independent functionality.
	 * @param nativeFunctions
	 */
	public Game(NativeFunctions nativeFunctions){
		this.nativeFunctions = nativeFunctions;
	}
	
	@Override
	public void create() {
		// The splash screen is the first screen, set once libgdx calls create.
		startScreen = new SplashScreen(this);		
		setScreen(startScreen);
	}
	
	public NativeFunctions getNativeFunctions(){
		return nativeFunctions;
	}
	
}
