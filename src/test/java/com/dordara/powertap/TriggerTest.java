/*
 * Exercises the background triggers that open the main screen. MainActivity starts UpdateService,
 * the service is built from that same intent, and screen broadcasts and music volume changes then
 * reach the receiver it registers. setTriggers must store the trigger choices before the service
 * starts, and every broadcast or volume change is followed by idling the main looper so that the
 * receivers and observers run before any assertion. Success is read from the shadow application's
 * next started activity. Separate tests cover the main screen closing on a ringing call, the flash
 * toggle's torch, and the three ways TriggerActivity finishes.
 */
package com.dordara.powertap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background triggers, through UpdateService and the MyReceiver it registers. */
@RunWith(RobolectricTestRunner.class)
public class TriggerTest {
    private Application app;
    private AudioManager audioManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Registers the raw sound resource with the shadow media player, a 100 ms clip with no
        // preparation delay, so a player built on it can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sound1),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private void setTriggers(boolean volUp, boolean volDown, boolean tripleClick) {
        // commit() writes at once; call it before startServiceAsTheAppDoes so the service sees the
        // choices.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_ActivatePowerVolUp", volUp)
                .putBoolean("pref_ActivatePowerVolDown", volDown)
                .putBoolean("pref_ActivatePowerTripleClick", tripleClick).commit();
    }

    /** The main screen starts the service; the service is then created from that intent. */
    private void startServiceAsTheAppDoes() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // The service is created and then given one start command, with flags 0 and start id 1, as
        // a real startService call would do.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        // Clears the starts recorded while building the main screen, so a later check sees only
        // what the triggers start.
        shadowOf(app).clearNextStartedActivities();
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        // A sent broadcast is delivered only when the main looper runs, so idling makes the
        // receiver act before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the music volume as the volume keys would, and tells the settings observers. */
    private void changeMusicVolume(int volume) {
        // Flag 0 shows no volume UI; the change is then announced on the music volume setting's
        // URI for the observers, which run when the looper idles.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        app.getContentResolver().notifyChange(Uri.withAppendedPath(Settings.System.CONTENT_URI, "volume_music_speaker"), null);
        shadowOf(getMainLooper()).idle();
    }

    private boolean mainActivityStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // False when nothing was started; the read removes the start, so each check sees only
        // newer events.
        return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void powerThenVolumeUpOpensTheAppWithinThreeSeconds() {
        // Nothing stored: volume up is on and volume down off, as the settings boxes show
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        startServiceAsTheAppDoes();

        // Screen on opens the window, and raising the volume from 5 to 6 inside it fires the
        // trigger.
        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(6);
        assertEquals("Power Tap Activated", ShadowToast.getTextOfLatestToast());
        assertTrue(mainActivityStarted());
        // After firing, the volume is put back to 5, so the key press used as a trigger leaves no
        // change.
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Volume down does nothing while its option is off
        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(4);
        assertFalse(mainActivityStarted());

        // After the 3 s have passed, nothing fires
        screen(Intent.ACTION_SCREEN_ON);
        // Idling for 3001 ms runs everything posted for up to that time, so the three-second
        // window has closed before the volume changes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3001));
        changeMusicVolume(6);
        assertFalse(mainActivityStarted());
    }

    @Test
    public void powerThenVolumeDownOpensTheAppOnlyWhenTicked() {
        // Only volume down is on, so a step from 5 to 4 after screen on fires.
        setTriggers(false, true, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        startServiceAsTheAppDoes();

        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(4);
        assertTrue(mainActivityStarted());
        // The volume is put back after this trigger too.
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void threeQuickPowerPressesOpenTheAppAndSlowOnesDoNot() throws Exception {
        // Only the triple press is on; the volume triggers cannot fire here.
        setTriggers(false, false, true);
        startServiceAsTheAppDoes();

        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        screen(Intent.ACTION_SCREEN_OFF);
        // Off, on and off in quick succession count as three presses, and the third one fires.
        assertTrue(mainActivityStarted());

        // The receiver times presses by the system's monotonic clock, so this waits for real
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        Thread.sleep(3100);
        // 3.1 s separate the second press from the third, so the three presses are not close
        // enough together to fire.
        screen(Intent.ACTION_SCREEN_OFF);
        assertFalse(mainActivityStarted());
    }

    @Test
    public void callsStopTheTriggersUntilTheLineIsIdle() {
        // Only volume up is on, so the volume step from 5 to 6 is the one under test.
        setTriggers(true, false, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        startServiceAsTheAppDoes();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        screen(Intent.ACTION_SCREEN_OFF);
        // Captured after the first broadcast, once the receiver has registered a call-state
        // listener.
        PhoneStateListener listener = shadowOf(telephony).getListener();

        // While a call rings, a volume step after screen on starts nothing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(6);
        assertFalse(mainActivityStarted());
        // Each broadcast listens through the same call-state listener, not one more
        assertSame(listener, shadowOf(telephony).getListener());

        // An off-hook line blocks the trigger as well.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "555");
        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(4);
        assertFalse(mainActivityStarted());

        // Back to idle, the same steps fire again, so the blocking lasts only while the line is
        // busy.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        screen(Intent.ACTION_SCREEN_ON);
        changeMusicVolume(6);
        assertTrue(mainActivityStarted());
    }

    @Test
    public void aRingingCallClosesTheMainScreen() {
        // A main screen destroyed before, as on rotation, no longer listens to calls
        Activity destroyed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        // The live screen, started after the destroyed one, is the one whose listener should still
        // react.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state reaches the live screen's listener, which finishes it, while the
        // destroyed screen stays unfinished.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        assertTrue(main.isFinishing());
        assertFalse(destroyed.isFinishing());
    }

    @Test
    public void theLightToggleDrivesTheCameraTorch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the camera-flash feature, the light toggle is hidden.
        assertEquals(View.GONE, main.flashToggle.getVisibility());

        // Declaring the feature shows the toggle on a newly built screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.flashToggle.getVisibility());
        main.flashToggle.performClick();
        // The torch camera is held in a static field of UpdateService, so it outlives the activity
        // that turned it on and a new screen reads its state.
        Camera camera = UpdateService.camera;
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().flashToggle.isChecked());

        main.flashToggle.performClick();
        // Switching off sets the flash mode back to off on the same camera object and then clears
        // the static field.
        assertEquals("off", camera.getParameters().getFlashMode());
        assertNull(UpdateService.camera);
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().flashToggle.isChecked());
    }

    @Test
    public void theTriggerScreenOpensTheAppOnPowerOrClosesItself() {
        TriggerActivity trigger = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        // Key code 26 is the power key; pressing it opens the main screen and finishes the trigger
        // screen.
        trigger.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 26));
        assertTrue(mainActivityStarted());
        assertTrue(trigger.isFinishing());

        trigger = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        // Left untouched, the trigger screen has finished itself within 900 ms of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(trigger.isFinishing());

        trigger = Robolectric.buildActivity(TriggerActivity.class).setup().get();
        // A touch anywhere also finishes it.
        trigger.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(trigger.isFinishing());
    }
}
