/*
 * A multi-line Swing text component bound to one attribute of a business object, which writes its
 * text back when it loses focus. It stores the business object, an attribute name and an optional
 * ObjectAccessor. focusLost picks the write path from these. Within this class, check, updateBO,
 * refresh and checkControls either do nothing or return true, so focus loss is the only point
 * where the text reaches the object. Both constructors register the component as its own focus
 * listener.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.Document;

public class AuTextAreaView extends JTextArea implements AttributeView, EditableComponent, FocusListener {

	private BusinessObject bo;
	private String attributeName;
	private ObjectAccessor objectAccessor;

	public AuTextAreaView() {
		super();
		addFocusListener(this);
	}

	/**
	 * Only this constructor sets the text field border; the no-argument one keeps the default area
	 * look.
	 */
	public AuTextAreaView(final Document doc, final String pText, final int rows, final int cols) {
		super(doc, pText, rows, cols);
		setBorder(UIManager.getBorder("TextField.border"));
		addFocusListener(this);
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

	/**
	 * Returns the current text as typed, not the value held by the business object.
	 */
	@Override
	public Object getValue() {
		return this.getText();
	}

	@Override
	public boolean isEmpty() {
		// Only zero-length text counts as empty, so text made only of spaces counts as content.
		return getText().equals("");
	}

	/**
	 * Validation never rejects input here, so callers that gate on check always proceed.
	 */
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

	/**
	 * Writes the text back on focus loss, preferring the accessor over the attribute name;
	 * failures are only logged at debug level.
	 */
	@Override
	public void focusLost(final FocusEvent e) {
		try {
			final BusinessObject bo = getBusinessObject();

			// When an accessor is set it takes precedence, and it receives the business object
			// even if that is null.
			if (objectAccessor != null) {
				objectAccessor.setValue(bo, getText());
			} else {
				final String attr = getAttributeName();
				// Without an accessor, both the object and the attribute name are required; if
				// either is missing, nothing is written and only a debug note is logged.
				if (bo != null && attr != null)
					bo.setAttribute(attr, getText());
				else
					LoggerContainer.debug("AuTextAreaView might not be properly initialized. This is not an error in many cases.");
			}
		} catch (final Exception ex) {
			// A failing setter is swallowed at debug level, so focus still moves on and the user
			// sees no error.
			LoggerContainer.debug(ex);
		}
	}

	public ObjectAccessor getObjectAccessor() {
		return objectAccessor;
	}

	/**
	 * Once an accessor is set, the attribute name is ignored on focus loss.
	 */
	public void setObjectAccessor(final ObjectAccessor objectAccessor) {
		this.objectAccessor = objectAccessor;
	}
}
