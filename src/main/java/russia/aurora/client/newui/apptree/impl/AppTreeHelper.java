/*
 * Static helpers that walk the UiNode tree upward through getParentNode and downward through the
 * children map. The map is read only when isNode returns true, and its values are cast to UiNode.
 * The helpers find the root, the nearest GenericForm ancestor, the node directly under the App and
 * a node by name, and tear a subtree down from the bottom up.
 */
package russia.aurora.client.newui.apptree.impl;

import java.util.Map;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.impl.GenericForm;

public class AppTreeHelper {

    public static UiNode getTreeRoot(UiNode currentNode) {
        if (currentNode == null)
            return null;
        return traverseTowardRoot(currentNode);
    }

    private static UiNode traverseTowardRoot(UiNode uiNode) {
        UiNode parent = null;
        if (uiNode.getParentNode() != null) {
            // Recursion ends at the first node whose parent is null. For a widget inside a form
            // inside an app, this returns the app.
            parent = traverseTowardRoot(uiNode.getParentNode());
        } else {
            parent = uiNode;
        }

        return parent;
    }

    public static void traverseAndDestroy(UiNode uiNode) throws Exception {
        if (uiNode.isNode()) {
            Map childrens = uiNode.getChildrens();
            for (Object object: childrens.values()) {
                UiNode childNode = (UiNode) object;
                // Children are handled before their parent, so a form's destroy runs only after
                // every form below it. Nodes that are not Form are only traversed, and an
                // exception stops the rest of the walk.
                traverseAndDestroy(childNode);
            }
            if (uiNode instanceof UiNode.Form)
                ((UiNode.Form) uiNode).destroy();
        }
    }

    public static UiNode findInSubTree(UiNode originNode, String nodeName) {
        if (originNode == null)
            return null;
        // Matching ignores case and checks a node before its children, so the first hit in
        // depth-first, map-iteration order wins.
        if (originNode.getNodeName().equalsIgnoreCase(nodeName))
            return originNode;
        UiNode ret = null;
        if (originNode.isNode()) {
            Map childrens = originNode.getChildrens();
            for (Object object: childrens.values()) {
                UiNode childNode = (UiNode) object;
                ret = findInSubTree(childNode, nodeName);
                if (ret != null)
                    return ret;
            }
        }
        return ret;
    }

    public static UiNode findParentGenericForm(UiNode origin) {
        UiNode node = origin.getParentNode();
        // The search starts at the parent, so origin itself is never returned even when it is a
        // GenericForm. A null result means no such ancestor exists.
        while (node != null && ! (node instanceof GenericForm)) {
            node = node.getParentNode();
        }
        return node;
    }

    public static boolean inSameBranch(UiNode node1, UiNode node2) {
        // Only node1 climbs. The result is true when node2 equals node1 or one of node1's
        // ancestors, and false when node2 lies below node1.
        return traverseUpAndCompare(node1, node2);
    }

    private static boolean traverseUpAndCompare(UiNode node1, UiNode node2) {
        if (node1 == null || node2 == null)
            return false;
        if (node1.equals(node2))
            return true;
        return traverseUpAndCompare(node1.getParentNode(), node2);
    }

    public static UiNode findBranchOrigin(UiNode node) {
        UiNode curNode = node;
        // The loop stops at the node whose parent is an App. A node that is itself a direct child
        // of the App is returned unchanged.
        while (! (curNode.getParentNode() instanceof UiNode.App)) {
            curNode = curNode.getParentNode();
        }
        return curNode;
    }
}
