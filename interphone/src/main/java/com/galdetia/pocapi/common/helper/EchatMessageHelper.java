/*
 * Writes chat messages and reads them back, filtered by owner uid (TableUserUid) plus group,
 * broadcast or dispatch flags, through the greenDAO session fetched at construction. Paging reads
 * pages of 15 counted back from the end of the filtered rows, so page 0 is the newest slice in
 * database order and higher pages go further back. Every read method first loads the whole
 * filtered list to count it, then runs the query again with offset and limit. Saves go either
 * through a lazily created asynchronous session or straight through insertOrReplaceInTx. Deletes
 * remove rows in bulk by uuid or by age and type.
 */
package com.galdetia.pocapi.common.helper;

import android.content.Context;

import com.galdetia.pocapi.common.base.BaseDao;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.gen.DaoSession;
import com.galdetia.pocapi.common.model.gen.EchatMessageDao;
import com.galdetia.pocapi.common.utils.TimeUtils;
import com.galdetia.pocapi.database.DaoManager;
import com.galdetia.pocapi.log.RLog;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class EchatMessageHelper extends BaseDao {

    private static final String TAG = EchatMessageHelper.class.getName();
    /**
     * Started on the first asynchronous save and reused; the lock on saveEchatMessage guards its
     * creation.
     */
    private AsyncSession asyncSession;
    public DaoSession daoSession = DaoManager.getInstance().getDaoSession();

    public EchatMessageHelper(Context context) {
        super(context);
    }

    public synchronized void saveEchatMessage(final EchatMessage echatMessage) {
        //使用异步写要注意的是，如果程序结束了这个操作还没完成的话可能会没有结果。
        if (asyncSession == null) {
            asyncSession = daoSession.startAsyncSession();
        }

        //使用Runnable，采用事务操作
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getEchatMessageDao().insertOrReplace(echatMessage);
                // Drops the DAO's cached entities after the write, so later queries build fresh
                // objects from the database.
                daoSession.getEchatMessageDao().detachAll();
            }
        });
    }

    public synchronized void saveEchatMessageInTx(EchatMessage echatMessage) {
        // Writes on the caller's thread inside a transaction, so the row is stored by the time
        // this returns, unlike saveEchatMessage.
        daoSession.getEchatMessageDao().insertOrReplaceInTx(echatMessage);
    }

    public List<EchatMessage> getEchatMessageByUuid(long tableUserUid, long fromGid) {
        List<EchatMessage> list = daoSession.getEchatMessageDao().queryBuilder().
                where(EchatMessageDao.Properties.FromGid.eq(fromGid)).
                where(EchatMessageDao.Properties.TableUserUid.eq(tableUserUid)).list();
        if (list == null || list.isEmpty())
            return null;

        return list;
    }

    /**
     * No ordering is set, so "last page" means the last rows in the order the database returns
     * them.
     */
    public List<EchatMessage> getTwentyRec(long tableUserUid, long fromGid, int page) {
        QueryBuilder<EchatMessage> builder = daoSession.getEchatMessageDao().queryBuilder().
                where(EchatMessageDao.Properties.TableUserUid.eq(tableUserUid)).
                where(EchatMessageDao.Properties.FromGid.eq(fromGid));
        int offset;
        List<EchatMessage> list = builder.list();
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
            // With 40 rows msgSize is 39/15 = 2; page 0 gives offset 2 (rows 30 to 39, ten rows),
            // page 1 gives rows 15 to 29, page 2 rows 0 to 14, and page 3 returns null above.
            RLog.e(TAG, "请求数据页 offset= " + i + "总页数 msgSize= " + msgSize +
                    "总条数： " + builder.list().size() + " 实际请求第" + offset + "页");
        }
        try {
            // A negative page skips the null check above and pushes the offset past the end, so
            // the result is empty and null is returned.
            List<EchatMessage> rows = builder.offset(offset * 15).limit(15).list();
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
     * Pages exactly as getTwentyRec does, but selects by the broadcast flag instead of the group
     * id and has no exception handler around the final query.
     */
    public List<EchatMessage> getBroadCastRec(long tableUserUid, boolean isBroadCastInfo, int page) {
        QueryBuilder<EchatMessage> builder = daoSession.getEchatMessageDao().queryBuilder().
                where(EchatMessageDao.Properties.TableUserUid.eq(tableUserUid)).
                where(EchatMessageDao.Properties.IsBroadCastInfo.eq(isBroadCastInfo));
        int offset;
        List<EchatMessage> list = builder.list();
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

        List<EchatMessage> rows = builder.offset(offset * 15).limit(15).list();
        if (rows == null || rows.isEmpty()) {
            return null;
        } else {
            return rows;
        }
    }

    /**
     * All four filters must match at once; paging follows getTwentyRec, 15 rows per page counted
     * back from the end.
     */
    public List<EchatMessage> getBroadCastRecTotle(long tableUserUid, long fromGid, int page, boolean isSendToDispatch, boolean isBroadCastInfo) {
        QueryBuilder<EchatMessage> builder = daoSession.getEchatMessageDao().queryBuilder().
                where(EchatMessageDao.Properties.TableUserUid.eq(tableUserUid)).
                where(EchatMessageDao.Properties.FromGid.eq(fromGid)).
                where(EchatMessageDao.Properties.IsSendToDispatch.eq(isSendToDispatch)).
                where(EchatMessageDao.Properties.IsBroadCastInfo.eq(isBroadCastInfo));

        int offset;
        List<EchatMessage> list = builder.list();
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

        List<EchatMessage> rows = builder.offset(offset * 15).limit(15).list();
        if (rows == null || rows.isEmpty()) {
            return null;
        } else {
            return rows;
        }
    }

    //删除所有相关消息
    public void deleteByUuid(String uuid) {
        // The rows are deleted in the database only; entities already cached by the session stay
        // as they were.
        daoSession.getEchatMessageDao().queryBuilder()
                .where(EchatMessageDao.Properties.Uuid.eq(uuid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //根据gid获取对应的tip信息
    public List<EchatMessage> queryTipByGid(long gid, long oweUid, String uuid) {
        // The uuid is compared with the Content column, not the Uuid column.
        return daoSession.getEchatMessageDao().queryBuilder()
                .where(EchatMessageDao.Properties.TableUserUid.eq(oweUid))
                .where(EchatMessageDao.Properties.FromGid.eq(gid))
                .where(EchatMessageDao.Properties.Content.eq(uuid)).list();
    }

    public EchatMessage queryMessageById(long id,long oweUid) {
        // unique() returns null when no row matches and throws if the id and owner match more than
        // one.
        return daoSession.getEchatMessageDao().queryBuilder()
                .where(EchatMessageDao.Properties.TableUserUid.eq(oweUid))
                .where(EchatMessageDao.Properties.Id.eq(id)).unique();
    }

    public void deleteRecordByTime(long targetTime, long oweUid, boolean isVideoDel) {
        // Sorted ascending by Time so the first element is the owner's oldest message, whatever
        // its type.
        List<EchatMessage> echarMessageList = daoSession.getEchatMessageDao().queryBuilder()
                .orderAsc(EchatMessageDao.Properties.Time)
                .where(EchatMessageDao.Properties.TableUserUid.eq(oweUid)).list();
        if (echarMessageList == null || echarMessageList.isEmpty()) {
            return;
        }
        EchatMessage echarMessage = echarMessageList.get(0);
        long earlyTime = echarMessage.getTime();
        RLog.d(TAG,"最旧的一条消息时间:" + TimeUtils.getTime(earlyTime),"指定时间:" + TimeUtils.getTime(targetTime));
        // Nothing is deleted unless at least one message of this owner is older than targetTime;
        // for example oldest 100 and target 200 removes rows with Time below 200, while target 100
        // removes nothing.
        if (earlyTime < targetTime) {
            // isVideoDel true removes only video messages; false removes every other type and
            // leaves video alone.
            WhereCondition typeCondition = isVideoDel ?
                    EchatMessageDao.Properties.TypeEnum.eq(MsgTypeEnum.video) :
                    EchatMessageDao.Properties.TypeEnum.notEq(MsgTypeEnum.video);

            daoSession.getEchatMessageDao().queryBuilder()
                    .where(EchatMessageDao.Properties.TableUserUid.eq(oweUid))
                    .where(typeCondition)
                    .where(EchatMessageDao.Properties.Time.lt(targetTime))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
