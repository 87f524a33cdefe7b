// Stand-in for the game's bridge library (com.establish.striving): init is handed the receiver of
// the game's calls. Here the game's calls come straight to that receiver, so there is nothing more
// to do.
package com.establish.striving;

public class Kkoma {
    public static void init(AbsKkoma receiver) {
    }
}
