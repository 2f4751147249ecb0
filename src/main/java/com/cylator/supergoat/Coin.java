/*
 * A pickup that appears at a random spot with a randomly weighted kind, counts down its lifetime
 * and, when magnetized, slides toward the goat. Relocate places it and rolls its kind, Update runs
 * each frame, and CheckCollision tests a square box against a collider. The kind also picks the
 * coin's cell in the coin sheet.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Coin extends GameEntity {

	float persistence = 5.0f;
	float elapsedTime;
	boolean valid;
	Random r = new Random();
	float moveAngle;
	int fixedType;
	int type;
	int rint;

	public Coin(){
		super(0, 0, 0, 0, 0, 0, 0);
		// The roll runs from 0 to 99: 86 to 99 gives type 1 (14%), 71 to 85 gives type 2 (15%), 66
		// to 70 gives type 3 (5%), 51 to 65 gives type 4 (15%), and the rest give type 0 (51%).
		rint = r.nextInt(100);
		if(rint > 85)
			type = 1;
		else{
			if(rint > 70)
				type = 2;
			else{
				if(rint > 65)
					type = 3;
				else{
					if(rint > 50)
						type = 4;
					else
						type = 0;
				}
			}
		}
		// Cells are 128 pixels with four per row, so type 4 maps to (0, 128).
		drawingRegion = new TextureRegion(SuperGoat.COINTEXTURE, (type%4) * 128, (type/4) * 128, 128, 128);
		relativeScale = 0.40f;
		positionX = 0;
		positionY = 0;
		valid = false;
		// The value -1 marks a coin whose type is rolled again on each Relocate.
		fixedType = -1;
	}
	
	public Coin(int fType){
		super(0, 0, 0, 0, 0, 0, 0);
		fixedType = fType ;
		type = fixedType;
		drawingRegion = new TextureRegion(SuperGoat.COINTEXTURE, (type%4) * 128, (type/4) * 128, 128, 128);
		relativeScale = 0.40f;
		positionX = 0;
		positionY = 0;
		valid = false;
	}

	public void Draw(SpriteBatch batch){
		batch.draw(drawingRegion, positionX - drawingRegion.getRegionWidth()/2.0f,
								positionY - drawingRegion.getRegionHeight()/2.0f,
								drawingRegion.getRegionWidth()/2.0f,
								drawingRegion.getRegionHeight()/2.0f,
								drawingRegion.getRegionWidth(),
								drawingRegion.getRegionHeight(),
								relativeScale,
								relativeScale,
								angle);
	}

	public void Update(float deltaTime, float goatX, float goatY, boolean magnetized){
		elapsedTime += deltaTime;
		// The lifetime is 5 seconds from the last Relocate.
		if ( elapsedTime >= persistence ){
			valid = false;
		}

		if( magnetized )
			if( Math.sqrt( (goatX-positionX)*(goatX-positionX) + (goatY-positionY)*(goatY-positionY) )<= 300 ){
				if( positionX > goatX )
					if( positionY > goatY )
						moveAngle = (float)(Math.atan( (positionY - goatY ) / (positionX - goatX) ) * 180/Math.PI);
					else
						moveAngle = (float)(Math.atan( (positionY - goatY ) / (positionX - goatX) ) * 180/Math.PI);
				else
					if( positionY > goatY )
						moveAngle = 180 - (float)(Math.atan( (positionY - goatY ) / (goatX - positionX) ) * 180/Math.PI);
					else
						moveAngle = 180 - (float)(Math.atan( (positionY - goatY ) / (goatX - positionX) ) * 180/Math.PI);
				// Each step is 5000 times deltaTime divided by the square root of the distance, so
				// nearer coins move faster; e.g. at distance 100 and deltaTime 0.016 the coin
				// moves 8 units.
				positionX -= (Math.cos(Math.toRadians(moveAngle)) * 5000.0f * deltaTime)/Math.sqrt(Math.sqrt((Math.abs(positionY - goatY)*Math.abs(positionY - goatY)+ Math.abs(positionX - goatX)*Math.abs(positionX - goatX)))) ;
				positionY -= (Math.sin(Math.toRadians(moveAngle)) * 5000.0f * deltaTime)/Math.sqrt(Math.sqrt((Math.abs(positionY - goatY)*Math.abs(positionY - goatY)+ Math.abs(positionX - goatX)*Math.abs(positionX - goatX)))) ;
			}
	}

	public void Relocate(float maxX, float maxY){
		positionX = maxX * r.nextFloat();
		positionY = maxY * r.nextFloat();
		elapsedTime = 0;
		if( fixedType == -1 ){
			rint = r.nextInt(100);
			if(rint > 85)
				type = 1;
			else{
				if(rint > 70)
					type = 2;
				else{
					if(rint > 65)
						type = 3;
					else{
						if(rint > 50)
							type = 4;
						else
							type = 0;
					}
				}
			}
		}
		else
			type = fixedType;
		drawingRegion.setRegion((type%4) * 128, (type/4) * 128, 128, 128);
		valid = false;
	}

	public boolean CheckCollision(float positionXCollider, float positionYCollider, float threshold){
		if(Math.abs(positionX - positionXCollider) < threshold &&
			Math.abs(positionY - positionYCollider) < threshold)
			return true;
		else
			return false;
	}
}
