/*
 * Builds one password input row by inflating clean_edittext_view into this LinearLayout and
 * linking its EditText, underline container and clear button. Focus switches the underline between
 * blue and black and shows the clear button only while the field is focused and holds non-blank
 * text. Every text change stores the row's index in selectedIndex and passes this view to the
 * ICallBack given at construction. Callers must run initView after construction to apply the hint,
 * the black underline and the masked input.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;

public class CleanEditTextView extends LinearLayout{

    private LayoutInflater inflater;
    public EditText editText;

    public String hint="";
    LinearLayout passwordLayout;
    ImageButton cleanButton;
    ICallBack callBack;
    boolean hidePassword;
    /**
     * Stays 0 until the first text change, then always equals index.
     */
    public int selectedIndex;
    /**
     * Row number given at construction; it picks the hint in initView and is also stored as the
     * EditText's tag.
     */
    int index;



    public final void clearText(){
        editText.setText("");

    }

    public final void requestEditFocus(){
        editText.requestFocus();
    }

    public final void hidePassword(){
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Sets the hint for the field's index (1 old, 2 new, 3 repeated password), the unfocused
     * underline, and hides the typed characters.
     */
    public final void initView(){
        String[] hints = {"", "请输入原密码", "请输入新密码", "请再次输入新密码"};
        // index must be 0 to 3 or the array lookup throws; 0 gives an empty hint.
        editText.setHint(hints[index]);
        passwordLayout.setBackgroundResource(R.drawable.edit_black_underline_shape);
        hidePassword();
    }
    public CleanEditTextView(Context context,ICallBack callBack,int index) {
        super(context);
        this.callBack = callBack;
        this.index = index;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View mRoot=inflater.inflate(R.layout.clean_edittext_view, null);
        editText = (EditText) mRoot.findViewById(R.id.password);
        passwordLayout = (LinearLayout) mRoot.findViewById(R.id.password_lin);
        editText.setTag(index);
        cleanButton = (ImageButton) mRoot.findViewById(R.id.password_clean);


        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    passwordLayout.setBackgroundResource(R.drawable.edit_blue_underline_shape);
                    // trim makes whitespace-only text count as empty here, while the text watcher
                    // below checks the raw length.
                    if (editText.getText().toString().trim().length()>0){
                        cleanButton.setVisibility(VISIBLE);
                    }
                    else {
                        cleanButton.setVisibility(GONE);
                    }

                }
                else {
                    passwordLayout.setBackgroundResource(R.drawable.edit_black_underline_shape);
                    cleanButton.setVisibility(GONE);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches notify the callback with index and this view; they differ only in
                // hiding the clear button when empty and showing it otherwise.
                if (s.length() == 0) {
                    selectedIndex=index;
                    callBack.callBack(index, CleanEditTextView.this);
                    cleanButton.setVisibility(GONE);
                } else {
                    selectedIndex=index;
                    cleanButton.setVisibility(VISIBLE);
                    callBack.callBack(index, CleanEditTextView.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cleanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through setText, so the text watcher hides this button and
                // notifies the callback.
                clearText();
            }
        });
        // The root was inflated without a parent, so it has no layout params of its own and gets
        // full width and wrapped height here.
        addView(mRoot, layoutParams);

    }
}
