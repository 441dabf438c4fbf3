/*
 * Stand-in for the native library "game" (the cocos2d-x engine and the game's Lua, not rebuilt
 * here). Puzzleblast loads it with System.loadLibrary("game"); it holds no engine code.
 */
int game_stand_in(void) { return 0; }
