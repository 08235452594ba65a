/*
 * Holds leaf components that share a vertical band and prints each at its form position relative
 * to the page's top line. Shifting the line moves its bounds and every component's y together, so
 * both stay in step.
 */
package russia.aurora.service.print.printer;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

class ComponentsLine extends Line {

    public void add(Component component, int x, int y) {
        components.add(new ComponentInfo(component, x, y));
    }

    public void print(Graphics2D g2d, int baseY) {
        for (ComponentInfo info : components) {
            info.print(g2d, baseY);
        }
    }

    public void shiftY(int dy) {
        super.shiftY(dy);
        for (ComponentInfo info : components) {
            info.shiftY(dy);
        }
    }

    protected static class ComponentInfo {

        public ComponentInfo(Component component, int x, int y) {
            this.component = component;
            this.x = x;
            this.y = y;
        }

        public void print(Graphics2D g2d, int baseY) {
            // baseY is the top of the page's first line, so yr is the distance from the top of the
            // printable area; translating back afterwards leaves the Graphics as it was for the
            // next component.
            int yr = y - baseY;
            g2d.translate(x, yr);

            component.print(g2d);

            g2d.translate(-x, -yr);
        }

        public void shiftY(int dy) {
            y += dy;
        }


        private int x, y;
        private Component component;

    }

    private List<ComponentInfo> components = new ArrayList<ComponentInfo>();
}
