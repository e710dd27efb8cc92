/*
 * Declares an empty class with no members or behavior.
 */
package com.pay.ui.channel;

public class APBusChannelActivity {
}
