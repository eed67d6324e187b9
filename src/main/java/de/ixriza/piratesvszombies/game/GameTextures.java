/*
 * Loads the game's images and one bitmap font from the internal "gdx/" and "fnt/" folders, then
 * hands them out through getters on one shared object. gI() creates that object lazily but loads
 * nothing. Assets appear only when reload() runs load(), so until that first call the getters
 * return null, or arrays whose slots are all null. load() builds each Texture and wraps it in a
 * TextureRegion covering the whole image. It groups the names of multi-part sprites into arrays
 * through loadArray and finally switches selected textures to linear filtering. Because it uses
 * Texture and Gdx.files, loading needs a running libGDX application.
 */
package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The private constructor leaves every field unset, so callers go through gI() and then reload()
 * before reading any image.
 */
public class GameTextures {
	/**
	 * Placeholder array: load() replaces it with the result of loadArray, so after loading its
	 * length is the number of names in zombieAName, not the size given here; every array field
	 * initialised here is likewise replaced in load(), except parrotB.
	 */
	private TextureRegion[] zombieA = new TextureRegion[9];
	private TextureRegion[] zombieB = new TextureRegion[10];
	private TextureRegion[] zombieC = new TextureRegion[9];

	private TextureRegion[] coins = new TextureRegion[3];
	private TextureRegion[] pirateCoins = new TextureRegion[3];
	private TextureRegion[] hunter = new TextureRegion[7];
	private TextureRegion[] captain = new TextureRegion[3];
	private TextureRegion[] parrotA = new TextureRegion[3];
	/**
	 * This array is never replaced: load() fills its four slots in place, and the first three
	 * slots are the same region objects as parrotA's.
	 */
	private TextureRegion[] parrotB = new TextureRegion[4];
	private TextureRegion[] pirate = new TextureRegion[4];
	private TextureRegion[] crosses = new TextureRegion[2];

	/**
	 * Each single-image region wraps a Texture of its own created in load() and stays null until
	 * the first reload().
	 */
	private TextureRegion ship;
	private TextureRegion shipA;
	private TextureRegion shipB;
	private TextureRegion shipC;
	private TextureRegion cannon;
	private TextureRegion waterA;
	private TextureRegion waterB;
	private TextureRegion waterC;
	private TextureRegion waterD;
	private TextureRegion arrowDownRed;
	private TextureRegion isleA;
	private TextureRegion isleB;
	private TextureRegion isleC;
	private TextureRegion isleD;
	private TextureRegion removeAdds;
	private TextureRegion stonePlankThickBroke;
	private TextureRegion cloudA;
	private TextureRegion cloudB;
	private TextureRegion cloudC;
	private TextureRegion cloudD;
	private TextureRegion levelcard;
	private TextureRegion levelcardb;
	private TextureRegion table;
	private TextureRegion selectionCircle;
	private TextureRegion woodBoxSmall;
	private TextureRegion woodBoxBig;
	private TextureRegion stoneplanklongbroke;
	private TextureRegion woodPlank;
	private TextureRegion woodPlankSmall;
	private TextureRegion barrel;
	private TextureRegion steelBoxSmall;
	private TextureRegion steelBoxBig;
	private TextureRegion steelPlank;
	private TextureRegion stoneBoxSmall;
	private TextureRegion stoneBoxBig;
	private TextureRegion stonePlank;
	private TextureRegion stoneBoxSmallBroke;
	private TextureRegion stoneBoxBigBroke;
	private TextureRegion startscreen;
	private TextureRegion stonePlankBroke;
	private TextureRegion stonePlankSmall;
	private TextureRegion stonePlankSmallBroke;
	private TextureRegion stonePlankLong;
	private TextureRegion parrotSit;
	private TextureRegion guiButtonUp;
	private TextureRegion guiButtonDown;
	private TextureRegion splashScreen;
	private TextureRegion guiWinscreenWood;
	private TextureRegion deko1;
	private TextureRegion deko2;
	private TextureRegion deko3;

	private TextureRegion[] tableDeko;
	private TextureRegion pixel;
	private TextureRegion cannonball;
	private TextureRegion woodPlankThick;
	private TextureRegion stonePlankThick;
	private TextureRegion fuse;

	/**
	 * After load(), this array and weaponSelectedButtons come from name lists in the same order
	 * (cannon, voodoo, barrel, guna, gunb, gunc, parrota, parrotb, question), so index i names the
	 * same weapon in both.
	 */
	private TextureRegion[] weaponButtons = new TextureRegion[9];
	/**
	 * The initial length of ten does not survive load(), which replaces the array with nine
	 * regions.
	 */
	private TextureRegion[] weaponSelectedButtons = new TextureRegion[10];
	private TextureRegion[] teaching;
	private TextureRegion weaponSelectBackground;
	private TextureRegion weaponbar;
	private TextureRegion[] roledcards;
	private TextureRegion buttonStart;
	private TextureRegion bulletA;
	private TextureRegion bulletB;
	private TextureRegion[] buttonSet;
	private TextureRegion buttonback;
	private TextureRegion head;
	private TextureRegion buttoncancel;
	private TextureRegion poof;
	private TextureRegion voodooBall;
	private TextureRegion voodooSwirl;
	private TextureRegion crosshair;
	private TextureRegion facebookButton;
	private TextureRegion ixrizaButton;
	private TextureRegion woodPlankLong;
	private TextureRegion hand;

	/**
	 * Returns the current instance without creating it, so it yields null until gI() has run at
	 * least once.
	 */
	public static GameTextures getInstance() {
		return instance;
	}

	public TextureRegion getArrowDownRed() {
		return arrowDownRed;
	}

	public TextureRegion getStoneplanklongbroke() {
		return stoneplanklongbroke;
	}

	/**
	 * Assigned only inside gI().
	 */
	private static GameTextures instance;
	/**
	 * Built from fnt/font.fnt and its page image fnt/font.png in load().
	 */
	private BitmapFont font_1;

	private GameTextures() {
	}

	/**
	 * Creates the singleton on the first call and returns the same object on every later call; it
	 * loads no assets, so reload() must still be called before the getters return images.
	 */
	public static GameTextures gI() {
		if (instance == null) {
			instance = new GameTextures();
		}
		return instance;
	}

	/**
	 * Each call runs load() again, which builds fresh Texture objects and reassigns the fields.
	 * Regions fetched before the call keep pointing at the earlier textures, while later getter
	 * calls see the new ones.
	 */
	public void reload() {
		load();
	}

	/**
	 * Order matters here: parrotA must be loaded before parrotB copies its regions, and every
	 * region or array handed to filterLinear at the end must already be assigned, or filterLinear
	 * would dereference null. If a file is missing, the Texture constructor throws and load stops
	 * midway. Fields assigned before that point then hold the new regions, and later fields keep
	 * their previous values.
	 */
	private void load() {

		ship = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/ship.png")));
		shipA = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/shipa.png")));
		shipB = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/shipb.png")));
		shipC = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/shipc.png")));
		cannon = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/cannon.png")));
		waterA = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/watera.png")));
		waterB = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/waterb.png")));
		waterC = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/waterc.png")));
		waterD = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/waterd.png")));
		removeAdds = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/removeadds.png")));
		fuse = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/fuse.png")));
		buttonback = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/buttonback.png")));

		table = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/table.png")));
		woodPlankThick = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodplankthick.png")));
		stonePlankThick = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplankthick.png")));
		isleA = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/islea.png")));
		isleB = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/isleb.png")));
		isleC = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/islec.png")));
		isleD = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/isled.png")));
		startscreen = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/startscreen.png")));
		cloudA = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/clouda.png")));
		cloudB = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/cloudb.png")));
		cloudC = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/cloudc.png")));
		poof = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/poof.png")));
		guiWinscreenWood = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/winscreenwood.png")));
		cloudD = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/cloudd.png")));
		levelcard = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/levelcard.png")));
		levelcardb = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/levelcardb.png")));
		arrowDownRed = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/arrowdownred.png")));

		// Kept as a plain Texture rather than a region and exposed through getIsleTxt().
		isleTxt = new Texture(Gdx.files.internal("gdx/isletxt.png"));

		woodBoxSmall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodboxsmall.png")));
		woodBoxBig = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodboxbig.png")));
		woodPlank = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodplank.png")));
		barrel = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/barrel.png")));
		stonePlankThickBroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplankthickbroke.png")));
		crosshair = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/crosshair.png")));
		steelBoxSmall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/steelboxsmall.png")));
		steelBoxBig = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/steelboxbig.png")));
		steelPlank = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/steelplank.png")));

		head = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/head.png")));
		pixel = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/pixel.png")));
		bulletA = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/bulleta.png")));
		bulletB = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/bulletb.png")));

		// gdx/buttoncancel.png gets its own Texture here, and buttonSet loads the same file again
		// at index 1, so these two regions do not share a Texture.
		buttoncancel = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/buttoncancel.png")));
		buttonStart = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/buttonstart.png")));
		stoneBoxSmall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneboxsmall.png")));
		stonePlankLong = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplanklong.png")));
		stoneBoxBig = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneboxbig.png")));
		stonePlank = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplank.png")));

		stoneplanklongbroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplanklongbroke.png")));
		voodooBall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/voodooball.png")));
		voodooSwirl = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/voodooswirl.png")));
		stoneBoxSmallBroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneboxsmallbroke.png")));
		stoneBoxBigBroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneboxbigbroke.png")));
		stonePlankBroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplankbroke.png")));

		cannonball = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/cannonball.png")));
		selectionCircle = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/selectioncircle.png")));
		weaponbar = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/weaponbar.png")));
		woodPlankSmall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodplanksmall.png")));

		stonePlankSmall = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplanksmall.png")));
		stonePlankSmallBroke = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/stoneplanksmallbroke.png")));

		deko1 = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/dekoa.png")));
		deko2 = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/dekob.png")));
		deko3 = new TextureRegion(
				new Texture(Gdx.files.internal("gdx/dekoc.png")));
		parrotSit = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/parrotsit.png")));
		guiButtonUp = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/guibuttonup.png")));
		guiButtonDown = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/guibuttondown.png")));
		splashScreen = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/splashscreen.png")));
		// //////FONTS///////////
		font_1 = new BitmapFont(Gdx.files.internal("fnt/font.fnt"),
				Gdx.files.internal("fnt/font.png"), false);
		// The false argument keeps the glyphs unflipped, which suits a y-up coordinate system.
		// Linear filtering smooths the glyphs when text is drawn scaled.
		font_1.getRegion()
				.getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		facebookButton = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/facebook.png")));
		ixrizaButton = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/piggslbutton.png")));
		// After loading, index 0 comes from roledcardlocked, 1 from roledcarda and 2 from
		// roledcardb.
		String roledcardName[] = { "roledcardlocked", "roledcarda",
				"roledcardb" };
		roledcards = loadArray(roledcardName);
		weaponSelectBackground = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/guiweaponselect.png")));

		String weaponButtonName[] = { "guibuttoncannon", "guibuttonvoodoo",
				"guibuttonbarrel", "guibuttonguna", "guibuttongunb",
				"guibuttongunc", "guibuttonparrota", "guibuttonparrotb",
				"guibuttonquestion" };
		weaponButtons = loadArray(weaponButtonName);

		// Eight images, ta through th, stored at indices 0 to 7 in the order listed.
		String teachingName[] = { "ta", "tb", "tc", "td", "te", "tf", "tg",
				"th" };
		teaching = loadArray(teachingName);

		String tableDekoName[] = { "tabledekoa", "tabledekob", "tabledekoc" };
		tableDeko = loadArray(tableDekoName);

		// The order of the names fixes the indices callers rely on. For example, zombieA[0] comes
		// from gdx/zombieahead.png and zombieA[1] from gdx/zombieatorso.png, and reordering the
		// list shifts every later index.
		String zombieAName[] = { "zombieahead", "zombieatorso",
				"zombiearightarma", "zombiearightarmb", "zombiealeftarm",
				"zombiearightfootb", "zombiearightfoota", "zombiealeftfootb",
				"zombiealeftfoota" };
		zombieA = loadArray(zombieAName);

		String zombieBName[] = { "zombiebhead", "zombiebtorso",
				"zombiebrightarmnear", "zombiebrightarmfar",
				"zombiebleftarmnear", "zombiebleftarmfar",
				"zombiebleftdownfoot", "zombiebleftupperfoot",
				"zombiebrightdownfoot", "zombiebrightupperfoot" };
		zombieB = loadArray(zombieBName);

		// Nine parts with a single zombiecupperfoot image, against ten parts for zombieB, so code
		// indexing zombieC cannot reuse zombieB's indices past slot 6.
		String zombieCName[] = { "zombiechead", "zombiectorso",
				"zombiecrightarmnear", "zombiecrightarmfar",
				"zombiecleftarmnear", "zombiecleftarmfar",
				"zombiecleftdownfoot", "zombiecrightdownfoot",
				"zombiecupperfoot" };
		zombieC = loadArray(zombieCName);

		String parrotAName[] = { "parrotatorso", "parrotwinga", "parrotwingb" };
		parrotA = loadArray(parrotAName);

		String hunterName[] = { "huntergun", "hunterhead", "huntertorso",
				"hunterleftarma", "hunterleftarmb", "hunterrightarmb",
				"hunterrigtharma" };
		hunter = loadArray(hunterName);

		String weaponButtonSelectedName[] = { "guibuttonselcannon",
				"guibuttonselvoodoo", "guibuttonselbarrel", "guibuttonselguna",
				"guibuttonselgunb", "guibuttonselgunc", "guibuttonselparrota",
				"guibuttonselparrotb", "guibuttonselquestion" };
		weaponSelectedButtons = loadArray(weaponButtonSelectedName);

		String captainName[] = { "captainhead", "captaintorso", "captainarm" };
		captain = loadArray(captainName);

		String pirateName[] = { "piratehead", "piratetorso", "pirateupperarm",
				"piratedownarm" };
		pirate = loadArray(pirateName);

		// Index 0 is crossred and index 1 is crossgrey.
		String crossesName[] = { "crossred", "crossgrey" };
		crosses = loadArray(crossesName);

		// Nine buttons, from index 0 (buttonreturn) to index 8 (buttonok); sound on and sound off
		// sit at indices 5 and 6.
		String buttonSetName[] = { "buttonreturn", "buttoncancel",
				"buttonstop", "buttoncontinue", "buttonnext", "buttonsoundon",
				"buttonsoundoff", "buttoninfo", "buttonok" };
		buttonSet = loadArray(buttonSetName);

		String pirateCoinsNames[] = { "coinpiratea", "coinpirateb",
				"coinpiratec" };
		pirateCoins = loadArray(pirateCoinsNames);

		woodPlankLong = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/woodplanklong.png")));
		hand = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/hand.png")));

		// These three coin regions are linear-filtered below, while the pirateCoins regions are
		// not.
		String coinNames[] = { "coina", "coinb", "coinc" };
		coins = loadArray(coinNames);

		// parrotB reuses parrotA's three regions by reference, so both arrays draw from the same
		// Textures, and only slot 3 gets a new Texture from gdx/parrotbelt.png. Neither parrot
		// array appears in the filter list, so all four textures keep the default filter.
		parrotB[0] = parrotA[0];
		parrotB[1] = parrotA[1];
		parrotB[2] = parrotA[2];
		parrotB[3] = new TextureRegion(new Texture(
				Gdx.files.internal("gdx/parrotbelt.png")));

		// Linear filtering reaches only the font texture and the regions and arrays listed in this
		// block; every other texture keeps libGDX's default Nearest filter. The filter belongs to
		// the Texture, so setting it through a region changes it for every region that shares that
		// texture.
		font_1.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		filterLinear(coins);
		filterLinear(tableDeko);
		filterLinear(hunter);
		filterLinear(captain);
		filterLinear(pirate);
		filterLinear(pirate);
		filterLinear(roledcards);
		filterLinear(zombieA);
		filterLinear(zombieB);
		filterLinear(zombieC);
		filterLinear(guiButtonDown);
		filterLinear(guiButtonUp);
		filterLinear(levelcard);
		filterLinear(ship);
		filterLinear(isleD);
		filterLinear(crosses);
		filterLinear(head);

	}

	public TextureRegion getHand() {
		return hand;
	}

	public TextureRegion getHead() {
		return head;
	}

	/**
	 * Sets both minification and magnification to Linear on the region's backing Texture; tr must
	 * be non-null.
	 */
	private void filterLinear(TextureRegion tr) {
		tr.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	/**
	 * Applies the single-region overload to each element in turn, so every slot must be non-null.
	 * Arrays built by loadArray meet this, but an array whose slots were never filled does not.
	 */
	private void filterLinear(TextureRegion tr[]) {
		for (int i = 0; i < tr.length; i++) {
			filterLinear(tr[i]);
		}
	}

	/**
	 * Raw Texture assigned in load() alongside the regions.
	 */
	private Texture isleTxt;

	public TextureRegion getButtonback() {
		return buttonback;
	}

	public TextureRegion getWoodPlankSmall() {
		return woodPlankSmall;
	}

	public TextureRegion getStonePlankSmall() {
		return stonePlankSmall;
	}

	public TextureRegion getStonePlankSmallBroke() {
		return stonePlankSmallBroke;
	}

	public TextureRegion getStonePlankThickBroke() {
		return stonePlankThickBroke;
	}

	public TextureRegion getStonePlankThick() {
		return stonePlankThick;
	}

	public TextureRegion getWoodPlankThick() {
		return woodPlankThick;
	}

	public TextureRegion getStonePlankLong() {
		return stonePlankLong;
	}

	/**
	 * Returns the stored array itself, not a copy, so a write into it changes what every caller
	 * sees; the same holds for every array getter here.
	 */
	public TextureRegion[] getTableDeko() {
		return tableDeko;
	}

	/**
	 * Builds one region per name by turning each name n into the internal path "gdx/" + n +
	 * ".png". Order is preserved, so trs[i] always comes from filenames[i], and the result has
	 * filenames.length slots. For example, {"coina", "coinb", "coinc"} gives three regions from
	 * gdx/coina.png, gdx/coinb.png and gdx/coinc.png, and an empty name list gives an empty array.
	 */
	private TextureRegion[] loadArray(String[] filenames) {
		TextureRegion[] trs = new TextureRegion[filenames.length];
		for (int i = 0; i < filenames.length; i++) {
			trs[i] = new TextureRegion(
					new Texture(Gdx.files.internal("gdx/" + filenames[i]
							+ ".png")));
		}
		return trs;
	}

	public TextureRegion getShipA() {
		return shipA;
	}

	public TextureRegion getShip() {
		return ship;
	}

	public TextureRegion getCannon() {
		return cannon;
	}

	public TextureRegion getWaterA() {
		return waterA;
	}

	public TextureRegion getWaterB() {
		return waterB;
	}

	public TextureRegion getWaterC() {
		return waterC;
	}

	public TextureRegion getWaterD() {
		return waterD;
	}

	public TextureRegion getIsleA() {
		return isleA;
	}

	public TextureRegion getIsleB() {
		return isleB;
	}

	public TextureRegion getIsleC() {
		return isleC;
	}

	public TextureRegion getIsleD() {
		return isleD;
	}

	public TextureRegion getCloudA() {
		return cloudA;
	}

	public TextureRegion getCloudB() {
		return cloudB;
	}

	public TextureRegion getCloudC() {
		return cloudC;
	}

	public TextureRegion getCloudD() {
		return cloudD;
	}

	/**
	 * Unlike the other getters, returns the Texture itself rather than a TextureRegion.
	 */
	public Texture getIsleTxt() {
		return isleTxt;
	}

	public TextureRegion getWoodBoxSmall() {
		return woodBoxSmall;
	}

	public TextureRegion getWoodBoxBig() {
		return woodBoxBig;
	}

	public TextureRegion getWoodPlank() {
		return woodPlank;
	}

	public TextureRegion getBarrel() {
		return barrel;
	}

	public TextureRegion getSteelBoxSmall() {
		return steelBoxSmall;
	}

	public TextureRegion getSteelBoxBig() {
		return steelBoxBig;
	}

	public TextureRegion getSteelPlank() {
		return steelPlank;
	}

	public TextureRegion getStoneBoxSmall() {
		return stoneBoxSmall;
	}

	public TextureRegion getStoneBoxBig() {
		return stoneBoxBig;
	}

	public TextureRegion getStonePlank() {
		return stonePlank;
	}

	public TextureRegion[] getZombieA() {
		return zombieA;
	}

	public TextureRegion[] getHunter() {
		return hunter;
	}

	/**
	 * Returns the same field as getCannonball(), so both calls give the one cannonball region.
	 */
	public TextureRegion getCannonBall() {
		return cannonball;
	}

	public TextureRegion getPoof() {
		return poof;
	}

	public TextureRegion getCannonball() {
		return cannonball;
	}

	public TextureRegion getStoneBoxSmallBroke() {
		return stoneBoxSmallBroke;
	}

	public TextureRegion getStoneBoxBigBroke() {
		return stoneBoxBigBroke;
	}

	public TextureRegion getStonePlankBroke() {
		return stonePlankBroke;
	}

	public TextureRegion getWeaponSelectBackground() {
		return weaponSelectBackground;
	}

	public TextureRegion getSelectionCircle() {
		return selectionCircle;
	}

	/**
	 * Replaces the region that every later caller of getSelectionCircle() receives; the next
	 * reload() overwrites it again with gdx/selectioncircle.png.
	 */
	public void setSelectionCircle(TextureRegion selectionCircle) {
		this.selectionCircle = selectionCircle;
	}

	public TextureRegion getFuse() {
		return fuse;
	}

	public TextureRegion getVoodooBall() {
		return voodooBall;
	}

	public TextureRegion getVoodooSwirl() {
		return voodooSwirl;
	}

	public TextureRegion getCrosshair() {
		return crosshair;
	}

	public TextureRegion getBulletA() {
		return bulletA;
	}

	public TextureRegion getPixel() {
		return pixel;
	}

	public TextureRegion getBulletB() {
		return bulletB;
	}

	public TextureRegion[] getParrotA() {
		return parrotA;
	}

	public TextureRegion getButtoncancel() {
		return buttoncancel;
	}

	/**
	 * Null until reload() has run; its page texture is linear-filtered.
	 */
	public BitmapFont getFont_1() {
		return font_1;
	}

	public TextureRegion[] getWeaponSelectedButtons() {
		return weaponSelectedButtons;
	}

	public TextureRegion getDeko1() {
		return deko1;
	}

	public TextureRegion getDeko2() {
		return deko2;
	}

	public TextureRegion getDeko3() {
		return deko3;
	}

	public TextureRegion[] getWeaponButtons() {
		return weaponButtons;
	}

	public TextureRegion getGuiButtonUp() {
		return guiButtonUp;
	}

	public TextureRegion getGuiButtonDown() {
		return guiButtonDown;
	}

	public TextureRegion getWeaponbar() {
		return weaponbar;
	}

	public TextureRegion[] getZombieB() {
		return zombieB;
	}

	public TextureRegion[] getZombieC() {
		return zombieC;
	}

	public TextureRegion[] getButtonSet() {
		return buttonSet;
	}

	/**
	 * Slots 0 to 2 are the very region objects returned by getParrotA(), and slot 3 comes from
	 * gdx/parrotbelt.png.
	 */
	public TextureRegion[] getParrotB() {
		return parrotB;
	}

	public TextureRegion[] getCaptain() {
		return captain;
	}

	public TextureRegion[] getPirate() {
		return pirate;
	}

	public TextureRegion getSplashScreen() {
		return splashScreen;
	}

	public TextureRegion getShipB() {
		return shipB;
	}

	public TextureRegion getShipC() {
		return shipC;
	}

	public TextureRegion getParrotSit() {
		return parrotSit;
	}

	public TextureRegion getTable() {
		return table;
	}

	public TextureRegion[] getCrosses() {
		return crosses;
	}

	public TextureRegion getLevelcard() {
		return levelcard;
	}

	public TextureRegion[] getCoins() {
		return coins;
	}

	public TextureRegion getFacebookButton() {
		return facebookButton;
	}

	public TextureRegion getIxrizaButton() {
		return ixrizaButton;
	}

	public TextureRegion getWoodPlankLong() {
		return woodPlankLong;
	}

	public TextureRegion[] getRoledcards() {
		return roledcards;
	}

	/**
	 * Eight regions, indexed 0 to 7 from ta to th.
	 */
	public TextureRegion[] getTeaching() {
		return teaching;
	}

	public TextureRegion getStartscreen() {
		return startscreen;
	}

	public TextureRegion getButtonStart() {
		return buttonStart;
	}

	public TextureRegion getGuiWinscreenWood() {
		return guiWinscreenWood;
	}

	/**
	 * Three regions from coinpiratea, coinpirateb and coinpiratec; unlike getCoins(), their
	 * textures keep the default filter.
	 */
	public TextureRegion[] getPirateCoins() {
		return pirateCoins;
	}

	public TextureRegion getLevelCardB() {
		return levelcardb;
	}

	public TextureRegion getRemoveAds() {
		return removeAdds;
	}
}
