// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection): calls methods and reads fields of Target by Java reflection.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target, findMethod(Target.getClass(), method), new Object[0]);
	}

	// Calls a one-argument method; type names the parameter type ("java.lang.String", "int", "float", ...).
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = classOf(type);
		return invoke(Target, findMethod(Target.getClass(), method, c), new Object[]{convert(arg, c)});
	}

	// A field that Target does not have reads as null (the code names some fields through hidden strings).
	public Object GetField(String field) throws Exception {
		try {
			return findField(Target.getClass(), field).get(Target);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return findField(Class.forName(className), field).get(null);
	}

	private static Method findMethod(Class<?> c, String name, Class<?>... types) throws NoSuchMethodException {
		try {
			return c.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> k = c; k != null; k = k.getSuperclass())
				try {
					return k.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException ignored) {
				}
			throw e;
		}
	}

	private static Field findField(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException ignored) {
			}
		throw new NoSuchFieldException("No field '" + name + "' in " + c.getName());
	}

	private static Object invoke(Object target, Method m, Object[] args) throws Exception {
		m.setAccessible(true);
		try {
			return m.invoke(target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : e;
		}
	}

	private static Class<?> classOf(String type) throws ClassNotFoundException {
		switch (type) {
			case "boolean": return boolean.class;
			case "byte": return byte.class;
			case "char": return char.class;
			case "short": return short.class;
			case "int": return int.class;
			case "long": return long.class;
			case "float": return float.class;
			case "double": return double.class;
			default: return Class.forName(type);
		}
	}

	private static Object convert(String s, Class<?> c) {
		if (c == boolean.class || c == Boolean.class) return Boolean.parseBoolean(s);
		if (c == byte.class || c == Byte.class) return Byte.parseByte(s);
		if (c == char.class || c == Character.class) return s.charAt(0);
		if (c == short.class || c == Short.class) return Short.parseShort(s);
		if (c == int.class || c == Integer.class) return Integer.parseInt(s);
		if (c == long.class || c == Long.class) return Long.parseLong(s);
		if (c == float.class || c == Float.class) return Float.parseFloat(s);
		if (c == double.class || c == Double.class) return Double.parseDouble(s);
		return s;
	}
}
