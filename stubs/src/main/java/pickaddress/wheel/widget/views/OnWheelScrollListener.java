// Stand-in for the android-wheel copy the app bundled as pickaddress.wheel.widget (not in the tree).
package pickaddress.wheel.widget.views;

/**
 * Told when the user lets go of the wheel and it has settled on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingFinished(WheelView wheel);
}
