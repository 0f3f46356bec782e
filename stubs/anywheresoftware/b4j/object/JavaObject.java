// Stand-in for the JavaObject library's JavaObject: wraps any object and calls its public methods by name through java.lang.reflect.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Wraps the activity that is current for this BA. */
	public void InitializeContext(BA ba) {
		setObject(ba.getActivityBA().activity);
	}

	/** Calls the public method with this name whose parameters accept the arguments (boxed numbers and booleans match primitives). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		if (args == null) args = new Object[0];
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
				return m.invoke(target, args);
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (args[i] == null) { if (t.isPrimitive()) return false; continue; }
			if (t.isPrimitive()) t = java.lang.invoke.MethodType.methodType(t).wrap().returnType();
			if (!t.isInstance(args[i])) return false;
		}
		return true;
	}
}
