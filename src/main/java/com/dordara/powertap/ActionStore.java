package com.dordara.powertap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored actions back and holds the helpers that MainActivity and
 * SettingsActionsActivity share: styles, installed apps, contact photos and the ad banner.
 */
public class ActionStore {
	
	// The markers that SettingsActionsActivity.saveActions writes; see its comments for the format.
	static final String entrySeparator = ";;;;grammh;;;;",
			enabledMarker = ";;;;sthlh1;;;;",
			typeMarker = ";;;;sthlh2;;;;",
			labelMarker = ";;;;sthlh3;;;;",
			dataMarker = ";;;;sthlh4;;;;",
			extraMarker = ";;;;sthlh5;;;;",
			tagMarker = ";;;;sthlh6;;;;";
	
	/** Reads entries of the stored format. Button entries carry an extra (the button's id name)
	 * before the tag; list entries have no extra, and their text after extraMarker is the tag.
	 * @param savedActions The stored string, "" for none
	 * @param hasExtra True for button entries */
	private List<PageData> parseActions(String savedActions, boolean hasExtra) {
		List<PageData> actions = new ArrayList<PageData>();
		if (savedActions.equals("")) return actions;
		
		for (String entry : savedActions.split(entrySeparator)) {
			PageData pd = new PageData();
			pd.setEnabled(entry.substring(entry.indexOf(enabledMarker) + enabledMarker.length(), entry.indexOf(typeMarker)).equals("1"));
			pd.setPackageName(entry.substring(entry.indexOf(typeMarker) + typeMarker.length(), entry.indexOf(labelMarker)));
			pd.setLabel(entry.substring(entry.indexOf(labelMarker) + labelMarker.length(), entry.indexOf(dataMarker)));
			pd.setAction(entry.substring(entry.indexOf(dataMarker) + dataMarker.length(), entry.indexOf(extraMarker)));
			if (hasExtra) {
				pd.setExtra(entry.substring(entry.indexOf(extraMarker) + extraMarker.length(), entry.indexOf(tagMarker)));
				pd.setTag(entry.substring(entry.indexOf(tagMarker) + tagMarker.length()));
			} else {
				pd.setTag(entry.substring(entry.indexOf(extraMarker) + extraMarker.length()));
			}
			actions.add(pd);
		}
		return actions;
	}
	
	/** The button actions as stored in pref_ButtonActions. */
	public List<PageData> parseButtonActions(String savedButtonActions) {
		return parseActions(savedButtonActions, true);
	}
	
	/** The list actions as stored in pref_ListActions, in stored order, with their icons:
	 * an app's icon, or a contact's photo found by its contact id (the tag). */
	public List<PageData> parseListActions(String savedListActions, Activity activity) {
		List<PageData> actions = parseActions(savedListActions, false);
		PackageManager pm = activity.getPackageManager();
		
		for (PageData pd : actions) {
			if (pd.getPackageName().equals(String.valueOf(MainActivity.launchCode))) {
				try {
					pd.setIcon(drawableToBitmap(pm.getApplicationIcon(pd.getAction())));
				} catch (PackageManager.NameNotFoundException e) {
					// The app is gone: the row keeps no icon
				}
			} else if (pd.getPackageName().equals(String.valueOf(MainActivity.callCode))) {
				Cursor cursor = activity.getContentResolver().query(Contacts.CONTENT_URI,
						new String[]{Contacts.PHOTO_THUMBNAIL_URI}, Contacts._ID + " = ?",
						new String[]{pd.getTag()}, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) pd.setIcon(loadContactPhoto(cursor, activity));
					cursor.close();
				}
			}
		}
		return actions;
	}
	
	/** Background and text colour of an action button, one case per entry of the button style
	 * spinner. An unknown style takes the first. */
	public void applyButtonStyle(int style, Button button, Context context) {
		int background;
		int textColor = R.color.white;
		switch (style) {
		case 1:
			background = R.drawable.btn_blue;
			break;
		case 2:
			background = R.drawable.btn_brown;
			break;
		case 3:
			background = R.drawable.btn_darkblue;
			break;
		case 4:
			background = R.drawable.btn_darkred;
			break;
		case 5:
			background = R.drawable.btn_ivory;
			textColor = R.color.black;
			break;
		case 6:
			background = R.drawable.btn_red;
			break;
		default:
			background = R.drawable.btn_black;
			break;
		}
		button.setBackgroundResource(background);
		button.setTextColor(context.getResources().getColor(textColor));
	}
	
	/** Background colour of the heading, one case per entry of the back colour spinner.
	 * An unknown position takes the first. */
	public void applyBackColor(int color, Context context, LinearLayout layout) {
		int colorId;
		switch (color) {
		case 1:
			colorId = R.color.blue;
			break;
		case 2:
			colorId = R.color.brown;
			break;
		case 3:
			colorId = R.color.darkblue;
			break;
		case 4:
			colorId = R.color.darkred;
			break;
		case 5:
			colorId = R.color.red;
			break;
		default:
			colorId = R.color.black;
			break;
		}
		layout.setBackgroundColor(context.getResources().getColor(colorId));
	}
	
	public boolean isAppInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/** The clock app's alarms, opened by the date/time button; null when no app shows them. */
	public Intent getLaunchIntent(Context context) {
		Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
		if (intent.resolveActivity(context.getPackageManager()) == null) return null;
		return intent;
	}
	
	/** The thumbnail of the contact at the cursor's row, null when it has none. */
	public Bitmap loadContactPhoto(Cursor cursor, Context context) {
		String photoUri = cursor.getString(cursor.getColumnIndex(Contacts.PHOTO_THUMBNAIL_URI));
		if (photoUri == null) return null;
		try {
			InputStream input = context.getContentResolver().openInputStream(Uri.parse(photoUri));
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
	
	/** Draws any drawable into a bitmap of its size. */
	public Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
	
	/** One vibration, the feedback at screen on. */
	public static void vibrate(int millis, Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}
	
	public void pauseAdView(AdView adView) {
		if (adView != null) adView.pause();
	}
	
	public void resumeAdView(AdView adView) {
		if (adView != null) adView.resume();
	}
	
	/** Takes the banner out of its parent and destroys it. When it was never loaded, the one in
	 * the root view is looked up. */
	public void destroyAdView(AdView adView, View root) {
		if (adView == null && root != null) adView = (AdView) root.findViewById(R.id.adView);
		if (adView == null) return;
		if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
		adView.destroy();
	}
}
