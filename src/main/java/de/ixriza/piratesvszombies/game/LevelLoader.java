/*
 * Builds one level's scene from an XML file. load() reads the items under the first
 * Layers/Layer/Items path and compares each item's texture_filename text against the fixed
 * identifier strings to decide what to do with it. A matching item may become an actor added to
 * the stage, with tiles, barrels and zombies getting the shared physics World. It may instead set
 * a camera binding point or the minimum zoom on the controller's camera manager, set scoring
 * thresholds or armor in StatusManager, or turn ads off. Items without a texture_filename are read
 * as isles, built from a list of local points and appended to the caller's isle list. The private
 * helpers parse position and rotation text, negating Y and angles.
 */
package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import de.ixriza.piratesvszombies.actors.Barrel;
import de.ixriza.piratesvszombies.actors.Isle;
import de.ixriza.piratesvszombies.actors.Ship;
import de.ixriza.piratesvszombies.actors.Static;
import de.ixriza.piratesvszombies.actors.ZombieA;
import de.ixriza.piratesvszombies.actors.ZombieB;
import de.ixriza.piratesvszombies.actors.ZombieC;
import de.ixriza.piratesvszombies.actors.tiles.SteelBoxBig;
import de.ixriza.piratesvszombies.actors.tiles.SteelBoxSmall;
import de.ixriza.piratesvszombies.actors.tiles.SteelPlank;
import de.ixriza.piratesvszombies.actors.tiles.StoneBoxBig;
import de.ixriza.piratesvszombies.actors.tiles.StoneBoxSmall;
import de.ixriza.piratesvszombies.actors.tiles.StonePlank;
import de.ixriza.piratesvszombies.actors.tiles.StonePlankLong;
import de.ixriza.piratesvszombies.actors.tiles.StonePlankSmall;
import de.ixriza.piratesvszombies.actors.tiles.StonePlankThick;
import de.ixriza.piratesvszombies.actors.tiles.WoodBoxBig;
import de.ixriza.piratesvszombies.actors.tiles.WoodBoxSmall;
import de.ixriza.piratesvszombies.actors.tiles.WoodPlank;
import de.ixriza.piratesvszombies.actors.tiles.WoodPlankLong;
import de.ixriza.piratesvszombies.actors.tiles.WoodPlankSmall;
import de.ixriza.piratesvszombies.actors.tiles.WoodPlankThick;
import de.ixriza.piratesvszombies.controller.GameController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class LevelLoader {

	// Texture file names used as item identifiers in the level files
	private final String ID_PATH = "piggsl\\pvsz\\";
	/**
	 * Each identifier is compared with equals against the whole texture_filename text, so an item
	 * matches only if its text is exactly ID_PATH plus the file name, backslashes and case
	 * included.
	 */
	private final String ID_SHIP = ID_PATH+"ship.png";
	private final String ID_BARREL = ID_PATH+"barrel.png";
	private final String ID_WOODBOXSMALL = ID_PATH+"woodboxsmall.png";
	private final String ID_WOODBOXBIG = ID_PATH+"woodboxbig.png";
	private final String ID_WOODPLANK = ID_PATH+"woodplank.png";
	private final String ID_WOODPLANKLONG = ID_PATH+"woodplanklong.png";
	private final String ID_WOODPLANKTHICK = ID_PATH+"woodplankthick.png";
	private final String ID_WOODPLANKSMALL = ID_PATH+"woodplanksmall.png";
	private final String ID_STONEBOXSMALL = ID_PATH+"stoneboxsmall.png";
	private final String ID_STONEBOXBIG = ID_PATH+"stoneboxbig.png";
	private final String ID_STONEPLANK = ID_PATH+"stoneplank.png";
	private final String ID_STONEPLANKLONG = ID_PATH + "stoneplanklong.png";
	private final String ID_STONEPLANKTHICK = ID_PATH + "stoneplankthick.png";
	private final String ID_STONEPLANKSMALL = ID_PATH + "stoneplanksmall.png";
	private final String ID_STEELBOXSMALL = ID_PATH + "steelboxsmall.png";
	private final String ID_STEELBOXBIG = ID_PATH + "steelboxbig.png";
	private final String ID_STEELPLANK = ID_PATH + "steelplank.png";
	private final String ID_DEKO1 = ID_PATH + "dekoa.png";
	private final String ID_DEKO2 = ID_PATH + "dekob.png";
	private final String ID_DEKO3 = ID_PATH + "dekoc.png";
	private final String ID_ZOMBIEA = ID_PATH + "zombiea.png";
	private final String ID_ZOMBIEB = ID_PATH + "zombieb.png";
	private final String ID_ZOMBIEC = ID_PATH + "zombiec.png";
	/**
	 * An item with this identifier has no visible result; its presence alone makes load() call
	 * controller.showAd(false).
	 */
	private final String ID_NOADD = ID_PATH + "noad.png";
	/**
	 * The gold and silver items use their Rotation value as a points threshold, not as an angle.
	 * For example, Rotation -350.7 becomes 350.7 in getAngle, the int cast gives 350, and Math.abs
	 * keeps 350.
	 */
	private final String ID_BORDERGOLD = ID_PATH + "coina.png";
	private final String ID_BORDERSILVER = ID_PATH + "coinb.png";
	/**
	 * The zoom item also takes its value from Rotation: Math.abs of the negated float, so Rotation
	 * 0.5 sets a minimum zoom of 0.5.
	 */
	private final String ID_MINZOOM = ID_PATH + "minzoom.png";
	/**
	 * For the three binding-point items only the position is used, after the same origin offset as
	 * the actors.
	 */
	private final String ID_CAMERA_LEFT_BINDING_POINT = ID_PATH + "leftviewpoint.png";
	private final String ID_CAMERA_CENTER_BINDING_POINT = ID_PATH + "centerviewpoint.png";
	private final String ID_CAMERA_RIGHT_BINDING_POINT = ID_PATH + "rightviewpoint.png";
	
	/**
	 * Filled in the constructor. Index i holds the identifier for armor file a(i+1), and i is the
	 * slot passed to StatusManager.updateArmor.
	 */
	private final String[] ID_ARMOR = new String[9];
	

	
	private final Stage stage;
	private final int level;
	private final int chapter;
	private final World physicsWorld;
	/**
	 * This list belongs to the caller. load() appends to it and never clears it, so calling load()
	 * twice with the same list adds every isle twice.
	 */
	private final LinkedList<Isle> isles;
	private final GameController controller;
	
	/**
	 * Only stores references and builds the armor identifiers; nothing is read or added to the
	 * stage until load() is called.
	 */
	public LevelLoader(Stage stage, LinkedList<Isle> isles, int chapter, int level, World physicsWorld, GameController controller) {
		this.stage = stage;
		this.level = level;
		this.chapter = chapter;
		this.physicsWorld = physicsWorld;
		this.isles = isles;
		this.controller = controller;
		
		// i = 0 gives ID_PATH + "a1.png" and i = 8 gives ID_PATH + "a9.png".
		for (int i = 0; i < ID_ARMOR.length; i++) {
			ID_ARMOR[i] = ID_PATH + "a" + (i+1) + ".png";
		}
	}

	/**
	 * Each call adds new actors and isles again. Chapter 2, level 5 reads xml/c2l5.xml from the
	 * internal assets.
	 */
	public void load() {
		// Load Level and Chapter from file
		final String path = "xml/c" + chapter + "l" + level + ".xml";
		
		XmlReader parser = new XmlReader();
		
		// Any exception inside stops loading at the current item and is only printed, for example
		// a missing tag that makes getChildByName return null or a non-integer number that makes
		// parseInt throw. Actors and settings applied for earlier items stay in place.
		try {
			Element root = parser.parse(Gdx.files.internal(path).read());
			// getChildByName returns the first child with that name, so only the first Layer's
			// items are read. A file without this path throws, and nothing is loaded.
			Element itemsTag = root.getChildByName("Layers").getChildByName("Layer").getChildByName("Items");

			Array<Element> identifiers = itemsTag.getChildrenByName("Item");

			Iterator<Element> it = identifiers.iterator();
			
			while(it.hasNext()) {
				Element item = it.next();
				Element textureNameItem = item.getChildByName("texture_filename");
				if (textureNameItem != null) {	//Item is part of standard items
					final String textureNameItemText = textureNameItem.getText();
					// The branches are tested in order, and at most one of them runs per item. A
					// texture name that matches none of them is skipped, apart from the armor
					// check below.
					if (textureNameItemText.equals(ID_SHIP)) {
						// The ship gets only a position, with no angle or physics World, and is
						// also handed to the controller.
						Ship ship = new Ship(getItemTagX(item), getItemTagY(item));
						stage.addActor(ship);
						controller.setShip(ship);
					}
					else if (textureNameItemText.equals(ID_BARREL))					
						stage.addActor(new Barrel(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODBOXSMALL))					
						stage.addActor(new WoodBoxSmall(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODBOXBIG))					
						stage.addActor(new WoodBoxBig(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODPLANK))					
						stage.addActor(new WoodPlank(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEBOXSMALL))					
						stage.addActor(new StoneBoxSmall(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEBOXBIG))					
						stage.addActor(new StoneBoxBig(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODPLANKLONG))					
						stage.addActor(new WoodPlankLong(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEPLANK))					
						stage.addActor(new StonePlank(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEPLANKLONG))					
						stage.addActor(new StonePlankLong(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEPLANKTHICK))					
						stage.addActor(new StonePlankThick(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODPLANKTHICK))					
						stage.addActor(new WoodPlankThick(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_WOODPLANKSMALL))					
						stage.addActor(new WoodPlankSmall(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STONEPLANKSMALL))					
						stage.addActor(new StonePlankSmall(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STEELBOXSMALL))					
						stage.addActor(new SteelBoxSmall(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STEELBOXBIG))					
						stage.addActor(new SteelBoxBig(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_STEELPLANK))					
						stage.addActor(new SteelPlank(getItemTagX(item), getItemTagY(item), getAngle(item), physicsWorld));
					else if (textureNameItemText.equals(ID_ZOMBIEA))					
						stage.addActor(new ZombieA(getItemTagX(item), getItemTagY(item), physicsWorld));
					else if (textureNameItemText.equals(ID_ZOMBIEB))					
						stage.addActor(new ZombieB(getItemTagX(item), getItemTagY(item), physicsWorld));
					else if (textureNameItemText.equals(ID_ZOMBIEC))					
						stage.addActor(new ZombieC(getItemTagX(item), getItemTagY(item), physicsWorld));
					else if (textureNameItemText.equals(ID_DEKO1))
						stage.addActor(new Static(getItemTagX(item), getItemTagY(item), GameTextures.gI().getDeko1()));
					else if (textureNameItemText.equals(ID_DEKO2))
						stage.addActor(new Static(getItemTagX(item), getItemTagY(item), GameTextures.gI().getDeko2()));
					else if (textureNameItemText.equals(ID_DEKO3))
						stage.addActor(new Static(getItemTagX(item), getItemTagY(item), GameTextures.gI().getDeko3()));
					else if (textureNameItemText.equals(ID_CAMERA_LEFT_BINDING_POINT))
						controller.getCameraManager().setCameraLeftBindingPoint(new Vector2(getItemTagX(item), getItemTagY(item)));
					else if (textureNameItemText.equals(ID_CAMERA_RIGHT_BINDING_POINT))
						controller.getCameraManager().setCameraRightBindingPoint(new Vector2(getItemTagX(item), getItemTagY(item)));
					else if (textureNameItemText.equals(ID_CAMERA_CENTER_BINDING_POINT))
						controller.getCameraManager().setCameraCenterBindingPoint(new Vector2(getItemTagX(item), getItemTagY(item)));
					else if (textureNameItemText.equals(ID_BORDERGOLD))
						StatusManager.gI().setPointsForGold(Math.abs((int) getAngle(item)));
					else if (textureNameItemText.equals(ID_BORDERSILVER))
						StatusManager.gI().setPointsForSilver(Math.abs((int)getAngle(item)));
					else if (textureNameItemText.equals(ID_MINZOOM))
						controller.getCameraManager().setMinZoom(Math.abs(getAngle(item)));	
					else if (textureNameItemText.equals(ID_NOADD))
						controller.showAd(false);
					
					// Runs for every standard item after the chain above, even when a branch there
					// already matched. A match on armor file aN calls updateArmor(N-1, 1); for
					// example a3.png gives updateArmor(2, 1).
					for (int i = 0; i < ID_ARMOR.length; i++) {
						if (textureNameItemText.equals(ID_ARMOR[i]))
							StatusManager.gI().updateArmor(i, 1);
					}
				}
				else {							//Item is an Isle
					// Unlike the standard items, the isle uses the raw Position without
					// subtracting Origin, with Y negated. parseInt accepts only whole numbers, so
					// text like 12.5 throws and ends the load.
					float posX = Integer.parseInt(item.getChildByName("Position").getChildByName("X").getText());
					float posY = -Integer.parseInt(item.getChildByName("Position").getChildByName("Y").getText());
					ArrayList<Vector2> verticles = new ArrayList<Vector2>();
					
					// Each Vector2 child becomes one vertex, relative to the isle position, with Y
					// negated like the position. The vertices are passed to Isle in file order.
					Iterator<Element> vec2TagIt = item.getChildByName("LocalPoints").getChildrenByName("Vector2").iterator();
					while(vec2TagIt.hasNext()) {
						Vector2 v;
						Element v2tag = vec2TagIt.next();
						v = new Vector2();
						v.x = Integer.parseInt(v2tag.getChildByName("X").getText());
						v.y = -Integer.parseInt(v2tag.getChildByName("Y").getText());
						verticles.add(v);
					}
					// The isle is added to the list, not to the stage, and is given the stage
					// camera.
					isles.add(new Isle(posX, posY, verticles, stage.getCamera(), physicsWorld));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//  Helper Functions to retrieve xml Data
	private int getItemTagX(Element e) {
		// Position X minus Origin X. For example, Position 400 and Origin 32 give 368.
		return Integer.parseInt(e.getChildByName("Position").getChildByName("X").getText()) 
				- Integer.parseInt(e.getChildByName("Origin").getChildByName("X").getText());
	}
	
	private int getItemTagY(Element e) {
		 // Position Y is negated first and then Origin Y is subtracted. For example, Position 300
		 // and Origin 20 give -320.
		 return -Integer.parseInt(e.getChildByName("Position").getChildByName("Y").getText()) 
					- Integer.parseInt(e.getChildByName("Origin").getChildByName("Y").getText());
	}
	
	private int getItemScaleX(Element e) {
		return Integer.parseInt(e.getChildByName("Scale").getChildByName("X").getText());
	}
	
	private int getItemScaleY(Element e) {
		return Integer.parseInt(e.getChildByName("Scale").getChildByName("Y").getText());
	}
	
	private float getAngle(Element e) {
		// Rotation is parsed as a float and negated, so 30.5 in the file becomes -30.5. This also
		// flips the sign of the threshold and zoom values, which the callers undo with Math.abs.
		return -Float.parseFloat(e.getChildByName("Rotation").getText());
	}
}
