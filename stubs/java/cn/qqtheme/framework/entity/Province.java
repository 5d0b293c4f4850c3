// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.entity;

public class Province extends Area {
}
