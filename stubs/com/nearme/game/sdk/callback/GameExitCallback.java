// Stand-in for the OPPO game-center SDK's GameExitCallback: told when the game may exit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
