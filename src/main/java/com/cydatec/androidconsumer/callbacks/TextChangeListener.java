package com.cydatec.androidconsumer.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty before/on callbacks, so a subclass overrides only afterTextChanged.
 */
public abstract class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
