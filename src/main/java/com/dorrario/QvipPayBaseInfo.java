package com.dorrario;

/**
 * Fields are package-private, so only classes in com.dorrario can reach them.
 */
public class QvipPayBaseInfo
{
  String extraValue1;
  String extraValue2;
  String nickName;
  String sid;
  String uin;
  String vKeyStr;
}
