/*
 * Builds a steel plank that cannot take damage, using the steelstatic fixture and the steel plank
 * texture, and adds it to the given world as a static body.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.actors.PhysicRect;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class SteelPlank extends PhysicRect
{

    public SteelPlank(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.steelstatic, GameTextures.gI().getSteelPlank());
        // Health is still set even though the plank cannot take damage; activatePhysics runs last,
        // after these settings.
        vulnerable = false;
        setFullHealthPoints(100);
        activatePhysics(physicsWolrd, BodyDef.BodyType.StaticBody);
    }
}
