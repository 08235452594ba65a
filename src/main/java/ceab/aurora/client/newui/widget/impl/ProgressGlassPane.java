package ceab.aurora.client.newui.widget.impl;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Стеклянная панель для диалоговой формы прогресс-бара.
 *
 * Закрашивает всю свою область цветом подложки "Haze.color".
 * */
public class ProgressGlassPane extends JComponent
{
    /**
     * Read once when the class loads, so a later look-and-feel change does not affect it.
     */
    protected static final Color GLASS_PANE_COLOR = UIManager.getColor("Haze.color");

    @Override
    protected void paintComponent(Graphics g) {
        // Paints over the whole area on every repaint, covering anything beneath.
        super.paintComponent(g);
        g.setColor(GLASS_PANE_COLOR);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
