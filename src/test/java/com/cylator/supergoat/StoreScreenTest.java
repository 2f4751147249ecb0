/*
 * Opens the store from the menu and taps at StoreScreen's button positions to check paying, too
 * few coins, selecting an owned item and the masks that can't be bought.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

public class StoreScreenTest extends HeadlessGame {
	StoreScreen store;

	@Before
	public void openTheStore() {
		launch();
		frame(0.01f);
		tap(292, 170);
		store = game.storeScreen;
	}

	void next() {
		tap(850, 170);
	}

	void previous() {
		tap(450, 170);
	}

	void buy() {
		tap(650, 170);
	}

	void nextShelf() {
		tap(250, 100);
	}

	@Test
	public void theMenuOpensTheStoreAndBackReturns() {
		assertSame(store, game.getScreen());
		tap(60, SuperGoat.camY - 60);
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void buyingPaysAndSelectsTheItem() {
		SuperGoat.coins = 250;
		next();
		buy();
		assertEquals(50, SuperGoat.coins);
		assertEquals(200, SuperGoat.cashSpent);
		// The goat at position 1 now reads '1' after the starting goat, saved in slot 9, with the
		// selection in slot 4.
		assertEquals("110000000000000000", SuperGoat.goats);
		assertEquals(1, SuperGoat.selectedGoat);
		assertEquals(50, game.GetData(1, -1));
		assertEquals(200, game.GetData(19, -1));
		assertEquals("110000000000000000", game.GetData(9, "none"));
		assertEquals(1, game.GetData(4, -1));
	}

	@Test
	public void tooFewCoinsChangeNothing() {
		SuperGoat.coins = 199;
		next();
		buy();
		assertEquals(199, SuperGoat.coins);
		assertEquals(0, SuperGoat.cashSpent);
		assertEquals("100000000000000000", SuperGoat.goats);
		assertEquals(0, SuperGoat.selectedGoat);
		assertEquals("100000000000000000", game.GetData(9, "none"));
		assertEquals("Not enough coins", store.message);
	}

	@Test
	public void anOwnedItemIsSelectedAndSaved() {
		nextShelf();
		nextShelf();
		nextShelf();
		// Three shelf taps reach mods, and going back from position 0 wraps to 9, which is mod 17;
		// it is selected without coins, so a fresh save already owns it.
		previous();
		buy();
		assertEquals(17, SuperGoat.selectedMod);
		assertEquals(17, game.GetData(7, -1));
	}

	@Test
	public void aCombinationMaskCannotBeBought() {
		SuperGoat.coins = 1000;
		nextShelf();
		nextShelf();
		// Going back from position 0 on masks wraps to mask 17, which isn't for sale, so coins,
		// masks and the selected mask stay as they were.
		previous();
		buy();
		assertEquals(1000, SuperGoat.coins);
		assertEquals("000000000000000000", SuperGoat.masks);
		assertEquals(50, SuperGoat.selectedMask);
	}
}
