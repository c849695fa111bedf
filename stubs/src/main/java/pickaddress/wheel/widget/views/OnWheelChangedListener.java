// Stand-in for the android-wheel copy the app bundled as pickaddress.wheel.widget (not in the tree).
package pickaddress.wheel.widget.views;

/**
 * Told each time the wheel's current item changes; item is the new current item.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int item);
}
