/*
 * Exposes the form parameter storage of an object that owns one.
 */
package ceab.aurora.client.newui.widget;

public interface FormsParametersStoreable {
    FormsParametersStorage getFormsParametersStorageDelegate();
}
