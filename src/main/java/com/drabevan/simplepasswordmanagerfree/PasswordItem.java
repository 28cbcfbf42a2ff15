/*
 * A plain mutable holder. Its constructor takes the fields in the same order as the backup table's
 * column list, with uniqueId first.
 */
package com.drabevan.simplepasswordmanagerfree;

// One stored entry; its fields are the columns of the backup table.
public final class PasswordItem {
    /**
     * Sort key for EntryComparator's newest-first order. As String.valueOf it is also the
     * preferences key that entries are stored under.
     */
    public long uniqueId;
    /**
     * EntryFilter searches comTitle and comContent; EntryComparator sorts on comTitle and on type.
     */
    public String note, type, webName, webUrl, userName, password, cardName, cardNumber, pin, comTitle, comContent, cvc, mm, yy;

    public PasswordItem(long uniqueId, String note, String type, String webName, String webUrl, String userName,
                        String password, String cardName, String cardNumber, String pin, String comTitle,
                        String comContent, String cvc, String mm, String yy) {
        this.uniqueId = uniqueId;
        this.note = note;
        this.type = type;
        this.webName = webName;
        this.webUrl = webUrl;
        this.userName = userName;
        this.password = password;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.pin = pin;
        this.comTitle = comTitle;
        this.comContent = comContent;
        this.cvc = cvc;
        this.mm = mm;
        this.yy = yy;
    }
}
