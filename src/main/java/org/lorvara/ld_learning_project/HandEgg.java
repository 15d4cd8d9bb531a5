/*
 * Models the ball. While carried, it follows the carrier at a hand offset and ends the play once
 * the carrier passes the 1000-yard mark. While in flight, it moves along (mX, mY) at its speed,
 * ends the play if it leaves the field rectangle, and otherwise checks for a receiver.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.math.Vector2;

public class HandEgg {

    public float x = 0f;
    public float y = 0f;

    public Player attachedTo = null;
    public Player previousAttachedTo = null;

    public float mX = 0f;
    public float mY = 0f;
    public float speed = 60f;

    public void act(float delta) {
        if (attachedTo != null) {
            x = attachedTo.x+10f;
            y = attachedTo.y+15f;

            previousAttachedTo = attachedTo;

            // Uses the same gain formula as END_PLAY, which then adds the gain and scores the
            // touchdown. Example: yard 950 with the carrier at y 200 gives 1005.
            if (GDXSUX.gameState.yard + (attachedTo.y - 145) > 1000) {
                GDXSUX.gameState.setGameState(PlayState.END_PLAY);
            }
        } else {
            // mX and mY scale the speed, so a unit direction moves 60 units per second.
            x += mX * delta * speed;
            y += mY * delta * speed;

            if (x < 140 || y < 0 || x > 650 || y > 620) {
                GDXSUX.gameState.setMessage("Out of bounds!");
                GDXSUX.gameState.setGameState(PlayState.END_PLAY);
                return;
            }

            detectPlayers();
        }
    }

    private void detectPlayers() {
        for (int i = 0; i<5; i++) {
            // Players are checked in index order, and the first one within 30 units of the point
            // (x+16, y+29) gets the ball; the thrower, held in previousAttachedTo, cannot catch
            // his own throw.
            if (Vector2.dst(x, y, GDXSUX.gameState.players[i].x+16, GDXSUX.gameState.players[i].y+29) < 30) {
                if (GDXSUX.gameState.players[i] != previousAttachedTo) {
                    Player nearEnemyPlayer = GDXSUX.gameState.players[i].getNearEnemyPlayer();
                    // A defender near the receiver turns the catch into an interception;
                    // attachedTo stays null, so END_PLAY adds no yardage.
                    if (nearEnemyPlayer != null) {
                        GDXSUX.gameState.setMessage(nearEnemyPlayer.name + " intercepted the ball!");
                        GDXSUX.gameState.setGameState(PlayState.END_PLAY);
                        return;
                    }
                    attachedTo = GDXSUX.gameState.players[i];
                    GDXSUX.gameState.setMessage(GDXSUX.gameState.players[i].name + " caught the ball!");
                    return;
                }
            }
        }
    }
}
