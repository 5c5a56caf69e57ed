// Stand-in for the closed SDK's InitializationException: thrown when a map engine object cannot be created.
package com.talrirex.minenavi.mapdal;

public class InitializationException extends RuntimeException {
    public InitializationException(String message) {
        super(message);
    }
}
