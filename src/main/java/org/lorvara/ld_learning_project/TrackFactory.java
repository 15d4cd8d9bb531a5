package org.lorvara.ld_learning_project;

/**
 * Builds the preset patterns for the music player: one row per instrument, one column per beat.
 */
public class TrackFactory {

	public static boolean[][] getEmptyTrack(int tracks, int beats) {
		return new boolean[tracks][beats];
	}

	/**
	 * A kick on every 4th beat and a clap halfway between.
	 */
	public static boolean[][] getDefaultTrack(int tracks, int beats) {
		boolean[][] track = getEmptyTrack(tracks, beats);
		for (int i = 0; i < beats; i += 4) {
			track[0][i] = true;
			// Needs beats to be a multiple of 4 and at least 3 rows, or i + 2 runs past the end of
			// a row.
			track[2][i + 2] = true;
		}
		return track;
	}

	/**
	 * Kicks on beats 0 and 3 of every 8, a deep kick on 6, and a bass line on every other beat.
	 */
	public static boolean[][] getOtherTrack(int tracks, int beats) {
		boolean[][] track = getEmptyTrack(tracks, beats);
		for (int i = 0; i < beats; i += 8) {
			track[0][i] = true;
			// Needs beats to be a multiple of 8 and at least 4 rows; i + 6 must stay inside the
			// row.
			track[0][i + 3] = true;
			track[1][i + 6] = true;
		}
		for (int i = 1; i < beats; i += 2) {
			track[3][i] = true;
		}
		return track;
	}
}
