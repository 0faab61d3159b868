// Stand-in for the ticketing sign-in SDK's token result (com.ticketmaster.authenticationsdk.AccessTokenData):
// what the login screen returns under "ACCESS_TOKEN_DATA".
package com.ticketmaster.authenticationsdk;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

public class AccessTokenData implements Parcelable {
    private final String archticsAccessToken;

    public AccessTokenData() {
        this("");
    }

    public AccessTokenData(@NonNull String archticsAccessToken) {
        this.archticsAccessToken = archticsAccessToken;
    }

    @NonNull
    public String getArchticsAccessToken() {
        return archticsAccessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(archticsAccessToken);
    }

    public static final Creator<AccessTokenData> CREATOR = new Creator<AccessTokenData>() {
        @Override
        public AccessTokenData createFromParcel(Parcel in) {
            String token = in.readString();
            return new AccessTokenData(token == null ? "" : token);
        }

        @Override
        public AccessTokenData[] newArray(int size) {
            return new AccessTokenData[size];
        }
    };
}
