package compass.aurora.client.newui.apptree.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.impl.GenericForm;

import java.util.Iterator;
import java.util.Map;

public class AppTreeHelper {
	/**
	 * Get root UiNode.
	 * @param currentNode - current reference UiNode.
	 * @return - root UiNode.
	 */
	public static UiNode getTreeRoot (UiNode currentNode) {
		if(currentNode == null) {
			return null;
		} else {
			return traverseTowardRoot(currentNode);
		}
	}
	
	/**
	 * Traverse AppTree toward root and return root
	 * @param uiNode - current node
	 * @return root UiNode
	 */
	private static UiNode traverseTowardRoot (UiNode uiNode) {
		UiNode parent = null;

		if (uiNode.getParentNode() != null)  {
			parent = traverseTowardRoot(uiNode.getParentNode());
		} else {
			parent = uiNode;
		}

		return parent;
	}	
	
	public static void traverseAndDestroy (UiNode uiNode) throws Exception {
		// Only nodes where isNode is true are visited, and children are destroyed before their
		// parent form, so a parent's destroy runs after its subtree is gone.
		if(uiNode.isNode()) {
			Map childrens = uiNode.getChildrens();
			Object object;
			UiNode childNode;
			Iterator iterator = childrens.values().iterator();

			while (iterator.hasNext()) {
				object = iterator.next();
				childNode = (UiNode)object;
				traverseAndDestroy(childNode);
			}
			
			if(uiNode instanceof UiNode.Form) {
				((UiNode.Form)uiNode).destroy();
			}
		}
	}	
	
	/**
	 * Find subnode searching awailable in selected subtree.
	 * nodeName should be equal node.getNodeName().
	 * @param originNode - start point
	 * @param nodeName - searching node name
	 * @return UiNode or null if such node does not exist in sub tree.
	 */
	public static UiNode findInSubTree(UiNode originNode, String nodeName) {
		// null safe
		if(originNode == null) {
			return null;
		}
		
		// Names match ignoring case, and the search is depth first, so the first match in map
		// iteration order wins.
		if(originNode.getNodeName().equalsIgnoreCase(nodeName)) {
			// found node
			return originNode;		
		} else {
			// traverse to childrens and try to find
			UiNode ret = null;

			if(originNode.isNode()) {
				Map childrens = originNode.getChildrens();
				Object object;
				UiNode childNode;
				Iterator iterator = childrens.values().iterator();

				while (iterator.hasNext()) {
					object = iterator.next();
					childNode = (UiNode)object;

					// recursion
					ret = findInSubTree(childNode, nodeName);
					if(ret != null) break;
				}
			}

			return ret;
		}
	}

	

	
	/**
	 * Finds the nearest parent tabbed GenericForm whose director parameter
	 * is the same object as the given param.
	 * @param originNode		 - reference point
	 * @param param				 - reference parametr (id, barcode etc.) for optimal form searching 
	 * @return matching tabbed form or null if none is found
	 */
	public static GenericForm findTabbedGenericForm(UiNode originNode, Object param) {
		GenericForm form = null;
		UiNode node = originNode;
		
		while((node = findParentGenericForm(node)) != null) {
			GenericForm genericParent = (GenericForm)node;
			
			// Parameters are compared by identity, so an equal but distinct object, such as
			// another boxed id, does not match.
			if(genericParent.isTabbed() && genericParent.getParamToDirector() == param){
				form = genericParent;
				break;
			}
		}

		return form;
	}
	
	public static UiNode findParentGenericForm(UiNode origin) {
		// The search starts at the parent, so origin itself is never returned even when it is a
		// GenericForm.
		UiNode node = origin.getParentNode();
		
		// find nearest parent GenericForm.
		while (node != null && node instanceof GenericForm == false) {
			node = node.getParentNode();
		}
		
		return node;
	}
	

	public static boolean inSameBranch(UiNode node1, UiNode node2) {
		boolean upResult = traverseUpAndCompare(node1, node2);
		
		return upResult;
	}
	
	/**
	 * Recursion goes up from node1 only, so the result is true when node2 is node1 or one of its
	 * ancestors, not the other way round.
	 */
	private static boolean traverseUpAndCompare(UiNode node1, UiNode node2) {
		if(node1==null || node2== null) return false;
		
		if(node1.equals(node2)) {
			return true;
		} else {
			return traverseUpAndCompare(node1.getParentNode(),node2);
		}
	}

	/**
	 * Find and return UiNode, which branch is started from. 
	 * @param node - node inside the branch
	 * @return the ancestor whose parent is the App node
	 */
	public static UiNode findBranchOrigin(UiNode node) {
		// The node must have an App ancestor; otherwise the loop reaches a null parent and the
		// next getParentNode call throws.
		UiNode curNode = node;

		while(!(curNode.getParentNode() instanceof UiNode.App)) {
			curNode = curNode.getParentNode();
		}

		return curNode;
	}
}
