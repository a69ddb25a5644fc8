/*
 * Robolectric tests that drive SettingsActionsActivity as a user would, then check MainActivity
 * against what was set. setUp registers a contacts provider that answers every query with one
 * contact, installs a fake launcher app labelled Notes, and opens the settings screen. The helpers
 * answer the select-action dialog and the picker it starts (pick), choose Edit or Delete in the
 * options dialog (option), and pause the settings screen before building a fresh MainActivity
 * (leaveAndOpenMain). Every check of stored settings comes after controller.pause(), the point at
 * which these tests expect the choices to be kept.
 */
package com.dordara.powertap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting up actions in SettingsActionsActivity, and showing and running them on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    /**
     * Package of the fake app; setUp gives it the launcher activity NOTES + ".Main" with the label
     * "Notes" that buttons and rows are expected to show.
     */
    static final String NOTES = "com.example.notes";

    /** The contacts app as the phone picker's answer and the photo lookup see it: one contact. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Returning true lets Robolectric treat the provider as ready.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Uri, projection, selection and sort order are all ignored, so every query gets the same
         * single row: the phone picker's answer and ActionStore's photo lookup by contact id
         * alike.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI});
            // A file URI to a real image in the source tree, resolved against the working
            // directory, so loadContactPhoto can decode a bitmap and the contact's list row gets a
            // non-null icon.
            String photo = Uri.fromFile(new File("src/main/res/drawable/btn_red.png").getAbsoluteFile()).toString();
            // Contact id "7" matches the data URI that pick(0) sends back, and name plus number
            // give the expected button label "ann 555-0101".
            cursor.addRow(new Object[]{"ann", "7", "555-0101", "ann-key", photo});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write methods do nothing; the tests only read contacts.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Application app;
    private SharedPreferences prefs;
    /**
     * Replaced by each openActions call, so pause() always acts on the latest settings screen.
     */
    private ActivityController<SettingsActionsActivity> controller;
    private SettingsActionsActivity actions;

    /**
     * Runs before each test, so every test starts with the provider, the Notes app and a newly set
     * up settings screen.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Registered under ContactsContract.AUTHORITY so queries on the Contacts and Phone content
        // URIs reach ContactsProvider.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);

        ComponentName main = new ComponentName(NOTES, NOTES + ".Main");
        PackageInfo notes = new PackageInfo();
        notes.packageName = NOTES;
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = NOTES;
        // Installing the package lets package-manager lookups of NOTES succeed; deleting it later
        // makes them fail.
        shadowOf(app.getPackageManager()).installPackage(notes);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = "Notes";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the activity match the launcher intent that
        // ActionTypeSelectListener puts into its picker.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // A ColorDrawable has an intrinsic size of -1, so drawableToBitmap clamps it to a 1x1
        // bitmap; the icon is still non-null.
        shadowOf(app.getPackageManager()).setApplicationIcon(NOTES, new ColorDrawable(Color.BLUE));

        openActions();
    }

    private void openActions() {
        // setup() takes the activity through create, start and resume, so it reads whatever was
        // stored before.
        controller = Robolectric.buildActivity(SettingsActionsActivity.class).setup();
        actions = controller.get();
    }

    private void idle() {
        // Runs queued main-looper work, such as posted dialog and spinner callbacks, before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button button(Activity activity, int number) {
        // Finds the view whose id name is "button" plus the number (3 gives button3) in the given
        // activity's layout.
        return (Button) activity.findViewById(app.getResources().getIdentifier("button" + number, "id", app.getPackageName()));
    }

    /** Answers the select-action dialog with item 0 (phone call) or 1 (application), then the picker. */
    private void pick(int item) {
        // Item 0 asks for a phone number and item 1 for an application, as
        // ActionTypeSelectListener maps them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        // The picker is only recorded, not run; its intent is checked here and then answered by
        // hand.
        ShadowActivity.IntentForResult picker = shadowOf(actions).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (item == 0) {
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            // A Phone content URI ending in contact id 7; ContactsProvider returns ann's row for
            // it.
            answer.setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7"));
        } else {
            assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.intent.getAction());
            answer.setComponent(new ComponentName(NOTES, NOTES + ".Main"));
        }
        // RESULT_OK delivers the answer to the activity's onActivityResult, as a real picker
        // would.
        shadowOf(actions).receiveResult(picker.intent, Activity.RESULT_OK, answer);
    }

    /** Chooses Edit (0) with a new label, or Delete (1), in the options dialog. */
    private void option(int item, String label) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        // Delete opens no second dialog, so the label is used only for Edit.
        if (item == 0) {
            AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) edit.findViewById(R.id.editTextDialogUserInput)).setText(label);
            // The positive button confirms the new label.
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    private MainActivity leaveAndOpenMain() {
        // Pausing first is what lets the new MainActivity see the settings just made.
        controller.pause();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void anAppOnAButtonOpensThatApp() {
        // A click on an unassigned button opens the select-action dialog that pick answers.
        button(actions, 3).performClick();
        pick(1);
        assertEquals("Notes", button(actions, 3).getText().toString());

        MainActivity main = leaveAndOpenMain();
        assertEquals(View.VISIBLE, button(main, 3).getVisibility());
        assertEquals("Notes", button(main, 3).getText().toString());
        button(main, 3).performClick();
        // The launched intent names the Notes package, so the button ran the stored app.
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // With the package gone, the same click is expected to show the not-found toast.
        shadowOf(app.getPackageManager()).deletePackage(NOTES);
        button(main, 3).performClick();
        assertEquals("Application not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContactOnAButtonCallsTheNumber() {
        button(actions, 5).performClick();
        pick(0);
        // Contact buttons are labelled with the name, a space, then the number.
        assertEquals("ann 555-0101", button(actions, 5).getText().toString());

        MainActivity main = leaveAndOpenMain();
        button(main, 5).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // The stored number is started with ACTION_CALL and a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());
    }

    @Test
    public void aLongPressEditsOrDeletesAnAssignedButton() {
        button(actions, 2).performLongClick();
        // A long press on a button with no action opens no dialog, so the latest dialog is still
        // null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        button(actions, 2).performClick();
        pick(1);
        button(actions, 4).performClick();
        pick(1);

        // A long press on an assigned button opens the Edit/Delete options for that button.
        button(actions, 2).performLongClick();
        option(0, "My notes");
        assertEquals("My notes", button(actions, 2).getText().toString());
        button(actions, 4).performLongClick();
        option(1, null);
        // Delete returns the button to the new-action label.
        assertEquals(app.getString(R.string.lblNewAction), button(actions, 4).getText().toString());

        // Pausing and reopening checks that both the rename and the delete were stored, including
        // the cleared tag.
        controller.pause();
        openActions();
        assertEquals("My notes", button(actions, 2).getText().toString());
        assertEquals(app.getString(R.string.lblNewAction), button(actions, 4).getText().toString());
        assertNull(button(actions, 4).getTag());
    }

    @Test
    public void aLongPressOnButton15ActsOnButton15() {
        button(actions, 15).performClick();
        pick(1);
        button(actions, 16).performClick();
        pick(1);
        // Button 15 has its own long-click listener; deleting through it must clear button 15 and
        // leave button 16, also set to Notes, as it was.
        button(actions, 15).performLongClick();
        option(1, null);
        assertEquals(app.getString(R.string.lblNewAction), button(actions, 15).getText().toString());
        assertEquals("Notes", button(actions, 16).getText().toString());
    }

    @Test
    public void listRowsShowTheNameAndAContactsNumberInTheListStyle() {
        // Set before any row is added; style 6 is the one these checks expect to give black text.
        actions.listStyleSpinner.setSelection(6);
        idle();
        Button add = (Button) actions.findViewById(R.id.btnAdd);
        add.performClick();
        pick(0);
        add.performClick();
        pick(1);
        ListView list = actions.actionListView;
        // getView builds each row straight from the adapter, without laying out or scrolling the
        // ListView.
        View contact = list.getAdapter().getView(0, null, list);
        View notes = list.getAdapter().getView(1, null, list);
        TextView contactName = (TextView) contact.findViewById(R.id.txtActionName);
        TextView contactJob = (TextView) contact.findViewById(R.id.txtActionJob);
        assertEquals("ann", contactName.getText().toString());
        assertEquals("555-0101", contactJob.getText().toString());
        // Contact rows show the number on the second line; app rows hide that line (GONE).
        assertEquals(View.VISIBLE, contactJob.getVisibility());
        assertEquals("Notes", ((TextView) notes.findViewById(R.id.txtActionName)).getText().toString());
        assertEquals(View.GONE, notes.findViewById(R.id.txtActionJob).getVisibility());
        int black = app.getResources().getColor(R.color.black);
        assertEquals(black, contactName.getCurrentTextColor());
        assertEquals(black, contactJob.getCurrentTextColor());
    }

    @Test
    public void theListIsBuiltSortedStoredAndRunOnTheMainScreen() {
        Button add = (Button) actions.findViewById(R.id.btnAdd);
        add.performClick();
        pick(1);
        add.performClick();
        pick(0);
        add.performClick();
        pick(1);
        ListView list = actions.actionListView;
        // The rows so far are Notes, ann, Notes.
        assertEquals(3, list.getAdapter().getCount());

        // A tap replaces the row's action; a long press renames or deletes it
        list.performItemClick(null, 2, 2);
        // Tapping row 2 reopens the select-action dialog; picking a contact turns that row from
        // Notes into ann with action 555-0101.
        pick(0);
        assertEquals("555-0101", ((PageData) list.getAdapter().getItem(2)).getAction());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        option(1, null);
        // Deleting row 2 leaves Notes, ann; the rename below makes them Zettel, ann.
        assertEquals(2, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        option(0, "Zettel");
        assertEquals("Zettel", ((PageData) list.getAdapter().getItem(0)).getLabel());

        // After sorting, ann comes before Zettel; case-sensitive String.compareTo would give the
        // opposite order, since 'Z' is 90 and 'a' is 97.
        actions.findViewById(R.id.btnSort).performClick();
        assertEquals("ann", ((PageData) list.getAdapter().getItem(0)).getLabel());
        assertEquals("Zettel", ((PageData) list.getAdapter().getItem(1)).getLabel());

        MainActivity main = leaveAndOpenMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ListLayout).getVisibility());
        PageData first = (PageData) main.actionAdapter.getItem(0);
        PageData second = (PageData) main.actionAdapter.getItem(1);
        assertEquals("ann", first.getLabel());
        assertEquals("Zettel", second.getLabel());
        // The contact's icon comes from the provider's photo file, and the app's from its 1x1 icon
        // bitmap.
        assertNotNull(first.getIcon());
        assertNotNull(second.getIcon());

        // Tapping the first row on the main screen calls ann's number.
        main.actionList.performItemClick(null, 0, 0);
        assertEquals("tel:555-0101", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void displayChoicesAreStoredAndAppliedOnTheMainScreen() {
        // Layout 2 is list only, back colour 4 is dark red, and button style 5 is ivory with black
        // text.
        actions.screenLayoutSpinner.setSelection(2);
        actions.backColorSpinner.setSelection(4);
        actions.buttonStyleSpinner.setSelection(5);
        // List style 3 is expected to remove the list dividers (height 0).
        actions.listStyleSpinner.setSelection(3);
        idle();
        controller.pause();
        openActions();
        // The reopened screen shows every choice, so all four were stored.
        assertEquals(2, actions.screenLayoutSpinner.getSelectedItemPosition());
        assertEquals(4, actions.backColorSpinner.getSelectedItemPosition());
        assertEquals(5, actions.buttonStyleSpinner.getSelectedItemPosition());
        assertEquals(3, actions.listStyleSpinner.getSelectedItemPosition());

        MainActivity main = leaveAndOpenMain();
        assertEquals(View.GONE, main.findViewById(R.id.ScrollButtonsLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ListLayout).getVisibility());
        // Dark red is what ActionStore.applyBackColor gives position 4.
        assertEquals(app.getResources().getColor(R.color.darkred),
                ((ColorDrawable) main.findViewById(R.id.linFullHeading2).getBackground()).getColor());
        // Style 5 is the only style with black text in applyButtonStyle.
        assertEquals(app.getResources().getColor(R.color.black), button(main, 1).getCurrentTextColor());
        assertEquals(0, main.actionList.getDividerHeight());

        // Changed on the settings screen that was just paused; leaveAndOpenMain pauses it again so
        // the new values are stored.
        actions.screenLayoutSpinner.setSelection(0);
        actions.listStyleSpinner.setSelection(0);
        idle();
        main = leaveAndOpenMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ScrollButtonsLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ListLayout).getVisibility());
        // List style 0 is expected to keep a 1-pixel divider.
        assertEquals(1, main.actionList.getDividerHeight());
    }

    @Test
    public void cancellingTheDialogOrThePickerChangesNothing() {
        // Button 6 and one list row start as Notes, so each cancellation below has something to
        // lose.
        button(actions, 6).performClick();
        pick(1);
        ((Button) actions.findViewById(R.id.btnAdd)).performClick();
        pick(1);

        button(actions, 6).performClick();
        // Cancelling the dialog must clear the pending-button flag.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(false, actions.awaitingButtonPick);

        button(actions, 6).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(actions).getNextStartedActivityForResult();
        // A cancelled picker returns no data at all (null intent).
        shadowOf(actions).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // The same cancel is tried for a list-row tap.
        actions.actionListView.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        picker = shadowOf(actions).getNextStartedActivityForResult();
        shadowOf(actions).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        // Both still show Notes, and the list still has one row.
        assertEquals("Notes", button(actions, 6).getText().toString());
        assertEquals(1, actions.actionListView.getAdapter().getCount());
        assertEquals("Notes", ((PageData) actions.actionListView.getAdapter().getItem(0)).getLabel());
    }

    @Test
    public void fullScreenHidesTheSettingsPanelUntilTappedAgain() {
        View panel = actions.findViewById(R.id.LinPanelSettings);
        // The first tap hides the settings panel and switches the label to exit full screen.
        actions.fullScreenButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(app.getString(R.string.lblExitFullScreen), actions.fullScreenButton.getText().toString());
        actions.fullScreenButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(app.getString(R.string.lblFullScreen), actions.fullScreenButton.getText().toString());
    }
}
