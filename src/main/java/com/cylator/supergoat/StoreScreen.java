/*
 * Shows one store item at a time from one of four shelves, next to a standing preview of the
 * selected goat, cape and head gear. Each frame, render moves the preview, draws buttons and text,
 * gives a touch to every button, then asks the buttons in a fixed order whether they were clicked,
 * so only the first click found acts. Owned(), Selected(), Select() and SetOwned() pick the static
 * SuperGoat field for the current shelf, so choices made here are what the rest of the game reads.
 * Ownership is a string of '0' and '1' characters indexed by item number, and every change is
 * saved through game.WriteData.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * The store: four shelves (goats, capes, masks, mods), one item shown at a time, bought with coins
 * or selected once owned.
 */
public class StoreScreen implements Screen{
	public final static int GOATPRICE = 200;
	public final static int CAPEPRICE = 100;
	public final static int MASKPRICE = 150;
	public final static int MODPRICE = 300;

	// Shelves in order; a shelf's number also picks its save slots: 4 + shelf for the selection and
	// 9 + shelf for the ownership string.
	final static String[] SHELVES = {"GOATS", "CAPES", "MASKS", "MODS"};
	/**
	 * Items per shelf; index always stays below the shown shelf's size because every move wraps
	 * within it.
	 */
	final static int[] SIZES = {12, 12, 18, 10};
	/**
	 * Indexed by shelf, so every item on a shelf costs the same.
	 */
	final static int[] PRICES = {GOATPRICE, CAPEPRICE, MASKPRICE, MODPRICE};
	/**
	 * Maps a position on the mods shelf to its mod number; position 9 holds mod 17.
	 */
	final static int[] MODS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 17};
	final static String[] MODNAMES = {"Faster", "Slower", "Smaller goat", "Bigger goat", "Reborn chance",
		"40-second clock", "Coin magnet", "Coin and power-up pointers", "Wider view", "Plain run"};

	/**
	 * Sized for 150 sprites before a flush, and disposed in dispose().
	 */
	SpriteBatch batch = new SpriteBatch(150);
	SuperGoat game;
	Goat goat;
	Cape cape;
	HeadGear headGear;
	OrthographicCamera cam;
	Vector3 touchPoint;
	Button shelfButton, previous, next, buy, back;
	// shown shelf and the item's position on it
	int shelf, index;
	/**
	 * Set only when a purchase fails and cleared by every browsing move and by show().
	 */
	String message;

	public StoreScreen(SuperGoat game){
		this.game = game;
		// Centring the camera on half its size makes world coordinates run from 0 to camX and 0 to
		// camY, the space the button positions and unprojected touches use.
		cam = new OrthographicCamera(SuperGoat.camX, SuperGoat.camY);
		cam.position.set(SuperGoat.camX/2, SuperGoat.camY/2, 0);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		touchPoint = new Vector3();

		previous = new Button(450, 170, 0, 1, new Vector2(0, 512), new Vector2(128, 128));
		buy = new Button(650, 170, 0, 1, new Vector2(384, 512), new Vector2(128, 128));
		next = new Button(850, 170, 0, 1, new Vector2(128, 512), new Vector2(128, 128));
		shelfButton = new Button(250, 100, 0, 1, new Vector2(256, 512), new Vector2(128, 128));
		back = new Button(60, SuperGoat.camY - 60, 0, 0.7f, new Vector2(128, 256), new Vector2(128, 128));
		message = "";
		Preview();
	}

	// Built from the selections as the main menu builds its goat, cape and head gear, but standing still.
	void Preview(){
		goat = new Goat(250, SuperGoat.camY/2, 180, 0, 0.6f, SuperGoat.selectedGoat);
		cape = new Cape(250, SuperGoat.camY/2, 180, 0.6f, SuperGoat.selectedCape);
		headGear = new HeadGear(250, SuperGoat.camY/2, 180, 0.6f, SuperGoat.selectedMask);
	}

	/**
	 * Mods go through MODS (position 9 gives 17); on other shelves the item number is the
	 * position.
	 */
	int Item(){
		if(shelf == 3)
			return MODS[index];
		return index;
	}

	String Owned(){
		// The item number is used as a character index, so a shelf's string must be longer than
		// its largest item number, e.g. at least 18 characters for the mods shelf with mod 17.
		switch(shelf){
		case 0: return SuperGoat.goats;
		case 1: return SuperGoat.capes;
		case 2: return SuperGoat.masks;
		default: return SuperGoat.mods;
		}
	}

	int Selected(){
		switch(shelf){
		case 0: return SuperGoat.selectedGoat;
		case 1: return SuperGoat.selectedCape;
		case 2: return SuperGoat.selectedMask;
		default: return SuperGoat.selectedMod;
		}
	}

	/**
	 * Saves to slot 4 + shelf (goats 4, mods 7) and rebuilds the preview so it shows the new
	 * choice at once.
	 */
	void Select(int item){
		switch(shelf){
		case 0: SuperGoat.selectedGoat = item; break;
		case 1: SuperGoat.selectedCape = item; break;
		case 2: SuperGoat.selectedMask = item; break;
		default: SuperGoat.selectedMod = item; break;
		}
		game.WriteData(4 + shelf, item);
		Preview();
	}

	/**
	 * Saves to slot 9 + shelf, so goats use slot 9 and mods slot 12.
	 */
	void SetOwned(String owned){
		switch(shelf){
		case 0: SuperGoat.goats = owned; break;
		case 1: SuperGoat.capes = owned; break;
		case 2: SuperGoat.masks = owned; break;
		default: SuperGoat.mods = owned; break;
		}
		game.WriteData(9 + shelf, owned);
	}

	boolean IsOwned(){
		return Owned().charAt(Item()) == '1';
	}

	// Masks 15 to 17 come only from goat and cape combinations in the game.
	boolean ForSale(){
		return !(shelf == 2 && Item() >= 15);
	}

	/**
	 * An item that is neither owned nor for sale does nothing and leaves message as it was. With
	 * 250 coins a goat (200) leaves 50 and adds 200 to cashSpent; with 199 only the message
	 * changes.
	 */
	void BuyOrSelect(){
		if(IsOwned()){
			Select(Item());
		}
		else if(ForSale()){
			if(SuperGoat.coins >= PRICES[shelf]){
				SuperGoat.coins -= PRICES[shelf];
				SuperGoat.cashSpent += PRICES[shelf];
				game.WriteData(1, SuperGoat.coins);
				game.WriteData(19, SuperGoat.cashSpent);
				// Copies the string, flips this item's character to '1', then stores the new
				// string.
				StringBuilder owned = new StringBuilder(Owned());
				owned.setCharAt(Item(), '1');
				SetOwned(owned.toString());
				Select(Item());
			}
			else{
				message = "Not enough coins";
			}
		}
	}

	String Status(){
		// Checked before plain ownership, so an owned item that is also selected reads "Selected".
		if(IsOwned() && Selected() == Item())
			return "Selected";
		if(IsOwned())
			return "Owned";
		if(ForSale())
			return "Price: " + PRICES[shelf] + " coins";
		return "Locked";
	}

	/**
	 * Shifts left by half the text's width so the text is centred on x, in font2's current colour
	 * and scale.
	 */
	void DrawCentred(String text, float x, float y){
		SuperGoat.font2.draw(batch, text, x - SuperGoat.font2.getBounds(text).width/2, y);
	}

	@Override
	public void render(float delta){
		// The goat moves first and the cape and head gear then take its position and angle, so
		// they follow it within the same frame.
		goat.Move(delta);
		cape.SetPosition(goat.positionX, goat.positionY, goat.angle);
		cape.Animate(delta);
		headGear.SetPosition(goat.positionX, goat.positionY, goat.angle);

		Gdx.gl.glClearColor(80/255f, 170/255f, 255/255f, 255/255f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		goat.Draw(batch);
		cape.Draw(batch);
		headGear.Draw(batch);
		previous.Draw(batch);
		buy.Draw(batch);
		next.Draw(batch);
		shelfButton.Draw(batch);
		back.Draw(batch);

		SuperGoat.font.setColor(0.9f, 255/255f, 0/255f, 255/255f);
		SuperGoat.font.setScale(0.62f);
		SuperGoat.font.draw(batch, "STORE: " + SHELVES[shelf],
			SuperGoat.camX/2 - SuperGoat.font.getBounds("STORE: " + SHELVES[shelf]).width/2, SuperGoat.camY - 20);
		SuperGoat.font2.setColor(0f, 0.5f, 0, 1);
		SuperGoat.font2.setScale(0.5f);
		if(shelf == 3)
			DrawCentred("Mod " + Item() + ": " + MODNAMES[index], 650, SuperGoat.camY - 130);
		else
			DrawCentred(SHELVES[shelf].substring(0, SHELVES[shelf].length() - 1) + " " + Item(), 650, SuperGoat.camY - 130);
		DrawCentred(Status(), 650, SuperGoat.camY - 190);
		DrawCentred("Coins: " + SuperGoat.coins, 650, SuperGoat.camY - 250);
		DrawCentred(message, 650, SuperGoat.camY - 310);
		// Labels, since the buttons' art shows no text.
		SuperGoat.font2.setColor(0, 0, 0, 1);
		DrawCentred("<", previous.positionX, previous.positionY + 15);
		DrawCentred(IsOwned() ? "Select" : "Buy", buy.positionX, buy.positionY + 15);
		DrawCentred(">", next.positionX, next.positionY + 15);
		DrawCentred("Shelf", shelfButton.positionX, shelfButton.positionY + 15);
		DrawCentred("Back", back.positionX, back.positionY + 15);
		batch.end();

		if(Gdx.input.justTouched()){
			// Unprojecting turns the screen's top-down pixel coordinates into this camera's world
			// coordinates.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			previous.inBounds(touchPoint.x, touchPoint.y);
			buy.inBounds(touchPoint.x, touchPoint.y);
			next.inBounds(touchPoint.x, touchPoint.y);
			shelfButton.inBounds(touchPoint.x, touchPoint.y);
			back.inBounds(touchPoint.x, touchPoint.y);
		}

		// The else-if chain means a button after the first one that reports a click is not asked
		// in that frame.
		if(back.Clicked(delta)){
			game.setScreen(game.mainMenuScreen);
		}
		else if(shelfButton.Clicked(delta)){
			shelf = (shelf + 1) % SHELVES.length;
			// Reset because shelves differ in size; position 17 on the masks shelf would be out of
			// range on the 10-item mods shelf.
			index = 0;
			message = "";
		}
		else if(previous.Clicked(delta)){
			// Adding the shelf size before subtracting keeps the value non-negative, so 0 on the
			// goats shelf wraps to (0 + 12 - 1) % 12 = 11.
			index = (index + SIZES[shelf] - 1) % SIZES[shelf];
			message = "";
		}
		else if(next.Clicked(delta)){
			index = (index + 1) % SIZES[shelf];
			message = "";
		}
		else if(buy.Clicked(delta)){
			BuyOrSelect();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Selections may have changed in a run (the combination masks), so the preview is rebuilt.
		Preview();
		message = "";
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
