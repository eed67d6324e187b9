/*
 * Builds a big stone box that can take damage and adds it to the given world as a dynamic body.
 * StoneTile gives it its hit and break sounds and its broken texture.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class StoneBoxBig extends StoneTile
{

    public StoneBoxBig(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.stone, GameTextures.gI().getStoneBoxBig(), GameTextures.gI()
                .getStoneBoxBigBroke());
        vulnerable = true;
        // Thirty health points, five more than the small stone box.
        setFullHealthPoints(30);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
