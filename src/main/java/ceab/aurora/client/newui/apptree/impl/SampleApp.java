/*
 * Root node of the sample tree: it has no parent and keeps its forms in a synchronized map keyed
 * by node name.
 */
package ceab.aurora.client.newui.apptree.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SampleApp implements UiNode.App{
	private String appName;
	
	private Map forms = Collections.synchronizedMap(new HashMap());
	
	public SampleApp(String appName) {
		this.appName = appName;
	}

	@Override
	public UiNode getParentNode() {
		return null;
	}

	@Override
	public String getNodeName() {
		return getClass().getSimpleName()+"#"+appName;
	}

	@Override
	public Map getChildrens() {
		return forms;
	}

	@Override
	public boolean isNode() {
		// An app with no forms reports itself as a leaf, so tree walks never iterate its map.
		return forms!=null && !forms.isEmpty();
	}

	@Override
	public void addChildNode(UiNode uiNode) {
		// A second child with the same node name replaces the first, because the node name is the
		// key.
		forms.put(uiNode.getNodeName(), uiNode);
	}
}
