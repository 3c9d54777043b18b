/*
 * Pairs a presenter and a view for member handling. The presenter is set up with int fragment and
 * choose types, loads data, and declares calls named for calling, hanging up, cancelling invites
 * and leaving calls. The view receives checked members, call dialog and button state, and success
 * or exit notices.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

public interface MemberContract {

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(View view) {
            super(view);
        }

        public abstract void setFragmentType(int fragmentType);

        public abstract void loadDataBySdk();

        public abstract void setUiChooseType(int uiChooseType);

        /**
         * The only presenter call here that returns a value.
         */
        public abstract boolean hangUp();

        public abstract void cancelInvite();

        public abstract void call(List<Types.Member> data);

        public abstract void exitCall();
    }

    interface  View extends IView{

        void userCreateGroupOnOff(boolean isEnabled);

        void refreshCheckMember(List<Types.Member> data);

        void setFgTypeData(boolean isMember);

        void showCallDialog();

        void dismissCallDialog();

        /**
         * One call sets all three button states at once.
         */
        void refreshCallBtn(boolean disconnectVisible, boolean callEnabled, boolean cancelInviteVisible);

        void onMemberUpdate();

        void onAddMemberSuccess();

        void onMasterTransferSuccess();

        void onRemoveMemberSuccess();

        void clearRecyclerChecked();

        void callMember(List<Types.Member> check);

        void exitActivity();
    }

}
