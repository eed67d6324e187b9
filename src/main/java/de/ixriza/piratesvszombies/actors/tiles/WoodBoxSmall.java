/*
 * Builds a small wooden box that can take damage, with the wood fixture. It is added to the given
 * world as a dynamic body and uses WoodTile's sounds and break effect.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class WoodBoxSmall extends WoodTile
{

    public WoodBoxSmall(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getWoodBoxSmall());
        vulnerable = true;
        // At 10 it has the lowest health of all the tiles here.
        setFullHealthPoints(10);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
