// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.entity;

/** A named region: the base of Province, City and County. */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
