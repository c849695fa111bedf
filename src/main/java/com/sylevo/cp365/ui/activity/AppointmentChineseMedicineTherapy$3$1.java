/*
 * Runnable nested in the $3 class that calls cancelRecorder on the activity's voiceRecorder,
 * reaching the activity through the outer instance's activity field.
 */
package com.sylevo.cp365.ui.activity;

class AppointmentChineseMedicineTherapy$3$1
  implements Runnable
{
  final AppointmentChineseMedicineTherapy$3 outer;
  
  AppointmentChineseMedicineTherapy$3$1(AppointmentChineseMedicineTherapy$3 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void run()
  {
    this.outer.activity.voiceRecorder.cancelRecorder();
  }
}
