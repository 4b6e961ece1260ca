// Stand-in for the B4A runtime's Spinner: ItemClick(position, value) when the user picks another item.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<CharSequence> adapter() {
        @SuppressWarnings("unchecked")
        ArrayAdapter<CharSequence> a = (ArrayAdapter<CharSequence>) getObject().getAdapter();
        if (a == null) {
            a = new ArrayAdapter<>(getObject().getContext(), android.R.layout.simple_spinner_item);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getObject().setAdapter(a);
        }
        return a;
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        getObject().setTag(0);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!Integer.valueOf(position).equals(getObject().getTag())) {
                    getObject().setTag(position);
                    ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter().getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Clear() {
        adapter().clear();
    }

    public void Add(String item) {
        adapter().add(item);
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++) {
            adapter().add((CharSequence) items.Get(i));
        }
    }

    public int getSize() {
        return adapter().getCount();
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setTag(index);
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        return String.valueOf(getObject().getSelectedItem());
    }
}
