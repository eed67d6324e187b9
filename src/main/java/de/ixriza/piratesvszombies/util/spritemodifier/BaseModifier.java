/*
 * Common contract: advance an animation by elapsed time and report completion.
 */
package de.ixriza.piratesvszombies.util.spritemodifier;

public interface BaseModifier {

    public void update(float delta);

    public boolean isFinished();
}
