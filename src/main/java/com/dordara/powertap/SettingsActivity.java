/*
 * Shows the trigger, switch-bar, date-time and vibrate options as checkboxes backed by default
 * SharedPreferences, loading them in onCreate and writing them back in onPause. Saving also starts
 * UpdateService when any of the three trigger options is checked and stops it when none is. The
 * modify-actions button opens SettingsActionsActivity.
 */
package com.dordara.powertap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;

public class SettingsActivity extends Activity {

	@Override
	public void onBackPressed()
	{
	   super.onBackPressed();
	}
	
	Button modifyActionsButton;
	CheckBox activatePowerVolUpBox, activatePowerVolDownBox, tripleClickBox;
	CheckBox switchBarBox,dateTimeBox;
	CheckBox vibrateBox;
	SharedPreferences prefs;

	
	final void openActionSettings(){
	  	 Intent i1 = new Intent(this.getApplicationContext(), SettingsActionsActivity.class);
	  	 startActivity(i1);
	}
	
	private void loadSettings() {
			// Defaults match those MyReceiver uses for the same keys, so a never-saved option
			// behaves the same on both sides. Also sets prefs, which saveSettings needs.
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			activatePowerVolUpBox.setChecked(prefs.getBoolean("pref_ActivatePowerVolUp", true));
			activatePowerVolDownBox.setChecked(prefs.getBoolean("pref_ActivatePowerVolDown", false));
			tripleClickBox.setChecked(prefs.getBoolean("pref_ActivatePowerTripleClick", false));
			switchBarBox.setChecked(prefs.getBoolean("pref_SwitchBar", true));
			dateTimeBox.setChecked(prefs.getBoolean("pref_DateTime", true));
			vibrateBox.setChecked(prefs.getBoolean("pref_Vibrate", true));
	}

	private void saveSettings() {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("pref_ActivatePowerVolUp", activatePowerVolUpBox.isChecked());
			editor.putBoolean("pref_ActivatePowerVolDown", activatePowerVolDownBox.isChecked());
			editor.putBoolean("pref_ActivatePowerTripleClick", tripleClickBox.isChecked());
			editor.putBoolean("pref_SwitchBar", switchBarBox.isChecked());
			editor.putBoolean("pref_DateTime", dateTimeBox.isChecked());
			editor.putBoolean("pref_Vibrate", vibrateBox.isChecked());
			// commit is synchronous, so the values are stored before UpdateService is started or
			// stopped below.
			editor.commit();
			
			if (activatePowerVolUpBox.isChecked()||activatePowerVolDownBox.isChecked()||tripleClickBox.isChecked()){
					Intent intent = new Intent(getBaseContext(), UpdateService.class);
					intent.putExtra("CreatedfromSettings", true);
					startService(intent);
			}
			else
			{
					stopService(new Intent(this, UpdateService.class));
			}
			
		}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		activatePowerVolUpBox = (CheckBox) findViewById(R.id.cbActivatePowerVolUp);
		activatePowerVolDownBox = (CheckBox) findViewById(R.id.cbActivatePowerVolDown);
		tripleClickBox = (CheckBox) findViewById(R.id.cbActivatePowerTripleClick);
		switchBarBox = (CheckBox) findViewById(R.id.cbSwitchBar);
		dateTimeBox = (CheckBox) findViewById(R.id.cbDateTime);
		vibrateBox = (CheckBox) findViewById(R.id.cbVibrateonScreenOn);
		
		// Must follow the findViewById calls, since it fills the checkboxes.
		loadSettings();
		
		modifyActionsButton = (Button) findViewById(R.id.btnModifyActions);
      
		modifyActionsButton.setOnClickListener(new SettingsClickListener(this));
		
	}
	
	@Override
	public void onPause(){
		
		// Also runs when SettingsActionsActivity opens on top, so the options and the service
		// state are applied then as well.
		saveSettings();
		super.onPause();
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
	
	}
}
