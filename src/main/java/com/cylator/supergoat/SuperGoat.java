/*
 * Starts the game: on create it loads or migrates saved progress, loads textures, sounds and fonts
 * into static fields, cuts the world map into six tiles, builds three screens and shows the main
 * menu. Saved values live in one Preferences store. WriteData and GetData keep each numbered slot
 * as three XOR-masked hex copies under three masked keys, and a read trusts a slot only when all
 * three copies agree. Screens read the public static fields directly, so create must run before
 * they use them. The class is also the input processor, used only to route the back key between
 * screens.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Random;

public class SuperGoat extends Game implements InputProcessor {
	ActionResolver actionResolver;

	MainMenuScreen mainMenuScreen;
	GameScreen gameScreen;
	StoreScreen storeScreen;

	public static Texture EFFECTTEXTURE, GOATTEXTURE, GOATTEXTURE2, GOATTEXTURE3, INDICATORTEXTURE, HEADTEXTURE, HEADTEXTURE4, HEADTEXTURE5, CAPETEXTURE, TARGETTEXTURE, FINALSPLASHTEXTURE, COINTEXTURE, BUTTONTEXTURE;
	public static Texture MAP00, MAP01, MAP10, MAP11, MAP20, MAP21;
	Pixmap MAP, AUXMAP;
	private static Sound goatbah1, goatbah2, goatbah3, impact1, goatscream1, coin1, powerup1;
	/**
	 * In-memory copies of saved progress, filled in create from slots 1 to 22 (coins is slot 1,
	 * timesIn slot 14, sound slot 21). Changes reach slot storage only through WriteData with the
	 * matching slot number; sound set to 1 means on.
	 */
	public static int coins, bestScore, selectedGoat, selectedCape, selectedMask, selectedMod, selectedMod2, totalAliens, timesIn, dead0, deadByTime, totalTime, tries, cashSpent, easyMode, sound, music;
	public static int bestTime;
	public static float camX, camY;
	public static BitmapFont font, font2;
	/**
	 * Shared by every slot read and write, so WriteData and GetData need create to have set it
	 * first; it is fetched only while still null.
	 */
	private static	Preferences gameState;
	public static AssetManager manager;
	/**
	 * Held as 18-digit binary strings in memory but stored as one int per slot; see GetData(int,
	 * String).
	 */
	public static String goats, capes, masks, mods;


	/**
	 * A null argument is replaced by an ActionResolverOverride, so the field is never null after
	 * construction.
	 */
	public SuperGoat(ActionResolver actionResolver) {
		if (actionResolver != null) {
			this.actionResolver = actionResolver;
		} else {
			this.actionResolver = new ActionResolverOverride();
		}
	}

	@Override
	public void create() {

		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);


		if (gameState == null) {
			gameState = Gdx.app.getPreferences("Game State");
		}


		// First run with the protected storage: migrate the plain preference values into it
		if (GetData(0, 1564) == 1564) {
			// Marking slot 0 with 5444 before anything else means later launches read a value
			// other than 1564 and take the else branch. Migration runs again if slot 0's three
			// copies ever stop agreeing, because GetData then returns 1564.
			WriteData(0, 5444);
			coins = gameState.getInteger("coins", 0);
			WriteData(1, coins);
			bestScore = gameState.getInteger("bestScore", 0);
			WriteData(2, bestScore);
			bestTime = gameState.getInteger("bestTime", 0);
			WriteData(3, bestTime);
			selectedGoat = gameState.getInteger("selectedGoat", 0);
			WriteData(4, selectedGoat);
			selectedCape = gameState.getInteger("selectedCape", 0);
			WriteData(5, selectedCape);

			// Zero or negative old values become 50, the same as an absent key; selectedMod and
			// selectedMod2 below get the same rule.
			selectedMask = gameState.getInteger("selectedMask", 50);
			if (selectedMask <= 0)
				selectedMask = 50;
			WriteData(6, selectedMask);
			
			selectedMod = gameState.getInteger("selectedMod", 50);
			if (selectedMod <= 0)
				selectedMod = 50;
			WriteData(7, selectedMod);
			selectedMod2 = gameState.getInteger("selectedMod2", 50);
			if (selectedMod2 <= 0)
				selectedMod2 = 50;
			WriteData(8, selectedMod2);
			
			goats = gameState.getString("goats3", "100000000000000000");
			WriteData(9, goats);
			capes = gameState.getString("capes3", "100000000000000000");
			WriteData(10, capes);
			masks = gameState.getString("masks", "000000000000000000");
			WriteData(11, masks);
			mods = gameState.getString("mods", "000000000000000001"); 
			WriteData(12, mods);
			
			totalAliens = gameState.getInteger("totalAliens", 0);
			WriteData(13, totalAliens);			
			timesIn = gameState.getInteger("timesIn", 0);
			WriteData(14, timesIn);			
			dead0 = gameState.getInteger("dead0", 0);
			WriteData(15, dead0);			
			deadByTime = gameState.getInteger("deadByTime", 0);
			WriteData(16, deadByTime);			
			totalTime = gameState.getInteger("totalTime", 0);
			WriteData(17, totalTime);			
			tries = gameState.getInteger("tries", 0);
			WriteData(18, tries);			
			cashSpent = gameState.getInteger("cashSpent", 0);
			WriteData(19, cashSpent);			
			// These three settings come from slots in both branches, with easy mode off (0) and
			// sound and music on (1) by default.
			easyMode = GetData(20,0);
			sound = GetData(21,1);
			music = GetData(22, 1);
		} else {
			coins = GetData(1, 0);
			bestScore = GetData(2, 0);
			bestTime = GetData(3, 0);
			selectedGoat = GetData(4, 0);
			selectedCape = GetData(5, 0);
			
			// Unlike migration, a stored 0 is kept here; 50 is used only when the slot is missing
			// or its copies disagree.
			selectedMask = GetData(6, 50);
			selectedMod = GetData(7, 50);
			selectedMod2 = GetData(8, 50);
			
			goats = GetData(9, "100000000000000000");
			capes = GetData(10, "100000000000000000");
			masks = GetData(11, "000000000000000000");
			mods = GetData(12, "000000000000000001");
			
			totalAliens = GetData(13, 0);			
			timesIn = GetData(14, 0);			
			dead0 = GetData(15, 0);			
			deadByTime = GetData(16, 0);			
			totalTime = GetData(17, 0);			
			tries = GetData(18, 0);			
			cashSpent = GetData(19, 0);			
			easyMode = GetData(20,0);
			sound = GetData(21,1);
			music = GetData(22, 1);
		}

		// The launch count is raised and saved on every create, after either branch.
		timesIn++;
		WriteData(14, timesIn);			


		// The count only grows, so this unlock call repeats on every launch from the tenth onward,
		// and the 50-launch call below behaves the same way.
		if (timesIn >= 10) 
		{
			actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQCw");
		}


		if (timesIn >= 50) 
		{
			actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQDA");
		}



		Texture.setAssetManager(manager);


		GOATTEXTURE = new Texture("goat.png");
		GOATTEXTURE2 = new Texture("goat2.png");
		GOATTEXTURE3 = new Texture("goat3.png");
		CAPETEXTURE = new Texture("cape.png");
		EFFECTTEXTURE = new Texture("effect.png");
		TARGETTEXTURE = new Texture("target.png");
		INDICATORTEXTURE = new Texture("indicator.png");
		FINALSPLASHTEXTURE = new Texture("finalsplash.png");
		COINTEXTURE = new Texture("coin.png");
		HEADTEXTURE = new Texture("helm.png");
		HEADTEXTURE4 = new Texture("helm4.png");
		HEADTEXTURE5 = new Texture("helm5.png");
		BUTTONTEXTURE = new Texture("button.png");

		// The source image must be at least 3072 by 2048 pixels, because tiles are read at x
		// offsets 0, 1024 and 2048 and y offsets 0 and 1024.
		MAP = new Pixmap(Gdx.files.getFileHandle("map.png", Files.FileType.Internal));

		// Split the map image into 1024x1024 tiles
		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		// In each tile name the first digit is the column (source x divided by 1024) and the
		// second is 1 for the top row (source y 0) and 0 for the row below. This top-left block
		// therefore becomes MAP01, and the block at (0, 1024) becomes MAP00.
		AUXMAP.drawPixmap(MAP, 0, 0, 0, 0, 1024, 1024);
		MAP01 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);
		// Each scratch pixmap is disposed once its texture exists, and a new one is made for the
		// next tile; the last is disposed after MAP.
		AUXMAP.dispose();

		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		AUXMAP.drawPixmap(MAP, 0, 0, 0, 1024, 1024, 1024);
		MAP00 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);
		AUXMAP.dispose();

		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		AUXMAP.drawPixmap(MAP, 0, 0, 1024, 0, 1024, 1024);
		MAP11 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);
		AUXMAP.dispose();

		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		AUXMAP.drawPixmap(MAP, 0, 0, 1024, 1024, 1024, 1024);
		MAP10 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);
		AUXMAP.dispose();

		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		AUXMAP.drawPixmap(MAP, 0, 0, 2048, 0, 1024, 1024);
		MAP21 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);
		AUXMAP.dispose();

		AUXMAP = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		AUXMAP.drawPixmap(MAP, 0, 0, 2048, 1024, 1024, 1024);
		MAP20 = new Texture(AUXMAP, Pixmap.Format.RGBA8888, false);

		MAP.dispose();
		AUXMAP.dispose();


		// Every texture created above gets linear filtering for both minification and
		// magnification, so scaled sprites and map tiles are smoothed.
		GOATTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GOATTEXTURE2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GOATTEXTURE3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		CAPETEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		EFFECTTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TARGETTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		INDICATORTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		FINALSPLASHTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		HEADTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		HEADTEXTURE4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		HEADTEXTURE5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		COINTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		BUTTONTEXTURE.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP00.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP01.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP10.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP11.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP20.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		MAP21.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		// Sounds stay private and are reached only through PlaySound by number.
		goatbah1 = Gdx.audio.newSound(Gdx.files.internal("goatbah1.wav"));
		goatbah2 = Gdx.audio.newSound(Gdx.files.internal("goatbah2.wav"));
		goatbah3 = Gdx.audio.newSound(Gdx.files.internal("goatbah3.wav"));
		impact1 = Gdx.audio.newSound(Gdx.files.internal("impact1.wav"));
		goatscream1 = Gdx.audio.newSound(Gdx.files.internal("goatscream1.wav"));
		coin1 = Gdx.audio.newSound(Gdx.files.internal("coin1.wav"));
		powerup1 = Gdx.audio.newSound(Gdx.files.internal("powerup1.wav"));

		font = new BitmapFont(Gdx.files.internal("BroadwayFont.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		font2 = new BitmapFont(Gdx.files.internal("BroadwayFont2.fnt"));
		font2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		Gdx.graphics.setDisplayMode(1000,562,false);
		camX = Constants.BASESCREENWIDTH;
		// The camera width is fixed and its height follows the screen's aspect ratio; on a
		// 1000x562 screen camY is 0.562 times camX.
		camY = ((Constants.BASESCREENWIDTH * Gdx.graphics.getHeight()) / Gdx.graphics.getWidth() );

		// Each screen is built once and reused; keyDown picks the target by comparing getScreen()
		// against these fields.
		mainMenuScreen = new MainMenuScreen(this);
		gameScreen = new GameScreen(this);
		storeScreen = new StoreScreen(this);
		setScreen(mainMenuScreen);

	}

	// Stores the value three times under differently masked keys so tampering can be detected
	public void WriteData(int id, int data) {
		// Each copy is XORed with its own mask, and each key is the slot number XORed with another
		// mask, both written as lowercase hex. For example, slot 1 is stored under keys 4d0, ca0
		// and 7c8. flush runs after every call, so each write reaches persistent storage
		// immediately.
		int data1 = data ^ 0x1edfedd;
		int data2 = data ^ 0x5e67581;
		int data3 = data ^ 0x194a022;

		int id1 = id ^ 0x4d1;
		int id2 = id ^ 0xca1;
		int id3 = id ^ 0x7c9;

		gameState.putString(Integer.toHexString(id1), Integer.toHexString(data1));
		gameState.putString(Integer.toHexString(id2), Integer.toHexString(data2));
		gameState.putString(Integer.toHexString(id3), Integer.toHexString(data3));
		gameState.flush();
	}

	// Returns the stored value only when all three copies agree, otherwise the default
	public int GetData(int id, int def) {
		int id1 = id ^ 0x4d1;
		int id2 = id ^ 0xca1;
		int id3 = id ^ 0x7c9;

		// A missing key falls back to a fixed hex string, a different one for each copy. Hex text
		// that is not valid, or exceeds the int range (such as the eight digits written for a
		// negative value), makes parseInt throw NumberFormatException.
		int data1 = Integer.parseInt(gameState.getString(Integer.toHexString(id1), "99999"), 16) ^ 0x1edfedd;
		int data2 = Integer.parseInt(gameState.getString(Integer.toHexString(id2), "99988"), 16) ^ 0x5e67581; 
		int data3 = Integer.parseInt(gameState.getString(Integer.toHexString(id3), "99977"), 16) ^ 0x194a022;

		int result;

		// All three copies must agree; a partly written or edited slot returns def.
		if ((data1 == data2) && (data2 == data3)) {
			result = data1;
		} else {
			result = def;
		}
		return result;
	}

	public void WriteData(int id, String sData) {

		// The flag string is read as a base-2 number, so "000000000000000001" becomes 1 and
		// "100000000000000000" becomes 131072. Other characters, or more than 31 significant
		// digits, make parseInt throw NumberFormatException.
		int data = Integer.parseInt(sData, 2);

		int data1 = data ^ 0x1edfedd;
		int data2 = data ^ 0x5e67581;
		int data3 = data ^ 0x194a022;

		int id1 = id ^ 0x4d1;
		int id2 = id ^ 0xca1;
		int id3 = id ^ 0x7c9;

		gameState.putString(Integer.toHexString(id1), Integer.toHexString(data1));
		gameState.putString(Integer.toHexString(id2), Integer.toHexString(data2));
		gameState.putString(Integer.toHexString(id3), Integer.toHexString(data3));
		gameState.flush();
	}

	public String GetData(int id, String def) {
		String result;
		int id1 = id ^ 0x4d1;
		int id2 = id ^ 0xca1;
		int id3 = id ^ 0x7c9;

		int data1 = Integer.parseInt(gameState.getString(Integer.toHexString(id1), "111111"), 16) ^ 0x1edfedd; 
		int data2 = Integer.parseInt(gameState.getString(Integer.toHexString(id2), "110101"), 16) ^ 0x5e67581;
		int data3 = Integer.parseInt(gameState.getString(Integer.toHexString(id3), "100001"), 16) ^ 0x194a022;

		if ((data1 == data2) && (data2 == data3)) {
			// toBinaryString drops leading zeros, so a stored 1 comes back as "1".
			result = Integer.toBinaryString(data1);
		} else {
			result = def;
		}

		// Left-padding restores the 18-character width, turning "1" into "000000000000000001". def
		// is padded the same way, and longer strings are returned unchanged.
		while(result.length() < 18) {
			result = "0" + result;
		}
		return result;
	}



	public char RandomChar() {
		Random r = new Random();
		// nextInt(10) yields 0 to 9, whose hex form is one decimal digit, so the result is always
		// '0' to '9'; a fresh Random is made per call.
		return Integer.toHexString(r.nextInt(10)).charAt(0);
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK reaches here only because create enabled setCatchBackKey.
		if (keycode == Keys.BACK) {

			if (getScreen() == gameScreen) {
				setScreen(mainMenuScreen);
			} else if (getScreen() == storeScreen) {
				setScreen(mainMenuScreen);
			} else if (getScreen() == mainMenuScreen) {
				// Before exiting from the menu, these three values are also written under the
				// plain keys that the migration branch in create reads.
				gameState.putInteger("bestScore", bestScore);
				gameState.putInteger("bestTime", bestTime);
				gameState.putInteger("coins", coins);
				gameState.flush();
				Gdx.app.exit();
			}

		}


		// The event is reported as unhandled in every case, including BACK.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// The remaining input callbacks also report every event as unhandled.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}





	public void restartData() {


		// Only the in-memory coin count changes; nothing here calls WriteData, so slot 1 keeps its
		// old value.
		coins = 100000; 



	}

	public void PlaySound(int num, float volume) {
		// Sound plays only when the sound setting is exactly 1, and only after create has loaded
		// the Sound objects. Numbers outside 1 to 7 match no case and play nothing, and volume
		// goes straight to Sound.play.
		if (sound ==1) {

			switch(num) {
			case 1:
				goatbah1.play(volume);
				break;
			case 2:
				impact1.play(volume);
				break;
			case 3:
				goatscream1.play(volume);
				break;
			case 4:
				goatbah2.play(volume);
				break;
			case 5:
				goatbah3.play(volume);
				break;
			case 6:
				coin1.play(volume);
				break;
			case 7:
				powerup1.play(volume);
				break;
			}
		}
	}







}
