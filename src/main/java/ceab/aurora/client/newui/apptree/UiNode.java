/*
 * Node contract for a UI application tree: an App root, Forms that hold children and have
 * lifecycle hooks, and leaf Widgets, linked by parent and child references.
 */
package ceab.aurora.client.newui.apptree;

import java.util.Map;

/**
 * UI application tree model
 */

public interface UiNode {
	/*
	 * Topmost Node
	 */
	interface App extends UiNode {
		void addChildNode(UiNode uiNode);
	}

	
	interface Form extends UiNode {
		void addChildNode(UiNode uiNode);

		void removeLeafNodeForm() throws Exception;
		void destroy() throws Exception;
		void createUi() throws Exception;
		
		boolean askWhenClosing() throws Exception;
	}

	interface Widget extends UiNode {
	}

	/*
	 * Common methods
	 */
	UiNode getParentNode();

	String getNodeName();

	Map getChildrens();

	/**
	 * Tree walks read getChildrens only when this returns true.
	 */
	boolean isNode();
}
