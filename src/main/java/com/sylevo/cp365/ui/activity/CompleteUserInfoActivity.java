/*
 * Profile completion screen opened after a phone bind: the user types a name, picks a sex and sees
 * a year/month/day picker. nextStep checks name and sex, maps the sex to "0" or "1", and sends
 * updateUserInfo with the reference code and the address fields. UpdateInfoAction then logs in
 * again, and LoginAction opens MainActivity. Back and toolbar navigation both leave through
 * exitPage.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;
import com.sylevo.cp365.ui.fragment.NumPickerFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompleteUserInfoActivity
  extends BaseActivity
  implements NumPickerFragment.ClickListener
{
  @Bind(R.id.completeInfo_btn_nextstep)
  Button completeInfoBtnNextstep;
  @Bind(R.id.completeinfo_et_name)
  EditText completeinfoEtName;
  @Bind(R.id.ibFemale)
  CircleImageView ibFemale;
  @Bind(R.id.ibMale)
  CircleImageView ibMale;
  private List<String> yearList;
  List<String> monthList;
  List<String> dayList;
  @Bind(R.id.picker_ui_view)
  PickerUI mPickerUI;
  int yearPosition;
  int monthPosition;
  int dayPosition;
  private Context context = this;
  @Bind(R.id.sexchecked_iv_female)
  ImageView sexcheckedIvFemale;
  @Bind(R.id.sexchecked_iv_male)
  ImageView sexcheckedIvMale;
  @Bind(R.id.tvFemale)
  TextView tvFemale;
  /**
   * Kept in step with the name field by the TextWatcher in onCreate.
   */
  String userName = "";
  /**
   * Overwritten in nextStep from whichever check mark is visible, so this initial value is not
   * what gets sent.
   */
  String sex = "男";
  /**
   * Stays "" unless onNumberSelected is called.
   */
  String referenceCode = "";
  private String province = "";
  private String city = "";
  private String district = "";
  private String address = "";
  /**
   * Filled in onCreate from the CITYCODE setting and read by UpdateInfoAction for loginByToken.
   */
  String cityCode = "";
  String selectedYear = "";
  String selectedMonth = "";
  String selectedDay = "";

  /**
   * Both the toolbar navigation and the back key land here. Either target is started, RESULT_OK
   * is set, and this page finishes.
   */
  final void exitPage() {
    // isLogin picks the target: MainActivity when true, LoginActivity otherwise.
    if (isLogin())
    {
      Intent it = new Intent(CompleteUserInfoActivity.this, MainActivity.class);
      startActivity(it);
      setResult(RESULT_OK);
      finish();
    }
    else
    {
      Intent it = new Intent(CompleteUserInfoActivity.this, LoginActivity.class);
      startActivity(it);
      setResult(RESULT_OK);
      finish();
    }
  }

  // Scrolls the month and day pickers to the stored positions and takes their values
  void scrollToSelectedMonthAndDay()
  {
    // The adapter center and the scroll target are offset by 2 from the list index, while
    // setSelection and the list lookup use the index itself; e.g. monthPosition 3 scrolls to 5 and
    // selects "4月".
    this.mPickerUI.secondColumn.getPickerAdapter().setCenterPosition(this.monthPosition + 2);
    this.mPickerUI.secondColumn.smoothScrollToPosition(this.monthPosition + 2);
    this.mPickerUI.secondColumn.setSelection(this.monthPosition);
    // monthPosition must lie in 0..11 and dayPosition inside dayList, or get throws
    // IndexOutOfBoundsException.
    this.selectedMonth = this.monthList.get(this.monthPosition);
    this.mPickerUI.thirdColumn.getPickerAdapter().setCenterPosition(this.dayPosition + 2);
    this.mPickerUI.thirdColumn.smoothScrollToPosition(this.dayPosition + 2);
    this.mPickerUI.thirdColumn.setSelection(this.dayPosition);
    this.selectedDay = this.dayList.get(this.dayPosition);
  }
  
  @Override
  public final void onNumberSelected(String number)
  {
    // The chosen number is sent as the reference code in nextStep.
    this.referenceCode = number;
  }
  
  @OnClick({2131691073})
  public void getFemaleSex(View view)
  {
    // Clicking a sex that is already chosen does nothing.
    if (View.GONE == this.sexcheckedIvFemale.getVisibility())
    {
      // After this click only the female mark is visible; nextStep reads the marks, not the sex
      // field.
      this.sexcheckedIvFemale.setVisibility(View.VISIBLE);
      this.ibFemale.setImageResource(R.drawable.female_head);
      this.sexcheckedIvMale.setVisibility(View.GONE);
      this.ibMale.setImageResource(R.drawable.male_head_nochecked);
    }
  }
  
  @OnClick({2131691069})
  public void getMaleSex(View view)
  {
    if (View.GONE == this.sexcheckedIvMale.getVisibility())
    {
      // Mirror of getFemaleSex: shows the male mark and hides the female one.
      this.sexcheckedIvMale.setVisibility(View.VISIBLE);
      this.ibMale.setImageResource(R.drawable.male_head);
      this.sexcheckedIvFemale.setVisibility(View.GONE);
      this.ibFemale.setImageResource(R.drawable.female_head_nochecked);
    }
  }
  
  @OnClick({2131689908})
  public void nextStep(View view)
  {
    String selectedSex = "";
    // Male wins if both marks are visible; if neither is, sex becomes "" and the toast asks for a
    // sex.
    if (this.sexcheckedIvMale.getVisibility() == View.VISIBLE) {
      selectedSex = "男";
    } else if (this.sexcheckedIvFemale.getVisibility() == View.VISIBLE) {
      selectedSex = "女";
    }
    this.sex = selectedSex;
    if (StringUtil.isEmpty(this.userName)) {
      showToast("请输入姓名");
    } else if (StringUtil.isEmpty(this.sex)) {
      showToast("请选择性别");
    } else {
      // Example: "女" gives "1"; "男" and any other value give "0".
      String sexCode = "0";
      if ("男".equals(this.sex)) {
        sexCode = "0";
      } else if ("女".equals(this.sex)) {
        sexCode = "1";
      }
      // The user id comes from the account that RegisterAction saved when the phone was bound.
      bindObservable(this.mAppClient.updateUserInfo(CaiboApp.getInstance().getAccount().userId, this.userName, sexCode, this.referenceCode, this.province, this.city, this.district, this.address), new CompleteUserInfoActivity$UpdateInfoAction(this), new CompleteUserInfoActivity$UpdateInfoErrorAction(this, this));
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_complete_user_info);
    if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", ""))) {
      this.cityCode = CaiboSetting.getString(this, "CITYCODE", "");
    }
    Calendar calendar = Calendar.getInstance();
    setTitle("完善资料");
    getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view) {

          exitPage();
      }
    });
    this.completeinfoEtName.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // Any editor action hides the keyboard, and returning true consumes the action.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
          inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        }
        return true;
      }
    });
    this.completeinfoEtName.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable editable)
      {
        // Updated on every edit, so nextStep reads this field instead of the view.
        CompleteUserInfoActivity.this.userName = editable.toString();
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });
    this.yearList = new ArrayList<>();
    // The list has one entry per year from 1910 to the current year inclusive.
    for (int i = 0; i <= calendar.get(Calendar.YEAR) - 1910; i++) {
      this.yearList.add(i + 1910 + "年");
    }
    this.monthList = new ArrayList<>();
    for (int i = 1; i <= 12; i++) {
      this.monthList.add(i + "月");
    }
    this.dayList = new ArrayList<>();
    // The day count follows the month when the page opens, e.g. 30 entries for a 30-day month.
    int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int i = 1; i <= actualMaximum; i++) {
      this.dayList.add(i + "日");
    }
    // Columns 1, 2 and 3 hold year, month and day.
    this.mPickerUI.setItems(this, this.yearList, 1);
    this.mPickerUI.setItems(this, this.monthList, 2);
    this.mPickerUI.setItems(this, this.dayList, 3);
    this.mPickerUI.setCenterRowColor(R.color.background_picker);
    this.mPickerUI.setOtherRowsColor(R.color.background_picker);
    this.mPickerUI.showLines();
    this.mPickerUI.setPanelBackgroundColor(getResources().getColor(R.color.background_picker));
    this.mPickerUI.setHideAfterPick(false);
    this.mPickerUI.show();
    PickerUISettings settings = new PickerUISettings.Builder().itemsClickable().build();
    this.mPickerUI.selectPosition(0);
    // Index 70 maps to 1910 + 70 = "1980年"; month and day start at "1月" and "1日".
    this.selectedYear = this.yearList.get(70);
    this.selectedMonth = this.monthList.get(0);
    this.selectedDay = this.dayList.get(0);
    this.mPickerUI.setSettings(settings);
    // Each column gets its own listener object holding this activity.
    this.mPickerUI.setOnItemClickListeners(new CompleteUserInfoActivity$YearPickerListener(this), new CompleteUserInfoActivity$MonthPickerListener(this), new CompleteUserInfoActivity$DayPickerListener(this));
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back goes through exitPage and is consumed.
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, event);
    }

    exitPage();
    return true;
  }
}
