/*
 * Type annotation kept at run time and inherited by subclasses, holding a table name that defaults
 * to empty.
 */
package cn.evmerix.niusibao.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.TYPE})
@Inherited
@Retention(value=RetentionPolicy.RUNTIME)
public @interface Entity {
    String table() default "";
}
