package com.dordara.powertap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements SensorEventListener {
	// Action type codes
	static int callCode = 1001, launchCode = 1002;
	
	// Toggle buttons on main form
	ToggleButton soundToggle, vibrateToggle, mobileDataToggle,
	flashToggle, wifiToggle, bluetoothToggle, 
	compassToggle, screenLightToggle;
	
	// Action buttons on main form
	Button actionButton1, actionButton2, actionButton3, actionButton4, 
	actionButton5, actionButton6, actionButton7, actionButton8, 
	actionButton9, actionButton10, actionButton11,actionButton12, 
	actionButton13, actionButton14, actionButton15,actionButton16, 
	actionButton17, actionButton18, actionButton19,actionButton20, 
	actionButton21;
	
	// Settings, About and Date/Time button on main form
	Button settingsButton, aboutButton, dateTimeButton;
	
	// List of actions on main form
	ListView actionList;
	
	// Variable Objects
	AudioManager audioManager;
	WifiManager wifiManager;
	KeyguardManager.KeyguardLock keyguardLock;
	SharedPreferences preferences; // Saved app settings
	ActionStore actionStore;
	ActionListAdapter actionAdapter; // List adapter
	
	// The user's actions for the list, as stored in the preferences
	String listActions;
	
	// The user's actions for the buttons, as stored in the preferences
	String buttonActions;	
	
	int actionButtonStyle;
	
	// =0 Divider line
	// otherwise no divider line
	int actionListStyle;
	
	int actionBackColor;
	
	// =0 Buttons only
	// =1 Buttons and list
	// =2 List only
	int screenLayout;
	
	// =true visible
	// =false not visible
	Boolean switchBarVisible;
	
	// =true visible
	// =false not visible
	Boolean dateTimeVisible;
	
	Boolean activatePowerVolUp;
	
	Boolean activatePowerVolDown;
	
	Boolean activatePowerTripleClick;
	
	AdView adView;
	
	// Closes this activity when a call comes; released at destroy
	private PhoneStateListener phoneStateListener;
	
	// Compass and Magnetometer RELATED
	private ImageView compassImage;
	private TextView magneticFieldText;
	private TextView compassDegreesText;
	private SensorManager sensorManager;
 	private Sensor accelerometer;
	private Sensor magnetometer;
	private float[] gravity = new float[3];
	private float[] geomagnetic = new float[3];
	private boolean hasGravity = false;
	private boolean hasGeomagnetic = false;
	private float[] rotationMatrix = new float[9];
	private float[] orientation = new float[3];
	private float lastAzimuth = 0f;
	
 	/** This method toggles mobile data through the hidden connectivity service.
 	 * Opens the data roaming settings if the method is missing, not accessible or fails.
 	 * 
 	 * @param context Context used to get the connectivity manager
 	 * @param enabled If true enables else disables */
    final void toggleMobileData(Context context, boolean enabled)
    {
        final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            final Class<?> conmanClass = Class.forName(conman.getClass().getName());
            final Field connectivityManagerField = conmanClass.getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);
            final Object connectivityManager = connectivityManagerField.get(conman);
            final Class<?> connectivityManagerClass = Class.forName(connectivityManager.getClass().getName());
            final Method setMobileDataEnabledMethod = connectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);

            setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
        	openDataRoamingSettings();
        } catch (NoSuchMethodException e) {
        	openDataRoamingSettings();
        } catch (IllegalAccessException e) {
        	openDataRoamingSettings();
        } catch (NoSuchFieldException e) {
        	openDataRoamingSettings();
        }
    }
 	
 	/** Call number in action
 	 * @param number To be dialled */
    private void callNumber(String number)
    {
        Intent myCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        myCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(myCallIntent);
    }
 	
 	/** Loads the ad banner in the top of the main activity. */
	private void loadAd()
	{
		try { 
		adView = (AdView) this.findViewById(R.id.adView); // PowerTap Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); // Request for an ad
		} catch (Exception e) { }
	}

	/** Update buttons */
	private void updateButtons()
	{
		// Hide all available action buttons
		for (int i = 1; i <= 21; i++) {
			Button button = (Button) findViewById(getResources().getIdentifier("button" + i, "id", getPackageName()));
			button.setVisibility(View.GONE);
		}
			
		List<PageData> savedButtons = actionStore.parseButtonActions(buttonActions);

		for (int i = 0; i < savedButtons.size(); i++) {
			PageData packItem = savedButtons.get(i);
			int tempWidgetID = getResources().getIdentifier(packItem.getExtra(), "id", getPackageName());
			Button dynamicbutton = (Button) findViewById(tempWidgetID);
			if (packItem != null) {
				dynamicbutton.setText(packItem.getLabel().toString());
				dynamicbutton.setTag(packItem);
				dynamicbutton.setVisibility(View.VISIBLE);
			}
		}
	}	

	/** Set up the views within the listview on the main form. Called from onStart override.
	 *  See added entries here: ActionStore - method: parseListActions 
	 *  See click events here: MainListItemClickListener */
	private void populateActionList() {
		actionAdapter = new ActionListAdapter(this, actionStore.parseListActions(listActions, this));
		actionList.setAdapter(actionAdapter);
	}
	
	/** MainActivity... Used to apply button styles. Called from onStart override.
	 *  See button styles here: ActionStore - method: applyButtonStyle */
	private void applyButtonStyle()
	{
		actionStore.applyButtonStyle(actionButtonStyle, actionButton1,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton2,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton3,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton4,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton5,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton6,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton7,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton8,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton9,  getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton10, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton11, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton12, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton13, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton14, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton15, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton16, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton17, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton18, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton19, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton20, getApplicationContext());
		actionStore.applyButtonStyle(actionButtonStyle, actionButton21, getApplicationContext());
	}
	
	/** Apply display settings. Called from onStart override.
	 * See the loaded values here:
	 * private void loadPreferences() */
	private void applyDisplaySettings()
	{
		LinearLayout listLayout = (LinearLayout)this.findViewById(R.id.ListLayout);
		TextView lblFirstTime = (TextView)this.findViewById(R.id.lblFirstTime);
				
		// Toggle the first time operation label
		if (listActions.equals("") && buttonActions.equals("")) {
			lblFirstTime.setVisibility(View.VISIBLE);
		} else {
			lblFirstTime.setVisibility(View.GONE);
		}
		
		// Make the button container not visible. 
		ScrollView buttonsLayout = (ScrollView)this.findViewById(R.id.ScrollButtonsLayout);
		buttonsLayout.setVisibility(View.GONE);
		
		// Apply the layout to the main form
		switch (screenLayout) {
		case 0:
			// Buttons only
			buttonsLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			break;
		case 1:
			// Buttons and list
			buttonsLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// List only
			buttonsLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			break;
		default:
			// Buttons only
			buttonsLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			break;
		}
		
		// Set the background of the title based on value 
		LinearLayout headingLayout = (LinearLayout)this.findViewById(R.id.linFullHeading2);
		actionStore.applyBackColor(actionBackColor, getApplicationContext(), headingLayout);
		
		// Set Date/Time label or application title label visible or not
		Button btnDateTime = (Button)this.findViewById(R.id.btnDateTime);
		TextView lblAppName = (TextView)this.findViewById(R.id.lblAppName);
		if (dateTimeVisible) {
			lblAppName.setVisibility(View.GONE);
			btnDateTime.setVisibility(View.VISIBLE);
			updateDateTime();
		} else {
			lblAppName.setVisibility(View.VISIBLE);
			btnDateTime.setVisibility(View.GONE);
		}
		
		// Set Switch Bar visible or not
		HorizontalScrollView switchBar = (HorizontalScrollView)this.findViewById(R.id.HSV_ToggleButtonsBar);
		if (switchBarVisible) {
			switchBar.setVisibility(View.VISIBLE);
		} else {
			switchBar.setVisibility(View.GONE);
		}
		
		// Apply layout style to the action list
		if (actionListStyle == 0) {
			actionList.setDivider(new ColorDrawable(getResources().getColor(R.color.blackgray)));
			actionList.setDividerHeight(1);
		} else {
			actionList.setDividerHeight(0);
		}
	}
	
	/** Set the information showing on the date/time button with
	 * - The day of week "Mon, Tue etc"
	 * - The date formated as per the locale
	 * - The time formated as per the locale */
	private void updateDateTime()
	{
		Calendar c = Calendar.getInstance();
		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
		java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", Locale.getDefault());
		String dayOfTheWeek = simpleDateFormat.format(c.getTime());
		String strWholeDateTime = dayOfTheWeek + " " + dateFormat.format(c.getTime()) + " " + timeFormat.format(c.getTime());
		dateTimeButton.setText(strWholeDateTime);
	}
	
	/** Disable keyguard */
	final void disableKeyguard()
	{
		keyguardLock.disableKeyguard();
	}
	
	/** Reenable keyguard */
	private void reenableKeyguard()
	{
		if (keyguardLock != null) keyguardLock.reenableKeyguard();
	}
	
	/** Show the settings form */
	final void openSettings()
	{
		disableKeyguard();
		Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
	}
 	
	/** Sound button */
	private void setupSoundToggle() {
		soundToggle.setChecked(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
		soundToggle.setOnClickListener(new RingerNormalListener(this));
	}
 	
	/** Vibrate mode button */
	private void setupVibrateToggle() {
		vibrateToggle.setChecked(audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
		vibrateToggle.setOnClickListener(new RingerVibrateListener(this));
	}
 	
	/** WiFi and Data buttons */
	private void setupWifiAndDataToggles() {
    	// For mobile data Android internal methods are used. If anything goes wrong
		// set the toggle as off
    	boolean isMobileDataEnabled;
    	final ConnectivityManager conman = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// For WiFi radio
	    wifiToggle.setChecked(wifiManager.isWifiEnabled());
	    wifiToggle.setOnClickListener(new WifiToggleListener(this));
	    
	    try {
				final Class<?> conmanClass = Class.forName(conman.getClass().getName());
				final Method getMobileDataEnabledMethod = conmanClass.getDeclaredMethod("getMobileDataEnabled");
				getMobileDataEnabledMethod.setAccessible(true);
				// Sets the MobileData toggle status
				isMobileDataEnabled = (Boolean)getMobileDataEnabledMethod.invoke(conman);
	    } catch(Exception e) {
	    	Log.i("screenON", e.toString());
	        isMobileDataEnabled = false;
	    }
	    
	    mobileDataToggle.setChecked(isMobileDataEnabled);
		mobileDataToggle.setOnClickListener(new MobileDataToggleListener(this)); 
	}
	
	/** Open data roaming system settings */
	private void openDataRoamingSettings() {
		try {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
			startActivity(intent);
		} catch(Exception ex) { }
	}
	
	/** Setup Flash Light button */
    private void setupFlashToggle()
    {
    	PackageManager pm = getApplicationContext().getPackageManager();
    	// Hide the toggle if the device has no camera flash
    	if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
    		flashToggle.setVisibility(View.GONE);
    	} else {
    		flashToggle.setVisibility(View.VISIBLE);
    		flashToggle.setChecked(UpdateService.flashlightOn);
    		flashToggle.setOnClickListener(new FlashlightToggleListener(this));
    	}
    }
	
	/** Load application settings, called from onStart override */
	private void loadPreferences() {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		listActions = preferences.getString("pref_ListActions", "");
		buttonActions = preferences.getString("pref_ButtonActions", "");
		actionButtonStyle = preferences.getInt("pref_ActionButtonStyle", 0);
		actionListStyle = preferences.getInt("pref_ActionListStyle", 0);
		actionBackColor = preferences.getInt("pref_ActionBackColor", 0);
		
		int a = preferences.getInt("pref_ActionScreenLayout", 3);
		switch(a) {
		case 0:
			a = 0;
			break;
		case 1:
			a = 0;
			break;
		case 2:
			a = 1;
			break;
		case 3:
			a = 1;
			break;
		case 4:
			a = 1;
			break;
		case 5:
			a = 2;
			break;
		default:
			a = a - 100;
				break;
		}
		screenLayout = a;

		switchBarVisible = preferences.getBoolean("pref_SwitchBar",true); 
		dateTimeVisible = preferences.getBoolean("pref_DateTime",true);
		activatePowerVolUp = preferences.getBoolean("pref_ActivatePowerVolUp",true);
		activatePowerVolDown = preferences.getBoolean("pref_ActivatePowerVolDown",false);
		activatePowerTripleClick = preferences.getBoolean("pref_ActivatePowerTripleClick",false);
	}
	
	/** Display the about dialog */
	final void showAboutDialog() {
		TextView viewAboutView = new TextView(this);
		viewAboutView.setLinksClickable(true);
		viewAboutView.setMovementMethod(LinkMovementMethod.getInstance());
		
		StringBuilder sbCopy1 = new StringBuilder();
		sbCopy1.append("All Rights Reserved");
		sbCopy1.append("\n");
		sbCopy1.append("\u00A9 2014 Jane Doe");
		sbCopy1.append("\n");
		sbCopy1.append("jane.doe@mail.example");
        final SpannableString s = new SpannableString(sbCopy1);
        Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	alertDialogBuilder.setTitle("Power Tap ver. 1.5");
    	viewAboutView.setText(s);
    	viewAboutView.setPadding(5, 5, 5, 5);
    	viewAboutView.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    	alertDialogBuilder.setView(viewAboutView);
    	alertDialogBuilder.setCancelable(false);
    	alertDialogBuilder.setPositiveButton("OK",new AboutDismissListener(this));
    	alertDialogBuilder.create().show();
	}
	
	/** Start the UpdateService if one of the power button activation flags is set */
	private void startUpdateService() {
		if (activatePowerVolUp || activatePowerVolDown || activatePowerTripleClick) {
			Intent intent = new Intent(getBaseContext(), UpdateService.class);
			intent.putExtra("CreatedfromSettings", true);
			startService(intent);
		}
	}
	
	/** Register the accelerometer and magnetometer event receiver */
    private void startCompass() {
    	try {
	    	this.sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
	        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        this.compassImage = (ImageView)this.findViewById(R.id.IVCompass);
	        this.magneticFieldText = (TextView)this.findViewById(R.id.tvMagneticField);
	        this.compassDegreesText = (TextView)this.findViewById(R.id.tvCompassDegrees);
	        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	        this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    	} catch (Exception e) {
    		Toast.makeText(getApplicationContext(), "Sensor is not responding!", Toast.LENGTH_LONG).show();
    	}
    }
    
    /** Unregister the accelerometer and magnetometer event receiver */
    private void stopCompass() {
		try {
			if (this.sensorManager != null) {
				if (this.accelerometer != null) this.sensorManager.unregisterListener(this, this.accelerometer);
				if (this.magnetometer != null) this.sensorManager.unregisterListener(this, this.magnetometer);
				this.sensorManager = null;
				this.accelerometer = null;
				this.magnetometer =	null;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} catch (Exception ex) { }
    }
	
	/** MainActivity... Sets up the click listener of the action buttons. */
    public void setupButtonClickListeners()
    {
    	actionButton1.setOnClickListener(buttonClickListener);
    	actionButton2.setOnClickListener(buttonClickListener);
    	actionButton3.setOnClickListener(buttonClickListener);
    	actionButton4.setOnClickListener(buttonClickListener);
    	actionButton5.setOnClickListener(buttonClickListener);
    	actionButton6.setOnClickListener(buttonClickListener);
    	actionButton7.setOnClickListener(buttonClickListener);
    	actionButton8.setOnClickListener(buttonClickListener);
    	actionButton9.setOnClickListener(buttonClickListener);
    	actionButton10.setOnClickListener(buttonClickListener);
    	actionButton11.setOnClickListener(buttonClickListener);
    	actionButton12.setOnClickListener(buttonClickListener);
    	actionButton13.setOnClickListener(buttonClickListener);
    	actionButton14.setOnClickListener(buttonClickListener);
    	actionButton15.setOnClickListener(buttonClickListener);
    	actionButton16.setOnClickListener(buttonClickListener);
    	actionButton17.setOnClickListener(buttonClickListener);
    	actionButton18.setOnClickListener(buttonClickListener);
    	actionButton19.setOnClickListener(buttonClickListener);
    	actionButton20.setOnClickListener(buttonClickListener);
    	actionButton21.setOnClickListener(buttonClickListener);
    }
    
    /** Depending on the action type code, dials a number or launches another application.
     * @param pageData PageData - the page data of the selected action */
    public void performAction(PageData pageData) {
    	if (pageData != null) {
			String action = pageData.getAction().toString();
	    	if (Integer.parseInt(pageData.getPackageName().toString()) == callCode) {
	    		callNumber(action);
	    	} else if (Integer.parseInt(pageData.getPackageName().toString()) == launchCode) {
	    		disableKeyguard();
				if (actionStore.isAppInstalled(action, this.getApplicationContext())) {
					try {
						startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(action));
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Application is not responding!", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Application not found!", Toast.LENGTH_LONG).show();
				}
	    	}
    	}
	}
    
    /** A relative layout is used to host the compass.
	 * Here the layout is set to gone when the compass toggle is off.
	 * The sensors are released by the stopCompass method */
    public void updateCompassVisibility() {
    	RelativeLayout compassLayout = (RelativeLayout)this.findViewById(R.id.RelCompass);
    	if (this.compassToggle.isChecked()) {
    		compassLayout.setVisibility(View.VISIBLE);
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    		startCompass();
    	} else {
    		compassLayout.setVisibility(View.GONE);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			if (!this.screenLightToggle.isChecked())
				this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    		stopCompass();
    	}
    }
    
    /** This is used to set the screen on */
    public void updateScreenLight() {
    	TextView info = (TextView)this.findViewById(R.id.lblScreenLight);
    	LinearLayout headingLayout = (LinearLayout)this.findViewById(R.id.linFullHeading2);
    	
    	if (this.screenLightToggle.isChecked()) {
    		headingLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
    		for (int i=0; i < headingLayout.getChildCount(); i++) {
    			headingLayout.getChildAt(i).setClickable(false);
			}
    		info.setVisibility(View.VISIBLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	} else {
    		actionStore.applyBackColor(actionBackColor, this.getApplicationContext(), headingLayout);
    		for (int i=0; i < headingLayout.getChildCount(); i++) {
        		headingLayout.getChildAt(i).setClickable(true);
			}
    		info.setVisibility(View.GONE);
			if (!this.compassToggle.isChecked())
				this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    }
    
    /** All logic behind setting up the bluetooth
	 * button value, and system access. It is set
	 * to gone on exception */
	public void setupBluetoothToggle() {
    	bluetoothToggle.setVisibility(View.VISIBLE);
    	try{
	    	// Get local Bluetooth adapter
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBluetoothAdapter == null) {
			    bluetoothToggle.setVisibility(View.GONE);
			} else {
				boolean state = mBluetoothAdapter.isEnabled();
				bluetoothToggle.setChecked(state);
				bluetoothToggle.setOnClickListener(new BluetoothToggleListener(this, mBluetoothAdapter));
			}
    	} catch (Exception e) {
    		bluetoothToggle.setVisibility(View.GONE);
    	}
    }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
    @Override
    public void onBackPressed() {
		super.onBackPressed();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the actionStore
        actionStore = new ActionStore();
        
        // Keyguard lock used to disable and re-enable the lock screen
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        
        // Listen for call state changes
        TelephonyManager manager = (TelephonyManager) getSystemService(MainActivity.TELEPHONY_SERVICE);
		phoneStateListener = new MainPhoneStateListener(this);
		manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		//Get current activity window configuration
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		
		// Turn the screen on and show the activity over the lock screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		//Center gravity
		attributes.gravity = Gravity.CENTER;
		
        setContentView(R.layout.activity_main);
        
        // Associate the variables with the respective button and list view ID's
        soundToggle = (ToggleButton)this.findViewById(R.id.TBbtnSound);
        vibrateToggle = (ToggleButton)this.findViewById(R.id.TBbtnVibrate);
        wifiToggle = (ToggleButton)this.findViewById(R.id.TBbtnWIFI);
        mobileDataToggle = (ToggleButton)this.findViewById(R.id.TBbtnMobData);
        flashToggle = (ToggleButton)this.findViewById(R.id.TBbtnLight);
        bluetoothToggle = (ToggleButton)this.findViewById(R.id.TBbtnBluetooth);
        screenLightToggle = (ToggleButton)this.findViewById(R.id.TBbtnScreenLight);
        compassToggle = (ToggleButton)this.findViewById(R.id.TBbtnCompass);
    	
        actionButton1 = (Button)this.findViewById(R.id.button1);
        actionButton2 = (Button)this.findViewById(R.id.button2);
        actionButton3 = (Button)this.findViewById(R.id.button3);
        actionButton4 = (Button)this.findViewById(R.id.button4);
        actionButton5 = (Button)this.findViewById(R.id.button5);
        actionButton6 = (Button)this.findViewById(R.id.button6);
        actionButton7 = (Button)this.findViewById(R.id.button7);
        actionButton8 = (Button)this.findViewById(R.id.button8);
        actionButton9 = (Button)this.findViewById(R.id.button9);
        actionButton10 = (Button)this.findViewById(R.id.button10);
        actionButton11 = (Button)this.findViewById(R.id.button11);
        actionButton12 = (Button)this.findViewById(R.id.button12);
        actionButton13 = (Button)this.findViewById(R.id.button13);
        actionButton14 = (Button)this.findViewById(R.id.button14);
        actionButton15 = (Button)this.findViewById(R.id.button15);
        actionButton16 = (Button)this.findViewById(R.id.button16);
        actionButton17 = (Button)this.findViewById(R.id.button17);
        actionButton18 = (Button)this.findViewById(R.id.button18);
        actionButton19 = (Button)this.findViewById(R.id.button19);
        actionButton20 = (Button)this.findViewById(R.id.button20);
        actionButton21 = (Button)this.findViewById(R.id.button21);
        
        settingsButton = (Button)this.findViewById(R.id.IBSettings);
        aboutButton = (Button)this.findViewById(R.id.IBAbout);
        dateTimeButton = (Button)this.findViewById(R.id.btnDateTime);
        
        actionList = (ListView)this.findViewById(android.R.id.list);
    	
        audioManager = (AudioManager)this.getBaseContext().getSystemService(AUDIO_SERVICE);
        wifiManager = (WifiManager)this.getSystemService(WIFI_SERVICE);
        setupSoundToggle();
        setupVibrateToggle();
        setupWifiAndDataToggles();
        setupFlashToggle();
        setupBluetoothToggle();
        setupButtonClickListeners();
        
        // Set up button click listeners
        compassToggle.setOnClickListener(new CompassClickListener(this));
        screenLightToggle.setOnClickListener(new ScreenLightClickListener(this));
        TextView viewInitial = (TextView)this.findViewById(R.id.lblFirstTime);
        viewInitial.setOnClickListener(new SettingsOpenClickListener(this));
        settingsButton.setOnClickListener(new MainMenuClickListener(this));
        aboutButton.setOnClickListener(new AboutClickListener(this));
        dateTimeButton.setOnClickListener(new LaunchIntentClickListener(this));
        actionList.setOnItemClickListener(new MainListItemClickListener(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// Administer advertisement
    	actionStore.destroyAdView(adView, findViewById(android.R.id.content));
    	
    	// Stop listening for call state changes, so this activity is not kept alive
    	((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    	
		// If the activity is destroyed enable keyguard immediately 
		reenableKeyguard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_settings:
            openSettings();
            return true;
        case R.id.action_about:
            showAboutDialog();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
	protected void onPause() {
    	if (adView != null) {
    		adView.pause();
    		actionStore.pauseAdView(adView);
		}
    	stopCompass();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		updateScreenLight();
		updateCompassVisibility();
		
		// If neither the screen light nor the compass is turned on
		// then clear flags and set screen behavior to normal
		if ((screenLightToggle.isChecked() == false) && 
			(compassToggle.isChecked() == false)) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		}
		
		// ADMOB Related
		loadAd();
		if (adView != null) {
			adView.resume();
			actionStore.resumeAdView(adView);
		}
		
		super.onResume();
	}
	
	@Override
    public void onSensorChanged(SensorEvent event) {
		try {
	        if (event.sensor == this.accelerometer) {
	            System.arraycopy(event.values, 0, this.gravity, 0, event.values.length);
	            this.hasGravity = true;
	        } else if (event.sensor == this.magnetometer) {
	            System.arraycopy(event.values, 0, this.geomagnetic, 0, event.values.length);
	            double magneticField = Math.sqrt((event.values[0]*event.values[0])+(event.values[1]*event.values[1])+(event.values[2]*event.values[2]));
	            this.magneticFieldText.setText(String.format("%.0f", magneticField) + " μT");
	            this.hasGeomagnetic = true;
	        }
	        if (this.hasGravity && this.hasGeomagnetic) {
	            SensorManager.getRotationMatrix(this.rotationMatrix, null, this.gravity, this.geomagnetic);
	            SensorManager.getOrientation(this.rotationMatrix, this.orientation);
	            float azimuth = (float)(Math.toDegrees(this.orientation[0]) + 360) % 360;
	            float fromDegrees = 0f,toDegrees = 0f;
	            // Crossing north: do not rotate the long way round
	            if ((azimuth > 350f) && (this.lastAzimuth < 10f) || (azimuth < 10f) && (this.lastAzimuth > 350f))
	            {
	                fromDegrees = (-this.lastAzimuth);
	                toDegrees = (-this.lastAzimuth);
	            } else
	            {
	                fromDegrees = (-this.lastAzimuth);
	                toDegrees = (- azimuth);
	            }
	            RotateAnimation raAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
	            raAnimation.setDuration(210);
	            raAnimation.setFillAfter(true);
	            this.compassImage.startAnimation(raAnimation);
	            this.lastAzimuth = azimuth;
	            this.compassDegreesText.setText(String.format("%.0f", azimuth) + '°');
	        }
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Sensor is not responding!", Toast.LENGTH_LONG).show();
		}
    }
    
    @Override
    public void onStart()
    {   
		super.onStart();
		
		// Re-enable the keyguard
		reenableKeyguard();

		// Access properties:
		loadPreferences();
		
		// Apply the style of the action buttons
		applyButtonStyle();
		
		// Populate the action list
		populateActionList();
		
		// Show and label the action buttons
		updateButtons();
		 
		applyDisplaySettings();
		
		// Run the service if at least one activation option is set 
		startUpdateService();
    }
    
	@Override
	protected void onStop()
	{
		super.onStop();
	}
    
	/** Button press CLICK event */
	private View.OnClickListener buttonClickListener = new MainActionClickListener(this);
}
