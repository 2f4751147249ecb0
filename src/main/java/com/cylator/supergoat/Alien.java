/*
 * Places a target sprite at one of ten fixed spots and moves it to another random spot on demand.
 * The constructor fills a table of spots scaled by factor and picks one at random. Replace picks
 * again from the same table, CheckCollision tests a square box around the current spot, and Draw
 * centres the sprite on that spot.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;
import java.util.Random;

public class Alien extends GameEntity{
	
	int position = 0;

	Random r;

	float posList[][];

	List<Effect> effect;

	public Alien(int type, float factor)
	{
		super(0, 0, 0, 0, 0, 0, 0);
		
		drawingRegion = new TextureRegion(SuperGoat.TARGETTEXTURE, 0, 0, 256, 256);
		relativeScale = 0.57f;
		r = new Random();
		// Ten rows of x, y. Only type 0 fills them, so any other type leaves every spot at (0, 0).
		posList = new float[10][2];
		if(type == 0)
		{
			posList[0][0] = 96 * factor;
			posList[0][1] = 324 * factor;
			posList[1][0] = 244 * factor;
			posList[1][1] = 1296 * factor;
			posList[2][0] = 758 * factor;
			posList[2][1] = 559 * factor;
			posList[3][0] = 928 * factor;
			posList[3][1] = 1008 * factor;
			posList[4][0] = 1264 * factor;
			posList[4][1] = 484 * factor;
			posList[5][0] = 1724 * factor;
			posList[5][1] = 284 * factor;
			posList[6][0] = 1892 * factor;
			posList[6][1] = 976 * factor;
			posList[7][0] = 1952 * factor;
			posList[7][1] = 1300 * factor;
			posList[8][0] = 2188 * factor;
			posList[8][1] = 600 * factor;
			posList[9][0] = 2868 * factor;
			posList[9][1] = 1220 * factor;
			
		}
		position = r.nextInt(10);
		positionX = posList[position][0];
		positionY = posList[position][1];
		
	}

	public void Draw(SpriteBatch batch)
	{
		batch.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, 
									positionY - drawingRegion.getRegionHeight()/2.0f, 
									drawingRegion.getRegionWidth()/2.0f, 
									(float)drawingRegion.getRegionHeight()/2, 
									drawingRegion.getRegionWidth(), 
									drawingRegion.getRegionHeight(), 
									relativeScale, 
									relativeScale, 
									angle);
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * True when the collider lies strictly within threshold on both axes, which is a square rather
	 * than a circle; e.g. with threshold 50, offsets (30, 49) hit but (30, 50) does not.
	 */
	public boolean CheckCollision(float positionXCollider, float positionYCollider, float threshold)
	{
		
		if(Math.abs(positionX - positionXCollider) < threshold &&
			Math.abs(positionY - positionYCollider) < threshold)
			return true;
		else
			return false;
	}
	
	public void Replace()
	{
		// Chosen uniformly from 0 to 9, so it can repeat the current spot.
		position = r.nextInt(10);
		positionX = posList[position][0];
		positionY = posList[position][1];		
	}


}
