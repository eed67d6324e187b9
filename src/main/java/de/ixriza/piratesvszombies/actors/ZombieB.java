/*
 * Builds a ten-part zombie figure that is drawn as separate sprites and can turn into a Box2D
 * ragdoll. _constructor resets the ragdoll flags, takes the texture regions from GameTextures, and
 * sets size and health. It then calls initKoords, which builds the sprites, offsets, origins, the
 * ord table and the looping modifiers, and only after that calls initPhysics. updateDrawing turns
 * the per-part offsets into screen positions. initJoints calls it to pose the sprites, then
 * creates one physics body per part and links the bodies with revolute joints.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.game.StatusManager;
import de.ixriza.piratesvszombies.util.spritemodifier.BaseModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.MoveModifier;
import de.ixriza.piratesvszombies.util.spritemodifier.RotationModifier;

import java.util.ArrayList;

public class ZombieB extends ZombieA {

	public ZombieB(float x, float y, World physicsWorld) {
		super(x, y, physicsWorld);
	}

	@Override
	public void _constructor(float x, float y, World physicsWorld) {
		doActivateRagdoll = false;
		ragdollActivated = false;

		this.physicsWorld = physicsWorld;
		this.fixtureDef = FixtureDefs.zombie;
		trs = GameTextures.gI().getZombieB();
		destroyVoodooBody = new ArrayList<>();
		optionalRagdollImpulse = null;

		setX(x);
		setY(y);
		setWidth(52);
		setHeight(130);

		// pX and pY keep the spawn point, and updateDrawing adds them to every part offset rather
		// than reading getX and getY.
		pX = x;
		pY = y;

		voodooModifiers = new ArrayList<>();

		setFullHealthPoints(3f);
		vulnerable = true;

		initKoords();
		initPhysics();
		
		// Each construction adds one to the StatusManager zombie count.
		StatusManager.gI().updateZombieCount(1);
	}

	@Override
	protected void initKoords() {
		// init positions, origins and sprites
		relPositions = new Vector2[trs.length];
		// Offsets are in pixels, with x measured from the actor's horizontal centre and y measured
		// downward from its top, as updateDrawing converts them; the writes up to index 9 need trs
		// to hold at least ten regions.
		relPositions[0] = new Vector2(16, 0); // body
		relPositions[1] = new Vector2(7, 32); // hat
		relPositions[2] = new Vector2(40, 34); // shoudler r
		relPositions[3] = new Vector2(23, 50); // arm r
		relPositions[4] = new Vector2(8, 35); // shoulder l
		relPositions[5] = new Vector2(-2, 54); // arm l
		relPositions[6] = new Vector2(-9, 99); // leg r
		relPositions[7] = new Vector2(4, 72); // thigh r
		relPositions[8] = new Vector2(32, 101); // leg l
		relPositions[9] = new Vector2(24, 75); // thigh l

		origins = new Vector2[trs.length];
		origins[0] = new Vector2(18, 22); // body
		origins[1] = new Vector2(45, 22); // hat
		origins[2] = new Vector2(6, 24); // shoudler r
		origins[3] = new Vector2(25, 25); // arm r
		origins[4] = new Vector2(7, 24); // shoulder l
		origins[5] = new Vector2(15, 19); // arm l
		origins[6] = new Vector2(26, 86); // leg r
		origins[7] = new Vector2(51, 67); // thigh r
		origins[8] = new Vector2(57, 87); // leg l
		origins[9] = new Vector2(57, 87); // thigh l

		sprites = new Sprite[trs.length];
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new Sprite(trs[i]);
		}

		absPositions = new Vector2[relPositions.length];
		for (int i = 0; i < absPositions.length; i++) {
			absPositions[i] = new Vector2();
		}// end for

		// Slot 7 is never assigned, so it keeps Java's default 0, which is the body index, and the
		// body lands between hat and right shoulder in this sequence.
		ord = new int[10];
		ord[0] = 4; // shoulder l
		ord[1] = 5; // arm l
		ord[2] = 7; // thigh r
		ord[3] = 6; // leg r
		ord[4] = 9; // thigh l
		ord[5] = 8; // leg l
		ord[6] = 1; // hat
		ord[8] = 2; // shouldr r
		ord[9] = 3; // arm r

		// add modifiers
		modiefiers = new BaseModifier[9];
		// Durations get stm() added, a random value from 0 up to 0.1, so .5f becomes somewhere
		// between 0.5 and 0.6 and separate zombies get slightly different timings.
		modiefiers[0] = new RotationModifier(new float[] { -10, 10 },
				new float[] { .5f + stm(), .8f + stm() }, sprites[0], true);
		// right shoulder
		modiefiers[1] = new RotationModifier(new float[] { -20, 20 },
				new float[] { 1f, 1f }, sprites[2], true);
		// arm r
		modiefiers[2] = new MoveModifier(new Vector2[] {
				new Vector2(18f, 50f), new Vector2(28f, 50) },
				new float[] { 1f, 1f }, relPositions[3], true);
		modiefiers[3] = new RotationModifier(new float[] { -20, 20 },
				new float[] { .4f, .6f }, sprites[3], true);
		modiefiers[4] = new RotationModifier(new float[] { -20, 0 },
				new float[] { .8f, .8f }, sprites[4], true);
		// MoveModifiers receive the same Vector2 objects stored in relPositions, which
		// updateDrawing reads on every call.
		modiefiers[5] = new MoveModifier(new Vector2[] {
				new Vector2(-10, 54), new Vector2(-2, 54) }, new float[] { .8f,
				.8f }, relPositions[5], true);

		modiefiers[6] = new RotationModifier(new float[] { -90, 0 },
				new float[] { 1f, .3f }, sprites[5], true);

		// am is the vertical swing: the body targets y 3 and -3 and the hat targets 35 and 29
		// around its base of 32, each with one-second durations.
		float am = 3;
		// body xy
		modiefiers[7] = new MoveModifier(new Vector2[] {
				new Vector2(16f, am), new Vector2(16f, -am) }, new float[] { 1f,
				1f }, relPositions[0], true);
		modiefiers[8] = new MoveModifier(new Vector2[] {
				new Vector2(7f, 32 + am), new Vector2(7f, 32 - am) },
				new float[] { 1f, 1f }, relPositions[1], true);

	}

	@Override
	protected void updateDrawing() {
		for (int i = 0; i < relPositions.length; i++) {
			// Worked example: body offset (16, 0) with width 52 gives x = 16 + 26 + pX = 42 + pX,
			// and y = 130 - 0 - regionHeight + pY, turning the downward offset into a y-up
			// lower-left corner for the sprite.
			absPositions[i].x = relPositions[i].x + getWidth() / 2;
			absPositions[i].y = getHeight() - relPositions[i].y
					- (trs[i].getRegionHeight());
			absPositions[i].x += pX;
			absPositions[i].y += pY;
			sprites[i].setPosition(absPositions[i].x, absPositions[i].y);
			// Origins are reapplied on every call, so the per-part pivots from initKoords are
			// restored whenever this runs.
			sprites[i].setOrigin(origins[i].x, origins[i].y);
		}// end for
	}

	/**
	 * Returns a random value in [0, 0.1) that jitters the torso modifier durations.
	 */
	protected float stm() {
		return (float) Math.random() * .1f;
	}
	
	@Override
	protected void initJoints(Vector2 linVel) {
		// Sprites are first placed from the current offsets, so the bodies start where the figure
		// was last drawn.
		updateDrawing();

		for (int i = 0; i < sprites.length; i++) {
			// center the sprite origins
			sprites[i].setOrigin(sprites[i].getWidth() / 2,
					sprites[i].getHeight() / 2);
			// Rotation is cleared so each sprite is upright with a centred pivot before createBody
			// receives it.
			sprites[i].setRotation(0);
		}

		ragdollBodies = new Body[10];

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Pixel coordinates are divided by PTM, and the torso body ends up at the centre of the
		// body sprite.
		bodyDef.position.set(sprites[0].getX() / PTM,
				(sprites[0].getY()) / PTM);
		// now use center of sprite for positioning
		bodyDef.position.set((sprites[0].getX() + sprites[0].getWidth() / 2)
				/ PTM, (sprites[0].getY() + sprites[0].getHeight() / 2)
				/ PTM);
		// Only the torso body gets this actor as user data, and its fixture is the one kept in the
		// fixture field.
		ragdollBodies[0] = physicsWorld.createBody(bodyDef);
		ragdollBodies[0].setUserData(this);
		
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(sprites[0].getWidth() / 2
				/ PTM);
		// The circle, with a radius of half the sprite width, is set on the
		// FixtureDefs.zombie_dead_tiles object just before createFixture and disposed only after
		// the fixture exists.
		FixtureDef fixtureDef = FixtureDefs.zombie_dead_tiles;
		fixtureDef.shape = circleShape;
		fixture = ragdollBodies[0].createFixture(fixtureDef);
		circleShape.dispose();

		// Create the other ragdollBodies
		for (int i = 1; i < ragdollBodies.length; i++) {
			// Every part except the torso gets its own copy of linVel; the torso keeps the zero
			// velocity of a fresh BodyDef.
			ragdollBodies[i] = createBody(sprites[i]);
			ragdollBodies[i].setLinearVelocity(linVel.cpy());
		}

		// rand picks one of three layouts: below 0.3 only the torso and hat join, leaving bodies 2
		// and 3 as a loose pair; from 0.3 to 0.6 only the hat and shoulder join, leaving the torso
		// free; otherwise both join, giving roughly 30, 30 and 40 percent.
		double rand = Math.random();
		if (rand < 0.3f) {
			createRevoluteJoint(-20f, 20f, ragdollBodies[0], ragdollBodies[1],
					getTop(ragdollBodies[1], sprites[1]));
		} else if (rand < 0.6f) {
			createRevoluteJoint(-50f, 50f, ragdollBodies[1], ragdollBodies[2],
					defineLocalPoint(6, 24, sprites[2]));
		} else {
			createRevoluteJoint(-20f, 20f, ragdollBodies[0], ragdollBodies[1],
					getTop(ragdollBodies[1], sprites[1]));
			createRevoluteJoint(-50f, 50f, ragdollBodies[1], ragdollBodies[2],
					defineLocalPoint(6, 24, sprites[2]));
		}
		
		// arm rel to shoulder
		createRevoluteJoint(-50f, 50f, ragdollBodies[2], ragdollBodies[3],
				defineLocalPoint(5, 5, sprites[2]));
		createRevoluteJoint(-50f, 50f, ragdollBodies[1], ragdollBodies[4],
				defineLocalPoint(6, 24, sprites[4]));
		// arm rel to shoulder
		createRevoluteJoint(-50f, 50f, ragdollBodies[4], ragdollBodies[5],
				defineLocalPoint(4, 4, sprites[4]));

		// The thighs hang from index 1, and each lower leg is then joined to its own thigh.
		createRevoluteJoint(-80f, 80f, ragdollBodies[1], ragdollBodies[7],
				defineLocalPoint(17, 29, sprites[7]));
		createRevoluteJoint(-80f, 80f, ragdollBodies[1], ragdollBodies[9],
				defineLocalPoint(13, 29, sprites[9]));
		
		createRevoluteJoint(-80f, 80f, ragdollBodies[6], ragdollBodies[7],
				defineLocalPoint(3, 3, sprites[7]));
		createRevoluteJoint(-80f, 80f, ragdollBodies[8], ragdollBodies[9],
				defineLocalPoint(15, 3, sprites[9]));
	}

}
