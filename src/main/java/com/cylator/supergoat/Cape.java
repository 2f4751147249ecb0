/*
 * A tinted cape sprite that follows the goat. SetPosition copies the goat's position and angle
 * each frame, and Animate advances a frame timer. Draw tints the batch by type, draws the sprite
 * centred on the position, then restores white so later sprites are drawn untinted.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Cape extends GoatBase {

	float animationTime;
	float animationDelay = 0.1f;
	int type;

	public Cape(float goatX, float goatY, float goatAngle, float scale, int setType){
		super(goatX, goatY, goatAngle, 0, 0, 0, 0);
		// A negative height flips the region vertically, starting from row 256.
		drawingRegion = new TextureRegion(SuperGoat.CAPETEXTURE, 0, 256, 256, -256);
		relativeScale = scale;
		type = setType;
	}

	public void Draw(SpriteBatch batch){
		// Each type from 0 to 11 sets an RGBA tint that multiplies the texture. Type 7 has alpha
		// 0, so the cape is drawn fully transparent. A type outside 0 to 11 keeps whatever colour
		// the batch already had.
		switch (type){
		case 0:
			batch.setColor(1.0f, 0.0f, 0.0f, 1.0f);
			break;
		case 1:
			batch.setColor(0.0f, 1.0f, 0.0f, 1.0f);
			break;
		case 2:
			batch.setColor(0.0f, 0.0f, 1.0f, 1.0f);
			break;
		case 3:
			batch.setColor(1.0f, 1.0f, 0.0f, 1.0f);
			break;
		case 4:
			batch.setColor(1.0f, 0.0f, 1.0f, 1.0f);
			break;
		case 5:
			batch.setColor(0.0f, 1.0f, 1.0f, 1.0f);
			break;
		case 6:
			batch.setColor(1.0f, 0.5f, 0.0f, 1.0f);
			break;
		case 7:
			batch.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			break;
		case 8:
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			break;
		case 9:
			batch.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			break;
		case 10:
			batch.setColor(0.5f, 0.0f, 1.0f, 1.0f);
			break;
		case 11:
			batch.setColor(0.5f, 0.5f, 0.5f, 1.0f);
			break;
		}
		
		batch.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, 
									positionY - drawingRegion.getRegionHeight()/2.0f, 
									drawingRegion.getRegionWidth()/2.0f, 
									(float)drawingRegion.getRegionHeight()/2, 
									drawingRegion.getRegionWidth(), 
									drawingRegion.getRegionHeight(), 
									relativeScale, 
									relativeScale, 
									angle);
		batch.setColor(Color.WHITE);
	}

	public void Animate(float deltaTime){
		animationTime += deltaTime;
		if( animationTime >= animationDelay ){
			animationTime = 0;
			ChangeAnimation();
			
		}
		if( type <= 11)
			SetRegion(0);
	}

	public void SetPosition(float x, float y, float a){
		positionX = x;
		positionY = y;
		angle = a;
	}
}
