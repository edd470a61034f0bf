package b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a method of a request model. */
@Target(ElementType.METHOD)
public @interface j0_2 {
}
