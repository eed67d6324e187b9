package de.ixriza.piratesvszombies.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/** Offers an easy solution to management touches on a libGDX-Touchscreen */
public class TouchManager {

	/**
	 * Adds a touch of the finger with the given pointer, unless a touch with the same pointer is
	 * still in the list.
	 * 
	 * @return created touch.
	 */
	public Touch touchDown(int screenX, int screenY, int pointer, int button) {
		// If this pointer is already tracked, the returned touch is not stored, and later drags
		// update the stored one.
		Touch newPoint = new Touch(new Vector2(screenX, screenY), pointer);
		if (!touches.contains(newPoint))
			touches.add(newPoint);
		return newPoint;
	}

	/**
	 * If there is a touch with this pointer in the arraylist its position values will be updated,
	 * if not nothing happens and null is returned;
	 * @return the updated touch, returns null if there is not a touch satisfing this pointer. 
	 */
	public Touch touchDragged(int screenX, int screenY, int pointer) {
		// Updates the first touch with a matching pointer.
		for (int i = 0; i < touches.size(); i++) {
			if (touches.get(i).pointer == pointer) {
				touches.get(i).dragged(screenX, screenY);
				return touches.get(i);
			}
		}
		return null;
	}

	/**
	 * When a touch with the given pointer exists in the internal arraylist, this method will
	 * terminate and delete it so its no longer considered as active.
	 * @return The corresponding touch
	 */
	public Touch touchUp(int screenX, int screenY, int pointer, int button) {
		for (int i = 0; i < touches.size(); i++) {
			if (touches.get(i).pointer == pointer) {
				Touch touchNew = touches.get(i);
				// The lift position is recorded before removal, so delta and path length include
				// the final move.
				touchNew.dragged(screenX, screenY);
				touches.remove(touchNew);
				return touchNew;
			}
		}
		return null;
	}

	private ArrayList<Touch> touches = new ArrayList<Touch>();

}
