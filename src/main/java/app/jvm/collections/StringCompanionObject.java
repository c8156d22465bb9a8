package app.jvm.collections;

/** Kotlin's String companion (kotlin.jvm.internal.StringCompanionObject): only its instance is used. */
public final class StringCompanionObject {

    public static final StringCompanionObject INSTANCE = new StringCompanionObject();

    private StringCompanionObject() {
    }
}
