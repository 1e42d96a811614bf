/*
 * Shows a non-cancelable alert whose custom layout holds a message and confirm and cancel labels;
 * the caller wires both labels through setOnClick and closes the dialog with dismiss.
 */
package com.sydenex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raldero.R;

public class InfoAlertDialog {
	private Context context;
	private AlertDialog alertDialog;
	private Window window;

	private String info;
	private TextView tvConfirm;
	private TextView tvCancel;

	private TextView tvInfo;

	/**
	 * @param context
	 * @param info
	 */
	public InfoAlertDialog(Context context, String info) {
		this.context = context;
		alertDialog = new AlertDialog.Builder(this.context).create();
		alertDialog.setCancelable(false);
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// default one that AlertDialog installs on first show.
		alertDialog.show();
		window = alertDialog.getWindow();
		this.info = info;
		initView();
	}

	public void dismiss() {
		if (alertDialog != null && alertDialog.isShowing())
			alertDialog.dismiss();
	}

	private void initView() {

		window.setContentView(R.layout.dialog_info_alert);
		tvConfirm = (TextView) window.findViewById(R.id.tv_confirm);
		tvCancel  = (TextView) window.findViewById(R.id.tv_cancel);
		tvInfo = (TextView) window.findViewById(R.id.tv_info);
		tvInfo.setText(info);

	}

	/**
	 * Clicks only run the given listeners and nothing here closes the dialog, so a listener must
	 * call dismiss.
	 */
	public void setOnClick(View.OnClickListener cancelClick,
						   View.OnClickListener confirmClick) {

		tvConfirm.setOnClickListener(confirmClick);
		tvCancel.setOnClickListener(cancelClick);

	}

}
