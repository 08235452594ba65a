/*
 * Holds a storage location's SAP code, remark and owning Plant. getPlantTitle and toString build
 * display labels from these fields. Three read-only ObjectAccessor constants expose the plant
 * title, the code and the remark to accessor-driven code.
 */
package compass.aurora.business.transport;

import compass.aurora.business.Plant;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class StorageLocation extends SingleBusinessObject {

    private String sapCode;
    private Plant plant;
    private String remark;

    public StorageLocation() {
    }

    public StorageLocation(OID oid) {
        super(oid);
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public String getPlantTitle() {
        // Returns an empty string when no plant is set; otherwise joins the plant's code and name
        // with a space, so code "1000" and name "Main" give "1000 Main".
        if(getPlant() == null)
            return "";
        return getPlant().getSapCode() + " " + getPlant().getName();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    @Override
    public String toString() {
        String ret;
        try {
            // Null fields print as "null", giving "(null) null"; the method falls back to the
            // inherited toString only if building the text throws an exception.
            ret = "(" + getSapCode() + ") " + getRemark();
        } catch (Exception e) {
            ret = super.toString();
        }
        return ret;
    }

    public static final ObjectAccessor PlantTitle_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((StorageLocation) bo).getPlantTitle();
        }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((StorageLocation) bo).getSapCode();
        }
    };

    public static final ObjectAccessor Remark_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((StorageLocation) bo).getRemark();
        }
    };
}
