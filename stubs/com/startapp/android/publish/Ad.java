/*
 * Stand-in for the StartApp SDK's ad: its state and error message.
 */
package com.startapp.android.publish;

public class Ad {

    public enum AdState {
        UN_INITIALIZED,
        READY
    }

    private AdState state = AdState.UN_INITIALIZED;
    private String errorMessage;

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
