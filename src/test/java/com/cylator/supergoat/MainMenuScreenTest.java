/*
 * Taps the main menu's buttons on the headless game and checks that play opens the game, stats
 * turns four info pages before a fifth tap returns, the sound, music and easy-mode switches flip
 * and save, and ranking and achievements ask a signed-out resolver to log in.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

public class MainMenuScreenTest extends HeadlessGame {
	MainMenuScreen menu;

	@Before
	public void openTheMenu() {
		launch();
		menu = game.mainMenuScreen;
		// One frame before any tap lets the menu draw and settle.
		frame(0.01f);
	}

	@Test
	public void playOpensTheGame() {
		tap(500, 170);
		assertSame(game.gameScreen, game.getScreen());
	}

	@Test
	public void statsOpensTheInfoPagesAndTheFifthTouchReturns() {
		tap(708, 170);
		for (int page = 0; page < 4; page++) {
			assertEquals(MainMenuScreen.State.info, menu.currentState);
			tap(500, 300);
		}
		assertEquals(4, menu.infoPage);
		tap(500, 300);
		assertEquals(MainMenuScreen.State.running, menu.currentState);
	}

	@Test
	public void soundMusicAndEasyModeFlipAndSave() {
		tap(50, 220);
		// Fresh preferences start with sound and music on and easy mode off, so the taps give 0, 0
		// and 1, saved in slots 21, 22 and 20.
		assertEquals(0, SuperGoat.sound);
		assertEquals(0, game.GetData(21, -1));
		tap(50, 300);
		assertEquals(0, SuperGoat.music);
		assertEquals(0, game.GetData(22, -1));
		tap(50, 380);
		assertEquals(1, SuperGoat.easyMode);
		assertEquals(1, game.GetData(20, -1));
		tap(50, 220);
		assertEquals(1, SuperGoat.sound);
		assertEquals(1, game.GetData(21, -1));
	}

	@Test
	public void rankingAndAchievementsAskToLogInWhileSignedOut() {
		tap(100, 110);
		tap(900, 110);
		verify(resolver, times(2)).loginGPGS();
	}
}
