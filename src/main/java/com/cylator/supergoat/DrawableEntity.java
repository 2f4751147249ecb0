/*
 * Holds a sprite sheet, the region of it to draw and a scale, all shared by every drawn entity.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DrawableEntity {

	Texture spriteSheet;
	TextureRegion drawingRegion;
	float relativeScale;

	/**
	 * Ignores type and resets the region to the whole sheet.
	 */
	public void SetRegion(int type){
		drawingRegion.setRegion(0, 0, spriteSheet.getWidth(), spriteSheet.getHeight());
	}
	
	public void SetScale(float value){
		relativeScale = value;
	}
	
	public float GetScale(){
		return relativeScale;
	}
}
