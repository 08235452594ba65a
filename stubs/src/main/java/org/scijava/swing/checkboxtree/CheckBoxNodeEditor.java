/*
 * Stand-in for the cell editor of the patched swing-checkbox-tree the project was built with. The
 * served org.scijava:swing-checkbox-tree 1.0.2 editor answers a new CheckBoxNodeData of the text
 * and the checked state only, which drops the bold mark and the model reference of the node; the
 * patched editor changes the edited node's own data (GenericTreeWidget2: "the editor changes only
 * the node's data") and writes the check back through that reference. Otherwise as the served
 * editor.
 */
package org.scijava.swing.checkboxtree;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

    private final CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
    private final JTree theTree;
    /** The data of the node being edited. */
    private CheckBoxNodeData editedData;

    public CheckBoxNodeEditor(final JTree tree) {
        theTree = tree;
    }

    /**
     * The edited node's data with the check box's state.
     */
    @Override
    public Object getCellEditorValue() {
        final CheckBoxNodePanel panel = renderer.getPanel();
        if (editedData == null) {
            return new CheckBoxNodeData(panel.label.getText(), panel.check.isSelected());
        }
        editedData.setChecked(panel.check.isSelected());
        return editedData;
    }

    @Override
    public boolean isCellEditable(final EventObject event) {
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        final MouseEvent mouseEvent = (MouseEvent) event;
        final TreePath path = theTree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        if (path == null) {
            return false;
        }
        final Object node = path.getLastPathComponent();
        if (!(node instanceof DefaultMutableTreeNode)) {
            return false;
        }
        return ((DefaultMutableTreeNode) node).getUserObject() instanceof CheckBoxNodeData;
    }

    @Override
    public Component getTreeCellEditorComponent(final JTree tree, final Object value, final boolean selected,
                                                final boolean expanded, final boolean leaf, final int row) {
        final Object userObject = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        // Kept so that the value answered is this node's own data object; the library's editor
        // reads only the panel's label and check box into a new one.
        editedData = userObject instanceof CheckBoxNodeData ? (CheckBoxNodeData) userObject : null;
        final Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);

        // editing stops when the check box is clicked
        final ItemListener itemListener = new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                if (stopCellEditing()) {
                    fireEditingStopped();
                }
            }
        };
        if (editor instanceof CheckBoxNodePanel) {
            final CheckBoxNodePanel panel = (CheckBoxNodePanel) editor;
            panel.check.addItemListener(itemListener);
        }
        return editor;
    }
}
