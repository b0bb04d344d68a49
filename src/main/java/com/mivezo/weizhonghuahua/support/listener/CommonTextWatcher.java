/*
 * Adapts TextWatcher so a caller receives only the settled text after each edit. afterTextChanged
 * trims the field's contents and hands them, together with the id given at construction, to an
 * OnAfterTextChangedListener. The before and during callbacks do nothing.
 */
package com.mivezo.weizhonghuahua.support.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class CommonTextWatcher implements TextWatcher {
    private int id;
    private OnAfterTextChangedListener mOnAfterTextChangeListener;

    public CommonTextWatcher(int id, OnAfterTextChangedListener mOnAfterTextChangeListener) {
        this.id = id;
        this.mOnAfterTextChangeListener = mOnAfterTextChangeListener;
    }

    /**
     * Without an id the field keeps its default of 0, so the listener receives 0 as viewId.
     */
    public CommonTextWatcher(OnAfterTextChangedListener mOnAfterTextChangeListener) {
        this.mOnAfterTextChangeListener = mOnAfterTextChangeListener;
    }

    public interface OnAfterTextChangedListener {
        void onAfterTextChanged(int viewId, String text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // With a null listener, edits are ignored.
        if (mOnAfterTextChangeListener != null) {
            // Leading and trailing whitespace is dropped, so "  abc " arrives as "abc" and a field
            // holding only spaces arrives as the empty string.
            String text = s.toString().trim();
            mOnAfterTextChangeListener.onAfterTextChanged(id, text);
        }
    }
}
