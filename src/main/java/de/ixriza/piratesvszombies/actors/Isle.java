/*
 * Turns a polygon into a static island: a Box2D body in physics units plus a textured triangle
 * mesh drawn with its own shader. The constructor scales copies of the vertices by PTM and creates
 * the body through activatePhysics. It then shifts the given polygon to world coordinates,
 * triangulates it and builds interleaved vertex data with tiling texture coordinates. Drawing
 * happens in update() through render(), not in draw(). remove() frees the mesh and the shader.
 */
package de.ixriza.piratesvszombies.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ShortArray;

import de.ixriza.piratesvszombies.game.FixtureDefs;
import de.ixriza.piratesvszombies.game.GameTextures;

import java.util.ArrayList;
import java.util.List;

public class Isle extends PhysicsObject {

	/**
	 * Pixels per physics metre: world values are divided by 60 before they reach Box2D, so x = 120
	 * becomes 2.
	 */
	protected static final float PTM = 60;

	protected Body body;
	protected Fixture fixture;
	String vertexShader = "attribute vec4 a_position;    \nattribute vec4 a_color;\nattribute vec2 a_texCoords;\nuniform mat4 u_worldView;\nvarying vec4 v_color;"
			+ "varying vec2 v_texCoords;"
			+ "void main()                  \n"
			+ "{                            \n"
			+ "   v_color = vec4(1, 1, 1, 1); \n"
			+ "   v_texCoords = a_texCoords; \n"
			+ "   gl_Position =  u_worldView * a_position;  \n"
			+ "}                            \n";
	String fragmentShader = "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "void main()                                  \n"
			+ "{                                            \n"
			+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
			+ "}";

	protected FixtureDef fixtureDef = FixtureDefs.isle;

	protected float b2dX, b2dY;
	/**
	 * Vertices in physics units, relative to the body position (b2dX, b2dY); activatePhysics reads
	 * them, so they must be filled first.
	 */
	protected Vector2[] b2dVerticles;

	protected Texture texture;
	protected Camera stageCamera;

	/**
	 * Four floats per triangle corner: x and y in world coordinates, then u and v.
	 */
	protected float[] triangles;

	protected Mesh mesh;
	protected ShaderProgram shaderProgram;

	public Isle(float x, float y, List<Vector2> polygon, Camera stageCamera,
			World physicsWorld) {

		super(0.0f, 0.0f, 0.0f, 0, null, null);

		b2dX = x / PTM;
		b2dY = y / PTM;

		b2dVerticles = new Vector2[polygon.size()];

		int i;
		for (i = 0; i < polygon.size(); i++) {
			// Copies each vector so that dividing by PTM leaves the caller's vertex unchanged.
			b2dVerticles[i] = polygon.get(i).cpy();
			b2dVerticles[i].div(PTM);
		}

		// Must run after b2dX, b2dY and b2dVerticles are set, because activatePhysics reads all
		// three.
		activatePhysics(physicsWorld);

		texture = GameTextures.gI().getIsleTxt();

		this.stageCamera = stageCamera;

		// Repeat wrapping lets texture coordinates above 1 tile the texture across the island.
		texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

		// Moves the caller's vectors in place to absolute positions, so the list passed in stays
		// shifted by (x, y) afterwards.
		for (i = 0; i < polygon.size(); i++) {
			polygon.get(i).add(x, y);
		}

		EarClippingTriangulator triangulator = new EarClippingTriangulator();
		float[] points = new float[polygon.size() * 2];
		for (i = 0; i < polygon.size(); i++) {
			points[i * 2] = polygon.get(i).x;
			points[i * 2 + 1] = polygon.get(i).y;
		}
		// Returns indices into the polygon, three per triangle; a four-corner polygon gives six
		// indices for two triangles.
		ShortArray corners = triangulator.computeTriangles(points);
		List<Vector2> v2triangles = new ArrayList<Vector2>();
		for (i = 0; i < corners.size; i++) {
			v2triangles.add(polygon.get(corners.get(i)));
		}

		triangles = new float[v2triangles.size() * 4];

		// each vertex: position (x, y) followed by repeating texture coordinates
		for (i = 0; i < v2triangles.size(); i++) {
			triangles[i * 4 + 0] = v2triangles.get(i).x;
			triangles[i * 4 + 1] = v2triangles.get(i).y;
			// Dividing by the texture size makes the texture repeat with distance: for a texture
			// 256 pixels wide, x = 512 gives u = 2.
			triangles[i * 4 + 2] = v2triangles.get(i).x / texture.getWidth();
			triangles[i * 4 + 3] = v2triangles.get(i).y / texture.getHeight();
		}

		// The two attributes must match the four-float layout of triangles: 2 position floats,
		// then 2 texture floats.
		mesh = new Mesh(true, triangles.length, 0, new VertexAttribute(
				Usage.Position, 2, "a_position"), new VertexAttribute(
				Usage.TextureCoordinates, 2, "a_texCoords"));

		shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
		// Stops construction and reports the GLSL compile log if the shader failed.
		if (!shaderProgram.isCompiled()) {
			throw new IllegalStateException(shaderProgram.getLog());
		}

	}

	/**
	 * The island is drawn only here, so the owner must call update every frame for it to appear.
	 */
	public void update() {

		render();

	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

	}

	/**
	 * Releases the mesh and the shader before the actor is removed.
	 */
	@Override
	public boolean remove() {

		mesh.dispose();
		shaderProgram.dispose();

		return super.remove();
	}

	/**
	 * Creates a static body at (b2dX, b2dY) with one polygon fixture, and stores this isle as the
	 * body's user data so code holding the body can reach it.
	 */
	public void activatePhysics(World phsicsWorld) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(b2dX, b2dY);
		body = phsicsWorld.createBody(bodyDef);
		body.setUserData(this);

		PolygonShape shape = new PolygonShape();
		shape.set(b2dVerticles);
		// fixtureDef is the shared FixtureDefs.isle object, so its shape is replaced each time an
		// isle builds its body.
		fixtureDef.shape = shape;

		fixture = body.createFixture(fixtureDef);

		// Box2D copies the shape into the fixture, so the shape can be disposed of right after
		// createFixture.
		shape.dispose();
	}

	private void render() {

		Gdx.graphics.getGL20().glEnable(GL20.GL_TEXTURE_2D);

		texture.bind();

		shaderProgram.begin();

		// Projects the world-coordinate vertices through the stage camera; sampler unit 0 is the
		// unit the texture was bound to.
		shaderProgram.setUniformMatrix("u_worldView", stageCamera.combined);
		shaderProgram.setUniformi("u_texture", 0);

		// Uploads the vertex array on every frame, then draws it as plain triangles.
		mesh.setVertices(triangles);
		mesh.render(shaderProgram, GL20.GL_TRIANGLES);

		shaderProgram.end();

	}
}
