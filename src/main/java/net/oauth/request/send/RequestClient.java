/*
 * Sends a request asynchronously. send checks for a network and packs its arguments into a
 * Request. It pairs that Request with a ResponseHandler on the main looper and submits a
 * PrioritizedTask to the shared executor. On failure the handler may call send again through this
 * client's firstAttempt flag, so one client instance makes at most one retry.
 */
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
    /**
     * Cleared by ResponseHandler before its single retry and never set back to true.
     */
    public boolean firstAttempt = true;
    /**
     * Read when the client is constructed, so a client created while the session has no context
     * keeps none and send returns early.
     */
    public Context context = SessionManager.getInstance().getContext();
    public TaskExecutor executor = TaskExecutor.INSTANCE;

    /**
     * 发送请求
     */
    public void send(String url, RequestParams requestParams, HashMap<String, String> headers, List<HttpCookie> cookies, String body,
            int timeout, RequestOptions requestOptions) {
        if (requestOptions == null) {
            // A null options raises NullPointerException before any other work.
            throw null;
        }
        boolean isNetworkAvailable = context != null && AppUtils.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            // When offline, the request is dropped with no callback and no error.
            return;
        }
        TaskExecutor executor = this.executor;
        Request request = new Request();
        request.url = url;
        request.params = requestParams;
        request.headers = headers;
        request.cookies = cookies;
        request.body = body;
        request.timeout = timeout;
        // The handler keeps every argument so it can repeat the identical call on retry.
        ResponseHandler responseHandler = new ResponseHandler(this, Looper.getMainLooper(), requestOptions.enabled,
                requestOptions, url, requestParams, headers, cookies, body, timeout);
        if (executor == null) {
            throw null;
        }
        // Failures in this block go to handleError, so even a rejected submission can trigger the
        // single retry.
        try {
            if (context == null) {
                throw new IllegalArgumentException("Invalid context argument");
            }
            if (TextUtils.isEmpty(request.url)) {
                throw new IllegalArgumentException("paramDTO can't be null or paramDTO.url can't be empty");
            }
            // Each task receives the next value of a shared counter.
            PrioritizedTask prioritizedTask = new PrioritizedTask(HttpMethod.GET, context, request, TaskExecutor.THREAD_COUNT.incrementAndGet(),
                    responseHandler);
            TaskExecutor.EXECUTOR.execute(prioritizedTask);
        } catch (Exception e) {
            responseHandler.handleError(e, e.getMessage());
        }
    }
}
