package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served): six wheels (year, month, day, hour, minute,
 * second), those of setType shown, within setRangDate; returnData hands the date to the listener.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options, 6);
        start = options.startDate != null ? options.startDate : at(1900, 0, 1);
        end = options.endDate != null ? options.endDate : at(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        // Months here always run 1 to 12, even in the range's first or last year, and only
        // selected() keeps the result inside the range; the library narrows the month and day
        // wheels to the range.
        fill(1, 1, 12, date.get(Calendar.MONTH) + 1);
        fill(2, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, date.get(Calendar.MINUTE));
        fill(5, 0, 59, date.get(Calendar.SECOND));
        for (int i = 0; i < wheels.size() && i < 6; i++) {
            final int index = i;
            wheels.get(i).setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels.get(i).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index < 2) {
                        Calendar month = at(start.get(Calendar.YEAR) + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), 1);
                        int day = Math.min(wheels.get(2).getCurrentItem() + 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
                        fill(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), day);
                    }
                    if (TimePickerView.this.options.timeSelectChangeListener != null) {
                        TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(selected());
                    }
                }
            });
        }
    }

    private static Calendar at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private void fill(int index, int from, int to, int value) {
        WheelView wheel = wheel(index);
        if (wheel == null) return;
        List<String> texts = new ArrayList<>();
        for (int v = from; v <= to; v++) texts.add(v + options.labels[index]);
        wheel.setItems(texts);
        wheel.setCurrentItem(Math.max(0, Math.min(value, to) - from));
    }

    /** The wheels' date, kept within the range. */
    private Date selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) values[i] = wheel(i) == null ? 0 : wheel(i).getCurrentItem();
        calendar.set(start.get(Calendar.YEAR) + values[0], values[1], values[2] + 1, values[3], values[4], values[5]);
        if (calendar.before(start)) return start.getTime();
        if (calendar.after(end)) return end.getTime();
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected(), clickView);
    }
}
