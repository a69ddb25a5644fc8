/*
 * Lets the user bind actions, either a contact's phone number or an application, to 21 layout
 * buttons and to a list, and keeps both in default SharedPreferences. onCreate restores the style
 * spinners and saved strings, rebuilds each button from its own entry and the list through
 * ActionStore.parseListActions, then wires one click and one long-click listener per button.
 * Picking goes through shared fields: startButtonAssign or setPendingButton set awaitingButtonPick
 * and pendingButtonId, while awaitingListPick and editIndex target the list. A picker's answer
 * reaches onActivityResult, which builds a PageData and stores it as the button's tag or in
 * actionList. onPause writes every tagged button and the whole list back through saveActions.
 */
package com.dordara.powertap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Edits the actions held by 21 fixed buttons and by a sortable list, stored as delimited strings
 * in default SharedPreferences. The InlinedApi suppression covers the contact thumbnail column,
 * which is queried only behind an SDK_INT >= HONEYCOMB check.
 */
@SuppressLint("InlinedApi") public class SettingsActionsActivity extends Activity {

	
	/**
	 * Button n must have the layout id buttonn, because saveActions builds that name to find it
	 * and onCreate looks it up from the saved extra field.
	 */
	Button actionButton1, actionButton2, actionButton3, actionButton4, actionButton5;
	Button actionButton6, actionButton7, actionButton8, actionButton9, actionButton10, actionButton11;
	Button actionButton12, actionButton13, actionButton14, actionButton15;
	Button actionButton16, actionButton17, actionButton18, actionButton19, actionButton20, actionButton21;
	
	Button addButton, sortButton, fullScreenButton;
	
	TextView emptyTextView;
	LinearLayout headingLayout;
	ListView actionListView;
	/**
	 * Their selected positions are saved as preferences in saveActions and restored in
	 * loadActions; the layout spinner is stored with an offset of 100.
	 */
	Spinner screenLayoutSpinner, backColorSpinner, buttonStyleSpinner, listStyleSpinner;
	ActionListAdapter actionListAdapter;
	
	
	/**
	 * Parses the saved list and builds the contact and application icon bitmaps.
	 */
	ActionStore actionStorage;
	SharedPreferences prefs;
	
	/**
	 * Request codes for the contact and app pickers; their text form is also stored as a
	 * PageData's packageName to mark the action type.
	 */
	static int REQUEST_CONTACT = 1001, REQUEST_APP = 1002;
	
	/**
	 * A button entry is enabledMarker, 1 or 0, typeMarker, packageName, labelMarker, label,
	 * dataMarker, action, extraMarker, extra, tagMarker, tag, then entrySeparator. A list entry
	 * has no extra field and puts the tag straight after extraMarker. Field values must not
	 * contain any marker, since fields are found with indexOf.
	 */
	String savedListActions, savedButtonActions, 
			entrySeparator = ";;;;grammh;;;;",
			enabledMarker = ";;;;sthlh1;;;;",
			typeMarker = ";;;;sthlh2;;;;",
			labelMarker = ";;;;sthlh3;;;;",
			dataMarker = ";;;;sthlh4;;;;",
			extraMarker = ";;;;sthlh5;;;;",
			tagMarker = ";;;;sthlh6;;;;";
	
	
	/**
	 * PageData rows shown by actionListAdapter; onCreate replaces this list with the parsed one.
	 */
	List actionList = new ArrayList();
	/**
	 * editIndex is the list row a pick replaces, or -1 to append; pendingButtonId is the view id
	 * of the button being assigned.
	 */
	int editIndex=-1, pendingButtonId=-1;
	/**
	 * Tell onActivityResult and showActionEditDialog whether a result belongs to the button at
	 * pendingButtonId or to actionList.
	 */
	Boolean awaitingButtonPick=false, awaitingListPick=false;
	
	
	
	/**
	 * Sorts in place and refreshes the adapter, so the new order is also the order saveActions
	 * writes.
	 */
	final void sortActionList(){
		Collections.sort(actionList, new LabelComparator(this));
		actionListAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * A button that already has a PageData tag opens the edit/delete dialog; for an empty button
	 * nothing more happens here.
	 */
	final void setPendingButton(int id){
		awaitingListPick=false;
		awaitingButtonPick=true;
		pendingButtonId=id;
		
		if (((Button) findViewById(pendingButtonId)).getTag()!=null){
			showButtonOptionsDialog(0);
		}	
	}
	
	/**
	 * Item 0 is the phone-call label and item 1 the open-application label;
	 * ActionTypeSelectListener receives the chosen index and DialogDismissListener handles a
	 * cancel.
	 */
	final void showActionTypeDialog(){
		
		// prompt action type 
	  	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	  	alertDialog.setTitle(getResources().getString(R.string.lblSelectAction));
	  
	  	String lblPhoneCall = getResources().getString(R.string.lblPhoneCall);
	  	String lblApps = getResources().getString(R.string.lblOpenApplication);
	  
	  	CharSequence[] items = {lblPhoneCall, lblApps};
	  	
	  	alertDialog.setItems(items, new ActionTypeSelectListener(this));
	  	alertDialog.setOnCancelListener(new DialogDismissListener(this));
	  	
	  	// show the action type selection box
	  	AlertDialog alert = alertDialog.create();
	  	alert.show();
	}
	
	/**
	 * Starts a new assignment: editIndex -1 keeps the list untouched, button mode goes on, then
	 * the type dialog opens.
	 */
	final void startButtonAssign(int id){
		
		editIndex=-1;
		awaitingListPick=false; //changing to awaitingButtonPick
		awaitingButtonPick=true;
		pendingButtonId=id;
		
		showActionTypeDialog();

	}
	
	private void setupSpinnerListeners(){
		
		backColorSpinner.setOnItemSelectedListener(new BackColorSelectedListener(this));
		buttonStyleSpinner.setOnItemSelectedListener(new ButtonStyleSelectedListener(this));
		listStyleSpinner.setOnItemSelectedListener(new ActionListStyleSelectedListener(this));
		screenLayoutSpinner.setOnItemSelectedListener(new ScreenLayoutSelectedListener(this));
		
	}
	
	/**
	 * position is handed to ActionOptionSelectListener; setPendingButton passes 0.
	 */
	final void showButtonOptionsDialog(int position){
		
		// prompt options 
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.lblSelectOption));
	  
		String lblEdit = getResources().getString(R.string.lblEditText);
		String lblDelete = getResources().getString(R.string.lblDel);
	  
		CharSequence[] items = {lblEdit, lblDelete};
	  	
		// Item 0 is edit and item 1 delete; the listener receives the choice together with
		// position.
		alertDialog.setItems(items, new ActionOptionSelectListener(this, position));
	  	
	  	// show the options selection box
	  	AlertDialog alert = alertDialog.create();
	  	alert.show();
		
	}
	
	/**
	 * Shows the list and sort button only when the adapter has rows; otherwise the first-time hint
	 * takes their place. onActivityResult calls this after every result, including a cancel.
	 */
	final void updateListVisibility(){
		if (actionListAdapter.getCount()==0){
			actionListView.setVisibility(ListView.GONE);
			sortButton.setVisibility(Button.GONE);
			emptyTextView.setVisibility(TextView.VISIBLE);
		}
		else
		{
			actionListView.setVisibility(ListView.VISIBLE);
			sortButton.setVisibility(Button.VISIBLE);
			emptyTextView.setVisibility(TextView.GONE);
		}
	}

	@SuppressLint("InflateParams")
	final void showActionEditDialog(final int position){
    	
		final View v = LayoutInflater.from(this).inflate(R.layout.prompts, null);
    	
		// get user input prompt for a new list item or modifying an existing item
	 	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(v);
    
        final EditText userInput = (EditText) v.findViewById(R.id.editTextDialogUserInput);
        // With awaitingListPick, position is the row index. With awaitingButtonPick, the pending
        // button must already carry a PageData tag, since its label is read here.
        if (awaitingListPick){
        	 userInput.setText(((PageData) actionList.get(position)).getLabel().toString());
        }
       
        if (awaitingButtonPick){
       	 userInput.setText(((PageData) ((Button) findViewById(pendingButtonId)).getTag()).getLabel().toString());
        }
        
        // Not cancelable, so only OK or Cancel closes it; OK hands the row position and the
        // EditText to EditActionDialogListener.
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK",new EditActionDialogListener(this, position, userInput))
                .setNegativeButton("Cancel",new DialogCancelListener(this));
 
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
	}
	
	
	/**
	 * Buttons are walked as button1 to button21, and only those carrying a tag are written. Each
	 * entry keeps its extra, the button's resource name, so onCreate can find it again. List rows
	 * are written in their current order.
	 */
	private void saveActions() {
		  		  
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("pref_ActionButtonStyle", buttonStyleSpinner.getSelectedItemPosition());
		editor.putInt("pref_ActionListStyle", listStyleSpinner.getSelectedItemPosition());
		editor.putInt("pref_ActionBackColor", backColorSpinner.getSelectedItemPosition());
		// Stored as position + 100, so position 2 is saved as 102; loadActions subtracts the
		// offset again.
		editor.putInt("pref_ActionScreenLayout", (screenLayoutSpinner.getSelectedItemPosition()+100));
		
		String temp="";
		 
		for(int i=1;i<=21;i++){
		  
			Button btn = (Button) findViewById(getResources().getIdentifier("button"+i, "id", getPackageName()));
		  
			PageData pd = (PageData) btn.getTag();
			
			if(pd!=null){
				temp+=  enabledMarker + (pd.getEnabled()?"1":"0") + typeMarker + pd.getPackageName().toString() 
					+ labelMarker + pd.getLabel().toString() + dataMarker + pd.getAction().toString()
					+ extraMarker + pd.getExtra().toString() + tagMarker + pd.getTag().toString() + entrySeparator;
			}
			
		}
		
		editor.putString("pref_ButtonActions",temp);
		  
		temp="";
		
		for(int i=0;i<actionList.size();i++){
	
			PageData pd = (PageData) actionList.get(i);
			 
			temp+=  enabledMarker + (pd.getEnabled()?"1":"0") + typeMarker + pd.getPackageName().toString() 
			+ labelMarker + pd.getLabel().toString() + dataMarker + pd.getAction().toString()
			+ extraMarker + pd.getTag().toString() + entrySeparator;
		 
		}
		
		editor.putString("pref_ListActions",temp);
		
		// commit writes synchronously, so the values are stored before onPause returns.
		editor.commit();
		
	}


	
	/**
	 * Also sets prefs, which saveActions needs. Must run before parseListActions in onCreate, which
	 * reads savedListActions.
	 */
	private void loadActions() {
		
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			savedListActions = prefs.getString("pref_ListActions", "");
			savedButtonActions = prefs.getString("pref_ButtonActions", "");
			
		    int position;
		    
		    position = prefs.getInt("pref_ActionButtonStyle", 0);
		    buttonStyleSpinner.setSelection(position);
		    
		    position = prefs.getInt("pref_ActionListStyle", 0);
		    listStyleSpinner.setSelection(position);
		    
		    
		    position = prefs.getInt("pref_ActionBackColor", 0);
		    backColorSpinner.setSelection(position);
		    
		    // Maps the stored value to a spinner position: 0 and 1 give 0, 2 to 4 give 1, 5 gives
		    // 2, and anything else has 100 taken off, so 102 gives 2. With nothing stored, the
		    // default 3 gives position 1.
		    position = prefs.getInt("pref_ActionScreenLayout", 3);
		
		    switch(position){
		       case 0: 
		       case 1: position=0; break;
		       case 2: 
		       case 3: 
		       case 4: position=1; break;
		       case 5: position=2; break;
		       default: position = position -100; break;
		    }
		    screenLayoutSpinner.setSelection(position);
	        
		}	


	@Override
	protected void onActivityResult(int requestCode, 
									int resultCode, 
									Intent returnedIntent) 
	{ 
		   	
		   // A null returned intent counts as a cancel and clears the pick state; every path ends
		   // by refreshing list visibility.
		   Cursor cursor = null;
		   
		   if (returnedIntent!=null){
			   
			   if (requestCode == REQUEST_CONTACT) {
				   
			   // Determine the URI returned by the picker
			   
				   Uri result = returnedIntent.getData();  
			     
				  if (result != null) {  
	                 try {
	                	  // The thumbnail column exists only from Honeycomb on, so older devices
	                	  // query without it and their contact gets no icon.
	                	  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			                  cursor = getContentResolver().query(result, new String[]{
			                      Contacts.DISPLAY_NAME,
			                      CommonDataKinds.Phone.CONTACT_ID,
			                      CommonDataKinds.Phone.NUMBER,
			                      Contacts.LOOKUP_KEY,
			                      Contacts.PHOTO_THUMBNAIL_URI}, null,
			                      null,
			                      Contacts.DISPLAY_NAME + " ASC");
	                	  } else  {
			                  cursor = getContentResolver().query(result, new String[]{
			                      Contacts.DISPLAY_NAME,
			                      CommonDataKinds.Phone.CONTACT_ID,
			                      CommonDataKinds.Phone.NUMBER,
			                      Contacts.LOOKUP_KEY}, null,
			                      null,
			                      Contacts.DISPLAY_NAME + " ASC");    		  
	                	  }
	                   
	                   // Only the first row is used. Columns are read by index in projection
	                   // order: 0 name, 1 contact id, 2 number.
	                   if (cursor != null && cursor.moveToFirst()) {
	                	  
	                       String name = cursor.getString(0);
	                       String num = cursor.getString(2);
	                       String cid = cursor.getString(1);
	                      
	                       // A list row shows only the name, while a button shows the name and the
	                       // number joined by one space.
	                       String tempLabel="";
	                           if (awaitingListPick){                    	           
	                                tempLabel=name;                    	           
	                           }                    	           
	                           if (awaitingButtonPick){                    	           
	                                tempLabel=name + " " + num;                    	        	   
	                           }
	                           PageData pd = new PageData();
	               			   pd.setEnabled(true);
	               			   // packageName "1001" marks a phone action; action holds the number
	               			   // and tag the contact id.
	               			   pd.setPackageName(String.valueOf(REQUEST_CONTACT));
	               			   pd.setLabel(tempLabel);
	               			   pd.setAction(num);
	               			   pd.setTag(cid);
	               			 if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
	               				 pd.setIcon(actionStorage.loadContactPhoto(cursor, this));
	               			 }
	               			   
	               			   if (awaitingListPick){
	                        	    // With editIndex set, the row at that index is replaced in
	                        	    // place; otherwise the contact is appended.
	                        	    if (editIndex>-1){
	                        	    	actionList.set(editIndex, pd);
	                        	    	editIndex=0;
	                        	    }
	                        	    else {
	                        	      actionList.add(pd);
	                        	    }
	                             
	                        	  actionListAdapter.notifyDataSetChanged();
	                           }
	               			   
	               			   if (awaitingButtonPick){
	                        	   
	                        	   Button btn = (Button) findViewById(pendingButtonId);
	                        	   
	                        	   // extra stores the button's resource entry name, such as
	                        	   // button7, which onCreate passes to getIdentifier to find the
	                        	   // button again.
	                        	   String s = btn.getResources().getResourceEntryName(pendingButtonId);
	                        	   pd.setExtra(s);
	            	        	   btn.setText(tempLabel);
	            	        	   btn.setTag(pd);
	                           }
	                    }  
	                 } finally {
	               	      // The finally block clears both pick flags even if the query throws, and
	               	      // closes the cursor.
	               	      awaitingListPick=false; awaitingButtonPick=false;
	                      if (cursor != null) {  
	                          cursor.close();  
	                      }  
	                  }
			    }
			 }
			   
			   else if (requestCode == REQUEST_APP) { 

					// The app picker returns an Intent naming the chosen activity; if the package
					// manager cannot resolve it, info stays null and nothing is stored.
					ComponentName cn = returnedIntent.getComponent();
				   
	                PackageManager mgr = getApplicationContext().getPackageManager();   
	                ActivityInfo info = null;  
	         
					try {
						info = mgr.getActivityInfo(cn, 0);
					} catch (PackageManager.NameNotFoundException e1) {
					}  
	                if (info != null){  
	                       
	                	PageData pd = new PageData();
	         			   try {
	         				  pd.setEnabled(true);
	         				  // "1002" marks an application action; action holds the package name
	         				  // and tag stays empty.
	         				  pd.setPackageName(String.valueOf(REQUEST_APP));
	         				  pd.setLabel(info.loadLabel(mgr).toString());
	         				  pd.setAction(info.packageName);
	         				  pd.setTag("");
	         				  
	         				  pd.setIcon(
	         						  actionStorage.drawableToBitmap(getPackageManager().getApplicationIcon(info.packageName)));		
	         				  
	         			  } 
	         			  catch (PackageManager.NameNotFoundException e) {
	         				  e.printStackTrace();
	         			  }
	         			  
	         			 // Each flag is cleared inside its own branch, so the next result starts
	         			 // with no target.
	         			 if (awaitingListPick){	
	         				awaitingListPick=false;
                       	    if (editIndex>-1){
                       	    	actionList.set(editIndex, pd);
                       	    	editIndex=-1;
                       	    }
                       	    else {
                       	      actionList.add(pd);
                       	    }
                            
                       	  actionListAdapter.notifyDataSetChanged();
                          }
	         			 
	         			 if (awaitingButtonPick){
	         				 
	         				 awaitingButtonPick=false;
	                      	   
	                      	   Button btn = (Button) findViewById(pendingButtonId);
	                      	   
	                      	   String s = btn.getResources().getResourceEntryName(pendingButtonId);
	                      	   pd.setExtra(s);
	           	        	   btn.setText(info.loadLabel(mgr).toString());
	           	        	   btn.setTag(pd);
	                      }
		                   	  	  
	                } 
			   }
		   }	
		   else
		   {
			   //Canceled dialog, reset button assignment states. 
			   awaitingListPick=false; awaitingButtonPick=false; editIndex=-1;
		   }    
		   updateListVisibility();
	}

	
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_actions);
		
		actionStorage = new ActionStore();
			
		actionButton1 = (Button) findViewById(R.id.button1);
		actionButton2 = (Button) findViewById(R.id.button2);
		actionButton3 = (Button) findViewById(R.id.button3);
		actionButton4 = (Button) findViewById(R.id.button4);
		actionButton5 = (Button) findViewById(R.id.button5);
		actionButton6 = (Button) findViewById(R.id.button6);
		actionButton7 = (Button) findViewById(R.id.button7);
		actionButton8 = (Button) findViewById(R.id.button8);
		actionButton9 = (Button) findViewById(R.id.button9);
		actionButton10 = (Button) findViewById(R.id.button10);
		
		actionButton11 = (Button) findViewById(R.id.button11);
		actionButton12 = (Button) findViewById(R.id.button12);
		actionButton13 = (Button) findViewById(R.id.button13);
		actionButton14 = (Button) findViewById(R.id.button14);
		actionButton15 = (Button) findViewById(R.id.button15);
		actionButton16 = (Button) findViewById(R.id.button16);
		actionButton17 = (Button) findViewById(R.id.button17);
		actionButton18 = (Button) findViewById(R.id.button18);
		
		actionButton19 = (Button) findViewById(R.id.button19);
		actionButton20 = (Button) findViewById(R.id.button20);
		actionButton21 = (Button) findViewById(R.id.button21);
		
		addButton = (Button) findViewById(R.id.btnAdd);
		sortButton = (Button) findViewById(R.id.btnSort);
		fullScreenButton = (Button) findViewById(R.id.btnFullScreen);
		headingLayout = (LinearLayout) findViewById(R.id.linFullHeading2);
		screenLayoutSpinner = (Spinner) findViewById(R.id.spActionScreenLayout);
		backColorSpinner = (Spinner) findViewById(R.id.spActionBackColor);
		buttonStyleSpinner = (Spinner) findViewById(R.id.spActionButtonStyle);
		listStyleSpinner = (Spinner) findViewById(R.id.spActionListStyle);
		
		actionListView = (ListView)findViewById(android.R.id.list);
		emptyTextView = (TextView) findViewById(R.id.lblFirstTimeAddActioninList);
		
		
		// Views must be found first because loadActions sets spinner selections, and loadActions
		// must run before parseListActions because it fills savedListActions.
		loadActions();
		setupSpinnerListeners();
		actionList = actionStorage.parseListActions(savedListActions, this);
		
		actionListAdapter = new ActionListAdapter(this, actionList);
		actionListView.setAdapter(actionListAdapter);
		
		// split takes a regex, but the separator has no special characters, and Java drops the
		// empty piece after the final separator, so each element is exactly one entry.
		if (savedButtonActions!=null && savedButtonActions.equals("")==false){
			
			String[] checkButtonActions = savedButtonActions.split(entrySeparator);
			for (int x=0; x < checkButtonActions.length; x++){
				
				String inputEntry = checkButtonActions[x];
				// Each field is the text between its marker and the next one; the tag runs to the
				// end of the entry.
				Boolean enabled = inputEntry.substring(inputEntry.indexOf(enabledMarker) + enabledMarker.length(), inputEntry.indexOf(typeMarker)).equals("1")?true:false;		
				String packageName = inputEntry.substring(inputEntry.indexOf(typeMarker) + typeMarker.length(), inputEntry.indexOf(labelMarker));
				String label = inputEntry.substring(inputEntry.indexOf(labelMarker) + labelMarker.length(), inputEntry.indexOf(dataMarker));
				String data = inputEntry.substring(inputEntry.indexOf(dataMarker) + dataMarker.length(), inputEntry.indexOf(extraMarker));
				String extra = inputEntry.substring(inputEntry.indexOf(extraMarker) + extraMarker.length(), inputEntry.indexOf(tagMarker));
				String tag = inputEntry.substring(inputEntry.indexOf(tagMarker) + tagMarker.length());	
				
				PageData pd = new PageData();
				
				pd.setEnabled(enabled);
				pd.setPackageName(packageName); 
				pd.setLabel(label);
				pd.setAction(data);
				pd.setExtra(extra);
				pd.setTag(tag);
				
				// extra names the target button, so an entry saved from button7 returns to
				// R.id.button7 whatever its position in the string.
				Button btn = (Button) findViewById(getResources().getIdentifier(extra, "id", getPackageName()));
				
				if (pd!=null){
	        	  btn.setText(label.toString());
	        	  btn.setTag(pd);
		        }	
			}
			
		}
		 /*****************  Button listeners here **********************/
		
		addButton.setOnClickListener(new AddActionClickListener(this));
		sortButton.setOnClickListener(new SortClickListener(this));
		
		actionButton1.setOnLongClickListener(new ButtonLongClick1Listener(this));
		actionButton2.setOnLongClickListener(new ButtonLongClick2Listener(this));
		actionButton3.setOnLongClickListener(new ButtonLongClick3Listener(this));
		actionButton4.setOnLongClickListener(new ButtonLongClick4Listener(this));
		actionButton5.setOnLongClickListener(new ButtonLongClick5Listener(this));
		actionButton6.setOnLongClickListener(new SettingsButton6LongClickListener(this));
		actionButton7.setOnLongClickListener(new SettingsButton7LongClickListener(this));
		actionButton8.setOnLongClickListener(new SettingsButton8LongClickListener(this));
		actionButton9.setOnLongClickListener(new SettingsButton9LongClickListener(this));
		actionButton10.setOnLongClickListener(new SettingsButton10LongClickListener(this));
		
		actionButton11.setOnLongClickListener(new ButtonLongClick11Listener(this));
		actionButton12.setOnLongClickListener(new ButtonLongClick12Listener(this));
		actionButton13.setOnLongClickListener(new ButtonLongClick13Listener(this));
		actionButton14.setOnLongClickListener(new ButtonLongClick14Listener(this));
		actionButton15.setOnLongClickListener(new ButtonLongClick15Listener(this));
		actionButton16.setOnLongClickListener(new ButtonLongClick16Listener(this));
		actionButton17.setOnLongClickListener(new ButtonLongClick17Listener(this));
		actionButton18.setOnLongClickListener(new ButtonLongClick18Listener(this));
		
		actionButton19.setOnLongClickListener(new ButtonLongClick19Listener(this));
		actionButton20.setOnLongClickListener(new ButtonLongClick20Listener(this));
		actionButton21.setOnLongClickListener(new ButtonLongClick21Listener(this));
		
		actionButton1.setOnClickListener(new ButtonClick1Listener(this));
		actionButton2.setOnClickListener(new ButtonClick2Listener(this));
		actionButton3.setOnClickListener(new ButtonClick3Listener(this));
		actionButton4.setOnClickListener(new ButtonClick4Listener(this));
		actionButton5.setOnClickListener(new ButtonClick5Listener(this));
		actionButton6.setOnClickListener(new ButtonClick6Listener(this));
		actionButton7.setOnClickListener(new ButtonClick7Listener(this));
		actionButton8.setOnClickListener(new ButtonClick8Listener(this));
		actionButton9.setOnClickListener(new ButtonClick9Listener(this));
		actionButton10.setOnClickListener(new ButtonClick10Listener(this));
		
		actionButton11.setOnClickListener(new ButtonClick11Listener(this));
		actionButton12.setOnClickListener(new ButtonClick12Listener(this));
		actionButton13.setOnClickListener(new ButtonClick13Listener(this));
		actionButton14.setOnClickListener(new ButtonClick14Listener(this));
		actionButton15.setOnClickListener(new ButtonClick15Listener(this));
		actionButton16.setOnClickListener(new ButtonClick16Listener(this));
		actionButton17.setOnClickListener(new ButtonClick17Listener(this));
		actionButton18.setOnClickListener(new ButtonClick18Listener(this));
		
		actionButton19.setOnClickListener(new ButtonClick19Listener(this));
		actionButton20.setOnClickListener(new ButtonClick20Listener(this));
		actionButton21.setOnClickListener(new ButtonClick21Listener(this));
		
				 
		fullScreenButton.setOnClickListener(new FullScreenToggleListener(this));
			     
		actionListView.setOnItemClickListener(new ListItemClickListener(this));
		actionListView.setOnItemLongClickListener(new ListItemLongClickListener(this));
	
	}
	
	@Override
	public void onPause(){
		
		// Runs on every pause, including when a picker activity opens, so current edits reach
		// preferences before the activity can be stopped.
		saveActions();
		super.onPause();
		
	}
}
