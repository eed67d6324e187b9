/*
 * Builds a nine-part zombie figure that is drawn as separate sprites and can turn into a Box2D
 * ragdoll. _constructor sets textures, size and health, then calls initKoords before initPhysics.
 * initKoords fills the offsets, origins, sprites, ord table and ten looping modifiers that share
 * those offsets and sprites. updateDrawing places each sprite from its offset plus the spawn
 * point. initJoints poses the sprites that way, then builds one body per part and joins them in a
 * fixed layout.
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

public class ZombieC extends ZombieA {

	public ZombieC(float x, float y, World physicsWorld) {
		super(x, y, physicsWorld);
	}

	@Override
	public void _constructor(float x, float y, World physicsWorld) {
		doActivateRagdoll = false;
		ragdollActivated = false;

		this.physicsWorld = physicsWorld;
		this.fixtureDef = FixtureDefs.zombie;
		trs = GameTextures.gI().getZombieC();
		destroyVoodooBody = new ArrayList<>();
		optionalRagdollImpulse = null;

		// The actor's x is shifted by 25, but pX keeps the raw x, so the sprites, which are placed
		// from pX, do not follow that shift.
		setX(x + 25);
		setY(y);
		setWidth(41);
		setHeight(127);

		pX = x;
		pY = y;

		voodooModifiers = new ArrayList<>();

		setFullHealthPoints(3f);
		vulnerable = true;

		initKoords();
		initPhysics();
		
		StatusManager.gI().updateZombieCount(1);
	}

	@Override
	protected void initKoords() {
		// init positions, origins and sprites
		relPositions = new Vector2[trs.length];
		// There are nine offsets, so trs must supply at least nine regions; x is measured from the
		// horizontal centre and y downward from the top, as updateDrawing reads them.
		relPositions[0] = new Vector2(7, 0); // body
		relPositions[1] = new Vector2(5, 32); // hat
		relPositions[2] = new Vector2(29, 52); // shoudler r
		relPositions[3] = new Vector2(28, 34); // arm r
		relPositions[4] = new Vector2(6, 33); // shoulder l
		relPositions[5] = new Vector2(-5, 45); // arm l
		relPositions[6] = new Vector2(-2, 94); // leg r
		relPositions[7] = new Vector2(23, 91); // thigh r
		relPositions[8] = new Vector2(2, 65); // leg l

		origins = new Vector2[trs.length];
		origins[0] = new Vector2(14, 0); // body
		origins[1] = new Vector2(45, 22); // hat
		origins[2] = new Vector2(9, 21); // shoudler r
		origins[3] = new Vector2(4, 19); // arm r
		origins[4] = new Vector2(4, 18); // shoulder l
		origins[5] = new Vector2(16, 17); // arm l
		origins[6] = new Vector2(26, 86); // leg r
		origins[7] = new Vector2(51, 67); // thigh r
		origins[8] = new Vector2(57, 87); // leg l

		sprites = new Sprite[trs.length];
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new Sprite(trs[i]);
		}

		absPositions = new Vector2[relPositions.length];
		for (int i = 0; i < absPositions.length; i++) {
			absPositions[i] = new Vector2();
		}// end for

		// Slot 6 is left at Java's default 0, which is the body index.
		ord = new int[9];
		ord[0] = 4; // shoulder l
		ord[1] = 5; // arm l
		ord[2] = 7; // thigh r
		ord[3] = 6; // leg r
		ord[4] = 8; // leg l
		ord[5] = 1; // hat
		ord[7] = 3; // arm r
		ord[8] = 2; // shouldr r

		// add modifiers
		modiefiers = new BaseModifier[10];
		// Only the torso rotation gets the stm jitter, adding 0 up to 0.1 seconds; the other
		// modifiers have fixed durations.
		modiefiers[0] = new RotationModifier(new float[] { -10, 10 },
				new float[] { .5f + stm(), .8f + stm() }, sprites[0], true);
		modiefiers[1] = new RotationModifier(new float[] { -20, 20 },
				new float[] { 1f, 1f }, sprites[3], true);
		// This moves relPositions[2], which holds the same Vector2 that updateDrawing reads, with
		// x swinging between targets 24 and 34, while modifiers 1 and 3 rotate sprites 3 and 2.
		modiefiers[2] = new MoveModifier(new Vector2[] {
				new Vector2(24f, 52f), new Vector2(34f, 52) }, new float[] {
				1f, 1f }, relPositions[2], true);
		modiefiers[3] = new RotationModifier(new float[] { -10, 10 },
				new float[] { .6f, .6f }, sprites[2], true);
		modiefiers[4] = new RotationModifier(new float[] { -40, 0 },
				new float[] { .8f, .8f }, sprites[4], true);
		modiefiers[5] = new MoveModifier(new Vector2[] {
				new Vector2(-20, 45), new Vector2(-5, 45) }, new float[] { .8f,
				.8f }, relPositions[5], true);

		modiefiers[6] = new RotationModifier(new float[] { -90, 0 },
				new float[] { 1f, .3f }, sprites[5], true);

		// With am = 2, the torso targets y -2 and 2, the hat targets y 30 and 34 with x 3 and 5,
		// and part 8 targets y 63 and 67, all at 0.8 seconds.
		float am = 2;
		// body xy
		modiefiers[7] = new MoveModifier(new Vector2[] {
				new Vector2(7f, -am), new Vector2(7f, am) }, new float[] { .8f,
				.8f }, relPositions[0], true);
		// hat xy
		modiefiers[8] = new MoveModifier(new Vector2[] {
				new Vector2(3f, 32 - am), new Vector2(5f, 32 + am) },
				new float[] { .8f, .8f }, relPositions[1], true);
		modiefiers[9] = new MoveModifier(new Vector2[] {
				new Vector2(2f, 65 - am), new Vector2(2f, 65 + am) },
				new float[] { .8f, .8f }, relPositions[8], true);

	}

	/**
	 * Returns a random value in [0, 0.1) that jitters the torso modifier durations.
	 */
	protected float stm() {
		return (float) Math.random() * .1f;
	}

	
	@Override
	protected void initJoints(Vector2 linVel) {
		// Sprites are placed from the current offsets first, then their pivots are centred and
		// their rotation cleared, so the bodies are made from an upright pose.
		updateDrawing();

		for (int i = 0; i < sprites.length; i++) {
			// center the sprite origins
			sprites[i].setOrigin(sprites[i].getWidth() / 2,
					sprites[i].getHeight() / 2);
			sprites[i].setRotation(0);
		}

		// There are nine bodies, one per sprite; index 0 is the round torso built here, and the
		// others come from createBody.
		ragdollBodies = new Body[9];

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(sprites[0].getX() / PTM,
				(sprites[0].getY()) / PTM);
		// now use center of sprite for positioning
		bodyDef.position.set((sprites[0].getX() + sprites[0].getWidth() / 2)
				/ PTM, (sprites[0].getY() + sprites[0].getHeight() / 2)
				/ PTM);
		ragdollBodies[0] = physicsWorld.createBody(bodyDef);
		ragdollBodies[0].setUserData(this);
		
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(sprites[0].getWidth() / 2
				/ PTM);
		// The circle is set on the FixtureDefs.zombie_dead_tiles object right before createFixture
		// and disposed only after the fixture exists.
		FixtureDef fixtureDef = FixtureDefs.zombie_dead_tiles;
		fixtureDef.shape = circleShape;
		fixture = ragdollBodies[0].createFixture(fixtureDef);
		circleShape.dispose();

		// Create the other ragdollBodies
		for (int i = 1; i < ragdollBodies.length; i++) {
			// Each non-torso body gets its own copy of linVel, while the torso keeps the zero
			// velocity of a fresh BodyDef.
			ragdollBodies[i] = createBody(sprites[i]);
			ragdollBodies[i].setLinearVelocity(linVel.cpy());
		}

		// body + hat
		createRevoluteJoint(-20f, 20f, ragdollBodies[0], ragdollBodies[1],
				getTop(ragdollBodies[1], sprites[1]));
		// The chain runs from the hat: 3 joins the hat, 2 hangs from 3, 4 joins the hat and 5
		// hangs from 4, and unlike ZombieB no random choice is made.
		createRevoluteJoint(-50f, 50f, ragdollBodies[1], ragdollBodies[3],
				defineLocalPoint(6, 24, sprites[3]));
		createRevoluteJoint(-80f, 80f, ragdollBodies[3], ragdollBodies[2],
				defineLocalPoint(9, 21, sprites[2]));
		createRevoluteJoint(-90f, 90f, ragdollBodies[1], ragdollBodies[4],
				defineLocalPoint(4, 18, sprites[4]));
		createRevoluteJoint(-100f, 100f, ragdollBodies[4], ragdollBodies[5],
				defineLocalPoint(16, 17, sprites[5]));

		// Indices 6 and 7 join only to 8, so those three form a group that is not linked to the
		// hat or torso.
		createRevoluteJoint(-100f, 100f, ragdollBodies[6], ragdollBodies[8],
				defineLocalPoint(5, 5, sprites[8]));
		createRevoluteJoint(-100f, 100f, ragdollBodies[7], ragdollBodies[8],
				defineLocalPoint(25, 5, sprites[8]));
	}

	@Override
	protected void updateDrawing() {
		for (int i = 0; i < relPositions.length; i++) {
			// Worked example: torso offset (7, 0) with width 41 gives x = 7 + 20.5 + pX = 27.5 +
			// pX, and y = 127 - 0 - regionHeight + pY.
			absPositions[i].x = relPositions[i].x + getWidth() / 2;
			absPositions[i].y = getHeight() - relPositions[i].y
					- (trs[i].getRegionHeight());
			absPositions[i].x += pX;
			absPositions[i].y += pY;
			sprites[i].setPosition(absPositions[i].x, absPositions[i].y);
			sprites[i].setOrigin(origins[i].x, origins[i].y);
		}// end for
	}

}
