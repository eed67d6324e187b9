/*
 * Contract for input handlers: touch drag, down and up, plus per-frame update.
 */
package de.ixriza.lib;

import de.ixriza.piratesvszombies.util.Touch;

public interface BaseController {
	public boolean touchDragged (Touch t);
	public boolean touchDown (Touch t);
	public boolean touchUp (Touch t);
	public void update(float delta);
}
