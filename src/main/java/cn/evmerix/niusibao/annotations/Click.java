/*
 * A runtime-visible annotation for fields whose String value defaults to the empty string.
 */
package cn.evmerix.niusibao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这是点击事件的注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)  //指定运行时有作用
@Target(ElementType.FIELD)
//只能注释在字段上
public @interface Click {

    String value() default "";
}
