/*
 * Turns a Retrofit response body into the requested type after checking the status fields every
 * response carries. The body is read once into a string and parsed as HttpStatus. A code other
 * than 200 or 0 closes the body, posts a BadTokenEvent for the login-related codes, and throws
 * ApiException with code, message and success. Otherwise the same string is re-encoded and handed
 * to the Gson type adapter.
 */
package com.example.fmd.net;

import com.example.fmd.event.BadTokenEvent;
import com.example.fmd.util.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * 自定义gson converter，用来拦截错误
 */
public final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Fallback charset when the response declares none.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {

        //先把请求结果用string拿到
        String bodyString = value.string();
        //先处理token过期
        HttpStatus httpStatus = gson.fromJson(bodyString, HttpStatus.class);
        //如果失败，抛异常
        // An empty body parses to no status at all; the adapter below then fails on it.
        if (httpStatus != null && !httpStatus.isStatusNormal()) {
            value.close();
            //如果token过期，直接处理
            if (httpStatus.isTokenInvalid()) {
                EventBus.getDefault().post(new BadTokenEvent());
            }
            throw new ApiException(httpStatus.code, httpStatus.message, httpStatus.success);
        }

        //如果成功，返回格式化过的数据
        MediaType contentType = value.contentType();
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        // value.string() has already consumed the body, so the saved text is turned back into
        // bytes for the adapter.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bodyString.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether the adapter read succeeds or throws.
            value.close();
        }
    }
}
