package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Handles one successful voice upload. When the returned URL is empty, the previous uploadUrl is
 * added again.
 */
class AppointmentChineseMedicineTherapy$18
  implements Action1
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$18(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(Object result)
  {
    UploadPicData uploadPicData = (UploadPicData)result;
    if (!StringUtil.isEmpty((Object)uploadPicData.getUrl())) {
      this.activity.uploadUrl = uploadPicData.getUrl();
    }
    this.activity.uploadedUrls.add(this.activity.uploadUrl);
    // Uploading is complete once the number of results equals the number of entries in voiceList.
    if (this.activity.uploadedUrls.size() == this.activity.voiceList.size()) {
      this.activity.onVoicesUploaded();
    }
  }
}
