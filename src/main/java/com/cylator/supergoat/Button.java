/*
 * A pressable sprite that shows a pressed look and reports a click after a short delay. inBounds
 * is fed touch points and latches active when one falls inside the scaled box. Clicked is called
 * every frame; it counts time while active, returns true once delay is reached, and restores the
 * normal look.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Button {

	float positionX;
	float positionY;
	float angle;
	float scale ;
	float newScale;
	Vector2 start;
	Vector2 size;
	TextureRegion region;
    float delay;
	boolean active;
	float time;

	public Button(float posX, float posY, float ang, float scl, Vector2 srt, Vector2 sz){
		positionX = posX;
		positionY = posY;
		angle = ang;
		scale = scl;
		newScale = scl;
		start = srt;
		size = sz;
		region = new TextureRegion(SuperGoat.BUTTONTEXTURE, (int)srt.x, (int)srt.y, (int)sz.x, (int)sz.y);
		delay = 0.125f;
		time = 0;
	}

	public void Draw(SpriteBatch batch){
		batch.draw(region,  positionX - region.getRegionWidth()/2.0f,
							positionY - region.getRegionHeight()/2.0f,
							region.getRegionWidth()/2.0f,
							region.getRegionHeight()/2.0f,
							region.getRegionWidth(),
							region.getRegionHeight(),
							newScale,
							newScale,
							angle);
	}

	public void inBounds(float posX, float posY){
		if (!active){
			if( posX > positionX - (region.getRegionWidth()/2.0f * scale) && 
				posX < positionX + (region.getRegionWidth()/2.0f * scale) &&
				posY > positionY - (region.getRegionHeight()/2.0f * scale) &&
				posY < positionY + (region.getRegionHeight()/2.0f * scale)){
				newScale = scale * 0.9f;
				// The pressed sprite sits 128 pixels below the normal one in the button sheet.
				region.setRegion((int)start.x, (int)start.y + 128, (int)size.x, (int)size.y);
				active = true;
			}
			else{
				active = false;
			}
		}
	}

	/**
	 * With delay 0.125 and frames of 0.05, active frames bring time to 0.05, 0.10 and 0.15, so the
	 * third call returns true; any call while inactive resets time to 0.
	 */
	public boolean Clicked(float deltaTime){
		boolean clicked = false;
		if(active)
			time += deltaTime;
		else{
			newScale = scale;
			region.setRegion((int)start.x, (int)start.y, (int)size.x, (int)size.y);
			time = 0;
		}

		if ( time >= delay ){
			newScale = scale;
			region.setRegion((int)start.x, (int)start.y, (int)size.x, (int)size.y);
			active = false;
			clicked = true;
		}
		return clicked;
	}
}
