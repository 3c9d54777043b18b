/*
 * The Java that the Android AIDL compiler makes from IHytCallSrvApi.aidl: the binder interface of
 * the vendor's call service (action com.evdenor.service.EVDENOR_CALL_SERVICE in package
 * com.evdenor.call) that HytCallApi binds. The service keeps the registered IHytCallListener
 * binders and calls them back.
 */
package com.evdenor.calljar.callapi;

/**
 * Stub is the serving side that unpacks requests, and Stub.Proxy is the calling side that packs
 * them. Both sides must agree on the transaction codes and on the order of arguments for every
 * method.
 */
public interface IHytCallSrvApi extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.evdenor.calljar.callapi.IHytCallSrvApi
  {
    /**
     * Proxy writes this token at the head of every request, and enforceInterface checks it in
     * onTransact. Both processes must use the identical string, or every call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.evdenor.calljar.callapi.IHytCallSrvApi";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so asInterface
      // in the same process returns the object itself and skips Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.evdenor.calljar.callapi.IHytCallSrvApi interface,
     * generating a proxy if needed.
     */
    public static com.evdenor.calljar.callapi.IHytCallSrvApi asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface, so callers must check the result before using it.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface returns non-null only for a binder in this process that was attached
      // under DESCRIPTOR. Calls on that binder then run directly, with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.evdenor.calljar.callapi.IHytCallSrvApi))) {
        return ((com.evdenor.calljar.callapi.IHytCallSrvApi)iin);
      }
      // A binder from another process is wrapped, so each call goes through Proxy and blocks in
      // transact until the reply arrives.
      return new com.evdenor.calljar.callapi.IHytCallSrvApi.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The stub is itself the binder, whereas Proxy hands back the remote one it wraps.
      return this;
    }
    /**
     * Runs once per incoming request on a binder thread of the serving process. code selects the
     * method, data holds the token and the arguments in the order Proxy wrote them, and reply
     * receives an exception header followed by any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's query for the interface name with DESCRIPTOR, and checks no
        // token here.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_setupCall:
        {
          // enforceInterface rejects a request whose leading token is not DESCRIPTOR, before any
          // argument is read.
          data.enforceInterface(descriptor);
          com.evdenor.calljar.bean.OutgoingCallParam _arg0;
          // A leading int marks presence: 1 means the fields follow, 0 means the caller passed
          // null. The implementation of setupCall must therefore accept a null call.
          if ((0!=data.readInt())) {
            _arg0 = com.evdenor.calljar.bean.OutgoingCallParam.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          boolean _result = this.setupCall(_arg0);
          // The no-exception header must precede the result, because Proxy calls readException
          // first and only then reads the int. The result is written as 1 for true and 0 for
          // false.
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_addHytCallListener:
        {
          data.enforceInterface(descriptor);
          com.evdenor.calljar.listener.IHytCallListener _arg0;
          // The listener arrives as a binder and is wrapped so that the service can call back into
          // the client's process. The flag string is read after it.
          _arg0 = com.evdenor.calljar.listener.IHytCallListener.Stub.asInterface(data.readStrongBinder());
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.addHytCallListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeHytCallListener:
        {
          data.enforceInterface(descriptor);
          com.evdenor.calljar.listener.IHytCallListener _arg0;
          // Only the listener binder is sent for removal; no flag goes with it.
          _arg0 = com.evdenor.calljar.listener.IHytCallListener.Stub.asInterface(data.readStrongBinder());
          this.removeHytCallListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeReceiveEmgAlarm:
        {
          data.enforceInterface(descriptor);
          com.evdenor.calljar.bean.EmgAlarm _arg0;
          // Uses the same presence marker as setupCall, so a 0 hands removeReceiveEmgAlarm a null
          // alarm.
          if ((0!=data.readInt())) {
            _arg0 = com.evdenor.calljar.bean.EmgAlarm.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.removeReceiveEmgAlarm(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_disableNbPtt:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // Priority is read before the tag, matching the order in which Proxy.disableNbPtt writes
          // them. enableNbPtt below uses the same layout under its own code.
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _result = this.disableNbPtt(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_enableNbPtt:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _result = this.enableNbPtt(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getCurrentAudioMode:
        {
          data.enforceInterface(descriptor);
          // The mode is sent back as a bare int with nothing else in the reply.
          int _result = this.getCurrentAudioMode();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getAvailableAudioModes:
        {
          data.enforceInterface(descriptor);
          int[] _result = this.getAvailableAudioModes();
          reply.writeNoException();
          // writeIntArray writes the length and then the elements. A null array is sent as a
          // length of -1 and comes back as null.
          reply.writeIntArray(_result);
          return true;
        }
        case TRANSACTION_setAudioMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setAudioMode(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isAllowedHandleIncomingCall:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints, and any non-zero value reads as true. The int callerType
          // follows the boolean.
          _arg0 = (0!=data.readInt());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.isAllowedHandleIncomingCall(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isAllowedSetupCall:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.isAllowedSetupCall(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_notifyPocCallStatus:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          // The string comes first, then isEmergency, then isEnd, each read as non-zero for true.
          _arg1 = (0!=data.readInt());
          boolean _arg2;
          _arg2 = (0!=data.readInt());
          this.notifyPocCallStatus(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyPocActivityStatus:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyPocActivityStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_ptt:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.ptt(_arg0);
          // Even a call with no result writes the no-exception header, so the caller's
          // readException has something to read.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Any other code goes to Binder.onTransact, which handles the framework's own codes and
          // returns false for a code it does not know.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Holds only the remote binder. Each method becomes exactly one transact round trip, with no
     * caching between calls.
     */
    private static class Proxy implements com.evdenor.calljar.callapi.IHytCallSrvApi
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder, so a Proxy sent through writeStrongBinder passes on the
        // service's own binder.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public boolean setupCall(com.evdenor.calljar.bean.OutgoingCallParam call) throws android.os.RemoteException
      {
        // Both parcels come from the framework's pool and are returned by recycle in the finally
        // block, even when transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((call!=null)) {
            _data.writeInt(1);
            call.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Passing flags 0 rather than FLAG_ONEWAY makes transact block until the service
          // replies. If the serving process has died, it throws a RemoteException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_setupCall, _data, _reply, 0);
          // readException rethrows any exception the service recorded; otherwise the result int
          // follows, and non-zero reads as true.
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void addHytCallListener(com.evdenor.calljar.listener.IHytCallListener listener, java.lang.String flag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder rather than failing at this point.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          _data.writeString(flag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addHytCallListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeHytCallListener(com.evdenor.calljar.listener.IHytCallListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeHytCallListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeReceiveEmgAlarm(com.evdenor.calljar.bean.EmgAlarm emgAlarm) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((emgAlarm!=null)) {
            _data.writeInt(1);
            emgAlarm.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeReceiveEmgAlarm, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean disableNbPtt(int priority, java.lang.String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(priority);
          // The tag string follows the priority, which is the order the stub reads them.
          _data.writeString(tag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_disableNbPtt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean enableNbPtt(int priority, java.lang.String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(priority);
          _data.writeString(tag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableNbPtt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCurrentAudioMode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentAudioMode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int[] getAvailableAudioModes() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAvailableAudioModes, _data, _reply, 0);
          _reply.readException();
          // createIntArray returns null when the service sent a null array, so callers of
          // getAvailableAudioModes must handle null.
          _result = _reply.createIntArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setAudioMode(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setAudioMode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isAllowedHandleIncomingCall(boolean isGroup, int callerType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // isGroup is written as 1 or 0 before callerType, which is the order the stub reads
          // them.
          _data.writeInt(((isGroup)?(1):(0)));
          _data.writeInt(callerType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isAllowedHandleIncomingCall, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isAllowedSetupCall(boolean isGroup, int callerType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isGroup)?(1):(0)));
          _data.writeInt(callerType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isAllowedSetupCall, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void notifyPocCallStatus(java.lang.String callFlag, boolean isEmergency, boolean isEnd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callFlag);
          // Each boolean is written as 1 for true and 0 for false, after the string.
          _data.writeInt(((isEmergency)?(1):(0)));
          _data.writeInt(((isEnd)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyPocCallStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyPocActivityStatus(boolean isResume) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isResume)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyPocActivityStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void ptt(boolean isDown) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends 1 for true and 0 for false; the reply carries only the exception header.
          _data.writeInt(((isDown)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_ptt, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are consecutive offsets from FIRST_CALL_TRANSACTION in declaration order, and client
     * and service must share them. A shifted code would dispatch a request to a different method
     * and misread its arguments.
     */
    static final int TRANSACTION_setupCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_addHytCallListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_removeHytCallListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_removeReceiveEmgAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_disableNbPtt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_enableNbPtt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getCurrentAudioMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getAvailableAudioModes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setAudioMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_isAllowedHandleIncomingCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_isAllowedSetupCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_notifyPocCallStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_notifyPocActivityStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    /**
     * ptt is the last of fourteen codes, FIRST_CALL_TRANSACTION + 13. A method added later would
     * take offset 14.
     */
    static final int TRANSACTION_ptt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
  }
  /**
   * Through Proxy, each method throws RemoteException when the binder call fails; calls on a local
   * Stub object never cross processes.
   */
  public boolean setupCall(com.evdenor.calljar.bean.OutgoingCallParam call) throws android.os.RemoteException;
  public void addHytCallListener(com.evdenor.calljar.listener.IHytCallListener listener, java.lang.String flag) throws android.os.RemoteException;
  public void removeHytCallListener(com.evdenor.calljar.listener.IHytCallListener listener) throws android.os.RemoteException;
  public void removeReceiveEmgAlarm(com.evdenor.calljar.bean.EmgAlarm emgAlarm) throws android.os.RemoteException;
  public boolean disableNbPtt(int priority, java.lang.String tag) throws android.os.RemoteException;
  public boolean enableNbPtt(int priority, java.lang.String tag) throws android.os.RemoteException;
  public int getCurrentAudioMode() throws android.os.RemoteException;
  public int[] getAvailableAudioModes() throws android.os.RemoteException;
  public void setAudioMode(int mode) throws android.os.RemoteException;
  /**
   * isGroup and callerType are the only inputs, and the service's decision comes back as a single
   * boolean.
   */
  public boolean isAllowedHandleIncomingCall(boolean isGroup, int callerType) throws android.os.RemoteException;
  public boolean isAllowedSetupCall(boolean isGroup, int callerType) throws android.os.RemoteException;
  public void notifyPocCallStatus(java.lang.String callFlag, boolean isEmergency, boolean isEnd) throws android.os.RemoteException;
  public void notifyPocActivityStatus(boolean isResume) throws android.os.RemoteException;
  public void ptt(boolean isDown) throws android.os.RemoteException;
}
