/*
 * A selectable option drawn as a rounded background button with a checkbox or radio button on it,
 * under an overlay button that receives the taps. initView makes the background, checkbox and
 * radio button non-clickable, non-focusable and unimportant for accessibility, which leaves the
 * overlay as the one interactive view. applyParams recolors the rounded drawables from the
 * selected flag and shows only the indicator that matches the style. It then copies the label into
 * that indicator and installs an overlay click listener that forwards the click, calls the
 * caller's listener and announces the state.
 */
package com.jalladex.view.uicomponents.uiblock;

import resources.ResourceUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import accessibility.AccessibilityHelper;

import theme.ThemeHelper;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.uicomponents.REButton;
import com.jalladex.androidutils.view.uicomponents.RECheckBox;
import com.jalladex.androidutils.view.uicomponents.RERadioButton;

import drawable.RoundedBackgroundDrawable;

public class UIBSelectableButton extends AbstractUIB<UIBSelectableButton.Params> {

    private REButton backgroundButton;
    private REButton overlayButton;
    private RECheckBox checkbox;
    private RERadioButton radioButton;

    public enum UIBSelectableButtonStyle {
        CHECKBOX,
        RADIOBUTTON
    }

    public UIBSelectableButton(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_block_selectable_button;
    }

    @Override
    protected void initView(View vg) {
        backgroundButton = vg.findViewById(R.id.ui_block_selectable_button_background);
        backgroundButton.setClickable(false);
        backgroundButton.setFocusable(false);
        AccessibilityHelper.setImportance(backgroundButton, AccessibilityHelper.Importance.NO);
        // Sets 12 dp of vertical padding, converted to pixels and rounded; at density 3.0 that is
        // 36 px. The left and right padding from the layout are kept.
        int paddingPx = Math.round(ResourceUtils.dpToPx(context, 12));
        backgroundButton.setPadding(backgroundButton.getPaddingLeft(), paddingPx, backgroundButton.getPaddingRight(), paddingPx);

        checkbox = vg.findViewById(R.id.ui_block_selectable_button_check);
        checkbox.setFocusable(false);
        checkbox.setClickable(false);
        AccessibilityHelper.setImportance(checkbox, AccessibilityHelper.Importance.NO);

        radioButton = vg.findViewById(R.id.ui_block_selectable_button_radio);
        radioButton.setFocusable(false);
        radioButton.setClickable(false);
        AccessibilityHelper.setImportance(radioButton, AccessibilityHelper.Importance.NO);

        overlayButton = vg.findViewById(R.id.ui_block_selectable_button_overlay);
    }

    @Override
    protected void applyParams(@NonNull final UIBSelectableButton.Params params) {
        super.applyParams(params);

        // The background button shows no text of its own. The label is set on the visible checkbox
        // or radio button instead.
        backgroundButton.setText("");

        // When selected: theme-colored stroke, white indicator tint and white text. When
        // unselected: white stroke, light_gray tint and dark_gray3 text. backgroundColor is used
        // only to tint the indicators.
        int strokeColor = params.selected ? ThemeHelper.getThemeColor(context) : Color.WHITE;
        int backgroundColor = params.selected ? Color.WHITE : ResourceUtils.getColor(context, R.color.light_gray);
        int textColor = params.selected ? Color.WHITE : ResourceUtils.getColor(context, R.color.dark_gray3);

        Drawable backgroundButtonBackgroundDrawable = backgroundButton.getBackground();
        // Recoloring happens only when the layout gave the view a RoundedBackgroundDrawable. Any
        // other background is left untouched.
        if (backgroundButtonBackgroundDrawable instanceof RoundedBackgroundDrawable) {
            RoundedBackgroundDrawable rbd = (RoundedBackgroundDrawable) backgroundButtonBackgroundDrawable;
            rbd.setStrokeColor(strokeColor);
            rbd.setFillColor(params.selected ? Color.TRANSPARENT : ResourceUtils.getColor(context, R.color.light_gray));
        }

        // The overlay's color is white when selected and dark gray otherwise. It is applied only
        // if the overlay's background is also a RoundedBackgroundDrawable.
        int overlayColor = params.selected ? Color.WHITE : Color.DKGRAY;

        Drawable overlayButtonBackgroundDrawable = overlayButton.getBackground();
        if (overlayButtonBackgroundDrawable instanceof RoundedBackgroundDrawable) {
            RoundedBackgroundDrawable rbd = (RoundedBackgroundDrawable) overlayButtonBackgroundDrawable;
            rbd.setOverlayColor(overlayColor);
        }

        // Stays null only when the style matches neither branch. That skips the text setup and
        // leaves the spoken name empty.
        CompoundButton viewToClick = null;

        if (params.selectableButtonStyle == UIBSelectableButtonStyle.CHECKBOX) {
            checkbox.setChecked(params.selected);

            // The same color is passed for both tint arguments, so the indicator has one tint
            // whatever its state.
            ResourceUtils.setCheckboxTint(checkbox, backgroundColor, backgroundColor);

            checkbox.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);

            viewToClick = checkbox;

        } else if (params.selectableButtonStyle == UIBSelectableButtonStyle.RADIOBUTTON) {
            checkbox.setVisibility(View.GONE);

            radioButton.setChecked(params.selected);
            ResourceUtils.setRadioButtonTint(radioButton, backgroundColor, backgroundColor);
            radioButton.setVisibility(View.VISIBLE);

            viewToClick = radioButton;

        } else {
            checkbox.setVisibility(View.GONE);
            radioButton.setVisibility(View.GONE);
        }

        if (viewToClick != null) {

            // A string label takes precedence over a resource id. When neither is set, the
            // indicator gets an empty label.
            if (params.text == null) {

                if (params.textResId == null) {
                    viewToClick.setText("");
                } else {
                    viewToClick.setText(params.textResId);
                }
            } else {
                viewToClick.setText(params.text);
            }

            viewToClick.setGravity(params.textGravity);
            viewToClick.setTextColor(textColor);
        }

        // The name is read back from the indicator after its text is set, so a resource id is
        // already resolved. For example, a selected option labelled "Yes" is described as "Yes, "
        // followed by the selected hint string.
        String buttonName = viewToClick == null ? "" : viewToClick.getText().toString();

        String hint = buttonName + ", " + context.getString(params.selected? R.string.accessibility_hint_selected : R.string.accessibility_hint_unselected);
        AccessibilityHelper.setContentDescription(overlayButton, hint);
        // The overlay reports its class to accessibility services as TextView, although it is a
        // button.
        overlayButton.setAccessibilityClassName(TextView.class.getName());

        // Copied into an effectively final local so that the anonymous listener can capture it.
        CompoundButton finalViewToClick = viewToClick;
        overlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalViewToClick != null) {
                    // performClick on a CompoundButton toggles it; a radio button that is already
                    // checked stays checked. The caller's listener runs after this.
                    finalViewToClick.performClick();
                }

                if (params.onClickListener != null) {
                    params.onClickListener.onClick(v);
                }

                // params.selected is read at click time, after the caller's listener has run. A
                // listener that calls setSelected on this same Params object therefore changes
                // what is announced.
                int resId = params.selected? R.string.accessibility_hint_selected : R.string.accessibility_hint_unselected;
                AccessibilityHelper.announce(context, context.getString(resId));
            }
        });
    }

    public static class Params extends AbstractUIBParams<UIBSelectableButton> {

        /**
         * Defaults: radio button style, unselected, no label and centered text.
         */
        @NonNull UIBSelectableButtonStyle selectableButtonStyle = UIBSelectableButtonStyle.RADIOBUTTON;
        boolean selected;
        @Nullable @StringRes Integer textResId;
        @Nullable String text;
        int textGravity = Gravity.CENTER;

        public Params(@NonNull Context context) {
            super(context);
        }

        public Params setSelectableButtonStyle(@NonNull UIBSelectableButtonStyle selectableButtonStyle) {
            this.selectableButtonStyle = selectableButtonStyle;
            return this;
        }

        public Params setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        /**
         * The two setText overloads clear each other, so applyParams sees at most one label
         * source.
         */
        public Params setText(@Nullable Integer textResId) {
            this.text = null;
            this.textResId = textResId;
            return this;
        }

        public Params setText(@Nullable String text) {
            this.text = text;
            this.textResId = null;
            return this;
        }

        public Params setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }
    }
}
