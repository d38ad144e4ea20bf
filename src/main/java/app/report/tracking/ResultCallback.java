/*
 * Receives the four stages of one ApiClient.execute call; the Disposable from onSubscribe allows
 * cancelling.
 */
package app.report.tracking;

import io.reactivex.disposables.Disposable;

/**
 * ApiClient.execute 的结果回调（onResponse/onError/onComplete 在主线程）
 */
public interface ResultCallback<T> {

    void onSubscribe(Disposable d);

    void onResponse(T response);

    void onError(String message);

    void onComplete();
}
