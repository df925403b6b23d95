// Stand-in for the Qiyu SDK's callback (com.qiyukf.unicorn): the outcome of one request.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
