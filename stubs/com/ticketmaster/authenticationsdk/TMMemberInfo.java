// Stand-in for the ticketing sign-in SDK's member details (com.ticketmaster.authenticationsdk.TMMemberInfo):
// the member records of each ticketing system, as given at sign-in.
package com.ticketmaster.authenticationsdk;

import androidx.annotation.Nullable;

public class TMMemberInfo {
    private final ArchticsMember archticsMember;
    private final HostMember hostMember;
    private final SportXRMember sportXRMember;
    private final String globalUserId;

    public TMMemberInfo(@Nullable ArchticsMember archticsMember, @Nullable HostMember hostMember,
                        @Nullable SportXRMember sportXRMember, @Nullable String globalUserId) {
        this.archticsMember = archticsMember;
        this.hostMember = hostMember;
        this.sportXRMember = sportXRMember;
        this.globalUserId = globalUserId;
    }

    @Nullable public ArchticsMember getArchticsMember() { return archticsMember; }
    @Nullable public HostMember getHostMember() { return hostMember; }
    @Nullable public SportXRMember getSportXRMember() { return sportXRMember; }
    @Nullable public String getGlobalUserId() { return globalUserId; }

    public static class ArchticsMember {
        private final String memberId, firstName, lastName, email;

        public ArchticsMember(@Nullable String memberId, @Nullable String firstName, @Nullable String lastName, @Nullable String email) {
            this.memberId = memberId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Nullable public String getMemberId() { return memberId; }
        @Nullable public String getFirstName() { return firstName; }
        @Nullable public String getLastName() { return lastName; }
        @Nullable public String getEmail() { return email; }
    }

    public static class HostMember {
        private final String memberId, firstName, lastName, email;

        public HostMember(@Nullable String memberId, @Nullable String firstName, @Nullable String lastName, @Nullable String email) {
            this.memberId = memberId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Nullable public String getMemberId() { return memberId; }
        @Nullable public String getFirstName() { return firstName; }
        @Nullable public String getLastName() { return lastName; }
        @Nullable public String getEmail() { return email; }
    }

    public static class SportXRMember {
        private final String firstName, lastName, email;

        public SportXRMember(@Nullable String firstName, @Nullable String lastName, @Nullable String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Nullable public String getFirstName() { return firstName; }
        @Nullable public String getLastName() { return lastName; }
        @Nullable public String getEmail() { return email; }
    }
}
