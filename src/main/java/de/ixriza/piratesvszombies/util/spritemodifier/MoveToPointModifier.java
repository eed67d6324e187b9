/*
 * Shortcut for a single move: it builds a two-point path from the current spot to the target, with
 * a zero-length first segment. That way the first update skips straight to moving toward the
 * target over the given time.
 */
package de.ixriza.piratesvszombies.util.spritemodifier;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class MoveToPointModifier extends MoveModifier {

    public MoveToPointModifier(Vector2 position, float time, Sprite sprite) {
        super(new Vector2[] {
                new Vector2(sprite.getX(), sprite.getY()),
                position
        }, new float[] {
                0,
                time
        }, sprite, false);
    }

    public MoveToPointModifier(Vector2 position, float time, Vector2 pointer_position) {
        super(new Vector2[] {
                new Vector2(pointer_position.x, pointer_position.y),
                position
        }, new float[] {
                0,
                time
        }, pointer_position, false);
    }
}
