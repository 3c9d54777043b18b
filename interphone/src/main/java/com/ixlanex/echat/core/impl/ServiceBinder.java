/*
 * Exposes the native chat engine to other components through the Binder interface generated from
 * IEChatService. Each overridden method prints a trace line to standard output and then forwards
 * its arguments unchanged to a static call, returning that call's result as is. The class holds no
 * fields, so session, account, group, audio and broadcast state all live behind EchatJNI, and any
 * required call order is set by that layer rather than here. The two location methods forward to
 * Location instead of EchatJNI, and getCurrentGroup is built from two other methods of this class.
 * Calls from another process run on Binder threads, so they may arrive concurrently.
 */
package com.ixlanex.echat.core.impl;

import android.os.RemoteException;

import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.core.IEChatService;
import com.ixlanex.echat.hal.Location;
import com.ixlanex.echat.model.ContactshipRequest;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.User;
import com.ixlanex.echat.utils.MyLog;

/**
 * Binder implementation of IEChatService: the generated Stub base unmarshals each incoming
 * transaction and dispatches it to the matching override below, so each signature must match the
 * interface exactly.
 */
public class ServiceBinder extends IEChatService.Stub {

	/**
	 * Returns the version string reported by the native library; nothing is cached, so every call
	 * crosses into EchatJNI.
	 */
	@Override
	public String getSoVersion() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSoVersion() : " );
		return EchatJNI.getSoVersion();
	}

	/**
	 * Hands the server address string to the native layer with no null or format check here, so
	 * any validation belongs to EchatJNI.
	 */
	@Override
	public void saveServerDNS(String dns) throws RemoteException{
		System.out.println("---pz--ServiceBinder-saveServerDNS() : " );
		EchatJNI.saveServerDNS(dns);
	}
	
	/**
	 * Stores the server string as the native saved context; hasContext, getSavedContext and
	 * clearContext below read and reset that same native state, since this class keeps no copy.
	 */
	@Override
	public void saveContext(String server) throws RemoteException {
		System.out.println("---pz--ServiceBinder-saveContext() : " );
		EchatJNI.saveContext(server);

	}

	@Override
	public void clearContext() throws RemoteException {
		System.out.println("---pz--ServiceBinder-clearContext() : " );
		EchatJNI.clearContext();
	}

	@Override
	public boolean hasContext() throws RemoteException {
		System.out.println("---pz--ServiceBinder-hasContext() : " );
		return EchatJNI.hasContext();
	}

	@Override
	public String getSavedContext() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSavedContext() : " );
		return EchatJNI.getSavedContext();
	}

	/**
	 * Returns the native status code unchanged; this class does not interpret the integer, so
	 * callers must decode it by EchatJNI's conventions.
	 */
	@Override
	public int echatReset() throws RemoteException {
		System.out.println("---pz--ServiceBinder-echatReset() : " );
		return EchatJNI.echatReset();
	}

	/**
	 * Persists credentials through EchatJNI; the trace line prints the account and role but leaves
	 * the password out.
	 */
	@Override
	public void saveAccount(String account, String password, int role) throws RemoteException {
		System.out.println("---pz--ServiceBinder-echatReset() "+account+" , "+role);
		EchatJNI.saveAccount(account, password, role);
	}

	/**
	 * Erases what saveAccount stored; hasAccount and the getSaved accessors that follow read that
	 * native record.
	 */
	@Override
	public void clearAccount() throws RemoteException {
		System.out.println("---pz--ServiceBinder-clearAccount() : " );
		EchatJNI.clearAccount();
	}

	@Override
	public boolean hasAccount() throws RemoteException {
		System.out.println("---pz--ServiceBinder-hasAccount() : " );
		return EchatJNI.hasAccount();
	}

	@Override
	public String getSavedAccount() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSavedAccount() : " );
		return EchatJNI.getSavedAccount();
	}

	/**
	 * Returns the stored password string straight from native state to whichever client holds this
	 * binder.
	 */
	@Override
	public String getSavedPassword() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSavedPassword() : " );
		return EchatJNI.getSavedPassword();
	}

	@Override
	public int getSavedRole() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSavedRole() : " );
		return EchatJNI.getSavedRole();
	}

	/**
	 * Logs in with explicit credentials, tracing account and role only; the integer result is
	 * passed back as the native layer produced it.
	 */
	@Override
	public int login(String account, String password, int role) throws RemoteException {
		System.out.println("---pz--ServiceBinder-login()-- "+account+" , "+role );
		return EchatJNI.login(account,password,role);
	}

	/**
	 * Takes no arguments, so the credentials it uses come entirely from what the native side has
	 * saved.
	 */
	@Override
	public int loginWithSaved() throws RemoteException {
		System.out.println("---pz--ServiceBinder-loginWithSaved() : " );
		return EchatJNI.loginWithSaved();
	}

	@Override
	public int logout() throws RemoteException {
		System.out.println("---pz--ServiceBinder-logout() : " );
		return EchatJNI.logout();
	}

	@Override
	public int getOnlineStatus() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getOnlineStatus() : " );
		return EchatJNI.getOnlineStatus();
	}

	/**
	 * Returns the signed-in user's id from the native layer; this class adds no check for whether
	 * a login has happened.
	 */
	@Override
	public long getUid() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getUid() : " );
		return EchatJNI.getUid();
	}

	@Override
	public String getName() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getName() : " );
		return EchatJNI.getName();
	}

	/**
	 * Returns the User built by EchatJNI for that id; because it is returned across Binder, User
	 * must be Parcelable for the AIDL interface to marshal it.
	 */
	@Override
	public User getUser(long uid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getUser() : " );
		return EchatJNI.getUser(uid);
	}

	@Override
	public User getCurrentUser() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getCurrentUser() : " );
		return EchatJNI.getCurrentUser();
	}

	/**
	 * The id array goes across unchanged; how output positions correspond to input ids is decided
	 * by EchatJNI.
	 */
	@Override
	public User[] getUsers(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getUsers() : " );
		return EchatJNI.getUsers(uids);
	}

	@Override
	public int changeName(String name) throws RemoteException {
		System.out.println("---pz--ServiceBinder-changeName() : " );
		return EchatJNI.changeName(name);
	}

	@Override
	public int changePassword(String oldPassword, String newPassword) throws RemoteException {
		System.out.println("---pz--ServiceBinder-changePassword() : " );
		return EchatJNI.changePassword(oldPassword, newPassword);
	}

	/**
	 * Joins the group with that id; leaveCurrentGroup below takes no id because the native layer
	 * tracks which group is current.
	 */
	@Override
	public int joinGroup(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-joinGroup() : " );
		return EchatJNI.joinGroup(gid);
	}

	@Override
	public int leaveCurrentGroup() throws RemoteException {
		System.out.println("---pz--ServiceBinder-leaveCurrentGroup() : " );
		return EchatJNI.leaveCurrentGroup();
	}

	/**
	 * Places a call to several users at once; singlecall below takes a single id instead of an
	 * array.
	 */
	@Override
	public int call(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-call() : " );
		return EchatJNI.call(uids);
	}

	@Override
	public int singlecall(long uid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-singlecall() : " );
		return EchatJNI.singlecall(uid);
	}

	/**
	 * Returns the current group id from EchatJNI.getCurrentGroup, a native method whose name
	 * differs from this one.
	 */
	@Override
	public long getGid() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getGid() : " );
		return EchatJNI.getCurrentGroup();
	}

	/**
	 * Resolves the current group in two native round trips, first getGid and then getGroupByGid
	 * with that id, so one call prints three trace lines and nothing ties the two reads together.
	 */
	@Override
	public Group getCurrentGroup() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getCurrentGroup() : " );
		return getGroupByGid(getGid());
	}

	@Override
	public Group getGroupByGid(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getGroupByGid() : " );
		return EchatJNI.getGroupByGid(gid);
	}

	/**
	 * Besides the stdout trace it writes an info entry through MyLog under tag SL; the Chinese
	 * message records that the group list is being fetched and whether refresh is forced.
	 */
	@Override
	public Group[] getGroupList(boolean forceRefresh) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getGroupList() : " );
		MyLog.i("SL", "获取群组列表，是否强制刷新：" + forceRefresh);
		return EchatJNI.getGroupList(forceRefresh);
	}

	/**
	 * Returns the member count for the given group id as an int straight from native code.
	 */
	@Override
	public int getMemberCount(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getMemberCount() : " );
		return EchatJNI.getMemberCount(gid);
	}

	/**
	 * Forwards to EchatJNI.getMemberList, without the 2, passing gid, start, count and
	 * forceRefresh unchanged; no bounds check is made here, so negative or oversized values reach
	 * native code, and MyLog records the refresh flag as in getGroupList.
	 */
	@Override
	public Member[] getMemberList2(long gid, int start, int count, boolean forceRefresh) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getMemberList2() : " );
		MyLog.i("SL", "获取成员列表，是否强制刷新：" + forceRefresh);
		return EchatJNI.getMemberList(gid, start, count, forceRefresh);
	}

	@Override
	public User[] getContactList() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getContactList() : " );
		return EchatJNI.getContactList();
	}

	/**
	 * Sends contact requests to users identified by id, with one greeting text shared by all of
	 * them.
	 */
	@Override
	public int makeContactsByUid(long[] uids, String greetings) throws RemoteException {
		System.out.println("---pz--ServiceBinder-makeContactsByUid() : " );
		return EchatJNI.makeContactsByUid(uids, greetings);
	}

	/**
	 * Same request as makeContactsByUid, but it identifies targets by account string rather than
	 * numeric id.
	 */
	@Override
	public int makeContactsByAccount(String[] accounts, String greetings) throws RemoteException {
		System.out.println("---pz--ServiceBinder-makeContactsByAccount() : " );
		return EchatJNI.makeContactsByAccount(accounts, greetings);
	}

	@Override
	public ContactshipRequest[] getContactshipAskList() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getContactshipAskList() : " );
		return EchatJNI.getContactshipAskList();
	}

	/**
	 * Passes the invites and accepts arrays to native code as they are; how entries in the two
	 * arrays relate is defined there.
	 */
	@Override
	public int responseContacts(long[] invites, long[] accepts) throws RemoteException {
		System.out.println("---pz--ServiceBinder-responseContacts() : " );
		return EchatJNI.responseContacts(invites, accepts);
	}

	@Override
	public int removeContacts(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-removeContacts() : " );
		return EchatJNI.removeContacts(uids);
	}

	/**
	 * Starts transmitting; stopSpeak ends it and isSpeaking reports the native state, with nothing
	 * tracked in this class.
	 */
	@Override
	public int startSpeak() throws RemoteException {
		System.out.println("---pz--ServiceBinder-startSpeak() : " );
		return EchatJNI.startSpeak();
	}

	@Override
	public int stopSpeak() throws RemoteException {
		System.out.println("---pz--ServiceBinder-stopSpeak() : " );
		return EchatJNI.stopSpeak();
	}

	@Override
	public boolean isSpeaking() throws RemoteException {
		System.out.println("---pz--ServiceBinder-isSpeaking() : " );
		return EchatJNI.isSpeaking();
	}

	@Override
	public boolean isListening() throws RemoteException {
		System.out.println("---pz--ServiceBinder-isListening() : " );
		return EchatJNI.isListening();
	}

	/**
	 * Returns the users the native layer reports as currently speaking, as a marshalled array.
	 */
	@Override
	public User[] getSpeakingUsers() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getSpeakingUsers() : " );
		return EchatJNI.getSpeakingUsers();
	}

	@Override
	public User getPlayingSoundUser() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getPlayingSoundUser() : " );
		return EchatJNI.getPlayingSoundUser();
	}

	/**
	 * Returns stored broadcast items as NewWorksheet objects; clearBroadcastList,
	 * removeBroadcastList and the play methods below act on that same native list by id.
	 */
	@Override
	public NewWorksheet[] getBroadcastList() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getBroadcastList() : " );
		return EchatJNI.getBroadcastList();
	}

	@Override
	public void clearBroadcastList() throws RemoteException {
		System.out.println("---pz--ServiceBinder-clearBroadcastList() : " );
		EchatJNI.clearBroadcastList();
	}

	@Override
	public void removeBroadcastList(long[] ids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-removeBroadcastList() : " );
		EchatJNI.removeBroadcastList(ids);
	}

	/**
	 * Starts playback of the broadcast with that id; stopPlayBroadcast below takes the same id.
	 */
	@Override
	public int startPlayBroadcast(long id) throws RemoteException {
		System.out.println("---pz--ServiceBinder-startPlayBroadcast() : " );
		return EchatJNI.startPlayBroadcast(id);
	}

	@Override
	public int stopPlayBroadcast(long id) throws RemoteException {
		System.out.println("---pz--ServiceBinder-stopPlayBroadcast() : " );
		return EchatJNI.stopPlayBroadcast(id);
	}

	/**
	 * Watches a group by id; stopWatchGroup undoes it, and getWatchGroupCount and getWatchGroups
	 * read the resulting native set.
	 */
	@Override
	public int watchGroup(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-watchGroup() : " );
		return EchatJNI.watchGroup(gid);
	}

	@Override
	public int stopWatchGroup(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-stopWatchGroup() : " );
		return EchatJNI.stopWatchGroup(gid);
	}

	@Override
	public int getWatchGroupCount() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getWatchGroupCount() : " );
		return EchatJNI.getWatchGroupCount();
	}

	@Override
	public Group[] getWatchGroups() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getWatchGroups() : " );
		return EchatJNI.getWatchGroups();
	}

	@Override
	public boolean isLocateOn() throws RemoteException {
		System.out.println("---pz--ServiceBinder-isLocateOn() : " );
		return EchatJNI.isLocateOn();
	}

	/**
	 * Unlike most methods here, this goes to Location.notityLocationsInfo rather than EchatJNI,
	 * passing the three coordinates as doubles and electricity as an int, unchanged.
	 */
	@Override
	public void notityLocationsInfo(double longitude, double latitude, double altitude, int electricity) throws RemoteException {
		System.out.println("---pz--ServiceBinder-notityLocationsInfo() : " );
		Location.notityLocationsInfo(longitude, latitude, altitude, electricity);
	}

	@Override
	public boolean setMute(boolean on) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setMute() : " );
		return EchatJNI.setMute(on);
	}

	@Override
	public boolean isAudioEnabled() throws RemoteException {
		System.out.println("---pz--ServiceBinder-isAudioEnabled() : " );
		return EchatJNI.isAudioEnabled();
	}

	/**
	 * Reads a named section from the given profile file through native code;
	 * writePrivateProfileString below writes one and returns an int status.
	 */
	@Override
	public String getPrivateProfileString(String fileName, String section) throws RemoteException {
		System.out.println("---pz--ServiceBinder-getPrivateProfileString() : " );
		return EchatJNI.getPrivateProfileString(fileName, section);
	}

	@Override
	public int writePrivateProfileString(String fileName, String section, String content) throws RemoteException {
		System.out.println("---pz--ServiceBinder-writePrivateProfileString() : " );
		return EchatJNI.writePrivateProfileString(fileName, section, content);
	}

	@Override
	public int setDspMode(int mode) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setDspMode() : " );
		return EchatJNI.setDspMode(mode);
	}

	/**
	 * Forwards to EchatJNI.setBTdspData, whose capitalisation differs; finishedBtdspData below
	 * likewise maps to finishedBTdspData.
	 */
	@Override
	public int setBtdspData(byte[] data) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setBtdspData() : " );
		return EchatJNI.setBTdspData(data);
	}

	@Override
	public int finishedBtdspData() throws RemoteException {
		System.out.println("---pz--ServiceBinder-finishedBtdspData() : " );
		return EchatJNI.finishedBTdspData();
	}

	@Override
	public boolean setAudioPrompt(boolean on) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setAudioPrompt() : " );
		return EchatJNI.setAudioPrompt(on);
	}

	/**
	 * Reads the prompt setting through EchatJNI.isAudioPrompt, the counterpart of setAudioPrompt
	 * above.
	 */
	@Override
	public boolean getAudioPrompt() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getAudioPrompt() : " );
		return EchatJNI.isAudioPrompt();
	}

	/**
	 * Sets the language code given as an int; getLocaleLanguage reads it back in the same form.
	 */
	@Override
	public boolean setLocaleLanguage(int lang) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setLocaleLanguage() : " );
		return EchatJNI.setLocaleLanguage(lang);
	}

	@Override
	public int getLocaleLanguage() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getLocaleLanguage() : " );
		return EchatJNI.getLocaleLanguage();
	}

	/**
	 * Reports the native flag that setJoinDefaultGroup below changes.
	 */
	@Override
	public boolean isJoinDefaultGroup() throws RemoteException {
		System.out.println("---pz--ServiceBinder-setJoinDefaultGroup() : " );
		return EchatJNI.isJoinDefaultGroup();
	}

	@Override
	public void setJoinDefaultGroup(boolean on) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setJoinDefaultGroup() : " );
		EchatJNI.setJoinDefaultGroup(on);
	}

	/**
	 * Declares no RemoteException, unlike most overrides; Java allows an override to throw fewer
	 * checked exceptions, and nothing here throws one anyway.
	 */
	@Override
	public int getPowerMode() {
		System.out.println("---pz--ServiceBinder-getPowerMode() : " );
		return EchatJNI.getPowerMode();
	}

	@Override
	public void setPowerMode(int powerMode) {
		System.out.println("---pz--ServiceBinder-setPowerMode() : " );
		EchatJNI.setPowerMode(powerMode);
	}

	/**
	 * Forwards a timer tick to the native layer and returns nothing.
	 */
	@Override
	public void pingTimer() throws RemoteException {
		System.out.println("---pz--ServiceBinder-pingTimer() : " );
		EchatJNI.pingTimer();
	}

	/**
	 * Applies the four int settings display, mic, lock and lead to every id in uids in one native
	 * call.
	 */
	@Override
	public int configUser(long[] uids, int display, int mic, int lock, int lead) throws RemoteException {
		System.out.println("---pz--ServiceBinder-configUser() : " );
		return EchatJNI.configUser(uids, display, mic, lock, lead);
	}

	@Override
	public void setLogLevel(int logLevel) throws RemoteException {
		System.out.println("---pz--ServiceBinder-setLogLevel() : " );
		EchatJNI.setLogLevel(logLevel);
	}

	@Override
	public void reportExcept(int exceptType) throws RemoteException {
		System.out.println("---pz--ServiceBinder-reportExcept() : " );
		EchatJNI.reportExcept(exceptType);
	}

	@Override
	public void runExcept() throws RemoteException {
		System.out.println("---pz--ServiceBinder-runExcept() : " );
		EchatJNI.runExcept();
	}

	/**
	 * Passes the id array for the mic request to native code and returns its int result.
	 */
	@Override
	public int takeMic(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-takeMic() : " );
		return EchatJNI.takeMic(uids);
	}

	/**
	 * Adds the listed users to the group with that id through a single native call.
	 */
	@Override
	public int tempJoinGroup(long[] uids, long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-tempJoinGroup() : " );
		return EchatJNI.tempJoinGroup(uids, gid);
	}

	@Override
	public int playAudioFile(int type, String file) throws RemoteException {
		System.out.println("---pz--ServiceBinder-playAudioFile() : " );
		return EchatJNI.playAudioFile(type, file);
	}

	/**
	 * Starts a native broadcast recording; stopping, playing and sending it are separate calls
	 * below.
	 */
	@Override
	public int broadcastStartRecord() throws RemoteException {
		System.out.println("---pz--ServiceBinder-broadcastStartRecord() : " );
		return EchatJNI.broadcastStartRecord();
	}

	@Override
	public int broadcastStopRecord() throws RemoteException {
		System.out.println("---pz--ServiceBinder-broadcastStopRecord() : " );
		return EchatJNI.broadcastStopRecord();
	}

	/**
	 * Plays a recording chosen by index, an int passed unchanged with no range check here.
	 */
	@Override
	public int broadcastPlayRecord(int index) throws RemoteException {
		System.out.println("---pz--ServiceBinder-broadcastPlayRecord() : " );
		return EchatJNI.broadcastPlayRecord(index);
	}

	@Override
	public int broadcastSendRecord(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-broadcastSendRecord() : " );
		return EchatJNI.broadcastSendRecord(uids);
	}

	/**
	 * Sends a text message to the listed users, with msg first and the id array second.
	 */
	@Override
	public int broadcastSendText(String msg, long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-broadcastSendText() : " );
		return EchatJNI.broadcastSendText(msg, uids);
	}

	/**
	 * Turns native recording on or off with the given filename, and declares no RemoteException.
	 */
	@Override
	public int enableRecord(boolean on, String filename) {
		System.out.println("---pz--ServiceBinder-enableRecord() : " );
		return EchatJNI.enableRecord(on, filename);
	}
	
	/**
	 * Forwards to EchatJNI.SetSaveWavFile rather than a method named like this one, with the same
	 * on and filename arguments as enableRecord.
	 */
	@Override
	public int enableRecordWav(boolean on, String filename) {
		System.out.println("---pz--ServiceBinder-enableRecord() : " );
		return EchatJNI.SetSaveWavFile(on,filename);
	}

	/**
	 * Passes the byte array and a separate len to native code; len is not compared with mms.length
	 * here.
	 */
	@Override
	public int sendmms(byte[] mms, int len, String server) throws RemoteException {
		System.out.println("---pz--ServiceBinder-sendmms() : " );
		return EchatJNI.sendmms(mms, len, server);
	}

	/**
	 * Extended location report forwarded to Location.notifyLocationsInfoExtend, spelled
	 * differently from this method, with rssi, accuracy, reportsize and reporttime added.
	 */
	@Override
	public void notityLocationsInfo_extend(double longitude, double latitude, double altitude, int rssi, double accuracy, int reportsize, long reporttime) throws RemoteException {
		System.out.println("---pz--ServiceBinder-notityLocationsInfo_extend() : " );
		Location.notifyLocationsInfoExtend(longitude, latitude, altitude, rssi, accuracy, reportsize, reporttime);
	}

	/**
	 * Returns the native int value unchanged; nothing here checks or scales it.
	 */
	@Override
	public int getmos() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getmos() : " );
		return EchatJNI.getmos();
	}
	
	/**
	 * Passes an int type and an extra string for a recording operation to native code.
	 */
	@Override
	public int recordExRun(int type, String extra) throws RemoteException {
		System.out.println("---pz--ServiceBinder-recordExRun() : " );
		return EchatJNI.recordExRun(type, extra);
	}
	
	/**
	 * Returns an int from native code, unlike getWatchGroups, which returns Group objects.
	 */
	@Override
	public int getWatchGroup() throws RemoteException {
		System.out.println("---pz--ServiceBinder-getWatchGroup() : " );
		return EchatJNI.getWatchGroup();
	}

	/**
	 * addWatchGroup, RemoveWatchGroup and WatchGroupEx each take an id array and return the native
	 * int result unchanged.
	 */
	@Override
	public int addWatchGroup(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-addWatchGroup() : " );
		return EchatJNI.addWatchGroup(uids);
	}

	@Override
	public int RemoveWatchGroup(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-RemoveWatchGroup() : " );
		return EchatJNI.RemoveWatchGroup(uids);
	}

	@Override
	public int WatchGroupEx(long[] uids) throws RemoteException {
		System.out.println("---pz--ServiceBinder-WatchGroupEx() : " );
		return EchatJNI.WatchGroupEx(uids);
	}
	
	/**
	 * Returns an int for a single group id rather than a boolean, so callers follow the native
	 * meaning of each value.
	 */
	@Override
	public int iswatchGroup(long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-iswatchGroup() : " );
		return EchatJNI.iswatchGroup(gid);
	}
	
	/**
	 * Sends an invitation to the listed users, with flags for group call and audio and a subject
	 * string.
	 */
	@Override
	public int SendInvite(long[] uids,boolean groupCall,boolean include_audio,String subject) throws RemoteException {
		System.out.println("---pz--ServiceBinder-SendInvite() : " );
		return EchatJNI.SendInvite(uids, groupCall, include_audio, subject);
	}
	
	/**
	 * Answers an invitation by its id with accept or decline, passing the group id along to native
	 * code.
	 */
	@Override
	public int SendResponseInvite(long id,boolean accept,long gid) throws RemoteException {
		System.out.println("---pz--ServiceBinder-SendResponseInvite() : " );
		return EchatJNI.SendResponseInvite(id, accept, gid);
	}
}
