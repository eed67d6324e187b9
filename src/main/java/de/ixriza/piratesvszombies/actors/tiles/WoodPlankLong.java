/*
 * Builds a long wooden plank that can take damage, with the wood fixture. It is added to the given
 * world as a dynamic body and uses WoodTile's sounds and break effect.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class WoodPlankLong extends WoodTile
{

    public WoodPlankLong(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getWoodPlankLong());
        vulnerable = true;
        // Twenty health points, tied with the thick plank as the most of any wood tile.
        setFullHealthPoints(20);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
