/*
 * Shows a themed dialog with a male/female radio group whose first choice comes from a type
 * string. A Builder collects the context, type and check-change listener, and build() passes them
 * to the constructor. onCreate inflates the layout and applies the type, and setType can change
 * the selection later.
 */
package com.elsaria.libloading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.elsaria.libloading.R;

public class SexDialog extends Dialog {
   /**
    * The builder's type replaces this and may be null; every check uses TextUtils.isEmpty, so null
    * and "" both mean no selection.
    */
   private String type="";
  public static class Builder{
        private String type;
        Context context;

        RadioGroup.OnCheckedChangeListener listener;
        public Builder(Context context){this.context=context;}
        public SexDialog build(){return new SexDialog(this);}

        public Builder setType(String type){
            this.type=type;
            return this;
        }
        public Builder setListener(RadioGroup.OnCheckedChangeListener listener){
            this.listener=listener;
            return this;
        }

    }

    private RadioGroup radioGroup;
    private RadioButton maleButton;
    private RadioButton feMaleButton;
    private RadioGroup.OnCheckedChangeListener  listener;



    /**
     * Chains to the themed constructor first, then copies the listener and type; no view changes
     * until onCreate.
     */
    public SexDialog(Builder builder) {
        this(builder.context);
        this.listener=builder.listener;
        this.type=builder.type;
    }
    private SexDialog(@NonNull Context context) {
        this(context, R.style.SexDialog);
    }

    private SexDialog(@NonNull Context context,int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);
        radioGroup = findViewById(R.id.sex);
        maleButton = findViewById(R.id.btn_male);
        feMaleButton = findViewById(R.id.btn_female);
        // "female" checks the female button; any other non-empty value, such as "male" or "1",
        // checks the male button.
        if(!TextUtils.isEmpty(type)){
            if(type.equals("female")){
                feMaleButton.setChecked(true);
            }else {
                maleButton.setChecked(true);
            }
        }else {
            feMaleButton.setChecked(false);
            maleButton.setChecked(false);
        }
        // Attached after the first check, so applying the type here does not reach the listener.
        radioGroup.setOnCheckedChangeListener(listener);
        setCancelable(true);//点击外部可dismiss
        setCanceledOnTouchOutside(true);



    }
    public  void setType(String type){
        this.type=type;
        // Before onCreate the buttons are null, so only the field is stored and onCreate applies
        // it. After onCreate the change does fire the group's listener.
        if(maleButton==null||feMaleButton==null){
            return;
        }
        if(!TextUtils.isEmpty(type)){
            if(type.equals("female")){
                feMaleButton.setChecked(true);
            }else {
                maleButton.setChecked(true);
            }
        }else {
            feMaleButton.setChecked(false);
            maleButton.setChecked(false);
        }
    }
}
