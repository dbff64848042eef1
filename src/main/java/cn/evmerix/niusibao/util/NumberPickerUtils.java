/*
 * Recolors a NumberPicker's numbers in two places: the private wheel Paint, reached by reflection,
 * and the input EditText found among its children. It returns true only when both are set.
 * Otherwise it returns false and logs the reason.
 */
package cn.evmerix.niusibao.util;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * NumberPicker文字颜色修改
 */
public class NumberPickerUtils {

    public static boolean setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        boolean result = false;
        final int count = numberPicker.getChildCount();
        //使用反射获取NumberPicker mSelectorWheelPaint并设置颜色
        EditText editText = getInputText(numberPicker);
        // When no EditText child exists, it returns false before touching the paint.
        if (editText==null) {
            return result;
        }
        try {
            // getDeclaredField looks only at the exact runtime class. On a subclass this throws
            // NoSuchFieldException, and neither color is changed.
            Field mSelectorWheelPaint = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
            mSelectorWheelPaint.setAccessible(true);

            ((Paint) mSelectorWheelPaint.get(numberPicker)).setColor(color);

            //设置getInputText()返回的EditText文本颜色
            editText.setTextColor(color);

            // Without the invalidate, the wheel keeps its old color until something else triggers
            // a redraw.
            numberPicker.invalidate(); //通知刷新
            result = true;
        } catch (NoSuchFieldException e) {
            DebugLog.w("setNumberPickerTextColor" + e);
        } catch (IllegalAccessException e) {
            DebugLog.w("setNumberPickerTextColor" + e);
        } catch (IllegalArgumentException e) {
            DebugLog.w("setNumberPickerTextColor" + e);
        }
        return result;
    }
    /***
     * 获取键入的EditText
     * @param numberPicker
     * @return
     */
    public static EditText getInputText(NumberPicker numberPicker) {
        // Returns the first EditText child in index order, or null when there is none.
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = numberPicker.getChildAt(i);

            if (child instanceof EditText){
                return (EditText) child;
            }
        }

        return null;
    }
}
