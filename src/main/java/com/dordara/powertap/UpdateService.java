package com.dordara.powertap;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps the triggers alive in the background. Screen broadcasts reach only a receiver registered
 * at run time, so the service registers MyReceiver while it runs. Its static fields hold the state
 * that MyReceiver, VolumeObserver, FlashlightToggleListener and MainActivity share.
 */
public class UpdateService extends Service {
	// The torch's camera, held while the flashlight is on
	static Camera camera;
	static boolean flashlightOn = false;
	
	// Set at screen on: a volume change now counts as a trigger press
	static boolean volumeKeysActive = false;
	
	static AudioManager audioManager;
	
	// The muted clip that plays while the volume keys are watched
	static MediaPlayer silentPlayer;
	
	private MyReceiver receiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		receiver = new MyReceiver();
		registerReceiver(receiver, filter);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(receiver.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
