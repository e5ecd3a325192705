package com.s4.wyaw.routinedisplayer;

import android.os.Handler;
import android.os.Message;

/**
 * Posts MSG_FIRST_UPDATE once, then MSG_UPDATE once a second, until interrupted. Each MSG_UPDATE
 * is one clock tick of the activity's countdown, run on the main thread by its handler.
 */
public class UpdateClockThread implements Runnable {

  private RoutineDisplay routineDisplay_;

  UpdateClockThread(RoutineDisplay routineDisplay) {
    routineDisplay_ = routineDisplay;
  }

  @Override
  public void run() {
    Handler handler = routineDisplay_.getHandler();
    Message msg = Message.obtain();
    msg.arg1 = RoutineDisplay.MSG_FIRST_UPDATE;
    handler.sendMessage(msg);
    while (!Thread.currentThread().isInterrupted()) {
      // sleep clears the interrupt flag when it throws, so the loop must break here.
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
        break;
      }
      msg = Message.obtain();
      msg.arg1 = RoutineDisplay.MSG_UPDATE;
      handler.sendMessage(msg);
    }
  }
}
