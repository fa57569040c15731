package com.weldeRen.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldeRen.app.R;

/**
 * Base fragment built on fragment_base (a hidden top bar plus a content container).
 * Subclasses call super.onCreateView, then setView with their layout; setView binds the views
 * and runs initViews, init and initEvents.
 * The binding is never cleared: views stay readable after the fragment is gone, so late
 * callbacks (e.g. a running countdown) do not hit null fields.
 */
public abstract class BaseFragment extends Fragment {

    RelativeLayout btnLeft;
    TextView tvTitle;
    protected View rootView;
    protected LinearLayout layout_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        layout_content = (LinearLayout) rootView.findViewById(R.id.content_container);
        return rootView;
    }

    /** Puts the layout into the content container and binds the views. */
    protected void setView(int layoutId) {
        View content = View.inflate(getActivity(), layoutId, null);
        layout_content.removeAllViews();
        layout_content.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, rootView);
        initViews();
        init();
        initEvents();
    }

    protected abstract void initViews();

    protected abstract void init();

    protected abstract void initEvents();

    /** Top bar clicks: the left button goes back. */
    public void onTopMenuClick(View view) {
        if (view.getId() == R.id.btnLeft && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    protected void showShortToast(int resId) {
        Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
