/*
 * Edits a Document by reusing the news form, with a DocumentView in place of the news view and an
 * attribute list view on top. resume lets the parent fill the views, then loads the attribute list
 * from storage, which CreateDocAction makes sure is present. It then marks the document's own
 * attribute values as selected. prepare builds its own toolbar and layout.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.AttributeList;
import compass.aurora.business.is.Document;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DocumentForm extends NewsForm {

    AttributeListView attributeListView = new AttributeListView();

    public DocumentForm(AuPane pane) {
        super(pane);
        // Replaces the view set by the parent constructor, so all inherited code works on the
        // document view.
        newsView = new DocumentView();
    }

    public void resume() throws Exception {
        super.resume();
        BusinessObject attrs = getApplication().getObjectStorage().get(AttributeList.class.getName());
        attributeListView.setBusinessObject(attrs);
        Document doc = (Document) newsView.getBusinessObject();
        // Needs the parent's resume to have set the document on newsView first.
        attributeListView.setSelectedValues((BusinessObjectList) doc.getAttrValues());
    }

    protected void createButtons() throws Exception {
        AbstractButton b = createToolBarButton(MainActions.VIEW_DOCUMENT_LIST);
        // The back icon is loaded relative to the AuForm class.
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
        p.add(newsView, BorderLayout.NORTH);
        p.add(center, BorderLayout.CENTER);
        // A Swing component has one parent, so adding center to p removes it from the form. p then
        // takes the form's center slot.
        getForm().add(p, BorderLayout.CENTER);
    }

}
