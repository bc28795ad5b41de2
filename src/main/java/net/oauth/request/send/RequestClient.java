package net.oauth.request.send;

import app.location.fusion.AppUtils;
import app.net.request.HttpMethod;
import app.net.request.PrioritizedTask;
import app.net.request.Request;
import app.net.request.TaskExecutor;
import net.oauth.request.RequestOptions;
import app.sdk.oauth.core.session.SessionManager;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public class RequestClient {
    public boolean firstAttempt = true;
    public Context context = SessionManager.getInstance().getContext();
    public TaskExecutor TaskExecutor2 = TaskExecutor.INSTANCE;

    /**
     * 发送请求
     */
    public void send(String url, RequestParams request, HashMap<String, String> params, List<HttpCookie> cookies, String tag,
            int httpStatusOK, RequestOptions requestOptions) {
        if (requestOptions == null) {
            throw null;
        }
        boolean isNetworkAvailable = context != null && AppUtils.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            return;
        }
        TaskExecutor TaskExecutor2 = this.TaskExecutor2;
        Request request2 = new Request();
        request2.url = url;
        request2.params = request;
        request2.extras = params;
        request2.cookies = cookies;
        request2.body = tag;
        request2.timeout = httpStatusOK;
        ResponseHandler iRequestResult = new ResponseHandler(this, Looper.getMainLooper(), requestOptions.enabled,
                requestOptions, url, request, params, cookies, tag, httpStatusOK);
        if (TaskExecutor2 == null) {
            throw null;
        }
        try {
            if (context == null) {
                throw new IllegalArgumentException("Invalid context argument");
            }
            if (TextUtils.isEmpty(request2.url)) {
                throw new IllegalArgumentException("paramDTO can't be null or paramDTO.url can't be empty");
            }
            PrioritizedTask prioritizedTask = new PrioritizedTask(HttpMethod.GET, context, request2, TaskExecutor.THREAD_COUNT.incrementAndGet(),
                    iRequestResult);
            TaskExecutor.EXECUTOR.execute(prioritizedTask);
        } catch (Exception e) {
            String message = e.getMessage();
            iRequestResult.handleError(e, e.getMessage());
        }
    }
}
