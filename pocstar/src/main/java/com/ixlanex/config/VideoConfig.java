/*
 * Holds the video encode, decode, capture and buffering settings as boxed integers, each with a
 * default value. Gson maps JSON keys to fields through the @SerializedName names. Android moves an
 * instance across a Parcel: writeToParcel writes the fourteen fields in a fixed order, and both
 * the Parcel constructor and readFromParcel read them back in that same order. getJson and
 * toString give the same keys back as a JSONObject or as JSON-like text.
 */
package com.ixlanex.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Every setting is an Integer rather than an int, so any field can hold null. Because a no-args
 * constructor exists, Gson builds the object through it, so a key absent from the JSON keeps the
 * default assigned here.
 */
public class VideoConfig implements Parcelable {
    @SerializedName("videoEncoderType")
    private Integer videoEncoderType = 0;        // 编码器的类型
    @SerializedName("videoEncHwType")
    private Integer videoEncHwType = 3;          // 硬编器类型
    @SerializedName("videoEncoderFormat")
    private Integer videoEncoderFormat = 1;      // 视频编码格式
    @SerializedName("videoDecHwType")
    private Integer videoDecHwType = 3;       // 硬解码对应的硬件编号
    @SerializedName("videoDecoderFormat")
    private Integer videoDecoderFormat = 1;      // 视频解码格式
    @SerializedName("rotate")
    private Integer rotate = 90; //画面旋转
    @SerializedName("rate")
    private Integer rate = 720;          // 分辨率
    @SerializedName("frame")
    private Integer frame = 20;         // FPS
    @SerializedName("bitDepth")
    private Integer bitDepth = 8;       // 比特深度
    @SerializedName("videoCaptureFormat")
    private Integer videoCaptureFormat = 1; // 视频采集数据格式
    @SerializedName("videoCacheNum")
    private Integer videoCacheNum = 64;     // 解码显示缓存最大个数
    @SerializedName("evideoCacheNum")
    private Integer evideoCacheNum = 64;     // 编码显示缓存最大个数
    @SerializedName("videoPlayCacheNum")
    private Integer videoPlayCacheNum = 64;  // 播放显示缓存最大个数
    @SerializedName("cutCameraSwapWidthHeight")
    public Integer cutCameraSwapWidthHeight = 0;//前后摄像头切换时，是否需要交换分辨率的宽高

    /**
     * No args constructor for use in serialization
     *
     */
    public VideoConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel.readValue returns
     * null where writeValue wrote null, so null fields survive the round trip. A new field must be
     * added at the same position here, in readFromParcel and in writeToParcel, or every later
     * field reads the wrong value.
     */
    protected VideoConfig(Parcel in) {
        this.videoEncoderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoEncHwType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoEncoderFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoDecHwType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoDecoderFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rotate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frame = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bitDepth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoCaptureFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evideoCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videoPlayCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cutCameraSwapWidthHeight = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild VideoConfig objects from a Parcel. It hands the
     * work to the protected constructor.
     */
    public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
        @Override
        public VideoConfig createFromParcel(Parcel in) {
            return new VideoConfig(in);
        }

        @Override
        public VideoConfig[] newArray(int size) {
            // The array holds only nulls; the Parcel framework fills it afterwards.
            return new VideoConfig[size];
        }
    };

    /**
     * The getters and setters below pass values straight through, with no range or null checks.
     */
    public Integer getVideoEncoderType() {
        return videoEncoderType;
    }

    public void setVideoEncoderType(Integer videoEncoderType) {
        this.videoEncoderType = videoEncoderType;
    }

    public Integer getVideoEncHwType() {
        return videoEncHwType;
    }

    public void setVideoEncHwType(Integer videoEncHwType) {
        this.videoEncHwType = videoEncHwType;
    }

    public Integer getVideoEncoderFormat() {
        return videoEncoderFormat;
    }

    public void setVideoEncoderFormat(Integer videoEncoderFormat) {
        this.videoEncoderFormat = videoEncoderFormat;
    }

    public Integer getVideoDecHwType() {
        return videoDecHwType;
    }

    public void setVideoDecHwType(Integer videoDecHwType) {
        this.videoDecHwType = videoDecHwType;
    }

    public void setCutCameraSwapWidthHeight(Integer cutCameraSwapWidthHeight) {
        this.cutCameraSwapWidthHeight = cutCameraSwapWidthHeight;
    }

    public Integer getCutCameraSwapWidthHeight() {
        return cutCameraSwapWidthHeight;
    }

    public Integer getVideoDecoderFormat() {
        return videoDecoderFormat;
    }

    public void setVideoDecoderFormat(Integer videoDecoderFormat) {
        this.videoDecoderFormat = videoDecoderFormat;
    }

    public Integer getRotate() {
        return rotate;
    }

    public void setRotate(Integer rotate) {
        this.rotate = rotate;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getFrame() {
        return frame;
    }

    public void setFrame(Integer frame) {
        this.frame = frame;
    }

    public Integer getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(Integer bitDepth) {
        this.bitDepth = bitDepth;
    }

    public Integer getVideoCaptureFormat() {
        return videoCaptureFormat;
    }

    public void setVideoCaptureFormat(Integer videoCaptureFormat) {
        this.videoCaptureFormat = videoCaptureFormat;
    }

    public Integer getVideoCacheNum() {
        return videoCacheNum;
    }

    public void setVideoCacheNum(Integer videoCacheNum) {
        this.videoCacheNum = videoCacheNum;
    }

    public Integer getEvideoCacheNum() {
        return evideoCacheNum;
    }

    public void setEvideoCacheNum(Integer evideoCacheNum) {
        this.evideoCacheNum = evideoCacheNum;
    }

    public Integer getVideoPlayCacheNum() {
        return videoPlayCacheNum;
    }

    public void setVideoPlayCacheNum(Integer videoPlayCacheNum) {
        this.videoPlayCacheNum = videoPlayCacheNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject getJson() {
        JSONObject object = new JSONObject();
        // Any exception thrown while filling the object is caught and ignored, and whatever keys
        // were already put are returned.
        try {
            object.put("videoEncoderType", videoEncoderType);
            object.put("videoEncHwType", videoEncHwType);
            object.put("videoEncoderFormat", videoEncoderFormat);
            object.put("videoDecHwType", videoDecHwType);
            object.put("videoDecoderFormat", videoDecoderFormat);
            object.put("rotate", rotate);
            object.put("rate", rate);
            object.put("frame", frame);
            object.put("bitDepth", bitDepth);
            object.put("videoCaptureFormat", videoCaptureFormat);
            object.put("videoCacheNum", videoCacheNum);
            object.put("evideoCacheNum", evideoCacheNum);
            object.put("videoPlayCacheNum", videoPlayCacheNum);
            object.put("cutCameraSwapWidthHeight", cutCameraSwapWidthHeight);

        } catch (Exception e) {

        }
        return object;
    }

    @Override
    public String toString() {
        // Builds JSON text by joining strings, wrapped in a leading and trailing newline. A null
        // field prints as the literal null. With the defaults the text begins
        // "\n{\"videoEncoderType\":0,\"videoEncHwType\":3," and ends
        // ",\"cutCameraSwapWidthHeight\":0}\n".
        return "\n{" +
                "\"videoEncoderType\":" + videoEncoderType +
                ",\"videoEncHwType\":" + videoEncHwType +
                ",\"videoEncoderFormat\":" + videoEncoderFormat +
                ",\"videoDecHwType\":" + videoDecHwType +
                ",\"videoDecoderFormat\":" + videoDecoderFormat +
                ",\"rotate\":" + rotate +
                ",\"rate\":" + rate +
                ",\"frame\":" + frame +
                ",\"bitDepth\":" + bitDepth +
                ",\"videoCaptureFormat\":" + videoCaptureFormat +
                ",\"videoCacheNum\":" + videoCacheNum +
                ",\"evideoCacheNum\":" + evideoCacheNum +
                ",\"videoPlayCacheNum\":" + videoPlayCacheNum +
                ",\"cutCameraSwapWidthHeight\":" + cutCameraSwapWidthHeight +
                "}\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so null fields are allowed. The order of
        // these calls defines the parcel layout that both readers depend on.
        dest.writeValue(videoEncoderType);
        dest.writeValue(videoEncHwType);
        dest.writeValue(videoEncoderFormat);
        dest.writeValue(videoDecHwType);
        dest.writeValue(videoDecoderFormat);
        dest.writeValue(rotate);
        dest.writeValue(rate);
        dest.writeValue(frame);
        dest.writeValue(bitDepth);
        dest.writeValue(videoCaptureFormat);
        dest.writeValue(videoCacheNum);
        dest.writeValue(evideoCacheNum);
        dest.writeValue(videoPlayCacheNum);
        dest.writeValue(cutCameraSwapWidthHeight);
    }

    /**
     * Does the same work as the Parcel constructor, but on an existing instance, overwriting every
     * field. The parcel must be placed at the start of data that writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        videoEncoderType = (Integer) in.readValue(Integer.class.getClassLoader());
        videoEncHwType = (Integer) in.readValue(Integer.class.getClassLoader());
        videoEncoderFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        videoDecHwType = (Integer) in.readValue(Integer.class.getClassLoader());
        videoDecoderFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        rotate = (Integer) in.readValue(Integer.class.getClassLoader());
        rate = (Integer) in.readValue(Integer.class.getClassLoader());
        frame = (Integer) in.readValue(Integer.class.getClassLoader());
        bitDepth = (Integer) in.readValue(Integer.class.getClassLoader());
        videoCaptureFormat = (Integer) in.readValue(Integer.class.getClassLoader());
        videoCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        evideoCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        videoPlayCacheNum = (Integer) in.readValue(Integer.class.getClassLoader());
        cutCameraSwapWidthHeight = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
