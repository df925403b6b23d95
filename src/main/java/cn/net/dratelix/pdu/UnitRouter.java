/*
 * Dispatches navigation calls by reflection, gated on PduConfig.authorized. Each public method
 * returns early unless the flag is already true and then recomputes it from the caller's package
 * name. It then looks up a named method, on a unit class built from basePackage and the unit key
 * in openUnit or on the caller's own class in the others, and invokes it on a fresh instance made
 * with the no-argument constructor. Failures inside the try blocks are printed and swallowed, so
 * callers get no error signal.
 */
package cn.net.dratelix.pdu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnitRouter {

    /**
     * Created once by getInstance; the null check is repeated inside the lock so two threads that
     * race past the first check still create only one router.
     */
    private static UnitRouter instance;

    private UnitRouter() {

    }

    public static UnitRouter getInstance() {
        if (instance == null) {
            synchronized (UnitRouter.class) {
                if (instance == null) {
                    instance = new UnitRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Uppercases only the first character, e.g. "math" becomes "Math"; an empty string throws
     * StringIndexOutOfBoundsException from charAt(0).
     */
    private String capitalize(String str) {
        if (!PduConfig.authorized) {
            return null;
        }

        if (Character.isUpperCase(str.charAt(0))) {
            return str;
        } else {
            return Character.toUpperCase(str.charAt(0)) + str.substring(1);
        }
    }

    // Builds "<basePackage>[.<prefix>].<unit>.<Unit>"
    private String buildClassName(String unit, String className, String prefix) {
        // With basePackage "a.b", unit "math" and an empty prefix this yields "a.b.math.Math".
        if (prefix.equals("")) {
            return PduConfig.basePackage + "." + unit + "." + className;
        } else {
            return PduConfig.basePackage + "." + prefix + "." + unit + "." + className;
        }
    }

    // Looks the method up on the class and then on its superclasses
    private Method findMethod(Class cls, String name, Class[] classes) {
        // getDeclaredMethod finds non-public methods declared on cls itself, getMethod adds
        // inherited public ones, and the recursion reaches inherited non-public ones. The result
        // is null once cls has no superclass.
        Method method;
        try {
            method = cls.getDeclaredMethod(name, classes);
        } catch (NoSuchMethodException e) {
            try {
                method = cls.getMethod(name, classes);
            } catch (NoSuchMethodException e1) {
                if (cls.getSuperclass() == null) {
                    return null;
                } else {
                    method = findMethod(cls.getSuperclass(), name, classes);
                }
            }
        }
        return method;
    }

    /**
     * Unlike the other entry points, this one uses getDeclaredMethod, so the method must be
     * declared on the context's own class, and it takes one Activity parameter. Only four checked
     * exceptions are caught; others, such as IllegalArgumentException when the context is not an
     * Activity, reach the caller.
     */
    public void callContextMethod(Context context, String methodName) {
        if (!PduConfig.authorized) {
            return;
        }
        // Re-check that the host package is a known one
        PduConfig.authorized = false;
        // Because the flag is cleared first, it ends true only when some listed package equals
        // this one. The loop does not stop early, which leaves the result unchanged.
        String packageName = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            String unitPackage = PduConfig.unitPackages[i];
            if (unitPackage.equals(packageName)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        try {
            Class cls = context.getClass();
            Method method = cls.getDeclaredMethod(methodName, Activity.class);
            method.setAccessible(true);
            // The method runs on a new instance of the context's class, not on the context itself,
            // which is passed as the argument. This needs an accessible no-argument constructor.
            method.invoke(cls.newInstance(), context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void openUnit(Context context, String unitKey, String extras) {
        if (!PduConfig.authorized) {
            return;
        }
        PduConfig.authorized = false;
        String packageName = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            String unitPackage = PduConfig.unitPackages[i];
            if (unitPackage.equals(packageName)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        try {
            String unit = unitKey;
            String prefix = "";
            // A unit may be mapped to another one named "<prefix>__<name>"
            JSONObject mapping = Pdu.dp.getJsonObject("c.unitmapping." + unit);
            // If a mapping's unit value has no "__", indexOf returns -1, so substring throws and
            // the final catch prints the exception. With unit "x__math" the prefix becomes "x__",
            // giving the class basePackage.x__.x__math.X__math.
            if (mapping != null && mapping.getString("unit") != null) {
                unit = mapping.getString("unit");
                int prefixEnd = unit.indexOf("__");
                prefix = unit.substring(0, prefixEnd) + "__";
            }

            // Class.forName(String) uses the caller's class loader; a missing unit class ends in
            // the ClassNotFoundException handler without opening anything.
            Class cls = Class.forName(buildClassName(unit, capitalize(unit), prefix));
            // The unit class must have open(String, Activity); extras go first, then the context.
            Method method = findMethod(cls, "open", new Class[]{String.class, Activity.class});
            // A null result from findMethod means there is no such method anywhere in the
            // hierarchy, and the call is skipped silently.
            if (method != null) {
                method.setAccessible(true);
                method.invoke(cls.newInstance(), extras, context);
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack(Context context, String action, String extras) {
        if (!PduConfig.authorized) {
            return;
        }
        PduConfig.authorized = false;
        String packageName = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            String unitPackage = PduConfig.unitPackages[i];
            if (unitPackage.equals(packageName)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        try {
            Class cls = context.getClass();
            // The lookup is on the caller's class, not the unit class. It is invoked on a new
            // instance of that class with (context, action, extras).
            Method method = findMethod(cls, "back", new Class[]{Activity.class, String.class, String.class});
            // Skipped without any log when the caller's class has no back(Activity, String,
            // String).
            if (method != null) {
                method.setAccessible(true);
                method.invoke(cls.newInstance(), context, action, extras);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeUnit(Context context, String action, String extras) {
        if (!PduConfig.authorized) {
            return;
        }
        PduConfig.authorized = false;
        String packageName = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            String unitPackage = PduConfig.unitPackages[i];
            if (unitPackage.equals(packageName)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        try {
            Class cls = context.getClass();
            // Same lookup-and-invoke pattern as goBack, for a method named closeUnit with the same
            // parameter types.
            Method method = findMethod(cls, "closeUnit", new Class[]{Activity.class, String.class, String.class});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(cls.newInstance(), context, action, extras);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWidget(final Context context, String unit, String data) {
        if (!PduConfig.authorized) {
            return;
        }
        PduConfig.authorized = false;
        String packageName = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            String unitPackage = PduConfig.unitPackages[i];
            if (unitPackage.equals(packageName)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        try {
            Class cls = context.getClass();
            Method method = findMethod(cls, "openWidget", new Class[]{Activity.class, String.class, String.class});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(cls.newInstance(), context, unit, data);
            } else {
                Log.e("TAG", "run:clazz null");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
