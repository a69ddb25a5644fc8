/*
 * Drives SettingsActivity under Robolectric by clicking its check boxes, pausing it, and then
 * reading what the pause stored in the default shared preferences and whether it started or
 * stopped UpdateService. The second activity is built after the first has paused, so its boxes
 * show what the first stored. Whether the service runs depends on the trigger boxes alone: with
 * every trigger unticked, the pause stops the service instead of starting it.
 */
package com.dordara.powertap;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: its boxes, the service they drive, and the way to the action settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void modifyActionsOpensTheActionSettings() {
        // setup() brings the activity to resumed, so its button is bound before the click.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.modifyActionsButton.performClick();
        assertEquals(SettingsActionsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingStoresTheBoxesAndStartsOrStopsTheService() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // With nothing stored, volume up starts ticked and volume down unticked; the trigger tests
        // rely on the same defaults.
        assertTrue(settings.activatePowerVolUpBox.isChecked());
        assertFalse(settings.activatePowerVolDownBox.isChecked());
        settings.activatePowerVolDownBox.performClick();
        settings.tripleClickBox.performClick();
        settings.switchBarBox.performClick();
        settings.dateTimeBox.performClick();
        settings.vibrateBox.performClick();
        // Pausing is where the boxes are stored and the service is started, so the checks below
        // come after it.
        controller.pause();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Each read uses the default opposite to the expected value, so a key that was never
        // written fails the check.
        assertTrue(prefs.getBoolean("pref_ActivatePowerVolUp", false));
        assertTrue(prefs.getBoolean("pref_ActivatePowerVolDown", false));
        assertTrue(prefs.getBoolean("pref_ActivatePowerTripleClick", false));
        assertFalse(prefs.getBoolean("pref_SwitchBar", true));
        assertFalse(prefs.getBoolean("pref_DateTime", true));
        assertFalse(prefs.getBoolean("pref_Vibrate", true));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        assertTrue(settings.tripleClickBox.isChecked());
        assertFalse(settings.switchBarBox.isChecked());
        // This leaves all three triggers unticked: volume up switched off, volume down switched
        // back off, and triple click off.
        settings.activatePowerVolUpBox.performClick();
        settings.activatePowerVolDownBox.performClick();
        settings.tripleClickBox.performClick();
        controller.pause();
        // With no trigger on, the pause starts nothing and stops UpdateService.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(UpdateService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
