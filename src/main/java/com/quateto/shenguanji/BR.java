package com.quateto.shenguanji;

/** The ids of the data-binding variables, as DataBinderMapperImpl names them. */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int controller = 2;
    public static final int seeVideo = 3;
    public static final int vm = 4;
}
