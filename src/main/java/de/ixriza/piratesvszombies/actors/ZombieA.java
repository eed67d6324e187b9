package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import de.ixriza.piratesvszombies.effects.GameExplosion;
import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.Sounds;
import de.ixriza.piratesvszombies.util.spritemodifier.AlphaModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Simple Zombie visualised by 9 Sprites. If the zombie takes lethal damage
 * it will ragdoll by connecting the single sprites by joints.
 *
 */
public class ZombieA extends PhysicsObject {
    //------------------------------------------------------------------------------------------------
    //-----------------------------------------Konstanten---------------------------------------------
    final float REMOVE_TIME_LIMIT = 5f; // after ragdoll activation zombie is removed since this time
    //-----------------------------------------PPM----------------------------------------------------
    static final float PTM = 60f;

    //-----------------------------------------Vektoren/Punkte----------------------------------------
    /**
     * factual positions
     */
    protected Vector2[] absPositions;
    /**
     * default positions
     *
     * relative positions within texture pack. (5,0)-> x=5px, y=0px.
     * points are defined from top left of texture pack.
     * absolute position of sprite can only be calculated by
     * height of texture pack with given absolute position of texture pack in gameworld.
     * basically these positions never change
     */
    protected Vector2[] relPositions;

    protected Vector2 optionalRagdollImpulse; // optional ragdoll impulse given by bullet
    protected float pX, pY;                   // position of playbox in gameworld

    /**
     * Origin points of every sprite. Probably never change, since the textures of zombiepack are static.
     */
    protected Vector2[] origins;

    /**
     * implied ordering of sprites.
     * points to indices of sprites array.
     * defines the z-ordering of the zombie parts.
     */
    protected int[] ord;

    //------------------------------Zeichnen/Texturen-------------------------------------------------
    /**
     * sprites containing single zombie parts
     */
    protected Sprite[] sprites;
    /**
     * texture zombie_bodys at the beginning. Unevitable texture pack is taken apart
     * only TextureRegions for applying to sprites
     */
    protected TextureRegion[] trs;

    /**
     * Contains distinct modifiers that modfiy the sprites to give the zombie some movement
     */
    protected BaseModifier[] modiefiers;

    //------------------------------Physikalischer Aufbau---------------------------------------------
    protected FixtureDef fixtureDef;
    protected Fixture fixture;
    protected World physicsWorld;
    protected Body[] ragdollBodies;
    protected Joint[] ragdollJoints;

    /**
     * hurt() only sets this flag. act() swaps the upright box for the ragdoll once
     * physicsWorld.isLocked() is false, because Box2D does not allow bodies to be created or
     * destroyed while the world is stepping.
     */
    protected boolean doActivateRagdoll; // ragdoll has to be activated as soon as the physicsWorld is not locked
    protected boolean ragdollActivated;  // indicates whether ragdoll is active or not
    //--------------------------------Voodoo-----------------------------------------------------------
    protected ArrayList<Integer> destroyVoodooBody; // Indices of wich parts to destroy first
    protected Vector2 swirlCenter;
    /**
     * Modifiers that destroy voodoo body.
     */
    protected ArrayList<BaseModifier> voodooModifiers;
    protected boolean voodooDamage;
    //------------------------Ausblenden nach Tod--------------------------------------------------------
    /**
     * count time since zombie died
     */
    protected float removeLimit = 0;
    // -----------------------Hilfsgrößen/Flags-----------------------------------------------------------
    protected boolean drawDebugRect = false; // if true a debug rectangle is drawn while the zombie is alive
    protected boolean bodyRemoved = false;

    public ZombieA(float x, float y, World physicsWorld) {
        super(x, y, 0f, 500, FixtureDefs.zombie, null);
        _constructor(x, y, physicsWorld);

    }

    public void _constructor(float x, float y, World physicsWorld) {
        doActivateRagdoll = false;
        ragdollActivated = false;

        this.physicsWorld = physicsWorld;
        fixtureDef = FixtureDefs.zombie;
        trs = GameTextures.gI().getZombieA();
        destroyVoodooBody = new ArrayList<Integer>();
        optionalRagdollImpulse = null;

        // 25 is half of the width 50 set below. For spawn x=100 the actor starts at x=125.
        setX(x + 25);
        setY(y);
        setWidth(50);
        setHeight(110);

        this.pX = x;
        this.pY = y;

        voodooModifiers = new ArrayList<BaseModifier>();

        setFullHealthPoints(3);
        vulnerable = true;

        initKoords();
        initPhysics();

        StatusManager.gI().updateZombieCount(1);

    }

    /**
     * create body with one single tile
     */
    protected void initPhysics() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        bodyDef.position.set(getX() / PTM, getY() / PTM);                                                // Within PhysicsWorld
        // A Box2D body sits at the centre of its box, so this is the actor centre in metres. For
        // x=100, y=0 it is (150/60, 55/60) ≈ (2.5, 0.92).
        bodyDef.position.set((getX() + getWidth() / 2) / PTM, (getY() + getHeight() / 2) / PTM);

        body = physicsWorld.createBody(bodyDef);
        body.setUserData(this);
        // The huge damping keeps the box from turning. If it still tilts beyond 30°, act()
        // ragdolls the zombie.
        body.setAngularDamping(Integer.MAX_VALUE);

        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents: 50/60/2 ≈ 0.42 m by 110/60/2 ≈ 0.92 m.
        shape.setAsBox(getWidth() / PTM / 2, getHeight() / PTM / 2);

        fixtureDef.shape = shape;

        fixture = body.createFixture(fixtureDef);

        // createFixture copies the shape, so disposing it right after is allowed.
        shape.dispose();

    }

    /**
     * optiden originPoints, relPositions, sprites. Create modifiers
     */
    protected void initKoords() {
        //BodyPositions
        relPositions = new Vector2[trs.length];
        // Indices must match trs. Because ord and ragdollBodies have 9 slots, trs must hold at
        // least 9 regions.
        relPositions[0] = new Vector2(26f, 0f);                 // Kopf, knapp am linken Rand anfangen
        relPositions[1] = new Vector2(45f, 22f);                 // Schulter rechts
        relPositions[2] = new Vector2(10f, 57f);                 // Hüfte links
        relPositions[3] = new Vector2(37f, 41f);                 // Schulter links
        relPositions[4] = new Vector2(61f, 42f);                 // Hüfte rechts
        relPositions[5] = new Vector2(36f, 68f);                 // Schulter unten links
        relPositions[6] = new Vector2(26f, 86f);                 // Unterschenkel links
        relPositions[7] = new Vector2(51f, 67f);                 // Schulter unten rechts
        relPositions[8] = new Vector2(57f, 87f);               // Unterschenkel rechts

        //Origin within sprites
        origins = new Vector2[trs.length];
        origins[0] = new Vector2(18f, 22f);                   // Kopf, knapp am linken Rand anfangen
        origins[1] = new Vector2(45f, 22f);                   // Schulter rechts
        origins[2] = new Vector2(35f, 5f);                   // Hüfte links
        origins[3] = new Vector2(12f, 21f);                   // Schulter links
        origins[4] = new Vector2(5f, 28f);                   // Hüfte rechts
        origins[5] = new Vector2(36f, 68f);                   // Schulter unten links
        origins[6] = new Vector2(26f, 86f);                   // Unterschenkel links
        origins[7] = new Vector2(51f, 67f);                   // Schulter unten rechts
        origins[8] = new Vector2(57f, 87f);                   // rechter Fuß

        sprites = new Sprite[trs.length];
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = new Sprite(trs[i]);
        }

        absPositions = new Vector2[relPositions.length];
        for (int i = 0; i < absPositions.length; i++) {
            absPositions[i] = new Vector2();

        }

        // ord must list each index 0..8 exactly once, or a part is drawn twice or not at all.
        // Parts 5 to 8 are drawn first, so they sit behind; the head (0) is drawn last, on top.
        ord = new int[9];
        ord[0] = 5;
        ord[1] = 6;
        ord[2] = 7;
        ord[3] = 8;

        ord[4] = 3;
        ord[5] = 2;
        ord[6] = 1;
        ord[7] = 4;
        ord[8] = 0;

        modiefiers = new BaseModifier[5];

        modiefiers[0] = new RotationModifier(new float[]{-10.0f, 5}, new float[]{.3f, 1f}, sprites[0], true);   //head
        modiefiers[1] = new RotationModifier(new float[]{-20, 20}, new float[]{1, 1f}, sprites[4], true);    //right
        modiefiers[2] = new RotationModifier(new float[]{-20f, 5f}, new float[]{1, 1f}, sprites[2], true);    //left

        modiefiers[3] = new RotationModifier(new float[]{-15.f, 5f}, new float[]{1.4f, 1f}, sprites[3], true);
        // relPositions[2] is passed directly, while the start value is a copy.
        modiefiers[4] = new MoveModifier(new Vector2[]{new Vector2(5f, 50f), relPositions[2].cpy()}, new float[]{1.4f, 1f}, relPositions[2], true);

    }

    /**
     * Berechne absolute Koordinaten aus relativen.
     * Setze Sprite Position.
     */
    protected void updateDrawing() {
        for (int i = 0; i < relPositions.length; i++) {
            // Corner of all sprites in relPositions: position of top left corner
            // textures are defined with y coordinate from top left corner as well
            //this.getHeight() = 110px , this.getWidth() = 50px
            absPositions[i].x = relPositions[i].x;
            // Texture offsets count from the top, libGDX y counts from the bottom. With rel y=0
            // and a region 30 px high, y = 110 - 0 - 30 = 80.
            absPositions[i].y = this.getHeight() - relPositions[i].y - trs[i].getRegionHeight();

            // pX and px are defined from bottom left corner. therefore addition of pX and pY actually
            // describes the relative position of the corresponding sprite of a point and not from actual
            // bottom left corner
            absPositions[i].x += pX;
            absPositions[i].y += pY;

            sprites[i].setPosition(absPositions[i].x, absPositions[i].y);
            sprites[i].setOrigin(origins[i].x, origins[i].y);
        }
    }

    /**
     * apply damage to zombie. surely it dies when take that. otherwise the damage is stored.
     * Always take that bloody zombie ragdolls if the damage is lethal.
     *
     * @param damage  absoluteDamage taken
     * @param contact object that applied damage. Bullet, ninja, Vehicle or time of death.
     */
    @Override
    public void hurt(float damage, PhysicsObject contact) {
        // Callers pass Integer.MAX_VALUE to make the hit lethal whatever health remains.
        healthPoints -= damage;

        if (healthPoints <= 0) {

            // squish sound only for a lethal non-bullet contact while the ragdoll is already scheduled
            if (doActivateRagdoll && contact != null && contact.getFixtureDef() != FixtureDefs.bullet) {
                Sounds.gI().play(Sounds.gI().squish);
            }
            doActivateRagdoll = true;
            // hurt() may run many times after death; reportDeathToStatusManager() applies its
            // effect only once.
            reportDeathToStatusManager();
        }
    }

    @Override
    public void voodooDamage(float x, float y, Body body) {
        reportDeathToStatusManager();

        // Until act() has built the ragdoll there are no parts, so the hit only schedules death and
        // no part is swirled away.
        if (!ragdollActivated) hurt(Integer.MAX_VALUE, null); // Case: zombie is still living body
        else {
            swirlCenter = new Vector2(x, y);
            voodooDamage = true;
            // Matching parts are queued here; act() destroys them and adds their swirl modifiers
            // on the next update.
            for (int i = 0; i < ragdollBodies.length; i++) {
                if (ragdollBodies[i]!=null)
                    if (ragdollBodies[i].equals(body)) destroyVoodooBody.add(i);
            }

        }
    }

    protected void destroyPhysicsBody() {
        body.destroyFixture(fixture);
        body.getWorld().destroyBody(body);
        body = null;
    }

    /**
     * Activate ragdoll of zombie due to lethal damage
     *
     * @param ragdollVelocity refers to optionalRagdollImpulse.
     *                        Linear velocity of ragdoll is set to this Vector
     */
    protected void activateRagDoll(Vector2 ragdollVelocity) {
        initJoints(ragdollVelocity);

        // play hit sound
        if (!Sounds.gI().isMute()) {
            // Volume 1, pitch random between 0.5 and 1.5, pan -1.
            Sounds.gI().zombiehita.play(1f, .5f + (float) Math.random(), -1);
        }

        Sounds.gI().play(Sounds.gI().squish, true);

        //now add blood
        // At the upright body's centre, which act() last placed at pX + width, pY + height / 2.
        GameExplosion.gI().applyBlood(pX + getWidth(), pY + getHeight() / 2, getStage());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (body != null) {
            // Above 15 m/s, that is 900 px/s, the zombie dies.
            if (body.getLinearVelocity().len() > 15) hurt(Integer.MAX_VALUE, null);
        }

        // if Ragdoll of Zombie isnt initialized yet.
        // should be ready to deliver ragdoll at any given time.
        if (!ragdollActivated) {

            for (int i = 0; i < modiefiers.length; i++) {
                modiefiers[i].update(delta);
            }

            // This converts the body centre back to the bottom-left of the texture pack. With
            // spawn x=100 the centre sits at 150 px (offset 25 plus half the width 25), so pX
            // comes out as 100 again; pY likewise drops the half height 55.
            pX = body.getPosition().x * PTM - getWidth();
            pY = body.getPosition().y * PTM - getHeight() / 2;
            updateDrawing();

            // Bodyroation exceeds 30° or he got lethal damage.
            // Now he gets lethal damage and his ragdoll in shape.
            if ((doActivateRagdoll && !physicsWorld.isLocked()) || Math.abs(body.getAngle() * MathUtils.radiansToDegrees) > 30) {
                // The upright body must be destroyed before activateRagDoll(), because
                // createBody() overwrites the fixture field and destroyPhysicsBody() relies on it
                // still holding the upright box's fixture. Its velocity is kept for the ragdoll.
                Vector2 velocity = body.getLinearVelocity().cpy();
                destroyPhysicsBody();
                reportDeathToStatusManager();

                // On the tilt path this also sets doActivateRagdoll and reports the death, just as
                // a lethal hit would.
                hurt(Integer.MAX_VALUE, null);  // apply lethal damage to trigger ragdoll

                if (optionalRagdollImpulse == null) activateRagDoll(velocity);
                else activateRagDoll(optionalRagdollImpulse);

                // From the next update on, the ragdoll branch runs instead of the upright one.
                ragdollActivated = true;
            }
        } else { // When dead

            // Slots become null once a part is destroyed by voodoo or by the timed removal.
            if (ragdollBodies[0] != null)
                connectSpriteToBody(sprites[0], ragdollBodies[0]); // take care of head

            // make sprite rely on ragdollBody and move them

            for (int i = 1; i < ragdollBodies.length; i++) {
                if (ragdollBodies[i] != null) connectSpriteToBody(sprites[i], ragdollBodies[i]);

            }

            if (voodooDamage) {
                //swirl out the hit parts.

                for (int i : destroyVoodooBody) {
                    //destroy
                    Body voodooBody = ragdollBodies[i];
                    // The slot is cleared before destroying, so an index queued twice is destroyed
                    // only once.
                    ragdollBodies[i] = null;
                    if (voodooBody != null) physicsWorld.destroyBody(voodooBody);

                    //add modifiers for drawing
                    voodooModifiers.add(new RotationModifier(new float[]{1200}, new float[]{1}, sprites[i], false));
                    voodooModifiers.add(new MoveModifier(new Vector2[]{swirlCenter.cpy()}, new float[]{1}, sprites[i], false));
                    voodooModifiers.add(new AlphaModifier(new float[]{0,}, new float[]{1}, sprites[i], false));
                }

                // Clearing prevents the same parts from being handled again next frame.
                destroyVoodooBody.clear();
                voodooDamage = false;

            }

            // After given time limit, zombie is made vanish.
            if ((removeLimit += delta) > REMOVE_TIME_LIMIT && !bodyRemoved) {
                //fade out whole body, after long dead removal
                for (int i = 0; i < ragdollBodies.length; i++) {
                    // Runs once, after REMOVE_TIME_LIMIT seconds in ragdoll state. Parts already
                    // removed by voodoo are null here and already have their fade.
                    if (ragdollBodies[i] != null) {
                        physicsWorld.destroyBody(ragdollBodies[i]);
                        ragdollBodies[i] = null;
                        voodooModifiers.add(new AlphaModifier(new float[]{0,}, new float[]{1}, sprites[i], false));

                    }
                }
                bodyRemoved = true;
            }
        }

        // Voodoo and fade modifiers run in both states. The iterator lets finished ones be removed
        // during the loop.
        Iterator<BaseModifier> it = voodooModifiers.iterator();
        while (it.hasNext()) {
            BaseModifier m = it.next();
            m.update(delta);
            if (m.isFinished()) it.remove();

        }

    }

    /**
     * causes sprite to follow physics Body
     */
    public void connectSpriteToBody(Sprite sprite, Body body) {
        // The body position is the part's centre, so half the sprite size is subtracted to get the
        // corner.
        sprite.setX(body.getPosition().x * PTM - sprite.getWidth() / 2);
        sprite.setY(body.getPosition().y * PTM - sprite.getHeight() / 2);
        sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
    }


    /**
     * Draw whole zombie or made of distinct parts.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        if (!ragdollActivated) { // if normal body before ragdoll
            if (drawDebugRect) {
                ColorRect debugRect = new ColorRect(body.getPosition().x * PTM - getWidth() / 2, body.getPosition().y * PTM - getHeight() / 2, getWidth(), getHeight(), 1, 1, 1);
                debugRect.setRotation(body.getAngle());
                debugRect.draw(batch, parentAlpha);

            }

            // sometimes a texture is in front of another texture regarding to draw order index ord

            // TODO: Draw Order korrekt ordnen
            for (int i = 0; i < sprites.length; i++) sprites[ord[i]].draw(batch);
        } else {
            // for ragdoll
            for (int i = 0; i < sprites.length; i++) sprites[ord[i]].draw(batch);
        }
    }

    public void setOptionalRagdollImpulse(Vector2 impulse) {
        // The vector is copied, so later changes to the caller's vector have no effect here.
        optionalRagdollImpulse = impulse.cpy();

    }



    /**
     * creates RevoluteJoints, Bodies for Sprites at this time.
     *
     * @param linVel initial linear velocity of each part.
     */
    protected void initJoints(Vector2 linVel) {

        // Resets the hip to the value set in initKoords, so the ragdoll parts start from the
        // default pose whatever the move modifier left in relPositions[2].
        relPositions[2] = new Vector2(10f, 57f);

        // start in upright position
        updateDrawing();
        for (int i = 0; i < sprites.length; i++) {
            // Centring the origin makes the sprite rotate about the same point as its body.
            sprites[i].setOrigin(sprites[i].getWidth() / 2, sprites[i].getHeight() / 2);
            sprites[i].setRotation(0);
        }

        // Collect ragdollBodies, ragdollJoints and define physicshape.
        ragdollBodies = new Body[9];

        //head
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(sprites[0].getX() / PTM, sprites[0].getY() / PTM);
        bodyDef.position.set((sprites[0].getX() + sprites[0].getWidth() / 2) / PTM, (sprites[0].getY() + sprites[0].getHeight() / 2) / PTM);

        ragdollBodies[0] = physicsWorld.createBody(bodyDef);
        ragdollBodies[0].setUserData(this);

        CircleShape circleShape = new CircleShape();
        // The head is a circle with a radius of half the sprite width.
        circleShape.setRadius(sprites[0].getWidth() / 2 / PTM);

        // The FixtureDef is shared and static, so its shape is set right before each
        // createFixture.
        FixtureDef fixtureDef = FixtureDefs.zombie_dead_tiles;
        fixtureDef.shape = circleShape;
        fixture = ragdollBodies[0].createFixture(fixtureDef);

        circleShape.dispose();

        for (int i = 1; i < ragdollBodies.length; i++) {
            ragdollBodies[i] = createBody(sprites[i]);
            // Only parts 1 to 8 get the velocity; the head starts at rest.
            ragdollBodies[i].setLinearVelocity(linVel.cpy());
        }

        double rand = Math.random();

        // About 30% of ragdolls join only head and right shoulder, 30% only the two shoulders, and
        // 40% both. In the first two cases either the left shoulder chain or the head comes loose.
        if (rand < 0.3) {
            createRevoluteJoint(-20, 20, ragdollBodies[0], ragdollBodies[1], getTop(ragdollBodies[1], sprites[1])); // Kopf Schulter rechts
        } else if (rand < 0.6) {
            createRevoluteJoint(-50, 50, ragdollBodies[1], ragdollBodies[3], defineLocalPoint(6, 21, sprites[3])); // Schulter rechts Schulter links
        } else {
            createRevoluteJoint(-20, 20, ragdollBodies[0], ragdollBodies[1], getTop(ragdollBodies[1], sprites[1])); // Kopf Schulter rechts
            createRevoluteJoint(-50, 50, ragdollBodies[1], ragdollBodies[3], defineLocalPoint(6, 21, sprites[3])); // Schulter rechts Schulter links
        }

        createRevoluteJoint(-50, 50, ragdollBodies[3], ragdollBodies[2], defineLocalPoint(26, 7, sprites[2])); // Schulter links Hüfte links
        createRevoluteJoint(-40, 40, ragdollBodies[5], ragdollBodies[1], defineLocalPoint(5, 20, sprites[5])); // Unten links Schulter rechts
        createRevoluteJoint(-40, 40, ragdollBodies[7], ragdollBodies[1], defineLocalPoint(5, 20, sprites[7])); // Unten rechts Schulter rechts
        createRevoluteJoint(-50, 50, ragdollBodies[4], ragdollBodies[1], defineLocalPoint(5, 28, sprites[4])); // Hüfte rechts Schulter rechts
        createRevoluteJoint(-80, 80, ragdollBodies[5], ragdollBodies[6], defineLocalPoint(11, 25, sprites[6])); // Unten links Unterschenkel links
        createRevoluteJoint(-80, 80, ragdollBodies[7], ragdollBodies[8], defineLocalPoint(2, 25, sprites[8])); // Unten rechts Unterschenkel rechts

    }

    /**
     * Creates Body for given Sprite.
     */
    protected Body createBody(Sprite sprite) {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(sprite.getX() / PTM, sprite.getY() / PTM);
        bodyDef.position.set((sprite.getX() + sprite.getWidth() / 2) / PTM, (sprite.getY() + sprite.getHeight() / 2) / PTM);

        Body body = physicsWorld.createBody(bodyDef);
        body.setUserData(this);
        body.setTransform(body.getPosition(), sprite.getRotation());

        // Physik Shape
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(sprite.getWidth() / PTM / 2, sprite.getHeight() / PTM / 2);

        FixtureDef fixtureDef = FixtureDefs.zombie_dead_tiles;
        fixtureDef.shape = shape;
        fixture = body.createFixture(fixtureDef);
        shape.dispose();
        return body;

    }

    /**
     * create a RevoluteJoint between two bodies at the given Point
     *
     * @param lower_ang lower angle for limiting angular motion
     * @param upper_ang upper angle for limiting angular motion
     * @return the final joint
     */
    protected Joint createRevoluteJoint(float lower_ang, float upper_ang, Body b1, Body b2, Vector2 coord) {
        RevoluteJointDef jd = new RevoluteJointDef();

        jd.enableLimit = true;
        // Degrees to radians: 50° becomes about 0.873 rad.
        jd.lowerAngle = (float) (lower_ang * Math.PI / 180);
        jd.upperAngle = (float) (upper_ang * Math.PI / 180);
        // Joined parts do not collide with each other.
        jd.collideConnected = false;

        jd.initialize(b1, b2, coord);
        return physicsWorld.createJoint(jd);
    }

    /**
     * Top-centre of the body in metres. This holds only while the body is unrotated, as it is
     * right after initJoints creates it.
     */
    protected Vector2 getTop(Body b, Sprite s) {
        Vector2 p = b.getPosition().cpy();
        p.y += s.getHeight() / PTM / 2;
        return p;
    }

    protected Vector2 getBottom(Body b, Sprite s) {
        Vector2 p = b.getPosition().cpy();
        p.y -= s.getHeight() / PTM / 2;
        return p;
    }

    protected Vector2 getLeft(Body b, Sprite s) {
        Vector2 p = b.getPosition().cpy();
        p.x -= s.getWidth() / PTM / 2;
        return p;
    }

    protected Vector2 getRight(Body b, Sprite s) {
        Vector2 p = b.getPosition().cpy();
        p.x += s.getWidth() / PTM / 2;
        return p;
    }

    /**
     * Returns a world point in metres from a pixel offset measured from the sprite's bottom-left
     * corner. A sprite at (100, 40) with offset (6, 21) gives (106/60, 61/60) ≈ (1.77, 1.02).
     */
    protected Vector2 defineLocalPoint(float x, float y, Sprite s) {
        float pX = (s.getX() + x) / PTM;
        float pY = (s.getY() + y) / PTM;
        return new Vector2(pX, pY);
    }

    /**
     * update score values due to death
     */
    protected void reportDeathToStatusManager(){
        // Death is reported from hurt, voodooDamage and act; this guard keeps points and the
        // zombie count from changing more than once. It balances the +1 from the constructor.
        if (!pointsApplied) {
            StatusManager.gI().addPoints(points);
            StatusManager.gI().updateZombieCount(-1);
            pointsApplied = true;

        }

    }
}
