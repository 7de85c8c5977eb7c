/*
 * Chooses a text transformer for a view by testing its type against a fixed sequence of instanceof
 * checks and returning a new transformer for the first match. Because the first match wins, a view
 * that is a subclass of an earlier-listed type gets that earlier transformer, so reordering the
 * branches can change which one runs. Views matching none of the types get null. The custom-view
 * transformers defined alongside this class each check the type again before changing anything.
 */
package com.talrevia.mymazda.components.attrs;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMTextImageView;
import com.talrevia.mymazda.components.SDMToggleBtnView;
import com.talrevia.mymazda.components.datepicker.SingleDateAndTimePicker;
import com.talrevia.mymazda.components.datepicker.wheelview.WheelPicker;
import com.talrevia.mymazda.components.map.SDMDealerSearchItemTitle;
import com.talrevia.mymazda.components.optionalsevice.SDMGeofenceCheckBoxTextView;
import com.talrevia.mymazda.components.vehicle.SDMConditionImageTextView;
import com.jcminarro.philology.ViewTransformer;
import com.jcminarro.philology.ViewTransformerFactory;

public class ViewInflaterFactory implements ViewTransformerFactory {
    @Override
    public ViewTransformer getViewTransformer(View view) {
        // Each call creates a new transformer instance; none is cached or shared between views.
        if (view instanceof SDMImageTextView) {
            return new ImageTextViewInflater();
        } else if (view instanceof SDMToggleBtnView) {
            return new ToggleBtnViewInflater();
        } else if (view instanceof SDMConditionImageTextView) {
            return new ConditionImageTextViewInflater();
        } else if (view instanceof SDMDealerSearchItemTitle) {
            return new DealerSearchItemTitleInflater();
        } else if (view instanceof SDMInputView) {
            return new InputViewInflater();
        } else if (view instanceof SingleDateAndTimePicker){
            return new com.talrevia.mymazda.components.attrs.TodayTextAttrHandler();
        } else if (view instanceof WheelPicker){
            return new com.talrevia.mymazda.components.attrs.WheelMaxWidthTextAttrHandler();
        } else if (view instanceof SDMCheckBoxTextView) {
            return new CheckBoxTextViewInflater();
        } else if (view instanceof SDMImageTextImageView) {
            return new ImageTextImageViewInflater();
        } else if (view instanceof SDMTextImageView){
            return new TextImageViewInflater();
        } else if (view instanceof TextInputLayout) {
            return new HintAttrHandler();
        } else if (view instanceof SDMGeofenceCheckBoxTextView) {
            return new GeofenceCheckBoxTextViewInflater();
        } else {
            // Null is returned for every view type not listed above.
            return null;
        }
    }
}
