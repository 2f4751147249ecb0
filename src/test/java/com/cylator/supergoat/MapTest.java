package com.cylator.supergoat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

public class MapTest {
	@Test
	public void checkCollisionFindsRectanglesCirclesAndPolygonEdgesButNotOpenAir() {
		SuperGoat.MAP00 = SuperGoat.MAP01 = SuperGoat.MAP10 = mock(Texture.class);
		SuperGoat.MAP11 = SuperGoat.MAP20 = SuperGoat.MAP21 = SuperGoat.MAP00;
		Map map = new Map();
		// World units are map units times 1.5: the ground, the circle at 757, 890, an edge of the
		// triangle 678, 330 - 758, 410 - 838, 330, and the goat's starting point.
		assertTrue(map.CheckCollision(1500, 100, 1.5f));
		assertTrue(map.CheckCollision(757 * 1.5f, 890 * 1.5f, 1.5f));
		assertTrue(map.CheckCollision(718 * 1.5f, 370 * 1.5f, 1.5f));
		assertFalse(map.CheckCollision(2580, 708, 10));
	}
}
