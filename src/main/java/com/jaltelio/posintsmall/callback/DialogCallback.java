/*
 * Wraps an OkGo request in a loading dialog and a Gson parse. onStart shows CommonLoading only
 * while the activity is alive, convertResponse parses the body and turns a false success flag into
 * an exception, onError shows a toast for the failure, and onFinish closes the dialog.
 */
package com.jaltelio.posintsmall.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltelio.posintsmall.widget.CommonLoading;
import com.jaltelio.posintsmall.widget.ToastCustom;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the body with Gson as the subclass's type argument and shows a loading dialog while the
 * call runs. A body with "success": false is an error; onError shows its message.
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    private final Activity activity;
    private CommonLoading dialog;

    public DialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new CommonLoading(activity);
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The body is read once as a string; JSON that is not an object, such as an array, skips
        // the success check and goes straight to Gson.
        JsonElement json = JsonParser.parseString(response.body().string());
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("success") && !object.get("success").getAsBoolean()) {
                // Throwing here makes the request fail, so the server's message reaches onError as
                // the response's exception; when there is no message, a fixed text is used
                // instead.
                throw new IllegalStateException(object.has("message") ? object.get("message").getAsString() : "请求失败");
            }
        }
        // The type is read from the direct generic superclass, so each callback must extend
        // DialogCallback directly with a concrete type argument, such as an anonymous new
        // DialogCallback<BaseResponse<UserInfoModel>>(activity){}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(json, type);
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (activity != null) {
            // An IOException gets a fixed network text; any other error shows its own message,
            // such as the server message thrown in convertResponse.
            String msg = e instanceof IOException ? "网络好像出问题了！" : e.getMessage();
            ToastCustom.getInstance(activity).show(msg, 3000);
        }
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after both success and error, so the dialog closes either way;
        // dialog stays null when onStart found the activity finishing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
