/*
 * Drives a repair submission. repair checks the form, builds the RepairRequest and either submits
 * it at once or, when pictures are attached, requests one image token per picture. Once the token
 * count reaches the picture count, each picture is uploaded to Qiniu, and once the returned keys
 * match the picture count, the key list is set on the request and submitRepair sends it. The
 * request, pictures, expected count, tokens and keys are fields shared by these callbacks, and a
 * new call to repair replaces the request and clears the tokens.
 */
package com.weldeRen.app.MVP.repair.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldeRen.app.MVP.repair.contract.RepairContract;
import com.weldeRen.app.MVP.repair.model.RepairModel;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.RepairRequest;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.KprogresshudUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RepairPresenter extends BasePresenter<RepairContract.View,RepairContract.Model> {

    /**
     * Built by repair and read later by submitRepair and by the upload callback, so it has to be
     * set before either of them runs.
     */
    private RepairRequest request;
    /**
     * Pictures waiting to be uploaded; getImageToken passes them on once all tokens are in.
     */
    private List<ImageItem> imageItems;
    /**
     * Number of tokens to wait for; with 3 pictures, the third onSuccess sees size 3 == 3 and
     * starts the uploads.
     */
    private int image_count=0;
    /**
     * Created once here, cleared by repair and read by index in uploadImagesToQiNiu, which pairs
     * the i-th token received with the i-th picture.
     */
    private List<String> image_tokens;
    /**
     * Keys returned by finished uploads; uploadImagesToQiNiu makes a fresh list for each batch.
     */
    private List<String> pics;
    public RepairPresenter(Context context) {
        super(context);
        mMvpModel = new RepairModel();
        image_tokens = new ArrayList<>();
    }
    /**
     * Uses the one-argument observer constructor, unlike the other requests here; on token expiry
     * it calls itself again.
     */
    public void getRepairReasons(){
        mMvpModel.getRepairReasons(SharedPerferencesUtils.getToken(context), new RestAPIObserver<RepairReasonResponse>(context) {
            @Override
            protected void onSuccess(RepairReasonResponse repairReasonResponse) {
                mMvpView.getReasonsSuccess(repairReasonResponse.getReasons());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getRepairReasons();
            }
        });
    }
    
    /**
     * Each call asks for one token; repair calls it once per picture, and only the onSuccess that
     * brings the list up to image_count starts the uploads.
     */
    public void getImageToken(){
        mMvpModel.getImageToken(SharedPerferencesUtils.getToken(context), new RestAPIObserver<ImageTokenReponse>(context,true){
            @Override
            protected void onSuccess(ImageTokenReponse imageTokenReponse) {
                image_tokens.add(imageTokenReponse.getToken());
                if (image_tokens.size()==image_count){
                    uploadImagesToQiNiu(imageItems);
                }
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getImageToken();
            }
        });
    }
    /**
     * Checks run in order and stop at the first failure: no reasons selected, then an empty
     * remark, then a phone that is non-empty but rejected by phoneRegex; an empty phone is allowed
     * through.
     */
    public void repair(String remark, List<ImageItem> pics, List<Integer> reasons,String phone, String image_token) {
        if (reasons.size()==0){
            mMvpView.showEmpty("请选择报修原因");
            return;
        }else if (TextUtils.isEmpty(remark)){
            mMvpView.showEmpty("请输入反馈内容");
            return;
        }else if (!TextUtils.isEmpty(phone)&&!CommonUtil.phoneRegex(phone)){
            mMvpView.showEmpty("请输入正确的手机号");
            return;
        }

            request = new RepairRequest();
            request.setReasons(reasons);
            request.setTelephone(phone);
            if (remark!=null)
            request.setRemark(remark);

            KprogresshudUtils.show(context);
        if (pics.size()>0){
            // The pics parameter holds ImageItems and hides the field of the same name, which
            // holds upload keys.
            this.imageItems = pics;
            image_count = pics.size();
            // Drops tokens from an earlier submission so the size check in getImageToken counts
            // only this round; 2 pictures need exactly 2 new tokens.
            image_tokens.clear();
            for (int i = 0; i < pics.size(); i++) {
                getImageToken();
            }

        }else {
            // With no pictures the request goes out without pics being set.
            submitRepair();
        }

    }

    /**
     * Sends the request field built by repair; on token expiry it sends the same request again.
     */
    public void submitRepair(){
        mMvpModel.repair(SharedPerferencesUtils.getToken(context), request, new RestAPIObserver<BaseResponse>(context, true) {
            @Override
            protected void onSuccess(BaseResponse response) {
                mMvpView.repairSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                submitRepair();
            }
        });
    }

    //上传照片到七牛
    public void uploadImagesToQiNiu(final List<ImageItem> images){
        KprogresshudUtils.show(context);
        // The completion callbacks share this list, and its size counts the finished uploads.
        pics = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            mMvpModel.uploadImage(images.get(i).path, image_tokens.get(i), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A null response shows a toast and adds no key, so for this batch the count
                    // never reaches images.size() and no submit follows.
                    if (null == response) {
                        CommonUtil.showToast(R.string.text_upload_failed_try_again);
                    } else {
                        String imageKey = response.optString("key");
                        if (!TextUtils.isEmpty(imageKey)) {
                            pics.add(imageKey);
                        }
                        // Submits once the number of keys equals the number of pictures; with 3
                        // pictures, the submit runs after the third key is added, and an empty key
                        // leaves the count short.
                        if (pics.size()==images.size()){
                            request.setPics(pics);
                            submitRepair();
                        }

                    }
                }
            });
        }

    }

}
