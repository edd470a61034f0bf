package b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a method that needs the given Android API level. */
@Target(ElementType.METHOD)
public @interface p0_2 {
    int api();
}
