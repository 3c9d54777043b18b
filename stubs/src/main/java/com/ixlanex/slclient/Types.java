/*
 * Stand-in for the slclient SDK's value types (the parcelables of its SLPoc.aidl), which the SDK
 * ships in its binary library and which no registry serves. Fields as the app reads them.
 */
package com.ixlanex.slclient;

import android.os.Parcel;
import android.os.Parcelable;

public final class Types {

    private Types() {
    }

    /** An account on the server. role 3 is a dispatcher. */
    public static class User implements Parcelable {
        public long uid;
        public String name;
        public String account;
        public int role;
        public boolean online;
        public boolean audio_enabled;
        public long current_group;

        public User() {
        }

        protected User(Parcel in) {
            uid = in.readLong();
            name = in.readString();
            account = in.readString();
            role = in.readInt();
            online = in.readInt() != 0;
            audio_enabled = in.readInt() != 0;
            current_group = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(name);
            dest.writeString(account);
            dest.writeInt(role);
            dest.writeInt(online ? 1 : 0);
            dest.writeInt(audio_enabled ? 1 : 0);
            dest.writeLong(current_group);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof User && ((User) o).uid == uid;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(uid);
        }

        @Override
        public String toString() {
            return "User{uid=" + uid + ", name=" + name + ", online=" + online + ", current_group=" + current_group + "}";
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    /** A user as a member of one group. */
    public static class Member implements Parcelable {
        public User user;
        public int priority;
        public boolean ingroup;
        public boolean audio_enabled;

        public Member() {
        }

        protected Member(Parcel in) {
            user = in.readInt() != 0 ? User.CREATOR.createFromParcel(in) : null;
            priority = in.readInt();
            ingroup = in.readInt() != 0;
            audio_enabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (user != null) {
                dest.writeInt(1);
                user.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
            dest.writeInt(priority);
            dest.writeInt(ingroup ? 1 : 0);
            dest.writeInt(audio_enabled ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Member)) {
                return false;
            }
            User other = ((Member) o).user;
            return user == null ? other == null : user.equals(other);
        }

        @Override
        public int hashCode() {
            return user == null ? 0 : user.hashCode();
        }

        @Override
        public String toString() {
            return "Member{user=" + user + ", ingroup=" + ingroup + "}";
        }

        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };
    }

    /** A group: type 1 fixed, 2 temporary (single call when it has two members), 4 area. */
    public static class Group implements Parcelable {
        public long gid;
        public String name;
        public int type;
        public long creator;

        public Group() {
        }

        protected Group(Parcel in) {
            gid = in.readLong();
            name = in.readString();
            type = in.readInt();
            creator = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gid);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeLong(creator);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Group && ((Group) o).gid == gid;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(gid);
        }

        @Override
        public String toString() {
            return "Group{gid=" + gid + ", name=" + name + ", type=" + type + ", creator=" + creator + "}";
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
    }

    /** The talk state and head counts of one group. */
    public static class GroupStatus implements Parcelable {
        public long gid;
        public boolean playing;
        public Member speaker;
        public int online_num;
        public int member_num;
        public int ingroup_num;

        public GroupStatus() {
        }

        protected GroupStatus(Parcel in) {
            gid = in.readLong();
            playing = in.readInt() != 0;
            speaker = in.readInt() != 0 ? Member.CREATOR.createFromParcel(in) : null;
            online_num = in.readInt();
            member_num = in.readInt();
            ingroup_num = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gid);
            dest.writeInt(playing ? 1 : 0);
            if (speaker != null) {
                dest.writeInt(1);
                speaker.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
            dest.writeInt(online_num);
            dest.writeInt(member_num);
            dest.writeInt(ingroup_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupStatus> CREATOR = new Creator<GroupStatus>() {
            @Override
            public GroupStatus createFromParcel(Parcel in) {
                return new GroupStatus(in);
            }

            @Override
            public GroupStatus[] newArray(int size) {
                return new GroupStatus[size];
            }
        };
    }

    /** A reported position. */
    public static class Location implements Parcelable {
        public double latitude;
        public double longitude;

        public Location() {
        }

        protected Location(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };
    }

    /** An SOS alarm. status 0 open, 1 closed; report_epoch in seconds. */
    public static class Alarm implements Parcelable {
        public long uuid;
        public int type;
        public long gid;
        public long reporter;
        public User reporter_user;
        public long report_epoch;
        public int status;
        public Location location;

        public Alarm() {
        }

        protected Alarm(Parcel in) {
            uuid = in.readLong();
            type = in.readInt();
            gid = in.readLong();
            reporter = in.readLong();
            reporter_user = in.readInt() != 0 ? User.CREATOR.createFromParcel(in) : null;
            report_epoch = in.readLong();
            status = in.readInt();
            location = in.readInt() != 0 ? Location.CREATOR.createFromParcel(in) : null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uuid);
            dest.writeInt(type);
            dest.writeLong(gid);
            dest.writeLong(reporter);
            if (reporter_user != null) {
                dest.writeInt(1);
                reporter_user.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
            dest.writeLong(report_epoch);
            dest.writeInt(status);
            if (location != null) {
                dest.writeInt(1);
                location.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
            @Override
            public Alarm createFromParcel(Parcel in) {
                return new Alarm(in);
            }

            @Override
            public Alarm[] newArray(int size) {
                return new Alarm[size];
            }
        };
    }

    /**
     * A call invitation between two users. direct: "outgoing" (this terminal invited) or
     * "incoming"; response "unprocess" while nobody has answered, then "accept", "refuse" or "cancel".
     */
    public static class Invite implements Parcelable {
        public long uuid;
        public long inviter;
        public long invitee;
        public String direct;
        public String response = "unprocess";
        public long epoch;

        public Invite() {
        }

        protected Invite(Parcel in) {
            uuid = in.readLong();
            inviter = in.readLong();
            invitee = in.readLong();
            direct = in.readString();
            response = in.readString();
            epoch = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uuid);
            dest.writeLong(inviter);
            dest.writeLong(invitee);
            dest.writeString(direct);
            dest.writeString(response);
            dest.writeLong(epoch);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Invite> CREATOR = new Creator<Invite>() {
            @Override
            public Invite createFromParcel(Parcel in) {
                return new Invite(in);
            }

            @Override
            public Invite[] newArray(int size) {
                return new Invite[size];
            }
        };
    }

    /** A recorded voice message; duration in seconds. */
    public static class MediaFile implements Parcelable {
        public String path;
        public String filepath;
        public String dec;
        public int duration;

        public MediaFile() {
        }

        protected MediaFile(Parcel in) {
            path = in.readString();
            filepath = in.readString();
            dec = in.readString();
            duration = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(filepath);
            dest.writeString(dec);
            dest.writeInt(duration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
            @Override
            public MediaFile createFromParcel(Parcel in) {
                return new MediaFile(in);
            }

            @Override
            public MediaFile[] newArray(int size) {
                return new MediaFile[size];
            }
        };
    }

    /** A server of the platform (mms, sos, video, gps, ...) and where it listens. */
    public static class RemoteService implements Parcelable {
        public String name;
        public Address address;

        public RemoteService() {
        }

        protected RemoteService(Parcel in) {
            name = in.readString();
            address = in.readInt() != 0 ? Address.CREATOR.createFromParcel(in) : null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            if (address != null) {
                dest.writeInt(1);
                address.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RemoteService> CREATOR = new Creator<RemoteService>() {
            @Override
            public RemoteService createFromParcel(Parcel in) {
                return new RemoteService(in);
            }

            @Override
            public RemoteService[] newArray(int size) {
                return new RemoteService[size];
            }
        };
    }

    public static class Address implements Parcelable {
        public String ip;
        public int port;
        public String type;

        public Address() {
        }

        protected Address(Parcel in) {
            ip = in.readString();
            port = in.readInt();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ip);
            dest.writeInt(port);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
