/*
 * Nine weapon constants, MOVE first; no data links them to weapon classes.
 */
package de.ixriza.piratesvszombies.enums;

public enum EWeapon {

	MOVE, CANON_1, CANON_2, CANON_3, GUN_1, GUN_2, GUN_3, PARROT_1, PARROT_2
}
