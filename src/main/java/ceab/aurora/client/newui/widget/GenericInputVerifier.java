/*
 * Swing input verifier for IconifiedTextField that checks the field's text, marks the field with a
 * warning icon or clears the icon, and reports the outcome to a callback.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.UiUtils;

import core.aurora.service.log.LoggerContainer;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import jiconfont.icons.FontAwesome;

public class GenericInputVerifier extends InputVerifier {
	GenericInputVerifierCallback callback;
	
	public interface GenericInputVerifierCallback {
		public void onSuccess();
		public void onError(String errorMessage);
	}
		
	public GenericInputVerifier(GenericInputVerifierCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public boolean verify(JComponent input) {
		IconifiedTextField tf = (IconifiedTextField) input;
		boolean result = "xyz".equals(tf.getText());
		
		LoggerContainer.warning(result);
		// A failed check shows a red warning triangle at size 11 and calls onError. Returning
		// false lets Swing keep focus in the field.
		if(!result) {
			((IconifiedTextField)input).setIcon(UiUtils.createDefaultIcon(FontAwesome.EXCLAMATION_TRIANGLE, 11, Color.RED));
			callback.onError("sdsd");
		} else {
			((IconifiedTextField)input).setIcon(null);
			callback.onSuccess();
		}
		
		return result;
	}
}
