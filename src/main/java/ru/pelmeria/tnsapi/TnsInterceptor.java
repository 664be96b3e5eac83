/*
 * An OkHttp interceptor that logs each request and its response to logcat when the level is BODY.
 * At NONE, the default, it passes calls through untouched. setLevel returns the interceptor, so
 * setup fits in one chained expression.
 */
package ru.pelmeria.tnsapi;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Логирование запросов и ответов сервера
 */
public class TnsInterceptor implements Interceptor
{
    public enum Level
    {
        NONE, BODY
    }

    private static final String TAG = "TnsInterceptor";
    private Level level = Level.NONE;

    public TnsInterceptor setLevel(Level level)
    {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        if (level == Level.NONE)
            return chain.proceed(request);

        String body = "";
        // A request without a body logs an empty string under the method and URL line.
        if (request.body() != null)
        {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + body);
        Response response = chain.proceed(request);
        // peekBody copies the body without consuming it, so the caller still reads the full
        // response. Long.MAX_VALUE removes the size cap, so a large body is held in memory in full
        // for the log.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + "\n" + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
