/*
 * Base for the wooden tiles. It takes a single texture, with no broken one. It adds a wood hit
 * sound whose volume follows the damage. When its physics is torn down, it starts a wood-break
 * effect at the tile's centre and plays the wood destruct sound.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import de.ixriza.piratesvszombies.actors.PhysicRect;
import de.ixriza.piratesvszombies.actors.PhysicsObject;
import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.util.Sounds;

public class WoodTile extends PhysicRect
{

    public WoodTile(float x, float y, float angle, int points, FixtureDef fixtureDef, TextureRegion tr)
    {
        super(x, y, angle, points, fixtureDef, tr);
    }
    
    @Override
    public void hurt(float damage, PhysicsObject contact)
    {
        // The parent handles the damage; the sound step that follows leaves it unchanged.
        super.hurt(damage, contact);
        // Volume is the damage minus one, capped at 1: a damage of 1.25 gives 0.25, and a damage
        // of 3 gives 1.
        float vol = damage-1.f;
        if (vol > 1f)
            vol = 1f;
        // A sound plays only when Sounds is neither muted nor blocking sounds, and each played
        // sound is reported through reportPlayed.
        if (!Sounds.gI().isMute() && Sounds.gI().isAllowed())
        {
            Sounds.gI().getNextWoodSound().play(vol);
            Sounds.gI().reportPlayed();
        }
    }

    @Override
    public void destroyPhysics()
    {
        super.destroyPhysics();
        // The effect is placed at the centre of the tile's bounds: with x 100 and width 40, the
        // centre x is 100 + 40/2 = 120, and y is found the same way from the height.
        GameExplosion.gI().applyWoodBreak(getX()+getWidth()/2, getY()+getHeight()/2, getStage());
        Sounds.gI().play(Sounds.gI().wooddestruct, false);
    }
}
