// Stand-in for the outside mediation SDK's user marital status values.
package com.fyber.fairbid.ads.offerwall.user;

public enum MaritalStatus { SINGLE, MARRIED, DIVORCED, ENGAGED, RELATIONSHIP }
