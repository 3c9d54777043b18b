/*
 * Holds a retention period in days for each of two record kinds and purges older history when one
 * is updated. Each public refresh method stores its day count and then calls refreshRecord with a
 * flag for the record kind. refreshRecord turns the day count into a millisecond cutoff and passes
 * it, with the key, to both the message and session DAO helpers.
 */
package com.galdetia.pocapi.database;

import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.log.RLog;

import java.util.Calendar;
import java.util.Date;

public class DataManager {

	
	private int voideRecordStorageTime;
	private int OtheRecordStorageTime;
	private String TAG=DataManager.class.getSimpleName();
	
	public DataManager() {
		// Both periods stay at 90 days until a refresh call replaces them.
		voideRecordStorageTime=90;
		OtheRecordStorageTime=90;
		
	}
	
	
	public void refreshVedioRecord(int days,long key){
		this.voideRecordStorageTime=days;
		refreshRecord(voideRecordStorageTime,key,true);
	}
	
	
	public void refreshotherRecord(int days,long key){
		this.OtheRecordStorageTime=days;
		refreshRecord(OtheRecordStorageTime,key,false);
	}
	
	public int getOtheRecordStorageTime() {
		return OtheRecordStorageTime;
	}
	public int getVoideRecordStorageTime() {
		return voideRecordStorageTime;
	}
	
	

	/**
	 *  根据设置需要保存的时长，去删除历史记录
	 *      计算出需要删除的历史记录的时间
	 *      删除比该时间更早的记录
	 * @param isVoiced  true 表示视频记录的设置，false 表示其他记录的设置
	 */
	private void refreshRecord(int days,long key,boolean isVoiced){
		
		Calendar calender=Calendar.getInstance();
		calender.setTime(new Date());
		calender.set(Calendar.HOUR_OF_DAY, 0);
		calender.set(Calendar.MINUTE, 0);
		calender.set(Calendar.SECOND, 0);
		
		Date d=calender.getTime();
		RLog.d(TAG, "当天时间零点",d);
		// Steps back from today's midnight, so days=90 gives midnight 90 days ago, and days=0
		// gives today's midnight.
		calender.add(Calendar.DATE, -days);
		Date limitDate=calender.getTime();
		long timestamp=limitDate.getTime();
		RLog.d(TAG, "设置保留多少天记录:"+days, "限制时间那天的零点:"+limitDate,"时间戳:"+timestamp);
		DaoUtils.getEchatMessageInstance().deleteRecordByTime(timestamp,key,isVoiced);
		DaoUtils.getEchatSessionHelper().deleteRecordByTime(timestamp,key,isVoiced);
	

	}
	
	
}
