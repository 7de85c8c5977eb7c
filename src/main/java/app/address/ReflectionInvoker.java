/*
 * Calls a static method found by fully qualified class name and parameter types through
 * reflection, with access checks turned off. Any failure is logged at verbose level and yields
 * null, as a void method does.
 */
package app.address;

import app.util.LogUtil;

import java.lang.reflect.Method;

public class ReflectionInvoker {
    private static final String TAG = "ReflectHelper";

    static Object invokeStaticMethod(String classPathName, String methodName, Class<?>[] parameterTypes, Object... parameter) {
        Object result = null;
        try {
            Class<?> clss = Class.forName(classPathName);
            Method method = clss.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(null, parameter);
        } catch (Exception e) {
            LogUtil.verbose(TAG, "invokeStaticMethod got Exception:", e);
        }
        return result;
    }
}
