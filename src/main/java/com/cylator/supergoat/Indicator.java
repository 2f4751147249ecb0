/*
 * A tinted 200x200 marker. Update places it at position1 and rotates it along the direction from
 * position2 to position1. Draw tints it with its colour, then restores white.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Indicator extends GameEntity
{
	Vector3 color;
	
	public Indicator(Vector3 color)
	{
		super(0, 0, 0, 0, 0, 0, 0);
		drawingRegion = new TextureRegion(SuperGoat.INDICATORTEXTURE, 0, 0, 200, 200);		
		this.relativeScale = 1.0f;
		this.color = color;
	}
	
	public void Draw(SpriteBatch sb)
	{
		// Full alpha with the stored colour as tint; the white reset after the draw keeps the tint
		// from leaking to later draws.
		sb.setColor(color.x, color.y, color.z, 1);
		sb.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, positionY - drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth()/2.0f, drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth(), drawingRegion.getRegionHeight(), relativeScale, relativeScale, angle);
		sb.setColor(Color.WHITE);
	}
	
	public void Update(float delta, Vector2 position1, Vector2 position2)
	{
		positionX = position1.x;
		positionY = position1.y;
		
		// Both y branches compute the same value. atan alone spans only -90 to 90, so the
		// left-side case uses 180 minus it. For example, p1 (0,0) and p2 (1,1) give
		// 180-atan(-1)=225 degrees. Equal x values divide to infinity, giving 90 or 270, and equal
		// points give NaN.
		if(position1.x > position2.x)
		{
			if(position1.y > position2.y)
				angle = (float) (Math.atan((position1.y - position2.y)/(position1.x - position2.x))*180/Math.PI);
			else
				angle = (float) (Math.atan((position1.y - position2.y)/(position1.x - position2.x))*180/Math.PI);
		}
		else
		{
			if(position1.y > position2.y)
				angle = 180.0f - (float) (Math.atan((position1.y - position2.y)/(position2.x - position1.x))*180/Math.PI);
			else
			{
				angle = 180.0f - (float) (Math.atan((position1.y - position2.y)/(position2.x - position1.x))*180/Math.PI);
			}
		}
	}
}
