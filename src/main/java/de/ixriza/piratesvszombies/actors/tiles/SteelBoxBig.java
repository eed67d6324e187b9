/*
 * Builds a steel box that cannot take damage, using the steelstatic fixture and the big steel box
 * texture, and adds it to the given world as a static body that stays where it is placed.
 */
package de.ixriza.piratesvszombies.actors.tiles;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.actors.PhysicRect;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

public class SteelBoxBig extends PhysicRect
{

    public SteelBoxBig(float x, float y, float angle, World physicsWolrd)
    {
        super(x, y, angle, 100, FixtureDefs.steelstatic, GameTextures.gI().getSteelBoxBig());
        vulnerable = false;
        // Full health is 150, against 100 for the small steel box and the steel plank.
        setFullHealthPoints(150);
        activatePhysics(physicsWolrd, BodyDef.BodyType.StaticBody);
    }
}
