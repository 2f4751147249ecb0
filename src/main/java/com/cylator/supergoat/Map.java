/*
 * Draws a large map from six 1024-pixel texture tiles in three columns and two rows, and tests a
 * circular body against fixed collision shapes. Each frame, Update works out the visible window in
 * texture pixels from the position, the SuperGoat camera size and the zoom. SetRegion crops every
 * tile to that window and returns the point where the crop should be drawn. Draw then renders the
 * six crops centred on those points, so Update must run before Draw. World coordinates are divided
 * by relativeScale to reach the unscaled 3000 by 1350 layout that the shapes and the texture
 * window use.
 */
package com.cylator.supergoat;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Map extends GameEntity {
	float originX, originY;
	float mapWidth, mapHeight;
	TextureRegion dR00, dR01, dR10, dR11, dR20, dR21;
	float[] p;
	float pX00, pY00, pX01, pY01, pX10, pY10,
			pX11, pY11, pX20, pY20, pX21, pY21;
	
	final float TXT_WIDTH = 1024;
	final float TXT_HEIGHT = 1024;
	
	float startX, startY;
	Polygon temp;
	
	// Collision
	Intersector intersector;
	List<Rectangle> rectangles;
	List<Circle> circles;
	List<Polygon> polygons;
	Circle entity;
	
	Random r; 
	
	public Map() {
		super(0, 0, 0, 0, 0, 0, 0);
		relativeScale = 1.5f;
		
		// Map size in world units is the layout size times relativeScale, which gives 4500 by 2025
		// at scale 1.5.
		mapWidth = 3000 * relativeScale;
		mapHeight = 1350 * relativeScale;
		
		// Every Update recrops these regions through SetRegion, so the 10 by 10 size lasts only
		// until the first call.
		dR00 = new TextureRegion(SuperGoat.MAP00, 0, 0, 10, 10);
		dR01 = new TextureRegion(SuperGoat.MAP01, 0, 0, 10, 10);
		dR10 = new TextureRegion(SuperGoat.MAP10, 0, 0, 10, 10);
		dR11 = new TextureRegion(SuperGoat.MAP11, 0, 0, 10, 10);
		dR20 = new TextureRegion(SuperGoat.MAP20, 0, 0, 10, 10);
		dR21 = new TextureRegion(SuperGoat.MAP21, 0, 0, 10, 10);
		
		// Collision
		entity = new Circle();
		intersector = new Intersector();
		// All collision shapes use unscaled layout units, and CheckCollision divides its inputs by
		// relativeScale before testing.
		rectangles = new ArrayList<Rectangle>();
		circles = new ArrayList<Circle>();
		polygons = new ArrayList<Polygon>();
		
		// Rectangles
		rectangles.add(new Rectangle(0, 0, 3000, 178));
		
		rectangles.add(new Rectangle(189, 178, 117, 981));
		rectangles.add(new Rectangle(306, 178, 79, 874));
		rectangles.add(new Rectangle(385, 178, 125, 460));
		rectangles.add(new Rectangle(621, 178, 280, 96));
		rectangles.add(new Rectangle(681, 274, 154, 56));
		rectangles.add(new Rectangle(2404, 178, 596, 307));
		
		rectangles.add(new Rectangle(244, 1159, 7, 98));
		rectangles.add(new Rectangle(323, 1052, 7, 98));
		
		rectangles.add(new Rectangle(1091, 178, 45, 562));
		
		rectangles.add(new Rectangle(1108, 740, 11, 34));
		rectangles.add(new Rectangle(2478, 485, 402, 216));
		
		rectangles.add(new Rectangle(1425, 791, 497, 22));
		rectangles.add(new Rectangle(1623, 1183, 481, 26));
		rectangles.add(new Rectangle(2187, 937, 502, 19));
		// Circles
		circles.add(new Circle(757, 890, 97));
		circles.add(new Circle(515, 850, 40));
		circles.add(new Circle(1000, 850, 39));
		// Polygons
		polygons.add(new Polygon(new float[] {
				702, 719, 637, 777, 505, 809, 505, 890, 671, 936, 844, 936, 1010, 890, 1010, 809, 880, 777, 813, 719
		}));
		polygons.add(new Polygon(new float[] {
				304, 638, 406, 740, 508, 638
		}));
		polygons.add(new Polygon(new float[] {
				678, 330, 758, 410, 838, 330
		}));
		polygons.add(new Polygon(new float[] {
				1052, 178, 1052, 237, 1087, 590, 1075, 590, 1068, 604, 1068, 622, 1075, 637, 1152, 
				637, 1159, 622, 1159, 604, 1152, 592, 1140, 590, 1175, 237, 1175, 178
		}));
		polygons.add(new Polygon(new float[] {
				1355, 178, 1405, 207, 1456, 248, 1475, 266, 1535, 240, 1614, 217,
				1686, 207, 1749, 204, 1827, 212, 1898, 226, 1999, 266, 2047, 221, 2119, 178
		}));
		
		Polygon temp = new Polygon(new float[] {
				1392, 797, 1404, 808, 1388, 850, 1386, 868, 1386, 886, 1399, 868, 1419, 813,
				1502, 824, 1534, 830, 1559, 847, 1559, 866, 1588, 878, 1635, 866, 1661, 850,
				1668, 844, 1799, 819, 1838, 826, 1857, 849, 1868, 868, 1892, 891, 1898, 891,
				1917, 878, 1928, 847, 1930,	836, 1938, 826, 1930, 797, 1917, 786, 1898, 778,
				1838, 773, 1732, 754, 1741, 730, 1741, 707, 1732, 692, 1706, 686,
				1661, 707, 1638, 730, 1617, 730, 1603, 741, 1502, 749, 1445, 761,
				1459, 740, 1468, 717, 1473, 689, 1467, 679, 1459, 680, 1445, 699,
				1421, 773, 1399, 786, 1392, 792
		});
		// temp2 and temp3 repeat the same outline. temp2 is shifted by (184, 394), and temp3 by a
		// further (582, -246), which puts it (766, 148) from the first copy.
		Polygon temp2 = new Polygon(temp.getTransformedVertices());
		temp2.translate(184, 394);
		Polygon temp3 = new Polygon(temp2.getTransformedVertices());
		temp3.translate(582,-246);
		
		polygons.add(temp);
		polygons.add(temp2);
		polygons.add(temp3);
		
		polygons.add(new Polygon(new float[] {
				2478,544,2450,556,2426,578,2423,596,2432,601,2478,575,2478,689,2441,689,2389,
				719,2385,733,2389,745,2441,717,2478,703,2490,703,2523,746,2563,763,2585,754,2585,
				746,2633,717,2677,703,2719,751,2755,762,2776,754,2776,745,2825,717,2867,703,2908,
				751,2932,762,2960,762,2966,751,2880,691,2899,630,2894,596,2880,578,2880,566,2908,
				556,2938,596,2966,617,3000,617,3000,601,2960,578,2917,544,2938,485,2880,485	
		}));
		
		r = new Random();
		p = new float[2];
		
		center = new Vector2();
		aux1 = new Vector2();
		aux2 = new Vector2();
		aux3 = new Vector2();
	}
	
	public float GetMapWidth() {
		return mapWidth;
	}
	
	public float GetMapHeight() {
		return mapHeight;
	}
	
	/**
	 * Each region is drawn with its centre at the point Update stored, turned about that centre by
	 * zero degrees and scaled by relativeScale. A tile cropped to zero size leaves nothing
	 * visible.
	 */
	public void Draw(SpriteBatch batch) {
		batch.draw(dR00, pX00 - dR00.getRegionWidth() / 2f, pY00 - dR00.getRegionHeight() / 2f,
				dR00.getRegionWidth() / 2f, dR00.getRegionHeight() / 2f, dR00.getRegionWidth(),
				dR00.getRegionHeight(), relativeScale, relativeScale, 0);
		batch.draw(dR01, pX01 - dR01.getRegionWidth() / 2f, pY01 - dR01.getRegionHeight() / 2f,
				dR01.getRegionWidth() / 2f, dR01.getRegionHeight() / 2f, dR01.getRegionWidth(),
				dR01.getRegionHeight(), relativeScale, relativeScale, 0);
		
		batch.draw(dR10, pX10 - dR10.getRegionWidth() / 2f, pY10 - dR10.getRegionHeight() / 2f,
				dR10.getRegionWidth() / 2f, dR10.getRegionHeight() / 2f, dR10.getRegionWidth(),
				dR10.getRegionHeight(), relativeScale, relativeScale, 0);
		batch.draw(dR11, pX11 - dR11.getRegionWidth() / 2f, pY11 - dR11.getRegionHeight() / 2f,
				dR11.getRegionWidth() / 2f, dR11.getRegionHeight() / 2f, dR11.getRegionWidth(),
				dR11.getRegionHeight(), relativeScale, relativeScale, 0);
		
		batch.draw(dR20, pX20 - dR20.getRegionWidth() / 2f, pY20 - dR20.getRegionHeight() / 2f,
				dR20.getRegionWidth() / 2f, dR20.getRegionHeight() / 2f, dR20.getRegionWidth(),
				dR20.getRegionHeight(), relativeScale, relativeScale, 0);
		batch.draw(dR21, pX21 - dR21.getRegionWidth() / 2f, pY21 - dR21.getRegionHeight() / 2f,
				dR21.getRegionWidth() / 2f, dR21.getRegionHeight() / 2f, dR21.getRegionWidth(),
				dR21.getRegionHeight(), relativeScale, relativeScale, 0);
	}
	
	public void Update(float delta, float x, float y, float zoom) {
		positionX = x;
		positionY = y;
		
		// startX and startY are the top-left of the visible window in texture pixels, centred on
		// the position. The window size is the camera size divided by relativeScale and multiplied
		// by zoom. Example: x 1500, camX 800 and zoom 1 give a width of 533.33 and a startX of
		// 1000 - 266.67 = 733.33.
		startX = x / relativeScale - SuperGoat.camX / relativeScale / 2 * zoom;
		// y is measured from mapHeight downward, because texture rows run top to bottom.
		startY = (mapHeight - y) / relativeScale - SuperGoat.camY / relativeScale / 2 * zoom;
		
		// Tiles ending in 1 get startY, tiles ending in 0 get startY minus one tile height, and
		// each column step subtracts another TXT_WIDTH. This way every call sees the same window
		// in that tile's own coordinates. In the example, column 0 keeps 733.33..1024 with a right
		// cut of 242.67. Column 1 gets startX -290.67 and keeps 242.67 pixels, with a left cut of
		// 290.67.
		p = SetRegion(dR00, startX, startY - TXT_HEIGHT, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX00 = p[0];
		pY00 = p[1];
		p = SetRegion(dR01, startX, startY, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX01 = p[0];
		pY01 = p[1];
		
		p = SetRegion(dR10, startX - TXT_WIDTH, startY - TXT_HEIGHT, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX10 = p[0];
		pY10 = p[1];
		p = SetRegion(dR11, startX - TXT_WIDTH, startY, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX11 = p[0];
		pY11 = p[1];
		
		p = SetRegion(dR20, startX - TXT_WIDTH * 2, startY - TXT_HEIGHT, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX20 = p[0];
		pY20 = p[1];
		p = SetRegion(dR21, startX - TXT_WIDTH * 2, startY, SuperGoat.camX / relativeScale * zoom, SuperGoat.camY / relativeScale * zoom, positionX, positionY);
		pX21 = p[0];
		pY21 = p[1];
	}
	
	/**
	 * Scratch vectors that every CheckCollision call overwrites. aux1 holds the closing edge's
	 * start and aux2 the start of every other edge.
	 */
	Vector2 center, aux1, aux2, aux3;
	
	/**
	 * Returns true at the first shape reached by a circle of radius distance at (x, y), checking
	 * rectangles, then circles, then polygon edges. The shared entity circle is overwritten on
	 * each call.
	 */
	public boolean CheckCollision(float x, float y, float distance) {
		entity.x = x / relativeScale;
		entity.y = y / relativeScale;
		entity.radius = distance / relativeScale;
		
		for (Rectangle r : rectangles) {
			if (Intersector.overlaps(entity, r)) {
				return true;
			}
		}
		
		for (Circle c : circles) {
			if (Intersector.overlaps(entity, c)) {
				return true;
			}
		}
		
		for (Polygon p : polygons) {
			float[] v = p.getTransformedVertices();
			
			// Check every line
			center.x = entity.x;
			center.y = entity.y;
			// intersectSegmentCircle takes the squared radius, so the radius is squared here.
			float radius2 = entity.radius * entity.radius;
			
			for (int i = 0; i < v.length; i += 2) {				
				// At i 0 the segment runs from the last vertex back to the first, closing the
				// outline. Later steps join the previous vertex to the current one, so n vertices
				// give n edges.
				if (i == 0) {
					aux1.x = v[v.length - 2];
					aux1.y = v[v.length - 1];
					aux3.x = v[i];
					aux3.y = v[i+1];
					
					if (Intersector.intersectSegmentCircle(aux1, aux3, center, radius2)) {
						return true;
					}
				} else {
					aux2.x = v[i - 2];
					aux2.y = v[i - 1];
					aux3.x = v[i];
					aux3.y = v[i+1];
					
					if (Intersector.intersectSegmentCircle(aux2, aux3, center, radius2)) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	// Method to setup a region given a certain start point and size
	public float[] SetRegion(TextureRegion region, float startX, float startY, float width, float height,
				float playerX, float playerY) {
		// Clamps the window [startX, startX+width] by [startY, startY+height] to one tile and sets
		// the region to the part inside it. It returns the player position moved by how much of
		// the window was cut off on each side, divided by 1.3345. A window wholly outside the tile
		// gives a zero-size region.
		float cX, cY, cW, cH;
		float leftDisplacement = 0;
		float rightDisplacement = 0;
		// A new array, starting from the player position, is returned on each call.
		float[] p = {playerX, playerY};
		
		float topDisplacement = 0;
		float bottomDisplacement = 0;
		
		cX = startX;
		cY = startY;
		cW = width;
		cH = height;
		
		// Left overhang shrinks the width and starts the crop at 0. Example: startX -100 with
		// width 600 gives cW 500 and leftDisplacement 100.
		if (startX < 0) {
			cW += startX;
			cX = 0;
			leftDisplacement = -startX;
		}
		// Right overhang keeps only up to the tile edge, and rightDisplacement records the width
		// cut off.
		if ((startX + width) > TXT_WIDTH) {
			cW = TXT_WIDTH - startX;
			rightDisplacement = width - cW;
		}
		// No overlap collapses the crop to nothing, but the displacements set above still move the
		// returned point.
		if (((startX + width) < 0) || (startX > TXT_WIDTH)) {
			cX = 0;
			cW = 0;
		}
		
		// The same clamping for y: a cut at the start is topDisplacement and a cut at the end is
		// bottomDisplacement.
		if (startY < 0) {
			cH += startY;
			cY = 0;
			topDisplacement = -startY;
		}
		
		if ((startY + height) > TXT_HEIGHT) {
			cH = TXT_HEIGHT - startY;
			bottomDisplacement = height - cH;
		}
		
		if (((startY + height) < 0) || (startY > TXT_HEIGHT)) {
			cY = 0;
			cH = 0;
		}
		
		// A right cut moves the point left, a left cut moves it right, a bottom cut moves it up
		// and a top cut moves it down. In the left-overhang example, 100 / 1.3345 ≈ 74.93 is added
		// to x.
		p[0] -= rightDisplacement / 1.3345f;
		p[0] += leftDisplacement / 1.3345f;
		p[1] += bottomDisplacement / 1.3345f;
		p[1] -= topDisplacement / 1.3345f;
		
		// Crop bounds are rounded because setRegion takes whole texture pixels.
		region.setRegion(Math.round(cX), Math.round(cY), Math.round(cW), Math.round(cH));
		
		return p;
	}
}
