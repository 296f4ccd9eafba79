/*
 * A list row that pairs a base row item with a radio button. applyParams first applies the shared
 * block params through the superclass, then hands each nested params object to its own child view.
 * Params creates both nested params objects in its constructor, so its setters only forward into
 * them and return this for chaining.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;

public class UIBRowItemRadio extends AbstractUIB<UIBRowItemRadio.Params> {

    private UIBVBaseRowItem mBaseRowItem;
    private UIBVRadioButton mRadioButton;
    
    UIBRowItemRadio(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_row_item_radio;
    }

    @Override
    protected void initView(View vg) {
        mBaseRowItem = vg.findViewById(R.id.component_ui_block_row_item_radio_base);
        mRadioButton = vg.findViewById(R.id.component_ui_block_row_item_radio_button);
    }

    @Override
    protected void applyParams(@NonNull Params params) {
        super.applyParams(params);

        // Passes the nested params through unchanged. Any setter called on Params before binding
        // is therefore visible here.
        mBaseRowItem.setParams(params.baseRowItemParams);
        mRadioButton.setParams(params.radioButtonParams);
    }


    public static final class Params extends AbstractUIBParams<UIBRowItemRadio> {

        @NonNull final UIBBaseRowItem.Params baseRowItemParams;
        @NonNull final UIBRadioButton.Params radioButtonParams;

        public Params(@NonNull Context context) {
            super(context);

            // The block itself is painted white and the inner base row is set to transparent, so
            // the white behind it shows through.
            this.setBackgroundColor(Color.WHITE);

            this.baseRowItemParams = new UIBBaseRowItem.Params(context);
            this.baseRowItemParams.setBackgroundColor(Color.TRANSPARENT);

            this.radioButtonParams = new UIBRadioButton.Params(context);
        }

        /**
         * Only the radio button's params hold the selected state. The base row item is never told
         * about it.
         */
        public Params setSelected (boolean isSelected) {
            this.radioButtonParams.setSelected(isSelected);
            return this;
        }

        public Params setTitle(@StringRes int title) {
            this.baseRowItemParams.setTitle(title);
            return this;
        }

        public Params setTitle(@Nullable String title) {
            this.baseRowItemParams.setTitle(title);
            return this;
        }
    }
}
