// Stand-in for B4A's List: a wrapper of java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	@Override
	public Object Get(int index) {
		return getObject().get(index);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public void Clear() {
		getObject().clear();
	}

	@Override
	public int getSize() {
		return getObject().size();
	}

	// Numbers by value, other items by their text.
	public void Sort(boolean ascending) {
		Comparator<Object> c = List::compare;
		getObject().sort(ascending ? c : c.reversed());
	}

	// Sorts items of a type by one of their public fields.
	public void SortType(String fieldName, boolean ascending) {
		Comparator<Object> c = (a, b) -> {
			try {
				return compare(a.getClass().getField(fieldName).get(a), b.getClass().getField(fieldName).get(b));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		};
		getObject().sort(ascending ? c : c.reversed());
	}

	private static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return String.valueOf(a).compareTo(String.valueOf(b));
	}
}
