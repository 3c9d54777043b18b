/*
 * Carries an SOS notification as a Parcelable: service type, message name and target id at the top
 * level, with the alarm details in the nested SosContentBean. Each class writes its fields to a
 * Parcel in one fixed order and rebuilds itself through its protected Parcel constructor, reached
 * via its CREATOR. The outer bean writes the inner one with writeParcelable, so the inner class
 * name goes into the parcel and is resolved on read with SosContentBean's class loader.
 */
package com.talladex.interphone.sos.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SOSNotifyBean implements Parcelable {
    private String serviceType;
    private String msgName;
    private int targetId;
    private SosContentBean sosContent;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public SosContentBean getSosContent() {
        return sosContent;
    }

    public void setSosContent(SosContentBean sosContent) {
        this.sosContent = sosContent;
    }

    public SOSNotifyBean() {
    }

    @Override
    public String toString() {
        return "SOSNotifyBean{" +
                "serviceType='" + serviceType + '\'' +
                ", msgName='" + msgName + '\'' +
                ", targetId=" + targetId +
                ", sosContent=" + sosContent +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract: the two strings, then the int, then the nested bean; the
     * Parcel constructor reads them in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceType);
        dest.writeString(this.msgName);
        dest.writeInt(this.targetId);
        // A null sosContent is allowed; writeParcelable writes a null marker and readParcelable
        // returns null for it.
        dest.writeParcelable(this.sosContent, flags);
    }

    /**
     * Must mirror writeToParcel step for step; reading targetId before msgName, for instance,
     * would shift every later value.
     */
    protected SOSNotifyBean(Parcel in) {
        this.serviceType = in.readString();
        this.msgName = in.readString();
        this.targetId = in.readInt();
        this.sosContent = in.readParcelable(SosContentBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the bean; newArray only creates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<SOSNotifyBean> CREATOR = new Parcelable.Creator<SOSNotifyBean>() {
        @Override
        public SOSNotifyBean createFromParcel(Parcel source) {
            return new SOSNotifyBean(source);
        }

        @Override
        public SOSNotifyBean[] newArray(int size) {
            return new SOSNotifyBean[size];
        }
    };

    /**
     * Alarm details: SOS start values, group id and name, mode, sender id and name, message id and
     * message type. It is parceled the same way as the outer bean, with its own CREATOR.
     */
    public static class SosContentBean implements Parcelable {

        private long sosSt;
        private int cgId;
        private long sosStamp;
        private int sosMode;
        private int sosFromId;
        private int sosMsgId;
        private String sosSendName;
        private String cgName;
        private String msgType;


        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public long getSosSt() {
            return sosSt;
        }

        public void setSosSt(long sosSt) {
            this.sosSt = sosSt;
        }

        public int getCgId() {
            return cgId;
        }

        public void setCgId(int cgId) {
            this.cgId = cgId;
        }

        public long getSosStamp() {
            return sosStamp;
        }

        public void setSosStamp(long sosStamp) {
            this.sosStamp = sosStamp;
        }

        public int getSosMode() {
            return sosMode;
        }

        public void setSosMode(int sosMode) {
            this.sosMode = sosMode;
        }

        public int getSosFromId() {
            return sosFromId;
        }

        public void setSosFromId(int sosFromId) {
            this.sosFromId = sosFromId;
        }

        public int getSosMsgId() {
            return sosMsgId;
        }

        public void setSosMsgId(int sosMsgId) {
            this.sosMsgId = sosMsgId;
        }

        public String getSosSendName() {
            return sosSendName;
        }

        public void setSosSendName(String sosSendName) {
            this.sosSendName = sosSendName;
        }

        public String getCgName() {
            return cgName;
        }

        public void setCgName(String cgName) {
            this.cgName = cgName;
        }

        @Override
        public String toString() {
            return "SosContentBean{" +
                    "sosSt=" + sosSt +
                    ", cgId=" + cgId +
                    ", sosStamp=" + sosStamp +
                    ", sosMode=" + sosMode +
                    ", sosFromId=" + sosFromId +
                    ", sosMsgId=" + sosMsgId +
                    ", sosSendName='" + sosSendName + '\'' +
                    ", cgName='" + cgName + '\'' +
                    ", msgType='" + msgType + '\'' +
                    '}';
        }

        public SosContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fixed order: long, int, long, int, int, int, then three strings. Longs take 8 bytes and
         * ints 4, so swapping sosSt and cgId here without changing the reader would misalign every
         * later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.sosSt);
            dest.writeInt(this.cgId);
            dest.writeLong(this.sosStamp);
            dest.writeInt(this.sosMode);
            dest.writeInt(this.sosFromId);
            dest.writeInt(this.sosMsgId);
            dest.writeString(this.sosSendName);
            dest.writeString(this.cgName);
            dest.writeString(this.msgType);
        }

        /**
         * Reads the fields back in writeToParcel's order; msgType, although its getter comes
         * first, is written and read last.
         */
        protected SosContentBean(Parcel in) {
            this.sosSt = in.readLong();
            this.cgId = in.readInt();
            this.sosStamp = in.readLong();
            this.sosMode = in.readInt();
            this.sosFromId = in.readInt();
            this.sosMsgId = in.readInt();
            this.sosSendName = in.readString();
            this.cgName = in.readString();
            this.msgType = in.readString();
        }

        /**
         * The creator the framework uses for this nested bean, including when the outer bean calls
         * readParcelable.
         */
        public static final Parcelable.Creator<SosContentBean> CREATOR = new Parcelable.Creator<SosContentBean>() {
            @Override
            public SosContentBean createFromParcel(Parcel source) {
                return new SosContentBean(source);
            }

            @Override
            public SosContentBean[] newArray(int size) {
                return new SosContentBean[size];
            }
        };
    }
}
