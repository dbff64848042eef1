/*
 * Empty class with no fields or methods.
 */
package cn.evmerix.niusibao.view.wheel;

public class AbSample {

}
