/*
 * Builds a fixed sample tree under app1: Frame1 with three widgets, and Frame2 with two widgets
 * plus a nested Frame3 that holds Fr3Panel1.
 */
package ceab.aurora.client.newui.apptree.impl;

public class SampleAppAlloc {
	private SampleApp root = new SampleApp("app1");
	
	public SampleAppAlloc() {
		SampleForm frame1 = new SampleForm("Frame1", root);
		frame1.addChildNode(new SampleWidget("Fr1Panel1", frame1));
		frame1.addChildNode(new SampleWidget("Fr1Tree2", frame1));
		frame1.addChildNode(new SampleWidget("Fr1Button3", frame1));
		
		SampleForm frame2 = new SampleForm("Frame2", root);
		frame2.addChildNode(new SampleWidget("Fr2Panel1", frame2));
		frame2.addChildNode(new SampleWidget("Fr2Tree2", frame2));
		
		// Frame3 gets Frame2 as its parent, making it the only form not directly under the app.
		SampleForm frame3 = new SampleForm("Frame3", frame2);
		SampleWidget fr3Panel1 = new SampleWidget("Fr3Panel1", frame3);
		frame3.addChildNode(fr3Panel1);
		frame2.addChildNode(frame3);
		
		// Constructors set parent links and only these addChildNode calls set child links, so both
		// must agree for upward and downward walks to match.
		root.addChildNode(frame1);
		root.addChildNode(frame2);
	}
	
	
	public SampleApp getRoot() {
		return root;
	}
	public void setRoot(SampleApp root) {
		this.root = root;
	}
}
