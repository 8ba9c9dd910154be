/*
 * Helpers that run a callback only under a condition: a non-null wrapped value, a true flag, or
 * one of two callbacks chosen by a flag.
 */
package pw.pelverix.MiaoMenu.utils;

import java.util.function.Consumer;

public class Assert<T> {
    private final T value;

    private Assert(T value) {
        this.value = value;
    }

    public static <T> Assert<T> of(T value) {
        return new Assert<>(value);
    }

    public void runNonNull(Consumer<T> consumer) {
        if (value != null) consumer.accept(value);
    }

    public static void runIsTrue(boolean condition, Runnable runnable) {
        if (condition) runnable.run();
    }

    public static void runOrElse(boolean condition, Runnable whenTrue, Runnable whenFalse) {
        (condition ? whenTrue : whenFalse).run();
    }
}
