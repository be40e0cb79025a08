// Stand-in for the outside mediation SDK's ad metadata report.
package com.fyber.fairbid.adtransparency.interceptors;

public final class MetadataReport {
    public final String creativeId;
    public final String metadata;

    public MetadataReport(String creativeId, String metadata) {
        this.creativeId = creativeId;
        this.metadata = metadata;
    }
}
