/*
 * Checks Button.Clicked with a mocked texture: a touch outside the button gives no click, and one
 * inside reports exactly once, after 0.1 then 0.05 seconds pass the eighth of a second.
 */
package com.cylator.supergoat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class ButtonTest {
	@Test
	public void aPressReportsOneClickOnlyAfterAnEighthOfASecond() {
		SuperGoat.BUTTONTEXTURE = mock(Texture.class);
		Button button = new Button(100, 100, 0, 1, new Vector2(0, 0), new Vector2(128, 128));
		button.inBounds(300, 300);
		assertFalse(button.Clicked(1));
		button.inBounds(110, 90);
		assertFalse(button.Clicked(0.1f));
		assertTrue(button.Clicked(0.05f));
		assertFalse(button.Clicked(1));
	}
}
