package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * The Class FixtureDefs contains different, predefined FixtureDef for common usage.
 */
public class FixtureDefs {

    public static final FixtureDef wood = generate(0.8f, 2f, 0.1f);
    public static final FixtureDef stone = generate(1.1f, 2.5f, 0.1f);
    public static final FixtureDef steel = generate(1.2f, 0.9f, 0.4f);
    public static final FixtureDef steelstatic = generate(3f, 0.9f, 0.1f);
    public static final FixtureDef isle = generate(1, 2, 0.1f);

    /**
     * In Box2D, fixtures sharing the same negative group index never collide with each other.
     * Zombies and dead zombie tiles (-1) therefore pass through one another.
     */
    public static final FixtureDef zombie_dead_tiles = generateGroup(0.7f, 0.9f, 0.1f, (short) -1);

    /**
     * Explosion particles (-2) do not collide among themselves.
     */
    public static final FixtureDef explosionParticle = generateGroup(1, 0.9f, 0.1f, (short) -2);


    /**
     * A sensor reports contacts but produces no collision response.
     */
    public static final FixtureDef voodooSwirl = setSensor(generate(2f, 0.9f, 0.1f));

    /**
     * With zero friction and restitution 1, bullets bounce back at full speed. Bullets (-3) never
     * hit each other.
     */
    public static final FixtureDef bullet = generateGroup(3f, 0.0f, 1.0f, (short) -3);
    public static final FixtureDef zombie = generateGroup(0.7f, 0.9f, 0.1f, (short) -1);


    public static final FixtureDef parrot = generate(1f, 1f, 0.1f);

    /**
     * Generates the fixX def.
     *
     * @param density      the density
     * @param friction     the friction
     * @param restitiution the restitiution
     * @return the fixture def
     */
    private static FixtureDef generate(float density, float friction, float restitiution) {
        // These are shared static instances. Changing a field affects every fixture created from
        // it afterwards.
        FixtureDef fd = new FixtureDef();
        fd.density = density;
        fd.restitution = restitiution;
        fd.friction = friction;
        return fd;
    }

    /**
     * Declares the fixX as a sensor.
     *
     * @param fd the fd
     * @return the fixture def
     */
    private static FixtureDef setSensor(FixtureDef fd) {
        fd.isSensor = true;
        return fd;
    }

    /**
     * Generates a fixX def in a certain collision group, given by the group index.
     *
     * @param density      the density
     * @param friction     the friction
     * @param restitiution the restitiution
     * @param groupIndex   the group index
     * @return the fixture def
     */
    private static FixtureDef generateGroup(float density, float friction, float restitiution, short groupIndex) {
        FixtureDef fd = new FixtureDef();
        fd.density = density;
        fd.restitution = restitiution;
        fd.friction = friction;
        fd.filter.groupIndex = groupIndex;
        return fd;
    }

}
