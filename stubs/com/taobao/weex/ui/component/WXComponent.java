// Stand-in for the Weex SDK (a JS engine and renderer, not served): base of a native view component.
package com.taobao.weex.ui.component;

public abstract class WXComponent {
}
