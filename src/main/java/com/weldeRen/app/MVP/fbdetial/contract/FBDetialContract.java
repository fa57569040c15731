/*
 * Declares the view and model interfaces for a repair-feedback detail screen. The model fetches
 * the detail with its comments, posts a comment and closes the repair, each by numeric id and
 * token. The view receives the conversation, photos, reasons and remaining fields that the
 * presenter extracts from a RepairDetialResponse.
 */
package com.weldeRen.app.MVP.fbdetial.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.RepairCommentRequest;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.entity.bean.TalkBean;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class FBDetialContract {
    public interface View extends MvpView {
        /**
         * Gets the comments already converted into TalkBeans, one per customer or system author.
         */
        void setTalkList(List<TalkBean> list);
        void setPhotoList(List<RepairDetialResponse.RepairFeedbackBean.ImagesBean> list);
        void setReasonsList(List<RepairDetialResponse.RepairFeedbackBean.ReasonsBean> reasonsBeans);
        void setOtherInfo(RepairDetialResponse.RepairFeedbackBean repairFeedback);
        void commentSuccess();
        void closeRepairSuccess();
    }

    public interface Model extends MvpModel {
        void getComments(String token,int id,RestAPIObserver<RepairDetialResponse> listener);
        /**
         * Unlike the other two methods, comment takes the request body first and the token third.
         */
        void comment(RepairCommentRequest request,int id,String token,RestAPIObserver<BaseResponse> listener);
        void closeRepair(String token,int id,RestAPIObserver<BaseResponse> listener);
    }
}
