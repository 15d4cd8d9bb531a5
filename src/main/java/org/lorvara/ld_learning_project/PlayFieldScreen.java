/*
 * Runs a match on the shared GDXSUX.gameState: the constructor loads the sprite sheet, background
 * and font, installs its stage as input processor, resets the game and enters PLANNING. Each
 * render first advances the shared music player, then dispatches on the play state: SPACE starts a
 * down, during PLAY keyed players start running only on a beat, a left click throws the held ball,
 * and players, enemies and ball act in turn. GAME_OVER swaps in a ScoreScreen and disposes this
 * one; every other frame draws the field, sprites and a text overlay.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * The match: plans a down, then plays it to the beat until the play ends; after the last down it
 * shows the score.
 */
public class PlayFieldScreen implements Screen {
    private Game _game;
    private SpriteBatch batch;
    private Stage stage;
    private Texture img, background;
    private BitmapFont font;

    public PlayFieldScreen(Game game) {
        _game = game;
        batch = new SpriteBatch();
        // The draw calls below cut the player, enemy and ball frames from this sheet's top row at
        // x 64, 96 and 128.
        img = new Texture("sprites.png");
        background = new Texture("defaultbg.png");
        font = new BitmapFont();
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);

        // gameState is static and outlives screens, so each new match starts by resetting it.
        GDXSUX.gameState.resetGame();
        GDXSUX.gameState.setGameState(PlayState.PLANNING);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.7f, 0.7f, 0.7f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        GameState state = GDXSUX.gameState;
        // The music player is stepped before input is read, so isOnBeat below sees this frame's
        // time.
        GDXSUX.musicPlayer.act(delta);

        switch (state.playState) {
            case PLANNING:
                if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
                    state.setGameState(PlayState.PLAY);
                }
                break;
            case PLAY:
                // A player only starts its run when its key goes down on the beat.
                for (Player player : state.players) {
                    // player.key holds a key name that valueOf turns into a key code; a press off
                    // the beat is simply ignored.
                    if (Gdx.input.isKeyJustPressed(Input.Keys.valueOf(player.key)) && GDXSUX.musicPlayer.isOnBeat()) {
                        player.move();
                    }
                }
                // The throw flies toward the click; the screen's y points down, the field's up.
                if (Gdx.input.isButtonJustPressed(Input.Buttons.LEFT) && state.ball.attachedTo != null) {
                    // Only a held ball can be thrown, so a click while the ball is already flying
                    // changes nothing.
                    state.ball.attachedTo = null;
                    // Worked example: ball at (400, 200) and a click 100 pixels above it; screen y
                    // 300 becomes field y 300, aim is (0, 100), normalised to (0, 1).
                    Vector2 aim = new Vector2(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
                    aim.sub(state.ball.x, state.ball.y).nor();
                    state.ball.mX = aim.x;
                    state.ball.mY = aim.y;
                }
                // Players, then enemies, then the ball act each frame; any of them may change
                // playState, which the switch reads only on the next frame.
                for (Player player : state.players) {
                    player.act(delta, state);
                }
                for (Player enemy : state.enemies) {
                    enemy.act(delta, state);
                }
                state.ball.act(delta);
                break;
            case GAME_OVER:
                _game.setScreen(new ScoreScreen(_game));
                dispose();
                // Returning skips the drawing below, which would otherwise use the batch, textures
                // and font just disposed.
                return;
            default:
                // END_PLAY, SACKED and TOUCHDOWN keep their message up until the next down.
                if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
                    // resetDown runs before PLANNING so the next down starts from the reset
                    // formation; the match test checks the ball is back with players[2].
                    state.resetDown();
                    state.setGameState(PlayState.PLANNING);
                }
                break;
        }

        batch.begin();

        batch.draw(background, 0, 0);
        for (Player player : state.players) {
            // Each 32x32 region is copied from the sheet, and the player's key letter is drawn
            // just above its sprite.
            batch.draw(img, player.x, player.y, 64, 0, 32, 32);
            font.draw(batch, player.key, player.x + 12, player.y + 46);
        }
        for (Player enemy : state.enemies) {
            batch.draw(img, enemy.x, enemy.y, 96, 0, 32, 32);
        }
        batch.draw(img, state.ball.x, state.ball.y, 128, 0, 12, 12);

        font.draw(batch, state.getMessage(), 10, stage.getHeight() - 10);
        font.draw(batch, "DOWN: " + state.down, 10, stage.getHeight() - 40);
        // yard is divided by 10 and truncated for display, so 365 shows as 36.
        font.draw(batch, "YARDS: " + (int) (state.yard / 10), 10, stage.getHeight() - 60);
        font.draw(batch, "SCORE: " + state.getScore(), 10, stage.getHeight() - 80);
        // The help line is drawn at y 20 so it stays along the bottom edge of the window.
        font.draw(batch, "SPACE: PLAY / NEXT DOWN   D F G H J ON THE BEAT: RUN   CLICK: THROW", 10, 20);

        batch.end();

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        img.dispose();
        background.dispose();
        font.dispose();
    }
}
