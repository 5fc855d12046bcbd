/* Stand-in for XPopup (com.lxj.xpopup, not served): the popup's entry animations. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
