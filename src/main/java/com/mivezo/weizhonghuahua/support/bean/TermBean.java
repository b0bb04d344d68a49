/*
 * Wraps one loan term in months, fixed at construction.
 */
package com.mivezo.weizhonghuahua.support.bean;

/**
 * 借款期数（月）
 */
public class TermBean {

    private int term;

    public TermBean(int term) {
        this.term = term;
    }

    public int getTerm() {
        return term;
    }
}
