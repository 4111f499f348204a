/*
 * Immutable event holding an int type code; clearing the user posts type 2.
 */
package com.zalsaro.event;

public class LoginEvent {
    public final int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
