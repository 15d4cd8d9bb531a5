/*
 * Names the phases of a down that GameState.setGameState switches between.
 */
package org.lorvara.ld_learning_project;

public enum PlayState {
    PLANNING,
    PLAY,
    END_PLAY,
    TOUCHDOWN,
    SACKED,
    GAME_OVER,
}
