/*
 * Builds a wooden plank that can take damage, with the wood fixture. It is added to the given
 * world as a dynamic body and uses WoodTile's sounds and break effect.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class WoodPlank extends WoodTile
{

    public WoodPlank(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getWoodPlank());
        vulnerable = true;
        // Fifteen health points, the same as the small plank and the big box.
        setFullHealthPoints(15);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
