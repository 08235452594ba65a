/*
 * A text field that copies its text into a business object when it loses focus. It writes through
 * the ObjectAccessor when one is set, otherwise sets the named attribute on the business object,
 * and if neither is available it only logs at debug level. Every constructor except the AuDate one
 * delegates to the three-argument constructor, which registers the field as its own focus
 * listener. updateBO and refresh do nothing and check always passes, so losing focus is the only
 * way text reaches the object.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class AuTextFieldView extends JTextField implements AttributeView, EditableComponent, FocusListener {

	private BusinessObject bo;
	private String attributeName;
	private ObjectAccessor objectAccessor;

	public AuTextFieldView() {
		this(null, null, 0);
	}

	public AuTextFieldView(final AuDate text) {
		super(text.toString());
	}

	public AuTextFieldView(final String text) {
		this(null, text, 0);
	}

	public AuTextFieldView(final int columns) {
		this(null, null, columns);
	}

	public AuTextFieldView(final String text, final int columns) {
		this(null, text, columns);
	}

	public AuTextFieldView(final Document doc, final String text, final int columns) {
		super(doc, text, columns);
		// Only this and the no-argument constructor register the focus listener; the AuDate
		// constructor never writes back on focus loss.
		this.addFocusListener(this);
	}

	@Override
	public void setBusinessObject(final BusinessObject bo) {
		this.bo = bo;
	}

	@Override
	public BusinessObject getBusinessObject() {
		return bo;
	}

	@Override
	public void setAttributeName(final String attributeName) {
		this.attributeName = attributeName;
	}

	@Override
	public String getAttributeName() {
		return attributeName;
	}

	@Override
	public Object getValue() {
		return getText();
	}

	@Override
	public boolean isEmpty() {
		// Only the exact empty string counts as empty; text made only of spaces does not.
		return getText().equals("");
	}

	@Override
	public boolean check() {
		return true;
	}

	@Override
	public void updateBO() throws Exception {
	}

	@Override
	public void refresh() {
	}

	@Override
	public boolean checkControls() throws Exception {
		return true;
	}

	@Override
	public void focusGained(final FocusEvent e) {
	}

	@Override
	public void focusLost(final FocusEvent e) {
		// Any failure while writing is logged at debug level and dropped, so focus still moves on
		// and the object keeps whatever value the failed write left.
		try {
			final BusinessObject bo = getBusinessObject();

			// The accessor wins over the attribute name when both are set.
			if (objectAccessor != null) {
				objectAccessor.setValue(bo, getText());
			} else {
				final String attr = getAttributeName();
				if (bo != null && attr != null)
					bo.setAttribute(attr, getText());
				else
					LoggerContainer.debug("AuTextFieldView might not be properly initialized. This is not an error in many cases.");
			}
		} catch (final Exception ex) {
			LoggerContainer.debug(ex);
		}
	}

	public ObjectAccessor getObjectAccessor() {
		return objectAccessor;
	}

	public void setObjectAccessor(final ObjectAccessor objectAccessor) {
		this.objectAccessor = objectAccessor;
	}
}
