/*
 * Document editing form built on NewsForm. The constructor swaps in a DocumentView, and prepare
 * adds an attribute selector above the news fields and recipients. resume, after the parent's
 * binding, loads the attribute list from storage and checks the document's attribute values in it.
 * The list is expected in storage because CreateDocAction loads it before switching here.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.AttributeList;
import ceab.aurora.business.is.Document;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DocumentForm extends NewsForm {

	public DocumentForm(AuPane pane) {
		super(pane);
		// Assigned after the super constructor, so this DocumentView replaces whatever newsView
		// held for all later inherited use.
		newsView = new DocumentView();
	}

	AttributeListView attributeListView = new AttributeListView();
	
	public void resume() throws Exception {
		super.resume();
		BusinessObject attrs = getApplication().
			getObjectStorage().get(AttributeList.class.getName());
		attributeListView.setBusinessObject(attrs);
		
		Document doc = (Document)newsView.getBusinessObject();
		attributeListView.setSelectedValues((BusinessObjectList)doc.getAttrValues());		
	}
	
	protected void createButtons() throws Exception{
		AbstractButton b = createToolBarButton(MainActions.VIEW_DOCUMENT_LIST);
		// The back icon is loaded relative to AuForm's class location, not this class's.
		b.setIcon(new ImageIcon(AuForm.class.getResource("back.gif")));
		createToolBarButton(InfoSupportActions.SAVE_NEWS_OR_DOC);
	}
	
	protected Class getBOClass() {
		return Document.class;
	}
	
	public void prepare() throws Exception {
		createButtons();
		getForm().add(attributeListView, BorderLayout.NORTH);

		JPanel center = new JPanel();
		center.setLayout(new BoxLayout(center, BoxLayout.X_AXIS));
		center.setBackground(AuColor.COLOR_BACK);
		center.setForeground(AuColor.COLOR_FORE);

		center.add(recipientsView);
		getForm().add(center, BorderLayout.CENTER);
		
		AuPanelView p = new AuPanelView();
		// Adding center to p takes it out of the form, since a Swing component has only one
		// parent, so the recipients end up beneath newsView inside p.
		p.add(newsView, BorderLayout.NORTH);
		p.add(center, BorderLayout.CENTER);
		getForm().add(p, BorderLayout.CENTER);


	}

}
