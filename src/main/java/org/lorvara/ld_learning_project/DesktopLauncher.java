/*
 * Opens an 800 by 600 LWJGL3 desktop window with the game's title and runs a new GDXSUX instance
 * as the application in it.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x600 desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("National Rhythm League");
		config.setWindowedMode(800, 600);
		new Lwjgl3Application(new GDXSUX(), config);
	}
}
