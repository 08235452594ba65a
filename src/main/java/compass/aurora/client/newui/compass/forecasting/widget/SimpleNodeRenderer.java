package compass.aurora.client.newui.compass.forecasting.widget;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer for SimpleTreeNode values: the node is a panel and draws itself (label,
 * folder icon, and the border set for the node picked by the user).
 */
public class SimpleNodeRenderer implements TreeCellRenderer {

    private final DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        if (value instanceof SimpleTreeNode) {
            // The node is returned as it is, so the selected, expanded and focus flags are not
            // applied to it.
            return (SimpleTreeNode) value;
        }
        // Any other value gets the standard label look.
        return defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
}
