/*
 * Defines the columns of a salesman list table over SalesmanModel rows: Russian full name, e-mail,
 * region, type, division and activity, added in that order with glossary-translated headers. The
 * name, e-mail, region and type columns read and write String properties. Division is read-only,
 * and activity turns the model's boolean into display text while accepting a Boolean on write.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.descriptors;

import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SalesmanModelDescriptor extends TableModelDescriptor {

    public SalesmanModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Headers come from Glossary.get by key, so the label text depends on the glossary
        // entries, not on this class.
        AuTableColumn nameColumn = new AuTableColumn(Glossary.get("glossary.fullname_ru"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanModel) obj).getName();
            }

            // The setter casts to String; a value of any other type throws ClassCastException.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((SalesmanModel) obj).setName((String) value);
            }
        });

        addColumn(nameColumn);

        AuTableColumn emailColumn = new AuTableColumn(Glossary.get("glossary.email"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanModel) obj).getEmail();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((SalesmanModel) obj).setEmail((String) value);
            }
        });
        addColumn(emailColumn);

        AuTableColumn regionAsStringColumn = new AuTableColumn(Glossary.get("glossary.region"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanModel) obj).getRegionAsString();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((SalesmanModel) obj).setRegionAsString((String) value);
            }
        });
        addColumn(regionAsStringColumn);

        AuTableColumn typeAsStringColumn = new AuTableColumn(Glossary.get("glossary.distributor.type"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanModel) obj).getTypeAsString();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((SalesmanModel) obj).setTypeAsString((String) value);
            }
        });
        addColumn(typeAsStringColumn);
        
        // Only getValue is overridden for the division, so unlike the four columns above this one
        // has no setter; the model exposes it as a name.
        AuTableColumn divisionIDColumn = new AuTableColumn(Glossary.get("glossary.distributor.division"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((SalesmanModel) obj).getDivisionName();
            }
        });
        addColumn(divisionIDColumn);
        
        AuTableColumn activityColumn = new AuTableColumn(Glossary.get("glossary.activity"), new ObjectAccessor() {

            // For example, an active salesman shows as "Активный" and an inactive one as "Не
            // активный".
            @Override
            public Object getValue(Object obj) throws Exception {
                boolean active = ((SalesmanModel) obj).isActive();
                return active ? "Активный" : "Не активный";
            }

            // setValue casts its argument to Boolean and passes it to setActive, so it takes a
            // Boolean flag rather than one of the two strings getValue returns.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((SalesmanModel) obj).setActive((Boolean) value);
            }
        });
        addColumn(activityColumn);
        
    }

}
