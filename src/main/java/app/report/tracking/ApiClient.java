/*
 * Subscribes the Observable on RxJava's io scheduler and relays its events to a ResultCallback.
 * onSubscribe runs at once on the subscribing thread, while every later event is posted to the UI
 * thread through PlateThreadUtils.
 */
package app.report.tracking;

import com.lorretec.utils.PlateThreadUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 上报请求的执行：在 io 线程发出，结果回到主线程
 */
public class ApiClient {

    public static <T> void execute(Observable<T> observable, ResultCallback<T> callback) {
        // No observeOn is used; each handler below does its own hop to the main thread.
        observable.subscribeOn(Schedulers.io()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                PlateThreadUtils.runOnUiThread(() -> callback.onResponse(t));
            }

            @Override
            public void onError(Throwable e) {
                // A null exception message reaches the callback as the text "null", because of
                // String.valueOf.
                PlateThreadUtils.runOnUiThread(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onComplete() {
                PlateThreadUtils.runOnUiThread(callback::onComplete);
            }
        });
    }
}
