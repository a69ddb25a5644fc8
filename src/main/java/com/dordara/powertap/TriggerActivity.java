/*
 * Short-lived activity, shown even over the lock screen, that watches for the power key. The first
 * press closes system dialogs, shows a toast, launches MainActivity in a new task kept out of
 * recents, and finishes the activity. A delayed task is posted at creation, and any touch or user
 * interaction finishes the activity at once.
 */
package com.dordara.powertap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

public class TriggerActivity extends Activity {
    int pressCount = 0;
    boolean powerPressed = false;
    private int delayMillis = 900;
    private Handler handler = new Handler();
    /**
     * Posted once in onCreate, after delayMillis, which is 900 ms.
     */
    private Runnable timeoutTask = new TriggerFinishRunnable(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            handled = true;

            powerPressed = true;
            // Every power press is counted, but only the first, when the count reaches 1, starts
            // MainActivity; later presses only log and close system dialogs.
            pressCount++;

            Log.i("koumpi", "PowerPressed");

            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            if (pressCount == 1) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Power Tap Activated", Toast.LENGTH_SHORT);
                toast.show();

                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getApplication().startActivity(i);
                finish();
            }
        } else
            handled = super.dispatchKeyEvent(event);
        return handled;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pressCount = 0;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_trigger);
        handler.postDelayed(timeoutTask, delayMillis);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();

        // Returning false leaves the touch event unconsumed; the activity is already finishing at
        // this point.
        return false;
    }

    @Override
    public void onUserInteraction() {
        finish();
    }
}
