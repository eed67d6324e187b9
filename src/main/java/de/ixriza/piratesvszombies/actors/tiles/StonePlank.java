/*
 * Builds a stone plank that can take damage, with intact and broken textures. It is added to the
 * given world as a dynamic body and uses StoneTile's sounds.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class StonePlank extends StoneTile
{

    public StonePlank(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.stone, GameTextures.gI().getStonePlank(), GameTextures.gI()
                .getStonePlankBroke());
        vulnerable = true;
        // Thirty health points, the same as the small stone plank.
        setFullHealthPoints(30);
        activatePhysics(physicsWolrd, BodyDef.BodyType.DynamicBody);
    }
}
