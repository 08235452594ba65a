/*
 * Static walks over a UiNode tree: climbing parent links to the root, to an enclosing GenericForm
 * or to a branch's top form, searching depth-first by name, and destroying bottom-up so each
 * Form's destroy runs after its children. Every method works only through getParentNode,
 * getChildrens and isNode.
 */
package ceab.aurora.client.newui.apptree.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.GenericForm;

import java.util.Map;

public class AppTreeHelper {
	public static UiNode getTreeRoot(UiNode currentNode) {
		if (currentNode == null) {
			return null;
		}else{
			return traverseTowardRoot(currentNode);
		}
	}

	/**
	 * Recurses until it reaches a node whose parent is null and returns that node, so the
	 * recursion depth equals the node's depth.
	 */
	private static UiNode traverseTowardRoot(UiNode uiNode) {
		UiNode parent = null;
		if (uiNode.getParentNode() != null) {
			parent = traverseTowardRoot(uiNode.getParentNode());
		} else {
			parent = uiNode;
		}
		return parent;
	}

	/**
	 * Children are visited before the node itself. A node whose isNode is false is skipped
	 * entirely, so a Form with no children never has destroy called.
	 */
	public static void traverseAndDestroy(UiNode uiNode) throws Exception {
		if (uiNode.isNode()) {
			Map childrens = uiNode.getChildrens();
			for (Object object : childrens.values()) {
				UiNode childNode = (UiNode) object;
				traverseAndDestroy(childNode);
			}
			if (uiNode instanceof UiNode.Form) {
				UiNode.Form formNode = (UiNode.Form) uiNode;
				formNode.destroy();
			}
		}
	}

	/**
	 * Depth-first search with a case-insensitive match on getNodeName. The first hit in the child
	 * maps' iteration order wins, so with duplicate names in different branches the result depends
	 * on map order.
	 */
	public static UiNode findInSubTree(UiNode originNode, String nodeName) {
		if (originNode == null) {
			return null;
		}
		if (originNode.getNodeName().equalsIgnoreCase(nodeName)) {
			return originNode;
		}
		UiNode ret = null;
		if (originNode.isNode()) {
			Map childrens = originNode.getChildrens();
			for (Object object : childrens.values()) {
				UiNode childNode = (UiNode) object;
				ret = findInSubTree(childNode, nodeName);
				if (ret != null) {
					return ret;
				}
			}
		}
		return ret;
	}

	/**
	 * Starts from the parent, so the origin itself is never returned; returns null when no
	 * ancestor is a GenericForm.
	 */
	public static UiNode findParentGenericForm(UiNode origin) {
		UiNode node = origin.getParentNode();
		while (node != null && !(node instanceof GenericForm)) {
			node = node.getParentNode();
		}
		return node;
	}

	public static boolean inSameBranch(UiNode node1, UiNode node2) {
		return traverseUpAndCompare(node1, node2);
	}

	/**
	 * True when node2 is node1 or one of node1's ancestors by equals. It never walks down from
	 * node1, so the result depends on argument order.
	 */
	private static boolean traverseUpAndCompare(UiNode node1, UiNode node2) {
		if (node1 == null || node2 == null) {
			return false;
		}
		if (node1.equals(node2)) {
			return true;
		}

		boolean result = traverseUpAndCompare(node1.getParentNode(), node2);

		return result;
	}

	/**
	 * The node must lie below an App. Climbs until the parent is the App; for example Fr3Panel1
	 * climbs to Frame3, then to Frame2, and stops there because Frame2's parent is the app.
	 */
	public static UiNode findBranchOrigin(UiNode node) {
		UiNode curNode = node;
		while (!(curNode.getParentNode() instanceof UiNode.App)) {
			curNode = curNode.getParentNode();
		}
		return curNode;
	}
}
