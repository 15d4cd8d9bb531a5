/*
 * Holds the match state shared through GDXSUX.gameState: five offensive players, five enemies, the
 * ball, the down and yard counters, the score and a play-by-play log. The constructor loads name
 * lists, places everyone through resetDown and loads the sounds. setGameState then moves between
 * play phases, updating downs, yardage and score and playing crowd sounds. Because the sounds are
 * loaded last in the constructor, setGameState must not run before construction finishes.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

public class GameState {
	
	public int selectedUniform = 0;
	
	public String teamName = "The Bananas";
	public String opponentName = "The Oranges";
	public int score = 0;
	
	public int totalWins = 0;
	public int totalLosses = 0;
	
	public int currentStrategy;
	
	/**
	 * Adds one point per 10 yards to the touchdown score, truncated: score 100 with yard 255 gives
	 * 125.
	 */
	public int getScore() {
		return (int) (score + (yard/10));
	}
	
	public static int DIFFICULTY_EASY = 0;
	public static int DIFFICULTY_NORMAL = 1;
	public static int DIFFICULTY_HARDCORE_BABY_YEAH = 2;
	
	public int difficulty = DIFFICULTY_EASY;
	
	public Player[] players;
	public Strategy strategy = null;
	public Player[] enemies;
	public HandEgg ball = new HandEgg();
	private String message;
	
	public PlayState playState = PlayState.PLANNING;
	public int down = 1;
	public float yard = 10;
	
	public List<String> playByPlay = new ArrayList<String>();
	
	private Sound beatDown;
	private Sound crowd;
	private Sound crowd2;
	private Sound sacked;
	
	/**
	 * Transitions re-enter this method, so playState holds whichever state was set last. On
	 * END_PLAY with down past 4, the nested call sets GAME_OVER, but the yard update below still
	 * runs and can change the state to TOUCHDOWN.
	 */
	public void setGameState(PlayState pState) {
		this.playState = pState;
		switch (playState) {
			case END_PLAY:
				// Downs are counted through the global instance, which is this object only when it
				// is GDXSUX.gameState.
				GDXSUX.gameState.down++;
				if (down > 4) {
					setGameState(PlayState.GAME_OVER);
				}
				if (ball.attachedTo != null) {
					// The gain is the carrier's y minus 145, so a carrier at y 245 adds 100. Past
					// 1000 the yard counter wraps to 0 and 100 points are scored.
					yard += ball.attachedTo.y-145;
					if (yard > 1000) {
						yard = 0;
						score+=100;
						setMessage("BEATDOWN! by " + ball.attachedTo.name);
						setGameState(PlayState.TOUCHDOWN);
					} else {
						crowd.play(GDXSUX.musicPlayer.volume);
					}
				}
				break;
			case PLANNING:
				GDXSUX.gameState.setMessage("PLANNING PHASE, " + toNumero(GDXSUX.gameState.down) + " DOWN");
				crowd2.play(GDXSUX.musicPlayer.volume);
				break;
			case SACKED:
				GDXSUX.gameState.down++;
				sacked.play(GDXSUX.musicPlayer.volume);
				// A sack ends the game only past MAX_DOWNS (5), one down later than the limit of 4
				// used by END_PLAY.
				if (down > MAX_DOWNS) {
					setGameState(PlayState.GAME_OVER);
				}
				break;
			case TOUCHDOWN:
				// Each touchdown speeds the music by 10 BPM, e.g. from 60 to 70, which shortens a
				// step from about 0.267 to 0.229 seconds.
				GDXSUX.musicPlayer.setBPM(GDXSUX.musicPlayer.BPM+10);
				GDXSUX.gameState.down = 1;
				crowd.play(GDXSUX.musicPlayer.volume);
				beatDown.play(GDXSUX.musicPlayer.volume);
				break;
			default:
				break;
		}
	}
	
	public GameState() {
		players = new Player[5];
		
		List<String> list = new ArrayList<String>();
		// The name pool always holds at least this entry, so random picks from it never index an
		// empty list.
		list.add("Emma");
		
		// Splits on LF or CRLF; String.split drops trailing empty strings, so a final newline adds
		// no entry, but a blank line in the middle would add an empty name.
		String[] playerNames = Gdx.files.internal("playernames.txt").readString().split("\\r?\\n");
		for(String word : playerNames)
		{
		   list.add(word);
		} 
		
		List<String> teamNames = new ArrayList<String>();
		String[] teamNameWords = Gdx.files.internal("teamnames.txt").readString().split("\\r?\\n");
		for(String word : teamNameWords)
		{
		   teamNames.add(word);
		} 
		
		// The index (int)(nextFloat*size) lies in 0..size-1, and both teams can get the same name.
		teamName = teamNames.get((int)(GDXSUX.random.nextFloat()*teamNames.size()));
		opponentName = teamNames.get((int)(GDXSUX.random.nextFloat()*teamNames.size()));
		
		players[0] = new Player(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "D", "WR", 160, 200);
		players[0].speed = 40f;
		players[1] = new Player(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "F", "RB", 260, 150);
		// The player at index 2 has a fixed name and is the one who starts each down with the
		// ball.
		players[2] = new Player("Desolate Dave", "G", "QB", 360, 150);
		players[3] = new Player(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "H", "RB", 460, 150);
		players[4] = new Player(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "J", "WR", 560, 200);
		players[4].speed = 40f;
		
		strategy = StrategyFactory.straightStrategy();
		
		players[0].route = strategy.routes[0];
		players[1].route = strategy.routes[1];
		players[2].route = strategy.routes[2];
		players[3].route = strategy.routes[3];
		players[4].route = strategy.routes[4];
		
		for (int i = 0; i<5; i++) {
			players[i].x = players[i].route.points.get(0).x;
			players[i].y = players[i].route.points.get(0).y;
		}
		
		ball.attachedTo = players[2];
		
		// Enemies are created at y 300 here, but resetDown below moves them to y 350.
		enemies = new Enemy[5];
		enemies[0] = new Enemy(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "D", "DEF", 270, 300);
		enemies[0].speed = 60f;
		enemies[1] = new Enemy(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "F", "DEF", 320, 300);
		enemies[2] = new Enemy(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "G", "DEF", 370, 300);
		enemies[3] = new Enemy(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "H", "DEF", 420, 300);
		enemies[4] = new Enemy(list.get((int)(GDXSUX.random.nextFloat()*list.size())), "J", "DEF", 470, 300);
		enemies[4].speed = 60f;
		
		resetDown();
		strategy = StrategyFactory.straightStrategy();
		
		beatDown = Gdx.audio.newSound(Gdx.files.internal("sounds/beatdown.wav"));
		crowd = Gdx.audio.newSound(Gdx.files.internal("sounds/game_crowd_-_NRL.wav"));
		crowd2 = Gdx.audio.newSound(Gdx.files.internal("sounds/LD_Cheer1.wav"));
		sacked = Gdx.audio.newSound(Gdx.files.internal("sounds/sacked.wav"));
	}

	/**
	 * Starts a new down: it gives each player the straight strategy's route, places each on the
	 * route's first point and resets it, puts the ball on player 2 at offset (+10, +15), and
	 * returns the enemies to a fixed line at y 350. Yard, down and score are left unchanged.
	 */
	public void resetDown() {
		strategy = StrategyFactory.straightStrategy();
		players[0].route = strategy.routes[0];
		players[1].route = strategy.routes[1];
		players[2].route = strategy.routes[2];
		players[3].route = strategy.routes[3];
		players[4].route = strategy.routes[4];
		
		for (int i = 0; i<5; i++) {
			players[i].x = players[i].route.points.get(0).x;
			players[i].y = players[i].route.points.get(0).y;
			players[i].reset();
		}
		
		ball.attachedTo = players[2];
		ball.x = players[2].x+10;
		ball.y = players[2].y+15;
		
		enemies[0].x = 270;
		enemies[0].y = 350;
		enemies[1].x = 320;
		enemies[1].y = 350;
		enemies[2].x = 370;
		enemies[2].y = 350;
		enemies[3].x = 420;
		enemies[3].y = 350;
		enemies[4].x = 470;
		enemies[4].y = 350;
	}
	
	private int MAX_DOWNS = 5;
	
	/**
	 * Ordinal label for the planning message; any value above 6 shows CONVERSION.
	 */
	private String toNumero(int i) {
		switch (i) {
			case 0: return "wat?";
			case 1: return "1st";
			case 2: return "2nd";
			case 3: return "3rd";
			case 4: return "4th";
			case 5: return "5th";
			case 6: return "6th";
			default: return "CONVERSION";
		}
	}

	/**
	 * Each message is appended to playByPlay, which this class never trims, and is also kept as
	 * the current message.
	 */
	public void setMessage(String message) {
		this.playByPlay.add(message);
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}

	/**
	 * Resets the counters to their opening values and starts a fresh down; playState, wins and
	 * losses are not touched.
	 */
	public void resetGame() {
		yard = 10;
		score = 0;
		down = 1;
		resetDown();
	}
	
}
