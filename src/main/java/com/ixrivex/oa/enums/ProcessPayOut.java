/*
 * Lists payout processing states, each with a numeric id, a Chinese label and a color int; fromId
 * maps a received id back to its state.
 */
package com.ixrivex.oa.enums;

public enum ProcessPayOut {
    TRANSFER_HANDLING(1, "转账处理中", 0xFF45AAF5),
    WITHDRAW_BANK_HANDLING(9, "提现银行处理中", 0xFF45AAF5),
    TRANSFER_HANDLE_FAIL(3, "转账处理失败", 0xFFF86A55),
    TO_WITHDRAW(7, "待提现", 0xFF535669),
    WITHDRAW_FAIL(11, "提现失败", 0xFFF86A55),
    TRANSFER_HANDLE_SUCCEED(5, "转账处理成功", 0xFF7ED321),
    WITHDRAW_SUCCESS(13, "提现成功", 0xFF7ED321);

    private int color;
    private int id;
    private String name;

    ProcessPayOut(int id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The ids are odd numbers from 1 to 13, not declared in order. Any other id, for example 2,
     * returns TRANSFER_HANDLING, the same as id 1.
     */
    public static ProcessPayOut fromId(int id) {
        for (ProcessPayOut state : values()) {
            if (state.getId() == id) {
                return state;
            }
        }
        return TRANSFER_HANDLING;
    }
}
