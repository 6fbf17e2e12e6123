/*
 * Activity that declares login fields but only calls the base onCreate, so no layout is set and
 * the fields stay null.
 */
package com.jalletro.rrms.mobilsiparis.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

public class LoginActivity extends Activity {
    EditText ETKullaniciKodu, ETParola;
    CheckBox CBBeniHatirla;

    FrameLayout progressBarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
