package compass.aurora.client.newui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer of a check box tree: a CheckBoxTreeNode node is its own component (check box,
 * icon and label), enabled as the tree is; any other node is drawn as plain text.
 */
public class CheckBoxNodeRenderer implements TreeCellRenderer {

    private final DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        if (value instanceof CheckBoxTreeNode) {
            CheckBoxTreeNode node = (CheckBoxTreeNode) value;
            // This runs on every paint, so the node's enabled state always follows the tree's. The
            // selected and focus flags are not applied to the node.
            node.setEnabled(tree.isEnabled());
            return node;
        }
        // Any value that is not a CheckBoxTreeNode is drawn by the stock renderer.
        return defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
}
