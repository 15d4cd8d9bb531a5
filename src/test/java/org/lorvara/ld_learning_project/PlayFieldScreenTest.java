/*
 * Plays one match end to end through the menus by stubbing keys, beat time and mouse input and
 * rendering frames. pressSpace holds SPACE for exactly one frame, and throwUpAndWait throws the
 * ball straight up, then renders with a ten-second delta so it leaves the field.
 */
package org.lorvara.ld_learning_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import org.junit.Test;

public class PlayFieldScreenTest extends GameTest {

	@Test
	public void matchPlaysDownsToTheBeatUntilTheScoreScreen() {
		click("PLAY");
		click("START MATCH");
		GameState state = GDXSUX.gameState;
		assertEquals(PlayState.PLANNING, state.playState);
		pressSpace();
		assertEquals(PlayState.PLAY, state.playState);

		// D off the beat does nothing; on the beat it starts that player's run.
		when(input.isKeyJustPressed(Input.Keys.D)).thenReturn(true);
		// At 0.15 seconds into the music the press counts as off the beat, at 0.27 seconds as on
		// it.
		GDXSUX.musicPlayer.timeElapsed = 0.15f;
		game.render();
		assertFalse(state.players[0].isMoving);
		GDXSUX.musicPlayer.timeElapsed = 0.27f;
		game.render();
		assertTrue(state.players[0].isMoving);
		assertFalse(state.players[4].isMoving);
		when(input.isKeyJustPressed(Input.Keys.D)).thenReturn(false);

		throwUpAndWait();
		assertEquals("Out of bounds!", state.getMessage());
		assertEquals(2, state.down);
		pressSpace();
		assertEquals(PlayState.PLANNING, state.playState);
		assertSame(state.players[2], state.ball.attachedTo);

		// Forcing down 4 makes this out of bounds the last down, so the render after it reaches
		// GAME_OVER and switches screens.
		state.down = 4;
		pressSpace();
		throwUpAndWait();
		game.render();
		assertTrue(game.getScreen() instanceof ScoreScreen);
	}

	private void pressSpace() {
		// Stubbed true for one render and then back to false, so the press counts once and is not
		// seen again on the next frame.
		when(input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(true);
		game.render();
		when(input.isKeyJustPressed(Input.Keys.SPACE)).thenReturn(false);
	}

	/** Clicks 100 units above the ball, then lets it fly off the field. */
	private void throwUpAndWait() {
		HandEgg ball = GDXSUX.gameState.ball;
		when(input.getX()).thenReturn((int) ball.x);
		// Mouse y counts from the top of the 600-pixel screen, so 600 - ball.y - 100 is 100 units
		// above the ball on the field.
		when(input.getY()).thenReturn(600 - (int) ball.y - 100);
		when(input.isButtonJustPressed(Input.Buttons.LEFT)).thenReturn(true);
		game.render();
		when(input.isButtonJustPressed(Input.Buttons.LEFT)).thenReturn(false);
		assertNull(ball.attachedTo);
		assertEquals(0f, ball.mX, 0.001f);
		assertEquals(1f, ball.mY, 0.001f);
		// Rendering the screen directly with delta 10 carries the ball off the field in one frame.
		game.getScreen().render(10f);
	}
}
