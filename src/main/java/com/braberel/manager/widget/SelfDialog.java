/*
 * Builds a full-width dialog anchored to the bottom of the screen from layout_select_photo, which
 * setAction turns into a menu: a red delete item with a caller-supplied listener, a gray caption
 * line, a contact item that dials the stored phone, and cancel. The contact item reads phone when
 * tapped, so setPhone must have been called by then. Dismissal is handled by the cancel item, by
 * any touch on the touch_dismiss view, or by the contact item before it dials.
 */
package com.braberel.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;

public class SelfDialog implements View.OnClickListener{

	public Dialog dialog;
	private Context context;
	private String photoPath;
	private TextView camare,album, cancle;
	public TextView contact_host;
	private View touch_dismiss;
	public View contact_line;
	private static SelfDialog mediaCamare;
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Each call builds a new dialog and overwrites the static reference; it does not reuse an
	 * earlier one.
	 */
	public static synchronized SelfDialog getInstance(Context context) {
		mediaCamare = new SelfDialog(context);
		return mediaCamare;
	}

	private SelfDialog(Context context) {
		this.context = context;
		buider(context);
	}

	@SuppressWarnings("deprecation")
	public void buider(Context context) {
		dialog = new Dialog(context);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_style);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Outside taps do not cancel the dialog; the touch_dismiss view closes it instead.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.layout_select_photo);
		camare = (TextView) dialog.findViewById(R.id.camare);
		album = (TextView) dialog.findViewById(R.id.album);
		cancle = (TextView) dialog.findViewById(R.id.photo_cancle);
		touch_dismiss = dialog.findViewById(R.id.touch_dismiss);
		contact_host = dialog.findViewById(R.id.contact_host);
		contact_line = dialog.findViewById(R.id.contact_line);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = LMmanagerApplication.displayWidth;// 设置宽度
		dialog.getWindow().setAttributes(lp);
		touch_dismiss.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				// Returns false so that the touch is not consumed after dismissing.
				return false;
			}
		});
	}
	/**
	 * ctx starts the dialer, while the colors come from the context given to the constructor.
	 */
	public void setAction(final Context ctx, View.OnClickListener albumListener, String cameraText){
		album.setOnClickListener(albumListener);
		album.setText("删除快递");
		contact_host.setVisibility(View.VISIBLE);
		contact_line.setVisibility(View.VISIBLE);
		album.setTextColor(Color.parseColor("#ff2400"));
		cancle.setTextColor(context.getResources().getColor(R.color.app_black));
		camare.setTextColor(Color.GRAY);
		camare.setTextSize(13);
		cancle.setOnClickListener(this);
		camare.setText(cameraText);
		contact_host.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The exception is caught so that a missing dialer only prints a stack trace and
				// does not crash.
				try {
					ctx.startActivity(new Intent(Intent.ACTION_DIAL,
							Uri.parse(String.format("tel:%s", phone))));
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The isShowing checks make repeated dismiss or show calls do nothing.
	 */
	public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

	public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }
	/**
	 * Only the cancel view is registered with this listener; the other items have their own
	 * listeners.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photo_cancle) {
			dismiss();

		}
	}

}
