package com.weldeRen.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.bean.Message;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * QR scanner. The decoded id goes to the charging result screen, or for card binding it is posted
 * over EventBus.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate,View.OnClickListener, EasyPermissions.PermissionCallbacks {

  private static final String TAG = ScanActivity.class.getSimpleName();
  private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

  @BindView(R.id.zbarview)
  QRCodeView mQRCodeView;
  @BindView(R.id.rl_inputnumber)
  RelativeLayout rl_inputnumber;
  @BindView(R.id.rl_light)
  RelativeLayout rl_light;
  @BindView(R.id.iv_light)
  ImageView iv_light;
  @BindView(R.id.tv_light)
  TextView tv_light;

  private boolean islightstart=false;
  /**
   *
   * 1为充电桩 2为一卡充
   */
  private int type;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_test_scan);
  }

  @Override
  protected void initViews() {
    hideTopBar(false);
    setStatusbar(this);
    // Callers must pass the "type" extra; without extras this line throws.
    type=getIntent().getExtras().getInt("type");
    setTopTitle("扫码");
    mQRCodeView.setDelegate(this);
  }

  @Override
  protected void initEvents() {
    rl_inputnumber.setOnClickListener(this);
    rl_light.setOnClickListener(this);
  }

  @Override
  protected void init() {

  }

 /**
  * This screen has no presenter.
  */
 @Override
  protected BasePresenter obtainPresenter(){
   return null;
 }

  @Override
  protected void onStart() {
    super.onStart();
    // The camera starts on every start when permission is held and is stopped in onStop, so it
    // runs only while the screen is visible. Stopping it puts the light out, so a light that was
    // on is lit again.
    if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
      mQRCodeView.startCamera();
      mQRCodeView.showScanRect();
      mQRCodeView.startSpot();
      if (islightstart)
        mQRCodeView.openFlashlight();
    } else {
      requestCodeQRCodePermissions();
    }
  }

  @Override
  protected void onStop() {
    mQRCodeView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mQRCodeView.onDestroy();
    super.onDestroy();
  }


  /**
   * Extracts the id. With no '?', the whole text is used. With several query params, the value of
   * b= is used, or "0" if it is absent. With a single param, its value is used whatever the key,
   * or the whole param when it has no '='. For example, "x?a=1&b=42" gives "42", "x?id=7" gives
   * "7", and "x?" or "x?id=" give an empty id.
   */
  @Override
  public void onScanQRCodeSuccess(String result) {
    String scanId=null;
    if(result.contains("?")){
      String param=result.split("[?]", -1)[1];
      if(param.contains("&")){
        String[] pairs=param.split("&");
        List<String> list=Arrays.asList(pairs);
        for (String pair:list){
          if(pair.startsWith("b=")){
            scanId=pair.split("=", -1)[1];
            break;
          }
        }
        if(scanId==null){
          scanId="0";
        }
      }else{
        scanId=param.substring(param.indexOf("=")+1);
      }
    }else {
      scanId=result;
    }


    // Type 1 opens the result screen with the id. Type 2 posts the id under "card_number". Any
    // other type just closes the screen.
    if (type==1){
      Bundle bundle=new Bundle();
      bundle.putString("socketId",scanId);
      startActivity(ScanResultActivity.class,bundle);
    }else if(type==2){
      EventBus.getDefault().post(new Message(scanId),"card_number");
    }
    finish();
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
    showShortToast("打开相机出错");
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.rl_inputnumber:
        Bundle bundle=new Bundle();
        // Switches to manual entry (ModifyActivity with type 5) and closes the scanner.
        bundle.putInt("type",5);
        startActivity(ModifyActivity.class,bundle);
        finish();
        break;
      case R.id.rl_light:
          // islightstart tracks the flashlight state, and the label and icon flip with it.
          if(islightstart){
            tv_light.setText(R.string.text_light_up);
            iv_light.setImageResource(R.drawable.scan_code_lamp);
            mQRCodeView.closeFlashlight();
          }else{
            tv_light.setText(R.string.text_light_down);
            iv_light.setImageResource(R.drawable.scan_code_lamp_open);
            mQRCodeView.openFlashlight();
          }
        islightstart=!islightstart;
        break;
    }
  }


  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    mQRCodeView.startCamera();
    mQRCodeView.showScanRect();
    mQRCodeView.startSpot();
  }

  /**
   * The screen cannot work without the camera, so it closes when the camera is denied. A denied
   * storage permission alone leaves it open.
   */
  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    if (!perms.contains(Manifest.permission.CAMERA))
      return;
    finish();
    showShortToast("相机权限被拒绝");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * EasyPermissions reruns this once all permissions are granted. It then finds them held and does
   * nothing, while onPermissionsGranted starts the camera.
   */
  @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
  private void requestCodeQRCodePermissions() {
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
    }
  }

  @Override
  public void showError(int errorCode) {

  }

  @Override
  public void showEmpty(String msg) {

  }

}
