package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.customview.PickerUI.PickerUI;

/**
 * A year was picked: it is kept, and the month and day columns are scrolled back to their kept
 * positions.
 */
class CompleteUserInfoActivity$YearPickerListener
  implements PickerUI.PickerUIItemClickListener
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$YearPickerListener(CompleteUserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClickPickerUI(int which, int position, String valueResult)
  {
    this.activity.yearPosition = position;
    this.activity.selectedYear = valueResult;
    this.activity.scrollToSelectedMonthAndDay();
  }
}
