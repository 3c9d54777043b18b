package com.galdetia.pocstar.common.contract;

import android.content.Intent;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * The login screen: account login, or device login by serial number (IMEI) or ICCID.
 */
public interface LoginContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * Reads the saved account, password and login mode and hands them to the view.
         */
        public abstract void initDefData(Intent intent);

        public abstract void loginWithAccount(String account, String pwd, boolean isAuto);

        public abstract void imeiLogin();

        public abstract void iccidLogin();
    }

    interface View extends IView {

        void loginResult(boolean isSuccess);

        void setDefData(String account, String pwd, String loginMode, boolean isRemember, boolean isAutoLogin);

        void showLoginProgressDialog();

        void saveLoginDeviceSlot();
    }
}
