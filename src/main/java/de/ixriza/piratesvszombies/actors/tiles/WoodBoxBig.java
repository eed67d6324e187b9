/*
 * Builds a big wooden box that can take damage, with one texture. It is added to the given world
 * as a dynamic body and uses WoodTile's sounds and break effect.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class WoodBoxBig extends WoodTile
{

    public WoodBoxBig(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.wood, GameTextures.gI().getWoodBoxBig());
        vulnerable = true;
        // Fifteen health points, half the big stone box.
        setFullHealthPoints(15);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
