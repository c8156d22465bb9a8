package app.jvm.collections;

/** Marks Kotlin's synthetic default-argument constructors, like kotlin.jvm.internal.DefaultConstructorMarker. */
public final class DefaultConstructorMarker {
}
