/*
 * Fills QuestionActivity's two @BindView fields from the source by id and sets them back to null
 * on unbind.
 */
package com.weldeRen.app.activity;

import android.support.v7.widget.CardView;
import android.widget.ExpandableListView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> extends BaseActivity_ViewBinding<T> {
    public QuestionActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another class, so the layout must contain both ids.
        target.expandableListView = finder.findRequiredViewAsType(source, R.id.expand_activities_button, "field 'expandableListView'", ExpandableListView.class);
        target.cv_cus_serv = finder.findRequiredViewAsType(source, R.id.cv_cus_serv, "field 'cv_cus_serv'", CardView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below are cleared
        // on that object whatever the superclass does with its own reference.
        T target = this.target;

        super.unbind();
        target.expandableListView = null;
        target.cv_cus_serv = null;
    }
}
