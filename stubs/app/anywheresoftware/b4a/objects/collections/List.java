// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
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

    @Override
    public int getSize() {
        return getObject().size();
    }

    /** Sorts the items by one of their public fields. */
    public void SortType(String fieldName, boolean ascending) throws Exception {
        if (getSize() == 0) {
            return;
        }
        Field f = Get(0).getClass().getField(fieldName);
        Comparator<Object> c = Comparator.comparing(o -> {
            try {
                return (Comparable) f.get(o);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        getObject().sort(ascending ? c : c.reversed());
    }
}
