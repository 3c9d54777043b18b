/*
 * Standalone main that prints midnight of the current day and of the previous day, each both as
 * Date.toString and through TimeUtils.getTime, then prints the MD5 hex string that EncryptUtils
 * computes for a local file.
 */
package com.talladex.interphone;

import com.blankj.utilcode.util.EncryptUtils;
import com.talladex.interphone.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class Test {

    public static void main(String[] args) {

      Calendar calendar = Calendar.getInstance();

        Date now = new Date();
        calendar.setTime(now);

        //1.计算当天 时间点
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date=calendar.getTime();
        System.out.println("当天时间0点:"+date.toString());
        System.out.println("当天时间0点:"+ TimeUtils.getTime(date.getTime()));
        //向前 移动 1 天
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // add on DAY_OF_MONTH carries across month and year bounds, so on the 1st this gives the
        // last day of the previous month.
        date=calendar.getTime();
        System.out.println("hashSet:::::32:::"+date.toString());
        System.out.println("hashSet:::::33:::"+TimeUtils.getTime(date.getTime()));
        String encryptmd5 =EncryptUtils.encryptMD5File2String("G:\\example\\BSAPP9.0\\InterPhonePocstar\\app.jks");
        System.out.println("加密:"+encryptmd5);
    }
}
