/*
 * Sends form POST requests through xUtils and turns each JSON reply into calls on four abstract
 * hooks that a subclass implements. A reply with a status goes to success with the parsed status,
 * message and payload. A reply without a status goes to successNull. Transport errors go to
 * failed, and finished runs last in every case. The two AddToast variants also show a
 * network-error toast to the user, and they differ only in reading the payload from "content" or
 * "obj".
 */
package com.pritetor.decxsm.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each request needs a subclass instance, usually anonymous, that supplies all four hooks.
 */
public abstract class XHttpuTools {


    /**
     * Receives the numeric status with the raw message and payload strings, which the caller
     * interprets itself.
     */
    public abstract void success(int status, String message, String content);

    public abstract void failed(Throwable ex, boolean isOnCallback);

    public abstract void successNull();

    /**
     * Runs after the success, error or cancel path, so it suits closing a loading dialog.
     */
    public abstract void finished();

    public void datePostAddToast(RequestParams parmas, final Context context) {

        x.http().post(parmas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // An empty reply only shows the toast; neither success nor successNull is called,
                // though finished still runs.
                if (!TextUtils.isEmpty(result)) {
                    String status = JsonUtils.getJsonParam(result, "status");
                    String message = JsonUtils.getJsonParam(result, "message");
                    String content = JsonUtils.getJsonParam(result, "content");
                    Log.d("result", result);
                    if (!TextUtils.isEmpty(status)) {
                        // A status that is not an integer makes Integer.parseInt throw inside this
                        // callback.
                        success(Integer.parseInt(status),message,content);

                    } else {
                        successNull();
                    }

                } else {
                    AppUtils.toastText(context, "网络异常，请重新操作");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast comes before failed, so the user sees it even if the subclass's failed
                // does nothing.
                AppUtils.toastText(context, "网络异常，请重新操作");
                Log.d("result_error", ex.toString());
                failed(ex,isOnCallback);

            }

            // A cancelled request calls none of the hooks here; only finished runs.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                finished();

            }
        });
    }

    /**
     * Same flow as datePostAddToast, except that the payload passed to success is read from the
     * "obj" field.
     */
    public void datePostAddToast2(RequestParams parmas, final Context context) {

        x.http().post(parmas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (!TextUtils.isEmpty(result)) {
                    String status = JsonUtils.getJsonParam(result, "status");
                    String message = JsonUtils.getJsonParam(result, "message");
                    String content = JsonUtils.getJsonParam(result, "obj");
                    Log.d("result", result);
                    if (!TextUtils.isEmpty(status)) {
                        success(Integer.parseInt(status),message,content);

                    } else {
                        successNull();
                    }

                } else {
                    AppUtils.toastText(context, "网络异常，请重新操作");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppUtils.toastText(context, "网络异常，请重新操作");
                Log.d("result_error", ex.toString());
                failed(ex,isOnCallback);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                finished();

            }
        });
    }

    /**
     * Shows no toasts and has no empty-reply branch, so a reply without a status always reaches
     * successNull.
     */
    public void datePostNoToast(RequestParams parmas) {

        x.http().post(parmas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("DDDDDDD", result);
                String status = JsonUtils.getJsonParam(result, "status");
                String message = JsonUtils.getJsonParam(result, "message");
                String content = JsonUtils.getJsonParam(result, "content");

                if (!TextUtils.isEmpty(status)) {
                        success(Integer.parseInt(status),message,content);

                } else {
                    successNull();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                failed(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

               finished();

            }
        });
    }


}
