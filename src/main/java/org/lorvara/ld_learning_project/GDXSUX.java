/*
 * Starts the game by creating the shared static services in dependency order and then opening the
 * menu. Random must exist before GameState, whose constructor draws names with it, and the default
 * track replaces the music player's initial pattern.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Random;

public class GDXSUX extends Game {
	
	public static Skin gameSkin;
	public static GameState gameState;
	public static MusicPlayer musicPlayer;
	public static Random random;
	
	@Override
	public void create() {
		
		random = new Random();
		
		
		gameState = new GameState();
		
		musicPlayer = new MusicPlayer();
		
		musicPlayer.track = TrackFactory.getDefaultTrack(musicPlayer.totalTracks, musicPlayer.totalBeats);
		
		gameSkin = new Skin(Gdx.files.internal("skin/glassy-ui.json"));
		
		// Screens such as the editor read gameSkin when constructed, so the skin is loaded before
		// the first screen.
		setScreen(new MenuScreen(this));
	}

	@Override
	public void render() {
		// Game.render forwards each frame to the current screen's render.
		super.render(); // important!
	}
	
	@Override
	public void dispose() {
		
	}
}
