/*
 * Checks that GoatBase.SetRegion picks a row of a mocked 1024-pixel sheet from the goat's angle:
 * 0, 45 and 90 degrees give rows 0, 256 and 512, angles past 90 either way reuse those rows
 * flipped, and angles beyond a full turn wrap first, so 405 acts as 45, -630 as 90 and 1070 as
 * -10.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class GoatBaseTest {
	@Test
	public void setRegionPicksTheRowForTheAngleEvenPastAFullTurn() {
		Texture sheet = mock(Texture.class);
		when(sheet.getWidth()).thenReturn(1024);
		when(sheet.getHeight()).thenReturn(1024);
		GoatBase goat = new GoatBase(0, 0, 0, 0, 0, 0, 0);
		goat.drawingRegion = new TextureRegion(sheet);
		// angle, row, flipped (1) or not (0)
		int[][] rows = {{0, 0, 0}, {45, 256, 0}, {90, 512, 0}, {135, 512, 1}, {170, 256, 1}, {-45, 256, 0},
			{-90, 512, 0}, {-135, 512, 1}, {-170, 256, 1}, {405, 256, 0}, {-630, 512, 0}, {1070, 0, 0}};
		for (int[] row : rows) {
			goat.angle = row[0];
			goat.SetRegion(0);
			assertEquals("angle " + row[0], row[1], goat.drawingRegion.getRegionY());
			assertEquals("angle " + row[0], row[2] == 1, goat.drawingRegion.isFlipY());
		}
	}
}
