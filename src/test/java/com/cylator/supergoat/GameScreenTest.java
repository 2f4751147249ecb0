/*
 * Plays GameScreen through HeadlessGame frames and taps, checking each mod's starting values, the
 * alien's reward, pick-up effects, the coin magnet, how a run ends and is saved, and the
 * game-over, pause and reborn menus. The helpers put the screen into a wanted state by placing the
 * goat, coin and power-up directly instead of flying there.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylator.supergoat.GameScreen.State;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends HeadlessGame {
	GameScreen screen;

	@Before
	public void start() {
		launch();
		screen = game.gameScreen;
	}

	// Opens the game from the menu and plays the starting frame and a first running frame.
	void run() {
		game.setScreen(game.mainMenuScreen);
		game.setScreen(screen);
		frame(0.001f);
		frame(0.001f);
		assertEquals(State.running, screen.currentState);
	}

	// Keeps the coin and the power-up away from the goat.
	void clearPickUps() {
		// Far to the left of the goat, so neither can overlap it.
		screen.coin.positionX = -1000;
		screen.powerUp.positionX = -1000;
	}

	// Flies into the ground for one frame of runTime, then plays the end transition and the report.
	void crash(float runTime) {
		clearPickUps();
		// Low enough for the goat to meet the ground on the next frame.
		screen.goat.positionY = 100;
		frame(runTime);
		assertEquals(State.endTransition, screen.currentState);
		frame(1);
		frame(0.001f);
	}

	void pickUp(Coin coin, int type) {
		clearPickUps();
		coin.type = type;
		// On the goat's own position, so the next frame counts a pick-up.
		coin.positionX = screen.goat.positionX;
		coin.positionY = screen.goat.positionY;
		frame(0.001f);
	}

	@Test
	public void startingSetsSpeedScaleZoomAndClockByMode() {
		// mode, easy mode, speed, scale, zoom, clock
		float[][] modes = {{0, 0, 700, 0.3f, 1, 30}, {1, 1, 300, 0.3f, 1, 30}, {2, 0, 600, 0.25f, 1, 30},
			{3, 0, 600, 0.4f, 1, 30}, {5, 0, 600, 0.3f, 1, 40}, {8, 0, 600, 0.3f, 1.3f, 30}};
		for (float[] mode : modes) {
			// Each row sets the mod and easy mode and restarts, so its values come only from the
			// start of a run.
			SuperGoat.selectedMod = (int) mode[0];
			SuperGoat.easyMode = (int) mode[1];
			run();
			assertEquals(mode[2], screen.goat.linearSpeed, 0.01);
			assertEquals(mode[3], screen.goat.relativeScale, 0.001);
			assertEquals(mode[4], screen.camZoom, 0.001);
			assertEquals(mode[5], screen.remainingTime, 0.01);
		}
	}

	@Test
	public void hittingTheAlienScoresPaysAddsTimeAndMovesIt() {
		run();
		clearPickUps();
		Alien alien = screen.alien;
		// (position + 1) % 10 never equals the current position, so the stubbed roll makes the
		// move visible.
		int next = (alien.position + 1) % 10;
		alien.r = new Random() {
			@Override
			public int nextInt(int bound) {
				return next;
			}
		};
		screen.goat.positionX = alien.positionX;
		screen.goat.positionY = alien.positionY;
		int coins = SuperGoat.coins;
		float clock = screen.remainingTime;
		frame(0.001f);
		assertEquals(1, screen.score);
		assertEquals(coins + 1, SuperGoat.coins);
		assertEquals(clock + 3.5f, screen.remainingTime, 0.01);
		assertEquals(alien.posList[next][0], alien.positionX, 0);
		assertEquals(alien.posList[next][1], alien.positionY, 0);
	}

	@Test
	public void pickUpsPayCoinsOrChangeTheRun() {
		SuperGoat.easyMode = 1;
		run();
		int coins = SuperGoat.coins;
		pickUp(screen.coin, 0);
		assertEquals(coins + 10, SuperGoat.coins);
		pickUp(screen.powerUp, 0);
		// A type-0 power-up pays 5 coins, the 15 less the coin's 10.
		assertEquals(coins + 15, SuperGoat.coins);
		float speed = screen.goat.linearSpeed;
		pickUp(screen.powerUp, 1);
		assertEquals(speed + 50, screen.goat.linearSpeed, 0.01);
		pickUp(screen.powerUp, 2);
		// Type 2 brings the speed back to what it was before type 1 added 50.
		assertEquals(speed, screen.goat.linearSpeed, 0.01);
		screen.rebornRate = 0.48f;
		pickUp(screen.powerUp, 3);
		// Type 3 raises the reborn rate, here from 0.48 to 0.5.
		assertEquals(0.5f, screen.rebornRate, 0.001);
		float clock = screen.remainingTime;
		pickUp(screen.powerUp, 4);
		assertEquals(clock + 10, screen.remainingTime, 0.01);
	}

	@Test
	public void modeSixPullsANearCoinTowardTheGoat() {
		run();
		Coin coin = screen.coin;
		float x = screen.goat.positionX + 100;
		coin.positionX = x;
		coin.positionY = screen.goat.positionY;
		coin.valid = true;
		frame(0.01f);
		// Without mod 6 the coin does not move; with it, the same 0.01-second frame pulls it over
		// a unit toward the goat.
		assertEquals(x, coin.positionX, 0);
		SuperGoat.selectedMod = 6;
		frame(0.01f);
		assertTrue(coin.positionX < x - 1);
	}

	@Test
	public void anObstacleOrTheClockEndsTheRunThroughTheReport() {
		int tries = SuperGoat.tries;
		run();
		screen.score = 3;
		SuperGoat.coins = 9;
		crash(2.5f);
		assertEquals(State.endGame, screen.currentState);
		assertEquals(tries + 1, SuperGoat.tries);
		assertEquals(tries + 1, game.GetData(18, -1));
		// A 2.5-second run is saved as 2 seconds, with the score in slot 2, the time in slot 3,
		// coins in slot 1 and tries in slot 18.
		assertEquals(2, SuperGoat.totalTime);
		assertEquals(3, game.GetData(2, -1));
		assertEquals(2, game.GetData(3, -1));
		assertEquals(9, game.GetData(1, -1));
		assertEquals(0, SuperGoat.deadByTime);

		run();
		screen.remainingTime = 0.01f;
		frame(0.02f);
		frame(1);
		frame(0.001f);
		assertEquals(State.endGame, screen.currentState);
		assertEquals(1, SuperGoat.deadByTime);

		SuperGoat.easyMode = 1;
		run();
		screen.score = 10;
		crash(3.5f);
		// The easy run's score of 10 and 3.5 seconds leave the best score and both slots as they
		// were.
		assertEquals(3, SuperGoat.bestScore);
		assertEquals(3, game.GetData(2, -1));
		assertEquals(2, game.GetData(3, -1));
	}

	@Test
	public void gameOverRestartsReturnsToTheMenuOrTurnsFourHelpPages() {
		run();
		crash(0.1f);
		// The top-left corner opens help; four taps turn the pages back to the game-over screen,
		// where 420 restarts and 580 goes to the menu.
		tap(35, SuperGoat.camY - 35);
		for (int page = 0; page < 4; page++) {
			assertEquals(State.help, screen.currentState);
			tap(500, 300);
		}
		assertEquals(State.endGame, screen.currentState);
		tap(420, SuperGoat.camY - 380);
		assertEquals(State.starting, screen.currentState);
		frame(0.001f);
		crash(0.1f);
		tap(580, SuperGoat.camY - 380);
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void pauseResumesOrEndsTheRun() {
		run();
		// The top-right corner pauses; in the pause menu 420 resumes and 580 ends the run into the
		// report.
		tap(965, SuperGoat.camY - 35);
		assertEquals(State.paused, screen.currentState);
		tap(420, SuperGoat.camY - 380);
		assertEquals(State.running, screen.currentState);
		tap(965, SuperGoat.camY - 35);
		tap(580, SuperGoat.camY - 380);
		assertEquals(State.report, screen.currentState);
	}

	@Test
	public void aRunWhoseRebornRateBeatsItsRollIsRebornWithItsScore() {
		run();
		screen.score = 4;
		// A rate of 1 beats every roll, and the reborn run keeps its score of 4.
		screen.rebornRate = 1;
		crash(0.001f);
		assertEquals(State.reborn, screen.currentState);
		tap(500, SuperGoat.camY - 380);
		frame(0.001f);
		assertEquals(State.running, screen.currentState);
		assertEquals(4, screen.score);

		// A goat whose clock ran out comes back with time to fly.
		screen.rebornRate = 1;
		screen.remainingTime = 0.01f;
		frame(0.02f);
		frame(1);
		assertEquals(State.reborn, screen.currentState);
		tap(500, SuperGoat.camY - 380);
		frame(0.001f);
		clearPickUps();
		frame(0.001f);
		assertEquals(State.running, screen.currentState);
	}

	@Test
	public void aRunEndedFromPauseOrLeftMidRunIsNotReborn() {
		run();
		screen.score = 4;
		tap(965, SuperGoat.camY - 35);
		screen.rebornRate = 1;
		// Even with a rate of 1, a run ended from the pause menu goes to the report, and the
		// restart clears the score.
		tap(580, SuperGoat.camY - 380);
		frame(0.001f);
		tap(420, SuperGoat.camY - 380);
		frame(0.001f);
		assertEquals(0, screen.score);

		screen.score = 4;
		screen.rebornRate = 1;
		// Reopening the game mid-run also starts from score 0.
		run();
		assertEquals(0, screen.score);
	}
}
