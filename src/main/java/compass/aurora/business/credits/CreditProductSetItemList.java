/*
 * A business object list of CreditProductSetItem entries tagged with a type code that tells how to
 * read them: all products, product groups or separate products.
 */
package compass.aurora.business.credits;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CreditProductSetItemList extends BusinessObjectList{
    public CreditProductSetItemList(OID oid) {
        super(oid);
    }

    public CreditProductSetItemList() {
    }

    /**
     * Stays null until setProductSetType is called.
     */
    private Integer productSetType = null;

    public void setProductSetType(int type){ //именно int, а не Integer!
        this.productSetType=type;
    }
    public Integer getProductSetType(){//именно Integer, а не int!
        return productSetType;
    }

    public static final int ALL_ITEMS=0;
    public static final int PRODUCT_GROUP_ITEMS=2;
    public static final int SEPARATE_ITEMS=3;

    /**
     * Maps the type code to display text; any code other than the three constants, such as 1,
     * falls to the default error text.
     */
    public String getProductSetTypeName(){
        String name=null;
        switch (getProductSetType()){
            case ALL_ITEMS:
                name= "Все доступные продукты";
                break;
            case PRODUCT_GROUP_ITEMS:
                name= "Категории продуктов.";
                break;
            case SEPARATE_ITEMS:
                name= "Отдельные продукты.";
                break;
            default: name="Ошибка в определении типа кредита"; break;
        }
        return name;
    }
}
