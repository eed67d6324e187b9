/*
 * Turns a sprite through a list of target angles, each reached linearly over its paired duration,
 * wrapping to the first when looping or stopping after the last. As in the waypoint mover, the
 * index advances at the start of the update after a segment's time runs out. Rotation then steps
 * by the remaining angle times delta over the time left.
 */
package de.ixriza.piratesvszombies.util.spritemodifier;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class RotationModifier implements BaseModifier {

    private int index;
    private float acc;
    private float[] rotations, times;
    private boolean loop, finished;
    private Sprite sprite;

    public RotationModifier(float[] rotations, float[] times, Sprite sprite, boolean loop) {
        index = 0;
        acc = 0;

        this.rotations = rotations;
        this.sprite = sprite;
        this.times = times;
        this.loop = loop;

        finished = false;
    }

    public void update(float delta) {
        if(!finished) {
            if(acc >= times[index]) {
                acc = 0;
                ++index;
                if(index >= rotations.length) {
                    if(!loop) {
                        finished = true;
                        //finished
                        return;
                    }
                    else index = 0;
                }
            }

            float timeLeft = times[index] - acc;
            float deltaAngle = rotations[index] - sprite.getRotation();
            sprite.setRotation(sprite.getRotation() + deltaAngle / timeLeft * delta);

            acc += delta;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }
}
