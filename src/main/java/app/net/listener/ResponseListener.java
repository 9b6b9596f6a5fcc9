/*
 * Abstract callback that receives a request's successful result, typed as T.
 */
package app.net.listener;

public abstract class ResponseListener<T> {

    public abstract void onResponse(T response);
}
