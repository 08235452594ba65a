/*
 * Renders distributor division references in table cells as the division's code or name, with the
 * name as tooltip. The division dictionary is held in shared static storage for
 * DistributorDivision, filled through setDivisionList or loaded from an ObjectStorage by the
 * updateDivisionList overloads. Rendering resolves each cell value against that storage through
 * the inherited getObject.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.renderers.DictionaryRenderer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Collection;

@SuppressWarnings("serial")
public class DivisionRenderer extends DictionaryRenderer<DistributorDivision>{
    /**
     * Shared renderer in code mode, returned by getInstance.
     */
    private static final DivisionRenderer INSTANCE = new DivisionRenderer();

    public DivisionRenderer() {
        this(true);
    }

    /**
     * multy true shows the division code in the cell, false shows its name.
     */
    public DivisionRenderer(boolean multy) {
        super(DistributorDivision.class);
        this.multy=multy;
    }

    public static void setDivisionList(Collection<DistributorDivision> list) {
        updateList(DistributorDivision.class, list);
    }

    /**
     * Variant that reports progress on the given step. A null storage leaves the current list in
     * place, and a failed load throws AuException before the list is replaced.
     */
    public static void updateDivisionList(ObjectStorage storage,ProgressStep step) throws AuException {
        if (storage != null) {
            @SuppressWarnings("static-access")
            DistributorDivisionList events = ApplicationUtils.get(
                    storage,
                    DistributorDivisionList.class,OID.POSITIVE,step);
            setDivisionList(events);
        }
    }

    public static void updateDivisionList(ObjectStorage storage) throws AuException {
        if (storage != null) {
            DistributorDivisionList events = ApplicationUtils.get(
                    storage,
                    DistributorDivisionList.class);
            setDivisionList(events);
        }
    }

    private final boolean multy;

    public DistributorDivision getObject(Object obj) {
        return super.getObject(obj);
    }

    /**
     * A value that resolves to no division is returned unchanged, so the raw value is still
     * displayed.
     */
    public Object getValue(Object obj) {
        DistributorDivision division=getObject(obj);
        if(division==null)
            return obj;
        if(multy)
            return division.getCode();
        else
            return division.getName();
    }
    
    @Override
    protected String getTooltip(Object obj) {
        DistributorDivision division=getObject(obj);
        if(division==null)
            return null;
        return division.getName();
    }

    public static DivisionRenderer getInstance() {
        return INSTANCE;
    }

}
