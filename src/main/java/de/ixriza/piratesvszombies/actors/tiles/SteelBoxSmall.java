/*
 * Builds a small steel box that cannot take damage, using the steelstatic fixture and the small
 * steel box texture, and adds it to the given world as a static body.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.actors.PhysicRect;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class SteelBoxSmall extends PhysicRect
{

    public SteelBoxSmall(float x, float y, float angle, World physicsWolrd)
    {
        // The same 100 passed by every tile here goes in as the fourth argument, ahead of the
        // fixture and the texture.
        super(x, y, angle, 100, FixtureDefs.steelstatic, GameTextures.gI().getSteelBoxSmall());
        vulnerable = false;
        setFullHealthPoints(100);
        activatePhysics(physicsWolrd, BodyDef.BodyType.StaticBody);
    }
}
