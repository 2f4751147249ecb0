/*
 * Checks SuperGoat's saving and global input: a first launch copies plain preference keys such as
 * "coins" into numbered slots and later launches read only the slots, and each launch counts in
 * timesIn. A slot whose stored copies disagree reads as the default, and ownership strings come
 * back with their leading zeros. Sounds stay silent while sound is off, and the back key returns
 * to the menu from other screens but saves and exits from the menu.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SuperGoatTest extends HeadlessGame {
	@Test
	public void firstLaunchTakesThePlainKeysAndLaterLaunchesReadTheSlots() {
		prefs().putInteger("coins", 42);
		launch();
		assertEquals(42, SuperGoat.coins);
		assertEquals(42, game.GetData(1, -1));
		assertEquals(1, SuperGoat.timesIn);
		assertEquals(1, game.GetData(14, -1));
		assertSame(game.mainMenuScreen, game.getScreen());

		prefs().putInteger("coins", 7);
		// The second launch ignores the plain key's new value of 7 and keeps the slot's 42.
		launch();
		assertEquals(42, SuperGoat.coins);
		assertEquals(2, SuperGoat.timesIn);
	}

	@Test
	public void aSlotWhoseCopiesDisagreeReadsAsTheDefaultAndOwnershipKeepsLeadingZeros() {
		launch();
		Set<String> before = new HashSet<>(prefs().get().keySet());
		game.WriteData(23, 5);
		assertEquals(5, game.GetData(23, -1));
		// The one key that WriteData(23, 5) added; overwriting it makes the slot's copies
		// disagree.
		String copy = prefs().get().keySet().stream().filter(key -> !before.contains(key)).findFirst().get();
		prefs().putString(copy, "0");
		assertEquals(-1, game.GetData(23, -1));

		game.WriteData(11, "000000000000000010");
		assertEquals("000000000000000010", game.GetData(11, "none"));
	}

	@Test
	public void soundsStaySilentWhileSoundIsOff() {
		launch();
		SuperGoat.sound = 0;
		for (int i = 1; i <= 7; i++)
			game.PlaySound(i, 1);
		verify(sound, never()).play(anyFloat());
		SuperGoat.sound = 1;
		game.PlaySound(6, 1);
		verify(sound).play(1);
	}

	@Test
	public void backKeyReturnsToTheMenuAndFromTheMenuSavesAndExits() {
		launch();
		game.setScreen(game.gameScreen);
		game.keyDown(Keys.BACK);
		assertSame(game.mainMenuScreen, game.getScreen());
		game.setScreen(game.storeScreen);
		game.keyDown(Keys.BACK);
		assertSame(game.mainMenuScreen, game.getScreen());

		Application real = Gdx.app;
		// A spy whose exit does nothing, so the back key can exit without stopping the run.
		Gdx.app = spy(real);
		try {
			doNothing().when(Gdx.app).exit();
			SuperGoat.coins = 12;
			SuperGoat.bestScore = 3;
			SuperGoat.bestTime = 4;
			game.keyDown(Keys.BACK);
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = real;
		}
		// Leaving from the menu saves coins, best score and best time under their plain keys.
		assertEquals(12, prefs().getInteger("coins"));
		assertEquals(3, prefs().getInteger("bestScore"));
		assertEquals(4, prefs().getInteger("bestTime"));
	}
}
