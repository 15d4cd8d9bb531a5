/*
 * Drives a defender that picks a target point and walks straight toward it at its speed until it
 * is within one step, then picks again. A random field player within 100 units is the first
 * choice; with 25% chance the ball carrier replaces it, and with 5% chance a random player more
 * than 400 units away does. If no player results, the target is a random point up to 20 units away
 * on each axis.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.math.Vector2;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class Enemy extends Player {

	public Enemy(String name, String key, String position, float x, float y) {
		super(name, key, position, x, y);
		// Defenders move at 40 by default; GameState raises the outer two to 60.
		speed = 40;
	}

	Point2D.Float destination = null;
	
	@Override
	public void act(float delta, GameState game) {
		
		// The moving flag is recomputed from destination at the start of each call, so it mirrors
		// whether a target is pending.
		isMoving = destination != null;
		
		if (isMoving) {
			moveTime-=delta;
			if (moveTime < 0) {
				isMoving = false;
			}
			final Vector2 destinationVector = new Vector2(destination.x, destination.y);
			final Vector2 positionVector = new Vector2(x, y);
			Vector2 forDist = new Vector2(destinationVector);
			forDist.sub(positionVector);
			// Points from the destination back to the enemy, so subtracting it below moves the
			// enemy toward the destination.
			Vector2 direction = new Vector2(x-destinationVector.x, y-destinationVector.y);
			// Closer than one step (or 0.1) counts as arrived; the step below still runs this frame.
			if (forDist.len() < Math.max(0.1, speed * delta)) {
				destination = null; 
			}
			direction.nor().scl(speed);
			x -= direction.x*delta;
			y -= direction.y*delta;
			
		} else {
			Player closePlayer = findClosePlayer();
			
			if (GDXSUX.random.nextFloat() > 0.75 && GDXSUX.gameState.ball.attachedTo != null)
				closePlayer = GDXSUX.gameState.ball.attachedTo;
			if (GDXSUX.random.nextFloat() > 0.95)
				closePlayer = findFarPlayer();
			
			if (closePlayer != null)
				destination = new Point2D.Float(closePlayer.x, closePlayer.y);
			else // Move randomly
				destination = new Point2D.Float(
						GDXSUX.random.nextFloat()*40-20+x,
						GDXSUX.random.nextFloat()*40-20+y);
		}
	}

	private Player findClosePlayer() {
		List<Player> closeness = new ArrayList<Player>();
		for (int i = 0; i<5; i++) {
			if (Vector2.dst(x, y, GDXSUX.gameState.players[i].x+16, GDXSUX.gameState.players[i].y+29) < 100)
				closeness.add(GDXSUX.gameState.players[i]);
		}
		if (closeness.isEmpty())
			return null;
		// Picks uniformly among the matches: with 3 players in range and nextFloat 0.7, the index
		// is (int)2.1 = 2.
		return closeness.get((int)(GDXSUX.random.nextFloat()*closeness.size()));
	}
	
	private Player findFarPlayer() {
		List<Player> closeness = new ArrayList<Player>();
		for (int i = 0; i<5; i++) {
			if (Vector2.dst(x, y, GDXSUX.gameState.players[i].x+16, GDXSUX.gameState.players[i].y+29) > 400)
				closeness.add(GDXSUX.gameState.players[i]);
		}
		if (closeness.isEmpty())
			return null;
		return closeness.get((int)(GDXSUX.random.nextFloat()*closeness.size()));
	}
	
}
