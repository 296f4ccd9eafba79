// Stand-in for the Play services availability check under the name the app calls: it answers
// 0 (available) unless a test sets another code.
package com.google.android.gms.common;

import android.content.Context;

public final class a_2
{
	private static final a_2 INSTANCE = new a_2();

	private static int code = 0;

	public static a_2 l()
	{
		return INSTANCE;
	}

	public static void setCode(int value)
	{
		code = value;
	}

	public int f(Context context)
	{
		return code;
	}
}
