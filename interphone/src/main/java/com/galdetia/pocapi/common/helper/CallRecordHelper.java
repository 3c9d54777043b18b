/*
 * Persists and queries call records, keyed by group id (Gid) and user id (Uid), through the shared
 * greenDAO session. saveCallRecord queues an insert-or-replace on an asynchronous session, so it
 * returns before the write lands. saveCallRecordInTx writes at once and merges into an existing
 * Gid+Uid row when there is one. The remaining methods read records back for one user or test for
 * one group.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.CallRecordEnum;
import com.galdetia.pocapi.common.model.gen.CallRecordEnumDao;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.database.DaoManager;
import com.galdetia.pocapi.log.RLog;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

public class CallRecordHelper extends BaseDao {

    private static final String TAG = CallRecordHelper.class.getName();
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();
    /**
     * Created on the first asynchronous save and reused afterwards; the synchronized save keeps
     * two threads from each creating one.
     */
    private AsyncSession asyncSession;

    public CallRecordHelper(Context context) {
        super(context);
    }

    public synchronized void saveCallRecord(final CallRecordEnum callRecordEnum) {
        if (asyncSession == null) {
            asyncSession = daoSession.startAsyncSession();
        }
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getCallRecordEnumDao().insertOrReplace(callRecordEnum);
                // Clearing the DAO's cached entities means later reads load fresh objects from the
                // database rather than this instance.
                daoSession.getCallRecordEnumDao().detachAll();
            }
        });
    }


    public synchronized void saveCallRecordInTx(final CallRecordEnum cre) {
        // unique() returns null when no row has this Gid and Uid, and throws if more than one
        // matches.
        CallRecordEnum unique = daoSession.getCallRecordEnumDao().queryBuilder()
                .where(daoSession.getCallRecordEnumDao().queryBuilder().and(
                        CallRecordEnumDao.Properties.Gid.eq(cre.getGid()),
                        CallRecordEnumDao.Properties.Uid.eq(cre.getUid()))).unique();
        if (unique == null) {
            RLog.d("saveCallRecordInTx oldCallRecordEnum is null");
            daoSession.getCallRecordEnumDao().insertOrReplaceInTx(cre);
        } else {
            RLog.d("saveCallRecordInTx oldCallRecordEnum: " + unique.toString());
            unique.setGroupType(cre.getGroupType());
            unique.setInviteTime(cre.getInviteTime());
            unique.setState(cre.getState());
            unique.setMembers(cre.getMembers());
            daoSession.getCallRecordEnumDao().insertOrReplaceInTx(unique);
        }

    }

    public List<CallRecordEnum> queryCallRecordEnumList(long userId) {
        return daoSession.getCallRecordEnumDao().queryBuilder().where(CallRecordEnumDao.Properties.Uid.eq(userId)).list();
    }

    public boolean isCallRecordExist(long gid) {
        // Matches on Gid alone, so unique() throws when that group has records for more than one
        // user.
        CallRecordEnum callRecordEnum = daoSession.getCallRecordEnumDao().queryBuilder().where(CallRecordEnumDao.Properties.Gid.eq(gid)).unique();
        RLog.d(TAG,"callRecordEnum:"+ callRecordEnum);
        return (callRecordEnum != null);
    }

}
