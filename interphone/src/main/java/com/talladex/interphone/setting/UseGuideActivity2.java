package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;

/**
 * User guide (from PersonalSettingActivity): how to talk, switch groups, call members, send SOS
 * and messages; the text can be replaced by the configuration package's strings.
 */
public class UseGuideActivity2 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_guide);
        StringLoader.get().setTextViewString((TextView) findViewById(R.id.title_about_us), R.string.use_guide_title, "use_guide_title");
        StringLoader.get().setTextViewString((TextView) findViewById(R.id.tv_guide), R.string.use_guide_content, "use_guide_content");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityManager.getAppActivityManager().finishActivity(UseGuideActivity2.this);
            }
        });
    }
}
