package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import javax.swing.JComboBox;

public class AuComboBoxView extends JComboBox implements BusinessObjectListView, EditableComponent, ComboBoxView {

    BusinessObjectList bolist;

    public AuComboBoxView() {
    }

    public AuComboBoxView(BusinessObjectList bolist) {
        setBusinessObjectList(bolist);
    }

    public void setBusinessObjectList(BusinessObjectList bolist) {
        this.bolist = bolist;
        refresh();
    }

    public void updateBusinessObjectList() {
    }

    public BusinessObjectList getBusinessObjectList() {
        return bolist;
    }

    public void refresh() {
        removeAllItems();
        // A null list throws NullPointerException here, including when setBusinessObjectList(null)
        // is called.
        for (Object aBolist : bolist) {
            addItem(aBolist);
        }
    }

    public void updateBO() throws Exception {
    }

    //  Реализация интерфейса ComboBoxView -----------------------------------------------------------

    /**
     * Устанавливает выбранным элемент с заданным значением
     *
     * @param bo - объект, которого надо установить выбранным
     */
    public void setSelectedObject(BusinessObject bo) {
        // A null bo throws NullPointerException.
        setSelectedObject(bo.getOid());
    }

    /**
     * Устанавливает выбранным элемент с заданным идентификатором объекта
     *
     * @param id - идентификатор объекта
     */
    public void setSelectedObject(int id) {
        setSelectedObject(new OID(id));
    }

    /**
     * Устанавливает выбранным элемент с заданным идентификатором объекта
     *
     * @param id - идентификатор объекта
     */
    public void setSelectedObject(OID id) {
        // Every item is assumed to be a BusinessObject; any other item type fails with
        // ClassCastException.
        for (int i = 0; i < this.getItemCount(); i++) {
            if (((BusinessObject) getItemAt(i)).getOid().equals(id)) {
                setSelectedIndex(i);
                return;
            }
        }
        // An OID that is not found falls back to the first item, so an unknown id never leaves the
        // selection empty unless the list is empty.
        if (getItemCount() != 0) { // если не найден искомый элемент и список не пуст, то выбрать первый
            setSelectedIndex(0);
        }
    }

    public Object getValue() {
        return this.getSelectedItem();
    }

    //-----------------------------------------------------------------------------------------------

    public boolean isEmpty() {
        // An item whose OID is 0 counts as "no value", the same as having no selection at all.
        return (getSelectedItem() == null) || (((BusinessObject) getSelectedItem()).getOid().toInt() == 0);
    }

    public boolean check() {
        return true;
    }

    public void setBusinessObject(BusinessObject bo) {
    }

    public BusinessObject getBusinessObject() {
        // The list itself is returned as the business object, so BusinessObjectList must be a
        // BusinessObject.
        return bolist;
    }

    public boolean checkControls() throws Exception {
        return true;
    }
}
