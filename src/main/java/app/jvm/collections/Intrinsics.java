package app.jvm.collections;

/** The same checks as {@link i}, under Kotlin's own name. */
public final class Intrinsics extends i {
}
