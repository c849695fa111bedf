/*
 * Stores the month column's picked index and text on CompleteUserInfoActivity, whose monthPosition
 * and selectedMonth hold the current choice.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.customview.PickerUI.PickerUI;

/**
 * A month was picked: its position and value are kept.
 */
class CompleteUserInfoActivity$MonthPickerListener
  implements PickerUI.PickerUIItemClickListener
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$MonthPickerListener(CompleteUserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClickPickerUI(int which, int position, String valueResult)
  {
    // which is not checked, so any column click routed here is recorded as a month.
    this.activity.monthPosition = position;
    this.activity.selectedMonth = valueResult;
  }
}
