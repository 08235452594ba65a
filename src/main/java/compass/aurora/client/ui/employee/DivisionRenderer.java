/*
 * Renders a distributor-division key by looking it up through the DictionaryRenderer base. It
 * shows the division's code when multy is set and its name otherwise, and the full name as
 * tooltip. The static methods fetch the division list from an ObjectStorage and register it with
 * the base under DistributorDivision, so keys resolve only after one of them has run. A null
 * storage leaves the registered list unchanged. A key with no matching division is shown as given
 * and gets no tooltip.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.renderers.DictionaryRenderer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Collection;

public class DivisionRenderer
        extends DictionaryRenderer<DistributorDivision> {

    /**
     * The shared instance uses the no-argument constructor, so it displays codes.
     */
    private final static DivisionRenderer INSTANCE = new DivisionRenderer();

    private final boolean multy;

    public DivisionRenderer() {
        this(true);
    }

    public DivisionRenderer(boolean multy) {
        super(DistributorDivision.class);
        this.multy = multy;
    }

    public static void setDivisionList(Collection<DistributorDivision> list) {
        updateList(DistributorDivision.class, list);
    }

    /**
     * Passes OID.POSITIVE and the progress step to ApplicationUtils.get. The other overload
     * fetches without them.
     */
    public static void updateDivisionList(ObjectStorage storage, ProgressStep step) throws AuException {
        if (storage != null) {
            setDivisionList(ApplicationUtils.get(storage, DistributorDivisionList.class, OID.POSITIVE, step));
        }
    }

    public static void updateDivisionList(ObjectStorage storage) throws AuException {
        if (storage != null) {
            setDivisionList(ApplicationUtils.get(storage, DistributorDivisionList.class));
        }
    }

    @Override
    public DistributorDivision getObject(Object key) {
        return super.getObject(key);
    }

    @Override
    public Object getValue(Object value) {
        DistributorDivision division = getObject(value);
        if (division == null) {
            return value;
        }
        if (multy) {
            return division.getCode();
        } else {
            return division.getName();
        }
    }

    @Override
    protected String getTooltip(Object value) {
        DistributorDivision division = getObject(value);
        if (division == null) {
            return null;
        }
        return division.getName();
    }

    public static DivisionRenderer getInstance() {
        return INSTANCE;
    }
}
