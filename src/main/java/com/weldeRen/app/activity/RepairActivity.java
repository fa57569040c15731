/*
 * Runs a repair feedback form. The user picks reasons from a list, types a description and a phone
 * number, attaches up to four images, and submits through RepairPresenter, which reports back
 * through the RepairContract.View callbacks. Reasons arrive in getReasonsSuccess, are packed into
 * rows of about 16 characters and are shown by List_Reason_Adapter, which also receives the
 * selected-reasons list and the handler that recolours the submit button. Images come back from
 * the ImagePicker grid or from PhotoPagerActivity into onActivityResult, which rebuilds the
 * thumbnail strip in ll_photo from list_photo. A successful submission shows a dialog whose OK
 * button closes the screen.
 */
package com.weldeRen.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.weldeRen.app.MVP.repair.contract.RepairContract;
import com.weldeRen.app.MVP.repair.presenter.RepairPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.List_Reason_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.utils.PermissionHelper;
import com.weldeRen.app.utils.ui.ImageViewUtils;
import com.lqr.picselect.LQRPhotoSelectUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the ImagePicker's image loader, so the picker grid draws its thumbnails through
 * displayImage.
 */
public class RepairActivity extends BaseActivity<RepairPresenter> implements RepairContract.View, View.OnClickListener, ImageLoader {


    @BindView(R.id.lv_reasons)
    ListView lv_reasons;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.btn_connect)
    Button btn_connect;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.parent)
    View mParent;
    @BindView(R.id.bg)
    View mBg;
    /**
     * 展示大图的容器
     */
    @BindView(R.id.img)
    PhotoView mPhotoView;

    private Dialog dialog,dialog_photo;
    private Button btn_ok;
    private List_Reason_Adapter adapter;
    /**
     * Reasons grouped into display rows, with each inner list being one adapter row;
     * getReasonsSuccess fills it in place.
     */
    private List<List<RepairReasonResponse.ReasonsBean>> newlist;
    /**
     * Selected reasons are given both to the adapter and to presenter.repair; the handler's case 1
     * turns the button purple only when this list is non-empty.
     */
    private List<Integer> reasons;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Images attached so far, excluding the blank add-tile item; its size sets how many more the
     * gallery picker may return.
     */
    private List<ImageItem> list_photo;
    private PermissionHelper mPermissionHelper;
    private String imageToken;
    private ImagePicker imagePicker;
    /**
     * Request code for PhotoPagerActivity; its result replaces list_photo entirely.
     */
    private int REQUEST_CHECK_PHOTE = 3;
    /**
     * Request code for ImageGridActivity, used for both the gallery pick and the camera pick.
     */
    private int IMAGE_PICKER  =1;
    /**
     * 放大图片的动画
     */
    AlphaAnimation in = new AlphaAnimation(0f, 1f);

    /**
     * 隐藏图片的动画
     */
    AlphaAnimation out = new AlphaAnimation(1f, 0f);
    /**
     * Target passed to animaTo when the full-screen viewer is closed.
     */
    Info mInfo;

    /**
     * Switches the submit button's look: message 0 greys it, and message 1 makes it purple only
     * when the description is non-blank and at least one reason is selected. The same handler is
     * also given to the adapter.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    btn_commit.setTextColor(getResources().getColor(R.color.color_item_list_tv));
                    btn_commit.setBackgroundResource(R.drawable.shape_gray_get_vcode);
                    break;
                case 1:
                    // Message 1 alone is not enough; for example, typing text with no reason
                    // selected leaves the button grey.
                    if(!TextUtils.isEmpty(ed_content.getText().toString().trim())&&reasons.size()!=0){
                        btn_commit.setBackgroundResource(R.drawable.shape_btn_purple);
                        btn_commit.setTextColor(getResources().getColor(R.color.white));
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_repair);
    }


    @Override
    protected void initViews() {
        hideTopBar(false);
        setStatusbar(this);
        setTopTitle(R.string.text_feedback);
        // Both dialogs are built once here and are only shown or dismissed later, so their views
        // and listeners exist before any click reaches onClick.
        initDialog();
        initChoosePhoto();
        // getInstance returns a shared picker, so these settings carry over to the
        // ImageGridActivity screens started from onClick; the limit of 4 is narrowed again before
        // each gallery pick.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(this);  //自定义图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);       //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(4);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        // 设置图片展示方式
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }

    private void initDialog() {
        dialog =new Dialog(this,R.style.Dialog_FullScreen);
        // Success dialog; its btn_ok is routed to onClick, which dismisses the dialog and finishes
        // the activity.
        View view=getLayoutInflater().inflate(R.layout.dialog_repair,null);
        dialog.setContentView(view);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
        btn_connect.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sends 0 to grey the button; any text sends 1, and the handler
                // then also checks the selected reasons.
                if(s.length()==0){
                    handler.sendEmptyMessage(0);
                }else{
                    handler.sendEmptyMessage(1);
                }
            }
        });

        /**
         * 启用photoview的图片拖拽缩放功能
         */
        mPhotoView.enable();
        /**
         * 图片点击处理方式
         */
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            // Tapping the enlarged image fades the background out and animates toward mInfo; the
            // container is hidden only once that animation's callback runs.
            @Override
            public void onClick(View v) {
                mBg.startAnimation(out);

                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the full-screen viewer is visible, back closes it the same way as tapping the
        // image, instead of leaving the screen.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(out);

            mPhotoView.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);

                }
            });
        } else
            super.onBackPressed();
    }

    @Override
    protected void init() {
        newlist=new ArrayList<>();
        reasons=new ArrayList<>();
        list_photo=new ArrayList<>();
        // The adapter keeps references to newlist and reasons, so filling newlist later and
        // calling notifyDataSetChanged is enough to refresh the list.
        adapter=new List_Reason_Adapter(newlist,this,reasons,handler);
        lv_reasons.setAdapter(adapter);
        // An image returned by LQRPhotoSelectUtils is shown directly in iv_photo; results reach
        // the helper through onActivityResult.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                ImageViewUtils.loadImage(RepairActivity.this,outputFile, iv_photo, R.drawable.eq_rep_add_img);
            }
        }, true);



        // The reasons are requested 300 ms after init, through a handler on the current thread;
        // the list is filled when the presenter calls getReasonsSuccess.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getRepairReasons();
            }
        },300);

        // 初始化动画
        in.setDuration(300);

        out.setDuration(300);

        // When the fade-out ends, the background is set invisible, so it stays hidden rather than
        // returning to full opacity.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBg.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected RepairPresenter obtainPresenter() {
        return new RepairPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    /**
     * Packs reasons greedily into rows by summing character counts; a new row starts when the sum
     * passes 16 and the current row is non-empty, and the sum then resets to the new reason's
     * length. For lengths 6, 8 and 5, the sums 6 and 14 stay in row one, 19 exceeds 16 so row [6,
     * 8] is stored, and 5 starts row two. A single reason longer than 16 still gets its own row,
     * an empty input adds nothing, and rows are appended to newlist.
     */
    @Override
    public void getReasonsSuccess(List<RepairReasonResponse.ReasonsBean> reasons) {
        List<RepairReasonResponse.ReasonsBean> tmepList=new ArrayList<>();
        int length=0;
        for (int i=0;i<reasons.size();i++){
            RepairReasonResponse.ReasonsBean reason=reasons.get(i);
            length=length+reason.getReason().length();
            if (length>16&&tmepList.size()!=0){
                newlist.add(tmepList);
                tmepList=new ArrayList<>();
                length=reason.getReason().length();
            }
            tmepList.add(reason);
            // The last row is flushed only here, after the final reason is added, because the loop
            // otherwise stores a row only when the next reason overflows it.
            if (tmepList.size()!=0&&i==reasons.size()-1){
                newlist.add(tmepList);
            }

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Bottom-sheet dialog offering gallery, camera or cancel; all three options are handled in
     * onClick.
     */
    private void initChoosePhoto() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_head, null);
        TextView tv_from_photo = (TextView) view.findViewById(R.id.tv_fromphoto);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_from_photo.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        dialog_photo = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_photo.setContentView(view);
        // 点击外部可取消
        dialog_photo.setCanceledOnTouchOutside(true);
        final Window window = dialog_photo.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialog_photo.getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.select_card);  //添加动画
        window.setGravity(Gravity.BOTTOM);
        // The width and height set on lp take effect only when written back here: full width,
        // height wrapping the content, anchored at the bottom.
        window.setAttributes(lp);
    }

    @Override
    public void repairSuccess() {
        dialog.show();
    }

    @Override
    public void getImageTokenSuccess(String imageToken) {
        // Kept for the next submission; until this is called, imageToken is null and is passed to
        // repair as null.
        this.imageToken=imageToken;
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to LQRPhotoSelectUtils first, whatever its request code.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Picker results are recognised by ImagePicker's own result code; that code with no data
        // or with another request code only shows a toast.
        if(resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if(data!=null&&requestCode == IMAGE_PICKER){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The strip is rebuilt from scratch, with the existing photos first and then the
                // new ones.
                ll_photo.removeAllViews();
                // A blank item is appended when fewer than four images would result, giving the
                // strip an add tile. For example, 1 kept plus 2 new makes 3, so a tile is added,
                // while 1 plus 3 adds none.
                if(list_photo.size()+images.size()<4){
                    ImageItem imageItem=new ImageItem();
                    images.add(imageItem);
                }
                for (ImageItem listItem : list_photo) {
                    ll_photo.addView(newPhotoView(listItem));
                }
                for (ImageItem image : images) {
                    ll_photo.addView(newPhotoView(image));
                }
                // The blank item is dropped again before merging, so list_photo holds only real
                // images while the strip still shows the add tile.
                if(TextUtils.isEmpty(images.get(images.size()-1).name)){
                    images.remove(images.size()-1);
                }
                list_photo.addAll(images);
            }else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == REQUEST_CHECK_PHOTE&& resultCode==RESULT_OK){
            // PhotoPagerActivity returns the edited list under "newlist", which replaces both
            // list_photo and the strip; the add tile follows the same under-four rule.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra("newlist");
            ll_photo.removeAllViews();
            list_photo.clear();
            if(images.size()<4){
                ImageItem imageItem=new ImageItem();
                images.add(imageItem);
            }
            for (ImageItem image : images) {
                ll_photo.addView(newPhotoView(image));
            }
            if(TextUtils.isEmpty(images.get(images.size()-1).name)){
                images.remove(images.size()-1);
            }
            list_photo.addAll(images);
        }

    }

    /**
     * 生成图片缩略图，无路径时显示添加图片按钮
     */
    private PhotoView newPhotoView(ImageItem item) {
        final PhotoView photoView = new PhotoView(this);
        // Thumbnails are 70 dp square converted to pixels, for example 140 px at density 2; the
        // size is then copied into RelativeLayout params to add a 20 px left margin.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams((int)(70*getResources().getDisplayMetrics().density),(int)(70*getResources().getDisplayMetrics().density));
        photoView.setLayoutParams(param);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(photoView.getLayoutParams());
        lp.setMargins(20,0,0,0);
        photoView.setLayoutParams(lp);
        // The tag marks the tile kind for the click handler: 0 for the add tile, which has no
        // path, and 1 for a loaded image.
        if (item.path==null){
            photoView.setImageResource(R.drawable.eq_rep_add_img);
            photoView.setTag(0);
        }else {
            ImageViewUtils.loadImage(RepairActivity.this,new File(item.path), photoView, R.drawable.eq_rep_add_img);
            photoView.setTag(1);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add tile opens the source chooser. A real image opens PhotoPagerActivity at
                // that image's index in list_photo, and its result returns under
                // REQUEST_CHECK_PHOTE.
                if(Integer.parseInt(photoView.getTag().toString())==0){
                    dialog_photo.show();
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("photos", (Serializable) list_photo);
                    bundle.putInt("position", list_photo.indexOf(item));
                    startActivityForResult(bundle,REQUEST_CHECK_PHOTE,PhotoPagerActivity.class);
                }
            }
        });
        return photoView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Sends the trimmed texts, the attached images, the selected reasons and the
                // stored image token; repairSuccess then shows the success dialog.
                presenter.repair(ed_content.getText().toString().trim(), list_photo, reasons, ed_phone.getText().toString().trim(), imageToken);
                break;
            case R.id.btn_connect:
                // Opens the dialer with a fixed number rather than placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000-000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_ok:
                dialog.dismiss();
                this.finish();
                break;
            case R.id.iv_photo:
                dialog_photo.show();
                break;
            case R.id.tv_cancel:
                dialog_photo.dismiss();
                break;
            case R.id.tv_fromphoto:
                dialog_photo.dismiss();
                // Limits the gallery pick to the free slots; for example, 1 attached image leaves
                // 3. The camera option below leaves the limit as it was last set.
                imagePicker.setSelectLimit(4-list_photo.size());
                Intent intent_photo = new Intent(this, ImageGridActivity.class);
                startActivityForResult (intent_photo, IMAGE_PICKER);
                break;
            case R.id.tv_take_photo:
                dialog_photo.dismiss();
                Intent intent_take = new Intent(this, ImageGridActivity.class);
                // Same picker screen and request code as the gallery, with the TAKE extra set, so
                // its result goes through the same IMAGE_PICKER branch.
                intent_take.putExtra("TAKE", true);
                startActivityForResult (intent_take, IMAGE_PICKER);
                break;
        }
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Picker thumbnails load from the local file with Glide; the requested width and height
        // are not used.
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
