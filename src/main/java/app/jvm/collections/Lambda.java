package app.jvm.collections;

/** A Kotlin lambda's base class: {@link kotlin.jvm.internal.Lambda}. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    public Lambda(int arity) {
        super(arity);
    }
}
