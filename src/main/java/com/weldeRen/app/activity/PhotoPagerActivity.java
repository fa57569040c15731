/*
 * Shows a list of picked images full screen in a swipeable, zoomable pager with a "current/total"
 * counter, and lets the user delete the shown image unless the caller marked the images as coming
 * from the network. The caller passes the list as serializable "photos", a start "position" and
 * the "isFromNet" flag; the same list backs the adapter, the counter and the delete action.
 * Leaving by the left button, by the back key or by deleting the last image returns the possibly
 * shortened list as "newlist" with RESULT_OK.
 */
package com.weldeRen.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.ui.ImageViewUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.List;

public class PhotoPagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tv_image_count)
    TextView tv_image_count;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_page_right)
    RelativeLayout rl_right;
    @BindView(R.id.rl_page_left)
    RelativeLayout rl_left;

    private PhotoPageAdapter adapter;
    private List<ImageItem> list;
    private boolean isFromNet = false;
    /**
     * Counter updates go through this main-thread handler; arg1 carries a zero-based page index
     * that is shown one-based: arg1 2 with 5 images gives "3/5", since 2 + 1 is added as numbers
     * before the string join.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_image_count.setText(msg.arg1 + 1 + "/" + list.size());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_photo_pager);
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        // On Lollipop and later, sizes the photo_top spacer to the status-bar height and lays
        // content behind the status and navigation bars, with a transparent navigation bar and a
        // black status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statusBar = findViewById(R.id.photo_top);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = CommonUtil.getStatusHeight(this);
            statusBar.setLayoutParams(layoutParams);

            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // getExtras() is dereferenced directly, so the caller must always supply extras; images
        // from the network hide the delete button.
        isFromNet = getIntent().getExtras().getBoolean("isFromNet",false);
        if (isFromNet){
            rl_right.setVisibility(View.GONE);
        }
        list = (List<ImageItem>) getIntent().getExtras().getSerializable("photos");
        // Shows "1/n" before the pager is set up; if the start position is not 0, setCurrentItem
        // below fires onPageSelected, which updates the counter.
        sendMsg(0);

        float density = getResources().getDisplayMetrics().density;
        // A 15 dp gap between pages, for example 45 px at density 3.
        mPager.setPageMargin((int) (15 * density));

        adapter = new PhotoPageAdapter();
        mPager.setAdapter(adapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setCurrentItem(getIntent().getExtras().getInt("position"));
    }

    @Override
    protected void initEvents() {
        rl_right.setOnClickListener(this);
        rl_left.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected BasePresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_page_right:
                // The negative button, labelled yes, deletes the image; the positive button,
                // labelled no, only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setMessage("你确定要删除这张图片吗")
                        .setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the shown image from the shared list. An emptied list
                                // leaves the screen and returns the empty list; otherwise the
                                // counter is refreshed and the adapter rebuilt, so deleting index
                                // 1 of 5 shows "2/4".
                                list.remove(mPager.getCurrentItem());
                                if (list.size() == 0){
                                    back();
                                }else {
                                    sendMsg(mPager.getCurrentItem());
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setPositiveButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.rl_page_left:
                back();
                break;
        }
    }

    /**
     * Always reports RESULT_OK, whether or not anything was deleted, with the current list as
     * "newlist"; the cast relies on the list object being serializable, as it was when it was read
     * from the intent.
     */
    private void back(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newlist",(Serializable) list);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void sendMsg(int position){
        Message message = handler.obtainMessage();
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * Pages are built from the shared list on demand; each page is a zoom-enabled PhotoView that
     * fits the image to the page and shows a placeholder while loading from the item's path.
     */
    class PhotoPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so comparing by
            // identity matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(PhotoPagerActivity.this);
            view.enable();
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageViewUtils.loadImage(PhotoPagerActivity.this, list.get(position).path, view, R.drawable.eq_rep_add_img);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page,
            // so a deleted image's page does not linger.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through back() so the caller still receives the updated list.
        back();
    }
}
