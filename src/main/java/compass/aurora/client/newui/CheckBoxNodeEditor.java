package compass.aurora.client.newui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Tree cell editor of a check box tree: a click on a CheckBoxTreeNode row edits it through the same
 * component the renderer draws, so the click reaches the node's check box.
 */
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

    protected final CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
    protected final JTree tree;
    private Object editedValue;

    public CheckBoxNodeEditor(JTree tree) {
        this.tree = tree;
    }

    @Override
    public Object getCellEditorValue() {
        // The node passed to the last getTreeCellEditorComponent call, or null before any editing
        // has started.
        return editedValue;
    }

    /**
     * Only a mouse event over a check box node starts editing.
     */
    @Override
    public boolean isCellEditable(EventObject event) {
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        MouseEvent mouseEvent = (MouseEvent) event;
        // Null when the point is not over any row, for example below the last one.
        TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        return path != null && path.getLastPathComponent() instanceof CheckBoxTreeNode;
    }

    /**
     * The same renderer instance paints and edits. For a CheckBoxTreeNode it returns the node
     * itself, so the editor component is the check box the user sees. Selected and focus are
     * passed as true whatever the arguments say.
     */
    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                boolean leaf, int row) {
        editedValue = value;
        return renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
    }
}
