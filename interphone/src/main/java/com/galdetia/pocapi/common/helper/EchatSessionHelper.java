/*
 * Saves chat session rows and reads them back, filtered by owner uid (TableUserUid), session id or
 * uuid, through the greenDAO session fetched at construction. Paging reads pages of 15 counted
 * back from the end of the filtered rows, so page 0 is the newest slice and higher page numbers go
 * further back. Each paging method loads the full filtered list to count it, then re-runs the
 * query with offset and limit. Saves either queue on an asynchronous session created on first use
 * or write at once in a transaction. Deletes clear rows by uuid or by age and type.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.common.model.gen.EchatSessionDao;
import com.galdetia.pocapi.database.DaoManager;
import com.galdetia.pocapi.log.RLog;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class EchatSessionHelper extends BaseDao {



    private static final String TAG = EchatSessionHelper.class.getName();
    /**
     * Started by the first saveEchatSession and kept; that method's lock stops two threads each
     * creating one.
     */
    private AsyncSession asyncSession;
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();


    public EchatSessionHelper(Context context) {
        super(context);
    }

    public synchronized void saveEchatSession(final EchatSession echatSession) {
        //使用异步写要注意的是，如果程序结束了这个操作还没完成的话可能会没有结果。
        if (asyncSession == null) {
            asyncSession = daoSession.startAsyncSession();
        }

        //使用Runnable，采用事务操作
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getEchatSessionDao().insertOrReplace(echatSession);
                // Clearing cached entities here makes later queries return objects rebuilt from
                // the database.
                daoSession.getEchatSessionDao().detachAll();
            }
        });
    }

    public synchronized void saveEchatSessionInTx(EchatSession echatSession) {
        // Writes synchronously within a transaction, so the row is stored when this returns.
        daoSession.getEchatSessionDao().insertOrReplaceInTx(echatSession);
    }


    /**
     * Rows are not ordered, so the pages follow the order the database returns for this owner and
     * session id.
     */
    public List<EchatSession> getTwentyRec(long tableUserUid, int sessionId, int page) {

        QueryBuilder<EchatSession> builder = daoSession.getEchatSessionDao().queryBuilder().
                where(EchatSessionDao.Properties.TableUserUid.eq(tableUserUid)).
                where(EchatSessionDao.Properties.SessionId.eq(sessionId));

        int offset;
        List<EchatSession> list = builder.list();
        if (list == null || list.isEmpty()) {
            return null;
        }

        // This counts the pages before the last one, and page 0 reads the last, possibly partial, page.
        int msgSize = (list.size() - 1) / 15;

        int i = page;
        if (i > msgSize) {//数据已经取完
            return null;
        } else {
            //获取的倒数第几页
            //获取倒数第0页 也就是获取最后一页
            //第1也，也就是前边的15条
            offset = msgSize - i;
            // With 16 rows msgSize is 15/15 = 1; page 0 gives offset 1 (row 15 alone), page 1
            // gives rows 0 to 14, and page 2 returns null above.
            RLog.e(TAG, "请求数据页 offset= " + i + "总页数 msgSize= " + msgSize +
                    "总条数： " + builder.list().size() + " 实际请求第" + offset + "页");
        }
        try {

            // A negative page gives an offset past the last row, which yields an empty list and so
            // null.
            List<EchatSession> rows = builder.offset(offset * 15).limit(15).list();
            if (rows == null || rows.isEmpty()) {
                return null;
            } else {
                int size = rows.size();
                RLog.e(TAG, "返回的数量： " + size);
                return rows;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }



    /**
     * Filters on the owner uid only, so the pages cover every session row this owner has, 15 rows
     * at a time from the end.
     */
    public List<EchatSession> getBroadCastRec(long tableUserUid, boolean isBroadCastInfo, int page) {

        QueryBuilder<EchatSession> builder = daoSession.getEchatSessionDao().queryBuilder().
                where(EchatSessionDao.Properties.TableUserUid.eq(tableUserUid));
        int offset;
        List<EchatSession> list = builder.list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        int msgSize = (list.size() - 1) / 15;

        int i = page;
        if (i > msgSize) {//数据已经取完
            return null;
        } else {
            //获取的倒数第几页
            //获取倒数第0页 也就是获取最后一页
            //第1也，也就是前边的15条
            offset = msgSize - i;
            RLog.e(TAG, "请求数据页 offset= " + i + "总页数 msgSize= " + msgSize +
                    "总条数： " + builder.list().size() + " 实际请求第" + offset + "页");
        }

        List<EchatSession> rows = builder.offset(offset * 15).limit(15).list();
        if (rows == null || rows.isEmpty()) {
            return null;
        } else {
            return rows;
        }
    }

    /**
     * Selects by owner uid and session id alone, so it returns the same pages as getTwentyRec but
     * without the exception handling.
     */
    public List<EchatSession> getBroadCastRecTotle(long tableUserUid, int sessionId, int page, boolean isSendToDispatch, boolean isBroadCastInfo) {
        QueryBuilder<EchatSession> builder = daoSession.getEchatSessionDao().queryBuilder().
                where(EchatSessionDao.Properties.TableUserUid.eq(tableUserUid)).
                where(EchatSessionDao.Properties.SessionId.eq(sessionId));

        int offset;
        List<EchatSession> list = builder.list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        int msgSize = (list.size() - 1) / 15;
        int i = page;
        if (i > msgSize) {//数据已经取完
            return null;
        } else {
            offset = msgSize - i;
            RLog.e(TAG, "请求数据页 offset= " + i + "总页数 msgSize= " + msgSize +
                    "总条数： " + builder.list().size() + " 实际请求第" + offset + "页");
        }

        List<EchatSession> rows = builder.offset(offset * 15).limit(15).list();
        if (rows == null || rows.isEmpty()) {
            return null;
        } else {
            return rows;
        }
    }

    //删除所有相关消息
    public void deleteByUuid(String uuid) {
        // Removes matching rows in the database without detaching cached entities from the
        // session.
        daoSession.getEchatSessionDao().queryBuilder()
                .where(EchatSessionDao.Properties.Uuid.eq(uuid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //根据gid获取对应的tip信息
    public List<EchatSession> queryTipByGid(int gid, long oweUid, String uuid) {
        // The uuid is matched against the Content column, and gid against SessionId.
        return daoSession.getEchatSessionDao().queryBuilder()
                .where(EchatSessionDao.Properties.TableUserUid.eq(oweUid))
                .where(EchatSessionDao.Properties.SessionId.eq(gid))
                .where(EchatSessionDao.Properties.Content.eq(uuid)).list();
    }

    public EchatSession queryMessageById(long id,long oweUid) {
        // Returns null on no match and throws if more than one row has this id for this owner.
        return daoSession.getEchatSessionDao().queryBuilder()
                .where(EchatSessionDao.Properties.TableUserUid.eq(oweUid))
                .where(EchatSessionDao.Properties.Id.eq(id)).unique();
    }

    public EchatSession queryMessageByUuId(String uuId) {
        // Not limited to one owner: unique() throws if the uuid appears on more than one row, for
        // any user.
        return daoSession.getEchatSessionDao().queryBuilder()
                .where(EchatSessionDao.Properties.Uuid.eq(uuId)).unique();
    }

    public void deleteRecordByTime(long targetTime, long oweUid, boolean isVideoDel) {
        // Ascending Time puts the owner's oldest session row first, across all types.
        List<EchatSession> echarMessageList = daoSession.getEchatSessionDao().queryBuilder()
                .orderAsc(EchatSessionDao.Properties.Time)
                .where(EchatSessionDao.Properties.TableUserUid.eq(oweUid)).list();
        if(echarMessageList == null || echarMessageList.isEmpty()){
            return;
        }
        EchatSession echarMessage = echarMessageList.get(0);
        long earlyTime = echarMessage.getTime();
        // Times are logged as raw numbers here, not formatted through TimeUtils.
        RLog.d(TAG,"最旧的一条消息时间:" + earlyTime,"指定时间:" + targetTime);
        // Only when the oldest row is older than targetTime does a bulk delete run, removing rows
        // with Time strictly below it.
        if (earlyTime < targetTime) {
            // true limits the delete to video rows; false deletes every non-video row.
            WhereCondition typeCondition = isVideoDel ?
                    EchatSessionDao.Properties.TypeEnum.eq(MsgTypeEnum.video) :
                    EchatSessionDao.Properties.TypeEnum.notEq(MsgTypeEnum.video);

            daoSession.getEchatSessionDao().queryBuilder()
                    .where(EchatSessionDao.Properties.TableUserUid.eq(oweUid))
                    .where(typeCondition)
                    .where(EchatSessionDao.Properties.Time.lt(targetTime))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }

    }

}
