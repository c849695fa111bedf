package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Handles one successful voice upload. The returned URL is added as is, even when it is empty, so
 * that the count of results still reaches the number of voices.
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
    if (!StringUtil.isEmpty(uploadPicData.getUrl())) {
      this.activity.uploadUrl = uploadPicData.getUrl();
    }
    this.activity.uploadedUrls.add(uploadPicData.getUrl());
    // Uploading is complete once the number of results equals the number of entries in voiceList.
    if (this.activity.uploadedUrls.size() == this.activity.voiceList.size()) {
      this.activity.onVoicesUploaded();
    }
  }
}
