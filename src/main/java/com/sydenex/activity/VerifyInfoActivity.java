/*
 * Displays the user's real name and a masked ID card number on the identity-verification screen.
 */
package com.sydenex.activity;

import android.widget.TextView;

import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_verify_info)
public class VerifyInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_true_name)
    TextView tvTrueName;
    @ViewInject(R.id.tv_cardid)
    TextView tvCardId;
    @Override
    protected void bindValues() {
        addTitle("实名认证", true);
        tvTrueName.setText("真实姓名   "+mUserInfo.getUserName());
        String masaike = mUserInfo.userCardid;
        // Keeps the first three and last three characters around ten asterisks, so
        // "ABCDEFGHIJKLMNOPQR" becomes "ABC**********PQR"; the value must be non-null with at
        // least three characters.
        masaike =  masaike.substring(0, 3)+"**********"+masaike.substring(masaike.length()-3, masaike.length());
        tvCardId.setText("身份证号   " + masaike);
    }


}
