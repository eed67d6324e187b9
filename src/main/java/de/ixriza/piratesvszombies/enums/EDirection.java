/*
 * Three direction constants: none, left and right, with no attached behavior.
 */
package de.ixriza.piratesvszombies.enums;

public enum EDirection {

	NONE, LEFT, RIGHT
}
