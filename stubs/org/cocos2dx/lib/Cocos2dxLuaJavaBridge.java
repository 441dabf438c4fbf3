/*
 * Stand-in for cocos2d-x's Lua bridge (the engine is not rebuilt here). There is no Lua, so a call
 * of a Lua global is logged with its argument under the tag "Cocos2dxLuaJavaBridge".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
	}
}
