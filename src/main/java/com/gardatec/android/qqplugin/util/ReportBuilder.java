/*
 * Appends one pipe-separated report line per addReport call to the shared static list
 * reportRecords; nothing here sends or clears the list.
 */
package com.gardatec.android.qqplugin.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportBuilder
{
	public static List reportRecords = new ArrayList();

	public static void addReport(String s, int i, String s1, String s2, String s3, int j, String s4)
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("Tenpay_mqq");
		stringbuilder.append("|");
		stringbuilder.append(s);
		stringbuilder.append("||");
		stringbuilder.append(i);
		stringbuilder.append("|");
		stringbuilder.append(s1);
		stringbuilder.append("|0|1|0|android|");
		stringbuilder.append(Utils.getVersion());
		stringbuilder.append("|");
		// The s2.s3 field is filled only when either is non-empty: addReport("pay", 2, "x", "",
		// "", 5, "a|b") ends in "||5.a,b|" after the version.
		if (!TextUtils.isEmpty(s2) || !TextUtils.isEmpty(s3))
		{
			stringbuilder.append(s2);
			stringbuilder.append(".");
			stringbuilder.append(s3);
		}
		stringbuilder.append("|");
		stringbuilder.append(j);
		stringbuilder.append(".");
		// Pipes in s4 become commas, so it cannot split into extra fields.
		if (!TextUtils.isEmpty(s4))
			stringbuilder.append(s4.replace("|", ","));
		stringbuilder.append("|");
		reportRecords.add(stringbuilder.toString());
	}
}
