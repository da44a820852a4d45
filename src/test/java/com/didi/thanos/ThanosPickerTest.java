/*
 * Shows the single-column and multi-column picker dialogs on a Robolectric activity and clicks
 * their confirm or cancel views. It then checks the button listener's calls, that the dialog
 * closes, and the wheel values. JUnit creates a new instance for each test method, so the answers
 * list starts empty every time.
 */
package com.didi.thanos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.didi.iron.R;
import com.didi.thanos.weex.extend.module.picker.PickerBaseDialog;
import com.didi.thanos.weex.extend.module.picker.PickerMultiDialog;
import com.didi.thanos.weex.extend.module.picker.PickerSingleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThanosPickerTest {

    /**
     * Filled in click order by the listener from recorder().
     */
    private final List<String> answers = new ArrayList<>();

    private PickerBaseDialog.OnButtonClickListener recorder() {
        return new PickerBaseDialog.OnButtonClickListener() {
            @Override
            public void onCancel(View v) {
                answers.add("cancel");
            }

            @Override
            public void onConfirm(View v) {
                answers.add("confirm");
            }
        };
    }

    @Test
    public void singlePickerConfirmsTheChosenValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> changes = new ArrayList<>();
        PickerSingleDialog dialog = new PickerSingleDialog(activity,
                (picker, oldVal, newVal) -> changes.add(oldVal + ">" + newVal));
        dialog.setData(new String[]{"95#", "92#", "0#"});
        // With three values, 3 selects the last one. Wheel values are 1-based, so the displayed
        // value is read at index value - 1, here 2, which is "0#".
        dialog.setSelected(3);
        // The field is assigned directly before show(), so the confirm and cancel clicks reach the
        // recorder.
        dialog.mOnButtonClickListener = recorder();
        dialog.show();

        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Arrays.asList("confirm"), answers);
        // Confirm both calls the listener and closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(3, dialog.mNumberPicker.getValue());
        assertEquals("0#", dialog.mNumberPicker.getDisplayedValues()[dialog.mNumberPicker.getValue() - 1]);
    }

    @Test
    public void multiPickerBuildsOneWheelPerColumnAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerMultiDialog dialog = new PickerMultiDialog(activity, (picker, oldVal, newVal) -> { });
        dialog.setData(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("x", "y", "z")));
        dialog.setSelected(new int[]{1, 2});
        // This one-entry call for two columns does not replace the earlier selection: after show()
        // the wheels still read 2 and 3, each earlier index plus one.
        dialog.setSelected(new int[]{0});
        dialog.mOnButtonClickListener = recorder();
        dialog.show();

        // One wheel per column is added to the container, two for two columns.
        assertEquals(2, dialog.mLlPickerContainer.getChildCount());
        assertEquals(2, dialog.mNumberPickers.get(0).getValue());
        assertEquals(3, dialog.mNumberPickers.get(1).getValue());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("cancel"), answers);
        assertFalse(dialog.isShowing());
    }
}
