/*
 * Reactive helpers for RxJava streams: scheduler switching, counted retries, deferred chaining,
 * and emitter calls that skip disposed subscribers. Completable, Observable and Single each get
 * applyIoSchedulers and retryOnError. Each retryOnError passes retryWhen a handler class
 * (RetryFlowableAlt, RetryObservable or RetryFlowable) that counts failures, then either returns
 * the caller's retry signal or re-emits the error. retryAfterDelay builds that signal from
 * RetryDelay, a one-item timer. Methods ending in $default read a bitmask of omitted arguments and
 * fill in defaults before delegating.
 */
package com.belnevio.navi.base.codec;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public final class RxExtensionsKt {

    public static final Completable applyIoSchedulers(Completable receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Subscription work runs on the IO pool and every signal is delivered on the Android main
        // thread, so subscribers can touch views.
        Completable scheduled = receiver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return scheduled;
    }


    public static final Completable retryOnError(
            Completable receiver,
            int retries,
            Function1<? super Throwable, ? extends Publisher<?>> actionOnRetry
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(actionOnRetry, "actionOnRetry");

        // Completable.retryWhen hands failures over as a Flowable, which is why the Flowable-based
        // RetryFlowableAlt is used; with retries 3 the source is subscribed at most three times.
        Completable retrying = receiver.retryWhen((Function)new RetryFlowableAlt(retries, actionOnRetry));
        Intrinsics.checkExpressionValueIsNotNull(retrying, "this.retryWhen(object : \u2026             }\n        })");
        return retrying;
    }

    public static Completable retryOnError$default(
            Completable receiver,
            int retries,
            Function1 actionOnRetry,
            int mask,
            Object obj
    ) {
        // Bit 1 of mask means retries was omitted and becomes 3; actionOnRetry has no default, and
        // obj is not read.
        if ((mask & 1) != 0) {
            retries = 3;
        }
        return retryOnError(receiver, retries, actionOnRetry);
    }

    public static final Completable andThenDefer(Completable receiver, Callable<? extends CompletableSource> completableSupplier) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(completableSupplier, "completableSupplier");

        // defer calls completableSupplier only after the receiver completes, once per
        // subscription, so the second step is built fresh each time and is never built if the
        // receiver fails.
        Completable chained = receiver.andThen(Completable.defer(completableSupplier));
        Intrinsics.checkExpressionValueIsNotNull(chained, "andThen(Completable.defer(completableSupplier))");
        return chained;
    }



    public static final <T> Observable<T> applyIoSchedulers(Observable<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

        Observable scheduled = receiver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return scheduled;
    }


    public static final <T> Observable<T> retryOnError(
            Observable<T> receiver,
            int retries,
            Function1<? super Throwable, ? extends Observable<?>> actionOnRetry
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(actionOnRetry, "actionOnRetry");

        // Observable.retryWhen supplies failures as an Observable, so here actionOnRetry must
        // return an Observable as the retry signal.
        Observable retrying = receiver.retryWhen((Function)new RetryObservable(retries, actionOnRetry));
        Intrinsics.checkExpressionValueIsNotNull(retrying, "this.retryWhen(object : \u2026             }\n        })");
        return retrying;
    }

    public static Observable retryOnError$default(
            Observable receiver,
            int retries,
            Function1 actionOnRetry,
            int mask,
            Object obj
    ) {
        // Same defaulting as the Completable form: bit 1 sets retries to 3.
        if ((mask & 1) != 0) {
            retries = 3;
        }
        return RxExtensionsKt.retryOnError(receiver, retries, actionOnRetry);
    }

    public static final <T> Single<T> applyIoSchedulers(Single<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");

        // Same scheduler split as the Completable form.
        Single scheduled = receiver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(scheduled, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return scheduled;
    }


    public static Single retryAfterDelay$default(
            Single startValue,
            int delayMillis,
            int retries,
            int mask,
            Object obj
    ) {
        // Bit 1 sets delayMillis to 1000 and bit 2 sets retries to 3, so mask 3 allows up to two
        // resubscriptions, each one second after a failure.
        if ((mask & 1) != 0) {
            delayMillis = 1000;
        }
        if ((mask & 2) != 0) {
            retries = 3;
        }
        return retryAfterDelay(startValue, delayMillis, retries);
    }

    public static final <T> Single<T> retryAfterDelay(
            Single<T> receiver,
            int delayMillis,
            int retries
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Each retry waits delayMillis before resubscribing, and the limit check in RetryFlowable
        // still decides when the error is passed on. Example: delayMillis 500 with retries 2 waits
        // once, 500 ms after the first failure, and the second failure ends the Single.
        return retryOnError(receiver, retries, (Function1) new RetryDelay(delayMillis));
    }



    public static final <T> Single<T> retryOnError(
            Single<T> receiver,
            int retries,
            Function1<? super Throwable, ? extends Publisher<?>> actionOnRetry
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(actionOnRetry, "actionOnRetry");

        // Single.retryWhen, like the Completable form, exposes failures as a Flowable and takes a
        // Publisher as the retry signal.
        Single retrying = receiver.retryWhen((Function)new RetryFlowable(retries, actionOnRetry));
        Intrinsics.checkExpressionValueIsNotNull(retrying, "this.retryWhen(object : \u2026             }\n        })");
        return retrying;
    }

    public static final void completeIfActive(CompletableEmitter receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The check keeps the terminal event from being sent into an emitter whose subscriber has
        // already disposed.
        if (!receiver.isDisposed()) {
            receiver.onComplete();
        }
    }

    public static final void errorIfActive(CompletableEmitter receiver, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Checking first stops a late error from reaching RxJava's global error handler as
        // undeliverable.
        if (!receiver.isDisposed()) {
            receiver.onError(throwable);
        }
    }

    public static final <T> void completeIfActive(ObservableEmitter<T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        if (!receiver.isDisposed()) {
            receiver.onComplete();
        }
    }

    /**
     * Values that arrive after disposal are dropped here instead of being passed to the emitter.
     */
    public static final <T> void emitValueIfActive(ObservableEmitter<T> receiver, T value) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        if (!receiver.isDisposed()) {
            receiver.onNext(value);
        }
    }

    /**
     * Ends the stream with error as its terminal event, and only while the emitter is not
     * disposed.
     */
    public static final <T> void emitIfActive(ObservableEmitter<T> receiver, Throwable error) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(error, "error");
        if (!receiver.isDisposed()) {
            receiver.onError(error);
        }
    }

    /**
     * Retry handler for retryWhen. retryWhen calls apply once per subscription, and each call
     * counts failures on a fresh copy, so every subscription gets the whole retry budget.
     */
    public static final class RetryFlowable implements Function<Flowable<? extends Throwable>, Publisher<?>> {

         /**
          * Callback that builds the retry signal from a failure. An item from that signal triggers
          * one resubscription, and an error from it ends the stream.
          */
         final Function1 actionOnRetry;
         /**
          * Attempt limit: at most retries subscriptions are made in total, counting the first.
          */
         final int retries;
         /**
          * Static accessors for the private counter, used by the nested handler.
          */
         public static final int getRetryCount(RetryFlowable outer){
             return outer.retryCount;
         }
         public static final void setRetryCount(RetryFlowable outer, int countVal){
             outer.retryCount = countVal;
        }
        private int retryCount;


        RetryFlowable(int retries, Function1 actionOnRetry) {
            this.retries = retries;
            this.actionOnRetry = actionOnRetry;
        }

        @Override
        public Publisher<?> apply(Flowable<? extends Throwable> attempts) {
            Intrinsics.checkParameterIsNotNull(attempts, "attempts");
            // The handler gets its own RetryFlowable copy, and flatMap runs retryOrError once per
            // failure, in order.
            Flowable retrySignals = attempts.flatMap((Function) new RetryFlowableHandler(new RetryFlowable(retries, actionOnRetry)));
            Intrinsics.checkExpressionValueIsNotNull(retrySignals, "attempts\n               \u2026  }\n                    }");
            return (Publisher) retrySignals;
        }

        // Counts each failure and either runs the retry action or passes the error on
        static final class RetryFlowableHandler<T, R> implements Function {
            final RetryFlowable outer;

            RetryFlowableHandler(RetryFlowable outer) {
                this.outer = outer;
            }

            @Override
            public Object apply(Object value) {
                return retryOrError((Throwable) value);
            }

            public final Publisher<?> retryOrError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                // The counter goes up before the check. With retries 3, failures 1 and 2 give
                // counts 1 and 2, both below 3, so actionOnRetry's signal is returned. Failure 3
                // gives 3, and the error is re-emitted, ending the stream. With retries 0 or 1,
                // the first error is passed on.
                setRetryCount(outer,getRetryCount(outer)+1);
                if (getRetryCount(outer) < outer.retries) {
                    return (Publisher) outer.actionOnRetry.invoke(throwable);
                }
                return Flowable.error(throwable);
            }

        }

    }


    /**
     * Same counting as RetryFlowable, as a separate class used by the Completable retryOnError.
     */
    public static final class RetryFlowableAlt implements Function<Flowable<? extends Throwable>, Publisher<?>> {

        final Function1 actionOnRetry;
        final int retries;
        public static final int getRetryCount(RetryFlowableAlt outer){
            return outer.retryCount;
        }
        public static final void setRetryCount(RetryFlowableAlt outer, int countVal){
            outer.retryCount = countVal;
        }
        private int retryCount;

        RetryFlowableAlt(int retries, Function1 actionOnRetry) {
            this.retries = retries;
            this.actionOnRetry = actionOnRetry;
        }

        @Override
        public Publisher<?> apply(Flowable<? extends Throwable> attempts) {
            Intrinsics.checkParameterIsNotNull(attempts, "attempts");
            // As in RetryFlowable, a fresh copy holds the count for each apply call.
            Flowable retrySignals = attempts.flatMap((Function) new RetryFlowableAltHandler(new RetryFlowableAlt(retries, actionOnRetry)));
            Intrinsics.checkExpressionValueIsNotNull(retrySignals, "attempts\n               \u2026  }\n                    }");
            return (Publisher) retrySignals;
        }

        static final class RetryFlowableAltHandler<T, R> implements Function {

            final RetryFlowableAlt outer;

            RetryFlowableAltHandler(RetryFlowableAlt outer) {
                this.outer = outer;
            }

            @Override
            public Object apply(Object value) {
                return retryOrError((Throwable) value);
            }

            public final Publisher<?> retryOrError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                // Same rule as RetryFlowable: increment, retry while the count stays below
                // retries, otherwise re-emit the error.
                setRetryCount(outer,getRetryCount(outer)+1);
                if (getRetryCount(outer) < outer.retries) {
                    return (Publisher) outer.actionOnRetry.invoke(throwable);
                }
                return Flowable.error(throwable);
            }

        }

    }

    /**
     * Observable counterpart of RetryFlowable. It has the same per-subscription count and limit rule, with
     * actionOnRetry returning an Observable.
     */
    public static final class RetryObservable implements Function<Observable<? extends Throwable>, Observable<?>> {

        final Function1 actionOnRetry;
        final int retries;
        /**
         * origint holds the failure count, read and written only through the static accessors.
         */
        private int origint;

        public static final int getRetryCount(RetryObservable outer){
            return outer.origint;
        }
        public static final void setRetryCount(RetryObservable outer, int countval){
            outer.origint = countval;
        }

        RetryObservable(int retries, Function1 actionOnRetry) {
            this.retries = retries;
            this.actionOnRetry = actionOnRetry;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> attempts) {
            Intrinsics.checkParameterIsNotNull(attempts, "attempts");
            // Each apply call starts counting from zero on its own copy.
            Observable retrySignals = attempts.flatMap((Function) new RetryObservableHandler(new RetryObservable(retries, actionOnRetry)));
            Intrinsics.checkExpressionValueIsNotNull(retrySignals, "attempts\n               \u2026  }\n                    }");
            return (Observable) retrySignals;
        }

        static final class RetryObservableHandler<T, R> implements Function {

            final RetryObservable outer;

            RetryObservableHandler(RetryObservable outer) {
                this.outer = outer;
            }

            @Override
            public Object apply(Object value) {
                return retryOrError((Throwable) value);
            }

            public final Observable<?> retryOrError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                // With retries 2: failure 1 makes the count 1 and returns actionOnRetry's
                // Observable; failure 2 makes it 2, and Observable.error ends the stream.
                setRetryCount(outer,getRetryCount(outer)+1);
                if (getRetryCount(outer)< outer.retries){
                    return (Observable<?>) outer.actionOnRetry.invoke(throwable);
                }
                return Observable.error(throwable);

            }
        }}

    /**
     * Builds the retry signal for retryAfterDelay; the failure passed in is only checked for null
     * and never inspected.
     */
    private static final  class RetryDelay extends Lambda implements Function1{
        final  int delayMillis;

        public RetryDelay(int delayMillis) {
            super(1);
            this.delayMillis=delayMillis;
        }

    public final Object invoke(Object throwable) {
            Intrinsics.checkParameterIsNotNull(throwable, "it");
            // Emits one item after delayMillis and then completes; retryWhen resubscribes on the
            // item and never reads its value.
            Flowable delayedSignal = Flowable.just("ignore").delay(this.delayMillis, TimeUnit.MILLISECONDS);
            Intrinsics.checkExpressionValueIsNotNull(delayedSignal, "Flowable.just(\"ignore\").\u2026), TimeUnit.MILLISECONDS)");
            return delayedSignal;
    }

    }

}
