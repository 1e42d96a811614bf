/*
 * Withdrawal form for the bank card passed in the "data" extra. It shows the card holder, the last
 * four card digits with the card type, and the available balance, then submits the typed amount
 * through mService. On success it subtracts the amount from the cached balance and opens
 * TransferSuccessActivity with the same amount text.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydenex.bean.BankCard;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;

@ContentView(R.layout.activity_withdraw_money)
public class WithDrawMoneyActivity extends BaseActivity {

    @ViewInject(R.id.tv_bank_name)
    TextView tvBankName;
    @ViewInject(R.id.tv_bank_type)
    TextView tvCardInfo;
    @ViewInject(R.id.et_money)
    EditText etMoney;
    BankCard mBankCard;
    @ViewInject(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void getData() {
        if (getIntent() != null) {
            // bindValues dereferences mBankCard, so this extra is required for the screen to open.
            mBankCard = (BankCard) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void bindValues() {
        addTitle("提现", true);

        tvBankName.setText(mBankCard.getCardHolder());
        // Shows the last four characters of the card number, so "6222000011112222" gives "2222"; a
        // number shorter than four characters throws.
        tvCardInfo.setText("尾号  "
                + mBankCard.getCardNo().substring(
                mBankCard.getCardNo().length() - 4,
                mBankCard.getCardNo().length()) + "   "
                + mBankCard.getCardType());
        tvMoney.setText(getDisplayBalance());
    }
    private Spannable getDisplayBalance() {
        String before = "可提现血汗钱：";
        String end = "元";
        Spannable sp = new SpannableString(before + mUserInfo.getUserBalance() + end);
        // The colour covers only the balance: it starts right after the prefix and stops one
        // character before the end, leaving the trailing 元 uncoloured, so with balance "70.00"
        // just "70.00" is orange.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A00")),
                before.length(), sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
    @OnClick(R.id.tv_take_count)
    private void withDraw(View v) {
        // Float.valueOf throws NumberFormatException on empty or non-numeric input, which is refused.
        try {
            // Comparing as Float means an amount equal to the balance is allowed and only a
            // strictly larger one is refused.
            if (Float.valueOf(etMoney.getText().toString()) > Float
                    .valueOf(mUserInfo.getUserBalance())) {
                showShortToast("余额不足");
            } else {
                mService.getCash(etMoney.getText().toString(), "",
                        mBankCard.getCardNo());
            }
        } catch (NumberFormatException e) {
            showShortToast("请输入正确的金额");
        }
    }

    @Override
    public void onSuccess(Object obj, int requestCode) {
        super.onSuccess(obj, requestCode);
        // The local balance is reduced by the amount still in the field, in decimal. For example,
        // "100.0" minus "30" gives "70.0".
        mUserInfo.setUserBalance(new BigDecimal(mUserInfo.getUserBalance()).subtract(new BigDecimal(etMoney.getText().toString())).toString());
        Intent intent = new Intent(this, TransferSuccessActivity.class);
        // TransferSuccessActivity reads this key in getData for its amount line.
        intent.putExtra("money", etMoney.getText().toString());
        goActivity(intent);
    }
}
