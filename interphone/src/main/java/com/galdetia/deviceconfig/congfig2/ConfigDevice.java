/*
 * Holds one device's configuration as plain properties on top of BaseConfig: strings, one float,
 * booleans, two ints and a list of KeyDataBean entries. Apart from toString, nothing here computes
 * anything; values go in and out through accessor pairs exactly as given. The key list is what
 * KeyReceiver walks to turn an incoming broadcast into a FunctionType action. Fields never set
 * keep Java defaults, so strings stay null, booleans false and numbers zero, and toString prints
 * them that way.
 */
package com.galdetia.deviceconfig.congfig2;

import com.galdetia.deviceconfig.common.BaseConfig;

import java.util.List;

public class ConfigDevice extends BaseConfig {
    /**
     * Unset strings stay null. Nothing here parses or checks them, so any format rules belong to
     * the code that reads them.
     */
    private String version;
    private String packageName;
    private String IPandPort;
    private String versionName;
    private String brand;
    private String productInfo;
    private String module;
    private String solution;
    private String manufacturer;
    private String fakeGetMic;
    private String stremType;
    private String recordAudioEngine;
    private String playAudioEngine;
    private String recordCodec;
    private String recordFop;
    private String playAgcenable;
    private String playAgcLevel;
    private String playAmpRate;
    private String recordNSPolicy;
    private String playNSPolicy;
    private String probation;
    /**
     * The only float setting here; it defaults to 0.0f when never set.
     */
    private float toneVaule;
    private String playMode;
    /**
     * The flags default to false. Their setters drop the is prefix, so the setter for
     * isBootLauncher is setBootLauncher and the one for isSetprofile is setSetprofile.
     */
    private boolean isBootLauncher;
    private boolean changeStatusBarColor;
    private boolean isShowCustomPttButton;
    private boolean isChangeFlash;
    private boolean isSetprofile;
    private boolean isImeiLogin;

    private boolean isOpenSOS;
    private boolean isEnableVideo;
    private boolean isShowCamera;

    private boolean isNeedSetVedioSize;
    /**
     * Width and height default to 0 and are stored as given, with no range check here.
     */
    private int setVedioWith;
    private int setVedioHeight;


    /**
     * Key bindings read by KeyReceiver. Entries are tried in list order and the first one whose
     * check passes wins, so order matters when several share a broadcast name. A null or empty
     * list means no broadcast triggers anything.
     */
    private List<KeyDataBean> keyData;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIPandPort() {
        return IPandPort;
    }

    public void setIPandPort(String IPandPort) {
        this.IPandPort = IPandPort;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getRecordNSPolicy() {
        return recordNSPolicy;
    }

    public void setRecordNSPolicy(String recordNSPolicy) {
        this.recordNSPolicy = recordNSPolicy;
    }

    public String getPlayNSPolicy() {
        return playNSPolicy;
    }

    public void setPlayNSPolicy(String playNSPolicy) {
        this.playNSPolicy = playNSPolicy;
    }

    public String getProbation() {
        return probation;
    }

    public void setProbation(String probation) {
        this.probation = probation;
    }

    public float getToneVaule() {
        return toneVaule;
    }

    public void setToneVaule(float toneVaule) {
        this.toneVaule = toneVaule;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }


    public String getFakeGetMic() {
        return fakeGetMic;
    }

    public void setFakeGetMic(String fakeGetMic) {
        this.fakeGetMic = fakeGetMic;
    }

    public String getStremType() {
        return stremType;
    }

    public void setStremType(String stremType) {
        this.stremType = stremType;
    }

    public String getRecordAudioEngine() {
        return recordAudioEngine;
    }

    public void setRecordAudioEngine(String recordAudioEngine) {
        this.recordAudioEngine = recordAudioEngine;
    }

    public String getPlayAudioEngine() {
        return playAudioEngine;
    }

    public void setPlayAudioEngine(String playAudioEngine) {
        this.playAudioEngine = playAudioEngine;
    }

    public String getRecordCodec() {
        return recordCodec;
    }

    public void setRecordCodec(String recordCodec) {
        this.recordCodec = recordCodec;
    }

    public String getRecordFop() {
        return recordFop;
    }

    public void setRecordFop(String recordFop) {
        this.recordFop = recordFop;
    }

    public String getPlayAgcenable() {
        return playAgcenable;
    }

    public void setPlayAgcenable(String playAgcenable) {
        this.playAgcenable = playAgcenable;
    }

    public String getPlayAgcLevel() {
        return playAgcLevel;
    }

    public void setPlayAgcLevel(String playAgcLevel) {
        this.playAgcLevel = playAgcLevel;
    }

    public String getPlayAmpRate() {
        return playAmpRate;
    }

    public void setPlayAmpRate(String playAmpRate) {
        this.playAmpRate = playAmpRate;
    }

    public boolean isBootLauncher() {
        return isBootLauncher;
    }

    public void setBootLauncher(boolean bootLauncher) {
        isBootLauncher = bootLauncher;
    }

    /**
     * Reads the same field as isChangeStatusBarColor. Both getters exist, both return the same
     * value, and neither has side effects.
     */
    public boolean changeStatusBarColor() {
        return changeStatusBarColor;
    }

    public void setChangeStatusBarColor(boolean changeStatusBarColor) {
        this.changeStatusBarColor = changeStatusBarColor;
    }

    public boolean isShowCustomPttButton() {
        return isShowCustomPttButton;
    }

    public void setShowCustomPttButton(boolean showCustomPttButton) {
        isShowCustomPttButton = showCustomPttButton;
    }

    public boolean isChangeFlash() {
        return isChangeFlash;
    }

    public void setChangeFlash(boolean changeFlash) {
        isChangeFlash = changeFlash;
    }

    public boolean isSetprofile() {
        return isSetprofile;
    }

    public void setSetprofile(boolean setprofile) {
        isSetprofile = setprofile;
    }

    public boolean isImeiLogin() {
        return isImeiLogin;
    }

    public void setImeiLogin(boolean imeiLogin) {
        isImeiLogin = imeiLogin;
    }

    public boolean isOpenSOS() {
        return isOpenSOS;
    }

    public void setOpenSOS(boolean openSOS) {
        isOpenSOS = openSOS;
    }

    public boolean isEnableVideo() {
        return isEnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        isEnableVideo = enableVideo;
    }

    public boolean isShowCamera() {
        return isShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
    }


    public boolean isChangeStatusBarColor() {
        return changeStatusBarColor;
    }

    public boolean isNeedSetVedioSize() {
        return isNeedSetVedioSize;
    }

    public void setNeedSetVedioSize(boolean needSetVedioSize) {
        isNeedSetVedioSize = needSetVedioSize;
    }

    public int getSetVedioWith() {
        return setVedioWith;
    }

    public void setSetVedioWith(int setVedioWith) {
        this.setVedioWith = setVedioWith;
    }

    public int getSetVedioHeight() {
        return setVedioHeight;
    }

    public void setSetVedioHeight(int setVedioHeight) {
        this.setVedioHeight = setVedioHeight;
    }

    /**
     * Exposes keyData under the name data. The list object itself is returned, so changes made
     * through it alter this configuration.
     */
    public List<KeyDataBean> getData() {
        return keyData;
    }

    /**
     * Stores the caller's list reference, not a copy. A null list makes KeyReceiver skip matching
     * entirely.
     */
    public void setData(List<KeyDataBean> data) {
        this.keyData = data;
    }

    @Override
    public String toString() {
        // Dumps every field. Unset strings print as 'null', and the key list prints through
        // KeyDataBean.toString, which leaves out the broadcast name.
        return "ConfigDevice{" +
                "version='" + version + '\'' +
                ", packageName='" + packageName + '\'' +
                ", IPandPort='" + IPandPort + '\'' +
                ", versionName='" + versionName + '\'' +
                ", brand='" + brand + '\'' +
                ", productInfo='" + productInfo + '\'' +
                ", module='" + module + '\'' +
                ", solution='" + solution + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", fakeGetMic='" + fakeGetMic + '\'' +
                ", stremType='" + stremType + '\'' +
                ", recordAudioEngine='" + recordAudioEngine + '\'' +
                ", playAudioEngine='" + playAudioEngine + '\'' +
                ", recordCodec='" + recordCodec + '\'' +
                ", recordFop='" + recordFop + '\'' +
                ", playAgcenable='" + playAgcenable + '\'' +
                ", playAgcLevel='" + playAgcLevel + '\'' +
                ", playAmpRate='" + playAmpRate + '\'' +
                ", recordNSPolicy='" + recordNSPolicy + '\'' +
                ", playNSPolicy='" + playNSPolicy + '\'' +
                ", probation='" + probation + '\'' +
                ", toneVaule=" + toneVaule +
                ", playMode='" + playMode + '\'' +
                ", isBootLauncher=" + isBootLauncher +
                ", changeStatusBarColor=" + changeStatusBarColor +
                ", isShowCustomPttButton=" + isShowCustomPttButton +
                ", isChangeFlash=" + isChangeFlash +
                ", isSetprofile=" + isSetprofile +
                ", isImeiLogin=" + isImeiLogin +
                ", isOpenSOS=" + isOpenSOS +
                ", isEnableVideo=" + isEnableVideo +
                ", isShowCamera=" + isShowCamera +
                ", isNeedSetVedioSize=" + isNeedSetVedioSize +
                ", setVedioWith=" + setVedioWith +
                ", setVedioHeight=" + setVedioHeight +
                ", data=" + keyData +
                '}';
    }

    /**
     * One binding from a broadcast to an action. KeyReceiver matches boradcastName against the
     * intent action and uses type (a KeyType value) to choose how keyName and keyVaue are tested
     * against the intent. On success it runs keyFunction, a FunctionType code.
     */
    public static class KeyDataBean {
        /**
         * Compared with equals against the incoming action. A null here throws inside KeyReceiver
         * and ends matching for that broadcast.
         */
        private String boradcastName;
        private int type;
        /**
         * Kept as text even for int, boolean and KeyEvent checks, and KeyReceiver parses it per
         * type. A non-numeric value on an int or KeyEvent binding therefore throws there and stops
         * the scan.
         */
        private String keyVaue;
        /**
         * Name of the intent extra to read. For onlyKey bindings it must be empty along with
         * keyVaue, and for booleankey it must be literally true or false.
         */
        private String keyName;
        private int keyFunction;

        public String getBoradcastName() {
            return boradcastName;
        }

        public void setBoradcastName(String boradcastName) {
            this.boradcastName = boradcastName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKeyVaue() {
            return keyVaue;
        }

        public void setKeyVaue(String keyVaue) {
            this.keyVaue = keyVaue;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public int getKeyFunction() {
            return keyFunction;
        }

        public void setKeyFunction(int keyFunction) {
            this.keyFunction = keyFunction;
        }

        @Override
        public String toString() {
            // Omits boradcastName and quotes the int type, so type 2 prints as type='2'.
            return "keyData{" +
                    "type='" + type + '\'' +
                    ", keyVaue='" + keyVaue + '\'' +
                    ", keyName='" + keyName + '\'' +
                    ", keyFunction=" + keyFunction +
                    '}';
        }
    }
}
