// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject): calls methods of the wrapped object by Java reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	// Calls the first method of that name whose parameters accept the arguments (boxed values fit primitive parameters).
	public Object RunMethod(String method, Object[] params) throws Exception {
		Object[] args = params == null ? new Object[0] : params;
		Object target = getObject();
		for (Class<?> k = target.getClass(); k != null; k = k.getSuperclass())
			for (Method m : k.getDeclaredMethods())
				if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					try {
						return m.invoke(target, args);
					} catch (java.lang.reflect.InvocationTargetException e) {
						Throwable t = e.getCause();
						throw t instanceof Exception ? (Exception) t : e;
					}
				}
		throw new NoSuchMethodException(target.getClass().getName() + "." + method + " with " + args.length + " matching argument(s)");
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = box(types[i]);
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive()) return c;
		if (c == boolean.class) return Boolean.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		if (c == short.class) return Short.class;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == float.class) return Float.class;
		if (c == double.class) return Double.class;
		return Void.class;
	}
}
