// Stand-in for the outside mediation SDK's metadata store callback.
package com.fyber.fairbid.adtransparency.interceptors;

import com.fyber.fairbid.adtransparency.common.MissingMetadataException;

public final class MetadataStore {
    private MetadataStore() {
    }

    public interface MetadataCallback {
        void onSuccess(MetadataReport adMetadata);

        void onError(MissingMetadataException error);
    }
}
