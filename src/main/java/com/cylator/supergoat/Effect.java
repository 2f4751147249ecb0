/*
 * A short-lived visual effect that moves, spins, grows and fades. Update adds acceleration to
 * speed and speed to position, changes angle, scale and transparency at fixed rates, and marks the
 * effect expired once time reaches its duration. reset restarts time and opacity so the same
 * effect can be shown again.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class Effect extends GameEntity {

	float persistence;
	float time;
	boolean expired;
	float speedSize;
	float speedFade;
	float speedRotate;
	float transparency;
	Vector3 color;

	public Effect(float x, float y, float angle, float sX, float sY, float aX, float aY, float duration, int type, float scale, float stSize, float stRotate, float stFade, Vector3 col){
		super(x, y, angle, sX, sY, aX, aY);
		persistence = duration;
		speedSize = stSize;
		speedRotate = stRotate;
		speedFade = stFade;
		color = col;
		// Cells are 256 pixels with four per row, so type 5 maps to (256, 256).
		drawingRegion = new TextureRegion(SuperGoat.EFFECTTEXTURE, (type%4) * 256, (type/4) * 256, 256, 256);
		relativeScale = scale;
		time = 0;
		expired = false;
		transparency = 1.0f;
	}

	public void Draw(SpriteBatch batch){
		batch.setColor(color.x, color.y, color.z, transparency);
		batch.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, positionY - drawingRegion.getRegionWidth()/2.0f, drawingRegion.getRegionWidth()/2.0f, drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth(), drawingRegion.getRegionHeight(), relativeScale, relativeScale, angle);
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void Update(float deltaTime){
		speedX += accX * deltaTime;
		speedY += accY * deltaTime;
		positionX += speedX * deltaTime;
		positionY += speedY * deltaTime;
		angle += speedRotate * deltaTime;
		relativeScale += speedSize * deltaTime;
		// With speedFade -2 and a duration of 0.5, transparency falls from 1 to 0 as the effect
		// expires.
		transparency += speedFade * deltaTime;
		time += deltaTime;
		if( time >= persistence )
			expired = true;
	}

	public void setType(int type){
		drawingRegion = new TextureRegion(SuperGoat.EFFECTTEXTURE, (type%4) * 256, (type/4) * 256, 256, 256);
	}

	public void reset(){
		time = 0;
		expired = false;
		transparency = 1.0f;
	}
}
