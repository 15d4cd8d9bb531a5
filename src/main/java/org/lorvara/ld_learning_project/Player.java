/*
 * Runs one player's movement and end-of-play checks each frame, with GDXSUX.gameState as the
 * shared state. move() opens a movement window. act(delta, game) then counts it down and steps the
 * player toward the current route waypoint, moving on to the next waypoint when within one unit.
 * When this player holds the ball (ball.attachedTo), reaching the route's last point, or coming
 * near an enemy, sets a message and a new play state. reset() clears route progress between plays
 * but keeps route and coordinates.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.math.Vector2;

import java.awt.geom.Point2D;

public class Player {


    public Player(String name, String key, String position, float x, float y) {
        this.name = name;
        this.key = key;
        this.position = position;
        this.x = x;
        this.y = y;


    }

    public String position;
    public Route route = null;
    public String name = "PLAYER";
    public float progress = 100.0f;
    public String key = "D";
    public float x = 100;
    public float y = 100;
    public float speed = 20.0f;
    public boolean isMoving = false;
    public float moveTime;


    public int routePoint = 0;


    /**
     * Movement lasts until moveTime, lowered by delta in act, drops below zero; the frame that
     * crosses zero still takes its step.
     */
    public void move() {
        isMoving = true;
        moveTime = 5;
    }

    public void act(float delta, GameState game) {
        if (isMoving) {
            if (route != null) {
                moveTime -= delta;
                if (moveTime < 0) {
                    isMoving = false;
                }
                // An enemy within range cuts the step to a quarter, e.g. 20 to 5 units per delta.
                float runSpeed = speed;
                Player nearPlayer = getNearEnemyPlayer();
                if (nearPlayer != null) {
                    runSpeed = runSpeed / 4;
                }
                Point2D.Float point = route.points.get(routePoint);
                Vector2 target = new Vector2(point.x, point.y);
                Vector2 me = new Vector2(x, y);
                // dist points from target to player, so subtracting it moves toward the target;
                // e.g. at (190,140) aiming at (190,150) with delta 0.5, dist becomes (0,-20) and y
                // rises to 150.
                Vector2 dist = new Vector2(x - target.x, y - target.y);
                dist.nor().scl(runSpeed);
                x -= dist.x * delta;
                y -= dist.y * delta;

                Vector2 forDist = new Vector2(target);
                forDist.sub(me);
                // The index stops at the last point, so route.points.get never runs past the list.
                if (forDist.len() < 1 && routePoint < route.points.size() - 1) {
                    routePoint++;
                }


            }
        }
        // Yard trace: y 500 and yard 0 give (500-145+0)/10 = 35.5, cast to 35.
        if (route!=null&&this == GDXSUX.gameState.ball.attachedTo) {
            Point2D.Float point = route.points.get(route.points.size() - 1);

            Vector2 forDist = new Vector2(x, y);
            forDist.sub(point.x, point.y);
            if (forDist.len() < 1) {
                GDXSUX.gameState.setMessage("Completion at " + (int) ((GDXSUX.gameState.ball.attachedTo.y - 145 + GDXSUX.gameState.yard) / 10) + " yards by " + name);
                GDXSUX.gameState.setGameState( PlayState.END_PLAY);

            }
        }
        // Checked even when not moving, so a stationary ball carrier can be sacked or stopped.
        Player nearPlayer = getNearEnemyPlayer();
        if (nearPlayer != null) {
            if (position.equals("QB") && GDXSUX.gameState.ball.attachedTo == this) {
                GDXSUX.gameState.setMessage(name + " (QB) sacked by " + nearPlayer.name + "!");
                GDXSUX.gameState.setGameState( PlayState.SACKED);

            } else if (GDXSUX.gameState.ball.attachedTo == this) {
                GDXSUX.gameState.setMessage("Completion at " + (int) ((GDXSUX.gameState.ball.attachedTo.y - 145 + GDXSUX.gameState.yard) / 10) + " yards by " + name + ". Stopped by " + nearPlayer.name);
                GDXSUX.gameState.setGameState( PlayState.END_PLAY);
            }
        }

    }


    /**
     * Compares points offset by (16,29) on both players and returns the first of enemies[0..4]
     * within 30 units, or null if none.
     */
    public Player getNearEnemyPlayer() {
        for (int i = 0; i < 5; i++) {
            if (Vector2.dst(x + 16, y + 29, GDXSUX.gameState.enemies[i].x + 16, GDXSUX.gameState.enemies[i].y + 29) < 30) {
                return GDXSUX.gameState.enemies[i];
            }
        }
        return null;
    }

    public void reset() {
        routePoint = 0;
        moveTime = 0;
        isMoving = false;
    }
}
