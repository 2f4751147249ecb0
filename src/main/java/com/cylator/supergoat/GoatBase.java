/*
 * Shared base for goat and headgear sprites. SetRegion maps the facing angle onto a sprite-sheet
 * row and flip, and ChangeAnimation toggles a 256-pixel frame offset added to the column.
 */
package com.cylator.supergoat;

public class GoatBase extends GameEntity
{
	int animation = 0;
	
	public GoatBase(float positionX, float positionY, float angle, float speedX, float speedY, float accelerationX, float accelerationY)
	{
		super(positionX, positionY, angle, speedX, speedY, accelerationX, accelerationY);
	}
	
	@Override
	public void SetRegion(int baseOffset)
	{
		// Normalises angle in place, so the stored angle changes too. For example, 200 becomes
		// -160, which selects row 256 with height -256.
		while(angle > 180)
			angle -= 360;
		while(angle < -180)
			angle += 360;
		// Sectors are symmetric: an angle and its negative pick the same row and flip. Rows are 0,
		// 256 and 512, with a negative height (vertical flip) for angles beyond ±115.
		if(angle >= -180 && angle < -155)
			drawingRegion.setRegion(baseOffset + animation, 256, 256, -256);
		else if(angle >= -155 && angle < -115)
			drawingRegion.setRegion(baseOffset + animation, 512, 256, -256);
		else if(angle >= -115 && angle < -65)
			drawingRegion.setRegion(baseOffset + animation, 512, 256, 256);
		else if(angle >= -65 && angle < -25)
			drawingRegion.setRegion(baseOffset + animation, 256, 256, 256);
		else if(angle >= -25 && angle < 25)
			drawingRegion.setRegion(baseOffset + animation, 0, 256, 256);
		else if(angle >= 25 && angle < 65)
			drawingRegion.setRegion(baseOffset + animation, 256, 256, 256);
		else if(angle >= 65 && angle < 115)
			drawingRegion.setRegion(baseOffset + animation, 512, 256, 256);
		else if(angle >= 115 && angle < 155)
			drawingRegion.setRegion(baseOffset + animation, 512, 256, -256);
		else if(angle >= 155 && angle <= 180)
			drawingRegion.setRegion(baseOffset + animation, 256, 256, -256);
	}
	
	public void ChangeAnimation()
	{
		if(animation == 0)
			animation = 256;	
		else
			animation = 0;
	}
}
