package app.jvm.collections;

/** A Kotlin lambda's base class under a short name: {@link kotlin.jvm.internal.Lambda}. */
public abstract class j<R> extends kotlin.jvm.internal.Lambda<R> {

    public j(int arity) {
        super(arity);
    }
}
