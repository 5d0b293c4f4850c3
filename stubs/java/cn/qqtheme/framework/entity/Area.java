// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.entity;

/** A named region; Province holds cities, City holds counties. */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
