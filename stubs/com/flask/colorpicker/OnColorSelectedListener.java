package com.flask.colorpicker;

/**
 * Stand-in for QuadFlask's colorpicker library (com.flask.colorpicker), which no registry here
 * serves. Called when a colour is tapped in the picker.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
