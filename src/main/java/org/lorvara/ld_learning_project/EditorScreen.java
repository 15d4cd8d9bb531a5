/*
 * Shows a step-sequencer editor for the shared music track: three buttons swap in preset patterns,
 * two 20-step grids draw each instrument row, and left clicks toggle cells in place. Each render
 * call clears the screen, handles the Escape and D keys, draws both grids with a highlight on the
 * playing step, applies at most one toggle per mouse press, advances the global music player by
 * the frame time, and then updates and draws the button stage. All track data lives in
 * GDXSUX.musicPlayer, so edits are heard at once and persist after leaving the screen.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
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

public class EditorScreen implements Screen {

	private Game _game;
    private SpriteBatch batch;
    private Stage stage;
    private Texture img;
    private BitmapFont font;
    /**
     * Latch for click edge detection: it is true only once the left button has been seen up, so
     * holding the button toggles a cell once rather than on every frame.
     */
    private boolean notDown;

	public EditorScreen(Game game) {
		_game = game;
        batch = new SpriteBatch();
        img = new Texture("sprites.png");
        font = new BitmapFont();
        stage = new Stage(new ScreenViewport());
        
        
        // Each button replaces the shared track array on the global music player, so the pattern
        // changes at once on every screen.
        Button defaultButton = new TextButton("Default", GDXSUX.gameSkin, "small");
        defaultButton.setSize(100, 40);
        defaultButton.setPosition(40, 100);
        defaultButton.addListener(new InputListener() {
			
        	@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the stage then delivers the matching
                // touchUp, where the pattern is swapped.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	GDXSUX.musicPlayer.track = TrackFactory.getDefaultTrack(GDXSUX.musicPlayer.totalTracks, GDXSUX.musicPlayer.totalBeats);
            }
		});
        stage.addActor(defaultButton);
        
        Button emptyButton = new TextButton("Empty", GDXSUX.gameSkin, "small");
        emptyButton.setSize(100, 40);
        emptyButton.setPosition(150, 100);
        emptyButton.addListener(new InputListener() {
			
        	@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	GDXSUX.musicPlayer.track = TrackFactory.getEmptyTrack(GDXSUX.musicPlayer.totalTracks, GDXSUX.musicPlayer.totalBeats);
            }
		});
        stage.addActor(emptyButton);
        
        Button otherButton = new TextButton("Other", GDXSUX.gameSkin, "small");
        otherButton.setSize(100, 40);
        otherButton.setPosition(260, 100);
        otherButton.addListener(new InputListener() {
			
        	@Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	GDXSUX.musicPlayer.track = TrackFactory.getOtherTrack(GDXSUX.musicPlayer.totalTracks, GDXSUX.musicPlayer.totalBeats);
            }
		});
        stage.addActor(otherButton);
        
        // Routes input events to this stage; the grid clicks are polled directly in render and do
        // not go through it.
        Gdx.input.setInputProcessor(stage);
        
        Label title = new Label("Editor", GDXSUX.gameSkin);
		title.setAlignment(Align.center);
		title.setY(Gdx.graphics.getHeight()-50);
		title.setWidth(Gdx.graphics.getWidth());
		stage.addActor(title);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 0.7f, 1f);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
	    // The rest of this frame still runs after switching, and a new MenuScreen is created on
	    // every frame the key stays down.
	    if (Gdx.input.isKeyPressed(Keys.ESCAPE))
	    	_game.setScreen(new MenuScreen(_game));
	    
	    // Dump the current track as Java source
	    if (Gdx.input.isKeyPressed(Keys.D)) {
	    	StringBuilder mTrack = new StringBuilder();
	    	for (int i = 0; i<GDXSUX.musicPlayer.totalTracks; i++) {
	    		// Each row prints as one array assignment line, e.g. a three-step row true, false,
	    		// true gives track2[0] = new boolean[] {true,false,true};. The dump repeats on
	    		// every frame while D is held.
	    		mTrack.append("track2[" + i + "] = new boolean[] {");
		    	for (int j = 0; j<GDXSUX.musicPlayer.totalBeats; j++) {
			    	mTrack.append(GDXSUX.musicPlayer.track[i][j] ? "true" : "false");
			    	if (j != GDXSUX.musicPlayer.totalBeats-1)
			    		mTrack.append(",");
		    	}
		    	mTrack.append("};\n");
	    	}
	    	System.out.println(mTrack.toString());
	    }
	    
	    batch.begin();
	    
	    int currentBeat = GDXSUX.musicPlayer.getBeat();
	    // With 40 steps, halfBeat is 20: columns 0–19 go in the upper grid and columns 20–39 in
	    // the lower grid, 200 pixels further down.
	    int halfBeat = GDXSUX.musicPlayer.totalBeats/2;
	    for (int i = 0; i<GDXSUX.musicPlayer.totalTracks; i++) {
	    	font.draw(batch, "INS" + i, 50, stage.getHeight()-80-i*30);
	    	for (int j = 0; j<halfBeat; j++) {
	    		// Draws a 25x25 region of the sprite sheet: the source x is 160 for an unset cell
	    		// and 192 for a set one, and the source y moves down 32 for the column now
	    		// playing. Cells sit 30 pixels apart in both directions.
	    		batch.draw(img, 100+j*30, stage.getHeight()-100-i*30, 160 + (GDXSUX.musicPlayer.track[i][j] ? 32 : 0), 64 + (currentBeat == j ? 32 : 0), 25, 25);
	    	}
	    }
	    for (int i = 0; i<GDXSUX.musicPlayer.totalTracks; i++) {
	    	font.draw(batch, "INS" + i, 50, stage.getHeight()-280-i*30);
	    	for (int j = 0; j<halfBeat; j++) {
	    		batch.draw(img, 100+j*30, stage.getHeight()-300-i*30, 160 + (GDXSUX.musicPlayer.track[i][j+halfBeat] ? 32 : 0), 64 + (currentBeat == j+halfBeat ? 32 : 0), 25, 25);
	    	}
	    }
	    int cBeat = currentBeat;
	    int lineOffset = 0;
	    // Maps the playing step onto its grid: step 27, for example, becomes column 7 of the lower
	    // grid with a 200-pixel drop, and the marker is drawn 20 pixels above that grid's first
	    // row.
	    if (currentBeat >= halfBeat) {
	    	cBeat = currentBeat - halfBeat;
	    	lineOffset = 200;
	    }
	    batch.draw(img, 100+(cBeat)*30, stage.getHeight()-100+20-lineOffset, 224, 96, 25, 25);
	    
	    // Converts the mouse position to a cell; input y grows downward, so the top grid's rows
	    // start about 70 pixels from the top of the window. Example: mouse at (160, 80) gives x=2,
	    // y=0 and toggles track[0][2].
	    int x = (Gdx.input.getX()-100)/30;
	    int y = (Gdx.input.getY()-70)/30;
	    if (Gdx.input.isButtonPressed(Buttons.LEFT) && notDown) {
	    	if (y >= 0 && y < GDXSUX.musicPlayer.totalTracks && x >= 0 && x < halfBeat) {
	    		GDXSUX.musicPlayer.track[y][x] = !GDXSUX.musicPlayer.track[y][x];
	    	}
	    	// Lower-grid rows begin seven 30-pixel rows further down, so y=7 maps to instrument 0
	    	// and the column is shifted by halfBeat.
	    	if (y >= 7 && y < 7+GDXSUX.musicPlayer.totalTracks && x >= 0 && x < halfBeat) {
	    		GDXSUX.musicPlayer.track[y-7][x+halfBeat] = !GDXSUX.musicPlayer.track[y-7][x+halfBeat];
	    	}
	    		
    		notDown = false;
	    }
	    if (!Gdx.input.isButtonPressed(Buttons.LEFT))
	    	notDown = true;
	    
	    font.draw(batch, "PRESS ESCAPE TO RETURN TO MENU", 50, 50);
	    
	    // The editor advances the shared music clock itself, so sounds play and the highlight
	    // moves while this screen is shown.
	    GDXSUX.musicPlayer.act(delta);
	    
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
	}

}
