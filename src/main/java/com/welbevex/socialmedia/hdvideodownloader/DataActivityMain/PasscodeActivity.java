package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.socialmedia.hdvideodownloader.R;

/**
 * The PIN screen in front of the hidden videos. With no PIN stored it sets a 4 digit PIN and the
 * answer to the security question; later it asks for the PIN, and "Forgot PIN?" asks the answer,
 * which lets a new PIN be set. Each success opens DataHideActivity.
 */
public class PasscodeActivity extends AppCompatActivity {

    static final int MODE_SET = 0, MODE_ENTER = 1, MODE_FORGOT = 2, MODE_RESET = 3;

    int mode;
    SharedPreferences passPrefs;
    TextView passcode_title, passcode_forgot;
    EditText passcode_pin, passcode_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        passPrefs = getSharedPreferences("Passcode", MODE_PRIVATE);
        passcode_title = findViewById(R.id.passcode_title);
        passcode_pin = findViewById(R.id.passcode_pin);
        passcode_answer = findViewById(R.id.passcode_answer);
        passcode_forgot = findViewById(R.id.passcode_forgot);
        Button passcode_ok = findViewById(R.id.passcode_ok);

        setMode(passPrefs.getString("pin", null) == null ? MODE_SET : MODE_ENTER);

        passcode_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_FORGOT);
            }
        });

        passcode_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = passcode_pin.getText().toString().trim();
                String answer = passcode_answer.getText().toString().trim();
                if (mode == MODE_ENTER) {
                    if (pin.equals(passPrefs.getString("pin", null))) {
                        openHidden();
                    } else {
                        passcode_pin.setText("");
                        Toast.makeText(PasscodeActivity.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                    }
                } else if (mode == MODE_FORGOT) {
                    if (answer.equalsIgnoreCase(passPrefs.getString("answer", ""))) {
                        setMode(MODE_RESET);
                    } else {
                        Toast.makeText(PasscodeActivity.this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                    }
                } else if (!pin.matches("\\d{4}")) {
                    Toast.makeText(PasscodeActivity.this, "Enter a 4 digit PIN", Toast.LENGTH_SHORT).show();
                } else if (mode == MODE_SET && answer.isEmpty()) {
                    Toast.makeText(PasscodeActivity.this, "Enter the security answer", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = passPrefs.edit();
                    editor.putString("pin", pin);
                    if (mode == MODE_SET) {
                        editor.putString("answer", answer);
                    }
                    editor.commit();
                    getSharedPreferences("checkbox", MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
                    openHidden();
                }
            }
        });
    }

    /**
     * Shows the fields the mode needs: the PIN to set, enter or reset, and the answer to set or
     * to check.
     */
    void setMode(int newMode) {
        mode = newMode;
        passcode_pin.setText("");
        passcode_answer.setText("");
        passcode_pin.setVisibility(mode == MODE_FORGOT ? View.GONE : View.VISIBLE);
        passcode_answer.setVisibility(mode == MODE_SET || mode == MODE_FORGOT ? View.VISIBLE : View.GONE);
        passcode_forgot.setVisibility(mode == MODE_ENTER ? View.VISIBLE : View.GONE);
        if (mode == MODE_SET) {
            passcode_title.setText("Set PIN & Security Question");
        } else if (mode == MODE_ENTER) {
            passcode_title.setText("Enter PIN");
        } else if (mode == MODE_FORGOT) {
            passcode_title.setText("What is your favourite colour?");
        } else {
            passcode_title.setText("Set New PIN");
        }
    }

    void openHidden() {
        startActivity(new Intent(this, DataHideActivity.class));
        finish();
    }
}
