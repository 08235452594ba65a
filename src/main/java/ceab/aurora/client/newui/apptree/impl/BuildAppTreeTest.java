/*
 * Manual driver that builds the sample tree, finds the branch holding Fr3Panel1, drops every other
 * top-level branch from the root's child map and prints heap figures before and after, to see
 * whether detached forms and their payloads can be reclaimed. It also holds printing variants of
 * the tree walks.
 */
package ceab.aurora.client.newui.apptree.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import java.util.Iterator;
import java.util.Map;

public class BuildAppTreeTest {
	public static void main(String[] args) throws InterruptedException {
		printMemoryStats();

		SampleAppAlloc sampleAppAlloc = new SampleAppAlloc();
		// Node names are the class simple name, then '#', then the given name, so the search key
		// is built the same way.
		UiNode nodeToFind = AppTreeHelper
				.findInSubTree(sampleAppAlloc.getRoot(), SampleWidget.class
						.getSimpleName()
						+ "#Fr3Panel1");
		// Resolves to the SampleForm#Frame2 node, because Frame3 is nested under Frame2.
		UiNode currentBranchParent = AppTreeHelper.findBranchOrigin(nodeToFind);
		System.out.println(currentBranchParent.getNodeName());

		printMemoryStats();

		// destroy all branches except current
		Iterator<Map.Entry<String, UiNode>> it = sampleAppAlloc.getRoot().getChildrens()
				.entrySet().iterator();
		// Entries are removed through Iterator.remove, because changing the map directly during
		// iteration would break the loop; the key comparison works because SampleApp stores forms
		// under their node names.
		while (it.hasNext()) {
			Map.Entry<String, UiNode> entry = it.next();
			if (!entry.getKey().equals(currentBranchParent.getNodeName())) {
				UiNode nodeToRemove = entry.getValue();
				nodeToRemove = null;
				it.remove();
			}
		}

		/** allocate a large buffer before printing the stats again **/
		StringBuffer temp = new StringBuffer(5000 * 1000);
		printMemoryStats();
	}

	public static void printMemoryStats() {
		long maxMemory = Runtime.getRuntime().maxMemory();
		// Maximum amount of memory the JVM will attempt to use
		System.out.println("Maximum memory (bytes): " + maxMemory);

		// Memory currently used within the heap; the rest up to the maximum
		// is what the JVM can presumably still allocate.
		long allocatedMemory = Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();

		// Headroom is measured against maxMemory rather than totalMemory, because the heap can
		// still grow up to the maximum.
		long presumableFreeMemory = Runtime.getRuntime().maxMemory()
				- allocatedMemory;

		System.out.println("Free memory (bytes): " + presumableFreeMemory);
	}

	/**
	 * Prints each node with its depth: the starting node at the level passed in and each child one
	 * level deeper, in map iteration order.
	 */
	public static void traverseTowardLeafs(UiNode uiNode, int level) {
		System.out.println("Level: " + level + ", " + uiNode.getNodeName());
		if (uiNode.isNode()) {
			Map childrens = uiNode.getChildrens();
			for (Object object : childrens.values()) {
				UiNode childNode = (UiNode) object;
				traverseTowardLeafs(childNode, level + 1);
			}
		}
	}

	/**
	 * Prints the path from this node up to the root, one name per line.
	 */
	public static void traverseTowardRoot(UiNode uiNode) {
		System.out.println(uiNode.getNodeName());
		if (uiNode.getParentNode() != null) {
			traverseTowardRoot(uiNode.getParentNode());
		}
	}

	/**
	 * Same search as AppTreeHelper.findInSubTree: depth-first, case-insensitive, first match in
	 * map order.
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

}
