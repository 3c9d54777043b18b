/*
 * The Java that the Android AIDL compiler makes from IEChatService.aidl: the binder interface of
 * core.EChatService, which core.impl.ServiceBinder implements and EChat calls through
 * core.EChatConnection.
 */
package com.ixlanex.echat.core;

import com.ixlanex.echat.model.ContactshipRequest;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.User;

/**
 * Each method below is a two-way binder call when reached through the Proxy: the caller's thread
 * waits until the service has run the method and replied, and the call can throw RemoteException
 * if the service's process is gone or the transaction fails. When asInterface returns the local
 * Stub, the same methods are plain Java calls.
 */
public interface IEChatService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.ixlanex.echat.core.IEChatService
  {
    /**
     * Written as the first token of every request and checked by enforceInterface on receipt, so
     * both ends must carry the same string or every call fails that check; queryLocalInterface
     * matches on it as well.
     */
    private static final java.lang.String DESCRIPTOR = "com.ixlanex.echat.core.IEChatService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface registers this object under DESCRIPTOR, which is what lets
      // queryLocalInterface find it and asInterface hand back the object itself to callers in the
      // same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ixlanex.echat.core.IEChatService interface,
     * generating a proxy if needed.
     */
    public static com.ixlanex.echat.core.IEChatService asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null result, which EChatConnection.onServiceConnected checks before
      // it announces STATUS_CONNECTED.
      if ((obj==null)) {
        return null;
      }
      // For a binder owned by this process this returns the attached Stub; for a binder from
      // another process it returns null.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.ixlanex.echat.core.IEChatService))) {
        // Same process: calls go straight to the implementation on the caller's own thread with no
        // Parcel in between, so arguments and results are the very objects passed.
        return ((com.ixlanex.echat.core.IEChatService)iin);
      }
      // Other process: each call is marshalled by the Proxy and runs in the service on one of its
      // binder threads.
      return new com.ixlanex.echat.core.IEChatService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is itself the Binder object, so it returns itself.
      return this;
    }
    /**
     * For remote callers this runs on a binder thread of the service's process; each case must
     * read arguments in the order the Proxy wrote them, then write the no-exception header before
     * any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Each code is FIRST_CALL_TRANSACTION, which is 1, plus the method's index in the list at
      // the end of Stub; for example TRANSACTION_login is 1 + 13 = 14.
      switch (code)
      {
        // The framework's own descriptor query, answered with DESCRIPTOR and with no
        // enforceInterface check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        // Code 1, no argument beyond the interface token; the String result follows the header and
        // may be null, which the Proxy's readString returns as null.
        case TRANSACTION_getSoVersion:
        {
          // enforceInterface reads the token the Proxy wrote first and throws SecurityException if
          // it is not DESCRIPTOR, so a request meant for another interface never reaches
          // getSoVersion.
          data.enforceInterface(descriptor);
          String _result = this.getSoVersion();
          // The header must come before the result: the Proxy's readException consumes it first,
          // then reads the String from the position after it.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 2, one String argument that may be null; the method is void, so the reply holds
        // only the header, yet the Proxy still waits for it before returning.
        case TRANSACTION_saveServerDNS:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          this.saveServerDNS(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 3, the same shape as saveServerDNS: one String in, nothing but the header out.
        case TRANSACTION_saveContext:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          this.saveContext(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 4, no arguments and no result; the call still round-trips, so the Proxy returns
        // only after clearContext has finished in the service.
        case TRANSACTION_clearContext:
        {
          data.enforceInterface(descriptor);
          this.clearContext();
          reply.writeNoException();
          return true;
        }
        // Code 5; the boolean goes back as an int, 1 for true and 0 for false, because booleans
        // travel as ints in these Parcels.
        case TRANSACTION_hasContext:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.hasContext();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 6, no argument; the String result may be null.
        case TRANSACTION_getSavedContext:
        {
          data.enforceInterface(descriptor);
          String _result = this.getSavedContext();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 7, no argument; the service's int is written back unchanged, and this layer gives
        // the number no meaning.
        case TRANSACTION_echatReset:
        {
          data.enforceInterface(descriptor);
          int _result = this.echatReset();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 8; account, password and role are read in exactly the order the Proxy writes them,
        // and since both strings are unnamed on the wire, swapping two writes on one side would
        // silently swap the values.
        case TRANSACTION_saveAccount:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          this.saveAccount(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        // Code 9, no arguments and a void result; only the header goes back.
        case TRANSACTION_clearAccount:
        {
          data.enforceInterface(descriptor);
          this.clearAccount();
          reply.writeNoException();
          return true;
        }
        // Code 10, boolean result written as 1 or 0.
        case TRANSACTION_hasAccount:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.hasAccount();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 11, no argument, one String result that may be null.
        case TRANSACTION_getSavedAccount:
        {
          data.enforceInterface(descriptor);
          String _result = this.getSavedAccount();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 12, the same layout as getSavedAccount: no argument, one String back.
        case TRANSACTION_getSavedPassword:
        {
          data.enforceInterface(descriptor);
          String _result = this.getSavedPassword();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 13, no argument, one int result.
        case TRANSACTION_getSavedRole:
        {
          data.enforceInterface(descriptor);
          int _result = this.getSavedRole();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 14; the arguments use saveAccount's layout, two strings then an int, and the int
        // result follows the header.
        case TRANSACTION_login:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.login(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 15, no argument and an int result, unlike login, which carries its three values in
        // the request.
        case TRANSACTION_loginWithSaved:
        {
          data.enforceInterface(descriptor);
          int _result = this.loginWithSaved();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 16, no argument, int result.
        case TRANSACTION_logout:
        {
          data.enforceInterface(descriptor);
          int _result = this.logout();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 17, no argument; the int result is passed back without any mapping.
        case TRANSACTION_getOnlineStatus:
        {
          data.enforceInterface(descriptor);
          int _result = this.getOnlineStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 18; the result is written as a 64-bit long, so the Proxy must read it with
        // readLong, since reading an int would take only half of it and misalign anything after.
        case TRANSACTION_getUid:
        {
          data.enforceInterface(descriptor);
          long _result = this.getUid();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        // Code 19, no argument, String result that may be null.
        case TRANSACTION_getName:
        {
          data.enforceInterface(descriptor);
          String _result = this.getName();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 20; the uid is read as a long, and the User result carries a presence flag so a
        // missing user can come back as null.
        case TRANSACTION_getUser:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          User _result = this.getUser(_arg0);
          reply.writeNoException();
          // Flag 1 followed by the User's own fields, or flag 0 alone; the Proxy reads the flag
          // and only then calls User.CREATOR, so User's writeToParcel and CREATOR must agree on
          // field order.
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being written
            // as a return value.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        // Code 21, the same nullable-User layout as getUser but with no argument.
        case TRANSACTION_getCurrentUser:
        {
          data.enforceInterface(descriptor);
          User _result = this.getCurrentUser();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        // Code 22; createLongArray gives null when the length read is -1, and the User array goes
        // back with writeTypedArray, which copes with a null array and null elements.
        case TRANSACTION_getUsers:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          User[] _result = this.getUsers(_arg0);
          reply.writeNoException();
          // writeTypedArray writes the length (-1 for null), then for each element 0 if null or 1
          // plus its fields; three users with the middle one null go out as 3, 1+fields, 0,
          // 1+fields.
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 23, one String in, one int out.
        case TRANSACTION_changeName:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int _result = this.changeName(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 24; the old then the new password are read in that order, matching the Proxy's two
        // writeString calls.
        case TRANSACTION_changePassword:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.changePassword(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 25; the gid travels as a long and the int result follows the header.
        case TRANSACTION_joinGroup:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.joinGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 26, no arguments, int result.
        case TRANSACTION_leaveCurrentGroup:
        {
          data.enforceInterface(descriptor);
          int _result = this.leaveCurrentGroup();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 27, a long array in and an int out; an empty array arrives with length 0, a null
        // one as null.
        case TRANSACTION_call:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.call(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 28, a single long uid rather than an array, int result.
        case TRANSACTION_singlecall:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.singlecall(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 29; the gid result is a long, read back with readLong.
        case TRANSACTION_getGid:
        {
          data.enforceInterface(descriptor);
          long _result = this.getGid();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        // Code 30, a nullable Group with a presence flag, laid out like getCurrentUser.
        case TRANSACTION_getCurrentGroup:
        {
          data.enforceInterface(descriptor);
          Group _result = this.getCurrentGroup();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        // Code 31, long gid in, nullable Group out with the same flag-then-fields layout.
        case TRANSACTION_getGroupByGid:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          Group _result = this.getGroupByGid(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        // Code 32; the boolean argument is read as an int and any nonzero value counts as true, so
        // a peer writing 2 would still mean true.
        case TRANSACTION_getGroupList:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          Group[] _result = this.getGroupList(_arg0);
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 33, long gid in; the count comes back as an int, not a long.
        case TRANSACTION_getMemberCount:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.getMemberCount(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 34; four arguments are read as long, int, int and then a boolean carried as an int,
        // the order in which the Proxy writes gid, start, count and forceRefresh.
        case TRANSACTION_getMemberList2:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          boolean _arg3;
          _arg3 = (0!=data.readInt());
          Member[] _result = this.getMemberList2(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          // The whole Member array goes back in one reply, which has to fit within the binder
          // transaction buffer or the call fails.
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 35, no argument, User array result that may be null or hold null elements.
        case TRANSACTION_getContactList:
        {
          data.enforceInterface(descriptor);
          User[] _result = this.getContactList();
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 36; the long array is read first and then the String, matching the Proxy's order.
        case TRANSACTION_makeContactsByUid:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.makeContactsByUid(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 37; createStringArray returns null for a null array, and each element may itself be
        // null.
        case TRANSACTION_makeContactsByAccount:
        {
          data.enforceInterface(descriptor);
          String[] _arg0;
          _arg0 = data.createStringArray();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.makeContactsByAccount(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 38, no argument; the ContactshipRequest array is written element by element with
        // presence flags, like the User arrays.
        case TRANSACTION_getContactshipAskList:
        {
          data.enforceInterface(descriptor);
          ContactshipRequest[] _result = this.getContactshipAskList();
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 39; two long arrays are read in order, invites then accepts, and each may
        // separately be null or of any length, since nothing here ties their lengths together.
        case TRANSACTION_responseContacts:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          long[] _arg1;
          _arg1 = data.createLongArray();
          int _result = this.responseContacts(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 40, one long array in, int out.
        case TRANSACTION_removeContacts:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.removeContacts(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 41, no arguments; the int result is written after the header.
        case TRANSACTION_startSpeak:
        {
          data.enforceInterface(descriptor);
          int _result = this.startSpeak();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 42, no arguments, int result, the same shape as startSpeak.
        case TRANSACTION_stopSpeak:
        {
          data.enforceInterface(descriptor);
          int _result = this.stopSpeak();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 43, boolean result as 1 or 0.
        case TRANSACTION_isSpeaking:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isSpeaking();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 44, boolean result as 1 or 0, the same shape as isSpeaking.
        case TRANSACTION_isListening:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isListening();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 45, no argument, User array result.
        case TRANSACTION_getSpeakingUsers:
        {
          data.enforceInterface(descriptor);
          User[] _result = this.getSpeakingUsers();
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 46; a single nullable User, so flag 0 alone when no user is returned.
        case TRANSACTION_getPlayingSoundUser:
        {
          data.enforceInterface(descriptor);
          User _result = this.getPlayingSoundUser();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        // Code 47; the NewWorksheet array is written with writeTypedArray and rebuilt on the other
        // side with NewWorksheet.CREATOR.
        case TRANSACTION_getBroadcastList:
        {
          data.enforceInterface(descriptor);
          NewWorksheet[] _result = this.getBroadcastList();
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 48, no arguments and no result.
        case TRANSACTION_clearBroadcastList:
        {
          data.enforceInterface(descriptor);
          this.clearBroadcastList();
          reply.writeNoException();
          return true;
        }
        // Code 49, one long array in and a void result; a null array arrives as null.
        case TRANSACTION_removeBroadcastList:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          this.removeBroadcastList(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 50, long id in, int out.
        case TRANSACTION_startPlayBroadcast:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.startPlayBroadcast(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 51, the same layout as startPlayBroadcast: long id in, int out.
        case TRANSACTION_stopPlayBroadcast:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.stopPlayBroadcast(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 52, long gid in, int out.
        case TRANSACTION_watchGroup:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.watchGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 53, long gid in, int out, like watchGroup.
        case TRANSACTION_stopWatchGroup:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.stopWatchGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 54, no argument, the count comes back as an int.
        case TRANSACTION_getWatchGroupCount:
        {
          data.enforceInterface(descriptor);
          int _result = this.getWatchGroupCount();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 55, no argument, Group array result.
        case TRANSACTION_getWatchGroups:
        {
          data.enforceInterface(descriptor);
          Group[] _result = this.getWatchGroups();
          reply.writeNoException();
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        // Code 56, boolean result as 1 or 0.
        case TRANSACTION_isLocateOn:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isLocateOn();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 57; three doubles then an int are read in the order longitude, latitude, altitude,
        // electricity, and since doubles take 8 bytes and ints 4, one misplaced read would shift
        // every later value.
        case TRANSACTION_notityLocationsInfo:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          double _arg1;
          _arg1 = data.readDouble();
          double _arg2;
          _arg2 = data.readDouble();
          int _arg3;
          _arg3 = data.readInt();
          this.notityLocationsInfo(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        // Code 58; both the argument and the result are booleans carried as ints.
        case TRANSACTION_setMute:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          boolean _result = this.setMute(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 59, no argument, boolean result.
        case TRANSACTION_isAudioEnabled:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isAudioEnabled();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 60; two Strings are read in order, fileName then section, and a String comes back.
        case TRANSACTION_getPrivateProfileString:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          String _result = this.getPrivateProfileString(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Code 61; three Strings are read in order fileName, section, content, and an int comes
        // back.
        case TRANSACTION_writePrivateProfileString:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          String _arg2;
          _arg2 = data.readString();
          int _result = this.writePrivateProfileString(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 62, int in, int out.
        case TRANSACTION_setDspMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setDspMode(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 63; createByteArray gives null for length -1, and the whole array travels in this
        // one transaction.
        case TRANSACTION_setBtdspData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _result = this.setBtdspData(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 64, no argument, int result.
        case TRANSACTION_finishedBtdspData:
        {
          data.enforceInterface(descriptor);
          int _result = this.finishedBtdspData();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 65, boolean in and boolean out, both as ints.
        case TRANSACTION_setAudioPrompt:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          boolean _result = this.setAudioPrompt(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 66, no argument, boolean result.
        case TRANSACTION_getAudioPrompt:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getAudioPrompt();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 67; an int argument but a boolean result, the reverse of getLocaleLanguage's int
        // result.
        case TRANSACTION_setLocaleLanguage:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.setLocaleLanguage(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 68, no argument, int result.
        case TRANSACTION_getLocaleLanguage:
        {
          data.enforceInterface(descriptor);
          int _result = this.getLocaleLanguage();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 69, no argument, boolean result.
        case TRANSACTION_isJoinDefaultGroup:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isJoinDefaultGroup();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Code 70, boolean in as an int; void, so only the header goes back.
        case TRANSACTION_setJoinDefaultGroup:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.setJoinDefaultGroup(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 71, no argument, int result.
        case TRANSACTION_getPowerMode:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPowerMode();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 72, int in, void result.
        case TRANSACTION_setPowerMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setPowerMode(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 73, no arguments and no result, yet still a full round trip.
        case TRANSACTION_pingTimer:
        {
          data.enforceInterface(descriptor);
          this.pingTimer();
          reply.writeNoException();
          return true;
        }
        // Code 74; the long array is read first, then four ints in the order display, mic, lock,
        // lead, and since the four ints look the same on the wire, their order alone keeps them
        // apart.
        case TRANSACTION_configUser:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _result = this.configUser(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 75, int in, void result.
        case TRANSACTION_setLogLevel:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setLogLevel(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 76, int in, void result, the same shape as setLogLevel.
        case TRANSACTION_reportExcept:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.reportExcept(_arg0);
          reply.writeNoException();
          return true;
        }
        // Code 77, no arguments, void result.
        case TRANSACTION_runExcept:
        {
          data.enforceInterface(descriptor);
          this.runExcept();
          reply.writeNoException();
          return true;
        }
        // Code 78, a long array in, int out.
        case TRANSACTION_takeMic:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.takeMic(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 79; the array is read first and then the long gid.
        case TRANSACTION_tempJoinGroup:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          long _arg1;
          _arg1 = data.readLong();
          int _result = this.tempJoinGroup(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 80; the int type is read before the String file, matching the Proxy's order.
        case TRANSACTION_playAudioFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.playAudioFile(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 81, no arguments, int result.
        case TRANSACTION_broadcastStartRecord:
        {
          data.enforceInterface(descriptor);
          int _result = this.broadcastStartRecord();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 82, no arguments, int result.
        case TRANSACTION_broadcastStopRecord:
        {
          data.enforceInterface(descriptor);
          int _result = this.broadcastStopRecord();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 83, one int index in, int out.
        case TRANSACTION_broadcastPlayRecord:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.broadcastPlayRecord(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 84, long array in, int out.
        case TRANSACTION_broadcastSendRecord:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.broadcastSendRecord(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 85; the String comes first and then the long array, the reverse of
        // makeContactsByUid's order, so each case has to follow its own Proxy.
        case TRANSACTION_broadcastSendText:
        {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          long[] _arg1;
          _arg1 = data.createLongArray();
          int _result = this.broadcastSendText(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 86; a boolean carried as an int, then the filename String.
        case TRANSACTION_enableRecord:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          String _arg1;
          _arg1 = data.readString();
          int _result = this.enableRecord(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 87, the same layout as enableRecord: a boolean as an int, then a String.
        case TRANSACTION_enableRecordWav:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          String _arg1;
          _arg1 = data.readString();
          int _result = this.enableRecordWav(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 88; the byte array, then len as a separate int, then the server String are read,
        // and len is not taken from the array, so a 1000-byte array can arrive with len 200.
        case TRANSACTION_sendmms:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          String _arg2;
          _arg2 = data.readString();
          int _result = this.sendmms(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 89; seven values come in a fixed order, three doubles, an int, a double, an int and
        // a long, and the mix of 4- and 8-byte slots means one misplaced read skews every later
        // value.
        case TRANSACTION_notityLocationsInfo_extend:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          double _arg1;
          _arg1 = data.readDouble();
          double _arg2;
          _arg2 = data.readDouble();
          int _arg3;
          _arg3 = data.readInt();
          double _arg4;
          _arg4 = data.readDouble();
          int _arg5;
          _arg5 = data.readInt();
          long _arg6;
          _arg6 = data.readLong();
          this.notityLocationsInfo_extend(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          return true;
        }
        // Code 90, no argument, int result.
        case TRANSACTION_getmos:
        {
          data.enforceInterface(descriptor);
          int _result = this.getmos();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 91, int type then String extra, int result.
        case TRANSACTION_recordExRun:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.recordExRun(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 92, no argument, int result, unlike getWatchGroups at code 55, which returns Group
        // objects.
        case TRANSACTION_getWatchGroup:
        {
          data.enforceInterface(descriptor);
          int _result = this.getWatchGroup();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 93, a long array in, int out.
        case TRANSACTION_addWatchGroup:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.addWatchGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 94, the same layout as addWatchGroup: a long array in, int out.
        case TRANSACTION_RemoveWatchGroup:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.RemoveWatchGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 95, a long array in, int out.
        case TRANSACTION_WatchGroupEx:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          int _result = this.WatchGroupEx(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 96, long gid in, int out.
        case TRANSACTION_iswatchGroup:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _result = this.iswatchGroup(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 97; a long array, two booleans carried as ints, then the String subject, read in
        // that order.
        case TRANSACTION_SendInvite:
        {
          data.enforceInterface(descriptor);
          long[] _arg0;
          _arg0 = data.createLongArray();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          boolean _arg2;
          _arg2 = (0!=data.readInt());
          String _arg3;
          _arg3 = data.readString();
          int _result = this.SendInvite(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Code 98; a long id, a boolean as an int, then a long gid, read in that order.
        case TRANSACTION_SendResponseInvite:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          long _arg2;
          _arg2 = data.readLong();
          int _result = this.SendResponseInvite(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
      }
      // Codes not handled above go to Binder's default handling, which answers the framework's own
      // codes and returns false for unknown ones.
      return super.onTransact(code, data, reply, flags);
    }
    /**
     * Client side of the interface, used when asInterface is given a binder from another process.
     * Each method takes the same steps: obtain two Parcels, write the token and arguments, call
     * transact with flag 0 so the thread waits for the reply, let readException rethrow an
     * exception the service reported, read the result, and recycle both Parcels in finally.
     */
    private static class Proxy implements com.ixlanex.echat.core.IEChatService
    {
      /**
       * The remote binder that every call goes through; nothing is cached in this Proxy.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder, not this Proxy, so anything that compares binders or watches
        // for death sees the service's binder.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        // Not part of the interface; gives the same DESCRIPTOR that the Stub checks.
        return DESCRIPTOR;
      }
      /**
       * Writes only the token; readException must run before readString because the reply starts
       * with the exception header.
       */
      @Override public String getSoVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a two-way call: the thread blocks here until the service has run
          // getSoVersion and replied.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSoVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Recycling in finally returns both Parcels to the pool even when transact throws, for
          // example a DeadObjectException when the service process has died.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * A null dns is written as a null string and reaches the Stub as null.
       */
      @Override public void saveServerDNS(String dns) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(dns);
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveServerDNS, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Even a void call reads the reply, so an exception the service reported surfaces here as a
       * throw.
       */
      @Override public void saveContext(String server) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(server);
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveContext, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * No arguments; the call returns only once the service has finished clearContext.
       */
      @Override public void clearContext() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearContext, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Any nonzero int in the reply is taken as true.
       */
      @Override public boolean hasContext() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_hasContext, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Returns the String from the reply, null allowed.
       */
      @Override public String getSavedContext() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSavedContext, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Returns the service's int unchanged.
       */
      @Override public int echatReset() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_echatReset, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes account, password and role in the order the Stub's code-8 case reads them back.
       */
      @Override public void saveAccount(String account, String password, int role) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(account);
          _data.writeString(password);
          _data.writeInt(role);
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveAccount, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Token only, and only the header is read back.
       */
      @Override public void clearAccount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearAccount, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * The reply int is turned into a boolean, nonzero meaning true.
       */
      @Override public boolean hasAccount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_hasAccount, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads one String after the header.
       */
      @Override public String getSavedAccount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSavedAccount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads one String after the header, the same as getSavedAccount.
       */
      @Override public String getSavedPassword() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSavedPassword, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads one int after the header.
       */
      @Override public int getSavedRole() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSavedRole, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Uses the same three writes as saveAccount; the int returned is whatever the service wrote,
       * passed back unchanged.
       */
      @Override public int login(String account, String password, int role) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(account);
          _data.writeString(password);
          _data.writeInt(role);
          boolean _status = mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only; the int result is read after the header.
       */
      @Override public int loginWithSaved() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_loginWithSaved, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only; the int result is read after the header.
       */
      @Override public int logout() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only; the returned int is not mapped here.
       */
      @Override public int getOnlineStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getOnlineStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads a long, which must match the writeLong in the Stub's code-18 case.
       */
      @Override public long getUid() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUid, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads one String after the header.
       */
      @Override public String getName() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getName, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * The flag decides between User.CREATOR and null, so a missing user never reaches CREATOR.
       */
      @Override public User getUser(long uid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(uid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUser, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt()) ? User.CREATOR.createFromParcel(_reply) : null);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Same flag-then-User reading as getUser, without writing a uid.
       */
      @Override public User getCurrentUser() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentUser, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt()) ? User.CREATOR.createFromParcel(_reply) : null);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * createTypedArray returns null for a null reply array and builds each non-null element with
       * User.CREATOR.
       */
      @Override public User[] getUsers(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUsers, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(User.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * One String out, one int back.
       */
      @Override public int changeName(String name) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          boolean _status = mRemote.transact(Stub.TRANSACTION_changeName, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the old password before the new one, the order the Stub reads them.
       */
      @Override public int changePassword(String oldPassword, String newPassword) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(oldPassword);
          _data.writeString(newPassword);
          boolean _status = mRemote.transact(Stub.TRANSACTION_changePassword, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * The gid goes out as a long.
       */
      @Override public int joinGroup(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_joinGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int leaveCurrentGroup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_leaveCurrentGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * A null uids writes length -1 and the Stub receives null; an empty array writes 0 and
       * arrives empty.
       */
      @Override public int call(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * One long out, one int back.
       */
      @Override public int singlecall(long uid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(uid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_singlecall, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads the gid as a long after the header.
       */
      @Override public long getGid() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGid, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Reads the flag, then a Group through Group.CREATOR or null.
       */
      @Override public Group getCurrentGroup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Group _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentGroup, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt()) ? Group.CREATOR.createFromParcel(_reply) : null);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the gid, then reads a flag-guarded Group.
       */
      @Override public Group getGroupByGid(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Group _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGroupByGid, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt()) ? Group.CREATOR.createFromParcel(_reply) : null);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * forceRefresh goes out as 1 or 0.
       */
      @Override public Group[] getGroupList(boolean forceRefresh) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Group[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((forceRefresh)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGroupList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(Group.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long out, int back.
       */
      @Override public int getMemberCount(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMemberCount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes gid, start, count and forceRefresh as long, int, int, int, in the order the Stub's
       * code-34 case reads them.
       */
      @Override public Member[] getMemberList2(long gid, int start, int count, boolean forceRefresh) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Member[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          _data.writeInt(start);
          _data.writeInt(count);
          _data.writeInt(((forceRefresh)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMemberList2, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(Member.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only; the reply array is rebuilt with User.CREATOR.
       */
      @Override public User[] getContactList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getContactList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(User.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * The array is written before greetings, the order the Stub reads them.
       */
      @Override public int makeContactsByUid(long[] uids, String greetings) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          _data.writeString(greetings);
          boolean _status = mRemote.transact(Stub.TRANSACTION_makeContactsByUid, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * A null accounts array is written as length -1 and reaches the Stub as null.
       */
      @Override public int makeContactsByAccount(String[] accounts, String greetings) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringArray(accounts);
          _data.writeString(greetings);
          boolean _status = mRemote.transact(Stub.TRANSACTION_makeContactsByAccount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Rebuilds each request with ContactshipRequest.CREATOR; null entries stay null.
       */
      @Override public ContactshipRequest[] getContactshipAskList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ContactshipRequest[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getContactshipAskList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(ContactshipRequest.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes invites and then accepts; each array keeps its own length.
       */
      @Override public int responseContacts(long[] invites, long[] accepts) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(invites);
          _data.writeLongArray(accepts);
          boolean _status = mRemote.transact(Stub.TRANSACTION_responseContacts, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * One long array out, int back.
       */
      @Override public int removeContacts(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeContacts, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int startSpeak() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startSpeak, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int stopSpeak() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopSpeak, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean isSpeaking() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isSpeaking, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean isListening() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isListening, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Rebuilds the reply array with User.CREATOR, null allowed.
       */
      @Override public User[] getSpeakingUsers() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSpeakingUsers, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(User.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * A flag of 0 gives null with no User read.
       */
      @Override public User getPlayingSoundUser() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        User _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPlayingSoundUser, _data, _reply, 0);
          _reply.readException();
          _result = ((0!=_reply.readInt()) ? User.CREATOR.createFromParcel(_reply) : null);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Rebuilds the array with NewWorksheet.CREATOR.
       */
      @Override public NewWorksheet[] getBroadcastList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NewWorksheet[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getBroadcastList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(NewWorksheet.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only; only the header comes back.
       */
      @Override public void clearBroadcastList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearBroadcastList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes the ids array; a null array goes out as length -1.
       */
      @Override public void removeBroadcastList(long[] ids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(ids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeBroadcastList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * long id out, int back.
       */
      @Override public int startPlayBroadcast(long id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPlayBroadcast, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long id out, int back.
       */
      @Override public int stopPlayBroadcast(long id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopPlayBroadcast, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long gid out, int back.
       */
      @Override public int watchGroup(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_watchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long gid out, int back.
       */
      @Override public int stopWatchGroup(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopWatchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, the count back as an int.
       */
      @Override public int getWatchGroupCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWatchGroupCount, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Rebuilds the Group array with Group.CREATOR.
       */
      @Override public Group[] getWatchGroups() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Group[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWatchGroups, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArray(Group.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean isLocateOn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isLocateOn, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes three doubles and then the int, in the order the Stub's code-57 case reads them.
       */
      @Override public void notityLocationsInfo(double longitude, double latitude, double altitude, int electricity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeDouble(longitude);
          _data.writeDouble(latitude);
          _data.writeDouble(altitude);
          _data.writeInt(electricity);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notityLocationsInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes on as 1 or 0 and reads the result the same way.
       */
      @Override public boolean setMute(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setMute, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean isAudioEnabled() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isAudioEnabled, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes fileName before section.
       */
      @Override public String getPrivateProfileString(String fileName, String section) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(fileName);
          _data.writeString(section);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPrivateProfileString, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes fileName, section and content in that order.
       */
      @Override public int writePrivateProfileString(String fileName, String section, String content) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(fileName);
          _data.writeString(section);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writePrivateProfileString, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * int out, int back.
       */
      @Override public int setDspMode(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDspMode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * The whole array is written, so its size counts toward this one transaction's buffer use.
       */
      @Override public int setBtdspData(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setBtdspData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int finishedBtdspData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_finishedBtdspData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes on as 1 or 0 and reads the result the same way.
       */
      @Override public boolean setAudioPrompt(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setAudioPrompt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean getAudioPrompt() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAudioPrompt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * An int out but a boolean back.
       */
      @Override public boolean setLocaleLanguage(int lang) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(lang);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setLocaleLanguage, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int getLocaleLanguage() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getLocaleLanguage, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Nonzero reply int means true.
       */
      @Override public boolean isJoinDefaultGroup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isJoinDefaultGroup, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes on as 1 or 0; void.
       */
      @Override public void setJoinDefaultGroup(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setJoinDefaultGroup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Token only, int back.
       */
      @Override public int getPowerMode() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPowerMode, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * int out; void.
       */
      @Override public void setPowerMode(int powerMode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(powerMode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setPowerMode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * No arguments and no result, but the thread still waits for the service.
       */
      @Override public void pingTimer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_pingTimer, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes the array and then display, mic, lock and lead, the order the Stub's code-74 case
       * reads them.
       */
      @Override public int configUser(long[] uids, int display, int mic, int lock, int lead) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          _data.writeInt(display);
          _data.writeInt(mic);
          _data.writeInt(lock);
          _data.writeInt(lead);
          boolean _status = mRemote.transact(Stub.TRANSACTION_configUser, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * int out; void.
       */
      @Override public void setLogLevel(int logLevel) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(logLevel);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setLogLevel, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * int out; void.
       */
      @Override public void reportExcept(int exceptType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(exceptType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_reportExcept, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * No arguments, void, still a waiting call.
       */
      @Override public void runExcept() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_runExcept, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * long array out, int back.
       */
      @Override public int takeMic(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_takeMic, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the uids array before the gid.
       */
      @Override public int tempJoinGroup(long[] uids, long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_tempJoinGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the type before the file.
       */
      @Override public int playAudioFile(int type, String file) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeString(file);
          boolean _status = mRemote.transact(Stub.TRANSACTION_playAudioFile, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int broadcastStartRecord() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_broadcastStartRecord, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int broadcastStopRecord() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_broadcastStopRecord, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * One int index out, int back.
       */
      @Override public int broadcastPlayRecord(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          boolean _status = mRemote.transact(Stub.TRANSACTION_broadcastPlayRecord, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long array out, int back.
       */
      @Override public int broadcastSendRecord(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_broadcastSendRecord, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes msg before uids, the reverse of makeContactsByUid's order.
       */
      @Override public int broadcastSendText(String msg, long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(msg);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_broadcastSendText, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes on as 1 or 0, then the filename.
       */
      @Override public int enableRecord(boolean on, String filename) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          _data.writeString(filename);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableRecord, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Same layout as enableRecord.
       */
      @Override public int enableRecordWav(boolean on, String filename) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          _data.writeString(filename);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableRecordWav, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the whole mms array, then len and server; len is sent as given, not taken from the
       * array.
       */
      @Override public int sendmms(byte[] mms, int len, String server) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(mms);
          _data.writeInt(len);
          _data.writeString(server);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendmms, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes seven values in fixed order: three doubles, rssi, accuracy, reportsize, then
       * reporttime as a long.
       */
      @Override public void notityLocationsInfo_extend(double longitude, double latitude, double altitude, int rssi, double accuracy, int reportsize, long reporttime) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeDouble(longitude);
          _data.writeDouble(latitude);
          _data.writeDouble(altitude);
          _data.writeInt(rssi);
          _data.writeDouble(accuracy);
          _data.writeInt(reportsize);
          _data.writeLong(reporttime);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notityLocationsInfo_extend, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Token only, int back.
       */
      @Override public int getmos() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getmos, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes the type before extra.
       */
      @Override public int recordExRun(int type, String extra) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeString(extra);
          boolean _status = mRemote.transact(Stub.TRANSACTION_recordExRun, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Token only, int back.
       */
      @Override public int getWatchGroup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWatchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long array out, int back.
       */
      @Override public int addWatchGroup(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addWatchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long array out, int back.
       */
      @Override public int RemoveWatchGroup(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_RemoveWatchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long array out, int back.
       */
      @Override public int WatchGroupEx(long[] uids) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          boolean _status = mRemote.transact(Stub.TRANSACTION_WatchGroupEx, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * long gid out, int back.
       */
      @Override public int iswatchGroup(long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_iswatchGroup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes uids, groupCall and include_audio as ints, then subject.
       */
      @Override public int SendInvite(long[] uids, boolean groupCall, boolean include_audio, String subject) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLongArray(uids);
          _data.writeInt(((groupCall)?(1):(0)));
          _data.writeInt(((include_audio)?(1):(0)));
          _data.writeString(subject);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SendInvite, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes id, accept as 1 or 0, then gid.
       */
      @Override public int SendResponseInvite(long id, boolean accept, long gid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(id);
          _data.writeInt(((accept)?(1):(0)));
          _data.writeLong(gid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SendResponseInvite, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION, which is 1, and rise by one per method, so
     * getSoVersion is 1 and SendResponseInvite at +97 is 98. Stub and Proxy in both processes must
     * agree on these numbers, or a request lands in another method's case and reads its arguments
     * wrongly.
     */
    static final int TRANSACTION_getSoVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_saveServerDNS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_saveContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_clearContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_hasContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getSavedContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_echatReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_saveAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_clearAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_hasAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getSavedAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getSavedPassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getSavedRole = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    /**
     * login is code 14; the Stub's case for 14 reads two strings and an int.
     */
    static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_loginWithSaved = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getOnlineStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getUid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_getName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_getCurrentUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_getUsers = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_changeName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_changePassword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_joinGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_leaveCurrentGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_call = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_singlecall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_getGid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_getCurrentGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_getGroupByGid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getGroupList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_getMemberCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    /**
     * getMemberList2 is code 34.
     */
    static final int TRANSACTION_getMemberList2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_getContactList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_makeContactsByUid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_makeContactsByAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_getContactshipAskList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_responseContacts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_removeContacts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_startSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_stopSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_isSpeaking = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_isListening = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_getSpeakingUsers = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_getPlayingSoundUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_getBroadcastList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_clearBroadcastList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_removeBroadcastList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    /**
     * startPlayBroadcast is code 50.
     */
    static final int TRANSACTION_startPlayBroadcast = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_stopPlayBroadcast = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_watchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_stopWatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_getWatchGroupCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_getWatchGroups = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_isLocateOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_notityLocationsInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_setMute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_isAudioEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_getPrivateProfileString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_writePrivateProfileString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_setDspMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    /**
     * setBtdspData is code 63.
     */
    static final int TRANSACTION_setBtdspData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_finishedBtdspData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_setAudioPrompt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
    static final int TRANSACTION_getAudioPrompt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
    static final int TRANSACTION_setLocaleLanguage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
    static final int TRANSACTION_getLocaleLanguage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
    static final int TRANSACTION_isJoinDefaultGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
    static final int TRANSACTION_setJoinDefaultGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
    static final int TRANSACTION_getPowerMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
    static final int TRANSACTION_setPowerMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
    static final int TRANSACTION_pingTimer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
    static final int TRANSACTION_configUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
    static final int TRANSACTION_setLogLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
    static final int TRANSACTION_reportExcept = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
    static final int TRANSACTION_runExcept = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
    static final int TRANSACTION_takeMic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
    static final int TRANSACTION_tempJoinGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
    static final int TRANSACTION_playAudioFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
    static final int TRANSACTION_broadcastStartRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
    static final int TRANSACTION_broadcastStopRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
    static final int TRANSACTION_broadcastPlayRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
    static final int TRANSACTION_broadcastSendRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
    static final int TRANSACTION_broadcastSendText = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
    static final int TRANSACTION_enableRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
    static final int TRANSACTION_enableRecordWav = (android.os.IBinder.FIRST_CALL_TRANSACTION + 86);
    /**
     * sendmms is code 88.
     */
    static final int TRANSACTION_sendmms = (android.os.IBinder.FIRST_CALL_TRANSACTION + 87);
    static final int TRANSACTION_notityLocationsInfo_extend = (android.os.IBinder.FIRST_CALL_TRANSACTION + 88);
    static final int TRANSACTION_getmos = (android.os.IBinder.FIRST_CALL_TRANSACTION + 89);
    static final int TRANSACTION_recordExRun = (android.os.IBinder.FIRST_CALL_TRANSACTION + 90);
    static final int TRANSACTION_getWatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 91);
    static final int TRANSACTION_addWatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 92);
    static final int TRANSACTION_RemoveWatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 93);
    static final int TRANSACTION_WatchGroupEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 94);
    static final int TRANSACTION_iswatchGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 95);
    static final int TRANSACTION_SendInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 96);
    /**
     * SendResponseInvite is 98, the highest code with its own case; other codes fall to Binder's
     * default onTransact.
     */
    static final int TRANSACTION_SendResponseInvite = (android.os.IBinder.FIRST_CALL_TRANSACTION + 97);
  }
  /**
   * Returns a String that may be null; through the Proxy this is one waiting round trip.
   */
  public String getSoVersion() throws android.os.RemoteException;
  /**
   * Void, yet a Proxy call still waits for the service's reply header.
   */
  public void saveServerDNS(String dns) throws android.os.RemoteException;
  public void saveContext(String server) throws android.os.RemoteException;
  public void clearContext() throws android.os.RemoteException;
  /**
   * The boolean result travels as an int, nonzero meaning true.
   */
  public boolean hasContext() throws android.os.RemoteException;
  public String getSavedContext() throws android.os.RemoteException;
  public int echatReset() throws android.os.RemoteException;
  /**
   * saveAccount and login share the (String, String, int) layout on the wire.
   */
  public void saveAccount(String account, String password, int role) throws android.os.RemoteException;
  public void clearAccount() throws android.os.RemoteException;
  public boolean hasAccount() throws android.os.RemoteException;
  public String getSavedAccount() throws android.os.RemoteException;
  public String getSavedPassword() throws android.os.RemoteException;
  public int getSavedRole() throws android.os.RemoteException;
  /**
   * The int result is passed back unchanged by both Stub and Proxy.
   */
  public int login(String account, String password, int role) throws android.os.RemoteException;
  public int loginWithSaved() throws android.os.RemoteException;
  public int logout() throws android.os.RemoteException;
  public int getOnlineStatus() throws android.os.RemoteException;
  /**
   * A 64-bit result, written and read as a long on both sides.
   */
  public long getUid() throws android.os.RemoteException;
  public String getName() throws android.os.RemoteException;
  /**
   * Returns null when the service returns no user, carried as a 0 flag.
   */
  public User getUser(long uid) throws android.os.RemoteException;
  public User getCurrentUser() throws android.os.RemoteException;
  /**
   * A null uids arrives as null; the result array may hold null entries.
   */
  public User[] getUsers(long[] uids) throws android.os.RemoteException;
  public int changeName(String name) throws android.os.RemoteException;
  /**
   * The old and new strings travel as two unnamed strings in that order.
   */
  public int changePassword(String oldPassword, String newPassword) throws android.os.RemoteException;
  public int joinGroup(long gid) throws android.os.RemoteException;
  public int leaveCurrentGroup() throws android.os.RemoteException;
  /**
   * The array's length goes with it, so an empty array is told apart from null.
   */
  public int call(long[] uids) throws android.os.RemoteException;
  public int singlecall(long uid) throws android.os.RemoteException;
  public long getGid() throws android.os.RemoteException;
  /**
   * Nullable, using the same presence flag as getCurrentUser.
   */
  public Group getCurrentGroup() throws android.os.RemoteException;
  public Group getGroupByGid(long gid) throws android.os.RemoteException;
  /**
   * forceRefresh is sent as 1 or 0.
   */
  public Group[] getGroupList(boolean forceRefresh) throws android.os.RemoteException;
  public int getMemberCount(long gid) throws android.os.RemoteException;
  /**
   * gid, start, count and forceRefresh are sent in this order as long, int, int and int.
   */
  public Member[] getMemberList2(long gid, int start, int count, boolean forceRefresh) throws android.os.RemoteException;
  public User[] getContactList() throws android.os.RemoteException;
  public int makeContactsByUid(long[] uids, String greetings) throws android.os.RemoteException;
  public int makeContactsByAccount(String[] accounts, String greetings) throws android.os.RemoteException;
  public ContactshipRequest[] getContactshipAskList() throws android.os.RemoteException;
  /**
   * The two arrays are sent independently, with their own lengths.
   */
  public int responseContacts(long[] invites, long[] accepts) throws android.os.RemoteException;
  public int removeContacts(long[] uids) throws android.os.RemoteException;
  public int startSpeak() throws android.os.RemoteException;
  public int stopSpeak() throws android.os.RemoteException;
  public boolean isSpeaking() throws android.os.RemoteException;
  public boolean isListening() throws android.os.RemoteException;
  public User[] getSpeakingUsers() throws android.os.RemoteException;
  public User getPlayingSoundUser() throws android.os.RemoteException;
  /**
   * Elements are rebuilt with NewWorksheet.CREATOR on the Proxy side.
   */
  public NewWorksheet[] getBroadcastList() throws android.os.RemoteException;
  public void clearBroadcastList() throws android.os.RemoteException;
  /**
   * Void; a null ids is sent as length -1.
   */
  public void removeBroadcastList(long[] ids) throws android.os.RemoteException;
  public int startPlayBroadcast(long id) throws android.os.RemoteException;
  public int stopPlayBroadcast(long id) throws android.os.RemoteException;
  public int watchGroup(long gid) throws android.os.RemoteException;
  public int stopWatchGroup(long gid) throws android.os.RemoteException;
  public int getWatchGroupCount() throws android.os.RemoteException;
  public Group[] getWatchGroups() throws android.os.RemoteException;
  public boolean isLocateOn() throws android.os.RemoteException;
  /**
   * Three doubles and an int, in this order.
   */
  public void notityLocationsInfo(double longitude, double latitude, double altitude, int electricity) throws android.os.RemoteException;
  /**
   * Both the argument and the result travel as ints.
   */
  public boolean setMute(boolean on) throws android.os.RemoteException;
  public boolean isAudioEnabled() throws android.os.RemoteException;
  public String getPrivateProfileString(String fileName, String section) throws android.os.RemoteException;
  /**
   * Three Strings in this order; an int back.
   */
  public int writePrivateProfileString(String fileName, String section, String content) throws android.os.RemoteException;
  public int setDspMode(int mode) throws android.os.RemoteException;
  /**
   * The whole array is sent in one transaction.
   */
  public int setBtdspData(byte[] data) throws android.os.RemoteException;
  public int finishedBtdspData() throws android.os.RemoteException;
  public boolean setAudioPrompt(boolean on) throws android.os.RemoteException;
  public boolean getAudioPrompt() throws android.os.RemoteException;
  /**
   * Takes an int but answers with a boolean.
   */
  public boolean setLocaleLanguage(int lang) throws android.os.RemoteException;
  public int getLocaleLanguage() throws android.os.RemoteException;
  public boolean isJoinDefaultGroup() throws android.os.RemoteException;
  /**
   * Void; the boolean is sent as 1 or 0.
   */
  public void setJoinDefaultGroup(boolean on) throws android.os.RemoteException;
  public int getPowerMode() throws android.os.RemoteException;
  public void setPowerMode(int powerMode) throws android.os.RemoteException;
  public void pingTimer() throws android.os.RemoteException;
  /**
   * The array, then four ints that only their order tells apart.
   */
  public int configUser(long[] uids, int display, int mic, int lock, int lead) throws android.os.RemoteException;
  public void setLogLevel(int logLevel) throws android.os.RemoteException;
  public void reportExcept(int exceptType) throws android.os.RemoteException;
  /**
   * No arguments or result, but still a waiting call through the Proxy.
   */
  public void runExcept() throws android.os.RemoteException;
  public int takeMic(long[] uids) throws android.os.RemoteException;
  /**
   * The array is sent before the gid.
   */
  public int tempJoinGroup(long[] uids, long gid) throws android.os.RemoteException;
  public int playAudioFile(int type, String file) throws android.os.RemoteException;
  public int broadcastStartRecord() throws android.os.RemoteException;
  public int broadcastStopRecord() throws android.os.RemoteException;
  public int broadcastPlayRecord(int index) throws android.os.RemoteException;
  public int broadcastSendRecord(long[] uids) throws android.os.RemoteException;
  /**
   * The String is sent before the array.
   */
  public int broadcastSendText(String msg, long[] uids) throws android.os.RemoteException;
  public int enableRecord(boolean on, String filename) throws android.os.RemoteException;
  public int enableRecordWav(boolean on, String filename) throws android.os.RemoteException;
  /**
   * len is sent as its own int, apart from the array's length.
   */
  public int sendmms(byte[] mms, int len, String server) throws android.os.RemoteException;
  /**
   * Seven values in fixed order, mixing 4- and 8-byte slots.
   */
  public void notityLocationsInfo_extend(double longitude, double latitude, double altitude, int rssi, double accuracy, int reportsize, long reporttime) throws android.os.RemoteException;
  public int getmos() throws android.os.RemoteException;
  public int recordExRun(int type, String extra) throws android.os.RemoteException;
  public int getWatchGroup() throws android.os.RemoteException;
  public int addWatchGroup(long[] uids) throws android.os.RemoteException;
  /**
   * Same layout as addWatchGroup: one long array in, an int back.
   */
  public int RemoveWatchGroup(long[] uids) throws android.os.RemoteException;
  public int WatchGroupEx(long[] uids) throws android.os.RemoteException;
  public int iswatchGroup(long gid) throws android.os.RemoteException;
  /**
   * A long array, two booleans as ints, then a String.
   */
  public int SendInvite(long[] uids, boolean groupCall, boolean include_audio, String subject) throws android.os.RemoteException;
  /**
   * A long, a boolean as an int, then another long.
   */
  public int SendResponseInvite(long id, boolean accept, long gid) throws android.os.RemoteException;
}
