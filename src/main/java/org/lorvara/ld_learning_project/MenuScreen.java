/*
 * Builds a scene2d stage holding a centred title label and two stacked buttons, and makes that
 * stage the input processor as soon as the screen is constructed. Releasing a button hands the
 * Game a new TeamSelectionScreen or EditorScreen and then disposes this screen's stage. render
 * only clears to grey and steps and draws the stage; the other lifecycle hooks do nothing.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * The title menu: opens the team selection or the track editor.
 */
public class MenuScreen implements Screen {
    private Game _game;
    private Stage stage;

    public MenuScreen(Game game) {
        _game = game;
        stage = new Stage(new ScreenViewport());
        // Input is routed to the stage here rather than in show(), which is empty, so the buttons
        // react from the first frame.
        Gdx.input.setInputProcessor(stage);

        Label title = new Label("NATIONAL RHYTHM LEAGUE", GDXSUX.gameSkin);
        title.setAlignment(Align.center);
        // Coordinates count from the bottom-left, so in the 600-pixel window the title sits at y
        // 450; spanning the full width lets the centre alignment centre the text.
        title.setY(Gdx.graphics.getHeight() - 150);
        title.setWidth(Gdx.graphics.getWidth());
        stage.addActor(title);

        final Button playButton = new TextButton("PLAY", GDXSUX.gameSkin, "small");
        playButton.setSize(300, 40);
        // Horizontal centring: at 800 wide the button's x is 400 - 150 = 250, and EDITOR below
        // uses the same x at y 240.
        playButton.setPosition(Gdx.graphics.getWidth()/2-playButton.getWidth()/2, 300);
        playButton.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Game.setScreen only hides the old screen, so the stage is disposed explicitly
                // right after the switch.
                _game.setScreen(new TeamSelectionScreen(_game));
                dispose();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which is what makes the stage deliver the later
                // touchUp to this listener; with false the click would never change screens.
                return true;
            }
        });
        stage.addActor(playButton);

        final Button editorButton = new TextButton("EDITOR", GDXSUX.gameSkin, "small");
        editorButton.setSize(300, 40);
        editorButton.setPosition(Gdx.graphics.getWidth()/2-editorButton.getWidth()/2, 240);
        editorButton.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                _game.setScreen(new EditorScreen(_game));
                dispose();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        stage.addActor(editorButton);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.7f, 0.7f, 0.7f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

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
    }
}
