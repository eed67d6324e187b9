/*
 * Builds a small stone plank that can take damage, passing its intact and broken textures to
 * StoneTile. It is added to the given world as a dynamic body.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class StonePlankSmall extends StoneTile
{

    public StonePlankSmall(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.stone, GameTextures.gI().getStonePlankSmall(), GameTextures.gI()
                .getStonePlankSmallBroke());
        vulnerable = true;
        // Thirty health points, the same as the regular stone plank.
        setFullHealthPoints(30);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
