package com.sylevo.cp365.ui.activity;

/**
 * Add-bank-card screen. Only its callbacks $3 and $4 are left; they touch no member of it, and
 * nothing opens it ("isbindbandcard" is only cleared at logout).
 */
public class AddBankCardActivity extends BaseActivity {
}
