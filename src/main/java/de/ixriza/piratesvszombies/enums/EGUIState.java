/*
 * Three constants naming GUI states; the enum defines no behavior.
 */
package de.ixriza.piratesvszombies.enums;

public enum EGUIState {

	NORMAL, CHOOSEWEAPON, CLOSE_CONFIRMATION_WINDOW
}
