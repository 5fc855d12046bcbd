package com.quateto.shenguanji.bean;

/** The server's check of an answer: flag is true when it is right. */
public class ToolAnswerIdiomsbBean {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }
}
