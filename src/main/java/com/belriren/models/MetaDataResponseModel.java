/*
 * Wraps a single MetaDataDetailsModel under the metadata field; it stays null until setMetadata is
 * called.
 */
package com.belriren.models;

public class MetaDataResponseModel {

    private MetaDataDetailsModel metadata;

    public MetaDataDetailsModel getMetadata() {
        return metadata;
    }

    public void setMetadata(MetaDataDetailsModel metadata) {
        this.metadata = metadata;
    }
}
