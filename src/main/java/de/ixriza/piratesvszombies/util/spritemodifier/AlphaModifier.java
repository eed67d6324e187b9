/*
 * Fades a sprite's alpha through a list of target values, each reached linearly over its paired
 * duration in times. Each update moves alpha by a share of the remaining gap, then snaps to the
 * target once the segment's time is used up and moves on. After the last target it wraps to the
 * first when looping, or stops.
 */
package de.ixriza.piratesvszombies.util.spritemodifier;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class AlphaModifier implements BaseModifier {

    private float[] alphas, times;
    private float acc;
    private Sprite sprite;
    private int index;
    private boolean finished, loop;

    public AlphaModifier(float[] alphas, float[] times, Sprite sprite, boolean loop) {
        acc = 0;
        index = 0;

        this.alphas = alphas;
        this.times = times;
        this.sprite = sprite;

        this.finished = false;
        this.loop = loop;
    }

    public void update(float delta) {
        if(!finished) {
            Color color = sprite.getColor();
            float timeLeft = times[index] - acc;
            float deltaAlpha = alphas[index] - color.a;
            // Example: alpha 1 toward 0 over 2 s with delta 0.5 gives 0.75.
            color.a += deltaAlpha / timeLeft * delta;
            sprite.setColor(color);
            acc += delta;
            if(acc >= times[index]) {
                acc = 0;
                color = sprite.getColor();
                color.a = alphas[index];
                sprite.setColor(color);
                ++index;
                if(index >= alphas.length) {
                    if(loop) {
                        index = 0;
                    } else {
                        finished = true;
                    }
                }
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
