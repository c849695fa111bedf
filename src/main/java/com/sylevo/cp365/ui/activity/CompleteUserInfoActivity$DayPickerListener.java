/*
 * Stores the day column's picked index and text on CompleteUserInfoActivity, whose dayPosition and
 * selectedDay hold the current choice.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.customview.PickerUI.PickerUI;

/**
 * A day was picked: its position and value are kept.
 */
class CompleteUserInfoActivity$DayPickerListener
  implements PickerUI.PickerUIItemClickListener
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$DayPickerListener(CompleteUserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClickPickerUI(int which, int position, String valueResult)
  {
    // which is not checked, so any column click routed here is recorded as a day.
    this.activity.dayPosition = position;
    this.activity.selectedDay = valueResult;
  }
}
