package com.sylevo.cp365.ui.activity;

/**
 * 订单详情 of an overseas medical order (role 007), extra "orderid": the same plain detail as
 * HyOrderNewActivity.
 */
public class OverseasMedicalOrderDetailActivity extends HyOrderNewActivity {
}
