// Small replacement for the vendored map-matching library (barefoot): failure while reading road data.
package com.vallavia.minenavi.v2p.mm.bmwcarit.barefoot.util;

public class SourceException extends RuntimeException {
    public SourceException(String message) {
        super(message);
    }
}
