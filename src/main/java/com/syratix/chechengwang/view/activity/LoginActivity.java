/*
 * Shows a name field and a button, built in code without a layout file. A tap trims the name and
 * refuses an empty one with a toast. Otherwise it stores a User whose uid and name are both the
 * entered text, returns RESULT_OK and closes.
 */
package com.syratix.chechengwang.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syratix.chechengwang.R;
import com.syratix.chechengwang.repository.User;
import com.syratix.chechengwang.repository.UserManager;
import com.syratix.commonlib.utils.ToastUtil;

/**
 * Plain sign-in stand-in: the entered name signs in as the user of that name (uid = name).
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        // With ids set, Android can save and restore the typed text when the activity is
        // recreated.
        name.setId(R.id.et_name);
        name.setHint("用户名");
        Button login = new Button(this);
        login.setId(R.id.btn_login);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  bob " into "bob". Input made only of spaces becomes empty and
                // is refused below.
                String text = name.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入用户名");
                    return;
                }
                UserManager.login(new User(text, text));
                // RESULT_OK is set only on a successful sign-in. Leaving with back gives the
                // caller RESULT_CANCELED and stores no user.
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(name);
        root.addView(login);
        setContentView(root);
    }
}
