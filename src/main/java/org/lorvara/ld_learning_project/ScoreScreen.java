/*
 * Shows the end-of-match score and the play-by-play log, and returns to MenuScreen when space is
 * pressed. The constructor builds a stage of three labels, each centred across the screen width,
 * and reads the score from GDXSUX.gameState once. Each render draws the background and every
 * playByPlay line with the batch first, then the stage labels on top. The screen owns its stage,
 * batch, texture and font and frees them when it leaves.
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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class ScoreScreen implements Screen {
    private Stage stage;
    private Game _game;
    private BitmapFont font;

    private SpriteBatch batch;

    private Texture background;

    public ScoreScreen(Game game) {
        _game = game;
        stage = new Stage(new ScreenViewport());
        batch = new SpriteBatch();
        background = new Texture("defaultbg.png");
        font = new BitmapFont();
        // Input goes to the stage, but the labels take none, so space is polled in render instead.
        Gdx.input.setInputProcessor(stage);

        Label title = new Label("SCORE", GDXSUX.gameSkin);
        // With full screen width each label is horizontally centred.
        title.setAlignment(Align.center);
        title.setY(Gdx.graphics.getHeight() - 50);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);

        title = new Label("Your final score was",GDXSUX.gameSkin);
        title.setAlignment(Align.center);
        title.setY(Gdx.graphics.getHeight() - 100);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);


        // The score is fixed at construction; later changes to it are not shown.
        title = new Label("" + GDXSUX.gameState.getScore(), GDXSUX.gameSkin);
        title.setAlignment(Align.center);
        title.setY(Gdx.graphics.getHeight() - 130);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        batch.draw(background, 0, 0);
        int i = 7;
        for(String s : GDXSUX.gameState.playByPlay) {
            font.draw(batch,s,10,stage.getHeight()-20*(i++));
        }

        batch.end();

        // isKeyJustPressed fires once per press; the return skips stage.draw after this screen's
        // resources are freed.
        if(Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
            _game.setScreen(new MenuScreen(_game));
            dispose();
            return;
        }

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

    /**
     * Called from render on exit; frees the stage, batch, background and font this screen created.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        background.dispose();
        font.dispose();
    }
}
