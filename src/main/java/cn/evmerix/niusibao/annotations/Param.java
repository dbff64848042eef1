/*
 * A runtime-visible annotation for fields whose String value defaults to "file".
 */
package cn.evmerix.niusibao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解是用于参数的
 * 
 */
@Retention(RetentionPolicy.RUNTIME)  //指定运行时有作用
@Target(ElementType.FIELD)
//只能注释在字段上
public @interface Param {

    String value() default "file";
}
