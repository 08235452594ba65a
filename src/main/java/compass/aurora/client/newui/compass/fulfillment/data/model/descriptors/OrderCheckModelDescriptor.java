/*
 * Builds an editable selection table over inquiry rows: a fixed-width checkbox column followed by
 * inquiry, order and inquiry-date columns. The accessors cast the same row object, the checkbox to
 * SelectionElement and the others to CompassInquiryModel, so every row must be of a type that is
 * both. Every column overrides setValue as well as getValue, so edits are written back into the
 * row: the checkbox value as a Boolean and the other three as Strings. The three text columns are
 * enabled, and their filter headers switched on, after they are added.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModel;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class OrderCheckModelDescriptor extends TableModelDescriptor {
    public OrderCheckModelDescriptor(final String descriptorName) {
        super(descriptorName);
        // The empty header and the width of 25 passed here are backed by equal minimum and maximum
        // widths below, leaving the column no width but 25.
        AuTableColumn checkbox = new AuTableColumn("", new ObjectAccessor() {
            @Override
            public Object getValue(final Object element) throws Exception {
                SelectionElement selectionElement = (SelectionElement) element;
                return selectionElement.isSelection();
            }

            @Override
            public void setValue(final Object element, final Object value) throws Exception {
                SelectionElement selectionElement = (SelectionElement) element;
                // The edited value is cast to Boolean, so the editor must deliver a Boolean or the
                // cast throws ClassCastException.
                selectionElement.setSelection((Boolean) value);
            }
        }, 25);
        checkbox.setMaxWidth(25);
        checkbox.setMinWidth(25);
        // Unlike the three text columns, this one is added with true as the second argument and
        // edited through a RowIdTableCellEditor that wraps a GenericTableCheckBox.
        this.addColumn(checkbox, true, new UnselectableEditableGridWidgetCellRenderer(),
                new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
        AuTableColumn inquiry = new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_INQUIRY_MODEL_INQUIRY),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object element) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        return inquiryModel.getInquiry();
                    }

                    @Override
                    public void setValue(final Object element, final Object value) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        // Edited values arrive cast to String; a non-String value from the editor
                        // fails with ClassCastException.
                        inquiryModel.setInquiry((String) value);
                    }
                });
        addColumn(inquiry, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        // Enabling and the two-argument filter-header call come after addColumn here, the reverse
        // of InquiryItemModelDescriptor, which sets the filter header before adding.
        inquiry.setEnabled(true);
        inquiry.setFilterHeaderEnabled(true, true);
        AuTableColumn orderColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_INQUIRY_MODEL_ORDER),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object element) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        return inquiryModel.getOrder();
                    }

                    @Override
                    public void setValue(final Object element, final Object value) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        inquiryModel.setOrder((String) value);
                    }
                });
        addColumn(orderColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        orderColumn.setEnabled(true);
        orderColumn.setFilterHeaderEnabled(true, true);
        AuTableColumn inquiryDate = new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_INQUIRY_MODEL_INQUIRY_DATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object element) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        return inquiryModel.getInquiryDate();
                    }

                    @Override
                    public void setValue(final Object element, final Object value) throws Exception {
                        CompassInquiryModel inquiryModel = (CompassInquiryModel) element;
                        // The inquiry date is stored as a String as well, so this descriptor does
                        // no date parsing or validation.
                        inquiryModel.setInquiryDate((String) value);
                    }
                });
        addColumn(inquiryDate, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        inquiryDate.setEnabled(true);
        inquiryDate.setFilterHeaderEnabled(true, true);
    }
}
