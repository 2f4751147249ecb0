/*
 * Adds position, angle, speed and acceleration to a drawable entity.
 */
package com.cylator.supergoat;

public class GameEntity extends DrawableEntity{

	float positionX;
	float positionY;
	float angle;
	float speedX;
	float speedY;
	float accX;
	float accY;

	public GameEntity(float X, float Y, float Angle, float sX, float sY, float aX, float aY){
		positionX = X;
		positionY = Y;
		angle = Angle;
		speedX = sX;
		speedY = sY;
		accX = aX;
		accY = aY;
	}

	public void Move(float X, float Y){
		positionX += X;
		positionY += Y;
	}

	/**
	 * Speeds are per call rather than per second: deltaTime is not used, so acceleration and speed
	 * each apply once per call whatever the frame length.
	 */
	public void Move(float deltaTime){
		speedX += accX;
		speedY += accY;
		positionX += speedX;
		positionY += speedY;
	}

	public void Rotate(float ang){
		angle += ang;
	}
}
