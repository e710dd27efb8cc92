/*
 * Holds display fields for one bank card as public, mutable fields without logic.
 */
package com.dorrario.data;

public class BankcardViewInfo {
    
    public String maskedCardNumber;

    public String cardHolderName;

    public int cardType;
    
    public String bankLogoUrl;
    
    public String bankName;
}
