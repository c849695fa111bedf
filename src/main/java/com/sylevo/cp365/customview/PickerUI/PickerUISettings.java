package com.sylevo.cp365.customview.PickerUI;

/**
 * Options applied with PickerUI.a(PickerUISettings): Builder.a() lets a tap on a row pick it,
 * Builder.b() builds.
 */
public class PickerUISettings {
    boolean itemsClickable;

    public static class Builder {
        private boolean itemsClickable;

        public Builder a() {
            itemsClickable = true;
            return this;
        }

        public PickerUISettings b() {
            PickerUISettings settings = new PickerUISettings();
            settings.itemsClickable = itemsClickable;
            return settings;
        }
    }
}
