/*
 * A goat sprite that spins at a fixed rate, moves opposite to its facing angle, and picks its
 * sprite-sheet frame from that angle. It also spawns pairs of particle effects whose colour and
 * motion depend on cape, mask and goat type. The sheet is chosen from SuperGoat.selectedGoat at
 * construction and again in ResetSkin. Within that sheet, type%4 picks the column. Move is the
 * only method here that calls SetRegion, so the frame only follows the angle when Move runs.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class Goat extends GoatBase
{
	float persistence = 1.0f;
	float linearSpeed;
	/**
	 * Copy of the starting speed. Accelerate changes only linearSpeed, so this keeps the original
	 * value.
	 */
	float baseSpeed;
	/**
	 * Degrees per second; Rotate adds 380*delta to the angle.
	 */
	float angleSpeed;
	int type;
	Random random;
	Vector3 color;
	/**
	 * Starts black and no method of this class changes it, so the second effect from GetEffect
	 * gets this black vector.
	 */
	Vector3 color2;
	Effect[] result;
	Effect effect;
	
	public Goat(float positionX, float positionY, float angle, float linearSpeed, float scale, int type)
	{
		super(positionX, positionY, angle, 0, 0, 0, 0);
		// Skin index 0-3 uses the first sheet, 4-7 the second, and 8 and up the third; the
		// negative height flips the region vertically.
		if(SuperGoat.selectedGoat < 4)
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE, 0, 256, 256, -256);
		else if(SuperGoat.selectedGoat < 8)
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE2, 0, 256, 256, -256);
		else
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE3, 0, 256, 256, -256);
		this.linearSpeed = linearSpeed;
		this.baseSpeed = linearSpeed;
		this.angleSpeed = 380.0f;
		this.relativeScale = scale;
		this.type = type;
		random = new Random();
		color = new Vector3(0.0f, 0.0f, 0.0f);
		color2 = new Vector3(0.0f, 0.0f, 0.0f);
		result = new Effect[2];
	}
	
	@Override
	public void Rotate(float delta)
	{
		this.angle += this.angleSpeed*delta;
	}
	
	@Override
	public void Move(float delta)
	{
		// Subtracting cos and sin moves the goat against its angle. For example, angle 0 and speed
		// 100 over 0.5 s moves it 50 units toward negative X.
		this.positionX -= Math.cos(Math.toRadians(this.angle))*this.linearSpeed*delta;
		this.positionY -= Math.sin(Math.toRadians(this.angle))*this.linearSpeed*delta;
		// Column offset from type: type 6 gives 6%4=2, so frames start at x=512 before the
		// animation offset is added.
		this.SetRegion((type%4)*256);
	}
	
	public void Draw(SpriteBatch sb)
	{
		// The origin is at half the region size, so rotation and uniform scaling happen about the
		// centre, which sits at positionX/Y.
		sb.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f, positionY - drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth()/2.0f, drawingRegion.getRegionHeight()/2.0f, drawingRegion.getRegionWidth(), drawingRegion.getRegionHeight(), relativeScale, relativeScale, angle);
	}
	
	public void Accelerate(float amount)
	{
		// There is no limit, so negative amounts slow the goat and can reverse it.
		this.linearSpeed += amount;
	}
	
	public void ResetSkin()
	{
		if(SuperGoat.selectedGoat < 4)
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE, 0, 256, 256, -256);
		else if(SuperGoat.selectedGoat < 8)
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE2, 0, 256, 256, -256);
		else
			drawingRegion = new TextureRegion(SuperGoat.GOATTEXTURE3, 0, 256, 256, -256);
		// Type follows the new skin so that Move's type%4 picks the matching column.
		type = SuperGoat.selectedGoat;
	}
	
	/**
	 * The same two-element array is refilled and returned on every call, so a caller's earlier
	 * result is overwritten. A cape type outside 0 to 11 keeps the black defaults.
	 */
	public Effect[] GetEffect(int capeType, int maskType, int mod)
	{
		// Defaults are a random angle of 0 to 360 and speeds of -30 to 30 on each axis.
		float angle = random.nextFloat()*360;
		float speedX = random.nextFloat()*60 - 30;
		float speedY = random.nextFloat()*60 - 30;
		int id = 1;
		color.x = 0.0f;
		color.y = 0.0f;
		color.z = 0.0f;
		float accX = 0;
		float accY = 0;
		// This local is separate from the persistence field; only the special cases below change
		// it, setting it to 0.
		float persistence = 2.0f;
		float scale = 0.25f;
		float speedSize = -0.125f;
		float speedRotate = 0.0f;
		float speedFade = -0.5f;
		
		switch(capeType)
		{
			case 0:
				color.x = 1.0f;
				color.y = 0.0f;
				color.z = 0.0f;
				// Applies only with goat type 7 and mask 16. It gives an id 8 effect with speedX
				// 0, speedY from -100 to -300, and a growing size. nextInt(10)<=7 holds for 8 of
				// the 10 values, so persistence is 0 about 80% of the time.
				if(type == 7 && maskType == 16)
				{
					id = 8;
					if(random.nextInt(10) <= 7)
						persistence = 0.0f;
					angle = 0;
					scale = 0.125f;
					speedSize = 0.025f;
					speedX = 0;
					speedY = -100.0f - random.nextFloat()*200.0f;
				}
			break;
			case 1:
				color.x = 0.0f;
				color.y = 1.0f;
				color.z = 0.0f;
			break;
			case 2:
				color.x = 0.0f;
				color.y = 0.0f;
				color.z = 1.0f;
			break;
			case 3:
				color.x = 1.0f;
				color.y = 1.0f;
				color.z = 0.0f;
			break;
			case 4:
				color.x = 1.0f;
				color.y = 0.0f;
				color.z = 1.0f;
			break;
			case 5:
				color.x = 0.0f;
				color.y = 1.0f;
				color.z = 1.0f;
			break;
			case 6:
				color.x = 1.0f;
				color.y = 0.5f;
				color.z = 0.0f;
			break;
			case 7:
				color.x = 0.0f;
				color.y = 0.0f;
				color.z = 0.0f;
			break;
			case 8:
				color.x = 1.0f;
				color.y = 1.0f;
				color.z = 1.0f;
				// Applies with type 4 and mask 15 and gives id 7. The angle is within ±60 and
				// speedY is 0 to 60, while speedX keeps its random value. <=5 covers 6 of 10
				// values, so about 60% of effects get persistence 0.
				if(type == 4 && maskType == 15)
				{
					id = 7;
					if(random.nextInt(10) <= 5)
						persistence = 0.0f;
					angle = random.nextFloat()*120 - 60;
					scale = 0.125f;
					speedSize = 0.025f;
					speedY = random.nextFloat()*60;
				}
			break;
			case 9:
				color.x = 0.0f;
				color.y = 0.0f;
				color.z = 0.0f;
				// Same pattern as the case-8 special, but for type 8 and mask 17, producing id 4.
				if(type == 8 && maskType == 17)
				{
					if(random.nextInt(10) <= 5)
						persistence = 0.0f;
					angle = random.nextFloat()*120 - 60;
					id = 4;
					scale = 0.125f;
					speedSize = 0.025f;
					speedY = random.nextFloat()*60;
				}
			break;
			case 10:
				color.x = 0.5f;
				color.y = 0.0f;
				color.z = 1.0f;
			break;
			case 11:
				color.x = 0.5f;
				color.y = 0.5f;
				color.z = 0.5f;
			break;
		}
		
		// Both effects share every parameter except the colour vector.
		result[0] = new Effect(positionX, positionY, angle, speedX, speedY, accX, accY, persistence, id, scale, speedSize, speedRotate, speedFade, color);
		result[1] = new Effect(positionX, positionY, angle, speedX, speedY, accX, accY, persistence, id, scale, speedSize, speedRotate, speedFade, color2);
		return result;
	}
}
