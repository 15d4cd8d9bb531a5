/*
 * Pre-match screen listing both rosters from GDXSUX.gameState side by side, with a button that
 * starts PlayFieldScreen and Escape returning to MenuScreen. The constructor loads the sprite
 * sheet, background and font and builds a stage with two centred labels and the button. Each
 * render draws the two team names and five players per side through drawPlayer, then draws the
 * stage on top. Both exits switch screens first and then dispose this one.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class TeamSelectionScreen implements Screen {
    private Game _game;
    private SpriteBatch batch;
    private Stage stage;
    private Texture img,background;
    private BitmapFont font;

    public TeamSelectionScreen(Game game) {
        _game = game;
        batch = new SpriteBatch();
        img  = new Texture("sprites.png");
        background = new Texture("defaultbg.png");
        font = new BitmapFont();
        stage = new Stage(new ScreenViewport());
        // The stage must hold input focus for the start button to get touch events.
        Gdx.input.setInputProcessor(stage);
        Label title = new Label("TEAM SELECTION", GDXSUX.gameSkin);
        title.setAlignment(Align.center);
        title.setY(Gdx.graphics.getHeight() - 50);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);

        title = new Label("NATIONAL RHYTHM LEAGUE", GDXSUX.gameSkin);
        // setWidth later overrides the width, so only the height of 100 stays from setSize.
        title.setSize(100,100);
        title.setAlignment(Align.center);
        title.setY(Gdx.graphics.getHeight() - 150);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);


        final Button startButton = new TextButton("START MATCH", GDXSUX.gameSkin, "small");
        startButton.setSize(300, 40);
        // Centres the button; e.g. width 800 gives 400 - 150 = 250.
        startButton.setPosition(Gdx.graphics.getWidth()/2-startButton.getWidth()/2, 50);
        startButton.addListener(new  InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                _game.setScreen(new PlayFieldScreen(_game));
                dispose();
            }

            // Returning true claims the touch, so the stage later calls touchUp on release; with
            // false, touchUp never fires.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        stage.addActor(startButton);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.7f, 0.7f, 0.7f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // isKeyPressed checks a held key, unlike ScoreScreen's just-pressed check; the return
        // keeps disposed resources from being drawn.
        if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            _game.setScreen(new MenuScreen(_game));
            dispose();
            return;
        }

        batch.begin();

        batch.draw(background, 0, 0);

        // Rows step down by 50 from y 400 to 200, the team at x 175 and the opponent at 500; both
        // arrays need five entries.
        font.draw(batch, GDXSUX.gameState.teamName, 175, 460);
        drawPlayer(GDXSUX.gameState.players[0], true, 175, 400, batch);
        drawPlayer(GDXSUX.gameState.players[1], true, 175, 350, batch);
        drawPlayer(GDXSUX.gameState.players[2], true, 175, 300, batch);
        drawPlayer(GDXSUX.gameState.players[3], true, 175, 250, batch);
        drawPlayer(GDXSUX.gameState.players[4], true, 175, 200, batch);

        font.draw(batch, GDXSUX.gameState.opponentName, 500, 460);
        drawPlayer(GDXSUX.gameState.enemies[0], false, 500, 400, batch);
        drawPlayer(GDXSUX.gameState.enemies[1], false, 500, 350, batch);
        drawPlayer(GDXSUX.gameState.enemies[2], false, 500, 300, batch);
        drawPlayer(GDXSUX.gameState.enemies[3], false, 500, 250, batch);
        drawPlayer(GDXSUX.gameState.enemies[4], false, 500, 200, batch);

        batch.end();

        stage.act();
        stage.draw();
    }

    /**
     * The sprite is drawn 50 units left of the text.
     */
    private void drawPlayer(Player player, boolean team, int x, int y, SpriteBatch batch) {
        // Takes a 32x32 cell from the sprite sheet's top row, at source x 64 for own players and
        // 96 for opponents.
        batch.draw(img,  x-50, y, 64+(team?0:32), 0, 32, 32);
        // The position is written 30 above the row base, and the name 12 above it.
        font.draw(batch, player.position, x, y + 30);
        font.draw(batch, player.name, x, y + 12);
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

    /**
     * Frees the stage, batch, both textures and font; runs after either exit has switched screens.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        img.dispose();
        background.dispose();
        font.dispose();
    }
}
