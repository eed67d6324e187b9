/*
 * Four game state constants; the enum carries no data or methods.
 */
package de.ixriza.piratesvszombies.enums;

public enum EGameState {

	START, FREE, OBSERVE_TAGRET, WON
}
