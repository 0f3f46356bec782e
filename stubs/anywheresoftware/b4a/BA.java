// Stand-in for the B4A runtime's BA: the sub table of a module, event raising, resumable subs and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public BA sharedProcessBA;
    public final BA processBA; // the process BA for activity and class BAs, null for a process BA
    public WeakReference<BA> activityBA;
    public HashMap<String, Method> htSubs;
    public final String className;
    public final Object eventsTarget;
    private final BA parentBA;
    private boolean activityPaused;

    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static Exception lastException;
    // The activities that got an activity BA, so ExitApplication can finish them.
    public static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    // Process BA (processBA == null) or activity BA (shares the process BA's sub table).
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.eventsTarget = null;
        this.parentBA = null;
        this.processBA = processBA;
        if (processBA == null) {
            sharedProcessBA = this;
            if (applicationContext == null || applicationContext != context.getApplicationContext())
                applicationContext = (Application) context.getApplicationContext();
            packageName = context.getPackageName();
            if (handler.getLooper() != Looper.getMainLooper())
                handler = new Handler(Looper.getMainLooper());
        } else {
            sharedProcessBA = processBA;
            htSubs = processBA.htSubs;
        }
        if (activity != null)
            activities.add(new WeakReference<Activity>(activity));
    }

    // Class BA: lives in the parent's activity, raises its subs on the class instance.
    public BA(BA parentBA, Object instance, HashMap<String, Method> htSubs, String className) {
        this.parentBA = parentBA;
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.processBA = parentBA.sharedProcessBA;
        this.eventsTarget = instance;
        this.htSubs = htSubs;
        this.className = className;
    }

    public BA getActivityBA() {
        if (parentBA != null)
            return parentBA.getActivityBA();
        if (activity != null)
            return this;
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    // Maps every method named _sub to "sub" (lowercase).
    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null)
            htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && n.length() > 1) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String event) {
        String e = event.toLowerCase(cul);
        return (htSubs != null && htSubs.containsKey(e)) || hasWaiter(e);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        if (resumeWaiter(event, sender, params))
            return null;
        if (!allowDuringPause && sharedProcessBA.activityPaused) {
            LogInfo("ignoring event: " + event + " (paused)");
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(event);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            if (m == null) {
                // A missing sub is only logged here, even when throwErrorIfMissingSub is set; the
                // B4A runtime throws an exception in that case.
                if (throwErrorIfMissingSub)
                    LogInfo("sub not found: " + event);
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    // Adapts boxed numbers and raw objects to the sub's declared parameter types.
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object[] convertArgs(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        if (types.length != params.length)
            return params;
        Object[] out = params.clone();
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object o = out[i];
            if (o == null)
                continue;
            if (AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(o)) {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(o instanceof AbsObjectWrapper ? ((AbsObjectWrapper) o).getObjectOrNull() : o);
                out[i] = w;
            } else if (t.isPrimitive() && o instanceof Number) {
                Number n = (Number) o;
                if (t == int.class) out[i] = n.intValue();
                else if (t == long.class) out[i] = n.longValue();
                else if (t == float.class) out[i] = n.floatValue();
                else if (t == double.class) out[i] = n.doubleValue();
                else if (t == short.class) out[i] = n.shortValue();
                else if (t == byte.class) out[i] = n.byteValue();
            }
        }
        return out;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    // Calls an inline-Java hook method (_oncreate, _onpause...) of the module when it has one.
    public boolean runHook(String hook, Object target, Object[] args) {
        Method m = htSubs == null ? null : htSubs.get(hook);
        if (m == null)
            return false;
        try {
            Object r = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args == null ? new Object[0] : args);
            return Boolean.TRUE.equals(r);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.activityPaused = value;
    }

    // No library of this app starts an activity for a result, so a result is only logged.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo("activity result ignored: request " + requestCode + ", result " + resultCode);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    // ---- resumable subs ----
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private static final class Waiter {
        final String event;
        final Object sender;
        final ResumableSub rsub;
        final BA ba;

        Waiter(String event, Object sender, ResumableSub rsub, BA ba) {
            this.event = event;
            this.sender = sender;
            this.rsub = rsub;
            this.ba = ba;
        }
    }

    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    // The next raise of event from sender (any sender when null) resumes rsub instead of calling a sub.
    public void waitFor(String event, ResumableSub rsub, Object sender) {
        for (int i = waiters.size() - 1; i >= 0; i--)
            if (waiters.get(i).rsub == rsub)
                waiters.remove(i);
        waiters.add(new Waiter(event.toLowerCase(cul), unwrap(sender), rsub, this));
    }

    private static boolean hasWaiter(String event) {
        for (Waiter w : waiters)
            if (w.event.equals(event))
                return true;
        return false;
    }

    // Resumes the first sub waiting for this event and sender; false when none waits.
    public static boolean resumeWaiter(String event, Object sender, Object[] params) {
        Object s = unwrap(sender);
        for (int i = 0; i < waiters.size(); i++) {
            Waiter w = waiters.get(i);
            if (w.event.equals(event) && (w.sender == null || w.sender == s)) {
                waiters.remove(i);
                try {
                    w.rsub.resume(w.ba, params);
                } catch (Exception e) {
                    throw rethrow(e);
                }
                return true;
            }
        }
        return false;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    // ---- conversions ----
    public static String ObjectToString(Object o) {
        if (o instanceof Double)
            return NumberToString((double) (Double) o);
        if (o instanceof Float)
            return NumberToString((float) (Float) o);
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new RuntimeException("Cannot parse: " + o + " as number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return String.valueOf((long) d);
        return String.valueOf(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && !Float.isInfinite(f) && Math.abs(f) < 1e15)
            return String.valueOf((long) f);
        return String.valueOf(f);
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String NumberToString(long l) {
        return String.valueOf(l);
    }

    // Index of the first value equal to o (numbers by value), -1 when none.
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (String.valueOf(o).equals(String.valueOf(v)))
                return i;
        }
        return -1;
    }

    // "[field=value, ...]" over the public fields of a B4X type.
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    // ---- annotations carried by the libraries ----
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Pixel {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActivityObject {
    }
}
