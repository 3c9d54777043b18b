/*
 * Handles another app opening this one by URI. It copies the account, pwd and login_mode query
 * parameters into a Bundle marked with is_scheme "1" and passes that Bundle on. If SLPocWrapper
 * already holds a client, it navigates straight to the login route that ConfigWrapper supplies.
 * Otherwise it starts SplashActivity with the same Bundle. It shows no UI of its own and finishes
 * on every path.
 */
package com.galdetia.pocstar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;

/**
 * 外部应用通过 Uri 调用，参数：account、pwd、login_mode
 */
public class SchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Without a data URI there are no parameters to read, so the activity closes at once and
        // opens nothing.
        if(data == null) {
            LogManger.print("data is null");
            ActivityUtils.finishActivity(this);
            return;
        }
        // A parameter that is absent from the URI comes back as null and goes into the Bundle as
        // null.
        String account = data.getQueryParameter("account");
        String pwd = data.getQueryParameter("pwd");
        String loginMode = data.getQueryParameter("login_mode");

        LogManger.print("SchemeActivity : account=" + account + ",login_mode=" + loginMode);

        Bundle bundle = new Bundle();
        bundle.putString("account",account);
        bundle.putString("pwd",pwd);
        bundle.putString("login_mode",loginMode);
        bundle.putString("is_scheme","1");

        //外部应用调用可能出现以下两种场景：
        //场景一：外部应用调用时，底层库已初始化完成
        //场景二：外部应用调用时，底层库未初始化

        if(SLPocWrapper.instance().client() != null){  //底层库已启动
            //场景一
            LogManger.print("Scheme启动时，底层库已处于启动状态，直接进入登录UI");
            ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl()).with(bundle).navigation();
        }else {
            //场景二
            LogManger.print("Scheme启动时，底层库未初始化，进入启动页");
            ActivityUtils.startActivity(bundle, SplashActivity.class);
        }

        // Both branches reach this line, so the activity closes right after it starts the next
        // screen.
        ActivityUtils.finishActivity(this);
    }
}
