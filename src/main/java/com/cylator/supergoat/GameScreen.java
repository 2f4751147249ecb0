/*
 * Runs one round of the goat game as a libGDX screen, driven entirely by render(), which switches
 * each frame on currentState. A round goes starting → running → endTransition, then either to
 * reborn (and back to starting with the old run kept) or to report → endGame, from which the
 * player restarts, opens the help pages or leaves for the main menu. Static state in SuperGoat
 * (selected goat, cape, mask and mode, coins, bests, lifetime counters) is read throughout and
 * written back through game.WriteData and the actionResolver. One shared camera is switched each
 * frame between a world view that follows the goat and a fixed screen view for the HUD and
 * buttons.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * A single instance keeps its objects across rounds; the starting state rebuilds the goat, alien,
 * coin and power-up in place rather than creating a new screen.
 */
public class GameScreen implements Screen {

	/**
	 * render() reads this value once per frame, so a change made mid-frame takes effect on the
	 * next frame.
	 */
	public enum State {
		running, paused, endTransition,  report, endGame, reborn, starting, help
	}

	/**
	 * Seconds that endTransition waits after a death before choosing between reborn and report.
	 */
	float						safeTime	= 1.0f;

	SuperGoat					game;

	/**
	 * Set during running when a touch steers on the right half or the left half, or when pointer 0
	 * is not held. The report state reads all three for achievements, and starting clears them.
	 */
	public boolean				leftout, rightout, released;

	/**
	 * batch draws the world through the following camera; batch2 draws the HUD and buttons in
	 * fixed screen coordinates.
	 */
	SpriteBatch					batch, batch2;
	Map							map;
	Goat						goat;
	Cape						cape;
	HeadGear					headGear;
	Alien						alien;
	OrthographicCamera			cam;
	/**
	 * Each indicator is built with its own RGB color vector: red for the alien, yellow for the
	 * coin and green for the power-up.
	 */
	Indicator					indicator, coinPointer, powerUpPointer;

	/**
	 * Every region is cut from SuperGoat.FINALSPLASHTEXTURE as a pixel rectangle (x, y, width,
	 * height).
	 */
	TextureRegion				splash, instruction, instruction2, instruction3, instruction4;

	int							score, helpPage;
	/**
	 * Which interstitial was loaded (0, 1 or 2); report shows the same one so that load and show
	 * stay matched.
	 */
	int							adToShow;
	/**
	 * newSpeed, newScale and camZoom are only set in the starting state; before that they hold the
	 * float default of 0.
	 */
	float						newSpeed, newScale, remainingTime, beginTime, totalTime, deadTime, adTime, camZoom;

	Random						r;

	Coin						coin;
	Coin						powerUp;

	/**
	 * A reborn happens when rebornRate is greater than rebornResult, a uniform roll in [0, 1)
	 * drawn once per start. For example, a rate of 0.15 against a roll of 0.10 gives a reborn,
	 * while against a roll of 0.40 it does not.
	 */
	float						rebornRate, rebornResult;

	List<Effect>				effect;
	State						currentState;

	/**
	 * All buttons are positioned in screen coordinates relative to SuperGoat.camY, and they are
	 * only hit-tested after a touch has been unprojected through the screen-space camera.
	 */
	Button						reset, main, reborn, pause, play, endGame, help;

	/**
	 * Both vectors are reused to avoid allocating a new one per touch or per explosion. Effect
	 * receives explosionColor as an argument, so it is overwritten before each use.
	 */
	Vector3						touchPoint, explosionColor;

	/**
	 * Holds the effect list's iterator so that expired effects can be removed while walking the
	 * list.
	 */
	Iterator<Effect>			iter;

	Vector2						targetPosition;
	boolean						adReady;

	/**
	 * World-space camera centre, clamped to the map. endTransition reuses the last values so the
	 * view freezes where the goat died.
	 */
	float						camX, camY;

	/**
	 * Builds every object once so that the fields are never null. The first render then runs the
	 * starting state, which replaces the goat, gear, alien and pickups with mode-specific values.
	 */
	public GameScreen(SuperGoat g) {

		game = g;

		// The SpriteBatch constructor argument is the number of sprites the batch buffers before
		// it flushes.
		batch = new SpriteBatch(200);
		batch2 = new SpriteBatch(115);
		map = new Map();

		/* Create the goat and its gear */
		goat = new Goat(2580.0f, 708.0f, 180.0f, newSpeed, newScale, SuperGoat.selectedGoat);
		cape = new Cape(goat.positionX, goat.positionY, goat.angle, newScale, SuperGoat.selectedCape);
		headGear = new HeadGear(goat.positionX, goat.positionY, goat.angle, newScale, SuperGoat.selectedMask);
		
		alien = new Alien(0, map.relativeScale);
		cam = new OrthographicCamera(SuperGoat.camX, SuperGoat.camY);
		/* Set the camera on the start position */
		cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
		cam.zoom = camZoom;
		cam.update();
		indicator = new Indicator(new Vector3(1, 0, 0));
		coinPointer = new Indicator(new Vector3(1, 1, 0));
		powerUpPointer = new Indicator(new Vector3(0, 1, 0));

		/* Text is already done, just grab the corresponding chunks */
		splash = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 0, 0, 600, 500);
		// The regions' coordinates must match the layout of that texture; a shifted rectangle
		// would show the wrong artwork in the help pages.
		instruction = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 0, 384, 128);
		instruction2 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 128, 384, 128);
		instruction3 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 256, 128, 640);
		instruction4 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 0, 640, 256, 256);

		score = 0;
		totalTime = 0;
		// Mode 5 gives a 40-second clock instead of 30; starting applies the same rule again.
		if (SuperGoat.selectedMod == 5)
			remainingTime = 40;
		else
			remainingTime = 30;
		r = new Random();
		beginTime = 0;

		coin = new Coin(0);
		powerUp = new Coin();

		// No run has ended yet, so the first start must not take the reborn branch, which keeps
		// the goat's speed and scale (still 0 here).
		rebornRate = 0;
		rebornResult = r.nextFloat();

		// Shared by all states: running adds to it, both running and endTransition update and
		// prune it, and starting and hide() clear it.
		effect = new ArrayList<>();
		currentState = State.starting;

		// Only the size and scale are shared; the second Vector2 pair selects each button's
		// 128×128 cell in the button texture (x = 0, 128, 256 and so on).
		reset = new Button(420, SuperGoat.camY - 380, 0, 0.7f, new Vector2(0, 256), new Vector2(128,
			128));
		main = new Button(580, SuperGoat.camY - 380, 0, 0.7f, new Vector2(128, 256), new Vector2(
			128, 128));
		reborn = new Button(500, SuperGoat.camY - 380, 0, 0.7f, new Vector2(256, 256), new Vector2(128,
			128));
		pause = new Button(965, SuperGoat.camY - 35, 0, 0.7f, new Vector2(384, 256), new Vector2(
			128, 128));
		play = new Button(420, SuperGoat.camY - 380, 0, 1.1f, new Vector2(512, 256), new Vector2(
			128, 128));
		endGame = new Button(580, SuperGoat.camY - 380, 0, 0.7f, new Vector2(768, 256), new Vector2(
			128, 128));
		help = new Button(35, SuperGoat.camY - 35, 0, 0.7f, new Vector2(896, 256), new Vector2(128,
			128));

		touchPoint = new Vector3();
		explosionColor = new Vector3();
		targetPosition = new Vector2();

	}

	/**
	 * One frame of the game: the ad timer always runs, and then exactly one state branch does
	 * input, update and drawing. In most branches drawing comes after input handling, and state
	 * changes take effect on the next frame.
	 */
	@Override
	public void render(float delta) {

		// adTime counts real render time in every state. After 150 seconds, one of three
		// interstitials is chosen with nextInt(3) and loaded, and adReady marks it for report to
		// show once.
		adTime += delta;
		if (adTime >= 150) {
			adToShow = r.nextInt(3);
			if (adToShow == 0)
				game.actionResolver.loadCBInterstitial();
			else if (adToShow == 1)
				game.actionResolver.loadADCInterstitial();
			else if (adToShow == 2)
				game.actionResolver.loadAdMInterstitial();
			adTime = 0;
			adReady = true;
		}

		// Every branch ends by leaving the camera at the screen centre with zoom 1, except
		// starting and the part of endGame after the screen has been left. This is why a touch
		// unprojected at the start of the next frame lands in the coordinates the buttons were
		// drawn in.
		switch (currentState) {
			case running:
				/* Process input */
				if (Gdx.input.isTouched(0)) {
					// Only the first held pointer of 0, 1 and 2 steers. Screen Y grows downward,
					// so touches in the top fifth, where the pause button sits, never steer. A
					// touch on the right half calls Rotate(-delta) and a touch on the left half
					// calls Rotate(delta).
					if (Gdx.input.getX(0) > Gdx.graphics.getWidth() / 2
						&& Gdx.input.getY(0) > Gdx.graphics.getHeight() / 5) {
						leftout = true;
						goat.Rotate(-delta);
					} else if (Gdx.input.getY(0) > Gdx.graphics.getHeight() / 5) {
						rightout = true;
						goat.Rotate(delta);
					}

				} else if (Gdx.input.isTouched(1)) {
					// released turns true as soon as pointer 0 is not the one held, whether
					// another finger steers or nothing is touched. It stays false only if pointer
					// 0 is held for the whole run.
					released = true;
					if (Gdx.input.getX(1) > Gdx.graphics.getWidth() / 2
						&& Gdx.input.getY(1) > Gdx.graphics.getHeight() / 5) {
						leftout = true;
						goat.Rotate(-delta);
					} else if (Gdx.input.getY(1) > Gdx.graphics.getHeight() / 5) {
						rightout = true;
						goat.Rotate(delta);
					}

				} else if (Gdx.input.isTouched(2)) {
					released = true;
					if (Gdx.input.getX(2) > Gdx.graphics.getWidth() / 2
						&& Gdx.input.getY(2) > Gdx.graphics.getHeight() / 5) {
						leftout = true;
						goat.Rotate(-delta);
					} else if (Gdx.input.getY(2) > Gdx.graphics.getHeight() / 5) {
						rightout = true;
						goat.Rotate(delta);
					}
				}
				else
					released = true;
				// Only a fresh touch feeds inBounds, but Clicked is polled every frame.
				if (Gdx.input.justTouched()) {
					cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					pause.inBounds(touchPoint.x, touchPoint.y);
				}
				// Pausing still completes the rest of this frame's update and drawing, because
				// currentState is only read at the next switch.
				if (pause.Clicked(delta))
					currentState = State.paused;
				/* Update details */
				totalTime += delta;
				// In easy mode the clock never runs down, so only a crash against the map can end
				// the run.
				if (SuperGoat.easyMode == 0)
					remainingTime -= delta;
				goat.Move(delta);
				cape.SetPosition(goat.positionX, goat.positionY, goat.angle);
				cape.Animate(delta);
				headGear.SetPosition(goat.positionX, goat.positionY, goat.angle);
				
				// Each running frame adds the first effect that the goat builds for its cape,
				// headgear and mode. The list is pruned right after, so it only grows while
				// effects outlive the frame rate.
				effect.add(goat.GetEffect(cape.type, headGear.type, SuperGoat.selectedMod)[0]);
				
				for (Effect one : effect)
					one.Update(delta);

				// Removal goes through the iterator because removing from the list inside the
				// for-each loop above would throw ConcurrentModificationException.
				iter = effect.iterator();
				while (iter.hasNext()) {
					if (iter.next().expired)
						iter.remove();
				}

				// The camera centre is clamped so the zoomed view never shows past the map edge.
				// For a view 1000 units wide at zoom 1, the half-width is 500: a goat at x = 200
				// puts camX at 500, and a goat 100 units from the right edge puts camX at mapWidth
				// − 500.
				if (goat.positionX < SuperGoat.camX / 2 * camZoom)
					camX = SuperGoat.camX / 2 * camZoom;
				else if (goat.positionX > map.GetMapWidth() - SuperGoat.camX / 2 * camZoom)
					camX = map.GetMapWidth() - SuperGoat.camX / 2 * camZoom;
				else
					camX = goat.positionX;
				if (goat.positionY < SuperGoat.camY / 2 * camZoom)
					camY = SuperGoat.camY / 2 * camZoom;
				else if (goat.positionY > map.GetMapHeight() - SuperGoat.camY / 2 * camZoom)
					camY = map.GetMapHeight() - SuperGoat.camY / 2 * camZoom;
				else
					camY = goat.positionY;

				// The map gets the clamped centre and zoom, not the goat position.
				map.Update(delta, camX, camY, camZoom);

				/* Check for collisions for alien body */
				if (alien.CheckCollision(goat.positionX, goat.positionY, 70)) {
					/* Play collision sounds */
					game.PlaySound(2, 1);
					/* Add explosion */
					explosionColor.x = 0.5f;
					explosionColor.y = 0.5f;
					explosionColor.z = 0.5f;
					// The explosion is placed at the alien's old position before Replace() moves
					// it.
					effect.add(new Effect(alien.positionX, alien.positionY, r.nextFloat() * 360, 0, 0, 0, 0, 1, 0, 1, 1,
						-180, -1, explosionColor));
					// Each alien hit adds 1 to the score, 3.5 seconds to the clock and 1 coin, and
					// raises the goat's speed by 2 in easy mode or 5 otherwise.
					score++;
					remainingTime += 3.5f;
					SuperGoat.coins++;
					if (SuperGoat.easyMode == 1)
						goat.Accelerate(2);
					else
						goat.Accelerate(5);
					// The two rolls give sound 4 with chance 1/4, sound 1 with chance 3/4 × 1/3 =
					// 1/4, and no extra sound the remaining half of the time.
					if (r.nextInt(4) == 0)
						game.PlaySound(4, 0.3f);
					else if (r.nextInt(3) == 0)
						game.PlaySound(1, 0.3f);
					SuperGoat.totalAliens++;
					alien.Replace();

				}

				/* Check for collisions for coin */
				if (coin.CheckCollision(goat.positionX, goat.positionY, 30)) {
					// Pickup types: 0 gives 10 coins with an explosion, 1 and 2 add or remove 50
					// linear speed, 3 raises the reborn chance and 4 adds 10 seconds. Any other
					// type only invalidates the coin.
					switch (coin.type) {
						case 0:
							/* Play collision sounds */
							SuperGoat.coins += 10;
							game.PlaySound(6, 1);
							/* Add explosion */
							explosionColor.x = 1;
							explosionColor.y = 1;
							explosionColor.z = 0;
							effect.add(new Effect(coin.positionX, coin.positionY, 0, 0, 200, 0, -200, 1, 5, 0.5f, 0, 0,
								-1, explosionColor));

							break;
						case 1:
							game.PlaySound(7, 0.25f);
							goat.linearSpeed += 50;
							break;
						case 2:
							game.PlaySound(7, 0.25f);
							goat.linearSpeed -= 50;
							break;
						case 3:
							game.PlaySound(7, 0.25f);
							// Each pickup adds 0.05, up to 0.5. Starting from 0 that is ten
							// pickups, and nine in mode 4, which starts at 0.05.
							rebornRate += 0.05f;
							if (rebornRate >= 0.5f)
								rebornRate = 0.5f;
							break;
						case 4:
							game.PlaySound(7, 0.25f);
							remainingTime += 10;
							break;
					}

					// Invalidating the coin hides it and makes the relocation step below move it
					// this same frame.
					coin.valid = false;

				}

				/* Check for collisions with powerup */
				if (powerUp.CheckCollision(goat.positionX, goat.positionY, 30)) {
					// Same effects as the coin, except that type 0 gives 5 coins instead of 10.
					switch (powerUp.type) {
						case 0:
							/* Play collision sounds */
							SuperGoat.coins += 5;
							game.PlaySound(6, 1);
							/* Add explosion */
							explosionColor.x = 1;
							explosionColor.y = 1;
							explosionColor.z = 0;
							effect.add(new Effect(powerUp.positionX, powerUp.positionY, 0, 0, 200, 0, -200, 1, 5, 0.5f,
								0, 0, -1, explosionColor));

							break;
						case 1:
							game.PlaySound(7, 0.25f);
							goat.linearSpeed += 50;
							break;
						case 2:
							game.PlaySound(7, 0.25f);
							goat.linearSpeed -= 50;
							break;
						case 3:
							game.PlaySound(7, 0.25f);
							rebornRate += 0.05f;
							if (rebornRate >= 0.5f)
								rebornRate = 0.5f;
							break;
						case 4:
							game.PlaySound(7, 0.25f);
							remainingTime += 10;
							break;
					}

					powerUp.valid = false;

				}

				/* Update coin and power-up, relocating them off the map's obstacles */
				if (SuperGoat.selectedMod == 6)
					coin.Update(delta, goat.positionX, goat.positionY, true);
				else
					coin.Update(delta, goat.positionX, goat.positionY, false);
				// Relocation retries once per frame. The coin stays invalid and hidden until a
				// random position is at least 50 units clear of the map's obstacles, so a crowded
				// map can keep it hidden for several frames.
				if (!coin.valid) {
					coin.Relocate(map.GetMapWidth(), map.GetMapHeight());
					if (!map.CheckCollision(coin.positionX, coin.positionY, 50))
						coin.valid = true;
				}
				if (SuperGoat.selectedMod == 6)
					powerUp.Update(delta, goat.positionX, goat.positionY, true);
				else
					powerUp.Update(delta, goat.positionX, goat.positionY, false);
				if (!powerUp.valid) {
					powerUp.Relocate(map.GetMapWidth(), map.GetMapHeight());
					if (!map.CheckCollision(powerUp.positionX, powerUp.positionY, 50))
						powerUp.valid = true;
				}

				// targetPosition is reused for each target.
				targetPosition.x = alien.positionX;
				targetPosition.y = alien.positionY;
				// All three indicators are updated every frame, but only the alien's is always
				// drawn.
				indicator.Update(delta, new Vector2(goat.positionX, goat.positionY), targetPosition);
				targetPosition.x = coin.positionX;
				targetPosition.y = coin.positionY;
				coinPointer.Update(delta, new Vector2(goat.positionX, goat.positionY), targetPosition);
				targetPosition.x = powerUp.positionX;
				targetPosition.y = powerUp.positionY;
				powerUpPointer.Update(delta, new Vector2(goat.positionX, goat.positionY), targetPosition);

				/* Render sprites */
				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				// The shared camera is moved to the world view for this pass and must be reset
				// afterwards for the HUD.
				cam.position.set(camX, camY, 0);
				cam.zoom = camZoom;
				cam.update();
				batch.setProjectionMatrix(cam.combined);
				batch.begin();
				map.Draw(batch);
				if (coin.valid)
					coin.Draw(batch);
				if (powerUp.valid)
					powerUp.Draw(batch);
				for (Effect one : effect)
					one.Draw(batch);
				goat.Draw(batch);
				cape.Draw(batch);
				headGear.Draw(batch);
				alien.Draw(batch);
				indicator.Draw(batch);
				if (SuperGoat.selectedMod == 7 && (coin.valid))
					coinPointer.Draw(batch);
				if (SuperGoat.selectedMod == 7 && (powerUp.valid))
					powerUpPointer.Draw(batch);

				batch.end();

				// The HUD pass uses the screen-space camera, so the clock and score stay fixed at
				// the top centre whatever the world zoom is.
				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();

				SuperGoat.font.setColor(1, 0, 0, 1);
				SuperGoat.font.setScale(0.6f);
				// The timer text is truncated with an int cast, so 0.9 seconds left shows as 0,
				// and it is hidden in easy mode.
				if (SuperGoat.easyMode == 0)
					SuperGoat.font.draw(batch2, String.valueOf((int) remainingTime), SuperGoat.camX / 2
						- SuperGoat.font.getBounds(String.valueOf((int) remainingTime)).width / 2, SuperGoat.camY);
				SuperGoat.font.setColor(1, 1, 0, 1);
				SuperGoat.font.setScale(0.4f);
				SuperGoat.font.draw(batch2, String.valueOf(score),
					SuperGoat.camX / 2 - SuperGoat.font.getBounds(String.valueOf(score)).width / 2, SuperGoat.camY - 35);

				pause.Draw(batch2);

				batch2.end();

				// The death check runs after drawing, so the frame of death is still drawn with
				// the goat. The goat's own explosion keeps animating in endTransition.
				if (remainingTime <= 0 || map.CheckCollision(goat.positionX, goat.positionY, 10)) {
					game.PlaySound(2, 1);
					game.PlaySound(3, 0.3f);
					/* Add explosion */
					explosionColor.x = 0.5f;
					explosionColor.y = 0.5f;
					explosionColor.z = 0.5f;
					effect.add(new Effect(goat.positionX, goat.positionY, r.nextFloat() * 360, 0, 0, 0, 0, 1, 0, 1, 1,
						-180, -1, explosionColor));
					currentState = State.endTransition;
				}

				break;

			// Nothing moves while paused. The world is redrawn with whatever projection batch last
			// received, which is the running view, so the frozen scene stays in place.
			case paused:

				// play returns to running, and endGame skips endTransition and goes straight to
				// report, so a paused run never gets a reborn roll.
				if (Gdx.input.justTouched()) {
					cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					play.inBounds(touchPoint.x, touchPoint.y);
					endGame.inBounds(touchPoint.x, touchPoint.y);
				}

				if (play.Clicked(delta))
					currentState = State.running;
				else if (endGame.Clicked(delta))
					currentState = State.report;

				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				// batch's projection matrix is not reset here; it still holds the world view of
				// the last running frame.
				batch.begin();
				map.Draw(batch);
				if (coin.valid)
					coin.Draw(batch);
				if (powerUp.valid)
					powerUp.Draw(batch);
				for (Effect one : effect)
					one.Draw(batch);
				goat.Draw(batch);
				cape.Draw(batch);
				headGear.Draw(batch);
				alien.Draw(batch);
				indicator.Draw(batch);
				if (SuperGoat.selectedMod == 7 && (coin.valid))
					coinPointer.Draw(batch);
				if (SuperGoat.selectedMod == 7 && (powerUp.valid))
					powerUpPointer.Draw(batch);
				batch.end();

				// The pause panel is centred horizontally. Its labels sit at x = 375 for the
				// current run and x = 625 for the bests, each text centred on those columns.
				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();
				batch2.draw(splash, SuperGoat.camX / 2 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
					- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
					splash.getRegionWidth(), splash.getRegionHeight(), 1, 1, 0);
				SuperGoat.font.setColor(1, 0, 0, 1);
				SuperGoat.font.setScale(0.9f);
				SuperGoat.font.draw(batch2, "PAUSED",
					SuperGoat.camX / 2 - SuperGoat.font.getBounds("PAUSED").width / 2, SuperGoat.camY - 60);
				SuperGoat.font2.setColor(0, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.draw(batch2, "Current Score",
					375 - SuperGoat.font2.getBounds("Current Score").width / 2, SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Best Score",
					625 - SuperGoat.font2.getBounds("Best Score").width / 2, SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Current Time",
					375 - SuperGoat.font2.getBounds("Current Time").width / 2, SuperGoat.camY - 240);
				SuperGoat.font2.draw(batch2, "Best Time",
					625 - SuperGoat.font2.getBounds("Best Time").width / 2, SuperGoat.camY - 240);
				SuperGoat.font2.setColor(0.8f, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.62f);
				SuperGoat.font2.draw(batch2, String.valueOf(score),
					375 - SuperGoat.font2.getBounds(String.valueOf(score)).width / 2, SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestScore),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestScore)).width / 2,
					SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf((int) totalTime),
					375 - SuperGoat.font2.getBounds(String.valueOf((int) totalTime)).width / 2, SuperGoat.camY - 275);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestTime),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestTime)).width / 2, SuperGoat.camY - 275);

				play.Draw(batch2);
				endGame.Draw(batch2);

				batch2.end();
				break;

			// The goat, gear, pickups and indicators are no longer drawn, while the alien and the
			// effects, including the death explosion, keep animating for safeTime seconds.
			case endTransition:
				deadTime += delta;
				for (Effect one : effect)
					one.Update(delta);

				iter = effect.iterator();
				while (iter.hasNext()) {
					if (iter.next().expired)
						iter.remove();
				}
				// The alien is moved only here; the running branch never calls alien.Move.
				alien.Move(delta);

				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				cam.position.set(camX, camY, 0);
				cam.zoom = camZoom;
				cam.update();
				batch.setProjectionMatrix(cam.combined);

				batch.begin();
				map.Draw(batch);
				for (Effect one : effect)
					one.Draw(batch);
				alien.Draw(batch);
				batch.end();

				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();
				SuperGoat.font.setColor(1, 0, 0, 1);
				SuperGoat.font.setScale(0.6f);
				if (SuperGoat.easyMode == 0)
					SuperGoat.font.draw(batch2, String.valueOf((int) remainingTime), SuperGoat.camX / 2
						- SuperGoat.font.getBounds(String.valueOf((int) remainingTime)).width / 2, SuperGoat.camY);
				SuperGoat.font.setColor(1, 1, 0, 1);
				SuperGoat.font.setScale(0.4f);
				SuperGoat.font.draw(batch2, String.valueOf(score),
					SuperGoat.camX / 2 - SuperGoat.font.getBounds(String.valueOf(score)).width / 2, SuperGoat.camY - 35);
				batch2.end();

				// The roll is made once per start in starting, so waiting here cannot change the
				// outcome. deadTime is reset only in starting.
				if (deadTime >= safeTime) {
					if (rebornRate > rebornResult)
						currentState = State.reborn;
					else
						currentState = State.report;

				}

				break;

			// Report does its bookkeeping in a single frame and draws nothing, then hands off to
			// endGame.
			case report:
				// adReady shows the loaded interstitial once; another one is only loaded after 150
				// more seconds of adTime.
				if (adReady) {
					adReady = false;
					if (adToShow == 0)
						game.actionResolver.showCBInterstitial();
					else if (adToShow == 1)
						game.actionResolver.showADCInterstitial();
					else if (adToShow == 2)
						game.actionResolver.showAdMInterstitial();
				}
				// totalTime is the run's real seconds, so this covers a run that ends in under one
				// second.
				if (totalTime < 1) {
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQEw");

				}
				if (goat.linearSpeed <= 0) {
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQGQ");
				}
				
				// dead0 and deadByTime are lifetime counters; their achievements compare against
				// the running totals, not this run alone.
				if (score == 0)
					SuperGoat.dead0++;

				if (remainingTime <= 0)
					SuperGoat.deadByTime++;

				if (SuperGoat.dead0 >= 10)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQDQ");

				if (SuperGoat.totalAliens >= 1)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQAQ");
				
				if (SuperGoat.totalAliens >= 5)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQAg");
				
				if (SuperGoat.totalAliens >= 50)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQAw");
				
				if (SuperGoat.totalAliens >= 100)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQBA");
				
				if (SuperGoat.totalAliens >= 1000)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQBQ");
				
				if (SuperGoat.totalAliens >= 10000)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQCg");

				if (SuperGoat.deadByTime > 25)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQDg");

				// The run's time is truncated before it is added, so a run of 12.9 seconds adds
				// 12. The 3600 check below is therefore one hour of summed whole seconds.
				SuperGoat.totalTime += (int) totalTime;
				SuperGoat.tries++;

				if (SuperGoat.totalTime >= 3600)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQDw");

				// The lifetime counters are persisted under numeric keys before the score checks.
				// The same keys are used in the calls below for coins (1), best score (2) and best
				// time (3).
				game.WriteData(13, SuperGoat.totalAliens);
				game.WriteData(14, SuperGoat.timesIn);
				game.WriteData(15, SuperGoat.dead0);
				game.WriteData(17, SuperGoat.totalTime);
				game.WriteData(16, SuperGoat.deadByTime);
				game.WriteData(18, SuperGoat.tries);

				if (score >= 10 && SuperGoat.easyMode == 0)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQEA");

				if (score >= 25 && SuperGoat.easyMode == 0)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQEQ");

				if (score >= 50 && SuperGoat.easyMode == 0)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQEg");

				if (score >= 5 && !leftout)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQGw");

				if (score >= 5 && !rightout)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQGg");
				
				if (score >= 5 && !released)
					game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQHA");
					
				// A tie with the best also counts as a new best. Easy-mode runs never change the
				// best score; they only submit to their own board below. Otherwise the stored best
				// is submitted again.
				if (score >= SuperGoat.bestScore && SuperGoat.easyMode == 0) {
					game.actionResolver.submitScoreGPGS(score, "CgkIwunfg5IWEAIQCQ");
					SuperGoat.bestScore = score;
					game.WriteData(2, SuperGoat.bestScore);
				} else
					game.actionResolver.submitScoreGPGS(SuperGoat.bestScore, "CgkIwunfg5IWEAIQCQ");

				// Easy-mode scores go only to this separate board, and they are not compared with
				// any best.
				if (SuperGoat.easyMode == 1)
					game.actionResolver.submitScoreGPGS(score, "CgkIwunfg5IWEAIQGA");

				game.actionResolver.submitScoreGPGS(SuperGoat.totalTime, "CgkIwunfg5IWEAIQFw");
				game.actionResolver.submitScoreGPGS(SuperGoat.totalAliens, "CgkIwunfg5IWEAIQHQ");

				// Works like the best-score rule: the best time is stored as whole seconds and
				// easy mode never updates it.
				if (totalTime >= SuperGoat.bestTime && SuperGoat.easyMode == 0) {
					game.actionResolver.submitScoreGPGS((int) totalTime, "CgkIwunfg5IWEAIQBg");
					SuperGoat.bestTime = (int) totalTime;
					game.WriteData(3, SuperGoat.bestTime);
				} else
					game.actionResolver.submitScoreGPGS(SuperGoat.bestTime, "CgkIwunfg5IWEAIQBg");
				
				// Coins were incremented in memory during the run and are only persisted here, so
				// a run left through hide() or pause → endGame behaves differently only in that
				// hide() skips this write.
				game.WriteData(1, SuperGoat.coins);
				// The run is over for good, so the next start must not take the reborn branch.
				rebornRate = 0;
				currentState = State.endGame;
				break;

			// The game-over panel redraws every frame until a button is hit. The world behind it
			// is the map alone, drawn with batch's last projection.
			case endGame:
				deadTime += delta;
				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				// batch is not given a new projection matrix here; it keeps the last world view
				// that was set.
				batch.begin();
				map.Draw(batch);
				batch.end();

				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();
				batch2.draw(splash, SuperGoat.camX / 2 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
					- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
					splash.getRegionWidth(), splash.getRegionHeight(), 1, 1, 0);
				SuperGoat.font.setColor(1, 0, 0, 1);
				SuperGoat.font.setScale(0.9f);
				SuperGoat.font.draw(batch2, "GAME OVER",
					SuperGoat.camX / 2 - SuperGoat.font.getBounds("GAME OVER").width / 2, SuperGoat.camY - 60);
				SuperGoat.font2.setColor(0, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.draw(batch2, "Final Score", 375 - SuperGoat.font2.getBounds("Final Score").width / 2,
					SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Best Score", 625 - SuperGoat.font2.getBounds("Best Score").width / 2,
					SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Final Time", 375 - SuperGoat.font2.getBounds("Final Time").width / 2,
					SuperGoat.camY - 240);
				SuperGoat.font2.draw(batch2, "Best Time", 625 - SuperGoat.font2.getBounds("Best Time").width / 2,
					SuperGoat.camY - 240);
				SuperGoat.font2.setColor(0.8f, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.62f);
				SuperGoat.font2.draw(batch2, String.valueOf(score),
					375 - SuperGoat.font2.getBounds(String.valueOf(score)).width / 2, SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestScore),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestScore)).width / 2,
					SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf((int) totalTime),
					375 - SuperGoat.font2.getBounds(String.valueOf((int) totalTime)).width / 2, SuperGoat.camY - 275);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestTime),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestTime)).width / 2, SuperGoat.camY - 275);

				reset.Draw(batch2);
				main.Draw(batch2);
				help.Draw(batch2);

				batch2.end();

				// Hit-testing happens after drawing, so a click changes the state for the next
				// frame.
				if (Gdx.input.justTouched()) {
					cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					reset.inBounds(touchPoint.x, touchPoint.y);
					main.inBounds(touchPoint.x, touchPoint.y);
					help.inBounds(touchPoint.x, touchPoint.y);
				}
				// The break leaves the whole switch, so the other two buttons are not polled on a
				// frame when reset fires.
				if (reset.Clicked(delta)) {
					currentState = State.starting;
					break;
				}

				// Game.setScreen calls hide() on this screen, which resets the state to starting
				// and clears effects and the reborn rate.
				if (main.Clicked(delta)) {
					game.setScreen(game.mainMenuScreen);
					break;
				}

				if (help.Clicked(delta)) {
					// The help pages run 0 to 3. Each tap anywhere advances helpPage, and a
					// fourth tap returns to endGame.
					helpPage = 0;
					currentState = State.help;
				}
				break;

			// Shown after a successful reborn roll. It matches the pause panel but has only the
			// reborn button, so the player must accept before play resumes.
			case reborn:
				deadTime += delta;
				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				batch.begin();
				map.Draw(batch);
				batch.end();

				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();
				batch2.draw(splash, SuperGoat.camX / 2 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
					- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
					splash.getRegionWidth(), splash.getRegionHeight(), 1, 1, 0);
				SuperGoat.font.setColor(1, 0, 0, 1);
				SuperGoat.font.setScale(0.9f);
				SuperGoat.font.draw(batch2, "REBORN",
					SuperGoat.camX / 2 - SuperGoat.font.getBounds("REBORN").width / 2, SuperGoat.camY - 60);
				SuperGoat.font2.setColor(0, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.draw(batch2, "Current Score",
					375 - SuperGoat.font2.getBounds("Current Score").width / 2, SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Best Score",
					625 - SuperGoat.font2.getBounds("Best Score").width / 2, SuperGoat.camY - 140);
				SuperGoat.font2.draw(batch2, "Current Time",
					375 - SuperGoat.font2.getBounds("Current Time").width / 2, SuperGoat.camY - 240);
				SuperGoat.font2.draw(batch2, "Best Time",
					625 - SuperGoat.font2.getBounds("Best Time").width / 2, SuperGoat.camY - 240);
				SuperGoat.font2.setColor(0.8f, 0.8f, 0, 1);
				SuperGoat.font2.setScale(0.62f);
				SuperGoat.font2.draw(batch2, String.valueOf(score),
					375 - SuperGoat.font2.getBounds(String.valueOf(score)).width / 2, SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestScore),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestScore)).width / 2,
					SuperGoat.camY - 175);
				SuperGoat.font2.draw(batch2, String.valueOf((int) totalTime),
					375 - SuperGoat.font2.getBounds(String.valueOf((int) totalTime)).width / 2, SuperGoat.camY - 275);
				SuperGoat.font2.draw(batch2, String.valueOf(SuperGoat.bestTime),
					625 - SuperGoat.font2.getBounds(String.valueOf(SuperGoat.bestTime)).width / 2, SuperGoat.camY - 275);
				reborn.Draw(batch2);
				batch2.end();

				if (Gdx.input.justTouched()) {
					cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					reborn.inBounds(touchPoint.x, touchPoint.y);
				}
				// rebornRate and rebornResult are still unchanged here, so starting takes the
				// reborn branch.
				if (reborn.Clicked(delta))
					currentState = State.starting;

				break;
			// Starting only resets state and draws nothing, so the first frame of a round is blank
			// and running begins on the next frame.
			case starting:

				// This uses the rate and roll of the run that just ended; report and hide() clear
				// the rate, so only the reborn screen gets here with it. The reborn branch keeps
				// score, totalTime, remainingTime, cape and headGear, and rebuilds only the goat
				// at the start point with its old speed and scale. A goat whose clock ran out gets
				// the mode's full clock back, or it would die again on its first frame.
				if (rebornRate > rebornResult) {
					goat = new Goat(2580.0f, 708.0f, 180.0f, goat.linearSpeed, goat.relativeScale, SuperGoat.selectedGoat);
					if (remainingTime <= 0)
						remainingTime = SuperGoat.selectedMod == 5 ? 40 : 30;
					
					// The mask string holds one '0' or '1' per mask index. This combination sets
					// index 15 and selects it. The branch runs on every reborn with that goat and
					// cape, rewriting keys 11 and 6 each time.
					if (SuperGoat.selectedGoat == 4 && SuperGoat.selectedCape == 8) {
						game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQFQ");
						StringBuilder aux = new StringBuilder(SuperGoat.masks);
						aux.setCharAt(15, '1');
						SuperGoat.masks = aux.toString();
						game.WriteData(11, SuperGoat.masks);
						game.WriteData(6, 15);
						SuperGoat.selectedMask = 15;
						headGear.ResetSkin();
					}

					// Same unlock pattern for the other goat and cape pair, at mask index 16.
					if (SuperGoat.selectedGoat == 7 && SuperGoat.selectedCape == 0) {
						game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQFg");
						StringBuilder aux = new StringBuilder(SuperGoat.masks);
						aux.setCharAt(16, '1');
						SuperGoat.masks = aux.toString();
						game.WriteData(11, SuperGoat.masks);
						game.WriteData(6, 16);
						SuperGoat.selectedMask = 16;
						headGear.ResetSkin();
					}
						
						
				} else {

					// Base speed is 700 in mode 0, 500 in mode 1 and 600 otherwise, and easy mode
					// takes 200 off. For example, mode 1 in easy mode gives 300.
					if (SuperGoat.selectedMod == 0)
						newSpeed = 700;
					else if (SuperGoat.selectedMod == 1)
						newSpeed = 500;
					else
						newSpeed = 600;
					if (SuperGoat.easyMode == 1)
						newSpeed -= 200;
					// Mode 2 makes the goat and its gear smaller (0.25), mode 3 makes them larger
					// (0.4), and all other modes use 0.3.
					if (SuperGoat.selectedMod == 2)
						newScale = 0.25f;
					else if (SuperGoat.selectedMod == 3)
						newScale = 0.4f;
					else
						newScale = 0.3f;
					// Mode 8 zooms out to 1.3, so the clamp margins in running grow by the same
					// factor.
					if (SuperGoat.selectedMod == 8)
						camZoom = 1.3f;
					else
						camZoom = 1;
					goat = new Goat(2580.0f, 708.0f, 180.0f, newSpeed, newScale, SuperGoat.selectedGoat);
					cape = new Cape(goat.positionX, goat.positionY, goat.angle, newScale, SuperGoat.selectedCape);
					headGear = new HeadGear(goat.positionX, goat.positionY, goat.angle, newScale, SuperGoat.selectedMask);
					score = 0;
					totalTime = 0;
					if (SuperGoat.selectedMod == 5)
						remainingTime = 40;
					else
						remainingTime = 30;
					
					// Unlike the reborn-branch unlocks, this one checks that index 17 is still
					// '0', so it fires once per save. It comes after headGear is rebuilt, so
					// ResetSkin applies the newly selected mask.
					if(SuperGoat.selectedGoat == 8 && SuperGoat.selectedCape == 9 && SuperGoat.masks.charAt(17) == '0'){
						game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQFA");
						StringBuilder aux = new StringBuilder(SuperGoat.masks);
						aux.setCharAt(17, '1');
						SuperGoat.masks = aux.toString();
						game.WriteData(11, SuperGoat.masks);
						game.WriteData(6, 17);
						SuperGoat.selectedMask = 17;
						headGear.ResetSkin();
					}


				}
				// Both branches rebuild the alien and the pickups, so a reborn also places a fresh
				// alien and fresh coin and power-up.
				alien = new Alien(0, map.relativeScale);

				deadTime = 0;
				beginTime = 0;

				coin = new Coin(0);
				powerUp = new Coin();

				// Mode 4 sets the base reborn chance to 5%.
				if (SuperGoat.selectedMod == 4)
					rebornRate = 0.05f;
				else
					rebornRate = 0;
				// A new roll per start means the reborn chance applies independently to each life,
				// including lives that began with a reborn.
				rebornResult = r.nextFloat();

				// Clearing here also drops the death explosion, so a reborn life starts without
				// leftover effects.
				effect.clear();

				// The flags reset below still happen in this frame, because the new state is only
				// read on the next render.
				currentState = State.running;

				rightout = false;
				leftout = false;
				released = false;
				adTime = 0;

				break;
			// The help pages are drawn over the bare map. Each fresh touch anywhere turns the
			// page, and the unprojected point is not hit-tested against anything.
			case help:
				Gdx.gl.glClearColor(80 / 255f, 170 / 255f, 255 / 255f, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

				batch.begin();
				map.Draw(batch);
				batch.end();

				cam.position.set(SuperGoat.camX / 2, SuperGoat.camY / 2, 0);
				cam.zoom = 1;
				cam.update();

				batch2.setProjectionMatrix(cam.combined);
				batch2.begin();
				// Pages 0–3 each stretch the splash 1.5× horizontally around x = 500 and draw
				// their text centred on that x. Pages 2 and 3 scale their pictures down (0.4 and
				// 0.6).
				if (helpPage == 0) {
					batch2.draw(splash, 500 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
						- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
						splash.getRegionWidth(), splash.getRegionHeight(), 1.5f, 1, 0);
					SuperGoat.font2.setScale(0.5f);
					SuperGoat.font2.setColor(Color.BLACK);
					SuperGoat.font2.drawMultiLine(
						batch2,
						"INSTRUCTIONS\nTouch the left side of the screen to turn left.\nTouch the right side to turn right.",
						500, SuperGoat.camY - 60, 0.0f, BitmapFont.HAlignment.CENTER);
					batch2.draw(instruction, SuperGoat.camX / 2 - instruction.getRegionWidth() / 2, SuperGoat.camY
						- 300 - instruction.getRegionHeight() / 2, instruction.getRegionWidth() / 2,
						instruction.getRegionHeight() / 2, instruction.getRegionWidth(), instruction.getRegionHeight(), 1,
						1, 0);
				} else if (helpPage == 1) {
					batch2.draw(splash, 500 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
						- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
						splash.getRegionWidth(), splash.getRegionHeight(), 1.5f, 1, 0);
					SuperGoat.font2.setScale(0.5f);
					SuperGoat.font2.setColor(Color.BLACK);
					SuperGoat.font2.drawMultiLine(
						batch2,
						"INSTRUCTIONS\nFollow the red arrow to find aliens\nand hit them to score points.\n",
						500, SuperGoat.camY - 60, 0.0f, BitmapFont.HAlignment.CENTER);
					batch2.draw(instruction2, SuperGoat.camX / 2 - instruction2.getRegionWidth() / 2, SuperGoat.camY
						- 300 - instruction2.getRegionHeight() / 2, instruction2.getRegionWidth() / 2,
						instruction2.getRegionHeight() / 2, instruction2.getRegionWidth(), instruction2.getRegionHeight(),
						1, 1, 0);
				} else if (helpPage == 2) {
					batch2.draw(splash, 500 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
						- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
						splash.getRegionWidth(), splash.getRegionHeight(), 1.5f, 1, 0);
					SuperGoat.font2.setScale(0.5f);
					SuperGoat.font2.setColor(Color.BLACK);
					SuperGoat.font2.drawMultiLine(batch2, "INSTRUCTIONS\nPower-ups appear randomly on the map.",
						500, SuperGoat.camY - 60, 0.0f, BitmapFont.HAlignment.CENTER);
					batch2.draw(instruction3, 200 - instruction3.getRegionWidth() / 2, SuperGoat.camY - 300
						- instruction3.getRegionHeight() / 2, instruction3.getRegionWidth() / 2,
						instruction3.getRegionHeight() / 2, instruction3.getRegionWidth(), instruction3.getRegionHeight(),
						0.4f, 0.4f, 0);
					SuperGoat.font2.setScale(0.5f);
					SuperGoat.font2.setColor(Color.BLACK);
					SuperGoat.font2.drawMultiLine(batch2, "Five coins.", 280, SuperGoat.camY - 173, 0.0f,
						BitmapFont.HAlignment.LEFT);
					SuperGoat.font2.drawMultiLine(batch2, "Accelerate.", 280, SuperGoat.camY - 226, 0.0f,
						BitmapFont.HAlignment.LEFT);
					SuperGoat.font2.drawMultiLine(batch2, "Slow down.", 280, SuperGoat.camY - 279, 0.0f,
						BitmapFont.HAlignment.LEFT);
					SuperGoat.font2.drawMultiLine(batch2, "5% Chance of reborn.", 280, SuperGoat.camY - 331, 0.0f,
						BitmapFont.HAlignment.LEFT);
					SuperGoat.font2.drawMultiLine(batch2, "Extra 10 seconds.", 280, SuperGoat.camY - 385, 0.0f,
						BitmapFont.HAlignment.LEFT);

				} else if (helpPage == 3) {
					batch2.draw(splash, 500 - splash.getRegionWidth() / 2, SuperGoat.camY - 250
						- splash.getRegionHeight() / 2, splash.getRegionWidth() / 2, splash.getRegionHeight() / 2,
						splash.getRegionWidth(), splash.getRegionHeight(), 1.5f, 1, 0);
					SuperGoat.font2.setScale(0.5f);
					SuperGoat.font2.setColor(Color.BLACK);
					SuperGoat.font2
						.drawMultiLine(
							batch2,
							"INSTRUCTIONS\nYou can get more content from the shop.\nYou can also unlock more \nby trying different combinations.\nSome items are unlockable by play time\n or completing random secret tasks.",
							500, SuperGoat.camY - 60, 0.0f, BitmapFont.HAlignment.CENTER);
					batch2.draw(instruction4, 500 - instruction4.getRegionWidth() / 2, SuperGoat.camY - 350
						- instruction4.getRegionHeight() / 2, instruction4.getRegionWidth() / 2,
						instruction4.getRegionHeight() / 2, instruction4.getRegionWidth(), instruction4.getRegionHeight(),
						0.6f, 0.6f, 0);
				}

				batch2.end();

				// The page advances on the same frame that was drawn. After the fourth page,
				// helpPage reaches 4 and the state returns to endGame.
				if (Gdx.input.justTouched()) {
					cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					helpPage++;
				}
				// helpPage is only reset when the help button is clicked, so each visit starts at
				// page 0.
				if (helpPage >= 4)
					currentState = State.endGame;
				break;
			default:
				break;
		}
	}

	/**
	 * The cameras use the fixed SuperGoat.camX × camY viewport, so nothing is recomputed when the
	 * window is resized.
	 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Reapplies the currently selected skins, since they may have changed in menus while this
	 * screen was hidden; the gear is rebuilt on the next start.
	 */
	@Override
	public void show() {
		goat.ResetSkin();
		headGear.ResetSkin();
		goat.type = SuperGoat.selectedGoat;

	}

	/**
	 * libGDX calls this when another screen replaces this one, including the main-menu button in
	 * endGame.
	 */
	@Override
	public void hide() {
		// Leaving the screen drops the current run: the next render starts a new one with no
		// leftover effects and no reborn.
		currentState = State.starting;
		rebornRate = 0;
		effect.clear();
	}

	/**
	 * Only a running round is paused. Other states, such as endTransition or report, carry on when
	 * the app returns.
	 */
	@Override
	public void pause() {
		if (currentState == State.running) {
			currentState = State.paused;
		}
	}

	/**
	 * Refreshes skins in the same way as show(); the game state itself is left as it was.
	 */
	@Override
	public void resume() {
		goat.ResetSkin();
		headGear.ResetSkin();
		goat.type = SuperGoat.selectedGoat;

	}

	/**
	 * Frees both sprite batches, then clears SuperGoat.manager; after this the screen's shared
	 * assets must not be drawn again.
	 */
	@Override
	public void dispose() {

		batch.dispose();
		batch2.dispose();
		SuperGoat.manager.clear();
	}

}
