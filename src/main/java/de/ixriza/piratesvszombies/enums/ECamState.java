/*
 * Six camera state constants; the enum holds no fields or behavior.
 */
package de.ixriza.piratesvszombies.enums;

public enum ECamState {
	
	FREE, DRIVING_LEFT, DRIVING_RIGHT, BINDING_LEFT, BINDING_RIGTH, OBSERVE_TAGRET
}
