package com.sylevo.cp365.customview.PickerUI;

/**
 * Options applied with PickerUI.setSettings(PickerUISettings): Builder.itemsClickable() lets a tap
 * on a row pick it, Builder.build() builds.
 */
public class PickerUISettings {
    boolean itemsClickable;

    public static class Builder {
        private boolean itemsClickable;

        public Builder itemsClickable() {
            itemsClickable = true;
            return this;
        }

        public PickerUISettings build() {
            PickerUISettings settings = new PickerUISettings();
            settings.itemsClickable = itemsClickable;
            return settings;
        }
    }
}
