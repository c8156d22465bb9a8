package app.jvm.collections;

/**
 * Kotlin's compiler checks under a short name: hands on to {@link kotlin.jvm.internal.Intrinsics}.
 */
public class i {

    public static void a(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        a(value, expression);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        b(value, name);
    }
}
