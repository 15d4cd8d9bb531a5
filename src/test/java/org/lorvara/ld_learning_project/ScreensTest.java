/*
 * Checks screen flow and the music machinery on GameTest's headless game: menu and rosters at
 * start, menu and team-selection navigation, the score screen's SPACE exit, the editor's presets,
 * grid clicks and D printout, and how often each instrument sound plays over one loop. Editor
 * clicks are simulated by stubbing the pointer position and the left button across several
 * renders.
 */
package org.lorvara.ld_learning_project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends GameTest {

	@Test
	public void startShowsMenuWithRostersFromNameFiles() {
		assertTrue(game.getScreen() instanceof MenuScreen);
		// Splitting on an optional carriage return reads the name files with either line ending.
		List<String> players = Arrays.asList(Gdx.files.internal("playernames.txt").readString().split("\\r?\\n"));
		List<String> teams = Arrays.asList(Gdx.files.internal("teamnames.txt").readString().split("\\r?\\n"));
		assertTrue(teams.contains(GDXSUX.gameState.teamName));
		assertTrue(teams.contains(GDXSUX.gameState.opponentName));
		for (Player player : GDXSUX.gameState.enemies) {
			// One hard-coded name outside the file is also accepted for enemies.
			assertTrue(player.name, players.contains(player.name) || player.name.equals("Emma"));
		}
		assertEquals("Desolate Dave", GDXSUX.gameState.players[2].name);
	}

	@Test
	public void menuButtonsOpenTeamSelectionAndEditor() {
		click("PLAY");
		assertTrue(game.getScreen() instanceof TeamSelectionScreen);
		// startGame builds a new game, so the second click starts again from the menu.
		startGame();
		click("EDITOR");
		assertTrue(game.getScreen() instanceof EditorScreen);
	}

	@Test
	public void teamSelectionStartsMatchAndEscapeReturnsToMenu() {
		click("PLAY");
		game.render();
		click("START MATCH");
		assertTrue(game.getScreen() instanceof PlayFieldScreen);

		startGame();
		click("PLAY");
		// The team selection screen reads ESCAPE through isKeyPressed, so that is the call stubbed
		// here.
		when(input.isKeyPressed(Input.Keys.ESCAPE)).thenReturn(true);
		game.render();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void scoreScreenSpaceReturnsToMenu() {
		game.setScreen(new ScoreScreen(game));
		game.render();
		assertTrue(game.getScreen() instanceof ScoreScreen);
		when(input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(true);
		game.render();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void editorPresetsReplaceTrack() {
		click("EDITOR");
		click("Empty");
		// The editor's track is 5 instruments by 40 beats.
		assertArrayEquals(new boolean[5][40], GDXSUX.musicPlayer.track);
		click("Other");
		assertArrayEquals(TrackFactory.getOtherTrack(5, 40), GDXSUX.musicPlayer.track);
		click("Default");
		assertArrayEquals(TrackFactory.getDefaultTrack(5, 40), GDXSUX.musicPlayer.track);
		// The two presets must differ, or the Other and Default checks could pass on the same
		// track.
		assertTrue(!Arrays.deepEquals(TrackFactory.getDefaultTrack(5, 40), TrackFactory.getOtherTrack(5, 40)));
	}

	@Test
	public void editorClickTogglesOnlyTheBeatUnderThePointer() {
		click("EDITOR");
		boolean[][] before = TrackFactory.getDefaultTrack(5, 40);
		// Cells are 30 pixels from (100, 70): this click lands in column 3, row 1 and toggles beat
		// 3 of instrument 1; the next, column 5 row 9, toggles beat 25 of instrument 2.
		clickEditorAt(100 + 3 * 30 + 10, 70 + 1 * 30 + 10);
		assertTrue(GDXSUX.musicPlayer.track[1][3]);
		clickEditorAt(100 + 5 * 30 + 10, 70 + 9 * 30 + 10);
		assertTrue(GDXSUX.musicPlayer.track[2][25]);
		// The same cell again toggles beat 3 back off; clearing beat 25 by hand must then give the
		// default track, showing nothing else changed.
		clickEditorAt(100 + 3 * 30 + 10, 70 + 1 * 30 + 10);
		GDXSUX.musicPlayer.track[2][25] = false;
		assertArrayEquals(before, GDXSUX.musicPlayer.track);

		// Right of the top grid no cell is drawn, so nothing toggles.
		clickEditorAt(100 + 21 * 30 + 10, 70 + 10);
		assertArrayEquals(before, GDXSUX.musicPlayer.track);
	}

	private void clickEditorAt(int x, int y) {
		// The pointer is placed and rendered once with the button up, then held for two frames and
		// released, so the editor sees a press start and end over the cell.
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
		game.render();
		when(input.isButtonPressed(Input.Buttons.LEFT)).thenReturn(true);
		game.render();
		game.render();
		when(input.isButtonPressed(Input.Buttons.LEFT)).thenReturn(false);
		game.render();
	}

	@Test
	public void editorDPrintsTrackAsJava() {
		click("EDITOR");
		when(input.isKeyPressed(Input.Keys.D)).thenReturn(true);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped only around the render to capture the printout, and restored in
		// finally even if render throws.
		System.setOut(new PrintStream(printed));
		try {
			game.render();
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		// Each printed line is a Java array statement for one instrument, starting with the
		// default kick on beats 0 and 4.
		assertTrue(lines[0].startsWith("track2[0] = new boolean[] {true,false,false,false,true,"));
		assertTrue(lines[4].startsWith("track2[4] = new boolean[] {false,"));
		// 40 comma-separated values mean all 40 beats are printed.
		assertEquals(40, lines[2].split(",").length);
	}

	@Test
	public void musicLoopsTheFortyBeatsPlayingTheSetInstruments() {
		Sound[] sound = GDXSUX.musicPlayer.sound;
		// 41 beats: the default track's kick on every 4th beat, once more when beat 0 comes round.
		for (int frame = 0; frame < 41 * 16 / 60f / 0.05f; frame++) {
			GDXSUX.musicPlayer.act(0.05f);
		}
		// Default track: 10 kicks in 40 beats plus beat 0 coming round again make 11, claps on
		// beats 2, 6, up to 38 make 10, and instrument 1 stays silent.
		verify(sound[0], org.mockito.Mockito.times(11)).play(0.2f);
		verify(sound[2], org.mockito.Mockito.times(10)).play(0.2f);
		verify(sound[1], org.mockito.Mockito.never()).play(0.2f);
	}
}
