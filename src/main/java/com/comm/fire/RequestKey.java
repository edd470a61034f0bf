package com.comm.fire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks the method of a request model that gives the fixed key each of its requests passes. */
@Target(ElementType.METHOD)
public @interface RequestKey {
}
