/*
 * Shows the signed-in user's profile and lets the user change avatar, nickname and mobile number.
 * Tapping the avatar opens a bottom popup offering camera or gallery. Either source yields a file
 * path in postfilename, which is handed to ImageCropActivity. The cropped file's path comes back,
 * and the image is shown and uploaded through mService. Nickname and mobile changes run in
 * separate activities started for a result; the nickname is written into mUserInfo on return and
 * redrawn in onResume.
 */
package com.sydenex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.sydenex.activity.login.ChangeMobileOneActivity;
import com.sydenex.constant.ConstantValues;
import com.sydenex.util.FileUtils;
import com.sydenex.util.GetPathFromUri4kitkat;
import com.sydenex.util.MobileUtil;
import com.sydenex.util.TBSBitmapUtil;
import com.raldero.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.UUID;

@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code used for both the nickname and the mobile-change screens; onActivityResult
     * reads a "username" extra for it.
     */
    private static final int CHANGE_NICKNAME = 304;

    @ViewInject(R.id.iv_userface)
    ImageView ivUserface;
    @ViewInject(R.id.tv_dingding_id)
    TextView tvUserNumber;
    @ViewInject(R.id.tv_mobile)
    TextView tvMobile;
    @ViewInject(R.id.tv_dingding_nickname)
    TextView tvNickName;

    @Override
    protected void bindValues() {
        addTitle("个人资料", true);// 显示控制标题

        TBSBitmapUtil.from(mContext).displayImage(ivUserface,
                mUserInfo.getUserHeader());

        tvUserNumber.setText(mUserInfo.getUserNumber());

        // Masks the number as its first three characters, four asterisks, then everything from
        // index 6 on, so "12345678901" gives "123****78901"; the number needs at least six
        // characters or substring throws.
        tvMobile.setText(mUserInfo.getLoginInfo().getMobile().substring(0, 3)
                + "****"
                + mUserInfo.getLoginInfo().getMobile()
                        .substring(6));
    }

    @Override
    protected void onResume() {
        // Android delivers onActivityResult before onResume, so a nickname stored on return from
        // NickNameActivity is already in mUserInfo here and gets shown.
        super.onResume();
        tvNickName.setText(mUserInfo.getUserNickname());
    }

    /* 打开更换手机页面 */
    @OnClick(R.id.iv_change_mobile)
    private void changeMobile(View v) {
        startActivityForResult(new Intent(this,
                ChangeMobileOneActivity.class), CHANGE_NICKNAME);
    }

    @OnClick(R.id.tv_dingding_nickname)
    private void changeNickName(View v) {
        startActivityForResult(new Intent(this, NickNameActivity.class),
                CHANGE_NICKNAME);
    }

    /* 打开选择头像窗口 */
    @OnClick(R.id.iv_userface)
    private void showWindowChoosePic(View v) {
        showPopWindow();
    }

    private PopupWindow windowSex;

    private void showPopWindow() {
        // The popup and its three listeners are built on the first tap and reused on every later
        // tap.
        if (windowSex == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View choose_layout = inflater.inflate(
                    R.layout.layout_choose_sex, null, false);
            // 取消选择内容
            choose_layout.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    windowSex.dismiss();
                }
            });
            // 相机拍摄
            choose_layout.findViewById(R.id.tv_first).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    getCamera();
                }
            });
            // 相册选取
            choose_layout.findViewById(R.id.tv_second).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    getGallery();                }
            });
            windowSex = new PopupWindow();
            windowSex.setWidth(LayoutParams.MATCH_PARENT);
            windowSex.setFocusable(true);
            // A background drawable together with setFocusable lets a touch outside the popup
            // dismiss it.
            windowSex.setBackgroundDrawable(new BitmapDrawable());
            windowSex.setHeight(LayoutParams.WRAP_CONTENT);
            windowSex.setContentView(choose_layout);
            windowSex.setAnimationStyle(R.style.WindowShow);
        }

        windowSex.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores full opacity, so every way of closing the popup undoes the dimming.
        changeWindowBack(0.5f);
        windowSex.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowBack(1f);
            }
        });
    }

    private void changeWindowBack(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 相册获取图片
     */
    private void getGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_UNSPECIFIED);
        startActivityForResult(
                Intent.createChooser(intent, "请选择上传图片"),
                PIC_ALBUM);
    }

    /**
     * 相机获取照片
     */
    private void getCamera() {
        // The generated path is kept in postfilename, but the camera result branch reads the path
        // back from the "pic_locate" preference instead.
        FileUtils.getRootPath();
        String imagePath = ConstantValues.DINGDING_PATH + "/" + ConstantValues.IMAGE_FILE + "/";
        // A random UUID file name keeps each capture from overwriting an earlier one.
        postfilename = imagePath + UUID.randomUUID() + ".jpg";
        MobileUtil.goCamera(mContext, PIC_CAMERA, postfilename);
        windowSex.dismiss();
    }

    public static final String IMAGE_UNSPECIFIED = "image/*";
    private static final int PIC_ALBUM = 0x12d;
    private static final int PIC_CAMERA = 0x12e;
    private static final int PIC_CROP = 0x12f;
    private String postfilename;
    private Uri originalUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from any of the four requests are ignored, leaving the
        // current avatar and nickname unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_ALBUM:
                    if (data != null) {
                        originalUri = data.getData();

                        // 4.4及以上与以下分别获取路径
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            postfilename = GetPathFromUri4kitkat.getPath(mContext, originalUri);
                        } else {
                            postfilename = getRealPathFromURI(originalUri);
                        }

                        goCropImage();
                    }
                    break;
                case PIC_CAMERA:
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(this);
                    // Gives an empty string if the key was never written, and that empty string is
                    // then passed to the cropper as the path.
                    postfilename = sp.getString("pic_locate", "");
                    goCropImage();

                    break;
                case PIC_CROP:
                    // The cropper returns the path of its output file, not the bitmap itself; the
                    // decoded image is shown at once and uploaded, and onSuccess later evicts the
                    // cached header image.
                    postfilename = data.getStringExtra("bitmap");
                    Bitmap resizeBitmap = BitmapFactory.decodeFile(postfilename);
                    ivUserface.setImageBitmap(resizeBitmap);

                    mService.updateUserface(resizeBitmap);

                    break;
                case CHANGE_NICKNAME:
                    mUserInfo.setUserNickname(data.getStringExtra("username"));
                    break;
            }
        }
    }


    /**
     * Asks ImageCropActivity for a 540 by 540 crop of the file at postfilename; its result arrives
     * under PIC_CROP.
     */
    private void goCropImage() {
        Intent intent = new Intent();
        intent.setClass(this, ImageCropActivity.class);
        intent.putExtra("bitmapPath", postfilename);
        intent.putExtra("width", DEFAULT_IMAGE_SIZE);
        intent.putExtra("height", DEFAULT_IMAGE_SIZE);
        startActivityForResult(intent, PIC_CROP);
    }

    private static final int DEFAULT_IMAGE_SIZE = 540;

    public String getRealPathFromURI(Uri contentUri) {
        // Looks up the file-system path in the first row for the URI; managedQuery ties the cursor
        // to this activity's lifecycle.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String rst = cursor.getString(column_index);
        if (cursor.isClosed()) {
            cursor.close();
        }
        return rst;
    }


    @OnClick(R.id.iv_my_qrcode)
    public void goQrCode(View v){
        goActivity(MyQrCodeActivity.class);
    }


    @Override
    public void onSuccess(Object obj, int requestCode) {
        super.onSuccess(obj, requestCode);
        // Removes the header image from the in-memory cache after a successful service call, so it
        // is not served from memory the next time it is displayed.
        TBSBitmapUtil.from(mContext).clearFromMemory(mUserInfo.getUserHeader());
    }

}
