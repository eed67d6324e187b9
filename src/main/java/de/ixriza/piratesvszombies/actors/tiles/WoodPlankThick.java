/*
 * Builds a thick wooden plank that can take damage, with the wood fixture. It is added to the
 * given world as a dynamic body and uses WoodTile's sounds and break effect.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class WoodPlankThick extends WoodTile
{

    public WoodPlankThick(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getWoodPlankThick());
        vulnerable = true;
        // Twenty health points, the same as the long wooden plank.
        setFullHealthPoints(20);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
