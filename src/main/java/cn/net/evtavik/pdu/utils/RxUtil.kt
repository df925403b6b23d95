/*
 * Builds reusable Flowable transformers that share one error hook: when Pdu.Debug is set, the
 * stack trace is printed, and doOnError still passes the error on to the subscriber. io and
 * response subscribe on the IO scheduler and deliver on the Android main thread, and response
 * first maps each item through ApiFun; empty adds only the hook.
 */
package cn.net.evtavik.pdu.utils

import cn.net.evtavik.pdu.Pdu
import cn.net.evtavik.pdu.http.ApiFun
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**Rx常用扩展*/
internal object RxUtil {
    /**Rx子线程跑*/
    @JvmStatic
    fun <T> io(): FlowableTransformer<T, T> =
        FlowableTransformer { upStream: Flowable<T> ->
            upStream
                .subscribeOn(Schedulers.io())
                .doOnError{
                    if (Pdu.Debug) {
                        it.printStackTrace()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Leaves threading unchanged, so items arrive on whatever scheduler the upstream already uses.
     */
    @JvmStatic
    fun <T> empty():FlowableTransformer<T, T> =
        FlowableTransformer { upStream: Flowable<T> ->
            upStream
                .doOnError{
                    if (Pdu.Debug) {
                        it.printStackTrace()
                    }
                }
        }

    /**请求api实现*/
    @JvmStatic
    fun <T> response(): FlowableTransformer<T, T> =
        FlowableTransformer { upStream: Flowable<T> ->
            upStream.map(ApiFun<T>())
                .subscribeOn(Schedulers.io())
                .doOnError{
                    // Placed before observeOn, so the trace is printed before results hop to the
                    // main thread.
                    if (Pdu.Debug) {
                        it.printStackTrace()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
}
