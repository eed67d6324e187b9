/*
 * Moves either a sprite or a bare Vector2 through a list of waypoints, reaching each one linearly
 * over its paired duration. The constructor used decides the target, and update dispatches on
 * whether sprite is null. Both paths share the same index and acc state. The index advances at the
 * start of the update after a segment's time runs out, and then the target steps toward the
 * current waypoint. Without looping it snaps to each waypoint on overrun and stops at the last
 * one.
 */
package de.ixriza.piratesvszombies.util.spritemodifier;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class MoveModifier implements BaseModifier {

    private int index;
    private float acc;
    private Vector2[] positions;
    private float[] times;
    private boolean loop, finished;
    private Vector2 position;
    private Sprite sprite;

    public MoveModifier(Vector2[] positions, float[] times, Sprite sprite, boolean loop) {
        index = 0;
        acc = 0;

        this.positions = positions;
        this.sprite = sprite;
        this.times = times;
        this.loop = loop;

        finished = false;
    }

    /**
     * Position-driven variant: the given Vector2 is changed in place, so the caller sees every
     * update.
     */
    public MoveModifier(Vector2[] positions, float[] times, Vector2 position, boolean loop) {
        index = 0;
        acc = 0;

        this.positions = positions;
        this.position = position;
        this.times = times;
        this.loop = loop;

        finished = false;
    }

    public void update(float delta) {
        if(!finished) {
            if(sprite != null) {
                updateSprite(delta);
            } else {
                updatePositon(delta);
            }
        }
    }

    private void updateSprite(float delta) {
        // The advance check runs before moving, so a zero-length segment is skipped within the
        // same call.
        if(acc >= times[index]) {
            acc = 0;
            ++index;
            if(index >= positions.length) {
                if(!loop) {
                    finished = true;
                    sprite.setPosition(positions[positions.length - 1].x, positions[positions.length - 1].y);
                    //SpriteModifier finished
                    return;
                }
                else index = 0;
            }
        }
        float timeLeft = times[index] - acc;
        float deltaX = positions[index].x - sprite.getX();
        float deltaY = positions[index].y - sprite.getY();
        // Each step covers delta / timeLeft of the remaining distance, keeping motion linear; e.g.
        // 10 units left with 2 s to go and delta 0.5 moves 2.5.
        sprite.setPosition(sprite.getX() + deltaX / timeLeft * delta, sprite.getY() + deltaY / timeLeft * delta);
        acc += delta;
        if(!loop && acc >= times[index]) {
            sprite.setPosition(positions[index].x, positions[index].y);
        }
    }

    private void updatePositon(float delta) {
        if(acc >= times[index]) {
            acc = 0;
            ++index;
            if(index >= positions.length) {
                if(!loop) {
                    finished = true;
                    position.set(positions[positions.length - 1]);
                    //SpriteModifier finished
                    return;
                }
                else index = 0;
            }
        }
        float timeLeft = times[index] - acc;
        float deltaX = positions[index].x - position.x;
        float deltaY = positions[index].y - position.y;
        position.set(position.x + deltaX / timeLeft * delta, position.y + deltaY / timeLeft * delta);
        acc += delta;
        if(!loop && acc >= times[index]) {
            position.set(positions[index].x, positions[index].y);
        }
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    public Vector2 getCurrentPosition() {
        // Returns a new vector in both cases, so callers cannot move the target through it.
        return sprite != null ? new Vector2(this.sprite.getX(), this.sprite.getY()) : this.position.cpy();
    }
}
