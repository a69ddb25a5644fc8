/*
 * Feeds a list of PageData entries into a list view and builds each row from the main_listview
 * layout. Rows are recycled: a newly inflated row gets an ActionViewHolder stored as its tag, and
 * later calls reuse that holder to fill the checkbox, the texts and the icon from the entry at the
 * given position. Each time a row is drawn, the stored list style preference picks the row
 * background drawable and the text colour for the name and job lines, so a changed preference
 * shows on the next redraw.
 */
package com.dordara.powertap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ActionListAdapter extends BaseAdapter {

	/**
	 * Entry last bound in getView; it only matters while one row is being filled.
	 */
	private PageData currentItem;
	private Context context;
	/**
	 * Held as the caller's list, so entries the caller adds or removes show on the next redraw;
	 * each element must be a PageData, because getView casts it.
	 */
	private List items;

	public ActionListAdapter(Activity activity, List items) {
		context = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}
	@SuppressLint("NewApi")
	public View getView(int pos, View convertView, ViewGroup parent) {
        View conView = convertView;
		ActionViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated with
		// attachToRoot false (the list view adds the row itself), and a new holder is attached as
		// its tag.
		if(conView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			conView = inflater.inflate(R.layout.main_listview,parent, false);
            holder = new ActionViewHolder(this, conView);
            conView.setTag(holder);
		} else {
            // A recycled row always carries the holder that was set when it was inflated.
            holder = (ActionViewHolder)conView.getTag();
        }
        if(items != null) {
            // pos+1 <= size is the same test as pos < size; a position past the end leaves the row
            // showing whatever it held before.
            if((pos+1) <= items.size()) {
                currentItem = (PageData) items.get(pos);
                holder.enabledBox.setChecked(currentItem.getEnabled());
                holder.modeView.setText(currentItem.getPackageName());
                holder.nameView.setText(currentItem.getLabel());
                holder.jobView.setText(currentItem.getAction());
                holder.iconView.setImageBitmap(currentItem.getIcon());
                // Type code "1001" (a contact) shows the job line with the number and "1002" (an
                // app) hides it. Any other code keeps whatever visibility the recycled row already had.
                if(currentItem.getPackageName().equals(String.valueOf(MainActivity.callCode))) {
                    holder.jobView.setVisibility(TextView.VISIBLE);
                } else if (currentItem.getPackageName().equals(String.valueOf(MainActivity.launchCode))){
                    holder.jobView.setVisibility(TextView.GONE);
                }

                // The style is read again on every call, and a missing preference gives 0, the
                // list style; for example 6 gives the ivory background with black text, and any
                // value outside 0 to 7 falls back to black with white text.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                Integer color = preferences.getInt("pref_ActionListStyle", 0);

                int button_style;
                int text_style;
                switch (color) {
                    case 0:
                        button_style = R.drawable.lst_black;
                        text_style = R.color.white;
                        break;
                    case 1:
                        button_style = R.drawable.btn_black;
                        text_style = R.color.white;
                        break;
                    case 2:
                        button_style = R.drawable.btn_blue;
                        text_style = R.color.white;
                        break;
                    case 3:
                        button_style = R.drawable.btn_brown;
                        text_style = R.color.white;
                        break;
                    case 4:
                        button_style = R.drawable.btn_darkblue;
                        text_style = R.color.white;
                        break;
                    case 5:
                        button_style = R.drawable.btn_darkred;
                        text_style = R.color.white;
                        break;
                    case 6:
                        button_style = R.drawable.btn_ivory;
                        text_style = R.color.black;
                        break;
                    case 7:
                        button_style = R.drawable.btn_red;
                        text_style = R.color.white;
                        break;
                    default:
                        button_style = R.drawable.btn_black;
                        text_style = R.color.white;
                        break;
                }
                // setBackground exists only from Jelly Bean on, so older releases use
                // setBackgroundDrawable; the NewApi suppression on the method covers this branch.
                int sdk = android.os.Build.VERSION.SDK_INT;
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    conView.setBackgroundDrawable(context.getResources().getDrawable(button_style));
                } else {
                    conView.setBackground(context.getResources().getDrawable(button_style));

                }

                ((TextView)conView.findViewById(R.id.txtActionName)).setTextColor(context.getResources().getColor(text_style));
                ((TextView)conView.findViewById(R.id.txtActionJob)).setTextColor(context.getResources().getColor(text_style));
            }

        }

		return conView;
	}
}
