/*
 * Field annotation kept at run time, with two boolean flags (false and true by default) and a name
 * defaulting to empty.
 */
package cn.evmerix.niusibao.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface Column {
    boolean pk() default false;

    boolean auto() default true;

    String name() default "";
}
