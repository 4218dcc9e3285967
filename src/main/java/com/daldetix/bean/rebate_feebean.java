/*
 * The rebate_fee reply's payload: gold, score and gold_fee, each kept as the server's raw string.
 */
package com.daldetix.bean;

public class rebate_feebean {

    private String gold;
    private String score;
    private String gold_fee;

    public String getGold() {
        return gold;
    }

    public String getScore() {
        return score;
    }

    public String getGold_fee() {
        return gold_fee;
    }
}
