// Stand-in for B4A's Map: a LinkedHashMap wrapper (insertion order; toString is "{k=v, k2=v2}").
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	// The keys as they are now, in insertion order.
	public BA.IterableList Keys() {
		List keys = new List();
		keys.setObject(new ArrayList<>(getObject().keySet()));
		return keys;
	}
}
