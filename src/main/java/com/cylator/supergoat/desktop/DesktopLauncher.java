package com.cylator.supergoat.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.cylator.supergoat.SuperGoat;

public class DesktopLauncher {
	public static void main(String[] arg) {
		// A null resolver makes SuperGoat use ActionResolverOverride; create() sizes the window.
		new LwjglApplication(new SuperGoat(null), new LwjglApplicationConfiguration());
	}
}
