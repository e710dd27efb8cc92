/*
 * Pairs an icon type and id with the manager instance passed in at construction.
 */
package com.dorrario.adapter;

class DorraRioBlueTipsManager$ImageDownloadExtraInfo {
  public int iconType;
  public int id;
  final DorraRioBlueTipsManager manager;

  DorraRioBlueTipsManager$ImageDownloadExtraInfo(DorraRioBlueTipsManager manager)
  {
    this.manager = manager;
  }
}
