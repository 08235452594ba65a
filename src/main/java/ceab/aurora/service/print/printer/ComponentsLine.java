/*
 * A group of ordinary components that were placed in one horizontal band of the panel; they are
 * printed together and moved together when a header is inserted above them.
 */
package ceab.aurora.service.print.printer;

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

	/**
	 * This class is used for printing of the component
	 */
	protected static class ComponentInfo {
		private int x, y;
		private Component component;
		public ComponentInfo(Component component, int x, int y) {
			this.component = component;
			this.x = x;
			this.y = y;
		}
		public void print(Graphics2D g2d, int baseY) {
			// Each component is drawn at its position relative to the page's base top, and the
			// translation is undone afterwards so that later lines start from the same origin.
			int yr = y - baseY;
			g2d.translate(x, yr);
			component.print(g2d);
			g2d.translate(-x, -yr);
		}
		public void shiftY(int dy) {
			y += dy;
		}
	}
	private List<ComponentInfo> components = new ArrayList<ComponentInfo>();
}
