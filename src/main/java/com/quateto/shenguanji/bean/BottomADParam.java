package com.quateto.shenguanji.bean;

/**
 * What a popup's bottom ad shows: whether to show it and the scene name. The ad id goes to the ad
 * service, which this build has none of.
 */
public class BottomADParam {
    private final boolean show;
    private final String scene;

    public BottomADParam(boolean show, String scene, String adId) {
        this.show = show;
        this.scene = scene;
    }

    public boolean isShow() {
        return show;
    }

    public String getScene() {
        return scene;
    }
}
