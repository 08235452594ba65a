package compass.aurora.client.newui;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;

import java.util.Iterator;
import java.util.Map;

/**
 * Class for removing forms and panels
 *
 */
public class FormRemover {

    /**
     * Constructor
     */
    private FormRemover() {

    }

    /**
     * Remove form
     * @param form Form to remove
     * @throws Exception Exception
     */
    public static void removeForm(AbstractForm form) throws Exception {
        clearChildren(form, null, true);
    }

    /**
     * Remove child panel
     * @param startNode Startnode
     * @param exceptNode Except node (not removing)
     * @param removeStartNode Remove start node
     * @throws Exception Exception
     */
    public static void clearChildren(UiNode startNode, UiNode exceptNode, boolean removeStartNode) throws Exception {
        Map<Object, Object> children = startNode.getChildrens();
        if (children == null || children.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Object, Object>> it = children.entrySet().iterator();
        // Entries are removed through the iterator, because removing them from the map inside the
        // loop would throw ConcurrentModificationException.
        while (it.hasNext()) {
            Map.Entry<Object, Object> e = it.next();
            UiNode child = (UiNode) e.getValue();
            if (child.equals(exceptNode)) {
                continue;
            }
            // Grandchildren are cleared before the child is destroyed, so the innermost nodes go
            // first.
            clearChildren(child, exceptNode, false);
            checkAndDestroyForm(child);
            checkAndDestroyWidget(child);
            it.remove();
        }
        if (removeStartNode) {
            UiNode parent = startNode.getParentNode();
            // A root node has no parent to detach from, so it is left where it is.
            if (parent == null) {
                return;
            }
            parent.getChildrens().remove(startNode.getNodeName());
        }
    }

    /**
     * Check and destroy form
     * @param node Node
     * @throws Exception Exception
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void checkAndDestroyForm(UiNode node) throws Exception {
        if (!(node instanceof GenericForm)) {
            return;
        }
        GenericForm form = (GenericForm) node;
        // The destroyer is replaced so that destroy() only empties the form's root panel.
        form.setDestroyer(targetForm -> {
            targetForm.getRootPanel().removeAll();
        });
        form.destroy();
    }

    /**
     * Check and destroy widget
     * @param node Node
     */
    private static void checkAndDestroyWidget(UiNode node) {
        if (!(node instanceof GenericWidget)) {
            return;
        }
        GenericWidget widget = (GenericWidget) node;
        widget.clearButtonsActions();
    }

}
