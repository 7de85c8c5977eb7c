package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three wheels, either linked (each
 * wheel lists the children of the item chosen on the wheel before it) or independent.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private final int[] selected;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             boolean outSideCancelable, int textSize, boolean[] cyclic, int[] selected) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        this.selected = selected;
        for (int i = 0; i < 3; i++) {
            final int index = i;
            wheel[i] = addWheel(textSize, cyclic[i]);
            wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index));
        }
    }

    /**
     * Linked wheels: options2 holds the children of each options1 item, options3 those of each
     * options2 item. Null leaves a wheel out.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(0, options1, selected[0], true);
    }

    /**
     * Independent wheels. Null leaves a wheel out.
     */
    @SuppressWarnings("unchecked")
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        List<T>[] lists = new List[]{options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            fill(i, lists[i], selected[i], false);
        }
    }

    /**
     * Hands the wheels' current positions to the select listener.
     */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel[0].getValue(), wheel[1].getValue(), wheel[2].getValue(), null);
        }
    }

    private void onWheelChanged(int index) {
        if (linked && index < 2) {
            fill(index + 1, childrenOf(index + 1), 0, false);
        }
    }

    private List<T> childrenOf(int index) {
        int first = wheel[0].getValue();
        if (index == 1) {
            return items2 != null && first < items2.size() ? items2.get(first) : null;
        }
        int second = wheel[1].getValue();
        return items3 != null && first < items3.size() && items3.get(first) != null && second < items3.get(first).size()
                ? items3.get(first).get(second) : null;
    }

    /**
     * With initial set, the linked wheels after this one open on their selectOptions positions;
     * otherwise on their first item.
     */
    private void fill(int index, List<T> items, int position, boolean initial) {
        wheel[index].setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setTexts(wheel[index], texts, position);
        if (linked && index < 2) {
            fill(index + 1, childrenOf(index + 1), initial ? selected[index + 1] : 0, initial);
        }
    }
}
