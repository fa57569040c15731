/*
 * Receives broadcasts from the JPush SDK and acts only on custom messages; registration,
 * notification-received, notification-opened and unknown actions are just logged. A custom
 * message's JSON extra is parsed with Gson into a PushMessage and checked against the static
 * BaseApplication.operateOrderId. A message that passes is shown as a system notification and then
 * routed by its type: type 1 goes out as a local broadcast, type 2 opens ChargeFinishActivity, and
 * type 3 posts an EventBus event. Other types only show the notification.
 */
package com.weldeRen.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.weldeRen.app.R;
import com.weldeRen.app.activity.ChargeFinishActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.entity.bean.Message;
import com.weldeRen.app.net.entity.bean.PushMessage;
import com.google.gson.Gson;

import org.simple.eventbus.EventBus;

/**
 * 消息推送的接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private Vibrator vibrator;
    private MediaPlayer mp;
    private String TAG = getClass().getSimpleName();
    private String messagestr;
    private String messageTitle;
    /**
     * Fetched on the first onReceive and reused after that for the life of this receiver instance.
     */
    private NotificationManager mNotificationManager;
    public static final String MESSAGE_NOTIFY = "com.xiaobanchongdian.charging.message_notify";
    private String Title;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//接受推送的Registration id
            Log.d(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            //接收自定义消息
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收自定义的消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // The message text is used three ways: as the notification's content and ticker, and as
        // the "content" extra forwarded to the handlers.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        bundle.getString(JPushInterface.EXTRA_TITLE);
        // If the extra is null or empty, nothing is shown or dispatched, even when the message
        // text is set.
        if (!TextUtils.isEmpty(extra)) {
            Gson gson = new Gson();
            PushMessage pushmessage = gson.fromJson(extra, PushMessage.class);

            /**
             * 根据当前的动作，只处理当前订单的推送消息
             */
            if (null == BaseApplication.operateOrderId || TextUtils.equals(BaseApplication.operateOrderId, String.valueOf(pushmessage.getOrder_id()))) {
                // Clearing the id lets the first matching push for an operation consume it. Until
                // some code sets the id again, pushes for any order pass the filter.
                BaseApplication.operateOrderId = null;
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setContentTitle("悠享充")
                        .setContentText(message)
                        .setTicker(message)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.drawable.sign_logo);
                Notification notification = mBuilder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The fixed id 1 means each new push notification replaces the one before it
                // instead of stacking.
                mNotificationManager.notify(1, notification);
                if (pushmessage.getType() == 1) {
                    // Only receivers registered in this process through LocalBroadcastManager for
                    // this exact action string get this broadcast.
                    Intent openIntent = new Intent("com.weldeRen.app.activity.ScanResultActivity.OpenReceiver");
                    openIntent.putExtra("msg", pushmessage);
                    openIntent.putExtra("content", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(openIntent);
                } else if (pushmessage.getType() == 2) {

                    Intent finishIntent = new Intent(context, ChargeFinishActivity.class);

                    Bundle finishExtras = new Bundle();
                    // Sets "ispush" to true so the activity's extras show it was opened from a
                    // push.
                    finishExtras.putBoolean("ispush", true);

                    // PushMessage is passed as a Serializable, so the activity gets a copy of it,
                    // not this instance.
                    finishExtras.putSerializable("msg", pushmessage);
                    finishExtras.putString("content", message);

                    finishIntent.putExtras(finishExtras);
                    // Needed because this context is not an Activity; starting an activity from a
                    // non-Activity context without NEW_TASK throws.
                    finishIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(finishIntent);

                } else if (pushmessage.getType() == 3) {
                    // Delivered only to EventBus subscribers registered under the
                    // "refresh_feedback" tag.
                    EventBus.getDefault().post(new Message(0), "refresh_feedback");
                }
            }
        }

    }
}
