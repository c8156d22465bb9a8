/*
 * An RxJava error consumer that prints the stack trace of each throwable it receives; a single
 * shared INSTANCE is exposed for reuse.
 */
package com.belnevio.navi.main.tip;

final class PrintStackTraceConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
    }
}
