/*
 * Kotlin extension forms of the RxUtil transformers, callable as flowable.io() or
 * flowable.response().
 */
@file:JvmName("RxExt")
@file:JvmMultifileClass

package cn.net.evtavik.pdu.utils

import io.reactivex.rxjava3.core.Flowable

/**Flowable拓展*/
fun <T> Flowable<T>.io(): Flowable<T> = compose(RxUtil.io())

fun <T> Flowable<T>.response(): Flowable<T> = compose(RxUtil.response())
