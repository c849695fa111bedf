// Stand-in for the android-wheel copy the app bundled as pickaddress.wheel.widget (not in the tree).
package pickaddress.wheel.widget.adapters;

import android.content.Context;

/**
 * The items of a WheelView, shown as their toString() text.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
