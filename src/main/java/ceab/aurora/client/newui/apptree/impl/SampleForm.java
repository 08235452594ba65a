/*
 * Sample form node that keeps its parent, its children in a synchronized map keyed by node name,
 * and a large payload array. Its lifecycle methods do nothing, and askWhenClosing always returns
 * false.
 */
package ceab.aurora.client.newui.apptree.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SampleForm implements UiNode.Form{
	private String formName;
	private UiNode parent;
	private Map childrens = Collections.synchronizedMap(new HashMap());
	private Byte[] payload = null;
	public SampleForm(String formName, UiNode parent) {
		this.formName = formName;
		this.parent = parent;
		// 1024*1024 gives 1,048,576 slots, all null, so each form carries that many references and
		// its heap cost shows up in memory statistics.
		payload = new Byte[1024*1024];
	}
	@Override
	public UiNode getParentNode() {
		return parent;
	}
	@Override
	public String getNodeName() {
		return getClass().getSimpleName()+"#"+formName;
	}
	@Override
	public Map getChildrens() {
		return childrens;
	}
	@Override
	public boolean isNode() {
		// A form with no children reports false, which makes AppTreeHelper.traverseAndDestroy skip
		// its destroy call.
		return childrens != null && !childrens.isEmpty();
	}
	@Override
	public void addChildNode(UiNode uiNode) {
		childrens.put(uiNode.getNodeName(), uiNode);
	}
	@Override
	public void destroy() {
	}
	@Override
	public boolean askWhenClosing() {
		return false;
	}
	@Override
	public void removeLeafNodeForm() {		
	}
	@Override
	public void createUi() {
		
	}
}
