/*
 * Checks the main screen under Robolectric by building MainActivity through its full start-up,
 * then reading its views, window flags, requested orientation and the shadowed system services it
 * changes. Each test seeds state first, such as default shared preferences, ringer mode, Wi-Fi and
 * Bluetooth shadows, sensors or resolvable intents, because the activity reads that state while it
 * starts. Clicks then go to the activity's own fields, and the outcome is read back from the same
 * services or from the activity the shadow application records as started next. nextStartedClass
 * pops that record, so two calls in a row see two different starts.
 */
package com.dordara.powertap;

import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs, through MainActivity as it is started. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set before each test so the helpers share one application context for preferences, services
     * and the started-activity record.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs the activity to resumed and visible, so every view is bound before the first
     * assertion; seed preferences and services before calling it.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Masks the window flags with the keep-screen-on bit, so other flags the window carries do not
     * affect the result.
     */
    private boolean keepsScreenOn(MainActivity main) {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Resolves a color resource to its int value so it can be compared with a ColorDrawable's
     * color or a TextView's text color.
     */
    private int color(int id) {
        return app.getResources().getColor(id);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next start in
     * order; with nothing started it returns null and this line throws.
     */
    private String nextStartedClass() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheHintTheSwitchBarAndTheDateButNoActionButton() {
        MainActivity main = start();
        // Nothing is stored yet, so the screen shows the first-time hint instead of any chosen
        // action.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblFirstTime).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.HSV_ToggleButtonsBar).getVisibility());
        assertEquals(View.VISIBLE, main.dateTimeButton.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lblAppName).getVisibility());
        // The action buttons are looked up by resource name, button1 to button21, and every one
        // stays hidden while no action has been chosen.
        for (int i = 1; i <= 21; i++) {
            int id = app.getResources().getIdentifier("button" + i, "id", app.getPackageName());
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theSettingsButtonAndTheHintOpenSettings() {
        MainActivity main = start();
        // Each click is followed by its own read of the started-activity record, so the second
        // assertion sees only the start caused by the hint.
        main.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), nextStartedClass());
        main.findViewById(R.id.lblFirstTime).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void displaySettingsHideTheSwitchBarAndShowTheNameForTheDate() {
        // commit() writes synchronously, so both values are stored before start() builds the
        // activity that reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_SwitchBar", false).putBoolean("pref_DateTime", false).commit();
        MainActivity main = start();
        assertEquals(View.GONE, main.findViewById(R.id.HSV_ToggleButtonsBar).getVisibility());
        assertEquals(View.GONE, main.dateTimeButton.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblAppName).getVisibility());
    }

    @Test
    public void soundAndVibrateSetTheRingerMode() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer mode is set before start so the toggles' first states reflect it: vibrate
        // mode gives vibrate checked and sound unchecked.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MainActivity main = start();
        assertTrue(main.vibrateToggle.isChecked());
        assertFalse(main.soundToggle.isChecked());

        // From vibrate, sound on gives normal and unchecks vibrate; vibrate on gives vibrate and
        // unchecks sound; vibrate off then leaves silent because neither toggle is checked.
        main.soundToggle.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertFalse(main.vibrateToggle.isChecked());
        main.vibrateToggle.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertFalse(main.soundToggle.isChecked());
        main.vibrateToggle.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // Sound on and then off again also ends in silent: switching a toggle off drops to silent,
        // not back to the other mode.
        main.soundToggle.performClick();
        main.soundToggle.performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void radioTogglesSwitchWifiBluetoothAndOpenDataSettings() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off and Bluetooth on, the opposite way round, which shows that each toggle
        // reads its own radio at start.
        wifi.setWifiEnabled(false);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        MainActivity main = start();
        assertFalse(main.wifiToggle.isChecked());
        assertTrue(main.bluetoothToggle.isChecked());

        // Each toggle is flipped both ways, and the result is checked on the manager or adapter
        // rather than on the toggle.
        main.wifiToggle.performClick();
        assertTrue(wifi.isWifiEnabled());
        main.wifiToggle.performClick();
        assertFalse(wifi.isWifiEnabled());

        main.bluetoothToggle.performClick();
        assertFalse(bluetooth.isEnabled());
        main.bluetoothToggle.performClick();
        assertTrue(bluetooth.isEnabled());

        // Mobile data is not switched here; the toggle opens the data roaming settings screen,
        // matched by its intent action.
        main.mobileDataToggle.performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The static switch makes the adapter report no Bluetooth support, and a freshly started
        // screen then hides the toggle.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(View.GONE, start().bluetoothToggle.getVisibility());
    }

    @Test
    public void screenLightTurnsTheHeadingWhiteAndKeepsTheScreenOn() {
        // With this stored value the heading's normal color is blue, as the assertion after the
        // light is switched off shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_ActionBackColor", 1).commit();
        MainActivity main = start();
        LinearLayout heading = (LinearLayout) main.findViewById(R.id.linFullHeading2);

        // Light on: white heading, a visible light label, the keep-screen-on flag, and a settings
        // button that takes no clicks.
        main.screenLightToggle.performClick();
        assertEquals(color(R.color.white), ((ColorDrawable) heading.getBackground()).getColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblScreenLight).getVisibility());
        assertTrue(keepsScreenOn(main));
        assertFalse(main.settingsButton.isClickable());

        // Switching off restores every one of those, which shows that the toggle undoes its own
        // changes.
        main.screenLightToggle.performClick();
        assertEquals(color(R.color.blue), ((ColorDrawable) heading.getBackground()).getColor());
        assertEquals(View.GONE, main.findViewById(R.id.lblScreenLight).getVisibility());
        assertFalse(keepsScreenOn(main));
        assertTrue(main.settingsButton.isClickable());

        // Switching one of the light and the compass off keeps the screen on for the other
        main.screenLightToggle.performClick();
        // Light on, then compass on and off: the flag stays because the light is still on.
        main.compassToggle.performClick();
        main.compassToggle.performClick();
        assertTrue(keepsScreenOn(main));
        main.compassToggle.performClick();
        // Compass on, then light off: the compass still holds the flag.
        main.screenLightToggle.performClick();
        assertTrue(keepsScreenOn(main));
    }

    @Test
    public void theCompassShowsTheFieldAndTheHeading() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        // Both sensors are added before start so the activity can find them; the listener is then
        // checked only after the compass click.
        shadowOf(sensors).addSensor(magnetometer);
        MainActivity main = start();

        main.compassToggle.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.RelCompass).getVisibility());
        assertTrue(keepsScreenOn(main));
        // The compass also locks the screen in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertTrue(shadowOf(sensors).hasListener(main, accelerometer));

        // Gravity along z alone means the phone lies flat and face up, so the heading depends only
        // on the field's x and y.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.8f}).build());
        // The field points east of the phone's top: the phone faces west
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{30f, 0f, -40f}).build());
        // The field strength is the vector length: √(30² + 0² + (−40)²) = √2500 = 50, shown as a
        // whole number with its unit.
        assertEquals("50 μT", ((TextView) main.findViewById(R.id.tvMagneticField)).getText().toString());
        // West is shown as 270 rather than as a negative angle.
        assertEquals("270°", ((TextView) main.findViewById(R.id.tvCompassDegrees)).getText().toString());
        // Some animation is attached to the compass image after the readings; its angle is not
        // checked.
        assertNotNull(((ImageView) main.findViewById(R.id.IVCompass)).getAnimation());

        main.compassToggle.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.RelCompass).getVisibility());
        // Switching the compass off removes every sensor listener the activity holds, not only the
        // accelerometer one.
        assertFalse(shadowOf(sensors).hasListener(main));
    }

    @Test
    public void theDateButtonOpensTheClockAppWhenThereIsOne() {
        MainActivity main = start();
        String text = main.dateTimeButton.getText().toString();
        // The pattern needs a first word, then a token containing a digit, then a rest holding
        // another digit, so it does not depend on one locale or time format.
        assertTrue(text, text.matches("\\S+ \\S*\\d\\S* .*\\d.*"));

        main.dateTimeButton.performClick();
        // With no activity able to show alarms, the click starts nothing and does not fail.
        assertNull(shadowOf(app).getNextStartedActivity());

        ResolveInfo clock = new ResolveInfo();
        clock.activityInfo = new ActivityInfo();
        clock.activityInfo.packageName = "com.example.clock";
        clock.activityInfo.name = "com.example.clock.Alarms";
        // A made-up clock activity is registered for the show-alarms intent so that the package
        // manager resolves it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SHOW_ALARMS), clock);
        main.dateTimeButton.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
        // The same click turns off the keyguard lock the activity holds.
        assertFalse(shadowOf(main.keyguardLock).isEnabled());
    }

    @Test
    public void aboutShowsTheVersionAndCopyrightUntilOk() {
        MainActivity main = start();
        main.aboutButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title joins the app name and its version number.
        assertEquals("Power Tap ver. 1.5", shadowOf(dialog).getTitle().toString());
        // The message is a TextView set as the dialog's view, so its text and color are read from
        // it directly.
        TextView text = (TextView) shadowOf(dialog).getView();
        assertTrue(text.getText().toString().contains("\u00A9 2014 Jane Doe"));
        assertEquals(color(R.color.white), text.getCurrentTextColor());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click posts the dismissal to the main looper, and idling runs it before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
