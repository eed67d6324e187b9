/*
 * Six constants naming GUI controller states; no data or methods attached.
 */
package de.ixriza.piratesvszombies.enums;

public enum EGUIControllerState {

	FREE, PAUSE, GAMEWONANI, GAMEWON, TEACH, RATE
}
