/*
 * Base for the tests: a static setup starts one headless libGDX application and replaces Gdx.gl,
 * Gdx.graphics and Gdx.audio with Mockito mocks, and before each test a fresh mocked Input is
 * installed and a new GDXSUX is created, so each test begins at the game's first screen.
 * Subclasses drive the game by stubbing input and calling render, reach the stage that last took
 * input with stage(), and press a labelled TextButton with click.
 */
package org.lorvara.ld_learning_project;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

import java.nio.IntBuffer;

/**
 * Starts the game as the launcher does, on a headless backend with a mocked GL, an 800x600
 * screen, mocked sounds and a mocked input that the tests press.
 */
public abstract class GameTest {
	protected Input input;
	protected GDXSUX game;

	@BeforeClass
	public static void startBackend() {
		// Gdx.app is static, so the application is created once per JVM; later test classes reuse
		// it and only reinstall the mocks.
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {});
		}
		GL20 gl = mock(GL20.class);
		// SpriteBatch builds a shader program at creation, so shader and program creation must
		// return a handle and report successful compile and link; argument 2 is the IntBuffer that
		// receives the status.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		// Both fields point at the mock because libGDX code may read either.
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(600);
		Gdx.graphics = graphics;
		Audio audio = mock(Audio.class);
		// Every newSound call returns its own mock, so each instrument's play calls can be
		// verified separately.
		when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		Gdx.audio = audio;
	}

	@Before
	public void startGame() {
		// A new Input mock per test means stubs and recorded setInputProcessor calls never carry
		// over between tests.
		input = mock(Input.class);
		Gdx.input = input;
		game = new GDXSUX();
		game.create();
	}

	/** The stage that the current screen made the input processor. */
	protected Stage stage() {
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		// getValue returns the last captured argument, the processor installed most recently; the
		// cast fails if that was not a Stage.
		verify(input, atLeastOnce()).setInputProcessor(processor.capture());
		return (Stage) processor.getValue();
	}

	/** Presses and releases the mouse over the middle of the button with this text. */
	protected void click(String text) {
		Stage stage = stage();
		for (Actor actor : stage.getActors()) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
				// Stage.touchDown takes screen pixels with y pointing down, so the button's centre
				// goes from local to stage to screen coordinates.
				Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
				// Down then up at the same point triggers the listeners' touchUp, where the
				// screens react.
				stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
				stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
				return;
			}
		}
		// A missing label fails the test instead of letting it pass without a click.
		throw new AssertionError("no button " + text);
	}
}
