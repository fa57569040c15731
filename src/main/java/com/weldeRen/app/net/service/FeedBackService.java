package com.weldeRen.app.net.service;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.FeedBackRequest;
import com.weldeRen.app.net.entity.RequestBody.RepairCommentRequest;
import com.weldeRen.app.net.entity.RequestBody.RepairRequest;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairUnReadCountResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * desc   :反馈管理
 */

public interface FeedBackService {
    /**
     * 游客反馈
     */
    @POST("api/v1/feedback")
    Observable<BaseResponse> feedBack(
            @Body FeedBackRequest request
    );

    /**
     * 获取问题反馈的列表
     */
    @GET("api/v1/repair/feedbacks")
    Observable<RepairListResponse> getMyRepairs(
            @Header("Authorization") String token
    );

    /**
     * 获取维修反馈的原因
     */
    @GET("api/v1/repair/reasons")
    Observable<RepairReasonResponse> getRepairReasons(
            @Header("Authorization") String token
    );

    /**
     * 获取反馈维修的详情
     */
    @GET("api/v1/repair/feedbacks/{repair_id}")
    Observable<RepairDetialResponse> getRepairDetail(
            @Header("Authorization") String token,
            @Path("repair_id") int repair_id
    );

    /**
     * 获取反馈图片的token
     */
    @GET("api/v1/repair/imageUploadToken")
    Observable<ImageTokenReponse> getImageToken(
            @Header("Authorization") String token
    );

    /**
     * 创建一项维修反馈
     */
    @POST("api/v1/repair/feedback")
    Observable<BaseResponse> repair(
            @Header("Authorization") String token,
            @Body RepairRequest request
    );

    /**
     * 添加一條反馈评论
     */
    @POST("api/v1/repair/feedbacks/{repair_id}/comment")
    Observable<BaseResponse> repairComment(
            @Header("Authorization") String token,
            @Path("repair_id") int repair_id,
            @Body RepairCommentRequest request
    );

    /**
     * 获取维修反馈的数量
     */
    @GET("api/v1/repair/feedbackCount")
    Observable<RepairUnReadCountResponse> getMyRepairCount(
            @Header("Authorization") String token
    );

    /**
     * 将反馈评论标记为已读
     */
    @POST("api/v1/repair/feedbacks/{repair_id}/read")
    Observable<BaseResponse> readFeedBack(
            @Header("Authorization") String token,
            @Path("repair_id") int repair_id
    );

    /**
     * 关閉反馈
     */
    @POST("api/v1/repair/feedbacks/{repair_id}/close")
    Observable<BaseResponse> closeRepair(
            @Header("Authorization") String token,
            @Path("repair_id") int repair_id
    );

    /**
     * 获取未读的维修反馈数量
     */
    @GET("api/v1/repair/unreadFeedbackCount")
    Observable<RepairUnReadCountResponse> getRepairUnReadCount(
            @Header("Authorization") String token
    );

    /**
     * 获取未读的维修反馈数量
     */
    @GET("api/v1/repair/unreadFeedbackCount")
    Observable<RepairUnReadCountResponse> getUnReadRepairCount(
            @Header("Authorization") String token
    );
}
