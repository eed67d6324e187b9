/*
 * Builds a small stone box that can take damage and adds it to the given world as a dynamic body.
 * It pairs an intact texture with a broken one through StoneTile.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class StoneBoxSmall extends StoneTile
{

    public StoneBoxSmall(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.stone, GameTextures.gI().getStoneBoxSmall(), GameTextures.gI()
                .getStoneBoxSmallBroke());
        vulnerable = true;
        // At 25 it has the lowest health of the stone tiles.
        setFullHealthPoints(25);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
