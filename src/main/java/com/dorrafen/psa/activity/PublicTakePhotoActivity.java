/*
 * Shows a full-screen translucent chooser with four attachment sources: camera, photo gallery,
 * Wechat files and phone storage. It hands the chosen item back to the caller through setResult.
 * Each button stores its mode in pickMode, asks for runtime permissions on API 23 and up, and
 * passes the work to an AccessoryPicker. onActivityResult sends the picker's callbacks to
 * finishWithFile, finishWithImages or a FileInfo result. When a permission request returns,
 * onRequestPermissionsResult reads pickMode to resume the action that was waiting. Each result
 * carries a "sign" extra: "1" for a photo file, "2" for a FileInfo and "3" for an image list.
 */
package com.dorrafen.psa.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.donkingliang.imageselector.entry.Image;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.accessory.AccessoryPicker;
import com.dorrafen.psa.tool.filemanager.activity.SDCardActivity;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublicTakePhotoActivity extends Activity {

    /**
     * Created as the last step of onCreate and used by every button handler and by
     * onActivityResult, so it exists before any click or returned result. handleActivityResult
     * decodes the results of the activities the picker launched.
     */
    private AccessoryPicker picker;

    /**
     * Read from the "isMoreAttach" extra. When true, the gallery button picks several images
     * (result sign "3") instead of a single photo.
     */
    private boolean moreAttach;
    /**
     * Read from the "isGoneWechat" extra. It hides the Wechat button even when AmountUtils reports
     * Wechat as enabled.
     */
    private boolean goneWechat;

    // 1拍照 2相册 3微信文件 4手机存储
    private String pickMode;

    public PublicTakePhotoActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;

                super.handleMessage(msg);
            }
        };
        // "0" matches none of the modes that onRequestPermissionsResult checks, so a storage grant
        // that arrives before any button press starts nothing.
        pickMode = "0";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.handleActivityResult(requestCode, resultCode, data, new AccessoryPicker.AccessoryCallback() {
            @Override
            public void onPhotoTaken(String bitmapPath, File file) {
                finishWithFile(bitmapPath, file);
            }

            @Override
            public void onPhotoPicked(String bitmapPath, File file) {
                finishWithFile(bitmapPath, file);
            }

            @Override
            public void onPhotoCropped(String bitmapPath, File file) {

            }

            @Override
            public void onFileSelected(FileInfo fileBean) {
                // Returns the chosen FileInfo as a Parcelable under "file" with sign "2", then
                // closes without the fade transition.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("file", fileBean);
                bundle.putString("sign", "2");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onImagesSelected(ArrayList<Image> selectedImages) {
                finishWithImages(selectedImages);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.publictakephotoactivity_layout);

        Intent intent = getIntent();
        if (intent != null) {
            moreAttach = intent.getBooleanExtra("isMoreAttach", false);
            goneWechat = intent.getBooleanExtra("isGoneWechat", false);
        }

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // The factor 1.0 keeps the full display size, so the window covers the whole screen. The
        // ARGB colour 0xb0000000 is black with alpha 0xb0 (176 of 255), which dims the screen
        // behind the buttons.
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕的宽度
        p.height = (int) (d.getHeight() * 1.0);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.getWindow().setBackgroundDrawable(dw);
        this.getWindow().setAttributes(p);     //设置生效

        AmountUtils.initWindowStyle(this);

        super.onCreate(savedInstanceState);

        final Button btnWechat, btnPhone, btnPhotos, btnTakePhoto, cancelbtn;

        btnTakePhoto =(Button)this.findViewById(R.id.btn_take_photo);
        btnPhotos =(Button)this.findViewById(R.id.btn_pick_photo);
        cancelbtn =(Button)this.findViewById(R.id.btn_cancel);
        btnWechat =(Button)this.findViewById(R.id.btn_WeChat);
        btnPhone =(Button)this.findViewById(R.id.btn_PhoneStore);

        // The Wechat button is hidden if either condition holds: the feature is disabled, or the
        // caller asked for it to be hidden.
        if (!AmountUtils.isWechatEnabled(false) || goneWechat) {
            btnWechat.setVisibility(View.GONE);
        }

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                pickMode = "1";
                // Both camera and storage permission must be granted. requestPermission returns
                // false once it has launched a system request, so the chain stops here and resumes
                // in onRequestPermissionsResult. For example, with camera granted and storage
                // missing, a storage request is launched; on grant, pickMode "1" calls takePhoto.
                if (Build.VERSION.SDK_INT >= 23) { // 动态权限

                    if (requestPermission(Manifest.permission.CAMERA)) {
                        // 允许
                        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            picker.takePhoto();
                        }
                    }
                } else {
                    picker.takePhoto();
                }
            }
        });
        //选择相册
        btnPhotos.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                pickMode = "2";
                // The gallery path asks for no runtime permission here. Multi-select returns
                // through onImagesSelected and single-select through onPhotoPicked.
                if (moreAttach) {
                    picker.pickMultipleImages();
                } else {
                    picker.pickImage();
                }

            }
        });
        //微信文件
        btnWechat.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                pickMode = "3";
                if (Build.VERSION.SDK_INT >= 23) { // 动态权限
                    if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_WECHAT);
                    }
                } else {
                    picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_WECHAT);
                }
            }
        });
        //手机存储
        btnPhone.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                pickMode = "4";
                if (Build.VERSION.SDK_INT >= 23) { // 动态权限
                    if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_PHONE_STORAGE);
                    }
                } else {
                    picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_PHONE_STORAGE);
                }
            }
        });
        //取消
        cancelbtn.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View arg0) {
                finishWithAnimation();
            }
        });


        ((Button) findViewById(R.id.btn_take_photo)).setText(ResourceCache.getInstance(this).getLabel(R.string.Carmera));
        btnPhotos.setText(ResourceCache.getInstance(this).getLabel(R.string.photo_library));
        btnWechat.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_WechatFile));
        btnPhone.setText(ResourceCache.getInstance(this).getLabel(R.string.Public_MobileStore));
        cancelbtn.setText(ResourceCache.getInstance(this).getLabel(R.string.cancel));

        // Nothing here calls the picker, so creating it last is enough for the click handlers and
        // result callbacks.
        picker = new AccessoryPicker(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the chooser with the fade transition, so the caller gets no result unless
        // one was set earlier.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only the first entry is examined, because requestPermission asks for one
                // permission at a time under request code 100.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String permission = permissions[0] == null ? "" : permissions[0];
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        // Granting the camera does not finish the chain. Storage is checked next,
                        // and if it is missing a second request follows, which then completes
                        // through the pickMode "1" branch below.
                        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            picker.takePhoto();
                        }
                    } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (TextUtils.equals("1", pickMode)) {
                            picker.takePhoto();
                        } else if (TextUtils.equals("3", pickMode)) {
                            picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_WECHAT);
                        } else if (TextUtils.equals("4", pickMode)) {
                            picker.openFileManager(PublicTakePhotoActivity.this, SDCardActivity.TYPE_PHONE_STORAGE);
                        }
                    }
                } else {
                    // On denial the activity stays open and only shows a toast naming the missing
                    // permission, so the user can tap again.
                    if (permissions != null) {
                        if (permissions.length > 0) {
                            String permission = permissions[0] == null ? "" : permissions[0];
                            if (permission.equals(Manifest.permission.CAMERA)) {
                                Toast.makeText(this, ResourceCache.getInstance(PublicTakePhotoActivity.this).getLabel(R.string.Contact_CameraAuthority), Toast.LENGTH_SHORT).show();
                            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Toast.makeText(this, ResourceCache.getInstance(PublicTakePhotoActivity.this).getLabel(R.string.open_the_phone_storage_permissions), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //Android 8 上满足条件时不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AmountUtils.isTranslucentOrFloating(this)) {
            Log.i("SelectTaskActivity", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);

    }

    /**
     * Launches with request code 160 and no extras, so moreAttach and goneWechat both stay false.
     * The caller receives the result in its own onActivityResult under code 160.
     */
    public static void startTakePhoto(Activity activity) {
        Intent intent = new Intent(activity, PublicTakePhotoActivity.class);
        activity.startActivityForResult(intent, 160);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same launch as startTakePhoto, but it sets "isMoreAttach" so the gallery button can return
     * several images.
     */
    public static void startWithMoreAttach(Activity activity, boolean moreAttach) {
        Intent intent = new Intent(activity, PublicTakePhotoActivity.class);
        intent.putExtra("isMoreAttach", moreAttach);
        activity.startActivityForResult(intent, 160);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void finishWithFile(String bitMapPath, File file) {
        // Only an existing, non-empty file sets RESULT_OK. Otherwise the activity closes without
        // setResult and the caller gets the default RESULT_CANCELED.
        if (file != null && file.exists() && file.length() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("bitmapPath", bitMapPath);
            bundle.putSerializable("pcreturnbitfile", file);
            bundle.putString("sign", "1");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finishWithAnimation();
    }

    private void finishWithImages(ArrayList<Image> selectedImages) {
        // A null or empty selection closes without a result, the same way finishWithFile does.
        if (selectedImages != null && selectedImages.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("images", selectedImages);
            bundle.putString("sign", "3");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Called after finish so the fade animation applies to this closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns true when the permission is already held or the API level is below 23. Otherwise it
     * launches the system request under code 100 and returns false, and the caller must wait for
     * onRequestPermissionsResult. The list never holds more than this one permission.
     */
    public boolean requestPermission(String premissions) {

        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(premissions) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(premissions);
            }
            if (permissionList.size() == 0) {
                return true;
            } else {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 100);
                return false;
            }
        } else {
            return true;
        }
    }
}
