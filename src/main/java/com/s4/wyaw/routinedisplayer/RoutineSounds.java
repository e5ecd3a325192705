/*
 * Loads and plays a routine's audio clips through the shared DashboardActivity.soundManager_,
 * choosing what to play by voiceSelected_. A value of 0 plays an exercise's voice clips, 1 plays
 * beeps, and any other value plays neither. exercisePos_ is a cursor over the routine.
 * addNextRoutineSound advances it one exercise per call to load sounds ahead of use, and
 * setVoiceSelected moves it to the current exercise.
 */
package com.s4.wyaw.routinedisplayer;

import android.content.Context;
import android.util.Log;

import com.s4.wyaw.DashboardActivity;
import com.s4.wyaw.R;
import com.s4.wyaw.exercise.Exercise;
import com.s4.wyaw.exercise.Routine;

import java.util.Iterator;

public class RoutineSounds {
    private int voiceSelected_ = 0;

    /**
     * Created lazily by addNextRoutineSound, or reset by setVoiceSelected.
     */
    private Iterator<Exercise> exercisePos_ = null;
    private Routine curRoutine_ = null;

    public RoutineSounds(Routine curRoutine, Context context, int voiceSelected)
    {
        curRoutine_ = curRoutine;
        voiceSelected_ = voiceSelected;
    }
    public void setVoiceSelected(int voiceSelected, Exercise curExercise)
    {
        voiceSelected_ = voiceSelected;
        // The scan leaves exercisePos_ just past curExercise, so later loads continue from the
        // exercise after it. If curExercise is not found, ex ends as the last exercise and the
        // cursor is exhausted; an empty routine loads nothing.
        exercisePos_ = curRoutine_.getExerciseIterator();
        Exercise ex = null;
        while ( exercisePos_.hasNext() )
        {
            ex = exercisePos_.next();
            if (  ex == curExercise )
            {
                break;
            }
        }
        if ( ex != null )
        {
            loadExerciseSounds(ex);
        }
    }
    public int getVoiceSelected()
    {
        return voiceSelected_;
    }
    void loadFinishSound()
    {
        DashboardActivity.soundManager_.addSound(R.raw.finished, R.raw.finished);
    }
    void loadExerciseSounds(Exercise exercise)
    {
        // Each clip is registered with its resource id used as both arguments of addSound.
        Iterator<Integer> iter = exercise.getMaleSounds().iterator();
        while (iter.hasNext())
        {
            int maleSound = iter.next();
            Log.d("Load male sound value = ", ""+maleSound);
            if ( DashboardActivity.soundManager_ != null )
            {
                DashboardActivity.soundManager_.addSound(maleSound, maleSound);
            }
        }
        iter = exercise.getFemaleSounds().iterator();
        while (iter.hasNext())
        {
            int femaleSound = iter.next();
            Log.d("Load female sound value = ", ""+femaleSound);
            // Female entries register the start beep rather than the entry's own clip, and a
            // prepared female sound registers the prepare beep.
            DashboardActivity.soundManager_.addSound(R.raw.startbeep, R.raw.startbeep);
        }
        if ( exercise.getPreparedMaleSound() != null)
        {
            DashboardActivity.soundManager_.addSound(exercise.getPreparedMaleSound(), exercise.getPreparedMaleSound());
        }
        if ( exercise.getPreparedFemaleSound() != null)
        {
            DashboardActivity.soundManager_.addSound(R.raw.preparebeep, R.raw.preparebeep);
        }
    }
    public boolean addNextRoutineSound()
    {
        Log.d("RoutineSounds::addNextRoutineSound", "Enter");
        // The first call starts from the first exercise. Once every exercise is loaded it returns
        // false and does nothing more.
        if ( exercisePos_ == null )
        {
            exercisePos_ = curRoutine_.getExerciseIterator();
        }
        if ( ! exercisePos_.hasNext() )
        {
            return false;
        }
        Exercise tmpExercise = exercisePos_.next();
        loadExerciseSounds(tmpExercise);
        Log.d("RoutineSounds::addNextRoutineSound", "Exit");
        return true;
    }
    /**
     * Play the exercise sound based on the voice selected.
     */
    public void playSound(Exercise curExercise)
    {
        Log.d("RoutineSounds::playSound", "Enter");
        // getNextMaleSound lets an exercise play a sequence of clips, one per active phase. When
        // none remains, voice 0 stays silent.
        if  ( voiceSelected_ == 0 && curExercise.hasNextMaleSound() )
        {
            DashboardActivity.soundManager_.playSound(curExercise.getNextMaleSound());
        }
        else if ( voiceSelected_ == 1 )
        {
            DashboardActivity.soundManager_.playSound(R.raw.startbeep);
        }
        Log.d("RoutineSounds::playSound", "Exit");
    }
    /**
     * Play the workout finished signal.
     */
    public void playFinished()
    {
        // Voice values other than 0 and 1 play no finish sound.
        if (voiceSelected_ == 0 || voiceSelected_ == 1) {
            DashboardActivity.soundManager_.playSound(R.raw.finished);
        }
    }

    /**
     * Play the 'Prepare to do <an exercise>' sound.
     */
    public void playPreparingSound(Exercise curExercise)
    {
        Log.d("RoutineSounds::playPreparingSound", "Enter");
        if  ( voiceSelected_ == 0 )
        {
            // An exercise may have no prepared clip, in which case voice 0 plays nothing.
            if ( curExercise.getPreparedMaleSound() != null)
            {
                DashboardActivity.soundManager_.playSound(curExercise.getPreparedMaleSound());
            }
        }
        else if ( voiceSelected_ == 1 )
        {
            DashboardActivity.soundManager_.playSound(R.raw.preparebeep);
        }
        Log.d("RoutineSounds::playSound", "Exit");
    }
}
