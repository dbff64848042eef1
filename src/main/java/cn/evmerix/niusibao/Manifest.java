/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package cn.evmerix.niusibao;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.evmerix.niusibao.permission.JPUSH_MESSAGE";
    }
}
