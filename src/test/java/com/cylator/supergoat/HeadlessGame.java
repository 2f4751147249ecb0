package com.cylator.supergoat;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import org.junit.Assume;
import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * The game on libGDX's headless backend: a mocked GL that compiles and links every shader, a
 * 1000x562 screen, silent mocked sounds, fresh preferences, and touches given through a mocked
 * Gdx.input.
 */
public abstract class HeadlessGame {
	static HeadlessApplication app;
	SuperGoat game;
	ActionResolver resolver;
	Input input;
	Sound sound;

	@Before
	public void setUpBackend() {
		try {
			if (app == null)
				app = new HeadlessApplication(new ApplicationAdapter() {});
		} catch (Throwable e) {
			// libGDX 1.5.5 ships x86 natives only.
			Assume.assumeNoException(e);
		}
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> compiledAndLinked = call -> {
			int name = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(compiledAndLinked).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(compiledAndLinked).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 1000;
			}

			@Override
			public int getHeight() {
				return 562;
			}
		};
		Gdx.input = input = mock(Input.class);
		Gdx.audio = mock(Audio.class);
		sound = mock(Sound.class);
		when(Gdx.audio.newSound(any())).thenReturn(sound);
		prefs().clear();
		prefs().flush();
	}

	Preferences prefs() {
		return Gdx.app.getPreferences("Game State");
	}

	void launch() {
		game = new SuperGoat(resolver = spy(new ActionResolverOverride()));
		game.create();
	}

	void frame(float delta) {
		game.getScreen().render(delta);
	}

	// Touches the world point (x, y) in a frame long enough for a pressed button to report its click.
	void tap(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (562 - y));
		when(input.justTouched()).thenReturn(true);
		frame(0.2f);
		when(input.justTouched()).thenReturn(false);
	}
}
