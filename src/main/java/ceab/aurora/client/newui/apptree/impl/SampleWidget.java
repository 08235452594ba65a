/*
 * Leaf node of the sample tree: it stores its name and parent, never has children, and names
 * itself SampleWidget#name.
 */
package ceab.aurora.client.newui.apptree.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import java.util.Map;

public class SampleWidget implements UiNode.Widget{
	private String widgetName;
	private UiNode parent;
	public SampleWidget(String widgetName, UiNode parent) {
		this.widgetName = widgetName;
		this.parent = parent;
	}
	@Override
	public UiNode getParentNode() {
		return parent;
	}
	@Override
	public String getNodeName() {
		return getClass().getSimpleName()+"#"+widgetName;
	}
	@Override
	public Map getChildrens() {
		// Callers must check isNode first, because this returns null rather than an empty map.
		return null;
	}
	@Override
	public boolean isNode() {
		return false;
	}
}
