/*
 * The home-screen search header, which supplies its layout and the four view ids that
 * AbstractUIBSearchField asks for. It adds no behaviour of its own. Unlike the 56dp header it
 * keeps the base initView, so no accessibility order is set here.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;

public class UIBSearchHeaderHome extends AbstractUIBSearchField<UIBSearchHeaderHome.Params> {

    UIBSearchHeaderHome(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_search_header_home;
    }

    @Override
    public int getEditTextViewId() {
        return R.id.component_ui_block_search_header_home_edit_text;
    }

    @Override
    public int getClearSearchButtonViewId() {
        return R.id.component_ui_block_search_header_home_clear_search_button;
    }

    @Override
    public int getBackButtonViewId() {
        return R.id.component_ui_block_search_header_home_back_button;
    }

    @Override
    public int getProgressbarViewId() {
        return R.id.component_ui_block_search_header_home_progressbar;
    }

    /**
     * Adds no options of its own. All settings come from AbstractUIBSearchField.Params.
     */
    public static final class Params extends AbstractUIBSearchField.Params<UIBSearchHeaderHome> {

        public Params(@NonNull Context context) {
            super(context);
        }
    }
}
