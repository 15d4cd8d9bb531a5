/*
 * Plays a looping pattern of 5 instruments over 40 steps from the boolean grid track, advancing
 * one step every 16/BPM seconds. act must be called each frame with the frame time. It plays each
 * instrument whose cell is set in the current step once, when a frame lands within deadzone
 * seconds after that step starts.
 */
package org.lorvara.ld_learning_project;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class MusicPlayer {

    public int totalTracks = 5;
    public int totalBeats = 8*5;

    public float timeElapsed;
    public int BPM = 60;
    public float deadzone = 0.1f;
    /**
     * This uses integer division, so 16/60 gives 0. The constructor's setBPM call replaces it
     * before any act runs.
     */
    public float beat_separation = 16/BPM;

    public float volume = 0.2f;

    public boolean[][] track = new boolean[totalTracks][totalBeats];
    public Sound[] sound = new Sound[totalTracks];

    private boolean isBeat = false;

    private boolean isPlaying = true;

    public MusicPlayer() {
        sound[0] = Gdx.audio.newSound(Gdx.files.internal("sounds/bass-kickers-2.wav"));
        sound[1] = Gdx.audio.newSound(Gdx.files.internal("sounds/depth-kick.wav"));
        sound[2] = Gdx.audio.newSound(Gdx.files.internal("sounds/clap.wav"));
        sound[3] = Gdx.audio.newSound(Gdx.files.internal("sounds/bass-synth.wav"));
        sound[4] = Gdx.audio.newSound(Gdx.files.internal("sounds/natural_bass_2.wav"));

        // The starting pattern puts instrument 0 on every fourth step (0, 4, ..., 36).
        for (int i = 0; i<totalBeats; i+=4) {
            track[0][i] = true;
        }

        setBPM(60);
    }

    public void act(float delta) {
        if (!isPlaying)
            return;

        timeElapsed += delta;

        // Each beat lasts 16/BPM seconds, so at 60 that is about 0.267 s per beat.
        int beats_passed = (int) (timeElapsed / beat_separation);

        // Example at 60 BPM: a time of 0.55 s gives step 2, whose window runs from 0.533 to 0.633
        // s, so step 2's cells play in this frame.
        float beat_start = beats_passed * beat_separation;
        float beat_end = beat_start + deadzone;

        if (timeElapsed > beat_start && timeElapsed < beat_end && !isBeat) {
            for (int i = 0; i<totalTracks; i++) {
                if (track[i][beats_passed%totalBeats]) {
                    // Plays through the global player's sound array, which is this object's own
                    // only when this is GDXSUX.musicPlayer.
                    GDXSUX.musicPlayer.sound[i].play(volume);
                }
            }
            isBeat = true;
        }

        // Clearing the latch after the window re-arms playback for the next step; a step plays
        // only if some frame falls inside its window.
        if (isBeat && timeElapsed > beat_end) {
            isBeat = false;
        }
    }

    public int getBeat() {
        // Current step in 0..39, used by the editor for its highlight.
        return (int) (timeElapsed / beat_separation)%totalBeats;
    }

    public void setBPM(int bpm) {
        this.BPM = bpm;
        this.deadzone = 0.1f;
        this.beat_separation = 16f/BPM;
    }

    public void stop() {
        // Both stop and start rewind to step 0.
        isPlaying = false;
        timeElapsed = 0f;
    }

    public void start() {
        isPlaying = true;
        timeElapsed = 0f;
    }

    public boolean isOnBeat() {
        return this.isBeat;
    }

}
