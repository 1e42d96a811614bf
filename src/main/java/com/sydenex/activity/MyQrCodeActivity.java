/*
 * Shows the current user's QR code, loaded from the stored user info into the image view through
 * TBSBitmapUtil.
 */
package com.sydenex.activity;

import android.widget.ImageView;

import com.sydenex.util.TBSBitmapUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_qrcode)
public class MyQrCodeActivity extends BaseActivity{

	@ViewInject(R.id.iv_qrcode) ImageView ivQrcode;
	
	@Override
	protected void bindValues() {
		addTitle("我的二维码", true);
		TBSBitmapUtil.from(mContext).displayImage(ivQrcode, mUserInfo.getUserQrcode());
	}
}
