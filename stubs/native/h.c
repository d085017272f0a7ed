/* Stand-in for the game's native library "h", which the plug-in loads but never calls: empty. */
