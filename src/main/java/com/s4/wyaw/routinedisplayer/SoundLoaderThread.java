package com.s4.wyaw.routinedisplayer;

import android.os.Handler;
import android.os.Message;

/**
 * Posts MSG_LOAD_SOUND every other 1500 ms cycle, so sounds are requested about every 3 s. The
 * loading itself runs on the main thread through the activity's handler.
 */
public class SoundLoaderThread implements Runnable {

  /**
   * Toggled each cycle so a sound load is requested every other cycle.
   */
  boolean loadedSounds_ = false;
  private RoutineDisplay routineDisplay_;

  SoundLoaderThread(RoutineDisplay routineDisplay) {
    routineDisplay_ = routineDisplay;
  }

  @Override
  public void run() {
    while (!Thread.currentThread().isInterrupted()) {
      // sleep clears the interrupt flag when it throws, so the loop must break here or it would
      // keep running.
      try {
        // Sleep between sound load requests.
        Thread.sleep(1500);
      } catch (Exception e) {
        break;
      }
      // Ask the main thread to load the next exercise's sounds.
      Handler handler = routineDisplay_.getHandler();
      Message msg = Message.obtain();
      if (!loadedSounds_) {
        msg.arg1 = RoutineDisplay.MSG_LOAD_SOUND;
        // A 2 ms delay, after which handler_ loads one exercise's sounds.
        handler.sendMessageDelayed(msg, 2L);
        loadedSounds_ = true;
      } else {
        loadedSounds_ = false;
      }
    }
  }
}
