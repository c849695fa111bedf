package com.sylevo.cp365.ui.activity;

/**
 * 爱心通道 registration form: the same form and extras as AppointmentRegistrationActivity; the new
 * order opens in MGRegistrationOrderGreenActivity.
 */
public class AppointmentRegistrationGreenActivity extends AppointmentRegistrationActivity {

    @Override
    Class<?> getOrderDetailClass() {
        return MGRegistrationOrderGreenActivity.class;
    }
}
