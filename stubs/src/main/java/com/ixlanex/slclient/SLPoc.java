/*
 * Stand-in for the slclient SDK's binder interface SLPoc (the Java that the SDK's SLPoc.aidl
 * compiles to), which the SDK ships in its binary library and which no registry serves.
 * Written from the calls of the app; the trailing boolean of most calls asks the engine to
 * fetch again from the server (getters) or to run the request in the background (actions).
 */
package com.ixlanex.slclient;

/**
 * Defines a binder interface whose calls can cross processes: Stub.asInterface hands back the
 * local object when the binder lives in the same process, and otherwise wraps the binder in Proxy.
 * Each Proxy method writes the interface token, then its arguments in declaration order, sends a
 * TRANSACTION_ code and reads the reply. Stub.onTransact checks the token and reads those
 * arguments back in the same order, calls the matching method, and writes the result. Single
 * objects travel behind an int flag, 1 for present and 0 for null, and booleans travel as ints 1
 * or 0, so the order of writes and reads on the two sides has to match exactly.
 */
public interface SLPoc extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.ixlanex.slclient.SLPoc {
        private static final java.lang.String DESCRIPTOR = "com.ixlanex.slclient.SLPoc";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ixlanex.slclient.SLPoc interface,
         * generating a proxy if needed.
         */
        public static com.ixlanex.slclient.SLPoc asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ixlanex.slclient.SLPoc))) {
                return ((com.ixlanex.slclient.SLPoc) iin);
            }
            return new com.ixlanex.slclient.SLPoc.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_getEventPubEndpoint: {
                    data.enforceInterface(descriptor);
                    String _result = this.getEventPubEndpoint();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startup: {
                    data.enforceInterface(descriptor);
                    this.startup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface(descriptor);
                    String _arg_account = data.readString();
                    String _arg_password = data.readString();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.login(_arg_account, _arg_password, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.logout(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_setAutoLogin: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    this.setAutoLogin(_arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearAutoLogin: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    this.clearAutoLogin(_arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSelfInfo: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.User _result = this.getSelfInfo(_arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getUser: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.User _result = this.getUser(_arg_uid, _arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAllUser: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.User> _result = this.getAllUser(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getContactList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.User> _result = this.getContactList(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_synchContacts: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    this.synchContacts(_arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGroupList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.Group> _result = this.getGroupList(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getGroup: {
                    data.enforceInterface(descriptor);
                    long _arg_gid = data.readLong();
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.Group _result = this.getGroup(_arg_gid, _arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCurrentGroup: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.Group _result = this.getCurrentGroup(_arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getGroupStatus: {
                    data.enforceInterface(descriptor);
                    long _arg_gid = data.readLong();
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.GroupStatus> _result = this.getGroupStatus(_arg_gid, _arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_joinGroup: {
                    data.enforceInterface(descriptor);
                    long _arg_gid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.joinGroup(_arg_gid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_leaveGroup: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.leaveGroup(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_watchGroup: {
                    data.enforceInterface(descriptor);
                    long[] _arg_gids = data.createLongArray();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.watchGroup(_arg_gids, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_stopWatchGroup: {
                    data.enforceInterface(descriptor);
                    long[] _arg_gids = data.createLongArray();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.stopWatchGroup(_arg_gids, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getWatchGroupList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.Group> _result = this.getWatchGroupList(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_synchGroupList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_reset = (0!=data.readInt());
                    this.synchGroupList(_arg_reset);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMemberList: {
                    data.enforceInterface(descriptor);
                    long _arg_gid = data.readLong();
                    int _arg_start = data.readInt();
                    int _arg_len = data.readInt();
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.Member> _result = this.getMemberList(_arg_gid, _arg_start, _arg_len, _arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_synchMember: {
                    data.enforceInterface(descriptor);
                    long _arg_gid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    this.synchMember(_arg_gid, _arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSpeak: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.startSpeak(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_stopSpeak: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.stopSpeak(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_createTempGroup: {
                    data.enforceInterface(descriptor);
                    long[] _arg_uids = data.createLongArray();
                    boolean _arg_whisper = (0!=data.readInt());
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.createTempGroup(_arg_uids, _arg_whisper, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_hangUp: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.hangUp(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_sendCallInvite: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.sendCallInvite(_arg_uid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getUnprocessedInvite: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.Invite _result = this.getUnprocessedInvite(_arg_uid, _arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_acceptCallInvite: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.acceptCallInvite(_arg_uid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_cancelCallInvite: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.cancelCallInvite(_arg_uid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_refuseCallInvite: {
                    data.enforceInterface(descriptor);
                    long _arg_uid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.refuseCallInvite(_arg_uid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_startRecord: {
                    data.enforceInterface(descriptor);
                    int _arg_priority = data.readInt();
                    int _arg_maxSeconds = data.readInt();
                    String _arg_codec = data.readString();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.startRecord(_arg_priority, _arg_maxSeconds, _arg_codec, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_stopRecord: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    Types.MediaFile _result = this.stopRecord(_arg_background);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_convertRecordFoolish: {
                    data.enforceInterface(descriptor);
                    String _arg_path = data.readString();
                    boolean _arg_background = (0!=data.readInt());
                    this.convertRecordFoolish(_arg_path, _arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playFoolishFile: {
                    data.enforceInterface(descriptor);
                    int _arg_priority = data.readInt();
                    String _arg_path = data.readString();
                    String _arg_payload = data.readString();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.playFoolishFile(_arg_priority, _arg_path, _arg_payload, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_stopPlayFile: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.stopPlayFile(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_playLastRecord: {
                    data.enforceInterface(descriptor);
                    int _arg_priority = data.readInt();
                    boolean _arg_background = (0!=data.readInt());
                    this.playLastRecord(_arg_priority, _arg_background);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playWav: {
                    data.enforceInterface(descriptor);
                    int _arg_priority = data.readInt();
                    String _arg_path = data.readString();
                    int _arg_during = data.readInt();
                    boolean _arg_loop = (0!=data.readInt());
                    int _result = this.playWav(_arg_priority, _arg_path, _arg_during, _arg_loop);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_playTts: {
                    data.enforceInterface(descriptor);
                    int _arg_priority = data.readInt();
                    String _arg_text = data.readString();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.playTts(_arg_priority, _arg_text, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_stopTts: {
                    data.enforceInterface(descriptor);
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.stopTts(_arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_SOS: {
                    data.enforceInterface(descriptor);
                    int _arg_type = data.readInt();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.SOS(_arg_type, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_closeSOS: {
                    data.enforceInterface(descriptor);
                    long _arg_uuid = data.readLong();
                    boolean _arg_background = (0!=data.readInt());
                    boolean _result = this.closeSOS(_arg_uuid, _arg_background);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getSOS: {
                    data.enforceInterface(descriptor);
                    long _arg_uuid = data.readLong();
                    boolean _arg_refetch = (0!=data.readInt());
                    Types.Alarm _result = this.getSOS(_arg_uuid, _arg_refetch);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getSOSList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.Alarm> _result = this.getSOSList(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getConfigBool: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    boolean _arg_def = (0!=data.readInt());
                    boolean _arg_persistent = (0!=data.readInt());
                    boolean _result = this.getConfigBool(_arg_module, _arg_key, _arg_def, _arg_persistent);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getConfigNumber: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    long _arg_def = data.readLong();
                    boolean _arg_persistent = (0!=data.readInt());
                    long _result = this.getConfigNumber(_arg_module, _arg_key, _arg_def, _arg_persistent);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getConfigString: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    boolean _arg_persistent = (0!=data.readInt());
                    String _result = this.getConfigString(_arg_module, _arg_key, _arg_persistent);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getConfigStringList: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    boolean _arg_persistent = (0!=data.readInt());
                    java.util.List<String> _result = this.getConfigStringList(_arg_module, _arg_key, _arg_persistent);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_setConfigBoolean: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    boolean _arg_value = (0!=data.readInt());
                    boolean _arg_permanent = (0!=data.readInt());
                    boolean _arg_persistent = (0!=data.readInt());
                    boolean _result = this.setConfigBoolean(_arg_module, _arg_key, _arg_value, _arg_permanent, _arg_persistent);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_setConfigNumber: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    long _arg_value = data.readLong();
                    boolean _arg_permanent = (0!=data.readInt());
                    boolean _arg_persistent = (0!=data.readInt());
                    boolean _result = this.setConfigNumber(_arg_module, _arg_key, _arg_value, _arg_permanent, _arg_persistent);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_setConfigString: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    String _arg_value = data.readString();
                    boolean _arg_permanent = (0!=data.readInt());
                    boolean _arg_persistent = (0!=data.readInt());
                    boolean _result = this.setConfigString(_arg_module, _arg_key, _arg_value, _arg_permanent, _arg_persistent);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_setConfigStringList: {
                    data.enforceInterface(descriptor);
                    String _arg_module = data.readString();
                    String _arg_key = data.readString();
                    java.util.List<String> _arg_value = data.createStringArrayList();
                    boolean _arg_permanent = (0!=data.readInt());
                    boolean _arg_persistent = (0!=data.readInt());
                    boolean _result = this.setConfigStringList(_arg_module, _arg_key, _arg_value, _arg_permanent, _arg_persistent);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getRemoteServiceList: {
                    data.enforceInterface(descriptor);
                    boolean _arg_refetch = (0!=data.readInt());
                    java.util.List<Types.RemoteService> _result = this.getRemoteServiceList(_arg_refetch);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_keydown: {
                    data.enforceInterface(descriptor);
                    int _arg_keycode = data.readInt();
                    this.keydown(_arg_keycode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_keyup: {
                    data.enforceInterface(descriptor);
                    int _arg_keycode = data.readInt();
                    this.keyup(_arg_keycode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioEqualizerEnable: {
                    data.enforceInterface(descriptor);
                    boolean _arg_enable = (0!=data.readInt());
                    this.setAudioEqualizerEnable(_arg_enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioEqLevel: {
                    data.enforceInterface(descriptor);
                    int _arg_band = data.readInt();
                    int _arg_level = data.readInt();
                    this.setAudioEqLevel(_arg_band, _arg_level);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ixlanex.slclient.SLPoc {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getEventPubEndpoint() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEventPubEndpoint, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startup() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean login(String account, String password, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(account);
                    _data.writeString(password);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean logout(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setAutoLogin(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setAutoLogin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearAutoLogin(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_clearAutoLogin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Types.User getSelfInfo(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.User _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getSelfInfo, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.User.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.User getUser(long uid, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.User _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getUser, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.User.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.User> getAllUser(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.User> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getAllUser, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.User.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.User> getContactList(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.User> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getContactList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.User.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void synchContacts(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_synchContacts, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<Types.Group> getGroupList(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.Group> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getGroupList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.Group.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.Group getGroup(long gid, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.Group _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(gid);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getGroup, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.Group.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.Group getCurrentGroup(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.Group _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getCurrentGroup, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.Group.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.GroupStatus> getGroupStatus(long gid, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.GroupStatus> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(gid);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getGroupStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.GroupStatus.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean joinGroup(long gid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(gid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_joinGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean leaveGroup(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_leaveGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean watchGroup(long[] gids, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(gids);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_watchGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean stopWatchGroup(long[] gids, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(gids);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_stopWatchGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.Group> getWatchGroupList(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.Group> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getWatchGroupList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.Group.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void synchGroupList(boolean reset) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((reset)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_synchGroupList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<Types.Member> getMemberList(long gid, int start, int len, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.Member> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(gid);
                    _data.writeInt(start);
                    _data.writeInt(len);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getMemberList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.Member.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void synchMember(long gid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(gid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_synchMember, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startSpeak(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_startSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean stopSpeak(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_stopSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean createTempGroup(long[] uids, boolean whisper, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(uids);
                    _data.writeInt(((whisper)?(1):(0)));
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_createTempGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hangUp(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_hangUp, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendCallInvite(long uid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_sendCallInvite, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.Invite getUnprocessedInvite(long uid, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.Invite _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getUnprocessedInvite, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.Invite.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean acceptCallInvite(long uid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_acceptCallInvite, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean cancelCallInvite(long uid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_cancelCallInvite, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean refuseCallInvite(long uid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_refuseCallInvite, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean startRecord(int priority, int maxSeconds, String codec, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    _data.writeInt(maxSeconds);
                    _data.writeString(codec);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_startRecord, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.MediaFile stopRecord(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.MediaFile _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_stopRecord, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.MediaFile.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void convertRecordFoolish(String path, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_convertRecordFoolish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean playFoolishFile(int priority, String path, String payload, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    _data.writeString(path);
                    _data.writeString(payload);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_playFoolishFile, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean stopPlayFile(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_stopPlayFile, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void playLastRecord(int priority, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_playLastRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int playWav(int priority, String path, int during, boolean loop) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    _data.writeString(path);
                    _data.writeInt(during);
                    _data.writeInt(((loop)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_playWav, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean playTts(int priority, String text, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    _data.writeString(text);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_playTts, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean stopTts(boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_stopTts, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean SOS(int type, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_SOS, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean closeSOS(long uuid, boolean background) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uuid);
                    _data.writeInt(((background)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_closeSOS, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Types.Alarm getSOS(long uuid, boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                Types.Alarm _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(uuid);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getSOS, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Types.Alarm.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.Alarm> getSOSList(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.Alarm> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getSOSList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.Alarm.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getConfigBool(String module, String key, boolean def, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeInt(((def)?(1):(0)));
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getConfigBool, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getConfigNumber(String module, String key, long def, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeLong(def);
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getConfigNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getConfigString(String module, String key, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getConfigString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<String> getConfigStringList(String module, String key, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getConfigStringList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setConfigBoolean(String module, String key, boolean value, boolean permanent, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeInt(((value)?(1):(0)));
                    _data.writeInt(((permanent)?(1):(0)));
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setConfigBoolean, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setConfigNumber(String module, String key, long value, boolean permanent, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeLong(value);
                    _data.writeInt(((permanent)?(1):(0)));
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setConfigNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setConfigString(String module, String key, String value, boolean permanent, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeString(value);
                    _data.writeInt(((permanent)?(1):(0)));
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setConfigString, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setConfigStringList(String module, String key, java.util.List<String> value, boolean permanent, boolean persistent) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    _data.writeString(key);
                    _data.writeStringList(value);
                    _data.writeInt(((permanent)?(1):(0)));
                    _data.writeInt(((persistent)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setConfigStringList, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Types.RemoteService> getRemoteServiceList(boolean refetch) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Types.RemoteService> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((refetch)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getRemoteServiceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Types.RemoteService.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void keydown(int keycode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keycode);
                    mRemote.transact(Stub.TRANSACTION_keydown, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void keyup(int keycode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keycode);
                    mRemote.transact(Stub.TRANSACTION_keyup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAudioEqualizerEnable(boolean enable) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((enable)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setAudioEqualizerEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAudioEqLevel(int band, int level) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(band);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setAudioEqLevel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_getEventPubEndpoint = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_startup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setAutoLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_clearAutoLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getSelfInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getAllUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getContactList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_synchContacts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getGroupList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getCurrentGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getGroupStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_joinGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_leaveGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_watchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_stopWatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getWatchGroupList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_synchGroupList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getMemberList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_synchMember = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_startSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_stopSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_createTempGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_hangUp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_sendCallInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_getUnprocessedInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_acceptCallInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_cancelCallInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_refuseCallInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_startRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_stopRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_convertRecordFoolish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_playFoolishFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_stopPlayFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_playLastRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_playWav = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_playTts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_stopTts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_SOS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_closeSOS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
        static final int TRANSACTION_getSOS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_getSOSList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_getConfigBool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_getConfigNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_getConfigString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_getConfigStringList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
        static final int TRANSACTION_setConfigBoolean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
        static final int TRANSACTION_setConfigNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
        static final int TRANSACTION_setConfigString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
        static final int TRANSACTION_setConfigStringList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
        static final int TRANSACTION_getRemoteServiceList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
        static final int TRANSACTION_keydown = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
        static final int TRANSACTION_keyup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
        static final int TRANSACTION_setAudioEqualizerEnable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
        static final int TRANSACTION_setAudioEqLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    }

    public String getEventPubEndpoint() throws android.os.RemoteException;

    public void startup() throws android.os.RemoteException;

    public boolean login(String account, String password, boolean background) throws android.os.RemoteException;

    public boolean logout(boolean background) throws android.os.RemoteException;

    public void setAutoLogin(boolean background) throws android.os.RemoteException;

    public void clearAutoLogin(boolean background) throws android.os.RemoteException;

    public Types.User getSelfInfo(boolean refetch) throws android.os.RemoteException;

    public Types.User getUser(long uid, boolean refetch) throws android.os.RemoteException;

    public java.util.List<Types.User> getAllUser(boolean refetch) throws android.os.RemoteException;

    public java.util.List<Types.User> getContactList(boolean refetch) throws android.os.RemoteException;

    public void synchContacts(boolean background) throws android.os.RemoteException;

    public java.util.List<Types.Group> getGroupList(boolean refetch) throws android.os.RemoteException;

    public Types.Group getGroup(long gid, boolean refetch) throws android.os.RemoteException;

    public Types.Group getCurrentGroup(boolean refetch) throws android.os.RemoteException;

    public java.util.List<Types.GroupStatus> getGroupStatus(long gid, boolean refetch) throws android.os.RemoteException;

    public boolean joinGroup(long gid, boolean background) throws android.os.RemoteException;

    public boolean leaveGroup(boolean background) throws android.os.RemoteException;

    public boolean watchGroup(long[] gids, boolean background) throws android.os.RemoteException;

    public boolean stopWatchGroup(long[] gids, boolean background) throws android.os.RemoteException;

    public java.util.List<Types.Group> getWatchGroupList(boolean refetch) throws android.os.RemoteException;

    public void synchGroupList(boolean reset) throws android.os.RemoteException;

    public java.util.List<Types.Member> getMemberList(long gid, int start, int len, boolean refetch) throws android.os.RemoteException;

    public void synchMember(long gid, boolean background) throws android.os.RemoteException;

    public boolean startSpeak(boolean background) throws android.os.RemoteException;

    public boolean stopSpeak(boolean background) throws android.os.RemoteException;

    public boolean createTempGroup(long[] uids, boolean whisper, boolean background) throws android.os.RemoteException;

    public boolean hangUp(boolean background) throws android.os.RemoteException;

    public boolean sendCallInvite(long uid, boolean background) throws android.os.RemoteException;

    public Types.Invite getUnprocessedInvite(long uid, boolean refetch) throws android.os.RemoteException;

    public boolean acceptCallInvite(long uid, boolean background) throws android.os.RemoteException;

    public boolean cancelCallInvite(long uid, boolean background) throws android.os.RemoteException;

    public boolean refuseCallInvite(long uid, boolean background) throws android.os.RemoteException;

    public boolean startRecord(int priority, int maxSeconds, String codec, boolean background) throws android.os.RemoteException;

    public Types.MediaFile stopRecord(boolean background) throws android.os.RemoteException;

    public void convertRecordFoolish(String path, boolean background) throws android.os.RemoteException;

    public boolean playFoolishFile(int priority, String path, String payload, boolean background) throws android.os.RemoteException;

    public boolean stopPlayFile(boolean background) throws android.os.RemoteException;

    public void playLastRecord(int priority, boolean background) throws android.os.RemoteException;

    public int playWav(int priority, String path, int during, boolean loop) throws android.os.RemoteException;

    public boolean playTts(int priority, String text, boolean background) throws android.os.RemoteException;

    public boolean stopTts(boolean background) throws android.os.RemoteException;

    public boolean SOS(int type, boolean background) throws android.os.RemoteException;

    public boolean closeSOS(long uuid, boolean background) throws android.os.RemoteException;

    public Types.Alarm getSOS(long uuid, boolean refetch) throws android.os.RemoteException;

    public java.util.List<Types.Alarm> getSOSList(boolean refetch) throws android.os.RemoteException;

    public boolean getConfigBool(String module, String key, boolean def, boolean persistent) throws android.os.RemoteException;

    public long getConfigNumber(String module, String key, long def, boolean persistent) throws android.os.RemoteException;

    public String getConfigString(String module, String key, boolean persistent) throws android.os.RemoteException;

    public java.util.List<String> getConfigStringList(String module, String key, boolean persistent) throws android.os.RemoteException;

    public boolean setConfigBoolean(String module, String key, boolean value, boolean permanent, boolean persistent) throws android.os.RemoteException;

    public boolean setConfigNumber(String module, String key, long value, boolean permanent, boolean persistent) throws android.os.RemoteException;

    public boolean setConfigString(String module, String key, String value, boolean permanent, boolean persistent) throws android.os.RemoteException;

    public boolean setConfigStringList(String module, String key, java.util.List<String> value, boolean permanent, boolean persistent) throws android.os.RemoteException;

    public java.util.List<Types.RemoteService> getRemoteServiceList(boolean refetch) throws android.os.RemoteException;

    public void keydown(int keycode) throws android.os.RemoteException;

    public void keyup(int keycode) throws android.os.RemoteException;

    public void setAudioEqualizerEnable(boolean enable) throws android.os.RemoteException;

    public void setAudioEqLevel(int band, int level) throws android.os.RemoteException;
}
