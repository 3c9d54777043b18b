/*
 * The Java that the Android AIDL compiler makes from IHytCallListener.aidl (all methods oneway):
 * the callback that a client registers with IHytCallSrvApi.addHytCallListener. HytCallListenerStub
 * implements it and hands each event to the listeners registered on it.
 */
package com.evdenor.calljar.listener;

/**
 * Seven one-way callbacks cross processes through this interface: the Stub receives them and the
 * Proxy sends them. Both sides must agree on the method order, since each method's transaction
 * code comes from its position.
 */
public interface IHytCallListener extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.evdenor.calljar.listener.IHytCallListener
  {
    /**
     * Every proxy call writes this string as its interface token, and enforceInterface checks it
     * on arrival, so a call marshalled for a different interface is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.evdenor.calljar.listener.IHytCallListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface on it return the Stub
      // itself, which asInterface relies on.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.evdenor.calljar.listener.IHytCallListener interface,
     * generating a proxy if needed.
     */
    public static com.evdenor.calljar.listener.IHytCallListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A binder from the same process returns the Stub itself, so each call becomes a direct Java
      // call with no parcel.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.evdenor.calljar.listener.IHytCallListener))) {
        return ((com.evdenor.calljar.listener.IHytCallListener)iin);
      }
      // Any other binder is wrapped in a Proxy that marshals each call into a parcel and sends it
      // with transact.
      return new com.evdenor.calljar.listener.IHytCallListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Each case reads its arguments in exactly the order the matching Proxy method wrote them. No
     * reply is written, because the Proxy sends with FLAG_ONEWAY and passes a null reply.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // A descriptor query is answered without enforceInterface, because it carries no token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onPttEvent:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // The boolean travels as an int: the proxy writes 1 or 0, and any nonzero value reads
          // back as true.
          _arg0 = (0!=data.readInt());
          this.onPttEvent(_arg0);
          return true;
        }
        case TRANSACTION_onPttStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onPttStatusChanged(_arg0);
          return true;
        }
        case TRANSACTION_onAudioModeChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onAudioModeChanged(_arg0);
          return true;
        }
        case TRANSACTION_onCallListChanged:
        {
          data.enforceInterface(descriptor);
          this.onCallListChanged();
          return true;
        }
        case TRANSACTION_onUiModeChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onUiModeChanged(_arg0);
          return true;
        }
        case TRANSACTION_onEmgAlarm:
        {
          data.enforceInterface(descriptor);
          com.evdenor.calljar.bean.EmgAlarm _arg0;
          // A leading 0 stands for a null alarm and a leading 1 is followed by its fields, which
          // mirrors the Proxy's onEmgAlarm.
          if ((0!=data.readInt())) {
            _arg0 = com.evdenor.calljar.bean.EmgAlarm.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onEmgAlarm(_arg0);
          return true;
        }
        case TRANSACTION_onDmrCStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onDmrCStatusChanged(_arg0);
          return true;
        }
        default:
        {
          // Codes that none of the cases handle go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.evdenor.calljar.listener.IHytCallListener
    {
      /**
       * Binder of the receiving side, the target of every transact call below.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onPttEvent(boolean isDown) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isDown)?(1):(0)));
          // FLAG_ONEWAY makes transact return without waiting for the receiver, so _status is
          // never used and no reply parcel is needed.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPttEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          _data.recycle();
        }
      }
      @Override public void onPttStatusChanged(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPttStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onAudioModeChanged(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onAudioModeChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onCallListChanged() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onCallListChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onUiModeChanged(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUiModeChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onEmgAlarm(com.evdenor.calljar.bean.EmgAlarm emgAlarm) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The 1/0 marker must come before the fields, or the Stub cannot tell a null alarm from
          // a present one.
          if ((emgAlarm!=null)) {
            _data.writeInt(1);
            // Flags 0 asks for an ordinary write, since no value comes back to the caller.
            emgAlarm.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEmgAlarm, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onDmrCStatusChanged(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDmrCStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        }
        finally {
          _data.recycle();
        }
      }
    }
    /**
     * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so onEmgAlarm gets 1 + 5 = 6. Adding
     * or moving a method shifts every later code, and a peer that uses the old numbering would
     * then dispatch to the wrong method.
     */
    static final int TRANSACTION_onPttEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onPttStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onAudioModeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onCallListChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onUiModeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onEmgAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onDmrCStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
  }
  /**
   * The declaration order here matches the transaction numbering above.
   */
  public void onPttEvent(boolean isDown) throws android.os.RemoteException;
  public void onPttStatusChanged(int status) throws android.os.RemoteException;
  public void onAudioModeChanged(int mode) throws android.os.RemoteException;
  public void onCallListChanged() throws android.os.RemoteException;
  public void onUiModeChanged(int mode) throws android.os.RemoteException;
  public void onEmgAlarm(com.evdenor.calljar.bean.EmgAlarm emgAlarm) throws android.os.RemoteException;
  public void onDmrCStatusChanged(int status) throws android.os.RemoteException;
}
