/*
 * Singleton wrapper around one shared OkHttpClient. Each public method builds a query string or
 * request body from a map or JSON text, skipping null values, and passes the builder to enqueue.
 * enqueue adds the user token and a fixed from header, tags the request and runs it
 * asynchronously. OkHttp's background callbacks are re-posted to the application's main handler,
 * so HttpCallBack always runs on the main thread; network-type failures also post EventNoNetwork
 * on EventBus first.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivezo.weizhonghuahua.support.base.BaseApplication;
import com.mivezo.weizhonghuahua.support.event.EventNoNetwork;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能描述：网络请求工具类（OkHttp 异步请求，回调在主线程）
 */
public class OkHttpUtil {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");

    private static OkHttpUtil okHttpUtil;
    /**
     * One client for every call lets all requests share OkHttp's connection pool and dispatcher.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    private OkHttpUtil() {
    }

    public static OkHttpUtil getInstance() {
        if (okHttpUtil == null) {
            synchronized (OkHttpUtil.class) {
                if (okHttpUtil == null) {
                    okHttpUtil = new OkHttpUtil();
                }
            }
        }
        return okHttpUtil;
    }

    /**
     * GET 请求，参数拼接在地址后
     */
    public void addRequestGet(Context context, String url, int tag, Map<String, String> params, HttpCallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url before any request is
        // made; the builder percent-encodes the query values.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get(), tag, callBack);
    }

    /**
     * POST 表单请求
     */
    public void addRequestPost(Context context, String url, int tag, Map<String, String> params, HttpCallBack callBack) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    bodyBuilder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(url).post(bodyBuilder.build()), tag, callBack);
    }

    /**
     * POST JSON 请求
     */
    public void addRequestPostJson(Context context, String url, int tag, String json, HttpCallBack callBack) {
        // A null json is sent as an empty body with the JSON media type.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json == null ? "" : json);
        enqueue(new Request.Builder().url(url).post(body), tag, callBack);
    }

    /**
     * POST 文件上传：File 类型的值作为文件，其余作为表单字段
     */
    public void addRequestPostFile(Context context, String url, int tag, Map<String, Object> params, HttpCallBack callBack) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Files are streamed as application/octet-stream under their own file name; any
                // other non-null value is sent as its String.valueOf text.
                if (value instanceof File) {
                    File file = (File) value;
                    bodyBuilder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file));
                } else if (value != null) {
                    bodyBuilder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        enqueue(new Request.Builder().url(url).post(bodyBuilder.build()), tag, callBack);
    }

    /**
     * 加上请求头和标记后异步执行，结果切回主线程
     */
    private void enqueue(Request.Builder builder, int tag, final HttpCallBack callBack) {
        // The token is read on every call, so a login or logout takes effect on the next request
        // without rebuilding the client.
        String token = UserUtil.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(Constants.TOKEN, token);
        }
        builder.header("from", Constants.HEAD_FROM_BY);
        // The int is boxed to an Integer tag that can be read back from the Request.
        builder.tag(tag);
        mOkHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Refused connections, unknown hosts and timeouts count as no network; any other
                // IOException only reaches onFailure. The message passed on may be null.
                final boolean noNetwork = e instanceof ConnectException || e instanceof UnknownHostException
                        || e instanceof SocketTimeoutException;
                final String message = e.getMessage();
                BaseApplication.getMainHandler().post(() -> {
                    if (noNetwork) {
                        EventBus.getDefault().post(new EventNoNetwork());
                    }
                    callBack.onFailure(message);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read here on OkHttp's thread, and only the finished string
                        // is handed to the main thread.
                        final String body = response.body().string();
                        BaseApplication.getMainHandler().post(() -> callBack.onSuccess(body));
                    } else {
                        // Non-2xx statuses are reported as text such as "HTTP 404", and the body
                        // is not read.
                        final String message = "HTTP " + response.code();
                        BaseApplication.getMainHandler().post(() -> callBack.onFailure(message));
                    }
                } catch (IOException e) {
                    // A failure while reading the body goes through onFailure too, so a timeout
                    // during the read also posts EventNoNetwork.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection whether or not the body was read.
                    response.close();
                }
            }
        });
    }

    /**
     * 请求结果回调（主线程）
     */
    public interface HttpCallBack {
        void onSuccess(String data);

        void onFailure(String errorMsg);
    }
}
