/*
 * Declares a deprecated TableModelDescriptor subclass with no members of its own.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;

@Deprecated
public class InquiryModelDescriptor extends TableModelDescriptor {
}
