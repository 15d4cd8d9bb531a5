/*
 * Checks the match rules directly on the shared GDXSUX.gameState that GameTest's setup creates,
 * calling act on players, enemies and the ball with chosen deltas instead of rendering frames.
 * putOn stacks an enemy exactly on a player to force contact. The cases cover completions by the
 * carrier, sacks and stopped runs, the game-over rule, touchdowns, catches, interceptions and out
 * of bounds, walking speed near enemies, and enemy destinations.
 */
package org.lorvara.ld_learning_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.awt.geom.Point2D;

public class GameRulesTest extends GameTest {

	private GameState state() {
		return GDXSUX.gameState;
	}

	private void putOn(Player enemy, Player player) {
		// Copying the position makes the two overlap exactly, the contact the rules react to.
		enemy.x = player.x;
		enemy.y = player.y;
	}

	@Test
	public void onlyTheCarrierCompletesTheRouteAndGainsYards() {
		Player receiver = state().players[0];
		// A receiver reaching y 500 without the ball changes nothing; the play ends only when
		// players[2], who holds the ball at kick-off, gets there.
		receiver.y = 500;
		receiver.act(0, state());
		assertEquals(PlayState.PLANNING, state().playState);

		Player quarterback = state().players[2];
		quarterback.y = 500;
		quarterback.act(0, state());
		assertEquals("Completion at 36 yards by Desolate Dave", state().getMessage());
		assertEquals(PlayState.END_PLAY, state().playState);
		assertEquals(2, state().down);
		// The yard total of 365 is what the message shows as 36 yards after truncating tenths.
		assertEquals(365, state().yard, 0.001f);
	}

	@Test
	public void enemyOnTheCarrierSacksTheQuarterbackOrStopsTheRunner() {
		Player quarterback = state().players[2];
		putOn(state().enemies[0], quarterback);
		quarterback.act(0, state());
		assertEquals(PlayState.SACKED, state().playState);
		assertEquals(quarterback.name + " (QB) sacked by " + state().enemies[0].name + "!", state().getMessage());

		Player runner = state().players[1];
		// Handing the ball to the runner makes it the carrier, so contact now stops the run with
		// END_PLAY instead of a sack, and the down reads 3 after the sack and the stop.
		state().ball.attachedTo = runner;
		putOn(state().enemies[1], runner);
		runner.act(0, state());
		assertEquals(PlayState.END_PLAY, state().playState);
		assertEquals(3, state().down);
	}

	@Test
	public void gameEndsAfterTheFourthPlayedDownOrTheFifthSack() {
		// From down 4 a first sack leaves the game running and a second ends it, while a single
		// END_PLAY from down 4 ends it at once.
		state().down = 4;
		state().setGameState(PlayState.SACKED);
		assertEquals(PlayState.SACKED, state().playState);
		state().setGameState(PlayState.SACKED);
		assertEquals(PlayState.GAME_OVER, state().playState);

		state().down = 4;
		state().setGameState(PlayState.END_PLAY);
		assertEquals(PlayState.GAME_OVER, state().playState);
	}

	@Test
	public void carrierPastTheEndZoneScoresATouchdown() {
		state().yard = 900;
		// With yard at 900, moving the carrier to y 250 counts as reaching the end zone; the test
		// expects 100 points, the down back at 1 and the music at 70 BPM.
		state().players[2].y = 250;
		state().ball.act(0);
		assertEquals(PlayState.TOUCHDOWN, state().playState);
		assertEquals("BEATDOWN! by Desolate Dave", state().getMessage());
		assertEquals(100, state().getScore());
		assertEquals(1, state().down);
		assertEquals(70, GDXSUX.musicPlayer.BPM);
	}

	@Test
	public void flyingBallIsCaughtInterceptedOrOutOfBounds() {
		HandEgg ball = state().ball;
		// previousAttachedTo marks the thrower, whom the flying ball passes by.
		ball.previousAttachedTo = state().players[2];
		ball.attachedTo = null;

		// The thrower can't catch it again.
		ball.x = state().players[2].x + 16;
		// The ball goes to offset (16, 29) from a player's position; every catch check below uses
		// the same offset.
		ball.y = state().players[2].y + 29;
		ball.act(0);
		assertNull(ball.attachedTo);

		Player receiver = state().players[0];
		ball.x = receiver.x + 16;
		ball.y = receiver.y + 29;
		ball.act(0);
		assertSame(receiver, ball.attachedTo);
		assertEquals(receiver.name + " caught the ball!", state().getMessage());

		ball.attachedTo = null;
		receiver = state().players[4];
		// With an enemy on the receiver, the enemy takes the ball: it stays unattached and the
		// play ends.
		putOn(state().enemies[4], receiver);
		ball.x = receiver.x + 16;
		ball.y = receiver.y + 29;
		ball.act(0);
		assertNull(ball.attachedTo);
		assertEquals(state().enemies[4].name + " intercepted the ball!", state().getMessage());
		assertEquals(PlayState.END_PLAY, state().playState);

		// Moving to x 139 puts the ball out of bounds, which also moves the down on to 3.
		ball.x = 139;
		ball.act(0);
		assertEquals("Out of bounds!", state().getMessage());
		assertEquals(3, state().down);
	}

	@Test
	public void movingPlayerWalksItsRouteAtAQuarterSpeedNearAnEnemy() {
		Player receiver = state().players[0];
		receiver.move();
		// Standing on the route's first point, it turns to the next.
		receiver.act(0, state());
		receiver.act(1, state());
		// The full step ends at y 190; with an enemy on top the next act(1) gains only 10, the
		// slowed step the test name describes.
		assertEquals(190, receiver.y, 0.001f);
		putOn(state().enemies[0], receiver);
		receiver.act(1, state());
		assertEquals(200, receiver.y, 0.001f);
	}

	@Test
	public void enemyRunsToItsDestinationThenPicksAnother() {
		Enemy enemy = (Enemy) state().enemies[0];
		enemy.destination = new Point2D.Float(enemy.x + 100, enemy.y);
		enemy.act(1, state());
		// After one act(1) the enemy is at x 330 and still has its destination.
		assertEquals(330, enemy.x, 0.001f);
		// At 60 frames a second the steps pass over the destination; it still arrives.
		enemy.destination = new Point2D.Float(enemy.x + 10.3f, enemy.y);
		// The loop stops at 20 frames so a step that keeps passing the destination fails the
		// assert instead of running forever.
		for (int frame = 0; frame < 20 && enemy.destination != null; frame++) {
			enemy.act(1 / 60f, state());
		}
		assertNull(enemy.destination);
		// With no destination left, the next act picks a new one.
		enemy.act(1, state());
		assertNotNull(enemy.destination);
	}
}
