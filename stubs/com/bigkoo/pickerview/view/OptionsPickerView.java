package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served): up to three linked wheels; the second and third
 * follow the item chosen on the wheel before them. returnData hands the positions to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    /**
     * The library also offers setSelectOptions and setNPicker, which this stub does not have.
     */
    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            WheelView wheel = wheel(i);
            if (wheel == null) continue;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index == 0) fillSecond();
                    else fillThird();
                }
            });
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    /** The wheels read the lists when shown, as the library's do, so items added after setPicker show too. */
    @Override
    public void show() {
        if (items1 != null) {
            fill(0, items1);
            fillSecond();
        }
        super.show();
    }

    private void fillSecond() {
        fill(1, items2 == null ? null : items2.get(current(0)));
        fillThird();
    }

    private void fillThird() {
        fill(2, items3 == null ? null : items3.get(current(0)).get(current(1)));
    }

    private void fill(int index, List<T> items) {
        WheelView wheel = wheel(index);
        if (wheel == null) return;
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) return;
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            // The library's wheel shows a null item as blank and pads Integers 0 to 9 to two
            // digits, but this stub uses String.valueOf, so null shows as "null" and 5 as "5".
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        wheel.setItems(texts);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), clickView);
        }
    }
}
