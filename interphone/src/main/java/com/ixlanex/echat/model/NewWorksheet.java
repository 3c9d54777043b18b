/*
 * Parcelable record for a newly added worksheet: address, phone, a media description (flag, mime
 * type, length, name), its id and the owning uid. play and stop pass the worksheet's id to
 * broadcast playback on the EChat singleton and turn the returned status code into a boolean.
 * writeToParcel and readFromParcel share one positional order, with the boolean carried as an int.
 */
package com.ixlanex.echat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;

/**
 * 新增工单对象
 */
public class NewWorksheet implements Parcelable {
    /**
     * 当前地址
     */
    public String currentAddress;
    /**
     * 电话号码
     */
    public String phone;
    /**
     * 是否含有多媒体数据
     */
    public boolean hasMediaData;
    /**
     * 多媒体数据数据类型
     */
    public int mime;
    /**
     * 多媒体数据长度
     */
    public long mediaDatalen;
    /**
     * 多媒体数据的名字
     */
    public String mediaName;
    /**
     * 工单ID
     */
    public long id = 0;
    /**
     * 正在播放的工单ID
     */
    public long playingId = 0;
    /**
     * 工单所属的用户ID
     */
    public int uid;

    /**
     * Fills every parcelled field straight from the Parcel; CREATOR uses this constructor.
     */
    public NewWorksheet(Parcel parcel){
        readFromParcel(parcel);
    }

    public NewWorksheet(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side must follow this order item for item: String, String, int, int, long,
        // String, long, int.
        dest.writeString(currentAddress);
        dest.writeString(phone);
        // The flag is encoded as 1 or 0, and readFromParcel treats only 1 as true.
        dest.writeInt(hasMediaData ? 1 : 0);
        dest.writeInt(mime);
        dest.writeLong(mediaDatalen);
        dest.writeString(mediaName);
        dest.writeLong(id);
        dest.writeInt(uid);
    }

    public void readFromParcel(Parcel source){
        currentAddress = source.readString();
        phone = source.readString();
        hasMediaData = source.readInt() ==1;
        mime = source.readInt();
        mediaDatalen  = source.readLong();
        mediaName = source.readString();
        id = source.readLong();
        // uid is read as an int to match the writeInt above; reading a different width would shift
        // the stream.
        uid = source.readInt();
    }

    public static final Creator<NewWorksheet> CREATOR = new Creator<NewWorksheet>() {
        @Override
        public NewWorksheet createFromParcel(Parcel source) {
            return new NewWorksheet(source);
        }

        @Override
        public NewWorksheet[] newArray(int size) {
            return new NewWorksheet[size];
        }
    };

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isHasMediaData() {
        return hasMediaData;
    }

    public void setHasMediaData(boolean hasMediaData) {
        this.hasMediaData = hasMediaData;
    }

    public int getMime() {
        return mime;
    }

    public void setMime(int mime) {
        this.mime = mime;
    }

    public long getMediaDatalen() {
        return mediaDatalen;
    }

    public void setMediaDatalen(long mediaDatalen) {
        this.mediaDatalen = mediaDatalen;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 是否正在语音广播
     */
    public boolean isPlaying(){
        return false;
    }

    /**
     * 播放
     */
    public boolean play(){
        // Returns true only when startPlayBroadcast returns EChatStatusCode.SUCCESS; any other
        // status gives false. id is 0 unless it was set or read from a Parcel.
        return EChat.getInstance().startPlayBroadcast(id) == EChatStatusCode.SUCCESS;
    }

    /**
     * 删除
     */
    public boolean remove(){
        return  false;
    }

    public boolean stop(){
        // Mirrors play by passing the same id to stopPlayBroadcast and mapping SUCCESS to true.
        return EChat.getInstance().stopPlayBroadcast(id) == EChatStatusCode.SUCCESS;
    }

    @Override
    public String toString() {
        // Produces text such as "NewWorksheet> id:5 playingId:0 currentAddress:null ..." with
        // every field in a fixed order.
        StringBuffer buffer = new StringBuffer(NewWorksheet.class.getSimpleName()).append(">");
        buffer.append(" id:");buffer.append(id);
        buffer.append(" playingId:");buffer.append(playingId);
        buffer.append(" currentAddress:");buffer.append(currentAddress);
        buffer.append(" phone:");buffer.append(phone);
        buffer.append(" hasMediaData:");buffer.append(hasMediaData);
        buffer.append(" mime:");buffer.append(mime);
        buffer.append(" mediaDatalen:");buffer.append(mediaDatalen);
        buffer.append(" mediaName:");buffer.append(mediaName);
        buffer.append(" uid:");buffer.append(uid);
        return buffer.toString();
    }
}
