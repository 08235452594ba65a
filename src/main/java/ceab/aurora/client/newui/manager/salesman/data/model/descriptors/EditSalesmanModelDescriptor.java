/*
 * Lays out an edit form for one EditSalesmanModel as a sequence of AuGridObjectPair fields:
 * Russian full name, international name, e-mail, division, region, salesman type and activity.
 * Each field has a glossary-translated label and an accessor that reads a model property and, for
 * the first six, also writes it. Each field gets putConstraints(0, n), with n counting from 0 to 6
 * in the order the fields are added, and is then passed to addColumn with true. The division,
 * region, type and activity fields use control type 3 and carry ResultListActionData metadata
 * whose list is described by a table descriptor obtained from ModelDescriptorsFactory by key.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.salesman.data.model.EditSalesmanModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class EditSalesmanModelDescriptor extends TableModelDescriptor {

    /**
     * Declares four reflective checked exceptions, so whoever constructs this descriptor must
     * catch or declare them.
     */
    public EditSalesmanModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        // Setters in this descriptor cast the incoming value to String before storing it, so an
        // editor must hand back text; any other type throws ClassCastException.
        AuGridObjectPair nationalNameColumn = new AuGridObjectPair(Glossary.get("glossary.fullname_ru"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) {
                return ((EditSalesmanModel) obj).getNationalName();
            }

            @Override
            public void setValue(Object obj, Object value) {
                ((EditSalesmanModel) obj).setNationalName((String) value);
            }
        });

        // The second argument is this field's position in the 0 to 6 sequence used below; the
        // first argument is 0 for every field.
        nationalNameColumn.putConstraints(0, 0);
        addColumn(nationalNameColumn, true);

        AuGridObjectPair internationalNameColumn = new AuGridObjectPair(Glossary.get("glossary.fullname_en"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) {
                return ((EditSalesmanModel) obj).getInternationalName();
            }

            @Override
            public void setValue(Object obj, Object value) {
                ((EditSalesmanModel) obj).setInternationalName((String) value);
            }
        });

        internationalNameColumn.putConstraints(0, 1);
        addColumn(internationalNameColumn, true);

        AuGridObjectPair emailColumn = new AuGridObjectPair(Glossary.get("glossary.email"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) {
                return ((EditSalesmanModel) obj).getEmail();
            }

            @Override
            public void setValue(Object obj, Object value) {
                ((EditSalesmanModel) obj).setEmail((String) value);
            }
        });
        emailColumn.putConstraints(0, 2);
        addColumn(emailColumn, true);
        AuGridObjectPair divisionIDColumn;
        divisionIDColumn = new AuGridObjectPair(Glossary.get("glossary.distributor.division"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) {

                return ((EditSalesmanModel) obj).getDivisionName();
            }

            @Override
            public void setValue(Object obj, Object value) {
                ((EditSalesmanModel) obj).setDivisionName((String) value);
            }

        });

        divisionIDColumn.putConstraints(0, 3);
        // 3: value is chosen from a list opened by a link
        divisionIDColumn.setEditableControlType(3);
        // The metadata attaches the list the link opens: a table descriptor created from the
        // DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS key, together with a Russian list
        // title and link caption.
        divisionIDColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Список дивизионов", "", ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS"), "Открыть список дивизионов", 0));

        addColumn(divisionIDColumn, true);

        AuGridObjectPair regionAsStringColumn = new AuGridObjectPair(Glossary.get("glossary.region"),
                new ObjectAccessor() {

                    @Override
                    public Object getValue(Object obj) {

                        return ((EditSalesmanModel) obj).getRegionName();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((EditSalesmanModel) obj).setRegionName((String) value);
                    }
                });

        // Region follows the same pattern as division: position 4, list-selection control, and a
        // list built from the REGION_FILTER_MODEL_DS descriptor; the chosen value is stored
        // through setRegionName as a String.
        regionAsStringColumn.putConstraints(0, 4);
        regionAsStringColumn.setEditableControlType(3);
        regionAsStringColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Список регионов", "", ModelDescriptorsFactory.createTableDescriptor("REGION_FILTER_MODEL_DS"), "Открыть список регионов", 0));

        addColumn(regionAsStringColumn, true);
        
        AuGridObjectPair typeAsStringColumn = new AuGridObjectPair(Glossary.get("glossary.distributor.type"),
                new ObjectAccessor() {

                    @Override
                    public Object getValue(Object obj) {

                        return ((EditSalesmanModel) obj).getSalesManTypeName();
                    }

                    @Override
                    public void setValue(Object obj, Object value) {
                        ((EditSalesmanModel) obj).setSalesManTypeName((String) value);
                    }
                });

        // Salesman type sits at position 5, is picked from a list described by
        // SALESMANTYPEMODEL_MODEL_DS, and is written back via setSalesManTypeName.
        typeAsStringColumn.putConstraints(0, 5);
        typeAsStringColumn.setEditableControlType(3);
        typeAsStringColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Список типов ASM", "", ModelDescriptorsFactory.createTableDescriptor("SALESMANTYPEMODEL_MODEL_DS"), "Открыть список типов", 0));

        addColumn(typeAsStringColumn, true);
        
        // Activity is shown as text derived from the boolean flag: true displays as "Активный" and
        // false as "Не активный". Unlike the six fields above, this accessor overrides only
        // getValue.
        AuGridObjectPair activityColumn = new AuGridObjectPair(Glossary.get("glossary.activity"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) {
                boolean active = ((EditSalesmanModel) obj).isActive();
                return active ? "Активный" : "Не активный";
            }
        });
        activityColumn.putConstraints(0, 6);
        activityColumn.setEditableControlType(3);
        // The activity list is described by STRINGMODEL_MODEL_DS, a different key from the three
        // other list-backed fields.
        activityColumn.setMetadata(new AuItemSelection.ResultListActionData("", "Список активностей", "", 
                ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"), 
                "Открыть список активностей", 0));
        addColumn(activityColumn, true);
    }

}
