/*
 * A search header whose behaviour comes from AbstractUIBSearchField. This class supplies the
 * layout and, through the overridden getters, the ids of the edit text, clear button, back button
 * and progress bar inside it. Its initView also fixes the screen-reader traversal order once the
 * base initView has finished.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import accessibility.AccessibilityHelper;

import com.radford.rumobile.R;

public class UIBSearchHeader56dp extends AbstractUIBSearchField<UIBSearchHeader56dp.Params> {

    UIBSearchHeader56dp(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_search_header_56_dp;
    }

    @Override
    public int getEditTextViewId() {
        return R.id.component_ui_block_search_header_56_dp_edit_text;
    }

    @Override
    public int getClearSearchButtonViewId() {
        return R.id.component_ui_block_search_header_56_dp_clear_search_button;
    }

    @Override
    protected int getBackButtonViewId() {
        return R.id.component_ui_block_search_header_56_dp_back_button;
    }

    @Override
    public int getProgressbarViewId() {
        return R.id.component_ui_block_search_header_56_dp_progressbar;
    }

    @Override
    protected void initView(View vg) {
        super.initView(vg);

        // Orders screen-reader traversal as back button, then edit text, then clear button. The
        // ids come from the same getters the base class is given, so changing an id in one place
        // keeps the order consistent.
        AccessibilityHelper.setAccessibilityOrder(
                vg,
                getBackButtonViewId(),
                getEditTextViewId(),
                getClearSearchButtonViewId()
        );
    }

    public static final class Params extends AbstractUIBSearchField.Params<UIBSearchHeader56dp> {

        public Params(@NonNull Context context) {
            super(context);
        }
    }
}
