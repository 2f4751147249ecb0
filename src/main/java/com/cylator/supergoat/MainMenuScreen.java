/*
 * Runs the main menu: a goat with its cape and headgear flies back and forth across the sky behind
 * a row of buttons, a title and rotating hints, and an info mode pages through stats and
 * instructions. render drives a small state machine: starting rebuilds the characters and checks
 * launch-count achievements, running animates, draws and reacts to buttons, and info draws one
 * page per touch before returning to running. The goat, cape, headgear and effect list are shared
 * by running and info, and show and resume push the machine back to starting.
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

public class MainMenuScreen implements Screen{
	enum State{
		starting, running, info;
	}
	
	/**
	 * The batch is sized for 150 sprites and takes its projection from cam in the constructor, so
	 * every draw below is in camera world units.
	 */
	SpriteBatch batch = new SpriteBatch(150);
	/**
	 * All five regions are cut from the one shared splash texture; banner is the backdrop behind
	 * every info page, and each instruction region belongs to one info page.
	 */
	TextureRegion banner = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 0, 0, 600, 500);
	TextureRegion instruction = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 0, 384, 128);
	TextureRegion instruction2 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 128, 384, 128);
	TextureRegion instruction3 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 640, 256, 128, 640);
	TextureRegion instruction4 = new TextureRegion(SuperGoat.FINALSPLASHTEXTURE, 0, 640, 256, 256);
	TextureRegion region;
	SuperGoat game;
	Goat goat;
	Cape cape;
	HeadGear headGear;
	Random r;
	OrthographicCamera cam;
	boolean firstRun;
	float dayTime;
	float adTime;
	public float deadTime;
	Vector3 touchPoint;
	List<Effect> effect;
	public float safeTime = 0.5f;
	Iterator<Effect> iter;
	/**
	 * Set to starting by the constructor, show and resume, so the first frame after any of them
	 * rebuilds the characters before anything is drawn.
	 */
	State currentState;
	// current page of the info screen
	int infoPage;

	/**
	 * The X buttons sit at the same positions as mode, sound and music and are drawn over them
	 * only while the matching setting is 0.
	 */
	Button ranking, store, play, stats, achievements, mode, sound, music, modeX, soundX, musicX;
	float elapsedTime;
	/**
	 * Only indices 0 to 6 are ever shown, because render picks the hint with modulo 7.
	 */
	List<String> hints;
	
	public MainMenuScreen(SuperGoat game){
		
		this.game = game;
		goat = new Goat(-200, SuperGoat.camY/2, 180, 500, 0.6f, SuperGoat.selectedGoat);
		cape = new Cape(-200, SuperGoat.camY/2, 180, 0.6f, SuperGoat.selectedCape);
		headGear = new HeadGear(-200, SuperGoat.camY, 180, 0.6f, SuperGoat.selectedMask);
		r = new Random();
		cam = new OrthographicCamera(SuperGoat.camX, SuperGoat.camY);
		// Centring the camera on half its size puts the world origin at the bottom-left corner, so
		// x runs from 0 to camX and y from 0 to camY.
		cam.position.set(SuperGoat.camX/2, SuperGoat.camY/2, 0);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		firstRun = true;
		deadTime = 0;
		touchPoint = new Vector3();
		effect = new ArrayList<Effect>();
		currentState = State.starting;

		ranking = new Button(100, 110, 0, 1, new Vector2(384, 0), new Vector2(192, 128));
		store = new Button(292, 170, 0, 1, new Vector2(192, 0), new Vector2(192, 128));
		play = new Button(500, 170, 0, 1.2f, new Vector2(0, 0), new Vector2(192, 128));
		stats = new Button(708, 170, 0, 1, new Vector2(576, 0), new Vector2(192, 128));
		achievements = new Button(900, 110, 0, 1, new Vector2(768, 0), new Vector2(192, 128));
		mode = new Button(50, 380, 0, 0.7f, new Vector2(768, 512), new Vector2(128, 128));
		sound = new Button(50, 220, 0, 0.6f, new Vector2(640, 768), new Vector2(128, 128));
		music = new Button(50, 300, 0, 0.6f, new Vector2(768, 768), new Vector2(128, 128));
		modeX = new Button(50, 380, 0, 0.7f, new Vector2(768, 256), new Vector2(128, 128));
		soundX = new Button(50, 220, 0, 0.6f, new Vector2(768, 256), new Vector2(128, 128));
		musicX = new Button(50, 300, 0, 0.6f, new Vector2(768, 256), new Vector2(128, 128));

		elapsedTime = 0;
		hints = new ArrayList<String>();
		hints.add("Easy mode on the left.");
		hints.add("");
		hints.add("");
		hints.add("Different combinations can unlock more content.");
		hints.add("");
		hints.add("");
		hints.add("Help is available on info menu or after game over.");
		hints.add("");
		hints.add("");
		hints.add("");
	}

	@Override
	public void render(float delta){
		// Only the first two states draw; starting just resets and hands over to running on the
		// next frame, so the screen is not cleared that frame.
		switch (currentState){
		case starting:
			// Rebuilding here rather than reusing the constructor's objects picks up any goat,
			// cape or mask selection changed on another screen, and x -200 starts the goat just
			// off the left edge.
			goat  = new Goat(-200, 403.22583f, 180, 500, 0.6f, SuperGoat.selectedGoat);
			cape = new Cape(-200, 403.22583f, 180, 0.6f, SuperGoat.selectedCape);
			headGear = new HeadGear(-200, 403.22583f, 180, 0.6f, SuperGoat.selectedMask);
			
			deadTime = 0;
			effect = new ArrayList<Effect>();
			currentState = State.running;
			elapsedTime = 0;
			adTime = 0;
			// Checked each time the screen enters starting, so the unlock calls repeat on every
			// visit once timesIn passes a threshold.
			if ( SuperGoat.timesIn >= 10 ) {
				game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQCw");
			}
			if ( SuperGoat.timesIn >= 50 ) {
				game.actionResolver.unlockAchievementGPGS("CgkIwunfg5IWEAIQDA");
			}
			break;
		case running:
			elapsedTime += delta;
			adTime += delta;
			// turn the goat around once it has flown off screen
			if(goat.positionX>=SuperGoat.camX+400){
				goat.angle = 0;
				goat.positionY = 275+(r.nextFloat()*(SuperGoat.camY-400));
			}
			else if(goat.positionX<=-400){
				goat.angle = 180;
				goat.positionY = 275+(r.nextFloat()*(SuperGoat.camY-400));
			}
			goat.Move(delta);
			cape.SetPosition(goat.positionX, goat.positionY, goat.angle);
			cape.Animate(delta);
			headGear.SetPosition(goat.positionX, goat.positionY, goat.angle);
			// One new effect is taken from the goat on every frame, so the list grows with the
			// frame rate and shrinks only as effects expire.
			effect.add(goat.GetEffect(cape.type, headGear.type, SuperGoat.selectedMod)[0]);
			for(Effect one: effect){
				one.Update(delta);
			}
			// Removal goes through an explicit iterator because removing from the list inside the
			// for-each loop would throw a ConcurrentModificationException.
			iter = effect.iterator();
			while(iter.hasNext()){
				Effect one = iter.next();
				if(one.expired){
					iter.remove();
				}
			}
			Gdx.gl.glClearColor(80/255f, 170/255f, 255/255f, 255/255f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			batch.begin();
			// Effects are drawn before the goat so the trail appears behind it, and the cape and
			// headgear follow the goat so they draw on top of its body.
			for(Effect one: effect){
				one.Draw(batch);
			}
			goat.Draw(batch);
			cape.Draw(batch);
			headGear.Draw(batch);
			play.Draw(batch);
			ranking.Draw(batch);
			stats.Draw(batch);
			store.Draw(batch);
			achievements.Draw(batch);
			mode.Draw(batch);
			sound.Draw(batch);
			music.Draw(batch);
			
			if(SuperGoat.easyMode == 0)
				modeX.Draw(batch);
			
			if(SuperGoat.sound == 0)
				soundX.Draw(batch);
			
			if(SuperGoat.music == 0)
				musicX.Draw(batch);
				
			SuperGoat.font.setColor(0.9f, 255/255f, 0/255f, 255/255f);
			SuperGoat.font.setScale(0.62f);
			// This exact goat, cape and mask combination swaps the title; either title is centred
			// by subtracting half its measured width from the screen centre.
			if(SuperGoat.selectedGoat==8&&SuperGoat.selectedCape==9&&SuperGoat.selectedMask==17)
				SuperGoat.font.draw(batch, "BATGOAT vs. INVADERS FROM SPACE",
					SuperGoat.camX/2-SuperGoat.font.getBounds("BATGOAT vs. INVADERS FROM SPACE").width/2, SuperGoat.camY-20);
			else
				SuperGoat.font.draw(batch, "SUPER GOAT vs. INVADERS FROM SPACE",
					SuperGoat.camX/2-SuperGoat.font.getBounds("SUPER GOAT vs. INVADERS FROM SPACE").width/2, SuperGoat.camY-20);
			SuperGoat.font2.setColor(0f,0.5f,0,1);
			SuperGoat.font2.setScale(0.33f);
			// The index advances every 3 seconds and wraps every 21: at elapsedTime 7.5, 7.5/3 is
			// 2.5, which truncates to hint 2, and at 21 seconds 7 modulo 7 goes back to 0.
			SuperGoat.font2.draw(batch, hints.get((int)((elapsedTime/3)%7)), 
				SuperGoat.camX/2-SuperGoat.font2.getBounds(hints.get((int)((elapsedTime/3)%7))).width/2, 100);
			batch.end();
			
			// The touch is converted from screen pixels to world units before hit testing, and
			// every button gets inBounds so the Clicked checks below can report it.
			if(Gdx.input.justTouched()){
				cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
				play.inBounds(touchPoint.x, touchPoint.y);
				stats.inBounds(touchPoint.x, touchPoint.y);
				achievements.inBounds(touchPoint.x, touchPoint.y);
				ranking.inBounds(touchPoint.x, touchPoint.y);
				store.inBounds(touchPoint.x, touchPoint.y);
				music.inBounds(touchPoint.x, touchPoint.y);
				sound.inBounds(touchPoint.x, touchPoint.y);
				mode.inBounds(touchPoint.x, touchPoint.y);
			}
			
			// Clicked is polled every frame with delta, and the else-if chain handles at most one
			// button per frame, checked in this order.
			if(play.Clicked(delta)){
				game.setScreen(game.gameScreen);
			}
			
			else if(ranking.Clicked(delta)){
				// Ranking and achievements both fall back to a login request when the player is
				// not signed in, so a first tap may only sign in.
				if(game.actionResolver.getSignedInGPGS()){
					game.actionResolver.getLeaderboardGPGS();
				}
				else{
					game.actionResolver.loginGPGS();
				}
			}
			
			else if(store.Clicked(delta)){
				game.setScreen(game.storeScreen);
			}
			
			else if(stats.Clicked(delta)){
				infoPage = 0;
				currentState = State.info;
			}
			
			else if(achievements.Clicked(delta)){
				if(game.actionResolver.getSignedInGPGS()){
					game.actionResolver.getAchievementsGPGS();
				}
				else{
					game.actionResolver.loginGPGS();
				}
			}
			
			else if (sound.Clicked(delta)){
				// Any value other than 1 becomes 1, so the setting always ends up as 0 or 1 before
				// WriteData stores it under key 21.
				if (SuperGoat.sound == 1){
					SuperGoat.sound = 0;
				}
				else{ 
					SuperGoat.sound = 1;
				}
				game.WriteData(21, SuperGoat.sound);
			}
			
			else if (music.Clicked(delta)){
				if (SuperGoat.music == 1){
					SuperGoat.music = 0;
				}
				else{ 
					SuperGoat.music = 1;
				}
				game.WriteData(22, SuperGoat.music);
			}
			
			else if (mode.Clicked(delta)){
				// The modeX overlay reads the same flag, so after this toggle the cross appears or
				// disappears from the next frame on.
				if (SuperGoat.easyMode == 1){
					SuperGoat.easyMode = 0;
				}
				else{
					SuperGoat.easyMode = 1;
				}
				game.WriteData(20, SuperGoat.easyMode);
			}
			break;
		case info:
			// Info repeats the running animation so the goat keeps flying behind the pages, but it
			// does not advance elapsedTime or adTime, so the hint rotation pauses while info is
			// open.
			if(goat.positionX>=SuperGoat.camX+400){
				goat.angle = 0;
				goat.positionY = 275+(r.nextFloat()*(SuperGoat.camY-400));
			}
			else if(goat.positionX<=-400){
				goat.angle = 180;
				goat.positionY = 275+(r.nextFloat()*(SuperGoat.camY-400));
			}
			goat.Move(delta);
			cape.SetPosition(goat.positionX, goat.positionY, goat.angle);
			cape.Animate(delta);
			headGear.SetPosition(goat.positionX, goat.positionY, goat.angle);
			effect.add(goat.GetEffect(cape.type, headGear.type, SuperGoat.selectedMod)[0]);
			for(Effect one: effect){
				one.Update(delta);
			}
			iter = effect.iterator();
			while(iter.hasNext()){
				Effect one = iter.next();
				if(one.expired){
					iter.remove();
				}
			}
			Gdx.gl.glClearColor(80/255f, 170/255f, 255/255f, 255/255f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			batch.begin();
			for(Effect one: effect){
				one.Draw(batch);
			}
			goat.Draw(batch);
			cape.Draw(batch);
			headGear.Draw(batch);
			// The settings buttons and hint line are left out here, and no Clicked checks run, so
			// menu buttons cannot fire while a page is shown.
			play.Draw(batch);
			ranking.Draw(batch);
			stats.Draw(batch);
			store.Draw(batch);
			achievements.Draw(batch);
			
			SuperGoat.font.setColor(0.9f, 255/255f, 0/255f, 255/255f);
			SuperGoat.font.setScale(0.62f);
			if(SuperGoat.selectedGoat==8&&SuperGoat.selectedCape==9&&SuperGoat.selectedMask==17)
				SuperGoat.font.draw(batch, "BATGOAT vs. INVADERS FROM SPACE",
					SuperGoat.camX/2-SuperGoat.font.getBounds("BATGOAT vs. INVADERS FROM SPACE").width/2, SuperGoat.camY-20);
			else
				SuperGoat.font.draw(batch, "SUPER GOAT vs. INVADERS FROM SPACE",
					SuperGoat.camX/2-SuperGoat.font.getBounds("SUPER GOAT vs. INVADERS FROM SPACE").width/2, SuperGoat.camY-20);
			if(infoPage==0){
				// The 600-wide banner is placed with its left edge at x 200 and scaled 1.5 around
				// its centre, so it spans 900 units centred on x 500; every page reuses this call.
				batch.draw(banner, 500-banner.getRegionWidth()/2, SuperGoat.camY-250-banner.getRegionHeight()/2,
						banner.getRegionWidth()/2, banner.getRegionHeight()/2, banner.getRegionWidth(),
						banner.getRegionHeight(), 1.5f, 1f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				// Each stat is concatenated at draw time, so the page always shows the current
				// values. For a totalTime of 3725 held as whole seconds, integer division gives
				// 1h, 3725/60 is 62 and 62%60 gives 2min, and 3725%60 gives 5s.
				SuperGoat.font2.drawMultiLine(batch, 
						"Super Goat vs. Invaders From Space\n" +
						"Version:    83 - 3.12 BETA\n" +
						"Time Playing: "+SuperGoat.totalTime/60/60+"h  "+SuperGoat.totalTime/60%60+"min  "+SuperGoat.totalTime%60+"s"+"\n" +
						"Rounds Played:    "+SuperGoat.tries+"\n" +
						"Aliens Defeated:    "+SuperGoat.totalAliens+"\n" +
						"Best Score:    "+SuperGoat.bestScore+"\n" +	
						"Best Time:    "+SuperGoat.bestTime+"\n" +		
						"Coins Earned:    "+(SuperGoat.coins+SuperGoat.cashSpent)+"\n" +
						"Coins Spent:    "+SuperGoat.cashSpent+"\n" +		
						"Times launched:    "+SuperGoat.timesIn+"\n", 500, SuperGoat.camY-60, 0, BitmapFont.HAlignment.CENTER);
			}
			else if(infoPage==1){
				batch.draw(banner, 500-banner.getRegionWidth()/2, SuperGoat.camY-250-banner.getRegionHeight()/2,
						banner.getRegionWidth()/2, banner.getRegionHeight()/2, banner.getRegionWidth(),
						banner.getRegionHeight(), 1.5f, 1f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				SuperGoat.font2.drawMultiLine(batch, 
						"INSTRUCTIONS\n" +
						"Touch the left side of the screen to turn left.\n" +
						"Touch the right side to turn right.", 500, SuperGoat.camY-60, 0, BitmapFont.HAlignment.CENTER);
				batch.draw(instruction, SuperGoat.camX/2-instruction.getRegionWidth()/2, SuperGoat.camY-300-instruction.getRegionHeight()/2,
						instruction.getRegionWidth()/2, instruction.getRegionHeight()/2, instruction.getRegionWidth(),
						instruction.getRegionHeight(), 1, 1, 0);				
			}
			else if(infoPage==2){
				batch.draw(banner, 500-banner.getRegionWidth()/2, SuperGoat.camY-250-banner.getRegionHeight()/2,
						banner.getRegionWidth()/2, banner.getRegionHeight()/2, banner.getRegionWidth(),
						banner.getRegionHeight(), 1.5f, 1f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				SuperGoat.font2.drawMultiLine(batch, 
						"INSTRUCTIONS\n" +
						"Follow the red arrow to find aliens\n" +
						"and hit them to score points.\n", 500, SuperGoat.camY-60, 0, BitmapFont.HAlignment.CENTER);
				batch.draw(instruction2, SuperGoat.camX/2-instruction2.getRegionWidth()/2, SuperGoat.camY-300-instruction2.getRegionHeight()/2,
						instruction2.getRegionWidth()/2, instruction2.getRegionHeight()/2, instruction2.getRegionWidth(),
						instruction2.getRegionHeight(), 1, 1, 0);				
			}
			else if(infoPage==3){
				batch.draw(banner, 500-banner.getRegionWidth()/2, SuperGoat.camY-250-banner.getRegionHeight()/2,
						banner.getRegionWidth()/2, banner.getRegionHeight()/2, banner.getRegionWidth(),
						banner.getRegionHeight(), 1.5f, 1f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				SuperGoat.font2.drawMultiLine(batch, 
						"INSTRUCTIONS\n" +
						"Power-ups appear randomly on the map.", 500, SuperGoat.camY-60, 0, BitmapFont.HAlignment.CENTER);
				// The tall power-up strip is drawn at 0.4 scale near x 200 and the five labels
				// beside it start at x 280, stepped roughly 53 units apart down the page so each
				// sits next to one icon.
				batch.draw(instruction3, 200-instruction3.getRegionWidth()/2, SuperGoat.camY-300-instruction3.getRegionHeight()/2,
						instruction3.getRegionWidth()/2, instruction3.getRegionHeight()/2, instruction3.getRegionWidth(),
						instruction3.getRegionHeight(), 0.4f, 0.4f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				SuperGoat.font2.drawMultiLine(batch, "Five coins.", 280, SuperGoat.camY-173, 0, BitmapFont.HAlignment.LEFT);
				SuperGoat.font2.drawMultiLine(batch, "Accelerate.", 280, SuperGoat.camY-226, 0, BitmapFont.HAlignment.LEFT);
				SuperGoat.font2.drawMultiLine(batch, "Slow down.", 280, SuperGoat.camY-279, 0, BitmapFont.HAlignment.LEFT);
				SuperGoat.font2.drawMultiLine(batch, "5% Chance of reborn.", 280, SuperGoat.camY-331, 0, BitmapFont.HAlignment.LEFT);
				SuperGoat.font2.drawMultiLine(batch, "Extra 10 seconds.", 280, SuperGoat.camY-385, 0, BitmapFont.HAlignment.LEFT);				
			}
			
			else if(infoPage==4){
				batch.draw(banner, 500-banner.getRegionWidth()/2, SuperGoat.camY-250-banner.getRegionHeight()/2,
						banner.getRegionWidth()/2, banner.getRegionHeight()/2, banner.getRegionWidth(),
						banner.getRegionHeight(), 1.5f, 1f, 0);
				SuperGoat.font2.setScale(0.5f);
				SuperGoat.font2.setColor(Color.BLACK);
				SuperGoat.font2.drawMultiLine(batch, 
						"INSTRUCTIONS\n" +
						"You can get more content from the shop.\n" +
						"You can also unlock more \n" +
						"by trying different combinations.\n" +
						"Some items are unlockable by play time\n or completing random secret tasks.", 500, SuperGoat.camY-60, 0, BitmapFont.HAlignment.CENTER);
				batch.draw(instruction4, 500-instruction4.getRegionWidth()/2, SuperGoat.camY-350-instruction4.getRegionHeight()/2,
						instruction4.getRegionWidth()/2, instruction4.getRegionHeight()/2, instruction4.getRegionWidth(),
						instruction4.getRegionHeight(), 0.6f, 0.6f, 0);
			}
			batch.end();
			
			// each touch moves to the next page; after the last one return to the menu
			if(Gdx.input.justTouched()){
				cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
				infoPage++;
			}
			// Five pages exist, 0 to 4, so the touch on page 4 makes infoPage 5 and the check
			// sends the screen back to running; stats resets infoPage to 0 before the next visit.
			if(infoPage>=5){
				currentState = State.running;
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void show() {
		// Forces the rebuild in the starting branch each time the screen is shown, so selections
		// made on other screens appear.
		currentState = State.starting;
	}
	
	@Override
	public void hide() {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
		// Resetting on resume also clears effects and restarts elapsedTime, so the hint rotation
		// begins again from the first hint.
		currentState = State.starting;
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		// The asset manager is a shared static on the game class, so disposing this screen also
		// clears assets that other screens load through it.
		SuperGoat.manager.clear();
	}
	
}
