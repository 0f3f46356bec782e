// Stand-in for the Reflection library's Reflection: methods, fields and constructors of Target (or of a named class) through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method), Target);
	}

	/** One argument given as text and the name of its type: a primitive ("java.lang.int" or "int"), String or an enum. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = classOf(type);
		Object v;
		if (c == int.class) v = (int) Double.parseDouble(arg);
		else if (c == long.class) v = (long) Double.parseDouble(arg);
		else if (c == float.class) v = Float.parseFloat(arg);
		else if (c == double.class) v = Double.parseDouble(arg);
		else if (c == boolean.class) v = Boolean.parseBoolean(arg);
		else if (c.isEnum()) v = enumValue(c, arg);
		else v = arg;
		return invoke(Target.getClass().getMethod(method, c), Target, v);
	}

	/** Any method of Target's class or its superclasses, private ones included. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] cs = classesOf(types);
		for (Class<?> k = Target.getClass(); k != null; k = k.getSuperclass()) {
			try {
				return invoke(k.getDeclaredMethod(method, cs), Target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(Target.getClass().getName() + "." + method);
	}

	public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
		return invoke(Target.getClass().getMethod(method, classesOf(types)), Target, args);
	}

	public Object RunStaticMethod(String cls, String method, Object[] args, String[] types) throws Exception {
		return invoke(classOf(cls).getMethod(method, classesOf(types)), null, args);
	}

	public Object CreateObject2(String cls, Object[] args, String[] types) throws Exception {
		Constructor<?> c = classOf(cls).getConstructor(classesOf(types));
		return c.newInstance(args);
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	public Object GetStaticField(String cls, String field) throws Exception {
		return classOf(cls).getField(field).get(null);
	}

	public String ToString() {
		return String.valueOf(Target);
	}

	private static Object invoke(Method m, Object target, Object... args) throws Exception {
		if (!m.canAccess(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : target)) m.setAccessible(true);
		return m.invoke(target, args == null ? new Object[0] : args);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object enumValue(Class c, String name) {
		return Enum.valueOf(c, name);
	}

	private static Class<?>[] classesOf(String[] types) throws ClassNotFoundException {
		if (types == null) return new Class<?>[0];
		Class<?>[] cs = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) cs[i] = classOf(types[i]);
		return cs;
	}

	private static Class<?> classOf(String type) throws ClassNotFoundException {
		String t = type.startsWith("java.lang.") ? type.substring(10) : type;
		switch (t) {
			case "int": return int.class;
			case "long": return long.class;
			case "float": return float.class;
			case "double": return double.class;
			case "boolean": return boolean.class;
			case "short": return short.class;
			case "byte": return byte.class;
			case "char": return char.class;
			default: return Class.forName(type);
		}
	}
}
