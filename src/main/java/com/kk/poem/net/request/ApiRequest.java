/*
 * Turns an HTTP reply into a typed object for its listener. The constructor works out the target
 * type once. Volley then calls parseNetworkResponse on a worker thread to decode the body, and
 * deliverResponse passes the result to the listener. The type is taken first from a subclass's
 * fixed type argument, then from the listener's Response.Listener argument, and otherwise is
 * Object.
 */
package com.kk.poem.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.kk.poem.http.RequestQueueHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Base of the app's Volley requests: the reply's JSON is read by Gson into the bean named by the
 * subclass (ArticleListRequest: PoemArticleRet) or, for generic ones, by the listener
 * (Response.Listener&lt;GroupListRet&gt;); a String listener gets the body as it is. The request goes
 * to the shared queue with send() (execute/enqueue/submit/start are the same).
 */
public class ApiRequest<T> extends Request<T> {
    /**
     * One Gson instance is shared by every request; Gson is thread-safe, so parsing on Volley's
     * worker threads can share it.
     */
    private static final Gson GSON = new Gson();

    private final Response.Listener<T> listener;
    private final Type type;

    public ApiRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    protected ApiRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // resolveType reads this.listener, so the listener must be assigned before this call.
        this.type = resolveType();
    }

    private Type resolveType() {
        // Walks up from the runtime class: ArticleListRequest extends ApiRequest<PoemArticleRet>
        // yields PoemArticleRet, while a generic subclass such as GetRequest<T> yields a type
        // variable, not a Class, and is skipped.
        for (Class<?> c = getClass(); c != ApiRequest.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        // An anonymous-class listener keeps its type argument in getGenericInterfaces; a lambda
        // does not, so such requests fall through to Object.
        for (Class<?> c = listener == null ? null : listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Response.Listener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Malformed JSON and an unknown charset name both raise RuntimeExceptions, which the catch
        // turns into a ParseError for the error listener.
        try {
            // Uses the charset from Content-Type, or UTF-8 when none is given.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            T result = type == String.class ? (T) json : (T) GSON.fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public Request<T> send() {
        return RequestQueueHolder.getQueue().add(this);
    }

    public Request<T> execute() {
        return send();
    }

    public Request<T> enqueue() {
        return send();
    }

    public Request<T> submit() {
        return send();
    }

    public Request<T> start() {
        return send();
    }

    public Request<?> setRequestTag(Object tag) {
        return setTag(tag);
    }

    public Request<?> setCacheEnabled(boolean enabled) {
        return setShouldCache(enabled);
    }
}
