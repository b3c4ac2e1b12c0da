package kb;

import kotlin.jvm.internal.Intrinsics;

/** Short names for Kotlin's Intrinsics, as the first commit calls them. */
public final class r1_2 {
    private r1_2() {
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void G(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static String F(String a, String b) {
        return b + a;
    }
}
