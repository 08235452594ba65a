/*
 * Overlay component that fills its whole area with the UIManager color Haze.color instead of
 * normal content.
 */
package ceab.aurora.client.newui.widget;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class HazedPane extends JComponent {
	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(UIManager.getColor("Haze.color"));
		g.fillRect(0, 0, getWidth(), getHeight());
	}	
}
