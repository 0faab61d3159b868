// Stand-in for the ticketing SDK's signed-in user (com.ticketmaster.tickets.login.UserInfoManager): the
// ids of the member signed in through TMAuthentication, "" when nobody is.
package com.ticketmaster.tickets.login;

import androidx.annotation.NonNull;
import com.ticketmaster.authenticationsdk.TMAuthentication;
import com.ticketmaster.authenticationsdk.TMMemberInfo;

public class UserInfoManager {

    @NonNull
    public String getMemberId() {
        TMMemberInfo member = TMAuthentication.signedInMember();
        if (member == null) return "";
        if (member.getArchticsMember() != null && member.getArchticsMember().getMemberId() != null) {
            return member.getArchticsMember().getMemberId();
        }
        if (member.getHostMember() != null && member.getHostMember().getMemberId() != null) {
            return member.getHostMember().getMemberId();
        }
        return "";
    }

    @NonNull
    public String getGlobalUserId() {
        TMMemberInfo member = TMAuthentication.signedInMember();
        return member == null || member.getGlobalUserId() == null ? "" : member.getGlobalUserId();
    }
}
