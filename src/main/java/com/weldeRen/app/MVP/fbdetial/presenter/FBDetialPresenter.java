/*
 * Drives the repair-feedback detail screen. It reads the stored token, calls FBDetialModel, and
 * turns the replies into view updates. getComments converts the server's comments into TalkBeans
 * and can also push photos, reasons and the feedback record. comment refuses empty text before
 * posting, and closeRepair reports success. Every request repeats itself on token expiry with the
 * same arguments, and API errors show the server's message through showEmpty.
 */
package com.weldeRen.app.MVP.fbdetial.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldeRen.app.MVP.fbdetial.contract.FBDetialContract;
import com.weldeRen.app.MVP.fbdetial.model.FBDetialModel;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.RepairCommentRequest;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.entity.bean.TalkBean;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FBDetialPresenter extends BasePresenter<FBDetialContract.View, FBDetialContract.Model> {

    public FBDetialPresenter(Context context){
        super(context);
        mMvpModel = new FBDetialModel();
    }

    public void getComments(final int id,final boolean isAll){
        mMvpModel.getComments(SharedPerferencesUtils.getToken(context),id, new RestAPIObserver<RepairDetialResponse>(context) {
            @Override
            protected void onSuccess(RepairDetialResponse repairDetialResponse) {
                // When isAll is false, only the talk list is rebuilt and the photos, reasons and
                // other fields on the view are left as they were.
                if (isAll){
                    mMvpView.setPhotoList(repairDetialResponse.getRepairFeedback().getImages());
                    mMvpView.setReasonsList(repairDetialResponse.getRepairFeedback().getReasons());
                    mMvpView.setOtherInfo(repairDetialResponse.getRepairFeedback());
                }
                // The comments are walked in the server's order, so the talk list follows that
                // order.
                List<RepairDetialResponse.RepairFeedbackBean.CommentsBean> commentsBeanList = repairDetialResponse.getRepairFeedback().getComments();
                List<TalkBean> talkBeans = new ArrayList<>();
                for (RepairDetialResponse.RepairFeedbackBean.CommentsBean bean:commentsBeanList){
                    // A comment with both customer and sys_user set yields two TalkBeans, one from
                    // each branch, while a comment with neither is dropped. Customer entries carry
                    // the head image, and system entries use the pro_fedb_logo drawable.
                    if (bean.getCustomer() != null){
                        talkBeans.add(new TalkBean(bean.getContent(),bean.getCustomer().getHead_image(),bean.getUpdated_at()));
                    }
                    if (bean.getSys_user() != null){
                        talkBeans.add(new TalkBean(bean.getContent(),bean.getUpdated_at(),R.drawable.pro_fedb_logo));
                    }
                }
               mMvpView.setTalkList(talkBeans);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getComments(id,isAll);
            }
        });
    }

    public void comment(final String content,final int id){
        // Null or empty text shows the input prompt and sends nothing. TextUtils.isEmpty does not
        // trim, so a string of spaces is still posted.
        if (TextUtils.isEmpty(content)){
            mMvpView.showEmpty(context.getResources().getString(R.string.text_input_comment_content));
        }else {
            RepairCommentRequest request = new RepairCommentRequest(content);
            mMvpModel.comment(request, id, SharedPerferencesUtils.getToken(context), new RestAPIObserver<BaseResponse>(context,true) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    mMvpView.commentSuccess();
                }

                @Override
                protected void onApiError(ApiException e) {
                    mMvpView.showEmpty(e.getResponseError().getError_message());
                }

                @Override
                protected void onTokenExpire() {
                    // The retry re-enters comment, so the empty check runs again before the
                    // repeated post.
                    comment(content,id);
                }
            });
        }
    }

    /**
     * Only success and the error message reach the view, and the caller decides what the screen
     * does after closeRepairSuccess.
     */
    public void closeRepair(final int id){
        mMvpModel.closeRepair(SharedPerferencesUtils.getToken(context), id, new RestAPIObserver<BaseResponse>(context,true) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.closeRepairSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                closeRepair(id);
            }
        });
    }
}
