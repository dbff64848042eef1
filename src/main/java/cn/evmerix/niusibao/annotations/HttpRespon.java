/*
 * Marks a String field that holds an HTTP action name; value() names the String-taking method that
 * the base classes' onHttpRespon calls, and defaults to onHttp.
 */
package cn.evmerix.niusibao.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个注解是用于http请求处理
 * 
 */
@Retention(RetentionPolicy.RUNTIME)  //指定运行时有作用
@Target(ElementType.FIELD)
//只能注释在字段上
public @interface HttpRespon { //这是注解的写法,以@开头

    String value() default "onHttp";
}
