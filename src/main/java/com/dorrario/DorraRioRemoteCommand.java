/*
 * Declares only public static final String constants: CMD values name commands and EXTRA values
 * are Bundle keys that go with them. Because they are compile-time constants, Java inlines them
 * into every class that reads them, so changing a value requires recompiling those classes.
 */
package com.dorrario;

public class DorraRioRemoteCommand
{
  public static final String DORRARIO_CMD_CLICKREDPOINT = "DorraRioRemoteCommand.clickRedPoint";
  public static final String DORRARIO_CMD_GETUSERSKEY = "DorraRioRemoteCommand.getUserSkey";
  public static final String DORRARIO_CMD_GETUSERVKEY = "DorraRioRemoteCommand.getUservkey";
  public static final String DORRARIO_CMD_NAME = "DorraRioRemoteCommand.cmd.name";
  public static final String DORRARIO_EXTRA_CLICKREDPOINT_PATH = "DorraRioRemoteCommand.clickRedPoint.path";
  public static final String DORRARIO_EXTRA_GETUSERSKEY_ERROR = "DorraRioRemoteCommand.getUserSkey.error";
  public static final String DORRARIO_EXTRA_GETUSERSKEY_SKEY = "DorraRioRemoteCommand.getUserSkey.skey";
  public static final String DORRARIO_EXTRA_GETUSERVKEY_VKEY = "DorraRioRemoteCommand.getUserVkey.vkey";
}
