package com.syvidex.afinal.http;

/**
 * Answer of a FinalHttp request, called on the main thread: the body on success, else the error.
 */
public abstract class AjaxCallBack<T> {
    /**
     * Both do nothing by default, so a subclass overrides only the answer it needs.
     */
    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status of an error answer, or 0 when the server could not be reached
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
