/*
 * Reacts to screen-on, screen-off and user-present broadcasts for the power-button features chosen
 * in default SharedPreferences. onReceive rereads those preferences on every broadcast, starts
 * UpdateService and listens for call state, then passes the intent to handleScreenAction for the
 * volume-key mode and to handleTripleClick for the triple-press mode. The volume-key mode shares
 * state with UpdateService: screen-on fills UpdateService.silentPlayer and sets volumeKeysActive,
 * and restoreVolumeAndStop undoes that on screen-off, on unlock or after a trigger. The press
 * counters and times are static, so they persist across broadcasts within the process.
 */
package com.dordara.powertap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
	
	/**
	 * Last screen state seen by handleTripleClick: false after a screen-off broadcast, true after
	 * a screen-on.
	 */
	public static boolean screenOn = true;
	/**
	 * Counts of recent screen-off and screen-on broadcasts; handleTripleClick zeroes a count once
	 * it reaches 2 or once its first press is more than 3000 ms old.
	 */
	private static int screenOffCount = 0;
	private static int screenOnCount = 0;
	/**
	 * Times in ms from System.nanoTime, whose origin is arbitrary, so only differences between
	 * these values mean anything.
	 */
	static long screenOffTime = 0;
	static long screenOnTime = 0;
	/**
	 * Start time of the current run, copied from screenOffTime or screenOnTime while the count is
	 * 1; 0 means no run is open.
	 */
	static long lastScreenOffPress = 0;	
	static long lastScreenOnPress = 0;
	/**
	 * Music stream volume read in onReceive before handleScreenAction runs; restoreVolumeAndStop
	 * writes it back.
	 */
	public static int savedVolume = 0;
	
	/**
	 * Set at the start of every onReceive, before any volumeObserver can exist, so
	 * restoreVolumeAndStop can use it to unregister the observer.
	 */
	static Context appContext;
	
   
	boolean tripleClickDetected = false;
	
	//Set to false to skip showing the Activity when triggered
	boolean showActivityOnTrigger = true;   
	
	//Delayed task posted after the screen turns on
	private int screenOnDelayMillis = 3000;
	/**
	 * Built when the receiver is constructed, so it posts to that thread's looper.
	 */
	private Handler handler = new Handler();
	private Runnable screenOnRunnable = new MyReceiverRunnable(this);
	
	// One call-state listener per receiver, so repeated broadcasts do not add more
	final PhoneStateListener phoneStateListener = new ReceiverPhoneStateListener(this);

	
	 SharedPreferences prefs;
     Boolean activatePowerVolUp, activatePowerVolDown, activateTripleClick, vibrateEnabled;
     
     static VolumeObserver volumeObserver;
     
     /**
      * Clears volumeKeysActive first, so a second call before the next screen-on does nothing. Any
      * exception ends the cleanup silently and skips the steps after the failing one.
      */
     public static void restoreVolumeAndStop(){
 	    if(UpdateService.volumeKeysActive){
 		   try {	
 			  
 			    UpdateService.volumeKeysActive=false;  
 				if (UpdateService.audioManager!=null){
 				   // Flag 0 changes the volume without showing any volume UI.
 				   UpdateService.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);}
 				if (UpdateService.silentPlayer!=null){
 				   UpdateService.silentPlayer.release();}
 				if (volumeObserver!=null){
 				   appContext.getContentResolver().unregisterContentObserver(volumeObserver);
 				   volumeObserver=null;}
 		} 
 		catch (Exception e) {
 			
 		} 
 	  }
 }


    public static void showActivatedAndOpenMain(Context c){
   	  Toast.makeText(c, "Power Tap Activated", Toast.LENGTH_SHORT).show();
   	  
   	  Intent i = new Intent(c,MainActivity.class);
	   // NEW_TASK is required because c may be a non-Activity context such as the one a receiver
	   // gets.
	   i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	   
	   c.startActivity(i);  
     }
    
	private void handleScreenAction(Context context, Intent intent){
		
		// Screen-on arms the volume-key mode: a media player runs at zero volume and a
		// VolumeObserver watches Settings.System and its descendants until restoreVolumeAndStop
		// releases both.
		if (intent.getAction().equals( Intent.ACTION_SCREEN_ON ) ) {
			Log.i("screenON", "VolKeys-ScreenON");
			UpdateService.volumeKeysActive = true;
			
			UpdateService.silentPlayer = MediaPlayer.create (context, R.raw.sound1);
			UpdateService.silentPlayer.setVolume(0, 0);
			UpdateService.silentPlayer.start ();
			volumeObserver = new VolumeObserver(context, new Handler());
			context.getContentResolver().registerContentObserver (Settings.System.CONTENT_URI, true, volumeObserver);
			
		   if (vibrateEnabled){
				ActionStore.vibrate(40, context);
			 }
			handler.postDelayed(screenOnRunnable, screenOnDelayMillis);	
		}	

		
		// Screen-off and unlock both end the volume-key mode; the call does nothing if the mode
		// has already ended.
		if (intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) ) {
			
			Log.i("screenON", "VolKeys-ScreenOFF");
			MyReceiver.restoreVolumeAndStop();		
		}
	
		if (intent.getAction().equals( Intent.ACTION_USER_PRESENT ) ) {
			
			Log.i("screenON", "VolKeys-USER_PRESENT");
			MyReceiver.restoreVolumeAndStop();		
		   
		}	
	}
	
			/**
			 * Runs after a trigger: ends the volume-key mode if either volume option is on, then
			 * zeroes every counter and time so the next press starts a fresh run.
			 */
			final void resetTripleClickState() {
				if (activatePowerVolUp||activatePowerVolDown){
					MyReceiver.restoreVolumeAndStop();
				}

				//Reset:
				screenOnCount = 0;
				screenOffCount = 0;	
				screenOffTime = 0;
				lastScreenOffPress = 0;
				
				screenOnTime = 0;
				lastScreenOnPress = 0;
		        tripleClickDetected=false;
				
			}
		
	private void loadPreferences(Context context){
		
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			activatePowerVolUp = (prefs.getBoolean("pref_ActivatePowerVolUp", true));
			activatePowerVolDown = prefs.getBoolean("pref_ActivatePowerVolDown", false);
			activateTripleClick = prefs.getBoolean("pref_ActivatePowerTripleClick", false);
			vibrateEnabled =  prefs.getBoolean("pref_Vibrate", true);
						
      }
		
	private void handleTripleClick(Context context, Intent intent) {
	
		    // Monotonic milliseconds, so a wall-clock change cannot stretch or shrink the 3000 ms
		    // window.
		    long currentTimeMillis = System.nanoTime() / 1000000l;
	
		    // Prepares the run before counting this event: a run older than 3000 ms is dropped, an
		    // empty run has its times cleared, a one-press run records that press as its start,
		    // and a finished two-press run restarts.
		    if (currentTimeMillis - lastScreenOffPress > 3000 && lastScreenOffPress > 0 ){ // in ms
				screenOffCount=0;
			} 
		    if (currentTimeMillis - lastScreenOnPress > 3000 && lastScreenOnPress > 0){ // in ms
				screenOnCount=0;
			}
			if(screenOffCount==0){
				screenOffTime=0;
				lastScreenOffPress=0;
			}
			if(screenOnCount==0){
				screenOnTime=0;
				lastScreenOnPress=0;
			}
			if(screenOffCount==1){
				lastScreenOffPress = screenOffTime;
			}
			if(screenOnCount==1){
				lastScreenOnPress = screenOnTime;
			}
			if(screenOnCount>=2){
				screenOnCount=0;
			}
			if(screenOffCount>=2){
				screenOffCount=0;
			}
		
			// Example: screen-off at 1000 ms gives offCount 1; screen-on at 1500 gives onCount 1;
			// screen-off at 2000 copies 1000 into lastScreenOffPress, makes offCount 2, and since
			// 2000 - 1000 < 3000 the trigger fires. On, off, on works the same way.
			if (intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) ) {
				screenOffTime = currentTimeMillis;
				screenOffCount++;
				screenOn = false;
		    }
			else if (intent.getAction().equals( Intent.ACTION_SCREEN_ON ) ) {
				screenOnTime = currentTimeMillis;
				screenOnCount++;
				screenOn = true;
			} 
		
			if ( screenOn && screenOnCount >=2 && screenOnTime - lastScreenOnPress < 3000){
				tripleClickDetected=true;
			}
			if (!screenOn && screenOffCount >=2 && screenOffTime - lastScreenOffPress < 3000){
				tripleClickDetected=true;
			} 
			
			//******* Triple Click DETECTED : ***************
			if(tripleClickDetected){
				
		        resetTripleClickState();
				
				Log.i("screenON", "Action RUNNING-from Triple Click");
				if (showActivityOnTrigger){
					showActivatedAndOpenMain(context);
				}
				
			}

	}

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	
	    	// Rereading preferences on each broadcast makes changes from SettingsActivity apply to
	    	// the next event.
	    	appContext=context;
	    	loadPreferences(context);
	    	
	    	if (activatePowerVolUp||activatePowerVolDown||activateTripleClick){
	    		context.startService(new Intent(context, UpdateService.class));
	    		
	    		try {
	                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	    		if(showActivityOnTrigger==false){
					    MyReceiver.restoreVolumeAndStop();
				}else{
					  if (activatePowerVolUp||activatePowerVolDown){
		                // Read before handleScreenAction so restoreVolumeAndStop later writes back
		                // this level. A null UpdateService.audioManager throws here, and the catch
		                // below then skips both modes.
		                savedVolume =  UpdateService.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		                handleScreenAction(context,intent);
		              }
			     if(activateTripleClick){
			           tripleClickDetected = false;
			           handleTripleClick(context, intent);
		           }
		       }	
	            } catch (Exception e) {
	            	
	            }
	      }
		}
}
