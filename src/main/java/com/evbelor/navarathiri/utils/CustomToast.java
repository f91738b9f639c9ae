/*
 * Shows a short toast built from the layout_toast layout with the given message. The constructor
 * shows it at the bottom at once, while the static overloads let the caller set the gravity and
 * the duration.
 */
package com.evbelor.navarathiri.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbelor.navarathiri.R;

public class CustomToast {
	/**
	 * Aliases of the platform Gravity values, meant for the gravity argument of the static
	 * overloads.
	 */
	public final static int TOP = Gravity.TOP;
	public final static int BOTTOM = Gravity.BOTTOM;
	public CustomToast(Activity context, String message) {
		View layout;
		TextView text;
		Toast toast;
		// The root is looked up in the activity's current content; when it is found, inflate
		// attaches the layout to it and returns that root, so toast_txt is then searched inside
		// it.
		layout = context.getLayoutInflater().inflate(R.layout.layout_toast,(ViewGroup) context.findViewById(R.id.layout_toast_root));
		text = (TextView) layout.findViewById(R.id.toast_txt);
		text.setText(message);

		toast = new Toast(context.getApplicationContext());
		// The offset is 300 pixels from the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, 300);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	public static void CustomToast(Activity context, String message, int gravity) {
		View layout;
		TextView text;
		Toast toast;
		layout = context.getLayoutInflater().inflate(R.layout.layout_toast,(ViewGroup) context.findViewById(R.id.layout_toast_root));
		text = (TextView) layout.findViewById(R.id.toast_txt);
		text.setText(message);

		toast = new Toast(context.getApplicationContext());
		toast.setGravity(gravity, 0, 300);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	public static void CustomToast(Activity context, String message, int gravity, int duration) {
		View layout;
		TextView text;
		Toast toast;
		layout = context.getLayoutInflater().inflate(R.layout.layout_toast,(ViewGroup) context.findViewById(R.id.layout_toast_root));
		text = (TextView) layout.findViewById(R.id.toast_txt);
		text.setText(message);

		toast = new Toast(context.getApplicationContext());
		toast.setGravity(gravity, 0, 300);
		toast.setDuration(duration);
		toast.setView(layout);
		toast.show();
	}
}
