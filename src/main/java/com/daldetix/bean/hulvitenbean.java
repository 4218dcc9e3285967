package com.daldetix.bean;

/**
 * A ledger row: the same fields as a gourd-details row.
 */
public class hulvitenbean extends homelvuitenbean {
}
