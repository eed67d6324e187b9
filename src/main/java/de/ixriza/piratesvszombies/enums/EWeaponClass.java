/*
 * Four weapon class constants, NONE first; no data or methods attached.
 */
package de.ixriza.piratesvszombies.enums;

public enum EWeaponClass {
	
	NONE, CANON, GUN, PARROT
}
