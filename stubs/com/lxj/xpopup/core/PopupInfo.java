/* Stand-in for XPopup (com.lxj.xpopup, not served): what a Builder sets on its popup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public PopupAnimation popupAnimation;
    public int maxWidth;
    public int maxHeight;
    public int shadowBgColor = 0x7F000000;
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
}
