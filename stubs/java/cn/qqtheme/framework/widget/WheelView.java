// Stand-in for AndroidPicker (cn.qqtheme.framework), written from this app's callers.
package cn.qqtheme.framework.widget;

/** Only holds the line settings of the pickers' wheels (android.widget.NumberPicker here). */
public class WheelView {

    public static class LineConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        /** The line colour with the alpha applied. */
        public int getColor() {
            return (alpha << 24) | (color & 0xFFFFFF);
        }
    }
}
