/*
 * Base for the stone tiles. It passes an intact and a broken texture up to PhysicRect. It adds a
 * stone hit sound whose volume follows the damage, and a stone destruct sound once the physics is
 * torn down.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.ixriza.piratesvszombies.actors.PhysicRect;
import de.ixriza.piratesvszombies.actors.PhysicsObject;
import de.ixriza.piratesvszombies.util.Sounds;

public class StoneTile extends PhysicRect
{
    public StoneTile(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr,
            TextureRegion tr_broke)
    {
        super(x, y, angle, points, fixtureDef, tr, tr_broke);
    }

    @Override
    public void hurt(float damage, PhysicsObject contact)
    {
        // Damage is applied by the parent first; sound handling follows and does not change that
        // result.
        super.hurt(damage, contact);
        // Volume is the damage minus one, capped at 1: a damage of 1.5 gives 0.5, and a damage of
        // 4 gives 1.
        float vol = damage-1.f;
        if (vol > 1f)
            vol = 1f;
        // A sound plays only when Sounds is not muted and allows a sound; each one played is
        // reported back through reportPlayed.
        if (!Sounds.gI().isMute() && Sounds.gI().isAllowed())
        {
            Sounds.gI().getNextStoneSound().play(vol);
            Sounds.gI().reportPlayed();
        }
    }

    @Override
    public void destroyPhysics()
    {
        // The parent tears down the physics before the destruct sound is played.
        super.destroyPhysics();
        Sounds.gI().play(Sounds.gI().stonedestruct, false);
    }
}
