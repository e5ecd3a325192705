/*
 * Runs a timed workout on screen. It walks the exercises of the static routine_ one at a time,
 * counting down each exercise's active time and then its rest time, and shows the name,
 * description, picture and a clock. The threads started in onCreate reach the activity only
 * through getHandler(). The handler they reach, handler_, runs on the main thread and calls
 * updateDisplay, the preparing sound or the next sound load. The Exercise objects' performed and
 * rested flags, together with countDown_, exerciseIter_ and exerciseCount_, form the state that
 * updateDisplay and the skip and back buttons all read and change.
 */
package com.s4.wyaw.routinedisplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.s4.wyaw.CompletedView;
import com.s4.wyaw.ExerciseExplanation;
import com.s4.wyaw.R;
import com.s4.wyaw.exercise.Exercise;
import com.s4.wyaw.exercise.Routine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as its own click listener for the pause/explain, skip and back buttons, telling them apart
 * by view id in onClick.
 */
public class RoutineDisplay extends Activity implements View.OnClickListener {
    /**
     * Static, so the launching code must assign routine_ before starting this activity.
     * curExercise_ is the exercise whose active time or rest is under way.
     */
    public static Exercise curExercise_ = null;
    public static Routine routine_ = null;
    /**
     * Cursor over exercises already started. updateDisplay takes each new active exercise from it,
     * and backupExercise rebuilds it.
     */
    public static Iterator<Exercise> exerciseIter_ = null;
    /**
     * Also set by onPause and cleared by onStart and onResume. While it is true, updateDisplay
     * returns before decrementing countDown_, so the clock freezes.
     */
    public static boolean statePaused_ = false; // paused when the pause button hit

    /**
     * These are carried in Message.arg1 and dispatched by handler_. SoundLoaderThread sends
     * MSG_LOAD_SOUND.
     */
    public static final int MSG_FIRST_UPDATE = 0;
    public static final int MSG_UPDATE = 1;
    public static final int MSG_LOAD_SOUND = 2;
    PowerManager pm_;
    PowerManager.WakeLock wl_;
    /**
     * Captured when a rest begins, so that pressing the explain button during rest describes the
     * upcoming exercise rather than the one just done.
     */
    private String nextExerciseName_ = "";
    private String nextExerciseDesc_ = "";
    private int nextExercisePict_ = 0;

    /**
     * Remaining ticks of the current phase, shown by the clock as seconds. It starts at 0, so the
     * first update immediately begins the first active phase.
     */
    private int countDown_ = 0;
    private int numExercises_ = 0;
    /**
     * The 1-based number shown as "Exercise n of m". It becomes 1 in setupStartOfRoutineDisplay
     * and rises at the start of each rest that has a following exercise, or on a skip during
     * active time. backupExercise lowers it.
     */
    private int exerciseCount_ = 0;
    /**
     * Index into the current exercise's picture list. It is not reset between exercises;
     * updateFlipPicture wraps it back to 0 instead.
     */
    private int pictureLoopCount = 0;

    private TextView clock_ = null;
    private TextView clockInfo_ = null;
    private TextView moveInfo_ = null;
    private Button pauseButton_ = null;
    private Button skipButton_ = null;
    private Button prevButton_ = null;
    private RoutineSounds routineSounds_ = null;

    /**
     * Kept so onDestroy can interrupt both threads and drop the references.
     */
    private SoundLoaderThread soundRunnable_ = null;
    private UpdateClockThread timerRunnable_ = null;
    private Thread soundThread_ = null;
    private Thread timerThreadHolder_ = null;   // Thread that triggers the clock display updates.

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("RoutineDisplay::onCreate", "Enter");
        // curExercise_ is static and may still point at an exercise from an earlier run, so it is
        // cleared before anything reads it.
        curExercise_ = null;
        // Without a routine the layout is never set and nothing else in onCreate runs.
        if ( routine_ == null )
        {
            FlurryAgent.onEvent("ERROR: routine_ == null ");
            return;
        }
        // A fresh iterator means the first updateDisplay's next() returns the first exercise, the
        // same one setupStartOfRoutineDisplay already shows, and starts its active time.
        exerciseIter_ = routine_.getExerciseIterator();

        setContentView(R.layout.routinedisplayadvance);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Spinner s = (Spinner) findViewById(R.id.voice_dropdown);
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, R.array.voice_choices, R.layout.my_spinner_text);
        s.setAdapter(adapter);

        pauseButton_ = (Button) findViewById(R.id.pause_explain_button_text);
        pauseButton_.setOnClickListener(this);
        pauseButton_.setVisibility(View.VISIBLE);

        skipButton_ = (Button) findViewById(R.id.right_arrow_button );
        skipButton_.setOnClickListener(this);
        skipButton_.setVisibility(View.INVISIBLE);

        prevButton_ = (Button) findViewById(R.id.left_arrow_button );
        prevButton_.setOnClickListener(this);
        prevButton_.setVisibility(View.INVISIBLE);

        // Restore preferences
        String preferenceName = "voiceType";
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        int voiceSelected = settings.getInt(preferenceName, 0);    // default 0 = Use voice commands
        // Spinner positions double as voice codes for RoutineSounds: 0 plays voice clips, 1 plays
        // beeps.
        s.setSelection(voiceSelected);

        // Must exist before setupStartOfRoutineDisplay, which loads the first exercise's sounds
        // through it.
        routineSounds_ = new RoutineSounds(routine_,getBaseContext(), voiceSelected);
        // The listener uses routineSounds_, so it is set once that exists.
        s.setOnItemSelectedListener(new VoiceSelectedListener());

        // This assigns clock_, clockInfo_ and moveInfo_, so it must run before the typeface is
        // applied to clock_ below.
        setupStartOfRoutineDisplay();

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/DIGITALDREAM.ttf");
        clock_.setTypeface(tf);

        TextView titleView = (TextView) getWindow().findViewById(android.R.id.title);
        titleView.setText("Title");
        // Overwrites the title, number and description with the routine's start screen; the clock
        // stays blank until the first update.
        setupRoutineStartScreen();

        // Both threads only post messages. SoundLoaderThread sleeps 1.5 s per cycle and requests a
        // sound load every other cycle, so a load is requested about every 3 s.
        timerRunnable_ = new UpdateClockThread(this);
        timerThreadHolder_ = new Thread(timerRunnable_);
        timerThreadHolder_.start();

        soundRunnable_ = new SoundLoaderThread(this);
        soundThread_ = new Thread(soundRunnable_);
        soundThread_.start();
        Log.d("RoutineDisplay::onCreate", "Exit");
    }

    @Override
    protected void onPause() {
        super.onPause();
        statePaused_ = true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        statePaused_ = false;
        pm_ = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // The wake lock acquired here is released in onStop, so the screen is kept from sleeping
        // (dimming is allowed) only while the activity is visible.
        wl_ = pm_.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Routine Displayer");
        wl_.acquire();
        // Loaded ahead of time so routineCompleted can play it at once.
        routineSounds_.loadFinishSound();

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("Routine", routine_.getName());
        FlurryAgent.onEvent("Begin Routine ", parameters);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: with 10 exercises and exerciseCount_ at 4, the event reports 6 not done.
        // Because the count rises when a rest announces the next exercise, it reaches the total
        // once the last exercise has been announced.
        if (routine_.getNumberExercises() - exerciseCount_ > 0)
        {
            Map<String, Integer> parameters = new HashMap<String, Integer>();
            parameters.put("exercise not done", routine_.getNumberExercises() - exerciseCount_);
            FlurryAgent.onEvent("Stop Not finished" + routine_.getName(), parameters);
        }
        else
        {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("Routine Finished", routine_.getName());
            FlurryAgent.onEvent("Stop finished", parameters);
        }
        FlurryAgent.onEndSession(this);
        wl_.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends SoundLoaderThread's loop, either through its isInterrupted check or
        // through the exception thrown from sleep.
        soundThread_.interrupt();
        timerThreadHolder_.interrupt();

        /* restore the rested and performed indications for re-running the exercise routine */
        Iterator<Exercise> iter = routine_.getExerciseIterator();
        while ( iter.hasNext())
        {
            Exercise exercise = iter.next();
            exercise.setRested(false);
            exercise.setPerformed(false);
        }
        soundThread_ = null;
        timerThreadHolder_ = null;
        soundRunnable_ = null;
        timerRunnable_ = null;
        curExercise_ = null;

        // Saved under the same key that onCreate reads, so the voice choice carries over to the
        // next run.
        String preferenceName = "voiceType";
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        int voiceSelected = routineSounds_.getVoiceSelected();
        editor.putInt(preferenceName, voiceSelected);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        statePaused_ = false;
    }

    /**
     * Setup the starting views and load the first exercise sounds.
     */
    void setupStartOfRoutineDisplay()
    {
        Log.d("RoutineDisplay::setupStartOfRoutine", "Enter");
        // A separate iterator, so exerciseIter_ is left at the start. The routine must have at
        // least one exercise, or next() throws NoSuchElementException.
        Iterator<Exercise> iter = routine_.getExerciseIterator();
        curExercise_ = iter.next();
        numExercises_ = routine_.getNumberExercises();
        routineSounds_.loadExerciseSounds(curExercise_);

        /*
         * Setup the text descriptions
         */
        TextView titleView = (TextView) findViewById(R.id.exercise_title);
        titleView.setText("Prepare for " + routine_.getName() + " routine" );
        TextView exerciseDescription = (TextView) findViewById(R.id.text_description);
        exerciseDescription.setText(routine_.getDescription());
        clock_ = (TextView) findViewById(R.id.clockText);
        clock_.setText("");
        clockInfo_ = (TextView) findViewById(R.id.statusText);
        moveInfo_ = (TextView) findViewById(R.id.exercise_number);
        // Goes from 0 to 1 here, the first "Exercise 1 of n".
        exerciseCount_++;
        moveInfo_.setText("Exercise " + exerciseCount_ + " of " + numExercises_);
        ImageView imageView;
        imageView = (ImageView) findViewById(R.id.exercise_piture);
        // An exercise with a picture list starts on the list's first entry; later entries are
        // flipped in by updateFlipPicture.
        if (curExercise_.pictureList_ == null) {
            imageView.setImageResource(curExercise_.getPicture());
        } else {
            Object[] pictureArray = curExercise_.pictureList_.toArray();
            imageView.setImageResource((Integer) pictureArray[0]);
        }
        exerciseDescription.invalidate();
        Log.d("RoutineDisplay::setupStartOfRoutine", "Exit");
    }
    void setupRoutineStartScreen()
    {
        TextView status = (TextView) getWindow().findViewById(R.id.statusText);
        status.setText(routine_.getName());
        TextView clock = (TextView) getWindow().findViewById(R.id.clockText);
        clock.setText("");
        // The warmup hint replaces the title only for routines without a warmup.
        if ( ! routine_.hasWarmup )
        {
            TextView exerciseTitle = (TextView) getWindow().findViewById(R.id.exercise_title);
            exerciseTitle.setText("Routine has no warmup. Try the \"5 Minute Warmup\" for a warmup.");
        }
        TextView exerciseNum = (TextView) getWindow().findViewById(R.id.exercise_number);
        exerciseNum.setText("This routine has " + routine_.getNumberExercises() + " exercises" );
        exerciseNum.setText("");
        TextView repText = (TextView) getWindow().findViewById(R.id.repText);
        repText.setText("");
        TextView textDescription = (TextView) getWindow().findViewById(R.id.text_description);
        textDescription.setText(routine_.getDescription());
    }
    public void playPreparingSound()
    {
        // Triggered by MSG_FIRST_UPDATE through handler_.
        routineSounds_.playPreparingSound(curExercise_);
    }
    // Button clicked.
    @Override
    public void onClick(View v) {
        Log.d("RoutineDisplay::onClick", "Enter");
        // Opening the explanation pauses the countdown. onResume clears statePaused_ when this
        // activity returns to the front.
        if (v.getId() == pauseButton_.getId() && curExercise_ != null) {
            statePaused_ = true;
            Intent intent = new Intent(RoutineDisplay.this, ExerciseExplanation.class);
            // During active time the current exercise is explained. During rest, the upcoming
            // exercise saved when the rest began is explained instead.
            if ( !curExercise_.isRested() )
            {
                intent.putExtra("name", curExercise_.getName());
                intent.putExtra("description", curExercise_.getDescription());
                intent.putExtra("picture", curExercise_.getPicture());
                if (curExercise_.pictureList_ != null) {
                    // A picture list of 3 becomes numpicts=3 plus extras picture0, picture1 and
                    // picture2, in iteration order.
                    intent.putExtra("numpicts", curExercise_.pictureList_.size());
                    if (curExercise_.pictureList_.size() > 0) {
                        int i = 0;
                        Iterator<Integer> iter = curExercise_.pictureList_.iterator();
                        while (iter.hasNext()) {
                            Integer value = iter.next();
                            String name = "picture" + (i++);
                            Log.d("Pause and explain values", " name = " + name + " value = "
                                    + value);
                            intent.putExtra(name, value);
                        }
                    }
                }
            } else if (nextExerciseName_ != null) {
                intent.putExtra("name", nextExerciseName_);
                intent.putExtra("description", nextExerciseDesc_);
                intent.putExtra("picture", nextExercisePict_);
            }
            startActivity(intent);
        }
        else if ( v.getId() == skipButton_.getId() )
        {
            skipExercise();
        }
        else if ( v.getId() == prevButton_.getId() ) {
            backupExercise();
        }
        Log.d("RoutineDisplay::onClick", "Exit");
    }

    /**
     * Completed routine. Play sound and start new activity saying 'Well Done.'
     */
    protected synchronized void routineCompleted()
    {
        Log.d("RoutineDisplay::routineCompleted", "Enter");
        FlurryAgent.onEvent("Completed = " + routine_.getName());
        routineSounds_.playFinished();
        Intent intent = new Intent(this, CompletedView.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", routine_.getName());
        bundle.putString("level", routine_.getLevel());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        Log.d("RoutineDisplay::routineCompleted", "Exit");
    }
    Handler getHandler()
    {
        return handler_;
    }

    /**
     * call from the thread display update handler to draw the count down, or
     * transition to a new exercise.
     */
    protected synchronized void updateDisplay()
    {
        // Called once per MSG_UPDATE. Each call is one tick: it either counts down or, at zero,
        // switches phase.
        Log.d("updateDisplay", "Updating for count = " + countDown_);
        if ( statePaused_ )
        {
            Log.d("updateDisplay", "Returning. Paused state");
            return;
        }
        // Skip becomes usable from the first tick. Back is shown only from the second exercise on,
        // matching backupExercise's exerciseCount_ > 1 guard.
        skipButton_.setVisibility(View.VISIBLE);
        skipButton_.refreshDrawableState();
        if (exerciseCount_ > 1) {
            prevButton_.setVisibility(View.VISIBLE);
            prevButton_.refreshDrawableState();
        } else {
            prevButton_.setVisibility(View.INVISIBLE);
            prevButton_.refreshDrawableState();
        }
        // Decremented before the checks below, so the first tick takes countDown_ from 0 to -1 and
        // falls into the phase switch.
        countDown_--;
        if ( !curExercise_.isRested() )
        {
            updateFlipPicture();
        }
        if (exerciseIter_ == null || curExercise_ == null || clock_ == null || clockInfo_ == null)
        {
            Log.e("updateDisplay", "Return. Not setup exercise routine in thread." + exerciseIter_ + " " + curExercise_ + " " +  clock_);
            return;
        }
        // Routine is finished once the last exercise has been rested.
        if ( !exerciseIter_.hasNext() && countDown_ <= 0 && curExercise_.isRested())
        {
            // Execution continues after this, but no branch below acts: countDown_ is not
            // positive, the exercise is rested and the iterator is exhausted.
            routineCompleted();
        }
        if ( countDown_ > 0 )
        {
            updateCountdownClock();
        }
        else
        {
            // End of an active phase starts the rest. Example: exercise A with active time 30 and
            // rest 10 counts 30 ticks, then this branch sets 10 and shows exercise B, and when
            // that reaches zero B's active time begins.
            if ( curExercise_ != null && curExercise_.isPerformed() && !curExercise_.isRested() )
            {
                Log.d("updateDisplay", "Getting next exercise for rest time " + curExercise_.getName());
                countDown_  =  curExercise_.getRestTime();
                clockInfo_.setText("Rest");
                updateClockInView();
                TextView exerciseDescription = (TextView) findViewById(R.id.text_description);
                exerciseDescription.setText("");
                curExercise_.setRested(true);
                Exercise tmpExercise;
                // Finds the exercise after curExercise_ by identity with a new iterator, so
                // exerciseIter_ is not moved. If the current exercise is last, nothing is
                // announced and the count stays.
                Iterator<Exercise> tmpExerciseIter = routine_.getExerciseIterator();
                // Advance to one past the current exercise for correct updating of next
                while ( tmpExerciseIter.hasNext() && tmpExerciseIter.next() != curExercise_ );
                if ( tmpExerciseIter.hasNext() )
                {
                    tmpExercise  = tmpExerciseIter.next();
                    routineSounds_.playPreparingSound(tmpExercise);
                    TextView tmpExerciseDescription = (TextView) findViewById(R.id.text_description);
                    tmpExerciseDescription.setText(tmpExercise.getShortDescription_());
                    TextView titleView = (TextView) findViewById(R.id.exercise_title);
                    titleView.setText(tmpExercise.getName());
                    // Raised at the start of the rest, so the display already reads the upcoming
                    // exercise's number during rest.
                    exerciseCount_++;
                    moveInfo_.setText("Exercise " + exerciseCount_ + " of " + numExercises_);
                    // Multi-picture exercises keep the current image here, because flipping runs
                    // only while the current exercise is not rested.
                    if (tmpExercise.pictureList_ == null)
                    {
                        ImageView imageView = (ImageView) findViewById(R.id.exercise_piture);
                        imageView.setImageResource(tmpExercise.getPicture());
                    }
                    nextExerciseName_ = tmpExercise.getName();
                    nextExerciseDesc_ = tmpExercise.getShortDescription_();
                    nextExercisePict_ = tmpExercise.getPicture();
                    exerciseDescription.invalidate();
                    moveInfo_.invalidate();
                }
            }
            else if ( exerciseIter_.hasNext() )
            {
                Exercise nextExercise = exerciseIter_.next();
                // This replaces curExercise_, so the active time, sound and performed flag below
                // apply to the new exercise.
                updateExercisePictureAndDescription(nextExercise);
                Log.d("updateDisplay", "Getting next exercise for active time " + curExercise_.getName());
                countDown_ = curExercise_.getTimeActive();
                clockInfo_.setText("Count Down");
                updateClockInView();
                routineSounds_.playSound(curExercise_);
                // Marking it performed makes the next zero count enter the rest branch.
                curExercise_.setPerformed(true);
            }
            Log.d("updateDisplay", "returning");
        }
    }

    /**
     * To allow skip only active time Mark as rested.
     */
    private void skipExercise()
    {
        if ( routine_ != null)
        {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("Exercise skipped", nextExerciseName_);
            FlurryAgent.onEvent("Skip Routine " + routine_.getName(), parameters);
        }
        // During rest the count was already raised when the rest began.
        if ( !curExercise_.isRested() )
        {
            exerciseCount_++; // Increment the UI count of the number of exercises done
        }
        curExercise_.setRested(true); // Put this here to allow skipping only the action and not the rest time
        curExercise_.setPerformed(true);
        // Zero makes the very next tick perform the phase switch.
        countDown_ = 0;
    }
    /**
     * Back up to the previous exercise and restart its active time.
     */
    private void backupExercise()
    {
        // Example: during exercise 3's active time, exerciseCount_ drops to 2 and the loop steps
        // the new iterator twice. curExercise_ becomes exercise 2 and exerciseIter_ sits just
        // after it, so exercise 3 follows the repeated one.
        int tmpExerciseCount = 0;
        FlurryAgent.onEvent("Repeat Routine " + routine_.getName());
        if ( exerciseCount_ > 1)
        {
            curExercise_.setRested(false);
            curExercise_.setPerformed(false);
            exerciseCount_--;
            exerciseIter_ = routine_.getExerciseIterator();
            // The post-increment compares against 0, 1, ..., so the loop runs exerciseCount_
            // times, clearing the flags of each exercise it passes.
            while (exerciseIter_.hasNext()
               && exerciseCount_ > tmpExerciseCount++)
            {
                /* Back up to the last exercise set */
                curExercise_ = exerciseIter_.next();
                curExercise_.setRested(false);
                curExercise_.setPerformed(false);
            }
            // Marked performed so the next zero count enters its rest instead of restarting it.
            curExercise_.setPerformed(true); // Count down from the beginning
            countDown_ = curExercise_.getTimeActive();
            updateExercisePictureAndDescription(curExercise_);
            updateClockInView();
        }
    }
    private void updateExercisePictureAndDescription(Exercise newExercise)
    {
        // Sets the shared curExercise_ as well as the views. The rep text changes only when goal_
        // is present; otherwise the previous text stays.
        curExercise_ = newExercise;
        TextView exerciseDescription = (TextView) findViewById(R.id.text_description);
        exerciseDescription.setText(curExercise_.getShortDescription_());
        TextView titleView = (TextView) findViewById(R.id.exercise_title);
        titleView.setText(curExercise_.getName());
        exerciseDescription.invalidate();
        ImageView imageView = (ImageView) findViewById(R.id.exercise_piture);
        imageView.setImageResource(curExercise_.getPicture());
        TextView exerciseRep = (TextView) getWindow().findViewById(R.id.repText);
        if ( curExercise_.goal_ != null ) {
            exerciseRep.setText(curExercise_.goal_);
            exerciseRep.invalidate();
        }
        moveInfo_.setText("Exercise " + exerciseCount_ + " of " + numExercises_);
    }
    // Cycle through the exercise's picture list every couple of seconds
    private void updateFlipPicture() {
        int changeSecondsAmount = 2;
        // Flips on even countDown_ values, so every 2 ticks. With 3 pictures the title cycles
        // "pict 1 of 3", "pict 2 of 3", "pict 3 of 3", and then the index wraps to 0.
        if (countDown_ % changeSecondsAmount == 0 && curExercise_.pictureList_ != null) {
            ImageView imageView = (ImageView) findViewById(R.id.exercise_piture);
            Object[] pictureArray = curExercise_.pictureList_.toArray();
            if (pictureArray != null && pictureLoopCount <= pictureArray.length) {
                if (pictureLoopCount >= curExercise_.pictureList_.size()) {
                    pictureLoopCount = 0;
                }
                imageView
                        .setImageResource((Integer) pictureArray[pictureLoopCount]);
                // Set the text to show the exercise and the numbr of the picture
                // subset within that exercise
                TextView txView = (TextView) findViewById(R.id.exercise_title);
                txView.setText(curExercise_.getName() + " (pict "
                        + (pictureLoopCount + 1) + " of "
                        + curExercise_.pictureList_.size() + ") ");
                pictureLoopCount++;
            } else {
                Log.e("Failed Picture", "List test. pictureArray = "
                        + pictureArray + "pictureLoopcount = "
                        + pictureLoopCount);
            }
        }
    }
    private void updateCountdownClock()
    {
        // Set the correct display
        if ( ! curExercise_.isRested() )
        {
            clockInfo_.setText("Count Down");
        }
        else
        {
            clockInfo_.setText("Rest");
        }
        updateClockInView();
    }
    private void updateClockInView()
    {
        clock_.setText(getClockString(countDown_));
        clockInfo_.invalidate();
        clock_.invalidate();
    }
    private String getClockString(int time)
    {
        // Pads to two digits behind a fixed "00:" minutes field: 7 gives "00:07", 45 gives
        // "00:45", and 90 gives "00:90".
        String digialString = new String("" + time);
        if ( digialString.length() < 2 )
        {
            digialString = "0" + digialString;
        }
        return ("00:" + digialString);
    }
    public class VoiceSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            Log.d("VoiceSelectedListener::onItemSelected", "Enter");
            // Changing the voice reloads the current exercise's sounds and moves the RoutineSounds
            // load cursor to that exercise.
            routineSounds_.setVoiceSelected(pos, curExercise_);
            Log.d("VoiceSelectedListener::onItemSelected", "Exit");
        }
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    }
    /**
     * Update handle take the update message
     */
    private Handler handler_ = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("handleMessage", "Enter");
            if (MSG_UPDATE == msg.arg1) {
                updateDisplay();
            }
            else if (msg.arg1 == MSG_FIRST_UPDATE)
            {
                playPreparingSound();
            }
            else if (MSG_LOAD_SOUND == msg.arg1)
            {
                routineSounds_.addNextRoutineSound();
            }
            Log.d("handleMessage", "Exit");
        }
    };
}
