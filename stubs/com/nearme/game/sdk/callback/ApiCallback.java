// Stand-in for the OPPO game-center SDK's ApiCallback: result of a sign-in or account call.
package com.nearme.game.sdk.callback;

public interface ApiCallback {

    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
