/*
 * Builds a long stone plank that can take damage, passing its intact and broken textures to
 * StoneTile. It is added to the given world as a dynamic body.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class StonePlankLong extends StoneTile
{

    public StonePlankLong(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.stone, GameTextures.gI().getStonePlankLong(), GameTextures.gI()
                .getStoneplanklongbroke());
        vulnerable = true;
        // Forty health points, the same as the thick plank and the most of any stone tile.
        setFullHealthPoints(40);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
