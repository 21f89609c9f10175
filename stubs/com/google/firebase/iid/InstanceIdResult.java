/*
 * Stand-in for Firebase's InstanceIdResult (see FirebaseInstanceId): the instance id and its push
 * token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
