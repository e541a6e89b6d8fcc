/*
 * Holds four strings for a transfer destination (bank, name, account and phone); the class exposes
 * only getters and never assigns the fields itself.
 */
package com.belmevex.migiitoeic.model.remote_config;

public class TransferInforObject {
    private String bank;
    private String name;
    private String account;
    private String phone;

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
