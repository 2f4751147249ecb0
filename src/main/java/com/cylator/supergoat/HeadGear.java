/*
 * Headgear sprite whose sheet is picked from SuperGoat.selectedMask. SetPosition copies a pose and
 * refreshes the frame through SetRegion. Draw renders the sprite centred and rotated, then
 * restores a white tint.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HeadGear extends GoatBase
{
	int type;
	
	public HeadGear(float positionX, float positionY, float angle, float scale, int type)
	{
		super(positionX, positionY, angle, 0, 0, 0, 0);
		// Mask index 0-3 uses HEADTEXTURE, 4-15 uses HEADTEXTURE4, and 16 and up uses
		// HEADTEXTURE5.
		if(SuperGoat.selectedMask < 4)
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE, 0, 256, 256, -256);	
		else if(SuperGoat.selectedMask < 16)
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE4, 0, 256, 256, -256);	
		else		
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE5, 0, 256, 256, -256);
		this.relativeScale = scale;
		this.type = type;
	}
	
	public void Draw(SpriteBatch sb)
	{
		sb.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, positionY - drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth()/2.0f, drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth(), drawingRegion.getRegionHeight(), relativeScale, relativeScale, angle);
		// Resetting the batch tint to white keeps later sprites from inheriting a colour.
		sb.setColor(Color.WHITE);
	}
	
	public void ResetSkin()
	{
		if(SuperGoat.selectedMask < 4)
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE, 0, 256, 256, -256);	
		else if(SuperGoat.selectedMask < 16)
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE4, 0, 256, 256, -256);	
		else		
		drawingRegion = new TextureRegion(SuperGoat.HEADTEXTURE5, 0, 256, 256, -256);
		// Type follows the mask so that SetPosition's type%4 selects the matching column.
		type = SuperGoat.selectedMask;
	}
	
	public void SetPosition(float positionX, float positionY, float angle)
	{
		this.positionX = positionX;
		this.positionY = positionY;
		this.angle = angle;
		// Refreshing here keeps the frame matched to the copied angle; for example, type 17 gives
		// a column offset of 256.
		this.SetRegion((type%4)*256);
	}
}
