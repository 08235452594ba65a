/*
 * Declares a parent-linked tree of UI nodes, each with a name and a map of children; App and Form
 * can attach children, Form also builds its UI, confirms closing and tears down, and Widget adds
 * nothing.
 */
package compass.aurora.client.newui.apptree;

import java.util.Map;

public interface UiNode {
	public UiNode getParentNode();
	public String getNodeName();
	public Map getChildrens();
	public boolean isNode();
	
	public interface App extends UiNode {
		public void addChildNode(UiNode child);
	}

	public interface Form extends UiNode {
		public void addChildNode(UiNode child);
		public void removeLeafNodeForm() throws Exception;
		public void destroy() throws Exception ;

		public void createUi() throws Exception;
		public boolean askWhenClosing() throws Exception;
	}


	public interface Widget extends UiNode {}
}
