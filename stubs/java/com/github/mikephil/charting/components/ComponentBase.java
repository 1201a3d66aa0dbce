// Stand-in for MPAndroidChart's ComponentBase (v2 API; the library is not served): the on/off switch
// shared by axes and legend.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
