/*
 * Drives the routine player under Robolectric by opening office routines from the dashboard. It
 * then polls the player's texts, its picture and the sound pool's play record while real clock
 * ticks are processed. The tests cover countdown, rest and arrow navigation, the no-warmup hint,
 * pause to explain, the voice choice and its saved preference, and finishing. The player opened
 * last is torn down by stopPlayer after each test.
 */
package com.s4.wyaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.s4.wyaw.exercise.Routine;
import com.s4.wyaw.exercise.Trainer;
import com.s4.wyaw.routinedisplayer.RoutineDisplay;
import com.s4.wyaw.routinedisplayer.RoutineSounds;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The player's clock thread ticks in real seconds; the tests let them pass while running the
 * main looper, and the routines' short times keep that brief.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutinePlayerTest {

	/**
	 * These are row positions handed to Launcher.tap, not indexes into the category's routines;
	 * Beginner Workaholic is routine 0 but row 1.
	 */
	private static final int BEGINNER_WORKAHOLIC = 1;
	private static final int LETS_MOVE = 6;

	private ActivityController<? extends Activity> player;
	private RoutineDisplay display;

	@After
	public void stopPlayer() {
		if (player != null) {
			player.pause().stop().destroy();
		}
	}

	/** Opens an office routine from the dashboard and its list, as the user does. */
	private void play(int position) {
		// Each call runs the whole launch path: the splash, the dashboard, the office list, and
		// then the tapped row's intent.
		player = Launcher.open(Launcher.tap(Launcher.openCategory(R.id.office_button), position));
		display = (RoutineDisplay) player.get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String text(int id) {
		return text(display, id);
	}

	private int picture() {
		// Reads the resource id the shown drawable was created from, so pictures can be compared
		// as R.drawable ids.
		return shadowOf(((ImageView) display.findViewById(R.id.exercise_piture)).getDrawable())
				.getCreatedFromResId();
	}

	private ShadowSoundPool sounds() {
		// The pool belongs to the dashboard's static SoundManager, so its play record covers
		// everything since launch until clearPlayed.
		return shadowOf(DashboardActivity.soundManager_.soundPool_);
	}

	private void waitFor(BooleanSupplier shown) {
		// Gives up after 20 s of wall time; each pass advances the main looper 50 ms so that
		// queued clock messages run.
		long end = System.currentTimeMillis() + 20000;
		while (!shown.getAsBoolean()) {
			assertTrue("timed out on " + text(R.id.exercise_title), System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	private void waitForStatus(String status, String title) {
		waitFor(() -> text(R.id.statusText).equals(status) && text(R.id.exercise_title).startsWith(title));
	}

	@Test
	public void countdownRestSkipAndBack() {
		play(BEGINNER_WORKAHOLIC);
		assertEquals("Prepare for Beginner Workaholic routine", text(R.id.exercise_title));
		assertEquals("Beginner Workaholic", text(R.id.statusText));
		assertEquals("", text(R.id.clockText));

		waitForStatus("Count Down", "Marching in Place");
		// The regex allows for ticks that passed before the status was seen.
		assertTrue(text(R.id.clockText).matches("00:0[1-5]"));
		assertEquals("Exercise 1 of 3", text(R.id.exercise_number));

		// Once the first exercise ends, the rest phase already shows the next exercise's title,
		// number, description and picture.
		waitForStatus("Rest", "Shoulder 8s");
		assertTrue(text(R.id.clockText).matches("00:0[1-2]"));
		assertEquals("Exercise 2 of 3", text(R.id.exercise_number));
		assertEquals("Trace figure eights with your shoulders.", text(R.id.text_description));
		assertEquals(R.drawable.shoulder8s, picture());

		display.findViewById(R.id.right_arrow_button).performClick();
		waitForStatus("Count Down", "Shoulder 8s");
		assertEquals("Exercise 2 of 3", text(R.id.exercise_number));

		// Going back returns to the previous exercise with its clock reset to 00:05.
		display.findViewById(R.id.left_arrow_button).performClick();
		assertEquals("Marching in Place", text(R.id.exercise_title));
		assertEquals("00:05", text(R.id.clockText));
		assertEquals("Exercise 1 of 3", text(R.id.exercise_number));

		display.findViewById(R.id.right_arrow_button).performClick();
		waitForStatus("Count Down", "Shoulder 8s");
		assertEquals("Exercise 2 of 3", text(R.id.exercise_number));
		assertEquals(R.drawable.shoulder8s, picture());
	}

	@Test
	public void voiceChoiceOnARoutineWithNoExercisesLoadsNothing() {
		// Index 3 is the office video routine, the same one ExerciseDataTest checks for its video
		// resource.
		Routine empty = Trainer.getTrainer(RuntimeEnvironment.getApplication()).getRoutines("Office Workout").get(3);
		RoutineSounds sounds = new RoutineSounds(empty, RuntimeEnvironment.getApplication(), 0);
		// setVoiceSelected gets null as its second argument here and must not throw.
		sounds.setVoiceSelected(1, null);
		assertEquals(1, sounds.getVoiceSelected());
	}

	@Test
	public void noWarmupHintFlippingPicturesAndPauseToExplain() {
		play(LETS_MOVE);
		// Let's Move has no warmup flag, so the player opens with a hint instead of a prepare
		// title.
		assertEquals("Routine has no warmup. Try the \"5 Minute Warmup\" for a warmup.",
				text(R.id.exercise_title));
		waitForStatus("Count Down", "Jump Squats");
		display.findViewById(R.id.right_arrow_button).performClick();
		waitForStatus("Count Down", "Corkscrew Push Up (pict 1 of 4)");
		assertEquals(R.drawable.corkscrewpushup1, picture());

		display.findViewById(R.id.pause_explain_button_text).performClick();
		// Tapping explain starts ExerciseExplanation; pausing the controller stands for the player
		// going to the background.
		player.pause();
		Intent intent = shadowOf(display).getNextStartedActivity();
		// numpicts matches the four pictures in the corkscrew push up's list, and the explanation
		// adds one view for each.
		assertEquals(4, intent.getIntExtra("numpicts", 0));
		Activity explanation = Launcher.open(intent).get();
		assertEquals("Corkscrew Push Up", text(explanation, R.id.explanation_title));
		assertTrue(text(explanation, R.id.exercise_description).startsWith("Do a push up;"));
		assertEquals(4, ((LinearLayout) explanation.findViewById(R.id.image_scroll)).getChildCount());

		// While paused, 2.5 s of looper time must leave the clock unchanged.
		String frozen = text(R.id.clockText);
		long end = System.currentTimeMillis() + 2500;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertEquals(frozen, text(R.id.clockText));

		explanation.findViewById(R.id.resumeButton).performClick();
		assertTrue(explanation.isFinishing());
		// Resuming the controller stands for coming back from the explanation; the clock must then
		// tick again.
		player.resume();
		waitFor(() -> !text(R.id.clockText).equals(frozen));
	}

	@Test
	public void voiceBeepsOrSilenceAndTheChoiceIsRemembered() {
		play(BEGINNER_WORKAHOLIC);
		waitForStatus("Count Down", "Marching in Place");
		// With the default voice selection the spoken clips play and the start beep does not.
		assertTrue(sounds().wasResourcePlayed(R.raw.pmarchinplace));
		assertTrue(sounds().wasResourcePlayed(R.raw.mmarchinplace));
		assertFalse(sounds().wasResourcePlayed(R.raw.startbeep));

		((Spinner) display.findViewById(R.id.voice_dropdown)).setSelection(1);
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		sounds().clearPlayed();
		waitForStatus("Rest", "Shoulder 8s");
		assertTrue(sounds().wasResourcePlayed(R.raw.preparebeep));
		assertFalse(sounds().wasResourcePlayed(R.raw.mpshoulder8s));
		waitForStatus("Count Down", "Shoulder 8s");
		assertTrue(sounds().wasResourcePlayed(R.raw.startbeep));
		assertFalse(sounds().wasResourcePlayed(R.raw.mbeginshoulder8s));

		((Spinner) display.findViewById(R.id.voice_dropdown)).setSelection(2);
		sounds().clearPlayed();
		waitForStatus("Rest", "Marching in Place");
		assertFalse(sounds().wasResourcePlayed(R.raw.preparebeep));
		assertFalse(sounds().wasResourcePlayed(R.raw.pmarchinplace));

		player.pause().stop().destroy();
		// After teardown the choice is found in the default preferences under voiceType, and a new
		// player shows it again in the spinner.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(display).getInt("voiceType", 0));
		play(BEGINNER_WORKAHOLIC);
		assertEquals(2, ((Spinner) display.findViewById(R.id.voice_dropdown)).getSelectedItemPosition());
	}

	@Test
	public void finishingPlaysTheFinishSoundAndShowsCompletion() {
		play(BEGINNER_WORKAHOLIC);
		for (int n = 1; n <= 3; n++) {
			String number = "Exercise " + n + " of 3";
			waitFor(() -> text(R.id.statusText).equals("Count Down") && text(R.id.exercise_number).equals(number));
			display.findViewById(R.id.right_arrow_button).performClick();
		}
		// The completion screen is not started at once; it follows after more looper time,
		// together with the finish sound.
		assertNull(shadowOf(display).peekNextStartedActivity());
		waitFor(() -> shadowOf(display).peekNextStartedActivity() != null);
		assertTrue(sounds().wasResourcePlayed(R.raw.finished));
		assertTrue(display.isFinishing());

		Activity completed = Launcher.next(display).get();
		assertTrue(completed instanceof CompletedView);
		assertEquals("Well done! You completed Beginner Workaholic (Beginner)",
				text(completed, R.id.completed_body_name));
		completed.findViewById(R.id.completed_returnbutton).performClick();
		assertTrue(completed.isFinishing());
	}
}
