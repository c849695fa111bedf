package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.RecieverAddressData;

/**
 * Receiver address of a medicine order, as the checkout screen shows it and as it is sent with
 * countMedicineTotalPrice and submitMedicineOrder.
 */
public class MGAddressInfo {
    public String name = "";
    public String phone = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String detailAddress = "";
    public String cityId;
    public String addressId;

    /**
     * Copies a receiver address from the address list.
     */
    public void setAddress(RecieverAddressData.DataEntity address) {
        name = address.getNAME();
        phone = address.getPHONE();
        province = address.getPROVINCE();
        city = address.getCITY();
        district = address.getDISTRICT();
        detailAddress = address.getADDRESS();
        cityId = address.getCITY_CODE();
        addressId = address.getID();
    }
}
