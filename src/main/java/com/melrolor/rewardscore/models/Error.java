package com.melrolor.rewardscore.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An error reply of the server: {"error": {"code", "message", "friendly_message"}}.
 */
public class Error implements Parcelable {
    public int code;
    public String message;
    @SerializedName("friendly_message")
    public String friendlyMessage;

    protected Error(Parcel in) {
        code = in.readInt();
        message = in.readString();
        friendlyMessage = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message='" + message + "', friendlyMessage='" + friendlyMessage + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(friendlyMessage);
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };
}
