/*
 * A runtime-visible annotation for fields that carries an int value, 0 when none is given.
 */
package cn.evmerix.niusibao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 包含所有组件Id的注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
//只能注释在字段上
public @interface Id {
    int value() default 0;
}
